package com.huawei.hiassistant.platform.commonaction.util;
public class IntelligentUtil {
}
