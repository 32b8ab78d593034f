package com.huawei.browser.database.entities;

import android.content.ContentValues;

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
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.sync.service.aidl.SyncData;

import app.bookmark.backup.ZennoNorItem;

import java.util.Objects;

/**
 * The bookmark entity.
 *
 */
@Entity(tableName = "bookmark_new_item_record",
        indices = @Index(value = "luid", unique = true))
public class BookmarkNewItemRecord {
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
     * These FLAG_, NAV_ and luid string constants are plain values; within this class only
     * ROOT_LUID and NAV_ADD_DISABLED are read, as constructor defaults.
     */
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_THREE = 3;
    /**
     * Default parentLuid given by the no-arg constructor, so a record built without a parent sits
     * under this luid.
     */
    public static final String ROOT_LUID = "root";
    public static final String SUBSCRIPTION_FOLDER_LUID = "subscription_folder";
    public static final String TAIL_LUID = "tail";
    public static final String BOOKMARKS_REPAIRED = "bookmarks_repaired";
    public static final int NAV_ADD_ENABLED = 1;
    public static final int NAV_ADD_DISABLED = 0;
    public static final int NAV_ORDER_NONE = 0;
    public static final int NAV_ORDER_ONE = 1;
    private static final String LOG_TAG = "Bookmark";
    private static final transient Gson GSON =
            new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @Expose(deserialize = false, serialize = false)
    private int id;
    @ColumnInfo(name = "parent_luid")
    @Expose
    @SerializedName("parent_luid")
    @Nullable
    private String parentLuid;
    /**
     * Unique across the table through the luid index; the no-arg constructor fills it with a
     * generated UUID, and equals and hashCode compare only this value.
     */
    @NonNull
    @ColumnInfo(name = "luid")
    @Expose
    @SerializedName("luid")
    private String luid;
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
     * Holds one of the SYNC_ constants; since SYNC_ADD and SYNC_UPDATE are both 1 and SYNC_NONE
     * and SYNC_NORMAL are both 0, the stored value is 0 or 1 and does not separate an add from an
     * update.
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
    @ColumnInfo(name = "bookmark_counts")
    @Expose(deserialize = false, serialize = false)
    private long bookmarkCounts;
    @ColumnInfo(name = "top_navigation_add")
    @Expose(deserialize = false, serialize = false)
    private int topNavigationAdd;
    @ColumnInfo(name = "shortcut_navigation_add")
    @Expose(deserialize = false, serialize = false)
    private int shortcutNavigationAdd;
    /**
     * The Java name is title but both the column and the JSON key are name, which is also the key
     * toContentValues uses.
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
    @ColumnInfo(name = "icon_url")
    @Expose
    @SerializedName("icon_url")
    @Nullable
    private String iconUrl;
    @ColumnInfo(name = "big_icon_url")
    @Expose()
    @SerializedName("big_icon_url")
    @Nullable
    private String bigIconUrl;
    @ColumnInfo(name = "is_directory")
    @Expose()
    @SerializedName("is_directory")
    private int isDirectory;
    @ColumnInfo(name = "guid")
    @Expose
    @SerializedName("guid")
    @Nullable
    private String guid;
    /**
     * Local ordering value, stored as a luid per setNextLuid; sync JSON reads and writes it under
     * the key next, but fromSyncData moves a received value into nextCloud and clears this field
     * to null.
     */
    @ColumnInfo(name = "next")
    @Expose
    @SerializedName("next")
    @Nullable
    private String next;
    /**
     * Cloud-side ordering, never serialized; it is filled by fromSyncData, the ZennoNorItem
     * constructor or setNextLuidCloud.
     */
    @ColumnInfo(name = "next_cloud")
    @Expose(deserialize = false, serialize = false)
    @Nullable
    private String nextCloud;
    @ColumnInfo(name = "order_time_cloud")
    @Expose(deserialize = false, serialize = false)
    private long orderTimeCloud;
    /**
     * Not part of JSON; fromSyncData sets it to Integer.MAX_VALUE (2147483647) so a received
     * record sorts after every smaller position.
     */
    @ColumnInfo(name = "position")
    @Expose(deserialize = false, serialize = false)
    private long position;
    @ColumnInfo(name = "home_icon_url")
    @Expose
    @SerializedName("home_icon_url")
    @Nullable
    private String homeIconUrl;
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
    @ColumnInfo(name = "baidu_u_key")
    @Expose(deserialize = false, serialize = false)
    @Nullable
    private String baiduUKey;
    @ColumnInfo(name = "baidu_uri")
    @Expose(deserialize = false, serialize = false)
    @Nullable
    private String baiduUri;
    @Ignore
    @Expose(deserialize = false, serialize = false)
    @Nullable
    private String cloudGuid;
    @Ignore
    @Expose(deserialize = false, serialize = false)
    @Nullable
    private String cloudLuid;
    /**
     * In memory only; set through the five-argument constructor or setResourceId and never copied
     * by the ZennoNorItem constructor.
     */
    @Ignore
    @Expose(deserialize = false, serialize = false)
    private int resourceId;

    /**
     * {@link BookmarkNewItemRecord} constructor.
     */
    public BookmarkNewItemRecord() {
        this.parentLuid = ROOT_LUID;
        this.luid = StringUtils.generateUUID();
        // One clock read feeds all three timestamps, so a fresh record starts with createTime,
        // orderTime and lastModify in the same millisecond.
        final long createTimeNow = System.currentTimeMillis();
        this.createTime = createTimeNow;
        this.orderTime = createTimeNow;
        this.lastModify = createTimeNow;
        this.dirty = SYNC_ADD;

        this.deviceType = "phone";
        this.homeAdd = 0;
        this.homeOrder = 0;
        this.bookmarkCounts = 0;
        this.topNavigationAdd = NAV_ADD_DISABLED;
        this.shortcutNavigationAdd = NAV_ADD_DISABLED;
    }

    /**
     * {@link BookmarkNewItemRecord} constructor.
     *
     * @param bookmark bookmark record
     */
    public BookmarkNewItemRecord(@NonNull ZennoNorItem bookmark) {
        // Copies the item field by field without calling the no-arg constructor, so luid,
        // parentLuid, timestamps and dirty come only from the item; the two columns named baidu
        // and resourceId are not copied and keep null or 0.
        this.title = bookmark.getName();
        this.url = bookmark.getUrl();
        this.iconUrl = bookmark.getIconUrl();
        this.bigIconUrl = bookmark.getBigIconUrl();
        this.isDirectory = bookmark.getIsDirectory();
        this.parentLuid = bookmark.getParentLuid();
        this.luid = bookmark.getLuid();
        this.guid = bookmark.getGuid();
        this.next = bookmark.getNext();
        this.orderTime = bookmark.getOrderTime();
        this.nextCloud = bookmark.getNextCloud();
        this.orderTimeCloud = bookmark.getOrderTimeCloud();
        this.createTime = bookmark.getCreateTime();
        this.lastModify = bookmark.getLastModify();
        this.position = bookmark.getPosition();
        this.dirty = bookmark.getDirty();
        this.deviceType = bookmark.getDeviceType();
        this.homeAdd = bookmark.getHomeAdd();
        this.homeOrder = bookmark.getHomeOrder();
        this.homeIconUrl = bookmark.getHomeIconUrl();
        this.bookmarkCounts = bookmark.getBookmarkCounts();
        this.topNavigationAdd = bookmark.getTopNavigationAdd();
        this.ext1 = bookmark.getExt1();
        this.ext2 = bookmark.getExt2();
        this.ext3 = bookmark.getExt3();
        this.shortcutNavigationAdd = bookmark.getShortcutNavigationAdd();
    }

    /**
     * {@link BookmarkNewItemRecord} constructor.
     *
     * @param title Bookmark title.
     * @param url   Bookmark URL.
     */
    @Ignore
    public BookmarkNewItemRecord(String title, String url) {
        // Delegates with ROOT_LUID as parent, so the chain ends in the no-arg constructor for
        // luid, timestamps and dirty.
        this(ROOT_LUID, title, url);
    }

    /**
     * {@link BookmarkNewItemRecord} constructor.
     *
     * @param parentLuid identifier of the parent bookmark.
     * @param title      Bookmark title.
     * @param url        Bookmark URL.
     */
    @Ignore
    public BookmarkNewItemRecord(String parentLuid, String title, String url) {
        // Runs the no-arg constructor first so the generated luid and timestamps exist before the
        // argument replaces the root parent default.
        this();
        this.parentLuid = parentLuid;
        this.title = title;
        this.url = url;
        this.isDirectory = 0;  // 0 表示是链接，1表示文件夹
    }

    /**
     * {@link BookmarkNewItemRecord} constructor.
     *
     * @param parentLuid identifier of the parent bookmark.
     * @param title      Bookmark title.
     * @param url        Bookmark URL.
     * @param iconUrl    Bookmark icon URL
     */
    @Ignore
    public BookmarkNewItemRecord(String parentLuid, String title, String url, @Nullable String iconUrl) {
        // Builds the record through the three-argument chain, then adds the icon URL, which may be
        // null.
        this(parentLuid, title, url);
        this.iconUrl = iconUrl;
    }

    /**
     * {@link BookmarkNewItemRecord} constructor.
     *
     * @param parentLuid identifier of the parent bookmark.
     * @param title      Bookmark title.
     * @param url        Bookmark URL.
     * @param iconUrl    Bookmark icon URL
     */
    @Ignore
    public BookmarkNewItemRecord(String parentLuid, String title, String url, String iconUrl, int resourceId) {
        this(parentLuid, title, url, iconUrl);
        this.resourceId = resourceId;
    }

    /**
     * Returns true only when both records are non-null and every listed field matches. The
     * ordering check is one-sided: bookmark1's nextCloud and orderTimeCloud are compared with
     * bookmark2's next and orderTime, so swapping the arguments can change the result; id, dirty,
     * position, guid, counts, navigation flags and ext fields are not compared.
     */
    public static boolean isSameContent(BookmarkNewItemRecord bookmark1, BookmarkNewItemRecord bookmark2) {
        if (bookmark1 != null && bookmark2 != null) {
            return StringUtils.equal(bookmark1.title, bookmark2.title)
                    && StringUtils.equal(bookmark1.url, bookmark2.url)
                    && StringUtils.equal(bookmark1.iconUrl, bookmark2.iconUrl)
                    && StringUtils.equal(bookmark1.bigIconUrl, bookmark2.bigIconUrl)
                    && bookmark1.isDirectory == bookmark2.isDirectory
                    && StringUtils.equal(bookmark1.parentLuid, bookmark2.parentLuid)
                    && StringUtils.equal(bookmark1.luid, bookmark2.luid)
                    && StringUtils.equal(bookmark1.nextCloud, bookmark2.next)
                    && bookmark1.orderTimeCloud == bookmark2.orderTime
                    && bookmark1.createTime == bookmark2.createTime
                    && bookmark1.lastModify == bookmark2.lastModify
                    && StringUtils.equal(bookmark1.deviceType, bookmark2.deviceType)
                    && bookmark1.homeAdd == bookmark2.homeAdd
                    && bookmark1.homeOrder == bookmark2.homeOrder
                    && StringUtils.equal(bookmark1.homeIconUrl, bookmark2.homeIconUrl);
        } else {
            return false;
        }
    }

    public static ContentValues toContentValues(BookmarkNewItemRecord bookmark) {
        ContentValues cv = new ContentValues();
        cv.put("name", bookmark.getTitle());
        cv.put("url", bookmark.getUrl());
        cv.put("icon_url", bookmark.getIconUrl());
        cv.put("big_icon_url", bookmark.getBigIconUrl());
        cv.put("is_directory", bookmark.getIsDirectory());
        cv.put("luid", bookmark.getLuid());
        cv.put("parent_luid", bookmark.getParentLuid());
        cv.put("guid", bookmark.getGuid());
        cv.put("next", bookmark.getNextLuid());
        cv.put("order_time", bookmark.getOrderTime());
        cv.put("next_cloud", bookmark.getNextLuidCloud());
        cv.put("order_time_cloud", bookmark.getOrderTimeCloud());
        cv.put("create_time", bookmark.getCreateTime());
        cv.put("last_modify", bookmark.getLastModify());
        cv.put("position", bookmark.getPosition());
        cv.put("dirty", bookmark.getDirty());
        cv.put("device_type", bookmark.getDeviceType());
        cv.put("home_add", bookmark.getHomeAdd());
        cv.put("home_order", bookmark.getHomeOrder());
        cv.put("home_icon_url", bookmark.getHomeIconUrl());
        cv.put("baidu_u_key", bookmark.getBaiduUKey());
        cv.put("baidu_uri", bookmark.getBaiduUri());
        cv.put("bookmark_counts", bookmark.getBookmarkCounts());
        cv.put("top_navigation_add", bookmark.getTopNavigationAdd());
        cv.put("ext_1", bookmark.getExt1());
        cv.put("ext_2", bookmark.getExt2());
        cv.put("ext_3", bookmark.getExt3());
        cv.put("shortcut_navigation_add", bookmark.getShortcutNavigationAdd());
        return cv;
    }

    /**
     * Transfer {@link SyncData} to {@link BookmarkNewItemRecord}.
     *
     * @param syncData syncData
     * @return {@link BookmarkNewItemRecord}
     */
    @Nullable
    public static BookmarkNewItemRecord fromSyncData(SyncData syncData) {
        // Returns null with an error log for a null SyncData, an empty payload, or a payload that
        // decodes to null; otherwise returns the decoded record with local ordering moved to the
        // cloud fields.
        if (syncData == null) {
            Logger.errorLog(LOG_TAG, "syncData is null");
            return null;
        }

        if (StringUtils.isEmpty(syncData.getData())) {
            Logger.errorLog(LOG_TAG, "syncData.getData() is null");
            return null;
        }

        // Converting JSON to an BookmarkNewItemRecord object
        BookmarkNewItemRecord item =
                GsonUtils.instance().fromJson(syncData.getData(), BookmarkNewItemRecord.class, GSON);

        // Guards the case where the JSON parse yields no object, so callers only receive a
        // populated record or null.
        if (item == null) {
            Logger.errorLog(LOG_TAG, "item is null.");
            return null;
        }
        Logger.debugLog(LOG_TAG, "syncData.getGuid(): " + syncData.getGuid()
                + " item.getGuid(): " + item.getGuid());
        // Place the new bookmark at the end.
        item.setPosition(Integer.MAX_VALUE);
        // Cloud ids are set only when non-empty, so an empty guid or luid in the SyncData leaves
        // the matching in-memory field unset.
        if (!StringUtils.isEmpty(syncData.getGuid())) {
            item.setCloudGuid(syncData.getGuid());
        }

        if (!StringUtils.isEmpty(syncData.getLuid())) {
            item.setCloudLuid(syncData.getLuid());
        }

        // The copy must happen before the clearing below, or the cloud pair would receive null and
        // 0; for example, received next = "b" and order_time = 500 end as nextCloud = "b",
        // orderTimeCloud = 500, next = null and orderTime = 0.
        item.setNextLuidCloud(item.getNextLuid());
        item.setOrderTimeCloud(item.getOrderTime());

        // Keep the received order only in the cloud fields and clear the local ones.
        item.setNextLuid(null);
        item.setOrderTime(0);

        return item;
    }

    /**
     * Converts the item to JSON, using only the exposed fields.
     */
    @Nullable
    public static String toJson(BookmarkNewItemRecord item) {
        // Returns null with an error log for a null item; otherwise the JSON from the shared GSON,
        // holding exposed fields such as luid, parent_luid, name, url and the time fields but
        // never id or dirty.
        if (item == null) {
            Logger.errorLog(LOG_TAG, "item is null");
            return null;
        }
        return GsonUtils.instance().toJson(item, GSON);
    }

    public long getOrderTime() {
        return this.orderTime;
    }

    public long getOrderTimeCloud() {
        return this.orderTimeCloud;
    }

    @Nullable
    public String getParentLuid() {
        return this.parentLuid;
    }

    public long getPosition() {
        return this.position;
    }

    public int getResourceId() {
        return this.resourceId;
    }

    public int getShortcutNavigationAdd() {
        return this.shortcutNavigationAdd;
    }

    @Nullable
    public String getTitle() {
        return this.title;
    }

    public int getTopNavigationAdd() {
        return this.topNavigationAdd;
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

    public void setBookmarkCounts(long bookmarkCounts) {
        this.bookmarkCounts = bookmarkCounts;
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

    /**
     * reset home state.
     */
    public void resetHomeState() {
        // Sets homeAdd to 2, homeOrder to 0 and homeIconUrl to an empty string, then marks the
        // record SYNC_UPDATE so the change shows up as dirty.
        this.setHomeAdd(2);
        this.setHomeOrder(0L);
        this.setHomeIconUrl("");
        this.setDirty(BookmarkNewItemRecord.SYNC_UPDATE);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDirectory(int idDirectory) {
        this.isDirectory = idDirectory;
    }

    @Nullable
    public String getBaiduUKey() {
        return this.baiduUKey;
    }

    public void setLastModify(long lastModifyTime) {
        this.lastModify = lastModifyTime;
    }

    /**
     * Changing the luid changes equals and hashCode, so a record held in a hash-based collection
     * should not have its luid altered.
     */
    public void setLuid(String luid) {
        this.luid = luid;
    }

    @Nullable
    public String getBaiduUri() {
        return this.baiduUri;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // Identity is the luid alone: records with different ids or titles but the same luid are
        // equal, consistent with hashCode.
        if (this == object) {
            return true;
        }
        if (!(object instanceof BookmarkNewItemRecord)) {
            return false;
        }
        BookmarkNewItemRecord bookmark = (BookmarkNewItemRecord) object;
        return StringUtils.equals(this.luid, bookmark.luid);
    }

    @Nullable
    public String getBigIconUrl() {
        return this.bigIconUrl;
    }

    /**
     * Writes the next column; fromSyncData calls this with null after saving the old value in the
     * cloud field.
     */
    public void setNextLuid(@Nullable String nextLuid) {
        this.next = nextLuid;
    }

    public long getBookmarkCounts() {
        return this.bookmarkCounts;
    }

    public void setNextLuidCloud(@Nullable String nextLuidCloud) {
        this.nextCloud = nextLuidCloud;
    }

    @Nullable
    public String getCloudGuid() {
        return this.cloudGuid;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    @Override
    public int hashCode() {
        // Objects.hash over the single luid keeps this consistent with equals; a null luid hashes
        // to 31 instead of throwing.
        return Objects.hash(this.luid);
    }

    @Nullable
    public String getCloudLuid() {
        return this.cloudLuid;
    }

    public void setOrderTimeCloud(long orderTimeCloud) {
        this.orderTimeCloud = orderTimeCloud;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setParentLuid(@Nullable String parentLuid) {
        this.parentLuid = parentLuid;
    }

    @Nullable
    public String getDeviceType() {
        return this.deviceType;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public int getDirty() {
        return this.dirty;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    @Nullable
    public String getExt1() {
        return this.ext1;
    }

    public void setShortcutNavigationAdd(int shortcutNavAdd) {
        this.shortcutNavigationAdd = shortcutNavAdd;
    }

    @Nullable
    public String getExt2() {
        return this.ext2;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public int getExt3() {
        return this.ext3;
    }

    public void setTopNavigationAdd(int topNovigationAdd) {
        this.topNavigationAdd = topNovigationAdd;
    }

    @Nullable
    public String getGuid() {
        return this.guid;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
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

    @Override
    @NonNull
    public String toString() {
        // Prints only id, title, url and createTime, leaving luid and ordering out.
        return "Bookmark{"
                + "id="
                + this.id
                + ", title='"
                + this.title
                + '\''
                + ", url="
                + this.url
                + ", createTime="
                + this.createTime
                + '}';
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

    /**
     * Reads the next field; fromSyncData reads it before clearing it to copy the value into
     * nextCloud.
     */
    @Nullable
    public String getNextLuid() {
        return this.next;
    }

    @Nullable
    public String getNextLuidCloud() {
        return this.nextCloud;
    }
}
