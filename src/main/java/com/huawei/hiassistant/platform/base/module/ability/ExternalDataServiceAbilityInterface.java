/*
 * Contract for an external data ability covering awareness and user-profile snapshots, batch
 * awareness registration and time fences. Every method has a default that does nothing or returns
 * false. Under those defaults the callbacks passed in are never invoked and no fence or
 * registration is kept. An implementation that overrides nothing is therefore a complete but inert
 * ability.
 */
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
    default void getAwareAndUserProfileShot(List<AwarenessReqParam> awarenessParam, String userProfileParam, com.huawei.hiassistant.platform.base.module.ability.ExternalDataServiceAbilityInterface.AwareAndUserProfileCallBack awareAndUserProfileBack) {
    }
    default void registerBatchAware(String awarenessParams, com.huawei.hiassistant.platform.base.module.ability.ExternalDataServiceAbilityInterface.AwareCallBackListener awareCallBackListener) {
    }
    default void registerTimeFence(long triggerTime, String identifier) {
    }
    default void unRegisterBatchAware(String awarenessParams) {
    }
    default void unRegisterFence(String identifier) {
    }

    public interface AwareAndUserProfileCallBack {
        void onResult(JsonArray result);
    }

    public interface AwareCallBackListener {
        void onResult(String result);
    }
}
