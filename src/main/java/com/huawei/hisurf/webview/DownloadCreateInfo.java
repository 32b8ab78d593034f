/*
 * Holds one download request as the host receives it, with enough detail for the host to issue it
 * again. Three public constructors, told apart by their trailing parameter types, each feed the
 * single private constructor and fix the fields they lack, so the blob and POST flags record which
 * path built the object. The request fields and contentLength are final. The sniffing,
 * fetch-header and file-path fields are plain instance fields read through getters.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * A download the engine asks the host to run: the request (URL, headers, POST body) and what the
 * engine already knows of the response. The three constructors match the engine's plain, blob
 * and POST download calls.
 */
@Api
public class DownloadCreateInfo {
    private final String url;
    private final String userAgent;
    private final String contentDisposition;
    private final String mimeType;
    private final String cookies;
    private final String referrer;
    private final String postData;
    private final String origLink;
    private final String origFilename;
    private final String currentUrl;
    private final String suggestFilename;
    private final String method;
    private final String contentType;
    private final String charset;
    /**
     * Passed through unchanged; nothing here checks it, so a zero or negative length reaches
     * callers as given.
     */
    private final long contentLength;
    /**
     * Only the plain-download constructor passes a caller value here; the blob and POST
     * constructors both fix it at 0.
     */
    private final int pdfType;
    private final boolean incognito;
    /**
     * postDownload and blobDownload are never both true: the POST constructor sets only the first,
     * the blob constructor only the second, and the plain constructor neither.
     */
    private final boolean postDownload;
    private final boolean blobDownload;
    private String secFetchMode;
    private String secFetchDest;
    private String secFetchSite;
    private String secFetchUser;
    private String accept;
    private String acceptLanguage;
    private String downloadedFilePath;
    /**
     * Starts as a copy of contentDisposition in the private constructor, so both getters return
     * the same string right after construction.
     */
    private String originalContentDisposition;
    private byte[] sniffedData;
    private long sniffCostTime;
    private boolean supportParallel;

    /**
     * Argument order here is the field order; every public constructor forwards into these slots,
     * and that is where each one remaps its own parameter order.
     */
    private DownloadCreateInfo(String url, String userAgent, String contentDisposition, String mimeType,
            String cookies, String referrer, String postData, String origLink, String origFilename, String currentUrl,
            String suggestFilename, String method, String contentType, String charset, long contentLength,
            int pdfType, boolean incognito, boolean postDownload, boolean blobDownload) {
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
        this.cookies = cookies;
        this.referrer = referrer;
        this.postData = postData;
        this.origLink = origLink;
        this.origFilename = origFilename;
        this.currentUrl = currentUrl;
        this.suggestFilename = suggestFilename;
        this.method = method;
        this.contentType = contentType;
        this.charset = charset;
        this.contentLength = contentLength;
        this.pdfType = pdfType;
        this.incognito = incognito;
        this.postDownload = postDownload;
        this.blobDownload = blobDownload;
        this.originalContentDisposition = contentDisposition;
    }

    /**
     * A blob: URL download. origUrl takes the place of the original file name.
     */
    public DownloadCreateInfo(String url, String userAgent, String contentDisposition, String mimeType,
            String cookies, String referrer, String origLink, String origUrl, String currentUrl,
            String suggestFilename, String method, String postData, long contentLength, boolean incognito) {
        // postData comes after method in this signature but is forwarded into its usual slot, and
        // origUrl lands in origFilename; contentType and charset become null, pdfType becomes 0,
        // and the flags read not-POST and blob.
        this(url, userAgent, contentDisposition, mimeType, cookies, referrer, postData, origLink, origUrl, currentUrl,
                suggestFilename, method, null, null, contentLength, 0, incognito, false, true);
    }

    /**
     * A plain (GET) download; pdfType tells whether the file is a PDF the engine would show.
     */
    public DownloadCreateInfo(String url, String userAgent, String contentDisposition, String mimeType,
            String cookies, String referrer, String postData, String origLink, String origFilename,
            String currentUrl, String suggestFilename, String method, long contentLength, int pdfType,
            boolean incognito) {
        // Differs from the blob constructor by the int pdfType before incognito, which is how Java
        // picks this overload; contentType and charset become null, and both flags are false.
        this(url, userAgent, contentDisposition, mimeType, cookies, referrer, postData, origLink, origFilename,
                currentUrl, suggestFilename, method, null, null, contentLength, pdfType, incognito, false, false);
    }

    /**
     * A download answered to a POST request; it must be requested again with postData.
     */
    public DownloadCreateInfo(String url, String userAgent, String contentDisposition, String mimeType,
            String cookies, String referrer, String postData, String origLink, String origFilename,
            String currentUrl, String suggestFilename, String method, String contentType, String charset,
            long contentLength) {
        // Ends with two extra strings and a long, so it matches neither other overload; incognito
        // is fixed to false and pdfType to 0, while contentType and charset are kept for the
        // repeated request.
        this(url, userAgent, contentDisposition, mimeType, cookies, referrer, postData, origLink, origFilename,
                currentUrl, suggestFilename, method, contentType, charset, contentLength, 0, false, true, false);
    }

    public String url() {
        return url;
    }

    public String userAgent() {
        return userAgent;
    }

    public String contentDisposition() {
        return contentDisposition;
    }

    public String mimeType() {
        return mimeType;
    }

    public long contentLength() {
        return contentLength;
    }

    public String referrer() {
        return referrer;
    }

    public String suggestFilename() {
        return suggestFilename;
    }

    public String postData() {
        return postData;
    }

    public String contentType() {
        return contentType;
    }

    public String secFetchMode() {
        return secFetchMode;
    }

    public String secFetchDest() {
        return secFetchDest;
    }

    public String secFetchSite() {
        return secFetchSite;
    }

    public String secFetchUser() {
        return secFetchUser;
    }

    public String accept() {
        return accept;
    }

    public String acceptLanguage() {
        return acceptLanguage;
    }

    public String downloadedFilePath() {
        return downloadedFilePath;
    }

    public String originalContentDisposition() {
        return originalContentDisposition;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that edits it changes what later
     * callers see.
     */
    public byte[] sniffedData() {
        return sniffedData;
    }

    public long sniffCostTime() {
        return sniffCostTime;
    }

    public boolean isSupportParallel() {
        return supportParallel;
    }

    public boolean isPostDownload() {
        return postDownload;
    }

    public boolean isBlobDownload() {
        return blobDownload;
    }
}
