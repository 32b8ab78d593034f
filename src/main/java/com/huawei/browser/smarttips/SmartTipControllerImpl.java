/*
 * Keeps the in-memory set of smart tips and reports additions and changes to one observer. Add-PWA
 * and adaptive-relayout tips each have one dedicated slot, so a newer one replaces the older.
 * Every other type goes into a map keyed by the model's key, capped at MAX_SIZE by evicting the
 * least recently visited entries. Lookups by URL return that URL's open-app tip plus both slot
 * tips, newest created first. They also refresh the visit time of the returned open-app and PWA
 * tips, which drives the eviction order. The class is marked for the UI thread and uses no
 * locking.
 */
package com.huawei.browser.smarttips;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import androidx.annotation.VisibleForTesting;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Smart tip controller.
 */
@UiThread
public class SmartTipControllerImpl implements SmartTipController {
    private static final String TAG = "SmartTipController";

    /**
     * Upper bound on tipsByKey; adding beyond it makes addSmartTipData call trimOldestApps.
     */
    private static final int MAX_SIZE = 100;

    @Nullable
    private SmartTipModelObserver observer;

    /**
     * Holds every tip that is neither add-PWA nor adaptive-relayout, keyed by
     * SmartTipModel.getKey. HashMap accepts a null key, so all null-key tips share one entry.
     */
    private Map<String, SmartTipModel> tipsByKey = new HashMap<>();

    @Nullable
    private SmartTipModel pwaTip = null;

    @Nullable
    private SmartTipModel adaptiveRelayoutTip = null;

    /**
     * Ascending by visit time, so the least recently visited tip sorts first.
     */
    private static int compareByVisitTime(SmartTipModel option1, SmartTipModel option2) {
        return Long.compare(option1.getVisitTime(), option2.getVisitTime());
    }

    /**
     * Copies the map values, sorts them by visit time and removes the oldest until the map is back
     * to MAX_SIZE. For example, 101 entries give a difference of 1, so only the least recently
     * visited tip is removed.
     */
    private void trimOldestApps() {
        Logger.info(TAG, "clearAppData");
        List<SmartTipModel> smartTipModelList = new ArrayList<>();
        for (Map.Entry<String, SmartTipModel> entry : tipsByKey.entrySet()) {
            smartTipModelList.add(entry.getValue());
        }
        Collections.sort(smartTipModelList,
            (option1, option2) -> compareByVisitTime(option1, option2));
        int difference = tipsByKey.size() - MAX_SIZE;
        // With the cap at MAX_SIZE the difference is normally 1. The check also rejects any count
        // that would empty the map or is not positive.
        if (difference <= 0 || difference >= smartTipModelList.size()) {
            Logger.error(TAG, "subListIndex is illegal");
            return;
        }
        // Iterates the copied list, so removing from the map during the loop is fine. Passing true
        // fires each evicted tip's negative action.
        for (SmartTipModel smartTip : smartTipModelList.subList(0, difference)) {
            removeSmartTipData(smartTip, true);
        }
    }

    private void notifyNodeAdded(SmartTipModel node) {
        if (observer != null) {
            observer.smartTipNodeAdded(node);
        }
    }

    private void notifyNodeChanged(SmartTipModel node) {
        if (observer != null) {
            observer.smartTipNodeChanged(node);
        }
    }

    @Override
    public void addSmartTipData(SmartTipModel smartTip) {
        if (smartTip == null) {
            Logger.error(TAG, "addSmartTip: model is null");
            return;
        }
        Logger.info(TAG, "addSmartTipData type: " + smartTip.getType());
        if (smartTip.isAddPwa()) {
            pwaTip = smartTip;
        } else if (smartTip.isAdaptiveRelayout()) {
            adaptiveRelayoutTip = smartTip;
        } else {
            // Any stored tip with the same key is removed first, firing its listener's negative
            // action. get returns null when there is no match, and removeSmartTipData ignores
            // null.
            removeSmartTipData(tipsByKey.get(smartTip.getKey()), true);
            tipsByKey.put(smartTip.getKey(), smartTip);
            if (tipsByKey.size() > MAX_SIZE) {
                trimOldestApps();
            }
        }
        // Runs for all three branches, including slot replacements.
        notifyNodeAdded(smartTip);
    }

    /**
     * Return all Smart tips.
     *
     * @return A collection of all Smart tips.
     */
    @VisibleForTesting
    public List<SmartTipModel> getAllSmartTips() {
        List<SmartTipModel> smartTips = new ArrayList<>();
        for (Map.Entry<String, SmartTipModel> entry : tipsByKey.entrySet()) {
            smartTips.add(entry.getValue());
        }
        if (pwaTip != null) {
            smartTips.add(pwaTip);
        }
        if (adaptiveRelayoutTip != null) {
            smartTips.add(adaptiveRelayoutTip);
        }
        // Uses SmartTipModel.compareTo, so the newest created tip comes first.
        Collections.sort(smartTips);
        return smartTips;
    }


    /**
     * 替换下载智能提示。
     *
     * @param smartTipModel 智能提示Model
     */
    public void replaceDownloadApp(SmartTipModel smartTipModel) {
        if (smartTipModel == null) {
            return;
        }
        // Acts only when a download-app tip is already stored under the same key; otherwise it
        // returns silently.
        SmartTipModel smartTipModelOld = tipsByKey.get(smartTipModel.getKey());
        if (smartTipModelOld == null) {
            return;
        }
        if (!smartTipModelOld.isDownloadApp()) {
            return;
        }
        // The stored copy keeps key, name, type, icon, listener and both times, but its fold flag
        // starts false. The observer receives the argument, not the stored copy.
        SmartTipModel smartTipModelNew = new SmartTipModel(smartTipModel);
        tipsByKey.put(smartTipModelOld.getKey(), smartTipModelNew);
        notifyNodeChanged(smartTipModel);
    }

    @Override
    @Nullable
    public List<SmartTipModel> getAllSmartTipsByUrl(@Nullable String appUrl) {
        Logger.info(TAG, "getAllSmartTipsByUrl");
        if (StringUtils.isEmpty(appUrl)) {
            Logger.warn(TAG, "url is empty");
            return null;
        }
        List<SmartTipModel> smartTips = new ArrayList<>();
        // Builds the key as OPEN_APP, so the URL goes through UrlUtils.fixupUrl, matching how
        // open-app keys were built at construction.
        String key = SmartTipModel.buildKey(appUrl, SmartTipModel.SmartTipType.OPEN_APP);
        if (tipsByKey.containsKey(key)) {
            SmartTipModel smartTipModel = tipsByKey.get(key);
            if (smartTipModel != null) {
                // A fresh visit time moves this tip to the back of the eviction order in
                // trimOldestApps. The put stores the same object back.
                smartTipModel.setVisitTime(System.currentTimeMillis());
                smartTips.add(smartTipModel);
                tipsByKey.put(key, smartTipModel);
            }
        }
        if (pwaTip != null) {
            pwaTip.setVisitTime(System.currentTimeMillis());
            smartTips.add(pwaTip);
        }
        if (adaptiveRelayoutTip != null) {
            // The adaptive-relayout tip is returned without refreshing its visit time; slot tips
            // are never subject to eviction.
            smartTips.add(adaptiveRelayoutTip);
        }
        Collections.sort(smartTips);
        return smartTips;
    }

    @Override
    public void removeAdaptiveRelayoutData() {
        Logger.info(TAG, "removeAdaptiveRelayoutData");
        this.adaptiveRelayoutTip = null;
    }

    @Override
    public void removePwaData() {
        Logger.info(TAG, "removePwaData");
        this.pwaTip = null;
    }

    @Override
    public void removeSmartTipData(@Nullable SmartTipModel smartTip, boolean needCleanAction) {
        if (smartTip == null) {
            return;
        }
        Logger.info(TAG, "removeSmartTipData type: " + smartTip.getType());
        // The negative action fires at most once per tip, because the listener is cleared right
        // after. A later removal with needCleanAction true then finds no listener.
        if (needCleanAction && smartTip.getActionListener() != null) {
            smartTip.getActionListener().onNegativeAction();
            smartTip.setActionListener(null);
        }
        // Routes by type as addSmartTipData does. A slot is cleared even if it holds a different
        // object of that type, and the observer is not notified.
        if (smartTip.isAddPwa()) {
            this.pwaTip = null;
        } else if (smartTip.isAdaptiveRelayout()) {
            this.adaptiveRelayoutTip = null;
        } else {
            tipsByKey.remove(smartTip.getKey());
        }
    }

    @Override
    public void setObserver(SmartTipModelObserver observer) {
        this.observer = observer;
    }
}
