package com.huawei.hiassistant.platform.base.module.ability;
import com.huawei.hiassistant.platform.base.bean.AwarenessReqParam;
import com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.AwareAndUserProfileCallBack;
import java.util.List;

public interface ExternalDataServiceAbilityInterface {
    void destroy();
    boolean isInitEngineFinished();
    default void getAwareAndUserProfileShot(List<AwarenessReqParam> arg0, String arg1, AwareAndUserProfileCallBack arg2) {
    }
    default void registerBatchAware(String arg0, com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.AwareCallBackListener arg1) {
    }
    default void registerTimeFence(long arg0, String arg1) {
    }
    default void unRegisterBatchAware(String arg0) {
    }
    default void unRegisterFence(String arg0) {
    }

    public interface AwareCallBackListener {
        void onResult(String arg0);
    }
}
