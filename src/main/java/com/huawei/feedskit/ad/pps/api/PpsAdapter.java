package com.huawei.feedskit.ad.pps.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.pps.PpsAdapterImpl;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.openalliance.ad.beans.parameter.RequestOptions;
import com.huawei.openalliance.ad.inter.data.FeedbackInfo;
import com.huawei.openalliance.ad.inter.data.INativeAd;

import java.util.List;

/**
 * AdAdapter
 */
public interface PpsAdapter {

    /**
     * Get ad request parameters from pps sdk
     *
     * @param context             context
     * @param supportFlowTemplate Flow template support value
     * @param requestOptions      Request options
     * @param isDark              if request ad by day mode or night mode
     * @return The ad request parameters from pps sdk
     */
    @Nullable
    String getAdRequestParameters(@Nullable Context context, int supportFlowTemplate,
                                  @Nullable RequestOptions requestOptions, boolean isDark);

    /**
     * Parses the response information returned by the ad server.
     *
     * @param context                  context
     * @param response                 The response information returned by the ad server
     * @param preCheckResultListener   Check media pre downloading.
     * @return                         {@link Promise} of the processing result
     */
    @NonNull
    Promise<PpsAdapterImpl.ProcessAdResponseResult> processAdResponse(@Nullable Context context,
                                                       @NonNull String response,
                                                       PpsAdapterImpl.PreCheckResultListener preCheckResultListener);

    /**
     * Perform handling after you click a deeplink ad.
     *
     * @param ppsContext Context
     * @param nativeAd   Native ad object
     * @return true:Not to be processed by the app caller. false:In other cases
     */
    boolean recordClickEvent(@Nullable Context ppsContext, @Nullable INativeAd nativeAd);

    /**
     * <p>Record the impression event of a pps ad.
     *
     * <p>If you need to process the render fail event for a third-party, and you need to set
     * {@link com.huawei.openalliance.ad.inter.data.MetaData}'s extData object, need to call
     * this method after rendered the third-party ad successfully can record successfully,
     * otherwise record fail.
     *
     * <p>If you don't need to process the render fail event for a third-party, you should
     * call this method before rendered the third-party ad.
     *
     * @param context    Context
     * @param nativeAd   Native ad object
     * @return true:Not to be processed by the app caller. false:In other cases
     */
    boolean recordImpressionEvent(@Nullable Context context, @Nullable INativeAd nativeAd);

    /**
     * Before to render a pps ad, you must to call this method.
     *
     * @param context    Context
     * @param nativeAd   Native ad object
     * @return true:Not to be processed by the app caller. false:In other cases
     */
    boolean recordShowStartEvent(@Nullable Context context, @Nullable INativeAd nativeAd);

    /**
     * Before to trigger a click event, you must to call this method.
     *
     * @param context  Context
     * @param nativeAd Native ad object
     * @return true:Not to be processed by the app caller. false:In other cases
     */
    boolean triggerClick(@Nullable Context context, @Nullable INativeAd nativeAd);

    /**
     * Notify the PPS SDK that the ad card has been closed.
     *
     * @param ppsContext Context
     * @param nativeAd   Native ad object
     * @param sdkTags    Pps sdk tags
     */
    void onAdClose(@Nullable Context ppsContext, @Nullable INativeAd nativeAd,
                   @Nullable List<String> sdkTags);

    /**
     * Record ad feedback.
     *
     * @param context       Context
     * @param nativeAd      Native ad object
     * @param feedbackType  Feedback type
     * @param feedbackInfos List of feedback information
     * @return true:Not to be processed by the app caller. false:In other cases
     */
    boolean onFeedback(@Nullable final Context context, @Nullable INativeAd nativeAd,
                       int feedbackType, @NonNull final List<FeedbackInfo> feedbackInfos);
}
