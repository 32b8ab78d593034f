package com.huawei.hicloud.system.impl;

/**
 * System interface for this API level: the behaviour of {@link LollipopMR1Interface}.
 */
public class MInterface extends LollipopMR1Interface {
}
