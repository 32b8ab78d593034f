/*
 * Connects a news feed detail view to the main view model by acting as its menu, nav bar and
 * animation listener. The detailViewAction callback registers this object on the view and raises
 * the view model's detail-visible and nav-bar-move flags. The exit animation and the back handler
 * bring those flags back down and tell the page mode manager that the detail page is hidden. The
 * font, night mode and no-image callbacks log the change, and night mode and no-image also forward
 * it to the menu delegate or the tab manager.
 */
package com.huawei.browser.viewmodel;

import android.animation.Animator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.DelayedRunnerManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.SmartNoImageUtils;
import com.huawei.browser.viewmodel.listener.MainMenuDelegate;
import com.huawei.feedskit.detailpage.NewsFeedDetailView;
import com.huawei.feedskit.detailpage.listener.NewsFeedDetailMenuListener;
import com.huawei.feedskit.detailpage.listener.NewsFeedDetailNavBarListener;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action1;

/**
 * Listener for the news feed detail page's navigation bar, menu and animations.
 *
 */
public class NewsFeedDetailDelegate
        implements NewsFeedDetailNavBarListener,
                NewsFeedDetailMenuListener,
                DetailPageAnimListener {
    private static final String TAG = "NewsFeedDetailDelegate";

    @NonNull private MainViewModel viewModel;
    /**
     * Copied once from the view model in the constructor, so a menu delegate assigned to the view
     * model later is never seen here; it stays null if the view model had none.
     */
    @Nullable private final MainMenuDelegate mainMenuDelegate;

    public NewsFeedDetailDelegate(@NonNull MainViewModel viewModel) {
        this.viewModel = viewModel;
        this.mainMenuDelegate = viewModel.mMainMenuDelegate;
    }

    /**
     * Registers this delegate's listeners on a news feed detail view.
     *
     */
    public Action1<NewsFeedDetailView> detailViewAction = this::setupDetailView;

    /**
     * A null view returns before any flag changes, so the visibility LiveData keep their previous
     * values.
     */
    private void setupDetailView(NewsFeedDetailView newsFeedDetailView) {
        if (newsFeedDetailView == null) {
            return;
        }

        // Registers this object three times: as the menu owner, as a menu listener and as a nav
        // bar listener.
        newsFeedDetailView.setMenuListenerForOwner(this);

        newsFeedDetailView.addNewsFeedDetailMenuListener(this);

        newsFeedDetailView.addNewsFeedDetailNavBarListener(this);

        // Both flags go true as soon as the view is wired, before any enter animation starts; the
        // exit animation's end sets them false again.
        viewModel.newsFeedDetailVisible.setValue(true);
        viewModel.isNavBarNeedMove.setValue(true);
    }

    @Override
    public boolean isCurrentTabFromRestore() {
        return viewModel.getTabManager().isCurrentTabFromRestore();
    }

    @Override
    public void newsFeedDetailGoBack(
            boolean isLastHistoryEntry, @Nullable String destination, @Nullable String type) {
        Logger.infoLog(
                TAG,
                "newsFeedDetailGoBack: "
                        + isLastHistoryEntry
                        + ", destination: "
                        + destination
                        + ", type: "
                        + type);
        // Pending delayed runners are cleared and the page mode manager is told the page is hidden
        // before either back path runs.
        DelayedRunnerManager.getInstance().clear();
        viewModel.getPageModeManager().onNewsFeedDetailHidden();
        boolean isFollowDetail = SafeUnbox.unbox(viewModel.isFollowDetail.getValue());
        // In normal detail mode the tab goes back only when this was the last history entry;
        // otherwise nothing more happens here. In follow-detail mode goBack is never called,
        // whatever isLastHistoryEntry says.
        if (!isFollowDetail) {
            if (isLastHistoryEntry) {
                viewModel.goBack(destination, type);
            }
        } else {
            Logger.infoLog(TAG, "showNewsFeedDetailView set null");
            // Drops the follow-detail page mode by its id and clears isFollowDetail, so the next
            // back press takes the normal path.
            viewModel.getPageModeManager().removePageMode(1090519046);
            viewModel.isFollowDetail.setValue(false);
        }
    }

    @Override
    public void onAnimationEnd(@Nullable Animator animation, boolean isEnterAnimation) {
        // The exit animation clears visibility only after it has finished, so the page stays drawn
        // while it animates out.
        if (!isEnterAnimation) {
            viewModel.isNavBarNeedMove.setValue(false);
            viewModel.newsFeedDetailVisible.setValue(false);
            viewModel.getPageModeManager().onNewsFeedDetailHidden();
        } else {
            viewModel.onEnterNewsDetailPageAnimEnd();
        }
    }

    @Override
    public void onAnimationStart(@Nullable Animator animation, boolean isEnterAnimation) {
        // The enter flags are raised when the enter animation starts, so the view is visible while
        // it animates in; an exit start changes neither flag. newsFeedDetailAllVisible is cleared
        // on every start, entering or exiting.
        if (isEnterAnimation) {
            viewModel.isNavBarNeedMove.setValue(true);
            viewModel.newsFeedDetailVisible.setValue(isEnterAnimation);
        }
        viewModel.newsFeedDetailAllVisible.setValue(false);
    }

    @Override
    public void updateFontSize(float fontSizePercentage) {
        // The new font size is only logged; nothing else is updated.
        Logger.infoLog(TAG, "updateFontSize " + fontSizePercentage);
    }

    @Override
    public void updateInNightMode(boolean inNightMode) {
        Logger.infoLog(TAG, "updateInNightMode " + inNightMode);
        // Without a menu delegate the night mode change is logged and then dropped.
        if (mainMenuDelegate != null) {
            mainMenuDelegate.onNewsFeedNightModeChange(inNightMode);
        }
    }

    @Override
    public void updateSmartNoPicture(boolean isOn) {
        Logger.infoLog(TAG, "updateSmartNoPicture " + isOn);
        // isOn is only logged; the tab manager gets the current status read from SmartNoImageUtils
        // instead.
        viewModel.getTabManager().updateNoImageMode(SmartNoImageUtils.getNoImageStatus());
    }

    /**
     * Menu shown, menu hidden and share are accepted but do nothing.
     */
    @Override
    public void onNewsFeedDetailMenuShown(int itemCount) {}

    @Override
    public void onNewsFeedDetailMenuHidden(int itemCount) {}

    @Override
    public void onNewsFeedDetailShare() {}
}
