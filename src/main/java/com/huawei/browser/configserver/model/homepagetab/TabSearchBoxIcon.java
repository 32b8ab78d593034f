/*
 * Holds three icon strings for the search box, filled by Gson from the keys named in
 * @SerializedName. It renders them into a signature string that TabHeadImage includes in its own
 * signature for isSame.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TabSearchBoxIcon {
    @SerializedName("searchIcon")
    @Nullable
    private String searchIcon;

    @SerializedName("shortCutIcon")
    @Nullable
    private String shortCutIcon;

    @SerializedName("voiceSearchIcon")
    @Nullable
    private String voiceSearchIcon;

    public TabSearchBoxIcon() {
    }

    @NonNull
    public String generateContentString() {
        // The text lists searchIcon, voiceSearchIcon and shortCutIcon in that order, and all three
        // take part, so changing any icon changes the signature. A missing icon is written as
        // 'null'.
        return "TabSearchBoxIcon{searchIcon='"
                + searchIcon
                + '\''
                + ", voiceSearchIcon='"
                + voiceSearchIcon
                + '\''
                + ", shortCutIcon='"
                + shortCutIcon
                + '\''
                + '}';
    }

    @Nullable
    public String getSearchIcon() {
        return searchIcon;
    }

    @Nullable
    public String getShortCutIcon() {
        return shortCutIcon;
    }

    @Nullable
    public String getVoiceSearchIcon() {
        return voiceSearchIcon;
    }

    public void setSearchIcon(@Nullable String searchIcon) {
        this.searchIcon = searchIcon;
    }

    public void setShortCutIcon(@Nullable String shortCutIcon) {
        this.shortCutIcon = shortCutIcon;
    }

    public void setVoiceSearchIcon(@Nullable String voiceSearchIcon) {
        this.voiceSearchIcon = voiceSearchIcon;
    }
}
