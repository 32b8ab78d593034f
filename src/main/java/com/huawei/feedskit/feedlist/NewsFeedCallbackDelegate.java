/*
 * Wraps a host-supplied NewsFeedCallback and passes most calls straight through, adding feed-side
 * work on a few paths. onH5ChannelScrolled is not passed on; instead it makes the feed run its
 * info-flow report. onNewsClick forwards first, marks a native-card click when the caller type is
 * 1, then hands the click to a CommercialInventoryReplaceManager on the disk IO executor. A
 * listener set through setRedPacketCallback is kept here and called in onNewsFeedLoad before the
 * wrapped callback.
 */
package com.huawei.feedskit.feedlist;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.PageLinkOpenCallback;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.block.PageLink;
import com.huawei.feedskit.talravia.NewsCardClickStateManager;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.function.Consumer;

/**
 * 信息流回调代理类
 *
 */
public class NewsFeedCallbackDelegate extends NewsFeedCallback {
    private static final String TAG = "NewsFeedCallbackDelegate";
    /**
     * Receives the report on H5 channel scrolls and is the source the inventory manager is built
     * from.
     */
    private final GeneralNewsFeeds newsFeeds;
    @NonNull
    private final NewsFeedCallback callback;
    @Nullable
    private Action1<Boolean> redPacketCallback;
    /**
     * Created once per delegate from the same feeds object; its click handling runs on the disk IO
     * executor.
     */
    @NonNull
    private final CommercialInventoryReplaceManager inventoryReplaceManager;

    /**
     * 构造方法
     *
     * @param newsFeedCallback 被代理的回调
     * @param generalNewsFeeds 信息流
     */
    public NewsFeedCallbackDelegate(@NonNull NewsFeedCallback newsFeedCallback,
        @NonNull GeneralNewsFeeds generalNewsFeeds) {
        callback = newsFeedCallback;
        inventoryReplaceManager = new CommercialInventoryReplaceManager(generalNewsFeeds);
        newsFeeds = generalNewsFeeds;
    }

    @Override
    public boolean canRefreshNewsfeed() {
        return callback.canRefreshNewsfeed();
    }

    @Override
    public boolean isHomeTabPageMode() {
        return callback.isHomeTabPageMode();
    }

    @Override
    public boolean isSupportFullScreenScenes() {
        return callback.isSupportFullScreenScenes();
    }

    @Override
    public void onCreateFinish() {
        callback.onCreateFinish();
    }

    @Override
    public void onEnterIntoInfoFlow(int entryScene, @Nullable String preChannelId, boolean isEnterRcp) {
        callback.onEnterIntoInfoFlow(entryScene, preChannelId, isEnterRcp);
    }

    @Override
    public boolean onErrorPageShow() {
        return callback.onErrorPageShow();
    }

    @Override
    public void onFirstChannelDataLoaded() {
        callback.onFirstChannelDataLoaded();
    }

    @Override
    public void onH5ChannelScrolled() {
        // The wrapped callback is not told about this event; the feed reports instead.
        newsFeeds.doInfoFlowReport();
    }

    @Override
    public void onHideShareMenu() {
        callback.onHideShareMenu();
    }

    @Override
    public void onNewsClick(@NonNull NewsFeedInfo info) {
        callback.onNewsClick(info);
        if (info.getCallerType() == 1) {
            // 点击了原生卡片
            NewsCardClickStateManager.setNativeCardClicked(true);
        }
        // Submitted after the host has already received the click, so inventory replacement does
        // not run on the caller's thread.
        FeedsKitExecutors.instance().diskIo().submit(() -> {
            inventoryReplaceManager.handleCommercialInventoryReplace(info);
        });
    }

    @Override
    public void onNewsFeedLoad(boolean uiAvailable) {
        Logger.i(TAG, "onNewsFeedLoad, loadSuccess: " + uiAvailable);
        // Read into a local once, so a concurrent setRedPacketCallback(null) between the check and
        // the call can't cause a null dereference.
        Action1<Boolean> redPacketCallback = this.redPacketCallback;
        if (redPacketCallback != null) {
            redPacketCallback.call(uiAvailable);
        }
        callback.onNewsFeedLoad(uiAvailable);
    }

    @Override
    public void onNoContentError() {
        callback.onNoContentError();
    }

    @Override
    public void onOpenPersonalizedClick() {
        callback.onOpenPersonalizedClick();
    }

    @Override
    public void onRefreshManually() {
        callback.onRefreshManually();
    }

    @Override
    public void onSearch(@NonNull String keyWord) {
        callback.onSearch(keyWord);
    }

    @Override
    public void onShareClick(@Nullable View shareMenu) {
        callback.onShareClick(shareMenu);
    }

    @Override
    public void onSubTabReselected(int channelPos) {
        callback.onSubTabReselected(channelPos);
    }

    @Override
    public void onSubscribeAndRefreshChannelFinished(@Nullable String fromChannelId) {
        callback.onSubscribeAndRefreshChannelFinished(fromChannelId);
    }

    @Override
    public void openValidPageLink(@NonNull List<PageLink> pageLinkList,
        @Nullable PageLinkOpenCallback pageLinkOpenCallback) {
        callback.openValidPageLink(pageLinkList, pageLinkOpenCallback);
    }

    @Override
    public void requestLocationPermission(@Nullable Consumer<Boolean> consumer) {
        callback.requestLocationPermission(consumer);
    }

    @Override
    public void setRedPacketCallback(Action1<Boolean> redPacketCallback) {
        // Stored only and never passed to the wrapped callback; null clears it, and onNewsFeedLoad
        // then skips it.
        this.redPacketCallback = redPacketCallback;
    }

    @Override
    public boolean supportScrollToPlayPosition() {
        return callback.supportScrollToPlayPosition();
    }

    @Override
    public void updateChannelColor(boolean focus) {
        callback.updateChannelColor(focus);
    }
}
