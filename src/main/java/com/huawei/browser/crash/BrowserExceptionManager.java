/*
 * Sets up app-wide exception handling. init installs the activity protection handler only when
 * isFormalVersion is true. In every case it routes exceptions recorded by CaughtExceptionRecorder
 * to CrashExceptionReporter as non-fatal reports.
 */
package com.huawei.browser.crash;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.feedskit.common.base.crash.CaughtExceptionRecorder;
import com.huawei.secure.android.common.activity.protect.ActivityProtect;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class BrowserExceptionManager {
    private static final String TAG = "BrowserExceptionManager";
    private static final BrowserExceptionManager INSTANCE = new BrowserExceptionManager();

    private BrowserExceptionManager() {
    }

    /**
     * 获取BrowserExceptionManager实例对象
     *
     * @return BrowserExceptionManager实例对象
     */
    public static BrowserExceptionManager getInstance() {
        return INSTANCE;
    }

    /**
     * 判断发布版本
     *
     * @return 是否为正式版本
     */
    public static boolean isFormalVersion() {
        // Compares fixed build-type and environment strings against lists of test and debug names.
        // As written, "release" is not in the first list and "online" is not in the second, so the
        // method returns true.
        List<String> testList = Arrays.asList("debug", "codedex");
        if (testList.contains("release".toLowerCase(Locale.US))) {
            return false;
        }
        List<String> debugList = Arrays.asList("dev", "envtest", "algol", "auto",
                "mirror", "performance");
        return !debugList.contains("online"
                    .toLowerCase(Locale.US));
    }

    /**
     * Goes through the reporter's five-second throttle, so bursts of recorded exceptions are
     * reduced to one report per window.
     */
    private static void reportCaughtException(Throwable throwable) {
        CrashExceptionReporter.getInstance().reportNonFatalException(throwable);
    }

    /**
     * 异常管理的初始化方法
     *
     * @param context 应用上下文，不能传null
     */
    public void init(@NonNull Context context) {
        if (isFormalVersion()) {
            Logger.infoLog(TAG, "is formal version, enable protect activity");
            ActivityProtect
                    .init(context, new UncaughtExceptionProtectHandler());
        }

        CaughtExceptionRecorder.instance().init(BrowserExceptionManager::reportCaughtException);
    }
}
