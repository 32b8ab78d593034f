package com.huawei.hiassistant.platform.base.util.common;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;

public class CommandActionContextUtil {
    public static void addContext(HeaderPayload arg0, Object arg1) {
    }
    public static void clearContext(Object arg0) {
    }
}
