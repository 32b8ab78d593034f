package com.huawei.hicloud.base.utils;

/**
 * The base library's name for {@link com.huawei.hicloud.framework.utils.DensityUtil}: the same helpers.
 */
public class DensityUtil extends com.huawei.hicloud.framework.utils.DensityUtil {
}
