/*
 * Ability contract limited to connector setup and teardown.
 */
package com.huawei.hiassistant.platform.base.module.ability;
public interface ManageAbilityInterface {
    void destroy();
    void initConnector();
}
