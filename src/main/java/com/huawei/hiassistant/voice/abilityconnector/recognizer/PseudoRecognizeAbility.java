/*
 * Stands in for a recognize ability and does no work. Each method logs an "unexpected method call"
 * error under the tag PseudoRecognizeAbilityProxy. Methods with a return value return false, 0 or
 * an empty string. No callback or listener passed in is ever invoked.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.module.RecognizeAbilityMessageInterface;
import com.huawei.hiassistant.platform.base.module.ability.RecognizeAbilityInterface;
import com.huawei.hiassistant.platform.base.northinterface.recognize.RealMachineTestListener;
import com.huawei.hiassistant.platform.base.util.KitLog;

/**
 * Pseudo recognizeAbility that only logs unexpected calls
 *
 */
public class PseudoRecognizeAbility implements RecognizeAbilityInterface {
    @Override
    public void destroy() {
        // Nothing is released, because nothing was acquired.
        KitLog.error("PseudoRecognizeAbilityProxy", "destroy: unexpected method call");
    }

    @Override
    public void clearRecognizeState() {
        KitLog.error("PseudoRecognizeAbilityProxy", "clearRecognizeState: unexpected method call");
    }

    @Override
    public void startRecognize(Session session, Intent paramsBundle) {
        // The session and parameters are ignored; no result or error will follow for this request.
        KitLog.error("PseudoRecognizeAbilityProxy", "startRecognize: unexpected method call");
    }

    @Override
    public void stopRecognize(Session session) {
        KitLog.error("PseudoRecognizeAbilityProxy", "stopRecognize: unexpected method call");
    }

    @Override
    public void cancelRecognize() {
        KitLog.error("PseudoRecognizeAbilityProxy", "cancelRecognize: unexpected method call");
    }

    @Override
    public void writeAudio(byte[] bytes) {
        // The audio bytes are dropped.
        KitLog.error("PseudoRecognizeAbilityProxy", "writeAudio: unexpected method call");
    }

    @Override
    public void initRecognizeEngine(Intent intent) {
        KitLog.error("PseudoRecognizeAbilityProxy", "initRecognizeEngine: unexpected method call");
    }

    @Override
    public void switchRealMachineTestMode(boolean turnOn, Bundle bundle, RealMachineTestListener listener) {
        // The listener is never called, so the mode switch never completes.
        KitLog.error("PseudoRecognizeAbilityProxy", "switchRealMachineTestMode: unexpected method call");
    }

    @Override
    public boolean checkSupportFeature(String command) {
        // Returning false makes every feature appear unsupported.
        KitLog.error("PseudoRecognizeAbilityProxy", "checkSupportFeature: unexpected method call");
        return false;
    }

    @Override
    public void uploadWakeupWords(String extraInfo, String wakeupWord) {
        KitLog.error("PseudoRecognizeAbilityProxy", "uploadWakeupWords: unexpected method call");
    }

    @Override
    public void updateSwitch(Intent switchBundle) {
        KitLog.error("PseudoRecognizeAbilityProxy", "updateSwitch: unexpected method call");
    }

    @Override
    public void sendFullDuplexRecognizeEvent(Session session) {
        KitLog.error("PseudoRecognizeAbilityProxy", "sendFullDuplexRecognizeEvent: unexpected method call");
    }

    @Override
    public void sendFullDuplexAudioEvent(Session session) {
        KitLog.error("PseudoRecognizeAbilityProxy", "sendFullDuplexAudioEvent: unexpected method call");
    }

    @Override
    public void sendFullDuplexStreamRequestBodyEvent(Session session, Intent intent) {
        KitLog.error("PseudoRecognizeAbilityProxy", "sendFullDuplexStreamRequestBodyEvent: unexpected method call");
    }

    @Override
    public void onEnergyDetected(Session session) {
        KitLog.error("PseudoRecognizeAbilityProxy", "onEnergyDetected: unexpected method call");
    }

    @Override
    public void updateVoiceEvent(Session session, String voiceEvent) {
        KitLog.error("PseudoRecognizeAbilityProxy", "updateVoiceEvent: unexpected method call");
    }

    @Override
    public void updateVoiceContext(Session session, String voiceContext) {
        KitLog.error("PseudoRecognizeAbilityProxy", "updateVoiceContext: unexpected method call");
    }

    @Override
    public void startNluAnalyze(Session session, Bundle bundle) {
        KitLog.error("PseudoRecognizeAbilityProxy", "startNluAnalyze: unexpected method call");
    }

    @Override
    public void registerCallback(RecognizeAbilityMessageInterface.CallBack callback) {
        // The callback is not stored, so no messages will ever be delivered through it.
        KitLog.error("PseudoRecognizeAbilityProxy", "registerCallback: unexpected method call");
    }

    @Override
    public void startDialogProcess(Session session, String command, Intent dialogBundle) {
        // No dialog is started and no reply will come.
        KitLog.error("PseudoRecognizeAbilityProxy", "startDialogProcess: unexpected method call");
    }

    @Override
    public void resendNlu(Session session, String command) {
        KitLog.error("PseudoRecognizeAbilityProxy", "resendNlu: unexpected method call");
    }

    @Override
    public int getAbilityType() {
        KitLog.error("PseudoRecognizeAbilityProxy", "getAbilityType: unexpected method call");
        // 0 is returned in place of a real ability type.
        return 0;
    }

    @Override
    public boolean isInitEngineFinished() {
        KitLog.error("PseudoRecognizeAbilityProxy", "isInitEngineFinished: unexpected method call");
        // Always false, so anything waiting for the engine to finish initializing never sees it
        // finish.
        return false;
    }

    @Override
    public String getHiVoiceAddress() {
        // The log text says getConnectedAddress, not the method's own name, so search the logs for
        // that string; the method returns an empty string rather than null.
        KitLog.error("PseudoRecognizeAbilityProxy", "getConnectedAddress: unexpected method call");
        return "";
    }
}
