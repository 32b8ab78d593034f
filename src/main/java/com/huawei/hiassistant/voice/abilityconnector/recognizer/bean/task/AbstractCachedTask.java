/*
 * Base for deferred work items. It holds a session, a recognize ability and an optional task name,
 * each set through setters that return this, so a task can be built in one chained expression.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.bean.task;

import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.module.ability.RecognizeAbilityInterface;

public abstract class AbstractCachedTask {
    private static final String TAG = "AbstractCachedTask";

    /**
     * Volatile, so a value set on one thread is visible to the thread that later runs execute.
     */
    protected volatile Session session;
    protected volatile RecognizeAbilityInterface recognizeAbilityInterface;
    protected String taskName;

    /**
     * CachedTaskManager ignores the returned flag.
     */
    public abstract boolean execute();

    public RecognizeAbilityInterface getRecognizeAbilityInterface() {
        return recognizeAbilityInterface;
    }

    public String getTaskName() {
        return taskName;
    }

    /**
     * Returns the base type, so any subclass setter in a chain must come before this call.
     */
    public AbstractCachedTask setRecognizeAbilityInterface(RecognizeAbilityInterface recognizeAbilityInterface) {
        this.recognizeAbilityInterface = recognizeAbilityInterface;
        return this;
    }

    public AbstractCachedTask setSession(Session session) {
        this.session = session;
        return this;
    }

    public AbstractCachedTask setTaskName(String taskName) {
        this.taskName = taskName;
        return this;
    }
}
