/*
 * Keeps the browser's current hbid, a small per-account cache of hbid records keyed mainly by the
 * SHA-256 of the user id, and copies of both in the "hbid" preferences file. Construction runs
 * one-time format upgrades; after that, account switches arrive through notifyUserIdChange, reads
 * go through getHbIdData, which may regenerate the id once personalized content has been
 * restricted long enough, and updateHbIdState starts cloud requests whose result returns through
 * the delegate listener into updateHbIdStatus. A record is temporary while the request delegate
 * still wants data and formal otherwise, and becoming formal destroys the delegate. Records saved
 * through saveHbIdData are pushed to listeners, and several changes are reported as metrics events
 * 672 to 674.
 */
package com.huawei.browser.hbid;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import account.hbid.HbIdMapping;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.AccountUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.persistance.BaseSpManager;
import com.huawei.hicloud.secure.SafeRandom;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

/**
 * 管理 HbId 数据
 */
public class HbIdManager {
    private static final String TAG = "HbIdManager";
    /**
     * Cap on cached accounts; LruJsonMap drops the oldest-written entry once a fourth is added.
     */
    private static final int MAX_CACHE_ENTRIES = 3;
    /**
     * Default, off marker and upper limit used when parsing the reset-hours config; a configured
     * -1 turns automatic regeneration off.
     */
    private static final int DEFAULT_RESET_HOURS = 24;
    private static final int INVALID_RESET_HOURS = -1;
    private static final int MAX_RESET_HOURS = 120;
    /**
     * Example: the default 24 hours becomes 86,400,000 ms in the elapsed-time check of
     * shouldUpdateHbId.
     */
    private static final long MILLIS_PER_HOUR = 3600L * 1000L;
    public static final String STATE_TEMPORARY = "1";
    public static final String HBID_ALIAS_KEY = "huawei_browser_hbid_alias";
    private static final String GUEST_ACCOUNT_ID = "guest";
    private static final String STATE_FORMAL = "0";
    /**
     * Preference keys: KEY_LAST holds the current record as JSON, KEY_CACHE the account map,
     * KEY_DISABLE_TAG the time personalization was restricted, or 0 when it is not.
     */
    private static final String KEY_LAST = "last";
    private static final String KEY_CACHE = "cache";
    private static final String KEY_DISABLE_TAG = "disableTag";
    /**
     * Read from the browser self-config cache, not from the hbid preferences.
     */
    private static final String KEY_RESET_HOURS = "HBIDResetTimeWhenSwitchOff";
    /**
     * Upgrade flags stored as booleans; once a flag is true its handler in buildUpgradeHandlers
     * never runs again.
     */
    private static final String KEY_CONTAIN_DISABLE_TAG = "contain_disable_tag";
    private static final String KEY_CONTAIN_HBID_STATE_TAG = "contain_hbid_state_tag";
    private static final String KEY_CONTAIN_HBID_HASH = "contain_hbid_hash";
    private static final HbIdManager INSTANCE = new HbIdManager();
    /**
     * Monitor held by the public entry points around reads and writes of the current record, the
     * cache and userIdHash.
     */
    private final Object lock = new Object();
    /**
     * Weakly consistent queue, so listeners can be added while notifyListeners is iterating.
     */
    private final @NonNull ConcurrentLinkedQueue<Listener> listeners = new ConcurrentLinkedQueue<>();
    /**
     * In-memory account map, written to KEY_CACHE after every cacheHbIdData.
     */
    private final @NonNull HbIdCache cache = new HbIdCache();
    private final @NonNull BaseSpManager spManager;
    private final @NonNull HbIdRequestDelegate requestDelegate;
    /**
     * Last record saved or loaded; volatile so a reader outside the lock still sees the newest
     * reference.
     */
    private volatile @Nullable HbIdData currentHbIdData;
    /**
     * SHA-256 of the id last passed to notifyUserIdChange; used as the cache key and to match
     * cloud mappings.
     */
    private @Nullable String userIdHash;
    /**
     * Serialized cache taken just before a cloud request or regeneration, sent as the before side
     * of event 672.
     */
    private @Nullable String cacheSnapshot;

    /**
     * The listener is registered before upgrades run, because the state upgrade turns requesting
     * off and registration only happens while requesting is on; the disable tag is synced last.
     */
    private HbIdManager() {
        spManager = new BaseSpManager(AppContextHolder.getAppContext(), "hbid");
        requestDelegate = HbIdRequestManager.getInstance();
        registerDataChangeListener();
        checkAndDoUpgrade();
        initPersonalizedState();
    }

    /**
     * 获取单例对象
     *
     * @return HbIdManager 单例对象
     */
    public static HbIdManager getInstance() {
        return INSTANCE;
    }

    /**
     * 检测升级并处理
     */
    private void checkAndDoUpgrade() {
        // Walks the handlers in insertion order and marks each pending tag done before its handler
        // runs. Old data is read once, in the format of the first pending tag: plain id strings if
        // the disable-tag upgrade is still pending, JSON records otherwise. Later handlers work on
        // those same objects, and the result is written back once at the end. Example: with only
        // the hash flag unset, the JSON records are loaded and just their hashes are recomputed.
        Logger.infoLog(TAG, "checkAndDoUpgrade");
        HbIdData last = null;
        HbIdCache cache = null;
        for (Map.Entry<String, Consumer<HbIdData>> entry : buildUpgradeHandlers().entrySet()) {
            if (entry == null) {
                continue;
            }
            String upgradeTag = entry.getKey();
            Consumer<HbIdData> consumer = entry.getValue();
            if ((upgradeTag == null) || StringUtils.isEmpty(upgradeTag) || (consumer == null)) {
                continue;
            }
            // 如果已经升级过，就跳过
            if (spManager.getBoolean(upgradeTag, false)) {
                continue;
            }
            // 标记为已升级
            spManager.putBoolean(upgradeTag, true);
            // 旧数据只读取一次
            if ((last == null) && (cache == null)) {
                last = loadLastHbIdData(upgradeTag);
                cache = loadCacheMap(upgradeTag);
            }
            // 开始升级 >>>
            Logger.infoLog(TAG, "do upgrade, tag=" + upgradeTag);
            upgradeLastHbId(last, consumer);
            upgradeCachedHbIds(cache, consumer);
            // <<< 升级结束
        }
        // 回写到磁盘
        if ((last != null) && !StringUtils.isEmpty(last.getHbId())) {
            spManager.putString(KEY_LAST, last.toJsonString());
        }
        if ((cache != null) && (cache.size() > 0)) {
            spManager.putString(KEY_CACHE, cache.toJson());
        }
    }

    /**
     * 对上次保存的 hbid 执行升级处理
     */
    private void upgradeLastHbId(@Nullable HbIdData last, @NonNull Consumer<HbIdData> consumer) {
        if ((last != null) && !StringUtils.isEmpty(last.getHbId())) {
            Logger.infoLog(TAG, "last HBID upgraded");
            consumer.accept(last);
        }
    }

    /**
     * 对缓存中的 hbid 执行升级处理
     */
    private void upgradeCachedHbIds(@Nullable HbIdCache cache, @NonNull Consumer<HbIdData> consumer) {
        // 升级cache map中的元素
        if ((cache != null) && (cache.size() > 0)) {
            // Entries with a null record or an empty id are skipped; the rest are changed in
            // place, so the caller's write-back stores the upgraded values.
            for (Map.Entry<String, HbIdData> entry : cache.entrySet()) {
                String userIdEncoded = entry.getKey();
                HbIdData hbIdData = entry.getValue();
                if ((hbIdData == null) || StringUtils.isEmpty(hbIdData.getHbId())) {
                    continue;
                }
                Logger.infoLog(TAG, "cached HBID upgraded");
                consumer.accept(hbIdData);
                // 当前帐号的 hbid 升级后通知监听者
                if (StringUtils.equal(userIdHash, userIdEncoded)) {
                    notifyListeners(hbIdData);
                }
            }
        }
    }

    /**
     * 升级处理：把 hbid 状态置为正式，并停止请求 hbid 数据
     */
    private void resetState(final HbIdData hbIdData) {
        // State upgrade handler: marks the record formal and turns cloud requests off, and
        // onStateChanged then destroys the delegate; it runs for the last record and for each
        // cached one.
        hbIdData.setState(STATE_FORMAL);
        requestDelegate.setShouldRequestHbIdData(false);
        onStateChanged(STATE_FORMAL);
    }

    /**
     * 升级处理：把 updateTag 置为 0
     */
    private static void resetUpdateTag(final HbIdData hbIdData) {
        // With tag 0, shouldUpdateHbId compares the stored disable timestamp against 0, so while
        // personalization is restricted the record can be regenerated once the reset time has
        // passed.
        hbIdData.setUpdateTag(0L);
    }

    private static void refreshHash(final HbIdData hbIdData) {
        // Rebuilds the hash from the id, for records whose stored JSON has no hash or an outdated
        // one.
        hbIdData.setHash(HbIdData.computeHash(hbIdData.getHbId()));
    }

    /**
     * 返回升级对应正确处理方式
     *
     * @return LinkedHashMap
     */
    private @NonNull Map<String, Consumer<HbIdData>> buildUpgradeHandlers() {
        // Order is kept by LinkedHashMap: the disable-tag upgrade comes first because only it
        // reads the plain-string format, then state, then hash.
        Map<String, Consumer<HbIdData>> handlers = new LinkedHashMap<>();
        handlers.put(KEY_CONTAIN_DISABLE_TAG, HbIdManager::resetUpdateTag);
        handlers.put(KEY_CONTAIN_HBID_STATE_TAG, this::resetState);
        handlers.put(KEY_CONTAIN_HBID_HASH, HbIdManager::refreshHash);
        return handlers;
    }

    private @Nullable HbIdData loadLastHbIdData(@NonNull String upgradeTag) {
        String ori = spManager.getString(KEY_LAST, null);
        // 只有 disableTag 升级时，旧数据是纯文本的 hbid
        if (!KEY_CONTAIN_DISABLE_TAG.equals(upgradeTag)) {
            try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
                return HbIdData.fromJson(ori);
            }
        }
        else {
            // Plain-string format: the stored value is the bare id, wrapped with tag 0 and formal
            // state, and the constructor fills the hash.
            if ((ori != null) && !StringUtils.isEmpty(ori)) {
                // 有效的hbid，disableTag补填为0
                return new HbIdData(ori, 0L, STATE_FORMAL);
            }
            return null;
        }
    }

    private @Nullable HbIdCache loadCacheMap(@NonNull String upgradeTag) {
        // Same split as loadLastHbIdData, applied to KEY_CACHE; the plain format returns null when
        // the old map is missing or empty.
        String ori = spManager.getString(KEY_CACHE, null);
        // 只有 disableTag 升级时，旧的cache只存了hbid
        if (!KEY_CONTAIN_DISABLE_TAG.equals(upgradeTag)) {
            return HbIdCache.fromJson(ori);
        }
        else {
            // 把原来只存了hbid的旧版cache读出来
            LinkedHashMap<String, String> oriCache = HbIdStringCache.fromJson(ori);
            if ((oriCache == null) || (oriCache.size() <= 0)) {
                return null;
            }
            // 读取出来的只有hbid，转换为HbIdData
            HbIdCache cache = new HbIdCache();
            for (Map.Entry<String, String> entry : oriCache.entrySet()) {
                String userIdEncoded = entry.getKey();
                // 有效的hbid，disableTag补填为0
                HbIdData hbIdData = new HbIdData(entry.getValue(), 0L, STATE_FORMAL);
                cache.put(userIdEncoded, hbIdData);
            }
            return cache;
        }
    }

    private int cacheSize() {
        return this.cache.size();
    }

    /**
     * 从云端返回的 HbIdMapping 列表中查找当前帐号对应的 hbId
     *
     * @param hbIdMapList 云端返回的 HbIdMapping 列表
     * @return hbId
     */
    private @Nullable String matchHbIdFromMaps(final @Nullable List<HbIdMapping> hbIdMapList) {
        // A null list, no match, or a match whose hbid is null all give null, since Optional.map
        // turns a null result into empty.
        return Optional.ofNullable(hbIdMapList)
                .flatMap(this::findMatchingMap)
                .map(HbIdMapping::getHbid)
                .orElse(null);
    }

    private Optional<HbIdMapping> findMatchingMap(List<HbIdMapping> idMap) {
        // Only the first mapping whose hashed account id matches is used.
        return idMap.stream().filter(this::matchesUserHash).findFirst();
    }

    private boolean matchesUserHash(@Nullable HbIdMapping hbIdMap) {
        if (hbIdMap == null) {
            return false;
        }
        // The account id is hashed with the same SHA-256 used for userIdHash so the two can be
        // compared; null entries never match.
        String hbIdAccountHash = StringUtils.getSHA256String(hbIdMap.getAccountId());
        return StringUtils.equals(hbIdAccountHash, this.userIdHash);
    }

    private boolean shouldUpdateHbId(long hbIdTag, long serverTag) {
        // 未关闭个性化推荐时无需更新
        if (!BrowserPreferenceManager.getInstance().isRestrictPersonalizedContent()) {
            Logger.debugLog(TAG, "no need update hbid by location or personalized disabled.");
            return false;
        }
        // 智能推荐开关没有变更
        if (hbIdTag == serverTag) {
            Logger.debugLog(TAG, "updateTag same as disableTag, no need update hbid.");
            return false;
        }
        String resetTimeHours = BrowserSelfCfgCache.getInstance().getValue(KEY_RESET_HOURS);
        Logger.infoLog(TAG, "hbid reset time: " + resetTimeHours);
        // Config string parsed with 24 as the default and -1 and 120 as the limits.
        int hours = StringUtils.parseInt(resetTimeHours, DEFAULT_RESET_HOURS, INVALID_RESET_HOURS, MAX_RESET_HOURS);
        // -1 表示不自动重置
        if (hours == INVALID_RESET_HOURS) {
            Logger.debugLog(TAG, "hbid reset time is -1, no need update.");
            return false;
        }
        // 开关变更时间距今未超过配置的时长
        if ((System.currentTimeMillis() - hbIdTag) < (hours * MILLIS_PER_HOUR)) {
            Logger.debugLog(TAG, "hbid reset time less than cfg time, no need update.");
            return false;
        }
        Logger.infoLog(TAG, "need update hbid.");
        return true;
    }

    /**
     * 上报 hbid 状态校准事件
     */
    private void reportStateChange(@NonNull String scene) {
        Logger.infoLog(TAG, "reportHbIdStateChange");
        // Event 672 pairs the snapshot from before the change, or an empty string if none was
        // taken, with the cache as it is now, including the current record.
        EventReporter.getInstance().reportEvent(672,
                new HbIdReports.HbIdCalibrationReport(BrowserTextUtils.nullToEmpty(cacheSnapshot), serializeCache(),
                        scene));
    }

    private @Nullable String serializeCache() {
        // 复制缓存，并加入当前帐号的 hbid
        HbIdCache currentAndOldHbIdCache = new HbIdCache();
        currentAndOldHbIdCache.putAll(this.cache);
        if (currentHbIdData != null) {
            currentAndOldHbIdCache.put(getCurrentAccountId(), currentHbIdData);
        }
        return currentAndOldHbIdCache.toJson();
    }

    /**
     * 上报 hbid 更新事件
     *
     */
    private void reportHbIdUpgrade(String accountId, String oldHbId, String newHbId) {
        // Event 673 carries the raw account id with the replaced id and the new one.
        EventReporter.getInstance()
                .reportEvent(673,
                        new HbIdReports.HbIdUpgradeReport(accountId, oldHbId, newHbId));
    }

    /**
     * 上报帐号变更时新生成的 hbid
     */
    private void reportUserChange(String hbId) {
        Logger.infoLog(TAG, "reportUserChange");
        // Event 674 with formal state; sent only from handleCloudNotMatched after a new formal id
        // is generated for a non-empty user hash.
        EventReporter.getInstance()
                .reportEvent(674,
                        new HbIdReports.HbIdStateReport(getCurrentAccountId(), hbId, STATE_FORMAL));
    }

    private void initPersonalizedState() {
        // Brings the stored disable timestamp in line with the current preference before any id is
        // read.
        syncDisableTag(BrowserPreferenceManager.getInstance().isRestrictPersonalizedContent());
    }

    /**
     * 智能推荐开关变更后，保存时间戳。
     */
    private void syncDisableTag(boolean disablePersonalized) {
        // disableTag默认会是 0
        long disableTag = spManager.getLong(KEY_DISABLE_TAG, 0L);
        // 用户选择禁用：0状态表示时间戳都没记录，那么要记录一个
        if (disablePersonalized && (disableTag == 0L)) {
            Logger.infoLog(TAG, "disable Personalized, set disable tag to timestamp.");
            spManager.putLong(KEY_DISABLE_TAG, System.currentTimeMillis());
        }
        // 用户选择开启：非0状态表示已经记录过时间戳，那么要清除掉
        else if (!disablePersonalized && (disableTag != 0L)) {
            Logger.infoLog(TAG, "enable Personalized, set disable tag to 0.");
            spManager.putLong(KEY_DISABLE_TAG, 0L);
        }
    }

    /**
     * 更新 HbId 实体对象,记录 HbId 有效性
     *
     * @param responseState 请求的响应码
     * @param hbIdMapList 云端返回的 HbIdMapping 列表
     * @param hbid 云端返回的 hbid
     */
    private void updateHbIdStatus(int responseState, @Nullable List<HbIdMapping> hbIdMapList,
        @Nullable String hbid) {
        // Delegate callback wired in registerDataChangeListener. The id comes first from the
        // mapping that matches the current user hash, then from the hbid argument, then from a new
        // random id. It is saved as formal under the current hash, which also destroys the
        // delegate.
        Logger.infoLog(TAG, "updateHbIdStatus");
        String hbIdFromCloud = matchHbIdFromMaps(hbIdMapList);
        String resultUid;
        if ((hbIdFromCloud != null) && !StringUtils.isEmpty(hbIdFromCloud)) {
            resultUid = hbIdFromCloud;
        }
        else {
            Logger.infoLog(TAG, "get matched hbId from cloud HbIdMap failed");
            if ((hbid != null) && !StringUtils.isEmpty(hbid)) {
                resultUid = hbid;
                Logger.infoLog(TAG, "use hbIdFromCloud");
            }
            else {
                resultUid = generateHbId();
            }
        }
        // 保存获取到的hbid
        String currentUserHash = userIdHash;
        HbIdData hbIdData = new HbIdData(resultUid, getDisableTag(), STATE_FORMAL);
        saveHbIdData(currentUserHash, hbIdData);
        // 清除旧的缓存
        cache.clear();
        spManager.remove(KEY_CACHE);
        String calibrationScene = mapResponseState(responseState);
        // Only response states 1 to 3 map to a scene; any other value gives an empty string and no
        // report.
        if (!StringUtils.isEmpty(calibrationScene)) {
            reportStateChange(calibrationScene);
        }
    }

    private String mapResponseState(int responseState) {
        switch (responseState) {
            case 1:
                return HbIdReports.SCENE_CLOUD_MATCHED;
            case 2:
                return HbIdReports.SCENE_CLOUD_FALLBACK;
            case 3:
                return HbIdReports.SCENE_CLOUD_EXPIRED;
            default:
                return "";
        }
    }

    private long getDisableTag() {
        // Update tag for new records: the stored disable timestamp while restricted, else 0. A
        // record tagged this way is not regenerated until the timestamp changes.
        return BrowserPreferenceManager.getInstance().isRestrictPersonalizedContent()
                ? spManager.getLong(KEY_DISABLE_TAG, 0L)
                : 0L;
    }

    /**
     * 当前的状态是正式hbid还是临时hbid
     *
     * @return 状态标志，正式为0，临时为1
     */
    private String getHbIdState() {
        synchronized (lock) {
            HbIdData idData = currentHbIdData;
            // A missing or empty current record counts as temporary, so updateHbIdState still
            // tries the cloud.
            if ((idData == null) || TextUtils.isEmpty(idData.getHbId())) {
                Logger.errorLog(TAG, "hbIdData is null");
                return STATE_TEMPORARY;
            }
            return idData.getState();
        }
    }

    private @NonNull String getCurrentAccountId() {
        String userId = AccountUtil.getHwUserId();
        // Raw account id used in reports and the serialized cache; "guest" when there is no
        // signed-in user.
        return ((userId == null) || StringUtils.isEmpty(userId)) ? GUEST_ACCOUNT_ID : userId;
    }

    private @Nullable HbIdData findHbIdData(@NonNull String userid) {
        // The entry under userIdHash is tried first; only if it is missing or has an empty id is
        // the given userid used as the key, unchanged.
        HbIdData idData = this.cache.get(this.userIdHash);
        if ((idData != null) && StringUtils.isNotEmpty(idData.getHbId())) {
            Logger.debugLog(TAG, "get hbid from encryptedUid success.");
        }
        else {
            Logger.debugLog(TAG, "hbid from encryptedUid uid is not exit.");
            idData = cache.getOrDefault(userid, null);
        }
        return idData;
    }

    /**
     * 帐号变更时调用：重新绑定hbid
     *
     * @param userId userId
     */
    public void notifyUserIdChange(@Nullable String userId) {
        synchronized (lock) {
            Logger.infoLog(TAG, "enter notifyUserIdChange");
            // The hash is updated before the branch, so a signed-out call also changes the cache
            // key used later; with no id, only the state of the current record is refreshed and
            // nothing is rebound.
            this.userIdHash = StringUtils.getSHA256String(userId);
            if ((null == userId) || StringUtils.isEmpty(userId)) {
                updateStateFromPersonalization(currentHbIdData);
                return;
            }
            onUserChange(userId);
        }
    }

    /**
     * 根据各种条件获取hbId
     *
     */
    private synchronized void onUserChange(final @NonNull String userId) {
        Logger.infoLog(TAG, "onUserChange");
        // Binding order: a cloud mapping for the new user wins; with an empty cache the current
        // record is adopted for this user; otherwise handleCloudNotMatched reuses a cached record
        // or creates one.
        String hbIDFromCloud = matchHbIdFromMaps(requestDelegate.getIdMapList());
        if ((hbIDFromCloud != null) && !StringUtils.isEmpty(hbIDFromCloud)) {
            Logger.infoLog(TAG, "get matched hbId from cloud success");
            String currentUserHash = userIdHash;
            HbIdData hbIdData = new HbIdData(hbIDFromCloud, getDisableTag(), STATE_FORMAL);
            saveHbIdData(currentUserHash, hbIdData);
            return;
        }
        if (cacheSize() == 0) {
            // cache表为空时，使用当前的currentHbIdData，并缓存到cache表里
            updateStateFromPersonalization(currentHbIdData);
            // With a null current record, saveHbIdData only logs and nothing is cached.
            saveHbIdData(this.userIdHash, currentHbIdData);
        }
        else {
            handleCloudNotMatched(userId);
        }
    }

    /**
     * 根据是否需要请求 hbid 数据，更新 hbId 的状态标识
     *
     * @param hbIdData HbId 实体对象
     */
    private void updateStateFromPersonalization(final @Nullable HbIdData hbIdData) {
        if ((hbIdData == null) || StringUtils.isEmpty(hbIdData.getHbId())) {
            Logger.infoLog(TAG, "id is null. failed to change HbId status");
            return;
        }
        // Temporary while the delegate still wants cloud data, formal otherwise; onStateChanged
        // runs only when the state actually changes.
        String notMatchedState = isRequestingHbIdData() ? STATE_TEMPORARY : STATE_FORMAL;
        if (StringUtils.equal(hbIdData.getState(), notMatchedState)) {
            Logger.infoLog(TAG, "hbId state dose not change.");
            return;
        }
        hbIdData.setState(notMatchedState);
        onStateChanged(notMatchedState);
    }

    private void onStateChanged(final @NonNull String state) {
        // Called on every save, so any formal record, new or re-saved, destroys the delegate.
        if (StringUtils.equals(STATE_FORMAL, state)) {
            destroyRequestDelegate();
        }
    }

    private void handleCloudNotMatched(@NonNull String userIdEncoded) {
        Logger.infoLog(TAG, "handlerHbIdWhenCloudNotMatched");
        // userIdEncoded is the raw id passed on from onUserChange, used only as the fallback key
        // in findHbIdData.
        HbIdData hbId = findHbIdData(userIdEncoded);
        // 当hbId对象为null时，创建一个hbId对象
        if ((hbId != null) && (hbId.getHbId() != null)) {
            // The state is recomputed first, then the record is re-saved under the current hash,
            // which moves it to the newest cache slot.
            hbId.setState(isRequestingHbIdData() ? STATE_TEMPORARY : STATE_FORMAL);
            saveHbIdData(userIdHash, hbId);
            Logger.debugLog(TAG, " hbid is not null.");
        }
        else {
            HbIdData hbidData = generateAndSaveHbId(this.userIdHash);
            // Report 674 only for a non-empty user hash and a formal new id.
            if (!TextUtils.isEmpty(this.userIdHash) && StringUtils.equal(STATE_FORMAL, hbidData.getState())) {
                reportUserChange(hbidData.getHbId());
            }
            Logger.debugLog(TAG, " hbid is null, will generate a new hbid for this user.");
        }
    }

    /**
     * 重置 hbid：清空缓存并生成新的 hbid
     */
    public @NonNull HbIdData resetHbId() {
        synchronized (lock) {
            Logger.infoLog(TAG, "enter reset");
            // Memory and both preference keys are cleared before generating, so the new record
            // becomes KEY_LAST and, when a user hash is set, the only cache entry.
            currentHbIdData = null;
            cache.clear();
            spManager.remove(KEY_LAST);
            spManager.remove(KEY_CACHE);
            return generateAndSaveHbId(this.userIdHash);
        }
    }

    /**
     * 设置智能推荐开关状态。
     *
     * @param disabled 是否关闭智能推荐
     */
    public void setPersonalizedDisabled(boolean disabled) {
        // Only stores or clears the timestamp; the id itself changes later, when getHbIdData finds
        // the reset time has passed.
        syncDisableTag(disabled);
    }

    /**
     * 尝试将本地hbid状态更新为正式
     */
    public synchronized void updateHbIdState() {
        Logger.infoLog(TAG, "updateHbIdState");
        // A cloud request starts only when the device is online, the current state is temporary
        // and ServiceLocationManager allows notification push.
        if (!NetworkUtils.isNetWorkConnected(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "network is not connected.");
            return;
        }
        // 当前是正式的hbid状态，不用做hbid状态更新等操作；temp的才需要更新
        if (StringUtils.equal(STATE_FORMAL, getHbIdState())) {
            Logger.infoLog(TAG, "hbId status is formal");
            return;
        }
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.infoLog(TAG, "oversea is not support.");
            return;
        }
        synchronized (lock) {
            // The snapshot is taken before the request so that updateHbIdStatus can report the
            // before and after of event 672.
            cacheSnapshot = serializeCache();
        }
        requestDelegate.requestHbId();
    }

    /**
     * 获取当前的hbid
     *
     * @return hbid
     */
    public String getHbId() {
        return getHbIdData().getHbId();
    }

    /**
     * 获取当前的hbid数据
     *
     * @return hbid数据
     */
    public @NonNull HbIdData getHbIdData() {
        synchronized (lock) {
            HbIdData idData = currentHbIdData;
            // Falls back to preferences when memory holds nothing usable, then may regenerate;
            // this runs under the lock even though it can write preferences and notify listeners.
            if ((idData == null) || StringUtils.isEmpty(idData.getHbId())) {
                idData = loadCachedHbIdData();
            }
            return refreshHbIdIfNeeded(idData);
        }
    }

    private @NonNull HbIdData refreshHbIdIfNeeded(@NonNull final HbIdData hbIdData) {
        // Once regeneration is due, cloud requests are turned off and the delegate cache cleared
        // before the snapshot is taken. A record not among the cached values triggers a full reset
        // with events 672 and 673. Otherwise only the matching cache entry and KEY_LAST are
        // replaced, 673 is sent, 672 only if the old record was temporary, listeners are told, and
        // the delegate is destroyed.
        long disableTag = spManager.getLong(KEY_DISABLE_TAG, 0L);
        if (!shouldUpdateHbId(disableTag, hbIdData.getUpdateTag())) {
            return hbIdData;
        }
        requestDelegate.setShouldRequestHbIdData(false);
        clearDelegateCache();
        cacheSnapshot = serializeCache();
        if (!cache.containsValue(hbIdData)) {
            HbIdData resetData = resetHbId();
            reportStateChange(HbIdReports.SCENE_UPGRADE);
            reportHbIdUpgrade(getCurrentAccountId(), hbIdData.getHbId(), resetData.getHbId());
            return resetData;
        }
        else {
            // The new id is tagged with the current disable timestamp, so shouldUpdateHbId sees
            // equal tags next time and does not regenerate again until personalization is toggled.
            String newHbId = generateHbId();
            HbIdData resetData = new HbIdData(newHbId, disableTag, STATE_FORMAL);
            persistLastHbId(resetData);
            for (Map.Entry<String, HbIdData> temp : cache.entrySet()) {
                String userIdEncoded = temp.getKey();
                if (!hbIdData.equals(temp.getValue())) {
                    continue;
                }
                if (!StringUtils.isEmpty(userIdEncoded)) {
                    cacheHbIdData(userIdEncoded, resetData);
                }
                // Stops after the first replaced entry, because put removes and re-adds the key
                // and so changes the map being iterated.
                break;
            }
            reportHbIdUpgrade(getCurrentAccountId(), hbIdData.getHbId(), resetData.getHbId());
            if (StringUtils.equal(STATE_TEMPORARY, hbIdData.getState())) {
                reportStateChange(HbIdReports.SCENE_UPGRADE);
            }
            notifyListeners(resetData);
            onStateChanged(STATE_FORMAL);
            return resetData;
        }
    }

    /**
     * 生成保存HbId信息
     *
     * @param userid uid
     * @return HbId
     */
    private @NonNull HbIdData generateAndSaveHbId(@Nullable String userid) {
        // State follows whether the delegate still wants cloud data; a null userid writes only
        // KEY_LAST and skips the cache.
        String random = generateHbId();
        long disableTag = getDisableTag();
        Logger.infoLog(TAG, "disableTag : " + disableTag);
        HbIdData hbIdData = new HbIdData(random, disableTag,
                isRequestingHbIdData() ? STATE_TEMPORARY : STATE_FORMAL);
        saveHbIdData(userid, hbIdData);
        return hbIdData;
    }

    private void saveHbIdData(@Nullable String userIdEncoded, @Nullable HbIdData hbIdData) {
        if (hbIdData == null) {
            Logger.infoLog(TAG, "hbIdData is null");
            return;
        }
        // Order: KEY_LAST and the current record are set first, so listeners that call getHbIdData
        // see the new record; a formal state then destroys the delegate; a cache entry is made
        // only for a non-empty key; listeners are told only when the id is non-null.
        persistLastHbId(hbIdData);
        onStateChanged(hbIdData.getState());
        if ((userIdEncoded != null) && !StringUtils.isEmpty(userIdEncoded)) {
            cacheHbIdData(userIdEncoded, hbIdData);
        }
        if (hbIdData.getHbId() != null) {
            notifyListeners(hbIdData);
        }
    }

    private void notifyListeners(@NonNull HbIdData hbIdData) {
        // Listeners run on the caller's thread, often while the lock is held.
        for (Listener listener : listeners) {
            listener.onHbIdDataChanged(hbIdData);
        }
    }

    public void addListener(Listener listener) {
        // Null is ignored; a listener added twice is called twice.
        if (null == listener) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * 标记需要重新请求 hbid 数据
     */
    public void markHbIdRequired() {
        // Clears the delegate cache before turning requests back on; records created after this
        // are temporary.
        clearDelegateCache();
        requestDelegate.setShouldRequestHbIdData(true);
    }

    /**
     * hbid 数据变化监听
     *
     */
    public interface Listener {
        void onHbIdDataChanged(HbIdData id);
    }

    /**
     * 重新加载上一次的 HbId 信息
     *
     * @return Last hbId
     */
    private @NonNull HbIdData loadCachedHbIdData() {
        // Restores KEY_LAST and KEY_CACHE with disk reads allowed under StrictMode. With no usable
        // last record, requests are re-enabled and a fresh id is generated. A non-empty cache that
        // lacks the last record, compared on all four fields, also leads to a reset.
        HbIdData last;
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            last = HbIdData.fromJson(this.spManager.getString(KEY_LAST, null));
        }
        if ((last == null) || StringUtils.isEmpty(last.getHbId())) {
            markHbIdRequired();
            return resetHbId();
        }
        currentHbIdData = last;
        LinkedHashMap<String, HbIdData> cacheMap;
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            cacheMap = HbIdCache.fromJson(this.spManager.getString(KEY_CACHE, ""));
        }
        if ((cacheMap != null) && (cacheMap.size() > 0)) {
            cache.clear();
            cache.putAll(cacheMap);
            if (!cache.containsValue(last)) {
                Logger.infoLog(TAG, "load not containsValue");
                return resetHbId();
            }
        }
        return last;
    }

    private void destroyRequestDelegate() {
        requestDelegate.destroy();
    }

    private void registerDataChangeListener() {
        // Registers only when requests are wanted at construction; otherwise updateHbIdStatus is
        // never connected to the delegate.
        if (!isRequestingHbIdData()) {
            return;
        }
        requestDelegate.setDataChangeListener(this::updateHbIdStatus);
    }

    private boolean isRequestingHbIdData() {
        return requestDelegate.shouldRequestHbIdData();
    }

    /**
     * 清除请求委托中的缓存
     */
    private void clearDelegateCache() {
        requestDelegate.clearCache();

    }

    /**
     * 将 hbid 数据存入 LRU 缓存并持久化
     *
     */
    private void cacheHbIdData(String userid, @Nullable HbIdData hbIdData) {
        // A null key, a null record or an empty id is skipped.
        if ((userid == null) || (hbIdData == null) || StringUtils.isEmpty(hbIdData.getHbId())) {
            Logger.infoLog(TAG, "id is null. fail to be added into LruCache");
            return;
        }
        // The overridden put moves an existing key to the newest slot and may evict the oldest.
        cache.put(userid, hbIdData);
        persistCache();
    }

    private void persistCache() {
        // The whole map is rewritten on every change; a null serialization leaves the previous
        // stored value.
        String json = cache.toJson();
        if (null != json) {
            spManager.putString(KEY_CACHE, json);
        }
    }

    private void persistLastHbId(@NonNull HbIdData hbIdData) {
        // The in-memory current record is replaced even when serialization returns null.
        currentHbIdData = hbIdData;
        String json = hbIdData.toJsonString();
        if (null != json) {
            spManager.putString(KEY_LAST, json);
        }
    }

    /**
     * 获取一个 hbId
     *
     * @return hbId
     */
    @VisibleForTesting
    public @NonNull String generateHbId() {
        Logger.infoLog(TAG, "generate new hbId");
        // Random UUID text followed by 8 SafeRandom bytes written in hex.
        return StringUtils.generateUUID() + StringUtils.byte2hex(SafeRandom.nextBytes(8));
    }

    /**
     * Cache shape before the disable-tag upgrade: account key to bare id string; read only by
     * loadCacheMap.
     */
    private static class HbIdStringCache extends LruJsonMap<String> {
        private static final long serialVersionUID = 1L;

        private HbIdStringCache() {
        }

        @Nullable
        public static HbIdManager.HbIdStringCache fromJson(String json) {
            return GsonUtils.instance().fromJson(json, HbIdManager.HbIdStringCache.class);
        }
    }

    /**
     * Current cache shape: account key to full record.
     */
    private static class HbIdCache extends LruJsonMap<HbIdData> {
        private static final long serialVersionUID = 1L;

        private HbIdCache() {
        }

        @Nullable
        public static HbIdManager.HbIdCache fromJson(String json) {
            // Gson fills the map through put, so a stored map with more than three entries keeps
            // only its last three on load.
            return GsonUtils.instance().fromJson(json, HbIdManager.HbIdCache.class);
        }
    }

    /**
     * Insertion-ordered LinkedHashMap used as a write-order LRU: put re-inserts an existing key at
     * the end, and removeEldestEntry drops the first entry once the size passes three. Example:
     * after A, B, C, putting B gives A, C, B and then putting D evicts A; get does not change the
     * order.
     */
    private static class LruJsonMap<T> extends LinkedHashMap<String, T> {
        private static final long serialVersionUID = 1L;

        @Nullable
        @Override
        public T put(String userId, T value) {
            if (this.containsKey(userId)) {
                this.remove(userId);
            }
            return super.put(userId, value);
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<String, T> entry) {
            return this.size() > MAX_CACHE_ENTRIES;
        }

        @Nullable
        public String toJson() {
            return GsonUtils.instance().toJson(this);
        }
    }
}
