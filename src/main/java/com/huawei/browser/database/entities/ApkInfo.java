package com.huawei.browser.database.entities;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A unique guid means a second insert with the same guid breaks the index.
 */
@Entity(tableName = "apk_info",
        indices = {@Index(value = {"guid"}, unique = true)})
public class ApkInfo {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "has_click_install")
    private boolean hasClickInstall = false;

    @NonNull
    @ColumnInfo(name = "guid")
    private String guid;

    @Nullable
    @ColumnInfo(name = "package_name")
    private String packageName;

    @ColumnInfo(name = "version_code")
    private long versionCode;

    // This is never saved, so it reads false for each row loaded from the database.
    @Ignore
    private boolean parsed;

    @Ignore
    @Nullable
    private String apkName;

    @Ignore
    @Nullable
    private Drawable icon;

    // This is the only constructor not marked @Ignore, so Room builds rows with it and fills the
    // other columns through the setters.
    public ApkInfo(@NonNull String guid) {
        this.guid = guid;
    }

    // This constructor is for code that creates rows. hasClickInstall starts false and id starts 0
    // until Room assigns one on insert.
    @Ignore
    public ApkInfo(@NonNull final String guid, @Nullable final String packageName,
            final long versionCode) {
        this.guid = guid;
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    @Nullable
    public String getApkName() {
        return apkName;
    }

    @NonNull
    public String getGuid() {
        return guid;
    }

    public boolean getHasClickInstall() {
        return hasClickInstall;
    }

    @Nullable
    public Drawable getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public boolean isParsed() {
        return parsed;
    }

    public void setApkName(@Nullable final String apkName) {
        this.apkName = apkName;
    }

    public void setGuid(@NonNull String guid) {
        this.guid = guid;
    }

    public void setHasClickInstall(boolean hasClickInstall) {
        this.hasClickInstall = hasClickInstall;
    }

    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }

    public void setParsed(boolean parsed) {
        this.parsed = parsed;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }
}
