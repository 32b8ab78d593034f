/*
 * Models the innermost tier of the item tree: an entry with an id, lvl2Id, lvl2Name and int index,
 * plus a list of NavigationData records read by Gson. AddLevelTwoItem, and through it
 * AddLevelOneItem, rely on this class's equals and hashCode when they compare whole trees.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class AddLevelThreeItem {
    @SerializedName("id")
    private String id = null;

    @SerializedName("lvl2ID")
    private String lvl2Id = null;

    @SerializedName("lvl2Name")
    private String lvl2Name = null;

    @SerializedName("data")
    private List<NavigationData> data;

    /**
     * The index is a primitive, so a JSON reply without "index" leaves it at 0 rather than null,
     * and that case cannot be told apart from an explicit 0.
     */
    @SerializedName("index")
    private int index;

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getLvl2Id() {
        return lvl2Id;
    }

    @Nullable
    public String getLvl2Name() {
        return lvl2Name;
    }

    public int getIndex() {
        return index;
    }

    @Nullable
    public List<NavigationData> getData() {
        return data;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public void setLvl2Id(@Nullable String lvl2Id) {
        this.lvl2Id = lvl2Id;
    }

    public void setLvl2Name(@Nullable String lvl2Name) {
        this.lvl2Name = lvl2Name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setData(@Nullable List<NavigationData> data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        AddLevelThreeItem o = (AddLevelThreeItem) other;
        // List equality compares the NavigationData entries pairwise in order, so the same entries
        // in a different order make two items unequal.
        return Objects.equals(this.id, o.id)
            && Objects.equals(this.lvl2Id, o.lvl2Id)
            && Objects.equals(this.data, o.data)
            && Objects.equals(this.lvl2Name, o.lvl2Name)
            && this.index == o.index;
    }

    @Override
    public int hashCode() {
        // Uses the same 17/31 fold as the other tree types, over the same fields that equals
        // checks, and adds the int index directly. For example, all references null and index 3
        // gives 486695567 + 3 = 486695570.
        int result = 17;
        result = 31 * result + (id == null ? 0 : id.hashCode());
        result = 31 * result + (data == null ? 0 : data.hashCode());
        result = 31 * result + (lvl2Name == null ? 0 : lvl2Name.hashCode());
        result = 31 * result + (lvl2Id == null ? 0 : lvl2Id.hashCode());
        result = 31 * result + index;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "class Navigation {" + System.lineSeparator()
            + "  id: " + id + System.lineSeparator()
            + "  data: " + data + System.lineSeparator()
            + "  lvl2Name: " + lvl2Name + System.lineSeparator()
            + "  lvl2Id: " + lvl2Id + System.lineSeparator()
            + "  index: " + index + System.lineSeparator()
            + "}" + System.lineSeparator();
    }
}
