// Stand-in for the unserved mobile-services ML/scan kit SDK: plain stand-in for MLAsrListener.
package com.huawei.hms.mlsdk.asr;

public interface MLAsrListener {
    void onStartingOfSpeech();

    void onVoiceDataReceived(byte[] data, float energy, android.os.Bundle bundle);

    void onState(int state, android.os.Bundle params);

    void onRecognizingResults(android.os.Bundle partialResults);

    void onResults(android.os.Bundle results);

    void onError(int error, java.lang.String errorMessage);

    void onStartListening();
}
