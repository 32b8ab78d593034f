/*
 * TTS ability callback whose two constructors both have empty bodies, so the two string arguments
 * are not kept.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector;
import com.huawei.hiassistant.platform.base.module.ability.TtsAbilityInterface;

public class TtsAbilityCallback implements TtsAbilityInterface.Callback {
    public TtsAbilityCallback(String arg0, String arg1) {
    }
    public TtsAbilityCallback() {
    }
}
