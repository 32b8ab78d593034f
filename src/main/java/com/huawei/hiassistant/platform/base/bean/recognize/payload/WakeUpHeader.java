package com.huawei.hiassistant.platform.base.bean.recognize.payload;

/**
 * Header of a wake-up event: name and namespace, with the message and dialog it belongs to.
 */
public class WakeUpHeader extends Header {
    private String messageId;
    private String dialogId;
    public WakeUpHeader(String name, String namespace, String messageId, String dialogId) {
        super(name, namespace);
        this.messageId = messageId;
        this.dialogId = dialogId;
    }
}
