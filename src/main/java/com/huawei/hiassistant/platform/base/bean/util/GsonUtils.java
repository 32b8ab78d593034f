package com.huawei.hiassistant.platform.base.bean.util;
import com.google.gson.Gson;

public class GsonUtils {
    public static String toJson(Object arg0) {
        return null;
    }
    public static boolean isJsonValid(String arg0) {
        return false;
    }
    public static Gson getGson() {
        return null;
    }
    public static <B> B toBean(Object arg0, Class<B> arg1) {
        return null;
    }
}
