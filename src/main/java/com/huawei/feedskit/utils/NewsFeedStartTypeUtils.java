package com.huawei.feedskit.utils;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * <h1>Class description</h1>
 * <p>NewsFeed start type utils</p>
 *
 */

public class NewsFeedStartTypeUtils {
    private static final String TAG = "NewsFeedStartTypeUtils";
    private static String sStartType = "";
    private static String sEncoderStartType = "";

    /**
     * setting the start type that induces the NewsFeed activity to start
     *
     * @param startType start type
     */
    public static void setStartType(String startType) {
        // The raw value is stored even when it is empty or null.
        sStartType = startType;
        // Empty input clears the encoded value and returns before encoding.
        if (StringUtils.isEmpty(startType)) {
            sEncoderStartType = "";
            return;
        }
        try {
            // Form encoding, for example "a b&c" becomes "a+b%26c".
            sEncoderStartType = URLEncoder.encode(startType, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "encodeUtf8 UnsupportedEncodingException");
        }
    }

    /**
     * getting the start type that induces the NewsFeed activity to start
     *
     * @return start type
     */
    public static String getStartType() {
        return sStartType;
    }

    /**
     * getting the encoder start type that induces the NewsFeed activity to start
     *
     * @return encoder start type
     */
    public static String getEncoderStartType() {
        return sEncoderStartType;
    }

}
