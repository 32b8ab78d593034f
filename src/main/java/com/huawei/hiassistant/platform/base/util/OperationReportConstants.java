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
        public DelayRecord(boolean arg0) {
            valid = arg0;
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
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setIsValid(boolean arg0) {
            valid = arg0;
            return this;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setSpeechStartToFirstAsr(long arg0) {
            speechStartToFirstAsr = arg0;
            return this;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setSpeechEndtoLastAsr(long arg0) {
            speechEndtoLastAsr = arg0;
            return this;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setSpeechEndtoCardEnd(long arg0) {
            speechEndtoCardEnd = arg0;
            return this;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setSpeechEndtoTtsStart(long arg0) {
            speechEndtoTtsStart = arg0;
            return this;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setSpeechEndtoAppStart(long arg0) {
            speechEndtoAppStart = arg0;
            return this;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setSpeechEndtoAppEnd(long arg0) {
            speechEndtoAppEnd = arg0;
            return this;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setSessionId(String arg0) {
            sessionId = arg0;
            return this;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setDialogId(long arg0) {
            dialogId = arg0;
            return this;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setTurnId(short arg0) {
            turnId = arg0;
            return this;
        }
    }
}
