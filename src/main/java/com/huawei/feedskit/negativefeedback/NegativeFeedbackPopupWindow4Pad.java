/*
 * Shows the negative-feedback menu on a tablet as a popup placed next to its anchor view. initView
 * builds a page tree, or reuses one, and puts its views into the page container. Moving to another
 * page does not animate inside this window. It dismisses the window and opens a new one for the
 * chosen page, then registers that window with NegativeFeedbackManager. show sizes the popup from
 * its measured content width, then opens it above or below the anchor, whichever side has more
 * room.
 */
package com.huawei.feedskit.negativefeedback;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.feedskit.negativefeedback.param.NegativeFeedbackParams;
import com.huawei.feedskit.negativefeedback.param.NonAdNegativeFeedbackParams;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.log.Logger;

import java.util.List;

public class NegativeFeedbackPopupWindow4Pad extends NegativeFeedbackPopupWindow {
    private static final String TAG = "NegativeFeedbackPopupWindow4Pad";

    /**
     * Replacement window opened by the most recent page change from this window.
     */
    @Nullable
    private NegativeFeedbackPopupWindow mPopupWindow;

    public NegativeFeedbackPopupWindow4Pad(@NonNull NegativeFeedbackParams params) {
        super(params);
    }

    /**
     * Inflated without a parent, so the layout's root layout params take effect only once it is
     * attached.
     */
    @NonNull
    @Override
    protected View generateContentLayout(Activity context) {
        return View.inflate(context, R.layout.feedskit_negative_feedback_pad, null);
    }

    @Override
    protected void initView(NonAdNegativeFeedbackParams params) {
        super.initView(params);
        initPages(params.getNegativeFeedbackPage());
    }

    /**
     * A rootPage is passed when this window replaces an earlier one; it is then only rewired to
     * this window's dismiss and change actions. Without one, a new tree is built from the record's
     * options as a first page with no parent. When mPagesWrap is null, nothing is wired or shown.
     */
    private void initPages(@Nullable NegativeFeedbackPage4Pad rootPage) {
        if (mPagesWrap == null) {
            return;
        }
        Action0 dissmisAction = this::dismiss;
        // Dismisses this window and shows a new one with the same record, anchor, container, flags
        // and callbacks, but with the chosen page as its root.
        Action1<NegativeFeedbackPage4Pad> changeAction4Pad = page -> {
            dismiss();
            NonAdNegativeFeedbackParams newParams = new NonAdNegativeFeedbackParams.NonAdBuilder(mActivity,
                mInfoFlowRecord, mAnchorView).setContainer(mContainerView)
                .setItemDislikeAction(mItemDislikeAction)
                .setFavoriteStatus(mFavoriteStatus)
                .setVideoChannel(mIsVideoChannel)
                .setFavoriteAction(favoriteAction)
                .setComplaintAction(complaintAction)
                .setNegativeFeedbackPage(page).build();
            mPopupWindow = new NegativeFeedbackPopupWindow4Pad(newParams);
            mPopupWindow.show(newParams);
            NegativeFeedbackManager.getInstance().updateDeleteDialog(mPopupWindow);
        };
        NegativeFeedbackPage4Pad rootPageTemp = rootPage;
        if (rootPage != null) {
            rootPage.setChangeAction4Pad(changeAction4Pad);
            rootPage.setDissmisAction(dissmisAction);
        } else {
            List<NegativeOption> features = getNegativeOptions();
            rootPageTemp = NegativeFeedbackPage4Pad.genPage(
                    new NegativeFeedbackPage.Builder(mActivity, mInfoFlowRecord)
                        .setParentPage(null)
                        .setFirstPage(true)
                        .setItemDislikeAction(mItemDislikeAction)
                        .setDialogView(mContentView)
                        .setFavoriteStatus(mFavoriteStatus)
                        .setVideoChannel(mIsVideoChannel)
                        .setDissmisAction(dissmisAction)
                        .setComplaintAction(complaintAction)
                        .setFavoriteAction(favoriteAction),
                    features, changeAction4Pad);
        }
        // Earlier page views are cleared before the tree is added, so none stay in the container.
        mPagesWrap.removeAllViews();
        if (rootPageTemp == null) {
            return;
        }
        // The root page is made visible here because addPage only attaches views and leaves their
        // visibility as it is.
        ViewUtils.setViewVisibility(rootPageTemp.getPageView(), View.VISIBLE);
        addPage(mPagesWrap, rootPageTemp);
    }

    @Override
    public void show() {
        View contentView = mContentView;
        if (contentView == null) {
            return;
        }
        // The width is the measured content width clamped to the popup menu range, plus 32 dp.
        // With min 200 px, max 400 px and 32 dp = 64 px, content of 150 px gives 264 px, 300 px
        // gives 364 px and 450 px gives 464 px.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int maxWidth = ViewUtils.getPopupMenuMaxWidth(mActivity.getApplicationContext());
        int minWidth = ViewUtils.getPopupMenuMinWidth(mActivity.getApplicationContext());
        int width = mContentView.getMeasuredWidth() + DensityUtil.dp2px(32);
        if (mContentView.getMeasuredWidth() < minWidth) {
            width = minWidth + DensityUtil.dp2px(32);
        } else if (mContentView.getMeasuredWidth() > maxWidth) {
            width = maxWidth + DensityUtil.dp2px(32);
        } else {
            Logger.i(TAG, "use contentWidth");
        }
        Logger.i(TAG, "contentWidth = " + mContentView.getMeasuredWidth()
            + "; minWidth = " + minWidth + "; maxWidth = " + maxWidth);
        setWidth(width);
        setLocationAndShow(width);
    }

    private void setLocationAndShow(int width) {
        View contentView = mContentView;
        if (contentView == null) {
            return;
        }
        // Measured again to get the content height used for vertical placement.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int contentHeight = mContentView.getMeasuredHeight();
        int screenHeight = getResource().getDisplayMetrics().heightPixels;
        int itemViewWidth = mAnchorView.getMeasuredWidth();
        int itemViewHeight = mAnchorView.getMeasuredHeight();
        int[] itemViewLocation = new int[2];
        mAnchorView.getLocationOnScreen(itemViewLocation);
        int[] containerViewLocation = new int[2];
        Logger.i(TAG, "mContainerView = " + mContainerView);
        boolean showUp = false;
        int iconHeight = DensityUtil.dp2px(22f);
        int margin = DensityUtil.dp2px(12f);
        // Room above is measured from the container's top when there is a container, else from the
        // top of the screen. Room below runs from the anchor's top to the screen bottom, less the
        // anchor height minus 22 dp. At density 3, with anchor top 1500, anchor height 300,
        // container top 200 and screen 2000, above is 1300 and below is 2000 - 1500 - 234 = 266,
        // so the popup opens upward.
        if (mContainerView != null) {
            mContainerView.getLocationOnScreen(containerViewLocation);
            int heightAbove = itemViewLocation[1] - containerViewLocation[1];
            int heightBelow = screenHeight - itemViewLocation[1] - (itemViewHeight - iconHeight);
            showUp = heightAbove > heightBelow;
        } else {
            int heightAbove = itemViewLocation[1];
            int heightBelow = screenHeight - itemViewLocation[1] - (itemViewHeight - iconHeight);
            showUp = heightAbove > heightBelow;
        }
        // In right-to-left layouts the popup's x is the anchor's left edge. Otherwise the popup's
        // right edge lines up with the anchor's right edge, moved 4 dp to the right.
        int xOffset;
        if (RtlUtils.isRtl()) {
            xOffset = itemViewLocation[0];
        } else {
            xOffset = itemViewLocation[0] - width + itemViewWidth;
            xOffset += DensityUtil.dp2px(4);
        }
        // Opening upward puts the popup's bottom 22 dp below the anchor's top; opening downward
        // puts its top 12 dp above the anchor's bottom.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP | Gravity.START, xOffset,
                showUp ? itemViewLocation[1] - contentHeight + iconHeight
                        : itemViewLocation[1] + itemViewHeight - margin);
    }

}
