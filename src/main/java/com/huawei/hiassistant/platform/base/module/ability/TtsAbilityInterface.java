package com.huawei.hiassistant.platform.base.module.ability;
import android.content.Intent;
import android.os.Bundle;

public interface TtsAbilityInterface {
    void initConnector();
    void initTtsEngine(Intent arg0);
    void initTtsEngine(Intent arg0, Object arg1);
    void textToSpeak(String arg0, String arg1, Intent arg2);
    void registerCallback(com.huawei.hiassistant.platform.base.module.ability.TtsAbilityInterface.Callback arg0, String arg1, Object arg2);
    void registerCallback(com.huawei.hiassistant.platform.base.module.ability.TtsAbilityInterface.Callback arg0, String arg1);
    void stopSpeak();
    void destroyEngine(Intent arg0);
    void destroy();
    boolean isInitEngineFinished();
    boolean isSpeaking();
    void downloadTtsToneEngine(int[] arg0);
    boolean isTtsToneEngineExist(int arg0);
    void prepare();
    void cancelSpeak();
    void cancelDirectiveSpeak();

    public static class Callback {
        public void onInit() {
        }
        public void onCanceled(Bundle arg0) {
        }
        public void onTtsInterrupted(Bundle arg0) {
        }
        public void onTtsStart(Bundle arg0) {
        }
        public void onTtsFinish(Bundle arg0) {
        }
        public void onTtsProgressChanged(Bundle arg0, int arg1) {
        }
        public void onTtsDataProgress(Bundle arg0, byte[] arg1, int arg2) {
        }
        public void onTtsDataFinish(Bundle arg0) {
        }
        public void onTtsError(int arg0, String arg1, Bundle arg2) {
        }
        public void onPhonemeProgress(Bundle arg0, String arg1, int arg2, String arg3) {
        }
        public void onPhonemeFinish(Bundle arg0, String arg1) {
        }
        public void onTextToSpeak(Bundle arg0) {
        }
        public void onDownloadTtsToneEngine(Bundle arg0) {
        }
        public void onFormatChange(String arg0, Bundle arg1) {
        }
        public void onError(int arg0, String arg1) {
        }
        public void onInit(String arg0) {
        }
        public void onWakeup(boolean arg0, String arg1) {
        }
        public void onRecycleWakeupEngine() {
        }
        public void onPreWakeup(boolean arg0, String arg1) {
        }
    }
}
