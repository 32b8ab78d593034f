/*
 * Tracks local and remote execution status for up to ten recent sessions and holds back
 * dialog-finished notifications until the matching session is no longer executing.
 * addExecutionState registers a session, and onStatusChanged moves one of its channels to STARTED
 * or FINISHED. notifyFinished and sendFinishedMessage either send their message on the framework
 * bus at once or queue it, and a status change to 2 flushes the whole queue. Every access to the
 * state list and the queue happens under one shared lock.
 */
package com.huawei.hiassistant.platform.framework.intentionhandler;

import android.content.Intent;

import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.bean.ui.UiMessageType;
import com.huawei.hiassistant.platform.base.bean.ui.UiPayload;
import com.huawei.hiassistant.platform.base.module.PlatformModule;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.framework.bus.FrameworkBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 记录意图执行状态
 *
 */
public class ExecutionStateProcess {
    /**
     * Guards both executionStates and pendingMessages; it is package-visible, so same-package code
     * can synchronize on it too.
     */
    final Object lock = new Object();

    /**
     * Ordered oldest first; addExecutionState keeps it at ten entries at most.
     */
    private List<ExecutionState> executionStates = new ArrayList<>(10);

    /**
     * FIFO of deferred messages; each keeps its own target module and message type so the flush
     * can replay it unchanged.
     */
    private Queue<PendingMessage> pendingMessages = new LinkedList<>();

    /**
     * Bundles what a later sendMsg call needs: message type, payload and destination module.
     */
    private class PendingMessage<T> {
        private int type;

        private T content;

        private PlatformModule target;

        PendingMessage(int type, T t, PlatformModule target) {
            this.type = type;
            content = t;
            this.target = target;
        }

        public int getType() {
            return type;
        }

        public T getContent() {
            return content;
        }

        public PlatformModule getTarget() {
            return target;
        }
    }


    /**
     * Builds a CONTROL UI message with content DialogFinished; the intent is attached only when
     * one is given.
     */
    private VoiceKitMessage buildDialogFinishedMessage(Session session, Intent intent) {
        UiPayload uiPayload = new UiPayload();
        uiPayload.setContent("DialogFinished");
        if (intent != null) {
            uiPayload.setIntent(intent);
        }
        return VoiceKitMessage.buildUiMessage(UiMessageType.CONTROL, uiPayload, session);
    }

    /**
     * Status 1 means STARTED; any other value, not just 2, marks the channel FINISHED.
     */
    private void updateLocalStatus(int status, ExecutionState state) {
        if (status == 1) {
            state.setLocalStatus(ExecutionState.LocalExecutionStatus.STARTED);
        } else {
            state.setLocalStatus(ExecutionState.LocalExecutionStatus.FINISHED);
        }
    }

    private void updateRemoteStatus(int status, ExecutionState state) {
        if (status == 1) {
            state.setRemoteStatus(ExecutionState.RemoteExecutionStatus.STARTED);
        } else {
            state.setRemoteStatus(ExecutionState.RemoteExecutionStatus.FINISHED);
        }
    }

    /**
     * Only the first state whose session matches is checked. It counts as finished when neither
     * channel is STARTED. With no matching state the result is false, so callers queue their
     * message instead. Callers hold the lock.
     */
    private boolean isExecutionFinished(Session session) {
        for (ExecutionState executionState : executionStates) {
            if (!executionState.isSameSession(session)) {
                continue;
            }
            ExecutionState.LocalExecutionStatus localStatus = executionState.getLocalStatus();
            ExecutionState.RemoteExecutionStatus remoteStatus = executionState.getRemoteStatus();
            if ((localStatus == ExecutionState.LocalExecutionStatus.FINISHED
                    || localStatus == ExecutionState.LocalExecutionStatus.NONE)
                    && (remoteStatus == ExecutionState.RemoteExecutionStatus.NONE
                    || remoteStatus == ExecutionState.RemoteExecutionStatus.FINISHED)) {
                return true;
            } else {
                break;
            }
        }
        return false;
    }

    public void clearExecutionStates() {
        synchronized (lock) {
            executionStates.clear();
        }
    }

    /**
     * 意图执行状态通知
     *
     * @param session session的回传数据
     */
    public void notifyFinished(Session session) {
        // The check and the queuing hold the lock together, so a status 2 cannot flush the queue
        // in between and leave this message behind.
        synchronized (lock) {
            boolean isFinished = isExecutionFinished(session);
            KitLog.info(ExecutionStateProcess.class.getSimpleName(), "isFinished is " + isFinished);

            if (isFinished) {
                // For a finished session, the same session goes to both the assistant controller
                // and the intention handler with type 105001.
                FrameworkBus.msg().sendMsg(PlatformModule.INTENTION_EXECUTOR, PlatformModule.ASSISTANT_CONTROLLER, 105001, session);
                FrameworkBus.msg().sendMsg(PlatformModule.INTENTION_EXECUTOR, PlatformModule.INTENTION_HANDLER, 105001, session);
            } else {
                // If the session is still running or unknown, the message is queued for the
                // intention handler under a different type and sent on the next status-2 change.
                PendingMessage dialogFinishedMessage = new PendingMessage<Session>(105011, session, PlatformModule.INTENTION_HANDLER);
                pendingMessages.add(dialogFinishedMessage);
            }
        }
    }

    /**
     * 更新执行状态
     *
     * @param session          会话
     * @param executionStatus  执行状态
     * @param executionChannel 本地执行还是云端执行
     */
    public void onStatusChanged(Session session, int executionStatus, int executionChannel) {
        KitLog.debug(ExecutionStateProcess.class.getSimpleName(), "processStatusChange：statusType is "
                + executionStatus + " directiveType is " + executionChannel);
        synchronized (lock) {
            // Only the first state whose session matches is updated. With no match nothing
            // changes, but the flush below still runs.
            for (ExecutionState executionState : executionStates) {
                if (!executionState.isSameSession(session)) {
                    continue;
                }
                KitLog.info(ExecutionStateProcess.class.getSimpleName(), "session is same");
                // Channel 1 updates the local status and 2 the remote one; any other value only
                // logs and still ends the loop.
                if (executionChannel == 1) {
                    updateLocalStatus(executionStatus, executionState);
                } else if (executionChannel == 2) {
                    updateRemoteStatus(executionStatus, executionState);
                } else {
                    KitLog.info(ExecutionStateProcess.class.getSimpleName(), "invalid directiveType");
                }
                break;
            }
            // Any status-2 change, on any session and channel, sends every queued message without
            // rechecking isExecutionFinished. Example: messages queued for sessions A and B are
            // both sent when A's remote channel reports 2.
            if (executionStatus == 2) {
                while (!pendingMessages.isEmpty()) {
                    PendingMessage pendingMessage = pendingMessages.poll();
                    if (pendingMessage == null) {
                        KitLog.error(ExecutionStateProcess.class.getSimpleName(), "message is null");
                        continue;
                    }
                    FrameworkBus.msg().sendMsg(PlatformModule.INTENTION_EXECUTOR, pendingMessage.getTarget(), pendingMessage.getType(), pendingMessage.getContent());
                }
            }
        }
    }

    /**
     * 发送DialogFinished事件
     *
     * @param session 会话
     * @param intent  附带信息
     */
    public void sendFinishedMessage(Session session, Intent intent) {
        // The message is built before taking the lock, so only the check and the send-or-queue
        // step run under it.
        VoiceKitMessage voiceKitMessage = buildDialogFinishedMessage(session, intent);
        synchronized (lock) {
            boolean isFinished = isExecutionFinished(session);
            KitLog.debug(ExecutionStateProcess.class.getSimpleName(), "isFinished is " + isFinished + "; intent=" + intent);
            if (isFinished) {
                // For a finished session, the UI message goes straight to the north interface as
                // type 205005. If it is queued instead, it is later delivered to the intention
                // handler under type 105013.
                FrameworkBus.msg().sendMsg(PlatformModule.INTENTION_EXECUTOR, PlatformModule.NORTH_INTERFACE, 205005, voiceKitMessage);
            } else {
                PendingMessage dialogFinishedMessage = new PendingMessage<VoiceKitMessage>(105013, voiceKitMessage, PlatformModule.INTENTION_HANDLER);
                pendingMessages.add(dialogFinishedMessage);
            }
        }
    }

    /**
     * 增加执行状态
     *
     * @param executionState 执行状态
     */
    public void addExecutionState(ExecutionState executionState) {
        synchronized (lock) {
            // Evicts the oldest entry first. With ten states stored, adding an eleventh drops
            // index 0, so that session then counts as unknown and its finished messages are
            // queued.
            if (executionStates.size() >= 10) {
                executionStates.remove(0);
            }
            executionStates.add(executionState);
        }
    }
}
