package com.huawei.browser.report.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.agreement.AdConsentStore;
import com.huawei.browser.cache.OpenAdConfigCache;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.model.SplashAdConfig;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.setting.PersonalizedAdManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The base class of the advertising-related tracking reports.
 *
 */
public class AdTrackingReport extends AdEventReport {
    /**
     * Field initializers run after super() and before the constructor body. Each flag is read
     * once, so later preference changes do not alter a report that already exists.
     */
    @SerializedName("oaidTrackFlag")
    private final boolean oaidTrackFlag = BrowserPreferenceManager.getInstance().getOaidTrackFlag();

    @SerializedName("gaidTrackFlag")
    private final boolean gaidTrackFlag = BrowserPreferenceManager.getInstance()
        .isGmsTrackLimited();

    @SerializedName("appAdTrackFlag")
    private final boolean appAdTrackFlag;
    @SerializedName("extInfo")
    @NonNull
    private final Map<String, String> extInfo;

    /**
     * @param eventName AdEvent Name.
     * @param subType Event sub type.
     * @param cpIdCode The CP ID.
     * @param adSlotId The advertisement space ID.
     * @param dsp The DSP ID.
     * @param startMode app start mode
     */
    public AdTrackingReport(@NonNull String eventName, @NonNull String subType,
            @Nullable String cpIdCode, @Nullable String adSlotId, @Nullable String dsp,
            int startMode) {
        super(eventName, subType, cpIdCode, adSlotId, dsp);
        // The source of appAdTrackFlag depends on isNotificationPushAllowed. When it is allowed,
        // the domestic personalization setting is copied. Otherwise the ad-personalization consent
        // is copied, so enabled consent gives true.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            appAdTrackFlag = PersonalizedAdManager.getInstance().isDomesticPersonalizationAllowed();
        } else {
            appAdTrackFlag = AdConsentStore.getInstance().isAdPersonalizationEnabled();
        }
        // The map must exist before putExtInfo is called. startMode is therefore in every subclass
        // report.
        extInfo = new HashMap<>();
        putExtInfo("startMode", String.valueOf(startMode));
    }

    /**
     * A repeated key overwrites the earlier value. HashMap keeps no insertion order.
     */
    protected void putExtInfo(@NonNull String key, @NonNull String value) {
        extInfo.put(key, value);
    }

    /**
     * Put the ad preload mode and preload result to extInfo.
     *
     * @param preloadMode  the ad preload mode
     * @param preloadResult the ad preload result
     * @return  AdTrackingReport.
     */
    public AdTrackingReport withPreloadInfo(String preloadMode, String preloadResult) {
        // Returns this so it can be chained after build().
        putExtInfo("preloadMode", preloadMode);
        putExtInfo("preloadResult", preloadResult);
        return this;
    }

    /**
     * Add whether PPS SDK preload enabled field.
     */
    protected void addPpsSdkPreloadEnable() {
        // No cached config means the key is left out rather than defaulted.
        SplashAdConfig splashConfig = OpenAdConfigCache.getInstance().getAdConfig();
        if (splashConfig != null) {
            putExtInfo("ppsSdkPreloadEnable", String.valueOf(splashConfig.getPpsSdkPreloadEnable()));
        }
    }
}
