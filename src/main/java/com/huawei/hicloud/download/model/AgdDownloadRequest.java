/*
 * Represents an app-distribution download request whose data lives in an AgdInfo record, not in
 * the DownloadInfo handed to the parent. The overridden getters and setters forward to that
 * AgdInfo, so reads and writes through the DownloadRequest API land in it. A request is built in
 * one of two ways: around an existing AgdInfo, or through the nested Builder, which collects
 * values and copies them into a fresh AgdInfo inside the constructor. Runtime status that is not
 * stored in AgdInfo is kept beside it in an AgdStatus.
 */
package com.huawei.hicloud.download.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.download.database.entities.AgdInfo;
import com.huawei.hicloud.download.database.entities.DownloadInfo;

import java.util.UUID;

/**
 * 应用分发管理下载请求的封装类
 */
public class AgdDownloadRequest extends DownloadRequest {
    /**
     * These are the values getIsCacheTask returns and setIsCacheTask takes, but nothing here
     * limits the int to these two.
     */
    public static final int IS_CACHE_TASK = 1;
    public static final int IS_NOT_CACHE_TASK = 0;
    @NonNull
    private final AgdInfo agdInfo;
    /**
     * Starts as an all-zero AgdStatus, but the two-argument constructor and setAgdStatus can
     * replace it with null, so callers must check before use.
     */
    @Nullable
    private AgdStatus agdStatus = new AgdStatus();

    /**
     * 使用AgdInfo 新建对象
     *
     * @param agdInfo AgdInfo
     */
    public AgdDownloadRequest(@NonNull AgdInfo agdInfo) {
        // The parent receives an empty DownloadInfo, while the accessors below read agdInfo. The
        // given AgdInfo is kept by reference, so later changes through this request show up in the
        // caller's object.
        super(new DownloadInfo());
        this.agdInfo = agdInfo;
    }

    public AgdDownloadRequest(@NonNull Builder builder) {
        super(new DownloadInfo());
        // Besides returning the record, buildAgdInfo also assigns the inherited allowNetworkType
        // and downloadErrorType fields from the builder. The AgdInfo-only constructor leaves both
        // as the parent set them.
        agdInfo = buildAgdInfo(builder);
    }

    public AgdDownloadRequest(@NonNull AgdInfo agdInfo, @Nullable AgdStatus agdStatus) {
        // Delegates first so agdInfo is set, then replaces the default status. Passing null makes
        // getAgdStatus return null.
        this(agdInfo);
        this.agdStatus = agdStatus;
    }

    @NonNull
    private AgdInfo buildAgdInfo(Builder builder) {
        AgdInfo agdInfo1 = new AgdInfo();
        // A null or empty requestId gets a fresh random UUID as guid. For example, new
        // Builder(1).build() yields a different guid on each call, while setRequestId("r1") keeps
        // "r1" as the request id.
        if (TextUtils.isEmpty(builder.requestId)) {
            agdInfo1.setGuid(UUID.randomUUID().toString());
        } else {
            agdInfo1.setGuid(builder.requestId);
        }
        // Fields are copied one by one. State and isCacheTask have no builder counterpart, so they
        // stay at the new AgdInfo's defaults.
        agdInfo1.setId(builder.id);
        agdInfo1.setPackageName(builder.packageName);
        agdInfo1.setStartTime(builder.startTime);
        agdInfo1.setProgress(builder.progress);
        agdInfo1.setAgdDownloadParams(builder.agdDownloadParams);
        agdInfo1.setAppName(builder.appName);
        agdInfo1.setAdvInfo(builder.advInfo);
        agdInfo1.setReferrer(builder.referrer);
        agdInfo1.setTotalLength(builder.totalLength);
        agdInfo1.setIconUrl(builder.iconUrl);
        agdInfo1.setSource(builder.source);
        agdInfo1.setInstallType(builder.installType);
        agdInfo1.setCompleteTime(builder.completeTime);
        agdInfo1.setExt1(builder.ext1);
        allowNetworkType = builder.allowNetworkType;
        downloadErrorType = builder.downloadErrorType;
        return agdInfo1;
    }

    @Nullable
    public String getAdvInfo() {
        return agdInfo.getAdvInfo();
    }

    @Nullable
    public String getAgdDownloadParams() {
        return agdInfo.getAgdDownloadParams();
    }

    /**
     * 获取AgdInfo
     *
     * @return AgdInfo
     */
    @NonNull
    public AgdInfo getAgdInfo() {
        return agdInfo;
    }

    @Nullable
    public AgdStatus getAgdStatus() {
        return agdStatus;
    }

    @Nullable
    public String getAppName() {
        return agdInfo.getAppName();
    }

    @Override
    public long getCompleteTime() {
        return agdInfo.getCompleteTime();
    }

    @Nullable
    @Override
    public String getExt1() {
        return agdInfo.getExt1();
    }

    @Nullable
    public String getIconUrl() {
        return agdInfo.getIconUrl();
    }

    @Override
    public int getId() {
        return agdInfo.getId();
    }

    @Nullable
    public String getInstallType() {
        return agdInfo.getInstallType();
    }

    /**
     * 是否是缓存任务。
     *
     * @return 是否缓存 {@link AgdDownloadRequest#IS_CACHE_TASK} or {@link AgdDownloadRequest#IS_NOT_CACHE_TASK}
     */
    public int getIsCacheTask() {
        // Builder-made requests never set this flag, so it holds whatever a new AgdInfo starts
        // with.
        return agdInfo.getIsCacheTask();
    }

    @Nullable
    public String getPackageName() {
        return agdInfo.getPackageName();
    }

    /**
     * Exposes AgdInfo's progress under a different name, the counterpart of Builder.setProgress.
     */
    public int getProgressNum() {
        return agdInfo.getProgress();
    }

    @Nullable
    @Override
    public String getReferrer() {
        return agdInfo.getReferrer();
    }

    @Nullable
    @Override
    public String getRequestId() {
        // The request id is the AgdInfo guid, so for builder-made requests without a requestId it
        // is the generated UUID.
        return agdInfo.getGuid();
    }

    @Override
    public int getSource() {
        return agdInfo.getSource();
    }

    @Override
    public long getStartTime() {
        return agdInfo.getStartTime();
    }

    @Override
    public int getState() {
        return agdInfo.getState();
    }

    @Override
    public long getTotalLength() {
        return agdInfo.getTotalLength();
    }

    @Override
    public boolean isEnableAgd() {
        // Returns a constant true for this subclass, whatever agdInfo contains.
        return true;
    }

    public void setAdvInfo(String advInfo) {
        agdInfo.setAdvInfo(advInfo);
    }

    public void setAgdDownloadParams(String agdDownloadParams) {
        agdInfo.setAgdDownloadParams(agdDownloadParams);
    }

    public void setAgdStatus(AgdStatus agdStatus) {
        this.agdStatus = agdStatus;
    }

    public void setAppName(String appName) {
        agdInfo.setAppName(appName);
    }

    @Override
    public void setCompleteTime(long completeTime) {
        // setState also writes this field for the three terminal codes and replaces any value set
        // here.
        agdInfo.setCompleteTime(completeTime);
    }

    @Override
    public void setExt1(String ext1) {
        agdInfo.setExt1(ext1);
    }

    public void setIconUrl(String iconUrl) {
        agdInfo.setIconUrl(iconUrl);
    }

    @Override
    public void setId(int id) {
        agdInfo.setId(id);
    }

    /**
     * Unlike the other setters it returns this, so calls can be chained.
     */
    public AgdDownloadRequest setInstallType(@Nullable String installType) {
        agdInfo.setInstallType(installType);
        return this;
    }

    /**
     * 设置是否是缓存任务。
     *
     * @param isCacheTask {@link AgdDownloadRequest#IS_CACHE_TASK}{@link AgdDownloadRequest#IS_NOT_CACHE_TASK}
     */
    @Deprecated
    public void setIsCacheTask(int isCacheTask) {
        agdInfo.setIsCacheTask(isCacheTask);
    }

    public void setPackageName(String packageName) {
        agdInfo.setPackageName(packageName);
    }

    public void setProgressNum(int progressNum) {
        agdInfo.setProgress(progressNum);
    }

    @Override
    public void setRequestId(String reqId) {
        agdInfo.setGuid(reqId);
    }

    @Override
    public void setSource(int source) {
        agdInfo.setSource(source);
    }

    @Override
    public void setStartTime(long startTime) {
        agdInfo.setStartTime(startTime);
    }

    @Override
    public void setState(int state) {
        // The state is stored first. After that, only 128, 256 and 32 stamp completeTime with the
        // current wall-clock millis. For example, setState(256) overwrites any earlier
        // completeTime, while setState(64) leaves it unchanged.
        agdInfo.setState(state);
        // 终态时记录完成时间
        if (state == 128 || state == 256 || state == 32) {
            agdInfo.setCompleteTime(System.currentTimeMillis());
        }
    }

    @Override
    public void setTotalLength(long totalLen) {
        agdInfo.setTotalLength(totalLen);
    }

    /**
     * Collects request values until build. Each setter returns the same builder for chaining, and
     * every build call creates a new request around a new AgdInfo.
     */
    public static class Builder {
        @Nullable
        protected String advInfo;
        @Nullable
        protected String agdDownloadParams;
        @Nullable
        protected String appName;
        protected long completeTime;
        @Nullable
        protected String ext1;
        @Nullable
        protected String iconUrl;
        protected int id;
        @Nullable
        protected String installType;
        @Nullable
        protected String packageName;
        protected int progress;
        @Nullable
        protected String referrer;
        @Nullable
        protected String requestId;
        protected long startTime;
        protected long totalLength;
        /**
         * Defaults that are copied into the request unless overridden: network type 1 and no
         * error.
         */
        protected int allowNetworkType = 1;
        protected DownloadErrorType downloadErrorType = DownloadErrorType.NO_ERROR;
        protected int source;

        /**
         * Source is the only value the constructor demands, though setSource can still change it
         * before build.
         */
        public Builder(int source) {
            this.source = source;
        }

        /**
         * 新建AgdDownloadRequest对象
         *
         * @return AgdDownloadRequest
         */
        public AgdDownloadRequest build() {
            return new AgdDownloadRequest(this);
        }

        public Builder setAdvInfo(String advInfo) {
            this.advInfo = advInfo;
            return this;
        }

        public Builder setAgdDownloadParams(String agdDownloadParams) {
            this.agdDownloadParams = agdDownloadParams;
            return this;
        }

        public Builder setAllowNetworkType(int allowNetworkType) {
            this.allowNetworkType = allowNetworkType;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setCompleteTime(long completeTime) {
            this.completeTime = completeTime;
            return this;
        }

        public Builder setDownloadErrorType(DownloadErrorType downloadErrorType) {
            this.downloadErrorType = downloadErrorType;
            return this;
        }

        public Builder setExt1(String ext1) {
            this.ext1 = ext1;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setInstallType(String installType) {
            this.installType = installType;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setProgress(int progress) {
            this.progress = progress;
            return this;
        }

        public Builder setReferrer(String referrer) {
            this.referrer = referrer;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setSource(int source) {
            this.source = source;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setTotalLength(long totalLength) {
            this.totalLength = totalLength;
            return this;
        }
    }
}
