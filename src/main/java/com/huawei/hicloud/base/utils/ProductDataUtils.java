package com.huawei.hicloud.base.utils;

/**
 * The base library's name for {@link com.huawei.hicloud.framework.utils.ProductDataUtils}: the same helpers.
 */
public class ProductDataUtils extends com.huawei.hicloud.framework.utils.ProductDataUtils {
}
