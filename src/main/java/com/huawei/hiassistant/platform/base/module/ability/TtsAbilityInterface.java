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
    void downloadTtsToneEngine(int[] arg0);
    boolean isTtsToneEngineExist(int arg0);
    void prepare();
    void cancelSpeak();
    void cancelDirectiveSpeak();
    boolean isSpeaking();
    default boolean isSpeaking(String arg0) {
        return isSpeaking();
    }

    public interface Callback {
        default void onInit() {
        }
        default void onCanceled(Bundle arg0) {
        }
        default void onTtsInterrupted(Bundle arg0) {
        }
        default void onTtsStart(Bundle arg0) {
        }
        default void onTtsFinish(Bundle arg0) {
        }
        default void onTtsProgressChanged(Bundle arg0, int arg1) {
        }
        default void onTtsDataProgress(Bundle arg0, byte[] arg1, int arg2) {
        }
        default void onTtsDataFinish(Bundle arg0) {
        }
        default void onTtsError(int arg0, String arg1, Bundle arg2) {
        }
        default void onPhonemeProgress(Bundle arg0, String arg1, int arg2, String arg3) {
        }
        default void onPhonemeFinish(Bundle arg0, String arg1) {
        }
        default void onTextToSpeak(Bundle arg0) {
        }
        default void onDownloadTtsToneEngine(Bundle arg0) {
        }
        default void onFormatChange(String arg0, Bundle arg1) {
        }
        default void onError(int arg0, String arg1) {
        }
        default void onInit(String arg0) {
        }
        default void onWakeup(boolean arg0, String arg1) {
        }
        default void onRecycleWakeupEngine() {
        }
        default void onPreWakeup(boolean arg0, String arg1) {
        }
    }
}
