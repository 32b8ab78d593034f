/*
 * Works out a download's file name and MIME type from a suggested name, a Content-Disposition
 * header or the URL path, and then finds a name not yet taken in the default download directory.
 * Every candidate name passes through getSafeFileName. It keeps only the last path component and
 * falls back to StringUtils.generateUUID when the name cannot be kept inside that directory.
 * resolveFileNameAndMimeType then lets either the name's extension or the given MIME type decide
 * the type. When the type wins, the extension is rewritten to match it. findAvailableFileName and
 * findAvailableFile probe "name.ext", "name(1).ext", "name(2).ext" and so on until a name is free.
 */
package com.huawei.browser.download.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.DownloadController;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.FileMimeTypeUtil;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.DownloadManager;
import com.huawei.hicloud.framework.utils.UriUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class DownloadFileUtils {
    private static final String TAG = "DownloadFileUtils";

    /**
     * Bounds both probing loops: i runs from 1 while below this value, so at most 99,999 names are
     * checked, the original plus suffixes (1) to (99,998).
     */
    private static final int MAX_FILE_NAME_ATTEMPTS = 100_000;
    /**
     * Matched as a plain substring, so a name such as "file..txt" is rejected just like "..".
     */
    private static final String PARENT_DIR_SEGMENT = "..";
    private static final String DEFAULT_FILE_NAME = "download";

    /**
     * Used only when the file's own extension gave no type. It appends the extension MimeTypeMap
     * knows for the type, even if the name already ends in one; for example, "data.xyz" with
     * "application/pdf" gives {"data.xyz.pdf", "application/pdf"}. A null or unknown type leaves
     * the name as it is and pairs it with "application/octet-stream".
     */
    private static String[] buildNameWithMimeExtension(
            String origFileName, String origMimeType) {
        String[] pair;
        String finalMimeType = null;
        String mimeTypeExtension;
        // The assignment in the condition runs only after the null test, so MimeTypeMap is never
        // asked about a null type.
        if (origMimeType != null
                && (mimeTypeExtension = MimeTypeMap.getSingleton()
                                                .getExtensionFromMimeType(origMimeType))
                        != null) {
            finalMimeType = origMimeType;
            pair = new String[] {
                    origFileName + "." + mimeTypeExtension, finalMimeType,
            };
        } else {
            finalMimeType = "application/octet-stream";
            pair = new String[] {origFileName, finalMimeType};
        }
        return pair;
    }

    /**
     * Find a filename which doesn't already exist. If necessary, generate a new name by
     * adding an integer to the end, but before the extension.
     *
     * @param fname The natural filename.
     * @return An available filename, or null if none was found.
     */
    @Nullable
    static String findAvailableFileName(@NonNull String fname) {

        String fnameForCompare2;
        String fname2 = fname;
        // Each suffix is built from the unchanged fname, so suffixes replace one another rather
        // than pile up: "a.txt", then "a(1).txt", then "a(2).txt", never "a(1)(2).txt".
        for (int i = 1; i < MAX_FILE_NAME_ATTEMPTS; i++) {
            File file =
                    new File(DownloadConstants.DEFAULT_DOWNLOAD_PATH, fname2);
            fnameForCompare2 = DownloadConstants.DEFAULT_DOWNLOAD_PATH
                    + File.separator + fname2;
            // A name counts as free only if all three checks pass: no file in the download
            // directory, FileUtils.fileExists false for the bare name, and DownloadController not
            // reporting the full path string built just above as a repeat.
            if (!file.exists() && !FileUtils.fileExists(fname2)
                    && !DownloadController.getInstance().hasRepeatFilePath(
                            fnameForCompare2)) {
                // Returns only the name; callers add the directory themselves.
                return file.getName();
            }
            fname2 = appendPositionSuffix(i, fname);
        }

        return null;
    }

    /**
     * Find a file which doesn't already exist. If necessary, generate a new name by
     * adding an integer to the end, but before the extension.
     *
     * @param fname The natural filename.
     * @return An available file, or null if none was found.
     */
    @Nullable
    public static File findAvailableFile(@NonNull String fname) {
        String fname2 = fname;
        for (int i = 1; i < MAX_FILE_NAME_ATTEMPTS; i++) {
            File file =
                    new File(DownloadConstants.DEFAULT_DOWNLOAD_PATH, fname2);
            // Same probing as findAvailableFileName but without the DownloadController check, and
            // the File is returned with its directory.
            if (!file.exists() && !FileUtils.fileExists(fname2)) {
                return file;
            }
            fname2 = appendPositionSuffix(i, fname);
        }
        return null;
    }

    /**
     * If the type is exactly "application/octet-stream", both values are returned unchanged. If
     * MimeTypeMap knows an extension for any other type, the text after the last dot is replaced
     * with it, or appended when there is no dot, and the type is kept. A null or unknown type
     * leaves the name alone and yields "application/octet-stream". Example: ("photo.jpeg",
     * "image/png") gives {"photo.png", "image/png"}.
     */
    @NonNull
    private static String[] resolveNameAndMimeType(
            String fileName, @Nullable String mimeType) {
        String type = "application/octet-stream";
        if ("application/octet-stream".equals(mimeType)) {
            return new String[] {fileName, mimeType};
        } else if (mimeType != null) {
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String extension = mimeTypeMap.getExtensionFromMimeType(mimeType);
            if (extension != null) {
                int index = fileName.lastIndexOf(".");
                String adjustedFileName;
                if (index < 0) {
                    adjustedFileName = fileName + "." + extension;
                } else {
                    // Keeps the dot itself: "data.bin" with extension "pdf" becomes "data.pdf",
                    // and "a." becomes "a.pdf".
                    adjustedFileName = fileName.substring(0, index + 1) + extension;
                }
                type = mimeType;
                fileName = adjustedFileName;
            }

        }

        return new String[] {fileName, type};
    }

    /**
     * Change intendedFileName
     *
     * @param fileName The natural filename.
     * @param mimeType The mime type.
     * @param isMimeTypePriority Whether a given mime type takes priority over the extension
     *
     * @return The String[0]  is file name ,String[1] is mime type
     */
    public static String[] resolveFileNameAndMimeType(@NonNull String fileName,
            @Nullable String mimeType, boolean isMimeTypePriority) {
        // trying get mime type from the file extension
        int index = fileName.lastIndexOf('.');
        // The extension decides unless isMimeTypePriority is set and a type is given. Names
        // without a dot, or ending in one, always fall through to resolveNameAndMimeType. Example:
        // ("song.mp3", "image/png", true) becomes "song.png", while with false the type comes from
        // "mp3".
        if (!isMimeTypePriority || TextUtils.isEmpty(mimeType)) {
            if (index >= 0 && index != fileName.length() - 1) {
                return resolveMimeTypeFromExtension(
                        fileName, mimeType, fileName.substring(index + 1));
            }
        }

        return resolveNameAndMimeType(fileName, mimeType);
    }

    private static String[] resolveMimeTypeFromExtension(
            String fileName, @Nullable String mimeType, String ext) {
        // Locale.ENGLISH keeps lower-casing independent of the device locale; in Turkish, for
        // instance, "I" would not become "i".
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ENGLISH));

        // if type is null, trying get mime type from mime type util
        if (TextUtils.isEmpty(type)) {
            type = FileMimeTypeUtil.getMimeTypeInfo(fileName, false).getMimeType();
        }

        // The name itself only changes here when neither lookup knows the extension and the caller
        // gave an informative type other than octet-stream.
        if (TextUtils.isEmpty(type)) {
            if (!TextUtils.isEmpty(mimeType)
                    && !"application/octet-stream".equals(mimeType)) {
                return buildNameWithMimeExtension(fileName, mimeType);
            }
            return new String[] {fileName, "application/octet-stream"};
        }
        return new String[] {fileName, type};
    }

    /**
     * Fallback order: suggested name, then Content-Disposition, then the URL path, then a
     * generated UUID. No MIME adjustment is applied. A URL path of "/" gives an empty name from
     * getSafeFileName, so it falls through to the UUID.
     */
    @NonNull
    static String
    generateFileName(@Nullable String suggestedFileName, @Nullable String disposition,
            @Nullable String downloadUrl) {
        String fileName = getSuggestedFileName(suggestedFileName, disposition);
        if (!TextUtils.isEmpty(fileName)) {
            return fileName;
        }

        // Then try to get one from return from url
        fileName = getFileNameFromUrl(downloadUrl);
        if (!TextUtils.isEmpty(fileName)) {
            return fileName;
        }

        Logger.infoLog(TAG, "can't get filename, generate a new one");
        return StringUtils.generateUUID();
    }

    /**
     * Never looks at the URL; with no usable name, "download" is used. That name has no dot, so a
     * known type adds an extension, for example "download.pdf" for "application/pdf".
     */
    static String[] resolveFileNameWithDefault(@Nullable String suggestedFileName,
            @Nullable String disposition, @Nullable String mimeType) {
        String fileName = getSuggestedFileName(suggestedFileName, disposition);
        if (TextUtils.isEmpty(fileName)) {
            Logger.infoLog(TAG, "can't get filename, use default name");
            fileName = DEFAULT_FILE_NAME;
        }

        return resolveFileNameAndMimeType(fileName, mimeType, false);
    }

    /**
     * Names from the suggestion or the header keep their extension's type (priority false). Names
     * from the URL or a UUID let the given type win (priority true). For example, a URL path
     * "/get.php" with "application/zip" becomes {"get.zip", "application/zip"}.
     */
    @NonNull
    public static String[] resolveFileNameAndMimeTypeFromSources(
            @Nullable String suggestedFileName, @Nullable String disposition,
            @Nullable String downloadUrl, @Nullable String mimeType) {
        String fileName = getSuggestedFileName(suggestedFileName, disposition);

        if (!TextUtils.isEmpty(fileName)) {
            return resolveFileNameAndMimeType(fileName, mimeType, false);
        }

        // Then try to get one download url
        fileName = getFileNameFromUrl(downloadUrl);
        if (!TextUtils.isEmpty(fileName)) {
            return resolveFileNameAndMimeType(fileName, mimeType, true);
        }

        Logger.infoLog(TAG, "can't get filename, generate a new one");
        return resolveFileNameAndMimeType(StringUtils.generateUUID(), mimeType, true);
    }

    /**
     * Parse the Content-Disposition HTTP Header. The header has the following
     * format: Content-Disposition: attachment; filename="filename.ext" This function
     * only supports the format like mentioned above.
     *
     * @param disposition Content-Disposition HTTP header
     * @return file name
     */
    @Nullable
    public static String getFileNameFromDisposition(@Nullable String disposition) {
        Logger.debugLog(TAG, "disposition: " + disposition);
        if (disposition == null || StringUtils.isEmpty(disposition)) {
            Logger.infoLog(TAG, "empty content-disposition");
            return null;
        }

        // Case-sensitive substring test anywhere in the header, not a parse of the disposition
        // type.
        if (!disposition.contains("attachment") && !disposition.contains("inline")) {
            Logger.infoLog(TAG, "no attachment found");
            return null;
        }

        // The first ";"-separated part containing "filename=" is used; a header carrying only
        // "filename*=" has no such part and yields null.
        String[] contents = disposition.split(";");
        String filenameEntry = null;
        for (String content : contents) {
            if (content.contains("filename=")) {
                filenameEntry = content;
                break;
            }
        }

        if (filenameEntry == null) {
            return null;
        }

        // split drops trailing empty strings, so "filename=" with nothing after it gives one
        // element and returns null.
        String[] tmp = filenameEntry.split("=");
        if (tmp.length < 2) {
            return null;
        }

        int rightPos = filenameEntry.indexOf('=');
        if (rightPos < 0) {
            return null;
        }

        // Takes everything after the first '=' of the entry. Quotes become spaces, so only outer
        // ones vanish after trim. Then '?' and '=' become '_'. Example: ` filename="a=b?.txt"`
        // becomes "a_b_.txt".
        String rawFileName = filenameEntry.substring(rightPos + 1)
                .replace('"', ' ')
                .trim()
                .replace('?', '_')
                .replace('=', '_');
        Logger.debugLog(TAG, "rawFileName: " + rawFileName);
        // Drops any directory part, so "dir/x.pdf" yields "x.pdf", or a UUID if the name cannot be
        // kept inside the download directory.
        return getSafeFileName(DownloadConstants.DEFAULT_DOWNLOAD_PATH, rawFileName);
    }

    /**
     * Get file name from the URL.
     *
     * @param url the url of download file
     * @return the file name
     */
    @Nullable
    public static String getFileNameFromUrl(@Nullable String url) {
        if (StringUtils.isEmpty(url)) {
            Logger.warnLog(TAG, "url is empty");
            return null;
        }

        String path = UriUtils.getPath(Uri.parse(url));
        if (path == null) {
            Logger.warnLog(TAG, "path is null");
            return null;
        }

        // Only the last path segment survives, so a path "/files/a.zip" gives "a.zip".
        return getSafeFileName(DownloadConstants.DEFAULT_DOWNLOAD_PATH, path);
    }

    /**
     * Guess mime type from bytes.
     *
     * @param bytes download bytes
     * @return guess mime type ,if we can't detect file type return null
     */
    @Nullable
    public static String guessMimeTypeFromBytes(byte[] bytes) {
        BufferedInputStream bufferedInputStream =
                new BufferedInputStream(new ByteArrayInputStream(bytes));
        try {
            return DownloadManager.getInstance(AppContextHolder.getAppContext())
                    .guessContentTypeFromStream(bufferedInputStream);
        } catch (IOException e) {
            Logger.errorLog(TAG, "getMimeTypeFromBytes");
        } finally {
            // The stream is closed on every path. Null comes back either from the guess itself or
            // after an IOException, which is only logged.
            CloseUtils.close(bufferedInputStream);
        }
        return null;
    }

    /**
     * Inserts "(i)" before the last dot: "a.tar.gz" with 1 gives "a.tar(1).gz". Since dotIndex
     * must be above 0, a name such as ".profile" gets the suffix at the end: ".profile(1)".
     */
    public static String appendPositionSuffix(int i, @NonNull String fname) {
        String fnameTmp;
        String suffix = "(" + i + ")";
        String extention;
        int dotIndex = fname.lastIndexOf(".");
        if (dotIndex > 0) {
            extention = fname.substring(dotIndex);
            fname = fname.substring(0, dotIndex);
            fnameTmp = fname.concat(suffix).concat(extention);
        } else {
            fnameTmp = fname.concat(suffix);
        }
        return fnameTmp;
    }

    @Nullable
    private static String getSuggestedFileName(
            @Nullable String suggestedName, @Nullable String disposition) {
        String fileName = null;
        // A non-empty suggested name takes precedence and the header is not read at all. Null can
        // only come back from the header path.
        if (suggestedName == null || TextUtils.isEmpty(suggestedName)) {
            // try to get one from disposition
            fileName = getFileNameFromDisposition(disposition);
        } else {
            fileName = getSafeFileName(
                    DownloadConstants.DEFAULT_DOWNLOAD_PATH, suggestedName);
        }
        return fileName;
    }

    /**
     * Returns the last path component of desFileName when, after canonicalisation, it still lies
     * inside intendedDir. Empty input or any failed check returns a generated UUID instead of
     * null.
     */
    public static String getSafeFileName(String intendedDir, String desFileName) {
        if (TextUtils.isEmpty(intendedDir) || TextUtils.isEmpty(desFileName)) {
            Logger.errorLog(TAG, "getSafeFileName, intendedDir or path is empty");
            return StringUtils.generateUUID();
        }

        File fileName = new File(desFileName);
        // getName strips directories first, so "../../etc/x" is reduced to "x" and passes. The
        // ".." test then catches names such as ".." itself.
        String toBeCheckedFileName = fileName.getName();
        if (intendedDir.contains(PARENT_DIR_SEGMENT)
                || toBeCheckedFileName.contains(PARENT_DIR_SEGMENT)) {
            Logger.errorLog(
                    TAG, "getSafeFileName, intendedDir or fileName contains illegal string");
            return StringUtils.generateUUID();
        }

        File file = new File(intendedDir, toBeCheckedFileName);
        File intendedDirFile = new File(intendedDir);
        String canonicalPath;
        String canonicalId;
        try {
            // Canonical paths resolve "." and symbolic links, so an existing link pointing outside
            // the directory fails the prefix test below.
            canonicalPath = file.getCanonicalPath();
            canonicalId = intendedDirFile.getCanonicalPath();

        } catch (Exception e) {
            Logger.errorLog(TAG, "getSafeFileName, failed with exception");
            return StringUtils.generateUUID();
        }

        if (TextUtils.isEmpty(canonicalPath) || TextUtils.isEmpty(canonicalId)) {
            Logger.errorLog(TAG, "isFileNameSecure, canonicalPath or canonicalId is null");
            return StringUtils.generateUUID();
        }

        // A plain string-prefix comparison of the two canonical paths.
        if (!canonicalPath.startsWith(canonicalId)) {
            Logger.errorLog(TAG, "getSafeFileName, fileName is not safe");
            return StringUtils.generateUUID();
        }

        return toBeCheckedFileName;
    }
}
