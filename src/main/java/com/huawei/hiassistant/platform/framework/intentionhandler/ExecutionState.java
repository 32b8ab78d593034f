/*
 * Holds one session's local and remote execution progress, each a NONE, STARTED or FINISHED value,
 * and tells whether another session refers to the same interaction, dialog and session id.
 */
package com.huawei.hiassistant.platform.framework.intentionhandler;

import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.bean.recognize.Session;

/**
 * 端侧意图的本地执行状态和远端状态的总和
 *
 */
public class ExecutionState {
    /**
     * Package-private fields are set directly by same-package code; isSameSession compares against
     * this session.
     */
    Session session = new Session();

    LocalExecutionStatus localStatus = LocalExecutionStatus.NONE;

    RemoteExecutionStatus remoteStatus = RemoteExecutionStatus.NONE;

    public enum LocalExecutionStatus {
        NONE,
        STARTED,
        FINISHED
    }

    public enum RemoteExecutionStatus {
        NONE,
        STARTED,
        FINISHED
    }

    public LocalExecutionStatus getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(LocalExecutionStatus localExecutionStatus) {
        localStatus = localExecutionStatus;
    }

    public void setRemoteStatus(RemoteExecutionStatus remoteExecutionStatus) {
        remoteStatus = remoteExecutionStatus;
    }

    /**
     * All three ids must match. session2 must be non-null, and two null session ids compare as
     * equal.
     */
    public boolean isSameSession(Session session2) {
        return session.getInteractionId() == session2.getInteractionId()
                && session.getDialogId() == session2.getDialogId()
                && TextUtils.equals(session.getSessionId(), session2.getSessionId());
    }

    public RemoteExecutionStatus getRemoteStatus() {
        return remoteStatus;
    }
}
