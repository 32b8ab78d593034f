/*
 * Printer that receives frame-rate log lines from the log framework and writes them through
 * FeedbackLogApi into files/feedbacklogs/fps.
 */
package com.huawei.browser.fpswatcher;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.browser.feedback.log.util.FeedbackLogApi;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.log.printer.Printer;
import com.huawei.hicloud.log.setting.Level;
import com.huawei.hicloud.log.setting.LogSettings;

import java.io.File;

/**
 * 帧率数据打印类，将数据写入 feedbacklogs 下的 fps 日志目录
 */
public class FpsPrinter implements Printer {
    private static final String TAG = "FpsPrinter";
    @NonNull
    private FeedbackLogApi logWriter = new FeedbackLogApi();

    private String getLogDir() {
        String filesDirPath = AppContextHolder.getFilesDirPath();
        // With no files dir, the log dir is an empty string, which is still passed to initialize.
        if (TextUtils.isEmpty(filesDirPath)) {
            Log.e(TAG, "init file dir path is null!");
            return "";
        }
        // For example, a files dir of /data/x/files gives /data/x/files/feedbacklogs/fps.
        return filesDirPath + File.separator + "feedbacklogs" + File.separator + "fps";
    }

    @Override
    public void initPrinter(LogSettings logSettings) {
        // The settings argument is not used; the log dir is recomputed on each init.
        logWriter.initialize(ContextUtils.getApplicationContext(), getLogDir(), null, true);
        Logger.i(TAG, "initPrinter");
    }

    @Override
    public void logPrint(Level level, String tag, String content) {
        // Every entry is written at warn level, whatever level is passed in.
        logWriter.warn(tag, content);
    }
}
