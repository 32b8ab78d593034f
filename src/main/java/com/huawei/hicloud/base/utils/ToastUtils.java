package com.huawei.hicloud.base.utils;

/**
 * The base library's name for {@link com.huawei.hicloud.framework.utils.ToastUtils}: the same helpers.
 */
public class ToastUtils extends com.huawei.hicloud.framework.utils.ToastUtils {
}
