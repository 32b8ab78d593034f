/*
 * Carries one batch of directives as a deque, together with its session, source type, directive
 * type and dialog-finished flag. Both constructors copy the incoming directives into a fresh
 * ArrayDeque, so later changes to the caller's collection or to another set's queue don't reach
 * this one. The HeaderPayload objects, the session and contexts are shared, not copied.
 */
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
    public DirectiveSet(com.huawei.hiassistant.platform.framework.intentionexecutor.DirectiveSet other) {
        this.contexts = other.contexts;
        this.dialogFinished = other.dialogFinished;
        this.directiveType = other.directiveType;
        // A null source stays null; a source holding a null element makes ArrayDeque throw
        // NullPointerException.
        this.directives = other.directives == null ? null : new ArrayDeque<>(other.directives);
        this.resultSourceType = other.resultSourceType;
        this.session = other.session;
    }
    public DirectiveSet(Session session, Collection<HeaderPayload> directives, int resultSourceType, int directiveType, boolean dialogFinished) {
        this.session = session;
        this.directives = directives == null ? null : new ArrayDeque<>(directives);
        this.resultSourceType = resultSourceType;
        this.directiveType = directiveType;
        this.dialogFinished = dialogFinished;
    }
    public Session getSession() {
        return session;
    }
    public Deque<HeaderPayload> getDirectives() {
        // Returns the live deque, so polling it consumes directives from this set.
        return directives;
    }
    /**
     * The first directive with the given header namespace and name.
     */
    public Optional<HeaderPayload> findDirective(String namespace, String name) {
        // A set built with null directives answers empty instead of throwing.
        if (directives == null) {
            return Optional.empty();
        }
        // Null entries and null headers are passed over; Objects.equals lets a null namespace or
        // name match a header whose value is also null.
        return directives.stream()
                .filter(payload -> payload != null && payload.getHeader() != null
                        && Objects.equals(payload.getHeader().getNamespace(), namespace)
                        && Objects.equals(payload.getHeader().getName(), name))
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
    /**
     * Returns this for chaining; contexts has no getter here and is carried over by the copy
     * constructor.
     */
    public com.huawei.hiassistant.platform.framework.intentionexecutor.DirectiveSet setContexts(Object contexts) {
        this.contexts = contexts;
        return this;
    }
}
