/*
 * Holds the reporting settings shared by the event-report code: user and device identifiers,
 * server and service values, and eight capability limits for log files and event logs. Identity
 * fields use plain setters and getters. The exception is trial mode, which makes getUserId return
 * "" and getUserAccountType return 1 without touching the stored values. Each capability limit
 * starts at a default equal to the fallback SharePreferenceManager returns for that key, and
 * initConfigsFromSP can reload it from storage. It changes only through range-checked setters that
 * persist an accepted value and ignore any other.
 */
package com.huawei.hicloud.report.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.log.Logger;

public class ReportConfig {
    private static final String TAG = "ReportConfig";
    /**
     * Built when the class loads; getInstance returns this object, though the public constructor
     * lets other code create separate instances with the same defaults.
     */
    private static final ReportConfig INSTANCE = new ReportConfig();
    private String mUserID;
    private int mUserAccountType;
    private String mGuestID;
    private String mGaid;
    private String mOaid;
    private String mHbid;
    private String mHbIdState;
    private String mHbIdHash;
    private String mServerUrl;
    private String mServiceLoc;
    private String mAppId;
    private String mAccountBrandId;
    private String mDisablePersonalizedContent;
    private String abTraceInfo;
    private String productChannelId;
    private int appType;
    private int mServiceMode;
    private boolean mEnableMaskUserInfo;
    private boolean isTrialMode;
    /**
     * Left null by the constructor; getUjmId turns null into "" so callers do not receive null.
     */
    private @Nullable String ujmId;

    /*Default value of the capability configuration*/
    private int mLogFileMaxNum = 1000;
    /**
     * These capability defaults equal the fallbacks in SharePreferenceManager's getters, so
     * calling initConfigsFromSP before anything is stored leaves them unchanged; for example this
     * one is 6 * 60 * 60 = 21600 in both places.
     */
    private int mLogFileMaxUploadTime = 6 * 60 * 60;
    /**
     * 10 * 1024 = 10240, which lies inside the 2048 to 20480 range that setLogFileMaxDiskSize
     * accepts.
     */
    private int mLogFileMaxDiskSize = 10 * 1024;

    /**
     * Each event-log default lies inside its setter's range: 1000 is the top of 200 to 1000 for
     * the cache count, and 2000 lies within 100 to 5000 for the log count.
     */
    private int mEvtLogMaxCacheNum = 1000;
    private int mEvtLogMaxReportCacheNum = 50;
    private int mEvtLogMaxReportTime = 60;
    private int mEvtLogMaxLogNum = 2000;
    private int mEvtLogDelRatio = 10;

    /**
     * Gives every String field except ujmId a non-null starting value, so the getters return text
     * before any setter runs; int fields start at 0 and booleans at false, so isTrial() is false
     * until setIsTrialMode(true).
     */
    public ReportConfig() {
        mEnableMaskUserInfo = false;
        mServerUrl = "";
        mServiceLoc = "CN";
        mUserID = "";
        mGuestID = "";
        mOaid = "";
        mGaid = "";
        mHbid = "";
        mHbIdState = "";
        mHbIdHash = "";
        mAppId = "";
        productChannelId = "";

        mAccountBrandId = "99";
        mDisablePersonalizedContent = "0";

        abTraceInfo = "";
    }

    public static ReportConfig getInstance() {
        return INSTANCE;
    }

    public String getAbTraceInfo() {
        return abTraceInfo;
    }

    public String getAccountBrandId() {
        return mAccountBrandId;
    }

    public String getAppId() {
        return mAppId;
    }

    public int getAppType() {
        return appType;
    }

    public String getDisablePersonalizedContent() {
        return mDisablePersonalizedContent;
    }

    public int getEvtLogDelRatio() {
        return mEvtLogDelRatio;
    }

    public int getEvtLogMaxCacheNum() {
        return mEvtLogMaxCacheNum;
    }

    public int getEvtLogMaxLogNum() {
        return mEvtLogMaxLogNum;
    }

    public int getEvtLogMaxReportCacheNum() {
        return mEvtLogMaxReportCacheNum;
    }

    public int getEvtLogMaxReportTime() {
        return mEvtLogMaxReportTime;
    }

    public String getGaid() {
        // Anything StringUtils.isEmpty treats as empty is returned as "" instead of the stored
        // value.
        if (StringUtils.isEmpty(mGaid)) {
            return "";
        }
        return mGaid;
    }

    public String getGuestID() {
        return mGuestID;
    }

    public String getHbIdHash() {
        return mHbIdHash;
    }

    public String getHbIdState() {
        return mHbIdState;
    }

    public String getHbid() {
        return mHbid;
    }

    public int getLogFileMaxDiskSize() {
        return mLogFileMaxDiskSize;
    }

    public int getLogFileMaxNum() {
        return mLogFileMaxNum;
    }

    public int getLogFileMaxUploadTime() {
        return mLogFileMaxUploadTime;
    }

    public String getOaid() {
        if (StringUtils.isEmpty(mOaid)) {
            return "";
        }
        return mOaid;
    }

    public String getProductChannelId() {
        return productChannelId;
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    public String getServiceLoc() {
        return mServiceLoc;
    }

    public int getServiceMode() {
        return mServiceMode;
    }

    @NonNull
    public String getUjmId() {
        // A null ujmId, whether never set or cleared with setUjmId(null), is reported as "" to
        // keep the @NonNull contract.
        return Optional.ofNullable(ujmId).orElse("");
    }

    public int getUserAccountType() {
        // Trial mode overrides the stored type: after setUserID(3, "u") and setIsTrialMode(true)
        // this returns 1, and it returns 3 again once trial mode is switched off.
        if (isTrial()) {
            return 1;
        }
        return mUserAccountType;
    }

    public String getUserId() {
        // The stored ID survives trial mode and is only hidden here, so it reappears when trial
        // mode ends.
        if (StringUtils.isEmpty(mUserID) || isTrial()) {
            return "";
        }
        return mUserID;
    }

    /**
     * Overwrites all eight capability limits with stored values, or with the storage fallbacks
     * where nothing is stored. These reads skip the setters' range checks, but the setters persist
     * only values that passed them. The first call creates SharePreferenceManager, which needs
     * EventContextUtils to supply the application context.
     */
    public void initConfigsFromSP() {
        mLogFileMaxNum = SharePreferenceManager.getInstance().getLogFileMaxNum();
        mLogFileMaxUploadTime = SharePreferenceManager.getInstance().getLogFileMaxUploadTime();
        mLogFileMaxDiskSize = SharePreferenceManager.getInstance().getLogFileMaxDiskSize();

        mEvtLogMaxCacheNum = SharePreferenceManager.getInstance().getEvtLogMaxCacheNum();
        mEvtLogMaxReportCacheNum = SharePreferenceManager.getInstance().getEvtLogMaxReportCacheNum();
        mEvtLogMaxReportTime = SharePreferenceManager.getInstance().getEvtLogMaxReportTime();
        mEvtLogMaxLogNum = SharePreferenceManager.getInstance().getEvtLogMaxLogNum();
        mEvtLogDelRatio = SharePreferenceManager.getInstance().getEvtLogDelRatio();
    }

    public boolean isEnableMaskUserInfo() {
        return mEnableMaskUserInfo;
    }

    public boolean isTrial() {
        return isTrialMode;
    }

    public void setAbTraceInfo(String abTraceInfo) {
        this.abTraceInfo = abTraceInfo;
    }

    public void setAccountBrandId(String accountBrandId) {
        this.mAccountBrandId = accountBrandId;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setDisablePersonalizedContent(String disablePersonalizedContent) {
        this.mDisablePersonalizedContent = disablePersonalizedContent;
    }

    public void setEnableMaskUserInfo(boolean enableMaskUserInfo) {
        this.mEnableMaskUserInfo = enableMaskUserInfo;
    }

    public void setEvtLogDelRatio(int evtLogDelRatio) {
        // Bounds are inclusive, so 1 and 20 are accepted. A value of 0 or 21 is only logged, which
        // leaves both the field and the stored value unchanged.
        if ((evtLogDelRatio < 1) || (evtLogDelRatio > 20)) {
            Logger.i(TAG, "setEvtLogDelRatio, value is out of the range!");
            return;
        }
        this.mEvtLogDelRatio = evtLogDelRatio;
        // Persisting after the field update lets a later initConfigsFromSP restore this same
        // value.
        SharePreferenceManager.getInstance().setEvtLogDelRatio(mEvtLogDelRatio);
    }

    public void setEvtLogMaxCacheNum(int evtLogMaxCacheNum) {
        // Accepts 200 through 1000; a value such as 1500 is dropped and the current limit stays.
        if ((evtLogMaxCacheNum < 200) || (evtLogMaxCacheNum > 1000)) {
            Logger.i(TAG, "setEvtLogMaxCacheNum, value is out of the range!");
            return;
        }
        this.mEvtLogMaxCacheNum = evtLogMaxCacheNum;
        SharePreferenceManager.getInstance().setEvtLogMaxCacheNum(mEvtLogMaxCacheNum);
    }

    public void setEvtLogMaxLogNum(int evtLogMaxLogNum) {
        // Accepts 100 through 5 * 1000 = 5000 inclusive.
        if ((evtLogMaxLogNum < 100 || evtLogMaxLogNum > 5 * 1000)) {
            Logger.i(TAG, "setEvtLogMaxLogNum, value is out of the range!");
            return;
        }
        this.mEvtLogMaxLogNum = evtLogMaxLogNum;
        SharePreferenceManager.getInstance().setEvtLogMaxLogNum(mEvtLogMaxLogNum);
    }

    public void setEvtLogMaxReportCacheNum(int evtLogMaxReportCacheNum) {
        // Accepts 10 through 100 inclusive.
        if ((evtLogMaxReportCacheNum < 10) || (evtLogMaxReportCacheNum > 100)) {
            Logger.i(TAG, "setEvtLogMaxReportCacheNum, value is out of the range!");
            return;
        }
        this.mEvtLogMaxReportCacheNum = evtLogMaxReportCacheNum;
        SharePreferenceManager.getInstance().setEvtLogMaxReportCacheNum(mEvtLogMaxReportCacheNum);
    }

    public void setEvtLogMaxReportTime(int evtLogMaxReportTime) {
        // Accepts 10 through 600 inclusive.
        if ((evtLogMaxReportTime < 10) || (evtLogMaxReportTime > 600)) {
            Logger.i(TAG, "setEvtLogMaxReportTime, value is out of the range!");
            return;
        }
        this.mEvtLogMaxReportTime = evtLogMaxReportTime;
        SharePreferenceManager.getInstance().setEvtLogMaxReportTime(mEvtLogMaxReportTime);
    }

    public void setGaid(String gaid) {
        this.mGaid = gaid;
    }

    public void setGuestID(String guestID) {
        this.mGuestID = guestID;
    }

    public void setHbIdHash(String hbIdHash) {
        this.mHbIdHash = hbIdHash;
    }

    public void setHbIdState(String hbidState) {
        this.mHbIdState = hbidState;
    }

    public void setHbid(String hbid) {
        this.mHbid = hbid;
    }

    public void setIsTrialMode(boolean mode) {
        isTrialMode = mode;
    }

    public void setLogFileMaxDiskSize(int logFileMaxDiskSize) {
        // Accepts 2 * 1024 = 2048 through 20 * 1024 = 20480; a value such as 1024 is rejected.
        if ((logFileMaxDiskSize < 2 * 1024) || (logFileMaxDiskSize > 20 * 1024)) {
            Logger.i(TAG, "setLogFileMaxDiskSize, value is out of the range!");
            return;
        }
        this.mLogFileMaxDiskSize = logFileMaxDiskSize;
        SharePreferenceManager.getInstance().setLogFileMaxDiskSize(mLogFileMaxDiskSize);
    }

    public void setLogFileMaxNum(int logFileMaxNum) {
        // Accepts 100 through 5000 inclusive.
        if ((logFileMaxNum < 100) || (logFileMaxNum > 5 * 1000)) {
            Logger.i(TAG, "setLogFileMaxNum, value is out of the range!");
            return;
        }
        this.mLogFileMaxNum = logFileMaxNum;
        SharePreferenceManager.getInstance().setLogFileMaxNum(mLogFileMaxNum);
    }

    public void setLogFileMaxUploadTime(int logFileMaxUploadTime) {
        // Accepts 60 * 60 = 3600 through 24 * 60 * 60 = 86400. The default of 21600 can therefore
        // be raised to at most four times its value or cut to as little as a sixth.
        if ((logFileMaxUploadTime < 60 * 60) || (logFileMaxUploadTime > 24 * 60 * 60)) {
            Logger.i(TAG, "setLogFileMaxUploadTime, value is out of the range!");
            return;
        }
        this.mLogFileMaxUploadTime = logFileMaxUploadTime;
        SharePreferenceManager.getInstance().setLogFileMaxUploadTime(mLogFileMaxUploadTime);
    }

    public void setOaid(String oaid) {
        this.mOaid = oaid;
    }

    public void setProductChannelId(String channelId) {
        this.productChannelId = channelId;
    }

    public void setServerUrl(String serverUrl) {
        this.mServerUrl = serverUrl;
    }

    public void setServiceLoc(String loc) {
        this.mServiceLoc = loc;
    }

    public void setServiceMode(int serviceMode) {
        this.mServiceMode = serviceMode;
    }

    public void setUjmId(@Nullable String ujmId) {
        this.ujmId = ujmId;
    }

    /**
     * Account type and ID are replaced together, so a caller changing one must pass the current
     * value of the other.
     */
    public void setUserID(int accountType, String userID) {
        this.mUserAccountType = accountType;
        this.mUserID = userID;
    }
}
