/*
 * Finds and caches this process's name, tells whether it is the app's main process, and kills the
 * current process now or after a delay. getProcessName tries three sources in turn and stops at
 * the first non-empty result. Each attempt is stored in the static cache, and only a non-empty
 * cached value lets later calls skip the lookup. So a lookup that ends null or empty is repeated
 * in full on the next call. isMainProcess compares the resolved name with the package name.
 */
package com.huawei.browser.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class ProcessUtil {
    private static final String logTag = "ProcessUtil";

    private static final int bufferSize = 1024;

    /**
     * Holds the last lookup result. A null or empty value does not short-circuit getProcessName.
     */
    @Nullable
    private static String cachedProcessName;

    /**
     * Sources are tried in order: Application.getProcessName on API 28 and above (the name the
     * system gave this process), then /proc, then an ActivityManager scan. The result may still be
     * null or empty.
     */
    @Nullable
    public static String getProcessName(Context context) {
        if (StringUtils.isNotEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        // Each failed attempt overwrites the cache, so a null here just hands over to the next
        // source.
        cachedProcessName = getProcessNameFromApplication();
        if (StringUtils.isNotEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        Logger.infoLog(logTag, "Could not getCurrentProcessNameByApplication");

        cachedProcessName = getProcessNameFromProc();
        if (StringUtils.isNotEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        Logger.infoLog(logTag, "Could not figure out process name using /proc");

        cachedProcessName = getProcessNameFromActivityManager(context);
        if (TextUtils.isEmpty(cachedProcessName)) {
            Logger.infoLog(logTag, "Could not figure out process name using ActivityManager");
        }
        return cachedProcessName;
    }

    @Nullable
    private static String getProcessNameFromApplication() {
        // Application.getProcessName exists only from API 28, so older devices fall through to
        // /proc.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        } else {
            return null;
        }
    }

    @Nullable
    private static String getProcessNameFromActivityManager(Context context) {
        int pid = android.os.Process.myPid();

        // The context is used only here. With no ActivityManager the method gives up and returns
        // null.
        ActivityManager activityManager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        if (activityManager == null) {
            Logger.warnLog(logTag, "ActivityManager#getRunningAppProcesses did not return an entry matching pid = " + pid);
            return null;
        }

        try {
            //getRunningAppProcesses may return null
            List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
            if (list != null) {
                // Matches on this process's pid, skips null entries and returns the first match.
                for (ActivityManager.RunningAppProcessInfo process : list) {
                    if (process != null && process.pid == pid) {
                        return process.processName;
                    }
                }
            }
            Logger.warnLog(logTag, "ActivityManager is null when not expected to be!");
        } catch (Exception e) {
            Logger.warnLog(logTag, "getRunningAppProcesses exception: " + e.getMessage());
        }
        return null;
    }

    /**
     * Returns "" rather than null when the read fails or is empty; getProcessName treats both as
     * not found.
     */
    private static String getProcessNameFromProc() {
        String processName = "";
        try (FileInputStream fis = new FileInputStream("/proc/self/cmdline");
             InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
             BufferedReader reader = new BufferedReader(isr)) {
            // A single read of at most 1024 chars. trim() strips leading and trailing chars up to
            // U+0020, which removes the NUL padding after the name, but NULs between arguments
            // would stay.
            char[] buffer = new char[bufferSize];
            int length = reader.read(buffer);
            if (length > 0) {
                processName = new String(buffer, 0, length).trim();
            }
        } catch (IOException e) {
            Logger.errorLog(logTag, e.getMessage());
        }
        return processName;
    }

    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        // Secondary processes, whose names differ from the package name, and unknown names both
        // give false.
        return !TextUtils.isEmpty(processName) && processName.equals(context.getPackageName());
    }

    public static void killCurrentProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void killProcessDelayed(long delayTime) {
        // The no-argument Handler binds to the calling thread's Looper, so a positive delay needs
        // a Looper thread; zero or less kills at once on the calling thread.
        if (delayTime > 0) {
            (new Handler()).postDelayed(ProcessUtil::killCurrentProcess, delayTime);
        } else {
            killCurrentProcess();
        }
    }

    public static void killProcessShortly() {
        // Kills after 400 ms.
        killProcessDelayed(400L);
    }
}
