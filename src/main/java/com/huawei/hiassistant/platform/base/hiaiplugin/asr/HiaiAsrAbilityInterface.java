package com.huawei.hiassistant.platform.base.hiaiplugin.asr;
import android.content.Intent;
import android.os.Bundle;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import java.util.List;

public interface HiaiAsrAbilityInterface {
    void startRecognize(Session arg0, Intent arg1);
    default void updateHotWords(Session arg0, String arg1) {
    }
    default com.huawei.hiassistant.platform.base.hiaiplugin.asr.HiaiAsrAbilityInterface.CheckFeatures checkFeatures(Bundle arg0) {
        return null;
    }
    void writeAudio(byte[] arg0);
    void initAsrEngine();
    void cancelRecognize();
    void stopRecognize();
    boolean isInitEngineFinished();
    void updateLexicon(List<String> arg0);
    default void vadAdapt(Object arg0, int arg1) {
    }
    void destroy();

    public static class CheckFeatures {
    }

    public static enum VadAdapt {
        STOP, DELAY;
    }
}
