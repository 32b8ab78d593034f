package com.huawei.hicloud.base.utils;

/**
 * The base library's name for {@link com.huawei.hicloud.framework.utils.UriUtils}: the same helpers.
 */
public class UriUtils extends com.huawei.hicloud.framework.utils.UriUtils {
}
