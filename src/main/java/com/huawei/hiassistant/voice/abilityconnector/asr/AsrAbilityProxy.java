/*
 * An empty class with no fields, methods or state.
 */
package com.huawei.hiassistant.voice.abilityconnector.asr;
public class AsrAbilityProxy {
}
