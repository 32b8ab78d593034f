package com.huawei.browser.download;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.viewmodel.webpage.WebPageViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The information of a download start.
 */
public class DownloadStartInfo {
    /**
     * Download Scenes.
     *
     * <p>normal webpage, custom tabs (CCT), PWA, offline page, download manager.</p>
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Scene {
        /**
         * Normal webpage.
         */
        int NORMAL_WEB_SITE = 0;
        /**
         * Custom Tabs (CCT).
         */
        int CCT = 1;
        /**
         * Progressive Web Applications(PWA).
         */
        int PWA = 2;
        /**
         * Offline page.
         */
        int OFFLINE = 3;
        /**
         * Download manager.
         */
        int DOWNLOAD_MANAGER = 4;
    }

    @SerializedName("url")
    @Nullable
    private String url;
    @SerializedName("userAgent")
    @Nullable
    private String userAgent;
    @SerializedName("contentDisposition")
    @Nullable
    private String contentDisposition;
    @SerializedName("originContentDisposition")
    @Nullable
    private String originContentDisposition;
    @SerializedName("mimeType")
    @Nullable
    private String mimeType;
    @SerializedName("contentLength")
    private long contentLength;
    @SerializedName("referrer")
    @Nullable
    private String referrer;
    /**
     * Transient fields are skipped by Gson, so an instance restored from JSON always has a null
     * tab.
     */
    @Nullable
    private transient Tab tab;
    private boolean inSearchResultPage;
    @Nullable
    private String guid;
    @SerializedName("contentType")
    @Nullable
    private String contentType;
    @SerializedName("postData")
    @Nullable
    private String postData;
    @SerializedName("suggestFileName")
    @Nullable
    private String suggestFileName;
    @SerializedName("downloadedFilePath")
    @Nullable
    private String downloadedFilePath;
    /**
     * The JSON key is isPostRequest while the field is postRequest. Both must stay as they are for
     * existing JSON to map.
     */
    @SerializedName("isPostRequest")
    private boolean postRequest;
    /**
     * The JSON key isBlobRequest differs from the field name blobRequest.
     */
    @SerializedName("isBlobRequest")
    private boolean blobRequest;
    @SerializedName("secFetchDest")
    @Nullable
    private String secFetchDest;
    @SerializedName("secFetchMode")
    @Nullable
    private String secFetchMode;
    @SerializedName("secFetchSite")
    @Nullable
    private String secFetchSite;
    @SerializedName("secFetchUser")
    @Nullable
    private String secFetchUser;
    @SerializedName("accept")
    @Nullable
    private String accept;
    @SerializedName("acceptLanguage")
    @Nullable
    private String acceptLanguage;
    /**
     * Defaults to 4 unless setSource is called. The builder never sets it.
     */
    private int source = 4;
    @Nullable
    private String externalCallPkgName;
    /**
     * Defaults to 0, which equals Scene.NORMAL_WEB_SITE when setScene is not called.
     */
    private int scene;
    /**
     * The JSON key isDirectDownloadByExternalApp differs from the field name.
     */
    @SerializedName("isDirectDownloadByExternalApp")
    private boolean directDownloadByExternalApp;
    @SerializedName("isSupportParallel")
    private boolean supportParallel;
    /**
     * The array is stored by reference, both from the builder and through the getter. Changes made
     * by the caller after build are visible here.
     */
    @Nullable
    private byte[] sniffData;
    private long sniffCostTime;
    private boolean alreadyDownloaded;
    private boolean needShowPopup = true;
    private transient boolean downloadTab;

    /**
     * Gson can use this no-argument constructor. Field initializers still run, so a restored
     * instance has source 4 unless the JSON provides another value.
     */
    private DownloadStartInfo() {}

    /**
     * Everything set on the builder is copied here. guid, inSearchResultPage, source,
     * externalCallPkgName and scene are not builder fields; they keep their defaults until their
     * setters are called.
     */
    private DownloadStartInfo(Builder builder) {
        this.tab = builder.tab;
        this.url = builder.url;
        this.userAgent = builder.userAgent;
        this.contentDisposition = builder.contentDisposition;
        this.originContentDisposition = builder.originContentDisposition;
        this.mimeType = builder.mimeType;
        this.contentLength = builder.contentLength;
        this.referrer = builder.referrer;
        this.contentType = builder.contentType;
        this.postData = builder.postData;
        this.suggestFileName = builder.suggestFileName;
        this.downloadedFilePath = builder.downloadedFilePath;
        this.postRequest = builder.postRequest;
        this.blobRequest = builder.blobRequest;
        this.secFetchDest = builder.secFetchDest;
        this.secFetchMode = builder.secFetchMode;
        this.secFetchSite = builder.secFetchSite;
        this.secFetchUser = builder.secFetchUser;
        this.accept = builder.accept;
        this.acceptLanguage = builder.acceptLanguage;
        this.directDownloadByExternalApp = builder.directDownloadByExternalApp;
        this.supportParallel = builder.supportParallel;
        this.sniffData = builder.sniffData;
        this.sniffCostTime = builder.sniffCostTime;
        this.alreadyDownloaded = builder.alreadyDownloaded;
    }

    /**
     * Checks if the download is from external call and is in direct mode.
     *
     * @return true if the download is from external call
     */
    public boolean isDirectDownloadByExternalApp() {
        return directDownloadByExternalApp;
    }

    public boolean isPostRequest() {
        return postRequest;
    }

    /**
     * Check whether the download can be parallel.
     *
     * @return true if the file can be downloaded in parallel model
     */
    public boolean isSupportParallel() {
        return supportParallel;
    }

    /**
     * Set the direct Download By External flag.
     *  @param directDownloadByExternalApp True if the download is from external call and
     *  in direct mode.
     */
    public void setDirectDownloadByExternalApp(boolean directDownloadByExternalApp) {
        // Calling this after build overrides the value taken from the builder.
        this.directDownloadByExternalApp = directDownloadByExternalApp;
    }

    /**
     * Set the external call Package Name.
     *
     * @param externalCallPkgName The external Call package name
     */
    public void setExternalCallPkgName(@Nullable String externalCallPkgName) {
        this.externalCallPkgName = externalCallPkgName;
    }

    /**
     * Set the guid.
     *
     * @param guid The guid
     */
    public void setGuid(@Nullable String guid) {
        this.guid = guid;
    }

    /**
     * Set whether it is in the search result page.
     *
     * @param webPageViewModel the WebPageViewModel
     */
    public void setInSearchResultPage(@Nullable WebPageViewModel webPageViewModel) {
        // A null view model counts as not being in a search result page.
        setInSearchResultPage(webPageViewModel != null && webPageViewModel.inSearchResultPage());
    }

    /**
     * Set whether it is in the search result page.
     *
     * @param inSearchResultPage True if in search result page
     */
    public void setInSearchResultPage(boolean inSearchResultPage) {
        this.inSearchResultPage = inSearchResultPage;
    }

    /**
     * Set the scene.
     *
     * @param scene The scene
     */
    /**
     * Marks that the download came from a tab opened only for it (the tab is closed after).
     */
    public void setDownloadTab(boolean downloadTab) {
        this.downloadTab = downloadTab;
    }

    public void setNeedShowPopup(boolean needShowPopup) {
        this.needShowPopup = needShowPopup;
    }

    public void setScene(@Scene int scene) {
        // @Scene is checked only at compile time (SOURCE retention). Any int is stored at runtime.
        this.scene = scene;
    }

    /**
     * Set the source of download start.
     *
     * @param source The source of download
     */
    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Set whether the download is supported Parallel.
     *
     * @param supportParallel True if the download can be parallel download
     */
    public void setSupportParallel(boolean supportParallel) {
        // Overrides the value copied from the builder.
        this.supportParallel = supportParallel;
    }

    /**
     * Set the tab associated with the download.
     *
     * @param tab The tab
     */
    public void setTab(@Nullable Tab tab) {
        this.tab = tab;
    }

    @Nullable
    public String getAccept() {
        return accept;
    }

    @Nullable
    public String getAcceptLanguage() {
        return acceptLanguage;
    }

    @Nullable
    public String getContentDisposition() {
        return contentDisposition;
    }

    public long getContentLength() {
        return contentLength;
    }

    @Nullable
    public String getContentType() {
        return contentType;
    }

    @Nullable
    public String getDownloadedFilePath() {
        return downloadedFilePath;
    }

    @Nullable
    public String getExternalCallPkgName() {
        return externalCallPkgName;
    }

    @Nullable
    public String getGuid() {
        return guid;
    }

    @Nullable
    public String getMimeType() {
        return mimeType;
    }

    @Nullable
    public String getOriginContentDisposition() {
        return originContentDisposition;
    }

    @Nullable
    public String getPostData() {
        return postData;
    }

    @Nullable
    public String getReferrer() {
        return referrer;
    }

    public int getScene() {
        return scene;
    }

    @Nullable
    public String getSecFetchDest() {
        return secFetchDest;
    }

    @Nullable
    public String getSecFetchMode() {
        return secFetchMode;
    }

    @Nullable
    public String getSecFetchSite() {
        return secFetchSite;
    }

    @Nullable
    public String getSecFetchUser() {
        return secFetchUser;
    }

    public long getSniffCostTime() {
        return sniffCostTime;
    }

    @Nullable
    public byte[] getSniffData() {
        return sniffData;
    }

    /**
     * Returns the source of download start.
     *
     * @return The source of download
     */
    public int getSource() {
        return source;
    }

    @Nullable
    public String getSuggestFileName() {
        return suggestFileName;
    }

    @Nullable
    public Tab getTab() {
        return tab;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getUserAgent() {
        return userAgent;
    }

    public boolean isInSearchResultPage() {
        return inSearchResultPage;
    }

    public boolean isBlobRequest() {
        return blobRequest;
    }

    /**
     * Builder to construct the {@link DownloadStartInfo}.
     */
    public static class Builder {
        /**
         * The five constructor values are final. Every other field is optional and stays null,
         * false or 0 when not set.
         */
        @Nullable
        private final String url;
        @Nullable
        private final String userAgent;
        @Nullable
        private final String contentDisposition;
        @Nullable
        private final String mimeType;
        private final long contentLength;
        @Nullable
        private Tab tab;
        @Nullable
        private String referrer;
        @Nullable
        private String contentType;
        @Nullable
        private String postData;
        @Nullable
        private String suggestFileName;
        @Nullable
        private String originContentDisposition;
        @Nullable
        private String downloadedFilePath;
        private boolean postRequest;
        private boolean blobRequest;
        @Nullable
        private String secFetchDest;
        @Nullable
        private String secFetchMode;
        @Nullable
        private String secFetchSite;
        @Nullable
        private String secFetchUser;
        @Nullable
        private String accept;
        @Nullable
        private String acceptLanguage;
        private boolean directDownloadByExternalApp;
        private boolean supportParallel;
        @Nullable
        private byte[] sniffData;
        private long sniffCostTime;
        private boolean alreadyDownloaded;

        /**
         * Constructor.
         *
         * @param url The url of the download
         * @param userAgent The user agent of the download
         * @param contentDisposition The Content-Disposition HTTP header of the download
         * @param mimeType The type of the resource
         * @param contentLength The file size of the resource
         */
        public Builder(@Nullable String url,
                        @Nullable String userAgent,
                        @Nullable String contentDisposition,
                        @Nullable String mimeType,
                        long contentLength) {
            this.url = url;
            this.userAgent = userAgent;
            this.contentDisposition = contentDisposition;
            this.mimeType = mimeType;
            this.contentLength = contentLength;
        }

        /**
         * Set accept.
         *
         * @param accept accept
         * @return Builder
         */
        public Builder setAccept(String accept) {
            this.accept = accept;
            return this;
        }

        /**
         * Set accept language.
         *
         * @param acceptLanguage accept language
         * @return Builder
         */
        public Builder setAcceptLanguage(String acceptLanguage) {
            this.acceptLanguage = acceptLanguage;
            return this;
        }

        /**
         * Indicate whether download of the blob request.
         *
         * @param blobRequest the flag indicating if this is a blob request
         * @return Builder
         */
        public Builder setBlobRequest(boolean blobRequest) {
            this.blobRequest = blobRequest;
            return this;
        }

        /**
         * Set Content-Type of the HTTP header.
         *
         * @param contentType the content type
         * @return Builder
         */
        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * Set the flag indicating whether the download is from external call and
         * in direct mode.
         *
         * @param directDownloadByExternalApp True if the download is from external call and
         *                                in direct mode.
         * @return Builder
         */
        public Builder setDirectDownloadByExternalApp(boolean directDownloadByExternalApp) {
            this.directDownloadByExternalApp = directDownloadByExternalApp;
            return this;
        }

        /**
         * Set the path of the file which has been downloaded.
         *
         * @param downloadedFilePath The file path which has been downloaded
         * @return Builder
         */
        public Builder setDownloadedFilePath(String downloadedFilePath) {
            this.downloadedFilePath = downloadedFilePath;
            return this;
        }

        /**
         * Marks the file as already downloaded (its path is set with setDownloadedFilePath).
         *
         * @param alreadyDownloaded true if the file is already on the device
         * @return Builder
         */
        public Builder setAlreadyDownloaded(boolean alreadyDownloaded) {
            this.alreadyDownloaded = alreadyDownloaded;
            return this;
        }

        /**
         * Set the original content disposition.
         *
         * @param originContentDisposition The original content disposition
         * @return Builder
         */
        public Builder setOriginContentDisposition(String originContentDisposition) {
            this.originContentDisposition = originContentDisposition;
            return this;
        }

        /**
         * Set the post data if any.
         *
         * @param postData The url post data
         * @return Builder
         */
        public Builder setPostData(String postData) {
            this.postData = postData;
            return this;
        }

        /**
         * Set the flag indicating if this is a post request.
         *
         * @param postRequest True if this is a post request
         * @return Builder
         */
        public Builder setPostRequest(boolean postRequest) {
            this.postRequest = postRequest;
            return this;
        }

        /**
         * Set the url representing the referrer.
         *
         * @param referrer The referrer url
         * @return Builder
         */
        public Builder setReferrer(@Nullable String referrer) {
            this.referrer = referrer;
            return this;
        }

        /**
         * Set secFetchDest.
         *
         * @param secFetchDest secFetchDest
         * @return Builder
         */
        public Builder setSecFetchDest(String secFetchDest) {
            this.secFetchDest = secFetchDest;
            return this;
        }

        /**
         * Set secFetchMode.
         *
         * @param secFetchMode secFetchMode
         * @return Builder
         */
        public Builder setSecFetchMode(String secFetchMode) {
            this.secFetchMode = secFetchMode;
            return this;
        }

        /**
         * Set secFetchSite.
         *
         * @param secFetchSite secFetchSite
         * @return Builder
         */
        public Builder setSecFetchSite(String secFetchSite) {
            this.secFetchSite = secFetchSite;
            return this;
        }

        /**
         * Set secFetchUser.
         *
         * @param secFetchUser secFetchUser
         * @return Builder
         */
        public Builder setSecFetchUser(String secFetchUser) {
            this.secFetchUser = secFetchUser;
            return this;
        }

        /**
         * Set the time sniff wasted.
         *
         * @param sniffCostTime the time sniff wasted
         * @return Builder
         */
        public Builder setSniffCostTime(long sniffCostTime) {
            this.sniffCostTime = sniffCostTime;
            return this;
        }

        /**
         * Set Sniff Data.
         *
         * @param sniffData the sniff data
         * @return Builder
         */
        public Builder setSniffData(@Nullable byte[] sniffData) {
            this.sniffData = sniffData;
            return this;
        }

        /**
         * Set the suggested name of the download.
         *
         * @param suggestFileName The suggested name
         * @return Builder
         */
        public Builder setSuggestFileName(String suggestFileName) {
            this.suggestFileName = suggestFileName;
            return this;
        }

        /**
         * Set the flag indicating if this support parallel download.
         *
         * @param supportParallel True if this can be downloaded in parallel model
         * @return Builder
         */
        public Builder setSupportParallel(boolean supportParallel) {
            this.supportParallel = supportParallel;
            return this;
        }

        /**
         * Set the tab associated with the download.
         *
         * @param tab The tab associated with download
         * @return Builder
         */
        public Builder setTab(Tab tab) {
            this.tab = tab;
            return this;
        }

        /**
         * Build the DownloadStartInfo.
         *
         * @return The DownloadStartInfo
         */
        public DownloadStartInfo build() {
            // Each call creates a new instance. Instances from the same builder share the same tab
            // and sniffData array.
            return new DownloadStartInfo(this);
        }
    }
}
