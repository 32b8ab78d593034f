package com.huawei.hiassistant.platform.commonaction.abilityaction.commonaction.processor.intelligent;
public class IntelligentRspProcessor {
}
