/*
 * Builds the ad request parameter string for the ad SDK from the user's personalization and
 * consent settings and caches it in a static field. getAdRequestParameters returns the cached
 * string while it is younger than the configured survival time and refreshes it in the background.
 * Otherwise it runs the fetch on the network executor and waits with the configured timeout.
 * getAdRequestParametersInternal writes the shared cache only on a non-null result, so a failed
 * fetch keeps the last good value.
 */
package com.huawei.feedskit.utils;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.config.PpsReqConfig;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.newsfeedv2.PersonalizationTrackFlagHelper;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.openalliance.ad.beans.parameter.RequestOptions;

/**
 * PpsAdReqUtil to create PpsSDK request parameter object which contains some user's params
 *
 */
public class PpsAdReqUtil {
    private static final String TAG = "PpsAdReqUtil";

    /**
     * Set on both the cached and the blocking path, so cache age is measured from the last request
     * rather than from the last successful fetch.
     */
    private static long sLastReqTime = 0;

    @Nullable
    private static volatile String sAdReqParameters = null;

    private static RequestOptions createRequestOptions() {
        boolean isPersonalAds = PersonalizationTrackFlagHelper.getInstance().checkAdPersonalizedFlagOn();
        // The SDK flag is the inverse of the personalization setting: personalization on gives 0
        // and off gives 1.
        int nonPersonalizedAd = isPersonalAds ? 0 : 1;
        RequestOptions.Builder requestOptions = new RequestOptions().toBuilder()
            .setTagForChildProtection(0)
            .setUseConsentNpa(ServiceLocationManager.getInstance().isInChina())
            .setNonPersonalizedAd(nonPersonalizedAd)
            .setRequestLocation(NewsFeedUiSDK.getNewsFeedUiSDK().isSupportUseGpsInfo4Ads());
        // Inside China, separate Huawei and third-party opt-out flags and the query-use flag are
        // added. Elsewhere the stored consent string is attached instead.
        if (ServiceLocationManager.getInstance().isInChina()) {
            boolean personalizationFlag = NewsFeedPreferenceManager.getInstance().getHuaweiAdPersonalization();
            boolean thirdPartyAdPersonalizationFlag = NewsFeedPreferenceManager.getInstance()
                .getThirdPartyAdPersonalization();
            boolean isQueryUseEnabled = NewsFeedPreferenceManager.getInstance().getPersonalizedSearchSuggestionAd();
            int hwNonPersonalizedAd = personalizationFlag ? 0 : 1;
            int thirdNonPersonalizedAd = thirdPartyAdPersonalizationFlag ? 0 : 1;
            int isQueryUseEnabledInt = isQueryUseEnabled ? 1 : 0;
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "nonPersonalizedAd = " + nonPersonalizedAd + ", hwNonPersonalizedAd = "
                    + hwNonPersonalizedAd + ", thirdPersonalizedAd = " + thirdNonPersonalizedAd
                    + ", isQueryUseEnabled = " + isQueryUseEnabledInt);
            }
            return requestOptions
                .setHwNonPersonalizedAd(hwNonPersonalizedAd)
                .setThirdNonPersonalizedAd(thirdNonPersonalizedAd)
                .setIsQueryUseEnabled(isQueryUseEnabledInt)
                .build();
        } else {
            String tcString = NewsFeedPreferenceManager.getInstance().getAdConsentTcfString();
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "nonPersonalizedAd = " + nonPersonalizedAd + ", getTcString = " +
                        StringUtils.subString(tcString, 5));
            }
            return requestOptions
                .setConsent(tcString)
                .build();
        }
    }

    /**
     * Get ppsAdRequestParameters instance. PpsSDK will use this instance to create
     * Ad request condition
     *
     * @param context context
     * @return RequestParameters instance
     */
    @Nullable
    public static String getAdRequestParameters(final Context context) {
        long cacheNowDate = System.currentTimeMillis();
        // The configured minutes are converted to milliseconds, so 30 minutes gives 1,800,000 ms.
        // With an empty cache or an elapsed survival time, the blocking path below runs.
        long cacheTime = PpsReqConfig.getInstance().getCacheSurviveMinutes() * 60000L;
        if (!StringUtils.isEmpty(sAdReqParameters) && cacheNowDate - sLastReqTime < cacheTime) {
            sLastReqTime = cacheNowDate;
            // Even on a cache hit a background refresh is submitted, so a later caller can see a
            // newer value without waiting.
            FeedsKitExecutors.instance().networkIo().submit(() -> getAdRequestParametersInternal(context));
            Logger.i(TAG, "getAdRequestParameters, cache");
            return sAdReqParameters;
        }
        sLastReqTime = cacheNowDate;
        // The promise's own result is discarded. The value returned is whatever the static cache
        // holds after the wait, which can be an older string or null if no fetch has succeeded.
        FeedsKitExecutors.instance().networkIo()
            .promise(() -> getAdRequestParametersInternal(context))
            .result(PpsReqConfig.getInstance().getRequestTimeoutMilliseconds());
        Logger.i(TAG, "getAdRequestParameters, realtime, sAdReqParameters is empty: "
            + StringUtils.isEmpty(sAdReqParameters));
        return sAdReqParameters;
    }

    @WorkerThread
    @Nullable
    private static String getAdRequestParametersInternal(final Context context) {
        long startTime = System.currentTimeMillis();
        RequestOptions requestOptions = createRequestOptions();
        // device type: 5 for pad, 4 for phone
        int deviceType = DeviceUtils.isPadDevice(context)
            ? 5
            : 4;
        Logger.i(TAG, "deviceType = " + deviceType);
        String adReqParams = AdService.instance()
            .getAdRequestParameters(context, deviceType, requestOptions, true);
        if (adReqParams != null) {
            sAdReqParameters = adReqParams;
        }
        Logger.i(TAG, "adReqParams is null = " + (adReqParams == null)
            + ", getAdRequestParameters cost time = " + (System.currentTimeMillis() - startTime));
        return adReqParams;
    }
}
