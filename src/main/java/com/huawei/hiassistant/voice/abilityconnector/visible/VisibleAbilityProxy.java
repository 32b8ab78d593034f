/*
 * A class that declares no members beyond those of Object.
 */
package com.huawei.hiassistant.voice.abilityconnector.visible;
public class VisibleAbilityProxy {
}
