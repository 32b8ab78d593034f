/*
 * Checks the queue of voice requests held until a recognizer is ready. The recognizers are dynamic
 * proxies and the dialog service is a stub. Both append to the shared calls list, so each test can
 * assert which queued tasks ran, in what order, on which target, and whether any remain.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.bean.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.huawei.hiai.dm.service.DmService;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.module.ability.RecognizeAbilityInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Voice requests that arrive before a recognizer is ready are queued and run once one is.
 */
@RunWith(RobolectricTestRunner.class)
public class CachedTaskManagerTest {
    /**
     * JUnit creates a new test instance for each test, so this record starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    private RecognizeAbilityInterface ability(String name, int type) {
        return (RecognizeAbilityInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {RecognizeAbilityInterface.class}, (proxy, method, args) -> {
                    // getAbilityType returns the given type without being logged, so the manager
                    // can query types freely. Every other method is logged as name.method and
                    // returns null.
                    if (method.getName().equals("getAbilityType")) {
                        return type;
                    }
                    calls.add(name + "." + method.getName());
                    return null;
                });
    }

    private final DmService dmService = new DmService() {
        @Override
        public void doDialog(String text, Object listener) {
            calls.add("dialog " + text);
        }
    };

    @Test
    public void runsQueuedRequestsInOrderOnTheReadyRecognizer() {
        CachedTaskManager manager = new CachedTaskManager();
        manager.enqueueRecognizeTask(ability("old", 1), new Session());
        manager.enqueueIntentTask(ability("old", 1), new Session(), new Intent());
        manager.enqueueDialogTask("greet", dmService, "你好", null);

        // Both requests were queued with the "old" recognizer, yet they must run on the one passed
        // here. The dialog task runs too, and all three follow enqueue order.
        manager.executeWithAbility(ability("ready", 2));

        assertEquals(List.of("ready.startRecognize", "ready.sendFullDuplexStreamRequestBodyEvent", "dialog 你好"),
                calls);
        assertFalse(manager.hasCachedTasks());
    }

    @Test
    public void runsOnlyTheRequestsOfTheGivenRecognizerType() {
        CachedTaskManager manager = new CachedTaskManager();
        manager.enqueueRecognizeTask(ability("cloud", 1), new Session());
        manager.enqueueRecognizeTask(ability("local", 2), new Session());
        manager.enqueueDialogTask("greet", dmService, "你好", null);

        // Only the request whose recognizer reports type 2 runs. The type-1 request and the dialog
        // task stay queued.
        manager.executeByAbilityType(2);

        assertEquals(List.of("local.startRecognize"), calls);
        assertTrue(manager.hasCachedTasks());
    }

    @Test
    public void runsDialogRequestsByNameAndClearDropsTheRest() {
        CachedTaskManager manager = new CachedTaskManager();
        manager.enqueueDialogTask("greet", dmService, "你好", null);
        manager.enqueueDialogTask("other", dmService, "再见", null);
        manager.enqueueDialogTask("greet", dmService, "早上好", null);

        // Both "greet" tasks run in enqueue order. "other" stays queued until clearCachedTasks
        // drops it, so the later call finds nothing to run.
        manager.executeByTaskName("greet");
        assertEquals(List.of("dialog 你好", "dialog 早上好"), calls);

        manager.clearCachedTasks();
        manager.executeByTaskName("other");
        assertEquals(2, calls.size());
        assertFalse(manager.hasCachedTasks());
    }
}
