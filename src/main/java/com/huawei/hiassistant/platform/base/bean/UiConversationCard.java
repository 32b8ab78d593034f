package com.huawei.hiassistant.platform.base.bean;
public class UiConversationCard {
    private TemplateData templateData;
    private String templateName;
    public void setTemplateName(String arg0) {
        templateName = arg0;
    }
    public void setTemplateData(TemplateData arg0) {
        templateData = arg0;
    }

    public static class TemplateData {
        public int setKeyValue(String arg0, Object arg1) {
            return 0;
        }
    }
}
