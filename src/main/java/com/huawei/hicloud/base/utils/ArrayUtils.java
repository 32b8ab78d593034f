package com.huawei.hicloud.base.utils;

/**
 * The base library's name for {@link com.huawei.hicloud.concurrent.utils.ArrayUtils}: the same helpers.
 */
public class ArrayUtils extends com.huawei.hicloud.concurrent.utils.ArrayUtils {
}
