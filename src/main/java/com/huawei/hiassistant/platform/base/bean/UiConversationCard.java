/*
 * Card sent to the UI: a template name plus template data, set through chained setters that return
 * this.
 */
package com.huawei.hiassistant.platform.base.bean;
public class UiConversationCard {
    private TemplateData templateData;
    private String templateName;
    public com.huawei.hiassistant.platform.base.bean.UiConversationCard setTemplateName(String templateName) {
        this.templateName = templateName;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.UiConversationCard setTemplateData(TemplateData templateData) {
        this.templateData = templateData;
        return this;
    }

    public static class TemplateData {
        /**
         * Ignores both arguments, so template data holds no keys.
         */
        public void setKeyValue(String key, Object value) {
        }
    }
}
