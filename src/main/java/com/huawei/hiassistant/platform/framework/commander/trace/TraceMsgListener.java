package com.huawei.hiassistant.platform.framework.commander.trace;

import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.msg.MessageSparse;
import com.huawei.hiassistant.platform.base.util.BusinessFlowId;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.framework.bus.msg.MessageListenerInterface;

import java.util.Locale;

public class TraceMsgListener implements MessageListenerInterface {

    private static final String TAG = "TraceMsgListener";

    private static final Locale ENG = Locale.ENGLISH;

    private int infoCount = 0;

    /**
     * Holds the first three characters of the session id and is refreshed only by the restart
     * message 208001.
     */
    private String sessionPrefix = "";

    private int errorCount = 0;

    private boolean enabled = false;

    @Override
    public void onReceive(int message) {
        MessageInfoTable.MessageInfo info = MessageInfoTable.getInstance().getInfo(message);
        if (info == null) {
            return;
        }
        // Counters are bumped before updateLogPrefix runs; for example, if errorCount was 2, the
        // next E message raises it to 3 and the prefix becomes T:{E:3}.
        switch (message) {
            case 105006:
            case 106002:
                this.errorCount++;
                break;
            case 106001:
                this.infoCount++;
                break;
            case 208001:
                refreshSessionPrefix();
                break;
            default:
                break;
        }
        updateLogPrefix(info);
        KitLog.debug(TAG, "msgName: {}", new String[]{MessageSparse.getName(message)});
    }

    private void refreshSessionPrefix() {
        String sessionId = BusinessFlowId.getInstance().getSessionId();
        // A session id shorter than three characters gives an empty prefix rather than a shorter
        // one.
        if (sessionId.length() >= 3) {
            this.sessionPrefix = sessionId.substring(0, 3);
        } else {
            this.sessionPrefix = "";
        }
    }

    private void updateLogPrefix(MessageInfoTable.MessageInfo info) {
        String prefix;
        if (TextUtils.equals(info.getType(), "I")) {
            prefix = String.format(ENG, "T:{%s:%d}", info.getType(), this.infoCount);
        } else if (TextUtils.equals(info.getType(), "E")) {
            prefix = String.format(ENG, "T:{%s:%d}", info.getType(), this.errorCount);
        } else {
            // Example: type B, session prefix abc, dialog 7, interaction 2 and code 5.1 give
            // T:{B:abc-7-2,5.1}. Because of %d, the dialog and interaction ids must be integer
            // types or format throws.
            prefix = String.format(ENG, "T:{%s:%s-%d-%d,%s}", info.getType(), this.sessionPrefix,
                    BusinessFlowId.getInstance().getDialogId(),
                    BusinessFlowId.getInstance().getInteractionId(),
                    info.getCode());
        }
        KitLog.setLogPrefix(prefix);
    }
}
