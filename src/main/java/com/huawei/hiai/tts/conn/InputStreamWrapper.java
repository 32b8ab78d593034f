package com.huawei.hiai.tts.conn;
import android.os.Bundle;
import okhttp3.Response;

public class InputStreamWrapper {
    public InputStreamWrapper(com.huawei.hiai.tts.conn.InputStreamWrapper.InputStreamCallback arg0) {
    }
    public void allowDownload(String arg0) {
    }
    public void cancelDownload(String arg0) {
    }
    public void parseAudioResponseV1(Response arg0, int arg1, String arg2) {
    }
    public void parseAudioResponse(Response arg0, int arg1, String arg2) {
    }

    public interface InputStreamCallback {
        void onData(Bundle arg0, String arg1);
        void onError(int arg0, String arg1, String arg2);
        void onFinish(long arg0, int arg1, String arg2);
        void onPhoneme(String arg0, String arg1);
        void onProgress(byte[] arg0, int arg1, int arg2, String arg3);
    }
}
