/*
 * A flat, read-only snapshot of one bookmark row: the constructor copies every value out of a
 * BookmarkNewItemRecord, and the @SerializedName values fix the JSON keys Gson uses for each
 * field. Only getters follow, so an item never changes after it is built. Folder structure is
 * carried only by ids (parentLuid, and the sibling links next and nextCloud), not by nested
 * objects, so each item stands alone in a list.
 */
package app.bookmark.backup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;

/**
 * 书签备份子项
 *
 */
public class ZennoNorItem {
    /**
     * 标题
     */
    @SerializedName("name")
    @Nullable
    private String name;

    /**
     * 网址
     */
    @SerializedName("url")
    @Nullable
    private String url;

    /**
     * ICON url
     * <p>
     * 小图标链接
     */
    @SerializedName("iconUrl")
    @Nullable
    private String iconUrl;

    /**
     * Big ICON url
     * <p>
     * <p>大图标链接
     */
    @SerializedName("bigIconUrl")
    @Nullable
    private String bigIconUrl;

    /**
     * 是否是目录
     */
    @SerializedName("isDirectory")
    private int isDirectory;

    /**
     * 父亲目录 id
     */
    @SerializedName("parentLuid")
    @Nullable
    private String parentLuid;

    /**
     * 书签 id
     */
    @SerializedName("luid")
    private String luid;

    /**
     * 本地保存的书签guid
     *
     */
    @SerializedName("guid")
    @Nullable
    private String guid;

    /**
     * 下一书签id，同一目录下的下一书签id
     */
    @SerializedName("next")
    @Nullable
    private String next;

    /**
     * 排序时间
     *
     */
    @SerializedName("orderTime")
    private long orderTime;

    /**
     * 云端的下一书签id，同一目录下的下一书签id
     *
     */
    @SerializedName("nextCloud")
    @Nullable
    private String nextCloud;

    /**
     * 云端的排序时间
     *
     */
    @SerializedName("orderTimeCloud")
    private long orderTimeCloud;

    /**
     * 创建时间
     *
     */
    @SerializedName("createTime")
    private long createTime;

    /**
     * 上次修改时间
     *
     */
    @SerializedName("lastModify")
    private long lastModify;

    /**
     * 标识续传的断点
     */
    @SerializedName("position")
    private long position;

    /**
     * 脏数据标记
     */
    @SerializedName("dirty")
    private int dirty;

    /**
     * 设备类型
     *
     */
    @SerializedName("deviceType")
    @Nullable
    private String deviceType;

    /**
     * 是否用户添加到主页展示过
     *
     */
    @SerializedName("homeAdd")
    private int homeAdd;

    /**
     * 主页展示顺序
     *
     */
    @SerializedName("homeOrder")
    private long homeOrder;

    /**
     * 主页icon路径
     *
     */
    @SerializedName("homeIconUrl")
    @Nullable
    private String homeIconUrl;

    /**
     * 书签个数
     *
     */
    @SerializedName("bookmarkCounts")
    private long bookmarkCounts;

    /**
     * 是否用户添加到地址栏导航页展示过
     *
     */
    @SerializedName("topNavigationAdd")
    private int topNavigationAdd;

    /**
     * 扩展字段 1
     *
     */
    @SerializedName("ext1")
    @Nullable
    private String ext1;

    /**
     * 扩展字段 2
     *
     */
    @SerializedName("ext2")
    @Nullable
    private String ext2;

    /**
     * 扩展字段 3
     *
     */
    @SerializedName("ext3")
    private int ext3;

    /**
     * 是否用户添加到快捷导航展示过
     *
     */
    @SerializedName("shortcutNavigationAdd")
    private int shortcutNavigationAdd;

    /**
     * Copies each value straight from the record with no conversion or defaulting, so null strings
     * stay null; some names change on the way, such as title becoming name. A null record throws
     * NullPointerException at the first getter call.
     */
    public ZennoNorItem(@NonNull BookmarkNewItemRecord record) {
        name = record.getTitle();
        url = record.getUrl();
        iconUrl = record.getIconUrl();
        bigIconUrl = record.getBigIconUrl();
        // Kept as the record's int flag rather than a boolean, so the JSON carries the raw number.
        isDirectory = record.getIsDirectory();
        parentLuid = record.getParentLuid();
        luid = record.getLuid();
        guid = record.getGuid();
        // The record's getNextLuid feeds next and getNextLuidCloud feeds nextCloud, so the JSON
        // keys next and nextCloud hold those sibling luids.
        next = record.getNextLuid();
        orderTime = record.getOrderTime();
        nextCloud = record.getNextLuidCloud();
        orderTimeCloud = record.getOrderTimeCloud();
        createTime = record.getCreateTime();
        // createTime and lastModify are copied as the record's raw long values, with no unit
        // conversion.
        lastModify = record.getLastModify();
        position = record.getPosition();
        // The dirty marker is copied as is, so the snapshot keeps the row's value at the moment
        // the item was built.
        dirty = record.getDirty();
        deviceType = record.getDeviceType();
        homeAdd = record.getHomeAdd();
        homeOrder = record.getHomeOrder();
        // homeAdd, homeOrder and homeIconUrl are copied together, so the item keeps the row's
        // home-page display values alongside the bookmark itself.
        homeIconUrl = record.getHomeIconUrl();
        bookmarkCounts = record.getBookmarkCounts();
        topNavigationAdd = record.getTopNavigationAdd();
        ext1 = record.getExt1();
        ext2 = record.getExt2();
        // ext3 is an int while ext1 and ext2 are strings, so the three extension slots cannot be
        // swapped with each other.
        ext3 = record.getExt3();
        shortcutNavigationAdd = record.getShortcutNavigationAdd();
    }

    public @Nullable String getBigIconUrl() {
        return bigIconUrl;
    }

    public long getBookmarkCounts() {
        return bookmarkCounts;
    }

    public long getCreateTime() {
        return createTime;
    }

    public @Nullable String getDeviceType() {
        return deviceType;
    }

    public int getDirty() {
        return dirty;
    }

    public @Nullable String getExt1() {
        return ext1;
    }

    public @Nullable String getExt2() {
        return ext2;
    }

    public int getExt3() {
        return ext3;
    }

    public @Nullable String getGuid() {
        return guid;
    }

    public int getHomeAdd() {
        return homeAdd;
    }

    public @Nullable String getHomeIconUrl() {
        return homeIconUrl;
    }

    public long getHomeOrder() {
        return homeOrder;
    }

    public @Nullable String getIconUrl() {
        return iconUrl;
    }

    public int getIsDirectory() {
        return isDirectory;
    }

    public long getLastModify() {
        return lastModify;
    }

    public String getLuid() {
        return luid;
    }

    public @Nullable String getName() {
        return name;
    }

    public @Nullable String getNext() {
        return next;
    }

    public @Nullable String getNextCloud() {
        return nextCloud;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public long getOrderTimeCloud() {
        return orderTimeCloud;
    }

    public @Nullable String getParentLuid() {
        return parentLuid;
    }

    public long getPosition() {
        return position;
    }

    public int getShortcutNavigationAdd() {
        return shortcutNavigationAdd;
    }

    public int getTopNavigationAdd() {
        return topNavigationAdd;
    }

    public @Nullable String getUrl() {
        return url;
    }
}
