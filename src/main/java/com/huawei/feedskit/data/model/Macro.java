/*
 * Gson-mapped name and value pair that compares by value: two macros are equal when macroName and
 * macroValue both match, with nulls counted as equal values. hashCode combines the same two
 * fields, so equal macros hash alike in sets and map keys.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Macro definition.The user macro information involved in feeds grab and clicks.
 *
 */
public class Macro {

    @SerializedName("macroName")
    @Nullable
    private String macroName;

    @SerializedName("macroValue")
    @Nullable
    private String macroValue;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The exact class check means an instance of a subclass never equals a plain Macro.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        Macro macro = (Macro) obj;
        return Objects.equals(macroName, macro.macroName) && Objects.equals(macroValue, macro.macroValue);
    }

    @Nullable
    public String getMacroName() {
        return macroName;
    }

    @Nullable
    public String getMacroValue() {
        return macroValue;
    }

    @Override
    public int hashCode() {
        return Objects.hash(macroName, macroValue);
    }

    public void setMacroName(String macroName) {
        this.macroName = macroName;
    }

    public void setMacroValue(String macroValue) {
        this.macroValue = macroValue;
    }
}
