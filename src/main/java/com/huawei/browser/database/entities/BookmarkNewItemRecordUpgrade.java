/*
 * Mirrors the bookmark row layout in a separate bookmark_new_item_record_upgrade table, with the
 * same column names, luid unique index and JSON key annotations as BookmarkNewItemRecord, but
 * without bookmark_counts, the navigation flags or any conversion helpers. Records come from a
 * constructor chain ending in the no-arg constructor, which sets timestamps, dirty state and
 * defaults, while luid and parentLuid come from field initializers. Identity is the luid alone for
 * both equals and hashCode, so two objects with the same luid compare equal whatever their id.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * The temporary bookmark entity.
 *
 */
@Entity(tableName = "bookmark_new_item_record_upgrade",
        indices = @Index(value = "luid", unique = true))
public class BookmarkNewItemRecordUpgrade {
    /**
     * Sync state, which does not need to be synced.
     */
    public static final int SYNC_NONE = 0;
    /**
     * Adds Sync Status.
     */
    public static final int SYNC_ADD = 1;
    /**
     * Update sync status
     */
    public static final int SYNC_UPDATE = 1;
    /**
     * Sync status
     */
    public static final int SYNC_NORMAL = 0;
    /**
     * These FLAG_ and luid string constants are plain values; within this class only ROOT_LUID is
     * read, as the parentLuid default and in the two-argument constructor.
     */
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_THREE = 3;
    public static final String ROOT_LUID = "root";
    public static final String SUBSCRIPTION_FOLDER_LUID = "subscription_folder";
    public static final String TAIL_LUID = "tail";
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @Expose(deserialize = false, serialize = false)
    private int id;
    /**
     * Same guid column and JSON key as in BookmarkNewItemRecord; nothing in this class fills it
     * except setGuid.
     */
    @ColumnInfo(name = "guid")
    @Expose
    @SerializedName("guid")
    @Nullable
    private String guid;
    @ColumnInfo(name = "next")
    @Expose
    @SerializedName("next")
    @Nullable
    private String next;
    /**
     * Cloud-side ordering, never serialized; only setNextLuidCloud writes it here, since this
     * class has no sync decoder.
     */
    @ColumnInfo(name = "next_cloud")
    @Expose(deserialize = false, serialize = false)
    @Nullable
    private String nextCloud;
    @ColumnInfo(name = "order_time_cloud")
    @Expose(deserialize = false, serialize = false)
    private long orderTimeCloud;
    /**
     * Not in JSON and never set by any constructor, so it stays 0 until setPosition is called.
     */
    @ColumnInfo(name = "position")
    @Expose(deserialize = false, serialize = false)
    private long position;
    @ColumnInfo(name = "home_icon_url")
    @Expose
    @SerializedName("home_icon_url")
    @Nullable
    private String homeIconUrl;
    @ColumnInfo(name = "big_icon_url")
    @Expose()
    @SerializedName("big_icon_url")
    @Nullable
    private String bigIconUrl;
    @ColumnInfo(name = "baidu_u_key")
    @Expose(deserialize = false, serialize = false)
    @Nullable
    private String baiduUKey;
    @ColumnInfo(name = "baidu_uri")
    @Expose(deserialize = false, serialize = false)
    @Nullable
    private String baiduUri;
    @ColumnInfo(name = "ext_1")
    @Expose(deserialize = false, serialize = false)
    @Nullable
    private String ext1;
    @ColumnInfo(name = "ext_2")
    @Expose(deserialize = false, serialize = false)
    @Nullable
    private String ext2;
    @ColumnInfo(name = "ext_3")
    @Expose(deserialize = false, serialize = false)
    private int ext3;
    /**
     * Starts as ROOT_LUID before any constructor body runs; the three-argument constructor assigns
     * directly, while setParentLuid routes values through BrowserTextUtils.nullToEmpty first.
     */
    @ColumnInfo(name = "parent_luid")
    @Expose
    @SerializedName("parent_luid")
    private String parentLuid = ROOT_LUID;
    /**
     * Generated at field initialization on every constructor path, because initializers run before
     * each constructor body; setLuid replaces it when a stored value is known.
     */
    @NonNull
    @ColumnInfo(name = "luid")
    @Expose
    @SerializedName("luid")
    private String luid = StringUtils.generateUUID();
    @ColumnInfo(name = "create_time")
    @Expose
    @SerializedName("create_time")
    private long createTime;
    @ColumnInfo(name = "order_time")
    @Expose
    @SerializedName("order_time")
    private long orderTime;
    @ColumnInfo(name = "last_modify")
    @Expose
    @SerializedName("last_modify")
    private long lastModify;
    /**
     * Holds one of the SYNC_ constants; as SYNC_ADD and SYNC_UPDATE are both 1, a stored 1 does
     * not separate an add from an update.
     */
    @ColumnInfo(name = "dirty")
    @Expose(deserialize = false, serialize = false)
    private int dirty;
    @ColumnInfo(name = "device_type")
    @Expose
    @SerializedName("device_type")
    @Nullable
    private String deviceType;
    @ColumnInfo(name = "home_add")
    @Expose
    @SerializedName("home_add")
    private int homeAdd;
    @ColumnInfo(name = "home_order")
    @Expose
    @SerializedName("home_order")
    private long homeOrder;
    /**
     * The Java name is title but the column and JSON key are both name, as in
     * BookmarkNewItemRecord.
     */
    @ColumnInfo(name = "name")
    @Expose
    @SerializedName("name")
    @Nullable
    private String title;
    @ColumnInfo(name = "url")
    @Expose
    @SerializedName("url")
    @Nullable
    private String url;
    @ColumnInfo(name = "is_directory")
    @Expose()
    @SerializedName("is_directory")
    private int isDirectory;
    @ColumnInfo(name = "icon_url")
    @Expose
    @SerializedName("icon_url")
    @Nullable
    private String iconUrl;
    @Ignore
    @Expose(deserialize = false, serialize = false)
    @Nullable
    private String cloudGuid;
    @Ignore
    @Expose(deserialize = false, serialize = false)
    @Nullable
    private String cloudLuid;
    /**
     * In memory only; set through the five-argument constructor or setResourceId.
     */
    @Ignore
    @Expose(deserialize = false, serialize = false)
    private int resourceId;

    /**
     * {@link BookmarkNewItemRecordUpgrade} constructor.
     */
    public BookmarkNewItemRecordUpgrade() {
        // One clock read feeds all three timestamps, so createTime, orderTime and lastModify start
        // in the same millisecond.
        final long createTimeNow = System.currentTimeMillis();
        this.createTime = createTimeNow;
        this.orderTime = createTimeNow;
        this.lastModify = createTimeNow;
        this.dirty = SYNC_ADD;

        // No luid or parentLuid assignment is needed here because the field initializers have
        // already set them.
        this.deviceType = "phone";
        this.homeAdd = 0;
        this.homeOrder = 0;
    }

    /**
     * {@link BookmarkNewItemRecordUpgrade} constructor.
     *
     * @param title Bookmark title.
     * @param url Bookmark URL.
     */
    @Ignore
    public BookmarkNewItemRecordUpgrade(String title, String url) {
        // Delegates with ROOT_LUID as parent, which ends in the no-arg constructor for timestamps
        // and dirty.
        this(ROOT_LUID, title, url);
    }

    /**
     * {@link BookmarkNewItemRecordUpgrade} constructor.
     *
     * @param parentLuid identifier of the parent bookmark.
     * @param title Bookmark title.
     * @param url Bookmark URL.
     */
    @Ignore
    public BookmarkNewItemRecordUpgrade(String parentLuid, String title, String url) {
        // Runs the no-arg constructor first so timestamps and defaults are set before the
        // arguments overwrite parentLuid, title and url.
        this();
        this.parentLuid = parentLuid;
        this.title = title;
        this.url = url;
        this.isDirectory = 0; // 0 表示是链接，1表示文件夹
    }

    /**
     * {@link BookmarkNewItemRecordUpgrade} constructor.
     *
     * @param parentLuid identifier of the parent bookmark.
     * @param title Bookmark title.
     * @param url Bookmark URL.
     * @param iconUrl Bookmark icon URL
     */
    @Ignore
    public BookmarkNewItemRecordUpgrade(String parentLuid, String title, String url, String iconUrl) {
        // Builds the record through the three-argument chain, then adds the icon URL.
        this(parentLuid, title, url);
        this.iconUrl = iconUrl;
    }

    /**
     * {@link BookmarkNewItemRecordUpgrade} constructor.
     *
     * @param parentLuid identifier of the parent bookmark.
     * @param title Bookmark title.
     * @param url Bookmark URL .
     * @param iconUrl Bookmark icon URL
     * @param resourceId The ID of bookmark resource
     */
    @Ignore
    public BookmarkNewItemRecordUpgrade(String parentLuid, String title, String url, String iconUrl, int resourceId) {
        // Reuses the four-argument chain, then stores the resource id, which is never persisted or
        // serialized.
        this(parentLuid, title, url, iconUrl);
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return this.resourceId;
    }

    @Nullable
    public String getTitle() {
        return this.title;
    }

    @Nullable
    public String getUrl() {
        return this.url;
    }

    public void setBaiduUKey(@Nullable String baiduUKey) {
        this.baiduUKey = baiduUKey;
    }

    public void setBaiduUri(@Nullable String baiduUri) {
        this.baiduUri = baiduUri;
    }

    public void setBigIconUrl(@Nullable String bigIconUrl) {
        this.bigIconUrl = bigIconUrl;
    }

    public void setCloudGuid(@Nullable String cloudGuid) {
        this.cloudGuid = cloudGuid;
    }

    public void setCloudLuid(@Nullable String cloudLuid) {
        this.cloudLuid = cloudLuid;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceType(@Nullable String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDirty(int dirty) {
        this.dirty = dirty;
    }

    public void setExt1(@Nullable String ext1) {
        this.ext1 = ext1;
    }

    public void setExt2(@Nullable String ext2) {
        this.ext2 = ext2;
    }

    public void setExt3(int ext3) {
        this.ext3 = ext3;
    }

    public void setGuid(@Nullable String guid) {
        this.guid = guid;
    }

    public void setHomeAdd(int homeAdd) {
        this.homeAdd = homeAdd;
    }

    public void setHomeIconUrl(@Nullable String homeIconUrl) {
        this.homeIconUrl = homeIconUrl;
    }

    public void setHomeOrder(long homeOrder) {
        this.homeOrder = homeOrder;
    }

    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDirectory(int idDirectory) {
        this.isDirectory = idDirectory;
    }

    public void setLastModify(long lastModifyTime) {
        this.lastModify = lastModifyTime;
    }

    public void setLuid(String luid) {
        this.luid = luid;
    }

    public void setNextLuid(@Nullable String nextLuid) {
        this.next = nextLuid;
    }

    public void setNextLuidCloud(@Nullable String nextLuidCloud) {
        this.nextCloud = nextLuidCloud;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderTimeCloud(long orderTimeCloud) {
        this.orderTimeCloud = orderTimeCloud;
    }

    public void setParentLuid(@Nullable String parentLuid) {
        // The only setter here that transforms its argument, passing it through
        // BrowserTextUtils.nullToEmpty before storing.
        this.parentLuid = BrowserTextUtils.nullToEmpty(parentLuid);
    }

    /**
     * The only way position changes in this class; no constructor sets it.
     */
    public void setPosition(long position) {
        this.position = position;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Nullable
    public String getBaiduUKey() {
        return this.baiduUKey;
    }

    @Nullable
    public String getBaiduUri() {
        return this.baiduUri;
    }

    @Nullable
    public String getBigIconUrl() {
        return this.bigIconUrl;
    }

    @Nullable
    public String getCloudGuid() {
        return this.cloudGuid;
    }

    @Nullable
    public String getCloudLuid() {
        return this.cloudLuid;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    @Nullable
    public String getDeviceType() {
        return this.deviceType;
    }

    public int getDirty() {
        return this.dirty;
    }

    @Nullable
    public String getExt1() {
        return this.ext1;
    }

    @Nullable
    public String getExt2() {
        return this.ext2;
    }

    public int getExt3() {
        return this.ext3;
    }

    @Nullable
    public String getGuid() {
        return this.guid;
    }

    public int getHomeAdd() {
        return this.homeAdd;
    }

    @Nullable
    public String getHomeIconUrl() {
        return this.homeIconUrl;
    }

    public long getHomeOrder() {
        return this.homeOrder;
    }

    @Nullable
    public String getIconUrl() {
        return this.iconUrl;
    }

    public int getId() {
        return this.id;
    }

    public int getIsDirectory() {
        return this.isDirectory;
    }

    public long getLastModify() {
        return this.lastModify;
    }

    public String getLuid() {
        return this.luid;
    }

    @Nullable
    public String getNextLuid() {
        return this.next;
    }

    @Nullable
    public String getNextLuidCloud() {
        return this.nextCloud;
    }

    public long getOrderTime() {
        return this.orderTime;
    }

    public long getOrderTimeCloud() {
        return this.orderTimeCloud;
    }

    public String getParentLuid() {
        return this.parentLuid;
    }

    public long getPosition() {
        return this.position;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to another BookmarkNewItemRecordUpgrade with the same luid per
        // StringUtils.equals, so it is never equal to a BookmarkNewItemRecord, even one sharing
        // the luid.
        if (obj != null && obj instanceof BookmarkNewItemRecordUpgrade) {
            BookmarkNewItemRecordUpgrade bookmark = (BookmarkNewItemRecordUpgrade) obj;
            return StringUtils.equals(this.luid, bookmark.luid);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null luid hashes to 0 and any other luid to its String hash, so equal luids give equal
        // hashes as equals requires; BookmarkNewItemRecord instead yields 31 for a null luid.
        return this.luid == null ? 0 : this.luid.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        // Labels output BookmarkTemp and prints only id, title, url and createTime.
        return "BookmarkTemp{"
                + "id=" + this.id + ", title='" + this.title
                + '\'' + ", url=" + this.url + ", createTime=" + this.createTime + '}';
    }
}
