package com.huawei.hiassistant.platform.framework.intentionexecutor;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import java.util.Deque;
import java.util.Optional;

public class DirectiveSet {
    private Object contexts;
    private boolean dialogFinished;
    private int directiveType;
    private Deque<HeaderPayload> directives;
    private int resultSourceType;
    private Session session;
    public DirectiveSet(com.huawei.hiassistant.platform.framework.intentionexecutor.DirectiveSet arg0) {
    }
    public DirectiveSet(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4) {
    }
    public Session getSession() {
        return session;
    }
    public Deque<HeaderPayload> getDirectives() {
        return directives;
    }
    public Optional<HeaderPayload> findDirective(String arg0, String arg1) {
        return Optional.empty();
    }
    public int getDirectiveType() {
        return directiveType;
    }
    public boolean isDialogFinished() {
        return dialogFinished;
    }
    public int getResultSourceType() {
        return resultSourceType;
    }
    public com.huawei.hiassistant.platform.framework.intentionexecutor.DirectiveSet setContexts(Object arg0) {
        contexts = arg0;
        return this;
    }
}
