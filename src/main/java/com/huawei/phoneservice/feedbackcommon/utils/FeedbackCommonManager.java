/*
 * Holds the feedback calls on a single enum instance, INSTANCE. Each method ignores its context,
 * request and token arguments. When a callback is given, it is invoked synchronously on the
 * caller's thread before the method returns; a null callback makes the call do nothing.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.framework.network.restclient.hwhttp.Submit;
import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.phoneservice.feedbackcommon.entity.FeedbackSubmitRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedbackSubmitResponse;
import com.huawei.phoneservice.feedbackcommon.entity.SetReadResponse;

import java.net.ConnectException;

/**
 * Calls to the customer-service feedback server. No such server is reachable here: every call
 * answers its callback at once with a ConnectException and returns no pending call.
 */
public enum FeedbackCommonManager {
    INSTANCE;

    /**
     * A new exception is built per call, so each callback gets its own instance.
     */
    private static ConnectException noServer() {
        return new ConnectException("Unable to connect to server");
    }

    public Submit callFeedBackService(Context context, FeedbackSubmitRequest request,
        FaqCallback<FeedbackSubmitResponse> callback) {
        if (callback != null) {
            // Casting null gives it the callback's result type; callers must handle both the error
            // with a null response and a null returned call.
            callback.onResult(noServer(), (FeedbackSubmitResponse) null);
        }
        return null;
    }

    public Submit updateFeedBackInfo(Context context, FeedbackSubmitRequest request,
        FaqCallback<FeedbackSubmitResponse> callback) {
        if (callback != null) {
            callback.onResult(noServer(), (FeedbackSubmitResponse) null);
        }
        return null;
    }

    /**
     * The access token and problem id are not read; the outcome is the same for any values.
     */
    public Submit setRead(Context context, String accessToken, String problemId, FaqCallback<SetReadResponse> callback) {
        if (callback != null) {
            callback.onResult(noServer(), (SetReadResponse) null);
        }
        return null;
    }

    public Submit getFeedBackList(Activity activity, FeedBackRequest request, FaqCallback<FeedBackResponse> callback) {
        if (callback != null) {
            callback.onResult(noServer(), (FeedBackResponse) null);
        }
        return null;
    }
}
