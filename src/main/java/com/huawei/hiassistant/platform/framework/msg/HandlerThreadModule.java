package com.huawei.hiassistant.platform.framework.msg;
import com.huawei.hiassistant.platform.base.msg.AssistantMessage;

public class HandlerThreadModule {
    public HandlerThreadModule(String arg0) {
    }
    protected void initInHandler() {
    }
    protected void processMessage(AssistantMessage<?> arg0) {
    }
    public void destroy() {
    }
}
