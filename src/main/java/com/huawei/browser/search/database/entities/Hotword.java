/*
 * Room entity for one row of the hotword_record table, describing a hot word with its content,
 * link, style, display count and position in a server list. Each persisted field is bound to a
 * column through the Columns constants, and Room reads and writes it through the plain getters and
 * setters. The acceptable field is kept only in memory, but equals, hashCode and toString still
 * include it. getListKey joins the list id and location index into a single key, and
 * isStyleTypeOne and isStyleTypeTwo test the style value.
 */
package com.huawei.browser.search.database.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * Hotword Bean
 */
@Entity(tableName = "hotword_record")
public class Hotword {
    // The default style
    public static final int STYLE_DEFAULT = 0;
    // The style type of hot word is one
    public static final int STYLE_TYPE_ONE = 1;
    // The style type of hot word is two
    public static final int STYLE_TYPE_TWO = 2;

    /**
     * The columns of hotword table
     */
    public interface Columns {
        /**
         * These strings are the SQL column names in the table schema, so changing a value renames
         * a stored column.
         */
        String ID = "id";
        String HOTWORD_ID = "hotword_id";
        String HOTWORD_TYPE = "hotword_type";
        String HOTWORD_CONTENT = "hotword_content";
        String DISPLAY_TIMES = "display_times";
        String HOTWORD_URL = "url";
        String HOTWORD_STYLE = "style";
        String HOTWORD_LIST_ID = "hotword_list_id";
        String LOCATION_INDEX = "location_index";
        String HAS_WIDGET_SHOW = "has_widget_show";
        String HOTWORD_JUMPPATHS = "jumpPaths";
    }

    /**
     * With autoGenerate, Room treats an id of 0 as unset on insert and assigns the next row id.
     */
    @ColumnInfo(name = Columns.ID)
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = Columns.HOTWORD_TYPE)
    private int hotwordType;
    @Nullable
    @ColumnInfo(name = Columns.HOTWORD_CONTENT)
    private String hotwordContent;

    @ColumnInfo(name = Columns.DISPLAY_TIMES)
    private long displayTimes;
    @Nullable
    @ColumnInfo(name = Columns.HOTWORD_URL)
    private String url;
    @ColumnInfo(name = Columns.HOTWORD_STYLE)
    private int style;
    @Nullable
    @ColumnInfo(name = Columns.HOTWORD_LIST_ID)
    private String hotwordListId;
    @ColumnInfo(name = Columns.LOCATION_INDEX)
    private int locationIndex;
    /**
     * Stored as an int flag; this class gives its values no meaning.
     */
    @ColumnInfo(name = Columns.HAS_WIDGET_SHOW)
    private int hasWidgetShow;
    @Nullable
    @ColumnInfo(name = Columns.HOTWORD_JUMPPATHS)
    private String jumpPaths;
    @Ignore
    private int acceptable;

    /**
     * Leaves every field at its Java default: id 0, style 0 (STYLE_DEFAULT) and null strings.
     */
    public Hotword() {}

    /**
     * Constructor
     *
     * @param hotword hotword content.
     */
    public Hotword(@Nullable String hotword) {
        // Sets only the content; id stays 0, so Room will assign a new id if this object is
        // inserted.
        this.hotwordContent = hotword;
    }

    public int getAcceptable() {
        return acceptable;
    }

    public long getDisplayTimes() {
        return displayTimes;
    }

    /**
     * Get listKey of server hot word element : list_id + "_" + index
     */
    public String getListKey() {
        // String concatenation turns a null list id into the text "null", so list "abc" at index 2
        // gives "abc_2" and an unset list id at index 0 gives "null_0".
        return hotwordListId + "_" + locationIndex;
    }

    @Nullable
    public String getHotwordContent() {
        return hotwordContent;
    }

    @Nullable
    public String getHotwordListId() {
        return hotwordListId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Hotword)) {
            return false;
        }

        Hotword hotword = (Hotword) obj;
        // Compares all eleven fields, including id and the unpersisted acceptable. Two records
        // with the same content but different ids are therefore not equal, and an unsaved copy
        // with id 0 never equals its stored row.
        return id == hotword.id
                && hotwordType == hotword.hotwordType
                && displayTimes == hotword.displayTimes
                && style == hotword.style
                && locationIndex == hotword.locationIndex
                && hasWidgetShow == hotword.hasWidgetShow
                && acceptable == hotword.acceptable
                && Objects.equals(hotwordContent, hotword.hotwordContent)
                && Objects.equals(url, hotword.url)
                && Objects.equals(hotwordListId, hotword.hotwordListId)
                && Objects.equals(jumpPaths, hotword.jumpPaths);
    }

    public int getStyle() {
        return style;
    }

    public int getHotwordType() {
        return hotwordType;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal objects hash alike;
        // changing any field while the object sits in a hash-based collection changes its hash.
        return Objects.hash(
                id,
                hotwordType,
                hotwordContent,
                displayTimes,
                url,
                style,
                hotwordListId,
                locationIndex,
                hasWidgetShow,
                jumpPaths,
                acceptable);
    }

    public int getId() {
        return id;
    }

    @Nullable
    public String getJumpPaths() {
        return jumpPaths;
    }

    public int getLocationIndex() {
        return locationIndex;
    }

    public int getHasWidgetShow() {
        return hasWidgetShow;
    }

    /**
     * Get if the hot word style is 2
     *
     * @return true if the hot word style is 2, otherwise false
     */
    public boolean isStyleTypeTwo() {
        // Compares against the literal 2, which is the same value as STYLE_TYPE_TWO.
        return style == 2;
    }

    /**
     * Get if the hot word style is 1
     *
     * @return true if the hot word style is 1, otherwise false
     */
    public boolean isStyleTypeOne() {
        // Compares against the literal 1, which is the same value as STYLE_TYPE_ONE.
        return style == 1;
    }

    public void setAcceptable(int acceptable) {
        this.acceptable = acceptable;
    }

    public void setDisplayTimes(long displayTimes) {
        this.displayTimes = displayTimes;
    }

    public void setHasWidgetShow(int hasWidgetShow) {
        this.hasWidgetShow = hasWidgetShow;
    }

    public void setHotwordContent(@Nullable String hotwordContent) {
        this.hotwordContent = hotwordContent;
    }

    public void setHotwordListId(@Nullable String hotwordListId) {
        this.hotwordListId = hotwordListId;
    }

    public void setStyle(int hotwordStyle) {
        this.style = hotwordStyle;
    }

    @NonNull
    @Override
    public String toString() {
        // Labels the style field as hotwordStyle and leaves out url.
        return "Hotword{"
                + "id="
                + id
                + ", hotwordType="
                + hotwordType
                + ", hotwordContent='"
                + hotwordContent
                + '\''
                + ", displayTimes="
                + displayTimes
                + ", hotwordStyle="
                + style
                + ", hotwordListId='"
                + hotwordListId
                + '\''
                + ", locationIndex="
                + locationIndex
                + ", hasWidgetShow="
                + hasWidgetShow
                + ", jumpPaths='"
                + jumpPaths
                + '\''
                + ", acceptable="
                + acceptable
                + '}';
    }

    public void setHotwordType(int hotwordType) {
        this.hotwordType = hotwordType;
    }

    public void setUrl(@Nullable String hotwordUrl) {
        this.url = hotwordUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJumpPaths(@Nullable String jumpPaths) {
        this.jumpPaths = jumpPaths;
    }

    public void setLocationIndex(int locationIndex) {
        this.locationIndex = locationIndex;
    }
}
