/*
 * Contract for a speech recognition engine plugin. It covers engine initialization with a
 * readiness check, starting recognition for a session and feeding it audio, and stopping or
 * cancelling. It also covers lexicon and hot-word updates, feature checks, vadAdapt calls and
 * destruction.
 */
package com.huawei.hiassistant.platform.base.hiaiplugin.asr;
import android.content.Intent;
import android.os.Bundle;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.module.ability.AbilityInterface;
import java.util.List;
import java.util.Optional;

public interface HiaiAsrAbilityInterface extends AbilityInterface {
    void startRecognize(Session session, Intent intent);
    /**
     * Default body does nothing, so implementations need not override it.
     */
    default void updateHotWords(Session session, String arg1) {
    }
    void writeAudio(byte[] audio);
    void initAsrEngine();
    void cancelRecognize();
    void stopRecognize();
    boolean isInitEngineFinished();
    void updateLexicon(List<String> arg0);
    void destroy();
    /**
     * Returns Optional so an engine can report no result without using null.
     */
    Optional<Bundle> checkFeatures(Bundle bundle);
    void vadAdapt(com.huawei.hiassistant.platform.base.hiaiplugin.asr.HiaiAsrAbilityInterface.VadAdapt arg0, int arg1);

    public static class CheckFeatures {
    }

    /**
     * The two values STOP and DELAY, passed to vadAdapt together with an int.
     */
    public static enum VadAdapt {
        STOP, DELAY;
    }
}
