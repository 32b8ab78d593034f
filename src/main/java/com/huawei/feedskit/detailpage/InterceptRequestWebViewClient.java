/*
 * Serves WebView resource requests from CacheManager when the URL is cached.
 * shouldInterceptRequest reads the request's Range header and passes it to
 * createWebResourceResponse. That method parses the header into start and end offsets, fetches
 * that slice from the cache and wraps the returned ByteBuffer in a ByteBufferBackedInputStream
 * inside a 200 or 206 response. Any cache miss, unaccepted result code or missing buffer yields
 * null, and the request then falls through to the default WebViewClient handling. Outcomes are
 * reported through NewsFeedVideoCacheReport and FeedsDetailReportUtils.
 */
package com.huawei.feedskit.detailpage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.report.model.NewsFeedVideoCacheReport;
import com.huawei.feedskit.data.report.utils.FeedsDetailReportUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.networkcache.CacheManager;
import com.huawei.hicloud.networkcache.cache.model.BufferDataResult;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * 包含缓存资源的webviewclient
 */
public class InterceptRequestWebViewClient extends WebViewClient {

    private static final String TAG = "InterceptRequestWebViewClient";

    /**
     * Returns null for uncached URLs or unusable cache results. A null rangeValue requests the
     * resource with start and end both 0.
     */
    @Nullable
    public WebResourceResponse createWebResourceResponse(@NonNull String url, @Nullable String rangeValue) {
        if (!CacheManager.instance().contains(url)) {
            return null;
        }
        // Both offsets stay 0 when there is no usable bytes= header or when parsing fails.
        long start = 0;
        long end = 0;

        String range = rangeValue;
        // Only values containing both bytes= and a dash are parsed; any other value is kept
        // unparsed in range and used only in the success log.
        if (rangeValue != null && rangeValue.contains("bytes=") && rangeValue.contains("-")) {
            range = rangeValue.substring(rangeValue.lastIndexOf("=") + 1).trim();
            // Examples: bytes=200-299 gives start 200 and end 299; bytes=-500 becomes ["500"] and
            // gives end 500 with start 0; bytes=200- splits to ["200"] because split drops the
            // trailing empty part, giving start 200.
            String[] ranges = range.startsWith("-") ? new String[] {range.substring(1)} : range.split("-");
            try {
                if (ranges.length == 1) {
                    if (range.startsWith("-")) {
                        end = Long.parseLong(ranges[0]);
                    } else if (range.endsWith("-")) {  // "200-"
                        start = Long.parseLong(ranges[0]);
                    }
                } else if (ranges.length == 2) {  // "200-299"
                    start = Long.parseLong(ranges[0]);
                    end = Long.parseLong(ranges[1]);
                }
            } catch (Exception e) {
                Logger.e(TAG, "parse range error: " + e.getMessage());
                start = 0;
                end = 0;
            }
        }

        // The long offsets are narrowed to int for the cache call.
        BufferDataResult bufferData = CacheManager.instance().get(url, (int) start, (int) end);
        if (bufferData == null) {
            Logger.i(TAG, "bufferData is null");
            return null;
        }
        int retCode = bufferData.getRetCode();
        // Only 3001 continues. 3005 returns null without a report, and every other code is
        // reported in translated form before returning null.
        if (retCode == 3005) {
            Logger.i(TAG, "out of head size");
            return null;
        } else if (retCode != 3001) {
            Logger.i(TAG, "bufferData retCode is: " + retCode);
            new NewsFeedVideoCacheReport(url, 1, NewsFeedVideoCacheReport.transReportCode(retCode), "").doReport();
            return null;
        }
        ByteBuffer byteBuffer = bufferData.getByteBuffer();
        if (byteBuffer == null) {
            Logger.i(TAG, "byteBuffer is null");
            return null;
        }
        Map<String, String> responseHeaders = new HashMap<>();
        int statusCode;
        String mimeType;
        String contentRange = bufferData.getRange();
        String contentLength;
        // Whether the cache result carries a range decides the status. With none, the reply is 200
        // with Content-Length taken from the bytes remaining (1024 remaining gives "1024");
        // otherwise it is 206 with the range copied into Content-Range.
        if (contentRange == null) {
            contentLength = String.valueOf(byteBuffer.remaining());
            responseHeaders.put("Content-Length", contentLength);
            statusCode = HttpURLConnection.HTTP_OK;
            mimeType = "OK";
        } else {
            responseHeaders.put("Content-Range", contentRange);
            statusCode = HttpURLConnection.HTTP_PARTIAL;
            // Despite its name, mimeType carries the status text that goes with the code; the real
            // content type comes from bufferData.getContentType().
            mimeType = "Partial Content";
            // For partial replies, the Content-Range text stands in as the length value, which is
            // used only by the success report below.
            contentLength = contentRange;
        }
        new NewsFeedVideoCacheReport(url, 1, 0, contentLength).doReport();
        Logger.d(TAG, "responseHeaders is " + printMap(responseHeaders));
        // ByteBufferBackedInputStream does not override close, so leaving this block does not stop
        // the WebView from reading the returned stream.
        try (InputStream bufferedInputStream = new ByteBufferBackedInputStream(byteBuffer)) {
            Logger.i(TAG, "intercept success range: " + range + ", contentRange: " + contentRange);
            return new WebResourceResponse(bufferData.getContentType(), null,
                    statusCode, mimeType, responseHeaders, bufferedInputStream);
        } catch (IOException e) {
            Logger.e(TAG, "error: " + e.getMessage());
            return null;
        } finally {
            // Runs after a response is built or an IOException occurs, not on the earlier null
            // returns.
            FeedsDetailReportUtils.onVideoCached();
        }
    }

    /**
     * Formats one "Key: k, Value: v" line per entry for the debug logs.
     */
    public String printMap(Map<String, String> requestHeaders) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
            stringBuilder.append("Key: ")
                    .append(entry.getKey())
                    .append(", Value: ")
                    .append(entry.getValue())
                    .append("\n");
        }
        return stringBuilder.toString();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Map<String, String> requestHeaders = request.getRequestHeaders();
        // A missing header map is replaced so that printMap and the Range lookup below still work.
        if (requestHeaders == null) {
            requestHeaders = new HashMap<>();
        }

        Logger.d(TAG, "shouldInterceptRequest: \ngetUrl: " + request.getUrl()
                + "\nisRedirect: " + request.isRedirect()
                + "\nhasGesture: " + request.hasGesture()
                + "\nisForMainFrame: " + request.isForMainFrame()
                + "\ngetMethod: " + request.getMethod()
                + "\ngetRequestHeaders: " + printMap(requestHeaders));

        // Looked up by the exact key "Range"; when it is absent, null makes the cache serve the
        // whole resource.
        String range = requestHeaders.get("Range");
        WebResourceResponse webResourceResponse = createWebResourceResponse(request.getUrl().toString(), range);
        if (webResourceResponse == null) {
            return super.shouldInterceptRequest(view, request);
        }
        return webResourceResponse;
    }

    /**
     * Each read advances the position of the wrapped buffer, so the stream consumes it from its
     * current position to its limit.
     */
    public static class ByteBufferBackedInputStream extends InputStream {
        private final ByteBuffer buffer;

        public ByteBufferBackedInputStream(ByteBuffer buffer) {
            this.buffer = buffer;
        }

        @Override
        public int read() throws IOException {
            // Masking with 0xFF returns 0 to 255, so a stored byte of -1 is returned as 255 and is
            // not mistaken for end of stream.
            return !buffer.hasRemaining() ? -1 : buffer.get() & 0xFF;
        }

        @Override
        public int read(@NonNull byte[] bytes, int off, int len) throws IOException {
            if (!buffer.hasRemaining()) {
                return -1;
            }
            // The request is clamped to what remains: asking for 4096 bytes with 100 left reads
            // and returns 100, and a len of 0 returns 0 while data remains.
            len = Math.min(len, buffer.remaining());
            buffer.get(bytes, off, len);
            return len;
        }
    }
}
