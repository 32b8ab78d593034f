package com.huawei.hicloud.system.impl;

/**
 * System interface for this API level: the behaviour of {@link MInterface}.
 */
public class NInterface extends MInterface {
}
