/*
 * Loads the device-policy URL list for the browser and keeps it, with its list type, in fields
 * that readers query through the synchronized getMdmType and getMdmUrlList. initMdmClient
 * registers a receiver for the policy-change broadcast and starts a background load, and each
 * matching broadcast starts another. A load tries the allowed list first, then the forbidden list,
 * then the network access black list. It stores the first non-empty one with its type, or an empty
 * set with the default type when all are empty. unregisterMdmUrlListReceiver removes the receiver
 * and resets the flag so a later init runs again.
 */
package com.huawei.browser.mdm;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.base.reflect.DeviceNetworkMgrFactory;
import com.huawei.browser.base.reflect.DeviceNetworkMgrInterface;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.framework.utils.BroadcastUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * MDM管控逻辑
 */
public class MdmClientImpl implements MdmClient {
    private static final String TAG = "MdmClientImpl";
    private static final String HUAWEI_BLACK_LIST_ACTION = "com.huawei.devicepolicy.NETWORK_BLACK_LIST_CHANGED";
    private static final String HONOR_BLACK_LIST_ACTION = "com.hihonor.devicepolicy.NETWORK_BLACK_LIST_CHANGED";
    private static final String HUAWEI_MDM_PERMISSION = "com.huawei.permission.sec.MDM_NETWORK_MANAGER";
    private static final String HONOR_MDM_PERMISSION = "com.hihonor.permission.sec.MDM_NETWORK_MANAGER";
    /**
     * Starts at the default type and is written only together with mdmUrlList in setMdmList, so
     * the two stay consistent for the synchronized getters.
     */
    private int mdmType = DEFAULT_TYPE;
    /**
     * Null until the first background load completes; after a completed load it always holds a
     * set, empty when no policy list applies.
     */
    @Nullable
    private Set<String> mdmUrlList;
    /**
     * Kept so unregisterMdmUrlListReceiver can remove the same receiver object that init
     * registered; stays null if init returns early.
     */
    @Nullable
    private MdmNetworkReceiver blackListReceiver;
    /**
     * Ensures the receiver is registered and the first load runs at most once.
     * unregisterMdmUrlListReceiver resets it, so a later init registers again.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Copies the manager's list into a HashSet, dropping duplicates; a null list comes back as
     * null so the caller moves on to the next source.
     */
    @Nullable
    @WorkerThread
    private Set<String> fetchBrowserNetworkList(@NonNull DeviceNetworkMgrInterface deviceNetworkMgr,
            boolean isWhiteList) {
        List<String> mdmList = deviceNetworkMgr.getBrowserNetworkList(null, isWhiteList);
        if (mdmList == null) {
            Logger.debugLog(TAG, "mdm url list is null");
            return null;
        }

        return new HashSet<>(mdmList);
    }

    /**
     * Same copy-or-null handling as fetchBrowserNetworkList, for the network access black list,
     * which is the last source tried.
     */
    @Nullable
    private Set<String> fetchBlackList(@NonNull DeviceNetworkMgrInterface deviceNetworkMgr) {
        List<String> blackList = deviceNetworkMgr.getNetworkAccessBlackList(null);
        if (blackList == null) {
            Logger.debugLog(TAG, "getBlackList return null");
            return null;
        }

        return new HashSet<>(blackList);
    }

    /**
     * Policy control applies only when both RomUtils.isHmsPackage and
     * ProductDataUtils.isCrossPackage return false.
     */
    private boolean isMdmEnabled(Context context) {
        return !RomUtils.isHmsPackage() && !ProductDataUtils.isCrossPackage(context);
    }

    /**
     * Null and empty are treated alike, so a missing list and an empty list both mean the next
     * source is tried.
     */
    private boolean isSetEmpty(@Nullable Set<String> mdmList) {
        return mdmList == null || mdmList.size() == 0;
    }

    private void refreshMdmSites() {
        updateMdmSites();
    }

    /**
     * Synchronized on this, like the two getters, so a reader never sees a new list paired with
     * the old type.
     */
    private synchronized void setMdmList(@Nullable Set<String> mdmUrlList, final int type) {
        this.mdmUrlList = mdmUrlList;
        this.mdmType = type;
    }

    /**
     * Returns true after storing the first non-empty browser list. Example: allowed list empty and
     * forbidden list {a.com} stores {a.com} with type 1 and returns true.
     */
    private boolean tryLoadAllowedOrForbiddenList(@NonNull DeviceNetworkMgrInterface deviceNetworkMgr) {
        Set<String> mdmList = fetchBrowserNetworkList(deviceNetworkMgr, true);
        if (!isSetEmpty(mdmList)) {
            Logger.infoLog(TAG, "get allowed list success");
            setMdmList(mdmList, WHITE_LIST_TYPE);
            return true;
        }
        mdmList = fetchBrowserNetworkList(deviceNetworkMgr, false);
        if (!isSetEmpty(mdmList)) {
            Logger.infoLog(TAG, "get forbidden list success");
            setMdmList(mdmList, BLACK_LIST_TYPE);
            return true;
        }
        return false;
    }

    /**
     * The load is handed to the network IO executor, so callers return at once and the fields
     * change later.
     */
    private void refreshMdmSitesInBackground() {
        AppExecutors.getInstance().getNetworkIo().submit(this::refreshMdmSites);
    }

    /**
     * Writing an empty set with DEFAULT_TYPE at the end means a removed policy clears the
     * previously stored list instead of leaving it in effect.
     */
    @WorkerThread
    private void updateMdmSites() {
        Logger.infoLog(TAG, "updateMdmSites");
        DeviceNetworkMgrInterface deviceNetworkMgr = DeviceNetworkMgrFactory.getDeviceNetworkMgr();
        if (tryLoadAllowedOrForbiddenList(deviceNetworkMgr)) {
            Logger.infoLog(TAG, "get mdmUrlList success");
            return;
        }

        Set<String> blackList = fetchBlackList(deviceNetworkMgr);
        if (!isSetEmpty(blackList)) {
            Logger.infoLog(TAG, "get mdm forbidden List success");
            setMdmList(blackList, BLACK_LIST_TYPE);
            return;
        }
        Logger.infoLog(TAG, "update mdmUrlList to empty");
        setMdmList(new HashSet<>(), DEFAULT_TYPE);
    }

    @Override
    public synchronized int getMdmType() {
        return this.mdmType;
    }

    @Nullable
    @Override
    public synchronized Set<String> getMdmUrlList() {
        return this.mdmUrlList;
    }

    @Override
    public void initMdmClient(Context context) {
        // The enabled check runs before compareAndSet, so when MDM is disabled the flag stays
        // false and nothing is registered.
        if (!isMdmEnabled(context)) {
            Logger.infoLog(TAG, "MDM is disabled");
            return;
        }

        // Only the first of several concurrent callers gets past compareAndSet, so a second
        // receiver is never registered while the flag is set.
        if (!initialized.compareAndSet(false, true)) {
            Logger.infoLog(TAG, "MDM client is already initialized");
            return;
        }

        Logger.infoLog(TAG, "start to initialize MDM client");

        blackListReceiver = new MdmNetworkReceiver();
        IntentFilter filter = new IntentFilter();

        // The broadcast action and the required sender permission use the same
        // RomUtils.isBuildAtLeastMagic6 check, so both come from the same vendor prefix.
        filter.addAction(RomUtils.isBuildAtLeastMagic6() ? HONOR_BLACK_LIST_ACTION : HUAWEI_BLACK_LIST_ACTION);
        BroadcastUtils.safeRegisterBroadcast(context, blackListReceiver, filter,
                RomUtils.isBuildAtLeastMagic6() ? HONOR_MDM_PERMISSION : HUAWEI_MDM_PERMISSION, null);

        // Runs before the background load, so the list fields may still be null when this
        // notification happens.
        BrowserPreferenceManager.getInstance().onMdmInitialized();

        refreshMdmSitesInBackground();
    }

    @Override
    public void unregisterMdmUrlListReceiver(Context context) {
        // Nothing happens when the context or receiver is null; otherwise the flag is reset even
        // if unregistering throws.
        if (context != null && blackListReceiver != null) {
            try {
                context.unregisterReceiver(blackListReceiver);
            } catch (Exception e) {
                Logger.errorLog(TAG, "unregister receiver failed");
            }
            initialized.set(false);
        }
    }

    /**
     * Ignores null intents and actions. It reloads on either vendor's change action, whichever one
     * the filter registered.
     */
    private class MdmNetworkReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            Logger.infoLog(TAG, "onReceiveMsg");
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(HUAWEI_BLACK_LIST_ACTION) || action.equals(HONOR_BLACK_LIST_ACTION)) {
                refreshMdmSitesInBackground();
            }
        }
    }
}
