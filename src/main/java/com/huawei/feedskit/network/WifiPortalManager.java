/*
 * Tracks whether the device is on a captive-portal Wi-Fi network and reports to the system Wi-Fi
 * side whether portal pages loaded. A ContentObserver on the secure setting HW_WIFI_PORTAL_FLAG
 * drives readPortalNetworkFlag, which creates a session UUID and broadcasts a query for portal
 * details on entering portal state, and clears all session state on leaving it. The reply
 * broadcast fills mWifiPortal, which getWifiPortalInfo serializes together with the UUID. Callers
 * record page URLs with recordUrl and pass load codes to handlePortalLoadingResult, which sends at
 * most one failure and one success broadcast per session, and only for recorded URLs. None of this
 * runs until register is called, and unregister detaches both listeners.
 */
package com.huawei.feedskit.network;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.BroadcastUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiPortalManager {

    private static final String TAG = "WifiPortalManager";

    /**
     * Value of the secure setting that means the current network is a portal; any other value
     * counts as a normal network.
     */
    private static final int PORTAL_NETWORK = 1;

    private static final String PORTAL_NETWORK_FLAG = "HW_WIFI_PORTAL_FLAG";
    private static final String ACTION_PORTAL_LOADING_STATUS = "com.huawei.wifi.ACTION_PORTAL_LOADING_STATUS";
    private static final String ACTION_QUERY_PORTAL_WIFI_INFO = "com.huawei.wifi.ACTION_QUERY_PORTAL_WIFI_INFO";
    private static final String ACTION_RESP_PORTAL_WIFI_INFO = "com.huawei.wifi.ACTION_RESP_PORTAL_WIFI_INFO";
    private static final String HW_BROWSER_WIFI_PORTAL_PERMISSION = "com.huawei.wifi.permission.PORTAL_LOADING_RECV";
    private static final String MAGIC_BROWSER_WIFI_PORTAL_PERMISSION = "com.hihonor.wifi.permission.PORTAL_LOADING_RECV";
    /**
     * Both of these codes must be seen for the same frame before a load counts as successful.
     */
    private static final String WIFI_PORTAL_LOAD_SUCCESS = "102_081001";
    private static final String WIFI_PORTAL_CONTENT_LOAD_SUCCESS = "102_082001";

    /**
     * Eagerly created singleton, so the application context below is fetched once, when the class
     * is initialized.
     */
    private static WifiPortalManager instance = new WifiPortalManager();

    private boolean mIsPortalNetwork = false;
    /**
     * Session id sent with every status broadcast; it is non-empty only while a portal session is
     * active.
     */
    private String mUUID = "";
    private WifiPortal mWifiPortal = new WifiPortal();
    private String mWifiPortalInfo = "";
    /**
     * One-shot guards: each kind of result is broadcast at most once per portal session and
     * re-armed only when the network leaves portal state.
     */
    private boolean mHasSendFailedToWifi = false;
    private boolean mHasSendSuccessToWifi = false;
    private Context mContext = ContextUtils.getApplicationContext();
    /**
     * With a main-looper Handler, onChange is delivered on the main thread, so the session fields
     * are written from the same thread that reads them.
     */
    private WifiPortalContentObserver mWifiPortalContentObserver =
            new WifiPortalContentObserver(mContext, new Handler(Looper.getMainLooper()));
    /**
     * URLs seen during the current portal session; loading results are only reported for URLs in
     * this list.
     */
    private ArrayList<String> mUrlList = new ArrayList<>();
    /**
     * Maps a frame_id to the distinct success codes reported for that frame, so the two separate
     * success codes can be paired up.
     */
    private HashMap<String, ArrayList<String>> mFrameMap = new HashMap<>();

    /**
     * 从错误信息JSON中读取frame_id
     * @param errorMsg 错误信息JSON
     * @return frame_id，为空或解析失败时返回空字符串
     */
    private String getFrameId(@Nullable String errorMsg) {
        if (errorMsg == null) {
            Logger.e(TAG, "getFrameId, errorMsg is null");
            return "";
        }
        String frameId = "";
        // getString throws when frame_id is absent, so a missing key also ends up returning the
        // empty string.
        try {
            JSONObject jsonObject = new JSONObject(errorMsg);
            frameId = jsonObject.getString("frame_id");
        } catch ( JSONException e) {
            Logger.e(TAG, "getFrameId JSONException.");
        }
        return frameId;
    }

    public static WifiPortalManager getInstance() {
        return instance;
    }

    private void queryPortalWifiInfo() {
        Logger.d(TAG, "queryPortalWifiInfo.");
        // In cross-package builds no query is sent, so mWifiPortal keeps its default values.
        if (ProductDataUtils.isCrossPackage(mContext)) {
            Logger.i(TAG, "Can't queryPortalWifiInfo in publics version!");
            return;
        }
        Intent intent = new Intent();
        SafeIntent intentSafe = new SafeIntent(intent);
        intentSafe.setAction(ACTION_QUERY_PORTAL_WIFI_INFO);
        // The receiver permission depends on RomUtils.isBuildAtLeastMagic6(), so only holders of
        // the matching permission receive the broadcast.
        String permission = RomUtils.isBuildAtLeastMagic6() ? MAGIC_BROWSER_WIFI_PORTAL_PERMISSION
                : HW_BROWSER_WIFI_PORTAL_PERMISSION;
        mContext.sendBroadcast(intentSafe, permission);
    }

    private class WifiPortalContentObserver extends ContentObserver {
        private Context context;

        public WifiPortalContentObserver(Context context, @Nullable Handler handler) {
            super(handler);
            this.context = context;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Every change to the watched setting re-reads it rather than trusting selfChange.
            readPortalNetworkFlag(context);
        }
    }

    private void readPortalNetworkFlag(Context context) {
        try {
            int networkFlag = Settings.Secure.getInt(context.getContentResolver(), PORTAL_NETWORK_FLAG);
            // A new UUID and query happen only on the transition into portal state; repeated
            // notifications with value 1 keep the existing session and its UUID.
            if (networkFlag == PORTAL_NETWORK && !mIsPortalNetwork) {
                Logger.d(TAG, "Change to PORTAL_NETWORK.");
                mIsPortalNetwork = true;
                mUUID = StringUtils.generateUUID();
                queryPortalWifiInfo();
            } else if (networkFlag != PORTAL_NETWORK) {
                Logger.d(TAG, "Change to NETWORK.");
                mIsPortalNetwork = false;
                mHasSendFailedToWifi = false;
                mHasSendSuccessToWifi = false;
                mUUID = "";
                mWifiPortalInfo = "";
                mUrlList.clear();
                mFrameMap.clear();
            }
        } catch (Settings.SettingNotFoundException e) {
            Logger.e(TAG, "SettingNotFoundException." + e.toString());
        }
    }

    private void sendPortalLoadingResult(String status, String errorCode, @Nullable String url) {
        // A result is reported only during a portal session with a UUID and for a recorded URL;
        // ArrayList.contains also matches a null url if null was recorded.
        if (mIsPortalNetwork && !mUUID.isEmpty() && mUrlList != null && mUrlList.contains(url)) {
            if (ProductDataUtils.isCrossPackage(mContext)) {
                Logger.i(TAG, "Can't sendPortalLoadingResult in publics version!");
                return;
            }
            Intent intent = new Intent();
            SafeIntent intentSafe = new SafeIntent(intent);
            intentSafe.setAction(ACTION_PORTAL_LOADING_STATUS);
            intentSafe.putExtra(WifiPortal.PORTAL_LOADING_STATUS, status);
            intentSafe.putExtra(WifiPortal.PORTAL_LOADING_ERRORCODE, errorCode);
            intentSafe.putExtra(WifiPortal.PORTAL_LOADING_TRANSID, mUUID);
            String permission = RomUtils.isBuildAtLeastMagic6() ? MAGIC_BROWSER_WIFI_PORTAL_PERMISSION
                    : HW_BROWSER_WIFI_PORTAL_PERMISSION;
            // The status decides which guard applies; any other status string builds the intent
            // but sends nothing.
            if (WifiPortal.PORTAL_LOADING_SUCCESS.equals(status) && !mHasSendSuccessToWifi) {
                mContext.sendBroadcast(intentSafe, permission);
                mHasSendSuccessToWifi = true;
                Logger.d(TAG, "Send wifi portal loading success to Wifi.");
            } else if (WifiPortal.PORTAL_LOADING_FAILED.equals(status) && !mHasSendFailedToWifi) {
                mContext.sendBroadcast(intentSafe, permission);
                mHasSendFailedToWifi = true;
                Logger.w(TAG, "Send wifi portal loading failed to Wifi.");
            }
        }
    }

    public boolean getPortalNetworkFlag() {
        return mIsPortalNetwork;
    }

    /**
     * Returns the raw setting value, or -1 when the context is null or the setting does not exist;
     * unlike readPortalNetworkFlag, it changes no state.
     */
    public int getWifiPortalFlag(Context context) {
        int portalFlag = -1;
        if (context == null) {
            Logger.e(TAG, "getWifiPortalFlag context is null.");
            return portalFlag;
        }
        try {
            portalFlag = Settings.Secure.getInt(context.getContentResolver(), PORTAL_NETWORK_FLAG);
        } catch (Settings.SettingNotFoundException e) {
            Logger.e(TAG, "getWifiPortalFlag SettingNotFoundException." + e.toString());
        }
        return portalFlag;
    }

    public String getWifiPortalInfo() {
        // Outside a portal session the cached string is cleared, so stale info from an earlier
        // session is never returned.
        if (!mIsPortalNetwork) {
            mWifiPortalInfo = "";
            return mWifiPortalInfo;
        }
        JSONObject transidJson = new JSONObject();
        try {
            // If a string field is null because the reply lacked that extra, org.json's put
            // removes the key, so that key is simply absent from the output.
            transidJson.put(WifiPortal.BI_TRANSID, mUUID);
            transidJson.put(WifiPortal.BI_PORTAL_CONFIG_KEY, mWifiPortal.portalConfigKey);
            transidJson.put(WifiPortal.BI_PORTAL_RESP_CODE, mWifiPortal.portalRespCode);
            transidJson.put(WifiPortal.BI_PORTAL_FIRST_DETECT, mWifiPortal.portalFirstDetect);
            transidJson.put(WifiPortal.BI_PORTAL_LOCATION_CELLID, mWifiPortal.portalLocationCellId);
            transidJson.put(WifiPortal.BI_REDIRECTED_URL, mWifiPortal.redirectedUrl);
            mWifiPortalInfo = transidJson.toString();
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException.");
        }
        return mWifiPortalInfo;
    }

    /**
     * Returns true only when errorCode is not one of the two success codes, after reporting a
     * failure. Success codes are collected per frame_id, and return false. Example: for frame
     * "f1", "102_081001" arrives first and creates ["102_081001"]; "102_082001" then completes the
     * pair and triggers a success broadcast with code "0".
     */
    public boolean handlePortalLoadingResult(@Nullable String url, String errorCode, @Nullable String errorMsg) {
        if (!isSuccessCode(errorCode)) {
            sendPortalLoadingResult(WifiPortal.PORTAL_LOADING_FAILED, errorCode, url);
            return true;
        }

        String frameId = getFrameId(errorMsg);
        // A success code without a readable frame_id cannot be paired, so it is dropped.
        if (frameId.isEmpty() || mFrameMap == null) {
            Logger.e(TAG, "frameId is empty or frameMap is null.");
            return false;
        }
        if (mFrameMap.containsKey(frameId)) {
            ArrayList<String> logList = mFrameMap.get(frameId);
            // Duplicate codes are not added again, so each list holds at most the two success
            // codes.
            if (logList != null && !logList.contains(errorCode)) {
                logList.add(errorCode);
                mFrameMap.put(frameId, logList);
            }
            // Once both codes are present, later calls for the same frame re-enter here, but
            // mHasSendSuccessToWifi keeps the broadcast to one per session.
            if (logList != null && logList.contains(WIFI_PORTAL_LOAD_SUCCESS) && logList.contains(WIFI_PORTAL_CONTENT_LOAD_SUCCESS)) {
                sendPortalLoadingResult(WifiPortal.PORTAL_LOADING_SUCCESS, WifiPortal.PORTAL_LOAD_SUCCESS_CODE, url);
            }
        } else {
            // The first code for a frame only opens its list; a single code can never satisfy the
            // pair check.
            ArrayList<String> logList = new ArrayList<>();
            logList.add(errorCode);
            mFrameMap.put(frameId, logList);
        }
        return false;
    }
    /**
     * 广告屏蔽开关初始化，目前仅打印日志
     */
    public void initAdBlockSwitch() {
        Logger.i(TAG, "enter initAdBlockSwitch");
    }

    /**
     * Returns false for null or any other code, which handlePortalLoadingResult treats as a
     * failure.
     */
    public boolean isSuccessCode(String errorCode) {
        return WIFI_PORTAL_LOAD_SUCCESS.equals(errorCode) || WIFI_PORTAL_CONTENT_LOAD_SUCCESS.equals(errorCode);
    }

    public void recordUrl(String url) {
        // URLs are collected only during a portal session and without duplicates; they are cleared
        // when the session ends.
        if (mUrlList != null && !mUrlList.contains(url) && mIsPortalNetwork) {
            mUrlList.add(url);
        }
    }

    public void register() {
        mContext.getContentResolver()
                .registerContentObserver(Settings.Secure.getUriFor(PORTAL_NETWORK_FLAG), false, mWifiPortalContentObserver);
        IntentFilter filterPortalWifiInfo = new IntentFilter();
        filterPortalWifiInfo.addAction(ACTION_RESP_PORTAL_WIFI_INFO);
        BroadcastUtils.safeRegisterBroadcast(mContext, mPortalWifiInfoReceiver, filterPortalWifiInfo);
        // Reading the flag right after registering picks up a portal state that was already set,
        // because the observer only fires on later changes.
        readPortalNetworkFlag(mContext);
        Logger.d(TAG, "Register ContentObserver and Broadcast.");
    }

    public void unregister() {
        mContext.getContentResolver().unregisterContentObserver(mWifiPortalContentObserver);
        if (mPortalWifiInfoReceiver != null) {
            // unregisterReceiver throws if the receiver is not registered, for example when
            // unregister runs twice or before register.
            try {
                mContext.unregisterReceiver(mPortalWifiInfoReceiver);
            } catch (Exception e) {
                Logger.e(TAG, "Unregister PortalWifiInfoReceiver failed");
            }
        }
        Logger.d(TAG, "Unregister ContentObserver and Broadcast.");
    }

    /**
     * Holds the portal details from the Wi-Fi response broadcast; -1 and empty string mean the
     * value was not reported.
     */
    private static class WifiPortal {
        public static final String PORTAL_LOADING_STATUS = "portal.loading.status";
        public static final String PORTAL_LOADING_ERRORCODE = "portal.loading.errorcode";
        public static final String PORTAL_LOADING_TRANSID = "portal.loading.transid";
        public static final String PORTAL_CONFIG_KEY = "portal.config.key";
        public static final String PORTAL_RESP_CODE = "portal.resp.code";
        public static final String PORTAL_FIRST_DETECT = "portal.first.detect";
        public static final String PORTAL_LOCATION_CELLID = "portal.location.cellid";
        public static final String PORTAL_REDIRECTED_URL = "portal.redirected.url";
        public static final String PORTAL_LOADING_SUCCESS = "100";
        public static final String PORTAL_LOADING_FAILED = "101";
        public static final String PORTAL_LOAD_SUCCESS_CODE = "0";
        public static final String BI_TRANSID = "transid";
        public static final String BI_PORTAL_CONFIG_KEY = "PORTAL_CONFIG_KEY";
        public static final String BI_PORTAL_RESP_CODE = "PORTAL_RESP_CODE";
        public static final String BI_PORTAL_FIRST_DETECT = "PORTAL_FIRST_DETECT";
        public static final String BI_PORTAL_LOCATION_CELLID = "PORTAL_LOCATION_CELLID";
        public static final String BI_REDIRECTED_URL = "REDIRECTED_URL";

        public String portalConfigKey = "";
        public int portalRespCode = -1;
        public int portalFirstDetect = -1;
        public int portalLocationCellId = -1;
        public String redirectedUrl = "";

        public WifiPortal() {
        }

        /**
         * Restores the defaults so that no value from an earlier response survives a new fill.
         */
        public void init() {
            portalConfigKey = "";
            portalRespCode = -1;
            portalFirstDetect = -1;
            portalLocationCellId = -1;
            redirectedUrl = "";
        }
    }

    private SafeBroadcastReceiver mPortalWifiInfoReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            // The action is checked again, so intents with any other action leave mWifiPortal
            // unchanged.
            if (intent == null || !ACTION_RESP_PORTAL_WIFI_INFO.equals(intent.getAction())) {
                return;
            }
            Logger.d(TAG, "Receive wifi portal info from Wifi.");
            mWifiPortal.init();
            mWifiPortal.portalConfigKey = intent.getStringExtra(WifiPortal.PORTAL_CONFIG_KEY);
            // Integer extras that are absent come back as -1, matching the "not reported" default;
            // absent string extras become null.
            mWifiPortal.portalRespCode = intent.getIntExtra(WifiPortal.PORTAL_RESP_CODE, -1);
            mWifiPortal.portalFirstDetect = intent.getIntExtra(WifiPortal.PORTAL_FIRST_DETECT, -1);
            mWifiPortal.portalLocationCellId = intent.getIntExtra(WifiPortal.PORTAL_LOCATION_CELLID, -1);
            mWifiPortal.redirectedUrl = intent.getStringExtra(WifiPortal.PORTAL_REDIRECTED_URL);
        }
    };
}
