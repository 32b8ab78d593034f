package com.huawei.hiassistant.platform.base.hiaiplugin.nlu;
import android.os.Bundle;

public interface HiaiNluAbilityInterface {
    void analyzeAssistant(String arg0);
    boolean isInitEngineFinished();
    default com.huawei.hiassistant.platform.base.hiaiplugin.nlu.HiaiNluAbilityInterface.CheckFeatures checkFeatures(Bundle arg0) {
        return null;
    }
    void destroy();
    void initNluEngine();
    String ttp(String arg0, byte[] arg1);
    String vad(String arg0);
    void importUserData(String arg0);

    public static class CheckFeatures {
    }
}
