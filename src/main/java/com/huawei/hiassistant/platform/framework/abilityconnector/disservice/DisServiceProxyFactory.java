/*
 * Builds a new DisServiceAbilityProxy on each call, so callers never share a proxy through this
 * factory.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.disservice;
import com.huawei.hiassistant.platform.base.module.ability.DisServiceAbilityInterface;

public class DisServiceProxyFactory {
    public static DisServiceAbilityInterface createDisService() {
        return new DisServiceAbilityProxy();
    }
}
