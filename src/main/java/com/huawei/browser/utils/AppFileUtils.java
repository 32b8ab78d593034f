/*
 * Static helpers for file work on plain paths and on content Uris. Path-based calls use
 * java.io.File directly, while the Uri-based calls (copy into a Uri, create an empty file, delete,
 * existence and content checks) go through the ContentResolver of the context from
 * AppContextHolder. The only shared state is the cached canonical data directory path, which is
 * filled under a lock. Batch and recursive deletion check that they run on a background thread.
 * removeAppDir inherits that rule through deleteRecursively, so callers must invoke all three off
 * the main thread.
 */
package com.huawei.browser.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.browser.log.Logger;
import com.huawei.feedskit.download.utils.ContentUriUtils;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

public class AppFileUtils {
    private static final String TAG = "FileUtils";

    // 获取DataDir路径时加锁的对象
    private static final Object dataDirLock = new Object();

    // DataDir 地址
    @Nullable private static String dataDirPath;

    /**
     * Appended to a file name to find its companion file, e.g. "cache.db" pairs with
     * "cache.db.old". It is read only by removeFileFromAppDirWithOld, and only when it is asked to
     * delete the companion.
     */
    private static final String OLD_FILE_SUFFIX = ".old";

    /**
     * 批量删除文件
     *
     * @param files 需要删除的文件列表
     */
    public static void deleteFiles(final List<File> files) {
        // Checks that the caller is on a background thread; deleteRecursively repeats the same
        // check for every file it visits.
        ThreadUtils.assertOnBackgroundThread();
        for (File file : files) {
            // Entries that no longer exist are skipped, so they are not logged as failed
            // deletions.
            if (file.exists()) {
                deleteRecursively(file);
            }
        }
    }

    /**
     * 复制文件到Uri
     *
     * @param srcFilePath     srcFilePath 源临时文件地址
     * @param destFileUrlPath destFileUrlPath
     * @return boolean
     */
    public static boolean copyFileToUri(@Nullable String srcFilePath,
            @Nullable String destFileUrlPath) {
        // The context, both paths and the resolver are checked in turn. A missing one returns
        // false before any descriptor or stream is opened.
        Context cxt = AppContextHolder.getAppContext();
        if (cxt == null) {
            Logger.warnLog(TAG, "copy fail, context is null.");
            return false;
        }
        if (srcFilePath == null || destFileUrlPath == null) {
            Logger.errorLog(TAG, "copy fail, src/dest file path");
            return false;
        }
        ContentResolver contentResolver = cxt.getContentResolver();
        if (contentResolver == null) {
            Logger.warnLog(TAG, "copy fail, resolver is null.");
            return false;
        }
        ParcelFileDescriptor parcelFileDescriptor = null;
        InputStream inStream = null;
        OutputStream outStream = null;
        try {
            try {
                // Mode "w" opens the destination for writing. A Uri the provider cannot open, and
                // any other exception such as a SecurityException, ends the copy with false.
                parcelFileDescriptor = contentResolver.openFileDescriptor(
                        Uri.parse(destFileUrlPath), "w");
            } catch (FileNotFoundException fe) {
                Logger.warnLog(TAG, "copyFromTemporyToUri: dest file not exist.");
                return false;
            } catch (Exception e) {
                Logger.warnLog(TAG, "copyFromTemporyToUri: exception.");
                return false;
            }
            if (parcelFileDescriptor == null) {
                Logger.warnLog(TAG, "copy fail, parcelFileDescriptor is null.");
                return false;
            }
            try {
                // The source is a plain filesystem path opened after the destination. When it is
                // missing, the already opened descriptor is still released by the finally block.
                inStream = new BufferedInputStream(new FileInputStream(srcFilePath));
            } catch (FileNotFoundException e) {
                Logger.warnLog(TAG, "copyFromTemporyToUri: src file not exist.");
                return false;
            }

            try {
                outStream = new BufferedOutputStream(
                        new FileOutputStream(parcelFileDescriptor.getFileDescriptor()));
                // Copies in 8 KB chunks. Each write uses the count just read, so a short last
                // chunk is written without stale buffer bytes; e.g. an 8292-byte file gives writes
                // of 8192 and then 100.
                byte[] buffer = new byte[8192];
                int byteNum = 0;
                while ((byteNum = inStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, byteNum);
                }
                // Flush pushes the buffered tail to the descriptor before the streams close. On a
                // write failure the method returns false, and the destination may already hold
                // part of the data.
                outStream.flush();
            } catch (IOException e) {
                Logger.warnLog(TAG, "copyFromTemporyToUri: write src file exception.");
                return false;
            }
            return true;
        } finally {
            // Closed in reverse order of opening, so the output stream goes before the descriptor
            // it wraps; any of them may still be null when an earlier step returned.
            CloseUtils.close(outStream);
            CloseUtils.close(inStream);
            CloseUtils.close(parcelFileDescriptor);
        }
    }

    /**
     * 在Download目录下创建目录
     *
     * @param volumeName 外部存储卷
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void createDownloadDirectory(String volumeName) {
        // A volume name of "primary" is rewritten to MediaStore's "external_primary". Every name
        // is then lower-cased with Locale.US, so the result does not depend on the device locale.
        if ("primary".equals(volumeName)) {
            volumeName = "external_primary";
        }
        volumeName = volumeName.toLowerCase(Locale.US);
        ContentResolver resolver = AppContextHolder.getAppContext().getContentResolver();
        if (resolver == null) {
            Logger.errorLog(TAG, "createDownloadDirectory failed, resolver is null");
            return;
        }
        try {
            ContentValues values = new ContentValues();
            // Inserts a Downloads row with only RELATIVE_PATH set, under the Download directory of
            // the chosen volume. The returned Uri is discarded and exceptions are only logged, so
            // the caller gets no success signal.
            values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            Uri uri = MediaStore.Downloads.getContentUri(volumeName);
            resolver.insert(uri, values);
        } catch (Exception e) {
            Logger.errorLog(TAG, "createDownloadDirectory exception: " + e.getMessage());
        }
    }

    /**
     * 创建空文件
     *
     * @param uri 需要创建空文件的Uri
     * @return 创建空文件是否成功
     */
    public static boolean createEmptyFile(Uri uri) {
        if (uri == null) {
            Logger.errorLog(TAG, "createEmptyFile error, uri is null");
            return false;
        }
        Context context = AppContextHolder.getAppContext();
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            Logger.errorLog(TAG, "createEmptyFile failed, resolver is null");
            return false;
        }
        try {
            Logger.debugLog(TAG, "createEmptyFile, uri: " + uri.toString());
            // Opening an output stream on the Uri and closing it at once writes no bytes. Only
            // FileNotFoundException is turned into false here.
            CloseUtils.close(resolver.openOutputStream(uri));
        } catch (FileNotFoundException e) {
            Logger.errorLog(TAG, "createEmptyFile failed");
            return false;
        }
        return true;
    }

    /**
     * 通过Uri删除文件
     *
     * @param uri 需要删除的文件Uri
     * @return int 删除的文件数量
     */
    public static int deleteFileByUri(Uri uri) {
        // Returns the row count from ContentResolver.delete, e.g. 1 when one entry went away and 0
        // when nothing matched. -1 means a missing resolver or a thrown exception, so callers must
        // tell -1 apart from 0.
        Context context = AppContextHolder.getAppContext();
        ContentResolver resolver = context.getContentResolver();
        if (resolver != null) {
            int deleteCount = -1;
            Logger.debugLog(TAG, "deleteFile, uri: " + uri.toString());
            try {
                // No selection is passed, so the Uri alone decides which rows are deleted.
                deleteCount = resolver.delete(uri, null, null);
            } catch (Exception e){
                Logger.errorLog(TAG, "deleteFile by uri failed: " + e.getClass().getSimpleName());
            }
            return deleteCount;
        }
        return -1;
    }

    /**
     * 通过Uri删除文件
     *
     * @param uri 需要删除的文件Uri
     * @return boolean 删除文件是否成功
     */
    public static boolean deleteFileByDocumentUri(Uri uri) {
        Context context = AppContextHolder.getAppContext();
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            Logger.errorLog(TAG, "deleteFileByDocumentUri failed, resolver is null");
            return false;
        }
        Logger.infoLog(TAG, "deleteFileByDocumentUri");
        try {
            // Works on documents through DocumentsContract rather than ContentResolver.delete as
            // deleteFileByUri does. A missing document is reported as false.
            return DocumentsContract.deleteDocument(resolver, uri);
        } catch (FileNotFoundException e) {
            Logger.errorLog(TAG, "deleteFileByDocumentUri, FileNotFoundException");
        }
        return false;
    }

    /**
     * 删除文件
     *
     * @param filePath 文件路径
     */
    public static void deleteFile(@Nullable final String filePath) {
        // isRegularFile rejects directories as well as missing paths, so this never deletes a
        // directory; deleteRecursively is the call for that.
        if (filePath == null || !isRegularFile(filePath)) {
            Logger.infoLog(TAG, "file not exist.");
            return;
        }
        File deleteFile = new File(filePath);
        if (!deleteFile.delete()) {
            Logger.warnLog(TAG, "delete file failed.");
        }
    }

    /**
     * 复制asset下的文件到目标文件中
     *
     * @param context   Context上下文
     * @param assetName asset名称
     * @param outFile   输出目标文件
     * @return true，流拷贝成功
     */
    public static boolean copyAssetToFile(@NonNull final Context context,
            @NonNull final String assetName, @NonNull final File outFile) {
        // Both streams are closed by try-with-resources before the result is returned, and closing
        // flushes the buffered output. FileOutputStream creates or overwrites outFile, so a
        // failure can leave it empty or partly written.
        try (InputStream inputStream = context.getAssets().open(assetName);
                OutputStream outputStream =
                        new BufferedOutputStream(new FileOutputStream(outFile))) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            Logger.errorLog(TAG, "IOException");
            return false;
        }
    }

    /**
     * 判断文件是否存在
     *
     * @param url    文件的URL
     * @return 文件是否存在
     */
    public static boolean isFileExists(@Nullable Uri url) {
        // Existence is tested by opening a read descriptor and closing it at once. Any failure,
        // including denied access, counts as not existing.
        if (url == null) {
            return false;
        }
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        try (ParcelFileDescriptor parcelFileDescriptor =
                resolver.openFileDescriptor(url, "r")) {
            return true;
        } catch (FileNotFoundException e) {
            Logger.warnLog(TAG, "file not found");
            return false;
        } catch (SecurityException e) {
            Logger.warnLog(TAG, "has no access");
            return false;
        } catch (IOException e) {
            Logger.warnLog(TAG, "check file exists io exception");
            return false;
        } catch (Exception e) {
            Logger.warnLog(TAG, "judge file exists exception");
            return false;
        }
    }

    /**
     * Uri 是否有内容
     *
     * @param url 文件的URL
     * @return 是否查询到内容
     */
    public static boolean hasContentAtUri(@Nullable Uri url) {
        if (url == null) {
            return false;
        }
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        // A query with no projection or selection. True needs at least one row, so a null cursor
        // and an empty result both give false.
        try (Cursor cursor = resolver.query(url, null, null, null, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
            return false;
        } catch (SecurityException e) {
            Logger.warnLog(TAG, "has no access");
            return false;
        } catch (Exception e) {
            Logger.warnLog(TAG, "judge file exists exception " + e.getMessage());
            return false;
        }
    }

    /**
     * True only for an existing path that is not a directory; null gives false. deleteFile and
     * getFileLength rely on it to skip directories.
     */
    public static boolean isRegularFile(@Nullable final String filePath) {
        if (filePath != null) {
            File file = new File(filePath);
            return file.exists() && file.isFile();
        }
        return false;
    }

    /**
     * 获取应用DataDir路径，结果会被缓存
     *
     * @return 成功返回当前应用DataDir的规范路径，失败返回null
     */
    @Nullable
    public static String getDataDirPath() {
        // Fast path without the lock once a non-empty path is cached; a null or empty cache falls
        // through to compute it.
        if (!StringUtils.isEmpty(dataDirPath)) {
            return dataDirPath;
        }

        // Inside the lock the path is resolved again. Only a successful canonical path is cached,
        // so a null directory or an IOException leaves later calls free to retry.
        synchronized (dataDirLock) {
            Context appContext = AppContextHolder.getAppContext();
            File dataDir = appContext.getDataDir();
            if (dataDir == null) {
                return null;
            }
            try {
                dataDirPath = dataDir.getCanonicalPath();
                return dataDirPath;
            } catch (IOException e) {
                Logger.warnLog(TAG, "getCanonicalPath failed.");
                return null;
            }
        }
    }

    /**
     * 从文件路径提取文件名
     *
     * @param filePath 文件路径
     * @return 文件名
     */
    @Nullable
    public static String getFileName(final String filePath) {
        // Returns the last path segment, e.g. "/a/b/c.txt" gives "c.txt"; null or empty input
        // gives null.
        if (StringUtils.isNotEmpty(filePath)) {
            File file = new File(filePath);
            return file.getName();
        }
        return null;
    }

    /**
     * 计算文件的 SHA-256 哈希值
     *
     * @param imageUri 文件Uri
     * @return 文件的 SHA-256 哈希值
     */
    @Nullable
    public static String getFileSha256ByUri(@Nullable Uri imageUri) {
        // Passes the app context to the shared helper, which needs it to read from a Uri.
        // checkFileHash compares against this result.
        Context context = AppContextHolder.getAppContext();
        return FileUtils.getFileSHA256(context, imageUri);
    }

    /**
     * 计算文件的 SHA-256 哈希值
     *
     * @param file File对象
     * @return 文件的 SHA-256 哈希值
     */
    public static String getFileSha256(File file) {
        return FileUtils.getFileSHA256(file);
    }

    /**
     * 通过文件路径计算文件的 SHA-256 哈希值
     *
     * @param imagePath 文件路径
     * @return 文件的 SHA-256 哈希值
     */
    public static String getFileSha256ByPath(String imagePath) {
        return FileUtils.getFileSHA256(imagePath);
    }

    /**
     * 获取文件长度
     *
     * @param filePath 文件路径
     * @return 文件长度
     */
    public static long getFileLength(final String filePath) {
        // Gives 0 both for a missing path and for a directory, so 0 cannot tell an empty file from
        // an absent one.
        if (isRegularFile(filePath)) {
            return new File(filePath).length();
        }
        return 0L;
    }

    /**
     * 获取应用私有目录的路径
     *
     * @param fileDir 文件目录
     * @return String
     */
    @NonNull
    public static String getAppDirPath(@NonNull String fileDir) {
        // Context.getDir creates the private directory when it is absent, so asking for the path
        // also creates the folder.
        return AppContextHolder.getAppContext()
                .getDir(fileDir, Context.MODE_PRIVATE)
                .getPath();
    }

    /**
     * 根据 File 对象 获取 Content Uri
     *
     * @param file File对象
     * @return 路径地址的 Content Uri
     */
    @Nullable
    public static Uri getContentUri(File file) {
        Uri contentUri = null;
        try {
            // An IllegalArgumentException from the helper is logged and becomes a null result;
            // other exceptions propagate to the caller.
            contentUri = ContentUriUtils.getContentUriFromFile(file);
        } catch (IllegalArgumentException e) {
            Logger.errorLog(TAG, "Could not create content uri: " + e);
        }
        return contentUri;
    }

    public static Boolean isApkFile(@Nullable String filePath) {
        String ext = StringUtils.extractFileExt(filePath);
        if (TextUtils.isEmpty(ext)) {
            return false;
        }
        // The extension is upper-cased with Locale.US, so the match ignores letter case and does
        // not depend on the device locale.
        return TextUtils.equals("APK", ext.toUpperCase(Locale.US));
    }

    /**
     * 递归删除指定文件或目录
     *
     * @param file 需要删除的文件或目录
     */
    public static void deleteRecursively(File file) {
        ThreadUtils.assertOnBackgroundThread();
        // Depth-first: children go before their directory, because File.delete fails on a
        // non-empty directory. When listFiles returns null, only the directory itself is tried.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        // A failed delete, such as a directory whose children could not all be removed, is only
        // logged, and the caller gets no result.
        if (!file.delete()) {
            Logger.errorLog(TAG, "Failed to delete file");
        }
    }

    /**
     * 删除指定目录
     *
     * @param appDirName 文件目录名称
     */
    public static void removeAppDir(String appDirName) {
        if (appDirName.isEmpty()) {
            Logger.errorLog(TAG, "remove directory failed, directory name is empty");
            return;
        }
        Context appContext = AppContextHolder.getAppContext();
        // getDir creates the directory when absent, so removing a missing app directory first
        // creates it and then deletes it.
        String path = appContext.getDir(appDirName, Context.MODE_PRIVATE).getPath();
        if (StringUtils.isEmpty(path)) {
            Logger.errorLog(TAG, "remove file from disk failed, get path " + appDirName + "failed");
            return;
        }
        AppFileUtils.deleteRecursively(new File(path));
    }

    /**
     * 删除指定目录下指定文件
     *
     * @param appDirName 文件目录名称
     * @param fileName 文件名称
     */
    public static void removeFileFromAppDir(String appDirName, String fileName) {
        // Same as the three-argument form, but any ".old" companion stays in place.
        removeFileFromAppDirWithOld(appDirName, fileName, false);
    }

    /**
     * 删除指定目录下指定文件
     *
     * @param appDirName 文件目录名称
     * @param fileName 文件名称
     * @param needDeleteOldFile 是否删除旧格式文件
     */
    public static void removeFileFromAppDirWithOld(String appDirName, String fileName,
            boolean needDeleteOldFile) {
        Logger.infoLog(TAG, "enter removeFileFromAppDir dir:" + appDirName + " ,fileName:" + fileName
                + " ,needDeleteOldFile:" + needDeleteOldFile);
        // Both names must be non-null; empty ones are logged and the call does nothing.
        if (appDirName.isEmpty()) {
            Logger.errorLog(TAG, "remove file from disk failed, directory name is empty");
            return;
        }
        if (fileName.isEmpty()) {
            Logger.errorLog(TAG, "remove file from disk failed, file name is empty");
            return;
        }
        // getDir creates the directory if needed. The file name is then joined with
        // File.separator, e.g. ".../app_cache" and "a.json" give ".../app_cache/a.json".
        String path =
                AppContextHolder.getAppContext().getDir(appDirName, Context.MODE_PRIVATE).getPath();
        if (path == null || path.isEmpty()) {
            Logger.errorLog(TAG, "remove file from disk failed, get path " + appDirName + "failed");
            return;
        }
        // The target file and, when needDeleteOldFile is set, its ".old" companion are deleted
        // independently. A failure on one is logged and does not stop the other.
        File file = new File(path + File.separator + fileName);
        File oldFile = new File(path + File.separator + fileName + OLD_FILE_SUFFIX);
        if (file.exists() && !file.delete()) {
            Logger.errorLog(TAG, "delete " + path + "'s file failed");
        }
        if (needDeleteOldFile && oldFile.exists() && !oldFile.delete()) {
            Logger.errorLog(TAG, "delete oldFile " + path + "'s file failed");
        }
    }

    /**
     * 校验文件Hash值
     *
     * @param fileUri 文件Uri
     * @param fileHash 期望的Hash值
     * @return Hash值是否一致
     */
    public static boolean checkFileHash(@Nullable Uri fileUri, String fileHash) {
        // An empty expected hash always fails, so a missing hash never counts as a match.
        if (TextUtils.isEmpty(fileHash)) {
            return false;
        }
        String fileHashAfterCompute = getFileSha256ByUri(fileUri);
        // String.equals is case-sensitive, so fileHash must use the same letter case as the
        // helper's output. A null computed hash gives false.
        return fileHash.equals(fileHashAfterCompute);
    }
}
