/*
 * Implements PpsAdapter without doing any ad work. Request parameters come back as null with a
 * warning, and response processing returns a promise this class never settles. Every event or
 * feedback call reports false. The methods share no state and can be called in any order.
 */
package com.huawei.feedskit.ad.pps;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.pps.api.PpsAdapter;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;
import com.huawei.openalliance.ad.beans.parameter.RequestOptions;
import com.huawei.openalliance.ad.inter.data.FeedbackInfo;
import com.huawei.openalliance.ad.inter.data.INativeAd;

import java.util.List;

public class EmptyPpsAdapter implements PpsAdapter {
    private static final String TAG = "EmptyPpsAdapter";

    @Nullable
    @Override
    public String getAdRequestParameters(@Nullable Context context, int deviceType,
            @Nullable RequestOptions requestOptions, boolean isSupportTptAd) {
        // The call is logged at warn level so that it shows in the log; null is returned for any
        // arguments.
        Logger.w(TAG, "getAdRequestParameters when is not init");
        return null;
    }

    @NonNull
    @Override
    public Promise<PpsAdapterImpl.ProcessAdResponseResult> processAdResponse(@Nullable Context context,
            @NonNull String dspRsp, PpsAdapterImpl.PreCheckResultListener listener) {
        // No reference to the new promise is kept, so this class never completes it, and code
        // waiting on its result gets nothing from here.
        return new Promise<>();
    }

    @Override
    public void onAdClose(@Nullable Context context, @Nullable INativeAd iNativeAd,
            @Nullable List<String> keyWords) {
    }

    @Override
    public boolean onFeedback(@Nullable Context context, @Nullable INativeAd iNativeAd, int feedbackType,
            @Nullable List<FeedbackInfo> feedbackInfoList) {
        // Returns false for every input. recordClickEvent, recordImpressionEvent,
        // recordShowStartEvent and triggerClick also return false.
        return false;
    }

    @Override
    public boolean recordClickEvent(@Nullable Context context, @Nullable INativeAd iNativeAd) {
        return false;
    }

    @Override
    public boolean recordImpressionEvent(@Nullable Context context, @Nullable INativeAd iNativeAd) {
        return false;
    }

    @Override
    public boolean recordShowStartEvent(@Nullable Context context, @Nullable INativeAd iNativeAd) {
        return false;
    }

    @Override
    public boolean triggerClick(@Nullable Context context, @Nullable INativeAd iNativeAd) {
        return false;
    }
}
