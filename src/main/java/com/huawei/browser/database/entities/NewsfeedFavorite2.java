/*
 * Room row and Gson model for one entry of the newsfeed_favorite table, identified by a luid
 * string that is filled with a fresh UUID each time an object is built. The class's Gson instance
 * reads and writes only fields whose @Expose has default flags, so id, dirty and position stay in
 * the database and never reach JSON. cloudGuid and cloudLuid are @Ignore'd by Room and skipped by
 * Gson, so they live only in memory. Each entry carries a parentLuid and a next value beside its
 * name and url. Equality and hashing use luid alone, so two objects with different ids but the
 * same luid compare equal.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * The unique index on luid makes a second insert with an existing luid fail or replace, depending
 * on the DAO's conflict strategy, so luid, not id, is the stable key across devices and JSON.
 */
@Entity(tableName = "newsfeed_favorite",
        indices = {@Index(value = "luid", unique = true)})
public class NewsfeedFavorite2 {
    private static final String tag = "NewsfeedFavorite";

    public static final int typeBookmark = 0;
    public static final int typeFolder = 1;

    public static final int directoryFalse = 0;
    public static final int directoryTrue = 1;

    // subscriptionFolder is the parent luid that the two-argument constructor supplies when no
    // parent is given.
    public static final String tailValue = "tail";
    public static final String subscriptionFolder = "subscription_folder";

    // Built with excludeFieldsWithoutExposeAnnotation, so only @Expose fields take part; fields
    // marked serialize = false, deserialize = false are skipped in both directions even though
    // they carry the annotation. It is static and transient, so it is shared and never part of an
    // instance's state.
    private static final transient Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    // Room assigns this on insert; a value of 0 before insert tells Room to generate one.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @Expose(serialize = false, deserialize = false)
    private int id;

    // Each new object gets its own UUID here, even the one Room builds while loading a row; Room
    // then overwrites it with the stored value through setLuid.
    @NonNull
    @ColumnInfo(name = "luid")
    @SerializedName(value = "luid")
    @Expose
    private String luid = StringUtils.generateUUID();

    @Nullable
    @ColumnInfo(name = "guid")
    @SerializedName(value = "guid")
    @Expose
    private String guid;

    @Nullable
    @ColumnInfo(name = "name")
    @SerializedName(value = "name")
    @Expose
    private String name;

    @Nullable
    @ColumnInfo(name = "url")
    @SerializedName(value = "url")
    @Expose
    private String url;

    // Both timestamps default to the moment the object is built, in milliseconds since the epoch,
    // so a row made with any constructor has them set without extra calls.
    @ColumnInfo(name = "create_time")
    @SerializedName(value = "create_time")
    @Expose
    private long createTime = System.currentTimeMillis();

    // Starts at 1 so a newly built entry counts as dirty until setDirty changes it; Gson never
    // carries this value.
    @ColumnInfo(name = "dirty")
    @Expose(deserialize = false, serialize = false)
    private int dirty = 1;

    @ColumnInfo(name = "last_modify")
    @SerializedName(value = "last_modify")
    @Expose
    private long lastModifyTime = System.currentTimeMillis();

    // Defaults to "phone" unless setDeviceType or JSON input replaces it.
    @ColumnInfo(name = "device_type")
    @SerializedName(value = "device_type")
    @Expose
    private String deviceType = "phone";

    @Nullable
    @ColumnInfo(name = "parent_luid")
    @SerializedName(value = "parent_luid")
    @Expose
    private String parentLuid;

    @Nullable
    @ColumnInfo(name = "next")
    @SerializedName(value = "next")
    @Expose
    private String next;

    // Kept only in the table; Gson ignores it.
    @ColumnInfo(name = "position")
    @Expose(serialize = false, deserialize = false)
    private long position;

    @ColumnInfo(name = "is_directory")
    @SerializedName(value = "is_directory")
    @Expose
    private int isDirectory;

    // @Ignore keeps this and cloudLuid out of the table, and their @Expose flags keep them out of
    // JSON, so they are lost when the object is reloaded.
    @Nullable
    @Ignore
    @Expose(serialize = false, deserialize = false)
    private String cloudGuid;

    @Nullable
    @Ignore
    @Expose(serialize = false, deserialize = false)
    private String cloudLuid;

    @Ignore
    public NewsfeedFavorite2(String name, String url) {
        this(subscriptionFolder, name, url);
    }

    @Ignore
    public NewsfeedFavorite2(String parentLuid, String name, String url) {
        this.parentLuid = parentLuid;
        this.name = name;
        this.url = url;
    }

    // iconUrl is assigned after the delegated constructor, so the field initialisers and the
    // three-argument setup run first.
    @Ignore
    public NewsfeedFavorite2(String parentLuid, String name, String url, String iconUrl) {
        this(parentLuid, name, url);
        this.iconUrl = iconUrl;
    }

    @Nullable
    @ColumnInfo(name = "icon_url")
    @SerializedName(value = "icon_url")
    @Expose
    private String iconUrl;

    // The only constructor not marked @Ignore, so Room uses it and then fills fields through the
    // setters.
    public NewsfeedFavorite2() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getLuid() {
        return luid;
    }

    public void setLuid(String luid) {
        this.luid = luid;
    }

    @Nullable
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Nullable
    public String getName() {
        return name;
    }

    // Writes the name field; the parameter is called title to match the label toString prints.
    public void setName(String title) {
        this.name = title;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getDirty() {
        return dirty;
    }

    public void setDirty(int dirty) {
        this.dirty = dirty;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Nullable
    public String getParentLuid() {
        return parentLuid;
    }

    public void setParentLuid(String parentLuid) {
        this.parentLuid = parentLuid;
    }

    @Nullable
    public String getNext() {
        return next;
    }

    public void setNext(@Nullable String nextLuid) {
        this.next = nextLuid;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public int getIsDirectory() {
        return isDirectory;
    }

    public void setIsDirectory(int isDirectory) {
        this.isDirectory = isDirectory;
    }

    @Nullable
    public String getCloudGuid() {
        return cloudGuid;
    }

    public void setCloudGuid(String cloudGuid) {
        this.cloudGuid = cloudGuid;
    }

    @Nullable
    public String getCloudLuid() {
        return cloudLuid;
    }

    public void setCloudLuid(String cloudLuid) {
        this.cloudLuid = cloudLuid;
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    // Compares luid only; the instanceof check already fails for null, and id, name and url are
    // never compared.
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof NewsfeedFavorite2)) {
            return false;
        }

        NewsfeedFavorite2 item = (NewsfeedFavorite2) obj;
        return StringUtils.equals(this.luid, item.luid);
    }

    @Override
    public int hashCode() {
        // Uses luid alone, to match equals.
        return luid == null ? 0 : luid.hashCode();
    }

    // Prints name under the label "title"; luid is left out even though equals depends on it.
    @NonNull
    @Override
    public String toString() {
        return "NewsfeedFavorite{" +
                "id=" + id +
                ", title='" + name + '\'' +
                ", url=" + url +
                ", lastModifyTime=" + lastModifyTime +
                '}';
    }
}
