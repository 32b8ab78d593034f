/*
 * Reacts to soft keyboard changes reported by AndroidBug5497Workaround for the detail page.
 * canResizeContent allows content to resize only for bound pages of certain types outside
 * multi-window mode. It also asks for a reset when the keyboard is shown but resizing is not
 * allowed. onKeyboardVisibility stores the keyboard state and sets the bottom margin from the
 * keyboard height, adjusted by the status bar height.
 */
package com.huawei.feedskit.detailpage;

import android.content.res.Configuration;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.utils.ImmersiveManager;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.utils.AndroidBug5497Workaround;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.StatusBarUtil;

class NewsFeedDetailKeyboardObserver implements AndroidBug5497Workaround.KeyboardObserver {
    private static final String TAG = "NewsFeedDetailView-KeyboardObserver";

    private final NewsFeedDetailView newsFeedDetailView;

    NewsFeedDetailKeyboardObserver(NewsFeedDetailView newsFeedDetailView) {
        this.newsFeedDetailView = newsFeedDetailView;
    }

    /**
     * Because && binds tighter than ||, this is true for any web-status-bar page, or for a
     * small-video page whose skeleton type is 7.
     */
    private boolean isStatusBarStatusByH5(@Nullable NewsFeedDetailView view) {
        if (view == null) {
            return false;
        }
        return PageTypeUtils.isWebStatusBarPage(view.viewModel)
            || PageTypeUtils.isSmallVideoPage(view.viewModel)
            && view.mNewsFeedDetailContext.getSkeletonType() == 7;
    }

    @Override
    public boolean canResizeContent() {
        if (newsFeedDetailView.isInMultiWindowFreeform()) {
            // In freeform multi-window the keyboard-shown flag is forced to false first, which
            // keeps the reset branch below from firing there.
            newsFeedDetailView.mUiChangeViewModel.isKeyBoardShown.setValue(false);
        }
        boolean isPwaPage = newsFeedDetailView.isPwaVideoMode()
            || PageTypeUtils.isWebToolBarPage(newsFeedDetailView.viewModel)
            || PageTypeUtils.isNormalTopic(newsFeedDetailView.viewModel)
            || PageTypeUtils.isSourcePage(newsFeedDetailView.viewModel);
        boolean canResize = newsFeedDetailView.isBound() && isPwaPage && !MultiWindowUtils.isInMultiWindowMode(
            newsFeedDetailView.getContext());

        Logger.i(TAG, "KeyboardObserver canResize:" + canResize + ", canResizeContent:" + isPwaPage);

        // if keyboard is showing and can't resize, return true to reset
        if (!canResize && SafeUnbox.unbox(newsFeedDetailView.mUiChangeViewModel.isKeyBoardShown.getValue())) {
            Logger.i(TAG, "KeyboardObserver reset");
            return true;
        }
        return canResize;
    }

    @Override
    public void onKeyboardVisibility(boolean show, int height) {
        Logger.i(TAG, "KeyboardObserver onKeyboardVisibility:" + show + ", " + height + ", isMultiWindowMode:"
            + SafeUnbox.unbox(newsFeedDetailView.mUiChangeViewModel.isMultiWindowMode.getValue()));
        int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(newsFeedDetailView.getContext());
        SystemUiParams systemUiParams = newsFeedDetailView.getSystemUiParams();
        boolean statusBarHide = systemUiParams != null && isStatusBarStatusByH5(newsFeedDetailView)
            && (systemUiParams.isStatusBarHide() || ImmersiveManager.getInstance().isStatusBarHideByH5());

        // The status bar height is added when page content hides the bar or on a source page, and
        // subtracted again on a pad in landscape. Example: a keyboard height of 700 and a bar of
        // 80 on a source page give 780 in portrait, and 700 on a pad in landscape.
        int statusBarOffset = statusBarHide || PageTypeUtils.isSourcePage(newsFeedDetailView.viewModel)
            ? statusBarHeight : 0;
        int cropHeight = newsFeedDetailView.getResources().getConfiguration().orientation
            == Configuration.ORIENTATION_LANDSCAPE && SafeUnbox.unbox(
            newsFeedDetailView.mUiChangeViewModel.isPadFacade.getValue()) ? statusBarHeight : 0;
        newsFeedDetailView.mUiChangeViewModel.isKeyBoardShown.setValue(show);
        newsFeedDetailView.mUiChangeViewModel.bottomMargin.setValue((float) height + statusBarOffset - cropHeight);
    }
}
