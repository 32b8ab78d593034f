/*
 * Receives the result of one history-list request for ProblemHistoryLoader. A response goes to
 * handleResponse together with the startWith this request was sent with. An error is shown through
 * showThrowable, unless it is a 401 while the SDK flags an access-token error. In that case a
 * TokenRetryListener built from this callback and the request is registered, and the token error
 * is reported to the SDK.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.network.FaqWebServiceException;
import com.huawei.phoneservice.faq.base.util.FaqCommonUtils;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;

import org.jetbrains.annotations.Nullable;

class HistoryLoadCallback extends FaqCallback<FeedBackResponse> {
    /**
     * The page start this request was sent with, kept separately because the owner's startWith
     * field moves on as pages are filtered.
     */
    final String startWith;
    final FeedBackRequest request;
    final ProblemHistoryLoader owner;

    HistoryLoadCallback(ProblemHistoryLoader owner, Class cls, Activity activity, String startWith, FeedBackRequest request) {
        super(cls, activity);
        this.owner = owner;
        this.startWith = startWith;
        this.request = request;
    }

    @Override
    public void onResult(@Nullable final Throwable error, @Nullable final FeedBackResponse feedBackResponse) {
        if (error == null) {
            owner.handleResponse(feedBackResponse, startWith, request);
        } else {
            boolean needRetry = (error instanceof FaqWebServiceException) && (((FaqWebServiceException) error).errorCode == 401 && FaqSdk.getISdk().haveSdkErr("accessToken"));
            if (!needRetry) {
                owner.showThrowable(error);
            } else {
                // Registration comes before onSdkErr, so an update delivered from inside that call
                // still finds the listener.
                FaqSdk.getISdk().registerUpdateListener(new TokenRetryListener(this, request));
                FaqSdk.getISdk().onSdkErr("accessToken", SdkProblemManager.getSdk().getSdk("accessToken"));
            }
        }
        // Runs after every result, including errors and the retry path, and empties the owner's
        // collected list when this request had a non-empty start. For example, a follow-up page
        // request carries the last id as its start, so once its results have been combined and
        // shown, the accumulated entries are discarded.
        if (!FaqCommonUtils.isEmpty(owner.problemList)) {
            if (!TextUtils.isEmpty(startWith)) {
                owner.problemList.clear();
            }
        }
    }
}
