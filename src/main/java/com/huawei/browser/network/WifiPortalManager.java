/*
 * Tracks whether the current Wi-Fi is a captive portal, as signalled by a secure system setting,
 * and exchanges portal details and page-loading results with the Wi-Fi side over
 * permission-protected broadcasts. After registerObservers, each change of the setting runs
 * updatePortalState, which on entering portal mode creates a transaction id and broadcasts a query
 * whose response fills PortalInfo for getPortalInfoJson. During a portal session addResource
 * records loaded URLs and onPortalError turns page errors and per-frame progress codes into at
 * most one success and one failure broadcast. The portal flag also switches kernel ad blocking,
 * and a launch referrer is recorded and reported.
 */
package com.huawei.browser.network;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.ConfigLoadState;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.BroadcastUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wifi portal manager.
 *
 */

public class WifiPortalManager {
    private static final String TAG = "WifiPortalManager";

    /**
     * Holds the last portal details received; the EXTRA_ keys name the intent extras read by
     * portalInfoReceiver and the JSON_ keys name the fields written by getPortalInfoJson, with -1
     * and an empty string marking a value not yet received.
     */
    private static class PortalInfo {
        public static final String EXTRA_CONFIG_KEY = "portal.config.key";

        public static final String EXTRA_RESP_CODE = "portal.resp.code";

        public static final String EXTRA_FIRST_DETECT = "portal.first.detect";

        public static final String EXTRA_CELL_ID = "portal.location.cellid";

        public static final String EXTRA_REDIRECT_URL = "portal.redirected.url";

        public static final String EXTRA_LOADING_STATUS = "portal.loading.status";

        public static final String EXTRA_LOADING_ERROR_CODE = "portal.loading.errorcode";

        public static final String EXTRA_LOADING_TRANS_ID = "portal.loading.transid";

        public static final String JSON_TRANS_ID = "transid";

        public static final String JSON_CONFIG_KEY = "PORTAL_CONFIG_KEY";

        public static final String JSON_RESP_CODE = "PORTAL_RESP_CODE";

        public static final String JSON_FIRST_DETECT = "PORTAL_FIRST_DETECT";

        public static final String JSON_CELL_ID = "PORTAL_LOCATION_CELLID";

        public static final String JSON_REDIRECT_URL = "REDIRECTED_URL";

        public static final String STATUS_SUCCESS = "100";

        public static final String STATUS_FAILURE = "101";

        public static final String ERROR_CODE_NONE = "0";

        public String configKey = "";
        public int respCode = -1;
        public int firstDetect = -1;
        public int cellId = -1;
        public String redirectedUrl = "";

        public PortalInfo() {}

        /**
         * Called before each response is read, so extras missing from a new response show as
         * defaults rather than values left over from the previous one.
         */
        public void reset() {
            configKey = "";
            respCode = -1;
            firstDetect = -1;
            cellId = -1;
            redirectedUrl = "";
        }
    }

    /**
     * An inner class so onChange can reach the manager's updatePortalState; registerObservers
     * attaches it to the portal flag setting's URI.
     */
    private class PortalObserver extends ContentObserver {
        private Context context;

        public PortalObserver(Context c, @Nullable Handler handler) {
            super(handler);
            context = c;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // State is updated first so setKernelAdBlockSwitch reads the new isPortal value.
            updatePortalState(context);
            Logger.debugLog(TAG, "onChange , will setKernelAdBlockEnable");
            setKernelAdBlockSwitch();
        }
    }

    private static final String PORTAL_FLAG_KEY = "HW_WIFI_PORTAL_FLAG";

    private static final int PORTAL_FLAG_ON = 1;

    private static final String PORTAL_LOADING_PERMISSION =
            "com.huawei.wifi.permission.PORTAL_LOADING_RECV";

    private static final String PORTAL_LOADING_PERMISSION_HONOR =
            "com.hihonor.wifi.permission.PORTAL_LOADING_RECV";

    private static final String ACTION_QUERY_PORTAL_INFO =
            "com.huawei.wifi.ACTION_QUERY_PORTAL_WIFI_INFO";

    private static final String ACTION_RESP_PORTAL_INFO =
            "com.huawei.wifi.ACTION_RESP_PORTAL_WIFI_INFO";

    private static final String ACTION_PORTAL_LOADING_STATUS =
            "com.huawei.wifi.ACTION_PORTAL_LOADING_STATUS";

    private static final String CODE_PAGE_START = "102_081001";

    private static final String CODE_PAGE_FINISH = "102_082001";

    private static final String LAUNCHER_PACKAGE = "com.huawei.android.launcher";

    private static final String ANDROID_PACKAGE = "android";

    private static final String EXTRA_LAUNCH_FROM = "launch_from";

    private static final String EXTRA_ROUTING_ID = "routing_id";

    private static final int MAX_ERROR_MSG_LENGTH = 64;

    /**
     * Returns null for null or empty input and otherwise keeps at most the first 64 characters,
     * e.g. a 70-character message is cut to 64.
     */
    @Nullable
    private String truncateMessage(String errorCodeMsg) {
        if (TextUtils.isEmpty(errorCodeMsg)) {
            return null;
        }
        if (errorCodeMsg.length() > MAX_ERROR_MSG_LENGTH) {
            return errorCodeMsg.substring(0, MAX_ERROR_MSG_LENGTH);
        }
        return errorCodeMsg;
    }

    /**
     * Reads routing_id from a JSON error message; null input, invalid JSON or a missing key all
     * give an empty string, which onPortalError treats as unusable.
     */
    private String parseFrameId(@Nullable String errorMsg) {
        String frameId = "";
        if (errorMsg == null) {
            return frameId;
        }
        try {
            JSONObject json = new JSONObject(errorMsg);
            if (json.has(EXTRA_ROUTING_ID)) {
                frameId = json.getString(EXTRA_ROUTING_ID);
            }
        } catch (JSONException e) {
            Logger.errorLog(TAG, "getFrameId JSONException.");
        }
        return frameId;
    }

    /**
     * Created when the class loads, so AppContextHolder must already hold the application context
     * then, because context and observer below are built from it during construction.
     */
    private static final WifiPortalManager INSTANCE = new WifiPortalManager();

    /**
     * isPortal, transId, portalJson, failureSent, successSent, resources and frameResources
     * together describe one portal session; updatePortalState resets them all when the flag turns
     * off, and each sent flag limits its broadcast to one per session.
     */
    private boolean isPortal = false;

    private String transId = "";

    private String referrer = "";

    private PortalInfo info = new PortalInfo();

    private String portalJson = "";

    private boolean failureSent = false;

    private boolean successSent = false;

    private Context context = AppContextHolder.getAppContext();

    private PortalObserver observer = new PortalObserver(context, null);

    private ArrayList<String> resources = new ArrayList<>();

    /**
     * Maps a frame's routing id to the distinct progress codes seen for it.
     */
    private HashMap<String, ArrayList<String>> frameResources = new HashMap<>();

    public static WifiPortalManager getInstance() {
        return INSTANCE;
    }

    /**
     * set oc_kernel Ad Block enable or disable
     */
    private static void setKernelAdBlock(boolean isEnable) {
        // In portal mode event 423 always carries false; otherwise it carries the user's ad-filter
        // preference, so leaving portal mode restores that preference.
        if (isEnable) {
            Logger.infoLog(TAG, "will set kernel AdBlockEnabled : false");
            BrowserDispatcher.getInstance().send(423, Boolean.FALSE);
        } else {
            boolean adBlockEnabled = BrowserPreferenceManager.getInstance().isAdFilterEnabled();
            Logger.infoLog(TAG, "will set kernel AdBlockEnabled : " + adBlockEnabled);
            BrowserDispatcher.getInstance().send(423, adBlockEnabled);
        }
    }

    /**
     * send query broadcast to Wifi to get portal WiFi info
     */
    private void queryPortalWifiInfo() {
        Logger.debugLog(TAG, "queryPortalWifiInfo.");
        // Skipped when ProductDataUtils.isCrossPackage is true, in which case isPortal can be set
        // while info keeps its defaults.
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "Can not queryPortalWifiInfo in publics version!");
            return;
        }
        Intent intent = new Intent();
        SafeIntent safeIntent = new SafeIntent(intent);
        safeIntent.setAction(ACTION_QUERY_PORTAL_INFO);
        // The broadcast reaches only receivers holding the permission chosen by
        // RomUtils.isBuildAtLeastMagic6().
        String receivePermission =
                RomUtils.isBuildAtLeastMagic6()
                        ? PORTAL_LOADING_PERMISSION_HONOR
                        : PORTAL_LOADING_PERMISSION;
        context.sendBroadcast(safeIntent, receivePermission);
    }

    /**
     * 更新门户portal状态
     *
     * @param context 上下文
     */
    private synchronized void updatePortalState(Context context) {
        try {
            int value = Settings.Secure.getInt(context.getContentResolver(), PORTAL_FLAG_KEY);
            // Only the off-to-on transition starts a session: a repeated on notification keeps the
            // existing transId and does not query again.
            if (value == PORTAL_FLAG_ON && !isPortal) {
                Logger.infoLog(TAG, "Change to PORTAL_NETWORK.");
                isPortal = true;
                transId = StringUtils.generateUUID();
                queryPortalWifiInfo();
            } else if (value != PORTAL_FLAG_ON) {
                Logger.infoLog(TAG, "Change to NETWORK.");
                isPortal = false;
                failureSent = false;
                successSent = false;
                transId = "";
                portalJson = "";
                resources.clear();
                frameResources.clear();
            }
        } catch (Settings.SettingNotFoundException e) {
            Logger.errorLog(TAG, "SettingNotFoundException." + e.toString());
        }
    }

    private void sendLoadingStatus(
            String status, @Nullable String errorCodeMsg, @Nullable String resource) {
        // Only resources recorded by addResource during this portal session are reported, and a
        // session without a transId sends nothing.
        if (!isPortal || transId.isEmpty() || resources == null || !resources.contains(resource)) {
            return;
        }

        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "Can't sendPortalLoadingResult in publics version!");
            return;
        }

        Intent intent = new Intent();
        SafeIntent safeIntent = new SafeIntent(intent);
        safeIntent.setAction(ACTION_PORTAL_LOADING_STATUS);
        safeIntent.putExtra(PortalInfo.EXTRA_LOADING_STATUS, status);
        safeIntent.putExtra(PortalInfo.EXTRA_LOADING_ERROR_CODE, errorCodeMsg);
        safeIntent.putExtra(PortalInfo.EXTRA_LOADING_TRANS_ID, transId);

        String sendPermission =
                RomUtils.isBuildAtLeastMagic6()
                        ? PORTAL_LOADING_PERMISSION_HONOR
                        : PORTAL_LOADING_PERMISSION;
        // A status other than STATUS_SUCCESS or STATUS_FAILURE builds the intent but sends
        // nothing; each status goes out at most once until updatePortalState resets the flags.
        if (PortalInfo.STATUS_SUCCESS.equals(status) && !successSent) {
            context.sendBroadcast(safeIntent, sendPermission);
            successSent = true;
            Logger.infoLog(TAG, "Send wifi portal loading success to Wifi.");
        } else if (PortalInfo.STATUS_FAILURE.equals(status) && !failureSent) {
            context.sendBroadcast(safeIntent, sendPermission);
            failureSent = true;
            Logger.warnLog(TAG, "Send wifi portal loading failed to Wifi.");
        }
    }

    public void setKernelAdBlockSwitch() {
        boolean isWifiPortal = isWifiPortal();
        Logger.infoLog(TAG, "enter setKernelAdBlockSwitch, isWifiPortal : " + isWifiPortal);
        // The flag is read on the calling thread and the kernel event is sent from the UI thread.
        ThreadUtils.postOnUiThread(() -> setKernelAdBlock(isWifiPortal));
    }

    /**
     * record referrer URL.
     *
     * @param baseActivity Activity
     */
    public void recordReferrer(BaseActivity baseActivity) {
        Uri uri = baseActivity.getReferrer();
        if (uri == null) {
            return;
        }
        String referrerStr = uri.toString();
        // A referrer not ending in ANDROID_PACKAGE is stored as is; otherwise the launch_from
        // extra, if present, is appended after a space, e.g. launch_from "widget" gives
        // "<referrer> widget".
        if (referrerStr == null || !referrerStr.endsWith(ANDROID_PACKAGE)) {
            this.referrer = referrerStr;
            return;
        }
        String launchfrom = IntentUtils.safeGetStringExtra(baseActivity.getIntent(), EXTRA_LAUNCH_FROM);
        this.referrer = StringUtils.isNotEmpty(launchfrom) ? referrerStr + " " + launchfrom : referrerStr;
    }

    /**
     * 判断是否是wifi portal
     *
     * @return 是否是wifi portal,true是
     */
    public synchronized boolean isWifiPortal() {
        return isPortal;
    }

    /**
     * 获取wifi portal标志位
     *
     * @param context 上下文
     * @return Integer -1表示异常
     */
    public int getWifiPortalFlag(Context context) {
        // Reads the setting directly rather than the cached isPortal, so it can differ from
        // isWifiPortal until the observer has run; -1 means no context or no such setting.
        if (context == null) {
            Logger.errorLog(TAG, "getWifiPortalFlag context is null.");
            return -1;
        }

        int portalFlag = -1;
        try {
            portalFlag = Settings.Secure.getInt(context.getContentResolver(), PORTAL_FLAG_KEY);
        } catch (Settings.SettingNotFoundException e) {
            Logger.errorLog(TAG, "getWifiPortalFlag SettingNotFoundException." + e.toString());
        }
        return portalFlag;
    }

    /**
     * 获取portalwifi信息
     *
     * @return Json String
     */
    public synchronized String getPortalInfoJson() {
        // Outside portal mode the cached JSON is cleared and an empty string returned.
        if (!isPortal) {
            portalJson = "";
            return portalJson;
        }

        JSONObject jsonTmp = new JSONObject();
        try {
            jsonTmp.put(PortalInfo.JSON_TRANS_ID, transId);
            jsonTmp.put(PortalInfo.JSON_CONFIG_KEY, info.configKey);
            jsonTmp.put(PortalInfo.JSON_RESP_CODE, info.respCode);
            jsonTmp.put(PortalInfo.JSON_FIRST_DETECT, info.firstDetect);
            jsonTmp.put(PortalInfo.JSON_CELL_ID, info.cellId);
            jsonTmp.put(PortalInfo.JSON_REDIRECT_URL, info.redirectedUrl);
            portalJson = jsonTmp.toString();
        } catch (JSONException e) {
            Logger.errorLog(TAG, "JSONException.");
        }
        return portalJson;
    }

    /**
     * handle portal page loading resp
     *
     * @return true if errorCode is not a portal page code
     */
    public synchronized boolean onPortalError(
            @Nullable String resource, String errorCode, @Nullable String errorCodeMsg) {
        // Codes other than the two page-progress codes are loading failures: the status text is
        // the code alone or code&message, e.g. code -2 with message x gives "-2&x", then cut to 64
        // characters. The true result tells the caller the code is not a portal progress code.
        if (!isPortalErrorCode(errorCode)) {
            String loadingStatus =
                    TextUtils.isEmpty(errorCodeMsg) ? errorCode : errorCode + "&" + errorCodeMsg;
            sendLoadingStatus(PortalInfo.STATUS_FAILURE, truncateMessage(loadingStatus), resource);
            return true;
        }

        // Progress codes are grouped per frame by the routing_id carried in errorCodeMsg; without
        // one the code is dropped.
        String frameId = parseFrameId(errorCodeMsg);
        if (frameId.isEmpty() || frameResources == null) {
            Logger.errorLog(TAG, "frameId is empty or frameMap is null.");
            return false;
        }

        // The first code for a frame only starts its list, so success is never reported on a
        // frame's first call.
        if (!frameResources.containsKey(frameId)) {
            ArrayList<String> errorCodes = new ArrayList<>();
            errorCodes.add(errorCode);
            frameResources.put(frameId, errorCodes);
            return false;
        } else {
            ArrayList<String> errorCodes = frameResources.get(frameId);
            if (errorCodes != null && !errorCodes.contains(errorCode)) {
                errorCodes.add(errorCode);
                frameResources.put(frameId, errorCodes);
            }
            // Success is sent once a frame has both CODE_PAGE_START and CODE_PAGE_FINISH in either
            // order, e.g. start then finish for frame 3; sendLoadingStatus still suppresses
            // repeats and unrecorded resources.
            if (errorCodes != null
                    && errorCodes.contains(CODE_PAGE_START)
                    && errorCodes.contains(CODE_PAGE_FINISH)) {
                sendLoadingStatus(PortalInfo.STATUS_SUCCESS, "0", resource);
            }
            return false;
        }
    }

    /**
     * Initializes the kernel ad block switch.
     *
     */
    public void initAdBlockSwitch() {
        Logger.infoLog(TAG, "enter initAdBlockSwitch");
        setKernelAdBlockSwitch();
    }

    /**
     * whether errorCode is custom Portal ErrorCode
     *
     * @return yes or no
     */
    public boolean isPortalErrorCode(String errorCode) {
        return CODE_PAGE_START.equals(errorCode) || CODE_PAGE_FINISH.equals(errorCode);
    }

    /**
     * record URL of all resources loaded.
     *
     * @param resource String
     */
    public synchronized void addResource(@Nullable String resource) {
        // Recorded only in portal mode and without duplicates, so loads before the flag turns on
        // are never reported.
        if (resources != null && !resources.contains(resource) && isPortal) {
            resources.add(resource);
        }
    }

    /**
     * 注册监听器
     */
    public void registerObservers() {
        // The observer only fires on later changes, so updatePortalState is also called once at
        // the end to pick up the current flag; the response receiver is registered before that
        // call so a reply to the query it may send is not missed.
        context.getContentResolver()
                .registerContentObserver(
                        Settings.Secure.getUriFor(PORTAL_FLAG_KEY), false, observer);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_RESP_PORTAL_INFO);
        BroadcastUtils.safeRegisterBroadcast(context, portalInfoReceiver, intentFilter);

        updatePortalState(context);

        Logger.debugLog(TAG, "Register ContentObserver and Broadcast.");
    }

    private SafeBroadcastReceiver portalInfoReceiver =
            new SafeBroadcastReceiver() {
                @Override
                public void onReceiveMsg(Context context, Intent intent) {
                    // Each response replaces every field of info; absent int extras become -1 and
                    // absent string extras become null.
                    if (intent != null && ACTION_RESP_PORTAL_INFO.equals(intent.getAction())) {
                        Logger.debugLog(TAG, "Receive wifi portal info from Wifi.");
                        info.reset();
                        info.configKey = intent.getStringExtra(PortalInfo.EXTRA_CONFIG_KEY);
                        info.respCode = intent.getIntExtra(PortalInfo.EXTRA_RESP_CODE, -1);
                        info.firstDetect = intent.getIntExtra(PortalInfo.EXTRA_FIRST_DETECT, -1);
                        info.cellId = intent.getIntExtra(PortalInfo.EXTRA_CELL_ID, -1);
                        info.redirectedUrl = intent.getStringExtra(PortalInfo.EXTRA_REDIRECT_URL);
                    }
                }
            };

    /**
     * 上报Referrer信息
     */
    public void reportReferrer() {
        // Empty referrers and those containing LAUNCHER_PACKAGE are not reported.
        if (StringUtils.isNotEmpty(referrer) && !referrer.contains(LAUNCHER_PACKAGE)) {
            EventReporter.getInstance()
                    .reportEvent(
                            9999,
                            new ErrorReport(null, "101_012000", referrer));
        }
    }

    /**
     * 注销监听器
     */
    public void unregisterObservers() {
        context.getContentResolver().unregisterContentObserver(observer);
        // unregisterReceiver throws when the receiver is not registered, which is caught so
        // repeated or unpaired calls only log; portal state is not reset here.
        if (portalInfoReceiver != null) {
            try {
                context.unregisterReceiver(portalInfoReceiver);
            } catch (Exception e) {
                Logger.errorLog(TAG, "Unregister PortalWifiInfoReceiver failed");
            }
        }
        Logger.debugLog(TAG, "Unregister ContentObserver and Broadcast.");
    }

    /**
     * report to BI and reset
     */
    public void reportAndReset() {
        // The referrer is reported and cleared only once ConfigLoadState reports the config
        // loaded; until then it is kept for a later call.
        if (ConfigLoadState.isLoaded()) {
            reportReferrer();
            referrer = "";
        }
    }
}
