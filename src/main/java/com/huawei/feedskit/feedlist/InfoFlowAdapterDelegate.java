/*
 * Declares what a feed list adapter needs from its host. This includes the block records it shows
 * and ways to replace, update or remove them, facts about the channel and display mode, callbacks
 * on resume and visibility, and the delete dialog. Methods marked WorkerThread are to be called
 * off the main thread. Default methods do nothing or return fixed answers (no search word, display
 * type 0, not refreshing), so a host overrides only what it supports.
 */
package com.huawei.feedskit.feedlist;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.viewmodel.delegate.CarouselCardDelegate;
import com.huawei.feedskit.viewmodel.delegate.FeedsListDialogDelegate;
import com.huawei.feedskit.widget.heart.HeartFrameLayout;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;

import java.util.List;

public interface InfoFlowAdapterDelegate {

    @Nullable
    List<BaseBlockRecord<?, ?>> getData();

    //Refresh recyclerview data
    void changeData(List<BaseBlockRecord<?, ?>> blocks);

    @Nullable
    BaseBlockRecord<?, ?> getItem(int position);

    boolean getIsInMultiWindowMode();

    int getNewsListLayoutHeight();

    @Nullable
    NewsFeedCallback getOnNewsFeedCallback();

    int getItemViewType(int position);

    int getAcMasterCardPosition(@Nullable String realChannelId, int position);

    /**
     * Two overloads find an item by bud id, one of them narrowed by cp id and position;
     * updateItemByPos uses the position alone.
     */
    @WorkerThread
    void updateItemByBud(String budId, @Nullable BaseBlockRecord<?, ?> realItem);

    @WorkerThread
    void updateItemByBud(@Nullable String cpId, @Nullable BaseBlockRecord<?, ?> realItem, int pos);

    @WorkerThread
    void updateItemByPos(int pos, @Nullable BaseBlockRecord<?, ?> realItem);

    boolean getItemIsTop(int pos);

    void scrollViewToPlayPosition(View view);

    void addOnResumeCallback(Action0 onResumeCallback);

    void removeOnResumeCallback(Action0 onResumeCallback);

    default void addOnVisibleCallback(Action1<Integer> onVisibleCallback) {
    }

    String getChannelId();

    @Nullable
    String getCpId();

    int getChannelPosition();

    @Nullable
    String getExDocListStr();

    @Nullable
    String getBusiness();

    @Nullable
    String getChannelName();

    boolean getIsVideoChannel();

    boolean isCurrentInfoFlowDisplaying();

    boolean isGridLayout();

    boolean isLandscapeUnderVideoChannel();

    @Nullable
    HeartFrameLayout getHeartFrameLayout();

    @Nullable
    View getRootContainerView();

    void showDeleteDialog(@NonNull View anchorView, @Nullable InfoFlowRecord infoFlowRecord,
                          String channelId, @NonNull FeedsListDialogDelegate fragment,
                          @Nullable CarouselCardDelegate carouselCardDelegate);

    /**
     * Called off the main thread; the bud and the position together pick the record to drop.
     */
    @WorkerThread
    void removeItemByBud(@Nullable String bud, int pos);

    /**
     * False by default, so hosts without search words never show one.
     */
    default boolean canShowSearchWord(@Nullable String channelId) {
        return false;
    }

    default void updateLastSearchWordId(@Nullable String channelId, @Nullable String searchWordId) {
    }

    default void clearLastSearchWordInfo(@Nullable String channelId) {
    }

    void refreshWhenAccountSignOut();

    default void setSourceAndDeleteDisplayType(@Nullable String cpId, int type) {
    }

    default int getSourceAndDeleteDisplayType(@Nullable String cpId) {
        // Default display
        return 0;
    }

    void refreshCursorOnDeletePos(int pos);

    default void checkBackNeedHideSticky(int position, boolean isFeedMode) {
    }

    default void enterCityManagement() {
    }

    default boolean isHeaderRefreshing() {
        return false;
    }
}
