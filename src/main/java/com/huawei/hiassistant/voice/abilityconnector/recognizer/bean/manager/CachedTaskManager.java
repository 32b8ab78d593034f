/*
 * Holds deferred recognition and dialog work in a first-in, first-out deque and runs it later,
 * once the needed ability or a named trigger arrives. Each enqueue method builds a concrete task
 * through chained setters and appends it under LOCK. Each execute method walks the deque under the
 * same lock, runs the tasks it selects and removes those, leaving the rest queued in order. Dialog
 * tasks carry a name but no ability, so executeByAbilityType never runs them. clearCachedTasks
 * drops everything without running it.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.bean.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hiai.dm.service.DmService;
import com.huawei.hiai.dm.service.DmServiceListener;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.module.ability.RecognizeAbilityInterface;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.bean.task.AbstractCachedTask;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.bean.task.DefaultCachedTask;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.bean.task.DialogCachedTask;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.bean.task.IntentCachedTask;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.bean.task.RecognizeCachedTask;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;

public class CachedTaskManager {
    /**
     * Static, so this lock is shared by every CachedTaskManager instance, while each instance
     * keeps its own deque.
     */
    private static final Object LOCK = new Object();

    /**
     * Insertion order is kept, so within each execute pass the selected tasks run in the order
     * they were enqueued.
     */
    private LinkedBlockingDeque<AbstractCachedTask> cachedTasks = new LinkedBlockingDeque<>();

    public void enqueueIntentTask(RecognizeAbilityInterface recognizeAbilityInterface, Session session, Intent intent) {
        // setIntent is called first because the base setters return AbstractCachedTask, which has
        // no setIntent.
        AbstractCachedTask task = new IntentCachedTask()
                .setIntent(intent)
                .setSession(session)
                .setRecognizeAbilityInterface(recognizeAbilityInterface);
        synchronized (LOCK) {
            cachedTasks.add(task);
        }
    }

    public void enqueueRecognizeTask(RecognizeAbilityInterface recognizeAbilityInterface, Session session) {
        AbstractCachedTask task = new RecognizeCachedTask()
                .setSession(session)
                .setRecognizeAbilityInterface(recognizeAbilityInterface);
        synchronized (LOCK) {
            cachedTasks.add(task);
        }
    }

    public void enqueueDefaultTask(RecognizeAbilityInterface recognizeAbilityInterface, Session session) {
        AbstractCachedTask task = new DefaultCachedTask()
                .setSession(session)
                .setRecognizeAbilityInterface(recognizeAbilityInterface);
        synchronized (LOCK) {
            cachedTasks.add(task);
        }
    }

    /**
     * Runs every cached task against the given ability, whatever kind it is or whichever ability
     * it was enqueued with, and empties the deque. It returns early when the deque is empty or the
     * ability is null, and then nothing is run or dropped.
     */
    public void executeWithAbility(RecognizeAbilityInterface recognizeAbilityInterface) {
        if (cachedTasks.isEmpty() || recognizeAbilityInterface == null) {
            return;
        }
        KitLog.info("CachedTaskManager", "executeCachedTasksWithSpecifiedAbility size: " + cachedTasks.size() + "ablityType: " + recognizeAbilityInterface.getAbilityType());
        synchronized (LOCK) {
            // Every cached task is run with the given ability, then dropped
            for (Iterator<AbstractCachedTask> iterator = cachedTasks.iterator(); iterator.hasNext(); ) {
                AbstractCachedTask task = iterator.next();
                // Replaces the task's own ability, including on dialog tasks that had none.
                task.setRecognizeAbilityInterface(recognizeAbilityInterface);
                task.execute();
                // The flag returned by execute is not checked, so a task is removed once it has
                // run.
                iterator.remove();
            }
        }
    }

    /**
     * Dialog tasks get no session or ability, so only executeByTaskName or executeWithAbility can
     * release them.
     */
    public void enqueueDialogTask(String taskName, DmService dmService, String dialogText, DmServiceListener dmServiceListener) {
        AbstractCachedTask dialogTask = new DialogCachedTask()
                .setDmService(dmService)
                .setDialogText(dialogText)
                .setDmServiceListener(dmServiceListener)
                .setTaskName(taskName);
        synchronized (LOCK) {
            cachedTasks.add(dialogTask);
        }
    }

    public boolean hasCachedTasks() {
        return !cachedTasks.isEmpty();
    }

    /**
     * Runs and removes only tasks whose own ability reports the given type. For example, with
     * [A(type 1), dialog, B(type 2), C(type 1)] and abilityType 1, A then C run and [dialog, B]
     * stays queued.
     */
    public void executeByAbilityType(int abilityType) {
        if (cachedTasks.isEmpty()) {
            return;
        }
        KitLog.info("CachedTaskManager", "executeCachedTasks size: " + cachedTasks.size());
        synchronized (LOCK) {
            for (Iterator<AbstractCachedTask> iterator = cachedTasks.iterator(); iterator.hasNext(); ) {
                AbstractCachedTask task = iterator.next();
                RecognizeAbilityInterface recognizeAbilityInterface = task.getRecognizeAbilityInterface();
                // Tasks enqueued with a null ability, such as dialog tasks, never match here.
                if (recognizeAbilityInterface != null && recognizeAbilityInterface.getAbilityType() == abilityType) {
                    task.execute();
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Runs and removes every task whose name equals taskName, so more than one task can fire. It
     * runs nothing when the deque is empty or taskName is null or empty.
     */
    public void executeByTaskName(String taskName) {
        if (cachedTasks.isEmpty()) {
            KitLog.info("CachedTaskManager", "cachedTasks empty");
            return;
        }
        if (TextUtils.isEmpty(taskName)) {
            KitLog.warn("CachedTaskManager", "taskName empty");
            return;
        }
        KitLog.info("CachedTaskManager", "taskName : " + taskName);
        synchronized (LOCK) {
            for (Iterator<AbstractCachedTask> iterator = cachedTasks.iterator(); iterator.hasNext(); ) {
                AbstractCachedTask task = iterator.next();
                // TextUtils.equals treats two nulls as equal, but the empty check above keeps
                // unnamed tasks from matching.
                if (TextUtils.equals(task.getTaskName(), taskName)) {
                    task.execute();
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Queued tasks are discarded without execute being called.
     */
    public void clearCachedTasks() {
        synchronized (LOCK) {
            KitLog.info("CachedTaskManager", "reset");
            cachedTasks.clear();
        }
    }
}
