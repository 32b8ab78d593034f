package com.huawei.hiassistant.voice.abilityconnector.recognizer;
public class RecognizeAbilityProxy {
}
