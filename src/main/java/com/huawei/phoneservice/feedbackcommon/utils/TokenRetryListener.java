package com.huawei.phoneservice.feedbackcommon.utils;

import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRequest;

/**
 * Waits for a refreshed access token, then sends the history request again with it. It acts on
 * the first token update only.
 */
class TokenRetryListener extends BaseSdkUpdateRequest<FeedBackRequest> {
    private final HistoryLoadCallback callback;

    private final FeedBackRequest request;

    TokenRetryListener(HistoryLoadCallback callback, FeedBackRequest request) {
        this.callback = callback;
        this.request = request;
    }

    /**
     * Called by the SDK when a saved value changes.
     */
    public void onCallback(String paramName, String paramValue, String newValue, FeedBackRequest requestData) {
        if (!"accessToken".equals(paramName)) {
            return;
        }
        FaqSdk.getISdk().unregisterUpdateListener(this);
        request.setAccessToken(newValue);
        callback.owner.fetchList(request, callback.startWith);
    }
}
