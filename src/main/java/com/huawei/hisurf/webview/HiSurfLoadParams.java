/*
 * A mutable set of load parameters built from a URL and then filled in through setters. Only the
 * URL is required at construction, and every other field starts as null. Getters return the stored
 * references, so arrays, buffers and maps are shared with whoever set them rather than copied.
 */
package com.huawei.hisurf.webview;

import androidx.annotation.Nullable;

import com.huawei.hisurf.webview.annotation.Api;

import java.nio.ByteBuffer;
import java.util.Map;

@Api
public class HiSurfLoadParams {
    private String baseUrlForDataUrl;
    /**
     * Nullable, as the getter and setter annotations state. A reader that consumes the ByteBuffer
     * moves its position for every other holder of the same buffer.
     */
    private ByteBuffer initiatorOrigin;
    private String virtualUrlForDataUrl;
    private String dataUrlAsString;
    private Map<String, String> extraHeaders;
    private Referrer referrer;
    private byte[] postData;
    private String url;
    
    /**
     * Sets the URL and explicitly nulls the other fields. extraHeaders is not assigned here but is
     * null through the Java default, so every optional value starts as null.
     */
    public HiSurfLoadParams(String url) {
        this.url = url;
        initiatorOrigin = null;
        referrer = null;
        postData = null;
        baseUrlForDataUrl = null;
        virtualUrlForDataUrl = null;
        dataUrlAsString = null;
    }

    public String getBaseUrlForDataUrl() {
        return baseUrlForDataUrl;
    }

    public String getDataUrlAsString() {
        return dataUrlAsString;
    }

    public Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    @Nullable
    public ByteBuffer getInitiatorOrigin() {
        return initiatorOrigin;
    }

    public byte[] getPostData() {
        return postData;
    }

    public Referrer getReferrer() {
        return referrer;
    }

    public String getUrl() {
        return url;
    }

    public String getVirtualUrlForDataUrl() {
        return virtualUrlForDataUrl;
    }

    public void setBaseUrlForDataUrl(String baseUrlForDataUrl) {
        this.baseUrlForDataUrl = baseUrlForDataUrl;
    }

    public void setDataUrlAsString(String dataUrlAsString) {
        this.dataUrlAsString = dataUrlAsString;
    }

    /**
     * Stores the map reference itself, so later edits to the caller's map are visible through
     * getExtraHeaders.
     */
    public void setExtraHeaders(Map<String, String> extraHeaders) {
        this.extraHeaders = extraHeaders;
    }

    public void setInitiatorOrigin(@Nullable ByteBuffer initiatorOrigin) {
        this.initiatorOrigin = initiatorOrigin;
    }

    /**
     * The array is kept by reference, so a caller changing its bytes after this call changes what
     * getPostData returns.
     */
    public void setPostData(byte[] postData) {
        this.postData = postData;
    }

    public void setReferrer(Referrer referrer) {
        this.referrer = referrer;
    }

    /**
     * The URL can be replaced after construction, including with null; no check is made.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setVirtualUrlForDataUrl(String virtualUrlForDataUrl) {
        this.virtualUrlForDataUrl = virtualUrlForDataUrl;
    }
}
