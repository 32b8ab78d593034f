package com.huawei.hicloud.base.utils;

/**
 * The base library's name for {@link com.huawei.hicloud.framework.utils.CommonUrlUtils}: the same helpers.
 */
public class CommonUrlUtils extends com.huawei.hicloud.framework.utils.CommonUrlUtils {
}
