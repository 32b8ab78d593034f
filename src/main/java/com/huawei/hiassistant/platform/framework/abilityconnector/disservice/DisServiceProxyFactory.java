package com.huawei.hiassistant.platform.framework.abilityconnector.disservice;
public class DisServiceProxyFactory {
}
