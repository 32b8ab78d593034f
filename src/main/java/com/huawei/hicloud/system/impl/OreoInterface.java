package com.huawei.hicloud.system.impl;

/**
 * System interface for this API level: the behaviour of {@link NInterface}.
 */
public class OreoInterface extends NInterface {
}
