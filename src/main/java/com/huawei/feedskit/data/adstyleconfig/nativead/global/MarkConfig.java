/*
 * Gson model holding an optional txt string and four int settings: txtSp, whiteDp, loc and border.
 * Each int starts at -1, so a key absent from the JSON can be told apart from a configured zero;
 * txt stays null when missing.
 */
package com.huawei.feedskit.data.adstyleconfig.nativead.global;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class MarkConfig {
    @SerializedName("txt")
    @Nullable
    private String txt;

    /**
     * Remains -1 only when the key is absent or when the JSON itself supplies -1; the same holds
     * for whiteDp, loc and border.
     */
    @SerializedName("txtSp")
    private int txtSp = -1;

    @SerializedName("whiteDp")
    private int whiteDp = -1;

    @SerializedName("loc")
    private int loc = -1;

    @SerializedName("border")
    private int border = -1;

    public int getTxtSp() {
        return txtSp;
    }

    public int getWhiteDp() {
        return whiteDp;
    }

    public int getLoc() {
        return loc;
    }

    @Nullable
    public String getTxt() {
        return txt;
    }

    public int getBorder() {
        return border;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setTxtSp(int txtSp) {
        this.txtSp = txtSp;
    }

    public void setWhiteDp(int whiteDp) {
        this.whiteDp = whiteDp;
    }

    public void setLoc(int loc) {
        this.loc = loc;
    }

    public void setBorder(int border) {
        this.border = border;
    }
}
