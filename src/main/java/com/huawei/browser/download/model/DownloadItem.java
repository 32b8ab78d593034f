/*
 * Holds the state of one download row: identity, byte counts, ItemState, error type, storage
 * location, app-download flags and app details parsed from an APK. Instances come from Builder2 or
 * the copy constructor. mergeState copies a fresh update and then carries over the old item's UI
 * flags and parsed-APK fields, so a list refresh keeps selection and icons. Query methods derive
 * file kind from the MIME info of fileName, finished or installing from state, and file presence
 * from storageType. getProgressInfo refreshes one cached DownloadProgress on each call, and equals
 * and hashCode compare a fixed subset of fields.
 */
package com.huawei.browser.download.model;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.utils.AppFileUtils;
import com.huawei.browser.utils.FileMimeTypeUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.download.model.DownloadErrorType;

import java.util.Objects;

/**
 * 一次下载的数据信息
 **/
public class DownloadItem implements Cloneable, DownloadListItem {
    /**
     * Key that pairs an update with its existing row; it starts as an empty string, not null.
     */
    @NonNull
    private String guid = "";
    private  long bytesReceived;

    /**
     * UI-only state; mergeState keeps the old value across updates, yet equals still compares it.
     */
    private  boolean selected = false;

    private boolean inEditMode = false;
    @Nullable
    private  String filePath;
    @Nullable
    private  String referrer;
    private  String fileName = "";

    /**
     * Expected size in bytes; zero or less means unknown and makes getProgressInfo report no
     * maximum.
     */
    private  final long totalLength;
    @Nullable
    private  ItemState state;

    @Nullable
    private  DownloadErrorType errorType;
    /**
     * Created lazily by getProgressInfo and overwritten on each call; the copy constructor does
     * not copy it, so a copy starts with null here.
     */
    @Nullable
    private  DownloadProgress progressInfo;

    /**
     * Marks an app download whose progress comes from progressNum instead of byte counts; it also
     * disables rename.
     */
    private  boolean agdEnabled;

    /**
     * Read as a percent out of 100 when agdEnabled or ppsDownload is set.
     */
    private int progressNum;

    @Nullable
    private final String url;

    @Nullable
    private  String packageName;
    @Nullable
    private  Drawable icon;

    @Nullable
    private String displayName;

    /**
     * Set only through setApkInfo or the copy constructor; mergeState carries it from the old
     * item.
     */
    private boolean parsedApk = false;

    /**
     * Null from the no-arg constructor and FIRST_ITEM from the Builder2 constructor.
     */
    @Nullable
    private ItemType itemType;

    @Nullable
    private final String installType;

    @Nullable
    private final String appName;

    private final long startTime;
    @Nullable
    private final String agdIconUrl;

    private final int source;

    private long completeTime;
    @Nullable
    private String mimeType;

    /**
     * 0 means the file is found by filePath; any other value means it is found by contentUri, as
     * isFileAccessible checks.
     */
    private int storageType;

    @Nullable
    private String contentUri;
    private boolean ppsDownload;

    @Nullable
    private String ppsIconUrl;

    @Nullable
    private String from;

    @Nullable
    private  String requestId;

    @Nullable
    private String uniqueId;

    /**
     * The copy constructor copies it, but Builder2 does not set it and equals ignores it.
     */
    @Nullable
    private String installStatus;

    /**
     * Starts in INIT with NO_ERROR. Final fields get zero or null, while guid and fileName stay
     * empty strings.
     */
    public DownloadItem() {
        this.totalLength = 0L;
        this.installType = null;
        this.appName = null;
        this.startTime = 0L;
        this.agdIconUrl = null;
        this.source = 0;
        this.completeTime = 0L;
        this.state = ItemState.INIT;
        this.errorType = DownloadErrorType.NO_ERROR;
        this.ppsIconUrl = null;
        this.url = null;
        this.uniqueId = null;
    }

    /**
     * Collects values for the Builder2 constructor; each setter returns the builder for chaining.
     * It has no setters for selection, edit mode, display name, parsedApk, itemType, requestId or
     * installStatus, so those keep their defaults.
     */
    public static class Builder2 {
        @Nullable
        private String agdIconUrl;

        public Builder2 setAgdIconUrl(@Nullable String agdIconUrl) {
            this.agdIconUrl = agdIconUrl;
            return this;
        }

        private long startTime;
        private long completeTime;
        private String guid = "";
        private long bytesReceived;
        @Nullable
        private String filePath;
        @Nullable
        private String referrer;
        @Nullable
        private String url;
        @Nullable
        private String mimeType;
        private String fileName = "";
        private long totalLength;
        @Nullable
        private ItemState state;
        @Nullable
        public String appName;
        @Nullable
        public String installType;
        @Nullable
        private DownloadErrorType errorType;
        private int progressNum;
        @Nullable
        private String packageName;
        private int storageType;
        @Nullable
        private String contentUri;
        private boolean agdEnabled;
        private int source;

        private boolean ppsDownload;

        @Nullable
        private String ppsIconUrl;
        @Nullable
        private String from;
        @Nullable
        private String uniqueId;

        @Nullable
        private Drawable icon;

        public Builder2 setAppName(@Nullable String appName) {
            this.appName = appName;
            return this;
        }

        public Builder2 setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder2 setCompleteTime(long completeTime) {
            this.completeTime = completeTime;
            return this;
        }

        public Builder2 setBytesReceived(long bytesReceived) {
            this.bytesReceived = bytesReceived;
            return this;
        }

        public Builder2 setErrorType(DownloadErrorType errorType) {
            this.errorType = errorType;
            return this;
        }

        public Builder2 setGuid(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder2 setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder2 setReferrer(@Nullable String referrer) {
            this.referrer = referrer;
            return this;
        }

        public Builder2 setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder2 setTotalLength(long totalLength) {
            this.totalLength = totalLength;
            return this;
        }

        public Builder2 setState(ItemState state) {
            this.state = state;
            return this;
        }

        public Builder2 setProgressNum(int num) {
            this.progressNum = num;
            return this;
        }

        public Builder2 setUrl(@Nullable String url) {
            this.url = url;
            return this;
        }

        public Builder2 setMimeType(@Nullable String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder2 setPackageName(@Nullable String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder2 setStorageType(int storageType) {
            this.storageType = storageType;
            return this;
        }

        public Builder2 setContentUri(@Nullable String contentUri) {
            this.contentUri = contentUri;
            return this;
        }

        public Builder2 setAgdEnabled(boolean agdEnabled) {
            this.agdEnabled = agdEnabled;
            return this;
        }

        public Builder2 setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder2 setInstallType(@Nullable String installType) {
            this.installType = installType;
            return this;
        }

        public Builder2 setSource(int source) {
            this.source = source;
            return this;
        }

        public Builder2 setPpsDownload(boolean ppsDownload) {
            this.ppsDownload = ppsDownload;
            return this;
        }

        public Builder2 setPpsIconUrl(String ppsIconUrl) {
            this.ppsIconUrl = ppsIconUrl;
            return this;
        }

        public Builder2 setFrom(String from) {
            this.from = from;
            return this;
        }

        public Builder2 setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }
        /**
         * Each call makes a new item from the current values, so one builder can produce several
         * equal items.
         */
        public DownloadItem build() {
            return new DownloadItem(this);
        }
    }

    /**
     * Clone data from objects with the same {@link #getGuid() getGuid()},
     * but without Progress information
     *
     * @param item to copy from which has the same {@link #getGuid() GUID}
     */
    public DownloadItem(DownloadItem item) {
        this.guid = item.guid;
        this.bytesReceived = item.bytesReceived;
        this.filePath = item.filePath;
        this.url = item.url;
        this.referrer = item.referrer;
        this.mimeType = item.mimeType;
        this.fileName = item.fileName;
        this.totalLength = item.totalLength;
        this.state = item.state;
        this.selected = item.selected;
        this.inEditMode = item.inEditMode;
        this.packageName = item.packageName;
        this.storageType = item.storageType;
        this.contentUri = item.contentUri;
        this.errorType = item.errorType;
        this.agdEnabled = item.agdEnabled;
        this.icon = item.icon;
        this.progressNum = item.progressNum;
        this.itemType = item.itemType;
        this.installType = item.installType;
        this.appName = item.appName;
        this.startTime = item.startTime;
        this.agdIconUrl = item.agdIconUrl;
        this.source = item.source;
        this.completeTime = item.completeTime;
        this.displayName = item.displayName;
        this.parsedApk = item.parsedApk;
        this.ppsDownload = item.ppsDownload;
        this.ppsIconUrl = item.ppsIconUrl;
        this.from = item.from;
        this.uniqueId = item.uniqueId;
        this.requestId = item.requestId;
        this.installStatus = item.installStatus;
    }

    /**
     * itemType is always FIRST_ITEM here, and selected, inEditMode, displayName, parsedApk,
     * requestId and installStatus keep their defaults.
     */
    public DownloadItem(Builder2 builder2) {
        this.guid = builder2.guid;
        this.bytesReceived = builder2.bytesReceived;
        this.filePath = builder2.filePath;
        this.referrer = builder2.referrer;
        this.url = builder2.url;
        this.mimeType = builder2.mimeType;
        this.fileName = builder2.fileName;
        this.totalLength = builder2.totalLength;
        this.state = builder2.state;
        this.storageType = builder2.storageType;
        this.contentUri = builder2.contentUri;
        this.errorType = builder2.errorType;
        this.agdEnabled = builder2.agdEnabled;
        this.packageName = builder2.packageName;
        this.progressNum = builder2.progressNum;
        this.icon = builder2.icon;
        this.itemType = ItemType.FIRST_ITEM;
        this.installType = builder2.installType;
        this.appName = builder2.appName;
        this.startTime = builder2.startTime;
        this.agdIconUrl = builder2.agdIconUrl;
        this.source = builder2.source;
        this.completeTime = builder2.completeTime;
        this.ppsDownload = builder2.ppsDownload;
        this.ppsIconUrl = builder2.ppsIconUrl;
        this.from = builder2.from;
        this.uniqueId = builder2.uniqueId;
    }

    /**
     * Merge a new DownloadItem with the UI and parsed apk data of an old one
     *
     * @param oldItem The old DownloadItem. Not modified
     * @param newState The new update. Not modified
     * @return The merged data
     */
    public static DownloadItem mergeState(DownloadItem oldItem, DownloadItem newState) {
        // Starting from newState takes all download data from the update; the lines after it
        // restore only the UI and APK fields the update would otherwise reset.
        DownloadItem downloadItem = new DownloadItem(newState);
        downloadItem.selected = oldItem.selected;
        downloadItem.inEditMode = oldItem.inEditMode;
        downloadItem.itemType = oldItem.itemType;
        downloadItem.packageName = oldItem.packageName;
        downloadItem.icon = oldItem.icon;
        downloadItem.displayName = oldItem.displayName;
        downloadItem.parsedApk = oldItem.parsedApk;
        return downloadItem;
    }

    public long getTotalLength() {
        return totalLength;
    }

    @Nullable
    public String getUniqueId() {
        return uniqueId;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * Check whether the current file is APK
     *
     * @return true if the file is apk
     */
    public boolean isApkFile() {
        // Decided from fileName alone through its MIME info, not from the mimeType field or the
        // file's bytes.
        return FileMimeTypeUtil.isApkType(FileMimeTypeUtil.getMimeTypeInfo(fileName, false).getFileType());
    }

    /**
     * Check whether the item is finished
     *
     * @return true if the item is finished
     */
    /**
     * Only a finished file download can be renamed: not one still running, nor an app (AGD or PPS)
     * download.
     */
    public boolean isRenameDisabled() {
        return !isFinished() || agdEnabled || ppsDownload;
    }

    /**
     * The row shows its state icon while the download is not finished.
     */
    public boolean isStateIconVisible() {
        return !isFinished();
    }

    /**
     * The download's status code: the code of its error type, 0 when there is none.
     */
    public int getStatusCode() {
        return errorType == null ? 0 : errorType.getValue();
    }

    /**
     * Keeps the install status an app store reported for this app download ("1" when created).
     */
    public void setInstallStatus(@Nullable String installStatus) {
        this.installStatus = installStatus;
    }

    public boolean isFinished() {
        // COMPLETE and every install state count as finished, so an item whose install failed is
        // still finished; FAIL, PAUSE and the running states are not.
        return state == ItemState.COMPLETE || state == ItemState.INSTALLING || state == ItemState.INSTALL_SUC
                || state == ItemState.INSTALL_FAIL;
    }

    public boolean isAgdEnabled() {
        return agdEnabled;
    }

    /**
     * Check whether the local file exist more detailed.
     *
     * @return true if the file exist
     */
    public boolean isPreciseFileAccessible() {
        return isFileAccessible(true);
    }

    /**
     * Check whether the local file exist quickly.
     *
     * @return true if the local file exist
     */
    public boolean isFileAccessibleQuick() {
        return isFileAccessible(false);
    }

    /**
     * Identifies whether it is image type or not.
     *
     * @return true if image type.
     */
    public boolean isImage() {
        // This local shadows the mimeType field, so the check uses the type derived from fileName.
        String mimeType = FileMimeTypeUtil.getMimeTypeInfo(fileName, false).getMimeType();
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        return mimeType.startsWith("image");
    }

    public boolean isInEditMode() {
        return inEditMode;
    }

    public boolean isInstalled() {
        return state == ItemState.INSTALL_SUC;
    }

    public boolean isInstalling() {
        // True for every install state, including INSTALL_FAIL and INSTALL_SUC, so it means an
        // install has begun, not that one is running.
        return state == ItemState.INSTALLING || state == ItemState.INSTALL_FAIL || state == ItemState.INSTALL_SUC;
    }

    public boolean isMultipartRelated() {
        // Compares the stored mimeType field, ignoring case; a null field gives false.
        return "multipart/related".equalsIgnoreCase(mimeType);
    }

    public boolean isParsedApk() {
        return parsedApk;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Identifies whether it is video type or not.
     *
     * @return true if video type.
     */
    public boolean isVideo() {
        String mimeType = FileMimeTypeUtil.getMimeTypeInfo(fileName, false).getMimeType();
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        return mimeType.startsWith("video");
    }

    public boolean isArchiveFile() {
        // Uses the xapk type check on the file type derived from fileName.
        return FileMimeTypeUtil.isXapkType(FileMimeTypeUtil.getMimeTypeInfo(fileName, false).getFileType());
    }

    /**
     * 设置从apk解析到的应用信息
     *
     * @param displayName 显示名称
     * @param icon 图标
     * @param packageName 包名
     * @param parsedApk 是否已解析apk
     */
    public void setApkInfo(@Nullable String displayName, @Nullable Drawable icon, @Nullable String packageName,
            boolean parsedApk) {
        this.displayName = displayName;
        this.icon = icon;
        this.packageName = packageName;
        this.parsedApk = parsedApk;
    }

    public void setBytesReceived(long bytesDownloaded) {
        this.bytesReceived = bytesDownloaded;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public void setContentUri(@Nullable String contentUri) {
        this.contentUri = contentUri;
    }

    public void setAgdEnabled(boolean agdEnabled) {
        this.agdEnabled = agdEnabled;
    }

    public void setPpsDownload(boolean ppsDownload) {
        this.ppsDownload = ppsDownload;
    }

    public void setErrorType(@Nullable DownloadErrorType errorType) {
        this.errorType = errorType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(@Nullable String filePath) {
        this.filePath = filePath;
    }

    public void setFrom(@Nullable String from) {
        this.from = from;
    }

    public boolean isPpsDownload() {
        return this.ppsDownload;
    }

    public void setGuid(@NonNull String guid) {
        this.guid = guid;
    }

    @Nullable
    public String getAgdIconUrl() {
        return agdIconUrl;
    }

    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
    }

    /**
     * Returns a shallow copy of the current downloadItem
     *
     * @return A shallow copy of the current item
     * @throws CloneNotSupportedException only when the parent super.clone throws an exception
     */
    @Override
    @NonNull
    public Object clone() throws CloneNotSupportedException {
        // The copy is shallow: it shares progressInfo, icon and every other reference with this
        // item, whereas the copy constructor leaves progressInfo null.
        return super.clone();
    }

    @Nullable
    public String getAppName() {
        return this.appName;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public void setMimeType(@Nullable String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof DownloadItem)) {
            return false;
        }

        DownloadItem that = (DownloadItem) o;
        // Compares guid, byte and percent progress, selection, edit mode, state, error and the
        // app-download fields. filePath, fileName, url, totalLength, mimeType, contentUri,
        // packageName, icon, displayName and itemType are ignored, so items differing only there
        // are equal. progressInfo is compared too, so calling getProgressInfo on only one side can
        // turn equal items unequal.
        return !(!Objects.equals(guid, that.guid)
                || bytesReceived != that.bytesReceived || selected != that.selected
                || inEditMode != that.inEditMode || agdEnabled != that.agdEnabled
                || progressNum != that.progressNum || !Objects.equals(progressInfo, that.progressInfo)
                || state != that.state || errorType != that.errorType
                || !Objects.equals(installType, that.installType) || !Objects.equals(appName, that.appName)
                || !Objects.equals(agdIconUrl, that.agdIconUrl) || !Objects.equals(source, that.source)
                || !Objects.equals(completeTime, that.completeTime)
                || !Objects.equals(ppsDownload, that.ppsDownload) || !Objects.equals(ppsIconUrl, that.ppsIconUrl)
                || !Objects.equals(from, that.from) || !Objects.equals(uniqueId, that.uniqueId));
    }

    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public void setPpsIconUrl(@Nullable String ppsIconUrl) {
        this.ppsIconUrl = ppsIconUrl;
    }

    @Override
    @Nullable
    public ItemType getItemType() {
        return itemType;
    }

    @Nullable
    public String getContentUri() {
        return contentUri;
    }

    public void setProgressNum(final int progressNum) {
        this.progressNum = progressNum;
    }

    @Override
    public int hashCode() {
        // Hashes the same 18 fields that equals compares, so equal items always hash alike.
        return Objects.hash(guid, bytesReceived, progressInfo, selected, inEditMode, errorType,agdEnabled, progressNum,
                state, installType, appName,
                agdIconUrl,source,completeTime,ppsDownload, ppsIconUrl, from, uniqueId);
    }

    public String getDisplayName() {
        // Falls back to fileName when no display name was parsed or it is empty.
        return displayName != null && !TextUtils.isEmpty(displayName) ? displayName : fileName;
    }

    public void setReferrer(@Nullable String referrer) {
        this.referrer = referrer;
    }

    @Nullable
    public DownloadErrorType getErrorType() {
        return errorType;
    }

    public void setRequestId(@Nullable String requestId) {
        this.requestId = requestId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Nullable
    public String getFilePath() {
        return filePath;
    }

    public void setState(@Nullable ItemState state) {
        this.state = state;
    }

    @Nullable
    public String getFrom() {
        return from;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    @NonNull
    public String getGuid() {
        return guid;
    }

    public void setUniqueId(@Nullable String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Nullable
    public Drawable getIcon() {
        return icon;
    }

    @Nullable
    public ItemState getState() {
        return state;
    }

    @Nullable
    public String getInstallType() {
        return installType;
    }

    @Nullable
    public String getMimeType() {
        return mimeType;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    @Nullable
    public String getPpsIconUrl() {
        return ppsIconUrl;
    }

    @Override
    public void setItemType(@Nullable ItemType itemType) {
        this.itemType = itemType;
    }

    /**
     * Reuses one cached object and overwrites its values on each call, so a caller holding an
     * earlier result sees it change.
     */
    @NonNull
    public DownloadProgress getProgressInfo() {
        if (progressInfo == null) {
            progressInfo = new DownloadProgress();
        }
        // An AGD or PPS download reports progressNum out of 100. Otherwise bytesReceived is
        // reported out of totalLength, and a null maximum marks progress as indeterminate when
        // totalLength is zero or less.
        if (agdEnabled || ppsDownload) {
            // 通过progressNum获取下载进度
            progressInfo.setValues(progressNum, 100L, 0);
        } else if (totalLength <= 0) {
            progressInfo.setValues(bytesReceived, null, 0);
        } else {
            progressInfo.setValues(bytesReceived, totalLength, 0);
        }
        return progressInfo;
    }

    public int getProgressNum() {
        return progressNum;
    }

    @Nullable
    public String getReferrer() {
        return referrer;
    }

    @Nullable
    public String getRequestId() {
        return requestId;
    }

    public int getSource() {
        return source;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStorageType() {
        return storageType;
    }

    /**
     * storageType 0 checks filePath as a regular file. Any other type needs a non-empty
     * contentUri, and needPrecise chooses between the existence check and the quicker content
     * check on that URI.
     */
    private boolean isFileAccessible(boolean needPrecise) {
        if (storageType == 0) {
            // 以文件路径存储
            return AppFileUtils.isRegularFile(filePath);
        }
        if (TextUtils.isEmpty(contentUri)) {
            return false;
        }

        if (needPrecise) {
            return AppFileUtils.isFileExists(Uri.parse(contentUri));
        } else {
            return AppFileUtils.hasContentAtUri(Uri.parse(contentUri));
        }
    }

    /**
     * Compute the number of download bytes given current downloadItem and download progress value.
     *
     * @param totalLength the total length of the download item
     * @param progress the download progress
     * @return the number of downloaded bytes
     */
    public static long computeProgressBytes(long totalLength, int progress) {
        // Rounds to the nearest byte by adding 0.5 before truncating: totalLength 1000 with
        // progress 33 gives 330.0 + 0.5, so 330, while 999 with 50 gives 499.5 + 0.5, so 500.
        // Negative inputs yield 0, and progress above 100 is not clamped.
        return (progress >= 0 && totalLength >=0) ? (long) (totalLength * progress / 100.0 + 0.5) : 0;
    }
}
