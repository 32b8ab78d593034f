package com.huawei.hiai.torvedor.utils;
import android.content.Context;
import java.util.Map;
import okhttp3.RequestBody;

public class HttpClient2 {
    public static com.huawei.hiai.torvedor.utils.HttpClient2 getInstance(Context arg0) {
        return null;
    }
    public String post(String arg0, String arg1) {
        return null;
    }
    public Object postJson(String arg0, String arg1, Map<String,String> arg2) {
        return null;
    }
    public Object postBody(String arg0, RequestBody arg1, Map<String,String> arg2) {
        return null;
    }
}
