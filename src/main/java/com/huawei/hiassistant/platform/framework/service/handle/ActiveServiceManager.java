/*
 * Process-wide singleton that turns each incoming Intent into an executor through
 * EventExecutorFactory and runs it. Intents whose executor returns false are parked until
 * executePending retries them. It also tracks two completion flags, set by onSpeakFinish and
 * onEventMessageFinish, and asks the app's CallServiceListener to release the AI engine once both
 * are set. The flags are volatile, and the pending map is guarded by this instance's monitor.
 */
package com.huawei.hiassistant.platform.framework.service.handle;

import android.content.Intent;

import com.huawei.hiassistant.platform.base.northinterface.service.CallServiceListener;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class ActiveServiceManager {
    // 是否说完tts
    private volatile boolean speakFinished;
    // 是否执行完DS能力
    private volatile boolean eventMessageFinished;
    /**
     * Keyed by executor instance, and createExecutor builds a new executor on every call, so
     * parked intents do not overwrite each other.
     */
    private Map<BaseEventExecutor, Intent> pendingExecutors = new HashMap<>();

    private ActiveServiceManager() {
    }

    public static ActiveServiceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void releaseAiEngineIfDone() {
        if (!speakFinished || !eventMessageFinished) {
            return;
        }
        // Both flags are reset before the listener is notified, so a repeated finish call cannot
        // release a second time. For example, speech finishing first gives (true, false) and
        // returns; the event finishing next gives (true, true) and releases once.
        eventMessageFinished = false;
        speakFinished = false;
        Optional.ofNullable(IAssistantConfig.getInstance().getCallServiceListener())
                .ifPresent(CallServiceListener::onReleaseAiEngine);
    }

    public void dispatch(Intent intent) {
        BaseEventExecutor executor = EventExecutorFactory.createExecutor(intent);
        if (executor == null) {
            KitLog.warn("ActiveServiceManager", "empty executor instance");
            return;
        }
        // 初始化2个标志位
        eventMessageFinished = false;
        speakFinished = false;
        // The flags are cleared before executeMsg runs, so finishes reported from here on count
        // toward the new message. A false result parks the intent for executePending.
        if (!executor.executeMsg(intent)) {
            synchronized (this) {
                pendingExecutors.put(executor, intent);
            }
        }
    }

    public void onSpeakFinish() {
        speakFinished = true;
        releaseAiEngineIfDone();
    }

    public void onEventMessageFinish() {
        eventMessageFinished = true;
        releaseAiEngineIfDone();
    }

    public synchronized void clearPending() {
        pendingExecutors.clear();
    }

    public void executePending() {
        Map<BaseEventExecutor, Intent> pending;
        synchronized (this) {
            if (pendingExecutors.isEmpty()) {
                return;
            }
            pending = new HashMap<>(pendingExecutors);
            clearPending();
        }
        // Each parked intent is tried once. The map is cleared first, whatever executeMsg returns.
        for (BaseEventExecutor executor : pending.keySet()) {
            if (executor == null) {
                continue;
            }
            executor.executeMsg(pending.get(executor));
        }
    }

    public void release() {
        Optional.ofNullable(IAssistantConfig.getInstance().getCallServiceListener())
                .ifPresent(CallServiceListener::onReleaseAiEngine);
        clearPending();
    }

    /**
     * 单例模式持有者
     */
    private static class InstanceHolder {
        private static final ActiveServiceManager INSTANCE = new ActiveServiceManager();
    }
}
