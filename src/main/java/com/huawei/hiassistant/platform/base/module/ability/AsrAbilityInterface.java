/*
 * Ability contract for connector setup, teardown and registering a callback type that declares no
 * methods.
 */
package com.huawei.hiassistant.platform.base.module.ability;
public interface AsrAbilityInterface {
    void initConnector();
    void destroy();
    void registerCallback(com.huawei.hiassistant.platform.base.module.ability.AsrAbilityInterface.Callback callback);

    public interface Callback {
    }
}
