/*
 * Bridges saved offline pages into the download list. copyFile moves a page's temporary file into
 * shared storage, using a content Uri from DownloadFactory on Q and later and a plain file path
 * before Q, and fills in the OfflineFileObject's storage fields. saveRecord reads those fields
 * back into a download record, so it should follow a successful copy. deleteRecord and hasRecord
 * match download records by exact URL with the multipart/related type.
 */
package com.huawei.browser.offlinepages;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.utils.DownloadConstants;
import com.huawei.browser.download.utils.DownloadFactory;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.database.entities.DownloadInfo;
import com.huawei.hicloud.download.database.migrate.DownloadMigrationData;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

/**
 * 离线文件在download中的记录代理.
 */
public class DownloadAgent {

    private static final String TAG = "DownLoadAgent";

    /**
     * 检查离线文件的mimeType.
     *
     * @param uriStr uriStr
     * @return update flag
     */
    public static int checkMimeType(@Nullable String uriStr) {
        // Below Q, and for a null or empty URI, the method returns 0 without touching anything.
        // Otherwise the flag comes straight from DownloadFactory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Logger.i(TAG, "checkOfflineFileMimeType: no need under Q");
            return 0;
        }

        if (StringUtils.isEmpty(uriStr)) {
            Logger.w(TAG, "checkOfflineFileMimeType: uri is null or empty");
            return 0;
        }

        final int updateFlag = DownloadFactory.updateOfflineFileMimeType(uriStr);
        Logger.i(TAG, "checkOfflineFileMimeType: return " + updateFlag);
        return updateFlag;
    }

    /**
     * 拷贝tempFile，并修改offlineFileObject的存储信息。
     *
     * @param offlineFileObject offlineFileObject
     * @return copy result
     */
    public static boolean copyFile(OfflineFileObject offlineFileObject) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? copyFileMediaProviderMode(offlineFileObject)
                : copyFileLegacyMode(offlineFileObject);
    }

    /**
     * Takes a title-based name made unique by OfflinePageUtils and copies the temp file into the
     * default download directory. The object is marked as storage type 0 with a real file path.
     */
    private static boolean copyFileLegacyMode(OfflineFileObject offlineFileObject) {
        Logger.i(TAG, "copyFileLegacyMode");

        String fileName = OfflinePageUtils.generateFileName(offlineFileObject.getTitle());
        String uniqueFileName = OfflinePageUtils.generateUniqueFileName(fileName);
        if (StringUtils.isEmpty(uniqueFileName)) {
            Logger.e(TAG, "copyFileLegacyMode: failed for generate file");
            return false;
        }

        // copy temp file to download dir
        File targetDir = new File(DownloadConstants.DEFAULT_DOWNLOAD_PATH);
        if (!targetDir.exists()) {
            Logger.i(TAG, "make download dir ret=" + targetDir.mkdirs());
        }

        String sourceFilePath = offlineFileObject.getTempFilePath();
        String targetFilePath = DownloadConstants.DEFAULT_DOWNLOAD_PATH
                + File.separator + uniqueFileName;
        // The object's fields are set before the copy, so they hold the target path even when the
        // copy returns false.
        offlineFileObject.setStorageType(0);
        offlineFileObject.setFileName(uniqueFileName);
        offlineFileObject.setFilePath(targetFilePath);

        return FileUtils.copy(targetFilePath, sourceFilePath, true);
    }

    /**
     * Writes through an output stream opened on a newly built content Uri, not a path. The object
     * is marked as storage type 1 with the Uri string, and filePath stays unset.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static boolean copyFileMediaProviderMode(OfflineFileObject offlineFileObject) {
        Logger.i(TAG, "copyFileMediaProviderMode");

        String fileName = OfflinePageUtils.generateFileName(offlineFileObject.getTitle());
        Uri targetUri = DownloadFactory.buildOfflineFileMediaUri(fileName,
                offlineFileObject.getMime());
        if (targetUri == null) {
            Logger.e(TAG, "buildOfflineFileMediaUri failed, pls check logs");
            return false;
        }

        Logger.d(TAG, "copyFileMediaProviderMode: uri = " + targetUri.toString());
        try (OutputStream os = OfflinePageUtils.getOutputStream(targetUri)) {
            if (os == null) {
                Logger.w(TAG, "getOutputStream failed");
                return false;
            }

            long bytes = OfflinePageUtils.copyFileToStream(offlineFileObject.getTempFilePath(), os);
            Logger.i(TAG, "copyFileToStream bytes: " + bytes);
            // These fields are set even when nothing was copied. Only the return value reports a
            // zero-byte result.
            offlineFileObject.setFileName(
                    DownloadFactory.getFileNameByUri(targetUri, fileName));
            offlineFileObject.setContentUri(targetUri.toString());
            offlineFileObject.setStorageType(1);
            return bytes > 0;
        } catch (IOException e) {
            Logger.e(TAG, "copyFileMediaProviderMode IOException");
        }

        return false;
    }

    /**
     * 存储离线文件记录.
     *
     * @param guid guid
     * @param obj obj
     */
    public static void saveRecord(@NonNull String guid, final OfflineFileObject obj) {
        Logger.i(TAG, "saveOfflinePageRecord");

        // Both total and downloaded length are set to the file size, and the page title is stored
        // in the referrer field. State 16 and source 4 are the same for every record built here,
        // and the record is inserted as a one-element list.
        DownloadInfo info = new DownloadInfo();
        info.setGuid(guid);
        info.setUrl(obj.getUrl());
        info.setTargetPath(obj.getFilePath());
        info.setFileName(obj.getFileName());
        info.setMimeType(obj.getMime());
        info.setTotalLength(obj.getFileSize());
        info.setDownloadLength(obj.getFileSize());
        info.setState(16);
        info.setStartTime(System.currentTimeMillis());
        info.setReferrer(obj.getTitle());
        info.setStorageType(obj.getStorageType());
        info.setContentUri(obj.getContentUri());
        info.setSource(4);
        DownloadMigrationData.insertData(Collections.singletonList(info));
    }

    /**
     * 删除离线文件记录.
     *
     * @param url url
     */
    public static void deleteRecord(String url) {
        Logger.i(TAG, "deleteOfflinePageRecord");

        // notify ui refresh
        List<DownloadItem> items = DownloadController.getInstance()
                .queryItemsByMimeType("multipart/related");
        // The item is looked up before the delete so its guid is still available for the UI
        // notice. Only the first match is notified, but the delete below removes every record with
        // this URL and type.
        for (DownloadItem item : items) {
            if (TextUtils.equals(item.getUrl(), url)) {
                Logger.i(TAG, "find mht item, notify removed");
                DownloadController.getInstance().notifyItemRemovedOnUi(item.getGuid());
                break;
            }
        }

        DownloadController.getInstance()
                .deleteByUrlAndMimeType(url, "multipart/related");
    }

    /**
     * 是否有离线文件记录的查询.
     *
     * @param url url
     * @return boolean
     */
    public static boolean hasRecord(String url) {
        // True when at least one multipart/related download record has exactly this URL.
        return DownloadController.getInstance()
                .countByUrlAndMimeType(url, "multipart/related") > 0;
    }
}
