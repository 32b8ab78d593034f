/*
 * Helpers for offline page files: naming, the app-private archive directory, copying a file into a
 * stream, and turning a stored download item into a URI that can open the saved page. Temporary
 * archives live under <filesDir>/archive and are named from a SHA-256 of the URL. User-visible
 * names come from generateFileName and can be made unique with generateUniqueFileName.
 * getOfflinePageProviderUrl chooses the URI source from the item's storage type and whether legacy
 * storage mode is on.
 */
package com.huawei.browser.offlinepages;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.utils.DownloadConstants;
import com.huawei.browser.download.utils.DownloadFileUtils;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.DownloadViewModel;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class OfflinePageUtils {
    private static final String TAG = "OfflinePageUtils";
    private static final String ARCHIVE_DIR = "archive";
    private static final String MHT_SUFFIX = ".mht";
    /**
     * Characters kept from the cleaned title before ".mht" is added, so a generated name is at
     * most 124 characters.
     */
    private static final int MAX_FILE_NAME_LENGTH = 120;
    /**
     * Bound on the loop in generateUniqueFileName.
     */
    public static final int MAX_SAME_NAME_COUNT = 100000;

    /**
     * Tries oldName, then appendPositionSuffix(1, oldName), (2, oldName) and so on. A candidate is
     * taken when it exists neither in the default download directory nor per FileUtils.fileExists.
     * Each suffix is applied to oldName, not to the previous candidate, so suffixes never stack.
     * Tracing the counter, oldName plus suffixes 1 to 99998 are checked before null is returned.
     */
    @Nullable
    public static String generateUniqueFileName(@NonNull String oldName) {
        String newName = oldName;
        int existFileCount = 1;
        while (existFileCount < MAX_SAME_NAME_COUNT) {
            File file = new File(DownloadConstants.DEFAULT_DOWNLOAD_PATH, newName);
            boolean fileExists = file.exists() || FileUtils.fileExists(newName);
            if (!fileExists) {
                return newName;
            }
            newName = DownloadFileUtils.appendPositionSuffix(existFileCount, oldName);
            existFileCount++;
        }
        Logger.warn(TAG, "checkOfflineFileName: too many same files");
        return null;
    }

    /**
     * Create the archive dir if not exists
     *
     * @return true if success, otherwise return false
     */
    public static boolean createArchiveDir() {
        File file = new File(getArchiveDir());
        if (file.exists()) {
            if (file.isDirectory()) {
                return true;
            }

            Logger.warn(TAG, "Delete the archive file");
            // A plain file occupying the directory's path is removed first, because mkdirs cannot
            // create a directory over it.
            if (!file.delete()) {
                Logger.warn(TAG, "Can not delete the archive file");
                return false;
            }
        }

        boolean success = file.mkdirs();
        Logger.info(TAG, "Create the offline dir: " + success);
        return success;
    }

    /**
     * Returns the byte count reported by StreamUtils.write, or -1 on any IOException, including a
     * missing source file. Both streams are closed in every case, so the caller must not use os
     * afterwards.
     */
    public static long copyFileToStream(String filePath, OutputStream os) {
        Logger.debug(TAG, "copyFileToStream: " + filePath);
        long fileSize = -1;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            fileSize = StreamUtils.write(fis, os);
        } catch (IOException e) {
            Logger.error(TAG, "copyFileToStream IOException: " + e.getMessage());
        } finally {
            CloseUtils.close(fis);
            CloseUtils.close(os);
        }
        return fileSize;
    }

    public static void deleteOfflineFile(@NonNull String tempFileName) {
        String tempFilePath = getArchiveDir() + File.separator + tempFileName;
        Logger.debug(TAG, "deleteOfflineFile: " + tempFilePath);
        FileUtils.deleteSingleFile(tempFilePath);
    }

    private static String getPathFromUrl(@NonNull String url) {
        try {
            URL urlObject = new URL(url);
            return urlObject.getPath();
        } catch (MalformedURLException ex) {
            return url;
        }
    }

    /**
     * Cuts at the last dot only when it is past index 0, so "/docs/report.pdf" becomes
     * "/docs/report" while ".hidden" stays whole. Null or empty input is returned as is.
     */
    private static String stripExtension(String fileName) {
        if (!StringUtils.isEmpty(fileName)) {
            int pos = fileName.lastIndexOf(".");
            if (pos > 0) {
                return fileName.substring(0, pos);
            }
        }

        return fileName;
    }

    @Nullable
    private static Uri getFileProviderUri(@NonNull String filePath) {
        File file = new File(filePath);
        Uri uri;
        // Disk reads are permitted only for the URI generation inside this try-with-resources
        // block. An IllegalArgumentException from the provider yields null.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            uri = OfflineFileProvider.generateUri(AppContextHolder.getAppContext(), file);
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "getFileProviderUri: IllegalArgumentException");
            return null;
        }

        return uri;
    }

    public static String generateFileName(String title) {
        if (StringUtils.isEmpty(title)) {
            return StringUtils.generateUUID() + MHT_SUFFIX;
        }

        if (UrlUtils.isUrlType(title)) {
            String path = getPathFromUrl(title);
            if (StringUtils.isEmpty(path)) {
                return StringUtils.generateUUID() + MHT_SUFFIX;
            }

            title = stripExtension(path);
        }

        String validFileName = title.replace('"', '_').replace('\'', '_')
                .replace('/', '_').replace('\\', '_').replace('?', '_').trim();
        if (validFileName.length() > MAX_FILE_NAME_LENGTH) {
            validFileName = validFileName.substring(0, MAX_FILE_NAME_LENGTH);
        }
        return new File(validFileName).getName() + MHT_SUFFIX;
    }

    /**
     * Get provider url of offline page by DownloadItem
     *
     * @param downloadItem DownloadItem for downloading offline page
     * @return provider url
     */
    @Nullable
    public static String getOfflinePageProviderUrl(@NonNull DownloadItem downloadItem) {
        // For type 0 on non-legacy storage, the document provider URI is queried. On legacy
        // storage, a FileProvider URI is built from the file path, and if that is null control
        // falls through to the final warning and returns null. Types 1 and 2 return the stored
        // content URI as is; any other type returns null.
        if (downloadItem.getStorageType() == 0) {
            if (!DownloadUtils.isLegacyStorageMode()) {
                Logger.debug(TAG, "getOfflinePageProviderUrl: isExternalStorageLegacy false");
                String documentProviderUri = DownloadViewModel.queryDocumentProviderUri(downloadItem);
                if (StringUtils.isEmpty(documentProviderUri)) {
                    Logger.warn(TAG, "getOfflinePageProviderUrl: get DocumentProviderUri failed");
                    return null;
                }
                return documentProviderUri;
            } else {
                Uri fileProviderUri = getFileProviderUri(BrowserTextUtils.nullToEmpty(downloadItem.getFilePath()));
                if (fileProviderUri != null) {
                    return fileProviderUri.toString();
                }
            }

        } else if (downloadItem.getStorageType() == 1 || downloadItem.getStorageType() == 2) {
            return downloadItem.getContentUri();
        }
        Logger.warn(TAG, "getOfflinePageProviderUrl: unknown storage type " + downloadItem.getStorageType());
        return null;
    }

    @Deprecated
    @Nullable
    public static String getFileProviderUrl(@NonNull String filePath) {
        Uri uri = getFileProviderUri(filePath);
        return uri != null ? uri.toString() : null;
    }

    @Deprecated
    public static String getFileUrl(@NonNull String fileName) {
        return "file://" + getArchiveDir() + File.separator + fileName;
    }

    /**
     * Temporary archives live at <filesDir>/archive. getArchiveFilePath, deleteOfflineFile and
     * getFileUrl all build their paths from this.
     */
    public static String getArchiveDir() {
        return AppContextHolder.getFilesDirPath() + File.separator + ARCHIVE_DIR;
    }

    public static String getArchiveFilePath(@NonNull String fileName) {
        return getArchiveDir() + File.separator + fileName;
    }

    @Nullable
    public static OutputStream getOutputStream(Uri uriFile) {
        Logger.debug(TAG, "getOutputStream");
        ContentResolver resolver = AppContextHolder.getAppContext().getContentResolver();
        if (resolver == null) {
            Logger.warn(TAG, "getOutputStream: resolver is null");
            return null;
        }
        OutputStream os;
        try {
            // Mode "wt" opens the URI for writing and truncates existing content. The caller owns
            // the returned stream, and copyFileToStream closes it.
            os = resolver.openOutputStream(uriFile, "wt");
        } catch (FileNotFoundException e) {
            Logger.error(TAG, "getOutputStream: FileNotFoundException");
            return null;
        }
        return os;
    }

    /**
     * The same URL always maps to the same name, so repeated saves of one page write to the same
     * temporary file.
     */
    public static String getUrlFileName(@NonNull String url) {
        return StringUtils.getSHA256String(url) + MHT_SUFFIX;
    }
}
