package com.huawei.hiassistant.platform.base.bean.recognize.payload;
public class WakeUpHeader {
    public WakeUpHeader(String arg0, String arg1, String arg2, String arg3) {
    }
}
