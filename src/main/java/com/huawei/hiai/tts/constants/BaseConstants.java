package com.huawei.hiai.tts.constants;
public class BaseConstants {
    public static boolean isOverseaByLanguage(String arg0) {
        return false;
    }
}
