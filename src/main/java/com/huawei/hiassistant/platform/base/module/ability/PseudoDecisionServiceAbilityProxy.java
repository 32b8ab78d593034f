package com.huawei.hiassistant.platform.base.module.ability;
public class PseudoDecisionServiceAbilityProxy implements DecisionServiceAbilityInterface {
}
