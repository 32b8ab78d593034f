/*
 * Gathers crash log files from the crash directory, zips them into one archive and uploads it with
 * hash and client headers. On success it reports the upload as an event, audit-logs trace info
 * from UI crash files and deletes the packaged logs. uploadCrashFilesAsync submits the work to the
 * report executor. The static isUploading flag, claimed by compare-and-set inside the task, keeps
 * at most one doUpload running at a time. doUpload runs the steps in order: collect, count check,
 * zip, size check, upload, then report and clean up. Source logs are kept when the upload fails,
 * so a later run can send them again.
 */
package com.huawei.browser.crash;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.feedback.AuditLogger;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.ZipUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.FuncUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Crash log uploader
 */
public class CrashExceptionUploader {
    private static final String TAG = "CrashExceptionUpload";
    private static final String UPLOAD_PATH = "/log/v2/upload/clientlog";
    private static final String SCENARIO_CRASH = "crash";
    private static final String FILE_NAME_PREFIX = "crash_browser_";
    private static final String FILE_NAME_SEPARATOR = "_";
    private static final String ZIP_SUFFIX = ".zip";
    private static final String HEADER_SHA256 = "X-HW-BS-Sha256";
    private static final String HEADER_SCENARIO = "X-HW-BS-Scenario";
    private static final String HEADER_CLIENT = "X-HW-BS-Client";
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes. Any larger archive is rejected.
     */
    private static final long MAX_FILE_SIZE = 20 * 1024 * 1024L;
    private static final int MAX_FILE_COUNT = 1024;
    /**
     * Character cap for the UI crash text placed in the event report by readUiCrashLogs.
     */
    private static final int MAX_STACK_LENGTH = 180000;

    /**
     * mark if it's uploading
     */
    private static AtomicBoolean isUploading = new AtomicBoolean(false);
    private static CrashExceptionUploader INSTANCE = new CrashExceptionUploader();

    private CrashExceptionUploader() {

    }

    /**
     * Get single instance of CrashExceptionUploader
     *
     * @return CrashExceptionUploader instance
     */
    public static CrashExceptionUploader getInstance() {
        return INSTANCE;
    }

    /**
     * Check and upload crash logs asynchronously
     */
    public void uploadCrashFilesAsync() {
        Logger.infoLog(TAG, "checkAndUploadFile Begin");
        // This is only a fast path. Two callers can both see false here and submit, so the flag is
        // claimed atomically again inside the task.
        if (isUploading.get()) {
            Logger.warnLog(TAG, "checkAndUploadFile： Uploading task in progress, no more task accepted.");
            return;
        }

        AppExecutors mgr = AppExecutors.getInstance();
        mgr.getReport().submit(new Runnable() {
            @Override
            public void run() {
                // Only one queued task can win compareAndSet. A losing task logs and exits without
                // changing the flag.
                boolean isAcquired = isUploading.compareAndSet(false, true);
                try {
                    if (isAcquired) {
                        // if network is not wifi or ethernet, stop zipping once about 1M has been added.
                        boolean onlyUploadLimitedFile = !NetworkUtils.isWifiOrEthernetConnected(AppContextHolder.getAppContext());
                        doUpload(onlyUploadLimitedFile);
                    } else {
                        Logger.warnLog(TAG, "Set task flag failed and will try next time.");
                    }
                } catch (Exception e) {
                    // should not crash
                    Logger.errorLog(TAG, "crash file upload failed: " + e.getMessage());
                } finally {
                    // Only the task that claimed the flag clears it, so a losing task never
                    // releases a run still in progress.
                    if (isAcquired) {
                        isUploading.set(false);
                    }
                }
            }
        });
    }

    private void doUpload(boolean onlyUploadLimitedFile) {
        Logger.infoLog(TAG, "uploadCrashFile Begin");
        // Collecting also deletes any .zip files found in the directory, so this run's archive
        // never contains an older one.
        List<File> fileList = collectLogFiles(CrashExceptionUtil.getCrashDir());

        // check file list
        if (!isFileCountValid(fileList)) {
            // With more than MAX_FILE_COUNT files, the whole backlog is deleted unsent. An empty
            // list reaches deleteFiles, which just returns.
            deleteFiles(fileList);
            return;
        }

        // zip files to generate one upload file
        String zipFileName = createZipFileName();
        String zipSrcFilePath = CrashExceptionUtil.getCrashDir() + File.separator + zipFileName;
        // If the archive path cannot be prepared, the run stops before zipping and leaves the logs
        // for a later run.
        boolean isZipFileCreated = FileUtils.createFilePath(zipSrcFilePath);
        if (!isZipFileCreated) {
            Logger.errorLog(TAG, "create log file error");
            return;
        }
        // Returns only the files that went into the archive. Later reporting and deletion cover
        // just those, and the rest wait for another run.
        List<File> packagedFileList = zipFiles(zipSrcFilePath, fileList, onlyUploadLimitedFile);

        // check file size before upload
        File zipTargetFile = new File(zipSrcFilePath);
        // An archive that is too big or empty is removed together with the files it packed, so
        // those files are not tried again.
        if (!isFileSizeValid(zipTargetFile)) {
            FileUtils.deleteFile(zipSrcFilePath);
            deleteFiles(packagedFileList);
            return;
        }

        // upload Zip file
        boolean isUploadSuccess = uploadZipFile(zipSrcFilePath, zipFileName);

        // if upload success, then report trace info.
        if (isUploadSuccess) {
            // Reporting runs before deleteFiles because both the event text and the trace info
            // read the log files' contents.
            reportCrashFiles(zipSrcFilePath, packagedFileList, zipFileName, zipTargetFile.length());
            packagedFileList.stream()
                    .filter(file -> isUiCrashFile(file))
                    .forEach(file -> reportTraceInfo(file));
            deleteFiles(packagedFileList);
        }

        // delete zip file
        FileUtils.deleteFile(zipSrcFilePath);
        Logger.infoLog(TAG, "uploadCrashFile Finish. Result : " + isUploadSuccess);
    }

    private boolean uploadZipFile(String fileSrcPath, String zipFileName) {
        // The target URL is the base URL from ServiceLocationManager followed by UPLOAD_PATH.
        String clientUrl = ServiceLocationManager.getInstance().getBrowserBaseUrl() + UPLOAD_PATH;
        Logger.debugLog(TAG, "Now upload file begin: " + fileSrcPath);
        // The archive's SHA-256 is sent as a header, alongside the crash scenario and the client
        // head serialized to JSON.
        String sha256Str = FileUtils.getFileSHA256(fileSrcPath);
        String clientToken = GsonUtils.instance().toJson(BasicConfigServer.createClientHead());
        Map<String, String> headerList = new HashMap<>();
        headerList.put(HEADER_SHA256, sha256Str);
        headerList.put(HEADER_SCENARIO, SCENARIO_CRASH);
        headerList.put(HEADER_CLIENT, clientToken);
        return ConfigServerClient.getInstance().uploadFile(
                AppContextHolder.getAppContext(), clientUrl, headerList, fileSrcPath, zipFileName);
    }

    private void reportTraceInfo(@NonNull File file) {
        String content = readFileContent(file);
        if (content == null) {
            return;
        }
        // Audit-logs, in abbreviated form, everything from the first quoted traceInfo key to the
        // end of the file. Files without the key log nothing.
        String key = "\"traceInfo\"";
        int start = content.indexOf(key);
        if (start != -1) {
            AuditLogger.log("exception", "upload", "", "fail",
                    "crashInfo: " + ExceptionReportInfo.abbreviateStack(content.substring(start)));
        }
    }

    @Nullable
    private String readFileContent(@NonNull File file) {
        try {
            return FileUtils.readFromFile(file.getCanonicalPath());
        } catch (IOException e) {
            Logger.warnLog(TAG, "Read crash log failed.");
        }
        // Returns null only when the canonical path or the read throws IOException.
        return null;
    }

    private void reportCrashFiles(String targetFileName, @NonNull List<File> fileList, String backendName, long size) {
        String fileListStr = StringUtils.join(",", FuncUtil.map(fileList, File::getName));
        String stack = readUiCrashLogs(fileList);
        // The scenario code comes from the comma-joined file names, not from the file contents.
        String scenario = resolveUploadType(fileListStr);
        EventReporter.getInstance().reportEvent(9999,
                new ErrorReport(targetFileName, scenario,
                        String.format(Locale.ENGLISH,
                                "fileName: %s, fileSize: %s fileList: %s stack: %s", backendName, size, fileListStr, stack)));
    }

    /**
     * Checks the names in a fixed order and returns the first match. A list holding both
     * chromium-browser and chromium-renderer files gets the browser code, and a list with no match
     * gets the last, default code.
     */
    private String resolveUploadType(String fileListName) {
        String scenario;
        if (StringUtils.containIgnoreCase(fileListName, "chromium-browser")) {
            scenario = "101_005000";
        } else if (StringUtils.containIgnoreCase(fileListName, "chromium-renderer")) {
            scenario = "101_005007";
        } else if (StringUtils.containIgnoreCase(fileListName, "crash_browser_UI_")) {
            scenario = "101_005001";
        } else if (StringUtils.containIgnoreCase(fileListName, "chromium-dumpwithoutcrash")) {
            scenario = "101_005008";
        } else {
            scenario = "101_005100";
        }
        return scenario;
    }

    @NonNull
    private String readUiCrashLogs(@NonNull List<File> fileList) {
        StringBuffer sb = new StringBuffer();
        for (File file : fileList) {
            if (file == null) {
                continue;
            }
            if (file.getName().startsWith(FILE_NAME_PREFIX + "UI_")) {
                sb.append(readFileContent(file));
            }
            if (sb.length() > MAX_STACK_LENGTH) {
                return sb.toString().substring(0, MAX_STACK_LENGTH);
            }
        }
        return sb.toString();
    }

    /**
     * Builds a name like crash_browser_<uuid>_<yyyyMMddHHmmss>.zip. The random UUID keeps names
     * unique within the same second, and the .zip suffix lets collectLogFiles delete leftover
     * archives.
     */
    private String createZipFileName() {
        StringBuffer targetName = new StringBuffer();
        targetName.append(FILE_NAME_PREFIX)
                .append(UUID.randomUUID().toString())
                .append(FILE_NAME_SEPARATOR)
                .append(CrashExceptionUtil.getTimestamp())
                .append(ZIP_SUFFIX);
        return targetName.toString();
    }

    private boolean isFileSizeValid(@NonNull File zipTargetFile) {
        long fileSize = zipTargetFile.length();
        Logger.infoLog(TAG, "Crash log file size: " + fileSize);
        if (fileSize > MAX_FILE_SIZE) {
            Logger.warnLog(TAG, "Max file size exceed");
            return false;
        }
        // An archive that is empty or could not be read has length 0 and is treated as invalid.
        if (fileSize <= 0) {
            Logger.warnLog(TAG, "File size is zero");
            return false;
        }
        return true;
    }

    private boolean isFileCountValid(List<File> fileList) {
        if (ArrayUtils.isEmpty(fileList)) {
            Logger.infoLog(TAG, "uiFileList is empty");
            return false;
        }

        int size = fileList.size();
        // For example, 1,024 files pass and 1,025 files fail.
        if (size > MAX_FILE_COUNT) {
            Logger.warnLog(TAG, "Max file num exceed: " + size);
            return false;
        }
        return true;
    }

    /**
     * Uses the same prefix test as readUiCrashLogs, so the same files feed both the event report
     * and the trace audit.
     */
    private static boolean isUiCrashFile(File file) {
        return file.getName().startsWith(FILE_NAME_PREFIX + "UI_");
    }

    private void deleteFiles(List<File> uiFileList) {
        if (ArrayUtils.isEmpty(uiFileList)) {
            Logger.infoLog(TAG, "uiFileList is empty, no files to delete");
            return;
        }

        for (int i = 0; i < uiFileList.size(); i++) {
            FileUtils.deleteFile(uiFileList.get(i));
        }
    }

    private List<File> collectLogFiles(String baseDir) {
        List<File> fileList = new ArrayList<>();
        if (TextUtils.isEmpty(baseDir)) {
            return fileList;
        }

        // check crash dir exists
        File logDir = new File(baseDir);
        if (!logDir.exists()) {
            return fileList;
        }

        // collect log files
        File[] traversal = logDir.listFiles();
        if (traversal != null && traversal.length > 0) {
            for (File file : traversal) {
                // Files ending in .zip are deleted instead of collected. Directories are skipped
                // by the isFile check.
                if (file.getName().endsWith(ZIP_SUFFIX)) {
                    // delete zip file if exists
                    FileUtils.deleteFile(file);
                    Logger.warnLog(TAG, "exclude zip file: " + file.getName());
                } else if (file.isFile()) {
                    fileList.add(file);
                }
            }
        }

        return fileList;
    }

    @NonNull
    List<File> zipFiles(@NonNull String zipTargetFilePath, @NonNull List<File> fileList, boolean onlyUploadLimitedFile) {
        long count = 0;
        int index = 0;
        try {
            for (File file : fileList) {
                count += ZipUtils.zipFile(file.getCanonicalPath(), zipTargetFilePath);
                index++;
                if (onlyUploadLimitedFile && count >= 1000000) {
                    break;
                }
            }
        } catch (IOException e) {
            // If getCanonicalPath throws, index stays at the failing file, so that file and every
            // file after it are left out of the returned list.
            Logger.errorLog(TAG, "getCanonicalPath failed");
        }
        // For an ArrayList, subList is a view backed by fileList, holding the first index files.
        return fileList.subList(0, index);
    }
}
