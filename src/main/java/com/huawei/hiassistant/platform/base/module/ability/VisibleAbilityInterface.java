/*
 * Contract for the visible ability: connector setup, registering its framework callback, and
 * teardown.
 */
package com.huawei.hiassistant.platform.base.module.ability;
import com.huawei.hiassistant.platform.framework.abilityconnector.VisibleAbilityCallback;

public interface VisibleAbilityInterface {
    void initConnector();
    void registerCallback(VisibleAbilityCallback callback);
    void destroy();
}
