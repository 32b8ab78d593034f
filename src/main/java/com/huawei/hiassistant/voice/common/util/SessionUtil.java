package com.huawei.hiassistant.voice.common.util;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;

public class SessionUtil {
    /**
     * A copy of the session (a new empty one for null), so the caller can change it freely.
     */
    public static Session copySession(Session session) {
        if (session == null) {
            return new Session();
        }
        Session copy = GsonUtils.toBean(GsonUtils.toJson(session), Session.class);
        return copy == null ? new Session() : copy;
    }
}
