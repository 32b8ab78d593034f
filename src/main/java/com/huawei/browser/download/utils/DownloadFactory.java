/*
 * Builds browser download requests and picks where each download is stored. buildDownloadRequest
 * copies headers, method and body from a DownloadStartInfo, resolves file name and MIME type, and
 * adds an APK head hash. buildStorageType and convertFilePathToUri later choose the storage target
 * and set the storage type: 0 for a plain file path under the default download directory (API P
 * and below), 1 for a MediaStore content URI (Q and above), or 2 for an existing document-provider
 * file. On the MediaStore side, empty rows whose files are gone are reused before a new row is
 * inserted, with one retry under a timestamped name. The three synchronized entry points run one
 * at a time with respect to each other.
 */
package com.huawei.browser.download.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.documentfile.provider.DocumentFile;

import com.huawei.browser.download.DownloadStartInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.FileMimeTypeUtil;
import com.huawei.browser.utils.AppFileUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.SizeUtil;
import com.huawei.browser.websecure.WebSecureConfigManager;
import com.huawei.feedskit.download.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.model.HeadHashInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * DownloadRequest Factory
 *
 */
public class DownloadFactory {
    private static final String LOG_TAG = "DownloadFactory";

    /**
     * Storage type for a file reached through a document-provider URI; elsewhere in this class 0
     * and 1 are written as literals for file-path and MediaStore storage.
     */
    private static final int STORAGE_TYPE_DOCUMENT = 2;

    /**
     * Upper bound on file name length; truncateFileName cuts longer names down to exactly this
     * many characters.
     */
    private static final int MAX_FILE_NAME_LENGTH = 225;

    /**
     * Inserts a yyyyMMdd_HHmmss stamp before the last extension, so "a.apk" becomes
     * "a_<stamp>.apk"; this gives a second insert attempt a display name that differs from the
     * first.
     */
    private static String addTimestampToName(String name) {
        // Locale.US keeps the digits ASCII whatever the device locale is; a new formatter per call
        // avoids sharing a non-thread-safe SimpleDateFormat.
        SimpleDateFormat formatter =
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String suffix = formatter.format(new Date());
        int index = name.lastIndexOf('.');
        // A name whose only dot is the first character, such as ".nomedia", gets the stamp as a
        // prefix with no underscore: "<stamp>.nomedia".
        if (index == 0) {
            return suffix + name;
        } else if (index < 0) {
            return name + "_" + suffix;
        } else {
            return name.substring(0, index) + "_" + suffix + name.substring(index);
        }
    }

    /**
     * buildDownloadRequest
     *
     * @param downloadStartInfo DownloadStartInfo
     * @return DownloadRequest
     */
    @Nullable
    public static synchronized DownloadRequest buildDownloadRequest(
            DownloadStartInfo downloadStartInfo) {
        // 参数校验
        if (downloadStartInfo == null) {
            Logger.error(
                    LOG_TAG, "Build download request failed, DownloadStartInfo is null.");
            return null;
        }

        // 设置下载请求数据
        DownloadRequest.Builder builder = new DownloadRequest.Builder(downloadStartInfo.getSource())
                .setUrl(downloadStartInfo.getUrl())
                .setReferrer(downloadStartInfo.getReferrer())
                .setUserAgent(downloadStartInfo.getUserAgent())
                .setTotalLength(downloadStartInfo.getContentLength())
                .setCheckServerCert(true)
                .setSecFetchDest(downloadStartInfo.getSecFetchDest())
                .setSecFetchMode(downloadStartInfo.getSecFetchMode())
                .setSecFetchSite(downloadStartInfo.getSecFetchSite())
                .setSecFetchUser(downloadStartInfo.getSecFetchUser())
                .setAccept(downloadStartInfo.getAccept())
                .setAcceptLanguage(downloadStartInfo.getAcceptLanguage())
                .setParamCheckCallBack(errorParam -> reportError(errorParam))
                .setRequestId(downloadStartInfo.getGuid())
                .setSupportParallel(downloadStartInfo.isSupportParallel());

        // 下载POST链接有特殊逻辑处理
        if (downloadStartInfo.isPostRequest()) {
            // POST downloads must replay the page's body and content type; without them the server
            // would receive a bare request.
            builder.setPostInfo(downloadStartInfo.getPostData())
                    .setContentType(downloadStartInfo.getContentType())
                    .setHttpMethod("POST");
        } else {
            builder.setHttpMethod("GET");
        }

        // 处理dataUrl
        DataUrlUtils.DataUrlInfo dataUrlInfo =
                DataUrlUtils.parseDataUrl(downloadStartInfo.getUrl());
        // For a data URL the payload is already in the URL, so the expected length is the decoded
        // payload size, replacing the content length set above.
        if (dataUrlInfo != null) {
            // set request total length from the data url content
            builder.setTotalLength(DataUrlUtils.decodedLength(dataUrlInfo.getData()));
        }

        // Returns {fileName, mimeType}; the source chosen depends on whether the MIME type is DRM
        // and whether the URL is a data URL.
        String[] filenameAndMime = buildFileNameAndMimeType(downloadStartInfo, dataUrlInfo);
        // Guards against a resolver result that does not hold exactly a name and a MIME type,
        // since both indices are read below.
        if (filenameAndMime.length != 2) {
            Logger.error(LOG_TAG,
                    "buildDownloadRequest failed, value length error: "
                            + filenameAndMime.length);
            return null;
        }

        // The name is shortened before it is stored, so every later lookup and insert uses the
        // truncated form.
        builder.setFileName(truncateFileName(filenameAndMime[0])).setMimeType(filenameAndMime[1]);
        // Uses the resolved MIME type rather than the one the page reported, so an APK detected
        // from the name or disposition still gets a head hash.
        applyApkHeadHash(downloadStartInfo, builder, filenameAndMime[1]);

        return builder.build();
    }

    /**
     * buildApkDownloadRequest
     *
     * @param originRequest DownloadRequest
     * @return DownloadRequest
     */
    @Nullable
    public static DownloadRequest buildApkDownloadRequest(
            @NonNull DownloadRequest originRequest) {
        // An empty name cannot be made safe or placed on disk, so no request is built.
        String fileName = originRequest.getFileName();
        if (TextUtils.isEmpty(fileName)) {
            Logger.error(LOG_TAG, "failed to get fileName");
            return null;
        }
        // Makes the name usable relative to the default download directory before the new request
        // takes it.
        fileName = DownloadFileUtils.getSafeFileName(
                DownloadConstants.DEFAULT_DOWNLOAD_PATH, fileName);
        // A fresh GET request carrying only URL, network type, length and id; referrer and cookie
        // are blanked, POST data is not copied, and the MIME type is forced to the APK type.
        DownloadRequest apkDownloadRequest = new DownloadRequest.Builder(originRequest.getSource())
                .setUrl(originRequest.getUrl())
                .setAllowNetworkType(originRequest.getAllowNetworkType())
                .setShowNotification(true)
                .setTotalLength(originRequest.getTotalLength())
                .setMimeType("application/vnd.android.package-archive")
                .setReferrer("")
                .setCookie("")
                .setHttpMethod("GET")
                .setFileName(fileName)
                .setRequestId(originRequest.getRequestId())
                .setCheckServerCert(true)
                .build();
        // On P and below the file lives directly on disk, so a free file is found first and its
        // name replaces the requested one to avoid overwriting an existing APK.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            File apkFilePath = DownloadFileUtils.findAvailableFile(fileName);
            if (apkFilePath == null) {
                Logger.error(LOG_TAG, "failed to get target file");
                return null;
            }
            // file path also has conflict situation
            apkDownloadRequest.setFileName(apkFilePath.getName());

            // Sets storage type 0 and the full path from the adjusted name.
            return buildRequestWithFilePath(apkDownloadRequest);
        } else {
            // On Q and above the request is bound to a newly created content URI instead of a
            // path; it may return null if no URI can be obtained.
            return buildRequestWithUri(apkDownloadRequest);
        }
    }

    /**
     * This method is used to buildOfflineFileMediaUri
     *
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static Uri buildOfflineFileMediaUri(String displayName, String mimeType) {
        Logger.debug(LOG_TAG, "buildOfflineFileMediaUri: "
                + displayName + " / " + mimeType);
        // Probes display names until one is not already in the download collection, then inserts
        // or reuses a row for it.
        Uri uri = generateUniqueUri(displayName, mimeType);
        if (uri == null) {
            Logger.error(LOG_TAG, "Insert to media provider failed, uri is null");
            return null;
        }
        // The URI is filled with an empty file before the caller writes offline content to it.
        AppFileUtils.createEmptyFile(uri);
        return uri;
    }

    /**
     * Mutates and returns the same request: storage type 0, path = default download directory +
     * separator + current file name.
     */
    private static DownloadRequest buildRequestWithFilePath(DownloadRequest request) {
        Logger.info(LOG_TAG, "build request with file path");
        request.setFilePath(DownloadConstants.DEFAULT_DOWNLOAD_PATH + File.separator + request.getFileName());
        request.setStorageType(0);

        return request;
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static DownloadRequest buildRequestWithUri(DownloadRequest request) {
        // Requests a storage URI under the "Browser" location for this MIME type and name; null
        // means the request cannot be stored and the whole build fails.
        Logger.info(LOG_TAG, "build request with uri");
        String fileName = request.getFileName();
        Uri uri = FileUtils.getFileStorageUri(
                request.getMimeType(), fileName, null, "Browser");
        if (uri == null) {
            Logger.error(LOG_TAG, "uri is null");
            return null;
        }
        FileUtils.createEmptyFile(uri);
        // The provider's display name can differ from the requested one, so the stored name is
        // read back, falling back to the requested name if the lookup fails.
        request.setFileName(FileUtils.getFileNameByUri(uri, fileName));

        request.setContentUri(uri.toString());
        request.setStorageType(1);

        return request;
    }

    /**
     * buildStorageType
     *
     * @param request request
     * @return boolean
     */
    public static synchronized boolean buildStorageType(DownloadRequest request) {
        // A null request is reported as a failure rather than throwing, so callers can just test
        // the boolean.
        if (request == null) {
            Logger.error(LOG_TAG, "Insert to media provider failed, request is null");
            return false;
        }

        // Storage is chosen by platform level: direct files up to P, MediaStore from Q.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return buildStorageTypeWithFilePath(request);
        } else {
            return buildStorageTypeWithMediaProvider(request);
        }
    }

    private static boolean buildStorageTypeWithFilePath(DownloadRequest request) {
        Logger.info(LOG_TAG, "buildStorageType with FilePath");
        request.setStorageType(0);
        // Replaces the requested name with one that does not collide with a file already in the
        // download directory.
        String fileName = DownloadFileUtils.findAvailableFileName(request.getFileName());
        request.setFileName(fileName);
        String downloadPath = DownloadConstants.DEFAULT_DOWNLOAD_PATH;
        request.setFilePath(downloadPath + File.separator + fileName);
        File downloadDir = new File(downloadPath);

        // 确保目录已创建
        if (!downloadDir.exists()) {
            boolean ret = downloadDir.mkdirs();
            Logger.info(LOG_TAG, "make download dir ret=" + ret);
        }

        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static boolean buildStorageTypeWithMediaProvider(DownloadRequest request) {
        Logger.info(LOG_TAG, "buildStorageType with MediaProvider");
        String mimeType = request.getMimeType();
        String fileName = request.getFileName();
        // May reuse an empty row left from an earlier attempt or insert a new one; null means both
        // the reuse and the insert paths failed.
        final Uri uri = obtainMediaUri(fileName, mimeType);
        if (uri == null) {
            Logger.error(LOG_TAG, "Insert to media provider failed, uri is null");
            return false;
        }

        // Gives the URI a backing file before the download engine opens it.
        AppFileUtils.createEmptyFile(uri);

        request.setStorageType(1);
        // The row's display name may differ from the requested one (a reused row or a timestamped
        // retry), so the request takes the name the provider holds.
        request.setFileName(getFileNameByUri(uri, fileName));
        request.setContentUri(uri.toString());

        return true;
    }

    /**
     * convertFilePathToUri
     *
     * @param request request
     * @return boolean
     */
    public static synchronized boolean convertFilePathToUri(DownloadRequest request) {
        if (request == null) {
            Logger.error(LOG_TAG, "convertFilePathToUri, request is null");
            return false;
        }

        // Both the old path and name are needed: the path picks the storage volume and the name
        // locates the file on it.
        String filePath = request.getFilePath();
        String fileName = request.getFileName();
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) {
            Logger.error(LOG_TAG, "convertFilePathToUri, filePath is empty");
            return false;
        }

        // No document tree for the path's volume means the file cannot be reached through the
        // document provider; false is returned and the request is left unchanged.
        DocumentFile volumeDocumentFile = DownloadUtils.getVolumeDocumentFile(
                DownloadUtils.getVolumeNameFromPath(filePath));
        if (volumeDocumentFile == null) {
            return false;
        } else {
            // Looks the name up among the children of the volume's document tree.
            DocumentFile targetFile = volumeDocumentFile.findFile(fileName);
            if (targetFile == null) {
                // 不存在将使用新创建的mediaProvider文件，此处打印下
                Logger.warn(LOG_TAG, "convertFilePathToUri: "
                        + "targetFile is null, use MediaProvider uri");
                // A missing file is not an error: storage is rebuilt through buildStorageType,
                // which picks MediaStore or a file path by platform level.
                return DownloadFactory.buildStorageType(request);
            }
            Uri targetFileUri = targetFile.getUri();
            // Re-resolves the found URI as a single document to confirm the file itself still
            // exists and not just a tree entry.
            DocumentFile originFile = DocumentFile.fromSingleUri(
                    AppContextHolder.getAppContext(), targetFileUri);
            if (originFile != null && originFile.exists()) {
                // 原文件存在使用原地址
                Logger.info(LOG_TAG, "convertFilePathToUri: DocumentProvider uri");
                // The existing file is kept in place: storage type 2 with its document URI, so the
                // download continues into the original file.
                request.setStorageType(STORAGE_TYPE_DOCUMENT);
                request.setFileName(fileName);
                request.setContentUri(targetFileUri.toString());
            } else {
                // 原文件不存在使用新mediaProvider
                Logger.info(LOG_TAG, "convertFilePathToUri: "
                        + "documentFile not exist, use MediaProvider uri");
                return buildStorageType(request);
            }
        }
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static List<Uri> queryUrisByFileName(String fileName, String mimeType) {
        // Always returns a list and never null; bad input or a query failure gives an empty or
        // partial list.
        List<Uri> resultUris = new ArrayList<>();
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(mimeType)) {
            Logger.error(LOG_TAG, "getEmptyUriByFileName, parameter wrong");
            return resultUris;
        }

        String[] projection = new String[] {
                MediaColumns._ID
        };
        Context context = AppContextHolder.getAppContext();
        ContentResolver resolver = context.getContentResolver();
        Uri contentUri = DownloadRequestUtils.buildDownloadContentUri(context, mimeType);
        String newFileName = stripFileExtension(fileName);
        // The LIKE pattern keeps only the part before the last dot plus "%", so "report.pdf"
        // matches "report.pdf", "report (1).pdf" and any other name starting with "report".
        String displayName = newFileName + "%";
        // MediaStore stores RELATIVE_PATH with a trailing separator, so one is added for the
        // equality test to match.
        String relativePath = DownloadRequestUtils.buildDownloadDirectory(mimeType) + File.separator;
        try {
            // SIZE IS NULL restricts the matches to rows with no recorded size, which
            // obtainMediaUri treats as candidates for reuse.
            String whereClause = MediaColumns.DISPLAY_NAME
                    + " like ? AND "
                    + MediaColumns.MIME_TYPE
                    + " = ? AND "
                    + MediaColumns.RELATIVE_PATH
                    + " = ? AND "
                    + MediaColumns.SIZE
                    + " IS NULL";
            try (Cursor cursor =
                    resolver.query(contentUri,
                            projection, whereClause, new String[]{displayName, mimeType, relativePath},
                            null)) {
                if (cursor == null || cursor.getCount() == 0) {
                    Logger.info(LOG_TAG, "query cursor is empty");
                } else {
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(0);
                        Logger.debug(LOG_TAG, "cursor id = " + id);
                        // Item URIs are built by appending the row id to the collection URI.
                        resultUris.add(Uri.parse(contentUri.toString() + File.separator + id));
                    }
                }
            }
        } catch (Exception e) {
            // Only the exception class name is logged; whatever URIs were collected before the
            // failure are still returned.
            Logger.error(LOG_TAG,
                    "getEmptyUriByFileName failed: " + e.getClass().getSimpleName());
        }

        return resultUris;
    }

    private static String[] buildFileNameAndMimeType(
            DownloadStartInfo info, @Nullable DataUrlUtils.DataUrlInfo dataUrlInfo) {
        // DRM content keeps the reported MIME type unchanged; only the name is derived from the
        // suggested name, the disposition and the URL.
        if (FileMimeTypeUtil.isDrmMimeType(info.getMimeType())) {
            String simpleFileName =
                    DownloadFileUtils.generateFileName(info.getSuggestFileName(),
                            info.getContentDisposition(), info.getUrl());
            return new String[] {simpleFileName, info.getMimeType()};
        } else if (dataUrlInfo != null) {
            // For data URLs the URL itself is not passed as a name source; name and type come from
            // the suggestion, the disposition and the reported MIME type.
            return DownloadFileUtils.resolveFileNameWithDefault(
                    info.getSuggestFileName(), info.getContentDisposition(), info.getMimeType());
        } else {
            // For ordinary URLs all four sources are passed, so the MIME type may also be refined
            // from the name or URL.
            return DownloadFileUtils.resolveFileNameAndMimeTypeFromSources(
                    info.getSuggestFileName(),
                    info.getContentDisposition(),
                    info.getUrl(),
                    info.getMimeType());
        }
    }

    /**
     * Returns the provider's DISPLAY_NAME for the URI, or the given default if the resolver is
     * null, no row is found, the column is null, or the query throws.
     */
    public static String getFileNameByUri(Uri uri, String defaultDisplayName) {
        Context appContext = AppContextHolder.getAppContext();
        ContentResolver resolver = appContext.getContentResolver();
        if (resolver == null) {
            return defaultDisplayName;
        }
        String[] projection = new String[] {
                MediaColumns.DISPLAY_NAME
        };
        try (Cursor cursor = resolver.query(uri, projection, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The projection holds only this column, so the index is found by name rather than
                // assumed.
                int columnIndex = cursor.getColumnIndex(MediaColumns.DISPLAY_NAME);
                if (!cursor.isNull(columnIndex)) {
                    defaultDisplayName = cursor.getString(columnIndex);
                }
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, "getFileNameByUri failed: " + e.getClass().getSimpleName());
        }
        return defaultDisplayName;
    }

    /**
     * Strips from the last dot onward, so "a.tar.gz" gives "a.tar"; names with no dot or only a
     * leading dot come back unchanged.
     */
    private static String stripFileExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        int firstPosition = fileName.lastIndexOf(".");
        if (firstPosition <= 0) {
            return fileName;
        }
        return fileName.substring(0, firstPosition);
    }

    @Nullable
    private static Uri insertValues(Uri targetContentUri, ContentValues contentValues) {
        Uri uri = null;
        Context context = AppContextHolder.getAppContext();
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            Logger.error(LOG_TAG, "insert failed, resolver is null");
            return uri;
        }
        try {
            uri = resolver.insert(targetContentUri, contentValues);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, "insert, failed with exception");
        }
        return uri;
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static Uri generateUniqueUri(String displayName, String mimeType) {
        String newFileName = displayName;
        for (int i = 1; i < 100000; i++) {
            Uri uri = findUriByFileName(newFileName, mimeType);
            if (uri == null) {
                return obtainMediaUri(newFileName, mimeType);
            } else {
                // 文件已存在，连接新的文件名
                newFileName = DownloadFileUtils.appendPositionSuffix(i, displayName);
            }
        }
        // 超过最大值还没有找到可用文件名的情况下，则使用原来的文件名
        return obtainMediaUri(displayName, mimeType);
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static Uri obtainMediaUri(String fileName, String mimeType) {
        Logger.debug(LOG_TAG, "buildDownloadRequest, mimeType: "
                + mimeType + ", fileName: " + fileName);
        // Reuses the first prefix-matched row whose backing file is gone; such a row keeps its own
        // display name, which may only share the prefix with fileName.
        List<Uri> uriList = queryUrisByFileName(fileName, mimeType);
        for (Uri uri : uriList) {
            if (!AppFileUtils.isFileExists(uri)) {
                Logger.info(LOG_TAG, "Uri already existed but file doesn't exist, reuse it");
                return uri;
            }
        }

        // New rows go into the MIME-dependent download directory and collection, the same pair the
        // queries above filter on.
        String path = DownloadRequestUtils.buildDownloadDirectory(mimeType);
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaColumns.MIME_TYPE, mimeType);
        contentValues.put(MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaColumns.RELATIVE_PATH, path);
        Context context = AppContextHolder.getAppContext();
        Uri targetContentUri = DownloadRequestUtils.buildDownloadContentUri(context, mimeType);
        if (targetContentUri == null) {
            Logger.error(LOG_TAG, "buildUriWithMimeType failed");
            return null;
        }
        // If the first insert fails, typically because the name is taken, one retry with a
        // timestamped name is made; a second failure returns null.
        Uri uri = insertValues(targetContentUri, contentValues);
        if (uri == null) {
            Logger.warn(LOG_TAG, "buildStorageType, first insert failed");
            String newDisplayName = addTimestampToName(fileName);
            contentValues.put(MediaColumns.DISPLAY_NAME, newDisplayName);
            uri = insertValues(targetContentUri, contentValues);
        }
        return uri;
    }

    /**
     * Sends the builder's parameter-check error text as an ErrorReport with fixed code values
     * through the shared EventReporter.
     */
    private static void reportError(String errorParams) {
        ErrorReport report = new ErrorReport(null,
                "101_013000",
                errorParams);
        EventReporter.getInstance().reportEvent(9999, report);
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static Uri findUriByFileName(String fileName, String mimeType) {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(mimeType)) {
            Logger.error(LOG_TAG, "getEmptyUriByFileName, parameter wrong");
            return null;
        }

        String[] projection = new String[] {
                MediaColumns._ID
        };
        Context context = AppContextHolder.getAppContext();
        ContentResolver resolver = AppContextHolder.getAppContext().getContentResolver();
        Uri contentUri = DownloadRequestUtils.buildDownloadContentUri(context, mimeType);
        String relativePath = DownloadRequestUtils.buildDownloadDirectory(mimeType);
        relativePath += File.separator;
        try {
            String whereClause =
                    MediaColumns.DISPLAY_NAME + " = ? AND " + MediaColumns.RELATIVE_PATH + " = ? ";
            try (Cursor cursor =
                    resolver.query(contentUri, projection, whereClause, new String[]{fileName, relativePath},
                            null)) {
                if (cursor == null || cursor.getCount() == 0) {
                    Logger.info(LOG_TAG, "query cursor is empty");
                } else {
                    // 直接取第一个匹配项
                    cursor.moveToFirst();
                    int id = cursor.getInt(0);
                    Logger.debug(LOG_TAG, "cursor id = " + id);
                    // The URI is built by appending the id to the MIME-dependent collection URI,
                    // as in queryUrisByFileName.
                    return Uri.parse(contentUri.toString() + File.separator + id);
                }
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG,
                    "getEmptyUriByFileName failed: " + e.getClass().getSimpleName());
        }
        return null;
    }

    private static void applyApkHeadHash(
            DownloadStartInfo info, DownloadRequest.Builder builder, String mimeType) {
        // The sniffed bytes are the first bytes of the response captured before the download
        // started; if there are too few, no hash is attached.
        byte[] headData = info.getSniffData();
        int headHashSize = WebSecureConfigManager.getInstance().getDownloadHeadSize();
        // The threshold is one unit above the configured head size, so a configured size of 4
        // requires kbToBytes(5) bytes of sniffed data.
        long headSizeFromData = SizeUtil.kbToBytes(headHashSize + 1);
        if (headData != null && headData.length >= headSizeFromData
                && "application/vnd.android.package-archive".equals(mimeType)) {
            // Hex-encodes the first headSizeFromData bytes, then hashes that hex text rather than
            // the raw bytes.
            String headContent = StringUtils.byte2hex(headData, (int) headSizeFromData);
            String headHash = StringUtils.getSHA256String(headContent);
            Logger.info(LOG_TAG, "build request, headSize=" + headSizeFromData
                    + ", time=" + info.getSniffCostTime() + ", headHash=" + headHash);
            if (!StringUtils.isEmpty(headHash)) {
                // HeadHashInfo keeps the configured size, not the +1 threshold, together with the
                // sniff duration.
                builder.setApkHeadHashInfo(
                        new HeadHashInfo(headHash, headHashSize, info.getSniffCostTime()));
            }
        }
    }

    /**
     * Longer names keep their first 112 and last 113 characters, giving exactly 225: a
     * 300-character name keeps [0,112) and [187,300), so the extension at the end survives.
     */
    private static String truncateFileName(@NonNull String fileName) {
        return fileName.length() > MAX_FILE_NAME_LENGTH
                ? fileName.substring(0, 112)
                        + fileName.substring(fileName.length() - 112 - 1)
                : fileName;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static int updateOfflineFileMimeType(@Nullable String id) {
        Logger.debug(LOG_TAG, "updateOfflineFileMimeType id = " + id);
        if (StringUtils.isEmpty(id)) {
            Logger.warn(LOG_TAG, "updateOfflineFileMimeType: uri is null");
            return -1;
        }
        Context context = AppContextHolder.getAppContext();
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            Logger.error(LOG_TAG, "update failed, resolver is null");
            return -1;
        }

        // The id is the full content URI string of the row to update, not a bare numeric id.
        Uri targetContentUri = Uri.parse(id);
        if (targetContentUri == null) {
            Logger.warn(LOG_TAG, "The update uri can not be null");
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put(MediaColumns.MIME_TYPE, "multipart/related");

        try {
            return resolver.update(targetContentUri, values, null, null);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "update failed with exception: " + e.getMessage());
            return -1;
        }
    }
}
