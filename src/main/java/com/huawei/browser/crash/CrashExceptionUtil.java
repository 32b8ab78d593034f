package com.huawei.browser.crash;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.FuncUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Utils for browser crash handler.
 */
public final class CrashExceptionUtil {
    private static final String TAG = "CrashExceptionUtil";
    /**
     * Matched exactly by class name against the class and its superclasses, so subclasses count.
     */
    private static final List<String> JSON_EXCEPTIONS = Arrays.asList(
        // gson
        "com.google.gson.JsonParseException",
        // json org
        "org.json.JSONException");
    /**
     * Matched as substrings of the canonical name, so any name containing an entry counts as
     * fatal.
     */
    @NonNull
    private static final List<String> FATAL_EXCEPTIONS = Collections.unmodifiableList(Arrays.asList(
        // out of memory
        "java.lang.OutOfMemoryError",
        "java.util.ConcurrentModificationException",
        // stack overflow
        "java.lang.StackOverflowError"));
    @Nullable
    private static String crashLogDir = null;

    /**
     * Get crash log directory
     *
     * @return String type of crash log path
     */
    public static String getCrashDir() {
        // Computed on first call and cached. A later change of the files dir path is not picked
        // up.
        if (crashLogDir == null) {
            crashLogDir = AppContextHolder.getFilesDirPath() + File.separator + "crashlogs";
        }
        return crashLogDir;
    }

    /**
     * Format stack trace of crash error
     *
     * @param throwable The crash log throwable
     * @return String type of stack trace
     */
    public static String formatStackTrace(@NonNull Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        String exceptionName = throwable.getClass().getName();
        builder.append("Exception: " + exceptionName);
        builder.append('\n');
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        builder.append(StringUtils.join("\n", FuncUtil.map(stackTrace,
                element -> filterStackElement(element))));
        return builder.toString();
    }

    /**
     * Frames from the android.app and com.android.internal packages become null before joining.
     */
    private static String filterStackElement(StackTraceElement element) {
        if (element == null) {
            return null;
        }

        String s = element.toString();
        if (s.startsWith("android.app") || s.startsWith("com.android.internal")) {
            return null;
        }
        return s;
    }

    public static String getTimestamp() {
        // Locale.US keeps the digits ASCII whatever the device locale. A new formatter per call
        // avoids sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        return dataFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Check if is fatal error exception
     *
     * @param throwable current exception
     * @return boolean
     */
    public static boolean isFatalException(@NonNull Throwable throwable) {
        // getCanonicalName returns null for anonymous and local classes, so those are never fatal.
        String clsName = throwable.getClass().getCanonicalName();
        if (StringUtils.isEmpty(clsName)) {
            Logger.infoLog(TAG, "exception name is empty");
            return false;
        }
        return FATAL_EXCEPTIONS.stream().anyMatch(clsName::contains);
    }

    /**
     * Check if is Json Exception
     *
     * @param throwable current exception
     * @return boolean
     */
    public static boolean isJsonException(@NonNull Throwable throwable) {
        // The class and each of its superclasses are compared by name, so subclasses count.
        for (Class<?> cls = throwable.getClass(); cls != null; cls = cls.getSuperclass()) {
            if (JSON_EXCEPTIONS.contains(cls.getName())) {
                return true;
            }
        }
        return false;
    }
}
