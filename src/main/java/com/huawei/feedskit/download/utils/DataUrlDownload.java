/*
 * Parses base64 data URLs into a mime type and a payload, maps mime types to file extensions,
 * decodes base64 text to bytes, and turns a local file path into a URI string that can be shared.
 * getDataUrlInfo produces a DataInfo. A caller then sets the DataInfo's type from
 * getPreferredExtensionByMime and uses renameFile to give a bare name an extension. Extension
 * lookup searches the primary table before the secondary one. getFileUri checks a path with
 * isFilePathSecure before it touches the file system.
 */
package com.huawei.feedskit.download.utils;

import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.huawei.feedskit.utils.AuthorityUtil;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.util.SafeBase64;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataUrlDownload {
    /**
     * Holds the two groups captured from a data URL, plus an optional extension that stays null
     * until setType is called.
     */
    public static class DataInfo {
        private String data;

        private String mimeType;

        @Nullable
        private String type;

        DataInfo(String mimeType, String data) {
            this.data = data;
            this.mimeType = mimeType;
        }

        public String getData() {
            return data;
        }

        public String getMimeType() {
            return mimeType;
        }

        @Nullable
        public String getType() {
            return type;
        }

        /**
         * Returns "" for an empty name and returns the name unchanged when no type is set or the
         * name already contains a dot. For example, "download" with type "png" becomes
         * "download.png", while "a.b" stays "a.b".
         */
        public String renameFile(String fileName) {
            if (TextUtils.isEmpty(fileName)) {
                return "";
            }

            if (TextUtils.isEmpty(getType())) {
                return fileName;
            }

            if (!fileName.contains(".")) {
                fileName = fileName + "." + getType();
            }
            return fileName;
        }

        public void setType(@Nullable String type) {
            this.type = type;
        }
    }

    /**
     * Group 1 is the lazy match up to the first ";base64," and group 2 is the rest. For
     * "data:image/png;base64,AAAA" these are "image/png" and "AAAA". Because "." does not match
     * line terminators, group 2 stops at the first line break.
     */
    private static final String DATA_URL_FORMAT = "^data:(.*?);base64,(.*)";

    private static final Pattern DATA_URL_PATTERN = Pattern.compile(DATA_URL_FORMAT);

    private static final String FILE_PREFIX = "file://";

    /**
     * Rows are {mime type, extension}, and the first exact, case-sensitive match wins. This table
     * is searched first, so "image/jpeg" yields "jpg" and the "jfif" row in the secondary table is
     * never reached through the one-argument lookup.
     */
    private static String[][] kPrimaryMappings = {
            {"video/webm", "webm"},
            {"application/wasm", "wasm"},
            {"application/x-chrome-extension", "crx"},
            {"application/xhtml+xml", "xhtml"},
            {"audio/flac", "flac"},
            {"audio/mp3", "mp3"},
            {"audio/ogg", "ogg"},
            {"audio/wav", "wav"},
            {"audio/webm", "webm"},
            {"audio/x-m4a", "m4a"},
            {"image/gif", "gif"},
            {"image/jpeg", "jpg"},
            {"image/png", "png"},
            {"image/apng", "png"},
            {"image/webp", "webp"},
            {"multipart/related", "mht"},
            {"text/css", "css"},
            {"text/html", "html"},
            {"text/javascript", "js"},
            {"text/xml", "xml"},
            {"video/mp4", "mp4"},
            {"video/ogg", "ogv"}};

    /**
     * Searched only when the primary table has no row for the mime type.
     */
    private static String[][] kSecondaryMappings = {{"image/x-icon", "ico"},
            {"application/epub+zip", "epub"},
            {"application/font-woff", "woff"},
            {"application/gzip", "gz"},
            {"application/javascript", "js"},
            {"application/json", "json"},
            {"application/octet-stream", "bin"},
            {"application/pdf", "pdf"},
            {"application/pkcs7-mime", "p7m"},
            {"application/pkcs7-signature", "p7s"},
            {"application/postscript", "ps"},
            {"application/rdf+xml", "rdf"},
            {"application/rss+xml", "rss"},
            {"application/vnd.android.package-archive", "apk"},
            {"application/vnd.mozilla.xul+xml", "xul"},
            {"application/x-gzip", "gz"},
            {"application/x-mpegurl", "m3u8"},
            {"application/x-shockwave-flash", "swf"},
            {"application/x-tar", "tar"},
            {"application/zip", "zip"},
            {"audio/mpeg", "mp3"},
            {"image/bmp", "bmp"},
            {"image/jpeg", "jfif"},
            {"image/svg+xml", "svg"},
            {"image/tiff", "tif"},
            {"image/vnd.microsoft.icon", "ico"},
            {"image/x-png", "png"},
            {"image/x-xbitmap", "xbm"},
            {"message/rfc822", "eml"},
            {"text/calendar", "ics"},
            {"text/html", "ehtml"},
            {"text/plain", "txt"},
            {"text/x-sh", "sh"},
            {"text/xml", "xsl"},
            {"video/mpeg", "mpg"}};

    private static final String TAG = "DataUrlDownload";

    public static byte[] convertBase64ToBytes(String data) {
        // An empty or null input gives a zero-length array instead of calling the decoder.
        if (TextUtils.isEmpty(data)) {
            Logger.e(TAG, "convertBase64ToBytes(), data or path is null");
            return new byte[0];
        }
        return SafeBase64.decode(data, Base64.DEFAULT);
    }

    /**
     * Returns null for a null URL or when the URL does not start with the data-URL form. No
     * DataInfo is built from a partial match.
     */
    @Nullable
    public static DataInfo getDataUrlInfo(@Nullable String url) {
        if (url == null) {
            Logger.e(TAG, "getDataUrlInfo, url is null");
            return null;
        }

        DataInfo dataInfo = null;
        final Matcher matcher = DATA_URL_PATTERN.matcher(url);
        if (matcher.find()) {
            dataInfo = new DataInfo(matcher.group(1), matcher.group(2));
            Logger.d(TAG, "isDataUrl(), TYPE=" + matcher.group(1) + ",  DATA=" + matcher.group(2));
        }
        return dataInfo;
    }

    @Nullable
    public static String getFileUri(int sourceType, @Nullable String filePath, @Nullable String contentUri) {
        // only source type 0 is resolved from the file path
        if (sourceType != 0) {
            return contentUri;
        }

        if (!isFilePathSecure(filePath)) {
            return null;
        }

        if (filePath == null) {
            return null;
        }

        // Disk reads are allowed on this thread only for the URI build. The finally block restores
        // the previous policy, including on the early return when no authority is found.
        StrictMode.ThreadPolicy originalPolicy = StrictMode.allowThreadDiskReads();
        Uri localUri = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                localUri = Uri.fromFile(new File(filePath));
            } else {
                String authority = AuthorityUtil.getFileProviderAuthority(ContextUtils.getApplicationContext());
                if (authority == null) {
                    Logger.e(TAG, "getFileUri error, authority is null");
                    return null;
                }
                try {
                    localUri = FileProvider.getUriForFile(ContextUtils.getApplicationContext(),
                            authority, new File(filePath));
                } catch (Exception ex) {
                    Logger.e(TAG, "getFileUri exception");
                }
            }
        } finally {
            StrictMode.setThreadPolicy(originalPolicy);
        }
        return (null != localUri) ? localUri.toString() : null;
    }

    @Nullable
    private static String getPreferredExtensionByMime(String[][] mappings, @Nullable String mimeType) {
        for (String[] row : mappings) {
            if (TextUtils.isEmpty(row[0]) || TextUtils.isEmpty(row[1])) {
                continue;
            }

            if (row[0].equals(mimeType)) {
                return row[1];
            }
        }
        return null;
    }

    /**
     * Rejects null, empty, and any path containing a parent or current-directory sequence in
     * either slash style, or an encoded NUL. For example, "/sdcard/Download/a.png" passes, while
     * "/sdcard/../a.png" and "a./b" fail.
     */
    public static boolean isFilePathSecure(@Nullable String filePath) {
        return (filePath != null) && !TextUtils.isEmpty(filePath)
                && !filePath.contains("..\\")   // Windows parent directory
                && !filePath.contains("../")    // *nux parent directory
                && !filePath.contains(".\\")    // Windows current directory
                && !filePath.contains("%00")    // Trick to get past folder checks
                && !filePath.contains("./")     // maybe redundant but saves a directory switch
                && !filePath.contains(".\\.\\"); // maybe redundant but saves a directory switch
    }

    @Nullable
    static String getPreferredExtensionByMime(@Nullable String mimeType) {
        String extension = getPreferredExtensionByMime(kPrimaryMappings, mimeType);
        if (extension == null) {
            extension = getPreferredExtensionByMime(kSecondaryMappings, mimeType);
        }
        return extension;
    }

}
