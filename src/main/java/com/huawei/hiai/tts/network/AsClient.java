package com.huawei.hiai.tts.network;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import okhttp3.Response;

public class AsClient {
    public AsClient(Context arg0, com.huawei.hiai.tts.network.AsClient.AsClientCallback arg1) {
    }
    public void removeExpiredTokenAndTime(boolean arg0) {
    }
    public void preConnect(Intent arg0, Bundle arg1) {
    }
    public void doTextToSpeak(Bundle arg0, Bundle arg1) {
    }

    public interface AsClientCallback {
        void onError(int arg0, String arg1, String arg2, String arg3);
        void onResponse(Response arg0, String arg1, String arg2);
    }
}
