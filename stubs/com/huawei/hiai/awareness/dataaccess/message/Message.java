// Stand-in for the unserved awareness service SDK: no awareness service on this device; connecting and dispatching fail.
package com.huawei.hiai.awareness.dataaccess.message;
public class Message {
    private Content content;
    private Session session;
    public Session getSession() {
        return session;
    }
    public Content getContent() {
        return content;
    }
    public void setSession(Session arg0) {
        session = arg0;
    }
    public void setContent(Content arg0) {
        content = arg0;
    }
}
