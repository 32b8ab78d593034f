package com.huawei.hiassistant.platform.base.util;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;

public class DirectiveUtil {
    public static HeaderPayload buildDisplayTextDirective(String displayText) {
        return null;
    }
    public static HeaderPayload buildSpeakDirective(String speakText) {
        return null;
    }
}
