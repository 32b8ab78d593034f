package com.huawei.hiassistant.voice.common.util;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;

public class SessionUtil {
    /**
     * A copy of the session (a new empty one for null), so the caller can change it freely.
     */
    public static Session copySession(Session arg0) {
        if (arg0 == null) {
            return new Session();
        }
        Session copy = GsonUtils.toBean(GsonUtils.toJson(arg0), Session.class);
        return copy == null ? new Session() : copy;
    }
}
