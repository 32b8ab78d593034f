package com.huawei.hicloud.system.impl;

/**
 * System interface for this API level: the behaviour of {@link LollipopInterface}.
 */
public class LollipopMR1Interface extends LollipopInterface {
}
