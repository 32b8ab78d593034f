package com.huawei.hiassistant.platform.base.util;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Optional;

public class TimesUtil {
    public static String getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date());
    }
    public static Optional<String> getStringDate(String timeMillis) {
        try {
            long time = Long.parseLong(timeMillis);
            return Optional.of(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date(time)));
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }
    public static String generateWakeupId(long timeMillis) {
        return String.valueOf(timeMillis);
    }
}
