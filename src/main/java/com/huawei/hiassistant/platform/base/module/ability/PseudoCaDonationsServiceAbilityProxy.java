package com.huawei.hiassistant.platform.base.module.ability;
public class PseudoCaDonationsServiceAbilityProxy implements CaDonationsServiceAbilityInterface {
}
