package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.rule;
public class OnResultRule {
}
