/*
 * Holds a recognition Session together with a JSON payload as a plain mutable pair; no constructor
 * sets either field, so both start null until their setters run.
 */
package app.assistant.data;

import com.huawei.hiassistant.platform.base.bean.recognize.Session;

import org.json.JSONObject;

/**
 * 会话及其附带的JSON数据
 *
 */
public class SessionData {
    private Session session;
    private JSONObject payload;

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    public JSONObject getPayload() {
        return payload;
    }
}
