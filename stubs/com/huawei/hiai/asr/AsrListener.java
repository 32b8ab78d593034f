// Stand-in for the unserved speech-recognition engine SDK: listener type of the absent engine.
package com.huawei.hiai.asr;
import android.os.Bundle;

public interface AsrListener {
    void onBufferReceived(byte[] arg0);
    void onError(int arg0);
    void onEvent(int arg0, Bundle arg1);
    void onInit(Bundle arg0);
    void onLexiconUpdated(String arg0, int arg1);
    void onPartialResults(Bundle arg0);
    void onResults(Bundle arg0);
    void onRmsChanged(float arg0);
    void onSubText(Bundle arg0);
    void onUpdateParams(Bundle arg0);
    void onBeginningOfSpeech();
    void onEnd();
    void onEndOfSpeech();
    void onRecordEnd();
    void onRecordStart();
    default void onServiceConnected() {
    }
    void onServiceDisconnected();
    void onError(int arg0, Bundle arg1);
    default void onAuthenticate(Bundle arg0) {
    }
    default void onDeleteUserData(Bundle arg0) {
    }
}
