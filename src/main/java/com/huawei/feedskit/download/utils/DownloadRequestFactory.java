/*
 * Builds download-manager requests from a DownloadTask, or from an image URL with its headers, and
 * chooses where the file lands. On Android P and below, a request gets a unique name checked
 * against the public Download directory and a full file path with storage type 0. On Q and above,
 * buildRequestWithUri creates an empty entry through FileUtils under the static secondary
 * directory and stores its content URI with storage type 1. Any setSecondaryDir call must come
 * before the Q+ builds it should affect. Name resolution runs through getTargetFile, getFileName
 * and checkAndGenerateFileName, and any null along that path makes the public builder return null.
 */
package com.huawei.feedskit.download.utils;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.log.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * build Download Request
 */
public class DownloadRequestFactory {
    /**
     * Upper bound of the renaming loop, so at most 99,999 candidate names are tried.
     */
    private static final int MAX_COPY_NUM = 100000;
    private static final String TAG = "DownloadRequestFactory";
    private static final String DEFAULT_FILENAME = "download";
    /**
     * Evaluated once when the class loads, from the external storage root at that moment.
     */
    private static final String DM_TARGET_DIR =
            Environment.getExternalStorageDirectory() + File.separator + "Download";
    private static String sSecondaryDir = "";

    /**
     * build Agd Download Request
     * @param downloadTask downloadTask
     * @return DownloadRequest
     */
    public static DownloadRequest buildAgdDownloadRequest(DownloadTask downloadTask) {
        AgdDownloadRequest.Builder requestBuilder = new AgdDownloadRequest.Builder(downloadTask.getSource());
        return requestBuilder
            .setPackageName(downloadTask.getPackageName())
            .setRequestId(downloadTask.getTaskId())
            .setStartTime(System.currentTimeMillis())
            .setAdvInfo(downloadTask.getAdvInfo())
            .setAgdDownloadParams(downloadTask.getAgdDownloadParams())
            .setAppName(downloadTask.getAppName())
            .setTotalLength(downloadTask.getTotalLength())
            .setIconUrl(downloadTask.getAgdIconUrl())
            .setAllowNetworkType(convertNetworkType(downloadTask.getAllowNetworkType()))
            .setReferrer(downloadTask.getReferer())
            .setInstallType(downloadTask.getInstallType())
            .build();
    }

    /**
     * build Download Request
     * @param originalTask originalTask
     * @return DownloadRequest
     */
    @Nullable
    public static DownloadRequest buildDownloadRequest(DownloadTask originalTask) {
        String originalFileName = originalTask.getFileName();
        if (TextUtils.isEmpty(originalFileName)) {
            Logger.e(TAG, "failed to get fileName");
            return null;
        }

        DownloadRequest request = new DownloadRequest.Builder(originalTask.getSource())
            .setUrl(originalTask.getUrl())
                .setAllowNetworkType(convertNetworkType(originalTask.getAllowNetworkType()))
            .setShowNotification(true)
            .setTotalLength(originalTask.getTotalLength())
            .setMimeType(FileMimeTypeUtil.MIME_TYPE_APP)
            .setReferrer(originalTask.getReferer())
            .setCookie("")
            .setFileName(originalFileName)
            .setHttpMethod("GET")
            .setRequestId(originalTask.getTaskId())
            .setCheckServerCert(true)
            .setPackageName(originalTask.getPackageName())
                .build();

        // On P and below, the de-duplicated name replaces the request's name before the file path
        // is built from it.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            File targetFile = checkAndGenerateFileName(request.getFileName());
            if (null == targetFile) {
                Logger.e(TAG, "failed to get target file");
                return null;
            }
            request.setFileName(targetFile.getName());
            return buildRequestWithFilePath(request);
        } else {
            return buildRequestWithUri(request);
        }
    }

    /**
     * build Download Request
     * @param source source
     * @param url url
     * @param userAgent userAgent
     * @param contentDisposition contentDisposition
     * @param mimetype mimetype
     * @param contentLength contentLength
     * @param showNotification showNotification
     * @return DownloadRequest
     */
    @Nullable
    public static DownloadRequest buildImageDownloadRequest(@Nullable String source, @Nullable String url,
        @Nullable String userAgent, @Nullable String contentDisposition, @Nullable String mimetype,
        long contentLength, boolean showNotification) {
        DownloadRequest.Builder builder = new DownloadRequest.Builder(2);
        builder.setUrl(url).setReferrer(source).setUserAgent(userAgent).setTotalLength(contentLength)
                .setShowNotification(showNotification).setCheckServerCert(true).setHttpMethod("GET");

        DataUrlDownload.DataInfo dataInfo = DataUrlDownload.getDataUrlInfo(url);
        String dataInfoOriginName = null;
        if (null != dataInfo) {
            String fileType = DataUrlDownload.getPreferredExtensionByMime(dataInfo.getMimeType());
            dataInfo.setType(fileType);
            dataInfoOriginName = dataInfo.renameFile(DEFAULT_FILENAME);
        }

        // With no data URL, the name comes from the URL, the content disposition or a UUID inside
        // getTargetFile, which also de-duplicates it.
        String unicodeFileName = getTargetFile(dataInfoOriginName, url, contentDisposition, mimetype);
        if (StringUtils.isEmpty(unicodeFileName)) {
            Logger.e(TAG, "failed to get target file");
            return null;
        }
        builder.setMimeType(null != dataInfo ? dataInfo.getMimeType() : mimetype);

        if (!TextUtils.isEmpty(unicodeFileName)) {
            try {
                // If the detected encoding is UTF-8, the name is URL-decoded directly. Otherwise
                // it is converted to UTF-8, decoded, and converted back to the detected encoding.
                // On an exception, the name keeps whatever value it had reached before the failing
                // step.
                String targetFileEnCoding = StringEncodeUtils.getEncoding(unicodeFileName);

                if (!TextUtils.isEmpty(targetFileEnCoding)) {
                    if ("UTF-8".equalsIgnoreCase(targetFileEnCoding)) {
                        unicodeFileName = URLDecoder.decode(unicodeFileName, "UTF-8");
                    } else {
                        String utf8FileName = StringEncodeUtils.encodeToUTF8(unicodeFileName, "UTF-8");
                        if (null == utf8FileName) {
                            Logger.e(TAG, "utf8FileName is null");
                            return null;
                        } else {
                            unicodeFileName = URLDecoder.decode(utf8FileName, "UTF-8");
                            unicodeFileName = StringEncodeUtils.encodeToCorrectType(unicodeFileName,
                                    targetFileEnCoding);
                        }
                    }
                }
            } catch (UnsupportedEncodingException e) {
                Logger.e(TAG, "targetFile name unsupportedEncoding");
            } catch (Exception e) {
                Logger.e(TAG, "get targetFile name fail: ");
            }
        }
        if (null != unicodeFileName) {
            // Decoding can introduce separators or a name that now collides. So only the last path
            // segment is kept, and uniqueness is checked again; "a%2Fb.png" decodes to "a/b.png"
            // and is reduced to "b.png".
            File decodedTargetFile = checkAndGenerateFileName(new File(unicodeFileName).getName());
            if (null == decodedTargetFile) {
                Logger.e(TAG, "failed to get target file");
                return null;
            }
            unicodeFileName = decodedTargetFile.getName();
        }
        builder.setFileName(unicodeFileName);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return buildRequestWithFilePath(builder.build());
        } else {
            return buildRequestWithUri(builder.build());
        }
    }

    /**
     * Places the file directly in the public Download directory, and marks storage type 0 for a
     * file-path target.
     */
    private static DownloadRequest buildRequestWithFilePath(DownloadRequest downloadRequest) {
        Logger.i(TAG, "build request with file path");
        downloadRequest.setFilePath(DM_TARGET_DIR + File.separator + downloadRequest.getFileName());
        downloadRequest.setStorageType(0);
        return downloadRequest;
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static DownloadRequest buildRequestWithUri(DownloadRequest downloadRequest) {
        Logger.i(TAG, "build request with uri");
        String originName = downloadRequest.getFileName();
        Uri uri = FileUtils.getFileStorageUri(downloadRequest.getMimeType(), originName, null, sSecondaryDir);
        if (null == uri) {
            Logger.e(TAG, "uri is null");
            return null;
        }
        FileUtils.createEmptyFile(uri);
        downloadRequest.setFileName(FileUtils.getFileNameByUri(uri, originName));
        downloadRequest.setContentUri(uri.toString());
        downloadRequest.setStorageType(1);
        return downloadRequest;
    }

    @Nullable
    private static File checkAndGenerateFileName(@Nullable String originFileName) {
        if (null == originFileName) {
            Logger.e(TAG, "originFileName is null");
            return null;
        }
        String targetFileName = originFileName;

        for (int i = 1; i < MAX_COPY_NUM; i++) {
            File file = new File(DM_TARGET_DIR, targetFileName);
            if (file.exists() || com.huawei.hicloud.base.utils.FileUtils.fileExists(targetFileName)) {
                String copyNumStr = "(" + i + ")";
                int dotIndex = originFileName.lastIndexOf(".");
                if (dotIndex > 0) {
                    String realName = originFileName.substring(0, dotIndex);
                    String fileType = originFileName.substring(dotIndex);
                    targetFileName = realName.concat(copyNumStr).concat(fileType);
                } else {
                    targetFileName = originFileName.concat(copyNumStr);
                }
                continue;
            }
            // Returns the first candidate that neither check reports as existing. Returns null
            // once all candidates are exhausted.
            return file;
        }
        return null;
    }

    @Nullable
    private static String getFileName(@Nullable String mimeType, @Nullable String originFileName) {
        if (null != originFileName && !StringUtils.isEmpty(originFileName) && null != mimeType && !StringUtils.isEmpty(mimeType)) {
            int primaryNameIndex = originFileName.lastIndexOf(".");
            if (primaryNameIndex > 0 && primaryNameIndex < originFileName.length() - 1) {
                String primaryFileType = originFileName.substring(primaryNameIndex + 1);
                if (mimeType.equalsIgnoreCase(primaryFileType)) {
                    return originFileName;
                }
                return originFileName.substring(0, primaryNameIndex) + "." + mimeType;
            }
        }
        return originFileName;
    }

    @Nullable
    public static String getTargetFile(@Nullable String originFileName,@Nullable String url,
                                       @Nullable String contentDisposition,@Nullable String mimetype){

        // The name is chosen in this order: the given name, then the platform guess from the URL,
        // disposition and mime type, then a UUID with an extension from the local mime tables.
        String fileName = originFileName;
        if (StringUtils.isEmpty(fileName)) {
            fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        }

        // Inferring the file type, can't get filename, add extension
        if (StringUtils.isEmpty(fileName)) {
            Logger.w(TAG, "can't get filename, generate a new one");
            fileName = StringUtils.generateUUID();
            String addExtension = DataUrlDownload.getPreferredExtensionByMime(mimetype);
            if (null != addExtension) {
                fileName = fileName + "." + addExtension;
            }
        }
        // The platform's extension for the mime type then overrides the name's own extension,
        // before the name is made unique in the Download directory.
        String primaryFileType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype);
        fileName = getFileName(primaryFileType, fileName);
        File targetFile = checkAndGenerateFileName(fileName);
        if (null == targetFile) {
            Logger.e(TAG, "failed to get target file");
            return null;
        }
        fileName = targetFile.getName();
        return fileName;
    }

    public static void setSecondaryDir(final String secondaryDir) {
        sSecondaryDir = secondaryDir;
    }

    /**
     * Maps the task's network type to the request's: 1 becomes 0, 2 stays 2, and every other value
     * becomes 1.
     */
    private static int convertNetworkType(int oriNetworkType) {
        switch (oriNetworkType){
            case 1:
                return 0;
            case 2:
                return 2;
            default:
                return 1;
        }
    }
}
