/*
 * Routes the ANR watcher's log output into a feedback log writer whose directory is the app's
 * files directory plus feedbacklogs/anr. initPrinter must run before logPrint so that the writer
 * is initialized. Every message is then written at warn level.
 */
package com.huawei.browser.anrwatcher;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.browser.feedback.log.util.FeedbackLogApi;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.log.printer.Printer;
import com.huawei.hicloud.log.setting.Level;
import com.huawei.hicloud.log.setting.LogSettings;

import java.io.File;

/**
 * Class used by anr watcher as log printer.
 *
 */
public class AnrPrinter implements Printer {
    private static final String tag = "AnrPrinter";

    @NonNull
    private FeedbackLogApi logWriter = new FeedbackLogApi();

    @Override
    public void initPrinter(LogSettings settings) {
        logWriter.initialize(AppContextHolder.getAppContext(), resolveAnrDir(), null, true);
        Logger.infoLog(tag, "initPrinter");
    }

    /**
     * Returns an empty path when the files directory is unavailable, so the writer is still
     * initialized instead of failing. Otherwise a files directory F gives F/feedbacklogs/anr.
     */
    private String resolveAnrDir() {
        String appFilesPath = AppContextHolder.getFilesDirPath();
        if (TextUtils.isEmpty(appFilesPath)) {
            Log.e(tag, "init file dir path is null!");
            return "";
        }
        return appFilesPath + File.separator + "feedbacklogs" + File.separator + "anr";
    }

    /**
     * The level is ignored. The tag parameter shadows the class tag, so each caller's own tag is
     * passed through to the writer.
     */
    @Override
    public void logPrint(Level level, String tag, String msg) {
        logWriter.warn(tag, msg);
    }
}
