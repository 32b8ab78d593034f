package com.huawei.hiassistant.platform.framework.intentionexecutor;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.Objects;
import java.util.Optional;

/**
 * The directives of one recognizer result, executed in order, with the session and flags they came
 * with.
 */
public class DirectiveSet {
    private Object contexts;
    private boolean dialogFinished;
    private int directiveType;
    private Deque<HeaderPayload> directives;
    private int resultSourceType;
    private Session session;
    /**
     * A copy with its own queue of the same directives.
     */
    public DirectiveSet(com.huawei.hiassistant.platform.framework.intentionexecutor.DirectiveSet arg0) {
        this.contexts = arg0.contexts;
        this.dialogFinished = arg0.dialogFinished;
        this.directiveType = arg0.directiveType;
        this.directives = arg0.directives == null ? null : new ArrayDeque<>(arg0.directives);
        this.resultSourceType = arg0.resultSourceType;
        this.session = arg0.session;
    }
    public DirectiveSet(Session session, Collection<HeaderPayload> arg1, int resultSourceType, int directiveType, boolean dialogFinished) {
        this.session = session;
        this.directives = arg1 == null ? null : new ArrayDeque<>(arg1);
        this.resultSourceType = resultSourceType;
        this.directiveType = directiveType;
        this.dialogFinished = dialogFinished;
    }
    public Session getSession() {
        return session;
    }
    public Deque<HeaderPayload> getDirectives() {
        return directives;
    }
    /**
     * The first directive with the given header namespace and name.
     */
    public Optional<HeaderPayload> findDirective(String arg0, String arg1) {
        if (directives == null) {
            return Optional.empty();
        }
        return directives.stream()
                .filter(payload -> payload != null && payload.getHeader() != null
                        && Objects.equals(payload.getHeader().getNamespace(), arg0)
                        && Objects.equals(payload.getHeader().getName(), arg1))
                .findFirst();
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
    public com.huawei.hiassistant.platform.framework.intentionexecutor.DirectiveSet setContexts(Object contexts) {
        this.contexts = contexts;
        return this;
    }
}
