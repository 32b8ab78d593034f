/*
 * Inert external data ability that relies entirely on the interface's no-op defaults.
 */
package com.huawei.hiassistant.platform.base.module.ability;
public class PseudoExternalDataServiceAbilityProxy implements ExternalDataServiceAbilityInterface {
}
