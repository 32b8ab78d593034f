/*
 * Collects startup settings through a fluent Builder, checks them, and keeps one instance for the
 * whole process. The constructor copies those settings into static holders such as
 * BasicConfigServer, AccountUtil, ServiceLocationManager and GrsClientManager. Callers set values
 * on the Builder, then call build(). build() runs isAllRequiredFieldsSet, which throws
 * NewsFeedInitException at the first missing required value. It then creates sInstance once, under
 * double-checked locking, and the constructor copies the fields and runs init(). init also
 * registers parseResponseHeader as an HttpUtil response-header hook under the "NewsFeed" key, so
 * headers passed to that hook reach ChangedCfgListCache. getInstance returns null until a build
 * has succeeded.
 */
package com.huawei.feedskit.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedInitException;
import com.huawei.feedskit.common.base.utils.ApInterfaceFacade;
import com.huawei.feedskit.common.base.utils.GmsUtil;
import com.huawei.feedskit.common.grs.GrsClientManager;
import com.huawei.feedskit.data.cache.ChangedCfgListCache;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.detailpage.data.LppHeaderBuildHelper;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.feedskit.utils.AccountUtil;
import com.huawei.feedskit.utils.NewsFeedStartTypeUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.network.http.HttpUtil;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The class of configuration about Newsfeeds
 *
 */
public class NewsFeedDataSdk {
    /**
     * Upper bound used in isAllRequiredFieldsSet: an appId of 64 characters passes, and one of 65
     * makes build() throw.
     */
    public static final int MAX_APP_ID_LENGTH = 64;
    private static final String TAG = "NewsFeedDataSdk";
    /**
     * Header name matched case-insensitively in parseResponseHeader; its value list is handed to
     * ChangedCfgListCache.
     */
    private static final String X_HW_BS_SLATIME = "X-HW-BS-SLATime";
    @Nullable
    private static volatile NewsFeedDataSdk sInstance;
    @Nullable
    private final Context mContext;
    private String mAppId;
    private int mLogLevel;
    private String mNewsFeedServerAddr;
    private String mServerLocation;
    @Nullable
    private String mGrsApplicationName;
    private String mBiServerAddr;
    private String mGOpenUserUrl;
    private String mAppVersion;
    private String mAppVersionCode;
    private String mGuestUserId;
    @Nullable
    private String mOaid;
    @Nullable
    private String mGaid;
    @Nullable
    private Boolean mHMSTrackLimitedFlag;
    @Nullable
    private Boolean mGMSTrackLimitedFlag;
    @Nullable
    private Boolean mOaIdTracking;
    @Nullable
    private String mUpId;
    private String mStartId;
    private int mServiceMode;
    @Nullable
    private String mBootMark;
    @Nullable
    private String mUpdateMark;
    @NonNull
    private String mAccountBrandId;
    @Nullable
    private String mHwUserId;
    private boolean mEnableSn;

    /**
     * Delegates to the public constructor with default Builder values, so init() runs with empty
     * strings, null identifiers and a null context; unlike Builder.build(), this path neither
     * validates fields nor assigns sInstance.
     */
    private NewsFeedDataSdk() {
        this(new Builder());
    }

    /**
     * Called only from the constructor, so every construction repeats these static writes and
     * registers the header hook again.
     */
    private void init() {
        Logger.i(TAG, "init");
        BasicConfigServer.setAppId(mAppId);
        BasicConfigServer.setAppVersion(mAppVersion);
        BasicConfigServer.setAppVersionCode(mAppVersionCode);
        BasicConfigServer.setOaid(mOaid);
        BasicConfigServer.setGaid(mGaid);
        BasicConfigServer.setServiceMode(mServiceMode);
        BasicConfigServer.setHMSTrackLimitedFlag(mHMSTrackLimitedFlag);
        BasicConfigServer.setGMSTrackLimitedFlag(mGMSTrackLimitedFlag);
        GrsClientManager.getInstance().setNewsFeedServerAddress(mNewsFeedServerAddr);
        ServiceLocationManager.getInstance().setCurrentServiceLocation(mServerLocation);
        ServiceLocationManager.getInstance().setGrsApplicationName(mGrsApplicationName);
        ServiceLocationManager.getInstance().setGOpenUserUrl(mGOpenUserUrl);
        AccountUtil.setGuestUserName(mGuestUserId);
        BasicConfigServer.setBootMark(mBootMark);
        BasicConfigServer.setUpdateMark(mUpdateMark);
        AccountUtil.setAccountBrandId(mAccountBrandId);
        AccountUtil.setHwUserId(mHwUserId, false);
        NewsFeedStartTypeUtils.setStartType(mStartId);
        ApInterfaceFacade.setEnableSn(mEnableSn);
        // Records the current time as the guest id's last update on every init, whether or not the
        // guest id changed.
        NewsFeedPreferenceManager.getInstance().setGuestIdLastUpdate(System.currentTimeMillis());
        // The method reference binds this instance, so later headers delivered to the "NewsFeed"
        // hook are parsed by parseResponseHeader here.
        HttpUtil.registerResponseHeaderHook(this::parseResponseHeader, "NewsFeed");

        // True only when the HMS flag is set and false: false gives true, true gives false, and
        // null gives false. After build(), the flag is never null because validation requires it.
        final boolean oaidTrackFlag = mHMSTrackLimitedFlag != null && !mHMSTrackLimitedFlag;
        // Unlike the oaid flag, this keeps null when the GMS flag is unset: true gives false,
        // false gives true, null stays null. The GMS flag is not required by validation, so null
        // reaches here.
        final Boolean gaidTrackFlag = mGMSTrackLimitedFlag != null ? !mGMSTrackLimitedFlag : null;
        // The LppHeaderBuildHelper returned by build() is not kept here; the GMS-support check
        // uses the context passed to the Builder.
        new LppHeaderBuildHelper.Builder()
                .setBrowserVersion(mAppVersion)
                .setBrowserVersionCode(mAppVersionCode)
                .setGrsAttrGroup(mServerLocation)
                .setGaidTrackFlag(gaidTrackFlag)
                .setOaidTrackFlag(oaidTrackFlag)
                .setOaid(mOaid)
                .setAppId(mAppId)
                .setSupportGms(GmsUtil.isGmsSupported(mContext))
                .build();
    }

    /**
     * Copies the headers into a TreeMap ordered by CASE_INSENSITIVE_ORDER, so a key sent as
     * "x-hw-bs-slatime" still matches X_HW_BS_SLATIME. If two keys differ only in case, the one
     * iterated later replaces the earlier value list.
     */
    private void parseResponseHeader(Map<String, List<String>> headFields) {
        Logger.i(TAG, "parseResponseHeader");
        // A null or empty map returns early and leaves the cached list unchanged.
        if (headFields == null || headFields.isEmpty()) {
            Logger.w(TAG, "response header is empty");
            return;
        }
        Map<String, List<String>> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> entry : headFields.entrySet()) {
            // Null keys are skipped because the case-insensitive comparator would throw
            // NullPointerException when comparing a null key.
            if (entry.getKey() == null) {
                continue;
            }
            map.put(entry.getKey(), entry.getValue());
        }

        // When the header is absent, cfgTimes is null and that null is still passed to the cache.
        List<String> cfgTimes = map.get(X_HW_BS_SLATIME);
        ChangedCfgListCache.instance().setChangeCfgListHead(cfgTimes);
    }

    /**
     * Package-private accessor; it logs a warning and returns null before any Builder.build() has
     * succeeded.
     */
    @Nullable
    static NewsFeedDataSdk getInstance() {
        if (sInstance == null) {
            Logger.w(TAG, "NewsFeedDataSdk has not been initialized.");
        }
        return sInstance;
    }

    /**
     * Copies every builder field and runs init() directly, with no validation and no assignment of
     * sInstance. A direct call therefore pushes its settings into the static holders without
     * becoming the instance that getInstance returns.
     */
    public NewsFeedDataSdk(NewsFeedDataSdk.Builder builder) {
        mContext = builder.mContext;
        mAppId = builder.mAppId;
        mLogLevel = builder.mLogLevel;
        mNewsFeedServerAddr = builder.mNewsFeedServerAddr;
        mServerLocation = builder.mServerLocation;
        mGrsApplicationName = builder.mGrsApplicationName;
        mBiServerAddr = builder.mBiServerAddr;
        mGOpenUserUrl = builder.mGOpenUserUrl;
        mAppVersion = builder.mAppVersion;
        mAppVersionCode = builder.mAppVersionCode;
        mGuestUserId = builder.mGuestUserId;
        mOaid = builder.mOaid;
        mGaid = builder.mGaid;
        mHMSTrackLimitedFlag = builder.mHMSTrackLimitedFlag;
        mGMSTrackLimitedFlag = builder.mGMSTrackLimitedFlag;
        mOaIdTracking = builder.mOaIdTracking;
        mUpId = builder.mUpId;
        mStartId = builder.mStartId;
        mServiceMode = builder.mServiceMode;
        mBootMark = builder.mBootMark;
        mUpdateMark = builder.mUpdateMark;
        mAccountBrandId = builder.mAccountBrandId;
        mHwUserId = builder.mHwUserId;
        mEnableSn = builder.mEnableSn;
        init();
    }

    /**
     * Builder
     *
     */
    public static final class Builder {
        /**
         * Defaults below: most strings start empty, and device identifiers and tracking flags
         * start null. That is why validation treats null oaid, gaid and HMS flag as unset.
         */
        @Nullable
        private Context mContext = null;
        private String mAppId = "";
        private int mLogLevel = 2;
        private String mNewsFeedServerAddr = "";
        private String mServerLocation = "";
        private String mBiServerAddr = "";
        private String mGOpenUserUrl = "";
        private String mAppVersion = "";
        private String mAppVersionCode = "";
        private String mGuestUserId = "";
        @NonNull
        private String mAccountBrandId = "";
        /**
         * Defaults to an empty string even though it is nullable, and it is copied to
         * ServiceLocationManager unchecked.
         */
        @Nullable
        private String mGrsApplicationName = "";
        @Nullable
        private String mHwUserId = null;

        @Nullable
        private String mOaid = null;
        @Nullable
        private String mGaid = null;
        @Nullable
        private Boolean mGMSTrackLimitedFlag = null;
        @Nullable
        private Boolean mHMSTrackLimitedFlag = null;
        @Nullable
        private Boolean mOaIdTracking = null;
        @Nullable
        private String mUpId = null;
        private String mStartId = "";
        @Nullable
        private String mBootMark = null;
        @Nullable
        private String mUpdateMark = null;
        private int mServiceMode = 0;
        private boolean mEnableSn = false;
        private boolean mDisablePersonalize = false;

        /**
         * build
         *
         * @return NewsFeedDataSdk
         */
        public NewsFeedDataSdk build() {
            // isAllRequiredFieldsSet throws on its own failures and otherwise returns true, so
            // this throw is reached only if that method ever returns false.
            if (!isAllRequiredFieldsSet()) {
                Logger.e(TAG, "NewsFeedDataSdk build: All Required Fields Check Failed.");
                throw new NewsFeedInitException("NewsFeedDataSdk build: All Required Fields Check Failed.");
            } else {
                // Once an instance exists, later build() calls still run validation but return the
                // first instance, and this builder's values are ignored.
                if (sInstance == null) {
                    synchronized (NewsFeedDataSdk.class) {
                        if (sInstance == null) {
                            sInstance = new NewsFeedDataSdk(this);
                        }
                    }
                }
                return sInstance;
            }
        }

        /**
         * enable sn
         *
         * @param enableSn enableSn
         * @return NewsFeedDataSdk.Builder
         */
        public Builder enableSn(boolean enableSn) {
            // Stored until construction, then forwarded to ApInterfaceFacade.setEnableSn in init.
            mEnableSn = enableSn;
            return this;
        }

        /**
         * Checks run in a fixed order and the first failure throws NewsFeedInitException. Context,
         * appId, server location, version fields, guest id, oaid, gaid and the HMS flag are
         * required. Server location, oaid and gaid are checked only for null, so empty strings
         * pass. The last three checks only log warnings, and because their defaults are empty
         * strings they fire only when a setter passed null.
         */
        public boolean isAllRequiredFieldsSet() {
            if (mContext == null) {
                Logger.e(TAG, "Context must be set.");
                throw new NewsFeedInitException("Context must be set.");
            }
            // Rejects an empty appId or one longer than MAX_APP_ID_LENGTH; for example, a
            // 70-character id fails even though it is set.
            if (StringUtils.isEmpty(mAppId) || mAppId.length() > MAX_APP_ID_LENGTH) {
                Logger.e(TAG, "appId must be set");
                throw new NewsFeedInitException("appId must be set and its length can not be greater than "
                        + MAX_APP_ID_LENGTH);
            }
            if (mServerLocation == null) {
                Logger.e(TAG, "ServerLocation must be set.");
                throw new NewsFeedInitException("ServerLocation must be set.");
            }
            if (StringUtils.isEmpty(mAppVersion)) {
                Logger.e(TAG, "AppVersion must be set.");
                throw new NewsFeedInitException("AppVersion must be set.");
            }
            if (StringUtils.isEmpty(mAppVersionCode)) {
                Logger.e(TAG, "AppVersionCode must be set.");
                throw new NewsFeedInitException("AppVersionCode must be set.");
            }
            if (StringUtils.isEmpty(mGuestUserId)) {
                Logger.e(TAG, "GuestUserId must be set.");
                throw new NewsFeedInitException("GuestUserId must be set.");
            }
            if (mOaid == null) {
                Logger.e(TAG, "Oaid must be set.");
                throw new NewsFeedInitException("Oaid must be set.");
            }
            if (mGaid == null) {
                Logger.e(TAG, "Gaid must be set.");
                throw new NewsFeedInitException("Gaid must be set.");
            }
            if (mHMSTrackLimitedFlag == null) {
                Logger.e(TAG, "HMSTrackLimitedFlag must be set.");
                throw new NewsFeedInitException("HMSTrackLimitedFlag must be set.");
            }
            if (mNewsFeedServerAddr == null) {
                Logger.w(TAG, "NewsFeedServerAddr must be set now or later by calling method "
                        + "setNewsFeedServerAddress().");
            }
            if (mBiServerAddr == null) {
                Logger.w(TAG, "BiServerAddr must be set now or later by calling method setBiServerAddress().");
            }
            if (mGOpenUserUrl == null) {
                Logger.w(TAG, "GOpenUserUrl must be set for account usage");
            }
            return true;
        }

        public Builder setAccountBrandId(@NonNull String accountBrandId) {
            mAccountBrandId = accountBrandId;
            return this;
        }

        public Builder setAppId(@NonNull String appId) {
            mAppId = appId;
            return this;
        }

        public Builder setAppVersion(@NonNull String appVersion) {
            mAppVersion = appVersion;
            return this;
        }

        public Builder setAppVersionCode(@NonNull String appVersionCode) {
            mAppVersionCode = appVersionCode;
            return this;
        }

        /**
         * Null is accepted here; validation only logs a warning for it.
         */
        public Builder setBiServerAddr(String biServerAddr) {
            mBiServerAddr = biServerAddr;
            return this;
        }

        /**
         * Forwarded to BasicConfigServer.setBootMark in init; null is allowed and not checked.
         */
        public Builder setBootMark(@Nullable String bootMark) {
            mBootMark = bootMark;
            return this;
        }

        public Builder setContext(@NonNull Context context) {
            mContext = context;
            return this;
        }

        /**
         * the  option to disable personalize
         *
         * @param disablePersonalize If it is true, it is disables personalize.
         *                           Otherwise, does not disables personalize
         * @return NewsFeedDataSdk.Builder
         */
        public Builder setDisablePersonalize(boolean disablePersonalize) {
            // Applied at once to three singletons instead of being stored on the builder. It takes
            // effect even if build() later throws or an instance already exists.
            NewsFeedPreferenceManager.getInstance().setDisablePersonalRecommend(disablePersonalize);

            ReportManager.instance().setDisablePersonalizedContent(disablePersonalize);
            AccountUtil.setDisablePersonalized(disablePersonalize);
            return this;
        }

        /**
         * Google Gaid limit ad tracking
         *
         * @param gmsTrackLimitedFlag If it is true, Google Gaid limit ad tracking.
         *                            Otherwise, does not limit
         * @return NewsFeedDataSdk.Builder
         */
        public Builder setGMSTrackLimitedFlag(@Nullable Boolean gmsTrackLimitedFlag) {
            // Optional: leaving it null passes validation and yields a null gaid track flag in
            // init.
            mGMSTrackLimitedFlag = gmsTrackLimitedFlag;
            return this;
        }

        public Builder setGOpenUserUrl(String gOpenUserUrl) {
            mGOpenUserUrl = gOpenUserUrl;
            return this;
        }

        /**
         * Null makes build() throw; any non-null string, including an empty one, passes.
         */
        public Builder setGaid(@Nullable String gaid) {
            mGaid = gaid;
            return this;
        }

        public Builder setGrsApplicationName(@Nullable String grsApplicationName) {
            mGrsApplicationName = grsApplicationName;
            return this;
        }

        public Builder setGuestUserId(@NonNull String guestUserId) {
            mGuestUserId = guestUserId;
            return this;
        }

        /**
         * Huawei HMS marketing notification ad tracking
         *
         * @param hmsTrackLimitedFlag If it is true, Huawei HMS marketing notification ad tracking.
         *                            Otherwise, does not limit.
         * @return NewsFeedDataSdk.Builder
         */
        public Builder setHMSTrackLimitedFlag(@Nullable Boolean hmsTrackLimitedFlag) {
            // Annotated nullable, but validation requires a non-null value. It also decides the
            // oaid track flag computed in init.
            mHMSTrackLimitedFlag = hmsTrackLimitedFlag;
            return this;
        }

        /**
         * Forwarded in init to AccountUtil.setHwUserId with false as the second argument; null
         * passes validation.
         */
        public Builder setHwUserId(@Nullable String hwUserId) {
            mHwUserId = hwUserId;
            return this;
        }

        public Builder setLogLevel(int logLevel) {
            mLogLevel = logLevel;
            return this;
        }

        /**
         * Annotated non-null, but a null value only triggers a warning in validation and is still
         * passed to GrsClientManager.
         */
        public Builder setNewsFeedServerAddr(@NonNull String newsFeedServerAddr) {
            mNewsFeedServerAddr = newsFeedServerAddr;
            return this;
        }

        public Builder setOaIdTracking(@Nullable Boolean oaIdTracking) {
            mOaIdTracking = oaIdTracking;
            return this;
        }

        /**
         * Required in the same way as gaid: null fails validation and an empty string passes. The
         * value also feeds the LppHeaderBuildHelper builder.
         */
        public Builder setOaid(@Nullable String oaid) {
            mOaid = oaid;
            return this;
        }

        /**
         * Only null is rejected, so an empty location passes and is used both as the service
         * location and as the GRS attribute group.
         */
        public Builder setServerLocation(@NonNull String serverLocation) {
            mServerLocation = serverLocation;
            return this;
        }

        /**
         * Defaults to 0 and is forwarded unchecked to BasicConfigServer.setServiceMode.
         */
        public Builder setServiceMode(int serviceMode) {
            mServiceMode = serviceMode;
            return this;
        }

        /**
         * Defaults to empty and is not validated; init forwards it to
         * NewsFeedStartTypeUtils.setStartType.
         */
        public Builder setStartId(String startId) {
            mStartId = startId;
            return this;
        }

        public Builder setUpId(@Nullable String upId) {
            mUpId = upId;
            return this;
        }

        /**
         * Forwarded to BasicConfigServer.setUpdateMark in init; null is allowed.
         */
        public Builder setUpdateMark(@Nullable String updateMark) {
            mUpdateMark = updateMark;
            return this;
        }
    }
}
