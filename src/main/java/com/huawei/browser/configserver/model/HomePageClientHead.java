/*
 * Extends CommonClientHead with a user mode, a list of key-value extras, a function id and a
 * privacy object, each bound to a JSON key. Unset numbers default to 0 and the two references to
 * null, and no method here checks values.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePageClientHead extends CommonClientHead {
    /**
     * A value of 0 here matches HomePage.UserMode.NORMAL.
     */
    @SerializedName("userMode")
    private int userMode;
    @SerializedName("exs")
    @Nullable
    private List<KeyValueObj> exs;
    @SerializedName("functionID")
    private long functionID;
    @SerializedName("privacy")
    @Nullable
    private Privacy privacy;

    @Nullable
    public List<KeyValueObj> getExs() {
        return this.exs;
    }

    public long getFunctionID() {
        return this.functionID;
    }

    @Nullable
    public Privacy getPrivacy() {
        return this.privacy;
    }

    public int getUserMode() {
        return this.userMode;
    }

    public void setExs(@Nullable List<KeyValueObj> exs) {
        this.exs = exs;
    }

    public void setFunctionID(long functionID) {
        this.functionID = functionID;
    }

    public void setPrivacy(@Nullable Privacy privacy) {
        this.privacy = privacy;
    }

    public void setUserMode(int userMode) {
        this.userMode = userMode;
    }
}
