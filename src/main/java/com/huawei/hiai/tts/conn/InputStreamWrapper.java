/*
 * Takes a callback for streamed audio download events, while the download control and response
 * parsing methods do nothing with their arguments.
 */
package com.huawei.hiai.tts.conn;
import android.os.Bundle;
import okhttp3.Response;

public class InputStreamWrapper {
    public InputStreamWrapper(com.huawei.hiai.tts.conn.InputStreamWrapper.InputStreamCallback callback) {
    }
    public void allowDownload(String speakUtteranceId) {
    }
    public void cancelDownload(String requestId) {
    }
    public void parseAudioResponseV1(Response arg0, int arg1, String arg2) {
    }
    public void parseAudioResponse(Response arg0, int arg1, String arg2) {
    }

    /**
     * Every event carries an utterance id. onProgress delivers audio bytes with a format code and
     * a text index, and onFinish delivers the downloaded size and the number of audio pieces.
     */
    public interface InputStreamCallback {
        void onData(Bundle audioFormat, String cloudUtteranceId);
        void onError(int errorCode, String errorMessage, String rspUtteranceId);
        void onFinish(long downloadSize, int audioNum, String rspUtteranceId);
        void onPhoneme(String phoneme, String rspUtteranceId);
        void onProgress(byte[] buffers, int format, int audioTextIndex, String rspUtteranceId);
    }
}
