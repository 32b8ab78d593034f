/*
 * Helpers around PPS native ads held by AdService: looking up an ad by unique id, requesting the
 * map of native ad ids for a batch of DSP responses, and finding which requested ads came back
 * without a matching native ad. getPpsNativeAdIds packs its inputs into one settings object and
 * passes it to AdService, while getProcessErrorList compares the requested SourceAdId entries with
 * the received ads by content id and DSP request batch id.
 */
package com.huawei.feedskit.ad.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.ad.data.PpsAdData;
import com.huawei.feedskit.ad.data.PpsAdErrorInfo;
import com.huawei.feedskit.ad.data.PreCheckResult;
import com.huawei.feedskit.ad.data.SourceAdId;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.data.model.inventory.DspResp;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.openalliance.ad.inter.data.IAd;
import com.huawei.openalliance.ad.inter.data.INativeAd;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class PpsAdDataUtil {
    private static final String TAG = "PpsAdDataUtil";

    public static final int PPS_3D_AD_TYPE = 99;

    @Nullable
    public static INativeAd getINativeAd(@NonNull String uniqueId) {
        // Returns null when AdService has no data for the id or that data holds no native ad.
        return AdService.instance().getPpsAdData(uniqueId).map(PpsAdData::getINativeAd).orElse(null);
    }

    @Nullable
    @WorkerThread
    public static Map<String, String> getPpsNativeAdIds(@Nullable String feedType,
            @Nullable List<DspResp> dspRspList,
            @Nullable List<SourceAdId> sourceAdIdList,
            int timeoutMilliseconds,
            int maxTimeoutMilliseconds,
            @Nullable PpsAdErrorInfo adErrorInfo,
            @Nullable List<? extends PreCheckResult> preCheckResultList) {
        // Both input lists must be non-empty; otherwise no request is made and null is returned.
        if (ListUtil.isEmpty(dspRspList)) {
            Logger.w(TAG, "dspRspList is empty");
            return null;
        }
        if (ListUtil.isEmpty(sourceAdIdList)) {
            Logger.w(TAG, "sourceAdIdList is empty");
            return null;
        }
        // The settings ask for records to be saved and existing cache entries to be kept, and
        // carry the current activity along with the caller's timeouts, error info and pre-check
        // results.
        PpsAdData.PpsAdDataSettings ppsAdDataSettings = new PpsAdData.Builder()
                .setDspRsp(dspRspList)
                .setSource(feedType).setActivity(ActivityManager.getInstance().getCurrentActivity())
                .setSourceAdIdList(sourceAdIdList)
                .setNeedSaveRecord(true)
                // keep old cache
                .setNeedClearCache(false)
                .setTimeoutMilliseconds(timeoutMilliseconds).setMaxTimeoutMilliseconds(maxTimeoutMilliseconds)
                .setPpsAdErrorInfo(adErrorInfo).setPpsAdSeekInfo(preCheckResultList)
                .getSettings();
        // The map from AdService is logged and returned as is, so callers must handle null.
        Map<String, String> socketAdIdMap = AdService.instance().fetchNativeAdIdMap(ppsAdDataSettings);

        int dspRspSize = dspRspList != null ? dspRspList.size() : 0;
        int sourceAdIdSize = socketAdIdMap != null ? socketAdIdMap.size() : 0;
        Logger.i(TAG, "dspRspList size = " + dspRspSize + ", sourceAdIdMap size = " + sourceAdIdSize);
        return socketAdIdMap;
    }

    @WorkerThread
    public static List<SourceAdId> getProcessErrorList(@NonNull List<SourceAdId> from,
            @Nullable List<PpsAdData> list) {
        // get error list
        List<SourceAdId> result = from.stream().filter(Objects::nonNull).collect(Collectors.toList());
        if (list != null) {
            list.forEach(data -> from.stream().filter(Objects::nonNull).forEach(sourceAdId -> {
                if (isNativeAdMatched(data.getINativeAd(), sourceAdId.getDeliverObjId(),
                        sourceAdId.getDspReqBatchId())) {
                    // DeliverObjId, dspReqBatchId both matched
                    result.remove(sourceAdId);
                }
            }));
        }
        return result;
    }

    private static boolean isNativeAdMatched(@Nullable INativeAd ad,
            @Nullable String deliverObjId, @Nullable String dspReqBatchId) {
        if (ad == null) {
            return false;
        }
        // The ad's content id must equal deliverObjId and the ad's "dspReqBatchId" ext value must
        // equal dspReqBatchId; either mismatch fails.
        return StringUtils.equal(deliverObjId, ad.getContentId())
                && StringUtils.equal(ad.getExt().get("dspReqBatchId"), dspReqBatchId);
    }

    public static boolean isPpsNative3DAd(@NonNull String uniqueId) {
        // An id with no native ad counts as not 3D.
        IAd ad = getINativeAd(uniqueId);
        if (ad == null) {
            return false;
        }
        return ad.getCreativeType() == PPS_3D_AD_TYPE;
    }
}
