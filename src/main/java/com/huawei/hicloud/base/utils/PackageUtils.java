package com.huawei.hicloud.base.utils;

/**
 * The base library's name for {@link com.huawei.hicloud.framework.utils.PackageUtils}: the same helpers.
 */
public class PackageUtils extends com.huawei.hicloud.framework.utils.PackageUtils {
}
