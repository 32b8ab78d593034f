/*
 * Describes one hot-words section parsed from JSON: a numeric type code, an optional list
 * identifier and the configured words. Only toString is overridden, so equality and hashing are by
 * object identity.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotWordsType {
    /**
     * Type codes for the three sections; nothing in this class checks that type holds one of them.
     */
    public static final int INSIDE = 0;
    public static final int OUTSIDE = 1;
    public static final int HINT_INSIDE = 2;
    @SerializedName("type")
    private int type;

    /**
     * Null when the JSON omits "configedwords", while an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("configedwords")
    @Nullable
    private List<HotWordsTypeConfigedwords> configedwords = null;

    @SerializedName("listId")
    @Nullable
    private String listId;

    @Nullable
    public List<HotWordsTypeConfigedwords> getConfigedwords() {
        return this.configedwords;
    }


    @Nullable
    public String getListId() {
        return this.listId;
    }

    public int getType() {
        return this.type;
    }

    public void setConfigedwords(@Nullable List<HotWordsTypeConfigedwords> configedwords) {
        this.configedwords = configedwords;
    }

    public void setListId(@Nullable String listId) {
        this.listId = listId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Embeds the word list through the list's toString, which prints each entry with
        // HotWordsTypeConfigedwords.toString.
        String bigCharacter = System.lineSeparator();
        StringBuilder sb = new StringBuilder();
        sb.append("class HotWordsType {").append(bigCharacter);
        sb.append("  type: ").append(this.type).append(bigCharacter);
        sb.append("  configedwords: ").append(this.configedwords).append(bigCharacter);
        sb.append("  listId: ").append(this.listId).append(bigCharacter);
        sb.append("}").append(bigCharacter);
        return sb.toString();
    }
}
