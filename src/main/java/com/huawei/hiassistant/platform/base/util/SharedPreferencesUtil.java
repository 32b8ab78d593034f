package com.huawei.hiassistant.platform.base.util;
import android.content.Context;
import android.content.SharedPreferences;
import java.util.Optional;

public class SharedPreferencesUtil {
    public static Optional<SharedPreferences> getSharedPreferences(Context context, String name) {
        if (context == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
