/*
 * Forms the root tier of the item tree: it pairs an int index with one AddLevelOneItem read from
 * the JSON key "addlLvl1Item", exposed through getSite and setSite. Equality and hashing recurse
 * through that item, so they compare the whole tree beneath it.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class AdditionItem {
    @SerializedName("index")
    private int index = 0;

    @SerializedName("addlLvl1Item")
    private AddLevelOneItem data = null;

    public int getIndex() {
        return index;
    }

    @Nullable
    public AddLevelOneItem getSite() {
        return data;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSite(@Nullable AddLevelOneItem data) {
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

        AdditionItem o = (AdditionItem) other;
        return this.index == o.index
            && Objects.equals(this.data, o.data);
    }

    @Override
    public int hashCode() {
        // For example, index 2 with no item gives (17 × 31 + 2) × 31 = 16399. That is the same
        // value an AddLevelTwoItem with index 2 and no item produces, because both fold their
        // fields in the same way.
        int result = 17;
        result = 31 * result + index;
        result = 31 * result + (data == null ? 0 : data.hashCode());
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "class AdditionItem {" + System.lineSeparator()
            + "  index: " + index + System.lineSeparator()
            + "  data: " + data + System.lineSeparator()
            + "}" + System.lineSeparator();
    }
}
