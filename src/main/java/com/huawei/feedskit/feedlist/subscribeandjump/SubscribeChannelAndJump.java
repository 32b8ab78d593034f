/*
 * Subscribes the user to a feed channel when needed, then switches the feed list to it.
 * subscribeAndJump reads the channel record on the database executor. If the channel is not
 * selected, subscribeChannel inserts it among the selected channels. The optional pre-change
 * callback then runs with the final position, and a channel-change message is sent on the UI
 * thread, its bundle completed by the request's scene. The returned promise completes with -1 when
 * the record or the selected list is missing, and with 0 once dispatch has run. decodeChannelId
 * separately extracts ids from paths like channel:id.
 */
package com.huawei.feedskit.feedlist.subscribeandjump;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.config.FeedsChannelConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * 订阅并跳转工具类
 */
public final class SubscribeChannelAndJump {
    private static final String TAG = "SubscribeChannelAndJump";

    /**
     * 从acDetailPath中解析频道id
     * @param acDetailPath 格式类似于 channel:xxxxxx，其中xxxxxx为对应频道id
     * @return 频道id，解析失败返回null
     */
    @Nullable
    public static String decodeChannelId(@Nullable String acDetailPath) {
        if (acDetailPath == null || StringUtils.isEmpty(acDetailPath)) {
            Logger.w(TAG, "acDetailPath is null!");
            return null;
        }

        // Only the second segment is returned, so "channel:abc:def" yields "abc". String.split
        // drops trailing empty strings, so "channel:" gives one element and is rejected.
        String[] channelIds = acDetailPath.split(":");
        if (channelIds.length < 2) {
            Logger.w(TAG, "acDetailPath is invalid!");
            return null;
        }

        if (!StringUtils.equals(channelIds[0], "channel")) {
            Logger.w(TAG, "acDetailPath is not channel!");
            return null;
        }

        Logger.i(TAG, "acDetailPath " + acDetailPath + ", channel is " + channelIds[1]);
        return channelIds[1];
    }

    /**
     * 跳转到目标频道
     * @param isNeedRefresh 是否需要刷新
     * @param channelPos 跳转到的频道位置
     * @param req 发起请求的req
     */
    private static void dispatchCustomChannelChangeEvent(int channelPos, boolean isNeedRefresh, @NonNull Req req) {
        Bundle bundle = new Bundle();
        bundle.putInt("channel_position", channelPos);
        bundle.putBoolean("isNeedRefresh", isNeedRefresh);
        final SubscribeAndJumpScene scene = req.getScene();
        // With no scene, nothing is sent, yet subscribeAndJump still completes its promise with 0
        // afterwards.
        if (scene == null) {
            Logger.e(TAG, "dispatchCustomChannelChangeEvent, scene is null");
            return;
        }
        scene.processChangeChannelEvent(bundle, req);
        NewsDispatcher.instance().send(3364, bundle);
    }

    /**
     * 订阅并跳转方法
     * @param req req
     * @return promise
     */
    public static Promise<Void> subscribeAndJump(@NonNull Req req) {
        final String channelId = req.getChannelId();
        Logger.i(TAG, String.format(Locale.ENGLISH, "subscribeAndJump to Channel %s at scene %s", channelId, req.getScene()));
        Promise<Void> promise = new Promise<>();

        // All record reads and writes happen on the database executor; only the final dispatch is
        // posted to the UI thread.
        FeedsKitExecutors.instance().db().promise(() -> {
            // 获取当前频道的数据
            ChannelRecord record = ChannelManage.getChannelRecord(channelId);
            if (record == null) {
                Logger.w(TAG, "channelRecord is null because channelId is invalid!");
                // -1 marks a failed request; success completes with 0.
                promise.complete(-1, null);
                return;
            }

            // For a channel that is already subscribed, its stored serial number is the jump
            // target.
            int desPosition = record.getSerialNumber();
            // A one-element array lets the UI-thread lambda read a flag that is changed after
            // capture.
            boolean[] isNeedRefresh = {false};
            Logger.i(TAG, "desPosition is " + desPosition);

            final int selected = record.getSelected();
            Logger.i(TAG, "selected " + selected);

            // Any value other than 1 is treated as unsubscribed.
            if (selected != 1) {
                // 如果未订阅，则订阅该频道
                int newChannelSlotNum = FeedsChannelConfigManager.getInstance().getNewChannelSlotNum();
                Logger.i(TAG, "channel is not subscribed!, newChannelSlotNum is " + newChannelSlotNum);
                List<ChannelRecord> selectedRecords =
                        NewsFeedDatabase.instance().channelDao().findBySelected(1);

                // Subscribing needs at least one selected channel; a missing or empty list fails
                // with -1 instead of creating the first entry.
                if (selectedRecords == null || selectedRecords.size() <= 0) {
                    Logger.e(TAG, "selectedRecords is null, invalid!");
                    promise.complete(-1, null);
                    return;
                } else {
                    desPosition = subscribeChannel(record, newChannelSlotNum, selectedRecords);
                    // A newly subscribed channel asks the destination list to refresh.
                    isNeedRefresh[0] = true;
                }
            }

            // 该目标频道已订阅，则跳转至目标频道
            Logger.i(TAG, "desPosition is " + desPosition);
            final int position = desPosition;
            // The pre-change callback runs on the database thread, before the UI message is
            // posted.
            req.getActionBeforeChannelChange().ifPresent(iActionBeforeChannelChange -> {
                iActionBeforeChannelChange.accept(position);
            });
            // The promise completes only after dispatch runs on the UI thread.
            ThreadUtils.postOnUiThread(() -> {
                Logger.i(TAG, "CUSTOM_CHANNEL_CHANGE! delayed");
                dispatchCustomChannelChangeEvent(position, isNeedRefresh[0], req);
                promise.complete(0, null);
            });
        });
        return promise;
    }

    /**
     * 订阅
     * @param record 当前的频道数据
     * @param desPosition 期望订阅的位置
     * @param selectedRecords 所有的已被选中的栏目
     * @return 订阅后实际被放置到的位置
     */
    private static int subscribeChannel(@NonNull ChannelRecord record, int desPosition, @NonNull List<ChannelRecord> selectedRecords) {
        int size = selectedRecords.size();
        // 指定位置已经超过订阅总数, 直接添加
        if (desPosition >= size || desPosition < 0) {
            Logger.i(TAG, "desPosition is too bigger! desPosition is " + desPosition + ",size is " + size);
            record.setSelected(1);
            record.setSerialNumber(size);
            ChannelManage.updateChannelRecord(record);
            return size;
        }

        Logger.i(TAG, "desPosition is normal! size is " + size);
        // 查找可放置位置（该位置订阅不锁定）
        int finalDesPosition = desPosition;
        // Moves forward past locked or null entries. For example, with size 5, desPosition 1, and
        // entries 1 and 2 locked, the channel lands at 3. If every entry to the end is locked, it
        // lands at size.
        while (finalDesPosition < size) {
            ChannelRecord replacedRecord = selectedRecords.get(finalDesPosition);
            if (replacedRecord != null && !replacedRecord.isLocked()) {
                break;
            }
            finalDesPosition++;
        }
        Logger.i(TAG, "adjust position, init position: " + desPosition + ", new position: " + finalDesPosition);

        // 顺位更新替代位置右侧频道的索引
        for (int i = finalDesPosition; i < size; i++) {
            ChannelRecord replacedRecord = selectedRecords.get(i);
            replacedRecord.setSerialNumber(replacedRecord.getSerialNumber() + 1);
        }

        // 在替代位置添加该频道并更新数据
        record.setSelected(1);
        record.setSerialNumber(finalDesPosition);
        // Adding the record to the list lets one batch update save it together with the shifted
        // entries.
        selectedRecords.add(record);
        ChannelManage.updateChannelRecord(selectedRecords);
        return finalDesPosition;
    }

    /**
     * 订阅频道并跳转设置类
     */
    public static class Req {
        /**
         * Looked up by subscribeAndJump; an id with no record fails the request with -1.
         */
        @Nullable
        private String channelId;
        /**
         * Only the navigation-card scene copies this into the bundle.
         */
        @Nullable
        String docId;
        /**
         * Chooses which extras go into the channel-change bundle; when null, no message is sent.
         */
        @Nullable
        private SubscribeAndJumpScene scene;
        /**
         * Optional; receives the final position before the UI switch.
         */
        @Nullable
        IActionBeforeChannelChange actionBeforeChannelChange;

        public Optional<IActionBeforeChannelChange> getActionBeforeChannelChange() {
            return Optional.ofNullable(actionBeforeChannelChange);
        }

        /**
         * Each setter returns this, so a request can be built in one chained expression.
         */
        public Req setActionBeforeChannelChange(IActionBeforeChannelChange actionBeforeChannelChange) {
            this.actionBeforeChannelChange = actionBeforeChannelChange;
            return this;
        }

        @Nullable
        public String getChannelId() {
            return channelId;
        }

        public Req setChannelId(@Nullable String channelId) {
            this.channelId = channelId;
            return this;
        }

        @Nullable
        public String getDocId() {
            return docId;
        }

        public Req setDocId(@Nullable String docId) {
            this.docId = docId;
            return this;
        }

        @Nullable
        public SubscribeAndJumpScene getScene() {
            return scene;
        }

        public Req setScene(SubscribeAndJumpScene scene) {
            this.scene = scene;
            return this;
        }
    }
}
