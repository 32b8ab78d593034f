/*
 * Placeholder HiaiAsrAbilityInterface implementation that does no recognition. Every method only
 * logs an error naming itself. Queries return fixed negative answers, so callers see an engine
 * that never finishes initializing and supports no features.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local.asr;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.hiaiplugin.asr.HiaiAsrAbilityInterface;
import com.huawei.hiassistant.platform.base.util.KitLog;

import java.util.List;
import java.util.Optional;

public class PseudoHiaiAsrAbilityProxy implements HiaiAsrAbilityInterface {
    private static final String TAG = "PseudoHiaiAsrAbilityProxy";

    @Override
    public void initAsrEngine() {
        KitLog.error(TAG, "initAsrEngine unexpected method call");
    }

    @Override
    public void startRecognize(Session session, Intent arguments) {
        KitLog.error(TAG, "startRecognize unexpected method call");
    }

    @Override
    public void cancelRecognize() {
        KitLog.error(TAG, "cancelRecognize unexpected method call");
    }

    @Override
    public void stopRecognize() {
        KitLog.error(TAG, "stopRecognize unexpected method call");
    }

    /**
     * Always false, so a caller polling for initialization will never see it complete.
     */
    @Override
    public boolean isInitEngineFinished() {
        KitLog.error(TAG, "isInitEngineFinished unexpected method call");

        return false;
    }

    @Override
    public void updateLexicon(List<String> hotWords) {
        KitLog.error(TAG, "updateLexicon unexpected method call");
    }

    @Override
    public void vadAdapt(VadAdapt vadAdapt, int silenceTimeout) {
        KitLog.error(TAG, "vadAdapt unexpected method call");
    }

    @Override
    public void writeAudio(byte[] buffer) {
        KitLog.error(TAG, "writeAudio unexpected method call");
    }

    /**
     * Always empty, whatever features are asked about.
     */
    @Override
    public Optional<Bundle> checkFeatures(Bundle features) {
        KitLog.error(TAG, "checkFeatures unexpected method call");

        return Optional.empty();
    }

    /**
     * Nothing to release; the call is only logged.
     */
    @Override
    public void destroy() {
        KitLog.error(TAG, "destroy unexpected method call");
    }
}
