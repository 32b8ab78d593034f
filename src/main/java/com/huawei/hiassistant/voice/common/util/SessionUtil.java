package com.huawei.hiassistant.voice.common.util;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;

public class SessionUtil {
    public static Session copySession(Session arg0) {
        return null;
    }
}
