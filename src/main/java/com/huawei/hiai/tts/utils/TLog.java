package com.huawei.hiai.tts.utils;
public class TLog {
    public static void i(String arg0, String arg1) {
    }
    public static void e(String arg0, String arg1) {
    }
    public static void d(String arg0, String arg1) {
    }
    public static void w(String arg0, String arg1) {
    }
    public static void sd(String arg0, String arg1) {
    }
}
