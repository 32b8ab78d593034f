/*
 * Carries the details of one download as a mutable object: its address, identifiers, state, file
 * location, byte counts, network policy and fields for app installs. A task can only be created
 * through the nested Builder, whose build method passes the builder to the private constructor,
 * which copies every builder field onto the task. After that, most fields can still be changed
 * through setters, while appName, agdIconUrl and source have getters only and keep the values they
 * had at build time. The state field holds codes read against AppAdDownloadState, and
 * allowNetworkType holds one of the three network constants declared here.
 */
package com.huawei.feedskit.download.adapter;

import androidx.annotation.Nullable;

/**
 * Information about the download task.
 */
public class DownloadTask {
    /**
     * Network policy codes stored in allowNetworkType; a Builder left untouched yields WIFI, and
     * neither setter checks that a value is one of these three, so setAllowNetworkType(5) is
     * stored as given.
     */
    public static final int WIFI = 0;

    public static final int MOBLIE = 1;

    public static final int NETWORK_ALL = 2;

    /**
     * Not part of the Builder, so every freshly built task starts with true, and only
     * setAppOpenPrompt can change it afterwards.
     */
    private boolean appOpenPrompt = true;

    @Nullable
    private String url;

    @Nullable
    private String uuid;

    @Nullable
    private String taskId;

    /**
     * Holds an AppAdDownloadState code such as IN_PROGRESS (0) or INSTALL_SUC (6); setState stores
     * any int without checking it against those constants.
     */
    private int state;

    @Nullable
    private String fileName;

    @Nullable
    private String path;

    @Nullable
    private String contentUri;

    /**
     * Both byte counts default to 0 and are independent longs: nothing here keeps downloadLength
     * at or below totalLength, so callers that derive progress from them must handle totalLength
     * being 0.
     */
    private long totalLength;

    private long downloadLength;

    @Nullable
    private String mimeType;

    private int allowNetworkType;

    @Nullable
    private String from;

    private int storageType;

    private boolean enableAgd;

    @Nullable
    private String packageName;

    /**
     * A plain int taken from the Builder or setAgdProgress with no range check.
     */
    private int agdProgress;

    @Nullable
    private String advInfo;

    @Nullable
    private String agdDownloadParams;

    @Nullable
    private String referer;

    /**
     * This field, agdIconUrl and source have no setter on the task, so the only way to give them
     * values is through the Builder before build.
     */
    @Nullable
    private String appName;

    @Nullable
    private String agdIconUrl;

    private int source;

    @Nullable
    private String installType;

    /**
     * Reached only from Builder.build; each field is copied one by one, so a new field must be
     * added to the Builder, this constructor and usually a getter, or it silently stays at its
     * Java default.
     */
    private DownloadTask(Builder builder) {
        this.url = builder.url;
        this.uuid = builder.uuid;
        this.taskId = builder.taskId;
        this.state = builder.state;
        this.fileName = builder.fileName;
        this.path = builder.path;
        this.contentUri = builder.contentUri;
        this.totalLength = builder.totalLength;
        this.downloadLength = builder.downloadLength;
        this.mimeType = builder.mimeType;
        this.allowNetworkType = builder.allowNetworkType;
        this.from = builder.from;
        this.storageType = builder.storageType;
        this.enableAgd = builder.enableAgd;
        this.packageName = builder.packageName;
        this.agdProgress = builder.agdProgress;
        this.advInfo = builder.advInfo;
        this.agdDownloadParams = builder.agdDownloadParams;
        this.referer = builder.referer;
        this.appName = builder.appName;
        this.agdIconUrl = builder.agdIconUrl;
        this.source = builder.source;
        this.installType = builder.installType;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Nullable
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Nullable
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Nullable
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Nullable
    public String getContentUri() {
        return contentUri;
    }

    public void setContentUri(String contentUri) {
        this.contentUri = contentUri;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    @Nullable
    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getAllowNetworkType() {
        return allowNetworkType;
    }

    public void setAllowNetworkType(int allowNetworkType) {
        this.allowNetworkType = allowNetworkType;
    }

    @Nullable
    public String getFrom() {
        return from;
    }

    public void setFrom(@Nullable String from) {
        this.from = from;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public boolean isEnableAgd() {
        return enableAgd;
    }

    public void setEnableAgd(boolean enableAgd) {
        this.enableAgd = enableAgd;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getAgdProgress() {
        return agdProgress;
    }

    public void setAgdProgress(int agdProgress) {
        this.agdProgress = agdProgress;
    }

    @Nullable
    public String getAdvInfo() {
        return advInfo;
    }

    public void setAdvInfo(String advInfo) {
        this.advInfo = advInfo;
    }

    @Nullable
    public String getAgdDownloadParams() {
        return agdDownloadParams;
    }

    public void setAgdDownloadParams(String agdDownloadParams) {
        this.agdDownloadParams = agdDownloadParams;
    }

    @Nullable
    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    /**
     * Reads true unless setAppOpenPrompt(false) was called on this instance, since build never
     * touches it.
     */
    public boolean isAppOpenPrompt() {
        return appOpenPrompt;
    }

    public void setAppOpenPrompt(boolean appOpenPrompt) {
        this.appOpenPrompt = appOpenPrompt;
    }

    @Nullable
    public String getAppName() {
        return appName;
    }

    @Nullable
    public String getAgdIconUrl() {
        return agdIconUrl;
    }

    /**
     * Returns the value given to the Builder constructor unless Builder.setSource was called
     * later, in which case the later value wins.
     */
    public int getSource() {
        return source;
    }

    @Nullable
    public String getInstallType() {
        return installType;
    }

    /**
     * Unlike most setters here, this one and setFrom are marked to accept null, matching their
     * nullable getters.
     */
    public void setInstallType(@Nullable String installType) {
        this.installType = installType;
    }

    /**
     * Builder of the download task.
     */
    public static class Builder {
        @Nullable
        private String url;

        @Nullable
        private String uuid;

        @Nullable
        private String taskId;

        /**
         * A task built without setState reads as having no download status.
         */
        private int state = AppAdDownloadState.DEFAULT;

        @Nullable
        private String fileName;

        @Nullable
        private String path;

        @Nullable
        private String contentUri;

        private long totalLength;

        private long downloadLength;

        @Nullable
        private String mimeType;

        /**
         * Explicit default so a task built without setAllowNetworkType is limited to WIFI (0); as
         * WIFI is also the int default, the initializer mainly documents that choice.
         */
        private int allowNetworkType = WIFI;

        @Nullable
        private String from;

        private int storageType;

        private boolean enableAgd;

        @Nullable
        private String packageName;

        private int agdProgress;

        @Nullable
        private String advInfo;

        @Nullable
        private String agdDownloadParams;

        @Nullable
        private String referer;

        @Nullable
        private String appName;

        @Nullable
        private String agdIconUrl;

        /**
         * Required by the only constructor, so every Builder starts with a source value, unlike
         * the other fields, which start empty or zero.
         */
        private int source;

        @Nullable
        private String installType;

        /**
         * Constructor.
         *
         * @param source The source of the application.
         */
        public Builder(int source) {
            // Source is the one value the caller must supply up front; setSource may overwrite it
            // later, and whichever call comes last is copied into the task.
            this.source = source;
        }

        public Builder setUrl(@Nullable String url) {
            this.url = url;
            return this;
        }

        public Builder setUuid(@Nullable String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder setTaskId(@Nullable String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setState(int state) {
            this.state = state;
            return this;
        }

        public Builder setFileName(@Nullable String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setPath(@Nullable String path) {
            this.path = path;
            return this;
        }

        public Builder setContentUri(@Nullable String contentUri) {
            this.contentUri = contentUri;
            return this;
        }

        public Builder setTotalLength(long totalLength) {
            this.totalLength = totalLength;
            return this;
        }

        public Builder setDownloadLength(long downloadLength) {
            this.downloadLength = downloadLength;
            return this;
        }

        public Builder setMimeType(@Nullable String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setAllowNetworkType(int allowNetworkType) {
            this.allowNetworkType = allowNetworkType;
            return this;
        }

        public Builder setFrom(@Nullable String from) {
            this.from = from;
            return this;
        }

        public Builder setStorageType(int storageType) {
            this.storageType = storageType;
            return this;
        }

        public Builder setEnableAgd(boolean enableAgd) {
            this.enableAgd = enableAgd;
            return this;
        }

        /**
         * Stores the argument under the packageName field despite the shorter parameter name; null
         * is accepted and later returned by getPackageName.
         */
        public Builder setPackageName(@Nullable String pckName) {
            this.packageName = pckName;
            return this;
        }

        public Builder setAgdProgress(int agdProgress) {
            this.agdProgress = agdProgress;
            return this;
        }

        public Builder setAdvInfo(@Nullable String advInfo) {
            this.advInfo = advInfo;
            return this;
        }

        public Builder setAgdDownloadParams(@Nullable String agdDownloadParams) {
            this.agdDownloadParams = agdDownloadParams;
            return this;
        }

        public Builder setReferer(@Nullable String referer) {
            this.referer = referer;
            return this;
        }

        public Builder setAppName(@Nullable String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAgdIconUrl(@Nullable String agdIconUrl) {
            this.agdIconUrl = agdIconUrl;
            return this;
        }

        public Builder setSource(int source) {
            this.source = source;
            return this;
        }

        public Builder setInstallType(@Nullable String installType) {
            this.installType = installType;
            return this;
        }

        /**
         * Each call creates a separate task from the builder's current values, so one builder can
         * produce several tasks; changing the builder afterwards does not alter tasks already
         * built, because their fields were copied at construction.
         */
        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
