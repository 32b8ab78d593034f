/*
 * Serves hot-list data to a plugin and forwards the plugin's click and display events to
 * reporting. getList makes a one-off query on the HotLists data source, while registerListeners
 * attaches one long-lived listener that pushes later updates. Both paths run results through the
 * same filters and cap the list at requestNum. The fields requestSource, requestNum and modifyTime
 * are shared: getList sets the source and count that the pushed updates are checked against, and
 * the last accepted modification time suppresses repeats and is stamped onto click and display
 * records.
 */
package com.huawei.browser.hotlist.plugin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.HotListInitHelper;
import com.huawei.browser.plugins.delegate.ExternalBrowsingPluginDelegate;
import com.huawei.browser.utils.ThirdZalneLixLinkUtil;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.feedskit.hotlist.HotLists;
import com.huawei.feedskit.hotlist.api.data.HotListDataListener;
import com.huawei.feedskit.hotlist.api.data.IHotListData;
import com.huawei.feedskit.hotlist.repository.HotListRecord;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.ThirdZalneLixInfo;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import app.zalnelix.model.HwBrZalneLix;
import app.report.MetricsReporter;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * hotlist plugin implementation
 *
 */
public class HotListPluginDelegateImpl implements HotListPluginDelegate {
    private static final String TAG = "HotListPluginDelegateImpl";

    /**
     * Null when built without a delegate, in which case click notifications are dropped.
     */
    @Nullable
    private final ExternalBrowsingPluginDelegate externalBrowsingPluginDelegate;

    /**
     * Makes registration one-shot: it is flipped only by compareAndSet, so at most one data
     * listener is attached until unregisterListeners resets it.
     */
    private final AtomicBoolean registered = new AtomicBoolean(false);
    /**
     * Kept in a field so that unregisterListeners removes the same instance that was added; it is
     * null again after a full unregister.
     */
    @Nullable
    private volatile HotListDataListener dataListener;
    /**
     * Stays -1 until getList accepts a request; the global listener rejects any update whose
     * request type differs from it.
     */
    private int requestSource = -1;
    /**
     * Modification time of the last list handed to a callback, -1 before any; it is also copied
     * into click and display records.
     */
    private long modifyTime = -1;
    /**
     * Upper bound on the items passed to callbacks, -1 until getList accepts a request.
     */
    private int requestNum = -1;

    /**
     * HotListPluginDelegateImpl
     *
     * @param externalBrowsingPluginDelegate externalBrowsingPluginDelegate
     */
    public HotListPluginDelegateImpl(@Nullable ExternalBrowsingPluginDelegate
            externalBrowsingPluginDelegate) {
        this.externalBrowsingPluginDelegate = externalBrowsingPluginDelegate;
    }

    @Override
    public void getList(int applyScenario, int source, int num, @NonNull HotListPluginCallback
            hotListPluginCallback) {
        // Source 0 and non-positive counts are rejected before any field changes, so the previous
        // source and count stay in force.
        if (isUnsupportedSource(source)) {
            Logger.infoLog(TAG, "source is not supported");
            hotListPluginCallback.onHotListChanged(null);
            return;
        }
        if (num <= 0) {
            Logger.infoLog(TAG, "num is invalid");
            hotListPluginCallback.onHotListChanged(null);
            return;
        }
        // These are set before the init check, so a call made while HotLists is uninitialized
        // still changes what the global listener accepts.
        requestSource = source;
        requestNum = num;
        // The listener captures this call's callback and source, so the one-off result is matched
        // against this call's source rather than the shared field.
        HotListDataListener listener = (requestType, resultCode, modifiedTime, hotEvents) ->
                handleListResult(hotListPluginCallback, source, requestType, resultCode,
                        modifiedTime, hotEvents);
        if (!HotLists.hasInit()) {
            Logger.infoLog(TAG, "hotLists is not initialized");
            hotListPluginCallback.onHotListChanged(null);
            return;
        }

        // If getHotListData returns null, the callback is never invoked at all.
        Optional.ofNullable(HotLists.getHotListData()).ifPresent(hotListData ->
                queryHotList(source, listener, hotListData));
    }

    /**
     * Each failed check reports null to the callback, in this order: interception mode, empty
     * list, result code, source mismatch. For example, code 404 with a non-empty list gives null,
     * while code 410 with a matching type gives the list capped at requestNum.
     */
    private void handleListResult(HotListPluginCallback hotListPluginCallback, int source,
            int requestType, int resultCode, long modifiedTime, List<ZalneLix> hotEvents) {
        Logger.infoLog(TAG, "getList onHotListChanged");
        if (HotListInitHelper.getInstance().isChildOrTrialMode()) {
            Logger.infoLog(TAG, "is in interception mode");
            hotListPluginCallback.onHotListChanged(null);
            return;
        }
        if (ListUtil.isEmpty(hotEvents)) {
            Logger.infoLog(TAG, "hotEvents is empty");
            hotListPluginCallback.onHotListChanged(null);
            return;
        }
        if (!isSuccessCode(resultCode)) {
            Logger.infoLog(TAG, "resultCode is not success type: " + resultCode);
            hotListPluginCallback.onHotListChanged(null);
            return;
        }
        if (requestType != source) {
            Logger.infoLog(TAG, "requestSource is different");
            hotListPluginCallback.onHotListChanged(null);
            return;
        }
        // Storing the time here lets a later global update carrying the same time be skipped.
        modifyTime = modifiedTime;
        hotListPluginCallback.onHotListChanged(
                ZalneLixTransformUtils.toLimitedHotListInfo(hotEvents, requestNum));
    }

    @Override
    public synchronized void registerListeners(@NonNull HotListPluginCallback hotListPluginCallback) 
            {
        // While a registration stands, later calls return early and their callbacks are never
        // used.
        if (!registered.compareAndSet(false, true)) {
            Logger.warnLog(TAG, "already register listener");
            return;
        }
        // The listener is created before the init check, so on failure it remains in dataListener
        // even though registered is reset.
        dataListener = (requestType, resultCode, modifiedTime, hotEvents) ->
                handleGlobalListChanged(hotListPluginCallback, requestType, resultCode,
                        modifiedTime, hotEvents);
        if (!HotLists.hasInit()) {
            Logger.infoLog(TAG, "hotLists is not initialized");
            hotListPluginCallback.onHotListChanged(null);
            // Resetting the flag lets a later call retry registration once HotLists is
            // initialized.
            registered.set(false);
            return;
        }
        // If getHotListData returns null, registered stays true with no listener attached, so
        // further calls return early until unregisterListeners runs.
        Optional.ofNullable(HotLists.getHotListData()).ifPresent(this::addDataListener);
    }

    @Override
    public synchronized void unregisterListeners() {
        // Only a registered instance proceeds, and the flag is cleared first. If HotLists is
        // uninitialized, the method returns below and dataListener is left set.
        if (!registered.compareAndSet(true, false)) {
            Logger.warnLog(TAG, "please register listeners before");
            return;
        }
        if (!HotLists.hasInit()) {
            Logger.infoLog(TAG, "hotLists is not initialized");
            return;
        }
        Optional.ofNullable(HotLists.getHotListData()).ifPresent(this::removeDataListener);
        // Cleared only after removal, because removeDataListener passes this field.
        dataListener = null;
    }

    /**
     * Applies the same filters as handleListResult, but checks against the shared requestSource
     * and also drops updates whose time matches the last delivered list.
     */
    private void handleGlobalListChanged(HotListPluginCallback hotListPluginCallback, int 
            requestType, int resultCode, long modifiedTime, List<ZalneLix> hotEvents) {
        Logger.infoLog(TAG, "globalListener onHotListChanged");
        if (HotListInitHelper.getInstance().isChildOrTrialMode()) {
            Logger.infoLog(TAG, "is in interception mode");
            hotListPluginCallback.onHotListChanged(null);
            return;
        }
        if (ListUtil.isEmpty(hotEvents)) {
            Logger.infoLog(TAG, "hotEvents is empty");
            hotListPluginCallback.onHotListChanged(null);
            return;
        }
        if (!isSuccessCode(resultCode)) {
            Logger.infoLog(TAG, "resultCode is not success type: " + resultCode);
            hotListPluginCallback.onHotListChanged(null);
            return;
        }
        if (requestSource != requestType) {
            Logger.infoLog(TAG, "requestSource is different");
            hotListPluginCallback.onHotListChanged(null);
            return;
        }
        // For example, if getList delivered a list stamped 1000 and a push also carries 1000, the
        // callback gets null instead of the same list again.
        if (modifyTime == modifiedTime) {
            Logger.infoLog(TAG, "modifyTime is the same as before");
            hotListPluginCallback.onHotListChanged(null);
            return;
        }
        modifyTime = modifiedTime;
        hotListPluginCallback.onHotListChanged(
                ZalneLixTransformUtils.toLimitedHotListInfo(hotEvents, requestNum));
    }

    @Override
    public void notifyZalneLixClick(int applyScenario, int source,
            @NonNull String trafficTraceInfo,
            @Nullable JSONObject aggregatedEvent, @NonNull JSONObject
            jsZalneLix, int displayPos, boolean uiProcessClick) {
        // Only clicks flagged as processed in the UI process are handled; all others are ignored.
        if (!uiProcessClick) {
            Logger.warnLog(TAG, "uiProcessClick is false, do nothing");
            return;
        }
        if (externalBrowsingPluginDelegate == null) {
            Logger.warnLog(TAG, "externalBrowsingPluginDelegate is empty");
            return;
        }
        // If getMainViewModel is empty, the click is silently dropped.
        externalBrowsingPluginDelegate.getMainViewModel().ifPresent(mainViewModel -> dispatchZalneLixClick(source, trafficTraceInfo, aggregatedEvent, jsZalneLix, displayPos, applyScenario, mainViewModel));
    }

    private void dispatchZalneLixClick(int source, @NonNull String trafficTraceInfo, @Nullable JSONObject aggregatedEvent, @NonNull JSONObject jsZalneLix, int displayPos, int applyScenario, MainViewModel mainViewModel) {
        // The record carries the last accepted modifyTime, or -1 if no list has been delivered
        // yet.
        HotListRecord hotListRecord =
                ZalneLixTransformUtils.toHotListRecord(source, trafficTraceInfo, aggregatedEvent, jsZalneLix,
                        displayPos, modifyTime);
        if (hotListRecord == null) {
            Logger.infoLog(TAG, "hotListRecord is null");
            return;
        }
        ThirdZalneLixInfo thirdZalneLixInfo = ThirdZalneLixInfo.buildThirdZalneLixInfo(
                hotListRecord.getZalneLix());
        // The record is built on the calling thread; only opening the link is posted to the UI
        // thread.
        ThreadUtils.runOnUiThread(
                () -> handleThirdZalneLix(applyScenario, hotListRecord, thirdZalneLixInfo,
                        mainViewModel));
    }

    private static void handleThirdZalneLix(int applyScenario, HotListRecord hotListRecord, ThirdZalneLixInfo thirdZalneLixInfo, MainViewModel mainViewModel) {
        // The click is reported only when openZalneLix calls back with a position.
        ThirdZalneLixLinkUtil.openZalneLix(thirdZalneLixInfo, mainViewModel,
                position -> reportClick(applyScenario, hotListRecord, position), applyScenario);
    }

    @Override
    public void notifyZalneLixDisplay(int applyScenario, int source, @NonNull String trafficTraceInfo,
             @Nullable JSONObject aggregatedEvent,
            @NonNull JSONArray jsZalneLixList, @NonNull JSONArray displayPosList) {
        // Display reports are dropped while HotLists is uninitialized; the records carry the
        // current modifyTime.
        if (!HotLists.hasInit()) {
            Logger.infoLog(TAG, "hotLists is not initialized");
            return;
        }
        List<HotListRecord> hotListRecords =
                ZalneLixTransformUtils.toHotListRecords(source, trafficTraceInfo, aggregatedEvent, jsZalneLixList,
                        displayPosList, modifyTime);
        HotLists.reportZalneLixExposeReport(applyScenario, "", hotListRecords);
    }

    @Override
    public void notifyHotListDisplay(int applyScenario,
            int source, @NonNull String trafficTraceInfo,
            @Nullable JSONObject jsZalneLix) {
        // A null jsZalneLix, or a conversion that yields null, reports a null ud.
        String ud =
                Optional.ofNullable(jsZalneLix).map(ZalneLixTransformUtils::fromJsonObject)
                        .map(HwBrZalneLix::getUd).orElse(null);
        // The report is sent even when ud is null.
        MetricsReporter.report(applyScenario, source, ud);
    }

    /**
     * HotLists is checked again here because this runs later, from openZalneLix's callback.
     */
    private static void reportClick(int applyScenario, HotListRecord record, int position) {
        if (!HotLists.hasInit()) {
            Logger.infoLog(TAG, "hotLists is not initialized");
            return;
        }
        HotLists.reportZalneLixClick(applyScenario, "", position, record);
    }

    private void addDataListener(IHotListData hotListData) {
        hotListData.addDataChangeListener(dataListener);
    }

    private void removeDataListener(IHotListData hotListData) {
        hotListData.removeDataChangeListener(dataListener);
    }

    private boolean isUnsupportedSource(int source) {
        // Only 0 is rejected; negative and other values pass.
        return source == 0;
    }

    private boolean isSuccessCode(int resultCode) {
        // Both 200 and 410 count as success; any other code makes the handlers report null.
        return resultCode == 200 || resultCode == 410;
    }

    private static void queryHotList(int source, HotListDataListener listener, IHotListData hotListData) 
            {
        hotListData.query(source, true, listener);
    }
}
