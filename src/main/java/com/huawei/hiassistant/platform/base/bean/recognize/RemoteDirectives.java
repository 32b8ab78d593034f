/*
 * Wraps one remote request, which is readable through its getter only.
 */
package com.huawei.hiassistant.platform.base.bean.recognize;
public class RemoteDirectives {
    private RemoteRequest request;
    public RemoteRequest getRequest() {
        return request;
    }
}
