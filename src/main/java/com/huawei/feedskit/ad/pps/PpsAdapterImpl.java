/*
 * Implements PpsAdapter on top of the HiAd SDK. It builds ad request parameter strings, parses an
 * ad response into native ads, and forwards close, feedback, click, impression and show-start
 * events to the INativeAd objects. processAdResponse does most of the work: it configures an
 * AdContentResponseParser with a pre-check listener and a native ad listener, starts parsing, and
 * returns a Promise that those callbacks complete. Pre-check results go out separately through
 * PreCheckResultListener, while loaded ads or an error code reach the caller as a
 * ProcessAdResponseResult. The event methods log and return false or nothing when the context or
 * ad is null.
 */
package com.huawei.feedskit.ad.pps;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.ad.data.PreCheckResult;
import com.huawei.feedskit.ad.pps.api.PpsAdapter;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.openalliance.ad.beans.inner.ApiReqParam;
import com.huawei.openalliance.ad.beans.parameter.RequestOptions;
import com.huawei.openalliance.ad.inter.AdContentRequestFactory;
import com.huawei.openalliance.ad.inter.AdContentResponseParser;
import com.huawei.openalliance.ad.inter.AdParseConfig;
import com.huawei.openalliance.ad.inter.data.FeedbackInfo;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.IPreCheckInfo;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PpsAdapterImpl implements PpsAdapter {

    private static final String TAG = "PpsAdapterImpl";

    /**
     * A null context returns an empty string, not null. When needSpecTptAdParam is true the
     * request also carries an ApiReqParam built with setSupportTptAd(true); otherwise the
     * three-argument overload is used, and requestOptions is passed through either way.
     */
    @WorkerThread
    @Override
    @Nullable
    public String getAdRequestParameters(
        @Nullable Context context,
        int formFactor,
        @Nullable RequestOptions requestOptions,
        boolean needSpecTptAdParam
    ) {
        if (context == null) {
            Logger.w(TAG, "getAdRequestParameters: context is null.");
            return "";
        }

        if (needSpecTptAdParam) {
            return AdContentRequestFactory.getAdRequestParameters(
                context, formFactor, requestOptions,
                new ApiReqParam.Builder().setSupportTptAd(true).build());
        } else {
            return AdContentRequestFactory.getAdRequestParameters(context, formFactor, requestOptions);
        }

    }

    @Override
    public void onAdClose(@Nullable Context context, @Nullable INativeAd iNativeAd, @Nullable List<String> radioTypes) {
        if (context == null) {
            Logger.w(TAG, "onAdClose: context is null.");
            return;
        }
        if (iNativeAd == null) {
            Logger.w(TAG, "onAdClose: iNativeAd is null.");
            return;
        }
        // radioTypes is handed to the ad unchanged and may be null.
        iNativeAd.onAdClose(context, radioTypes);
    }

    /**
     * Returns false when the context or ad is null; otherwise returns the ad's own result for this
     * option and feedback list.
     */
    @Override
    public boolean onFeedback(@Nullable Context context, @Nullable INativeAd iNativeAd, int option,
        @NonNull List<FeedbackInfo> info) {
        if (context == null) {
            Logger.w(TAG, "onFeedback: context is null.");
            return false;
        }
        if (iNativeAd == null) {
            Logger.w(TAG, "onFeedback: iNativeAd is null.");
            return false;
        }
        return iNativeAd.onFeedback(context, option, info);
    }

    /**
     * A null context does not abort parsing, and the returned Promise is completed by whichever
     * parser callback fires, onAdsLoaded or onAdFailed.
     */
    @NonNull
    @Override
    public Promise<ProcessAdResponseResult> processAdResponse(@Nullable Context context, @NonNull String content,
        PreCheckResultListener preCheckResultListener) {
        Logger.i(TAG, "processAdResponse");
        if (context == null) {
            Logger.e(TAG, "processAdResponse, context is null");
            // Substitutes the application context instead of returning, so parsing still runs.
            context = ContextUtils.getApplicationContext();
        }

        Promise<ProcessAdResponseResult> promise = new Promise<>();

        AdContentResponseParser.Builder adContentResponseParserBuilder = new AdContentResponseParser.Builder(context);
        adContentResponseParserBuilder.enableDirectReturnVideoAd(true);
        adContentResponseParserBuilder.setAdsReturnedFromThread(true);
        // Turns each pre-check entry into a PreCheckResult and drops entries whose content id is
        // empty. The numeric result is stored as its decimal string, so 3 becomes "3". A null
        // list, or a list where every id is empty, produces no onPreCheck call.
        adContentResponseParserBuilder.setNativePreCheckInfoListener(preCheckInfos -> {
            if (preCheckInfos == null) {
                Logger.i(TAG, "list == null");
                return;
            }
            List<PreCheckResult> preCheckResults = new ArrayList<>();
            for (IPreCheckInfo iPrecheckInfo : preCheckInfos) {
                String contentId = iPrecheckInfo.getContentId();
                boolean isStrategyFiltered = iPrecheckInfo.isStrategyFiltered();
                int result = iPrecheckInfo.getPreCheckResult();

                if (StringUtils.isEmpty(contentId)) {
                    continue;
                }
                Logger.i(TAG, "PreCheckResult contentId : " + contentId + ", isStrategyFiltered : " + isStrategyFiltered
                    + ", result : " + result);
                PreCheckResult preCheckResult = new PreCheckResult(contentId, isStrategyFiltered, String.valueOf(result));
                preCheckResults.add(preCheckResult);
            }
            if (ArrayUtils.isEmpty(preCheckResults)) {
                return;
            }
            preCheckResultListener.onPreCheck(preCheckResults);
        });

        // Captured before parsing starts so onAdsLoaded can log how long processing took.
        final long beginTime = System.currentTimeMillis();
        AdContentResponseParser adContentResponseParser = adContentResponseParserBuilder.setNativeAdListener(new NativeAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> ads) {
                Logger.i(TAG, "onAdsLoaded, ad.size:" + ads.size());
                Logger.i(TAG, "processAdResponse elapsedTime:" + (System.currentTimeMillis() - beginTime));

                // Flattens every list in the map into one list and skips null entries; for
                // example, values [x, null] and [y] give [x, y].
                List<INativeAd> resultList = new ArrayList<>();
                for (List<INativeAd> ad : ads.values()) {
                    for (INativeAd iNativeAd : ad) {
                        if (iNativeAd == null) {
                            continue;
                        }

                        Logger.i(TAG, "iNativeAd creativeType : " + iNativeAd.getCreativeType() + ", uniqueId"
                            + iNativeAd.getUniqueId());
                        resultList.add(iNativeAd);
                    }
                }

                if (ListUtil.isEmpty(resultList)) {
                    Logger.e(TAG, "fail to load ad, result size is empty.");
                    promise.complete(0,
                        new ProcessAdResponseResult(resultList, ProcessAdResponseResult.INTERNAL_ERROR));
                }
                promise.complete(0,
                    new ProcessAdResponseResult(resultList, ProcessAdResponseResult.NO_ERROR));
            }

            // The SDK error code becomes the result code and the list is null, so callers must
            // null-check getList.
            @Override
            public void onAdFailed(int errorCode) {
                Logger.e(TAG, "fail to load ad, errorCode is:" + errorCode);
                promise.complete(0,
                    new ProcessAdResponseResult(null, errorCode));
            }
        }).build();

        // setPreCheckNotifyEnable(true) pairs with the pre-check listener registered above; the
        // other flags are passed straight to the SDK.
        AdParseConfig.Builder builder = new AdParseConfig.Builder();
        builder.setUpdateConfig(true)
            .setAccelerate(true)
            .setEncryptInContentRrd(true);
        builder.setPreCheckNotifyEnable(true);
        // Parsing starts only here, after both listeners are attached; the promise is returned
        // without waiting for a result.
        adContentResponseParser.processAdResponse(content, builder.build());
        return promise;
    }

    /**
     * Like the event methods below, this returns false for a null context or ad. Otherwise it
     * returns the SDK's result and passes null as the second argument.
     */
    @Override
    public boolean recordClickEvent(@Nullable Context context, @Nullable INativeAd iNativeAd) {
        if (context == null) {
            Logger.w(TAG, "recordClickEvent: context is null.");
            return false;
        }
        if (iNativeAd == null) {
            Logger.w(TAG, "recordClickEvent: iNativeAd is null.");
            return false;
        }
        return iNativeAd.recordClickEvent(context, null);
    }

    @Override
    public boolean recordImpressionEvent(@Nullable Context context, @Nullable INativeAd iNativeAd) {
        if (context == null) {
            Logger.w(TAG, "recordImpressionEvent: context is null.");
            return false;
        }
        if (iNativeAd == null) {
            Logger.w(TAG, "recordImpressionEvent: iNativeAd is null.");
            return false;
        }
        return iNativeAd.recordImpressionEvent(context, null);
    }

    @Override
    public boolean recordShowStartEvent(@Nullable Context context, @Nullable INativeAd iNativeAd) {
        if (context == null) {
            Logger.w(TAG, "recordShowStartEvent: context is null.");
            return false;
        }
        if (iNativeAd == null) {
            Logger.w(TAG, "recordShowStartEvent: iNativeAd is null.");
            return false;
        }
        // Same guards and null second argument as recordClickEvent.
        return iNativeAd.recordShowStartEvent(context, null);
    }

    @Override
    public boolean triggerClick(@Nullable Context context, @Nullable INativeAd iNativeAd) {
        if (context == null) {
            Logger.w(TAG, "triggerClick: context is null.");
            return false;
        }
        if (iNativeAd == null) {
            Logger.w(TAG, "triggerClick: iNativeAd is null.");
            return false;
        }
        // Same guards and null second argument as recordClickEvent.
        return iNativeAd.triggerClick(context, null);
    }

    /**
     * Invoked from the parser's pre-check callback, and only with a non-empty list.
     */
    public interface PreCheckResultListener {
        void onPreCheck(List<PreCheckResult> preCheckResults);
    }

    /**
     * Pairs the parsed ads with a result code. In this class the code is NO_ERROR, INTERNAL_ERROR
     * when the flattened list is empty, or the SDK error code from onAdFailed, in which case the
     * list is null.
     */
    public static class ProcessAdResponseResult {
        public static final int NO_ERROR = 0;
        public static final int INTERNAL_ERROR = -1;
        public static final int EMPTY_LIST = -2;
        public static final String TIMEOUT = "browser_001";

        @Nullable
        private List<INativeAd> list;
        private int resultCode;

        /**
         * Keeps the given list reference as is; nothing is copied.
         */
        public ProcessAdResponseResult(@Nullable List<INativeAd> list, int resultCode) {
            this.list = list;
            this.resultCode = resultCode;
        }

        @Nullable
        public List<INativeAd> getList() {
            return list;
        }

        public int getResultCode() {
            return resultCode;
        }

        public void setList(@Nullable List<INativeAd> list) {
            this.list = list;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }
    }
}
