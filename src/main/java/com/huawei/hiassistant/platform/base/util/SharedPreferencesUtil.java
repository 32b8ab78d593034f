package com.huawei.hiassistant.platform.base.util;
import android.content.Context;
import android.content.SharedPreferences;
import java.util.Optional;

public class SharedPreferencesUtil {
    public static Optional<SharedPreferences> getSharedPreferences(Context arg0, String arg1) {
        if (arg0 == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(arg0.getSharedPreferences(arg1, Context.MODE_PRIVATE));
    }
}
