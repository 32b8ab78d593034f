/*
 * Keeps one instance of each operation record for the whole process, all owned by the singleton
 * from getInstance. A caller fetches a record through its getter, fills it with chained setters
 * that return that same record, and then calls the matching report method, which serializes the
 * record to JSON and logs it under TAG. The records are never replaced or cleared, so every caller
 * writes into the same objects, and a value set during one flow is still logged later until
 * something overwrites it. The three methods taking plain arguments log them directly and touch no
 * record.
 */
package com.huawei.hiassistant.platform.base.report;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.util.KitLog;

/**
 * The operation records of the voice flow: callers fill the records and report them.
 */
public class OperationReportUtils {
    /**
     * Each record is a final field built with the singleton, so its getter returns the same object
     * on every call, and a new flow starts with whatever the last one left.
     */
    private final com.huawei.hiassistant.platform.base.report.OperationReportUtils.BusinessFlowRecognizeRecord businessFlowRecognizeRecord = new com.huawei.hiassistant.platform.base.report.OperationReportUtils.BusinessFlowRecognizeRecord();
    private final com.huawei.hiassistant.platform.base.report.OperationReportUtils.DelayTimeRecord delayTimeRecord = new com.huawei.hiassistant.platform.base.report.OperationReportUtils.DelayTimeRecord();
    private final com.huawei.hiassistant.platform.base.report.OperationReportUtils.DsRegisterRecord dsRegisterRecord = new com.huawei.hiassistant.platform.base.report.OperationReportUtils.DsRegisterRecord();
    private final com.huawei.hiassistant.platform.base.report.OperationReportUtils.IntentionExecuteRecord intentionExecuteRecord = new com.huawei.hiassistant.platform.base.report.OperationReportUtils.IntentionExecuteRecord();
    private final com.huawei.hiassistant.platform.base.report.OperationReportUtils.InterruptRecord interruptRecord = new com.huawei.hiassistant.platform.base.report.OperationReportUtils.InterruptRecord();
    private final com.huawei.hiassistant.platform.base.report.OperationReportUtils.OperationNluIntentionCollect operationNluIntentionCollect = new com.huawei.hiassistant.platform.base.report.OperationReportUtils.OperationNluIntentionCollect();
    private final com.huawei.hiassistant.platform.base.report.OperationReportUtils.SwitchToHiaiCollection90007 switchToHiaiCollection90007 = new com.huawei.hiassistant.platform.base.report.OperationReportUtils.SwitchToHiaiCollection90007();
    private final com.huawei.hiassistant.platform.base.report.OperationReportUtils.TtsRecord ttsRecord = new com.huawei.hiassistant.platform.base.report.OperationReportUtils.TtsRecord();
    /**
     * Built during class initialization, which the JVM performs once, so getInstance never returns
     * null and needs no lazy locking.
     */
    private static final com.huawei.hiassistant.platform.base.report.OperationReportUtils GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.platform.base.report.OperationReportUtils();
    /**
     * Log tag for everything this class writes, including the lines from report.
     */
    private static final String TAG = "OperationReportUtils";

    /**
     * Writes a record to the log (there is no report service here).
     */
    private static void report(String name, Object record) {
        // The record is serialized at the moment of the call, so later setter calls do not change
        // an entry already logged; an unfilled record is still logged.
        KitLog.info(TAG, name + ": " + GsonUtils.toJson(record));
    }
    public static com.huawei.hiassistant.platform.base.report.OperationReportUtils getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    /**
     * Setters on the returned record decide what the next reportIntentionExecuteRecord logs.
     */
    public com.huawei.hiassistant.platform.base.report.OperationReportUtils.IntentionExecuteRecord getIntentionExecuteRecord() {
        return intentionExecuteRecord;
    }
    /**
     * Logs under the name intentionExecute and leaves the record's values in place for later
     * calls.
     */
    public void reportIntentionExecuteRecord() {
        report("intentionExecute", intentionExecuteRecord);
    }
    /**
     * Writes the directive and result as one text line; no record is read or changed, so this call
     * has no effect on the shared records.
     */
    public void reportDirectiveExecuteResult(String directive, int result) {
        KitLog.info(TAG, "directive " + directive + " result " + result);
    }
    /**
     * Shared interrupt record; fill dialogId, interaction and breakResult here before calling
     * reportInterruptRecord.
     */
    public com.huawei.hiassistant.platform.base.report.OperationReportUtils.InterruptRecord getInterruptRecord() {
        return interruptRecord;
    }
    /**
     * Logs under the name interrupt; fields not set during this flow keep their values from
     * earlier ones.
     */
    public void reportInterruptRecord() {
        report("interrupt", interruptRecord);
    }
    /**
     * Returns the shared record of four time stamps; each setter overwrites one stamp without
     * checking the others.
     */
    public com.huawei.hiassistant.platform.base.report.OperationReportUtils.DelayTimeRecord getDelayTimeRecord() {
        return delayTimeRecord;
    }
    /**
     * Shared registration record that reportDsRegisterInfo logs.
     */
    public com.huawei.hiassistant.platform.base.report.OperationReportUtils.DsRegisterRecord getDsRegisterRecord() {
        return dsRegisterRecord;
    }
    /**
     * Logs under the name dsRegister; retErrCode is logged in whatever JSON form its runtime type
     * takes.
     */
    public void reportDsRegisterInfo() {
        report("dsRegister", dsRegisterRecord);
    }
    /**
     * Joins the two arguments with spaces after a fixed prefix; a null argument appears as the
     * text null, as Java string concatenation writes it.
     */
    public void reportActiveInteractionRequestRecord(String arg0, String arg1) {
        KitLog.info(TAG, "activeInteractionRequest " + arg0 + " " + arg1);
    }
    /**
     * Shared record that carries only oda.
     */
    public com.huawei.hiassistant.platform.base.report.OperationReportUtils.BusinessFlowRecognizeRecord getBusinessFlowRecognizeRecord() {
        return businessFlowRecognizeRecord;
    }
    /**
     * Shared record holding the server address string and an upload size in a long.
     */
    public com.huawei.hiassistant.platform.base.report.OperationReportUtils.OperationNluIntentionCollect getOperationNluIntentionCollect() {
        return operationNluIntentionCollect;
    }
    /**
     * Works like reportActiveInteractionRequestRecord but with the prefix dataUpstream; for
     * example, arguments a and b log as dataUpstream a b.
     */
    public void reportDataUpstream(String arg0, String arg1) {
        KitLog.info(TAG, "dataUpstream " + arg0 + " " + arg1);
    }
    /**
     * Shared record for the switch event; fill errorCode, recognizeType and retry before calling
     * reportSwitchToHiaiEvent.
     */
    public com.huawei.hiassistant.platform.base.report.OperationReportUtils.SwitchToHiaiCollection90007 getSwitchToHiaiCollection90007() {
        return switchToHiaiCollection90007;
    }
    /**
     * Logs under the name switchToHiai.
     */
    public void reportSwitchToHiaiEvent() {
        report("switchToHiai", switchToHiaiCollection90007);
    }
    /**
     * Shared TTS record; reportTtsRecord logs whatever its twelve fields hold at that moment.
     */
    public com.huawei.hiassistant.platform.base.report.OperationReportUtils.TtsRecord getTtsRecord() {
        return ttsRecord;
    }
    /**
     * Logs under the name tts; a stamp still at 0 was never set in this flow or any earlier one.
     */
    public void reportTtsRecord() {
        report("tts", ttsRecord);
    }

    /**
     * A single oda string with a chained setter and no getter.
     */
    public static class BusinessFlowRecognizeRecord {
        private String oda;
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.BusinessFlowRecognizeRecord setOda(String oda) {
            this.oda = oda;
            return this;
        }
    }

    /**
     * Four time stamps in longs, all 0 until set. The setters accept any value, so keeping
     * ttsStartTime no later than ttsEndTime, or any other order, is the caller's job.
     */
    public static class DelayTimeRecord {
        private long cancelTtsTime;
        private long intentionExecuteEndTime;
        private long ttsEndTime;
        private long ttsStartTime;
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.DelayTimeRecord setIntentionExecuteEndTime(long intentionExecuteEndTime) {
            this.intentionExecuteEndTime = intentionExecuteEndTime;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.DelayTimeRecord setCancelTtsTime(long cancelTtsTime) {
            this.cancelTtsTime = cancelTtsTime;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.DelayTimeRecord setTtsStartTime(long ttsStartTime) {
            this.ttsStartTime = ttsStartTime;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.DelayTimeRecord setTtsEndTime(long ttsEndTime) {
            this.ttsEndTime = ttsEndTime;
            return this;
        }
    }

    /**
     * Mixes string names, an Object error code and a long timestamp; every setter returns this for
     * chaining.
     */
    public static class DsRegisterRecord {
        private String interfaceName;
        private String receiver;
        /**
         * Typed Object, so either a numeric or a text code fits.
         */
        private Object retErrCode;
        private long timestamp;
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.DsRegisterRecord setRetErrCode(Object retErrCode) {
            this.retErrCode = retErrCode;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.DsRegisterRecord setInterfaceName(String interfaceName) {
            this.interfaceName = interfaceName;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.DsRegisterRecord setReceiver(String receiver) {
            this.receiver = receiver;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.DsRegisterRecord setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }
    }

    /**
     * Exposes setters for endTime and netType and getters for skillState, skillScene and
     * dialogFinishedFlag; those three getters return null, false and false until the fields are
     * assigned.
     */
    public static class IntentionExecuteRecord {
        private boolean dialogFinishedFlag;
        /**
         * A String, unlike the long time stamps of DelayTimeRecord, so callers must format the
         * time before setting it.
         */
        private String endTime;
        private String netType;
        private boolean skillScene;
        private String skillState;
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.IntentionExecuteRecord setEndTime(String endTime) {
            this.endTime = endTime;
            return this;
        }
        public String getSkillState() {
            return skillState;
        }
        public boolean isSkillScene() {
            return skillScene;
        }
        public boolean isDialogFinishedFlag() {
            return dialogFinishedFlag;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.IntentionExecuteRecord setNetType(String netType) {
            this.netType = netType;
            return this;
        }
    }

    /**
     * Three strings that tie an interrupt to its dialog and interaction, with its outcome in
     * breakResult.
     */
    public static class InterruptRecord {
        private String breakResult;
        private String dialogId;
        private String interaction;
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.InterruptRecord setDialogId(String dialogId) {
            this.dialogId = dialogId;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.InterruptRecord setInteraction(String interaction) {
            this.interaction = interaction;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.InterruptRecord setBreakResult(String breakResult) {
            this.breakResult = breakResult;
            return this;
        }
    }

    public static class OperationNluIntentionCollect {
        private String asServerUrl;
        /**
         * Size as a long, 0 until set, so a size beyond the int range still fits.
         */
        private long uploadVoiceSize;
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.OperationNluIntentionCollect setAsServerUrl(String asServerUrl) {
            this.asServerUrl = asServerUrl;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.OperationNluIntentionCollect setUploadVoiceSize(long uploadVoiceSize) {
            this.uploadVoiceSize = uploadVoiceSize;
            return this;
        }
    }

    /**
     * errorCode is an int starting at 0, so an unset code and a real code of 0 log the same; retry
     * starts false.
     */
    public static class SwitchToHiaiCollection90007 {
        private int errorCode;
        private String recognizeType;
        private boolean retry;
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.SwitchToHiaiCollection90007 setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.SwitchToHiaiCollection90007 setRecognizeType(String recognizeType) {
            this.recognizeType = recognizeType;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.SwitchToHiaiCollection90007 setRetry(boolean retry) {
            this.retry = retry;
            return this;
        }
    }

    /**
     * Gathers the fields of one TTS output: ids, text facts, tone and three time stamps.
     * textLength, isTtsFinished and errorCode are strings here while toneColor is an int, so
     * numeric lengths and codes must be turned into text before they are set.
     */
    public static class TtsRecord {
        private String dialogId;
        private String errorCode;
        private String interaction;
        private String isTtsFinished;
        private String oda;
        private String speakTextHash;
        private String textLength;
        private int toneColor;
        private String tts;
        /**
         * The three stamps are longs that start at 0; each setter replaces one stamp only.
         */
        private long ttsBroadCastEndTime;
        private long ttsBroadCastStartTime;
        private long ttsCommandStartTime;
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.TtsRecord setOda(String oda) {
            this.oda = oda;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.TtsRecord setToneColor(int toneColor) {
            this.toneColor = toneColor;
            return this;
        }
        /**
         * The only readable field; returns null until setSpeakTextHash has been called.
         */
        public String getSpeakTextHash() {
            return speakTextHash;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.TtsRecord setTtsCommandStartTime(long ttsCommandStartTime) {
            this.ttsCommandStartTime = ttsCommandStartTime;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.TtsRecord setTtsBroadCastEndTime(long ttsBroadCastEndTime) {
            this.ttsBroadCastEndTime = ttsBroadCastEndTime;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.TtsRecord setIsTtsFinished(String isTtsFinished) {
            this.isTtsFinished = isTtsFinished;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.TtsRecord setTtsBroadCastStartTime(long ttsBroadCastStartTime) {
            this.ttsBroadCastStartTime = ttsBroadCastStartTime;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.TtsRecord setErrorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.TtsRecord setTts(String tts) {
            this.tts = tts;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.TtsRecord setTextLength(String textLength) {
            this.textLength = textLength;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.TtsRecord setInteraction(String interaction) {
            this.interaction = interaction;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.TtsRecord setDialogId(String dialogId) {
            this.dialogId = dialogId;
            return this;
        }
        public com.huawei.hiassistant.platform.base.report.OperationReportUtils.TtsRecord setSpeakTextHash(String speakTextHash) {
            this.speakTextHash = speakTextHash;
            return this;
        }
    }
}
