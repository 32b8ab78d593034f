/*
 * Command data holding only its session; a fresh instance returns null.
 */
package com.huawei.hiassistant.platform.base.bean.recognize;
public class CmdData {
    private Session session;
    public Session getSession() {
        return session;
    }
}
