/*
 * Wraps a HiAnalyticsInstance that init builds from two configs, one for operation data and one
 * for maintenance data, both sent to the same collect URL and channel. The desensitization flag,
 * fixed at construction, changes both configs. The operation config then gets no UUID and the UDID
 * INVALID_UDID, the maintenance config gets a masked AAID, and no OAID is set. The other methods
 * forward to the instance, and only log a warning when it has not been created. Once the instance
 * exists, init applies the OAID settings and then notifies EventModuleInitHandler.
 */
package com.huawei.feedskit.report.internal;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.report.api.ReportSetting;
import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.report.entity.UDIDItem;
import com.huawei.hicloud.report.utils.AccountUtils;
import com.huawei.secure.android.common.anonymization.Anonymizer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class FeedsHiAnalytics {
    private static final String TAG = "FeedsHiAnalytics";

    /**
     * Used as the first index for the operation setters. setOaIdTracking also uses index 1,
     * matching the two onReport calls in doReport.
     */
    private static final int COMMON_PROP_TYPE_OPER = 0;

    /**
     * Set as the operation UDID whenever desensitization is on.
     */
    private static final String INVALID_UDID = "-1";

    @Nullable
    private HiAnalyticsInstance hiAnalytics;

    /**
     * Both flags are fixed by the constructors and default to false.
     */
    private final boolean isDesensitization;
    private final boolean enableUDID;

    FeedsHiAnalytics() {
        this(false);
    }

    FeedsHiAnalytics(boolean desensitization) {
        this(desensitization, false);
    }

    FeedsHiAnalytics(boolean desensitization, boolean enableUDID) {
        this.isDesensitization = desensitization;
        this.enableUDID = enableUDID;
    }

    /**
     * UUID is always enabled here. UDID is enabled only when enableUDID is set. In desensitized
     * mode the AAID is hbId masked by Anonymizer.maskCommonString, and hbId may be null.
     */
    @NonNull
    private HiAnalyticsConfig getMaintConf(@NonNull String serverUrl, String eventDefine, @Nullable String hbId,
                                           boolean isDesensitization, boolean enableUDID, Context context) {
        Logger.d(TAG, "getMaintConf");
        HiAnalyticsConfig.Builder builder = new HiAnalyticsConfig.Builder();
        builder.setEnableSN(false).setEnableUUID(true).setEnableUDID(enableUDID).setEnableAndroidID(false)
                .setChannel(eventDefine).setCollectURL(serverUrl);
        if (enableUDID) {
            builder.setUdid(getUdid(context));
        }
        if (isDesensitization) {
            builder.setAAID(Anonymizer.maskCommonString(hbId, 2, 3));
        }

        return builder.build();
    }

    @NonNull
    private HiAnalyticsConfig getOperConf(Context context, @NonNull String serverUrl, String eventDefine,
                                          boolean isDesensitization) {
        Logger.d(TAG, "getOperConf");
        HiAnalyticsConfig.Builder builder = new HiAnalyticsConfig.Builder();

        // The UDID is read even in desensitized mode, where it is then not used.
        String udid = getUdid(context);
        boolean isUdidEmpty = TextUtils.isEmpty(udid);

        builder.setEnableSN(false).setEnableUUID(!isDesensitization).setEnableAndroidID(false).setChannel(eventDefine)
                .setCollectURL(serverUrl);

        // A plain config with a UDID sends that UDID. A desensitized config sends INVALID_UDID. A
        // plain config with an empty UDID sets none at all.
        if (!isUdidEmpty && !isDesensitization) {
            builder.setUdid(udid);
        } else if (isDesensitization) {
            builder.setUdid(INVALID_UDID);
        }

        return builder.build();
    }

    private String getUdid(Context context) {
        UDIDItem udidItem = AccountUtils.getUDIDAndType(context);
        // Returns the UDID only for type 0, and an empty string otherwise.
        return udidItem.getUdidType() == 0 ? udidItem.getUdid() : "";
    }

    private void setOaIdTracking(boolean isTracking) {
        if (hiAnalytics == null) {
            Logger.w(TAG, "setOaIdTracking instance is null!");
            return;
        }

        // Applies the same tracking flag to both indexes, 0 and 1.
        hiAnalytics.setOAIDTrackingFlag(COMMON_PROP_TYPE_OPER, isTracking);
        hiAnalytics.setOAIDTrackingFlag(COMMON_PROP_TYPE_OPER + 1, isTracking);
    }

    private void setOaid(@Nullable String oaId) {
        if (oaId == null) {
            Logger.e(TAG, "setOaid oaid is null!");
            return;
        }

        if (hiAnalytics == null) {
            Logger.w(TAG, "setAccountBrandId instance is null!");
            return;
        }

        // Desensitized instances never get an OAID, but setOaid(String, boolean) still passes the
        // tracking flag on to setOaIdTracking.
        if (isDesensitization) {
            Logger.i(TAG, "isDesensitization instance, no setOaid");
            return;
        }

        hiAnalytics.setOAID(COMMON_PROP_TYPE_OPER, oaId);
    }

    public void clearCache() {
        if (hiAnalytics == null) {
            Logger.w(TAG, "clearCache instance is null!");
            return;
        }

        hiAnalytics.clearData();
    }

    public void doReport() {
        if (hiAnalytics == null) {
            Logger.w(TAG, "doReport instance is null!");
            return;
        }

        hiAnalytics.onReport(0);
        hiAnalytics.onReport(1);
    }

    public void init(Context context, String serverUrl, String eventDefine, @NonNull ReportSetting reportSetting,
                     @NonNull String appKey) {
        // Disk reads are allowed only for building the configs and the instance. The scope closes
        // before the OAID is set.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            HiAnalyticsConfig operaConfig = getOperConf(context, serverUrl, eventDefine, isDesensitization);
            HiAnalyticsConfig analyticsConfig = getMaintConf(serverUrl, eventDefine, reportSetting.getHbid(),
                    isDesensitization, enableUDID, context);

            hiAnalytics = new HiAnalyticsInstance.Builder(context).setOperConf(operaConfig)
                    .setMaintConf(analyticsConfig).create(appKey);

            // Returning here skips the OAID step and the handler notification, so a pending clear
            // stays pending. Every other method then logs a warning and does nothing.
            if (hiAnalytics == null) {
                Logger.e(TAG, "initHiAnalytics error!");
                return;
            }

            hiAnalytics.setHandsetManufacturer(RomUtils.getDeviceManufacturer());
            hiAnalytics.setHansetBrandId(RomUtils.getDeviceBrand());
            hiAnalytics.setAppBrandId(ProductDataUtils.getAppBrandId(context));

            if (!TextUtils.isEmpty(reportSetting.getAppId())) {
                hiAnalytics.setAppid(reportSetting.getAppId());
            }

            hiAnalytics.setAccountBrandId(reportSetting.getAccountBrandId());

            // The extChannel common property is set only for the HMS package.
            if (RomUtils.isHmsPackage()) {
                Map<String, String> commonPropMap = new HashMap<>();
                commonPropMap.put("extChannel", EmuiBuildVersion.getPartnerExtChannel());

                hiAnalytics.setCommonProp(COMMON_PROP_TYPE_OPER, commonPropMap);
            }
        }

        setOaid(reportSetting.getOaid(), reportSetting.getOaIdTracking());
        EventModuleInitHandler.getInstance().handleHiAnalyticsInit();

        Logger.i(TAG, "initHiAnalytics success.");
    }

    public void onEvent(String event, LinkedHashMap<String, String> params) {
        if (hiAnalytics == null) {
            Logger.w(TAG, "onEvent instance is null!");
            return;
        }

        hiAnalytics.onEvent(event, params);
    }

    public void onEvent(int type, String event, LinkedHashMap<String, String> params) {
        if (hiAnalytics == null) {
            Logger.w(TAG, "onEvent instance is null!");
            return;
        }

        hiAnalytics.onEvent(type, event, params);
    }

    public void onPause(@Nullable String pageName, LinkedHashMap<String, String> params) {
        if (hiAnalytics == null) {
            Logger.w(TAG, "onPause instance is null!");
            return;
        }

        hiAnalytics.onPause(pageName, params);
    }

    public void onPause(Context context) {
        if (hiAnalytics == null) {
            Logger.w(TAG, "onPause instance is null!");
            return;
        }

        hiAnalytics.onPause(context);
    }

    public void onResume(@Nullable String pageName, LinkedHashMap<String, String> params) {
        if (hiAnalytics == null) {
            Logger.w(TAG, "onResume instance is null!");
            return;
        }

        hiAnalytics.onResume(pageName, params);
    }

    public void onResume(Context context) {
        if (hiAnalytics == null) {
            Logger.w(TAG, "onResume instance is null!");
            return;
        }

        hiAnalytics.onResume(context);
    }

    public void setAccountBrandId(@NonNull String accountBrandId) {
        if (hiAnalytics == null) {
            Logger.w(TAG, "setAccountBrandId instance is null!");
            return;
        }

        hiAnalytics.setAccountBrandId(accountBrandId);
    }

    /**
     * Always applies the tracking flag, even when the OAID is null or skipped.
     */
    public void setOaid(String oaid, boolean isOaidTracking) {
        setOaid(oaid);
        setOaIdTracking(isOaidTracking);
    }

    /**
     * A null tracking flag leaves the tracking setting as it is, and only the OAID is applied.
     */
    private void setOaid(@Nullable String oaId, @Nullable Boolean isOaidTracking) {
        setOaid(oaId);

        if (isOaidTracking != null) {
            setOaIdTracking(SafeUnbox.unbox(isOaidTracking));
        }
    }
}
