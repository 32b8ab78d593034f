package com.huawei.hicloud.framework.utils;

/**
 * The framework's name for {@link com.huawei.hicloud.base.utils.HarmonyStringUtil}.
 */
public class HarmonyStringUtil extends com.huawei.hicloud.base.utils.HarmonyStringUtil {
}
