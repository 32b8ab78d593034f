/*
 * Keeps the local channel table in step with the channel list a server sends, and answers channel
 * questions for the rest of the feed. updateChannels is the main path. It moves renamed channel
 * ids onto existing rows and merges the user's subscribed channels with the server defaults. It
 * then rebuilds the "more" list, keeping stored order and new-added flags, replaces the whole
 * table in one transaction, and clears feed data of channels that are gone. Static caches hold id
 * remaps, names, server ids, subscribed ids, stored ids and refresh reentrancy; they are shared by
 * all methods, some are rebuilt on each update, and SdkInitHandler fills the id sets from the
 * database at start. Most lookups query the database DAO directly, so callers should keep them off
 * the UI thread.
 */
package com.huawei.feedskit.feedlist;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.channels.cities.CityManager;
import com.huawei.feedskit.channels.location.LocalCityManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.Channel;
import com.huawei.feedskit.data.model.ChannelInfo;
import com.huawei.feedskit.data.model.DefaultChannel;
import com.huawei.feedskit.data.model.LocationCity;
import com.huawei.feedskit.data.model.TotalChannel;
import com.huawei.feedskit.data.model.localchannel.DLLocalChannel;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.externalnav.InterceptActionHandler;
import com.huawei.feedskit.feedlist.refresh.RefreshTimeUtils;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Function;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.event.Flow;
import com.huawei.hicloud.report.utils.SharePreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * All members are static, so every caller shares the same caches and database state.
 */
public class ChannelManage {
    public static final String BUSINESS_RECOMM = "recomm";

    /**
     * Business value that marks a local (city) channel; isBusinessLocalChannel compares against
     * it, and tryUpdateLocatedCity only acts on channels with this value.
     */
    public static final String BUSINESS_LOCAL = "local";

    private static final String BUSINESS_VIDEO = "video";

    /**
     * 频道是否锁定: 已锁定.
     */
    private static final int IS_LOCKED = 1;

    /**
     * Returned by getFixed when channels are subscribed but none of the stored rows carries the
     * lock tag.
     */
    private static final int FIXED_CHANNEL_NOT_FOUND = -1;

    /**
     * This id is treated specially twice: addImmovableChannelsToLocal force-adds it when it has no
     * stored row, and isSameChannel never matches it by name.
     */
    private static final String NOVEL_CHANNEL_ID = "HW_NOVEL_H5_ZH";

    private static final String TAG = "ChannelManage";

    /**
     * 频道新增后在更多频道显示时间48小时
     */
    private static final int NEW_ADD_CHANNEL_MAX_SHOW_TIME = 1000 * 60 * 60 * 24 * 2;

    /**
     * 更多已有频道页
     */
    public static final int CHANNEL_MORE = 0;

    /**
     * 我的频道页
     */
    public static final int CHANNEL_USER = 1;

    /**
     * getFixed returns this count whenever no channel is subscribed.
     */
    public static final int COUNT_OF_FIXED_OF_PRESET_CHANNELS = 1;

    /**
     * 新旧频道ID的映射表，用于刷新频道后替换所有缓存里的旧频道id
     */
    private static Map<String, String> sChannelID = new ConcurrentHashMap<>();

    /**
     * 频道名称的缓存
     */
    private static Map<String, String> sChannelName = new ConcurrentHashMap<>();

    /**
     * Per channel id, a pair of (refresh finished, refresh action); false in first means a refresh
     * is still running, which makes tryReentrantRefresh refuse another one until clearReentrant
     * sets it back to true.
     */
    private static Map<String, Pair<Boolean, Integer>> sRefreshReentrantMap = new ConcurrentHashMap<>();

    /**
     * 服务器下发的全量频道id
     */
    private static Set<String> sTotalChannelIds = new CopyOnWriteArraySet<>();

    /**
     * Ids of subscribed rows, replaced wholesale by updateSubscribedChannel and read by
     * containsSelectedChannel, both under CHANNEL_ID_FROM_DB_LOCK.
     */
    @NonNull
    private static final Set<String> CHANNEL_ID_SELECTED_FROM_DB = new CopyOnWriteArraySet<>();

    /**
     * Ids of all stored rows, replaced wholesale by readAllChannelName and by updateChannels after
     * each save.
     */
    private static final Set<String> S_CHANNEL_ID_FROM_DB = new CopyOnWriteArraySet<>();

    /**
     * Guards both id sets, so a reader that takes this lock never sees a set between its clear and
     * its refill.
     */
    private static final Object CHANNEL_ID_FROM_DB_LOCK = new Object();

    /**
     * Needs a worker thread because each step queries or writes the database; null channel lists
     * from channelInfo are treated as empty lists.
     */
    @WorkerThread
    public static void updateChannels(ChannelInfo channelInfo) {
        Logger.i(TAG, "Update channels.");
        List<TotalChannel> totalChannelList = FuncUtil.or(channelInfo.getTotalChannels(),
            new ArrayList<TotalChannel>());
        List<DefaultChannel> userChannelListFromServer = FuncUtil.or(channelInfo.getDefaultChannels(),
            new ArrayList<DefaultChannel>());
        Logger.i(TAG, "Total channel:" + totalChannelList.size() + " User channel:"
            + userChannelListFromServer.size());
        // Runs before the subscribed rows are read, so a row whose id the server changed already
        // carries the new id when findBySelected reads it below.
        updateLocalChannel(totalChannelList);

        // Both lists are sorted in place by server index; the merged user list's order later
        // becomes each subscribed record's serial number through indexOf.
        totalChannelList.sort(Comparator.comparingInt(TotalChannel::getIndex));
        userChannelListFromServer.sort(Comparator.comparingInt(DefaultChannel::getIndex));

        // Read before the table is replaced, so copyFromOldRecord can still carry refresh and city
        // data from these rows.
        List<ChannelRecord> userChannelRecordList = NewsFeedDatabase.instance().channelDao()
            .findBySelected(CHANNEL_USER);
        // 从服务器返回全量频道获取用户关注的频道列表
        if (ListUtil.isEmpty(userChannelRecordList)) {
            Logger.i(TAG, "no user subscribed channel.");
        } else {
            Logger.i(TAG, "user subscribed channel count=" + userChannelRecordList.size());
            // A subscribed row whose id is missing from the server's total list maps to null, so
            // it is not carried forward as a user channel.
            List<DefaultChannel> userSubChannels = FuncUtil.map(userChannelRecordList,
                new Function<ChannelRecord, DefaultChannel>() {
                    @Nullable
                    @Override
                    public DefaultChannel apply(ChannelRecord val) {
                        // 如果用户订阅的频道全量频道里不存在，则不添加到默认频道中
                        if (contains(totalChannelList, val.getChannelId())) {
                            return new DefaultChannel(val.getSerialNumber(), val.getChannelId(), false);
                        }
                        return null;
                    }
                }, true);

            Logger.i(TAG, "user subscribed channel contains in totalChannel:" + userSubChannels.size());
            // From here the user's own order replaces the server defaults, with immovable server
            // channels inserted into it; if the user never subscribed, the server list comes back
            // unchanged.
            userChannelListFromServer = addImmovableChannelsToLocal(userSubChannels, userChannelListFromServer);
        }

        List<ChannelRecord> moreChannelList;
        moreChannelList = NewsFeedDatabase.instance().channelDao().findBySelected(CHANNEL_MORE);
        List<ChannelRecord> finalMoreChannelList;
        // Three cases: no stored more rows builds the list from the server; stored rows plus a
        // user who never subscribed rebuilds from the server but keeps stored records; a
        // subscribed user keeps the stored more rows as they are.
        if (ListUtil.isEmpty(moreChannelList)) {
            // 更多频道为空,直接从服务器获取
            finalMoreChannelList = getMoreChannelFromServer(totalChannelList,
                FuncUtil.or(channelInfo.getDefaultChannels(), new ArrayList<>()));
        } else {
            // 更多频道有数据,从服务器获取后过滤已存在的频道
            if (!isUserSubscribered()) {
                List<ChannelRecord> channelRecords = getMoreChannelFromServer(totalChannelList,
                    FuncUtil.or(channelInfo.getDefaultChannels(), new ArrayList<>()));
                // After filtering, only channels that already had a stored record remain; a
                // channel new to this device is absent and later takes the not-found branch of
                // composeMoreChannelRecord.
                filterChannelExisted(channelRecords, moreChannelList, userChannelRecordList);
                finalMoreChannelList = channelRecords;
            } else {
                finalMoreChannelList = moreChannelList;
            }
        }
        // 频道信息的数据转换,并将用户频道变更为关注频道
        List<ChannelRecord> moreSaved = new ArrayList<>();
        List finalMoreChannelList1 = finalMoreChannelList;
        // userChannelListFromServer is reassigned above, so the anonymous class below can only
        // capture this effectively final copy.
        List<DefaultChannel> finalUserChannelListFromServer = userChannelListFromServer;
        // Each total channel becomes a fresh record with the server's fields and no cpId; channels
        // in the merged user list become subscribed, and every other channel becomes a more
        // channel and is also collected in moreSaved.
        List<ChannelRecord> toBeSaved = FuncUtil.map(totalChannelList, new Function<TotalChannel, ChannelRecord>() {
            @Nullable
            @Override
            public ChannelRecord apply(TotalChannel val) {
                ChannelRecord record = new ChannelRecord();
                Channel channel = val.getChannel();
                if (channel == null) {
                    Logger.w(TAG, "one of the channel from toBeSaved is null.");
                    return null;
                }
                String id = channel.getId();
                String business = channel.getBusiness();
                // A null server id is stored as an empty string.
                record.setChannelId(id != null ? id : "");
                record.setChannelName(channel.getName());
                record.setCpId(null);
                record.setBusiness(business);
                record.setCategoryCode(channel.getCategoryCode());
                record.setCategoryName(channel.getCategoryName());
                record.setChannelLanguage(channel.getLanguage());
                record.setChannelImpMode(channel.getChannelImpMode());
                record.setH5ChannelInfo(channel.getH5ChannelInfo());
                DefaultChannel item = findItem(finalUserChannelListFromServer, id);
                // 从服务器获取默认频道,按照服务器已定义好的锁定,排序
                if (item != null) {
                    record.setSelected(CHANNEL_USER);
                    record.setLocked(item.isLocked());
                    record.setLockType(item.getLockType());
                    // Serial number is the position in the sorted, merged user list; for example
                    // the third entry gets 2.
                    record.setSerialNumber(finalUserChannelListFromServer.indexOf(item));
                    record.setIsDefaultChannel(item.isDefault());
                    // Keeps refresh counters, leave time and city choice from the earlier
                    // subscribed row with the same id, since the new record was built from server
                    // data only.
                    copyFromOldRecord(record, userChannelRecordList);
                } else {
                    // 从服务器获取更多频道
                    composeMoreChannelRecord(record, finalMoreChannelList1, id, val);
                    moreSaved.add(record);
                }
                return record;
            }
        }, true);
        // 清除缓存,后续更新拉取频道名称.
        sChannelName.clear();
        // 处理更多频道
        if (!ListUtil.isEmpty(moreSaved)) {
            // More records are taken out and appended back reordered, new-added first, with
            // serials renumbered from 0; for serials 5, 0 and 3 where 3 is new-added, the order
            // becomes 3, 0, 5 with serials 0, 1, 2.
            toBeSaved.removeAll(moreSaved);
            toBeSaved.addAll(sortChannelByIsNewAdd(moreSaved));
        }
        // The whole table is deleted and rewritten, so any row not in toBeSaved is dropped.
        updateChannelsInTx(toBeSaved);
        // Rebuilt from the list just saved rather than read back from the database.
        synchronized (CHANNEL_ID_FROM_DB_LOCK) {
            S_CHANNEL_ID_FROM_DB.clear();
            toBeSaved.forEach(channelRecord -> S_CHANNEL_ID_FROM_DB.add(channelRecord.getChannelId()));
        }
        // A copy of the id set is handed on, so later changes to the set do not reach it.
        InterceptActionHandler.cleanJumpHistory(new ArrayList<>(S_CHANNEL_ID_FROM_DB));
        // 处理离线状态的频道以及已删除频道的数据
        clearOfflineChannelsData(toBeSaved);
    }

    /**
     * Returns the server list unchanged when the user never subscribed. Otherwise each server
     * default that is immovable, or is the novel channel with no stored row, is placed in the
     * user's list at its server index; an existing copy is removed first. Mutates and returns
     * localUserChannelList. Example: local [A, B, C] with immovable B at index 0 gives [B, A, C];
     * with index 5 out of range, B takes its old position 1 and the list stays [A, B, C].
     */
    private static List<DefaultChannel> addImmovableChannelsToLocal(List<DefaultChannel> localUserChannelList,
        List<DefaultChannel> userChannelListFromServer) {
        if (!isUserSubscribered()) {
            return userChannelListFromServer;
        }
        for (DefaultChannel channelFromServer : userChannelListFromServer) {
            // The database lookup only runs for the novel channel because && stops at the first
            // false operand.
            boolean forceAdd = NOVEL_CHANNEL_ID.equals(channelFromServer.getChannel())
                && getChannelRecord(NOVEL_CHANNEL_ID) == null;
            if (forceAdd) {
                Logger.i(TAG, "force add channel");
            }
            if (!(channelFromServer.isImmovable() || forceAdd)) {
                continue;
            }
            DefaultChannel itemFromUserLocal = findItem(localUserChannelList, channelFromServer.getChannel());
            // 如果本地已经存在，以服务器为准
            if (itemFromUserLocal != null) {
                // This range check uses the size before removal, while the insert below checks the
                // size after removal; an index equal to the new size simply appends.
                if (channelFromServer.getIndex() < 0 || channelFromServer.getIndex() >= localUserChannelList.size()) {
                    channelFromServer.setIndex(localUserChannelList.indexOf(itemFromUserLocal));
                }
                localUserChannelList.remove(itemFromUserLocal);
            }
            if (channelFromServer.getIndex() >= 0 && channelFromServer.getIndex() < localUserChannelList.size()) {
                localUserChannelList.add(channelFromServer.getIndex(), channelFromServer);
            } else {
                localUserChannelList.add(channelFromServer);
            }
        }

        return localUserChannelList;
    }

    /**
     * Rewrites more in place: each id-only server record is replaced by the stored more record
     * with that id, or else by the stored subscribed record, and records with neither are dropped.
     */
    private static void filterChannelExisted(@Nullable List<ChannelRecord> more, List<ChannelRecord> mores,
        List<ChannelRecord> localUserList) {
        if (more == null || ListUtil.isEmpty(more)) {
            return;
        }
        List<ChannelRecord> removeList = new ArrayList<>();
        for (ChannelRecord channelFromNet : more) {
            ChannelRecord recordFromMore = findRecordItem(mores, channelFromNet.getChannelId());
            if (recordFromMore != null) {
                more.set(more.indexOf(channelFromNet), recordFromMore);
            } else {
                ChannelRecord recordFromUser = findRecordItem(localUserList, channelFromNet.getChannelId());
                if (recordFromUser != null) {
                    more.set(more.indexOf(channelFromNet), recordFromUser);
                } else {
                    removeList.add(channelFromNet);
                }
            }
        }
        if (!removeList.isEmpty()) {
            more.removeAll(removeList);
        }
    }

    /**
     * Matches on channel id; a null id never matches, and entries with a null channel are skipped.
     */
    private static boolean contains(List<TotalChannel> list, @Nullable String channelId) {
        if (channelId == null) {
            return false;
        }
        for (TotalChannel totalChannel : list) {
            Channel channel = totalChannel.getChannel();
            if ((channel != null) && channelId.equals(channel.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first entry with the given channel id, or null for a null id or no match.
     */
    @Nullable
    private static DefaultChannel findItem(List<DefaultChannel> list, @Nullable String channelId) {
        if (channelId == null) {
            return null;
        }
        for (DefaultChannel item : list) {
            if (channelId.equals(item.getChannel())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the first record with the given channel id; an empty list or null id gives null.
     */
    @Nullable
    private static ChannelRecord findRecordItem(List<ChannelRecord> list, @Nullable String channelId) {
        if (ListUtil.isEmpty(list)) {
            return null;
        }
        if (channelId == null) {
            return null;
        }
        for (ChannelRecord item : list) {
            if (channelId.equals(item.getChannelId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * 清除已删除频道的缓存数据
     */
    private static void clearOfflineChannelsData(final List<ChannelRecord> toBeSaved) {
        List<InfoFlowRecord> infoFlowList = NewsFeedDatabase.instance().infoFlowDao().getDistinctChannelIdRecord();

        if (ArrayUtils.isEmpty(toBeSaved)) {
            Logger.w(TAG, " channels is empty.");
            return;
        }
        if (ArrayUtils.isEmpty(infoFlowList)) {
            Logger.w(TAG, " distinctChannelIdRecord is empty.");
            return;
        }

        for (InfoFlowRecord infoRecord : infoFlowList) {
            if (infoRecord == null) {
                Logger.w(TAG, "infoRecord is null , skip.");
                continue;
            }
            String channelId = infoRecord.getChannelId();
            // 判断该频道信息是否存在于最新的channel表中，不存在则需清除
            if (isOfflineChannel(toBeSaved, channelId)) {
                Logger.d(TAG, "clear offline channel records. Channel:" + channelId);
                InfoFlowUtils.clearOfflineChannelData(channelId);
                syncCacheOnIdRemoved(channelId);
            }
        }
    }

    /**
     * True when no non-null record has the id; TextUtils.equals also treats two nulls as equal, so
     * a null id matches a record with a null id.
     */
    private static boolean isOfflineChannel(List<ChannelRecord> channels, @Nullable String channelId) {
        for (ChannelRecord channel : channels) {
            if (channel == null) {
                Logger.w(TAG, "channel records is empty, continue.");
                continue;
            }
            if (TextUtils.equals(channel.getChannelId(), channelId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Match order: same id wins; if both category codes are present they must be equal; only when
     * a code is missing are names compared, and the novel channel is never matched by name. Two
     * present but different codes give false without checking names.
     */
    private static boolean isSameChannel(Channel serverChannel, ChannelRecord localChannel) {
        if ((serverChannel == null) || (localChannel == null)) {
            Logger.w(TAG, "Channel is null.");
            return false;
        }

        if (TextUtils.equals(serverChannel.getId(), localChannel.getChannelId())) {
            Logger.d(TAG, "channel id is same." + serverChannel.getId());
            return true;
        } else if (!(StringUtils.isEmpty(serverChannel.getCategoryCode())
            || StringUtils.isEmpty(localChannel.getCategoryCode()))) {
            if (TextUtils.equals(serverChannel.getCategoryCode(), localChannel.getCategoryCode())) {
                Logger.d(TAG, "channel CategoryCode is same." + localChannel.getCategoryCode());
                return true;
            }
        } else {
            Logger.d(TAG, "channel CategoryCode is empty.");
            // 如果是指定的小说频道，不以名称来对比
            if (NOVEL_CHANNEL_ID.equals(serverChannel.getId())) {
                return false;
            }
            if (TextUtils.equals(serverChannel.getName(), localChannel.getChannelName())) {
                Logger.i(TAG, "channel name is same. treat as same channel." + serverChannel.getName());
                return true;
            }
        }
        Logger.d(TAG, "Not a same channel.");
        return false;
    }

    /**
     * Looks up the name cache, then the stored row, whose name is cached; when no row exists, it
     * searches the subscribed rows without caching and otherwise returns the cached value, which
     * is null or empty there.
     */
    @Nullable
    public static String getChannelName(@Nullable String channelID) {
        if (channelID == null) {
            return null;
        }
        String channelName = sChannelName.get(channelID);
        if (!StringUtils.isEmpty(channelName)) {
            return channelName;
        }

        ChannelRecord channelRecord = NewsFeedDatabase.instance().channelDao().findByChannelId(channelID);
        if (channelRecord == null) {
            // This call may also update the located city on local channel objects, but only in
            // memory.
            List<ChannelRecord> userChannelList = getUserChannelsForReport();
            for (ChannelRecord record : userChannelList) {
                if (channelID.equals(record.getChannelId())) {
                    return record.getChannelName();
                }
            }
            return channelName;
        }

        channelName = channelRecord.getChannelName();
        sChannelName.put(channelID, channelName);
        return channelName;
    }

    public static ChannelRecord getChannelRecord(@Nullable String channelId) {
        return NewsFeedDatabase.instance().channelDao().findByChannelId(channelId);
    }

    @WorkerThread
    public static int getChannelCityType(@Nullable String channelId) {
        return NewsFeedDatabase.instance().channelDao().findCityTypeByChannelId(channelId);
    }

    /**
     * Returns an empty string when the row or its business value is missing, never null.
     */
    public static String getBusiness(String channelID) {
        ChannelRecord channelRecord = NewsFeedDatabase.instance().channelDao().findByChannelId(channelID);
        if (channelRecord == null) {
            return "";
        }
        return channelRecord.getBusiness() != null ? channelRecord.getBusiness() : "";
    }

    /**
     * Answers at once on the caller's thread when the server id set is filled. Otherwise it loads
     * all rows on the database executor and answers in the callback, so the action may run later
     * and on another thread.
     */
    public static void checkChannelIfExist(String channelId, final Action1<Boolean> action) {
        if (action == null) {
            Logger.w(TAG, "checkChannelIfExist action is null!");
            return;
        }
        if (!sTotalChannelIds.isEmpty()) {
            boolean isTrue = sTotalChannelIds.contains(channelId);
            Logger.i(TAG, "checkChannelIfExist:" + channelId + ", " + isTrue);
            action.call(isTrue);
            return;
        }
        FeedsKitExecutors.instance().db().promise(() -> NewsFeedDatabase.instance().channelDao().findAll())
            .thenAccept(result -> {
                // Same lock as updateTotalChannelIds; the set is checked again because an update
                // may have filled it while the load ran.
                synchronized (ChannelManage.class) {
                    if (!sTotalChannelIds.isEmpty()) {
                        boolean isTrue = sTotalChannelIds.contains(channelId);
                        Logger.i(TAG, "sTotalChannelIds is not empty " + channelId + ", " + isTrue);
                        action.call(isTrue);
                        return;
                    }
                    if (result == null || result.getResult() == null) {
                        Logger.w(TAG, "result is null!");
                        action.call(false);
                        return;
                    }

                    List<ChannelRecord> localChannels = result.getResult();
                    if (localChannels == null) {
                        Logger.w(TAG, "localChannels is empty!");
                        action.call(false);
                        return;
                    }

                    for (ChannelRecord record : localChannels) {
                        if (record == null) {
                            Logger.w(TAG, "record is null");
                            continue;
                        }
                        // Stored row ids fill the set, so later calls answer from memory until the
                        // set holds ids.
                        sTotalChannelIds.add(record.getChannelId());
                    }
                    // A load with no usable ids answers false and leaves the set empty, so the
                    // next call loads again.
                    if (sTotalChannelIds.isEmpty()) {
                        Logger.w(TAG, "totalChannelIds is still empty!");
                        action.call(false);
                        return;
                    }
                    boolean isTrue = sTotalChannelIds.contains(channelId);
                    Logger.i(TAG, "checkChannelIfExist " + channelId + ", " + isTrue);
                    action.call(isTrue);
                }
            });
    }

    /**
     * 如果没有订阅任何频道，则返回预置的固定频道数
     *
     * @return 锁定的频道数量，没有锁定频道时返回 FIXED_CHANNEL_NOT_FOUND
     */
    public static int getFixed() {
        // Examples: no subscriptions returns 1; subscriptions with 2 locked rows returns 2;
        // subscriptions with no locked rows returns -1.
        int fixed;
        if (getSubscribeNum() <= 0) {
            return COUNT_OF_FIXED_OF_PRESET_CHANNELS;
        }

        List<ChannelRecord> fixTagChannels = NewsFeedDatabase.instance().channelDao()
            .findByLockTag(String.valueOf(IS_LOCKED));
        if ((fixTagChannels == null) || fixTagChannels.isEmpty()) {
            fixed = FIXED_CHANNEL_NOT_FOUND;
        } else {
            fixed = fixTagChannels.size();
        }

        return fixed;
    }

    /**
     * 根据频道ID获取更多频道的对象
     */
    @Nullable
    private static List<ChannelRecord> getMoreChannelFromServer(List<TotalChannel> totalChannelList,
        List<DefaultChannel> userChannels) {
        List<ChannelRecord> resultList = new ArrayList<>();
        if (ListUtil.isEmpty(totalChannelList)) {
            return null;
        }
        for (TotalChannel totalChannel : totalChannelList) {
            Channel channel = (totalChannel != null) ? totalChannel.getChannel() : null;
            if (channel == null) {
                continue;
            }
            DefaultChannel item = findItem(userChannels, channel.getId());
            if (item == null) {
                // 从服务器获取更多频道
                ChannelRecord channelRecord = new ChannelRecord();
                String id = channel.getId();
                channelRecord.setChannelId(id != null ? id : "");
                resultList.add(channelRecord);
            }
        }

        return resultList;
    }

    /**
     * Three cases set a more record's order. With no list, it is new-added with the server index
     * as serial and the current time as first show. A found id keeps its list position, first show
     * when non-empty, new-added flag and city. An unknown id is new-added with serial list size
     * plus server index; for a size of 4 and index 2, serial 6.
     */
    private static void composeMoreChannelRecord(ChannelRecord record,
        @Nullable List<ChannelRecord> finalMoreChannelList, @Nullable String channelId, TotalChannel val) {
        if (record == null || val == null) {
            Logger.e(TAG, "getMoreChannelRecord record or val is null");
            return;
        }
        if (finalMoreChannelList == null || ListUtil.isEmpty(finalMoreChannelList)) {
            record.setSelected(CHANNEL_MORE);
            record.setSerialNumber(val.getIndex());
            record.setNewAdded(true);
            record.setFirstShow(String.valueOf(System.currentTimeMillis()));
            return;
        }
        ChannelRecord item = findRecordItem(finalMoreChannelList, channelId);
        if (item != null) {
            record.setSelected(CHANNEL_MORE);
            record.setSerialNumber(finalMoreChannelList.indexOf(item));
            if (!TextUtils.isEmpty(item.getFirstShow())) {
                record.setFirstShow(item.getFirstShow());
            }
            record.setNewAdded(item.isNewAdded());
            record.setCity(item.getCityChannelId(), item.getCityId(), item.getCityName(), item.getCityType());
        } else {
            record.setSelected(CHANNEL_MORE);
            record.setSerialNumber(finalMoreChannelList.size() + val.getIndex());
            record.setNewAdded(true);
            record.setFirstShow(String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * 增加 更多频道-新增频道 两天后消失
     */
    @Nullable
    private static List<ChannelRecord> cancelNewAddFlagByTime(List<ChannelRecord> channelRecordList) {
        List<ChannelRecord> channelRecordList1 = new ArrayList<>();
        if (ListUtil.isEmpty(channelRecordList)) {
            return null;
        }
        long nowTime = System.currentTimeMillis();
        for (ChannelRecord channelRecord : channelRecordList) {
            if (!channelRecord.isNewAdded()) {
                channelRecordList1.add(channelRecord);
                continue;
            }
            String firstShowStr = channelRecord.getFirstShow();
            if ((firstShowStr == null) && channelRecord.isNewAdded()) {
                channelRecord.setFirstShow(String.valueOf(System.currentTimeMillis()));
                NewsFeedDatabase.instance().channelDao().updateRecord(channelRecord);
                channelRecordList1.add(channelRecord);
                continue;
            }
            long firstShowTime = StringUtils.parseLong(firstShowStr, 0);
            if (nowTime - firstShowTime > NEW_ADD_CHANNEL_MAX_SHOW_TIME) {
                channelRecord.setNewAdded(false);
                channelRecord.setFirstShow(null);
                NewsFeedDatabase.instance().channelDao().updateRecord(channelRecord);
            }
            channelRecordList1.add(channelRecord);
        }
        return sortChannelByIsNewAdd(channelRecordList1);
    }

    @Nullable
    private static List<ChannelRecord> sortChannelByIsNewAdd(List<ChannelRecord> channelRecordList) {
        if ((channelRecordList == null) || (channelRecordList.size() == 0)) {
            return null;
        }
        Collections.sort(channelRecordList,
            (record1, record2) -> Integer.compare(record1.getSerialNumber(), record2.getSerialNumber()));
        List<ChannelRecord> resultList;
        List<ChannelRecord> addList = new ArrayList<>();
        List<ChannelRecord> leftList = new ArrayList<>();
        for (ChannelRecord record : channelRecordList) {
            if (record.isNewAdded()) {
                addList.add(record);
            } else {
                leftList.add(record);
            }
        }
        resultList = leftList;
        resultList.addAll(0, addList);
        for (int i = 0; i < resultList.size(); i++) {
            resultList.get(i).setSerialNumber(i);
        }
        return resultList;
    }

    @WorkerThread
    private static void readAllChannelName() {
        Logger.i(TAG, "read all channel name from db.");
        List<ChannelRecord> channelRecordList = NewsFeedDatabase.instance().channelDao().findAll();
        Logger.i(TAG, String.format(Locale.ENGLISH, "read %s channel info.", channelRecordList.size()));
        synchronized (CHANNEL_ID_FROM_DB_LOCK) {
            S_CHANNEL_ID_FROM_DB.clear();
            channelRecordList.forEach(channelRecord -> S_CHANNEL_ID_FROM_DB.add(channelRecord.getChannelId()));
        }
    }

    /**
     * Returns false for every id until readAllChannelName or updateChannels has filled the set.
     */
    public static boolean containsChannel(String channelID){
        synchronized (CHANNEL_ID_FROM_DB_LOCK) {
            return S_CHANNEL_ID_FROM_DB.contains(channelID);
        }
    }

    /**
     * Returns false until updateSubscribedChannel has filled the set.
     */
    public static boolean containsSelectedChannel(@NonNull String channelId){
        synchronized (CHANNEL_ID_FROM_DB_LOCK) {
            return CHANNEL_ID_SELECTED_FROM_DB.contains(channelId);
        }
    }

    /**
     * With no subscribed rows it returns early, leaving the previous id set and skipping the UI
     * SDK notification.
     */
    public static void readSubscribedChannel() {
        Logger.i(TAG, "read all subscribe channel name from db.");
        List<ChannelRecord> channelRecordList = NewsFeedDatabase.instance().channelDao().findBySelected(CHANNEL_USER);
        if ((channelRecordList == null) || ListUtil.isEmpty(channelRecordList)) {
            Logger.i(TAG, "subscribe channel is null.");
            return;
        }
        updateSubscribedChannel(channelRecordList);
    }

    /**
     * True when either preference store says the user has subscribed; this flag chooses between
     * the user's order and the server defaults in updateChannels.
     */
    public static boolean isUserSubscribered() {
        return NewsFeedPreferenceManager.getInstance().getChannelSubscribed()
            || SharePreferenceManager.getInstance().getChannelSubscribed();
    }

    /**
     * Clears the id remap and reports the first channel's language outside China. Adds server ids
     * to the server id set, which only grows. Each stored row judged the same as a server channel
     * but with another id takes the server id. That is skipped when the old id is still offered by
     * the server or a stored row already has the new id. Example: stored "a1" and server "b2",
     * both named Sports with no category codes, turns the row into b2 and remaps a1 to b2.
     */
    private static void updateLocalChannel(List<TotalChannel> totalChannelList) {
        if (totalChannelList == null) {
            Logger.w(TAG, "updateLocalChannel: totalChannelList is null.");
            return;
        }
        sChannelID.clear();
        if (!ServiceLocationManager.getInstance().isInChina() && !totalChannelList.isEmpty()) {
            reportChannelLanguage(totalChannelList.get(0));
        }
        updateTotalChannelIds(totalChannelList);
        List<ChannelRecord> localChannels = NewsFeedDatabase.instance().channelDao().findAll();
        if (localChannels == null) {
            Logger.w(TAG, "updateLocalChannel: localChannels is null.");
            return;
        }
        Logger.i(TAG, "Channels from Local is :" + localChannels.size());

        if (ListUtil.isEmpty(localChannels)) {
            Logger.i(TAG, " Local channels is empty. check preset channels.");
            return;
        }
        for (ChannelRecord localChannel : localChannels) {
            if (localChannel == null) {
                Logger.w(TAG, "localChannel is null.");
                continue;
            }
            for (TotalChannel serverChannel : totalChannelList) {
                if (serverChannel == null) {
                    Logger.w(TAG, "serverChannel is null.");
                    continue;
                }
                Channel channel = serverChannel.getChannel();
                if (channel == null) {
                    Logger.w(TAG, "channel is null.");
                    continue;
                }
                boolean isSame = isSameChannel(channel, localChannel);
                if (!isSame) {
                    continue;
                }
                String oldChannelID = localChannel.getChannelId();
                String serverChannelName = channel.getName();
                String serverChannelID = channel.getId();
                // A match with an identical id needs no rename.
                if (TextUtils.equals(oldChannelID, serverChannelID)) {
                    Logger.d(TAG, "continue check.");
                    continue;
                }
                // 判断oldChannelID是否已经存在于服务器的频道列表中，存在的话有可能是本地log数据
                boolean isOldChannelIDExist = contains(totalChannelList, oldChannelID);
                // Looks the new id up among the stored rows in memory, so a rename made earlier in
                // this loop already counts.
                boolean serverChannelIDExist = null != findRecordItem(localChannels, channel.getId());
                if (!isOldChannelIDExist && !serverChannelIDExist) {
                    String id = channel.getId();
                    localChannel.setChannelId(id != null ? id : "");
                    localChannel.setChannelName(channel.getName());
                    localChannel.setCategoryCode(channel.getCategoryCode());
                    NewsFeedDatabase.instance().channelDao().updateRecord(localChannel);
                    Logger.i(TAG, "channel id has been changed, new channel name:" + serverChannelName);
                    Logger.i(TAG, oldChannelID + ":" + serverChannelName);
                    // Caches and feed rows are moved to the new id only after the row itself is
                    // rewritten, so getNewChannelId can translate ids that other caches still
                    // hold.
                    syncCacheOnIdChanged(serverChannelID, oldChannelID);
                    NewsFeedDatabase.instance().infoFlowDao().updateChannelID(oldChannelID, serverChannelID);
                } else {
                    Logger.w(TAG,
                        "oldChannelIDExist: " + isOldChannelIDExist + " serverChannelIDExist: " + serverChannelIDExist);
                }
            }
        }
    }

    /**
     * Records the old-to-new mapping and copies a positive last refresh time and any reentrancy
     * entry to the new id; entries under the old id are left in place.
     */
    private static void syncCacheOnIdChanged(@Nullable String newChannelID, @Nullable String oldChannelID) {
        if ((newChannelID == null) || (oldChannelID == null)) {
            Logger.e(TAG, "syncCacheOnIdChanged, newChannelID is null or oldChannelID is null");
            return;
        }

        // 替换最新频道id
        sChannelID.put(oldChannelID, newChannelID);

        // 如果旧的频道id有刷新频繁度的缓存，更新最新频道id的缓存同步到最近刷新时间
        long lastRefreshTime = RefreshTimeUtils.getLastRefreshTime(oldChannelID);
        if (lastRefreshTime > 0) {
            RefreshTimeUtils.saveRefreshTime(newChannelID, lastRefreshTime);
        }

        // 替换旧的频道可重入刷新的限制
        if (sRefreshReentrantMap.containsKey(oldChannelID)) {
            sRefreshReentrantMap.put(newChannelID, sRefreshReentrantMap.get(oldChannelID));
        }
    }

    /**
     * Only the reentrancy entry is dropped; the id remap and refresh times are left as they are.
     */
    private static void syncCacheOnIdRemoved(@Nullable String channelId) {
        sRefreshReentrantMap.remove(channelId);
    }

    /**
     * Delete and insert run in one database transaction, so the rows are replaced as a single unit
     * of work.
     */
    private static void updateChannelsInTx(List<ChannelRecord> toBeSaved) {
        Logger.i(TAG, "updateChannelsInTx.");
        NewsFeedDatabase.instance().runInTransaction(() -> {
            NewsFeedDatabase.instance().channelDao().deleteAll();
            NewsFeedDatabase.instance().channelDao().addRecord(toBeSaved);
        });
    }

    /**
     * True when no stored row is in the more list.
     */
    public static boolean isMoreChannelsRecordEmpty() {
        long count = NewsFeedDatabase.instance().channelDao().countBySelected(CHANNEL_MORE);
        if (count <= 0) {
            return true;
        }
        return false;
    }

    /**
     * True when no stored row is subscribed.
     */
    public static boolean isUserChannelsRecordEmpty() {
        long count = getSubscribeNum();
        if (count <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 获取已订阅的频道数量
     */
    public static long getSubscribeNum() {
        return NewsFeedDatabase.instance().channelDao().countBySelected(CHANNEL_USER);
    }

    /**
     * The number of stored channels, subscribed and more together.
     */
    public static long getChannelsSize() {
        return NewsFeedDatabase.instance().channelDao().countAll();
    }

    /**
     * The stored channels the user has not subscribed (the "more" list).
     */
    public static List<ChannelRecord> getMoreChannels() {
        return NewsFeedDatabase.instance().channelDao().findBySelected(CHANNEL_MORE);
    }

    public static String getDefaultChannelId() {
        return DefaultChannelManager.getDefaultChannelId();
    }

    public static int getDefaultChannelPos() {
        return DefaultChannelManager.getDefaultChannelPos();
    }

    @Nullable
    public static String getChannelLanguage(@Nullable String channelID) {
        if (channelID == null) {
            Logger.w(TAG, "currentChannelId is null");
            return "";
        }
        ChannelRecord channelRecord = NewsFeedDatabase.instance().channelDao().findByChannelId(channelID);

        return channelRecord != null ? channelRecord.getChannelLanguage() : "";
    }

    /**
     * For local channels this may set the located city, with type 1, on the returned objects;
     * nothing is written back to the database here.
     */
    public static List<ChannelRecord> getUserChannelsForReport() {
        List<ChannelRecord> userChannels = NewsFeedDatabase.instance().channelDao().findBySelected(CHANNEL_USER);
        userChannels.forEach(channelRecord -> {
            if (isBusinessLocalChannel(channelRecord.getBusiness())) {
                tryUpdateLocatedCity(channelRecord);
            }
        });
        return userChannels;
    }

    /**
     * Follows one step of the remap: null gives an empty string, and an unmapped id comes back
     * unchanged. The remap lasts only until the next updateLocalChannel clears it.
     */
    public static String getNewChannelId(@Nullable String oldChannelID) {
        if (oldChannelID == null) {
            return "";
        }
        String mappedChannelId = sChannelID.get(oldChannelID);
        return !TextUtils.isEmpty(mappedChannelId) ? mappedChannelId : oldChannelID;
    }

    @Nullable
    public static String getUserChannelsForReport(List<ChannelRecord> userChannelList) {
        List<Object> channelList = new ArrayList<>();
        if (ListUtil.isEmpty(userChannelList)) {
            Logger.d(TAG, "userChannelList is null");
            return null;
        }
        int index = 1;
        for (ChannelRecord channelRecord : userChannelList) {
            if (channelRecord == null) {
                continue;
            }
            String channelId = channelRecord.getChannelId();
            String channelName = channelRecord.getChannelName();
            boolean isLocked = channelRecord.isLocked();
            if (!(TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelName))) {
                channelList.add(new MetricsDataModel.ColumnData(channelId, channelName, index, isLocked).toMap());
                index++;
            }
        }
        return GsonUtils.instance().toJson(channelList);
    }

    /**
     * Returns the located city id only when it replaced the record's city; otherwise an empty
     * string. It gives up for non-local channels, manually chosen cities, no located city, an
     * empty or unchanged city id, or an empty city name. The new city, type 1, is set on the
     * object only.
     */
    public static String tryUpdateLocatedCity(@NonNull ChannelRecord channelRecord) {
        if (!isBusinessLocalChannel(channelRecord.getBusiness())) {
            return "";
        }
        // 2: 手动订阅的城市
        if (channelRecord.getCityType() == 2) {
            Logger.i(TAG, "tryUpdateLocatedCity SUBSCRIBE_TYPE_MANUALLY");
            return "";
        }

        String channelId = channelRecord.getChannelId();
        LocationCity locationCity = LocalCityManager.instance().getCurrentCityByChannelId(channelId);
        if (locationCity == null) {
            Logger.i(TAG, "locationCity == null");
            return "";
        }
        String locatedCityId = locationCity.getCityId();
        if (StringUtils.isEmpty(locatedCityId)) {
            Logger.i(TAG, "tryUpdateLocatedCity locatedCityId is empty, channelId:" + channelId + ":"
                + channelRecord.getCityId());
            return "";
        } else if (StringUtils.equal(channelRecord.getCityId(), locatedCityId)) {
            Logger.i(TAG, "tryUpdateLocatedCity locatedCityId is current, channelId:" + channelId + ":"
                + channelRecord.getCityId());
            return "";
        }
        String locatedCityName = LocalCityManager.instance().getCurrentCityNameByChannelId(channelId);
        if ((locatedCityName == null) || StringUtils.isEmpty(locatedCityName)) {
            Logger.i(TAG, "tryUpdateLocatedCity locatedCityName is empty, channelId:" + channelId + ":"
                + channelRecord.getCityId());
            return "";
        }
        // 1: 自动定位的城市
        channelRecord.setCity(locationCity.getCityChannelId(), locatedCityId, locatedCityName, 1);
        Logger.i(TAG, "checkAndSetLocatedCity subscribeCity SUBSCRIBE_TYPE_AUTOMATIC " + channelId + ":"
            + channelRecord.getCityId() + ":" + channelRecord.getCityName());
        return locatedCityId;
    }

    /**
     * Saves the subscription through CityManager on the database executor, so true is returned
     * before that write completes.
     */
    public static boolean checkAndSetLocatedCity(@NonNull ChannelRecord channelRecord) {
        String locatedCityId = tryUpdateLocatedCity(channelRecord);
        if (StringUtils.isEmpty(locatedCityId)) {
            return false;
        }

        FeedsKitExecutors.instance().db().submit(() -> {
            CityManager.instance().subscribeCity(channelRecord.getChannelId(), locatedCityId, 1);
        });

        Logger.i(TAG, "checkAndSetLocatedCity " + channelRecord.getChannelId() + " cityId:" + channelRecord.getCityId()
            + " cityName:" + channelRecord.getCityName());
        return true;
    }

    public static boolean isBusinessLocalChannel(@Nullable String channelType) {
        return StringUtils.equal(channelType, BUSINESS_LOCAL);
    }

    public static boolean isVideoChannel(@Nullable String channelType) {
        return StringUtils.equal(channelType, BUSINESS_VIDEO);
    }

    /**
     * Only marks an existing entry finished, with action 101; an empty id or a channel without an
     * entry is ignored.
     */
    public static void clearReentrant(final String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }

        if (sRefreshReentrantMap.containsKey(channelId)) {
            Logger.d(TAG, "clearReentrant");
            sRefreshReentrantMap.put(channelId, new Pair<>(true, 101));
        }
    }

    /**
     * Returns true and records (running, action) when the channel has no entry, a null entry or a
     * finished one; returns false while a refresh is running. The check and the put are separate
     * steps, so callers are expected on the UI thread only.
     */
    @UiThread
    public static boolean tryReentrantRefresh(@NonNull final String channelId, int action) {
        if (!sRefreshReentrantMap.containsKey(channelId)) {
            sRefreshReentrantMap.put(channelId, new Pair<>(false, action));
            return true;
        }

        Pair<Boolean, Integer> pair = sRefreshReentrantMap.get(channelId);
        if ((pair == null) || SafeUnbox.unbox(pair.first)) {
            sRefreshReentrantMap.put(channelId, new Pair<>(false, action));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the last stored action even when that refresh has finished, and 101 when the channel
     * has no entry.
     */
    public static int getRunningRefreshAction(@NonNull final String channelId) {
        Pair<Boolean, Integer> pair = sRefreshReentrantMap.get(channelId);
        if (pair == null) {
            return 101;
        }
        return pair.second;
    }

    public static void updateChannelRecord(ChannelRecord channelRecord) {
        NewsFeedDatabase.instance().channelDao().updateRecord(channelRecord);
    }

    public static void updateChannelRecord(List<ChannelRecord> channels) {
        NewsFeedDatabase.instance().channelDao().updateRecord(channels);
    }

    
    /**
     * Fills both id sets from the database when the SDK start event arrives, so containsChannel
     * and containsSelectedChannel can answer before any server update.
     */
    public static class SdkInitHandler extends Flow implements Dispatcher.Handler {

        @Override
        public void handleEvent(int eventId, Object args) {
            Logger.i(TAG, "handleEvent for: " + eventId);
            // 3000: SDK 初始化事件
            if (eventId != 3000) {
                Logger.e(TAG, "Unsupported event!");
                return;
            }
            readAllChannelName();
            readSubscribedChannel();
        }

        @Override
        public void register(Dispatcher eventRegister) {
            // Registers for the start event only, so handleEvent should only see that id.
            eventRegister.register(3000, this);
        }
    }

    /**
     * Post log about channel language.
     */
    private static void reportChannelLanguage(TotalChannel localChannel) {
        if (localChannel == null) {
            Logger.w(TAG, "reportChannelLanguage but totalChannel is null.");
            return;
        }
        Channel channel = localChannel.getChannel();
        if (channel == null) {
            Logger.w(TAG, "reportChannelLanguage but channel is null.");
            return;
        }
        NewsCylaVel.instance()
            .doReport(377, new MetricsDataModel.InfoFlowLanguageData(channel.getLanguage()));
    }

    /**
     * Replaces the subscribed id set under the shared lock, then asks the UI SDK to update its
     * default page configuration after the lock is released.
     */
    public static void updateSubscribedChannel(@NonNull List<ChannelRecord> channelRecordList) {
        Logger.i(TAG, "update subscribed channel. channel list size is " + channelRecordList.size());
        synchronized (CHANNEL_ID_FROM_DB_LOCK) {
            CHANNEL_ID_SELECTED_FROM_DB.clear();
            channelRecordList.forEach(channelRecord -> CHANNEL_ID_SELECTED_FROM_DB.add(channelRecord.getChannelId()));
        }
        NewsFeedUiSDK.getNewsFeedUiSDK().defaultPageCfgUpdate();

    }

    @WorkerThread
    public static boolean isSubscribedChannelFromDb(@NonNull String channelId){
        ChannelRecord channelRecord = getChannelRecord(channelId);
        if (channelRecord == null) {
            Logger.e(TAG, "channelRecord is null");
            return false;
        }

        return channelRecord.getSelected() == CHANNEL_USER;
    }

    /**
     * Copies refresh counters, leave time and city from the first old record with the same id;
     * without a match the record keeps its server-only values.
     */
    private static void copyFromOldRecord(@NonNull ChannelRecord channelRecord,
        List<ChannelRecord> oldChannelRecordList) {
        if (ListUtil.isEmpty(oldChannelRecordList)) {
            return;
        }
        for (ChannelRecord oldChannelRecord : oldChannelRecordList) {
            if (oldChannelRecord == null) {
                continue;
            }
            if (!StringUtils.equals(channelRecord.getChannelId(), oldChannelRecord.getChannelId())) {
                continue;
            }
            channelRecord.setRefreshTimes(oldChannelRecord.getRefreshTimes());
            channelRecord.setLastRefreshTime(oldChannelRecord.getLastRefreshTime());
            channelRecord.setLeaveTime(oldChannelRecord.getLeaveTime());
            channelRecord.setCity(oldChannelRecord.getCityChannelId(), oldChannelRecord.getCityId(),
                oldChannelRecord.getCityName(), oldChannelRecord.getCityType());
            break;
        }
    }

    /**
     * Adds server ids to the set without removing old ones and skips null or empty entries; the
     * class lock keeps checkChannelIfExist from filling the set at the same time.
     */
    private static void updateTotalChannelIds(@NonNull final List<TotalChannel> serverChannelList) {
        synchronized (ChannelManage.class) {
            for (TotalChannel serverChannel : serverChannelList) {
                if (serverChannel == null) {
                    Logger.w(TAG, "serverChannel is null");
                    continue;
                }
                Channel channel = serverChannel.getChannel();
                if (channel == null) {
                    Logger.w(TAG, "channel is null");
                    continue;
                }
                String channelID = channel.getId();
                if (StringUtils.isEmpty(channelID)) {
                    Logger.w(TAG, "channel is empty");
                    continue;
                }
                sTotalChannelIds.add(channelID);
            }
        }
    }

    @WorkerThread
    public static void updateLocalChannel(@NonNull DLLocalChannel dlLocalChannel) {
        if (dlLocalChannel.getLocalChannelList() == null) {
            Logger.w(TAG, "localChannelList is null");
            return;
        }
        CityManager.instance().updateCities(dlLocalChannel.getLocalChannelList());
    }
}
