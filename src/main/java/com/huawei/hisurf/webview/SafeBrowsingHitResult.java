package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Class for passing the safe browsing result to cert page.
 */
@Api
public class SafeBrowsingHitResult {
    /**
     * The page url URL.
     */
    private String pageUrl;

    /**
     * The page url type.
     */
    private int type;

    /**
     * The safe browsing net response code.
     */
    private int hwCode;

    /**
     * The page redirect URL.
     */
    private String redirectUrl;

    /**
     * Stores all four values as given, with no checks. The URLs may be null. type and hwCode are
     * kept as plain ints that this class never interprets.
     */
    public SafeBrowsingHitResult(String pageUrl, int type, int hwCode, String redirectUrl) {
        this.pageUrl = pageUrl;
        this.type = type;
        this.hwCode = hwCode;
        this.redirectUrl = redirectUrl;
    }

    public int getHwCode() {
        return hwCode;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getType() {
        return type;
    }

    public void setHwCode(int hwCode) {
        this.hwCode = hwCode;
    }

    public void setPageUrl(String url) {
        this.pageUrl = url;
    }

    public void setRedirectUrl(String url) {
        this.redirectUrl = url;
    }

    public void setType(int type) {
        this.type = type;
    }
}
