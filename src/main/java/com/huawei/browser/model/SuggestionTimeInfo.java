package com.huawei.browser.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.widget.fakecardview.ItemType;

/**
 * Date, time and position information of a suggestion item.
 */
public class SuggestionTimeInfo {
    /**
     * All fields are optional. Each constructor sets only its own fields, and type defaults to 0.
     */
    @Nullable
    private String date;

    @Nullable
    private String time;

    @Nullable
    private ItemType itemType;

    /**
     * This flag is derived only through applyDate. Constructors that take time or type leave it
     * false.
     */
    private boolean hasDate;

    private int type;

    public SuggestionTimeInfo() {
    }

    public SuggestionTimeInfo(int type) {
        this.type = type;
    }

    /**
     * Create suggestion model with date
     *
     * @param date specify date for this model
     */
    public SuggestionTimeInfo(@Nullable String date) {
        applyDate(date);
    }

    public SuggestionTimeInfo(@Nullable String time, @Nullable ItemType itemType) {
        this.time = time;
        this.itemType = itemType;
    }

    private void applyDate(@Nullable String date) {
        this.date = date;
        // A null date and an empty date both give false. The empty string is still kept as the
        // date.
        hasDate = !TextUtils.isEmpty(date);
    }

    @Nullable
    public String getDate() {
        return date;
    }

    @Nullable
    public ItemType getItemType() {
        return itemType;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public boolean hasDate() {
        return hasDate;
    }

    /**
     * Returns true if this suggestion is considered as last or single item.
     *
     * @return whether the item type is last item or single item.
     */
    public boolean isLastOrSingleItem() {
        // A null itemType gives false, because equals is called on the constants.
        return ItemType.LAST_ITEM.equals(itemType) || ItemType.SINGLE_ITEM.equals(itemType);
    }

    /**
     * Sets the date and records whether a date is present.
     *
     * @param date target date
     */
    public void setDate(String date) {
        applyDate(date);
    }

    /**
     * Set position of this suggestion in its list.
     *
     * @param itemType suggestion position in list
     */
    public void setItemType(@Nullable ItemType itemType) {
        this.itemType = itemType;
    }

    public void setTime(@Nullable String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
