/*
 * Wraps one AddLevelThreeItem, read from the JSON key "addlLvl2Item", together with its int
 * "index". It forms the middle tier of the item tree, listed inside AddLevelOneItem.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class AddLevelTwoItem {
    @SerializedName("addlLvl2Item")
    private AddLevelThreeItem item = null;

    @SerializedName("index")
    private int index;

    /**
     * getSite and setSite read and write the item field, so the Java accessor name differs from
     * both the field name and the JSON key.
     */
    @Nullable
    public AddLevelThreeItem getSite() {
        return item;
    }

    public int getIndex() {
        return index;
    }

    public void setSite(AddLevelThreeItem site) {
        this.item = site;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        AddLevelTwoItem o = (AddLevelTwoItem) other;
        // The cheap int comparison runs first, so the nested tree comparison only runs when the
        // indexes match.
        return this.index == o.index
            && Objects.equals(this.item, o.item);
    }

    @Override
    public int hashCode() {
        // The index is folded before the item. For example, index 2 with no item gives (17 × 31 +
        // 2) × 31 = 16399.
        int result = 17;
        result = 31 * result + index;
        result = 31 * result + (item == null ? 0 : item.hashCode());
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "class  AddLevelThreeItem{" + System.lineSeparator()
            + "  index: " + index + System.lineSeparator()
            + "  site: " + item + System.lineSeparator()
            + "}" + System.lineSeparator();
    }
}
