/*
 * A LinearLayout whose height comes from the app window width, not from its layout params or
 * children. Windows narrower than SCREEN_WIDTH_STANDARD get the comments_cs_56_dp dimension, and
 * all others get comments_cs_48_dp.
 */
package com.huawei.feedskit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UIUtils;

/**
 * define customized bottom toolbar
 */
public class CommentBottomToolBar extends LinearLayout {

    private static final int SCREEN_WIDTH_STANDARD = 520;

    public CommentBottomToolBar(Context context) {
        this(context, null);
    }

    public CommentBottomToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentBottomToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        // The width is read on every measure pass, so a change in window width switches the height
        // at the next layout; a width of exactly 520 takes the second branch.
        if (UIUtils.getAppWindowWidth(getContext()) < SCREEN_WIDTH_STANDARD) {
            height = ResUtils.getDimensionPixelSize(getContext(), com.huawei.feedskit.comments.R.dimen.comments_cs_56_dp);
        } else {
            height = ResUtils.getDimensionPixelSize(getContext(),com.huawei.feedskit.comments.R.dimen.comments_cs_48_dp);
        }

        // EXACTLY makes LinearLayout measure to this height whatever height spec the parent
        // passed; the width spec passes through unchanged.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec,newHeightMeasureSpec);
    }
}
