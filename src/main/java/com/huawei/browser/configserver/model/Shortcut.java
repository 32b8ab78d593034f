/*
 * Models one shortcut entry from JSON, with an ID, a display flag, a label, a description, a
 * superscript icon URL and a list of NavigationShortcut items. getShortcutData does not hand back
 * the stored list; instead it builds a new list holding only items whose getItemStyle is 0 or 1.
 * equals, hashCode and toString all work on the full stored list. So two shortcuts can be unequal
 * even when getShortcutData returns equal lists for both.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class Shortcut {
    @SerializedName("id")
    @Nullable
    private String shortcutId;

    /**
     * Defaults to false when the key is absent. setDisplay writes it and isDisplay reads it.
     */
    @SerializedName("isDisplay")
    private boolean isDisplay;

    @SerializedName("itemLabel")
    @Nullable
    private String itemLabel;

    @SerializedName("itemDescription")
    @Nullable
    private String itemDescription;

    @SerializedName("superscriptIconUrl")
    @Nullable
    private String superscriptIconUrl;

    /**
     * The raw list as parsed, including items of any style; only the getter filters it.
     */
    @SerializedName("data")
    @Nullable
    private List<NavigationShortcut> shortcutData;

    /**
     * Uses instanceof, so a subclass instance can equal a Shortcut. Nullable fields are compared
     * with Objects.equals, which treats two nulls as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Shortcut)) {
            return false;
        }
        Shortcut shortcut = (Shortcut) obj;
        // shortcutData equality depends on List.equals, which compares elements in order using
        // NavigationShortcut.equals.
        return Objects.equals(shortcutId, shortcut.shortcutId)
                && isDisplay == shortcut.isDisplay
                && Objects.equals(itemLabel, shortcut.itemLabel)
                && Objects.equals(itemDescription, shortcut.itemDescription)
                && Objects.equals(superscriptIconUrl, shortcut.superscriptIconUrl)
                && Objects.equals(shortcutData, shortcut.shortcutData);
    }

    @Nullable
    public String getItemDescription() {
        return itemDescription;
    }

    @Nullable
    public String getItemLabel() {
        return itemLabel;
    }

    @Nullable
    public List<NavigationShortcut> getShortcutData() {
        // A null stored list yields null, not an empty list.
        if (shortcutData == null) {
            return null;
        }
        // Keeps only items whose style is 0 or 1, in their original order. For example, styles 0,
        // 2 and 1 yield a list of the first and third items. Each call builds a new list, so
        // adding to or removing from the result leaves the stored list unchanged.
        return shortcutData.stream()
                .filter(item -> item.getItemStyle() == 0 || item.getItemStyle() == 1)
                .collect(Collectors.toList());
    }

    @Nullable
    public String getShortcutId() {
        return shortcutId;
    }

    @Nullable
    public String getSuperscriptIconUrl() {
        return superscriptIconUrl;
    }

    /**
     * Combines the same six fields as equals, starting at 17 and multiplying by 31 before adding
     * each part, so equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (shortcutId == null ? 0 : shortcutId.hashCode());
        // Maps true to 0 and false to 1. Any fixed pair of values keeps hashCode consistent with
        // equals.
        result = 31 * result + (isDisplay ? 0 : 1);
        result = 31 * result + (itemLabel == null ? 0 : itemLabel.hashCode());
        result = 31 * result + (itemDescription == null ? 0 : itemDescription.hashCode());
        result = 31 * result + (superscriptIconUrl == null ? 0 : superscriptIconUrl.hashCode());
        // Hashes the full stored list, not the filtered result of getShortcutData.
        result = 31 * result + (shortcutData == null ? 0 : shortcutData.hashCode());
        return result;
    }

    public boolean isDisplay() {
        return isDisplay;
    }

    public void setDisplay(boolean display) {
        isDisplay = display;
    }

    public void setItemDescription(@Nullable String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setItemLabel(@Nullable String itemLabel) {
        this.itemLabel = itemLabel;
    }

    /**
     * Stores the given list itself, so later edits to that list change this shortcut, its equality
     * and its hash.
     */
    public void setShortcutData(@Nullable List<NavigationShortcut> shortcutData) {
        this.shortcutData = shortcutData;
    }

    public void setShortcutId(@Nullable String shortcutId) {
        this.shortcutId = shortcutId;
    }

    public void setSuperscriptIconUrl(@Nullable String superscriptIconUrl) {
        this.superscriptIconUrl = superscriptIconUrl;
    }

    /**
     * Puts each field on its own line using the platform line separator. superscriptIconUrl is not
     * printed, and data shows the full stored list.
     */
    @Override
    public String toString() {
        String line = System.lineSeparator();
        return "class Shortcut{"
                + line
                + "  shortcutId: "
                + shortcutId
                + line
                + "  isDisplay: "
                + isDisplay
                + line
                + "  itemLabel: "
                + itemLabel
                + line
                + "  itemDescription: "
                + itemDescription
                + line
                + "  data: "
                + shortcutData
                + line
                + "}"
                + line;
    }
}
