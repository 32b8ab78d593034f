/*
 * Turns data URLs into a MIME type plus payload, and decodes base64 text to bytes. getDataUrlInfo
 * tries the base64 form first and falls back to the plain form. In the plain form the payload is
 * percent-decoded and then passed through StringUtils.base64Encode. Both forms build a DataInfo,
 * and input that fails to parse or matches neither form gives null.
 */
package com.huawei.hicloud.download.utils;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.util.SafeBase64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataUrlDownload {
    private static final String TAG = "DataUrlDownload";
    /**
     * Both patterns are anchored at the start and use a lazy group for the type, so the type ends
     * at the first ';base64,' or ','; because '.' stops at a line break, the payload ends there
     * too. For example 'data:image/png;base64,AAAA' yields 'image/png' and 'AAAA'.
     */
    private static final String DATA_URL_FORMAT = "^data:(.*?);base64,(.*)";
    private static final String DATA_URL_FORMAT_DATA = "^data:(.*?),(.*)";
    private static final Pattern DATA_URL_PATTERN_DATE = Pattern.compile(DATA_URL_FORMAT_DATA);
    private static final Pattern DATA_URL_PATTERN = Pattern.compile(DATA_URL_FORMAT);

    /**
     * Never returns null: empty or null input and a null decode result both give an empty array.
     */
    public static byte[] convertBase64ToBytes(String base64Str) {
        if (TextUtils.isEmpty(base64Str)) {
            Logger.e(TAG, "convertBase64ToBytes(), data or path is null");
            return new byte[0];
        }
        byte[] base64Byte = com.huawei.secure.android.common.util.SafeBase64.decode(base64Str, Base64.DEFAULT);
        if(base64Byte == null) {
            return new byte[0];
        }
        return base64Byte;
    }

    @Nullable
    public static DataUrlDownload.DataInfo getDataUrlInfo(@Nullable String url) {
        if (url == null) {
            Logger.e(TAG, "getDataUrlInfo, url is null");
            return null;
        }
        Matcher dataUrlMatcher = DATA_URL_PATTERN.matcher(url);
        try {
            String mimeType;
            // The base64 pattern must be tried first, because the plain pattern also matches a
            // base64 URL and would keep ';base64' as part of the type.
            if (dataUrlMatcher.find()) {
                mimeType = dataUrlMatcher.group(1);
                String data = dataUrlMatcher.group(2);
                return new DataUrlDownload.DataInfo(mimeType, data);
            }

            Matcher dataMatcher = DATA_URL_PATTERN_DATE.matcher(url);
            if (dataMatcher.find()) {
                mimeType = dataMatcher.group(1);
                // An empty type, as in 'data:,Hello', falls back to text/plain.
                if (com.huawei.hicloud.base.utils.StringUtils.isEmpty(mimeType)) {
                    mimeType = "text/plain";
                }
                url = dataMatcher.group(2);
                // Plus signs are escaped first so URLDecoder keeps them instead of turning them
                // into spaces: 'a+b%20c' becomes 'a%2Bb%20c' and decodes to 'a+b c'.
                String decodedData = URLDecoder.decode(url.replace("+", "%2B"), "utf-8");
                String data = com.huawei.hicloud.base.utils.StringUtils.base64Encode(decodedData);
                return new DataUrlDownload.DataInfo(mimeType, data);
            }
        } catch (OutOfMemoryError error) {
            Logger.e(TAG, "OutOfMemoryError");
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "UnsupportedEncodingException");
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "IllegalArgumentException" + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "other exception" + e.getMessage());
        }
        return null;
    }

    /**
     * Holds a parsed data URL; type is not set by the constructor and stays null until setType is
     * called.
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
            return this.data;
        }

        public String getMimeType() {
            return this.mimeType;
        }

        @Nullable
        public String getType() {
            return this.type;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
