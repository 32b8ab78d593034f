package com.huawei.hicloud.base.utils;

/**
 * The base library's name for {@link com.huawei.hicloud.framework.utils.CastScreenUtil}: the same helpers.
 */
public class CastScreenUtil extends com.huawei.hicloud.framework.utils.CastScreenUtil {
}
