package com.huawei.hiassistant.platform.base.module.ability;
public interface CaDonationsServiceAbilityInterface {
}
