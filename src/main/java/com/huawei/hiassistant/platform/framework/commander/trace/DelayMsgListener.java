/*
 * Measures how long the stages of one voice interaction take and logs the gaps as a delay record
 * once per flow. onReceive drops any message that the shared MessageFilter does not enable. It
 * passes the rest to a SwitchCommand, whose handlers (registered in the constructor) each stamp
 * one field with the current wall-clock time. A restart message reports any pending record, clears
 * every stamp and opens a new flow. A finish message reports and then blocks further reports until
 * the next restart, and a cancel message clears the stamps without reporting.
 */
package com.huawei.hiassistant.platform.framework.commander.trace;

import com.huawei.hiassistant.platform.base.messagebus.SwitchCommand;
import com.huawei.hiassistant.platform.base.util.BusinessFlowId;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.OperationReportConstants;
import com.huawei.hiassistant.platform.framework.bus.FrameworkBus;
import com.huawei.hiassistant.platform.framework.bus.msg.MessageListenerInterface;

public class DelayMsgListener implements MessageListenerInterface {

    private static final String TAG = "DelayMsgListener";

    /**
     * Routes each message number to the handler registered for it in the constructor.
     */
    private SwitchCommand switchCommand;

    /**
     * Only startFlow sets this; while it is -1, buildDelayRecord marks the record invalid, so
     * nothing is logged.
     */
    private long flowStartTime;

    private long commandTime;

    private long speechStartTime;

    private long firstAsrTime;

    private long speechEndTime;

    private long lastAsrTime;

    private long asrFinishTime;

    private long appEventTime;

    private long appStartTime;

    private long ttsStartTime;

    private long cardEndTime;

    private long appEndTime;

    private long replyEndTime;

    /**
     * Set to true by endFlow and back to false only by startFlow, so a second finish message for
     * the same flow logs nothing.
     */
    private boolean suppressed;

    public DelayMsgListener() {
        this.switchCommand = new SwitchCommand();
        this.flowStartTime = -1L;
        this.commandTime = -1L;
        this.speechStartTime = -1L;
        this.firstAsrTime = -1L;
        this.speechEndTime = -1L;
        this.lastAsrTime = -1L;
        this.asrFinishTime = -1L;
        this.appEventTime = -1L;
        this.appStartTime = -1L;
        this.ttsStartTime = -1L;
        this.cardEndTime = -1L;
        this.appEndTime = -1L;
        this.replyEndTime = -1L;
        this.suppressed = false;
        // A code registered here only ever fires if MessageFilter also enables it, because
        // onReceive drops every other message before dispatch.
        this.switchCommand.addCommand(105006, () -> {
            this.onFlowFinish();
        });
        this.switchCommand.addCommand(106002, () -> {
            this.onFlowFinishAck();
        });
        this.switchCommand.addCommand(108005, () -> {
            this.onCancelFlow();
        });
        this.switchCommand.addCommand(208001, () -> {
            this.onFlowRestart();
        });
        this.switchCommand.addCommand(101001, () -> {
            this.markCommandStart();
        });
        this.switchCommand.addCommand(107007, () -> {
            this.markDialogStart();
        });
        this.switchCommand.addCommand(102001, () -> {
            this.markAsrStart();
        });
        this.switchCommand.addCommand(107005, () -> {
            this.markAsrResult();
        });
        this.switchCommand.addCommand(302102, () -> {
            this.markSpeechEnd();
        });
        this.switchCommand.addCommand(107001, () -> {
            this.onSpeechEndEvent();
        });
        this.switchCommand.addCommand(107004, () -> {
            this.onLastAsrEvent();
        });
        this.switchCommand.addCommand(307105, () -> {
            this.onAsrFinishEvent();
        });
        this.switchCommand.addCommand(205005, () -> {
            this.markAppEvent();
        });
        this.switchCommand.addCommand(105002, () -> {
            this.markAppStart();
        });
        this.switchCommand.addCommand(107006, () -> {
            this.markTtsStart();
        });
        this.switchCommand.addCommand(106008, () -> {
            this.markCardEnd();
        });
        this.switchCommand.addCommand(105003, () -> {
            this.markAppEnd();
        });
        this.switchCommand.addCommand(107002, () -> {
            this.markReplyEnd();
        });
    }

    @Override
    public void onReceive(int message) {
        // Filtering first means messages that are not listed never reach the switch.
        if (!MessageFilter.getInstance().isEnabled(message)) {
            return;
        }
        dispatchMessage(message);
    }

    private void dispatchMessage(int message) {
        // process receives the message number as its decimal string.
        this.switchCommand.process(String.valueOf(message));
    }

    private void onFlowFinish() {
        endFlow();
    }

    private void onFlowFinishAck() {
        endFlow();
    }

    private void onCancelFlow() {
        resetFlow();
    }

    private void onFlowRestart() {
        startFlow();
    }

    private void markCommandStart() {
        this.commandTime = System.currentTimeMillis();
    }

    /**
     * This handler and markAsrResult both overwrite firstAsrTime, so the value kept comes from
     * whichever of the two messages arrived last.
     */
    private void markAsrStart() {
        this.firstAsrTime = System.currentTimeMillis();
    }

    private void markAsrResult() {
        this.firstAsrTime = System.currentTimeMillis();
    }

    private void markDialogStart() {
        this.speechStartTime = System.currentTimeMillis();
    }

    /**
     * markSpeechStop writes the same field, so the speech-end base used in buildDelayRecord is the
     * later of the two messages.
     */
    private void markSpeechEnd() {
        this.speechEndTime = System.currentTimeMillis();
    }

    private void markAppEnd() {
        this.appEndTime = System.currentTimeMillis();
    }

    private void markReplyEnd() {
        this.replyEndTime = System.currentTimeMillis();
    }

    private void markCardEnd() {
        this.cardEndTime = System.currentTimeMillis();
    }

    private void markTtsStart() {
        this.ttsStartTime = System.currentTimeMillis();
    }

    private void markAppStart() {
        this.appStartTime = System.currentTimeMillis();
    }

    private void markAppEvent() {
        this.appEventTime = System.currentTimeMillis();
    }

    private void onSpeechEndEvent() {
        markSpeechStop();
    }

    private void onLastAsrEvent() {
        markLastAsr();
    }

    private void onAsrFinishEvent() {
        markAsrFinish();
    }

    // Reports once, then suppresses further reports until the next flow starts.
    private void endFlow() {
        // Reporting has to come before clearTimestamps, because clearing sets flowStartTime to -1
        // and would make the record invalid.
        reportDelay();
        this.suppressed = true;
        clearTimestamps();
    }

    private void startFlow() {
        // Reports the previous flow if no finish message closed it; if a finish already set
        // suppressed, this call returns without logging.
        reportDelay();
        this.suppressed = false;
        clearTimestamps();
        // This must follow clearTimestamps, which would otherwise wipe it back to -1.
        this.flowStartTime = System.currentTimeMillis();
        FrameworkBus.flowFlag().setTimeoutNotified(false);
    }

    /**
     * Clearing also resets flowStartTime, so a finish that comes after a cancel reports nothing
     * until a restart opens a new flow; suppressed is left unchanged.
     */
    private void resetFlow() {
        clearTimestamps();
    }

    private void markSpeechStop() {
        this.speechEndTime = System.currentTimeMillis();
    }

    private void markLastAsr() {
        this.lastAsrTime = System.currentTimeMillis();
    }

    private void markAsrFinish() {
        this.asrFinishTime = System.currentTimeMillis();
    }

    private void reportDelay() {
        if (this.suppressed) {
            return;
        }
        OperationReportConstants.DelayRecord record = buildDelayRecord();
        // Records with no flow start are dropped, so no log line appears for a flow that never
        // began.
        if (record == null || !record.isValid()) {
            return;
        }
        // Tags the record with the current session, dialog and interaction ids just before it is
        // logged.
        record.setSessionId(BusinessFlowId.getInstance().getSessionId())
                .setDialogId(BusinessFlowId.getInstance().getDialogId())
                .setTurnId(BusinessFlowId.getInstance().getInteractionId());
        KitLog.info(TAG, record.toFormattedString());
    }

    // A timestamp of -1 means the event has not been seen in the current flow.
    private OperationReportConstants.DelayRecord buildDelayRecord() {
        // A gap is set only when both of its stamps are set, so a missing event leaves that field
        // unset and never produces a value measured from -1.
        OperationReportConstants.DelayRecord record = new OperationReportConstants.DelayRecord(true);
        if (this.flowStartTime == -1L) {
            return record.setIsValid(false);
        } else {
            if (this.speechStartTime != -1L && this.firstAsrTime != -1L) {
                // Example: a speechStartTime of 5000 and a firstAsrTime of 5320 give 320 ms.
                record.setSpeechStartToFirstAsr(this.firstAsrTime - this.speechStartTime);
            }
            // All five gaps below are measured from speechEndTime; for example, a speechEndTime of
            // 1000 and a ttsStartTime of 1450 give 450 ms to TTS start.
            if (this.speechEndTime != -1L) {
                if (this.lastAsrTime != -1L) {
                    record.setSpeechEndtoLastAsr(this.lastAsrTime - this.speechEndTime);
                }
                if (this.cardEndTime != -1L) {
                    record.setSpeechEndtoCardEnd(this.cardEndTime - this.speechEndTime);
                }
                if (this.ttsStartTime != -1L) {
                    record.setSpeechEndtoTtsStart(this.ttsStartTime - this.speechEndTime);
                }
                if (this.appStartTime != -1L) {
                    record.setSpeechEndtoAppStart(this.appStartTime - this.speechEndTime);
                }
                if (this.appEndTime != -1L) {
                    record.setSpeechEndtoAppEnd(this.appEndTime - this.speechEndTime);
                }
            }
            return record;
        }
    }

    private void clearTimestamps() {
        // Every stamp is reset, including flowStartTime, but suppressed is not touched.
        this.flowStartTime = -1L;
        this.commandTime = -1L;
        this.speechStartTime = -1L;
        this.firstAsrTime = -1L;
        this.speechEndTime = -1L;
        this.lastAsrTime = -1L;
        this.asrFinishTime = -1L;
        this.appEventTime = -1L;
        this.appStartTime = -1L;
        this.ttsStartTime = -1L;
        this.cardEndTime = -1L;
        this.appEndTime = -1L;
        this.replyEndTime = -1L;
    }
}
