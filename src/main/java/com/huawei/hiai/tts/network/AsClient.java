/*
 * Takes a context and a callback for HTTP responses or errors, while the token cleanup,
 * pre-connect and speak methods do nothing with their arguments.
 */
package com.huawei.hiai.tts.network;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import okhttp3.Response;

public class AsClient {
    public AsClient(Context context, com.huawei.hiai.tts.network.AsClient.AsClientCallback callback) {
    }
    public void removeExpiredTokenAndTime(boolean cloudV1) {
    }
    public void preConnect(Intent intent, Bundle initParams) {
    }
    public void doTextToSpeak(Bundle initParams, Bundle speakParams) {
    }

    /**
     * Errors arrive with the headers as one String, and responses arrive with the request id and
     * the utterance id.
     */
    public interface AsClientCallback {
        void onError(int errorCode, String errorMessage, String headers, String speakUtteranceId);
        void onResponse(Response response, String requestId, String speakUtteranceId);
    }
}
