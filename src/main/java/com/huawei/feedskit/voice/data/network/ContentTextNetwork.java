/*
 * Describes the request that fetches the text content of a landing page. It sends the given
 * request object as the body to the fixed contenttext path, and the base class parses replies as
 * RequestContentTextResponse.
 */
package com.huawei.feedskit.voice.data.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.RequestContentTextReq;
import com.huawei.feedskit.data.model.RequestContentTextResponse;
import com.huawei.feedskit.networkbridge.FeedsNetwork;
import com.huawei.hicloud.log.Logger;

import java.util.Map;

/**
 * 请求详情文本内容
 */
public final class ContentTextNetwork extends BaseVoiceNetwork<RequestContentTextResponse> {

    private static final String TAG = "Voice-ContentTextNetwork";
    private static final String LOCATION = "/landingpage/contenttext";
    private final RequestContentTextReq contentTextReq;

    public ContentTextNetwork(@Nullable FeedsNetwork feedsNetwork,
                              @NonNull RequestContentTextReq contentTextReq) {
        super(LOCATION, feedsNetwork);
        this.contentTextReq = contentTextReq;
    }

    /**
     * Returns the request object passed to the constructor, unchanged, as the body.
     */
    @Nullable
    @Override
    public Object getBodyObject() {
        return contentTextReq;
    }

    @Nullable
    @Override
    protected Map<String, String> buildHeader() {
        // Without a FeedsNetwork the common headers cannot be built, so null is returned in their
        // place.
        if (feedsNetwork == null) {
            Logger.e(TAG, "processResponse: response is null");
            return null;
        }
        return feedsNetwork.buildCommonHttpHeader(null);
    }
}
