/*
 * Lays out a bottom navigation bar. After the parent measure pass it resets the gravity of each
 * item according to which icon is visible. In vertical orientation it also forces the bar's height
 * to the size offered by the parent. Left padding is dropped whenever a foldable screen is
 * expanded. Both adjustments run again on every measure or padding call.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.framework.utils.FoldScreenUtil;
import com.huawei.uikit.phone.hwbottomnavigationview.widget.HwBottomNavigationView;

public class BottomTabView extends HwBottomNavigationView {
    private static final String logTag = "BottomTabView";

    public BottomTabView(Context context) {
        super(context);
    }

    public BottomTabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BottomTabView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // items without a visible single icon are centered, or left ungravitated
        // when they show a top icon in a horizontal bar
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            // setGravity needs a LinearLayout, so any other child is skipped and only logged.
            if (!(view instanceof LinearLayout)) {
                Logger.c(logTag, "ItemView is not LinearLayout, any version update?");
                continue;
            }

            LinearLayout itemView = (LinearLayout) view;
            View iconView = itemView.findViewById(R.id.single_icon);
            // Items with a visible single icon keep whatever gravity they already have.
            if (iconView != null && iconView.getVisibility() == View.VISIBLE) {
                continue;
            }

            iconView = itemView.findViewById(R.id.top_icon);
            if (iconView != null && iconView.getVisibility() == View.VISIBLE) {
                // For example, an item showing a top icon gets CENTER in a vertical bar and
                // NO_GRAVITY in a horizontal one. Items with neither icon visible are always
                // centered.
                itemView.setGravity(getOrientation() == LinearLayout.VERTICAL
                    ? Gravity.CENTER : Gravity.NO_GRAVITY);
            } else {
                itemView.setGravity(Gravity.CENTER);
            }
        }

        if (getOrientation() == LinearLayout.VERTICAL) {
            // The measured width is kept, but the height becomes the spec size. A spec offering
            // 800 px makes the bar 800 px tall, whatever the height of its content.
            setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // no left padding while a foldable screen is expanded
        if (FoldScreenUtil.isFoldableScreenExpand(getContext())) {
            // Only the left value changes. Top, right and bottom always pass through unchanged.
            left = 0;
        }

        super.setPadding(left, top, right, bottom);
    }
}
