package com.huawei.hicloud.framework.utils;

/**
 * The framework's name for {@link com.huawei.hicloud.base.utils.HwActionBarExUtil}.
 */
public class HwActionBarExUtil extends com.huawei.hicloud.base.utils.HwActionBarExUtil {
}
