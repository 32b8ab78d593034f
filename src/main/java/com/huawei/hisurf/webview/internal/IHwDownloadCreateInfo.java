package com.huawei.hisurf.webview.internal;

import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 * HwDownloadCreateInfo
 */
public interface IHwDownloadCreateInfo {
    /**
     * @return the url of download resource
     */
    @ApiVersion(8)
    String getUrl();

    /**
     * @return user agent of download resource
     */
    @ApiVersion(8)
    String getUserAgent();

    /**
     * @return content disposition of download resource
     */
    @ApiVersion(8)
    String getContentDisposition();

    /**
     * @return mime type of download resource
     */
    @ApiVersion(8)
    String getMimeType();

    /**
     * @return content type of download resource
     */
    @ApiVersion(8)
    String getContentType();

    /**
     * @return length of download resource
     */
    @ApiVersion(8)
    long getContentLength();

    /**
     * @return boolean of has user gesture
     */
    @ApiVersion(8)
    boolean getHasUserGesture();

    /**
     * @return file path of downloaded file.
     */
    @ApiVersion(8)
    String getDownloadedFilePath();

    /**
     * @return Accept of an HhttpRequest for this resource.
     */
    @ApiVersion(8)
    String getAccept();

    /**
     * @return AcceptLanguage of an HhttpRequest for this resource.
     */
    @ApiVersion(8)
    String getAcceptLanguage();

    /**
     * @return Referrer of an HhttpRequest for this resource.
     */
    @ApiVersion(8)
    String getReferrer();

    /**
     * @return ReferrerPolicy of an HhttpRequest for this resource.
     */
    @ApiVersion(8)
    int getReferrerPolicy();

    /**
     * @return isPostDownload
     */
    @ApiVersion(8)
    boolean getIsPostDownload();

    /**
     * @return PostData
     */
    @ApiVersion(8)
    String getPostData();

    /**
     * @return SecFetchMode
     */
    @ApiVersion(8)
    String getSecFetchMode();

    /**
     * @return SecFetchDest
     */
    @ApiVersion(8)
    String getSecFetchDest();

    /**
     * @return SecFetchSite
     */
    @ApiVersion(8)
    String getSecFetchSite();

    /**
     * @return SecFetchUser
     */
    @ApiVersion(8)
    String getSecFetchUser();

    /**
     * @return ContentDisposition
     */
    @ApiVersion(8)
    String getOriginalContentDisposition();

    /**
     * @return suggestedFileName
     */
    @ApiVersion(8)
    String getSuggestFileName();

    /**
     * @return isBlobFileDownload
     */
    @ApiVersion(8)
    boolean getIsBlobDownload();

    /**
     * @return sniffedData
     */
    @ApiVersion(9)
    byte[] getSniffedData();

    /**
     * @return sniffedCostTime
     */
    @ApiVersion(9)
    long getSniffCostTime();

    /**
     * @return isSupportParallel
     */
    @ApiVersion(9)
    boolean getIsSupportParallel();
}
