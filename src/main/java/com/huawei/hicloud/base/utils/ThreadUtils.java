package com.huawei.hicloud.base.utils;

/**
 * The base library's name for {@link com.huawei.hicloud.concurrent.utils.ThreadUtils}: the same helpers.
 */
public class ThreadUtils extends com.huawei.hicloud.concurrent.utils.ThreadUtils {
}
