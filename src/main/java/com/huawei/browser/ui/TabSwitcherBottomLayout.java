/*
 * Places the incognito tip's text and triangle under the new-tab button of a tab switcher bottom
 * bar. Before each draw, it reads view widths and positions from the last layout and sets margins
 * on the tip views so they follow the button in both left-to-right and right-to-left layouts.
 */
package com.huawei.browser.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;

public class TabSwitcherBottomLayout extends LinearLayout {
    public TabSwitcherBottomLayout(Context context) {
        this(context, null);
    }

    public TabSwitcherBottomLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSwitcherBottomLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Finds the four views by id on every call. It stops early if the container is hidden or any
     * view is missing.
     */
    private void updateTipLayout() {
        ViewGroup incognitoContainer = findViewById(R.id.incognito_tip_container);
        if (!ViewUtils.isViewVisible(incognitoContainer)) {
            return;
        }
        TextView tipTextView = findViewById(R.id.new_incognito_tab_tip);
        ImageView tipImageRound = findViewById(R.id.tip_triangle);
        TextView addTagTextView = findViewById(R.id.new_tab);
        if (incognitoContainer == null || tipTextView == null || tipImageRound == null
                || addTagTextView == null) {
            return;
        }
        int containerWidth = incognitoContainer.getWidth();
        // Integer math caps the tip text at two thirds of the container. For example, a width of
        // 900 gives a maximum of 600.
        int tipTextViewMaxWidth = containerWidth * 2 / 3;
        tipTextView.setMaxWidth(tipTextViewMaxWidth);

        ViewGroup.MarginLayoutParams tipTextViewParams
                = (ViewGroup.MarginLayoutParams) tipTextView.getLayoutParams();
        if (LocaleDirectionUtils.isRtlLayoutDirection()) {
            // In RTL the text is aligned to the button's right edge. With a container width of 900
            // and a button right of 800, the right margin is 100.
            int rightMargin = containerWidth - addTagTextView.getRight();
            tipTextViewParams
                    .setMargins(tipTextViewParams.leftMargin, tipTextViewParams.topMargin,
                            rightMargin, tipTextViewParams.bottomMargin);
        } else {
            // In LTR the text starts at the button's left edge.
            int leftMargin = addTagTextView.getLeft();
            tipTextViewParams
                    .setMargins(leftMargin, tipTextViewParams.topMargin, tipTextViewParams.rightMargin,
                            tipTextViewParams.bottomMargin);
        }
        tipTextView.setLayoutParams(tipTextViewParams);

        ViewGroup.MarginLayoutParams tipImageRoundParams
                = (ViewGroup.MarginLayoutParams) tipImageRound.getLayoutParams();
        if (LocaleDirectionUtils.isRtlLayoutDirection()) {
            // The triangle is centred on the button. With a button right of 800, a button width of
            // 200, a triangle width of 20 and a container width of 900, the margin is
            // 900-800+100-10=190.
            int rightMargin = containerWidth - addTagTextView.getRight() + addTagTextView.getWidth() / 2
                    - tipImageRound.getWidth() / 2;
            tipImageRoundParams
                    .setMargins(tipImageRoundParams.leftMargin, tipImageRoundParams.topMargin,
                            rightMargin, tipImageRoundParams.bottomMargin);
        } else {
            // In LTR the same centring uses the button's left edge. For example, 100+100-10=190.
            int leftMargin = addTagTextView.getLeft() + addTagTextView.getWidth() / 2
                    - tipImageRound.getWidth() / 2;
            tipImageRoundParams
                    .setMargins(leftMargin, tipImageRoundParams.topMargin,
                            tipImageRoundParams.rightMargin, tipImageRoundParams.bottomMargin);
        }
        tipImageRound.setLayoutParams(tipImageRoundParams);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Widths are known only after layout, so the margins are recomputed before each draw from
        // the sizes of the previous layout pass.
        updateTipLayout();
        super.onDraw(canvas);
    }
}
