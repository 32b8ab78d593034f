package com.huawei.hicloud.system.impl;

/**
 * System interface for this API level: the behaviour of {@link KitKatInterface}.
 */
public class LollipopInterface extends KitKatInterface {
}
