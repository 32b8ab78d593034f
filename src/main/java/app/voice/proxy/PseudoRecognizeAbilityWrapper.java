/*
 * Stands in for the speech recognition ability with methods that never recognize, connect or keep
 * state: each call only writes a log line and returns at once. Most calls log at error level,
 * while the two energy-detection callbacks and uploadWakeupWords log at info level. Queries answer
 * with fixed values (false, 0 or an empty string), so code that checks readiness or feature
 * support sees the ability as unavailable.
 */
package app.voice.proxy;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.module.RecognizeAbilityMessageInterface;
import com.huawei.hiassistant.platform.base.module.ability.RecognizeAbilityWrapperInterface;
import com.huawei.hiassistant.platform.base.northinterface.recognize.RealMachineTestListener;
import com.huawei.hiassistant.platform.base.util.KitLog;

public class PseudoRecognizeAbilityWrapper implements RecognizeAbilityWrapperInterface {
    private static final String TAG = "PseudoRecognizeAbilityWrapperProxy";

    @Override
    public void cancelRecognize() {
        KitLog.error(TAG, "cancelRecognize unexpected method call");
    }

    /**
     * Reports every feature as unsupported, whatever string is asked about.
     */
    @Override
    public boolean checkSupportFeature(String s) {
        KitLog.error(TAG, "checkSupportFeature unexpected method call");
        return false;
    }

    @Override
    public void destroy() {
        KitLog.error(TAG, "destroy unexpected method call");
    }

    @Override
    public void destroyEngine() {
        KitLog.error(TAG, "destroyEngine unexpected method call");
    }

    /**
     * Returns 0 whatever the setup, since no stored type lies behind it.
     */
    @Override
    public int getAbilityType() {
        KitLog.error(TAG, "getAbilityType unexpected method call");
        return 0;
    }

    /**
     * Returns an empty string rather than null, so callers that use the result directly do not get
     * a NullPointerException.
     */
    @Override
    public String getHiVoiceAddress() {
        KitLog.error(TAG, "getConnectedAddress unexpected method call");
        return "";
    }

    @Override
    public void initConnector() {
        KitLog.error(TAG, "initConnector unexpected method call");
    }

    @Override
    public void initRecognizeEngine(Intent intent) {
        KitLog.error(TAG, "initRecognizeEngine unexpected method call");
    }

    /**
     * Always false, so a caller that checks this before starting recognition sees initialization
     * as never complete.
     */
    @Override
    public boolean isInitEngineFinished() {
        KitLog.error(TAG, "isInitEngineFinished unexpected method call");
        return false;
    }

    /**
     * Logs at info rather than error level, as do onEnergyDetected and uploadWakeupWords, so these
     * three calls do not appear among error-level entries.
     */
    @Override
    public void onEnergyDetectTimeout(Session session) {
        KitLog.info(TAG, "onEnergyDetectTimeout unexpected method call");
    }

    @Override
    public void onEnergyDetected(Session session) {
        KitLog.info(TAG, "onEnergyDetected unexpected method call");
    }

    /**
     * The callback is not kept, so no recognition result, error or event is ever reported back
     * through it.
     */
    @Override
    public void registerCallback(RecognizeAbilityMessageInterface.CallBack callBack) {
        KitLog.error(TAG, "registerCallback unexpected method call");
    }

    @Override
    public void resendNlu(Session session, String s) {
        KitLog.error(TAG, "resendNlu unexpected method call");
    }

    @Override
    public void saveFullDuplexCurrentContext(Session session) {
        KitLog.error(TAG, "saveFullDuplexCurrentContext unexpected method call");
    }

    @Override
    public void sendFullDuplexAudioEvent(Session session) {
        KitLog.error(TAG, "sendFullDuplexAudioEvent unexpected method call");
    }

    @Override
    public void sendFullDuplexRecognizeEvent(Session session, Intent intent) {
        KitLog.error(TAG, "sendFullDuplexRecognizeEvent unexpected method call");
    }

    @Override
    public void sendFullDuplexStreamRequestBodyEvent(Session session, Intent intent) {
        KitLog.error(TAG, "sendFullDuplexStreamRequestBodyEvent unexpected method call");
    }

    @Override
    public void startDialogProcess(Session session, String s, Intent intent) {
        KitLog.error(TAG, "startDialogProcess unexpected method call");
    }

    @Override
    public void startNluAnalyze(Session session, String s, Intent intent) {
        KitLog.error(TAG, "startNluAnalyze unexpected method call");
    }

    /**
     * Neither the session nor the intent is used; no audio capture starts, and stopRecognize and
     * cancelRecognize have nothing to stop.
     */
    @Override
    public void startRecognize(Session session, Intent intent) {
        KitLog.error(TAG, "startRecognize unexpected method call");
    }

    @Override
    public void stopRecognize(Session session) {
        KitLog.error(TAG, "stopRecognize unexpected method call");
    }

    /**
     * The test-mode flag and the bundle are ignored, and the listener is never called back.
     */
    @Override
    public void switchRealMachineTestMode(boolean turnOn, Bundle bundle, RealMachineTestListener realMachineTestListener) {
        KitLog.error(TAG, "switchRealMachineTestMode unexpected method call");
    }

    @Override
    public void updateSessionHotWords(String hotWords) {
        KitLog.error(TAG, "updateSessionHotWords unexpected method call");
    }

    @Override
    public void updateSwitch(Intent intent) {
        KitLog.error(TAG, "updateSwitch unexpected method call");
    }

    @Override
    public void updateVoiceContext(Session session, String s) {
        KitLog.error(TAG, "updateVoiceContext unexpected method call");
    }

    @Override
    public void updateVoiceEvent(Session session, String s) {
        KitLog.error(TAG, "updateVoiceEvent unexpected method call");
    }

    @Override
    public void uploadWakeupWords(String s, String s1) {
        KitLog.info(TAG, "uploadWakeupWords unexpected method call");
    }

    /**
     * The audio buffer is dropped unread, and length is not compared with bytes.length.
     */
    @Override
    public void writeAudio(byte[] bytes, int length) {
        KitLog.error(TAG, "writeAudio unexpected method call");
    }
}
