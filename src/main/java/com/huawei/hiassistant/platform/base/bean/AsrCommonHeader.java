/*
 * Common header for speech recognition requests, pairing the session given at construction with an
 * optional context list.
 */
package com.huawei.hiassistant.platform.base.bean;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import java.util.List;

public class AsrCommonHeader {
    private List<String> context;
    private Session session;
    public AsrCommonHeader(Session session) {
        this.session = session;
    }
    public List<String> getContext() {
        return context;
    }
    /**
     * The no-argument form leaves the context unchanged.
     */
    public void setContext() {
    }
    public void setContext(String context) {
        // Wraps one string in an immutable one-element list; null clears the context to null, not
        // to an empty list.
        this.context = context == null ? null : java.util.Collections.singletonList(context);
    }
}
