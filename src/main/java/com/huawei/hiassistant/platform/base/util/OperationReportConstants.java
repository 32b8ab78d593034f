package com.huawei.hiassistant.platform.base.util;
public class OperationReportConstants {

    public static class DelayRecord {
        private long dialogId;
        private String sessionId;
        private long speechEndtoAppEnd;
        private long speechEndtoAppStart;
        private long speechEndtoCardEnd;
        private long speechEndtoLastAsr;
        private long speechEndtoTtsStart;
        private long speechStartToFirstAsr;
        private short turnId;
        private boolean valid;
        public DelayRecord(boolean valid) {
            this.valid = valid;
        }
        public boolean isValid() {
            return valid;
        }
        /**
         * One log line with the ids and every interval in ms.
         */
        public String toFormattedString() {
            return String.format(java.util.Locale.ROOT,
                    "delay{sessionId=%s, dialogId=%d, turnId=%d, speechStartToFirstAsr=%d, speechEndToLastAsr=%d,"
                            + " speechEndToCardEnd=%d, speechEndToTtsStart=%d, speechEndToAppStart=%d,"
                            + " speechEndToAppEnd=%d}",
                    sessionId, dialogId, turnId, speechStartToFirstAsr, speechEndtoLastAsr, speechEndtoCardEnd,
                    speechEndtoTtsStart, speechEndtoAppStart, speechEndtoAppEnd);
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setIsValid(boolean valid) {
            this.valid = valid;
            return this;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setSpeechStartToFirstAsr(long speechStartToFirstAsr) {
            this.speechStartToFirstAsr = speechStartToFirstAsr;
            return this;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setSpeechEndtoLastAsr(long speechEndtoLastAsr) {
            this.speechEndtoLastAsr = speechEndtoLastAsr;
            return this;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setSpeechEndtoCardEnd(long speechEndtoCardEnd) {
            this.speechEndtoCardEnd = speechEndtoCardEnd;
            return this;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setSpeechEndtoTtsStart(long speechEndtoTtsStart) {
            this.speechEndtoTtsStart = speechEndtoTtsStart;
            return this;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setSpeechEndtoAppStart(long speechEndtoAppStart) {
            this.speechEndtoAppStart = speechEndtoAppStart;
            return this;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setSpeechEndtoAppEnd(long speechEndtoAppEnd) {
            this.speechEndtoAppEnd = speechEndtoAppEnd;
            return this;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setDialogId(long dialogId) {
            this.dialogId = dialogId;
            return this;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setTurnId(short turnId) {
            this.turnId = turnId;
            return this;
        }
    }
}
