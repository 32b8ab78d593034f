package com.huawei.hiassistant.platform.base.util;
public class OperationReportConstants {

    public static class DelayRecord {
        private long dialogId;
        private boolean isValid;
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
        }
        public boolean isValid() {
            return valid;
        }
        public String toFormattedString() {
            return null;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setIsValid(boolean arg0) {
            isValid = arg0;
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
