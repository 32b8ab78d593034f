package com.huawei.hiassistant.platform.base.bean.recognize;
public class KvData {
    private Object asrContext;
    private String intentName;
    private String skillToken;
    public String getSkillToken() {
        return skillToken;
    }
    public String getIntentName() {
        return intentName;
    }
    public Object getAsrContext() {
        return asrContext;
    }

    public static class KvDataBean {
        private Object values;
        public Object getValues() {
            return values;
        }
    }
}
