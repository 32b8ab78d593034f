/*
 * Turns the finished result of a voice network request into a VoiceHttpResponse that holds the
 * status code and, when the body can be parsed, an object of the subclass's response type.
 * Subclasses fix the endpoint path and supply the request body and headers. Callers pass the
 * completed Promise result to getResponse together with the class to deserialize into.
 */
package com.huawei.feedskit.voice.data.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.networkbridge.BaseFeedsNetwork;
import com.huawei.feedskit.networkbridge.FeedsNetwork;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.http.HttpResult;

public abstract class BaseVoiceNetwork<ResponseType>
        extends BaseFeedsNetwork {
    private static final String TAG = "Voice-BaseVoiceNetwork";

    public BaseVoiceNetwork(@NonNull String location, @Nullable FeedsNetwork feedsNetwork) {
        super(location, feedsNetwork, false);
    }

    /**
     * Checks run from the outermost wrapper inward. A null result or a missing inner HttpResult
     * gives code -1, a nonzero promise code is passed through unchanged, and an empty body keeps
     * the HTTP code but has no object.
     */
    @NonNull
    public VoiceHttpResponse<ResponseType> getResponse(Promise.Result<HttpResult> result,
                                                       Class<ResponseType> responseTypeClass) {
        if (result == null) {
            Logger.w(TAG, "result is null!");
            return new VoiceHttpResponse<>(-1, null);
        }

        if (result.getCode() != 0) {
            Logger.w(TAG, "response error with code: " + result.getCode());
            return new VoiceHttpResponse<>(result.getCode(), null);
        }

        HttpResult innerResult = result.getResult();
        if (innerResult == null) {
            Logger.w(TAG, "httpResult is null");
            return new VoiceHttpResponse<>(-1, null);
        }
        int code = innerResult.getCode();
        String responseJson = innerResult.getBody();
        String remoteIp = innerResult.getSuccessIp();
        if (StringUtils.isEmpty(responseJson)) {
            Logger.e(TAG, "Response body is null.");
            return new VoiceHttpResponse<>(code, null);
        }
        // Bodies are parsed only for HTTP 200 and 500. For example, a 404 with a body returns code
        // 404, a null object, the server IP that answered and the HTTP message.
        if (code != VoiceHttpResponse.RESULT_CODE_OK && code != 500) {
            Logger.w(TAG, "failed response from network, code is " + code);
            return new VoiceHttpResponse<>(
                    code, null, remoteIp, innerResult.getMessage());
        }

        // If the JSON does not match responseTypeClass, the outcome depends on GsonUtils; no
        // exception is caught here.
        ResponseType responseType = GsonUtils.instance().fromJson(responseJson, responseTypeClass);
        return new VoiceHttpResponse<>(code, responseType);
    }
}
