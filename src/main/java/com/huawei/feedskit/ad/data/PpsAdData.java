package com.huawei.feedskit.ad.data;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.inventory.DspResp;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.openalliance.ad.inter.data.INativeAd;

import java.util.List;

/**
 * A wrapper for huawei ad contentInfo.
 *
 */
public class PpsAdData {
    /**
     * Constant that the download is from ad sdk.
     */
    public static final String DOWNLOAD_FROM_AD_SDK = "1";
    /**
     * Constant that the download is not from ad sdk.
     */
    public static final String DOWNLOAD_FROM_OTHER = "0";
    /**
     * transient, so Gson and Java serialization skip it. It is runtime-only state and is null
     * after deserialization until setDownloadState is called.
     */
    @Nullable
    private transient AdAppStatus downloadState;
    @Nullable
    private INativeAd iNativeAd;
    @Nullable
    private ProductCreative creative;
    @Nullable
    private String source;
    @Nullable
    private String extInfo;
    @Nullable
    private String from;
    /**
     * Whether the download task exists.
     */
    private boolean isTaskExist;
    /**
     * Whether the download task is started.
     */
    private boolean isTaskStarted;

    /**
     * Default Constructor.
     *
     * @param iNativeAd huawei INativeAd.
     * @param creative  product creative.
     * @param source    source.
     */
    public PpsAdData(@Nullable INativeAd iNativeAd,
            @Nullable ProductCreative creative, @Nullable String source) {
        // Delegates with a null extInfo. from, downloadState and both task flags keep their
        // defaults: null for the references, false for the flags.
        this(iNativeAd, creative, source, null);
    }

    /**
     * Create a PpsAdData instance.
     *
     * @param iNativeAd huawei INativeAd.
     * @param creative  product creative.
     * @param source    source.
     * @param extInfo   extInfo from server.
     */
    public PpsAdData(@Nullable INativeAd iNativeAd,
            @Nullable ProductCreative creative, @Nullable String source, @Nullable String extInfo) {
        // Stores the given references as they are; every argument may be null.
        this.iNativeAd = iNativeAd;
        this.creative = creative;
        this.source = source;
        this.extInfo = extInfo;
    }

    /**
     * Get productCreative.
     *
     * @return ProductCreative.
     */
    @Nullable
    public ProductCreative getCreative() {
        return creative;
    }

    /**
     * Get download state.
     *
     * @return downloadState.
     */
    @Nullable
    public AdAppStatus getDownloadState() {
        return downloadState;
    }

    /**
     * Get extInfo.
     *
     * @return extInfo.
     */
    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    /**
     * Get from.
     *
     * @return from.
     */
    @Nullable
    public String getFrom() {
        return from;
    }

    /**
     * Get huawei iNativeAd.
     *
     * @return INativeAd.
     */
    @Nullable
    public INativeAd getINativeAd() {
        return iNativeAd;
    }

    /**
     * Get source.
     *
     * @return source.
     */
    @Nullable
    public String getSource() {
        return source;
    }

    /**
     * Get isTaskExist.
     *
     * @return isTaskExist.
     */
    public boolean isTaskExist() {
        return isTaskExist;
    }

    /**
     * Get isTaskStarted.
     *
     * @return isTaskStarted.
     */
    public boolean isTaskStarted() {
        return isTaskStarted;
    }

    /**
     * Set productCreative.
     *
     * @param creative ProductCreative.
     */
    public void setCreative(@Nullable ProductCreative creative) {
        this.creative = creative;
    }

    /**
     * Set download state.
     *
     * @param downloadState downloadState.
     */
    public void setDownloadState(@Nullable AdAppStatus downloadState) {
        this.downloadState = downloadState;
    }

    /**
     * Set extInfo.
     *
     * @param extInfo extInfo.
     */
    public void setExtInfo(@Nullable String extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * Set from.
     *
     * @param from from.
     */
    public void setFrom(@NonNull String from) {
        // getFrom returns null until this is called, because no constructor sets from.
        this.from = from;
    }

    /**
     * Set huawei INativeAd.
     *
     * @param iNativeAd INativeAd.
     */
    public void setINativeAd(INativeAd iNativeAd) {
        this.iNativeAd = iNativeAd;
    }

    /**
     * Set source.
     *
     * @param source source.
     */
    public void setSource(@Nullable String source) {
        this.source = source;
    }

    /**
     * Set isTaskExist.
     *
     * @param taskExist isTaskExist.
     */
    public void setTaskExist(boolean taskExist) {
        isTaskExist = taskExist;
    }

    /**
     * Set isTaskStarted.
     *
     * @param taskStarted isTaskStarted.
     */
    public void setTaskStarted(boolean taskStarted) {
        isTaskStarted = taskStarted;
    }

    /**
     * The type builder.
     */
    public static final class Builder {
        @Nullable
        private Activity activity;
        @Nullable
        private List<ProductCreative> creativeList;
        @Nullable
        private List<DspResp> dspRspList;
        /**
         * Defaults to 5000 ms. By contrast, timeoutMilliseconds has no default and stays null
         * until it is set.
         */
        @NonNull
        private Integer maxTimeoutMilliseconds = 5000;
        /**
         * Both flags default to false until their setters are called.
         */
        private boolean needClearCache;
        private boolean needSaveRecord;
        @Nullable
        private PpsAdErrorInfo ppsAdErrorInfo;
        @Nullable
        private List<? extends PreCheckResult> ppsAdSeekInfos;
        @Nullable
        private String source;
        @Nullable
        private List<SourceAdId> sourceAdIdList;
        /**
         * Null means no timeout was given. Consumers read it through getTimeoutMilliseconds and
         * must handle null.
         */
        @Nullable
        private Integer timeoutMilliseconds;

        /**
         * Get the ad data settings backed by this builder.
         *
         * @return {@link PpsAdDataSettings}.
         */
        public PpsAdDataSettings getSettings() {
            // Wraps this same builder without copying anything. Setter calls made after
            // getSettings are visible through every settings object obtained earlier.
            return new PpsAdDataSettings(this);
        }

        /**
         * Set activity.
         *
         * @param activity activity.
         * @return this this.
         */
        public Builder setActivity(@Nullable Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * @param creativeList creativeList.
         * @return this this.
         */
        public Builder setCreativeList(@Nullable List<ProductCreative> creativeList) {
            this.creativeList = creativeList;
            return this;
        }

        /**
         * Set dspRspList.
         *
         * @param dspRspList dspRspList.
         * @return this this.
         */
        public Builder setDspRsp(@Nullable List<DspResp> dspRspList) {
            this.dspRspList = dspRspList;
            return this;
        }

        /**
         * Set max timeout milliseconds.
         *
         * @param maxTimeoutMilliseconds maxTimeoutMilliseconds.
         * @return this this.
         */
        public Builder setMaxTimeoutMilliseconds(@NonNull Integer maxTimeoutMilliseconds) {
            this.maxTimeoutMilliseconds = maxTimeoutMilliseconds;
            return this;
        }

        /**
         * Set needClearCache.
         *
         * @param needClearCache needClearCache.
         * @return this this.
         */
        public Builder setNeedClearCache(boolean needClearCache) {
            this.needClearCache = needClearCache;
            return this;
        }

        /**
         * Set whether need save a record.
         *
         * @param needSaveRecord {@code true} means download status needs to be saved.
         * @return this.
         */
        public Builder setNeedSaveRecord(boolean needSaveRecord) {
            this.needSaveRecord = needSaveRecord;
            return this;
        }

        /**
         * Set ppsAdErrorInfo.
         *
         * @param ppsAdErrorInfo ppsAdErrorInfo.
         * @return this this.
         */
        public Builder setPpsAdErrorInfo(@Nullable PpsAdErrorInfo ppsAdErrorInfo) {
            this.ppsAdErrorInfo = ppsAdErrorInfo;
            return this;
        }

        /**
         * @param ppsAdSeekInfos ppsAdSeekInfos.
         * @return this this.
         */
        public Builder setPpsAdSeekInfo(@Nullable List<? extends PreCheckResult> ppsAdSeekInfos) {
            // The list is stored by reference, so later changes the caller makes to it show up
            // through getPpsAdSeekInfos.
            this.ppsAdSeekInfos = ppsAdSeekInfos;
            return this;
        }

        /**
         * Set source.
         *
         * @param source source.
         * @return this this.
         */
        public Builder setSource(@Nullable String source) {
            this.source = source;
            return this;
        }

        /**
         * Set sourceAdIdList.
         *
         * @param sourceAdIdList sourceAdIdList.
         * @return this.
         */
        public Builder setSourceAdIdList(@Nullable List<SourceAdId> sourceAdIdList) {
            this.sourceAdIdList = sourceAdIdList;
            return this;
        }

        /**
         * Set timeout milliseconds.
         *
         * @param timeoutMilliseconds timeoutMilliseconds.
         * @return this.
         */
        public Builder setTimeoutMilliseconds(Integer timeoutMilliseconds) {
            // Passing null clears an earlier value; unlike maxTimeoutMilliseconds, this one is
            // allowed to be null.
            this.timeoutMilliseconds = timeoutMilliseconds;
            return this;
        }
    }

    /**
     * The type ad data settings.
     */
    public static final class PpsAdDataSettings {
        /**
         * Holds no state of its own. Every getter reads the builder's current field, so the
         * settings change whenever the builder does.
         */
        private final Builder builder;

        /**
         * Private, so outside code can only obtain settings through Builder.getSettings.
         */
        private PpsAdDataSettings(Builder builder) {
            this.builder = builder;
        }

        /**
         * Get activity.
         *
         * @return activity.
         */
        @Nullable
        public Activity getActivity() {
            return builder.activity;
        }

        /**
         * Get creativeList.
         *
         * @return creativeList.
         */
        @Nullable
        public List<ProductCreative> getCreativeList() {
            return builder.creativeList;
        }

        /**
         * Get dspRspList.
         *
         * @return dspRspList.
         */
        @Nullable
        public List<DspResp> getDspRspList() {
            return builder.dspRspList;
        }

        /**
         * Get max timeout milliseconds.
         *
         * @return maxTimeoutMilliseconds.
         */
        @NonNull
        public Integer getMaxTimeoutMilliseconds() {
            return builder.maxTimeoutMilliseconds;
        }

        /**
         * Get ppsAdErrorInfo.
         *
         * @return ppsAdErrorInfo.
         */
        @Nullable
        public PpsAdErrorInfo getPpsAdErrorInfo() {
            return builder.ppsAdErrorInfo;
        }

        /**
         * Get PPS Seek info.
         *
         * @return PPS Seek info.
         */
        @Nullable
        public List<? extends PreCheckResult> getPpsAdSeekInfos() {
            return builder.ppsAdSeekInfos;
        }

        /**
         * Get source.
         *
         * @return source.
         */
        @Nullable
        public String getSource() {
            return builder.source;
        }

        /**
         * Get source ad id list.
         *
         * @return source ad id list.
         */
        @Nullable
        public List<SourceAdId> getSourceAdIds() {
            return builder.sourceAdIdList;
        }

        /**
         * Get timeout milliseconds.
         *
         * @return timeoutMilliseconds.
         */
        @Nullable
        public Integer getTimeoutMilliseconds() {
            // May return null when no timeout was set, unlike getMaxTimeoutMilliseconds, which
            // starts at 5000.
            return builder.timeoutMilliseconds;
        }

        /**
         * Check if need clear cache.
         *
         * @return needClearCache
         */
        public boolean isNeedClearCache() {
            return builder.needClearCache;
        }

        /**
         * Check if need save a record.
         *
         * @return whether download status need to be saved.
         */
        public boolean isNeedSaveRecord() {
            return builder.needSaveRecord;
        }
    }
}
