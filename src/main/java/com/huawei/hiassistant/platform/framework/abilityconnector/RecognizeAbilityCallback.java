package com.huawei.hiassistant.platform.framework.abilityconnector;
import com.huawei.hiassistant.platform.base.module.RecognizeAbilityMessageInterface;

public class RecognizeAbilityCallback implements RecognizeAbilityMessageInterface.CallBack {
}
