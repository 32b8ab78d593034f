/*
 * Parses data: URLs into a media type and a Base64 payload, estimates decoded byte counts, and
 * maps media types to file extensions. parseDataUrl tries the Base64 form first and falls back to
 * the plain form, whose percent-encoded text it decodes as UTF-8 and then re-encodes, so
 * DataUrlInfo.getData holds Base64 in both cases. getExtensionForMimeType searches two fixed
 * tables in order and then asks FileMimeTypeUtil. Parsing leaves DataUrlInfo's extension null, so
 * buildFileName adds nothing until setExtension has been called.
 */
package com.huawei.browser.download.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.FileMimeTypeUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Data url utils.
 */
public class DataUrlUtils {
    private static final String LOG_TAG = "DataUrlDownload";
    /**
     * Both patterns use a lazy first group, so the media type ends at the first ";base64," or the
     * first comma. Without DOTALL, the payload group stops at the first line terminator. For
     * "data:image/png;base64,AAAA" the groups are "image/png" and "AAAA".
     */
    private static final String DATA_URL_BASE64_REGEX = "^data:(.*?);base64,(.*)";
    private static final String DATA_URL_REGEX = "^data:(.*?),(.*)";
    private static final Pattern DATA_URL_PATTERN = Pattern.compile(DATA_URL_REGEX);
    private static final Pattern DATA_URL_BASE64_PATTERN = Pattern.compile(DATA_URL_BASE64_REGEX);

    /**
     * The primary table is scanned top to bottom, and the first exact, case-sensitive key match
     * wins. A key that also appears in the extra table, such as "text/html", therefore yields
     * "html" rather than "ehtml".
     */
    private static String[][] MIME_TO_EXTENSION = new String[][] {{"video/webm", "webm"},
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
            {"video/ogg", "ogv"},
    };

    /**
     * The secondary table is consulted only when the primary table has no row for the type. For
     * example, "audio/mpeg" is absent above and resolves here to "mp3".
     */
    private static String[][] MIME_TO_EXTENSION_EXTRA = new String[][] {{"image/x-icon", "ico"},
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
            {"video/mpeg", "mpg"},
    };

    /**
     * Estimates the decoded byte count of a Base64 string as length / 4 * 3, minus one for each
     * trailing '='. For 8 characters ending in "==", 8 / 4 * 3 - 2 = 4. Integer division drops a
     * partial final group, so 10 characters without padding give 6. Null, empty or shorter-than-4
     * input returns 0.
     */
    public static int decodedLength(String value) {
        if (TextUtils.isEmpty(value) || value.length() < 4) {
            return 0;
        }
        int numPadding = 0;
        if (value.endsWith("==")) {
            numPadding = 2;
        } else if (value.endsWith("=")) {
            numPadding = 1;
        }
        return value.length() / 4 * 3 - numPadding;
    }

    @Nullable
    public static DataUrlInfo parseDataUrl(@Nullable String url) {
        // Null or empty input is logged and yields null without the patterns being tried.
        if ((url == null) || url.isEmpty()) {
            Logger.error(LOG_TAG, "getDataUrlInfo, url is null");
            return null;
        }

        DataUrlInfo result = null;

        // The Base64 form is tried first because the plain pattern would also match it. That would
        // put ";base64" into the media type and treat the Base64 text as percent-encoded data.
        Matcher matcher = DATA_URL_BASE64_PATTERN.matcher(url);
        if (matcher.find()) {
            // Here the payload is passed through unchanged. An empty media type, as in
            // "data:;base64,...", stays empty rather than defaulting to text/plain.
            result = new DataUrlInfo(matcher.group(1), matcher.group(2));
            Logger.verbose(LOG_TAG, "isDataUrl(), TYPE=" + matcher.group(1) + ",  DATA=" + matcher.group(2));
        } else {
            Matcher matcherExtra = DATA_URL_PATTERN.matcher(url);
            if (matcherExtra.find()) {
                String mimeType = matcherExtra.group(1);
                // A missing media type, as in "data:,hello", becomes text/plain. Parameters
                // written before the comma, such as ";charset=utf-8", remain part of the type
                // string.
                if (StringUtils.isEmpty(mimeType)) {
                    mimeType = "text/plain";
                }
                try {
                    // '+' is kept as it is, not read as a space. A malformed '%' sequence throws
                    // IllegalArgumentException, which the generic catch absorbs, and the method
                    // then returns null.
                    String data = StringUtils.base64Encode(
                            URLDecoder.decode(matcherExtra.group(2).replace("+", "%2B"), "utf-8"));
                    result = new DataUrlInfo(mimeType, data);
                } catch (UnsupportedEncodingException e) {
                    // On either failure the result stays null, so the plain form returns null
                    // rather than a partly built info.
                    Logger.error(LOG_TAG, "UnsupportedEncodingException");
                } catch (Exception e) {
                    Logger.error(LOG_TAG, "exception");
                }
            }
        }

        return result;
    }

    /**
     * Gets extension for mime type.
     *
     * @param mimeType Mime type
     * @return File extension
     */
    @Nullable
    public static String getExtensionForMimeType(final String mimeType) {
        // Convert the MimeType to an extension using the default list.
        String extension = findExtension(MIME_TO_EXTENSION, mimeType);
        // Also provide a not-so-default conversion for some minor MimeType types.
        // If these have already been found, they will be skipped.
        if (extension == null) {
            extension = findExtension(MIME_TO_EXTENSION_EXTRA, mimeType);
        }

        // if can not get extension from key-value map, use file mime type util to parse
        if (extension == null) {
            extension = FileMimeTypeUtil.getExtensionForMime(mimeType);
        }

        return extension;
    }

    @Nullable
    private static String findExtension(String[][] data, final String mimeType) {
        // Rows with an empty key or value are skipped. Because equals on a null mimeType is false
        // for every row, null input returns null.
        for (String[] pair : data) {
            if (TextUtils.isEmpty(pair[0]) || TextUtils.isEmpty(pair[1])) {
                continue;
            }
            if (pair[0].equals(mimeType)) {
                return pair[1];
            }
        }
        return null;
    }

    public static class DataUrlInfo {
        /**
         * parseDataUrl stores either the Base64 part of the URL or the Base64 encoding of the
         * decoded plain text.
         */
        private String data;

        /**
         * Media type as written in the URL, possibly with parameters, or text/plain for a plain
         * URL without one.
         */
        private String mimeType;

        /**
         * The extension of file.
         * Example: png.
         */
        @Nullable private String extension;


        public DataUrlInfo(String mimeType, String data) {
            this.data = data;
            this.mimeType = mimeType;
        }

        public String getData() {
            return data;
        }

        public String getMimeType() {
            return mimeType;
        }

        /**
         * get extension.
         *
         * @return The extension of file.
         */
        @Nullable
        public String getExtension() {
            return this.extension;
        }

        /**
         * set extension.
         *
         * @param extension The extension of file.
         */
        public void setExtension(String extension) {
            this.extension = extension;
        }

        /**
         * file name & extension.
         *
         * @param fileName The filename
         * @return The name of file.
         */
        public String buildFileName(String fileName) {
            // An empty or null name gives "" whatever the extension is.
            if (TextUtils.isEmpty(fileName)) {
                return "";
            }
            if (TextUtils.isEmpty(getExtension())) {
                return fileName;
            }
            String residualName = fileName;
            // Any dot anywhere counts as an existing extension. With extension "png", "photo"
            // becomes "photo.png", while "photo.jpg" and "v1.2 notes" are returned unchanged.
            if (!fileName.contains(".")) {
                residualName = residualName + "." + getExtension();
            }
            return residualName;
        }
    }
}
