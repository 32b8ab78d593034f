/*
 * Reports whether a marker file in the app files directory shows that the previous run ended
 * abnormally. checkAbnormalExitAsync runs the check on the disk IO executor. The check completes
 * the shared exitPromise with the result, then deletes the marker so the next start reads false
 * unless the marker is written again. Callers read the result through getExitPromise, which gives
 * nothing until the check has run.
 */
package com.huawei.browser.crash;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.concurrent.Promise;

import java.io.File;

/**
 * 读取异常退出标记
 *
 */
public class AbnormalExitReader {
    /**
     * TAG
     */
    public static final String TAG = "AbnormalExitReader";

    private static final String ABNORMAL_EXIT_FILE_NAME = "ABNORMAL_EXIT_NATIVE";
    private static final AbnormalExitReader INSTANCE = new AbnormalExitReader();

    private final Promise<Boolean> exitPromise = new Promise<>();

    private AbnormalExitReader() {}

    public static AbnormalExitReader getInstance() {
        return INSTANCE;
    }

    private Boolean checkAbnormalExit() throws Exception {
        File markFile = new File(AppContextHolder.getFilesDirPath(), ABNORMAL_EXIT_FILE_NAME);
        boolean isAbnormalExit =  markFile.exists();
        Logger.infoLog(TAG, "isAbnormalExit: " + isAbnormalExit);
        // The promise is completed before the delete, so waiters get the result even when deletion
        // fails.
        exitPromise.complete( 0, isAbnormalExit);
        if (isAbnormalExit) {
            if (!FileUtils.deleteSingleFile(markFile.getAbsolutePath())) {
                Logger.errorLog(TAG, "delete abnormal file failed");
            }
        }
        return isAbnormalExit;
    }

    public Promise<Boolean> getExitPromise() {
        return exitPromise;
    }

    /**
     * 异步调用，检测是否异常退出
     */
    public void checkAbnormalExitAsync() {
        Logger.infoLog(TAG, "getAndDeleteAbnormalFile");
        AppExecutors.getInstance().getDiskIo().promise(this::checkAbnormalExit);
    }

}
