package com.huawei.hiassistant.platform.base.bean;
public class UiConversationCard {
    private TemplateData templateData;
    private String templateName;
    public com.huawei.hiassistant.platform.base.bean.UiConversationCard setTemplateName(String arg0) {
        templateName = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.UiConversationCard setTemplateData(TemplateData arg0) {
        templateData = arg0;
        return this;
    }

    public static class TemplateData {
        public void setKeyValue(String arg0, Object arg1) {
        }
    }
}
