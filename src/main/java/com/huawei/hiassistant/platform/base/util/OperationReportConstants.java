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
        public void setSpeechStartToFirstAsr(long arg0) {
            speechStartToFirstAsr = arg0;
        }
        public void setSpeechEndtoLastAsr(long arg0) {
            speechEndtoLastAsr = arg0;
        }
        public void setSpeechEndtoCardEnd(long arg0) {
            speechEndtoCardEnd = arg0;
        }
        public void setSpeechEndtoTtsStart(long arg0) {
            speechEndtoTtsStart = arg0;
        }
        public void setSpeechEndtoAppStart(long arg0) {
            speechEndtoAppStart = arg0;
        }
        public void setSpeechEndtoAppEnd(long arg0) {
            speechEndtoAppEnd = arg0;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setSessionId(String arg0) {
            sessionId = arg0;
            return this;
        }
        public com.huawei.hiassistant.platform.base.util.OperationReportConstants.DelayRecord setDialogId(long arg0) {
            dialogId = arg0;
            return this;
        }
        public void setTurnId(short arg0) {
            turnId = arg0;
        }
    }
}
