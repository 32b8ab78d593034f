package com.huawei.browser.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.database.entities.MdmBookmark;
import com.huawei.browser.database.entities.PresetBookmark;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;

/**
 * The model used for the bookmark lists. This class is also used for items like adding a folder.
 */
public class BaseBookmarkModel {
    /**
     * The source of the item is a bookmark record.
     */
    public static final int SOURCE_BOOKMARK = 0;

    /**
     * The source of the item is a preset bookmark.
     */
    public static final int SOURCE_PRESET = 1;

    /**
     * The source of the item is a newsfeed favorite.
     */
    public static final int SOURCE_NEWSFEED = 2;

    /**
     * The source of the item is other cases.
     */
    public static final int SOURCE_OTHER = 3;

    /**
     * The source of the item is an MDM bookmark.
     */
    public static final int SOURCE_MDM = 4;

    /**
     * The id of the item.
     */
    private int id;

    /**
     * The title to be shown in the bookmark lists.
     */
    @Nullable
    private String title;

    /**
     * The URL to be shown in the bookmark lists.
     */
    @Nullable
    private String url;

    /**
     * This is set only by the bookmark-record constructor, copyOf and its setter. Preset, newsfeed
     * and MDM items leave it null.
     */
    @Nullable
    private String baiduUri;

    /**
     * The icon URL.
     */
    @Nullable
    private String iconUrl;

    /**
     * The count of the bookmarks.
     */
    private long bookmarkCounts;

    /**
     * Indicate if this is a directory.
     */
    private int isDirectory;

    /**
     * The parent's {@code luid}.
     */
    @Nullable
    private String parentLuid;

    /**
     * The {@code luid} of this item.
     */
    @Nullable
    private String luid;

    /**
     * The position of this item.
     */
    private long position;

    /**
     * Indicate if this item is checked.
     */
    private boolean checked;

    /**
     * The column extra info from database.
     */
    @Nullable
    private String extra;

    /**
     * The item type in this list.
     */
    @Nullable
    private ItemType itemType;

    /**
     * The type of the source.
     */
    private int type;

    /**
     * Deep copy from the BaseBookmarkModel.
     *
     * @param baseBookmarkModel the object this model is copied from
     * @return the new model
     */
    public static BaseBookmarkModel copyOf(@NonNull BaseBookmarkModel baseBookmarkModel) {
        // Every field is copied one by one, including checked and itemType. Object fields such as
        // the strings and itemType are shared references. A field added to the class must also be
        // added here, or copies will silently drop it.
        final BaseBookmarkModel bookmarkModel = new BaseBookmarkModel();

        bookmarkModel.setId(baseBookmarkModel.getId());
        bookmarkModel.setTitle(baseBookmarkModel.getTitle());
        bookmarkModel.setUrl(baseBookmarkModel.getUrl());
        bookmarkModel.setBaiduUri(baseBookmarkModel.getBaiduUri());
        bookmarkModel.setIconUrl(baseBookmarkModel.getIconUrl());
        bookmarkModel.setBookmarkCounts(baseBookmarkModel.getBookmarkCounts());
        bookmarkModel.setIsDirectory(baseBookmarkModel.getIsDirectory());
        bookmarkModel.setParentLuid(baseBookmarkModel.getParentLuid());
        bookmarkModel.setLuid(baseBookmarkModel.getLuid());
        bookmarkModel.setPosition(baseBookmarkModel.getPosition());
        // Unlike the source constructors, which always reset checked, the copy keeps the current
        // checked state.
        bookmarkModel.setChecked(baseBookmarkModel.isChecked());
        bookmarkModel.setExtra(baseBookmarkModel.getExtra());
        bookmarkModel.setType(baseBookmarkModel.getType());
        bookmarkModel.setItemType(baseBookmarkModel.getItemType());

        return bookmarkModel;
    }

    /**
     * setter.
     *
     * @param position position to set
     */
    public void setPosition(long position) {
        this.position = position;
    }

    /**
     * setter.
     *
     * @param title title to set
     */
    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    /**
     * setter.
     *
     * @param type type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * setter.
     *
     * @param url url to set
     */
    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Nullable
    public String getBaiduUri() {
        return baiduUri;
    }

    public long getBookmarkCounts() {
        return bookmarkCounts;
    }

    /**
     * getter.
     *
     * @return extra
     */
    @Nullable
    public String getExtra() {
        return extra;
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public int getIsDirectory() {
        return isDirectory;
    }

    /**
     * getter.
     *
     * @return itemType
     */
    @Nullable
    public ItemType getItemType() {
        return itemType;
    }

    @Nullable
    public String getLuid() {
        return luid;
    }

    @Nullable
    public String getParentLuid() {
        return parentLuid;
    }

    public long getPosition() {
        return position;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * getter.
     *
     * @return checked
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * Check if this item is the last or the single item in a folder.
     *
     * @return true if this is a last or single item
     */
    public boolean isEdgeItem() {
        // A null item type counts as not an edge item.
        return ItemType.LAST_ITEM.equals(this.itemType) || ItemType.SINGLE_ITEM.equals(this.itemType);
    }

    public void setBaiduUri(@Nullable String baiduUri) {
        this.baiduUri = baiduUri;
    }

    public void setBookmarkCounts(long bookmarkCounts) {
        this.bookmarkCounts = bookmarkCounts;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * setter.
     *
     * @param extra extra
     */
    public void setExtra(@Nullable String extra) {
        this.extra = extra;
    }

    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDirectory(int isDirectory) {
        this.isDirectory = isDirectory;
    }

    /**
     * setter.
     *
     * @param itemType itemType
     */
    public void setItemType(@Nullable ItemType itemType) {
        this.itemType = itemType;
    }

    public void setLuid(@Nullable String luid) {
        this.luid = luid;
    }

    public void setParentLuid(@Nullable String parentLuid) {
        this.parentLuid = parentLuid;
    }

    /**
     * type defaults to 0, which equals SOURCE_BOOKMARK, until setType is called.
     */
    public BaseBookmarkModel() {
    }

    /**
     * Only the source type is set. Every other field keeps its default: 0, false or null.
     */
    public BaseBookmarkModel(int type) {
        this.type = type;
    }

    /**
     * extra and itemType are not set from the record and stay null.
     */
    public BaseBookmarkModel(BookmarkNewItemRecord bookmark) {
        this.id = bookmark.getId();
        this.title = bookmark.getTitle();
        this.url = bookmark.getUrl();
        this.baiduUri = bookmark.getBaiduUri();
        this.iconUrl = bookmark.getIconUrl();
        this.bookmarkCounts = bookmark.getBookmarkCounts();
        this.isDirectory = bookmark.getIsDirectory();
        this.parentLuid = bookmark.getParentLuid();
        this.luid = bookmark.getLuid();
        this.position = bookmark.getPosition();
        // Items loaded from a source always start unchecked.
        this.checked = false;
        this.type = SOURCE_BOOKMARK;
    }

    /**
     * The preset's name becomes the title. baiduUri and extra stay null.
     */
    public BaseBookmarkModel(PresetBookmark presetBookmark) {
        this.id = presetBookmark.getId();
        this.title = presetBookmark.getName();
        this.url = presetBookmark.getUrl();
        this.iconUrl = presetBookmark.getIconUrl();
        this.bookmarkCounts = presetBookmark.getBookmarkCounts();
        this.isDirectory = presetBookmark.getIsDirectory();
        this.parentLuid = presetBookmark.getParentLuid();
        this.luid = presetBookmark.getLuid();
        this.position = presetBookmark.getPosition();
        this.checked = false;
        this.type = SOURCE_PRESET;
    }

    /**
     * Newsfeed favorites provide no icon URL or bookmark count, so those stay null and 0. Only
     * this source fills extra.
     */
    public BaseBookmarkModel(@NonNull NewsfeedFavorite newsfeedFavorite) {
        this.id = newsfeedFavorite.getId();
        this.title = newsfeedFavorite.getTitle();
        this.url = newsfeedFavorite.getUrl();
        this.isDirectory = newsfeedFavorite.getIsDirectory();
        this.parentLuid = newsfeedFavorite.getParentLuid();
        this.luid = newsfeedFavorite.getLuid();
        this.position = newsfeedFavorite.getPosition();
        this.checked = false;
        this.extra = newsfeedFavorite.getExtra();
        this.type = SOURCE_NEWSFEED;
    }

    /**
     * Create a new model based on the given {@code MdmBookmark}.
     *
     * @param mdmBookmark mdm bookmark
     */
    public BaseBookmarkModel(@NonNull MdmBookmark mdmBookmark) {
        // The MDM row id becomes the id. baiduUri and extra stay null.
        this.id = mdmBookmark.getRowId();
        this.title = mdmBookmark.getName();
        this.url = mdmBookmark.getUrl();
        this.iconUrl = mdmBookmark.getIconUrl();
        this.bookmarkCounts = mdmBookmark.getBookmarkCounts();
        this.isDirectory = mdmBookmark.getIsDirectory();
        this.parentLuid = mdmBookmark.getParentLuid();
        this.luid = mdmBookmark.getLuid();
        this.position = mdmBookmark.getPosition();
        this.checked = false;
        this.type = SOURCE_MDM;
    }
}
