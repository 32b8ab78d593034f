package com.huawei.hiassistant.platform.framework.abilityconnector;
public class TtsAbilityCallback {
}
