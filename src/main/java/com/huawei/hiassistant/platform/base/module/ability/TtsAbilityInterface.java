/*
 * Contract for a text-to-speech ability. initTtsEngine prepares the engine, optionally for a
 * caller object, and registerCallback attaches a Callback under a client id. textToSpeak speaks
 * text under an utterance id with Intent parameters. stopSpeak, cancelSpeak and
 * cancelDirectiveSpeak end playback, and tone engines are downloaded by an array of ids and
 * checked one id at a time.
 */
package com.huawei.hiassistant.platform.base.module.ability;
import android.content.Intent;
import android.os.Bundle;

public interface TtsAbilityInterface {
    void initConnector();
    void initTtsEngine(Intent intent);
    void initTtsEngine(Intent intent, Object caller);
    void textToSpeak(String text, String utteranceId, Intent params);
    void registerCallback(com.huawei.hiassistant.platform.base.module.ability.TtsAbilityInterface.Callback callback, String clientId, Object caller);
    void registerCallback(com.huawei.hiassistant.platform.base.module.ability.TtsAbilityInterface.Callback callback, String clientId);
    void stopSpeak();
    void destroyEngine(Intent intent);
    void destroy();
    boolean isInitEngineFinished();
    void downloadTtsToneEngine(int[] toneIds);
    boolean isTtsToneEngineExist(int toneId);
    void prepare();
    void cancelSpeak();
    void cancelDirectiveSpeak();
    boolean isSpeaking();
    /**
     * The default ignores its argument and falls back to the no-argument isSpeaking, so an
     * implementation that tracks speech per id must override it.
     */
    default boolean isSpeaking(String arg0) {
        return isSpeaking();
    }

    /**
     * Every callback method has an empty default, so a listener overrides only the events it cares
     * about and unhandled events are dropped silently.
     */
    public interface Callback {
        default void onInit() {
        }
        default void onCanceled(Bundle bundle) {
        }
        default void onTtsInterrupted(Bundle bundle) {
        }
        default void onTtsStart(Bundle bundle) {
        }
        default void onTtsFinish(Bundle bundle) {
        }
        default void onTtsProgressChanged(Bundle bundle, int progress) {
        }
        default void onTtsDataProgress(Bundle bundle, byte[] data, int progress) {
        }
        default void onTtsDataFinish(Bundle bundle) {
        }
        default void onTtsError(int errorCode, String description, Bundle bundle) {
        }
        default void onPhonemeProgress(Bundle bundle, String phoneId, int progress, String reserve) {
        }
        default void onPhonemeFinish(Bundle bundle, String phoneId) {
        }
        default void onTextToSpeak(Bundle bundle) {
        }
        default void onDownloadTtsToneEngine(Bundle bundle) {
        }
        default void onFormatChange(String utteranceId, Bundle audioFormat) {
        }
        /**
         * The last five hooks have the same signatures as hooks of the wakeup callback; here each
         * stays a no-op unless overridden.
         */
        default void onError(int arg0, String arg1) {
        }
        default void onInit(String initResult) {
        }
        default void onWakeup(boolean isWakeup, String wakeupResult) {
        }
        default void onRecycleWakeupEngine() {
        }
        default void onPreWakeup(boolean wakeupResult, String wakeUpWords) {
        }
    }
}
