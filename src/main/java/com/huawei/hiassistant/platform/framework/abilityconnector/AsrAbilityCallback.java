/*
 * Concrete ASR ability callback that declares no members, so all its behaviour comes from the
 * interface it implements.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector;
import com.huawei.hiassistant.platform.base.module.ability.AsrAbilityInterface;

public class AsrAbilityCallback implements AsrAbilityInterface.Callback {
}
