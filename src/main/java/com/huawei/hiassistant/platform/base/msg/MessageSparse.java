package com.huawei.hiassistant.platform.base.msg;
public class MessageSparse {
    /**
     * Printable name of a message type (the tree holds no name table: its number).
     */
    public static String getName(int type) {
        return String.valueOf(type);
    }
}
