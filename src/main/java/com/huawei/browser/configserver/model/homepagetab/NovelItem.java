/*
 * Gson-mapped novel entry holding an icon URL, a label, a channel id, two bookshelf URLs and two
 * lists of BookshelfAddAndMoreInfo, one for add entries and one for more entries. Every field is
 * nullable with no initializer, so a key missing from the JSON leaves it null and callers must
 * check each value. The accessors pass values and list references through unchanged.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Novel resource
 */
public class NovelItem {
    /**
     * iconUrl
     */
    @SerializedName("iconUrl")
    @Nullable
    private String iconUrl;

    /**
     * label
     */
    @SerializedName("label")
    @Nullable
    private String label;

    /**
     * channelId
     */
    @SerializedName("channelID")
    @Nullable
    private String channelId;

    /**
     * bookshelfAddUrl
     */
    @SerializedName("bookshelfAddUrl")
    @Nullable
    private String bookshelfAddUrl;

    /**
     * bookshelfUrl
     */
    @SerializedName("bookshelfUrl")
    @Nullable
    private String bookshelfUrl;

    /**
     * bookshelfAddInfoList
     */
    @SerializedName("bookshelfAddList")
    @Nullable
    private List<BookshelfAddAndMoreInfo> bookshelfAddInfoList;

    /**
     * bookshelfMoreInfoList
     */
    @SerializedName("bookshelfMoreList")
    @Nullable
    private List<BookshelfAddAndMoreInfo> bookshelfMoreInfoList;

    /**
     * return bookshelfAddInfoList
     *
     * @return bookshelfAddInfoList
     */
    @Nullable
    public List<BookshelfAddAndMoreInfo> getBookshelfAddInfoList() {
        // Read from the "bookshelfAddList" key; each element defaults to skeleton type 5 when its
        // JSON omits "skeletonType".
        return bookshelfAddInfoList;
    }

    /**
     * getBookshelfAddUrl
     *
     * @return bookshelfAddUrl
     */
    @Nullable
    public String getBookshelfAddUrl() {
        // A single URL string kept apart from the per-entry URLs inside the add list.
        return bookshelfAddUrl;
    }

    /**
     * return bookshelfMoreInfoList
     *
     * @return bookshelfMoreInfoList
     */
    @Nullable
    public List<BookshelfAddAndMoreInfo> getBookshelfMoreInfoList() {
        // Read from the "bookshelfMoreList" key with the same element type as the add list, so the
        // two lists are told apart only by which getter returns them.
        return bookshelfMoreInfoList;
    }

    /**
     * return bookshelf url
     *
     * @return bookshelfUrl
     */
    @Nullable
    public String getBookshelfUrl() {
        return bookshelfUrl;
    }

    /**
     * return channelId
     *
     * @return channelId
     */
    @Nullable
    public String getChannelId() {
        // Backed by the "channelID" key, whose capital D differs from the field name; JSON that
        // spells it "channelId" would not fill this field.
        return channelId;
    }

    /**
     * return iconUrl
     *
     * @return iconUrl
     */
    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * getLabel
     *
     * @return label
     */
    @Nullable
    public String getLabel() {
        return label;
    }

    /**
     * setBookshelfAddInfoList
     *
     * @param bookshelfAddInfoList list
     */
    public void setBookshelfAddInfoList(@Nullable List<BookshelfAddAndMoreInfo> bookshelfAddInfoList) {
        // Stores the given list reference, so later changes to that list are seen through
        // getBookshelfAddInfoList.
        this.bookshelfAddInfoList = bookshelfAddInfoList;
    }

    /**
     * setBookshelfAddUrl
     *
     * @param bookshelfAddUrl url
     */
    public void setBookshelfAddUrl(@Nullable String bookshelfAddUrl) {
        this.bookshelfAddUrl = bookshelfAddUrl;
    }

    /**
     * setBookshelfMoreInfoList
     *
     * @param bookshelfMoreInfoList list
     */
    public void setBookshelfMoreInfoList(@Nullable List<BookshelfAddAndMoreInfo> bookshelfMoreInfoList) {
        this.bookshelfMoreInfoList = bookshelfMoreInfoList;
    }

    /**
     * setBookshelfUrl
     *
     * @param bookshelfUrl url
     */
    public void setBookshelfUrl(@Nullable String bookshelfUrl) {
        this.bookshelfUrl = bookshelfUrl;
    }

    /**
     * setChannelId
     *
     * @param channelId id
     */
    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    /**
     * setIconUrl
     *
     * @param iconUrl url
     */
    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * setLabel
     *
     * @param label label
     */
    public void setLabel(@Nullable String label) {
        this.label = label;
    }
}
