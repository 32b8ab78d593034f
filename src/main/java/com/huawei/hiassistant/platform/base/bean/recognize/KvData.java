/*
 * Key-value data of a request: skill token, intent name, partial-support flag and an ASR context
 * whose values are one string. There are only getters, so a fresh instance gives null, and false
 * for the flag; check getAsrContext() for null before calling getValues().
 */
package com.huawei.hiassistant.platform.base.bean.recognize;
public class KvData {
    private com.huawei.hiassistant.platform.base.bean.recognize.KvData.KvDataBean asrContext;
    private String intentName;
    private boolean intentsPartiallySupport;
    private String skillToken;
    public String getSkillToken() {
        return skillToken;
    }
    public String getIntentName() {
        return intentName;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.KvData.KvDataBean getAsrContext() {
        return asrContext;
    }
    public boolean isIntentsPartiallySupport() {
        return intentsPartiallySupport;
    }

    public static class KvDataBean {
        private String values;
        public String getValues() {
            return values;
        }
    }
}
