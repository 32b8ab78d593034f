/*
 * Shows a full-page network error view on the news home page only when the device is offline, the
 * feeds have no channel and the caller asks for it, and hides it otherwise. Showing it also sizes
 * the view: the bottom padding is chosen at once, while the height is copied from the bottom sheet
 * in a posted task so that layout has run. The settings button opens network settings through
 * AbnormalLoadingResultView.
 */
package com.huawei.feedskit.feedlist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.view.refresh.AbnormalLoadingResultView;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

public class NewsHomeErrorController {
    private static final String TAG = "NewsHomeErrorController";

    private ConstraintLayout mHomePageNetworkErrorView;

    private FrameLayout mBottomSheetFrameLayout;

    private GeneralNewsFeeds mGeneralNewsFeeds;
    private HwButton mNetworkErrorSettingButton;

    public NewsHomeErrorController(ConstraintLayout homePageNetworkErrorView,
                                   FrameLayout bottomSheetFrameLayout, HwButton networkErrorSettingButton,
                                   GeneralNewsFeeds ntpNewsPageLayout){
        this.mHomePageNetworkErrorView = homePageNetworkErrorView;
        this.mBottomSheetFrameLayout = bottomSheetFrameLayout;
        this.mNetworkErrorSettingButton = networkErrorSettingButton;
        this.mGeneralNewsFeeds = ntpNewsPageLayout;
        // The button may be absent; then no click handler is set and the error view has no
        // settings action.
        if (networkErrorSettingButton != null) {
            networkErrorSettingButton.setOnClickListener(v -> AbnormalLoadingResultView.setNetwork(mNetworkErrorSettingButton.getContext()));
        }
    }

    public void changeHomePageNetworkErrorViewVisible(boolean showErrorPage) {
        if (mHomePageNetworkErrorView == null || mGeneralNewsFeeds == null) {
            Logger.d(TAG, "changeHomePageNetworkErrorViewVisible: mHomePageNetworkErrorView or mGeneralNewsFeeds is null!");
            return;
        }
        // All three conditions must hold; for example, when offline with no channel but
        // showErrorPage is false, the view is set to GONE.
        if (!NetworkUtils.isNetWorkConnected(mHomePageNetworkErrorView.getContext()) && mGeneralNewsFeeds.hasNoChannel() && showErrorPage) {
            Logger.i(TAG, "set mHomePageNetworkErrorView VISIBLE");
            mHomePageNetworkErrorView.setVisibility(View.VISIBLE);
            changeNetworkErrorViewPaddingBottom();
        } else {
            mHomePageNetworkErrorView.setVisibility(View.GONE);
        }
    }

    public void changeNetworkErrorViewPaddingBottom() {
        if (mGeneralNewsFeeds == null) {
            Logger.d(TAG, "changeNetworkErrorViewPaddingBottom: mGeneralNewsFeeds is null! " +
                    "or mGeneralNewsFeeds has info flow data!");
            return;
        }

        if (mHomePageNetworkErrorView == null) {
            Logger.d(TAG, "changeNetworkErrorViewPaddingBottom: mHomePageNetworkErrorView is null!");
            return;
        }

        Context context = mHomePageNetworkErrorView.getContext();

        final Activity activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            Logger.d(TAG, "changeNetworkErrorViewPaddingBottom: activity is null!");
            return;
        }

        int bottom = 0;
        // Portrait multi-window pads the bottom by the navigation bar height from resources; every
        // other orientation or mode gets zero padding.
        if (OrientationUtil.isPortraitWithMultiWindow(activity)) {
            bottom = context.getResources().getDimensionPixelOffset(R.dimen.feedskit_nav_bar_height);
        } else {
            bottom = 0;
        }
        // Copied into an effectively final local so the posted lambda can capture it.
        int finalBottom = bottom;
        // Posted to the view's message queue so the bottom sheet has been laid out before its
        // visible rect is read; mBottomSheetFrameLayout is not checked before this point, so both
        // views are checked here.
        mHomePageNetworkErrorView.post(() -> {
            if (mHomePageNetworkErrorView == null || mBottomSheetFrameLayout == null) {
                return;
            }
            Rect bottomSheetRect = new Rect();
            // The height is only changed when part of the bottom sheet is on screen; otherwise the
            // view keeps its current height but still receives the padding.
            if (mBottomSheetFrameLayout.getGlobalVisibleRect(bottomSheetRect)) {
                ViewGroup.LayoutParams layoutParams = mHomePageNetworkErrorView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                layoutParams.height = bottomSheetRect.height();
                mHomePageNetworkErrorView.setLayoutParams(layoutParams);
            }
            mHomePageNetworkErrorView.setPadding(0, 0, 0, finalBottom);
        });
    }
}
