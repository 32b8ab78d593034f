/*
 * Room entity backing the download_info table, one row per download, holding request headers,
 * progress counters, state codes, timestamps and free-form strings through plain getters and
 * setters. getSizeInvalidInfo wraps most string columns in FieldCheckInfo objects, which measure
 * each value's UTF-8 byte size through calculateStringSize when they are built. It then adds ext1,
 * postInfo, referrer and userInfo and compares the sum with maxItemSize. That check can overwrite
 * postInfo, referrer or userInfo on this object with "", so later persistence sees the cleared
 * values. The copy constructor reproduces every column field, id included, into an independent
 * object.
 */
package com.huawei.hicloud.download.database.entities;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hicloud.log.Logger;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "download_info", indices = {@Index(value = {"guid"}, unique = true)})
public class DownloadInfo {
    // checkServerCert starts at this value 0; TRUST_ALL is the only other value this class defines
    // for that column.
    public static final int CHECK_SERVER_CERT = 0;
    // Caps how many characters of a non-url field go into the getSizeInvalidInfo report.
    private static final int MAX_FIELD_PRINT_LENGTH = 20;
    // 100 * 1024 = 102400 bytes. calculateStringSize only logs a warning at or above this size and
    // still returns the full count.
    private static final int MAX_FIELD_SIZE = 100 * 1024;
    private static final String TAG = "DownloadInfo";
    public static final int TRUST_ALL = 1;
    // 1024 * 1024 = 1048576 bytes. It is static and not final, so a change made anywhere applies
    // to every instance. It serves both as the per-field limit for postInfo, referrer and userInfo
    // and as the limit for the total.
    protected static int maxItemSize = 1024 * 1024;

    @ColumnInfo(name = "accept")
    @Nullable
    private String accept;

    @ColumnInfo(name = "acceptLanguage")
    @Nullable
    private String acceptLanguage;

    // Defaults to 0, the CHECK_SERVER_CERT value.
    @ColumnInfo(name = "check_server_cert")
    private int checkServerCert = 0;

    @ColumnInfo(name = "complete_time")
    private long completeTime;

    @ColumnInfo(name = "contentType")
    @Nullable
    private String contentType;

    @ColumnInfo(name = "content_uri")
    @Nullable
    private String contentUri;

    @ColumnInfo(name = "download_length")
    private long downloadLength;

    @ColumnInfo(name = "etag")
    @Nullable
    private String eTag;

    @ColumnInfo(name = "ext1")
    @Nullable
    private String ext1;

    @ColumnInfo(name = "ext2")
    private int ext2;

    @ColumnInfo(name = "file_name")
    @Nullable
    private String fileName;

    @ColumnInfo(name = "guid")
    @Nullable
    protected String guid;

    @ColumnInfo(name = "httpMethod")
    @Nullable
    private String httpMethod;

    // With autoGenerate, Room treats 0 as unset on insert and assigns the next key.
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    protected int id;

    @ColumnInfo(name = "mime_type")
    @Nullable
    private String mimeType;

    @ColumnInfo(name = "notificationid")
    private int notificationId;

    @ColumnInfo(name = "pause_reason_type")
    private int pauseReasonType;

    @ColumnInfo(name = "pkg_name")
    @Nullable
    private String pkgName;

    @ColumnInfo(name = "postInfo")
    @Nullable
    private String postInfo;

    @ColumnInfo(name = "raw_content_type")
    @Nullable
    private String rawContentType;

    @ColumnInfo(name = "referrer")
    @Nullable
    protected String referrer;

    // New objects start resumable; only setResumableFlag or the copy constructor changes this.
    @ColumnInfo(name = "resumable_flag")
    private boolean resumableFlag = true;

    @ColumnInfo(name = "slice_info")
    @Nullable
    private String sliceInfo;

    @ColumnInfo(name = "source")
    private int source;

    @ColumnInfo(name = "start_time")
    protected long startTime;

    // Every new object starts with state 1 rather than 0.
    @ColumnInfo(name = "state")
    protected int state = 1;

    // A primitive int, so it is 0 until set and never actually null.
    @ColumnInfo(name = "storage_type")
    @Nullable
    private int storageType;

    @ColumnInfo(name = "path")
    @Nullable
    private String targetPath;

    @ColumnInfo(name = "total_length")
    private long totalLength;

    @ColumnInfo(name = "url")
    @Nullable
    private String url;

    @ColumnInfo(name = "use_sec_fetch")
    private int useSecFetch;

    @ColumnInfo(name = "user_agent")
    @Nullable
    private String userAgent;

    @ColumnInfo(name = "userInfo")
    @Nullable
    private String userInfo;

    // Leaves every field at its declared default: state 1, resumableFlag true, other numbers 0 and
    // strings null.
    public DownloadInfo() {
    }

    // Returns 0 when either the value or the tag is null or empty, so unset columns add nothing.
    // Otherwise it counts UTF-8 bytes, not characters: "é" counts 2. A 102400-byte value logs the
    // warning and still returns 102400.
    private long calculateStringSize(String tag, @Nullable String str) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(tag)) {
            return 0;
        }
        long size = (long) str.getBytes(StandardCharsets.UTF_8).length;
        if (size >= ((long) MAX_FIELD_SIZE)) {
            Logger.w(TAG, tag + "  size beyond 100K size: " + size);
        }
        return size;
    }

    @Nullable
    public String getAccept() {
        return this.accept;
    }

    @Nullable
    public String getAcceptLanguage() {
        return this.acceptLanguage;
    }

    public int getCheckServerCert() {
        return this.checkServerCert;
    }

    public long getCompleteTime() {
        return this.completeTime;
    }

    @Nullable
    public String getContentType() {
        return this.contentType;
    }

    @Nullable
    public String getContentUri() {
        return this.contentUri;
    }

    public long getDownloadLength() {
        return this.downloadLength;
    }

    @Nullable
    public String getETag() {
        return this.eTag;
    }

    @Nullable
    public String getExt1() {
        return this.ext1;
    }

    public int getExt2() {
        return this.ext2;
    }

    @Nullable
    public String getFileName() {
        return this.fileName;
    }

    @Nullable
    public String getGuid() {
        return this.guid;
    }

    @Nullable
    public String getHttpMethod() {
        return this.httpMethod;
    }

    public int getId() {
        return this.id;
    }

    @Nullable
    public String getMimeType() {
        return this.mimeType;
    }

    public int getNotificationId() {
        return this.notificationId;
    }

    public int getPauseReasonType() {
        return this.pauseReasonType;
    }

    @Nullable
    public String getPkgName() {
        return this.pkgName;
    }

    @Nullable
    public String getPostInfo() {
        return this.postInfo;
    }

    @Nullable
    public String getRawContentType() {
        return this.rawContentType;
    }

    @Nullable
    public String getReferrer() {
        return this.referrer;
    }

    /**
     * Sums the stored sizes of the string columns, clearing postInfo, referrer or userInfo
     * when one alone exceeds the item limit. Returns an empty string if the total fits,
     * otherwise a short description of every non-empty field and its size.
     */
    public String getSizeInvalidInfo() {
        // List order is the order of entries in the report. Each FieldCheckInfo measures its value
        // here, so the sizes are a snapshot taken at this point.
        List<FieldCheckInfo> fields = new ArrayList<>();
        fields.add(new FieldCheckInfo("guid", this.guid));
        // Only url is flagged, so it is the only entry reported as a host instead of a prefix.
        fields.add(new FieldCheckInfo("url", this.url, true));
        fields.add(new FieldCheckInfo("path", this.targetPath));
        fields.add(new FieldCheckInfo("file_name", this.fileName));
        fields.add(new FieldCheckInfo("mime_type", this.mimeType));
        fields.add(new FieldCheckInfo("user_agent", this.userAgent));
        fields.add(new FieldCheckInfo("etag", this.eTag));
        fields.add(new FieldCheckInfo("httpMethod", this.httpMethod));
        fields.add(new FieldCheckInfo("contentType", this.contentType));
        fields.add(new FieldCheckInfo("content_uri", this.contentUri));
        fields.add(new FieldCheckInfo("slice_info", this.sliceInfo));
        fields.add(new FieldCheckInfo("rawContentType", this.rawContentType));
        fields.add(new FieldCheckInfo("accept", this.accept));
        fields.add(new FieldCheckInfo("acceptLanguage", this.acceptLanguage));
        // Stays 0 when userInfo is cleared, so the cleared value adds nothing to the total.
        long userInfoLength = 0;
        long totalLength2 = 0;
        // Sums the 14 listed fields. Null or empty fields contribute 0.
        for (FieldCheckInfo field : fields) {
            totalLength2 += field.length;
        }
        // ext1 counts toward the total but is not in the list, so it never appears in the report.
        long totalLength3 = totalLength2 + calculateStringSize("ext1", this.ext1);
        long length = calculateStringSize("postInfo", this.postInfo);
        // The comparison is strict: a postInfo of exactly 1048576 bytes is kept. A larger one is
        // replaced by "" on this object itself and counted as 0.
        if (length > ((long) maxItemSize)) {
            Logger.w(TAG, "postInfo size more than MAX_ITEM_SIZE");
            this.postInfo = "";
            length = 0;
        }
        long totalLength4 = totalLength3 + length;
        // Same rule for referrer. Like postInfo, it is summed but never listed in the report.
        long length2 = calculateStringSize("referrer", this.referrer);
        if (length2 > ((long) maxItemSize)) {
            Logger.w(TAG, "referrer size more than MAX_ITEM_SIZE");
            this.referrer = "";
            length2 = 0;
        }
        long totalLength5 = totalLength4 + length2;
        // Same rule for userInfo. An oversized value is replaced by "" and userInfoLength stays 0.
        long length3 = calculateStringSize("userInfo", this.userInfo);
        if (length3 > ((long) maxItemSize)) {
            Logger.w(TAG, "userInfo size more than MAX_ITEM_SIZE");
            this.userInfo = "";
        } else {
            userInfoLength = length3;
        }
        long totalLength6 = totalLength5 + userInfoLength;
        // A null guid prints as "null" through string concatenation.
        Logger.i(TAG, this.guid + " downloadInfo size = " + totalLength6);
        // The total is checked only after the oversized optional fields have been cleared. For
        // example, a 900000-byte url plus a 200000-byte postInfo gives 1100000, which is above
        // 1048576. The report then lists the url's host and its 900000 bytes, but not postInfo.
        if (totalLength6 > ((long) maxItemSize)) {
            StringBuilder sb = new StringBuilder();
            for (FieldCheckInfo info : fields) {
                String fieldValue = info.field;
                // Fields that are null or empty are left out, so the report only names values that
                // have a size.
                if (!(fieldValue == null || StringUtils.isEmpty(fieldValue))) {
                    String truncatedField;
                    if (info.isUrl) {
                        // The url is reduced to what UriUtils.getHost returns instead of being cut
                        // to 20 characters.
                        truncatedField = UriUtils.getHost(Uri.parse(fieldValue));
                    } else {
                        // Non-url fields print at most 20 characters: "abcdef" prints "abcdef".
                        // The number after the colon is still the full UTF-8 byte count.
                        truncatedField = fieldValue.substring(0, Math.min(MAX_FIELD_PRINT_LENGTH, fieldValue.length()));
                    }
                    sb.append(info.tag);
                    sb.append(" ");
                    // Each entry reads "tag value:bytes; ". For example, guid "abcdef" gives "guid
                    // abcdef:6; ".
                    sb.append(truncatedField);
                    sb.append(":");
                    sb.append(info.length);
                    sb.append("; ");
                }
            }
            // Each entry ends with "; ", so a non-empty report always ends with a trailing
            // separator.
            return sb.toString();
        }
        // An empty result means the total, after any clearing, is at most maxItemSize.
        return "";
    }

    @Nullable
    public String getSliceInfo() {
        return this.sliceInfo;
    }

    public int getSource() {
        return this.source;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getState() {
        return this.state;
    }

    public int getStorageType() {
        return this.storageType;
    }

    @Nullable
    public String getTargetPath() {
        return this.targetPath;
    }

    public long getTotalLength() {
        return this.totalLength;
    }

    @Nullable
    public String getUrl() {
        return this.url;
    }

    public int getUseSecFetch() {
        return this.useSecFetch;
    }

    @Nullable
    public String getUserAgent() {
        return this.userAgent;
    }

    @Nullable
    public String getUserInfo() {
        return this.userInfo;
    }

    public boolean isResumableFlag() {
        return this.resumableFlag;
    }

    public void setAccept(@Nullable String accept) {
        this.accept = accept;
    }

    public void setAcceptLanguage(@Nullable String acceptLanguage) {
        this.acceptLanguage = acceptLanguage;
    }

    public void setCheckServerCert(int checkServerCert) {
        this.checkServerCert = checkServerCert;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public void setContentType(@Nullable String contentType) {
        this.contentType = contentType;
    }

    public void setContentUri(@Nullable String contentUri) {
        this.contentUri = contentUri;
    }

    public void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    public void setETag(@Nullable String eTag) {
        this.eTag = eTag;
    }

    public void setExt1(@Nullable String ext1) {
        this.ext1 = ext1;
    }

    public void setExt2(int ext2) {
        this.ext2 = ext2;
    }

    public void setFileName(@Nullable String fileName) {
        this.fileName = fileName;
    }

    public void setGuid(@Nullable String guid) {
        this.guid = guid;
    }

    public void setHttpMethod(@Nullable String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMimeType(@Nullable String mimeType) {
        this.mimeType = mimeType;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setPauseReasonType(int pauseReasonType) {
        this.pauseReasonType = pauseReasonType;
    }

    public void setPkgName(@Nullable String pkgName) {
        this.pkgName = pkgName;
    }

    // A value above maxItemSize stored here is replaced by "" the next time getSizeInvalidInfo
    // runs.
    public void setPostInfo(String postInfo) {
        this.postInfo = postInfo;
    }

    public void setRawContentType(String rawContentType) {
        this.rawContentType = rawContentType;
    }

    // The same clearing applies to referrer when its size exceeds maxItemSize.
    public void setReferrer(@Nullable String referrer) {
        this.referrer = referrer;
    }

    public void setResumableFlag(boolean resumableFlag) {
        this.resumableFlag = resumableFlag;
    }

    public void setSliceInfo(@Nullable String sliceInfo) {
        this.sliceInfo = sliceInfo;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public void setTargetPath(@Nullable String targetPath) {
        this.targetPath = targetPath;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setUseSecFetch(int useSecFetch) {
        this.useSecFetch = useSecFetch;
    }

    public void setUserAgent(@Nullable String userAgent) {
        this.userAgent = userAgent;
    }

    // An oversized userInfo is also replaced by "" during getSizeInvalidInfo.
    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    // Copies all 33 column fields, so the copy keeps the same id and guid. A new column needs a
    // line here or its copy keeps the default. The fields are primitives or immutable Strings, so
    // clearing a field on the copy, for example through getSizeInvalidInfo, leaves the source
    // unchanged.
    public DownloadInfo(DownloadInfo downloadInfo) {
        this.id = downloadInfo.id;
        this.guid = downloadInfo.guid;
        this.url = downloadInfo.url;
        this.targetPath = downloadInfo.targetPath;
        this.fileName = downloadInfo.fileName;
        this.totalLength = downloadInfo.totalLength;
        this.downloadLength = downloadInfo.downloadLength;
        this.state = downloadInfo.state;
        this.pauseReasonType = downloadInfo.pauseReasonType;
        this.mimeType = downloadInfo.mimeType;
        this.startTime = downloadInfo.startTime;
        this.resumableFlag = downloadInfo.resumableFlag;
        this.notificationId = downloadInfo.notificationId;
        this.referrer = downloadInfo.referrer;
        this.userAgent = downloadInfo.userAgent;
        this.eTag = downloadInfo.eTag;
        this.userInfo = downloadInfo.userInfo;
        this.httpMethod = downloadInfo.httpMethod;
        this.postInfo = downloadInfo.postInfo;
        this.contentType = downloadInfo.contentType;
        this.storageType = downloadInfo.storageType;
        this.contentUri = downloadInfo.contentUri;
        this.checkServerCert = downloadInfo.checkServerCert;
        this.sliceInfo = downloadInfo.sliceInfo;
        this.useSecFetch = downloadInfo.useSecFetch;
        this.rawContentType = downloadInfo.rawContentType;
        this.pkgName = downloadInfo.pkgName;
        this.source = downloadInfo.source;
        this.completeTime = downloadInfo.completeTime;
        this.ext1 = downloadInfo.ext1;
        this.accept = downloadInfo.accept;
        this.acceptLanguage = downloadInfo.acceptLanguage;
        this.ext2 = downloadInfo.ext2;
    }

    // It is a non-static inner class so its constructor can call the enclosing object's
    // calculateStringSize.
    private class FieldCheckInfo {
        @NonNull
        private final String tag;
        @Nullable
        private final String field;
        private final boolean isUrl;
        /**
         * Computed once in the constructor; later changes to the outer field do not update it.
         */
        private final long length;

        /**
         * Delegates with isUrl false, so the report shows a prefix of the value.
         */
        public FieldCheckInfo(@NonNull String tag, @Nullable String field) {
            this(tag, field, false);
        }

        public FieldCheckInfo(@NonNull String tag, @Nullable String field, boolean isUrl) {
            this.tag = tag;
            this.field = field;
            this.isUrl = isUrl;
            // Uses the same tag and value that the report prints, so the byte count in the report
            // matches this measured size.
            this.length = DownloadInfo.this.calculateStringSize(this.tag, this.field);
        }
    }
}
