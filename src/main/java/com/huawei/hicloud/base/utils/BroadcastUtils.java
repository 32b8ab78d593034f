package com.huawei.hicloud.base.utils;

/**
 * The base library's name for {@link com.huawei.hicloud.framework.utils.BroadcastUtils}: the same helpers.
 */
public class BroadcastUtils extends com.huawei.hicloud.framework.utils.BroadcastUtils {
}
