package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http;
import android.os.Bundle;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import java.util.Map;
import org.json.JSONObject;

public class HttpRspCallback {
    public void onResponse(HttpResponse arg0, int arg1, String arg2, Bundle arg3) {
    }
    public void onParseFailed(HttpResponse arg0, String arg1, Bundle arg2) {
    }
    public void onParseData(Map arg0, JSONObject arg1, String arg2, Bundle arg3) {
    }
    public void onError(Submit<ResponseBody> arg0, Exception arg1, int arg2, String arg3, Bundle arg4) {
    }
    public void onParseCompleted(String arg0, Bundle arg1) {
    }
}
