package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The unique index on request_id means a second row with the same request id breaks the
 * constraint, so an insert of that row fails unless the insert names a conflict strategy.
 */
@Entity(tableName = "agd_recommend_app",
        indices = {@Index(value = {"request_id"}, unique = true)})
public class AgdRecommendAppInfo {
    // The state codes run from 1 to 6, with -1 for no state, and STATE_CANCELED is declared first
    // but has the highest value. Rows store them as plain ints, so renumbering a constant changes
    // the meaning of rows already on disk.
    public static final int STATE_CANCELED = 6;

    public static final int STATE_NONE = -1;

    public static final int STATE_REQUESTED = 1;

    public static final int STATE_SHOWN = 2;

    public static final int STATE_CLICKED = 3;

    public static final int STATE_INSTALLED = 4;

    public static final int STATE_FAILED = 5;

    // This stays 0 until Room assigns a value on insert. The constructor does not take it, so Room
    // fills it through setId when reading rows.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    // The constructor always overwrites this default with its state argument, so a new row gets
    // STATE_NONE only if the caller passes it.
    @ColumnInfo(name = "state")
    private int state = STATE_NONE;

    @NonNull
    @ColumnInfo(name = "request_id")
    private String requestId;

    @Nullable
    @ColumnInfo(name = "app_id")
    private String appId;

    @Nullable
    @ColumnInfo(name = "package_name")
    private String packageName;

    @Nullable
    @ColumnInfo(name = "ad_id")
    private String adId;

    @ColumnInfo(name = "install_type")
    private String installType;

    // No range check is applied to either position, and both default to 0.
    @ColumnInfo(name = "absolute_position")
    private int absolutePosition;

    @ColumnInfo(name = "relative_position")
    private int relativePosition;

    @Nullable
    @ColumnInfo(name = "source_id")
    private String sourceId;

    @ColumnInfo(name = "original_install_type")
    private String originalInstallType;

    @Nullable
    @ColumnInfo(name = "app_type")
    private String appType;

    // Stores each argument as given, with no validation. requestId must not be null because its
    // column is non-null and uniquely indexed.
    public AgdRecommendAppInfo(@NonNull final String requestId, @Nullable final String appId,
            @Nullable final String packageName, @Nullable final String adId,
            final String installType, final int absolutePosition, final int relativePosition,
            @Nullable final String sourceId, final int state, final String originalInstallType,
            @Nullable final String appType) {
        this.requestId = requestId;
        this.appId = appId;
        this.packageName = packageName;
        this.adId = adId;
        this.installType = installType;
        this.absolutePosition = absolutePosition;
        this.relativePosition = relativePosition;
        this.sourceId = sourceId;
        this.state = state;
        this.originalInstallType = originalInstallType;
        this.appType = appType;
    }

    public int getAbsolutePosition() {
        return absolutePosition;
    }

    @Nullable
    public String getAdId() {
        return adId;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getAppType() {
        return appType;
    }

    public int getId() {
        return id;
    }

    public String getInstallType() {
        return installType;
    }

    public String getOriginalInstallType() {
        return originalInstallType;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    public int getRelativePosition() {
        return relativePosition;
    }

    @NonNull
    public String getRequestId() {
        return requestId;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    public int getState() {
        return state;
    }

    public void setAbsolutePosition(int absolutePosition) {
        this.absolutePosition = absolutePosition;
    }

    public void setAdId(@Nullable String adId) {
        this.adId = adId;
    }

    public void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    public void setAppType(@Nullable final String appType) {
        this.appType = appType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstallType(final String installType) {
        this.installType = installType;
    }

    public void setOriginalInstallType(final String originalInstallType) {
        this.originalInstallType = originalInstallType;
    }

    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    // Only id, appId, packageName, adId and the two positions appear. State, requestId, the
    // install types, sourceId and appType are left out.
    @Override
    public String toString() {
        return "AgdRecommendAppInfo{" + "id=" + id + ", appId='" + appId + "', packageName="
                + packageName + '\'' + ", adId=" + adId + '\''
                + ", absolutePosition=" + absolutePosition + ", relativePosition="
                + relativePosition + '}';
    }

    public void setRelativePosition(int relativePosition) {
        this.relativePosition = relativePosition;
    }

    public void setRequestId(@NonNull final String requestId) {
        this.requestId = requestId;
    }

    public void setSourceId(final String sourceId) {
        this.sourceId = sourceId;
    }

    // Any int is accepted. Nothing checks it against the STATE_ constants.
    public void setState(int state) {
        this.state = state;
    }
}
