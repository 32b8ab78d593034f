/*
 * Models the upper tier of a nested item tree that Gson reads from JSON. Each AddLevelOneItem
 * carries a list of AddLevelTwoItem wrappers, and each of those holds one AddLevelThreeItem.
 * Equality and hashing cover every field and reach down through the nested list. Two items
 * therefore match only when their whole subtrees match element by element and in the same order.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class AddLevelOneItem {
    @SerializedName("id")
    private String id = null;

    @SerializedName("lvl1ID")
    private String lvl1Id = null;

    @SerializedName("lvl1Name")
    private String lvl1Name = null;

    /**
     * Unlike the string fields, this list has no explicit initializer, but as an object field it
     * still starts as null until Gson or setData assigns it.
     */
    @SerializedName("data")
    private List<AddLevelTwoItem> data;

    /**
     * This index is kept as text, unlike the int index of AddLevelTwoItem and AddLevelThreeItem,
     * so equals and hashCode compare it as a string rather than a number.
     */
    @SerializedName("index")
    private String index = null;

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getLvl1Id() {
        return lvl1Id;
    }

    @Nullable
    public String getLvl1Name() {
        return lvl1Name;
    }

    @Nullable
    public String getIndex() {
        return index;
    }

    @Nullable
    public List<AddLevelTwoItem> getData() {
        return data;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public void setLvl1Id(@Nullable String lvl1Id) {
        this.lvl1Id = lvl1Id;
    }

    public void setLvl1Name(@Nullable String lvl2Name) {
        this.lvl1Name = lvl2Name;
    }

    public void setIndex(@Nullable String index) {
        this.index = index;
    }

    public void setData(@Nullable List<AddLevelTwoItem> data) {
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

        AddLevelOneItem o = (AddLevelOneItem) other;
        return Objects.equals(this.id, o.id)
            && Objects.equals(this.lvl1Id, o.lvl1Id)
            && Objects.equals(this.data, o.data)
            && Objects.equals(this.lvl1Name, o.lvl1Name)
            && Objects.equals(this.index, o.index);
    }

    @Override
    public int hashCode() {
        // Folds the five fields with the 17/31 scheme, and a null field counts as 0. The field
        // order differs from equals but the set of fields is the same, so equal items always hash
        // equally. With every field null the result is 17 × 31^5 = 486695567.
        int result = 17;
        result = 31 * result + (id == null ? 0 : id.hashCode());
        result = 31 * result + (data == null ? 0 : data.hashCode());
        result = 31 * result + (lvl1Name == null ? 0 : lvl1Name.hashCode());
        result = 31 * result + (lvl1Id == null ? 0 : lvl1Id.hashCode());
        result = 31 * result + (index == null ? 0 : index.hashCode());
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints one line per field, and each list entry prints through its own toString, so the
        // output grows with the size of the subtree.
        return "class AddLevelOneItem{" + System.lineSeparator()
            + "  id: " + id + System.lineSeparator()
            + "  data: " + data + System.lineSeparator()
            + "  lvl2Name: " + lvl1Name + System.lineSeparator()
            + "  lvl2Id: " + lvl1Id + System.lineSeparator()
            + "  index: " + index + System.lineSeparator()
            + "}" + System.lineSeparator();
    }
}
