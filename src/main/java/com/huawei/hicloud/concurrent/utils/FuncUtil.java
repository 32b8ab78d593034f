package com.huawei.hicloud.concurrent.utils;

/**
 * 函数工具类: the functions of {@link com.huawei.hicloud.base.utils.FuncUtil} under the
 * concurrent utilities' name.
 */
public final class FuncUtil extends com.huawei.hicloud.base.utils.FuncUtil {
    private FuncUtil() {
    }
}
