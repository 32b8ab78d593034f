package com.huawei.browser.agd.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.GsonUtils;

/**
 * AGD下载应用的信息
 */
public class AgdAppInfo {
    @Nullable
    private String iconUrl;
    @Nullable
    private String title;
    @Nullable
    private String packageName;
    @Nullable
    private String appId;
    @Nullable
    private String appDesc;
    @Nullable
    private String detailId;
    @Nullable
    private String downloadParams;
    /**
     * Stays 0 until setFileSize is called.
     */
    private long fileSize;

    /**
     * Gets the app description.
     *
     * @return the app description
     */
    @Nullable
    public String getAppDesc() {
        return appDesc;
    }

    /**
     * Gets the app id.
     *
     * @return the app id
     */
    @Nullable
    public String getAppId() {
        return appId;
    }

    /**
     * Gets the detailed id.
     *
     * @return the detailed id
     */
    @Nullable
    public String getDetailId() {
        // Derived from downloadParams by setDownloadParams. It is null until download params
        // holding a detailId have been set.
        return detailId;
    }

    /**
     * Gets the download params.
     *
     * @return the download params
     */
    @Nullable
    public String getDownloadParams() {
        return downloadParams;
    }

    /**
     * Gets the size of file.
     *
     * @return the file size
     */
    public long getFileSize() {
        return fileSize;
    }

    /**
     * Gets the icon url.
     *
     * @return the icon url
     */
    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Gets the package name.
     *
     * @return the package name
     */
    @Nullable
    public String getPackageName() {
        return packageName;
    }

    /**
     * Gets the title.
     *
     * @return the title
     */
    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * Sets the app description.
     *
     * @param appDesc the app description
     */
    public void setAppDesc(@Nullable String appDesc) {
        this.appDesc = appDesc;
    }

    /**
     * Sets the app id.
     *
     * @param appId the app id
     */
    public void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    /**
     * Sets the download params.
     *
     * @param downloadParams the download params
     */
    public void setDownloadParams(@Nullable String downloadParams) {
        this.downloadParams = downloadParams;
        // detailId has no setter of its own and is set only here, so it always follows the latest
        // downloadParams. For example, {"partnerId":"p1","detailId":"d1"} gives "d1", and JSON
        // without a detailId key resets it to null.
        DownloadParams params = GsonUtils.instance().fromJson(downloadParams, DownloadParams.class);
        this.detailId = params == null ? null : params.getDetailId();
    }

    /**
     * Sets the file size.
     *
     * @param fileSize the file size
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Sets the icon url.
     *
     * @param iconUrl the icon url
     */
    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Sets the package name.
     *
     * @param packageName the package name
     */
    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    /**
     * Sets the title.
     *
     * @param title the title
     */
    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    private static class DownloadParams {
        @SerializedName("partnerId")
        @Nullable
        private String partnerId;
        @SerializedName("detailId")
        @Nullable
        private String detailId;

        /**
         * Gson needs a no-argument constructor to create this class.
         */
        public DownloadParams() {}

        /**
         * Gets the detailed id.
         *
         * @return the detail id
         */
        @Nullable
        public String getDetailId() {
            return detailId;
        }

        /**
         * Gets the partner id.
         *
         * @return the partner id
         */
        @Nullable
        public String getPartnerId() {
            return partnerId;
        }

        /**
         * Sets the detail id.
         *
         * @param detailId the detail id
         */
        public void setDetailId(@Nullable String detailId) {
            this.detailId = detailId;
        }

        /**
         * Sets the partner id.
         *
         * @param partnerId the partner id
         */
        public void setPartnerId(@Nullable String partnerId) {
            this.partnerId = partnerId;
        }
    }
}
