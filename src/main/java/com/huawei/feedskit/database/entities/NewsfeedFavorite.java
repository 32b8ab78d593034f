package com.huawei.feedskit.database.entities;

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
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

/**
 * Stores the folder and article information in the RSS tree.
 */
@Entity(tableName = "newsfeed_favorite",
        indices = {@Index(value = "luid", unique = true),
                   @Index(value = {"url", "parent_luid"}, unique = true)})
public class NewsfeedFavorite {
    // Values for isDirectory. The field starts at 0, so a new entry is IS_FAVORITE unless it is
    // set otherwise.
    public static final int IS_FAVORITE = 0;
    public static final int IS_FOLDER = 1;
    // Values for dirty. New instances start as IS_DIRTY, and the flag is never written to or read
    // from sync JSON.
    public static final int NOT_DIRTY = 0;
    public static final int IS_DIRTY = 1;
    // Parent luid assigned by the two-argument constructor, which places the entry directly under
    // the root folder.
    public static final String ROOT_FOLDER_LUID = "subscription_folder";
    public static final String LAST_LUID = "tail";
    private static final String TAG = "NewsfeedFavorite";

    // Only fields marked with @Expose take part in sync JSON. id, dirty, position and the cloud
    // ids opt out explicitly and stay local.
    private static final transient Gson GSON_INSTANCE = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
            .create();

    // 2^30 = 1,073,741,824. The int cast is exact because 2^30 fits in an int, and the value is
    // then widened to long.
    public static final long LEVEL_POSITION = (int) Math.pow(2, 30);

    // 2^60 = 1,152,921,504,606,846,976. The double holds this power of two exactly, so the cast to
    // long loses nothing.
    public static final long BASE_POSITION = (long) Math.pow(2, 60);

    // 2^61 = 2,305,843,009,213,693,952. This is twice BASE_POSITION and still below
    // Long.MAX_VALUE, which is about 2^63.
    public static final long MAX_POSITION = (long) Math.pow(2, 61);

    // Local row key only, since it is excluded from JSON. A record rebuilt from sync data keeps id
    // 0 until Room assigns one on insert. The table keeps luid unique and allows a url only once
    // per parent_luid. SQLite treats NULLs as distinct in that index, so entries with a null url
    // never clash.
    @PrimaryKey(autoGenerate = true)
    @Expose(serialize = false, deserialize = false)
    @ColumnInfo(name = "id")
    private int id;

    /**
     * Global unique identifier for each folder or article. Note: This field cannot be null.
     */
    @NonNull
    @Expose
    @SerializedName("luid")
    @ColumnInfo(name = "luid")
    private String luid = StringUtils.generateUUID();

    /**
     * Guid of the record in the cloud. Not serialized.
     */
    @Expose(serialize = false, deserialize = false)
    @Nullable
    @Ignore
    private String cloudGuid;

    /**
     * Luid of the record in the cloud. Not serialized.
     */
    @Expose(serialize = false, deserialize = false)
    @Nullable
    @Ignore
    private String cloudLuid;

    /**
     * Guid of the record.
     */
    @Expose
    @SerializedName("guid")
    @Nullable
    @ColumnInfo(name = "guid")
    private String guid;

    /**
     * Time when a folder or an article is created.
     */
    @Expose
    @SerializedName("create_time")
    @ColumnInfo(name = "create_time")
    private long createTime = System.currentTimeMillis();

    /**
     * Last modification time, in milliseconds.
     */
    @Expose
    @SerializedName("last_modify")
    @ColumnInfo(name = "last_modify")
    private long lastModifyTime = System.currentTimeMillis();

    /**
     * Dirty flag, {@link #IS_DIRTY} or {@link #NOT_DIRTY}.
     * <p> Note: This data is intended for internal use only.
     */
    @Expose(serialize = false, deserialize = false)
    @ColumnInfo(name = "dirty")
    private int dirty = IS_DIRTY;

    /**
     * Device type, "phone" by default.
     */
    @Expose
    @SerializedName("device_type")
    @ColumnInfo(name = "device_type")
    private String deviceType = "phone";

    /**
     * Parent node of the record.
     */
    @Expose
    @SerializedName("parent_luid")
    @Nullable
    @ColumnInfo(name = "parent_luid")
    private String parentLuid;

    /**
     * Name of a folder or article.
     */
    @Expose
    @SerializedName("name")
    @Nullable
    @ColumnInfo(name = "name")
    private String title;

    /**
     * URL of an article or a folder.
     */
    @Expose
    @SerializedName("url")
    @Nullable
    @ColumnInfo(name = "url")
    private String url;

    /**
     * Extra information of the folder or article.
     */
    @Expose
    @SerializedName("extra")
    @Nullable
    @ColumnInfo(name = "extra")
    private String extra;

    /**
     * A flag that indicates whether the entry is a folder. The value 0 indicates that the entry is not a folder, and
     * the value 1 indicates that the entry is a folder.
     */
    @Expose
    @SerializedName("is_directory")
    @ColumnInfo(name = "is_directory")
    private int isDirectory;

    /**
     * Luid of the next node.
     */
    @Expose
    @SerializedName("next")
    @Nullable
    @ColumnInfo(name = "next")
    private String nextLuid;

    /**
     * Position information of a node under its parent node.
     */
    @Expose(serialize = false, deserialize = false)
    @ColumnInfo(name = "position")
    private long position;

    /**
     * Initializes the object.
     */
    public NewsfeedFavorite() {
    }

    /**
     * Constructor
     *
     * @param title Title of a favorite.
     * @param url url of a favorite.
     */
    @Ignore
    public NewsfeedFavorite(String title, String url) {
        // Shortcut that files the entry directly under ROOT_FOLDER_LUID.
        this(ROOT_FOLDER_LUID, title, url);
    }

    /**
     * Constructor
     *
     * @param parentLuid Parent node of the current collection.
     * @param title Title of a favorite.
     * @param url URL of a favorite.
     */
    @Ignore
    public NewsfeedFavorite(String parentLuid, String title, String url) {
        // Keeps the field defaults: a fresh random luid, the current time for both timestamps,
        // IS_DIRTY, and device type phone.
        this();
        this.parentLuid = parentLuid;
        this.title = title;
        this.url = url;
    }

    /**
     * Constructor
     *
     * @param parentLuid Parent node of the current collection.
     * @param title Title of a favorite.
     * @param url url of a favorite.
     * @param extra Other information.
     */
    @Ignore
    public NewsfeedFavorite(String parentLuid, @Nullable String title, String url, String extra) {
        this();
        this.parentLuid = parentLuid;
        this.title = title;
        this.url = url;
        this.extra = extra;
    }

    /**
     * Json string to newsfeed favorite
     *
     * @param syncData json string
     * @param cloudGuid cloud guid
     * @param cloudLuid cloud luid
     *
     * @return newsfeed favorite
     */
    @Nullable
    public static NewsfeedFavorite fromSyncData(String syncData, String cloudGuid, String cloudLuid) {
        // Null or empty input yields null without parsing, so callers must handle a null return.
        if (StringUtils.isEmpty(syncData)) {
            Logger.e(TAG, "syncData is null");
            return null;
        }
        // Parsed with the @Expose-only Gson, so fields left out of JSON keep their initial values.
        // If the JSON has no luid, the one generated at construction remains.
        NewsfeedFavorite newsfeedFavorite = GsonUtils.instance().fromJson(syncData, NewsfeedFavorite.class,
                GSON_INSTANCE);

        if (newsfeedFavorite == null) {
            return null;
        }

        // Position is not carried in sync JSON, so it is set here. Integer.MAX_VALUE is
        // 2,147,483,647, about 2^31, far below BASE_POSITION.
        newsfeedFavorite.setPosition(Integer.MAX_VALUE);

        // Cloud ids are set only when non-empty; otherwise they remain null.
        if (!StringUtils.isEmpty(cloudGuid)) {
            newsfeedFavorite.setCloudGuid(cloudGuid);
        }
        if (!StringUtils.isEmpty(cloudLuid)) {
            newsfeedFavorite.setCloudLuid(cloudLuid);
        }
        return newsfeedFavorite;
    }

    /**
     * new favorite to json string.
     *
     * @param item newsfeed favorite
     *
     * @return json string
     */
    @Nullable
    public static String toSyncData(NewsfeedFavorite item) {
        if (item == null) {
            Logger.e(TAG, "item is null");
            return null;
        }
        // Only @Expose fields are written, so id, dirty, position and the cloud ids never appear
        // in the output.
        return GsonUtils.instance().toJson(item, GSON_INSTANCE);
    }

    /**
     * Two favorites are equal when their luids are equal.
     *
     * @param obj the other object
     * @return true if the luids are equal
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false. Identity rests on luid
        // alone, regardless of id or content.
        if (!(obj instanceof NewsfeedFavorite)) {
            return false;
        }

        NewsfeedFavorite newsfeedFavorite = (NewsfeedFavorite) obj;
        return StringUtils.equals(luid, newsfeedFavorite.luid);
    }

    /**
     * Gets cloud guid.
     *
     * @return cloud guid.
     */
    @Nullable
    public String getCloudGuid() {
        return cloudGuid;
    }

    /**
     * Gets cloud luid.
     *
     * @return cloud luid.
     */
    @Nullable
    public String getCloudLuid() {
        return cloudLuid;
    }

    /**
     * Gets create time.
     *
     * @return create time
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * Gets device type.
     *
     * @return device type
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Gets dirty.
     *
     * @return whether dirty or not
     */
    public int getDirty() {
        return dirty;
    }

    /**
     * Gets extra.
     *
     * @return extra
     */
    @Nullable
    public String getExtra() {
        return extra;
    }

    /**
     * Gets guid.
     *
     * @return guid of a certaion newsfeedFavorite
     */
    @Nullable
    public String getGuid() {
        return guid;
    }

    /**
     * Gets id.
     *
     * @return id of a newsfeedFavorite
     */
    public int getId() {
        return id;
    }

    /**
     * Gets is directory.
     *
     * @return directory or not
     */
    public int getIsDirectory() {
        return isDirectory;
    }

    /**
     * Gets last modify time.
     *
     * @return last modify time
     */
    public long getLastModifyTime() {
        return lastModifyTime;
    }

    /**
     * Gets luid.
     *
     * @return luid
     */
    public String getLuid() {
        return luid;
    }

    /**
     * Gets next luid.
     *
     * @return next luid
     */
    @Nullable
    public String getNextLuid() {
        return nextLuid;
    }

    /**
     * Gets parent luid.
     *
     * @return parent luid
     */
    @Nullable
    public String getParentLuid() {
        return parentLuid;
    }

    /**
     * Gets position.
     *
     * @return position
     */
    public long getPosition() {
        return position;
    }

    /**
     * Gets title.
     *
     * @return title of this newsfeedFavorite
     */
    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * Gets url.
     *
     * @return url of a newsfeedFavorite
     */
    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * hash code
     *
     * @return hash code of the luid, consistent with equals
     */
    @Override
    public int hashCode() {
        // Matches equals by hashing only luid; a null luid hashes to 0.
        return luid != null ? luid.hashCode() : 0;
    }

    /**
     * return whether the syncDate of two items is the same or not
     *
     * @param item item
     * @return true if the syncDate is the same
     */
    public boolean isSyncDataSame(NewsfeedFavorite item) {
        if (item == null) {
            return false;
        }
        // Only the listed fields are compared. A difference in extra, guid, id, dirty, position or
        // the cloud ids still counts as the same.
        return StringUtils.equal(this.url, item.url)
            && StringUtils.equal(this.title, item.title)
            && StringUtils.equal(this.parentLuid, item.parentLuid)
            && this.isDirectory == item.isDirectory
            && StringUtils.equal(this.luid, item.luid)
            && StringUtils.equal(this.nextLuid, item.nextLuid)
            && this.createTime == item.createTime
            && this.lastModifyTime == item.lastModifyTime
            && StringUtils.equal(this.deviceType, item.deviceType);
    }

    /**
     * Sets cloud guid.
     *
     * @param cloudGuid cloud guid
     */

    public void setCloudGuid(@Nullable String cloudGuid) {
        this.cloudGuid = cloudGuid;
    }

    /**
     * Sets cloud luid.
     *
     * @param cloudLuid cloud Luid
     */
    public void setCloudLuid(@Nullable String cloudLuid) {
        this.cloudLuid = cloudLuid;
    }

    /**
     * Sets create time.
     *
     * @param createTime create time
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Sets device type.
     *
     * @param deviceType device type
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Sets dirty.
     *
     * @param dirty dirty or not
     */
    public void setDirty(int dirty) {
        this.dirty = dirty;
    }

    /**
     * Sets extra.
     *
     * @param extra extra
     */
    public void setExtra(@Nullable String extra) {
        this.extra = extra;
    }

    /**
     * Sets guid.
     *
     * @param guid guid
     */
    public void setGuid(@Nullable String guid) {
        this.guid = guid;
    }

    /**
     * Sets id.
     *
     * @param id id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Sets is directory.
     *
     * @param isDirectory directory or not
     */
    public void setIsDirectory(int isDirectory) {
        this.isDirectory = isDirectory;
    }

    /**
     * Sets last modify time.
     *
     * @param lastModifyTime lastModifyTime
     */
    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    /**
     * Sets luid.
     *
     * @param luid luid
     */
    public void setLuid(String luid) {
        this.luid = luid;
    }

    /**
     * Sets next luid.
     *
     * @param nextLuid next luid
     */
    public void setNextLuid(@Nullable String nextLuid) {
        this.nextLuid = nextLuid;
    }

    /**
     * Sets parent luid.
     *
     * @param parentLuid parent luid
     */
    public void setParentLuid(String parentLuid) {
        this.parentLuid = parentLuid;
    }

    /**
     * Sets position.
     *
     * @param position position
     */
    public void setPosition(long position) {
        this.position = position;
    }

    /**
     * Sets title.
     *
     * @param title title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets url.
     *
     * @param url url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * to string
     *
     * @return id, title, url, lastModifyTime
     */
    @NonNull
    @Override
    public String toString() {
        return "NewsfeedFavorite{"
                + "id=" + id
                + ", title='" + title + '\''
                + ", url=" + url
                + ", lastModifyTime=" + lastModifyTime
                + '}';
    }
}
