/*
 * Runs a one-time full compile of the app's own package by executing the system package command,
 * gated by remote config, SDK level, stored success, attempt count and the odex file's
 * permissions. All the work happens inside the constructor. startCompilation checks the gates,
 * then runFullCompilation counts the attempt, spawns the command, drains its output on two
 * StreamConsumer threads and waits with a timeout. reportCompileResult then persists success and
 * reports the outcome. compileCount and compileConfig are set earlier on that path and read by
 * reportCompileResult, so the report is only meaningful after runFullCompilation has set them.
 */
package com.huawei.browser.odex;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.WorkerThread;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.ApkCompileConfig;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.model.CompileReportModels;
import com.huawei.browser.report.EventReporter;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.browser.utils.AppContextHolder;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

class OdexCompilationExecutor {
    private static final String LOG_TAG = "OdexCompilationExecutor";

    /**
     * buildCompileCommand appends the package name to this prefix, and the resulting argument
     * array goes to Runtime.exec directly, with no shell in between.
     */
    private static final String[]
            COMPILE_COMMAND = {"/system/bin/cmd", "package", "compile", "-r", "shared"};
    private static final int SUCCESS_EXIT_VALUE = 0;
    private static final int FAILED_EXIT_VALUE = -1;
    
    /**
     * This is the upper bound for waitFor. Past it, the child is killed and the attempt is
     * reported as failed with exit value -1 and time 0.
     */
    private static final int WAIT_TIMEOUT_MS = 58000;

    /**
     * Holds the attempt number of the current run. runFullCompilation sets it before the command
     * starts, and it is sent again in the result report.
     */
    private int compileCount;

    /**
     * Starts as a default instance and is replaced by the cached remote config in
     * startCompilation. reportCompileResult later reads its maximum attempt count.
     */
    @NonNull
    private ApkCompileConfig compileConfig = new ApkCompileConfig();

    /**
     * Drains one child stream byte by byte on its own thread, so the child does not stall writing
     * to a full pipe. The loop ends at end-of-stream, on an IOException, or at the next check
     * after close has set stopped.
     */
    private static class StreamConsumer extends Thread implements Closeable {

        private final InputStream stream;
        private volatile boolean stopped = false;

        StreamConsumer(InputStream stream, @NonNull String name) {
            super(name);
            this.stream = stream;
        }

        private void stopTask() {
            stopped = true;
            Logger.i(LOG_TAG, "stop task.");
        }

        @Override
        public void close() {
            // Setting stopped before closing the stream makes the loop exit at its next check
            // instead of starting another read.
            stopTask();
            CloseUtils.close(stream);
        }

        @Override
        public void run() {
            try {
                if (stream == null) {
                    Logger.w(LOG_TAG, "read process stream, but input stream is null.");
                    return;
                }
                while (!stopped) {
                    if (stream.read() == -1) {
                        break;
                    }
                }
            } catch (IOException e) {
                Logger.w(LOG_TAG, "read process stream occurs exception.");
            }
        }
    }

    /**
     * Construction runs the whole gate-and-compile sequence synchronously, blocking for up to the
     * wait timeout, so it has to be created off the main thread.
     */
    @WorkerThread
    OdexCompilationExecutor() {
        startCompilation();
    }

    private void startCompilation() {
        compileConfig = ClientDiversionUiConfigCache.getInstance().getApkCompileConfig();
        int enable = compileConfig.getEnableCompile();
        int sdkVersion = Build.VERSION.SDK_INT;
        Logger.i(LOG_TAG, "enter full odex complile, enable:" + enable + " Sdk version:"
                + sdkVersion);
        if (sdkVersion < Build.VERSION_CODES.O || compileConfig.getEnableCompile() == 0) {
            Logger.i(LOG_TAG, "exit full odex complile, the basic conditions are not met.");
            return;
        }

        if (BrowserPreferenceManager.getInstance().isOdexCompileSuccess()) {
            Logger.i(LOG_TAG, "exit full odex complile, has success executed.");
            return;
        }

        // For example, with a maximum of 3 and a stored count of 3 this returns. With a stored
        // count of 2 the run proceeds and becomes attempt 3.
        if (BrowserPreferenceManager.getInstance().getOdexCompileCount() >= compileConfig.getMaxCompileNum()) {
            Logger.i(LOG_TAG,
                    "exit full odex complile, upper limit exceeded, limit:"
                            + compileConfig.getMaxCompileNum());
            return;
        }

        // Only a status of exactly 1 skips compiling. Statuses 0 and 9 both fall through to a
        // compile run.
        final int compileStatus = checkCompileStatus();
        if (compileStatus == 1) {
            Logger.i(LOG_TAG, "exit full odex complile, odex file is not need to complie.");
            return;
        }

        runFullCompilation();
        Logger.i(LOG_TAG, "end full odex complile");
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void runFullCompilation() {
        Logger.i(LOG_TAG, "enter excuting odex full compilation.");

        // The count is stored before the command starts, so an attempt that throws or times out
        // still counts toward the maximum. Event 610 carries this attempt number.
        compileCount = BrowserPreferenceManager.getInstance().getOdexCompileCount() + 1;
        BrowserPreferenceManager.getInstance().setOdexCompileCount(compileCount);
        EventReporter.getInstance().reportEvent(610,
                new CompileReportModels.CompileSerialMetrics(compileCount));

        final long startExcutingTime = System.currentTimeMillis();
        final Runtime runtime = Runtime.getRuntime();
        try {
            Process process = runtime.exec(buildCompileCommand());

            try (StreamConsumer outputStreamConsumer = new StreamConsumer(process.getInputStream(),
                    "outputStreamConsumer");
                 StreamConsumer errStreamConsumer = new StreamConsumer(process.getErrorStream(),
                         "errStreamConsumer")) {

                // Both consumers start before waitFor, so stdout and stderr are read while the
                // child is running.
                outputStreamConsumer.start();
                errStreamConsumer.start();

                // waitFor returns false on timeout. The elapsed time is measured right after it,
                // so it covers spawning and waiting only.
                final boolean processSuccess =
                        process.waitFor(WAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                final long excutingTime = System.currentTimeMillis() - startExcutingTime;

                Logger.i(LOG_TAG, "excuting odex full compilation finished, cost time: "
                        + excutingTime);
                if (processSuccess) {
                    // Here processSuccess only means the child exited in time. reportCompileResult
                    // decides success from the exit value.
                    reportCompileResult(true, process.exitValue(), excutingTime);
                } else {
                    Logger.i(LOG_TAG, "subprocess may be blocking, kill it.");
                    process.destroyForcibly();
                    // The try-with-resources closes both consumers after this branch, which ends
                    // their read loops once the child is gone.
                    reportCompileResult(false, FAILED_EXIT_VALUE, 0);
                }
            }
        } catch (RuntimeException | IOException | InterruptedException e) {
            // Any failure from exec or waitFor, including interruption, is reported the same way
            // as a timeout: exit value -1 and time 0.
            Logger.e(LOG_TAG, "excuting odex compilation occur exception.");
            reportCompileResult(false, FAILED_EXIT_VALUE, 0);
        }
        Logger.i(LOG_TAG, "end excuting odex full compilation.");
    }

    /**
     * Returns 9 when the odex file is missing, has no POSIX attribute view, or its attributes
     * cannot be read. Returns 0 when the file lacks the others-read bit and 1 when it has it.
     * reportCompileResult calls this again after the run.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private int checkCompileStatus() {
        final String filePath = getOdexFilePath();

        if (!FileUtils.fileExists(filePath)) {
            Logger.i(LOG_TAG, "odex file not exists.");
            return 9;
        }

        try {
            final PosixFileAttributeView attributeView = Files.getFileAttributeView(
                    Paths.get(filePath), PosixFileAttributeView.class);

            if (attributeView == null) {
                Logger.i(LOG_TAG, "odex file attribute is not available.");
                return 9;
            }

            final PosixFileAttributes attributes = attributeView.readAttributes();
            final Set<PosixFilePermission> posixFilePermissions = attributes.permissions();

            if (posixFilePermissions.contains(PosixFilePermission.OTHERS_READ)) {
                Logger.i(LOG_TAG, "odex file do not need to compile.");
            } else {
                Logger.i(LOG_TAG, "odex file need to compile.");
                return 0;
            }
        } catch (InvalidPathException | IOException | SecurityException e) {
            Logger.i(LOG_TAG, "get odex file's attributes failed.");
            return 9;
        }
        return 1;
    }

    /**
     * Copies the fixed prefix into a new list so the shared constant array is never modified, then
     * appends the package name as the final argument after "shared".
     */
    @NonNull
    private String[] buildCompileCommand() {
        List<String> command =
                new ArrayList<>(Arrays.asList(COMPILE_COMMAND));
        command.add(AppContextHolder.getAppContext().getPackageName());
        return command.toArray(new String[0]);
    }

    /**
     * Builds the odex path beside the installed APK from the APK file name and the process
     * bitness. For example, /data/app/x-1/base.apk in a 64-bit process gives
     * /data/app/x-1/oat/arm64/base.odex. A file name with no dot makes substring throw, which is
     * caught and yields an empty string.
     */
    private String getOdexFilePath() {
        try {
            final String apkPath =
                    AppContextHolder.getAppContext().getPackageResourcePath();
            final File apkFile = new File(apkPath);

            final String fileName = apkFile.getName();
            final String baseName = fileName.substring(0, fileName.lastIndexOf('.'));
            final String arch = android.os.Process.is64Bit() ? "arm64" : "arm";

            return String.format("%s/oat/%s/%s.odex", apkFile.getParent(), arch, baseName);
        } catch (RuntimeException e) {
            Logger.e(LOG_TAG, "get odex path occur exception.");
            return "";
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void reportCompileResult(
            boolean processSuccess, int shellExitValue, long excutingTime) {
        Logger.i(LOG_TAG, "compile process result, processSuccess:" + processSuccess
                + " exitvalue: " + shellExitValue + " excuting time:" + excutingTime + "ms.");
        // Success is persisted only when the child finished in time and exited with 0. That stored
        // flag makes startCompilation return early on every later run.
        if (processSuccess && shellExitValue == SUCCESS_EXIT_VALUE) {
            BrowserPreferenceManager.getInstance().setOdexCompileSuccess(true);
        }

        // The odex status is read again after the run, so event 611 shows the file's state after
        // compiling alongside the attempt, limit, exit value and time.
        final int compileResult = checkCompileStatus();
        EventReporter.getInstance().reportEvent(611,
                new CompileReportModels.CompileStatsMetrics(compileCount, compileConfig.getMaxCompileNum(),
                        shellExitValue, compileResult, excutingTime));
    }
}
