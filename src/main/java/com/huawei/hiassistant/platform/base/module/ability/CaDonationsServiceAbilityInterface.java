package com.huawei.hiassistant.platform.base.module.ability;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;

public interface CaDonationsServiceAbilityInterface {
    boolean isInitEngineFinished();
    void destroy();
    void donationsResponseAsyn(VoiceKitMessage arg0, com.huawei.hiassistant.platform.base.module.ability.CaDonationsServiceAbilityInterface.Callback arg1);

    public interface Callback {
        void onResult(int arg0, String arg1);
    }
}
