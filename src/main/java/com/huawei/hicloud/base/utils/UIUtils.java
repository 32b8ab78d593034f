package com.huawei.hicloud.base.utils;

/**
 * The base library's name for {@link com.huawei.hicloud.framework.utils.UIUtils}: the same helpers.
 */
public class UIUtils extends com.huawei.hicloud.framework.utils.UIUtils {
}
