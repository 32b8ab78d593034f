package com.huawei.hicloud.system.impl;

/**
 * System interface from Android Q on: the behaviour of {@link PieInterface}.
 */
public class QInterface extends PieInterface {
}
