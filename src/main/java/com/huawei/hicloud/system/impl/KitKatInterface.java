package com.huawei.hicloud.system.impl;

/**
 * System interface for this API level: the behaviour of {@link BaseInterface}.
 */
public class KitKatInterface extends BaseInterface {
}
