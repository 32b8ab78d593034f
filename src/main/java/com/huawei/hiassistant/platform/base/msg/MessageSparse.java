package com.huawei.hiassistant.platform.base.msg;
public class MessageSparse {
    public static String getName(int arg0) {
        return null;
    }
}
