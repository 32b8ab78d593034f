/*
 * Floating ad popup anchored to the tapped view. show measures the panel, clamps its width between
 * the popup-menu minimum and maximum and adds 32dp. setLocationAndShow then places it below or
 * above the anchor, lines it up with the anchor's edge for LTR or RTL, and shows it at absolute
 * coordinates on the decor view. Item padding is 4dp at the sides and 0 at the top.
 */
package com.huawei.feedskit.negativefeedback;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.negativefeedback.param.AdNegativeFeedbackParams;
import com.huawei.feedskit.negativefeedback.param.NegativeFeedbackParams;
import com.huawei.hicloud.log.Logger;

/**
 * 广告UI Float的实现.
 */
public class FloatAdNegativeFeedbackPopupWindow extends AdNegativeFeedbackPopupWindow<AdNegativeFeedbackParams> {
    private static final String TAG = "FloatAdNegativeFeedbackPopupWindow";

    public FloatAdNegativeFeedbackPopupWindow(@NonNull NegativeFeedbackParams param) {
        super(param);
    }

    /**
     * contentWidth must be the width already given to setWidth, because the LTR x position
     * subtracts it to line up the right edges.
     */
    private void setLocationAndShow(int contentWidth) {
        if (mContentView == null) {
            Logger.e(TAG, "setLocationAndShow, contentView is null");
            return;
        }
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int contentHeight = mContentView.getMeasuredHeight();
        final int screenHeight = getResource().getDisplayMetrics().heightPixels;

        final int anchorWidth = mAnchorView.getMeasuredWidth();
        final int anchorHeight = mAnchorView.getMeasuredHeight();
        int[] anchorLocation = new int[2];
        mAnchorView.getLocationOnScreen(anchorLocation);
        // anchor to top location or bottom location
        final int anchorToTop = 0;
        int anchorLocationStatus = anchorToTop;

        int[] containerLocation = new int[2];
        // 20dp arrow offset
        final int arrowOffsetTop = DensityUtil.dp2px(20);
        // 12dp title offset
        final int entranceItemTitleOffsetTop = DensityUtil.dp2px(12);
        // The space above is measured from the container's top and the space below from the anchor
        // to the screen bottom, less the anchor height minus 20dp. Example: screen 2000, anchor y
        // 500, anchor height 100, 20dp = 60px gives 1460 below. A container top of 200 gives 300
        // above, so 300 ≤ 1460 and the panel opens below.
        if (mContainerView != null) {
            mContainerView.getLocationOnScreen(containerLocation);
            final int topDistanceToParent = anchorLocation[1] - containerLocation[1];
            final int restHeightBottom = screenHeight - anchorLocation[1] - (anchorHeight - arrowOffsetTop);
            if (topDistanceToParent <= restHeightBottom) {
                anchorLocationStatus = anchorToTop;
            } else {
                anchorLocationStatus = 1;
            }
        } else {
            // Without a container, the anchor's absolute y stands in for the space above.
            final int restHeightBottom = screenHeight - anchorLocation[1] - (anchorHeight - arrowOffsetTop);
            if (anchorLocation[1] <= restHeightBottom) {
                anchorLocationStatus = anchorToTop;
            } else {
                anchorLocationStatus = 1;
            }
        }
        int finalX;
        // In RTL the panel's left edge meets the anchor's left edge. In LTR its right edge sits
        // 4dp past the anchor's right edge: anchor x 900, width 60, content 400 and 4dp = 12px
        // give 572, so the right edge is at 972.
        if (RtlUtils.isRtl()) {
            finalX = anchorLocation[0];
        } else {
            finalX = anchorLocation[0] - contentWidth + anchorWidth + DensityUtil.dp2px(4);
        }
        // Below: anchor bottom minus 12dp, so the panel overlaps the anchor slightly. Above: the
        // panel's bottom sits 20dp below the anchor's top.
        int finalY = anchorToTop == anchorLocationStatus ? anchorLocation[1]
            + anchorHeight - entranceItemTitleOffsetTop : anchorLocation[1] - contentHeight + arrowOffsetTop;
        Window window = mActivity.getWindow();
        showAtLocation(window.getDecorView(), Gravity.START | Gravity.TOP, finalX, finalY);
    }

    @Override
    @NonNull
    protected View generateContentLayout(Activity context) {
        return View.inflate(context, R.layout.feedskit_negative_feedback_ad_float, null);
    }

    @Override
    protected int getAdContentPaddingTopPx() {
        return 0;
    }

    @Override
    protected int getItemPaddingLeftAndRightPx() {
        return DensityUtil.dp2px(4);
    }

    @Override
    public void show() {
        // Without a dialog content view the popup is never shown.
        if (mDialogContentView == null) {
            return;
        }
        mDialogContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int maxContentWidth = ViewUtils.getPopupMenuMaxWidth(mActivity.getApplicationContext());
        final int minContentWidth = ViewUtils.getPopupMenuMinWidth(mActivity.getApplicationContext());
        final int padding32Dp = DensityUtil.dp2px(32);
        // Example with min 200, max 600 and 32dp = 96px: a measured width of 150 gives 296, 700
        // gives 696, and 400 stays at 496. The log prints the measured width, not the final one.
        int contentWidth = mDialogContentView.getMeasuredWidth() + padding32Dp;
        if (mDialogContentView.getMeasuredWidth() < minContentWidth) {
            contentWidth = minContentWidth + padding32Dp;
        } else if (mDialogContentView.getMeasuredWidth() > maxContentWidth) {
            contentWidth = maxContentWidth + padding32Dp;
        } else {
            Logger.i(TAG, "use contentWidth");
        }
        Logger.i(TAG, "contentWidth = " + mDialogContentView.getMeasuredWidth() + "; minWidth = "
                + minContentWidth + "; maxWidth = " + maxContentWidth);
        setWidth(contentWidth);
        setLocationAndShow(contentWidth);
    }
}
