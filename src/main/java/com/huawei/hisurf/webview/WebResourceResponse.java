/*
 * Holds a resource response's MIME type, encoding, status code and reason phrase, headers and body
 * stream. The first two constructors build a mutable response whose setters can change any field
 * later; the third takes the mutability flag directly. Each setter calls checkMutable first, so on
 * an immutable response any setter throws IllegalStateException before a field changes, while
 * getters return the stored values.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

import java.io.InputStream;
import java.util.Map;

/**
 * A response that the app supplies for, or receives about, a resource request.
 */
@Api
public class WebResourceResponse {
    /**
     * True for a response that reports what the engine received; its fields cannot be changed.
     */
    private final boolean immutable;
    private String mimeType;
    private String encoding;
    private int statusCode;
    private String reasonPhrase;
    private Map<String, String> responseHeaders;
    private InputStream data;

    /**
     * The status code stays 0 and the reason phrase and headers stay null until they are set.
     */
    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.immutable = false;
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    public WebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase,
            Map<String, String> responseHeaders, InputStream data) {
        // Goes through the setter rather than the fields; the instance is mutable at this point,
        // so checkMutable passes.
        this(mimeType, encoding, data);
        setStatusCodeAndReasonPhrase(statusCode, reasonPhrase);
        this.responseHeaders = responseHeaders;
    }

    public WebResourceResponse(boolean immutable, String mimeType, String encoding, int statusCode,
            String reasonPhrase, Map<String, String> responseHeaders, InputStream data) {
        // Assigns the fields directly instead of calling the setters, since those would throw when
        // immutable is true; the status code and phrase are not checked here.
        this.immutable = immutable;
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.responseHeaders = responseHeaders;
        this.data = data;
    }

    private void checkMutable() {
        if (immutable) {
            throw new IllegalStateException("This WebResourceResponse instance is immutable");
        }
    }

    public void setMimeType(String mimeType) {
        checkMutable();
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setEncoding(String encoding) {
        checkMutable();
        this.encoding = encoding;
    }

    public String getEncoding() {
        return encoding;
    }

    /**
     * The code and the phrase are set together, so neither can be changed without the other.
     */
    public void setStatusCodeAndReasonPhrase(int statusCode, String reasonPhrase) {
        checkMutable();
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public void setResponseHeaders(Map<String, String> headers) {
        checkMutable();
        this.responseHeaders = headers;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public void setData(InputStream data) {
        checkMutable();
        this.data = data;
    }

    public InputStream getData() {
        return data;
    }
}
