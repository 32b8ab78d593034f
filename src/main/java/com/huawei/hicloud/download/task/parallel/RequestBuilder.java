/*
 * Turns a DownloadParams into an OkHttp Request.Builder for a URL. createRequestBuilder adds each
 * present header, percent-encodes the Cookie and Referer values through getEncodedValue, and
 * switches to POST with a body built by postDataToBody. addRange is applied separately to resume
 * from a byte offset.
 */
package com.huawei.hicloud.download.task.parallel;

import androidx.annotation.NonNull;

import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 请求参数构建
 *
 */

public class RequestBuilder {

    private static final String TAG = "OKRequestBuilder";

    /**
     * Adds an open-ended range, e.g. offset 1048576 gives "bytes=1048576-", which asks for
     * everything from that byte to the end; Locale.ENGLISH keeps the digits ASCII.
     */
    public static Request.Builder addRange(@NonNull Request.Builder builder, long offset) {
        return builder.addHeader("Range", String.format(Locale.ENGLISH, "bytes=%d-", offset));
    }

    public static Request.Builder createRequestBuilder(@NonNull DownloadParams downloadParams,
        @NonNull String url) {
        Request.Builder builder = new Request.Builder().url(url)
            .addHeader("Accept", downloadParams.getAccept().orElse("*/*"));
        downloadParams.getAcceptLanguage().ifPresent(it -> builder.addHeader("Accept-Language", it));
        // Cookie and Referer go through getEncodedValue so that no character outside tab and
        // 32..126 reaches OkHttp's header check; the other headers are added unchanged.
        downloadParams.getCookie().ifPresent(it -> builder.addHeader("Cookie", getEncodedValue(it)));
        downloadParams.getReferer().ifPresent(it -> builder.addHeader("Referer", getEncodedValue(it)));
        downloadParams.getUserAgent().ifPresent(it -> builder.addHeader("User-Agent", it));
        downloadParams.getEtag().ifPresent(it -> builder.addHeader("If-Match", it));

        downloadParams.getSecFetchDest()
            .ifPresent(it -> builder.addHeader("Sec-Fetch-Dest", it));
        downloadParams.getSecFetchMode()
            .ifPresent(it -> builder.addHeader("Sec-Fetch-Mode", it));
        downloadParams.getSecFetchSite()
            .ifPresent(it -> builder.addHeader("Sec-Fetch-Site", it));
        downloadParams.getSecFetchUser()
            .ifPresent(it -> builder.addHeader("Sec-Fetch-User", it));

        if (downloadParams.isIsPost()) {
            builder.method("POST", postDataToBody(downloadParams.getPostData(), downloadParams.getContentType()));
        }
        // header() replaces rather than appends. Because Accept-Encoding is set explicitly, OkHttp
        // leaves the response body compressed instead of decoding gzip itself.
        builder.header("Accept-Encoding", "gzip, deflate");
        return builder;
    }

    /**
     * Each character outside tab and 32..126, a surrogate pair taken whole, is percent-encoded as
     * UTF-8, e.g. "é" becomes "%C3%A9". Allowed characters are copied unchanged.
     */
    private static String getEncodedValue(@NonNull String value) {
        StringBuilder builder = new StringBuilder();
        int valueLen = value.length();
        for (int j = 0; j < valueLen; j++) {
            char ch = value.charAt(j);
            if (!isValueValid(ch)) {
                String part = String.valueOf(ch);
                // A high surrogate followed by a low one is encoded as one code point, e.g. an
                // emoji becomes four %XX bytes; j++ then skips the low half.
                if (Character.isHighSurrogate(ch) && j + 1 < valueLen
                    && Character.isLowSurrogate(value.charAt(j + 1))) {
                    part = value.substring(j, j + 2);
                    j++;
                }
                try {
                    // Only disallowed characters reach URLEncoder, so its habit of turning spaces
                    // into '+' never applies here.
                    builder.append(URLEncoder.encode(part, StandardCharsets.UTF_8.name()));
                } catch (UnsupportedEncodingException e) {
                    Logger.w(TAG, "getEncodedValue, UnsupportedEncodingException");
                    // should never happen
                    builder.append(part);
                }
            } else {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    @NonNull
    private static RequestBody postDataToBody(Optional<String> optData, Optional<String> optContentType) {
        // Absent post data gives an empty body rather than no body.
        byte[] data = new byte[0];
        if (optData.isPresent()) {
            data = optData.orElse("").getBytes(StandardCharsets.UTF_8);
        }
        return RequestBody.create(MediaType.parse(optContentType.orElse("")), data);
    }

    private static boolean isValueValid(char ch) {
        // Tab (9) and 32..126 pass; e.g. 'A' (65) is valid, while newline (10) and DEL (127) are
        // not.
        if (ch > 31 || ch == 9) {
            return ch < 127;
        }
        return false;
    }
}
