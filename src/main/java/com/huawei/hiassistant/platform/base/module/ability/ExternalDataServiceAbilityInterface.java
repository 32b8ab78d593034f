package com.huawei.hiassistant.platform.base.module.ability;
import com.google.gson.JsonArray;
import com.huawei.hiassistant.platform.base.bean.AwarenessReqParam;
import java.util.List;

public interface ExternalDataServiceAbilityInterface {
    default void destroy() {
    }
    default boolean isInitEngineFinished() {
        return false;
    }
    default void getAwareAndUserProfileShot(List<AwarenessReqParam> arg0, String arg1, com.huawei.hiassistant.platform.base.module.ability.ExternalDataServiceAbilityInterface.AwareAndUserProfileCallBack arg2) {
    }
    default void registerBatchAware(String arg0, com.huawei.hiassistant.platform.base.module.ability.ExternalDataServiceAbilityInterface.AwareCallBackListener arg1) {
    }
    default void registerTimeFence(long arg0, String arg1) {
    }
    default void unRegisterBatchAware(String arg0) {
    }
    default void unRegisterFence(String arg0) {
    }

    public interface AwareAndUserProfileCallBack {
        void onResult(JsonArray arg0);
    }

    public interface AwareCallBackListener {
        void onResult(String arg0);
    }
}
