/*
 * Runs free-wakeup requests on a local proxy (type 1) and a cloud proxy (type 2) at once. Each
 * proxy reports through a RecognizeListenerImpl tagged with its type into a
 * RecognizeDecisionEngine, which was given the caller's listener and decisionListener.
 * startDialogProcess sends the request to each ready engine and caches the latest request for any
 * engine that is not ready, retrying init for an engine marked failed. When an engine later
 * reports init, the cached request is replayed to it. The pending fields, pendingTypes and
 * decisionStates are changed both on the Recognize thread and on the thread that calls
 * startDialogProcess.
 */
package com.huawei.hiassistant.voice.wakeup;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.bean.ErrorInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.util.AbilityConnectorThread;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.RecognizeListener;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.DecisionListenerInterface;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.RecognizeDecisionEngine;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.RecognizeListenerImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CoordinationFreeWakeupAbilityProxy implements DmFreeWakeupAbilityInterface {
    private static final String TAG = "CoordinationFreeWakeupAbilityProxy";

    private RecognizeDecisionEngine decisionEngine;

    /**
     * Maps engine type to proxy; startDialogProcess and the replay both look proxies up here.
     */
    private Map<Integer, DmFreeWakeupAbilityInterface> proxyByType;

    private DmFreeWakeupAbilityInterface localProxy;

    private DmFreeWakeupAbilityInterface cloudProxy;

    // Init state per engine type (1 local, 2 cloud): 0 and 1 not yet done, 2 failed, 3 initialized
    private Map<Integer, Integer> decisionStates = new HashMap<Integer, Integer>() {
        {
            put(1, 0);
            put(2, 0);
        }
    };

    /**
     * Both callbacks are posted to the Recognize thread, where the init-state and pending-task
     * updates run.
     */
    private DecisionListenerInterface decisionListener = new DecisionListenerInterface() {
        private void flushPendingTask(int engineType) {
            // State 3 is recorded before the replay. The pending task is replayed once to each
            // engine that cached it, and cleared after the last of them.
            decisionStates.put(engineType, 3);
            // remove returns false when the type had nothing pending, so a repeated init for the
            // same engine does not replay the task twice.
            if (!TextUtils.isEmpty(pendingText) && pendingTypes.remove(engineType)) {
                KitLog.info(TAG, "consume freewakeup recognize task by " + engineType);
                proxyByType.get(engineType)
                        .startDialogProcess(pendingSession, pendingText, pendingIntent);
                if (pendingTypes.isEmpty()) {
                    pendingSession = null;
                    pendingText = null;
                    pendingIntent = null;
                }
            }
        }

        // Only states 0 and 1 move to failed, so an engine already at 3 stays initialized. Error
        // code 16 from either engine also marks the local engine (1) as failed; for example, a
        // cloud error 16 during startup sets both entries to 2.
        private void updateStateOnError(int engineType, ErrorInfo errorInfo) {
            if (decisionStates.get(engineType) == 0
                    || decisionStates.get(engineType) == 1) {
                decisionStates.put(engineType, 2);
            }
            if (errorInfo.getErrorCode() == 16) {
                decisionStates.put(1, 2);
            }
        }

        @Override
        public void onError(int engineType, ErrorInfo errorInfo) {
            AbilityConnectorThread.Recognize.THREAD.post(() -> updateStateOnError(engineType, errorInfo));
        }

        @Override
        public void onInit(int engineType) {
            AbilityConnectorThread.Recognize.THREAD.post(() -> flushPendingTask(engineType));
        }
    };

    /**
     * Only one request is cached; a newer call overwrites it for every engine still pending.
     */
    private Session pendingSession;

    private String pendingText;

    private Intent pendingIntent;

    private Set<Integer> pendingTypes = new HashSet<>();

    /**
     * Both proxies are created here, so the cloud recognizer is built at construction. Results go
     * to the caller's listener only through the decision engine.
     */
    public CoordinationFreeWakeupAbilityProxy(RecognizeListener recognizeListener) {
        this.decisionEngine = new RecognizeDecisionEngine();
        this.decisionEngine.setListeners(recognizeListener, decisionListener);
        this.localProxy = new HiaiDmFreeWakeupAbilityProxy(new RecognizeListenerImpl(1, decisionEngine));
        this.cloudProxy = new CloudDmFreeWakeupAbilityProxy(new RecognizeListenerImpl(2, decisionEngine));
        this.proxyByType = new HashMap<>();
        proxyByType.put(1, localProxy);
        proxyByType.put(2, cloudProxy);
    }

    @Override
    public void destroy() {
        localProxy.destroy();
        cloudProxy.destroy();
        this.decisionEngine.release(false);
    }

    @Override
    public void init() {
        localProxy.init();
        cloudProxy.init();
    }

    @Override
    public boolean isInitEngineFinished() {
        // True as soon as either engine is ready.
        return localProxy.isInitEngineFinished() || cloudProxy.isInitEngineFinished();
    }

    @Override
    public void startDialogProcess(Session session, String recognizeContext, Intent intent) {
        // Example: local ready, cloud not. The local proxy gets the request now and type 2 is
        // cached; if cloud init had failed (state 2), its init is retried. A later cloud onInit
        // replays the request to the cloud proxy alone.
        for (Map.Entry<Integer, DmFreeWakeupAbilityInterface> entry : proxyByType.entrySet()) {
            if (entry.getValue().isInitEngineFinished()) {
                entry.getValue().startDialogProcess(session, recognizeContext, intent);
                // Dropping the type stops an earlier cached request from being replayed to an
                // engine that has just received a newer one.
                pendingTypes.remove(entry.getKey());
            } else {
                KitLog.info(TAG, "cache freewakeup recognize task because of " + entry.getKey());
                pendingSession = session;
                pendingText = recognizeContext;
                pendingIntent = intent;
                pendingTypes.add(entry.getKey());
                // retry init of an engine whose init failed
                if (decisionStates.get(entry.getKey()) == 2) {
                    entry.getValue().init();
                }
            }
        }
    }
}
