package com.huawei.hiassistant.platform.base.util;
public class NumberUtil {
}
