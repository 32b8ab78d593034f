package com.huawei.feedskit;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.block.PageLink;
import com.huawei.feedskit.detailpage.menu.ShareMenuController;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.function.Consumer;

/**
 * Used to get the callback of NewsFeed, refresh the top menu color, etc.
 */
public abstract class NewsFeedCallback {
    /**
     * Host-side hooks for the feed; unless overridden, methods do nothing or return fixed
     * defaults.
     */
    private static final String TAG = "NewsFeedCallback";

    @Nullable
    private Activity mActivity;

    @Nullable
    private ShareMenuController mShareMenuController;

    @Nullable
    private NewsFeedView mNewsFeedView;

    /**
     * Without an activity and view, share clicks are dropped and isHomeTabPageMode() returns
     * false.
     */
    public NewsFeedCallback() {
    }

    public NewsFeedCallback(@NonNull Activity activity, NewsFeedView newsFeedView) {
        this.mActivity = activity;
        mNewsFeedView = newsFeedView;
    }

    /**
     * On news click.
     *
     * @param newsFeedInfo the {@link NewsFeedInfo}
     */
    public abstract void onNewsClick(@NonNull NewsFeedInfo newsFeedInfo);

    /**
     * Changed channel text and ripple color.
     *
     * @param forceChangeColor Whether to force the color change.
     */
    public void updateChannelColor(boolean forceChangeColor) {
        // do Nothing.
    }

    /**
     * can the News feed refresh, return true, can refresh, false not.
     *
     * @return <code>true</code> Allow news refresh, not <code>false</code>.
     */
    public boolean canRefreshNewsfeed() {
        // Default allows refresh; override to return false to block it.
        return true;
    }

    /**
     * Show sharing menu.
     *
     * @param shareMenu Share menu view.
     */
    public void onShareClick(@Nullable View shareMenu) {
        if (null == shareMenu) {
            Logger.i(TAG, "shareMenu is null.");
            return;
        }
        // Shares from the feed are never treated as ad pages.
        showShareView(shareMenu, false);
    }

    private void showShareView(View view, boolean isAdPage) {
        // Both activity and view are required; otherwise the click is ignored without a log.
        if (null != mActivity && null != mNewsFeedView) {
            // Created once and reused, anchored to the view's parent at first use; a later
            // reparenting is not picked up.
            if (mShareMenuController == null) {
                mShareMenuController = new ShareMenuController(mActivity, (View) mNewsFeedView.getParent());
            }
            mShareMenuController.showShareView(view, isAdPage);
        }
    }

    /**
     * Hide the share menu if it is showing.
     */
    public void onHideShareMenu() {
        // Does nothing if the share menu was never opened.
        if (mShareMenuController != null) {
            mShareMenuController.checkAndHideShareMenu();
        }
    }

    /**
     * Whether the news feed view is in home tab page mode.
     *
     * @return <code>true</code> if in home tab page mode, <code>false</code> otherwise or without a view.
     */
    public boolean isHomeTabPageMode() {
        // Without a view, this reports not being in home tab mode.
        if (null == mNewsFeedView) {
            Logger.i(TAG, "mNewsFeedView is null.");
            return false;
        }
        boolean isHomeTabPageMode = mNewsFeedView.isHomeTabPageMode();
        Logger.i(TAG, "isHomeTabPageMode: " + isHomeTabPageMode);
        return isHomeTabPageMode;
    }

    /**
     * Refresh manually.
     */
    public void onRefreshManually() {
        // do Nothing.
    }

    /**
     * On no content error.
     */
    public void onNoContentError() {
        // do Nothing.
    }

    /**
     * Default open personalized recommendation page
     */
    public void onOpenPersonalizedClick() {
        // do Nothing.
    }

    /**
     * Request location permission.
     *
     * @param consumer Callbacks are authorized.
     */
    public void requestLocationPermission(@Nullable Consumer<Boolean> consumer) {
        // do Nothing.
    }

    /**
     * Triggered by search action menu.
     *
     * @param keyword the search keyword.
     */
    public void onSearch(@NonNull String keyword) {
        // do Nothing.
    }

    /**
     * Whether to support full screen mode.
     *
     * @return whether the full screen mode is supported.
     */
    public boolean isSupportFullScreenScenes() {
        // Default false; override to enable full screen scenes.
        return false;
    }

    /**
     * Whether to support playback location.
     *
     * @return Whether to support playback location.
     */
    public boolean supportScrollToPlayPosition() {
        // Default false; override to enable scrolling to the play position.
        return false;
    }

    /**
     * Called when subscribing and refreshing a channel has finished.
     *
     * @param channelId the channel id.
     */
    public void onSubscribeAndRefreshChannelFinished(@Nullable String channelId) {
        // do Nothing.
    }

    /**
     * On create completed.
     */
    public void onCreateFinish() {
        // do Nothing.
    }

    /**
     * Enter the information flow.
     *
     * @param pos             The position.
     * @param preChannelId    Previous channel ID.
     * @param isFromTopicMore Whether entered from the topic "more" entry.
     */
    public void onEnterIntoInfoFlow(int pos, @Nullable String preChannelId, boolean isFromTopicMore) {
        // to nothing.
    }

    /**
     * On news feed load.
     *
     * @param loadSuccess Whether the load succeeded.
     */
    public void onNewsFeedLoad(boolean loadSuccess) {
    }

    /**
     * On h 5 channel scrolled.
     */
    public void onH5ChannelScrolled() {
        // to nothing.
    }

    /**
     * Returns true, an error page is displayed, and false is not displayed.
     *
     * @return onError callback has reached.
     */
    public boolean onErrorPageShow() {
        // Default true, so the error page is shown unless overridden.
        return true;
    }

    /**
     * Try to open the validity page.
     *
     * @param pageLinkList         Page path.
     * @param pageLinkOpenCallback Open the validity page Request the callback.
     */
    @UiThread
    public void openValidPageLink(
            @NonNull List<PageLink> pageLinkList, @Nullable PageLinkOpenCallback pageLinkOpenCallback) {
        // nothing to do.
    }

    /**
     * Listenning to hongbao operation.
     *
     * @param callback hongbao operation callback.
     */
    public void setRedPacketCallback(Action1<Boolean> callback) {
        // nothing to do.
    }

    /**
     * first child channel data loaded.
     */
    public void onFirstChannelDataLoaded() {
        // nothing to do.
    }

    /**
     * Click the subchannel Tab.
     *
     * @param channelPos subchannel position.
     */
    public void onSubTabReselected(int channelPos) {
        // nothing to do.
    }
}
