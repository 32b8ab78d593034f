package com.huawei.hicloud.base.utils;

/**
 * The base library's name for {@link com.huawei.hicloud.framework.utils.MultiWindowUtils}: the same helpers.
 */
public class MultiWindowUtils extends com.huawei.hicloud.framework.utils.MultiWindowUtils {
}
