package com.huawei.hicloud.base.utils;

/**
 * The base library's name for {@link com.huawei.hicloud.framework.utils.ResUtils}: the same helpers.
 */
public class ResUtils extends com.huawei.hicloud.framework.utils.ResUtils {
}
