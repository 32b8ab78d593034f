/*
 * Hooks for the stages of an HTTP event response: the raw response, parsed header and body data,
 * parse failure, parse completion, and transport error. Each hook receives an interaction id and a
 * tag bundle, and every body is empty.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http;
import android.os.Bundle;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import java.util.Map;
import org.json.JSONObject;

public class HttpRspCallback {
    public void onResponse(HttpResponse response, int callbackId, String interactionId, Bundle tag) {
    }
    public void onParseFailed(HttpResponse response, String interactionId, Bundle tag) {
    }
    public void onParseData(Map header, JSONObject body, String interactionId, Bundle tag) {
    }
    public void onError(Submit<ResponseBody> call, Exception exception, int callbackId, String interactionId, Bundle tag) {
    }
    public void onParseCompleted(String interactionId, Bundle tag) {
    }
}
