/*
 * Holds one shortcut entry read from JSON by Gson, which maps each @SerializedName key onto the
 * field below. The getters and setters only read and write those fields and do no checks.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ShortcutUserAdd {
    /**
     * A primitive, so a missing index key leaves it at 0 rather than null, while the three String
     * fields stay null when their keys are absent.
     */
    @SerializedName("index")
    private int index;

    @SerializedName("label")
    @Nullable
    private String label;

    @SerializedName("type")
    @Nullable
    private String type;

    @SerializedName("url")
    @Nullable
    private String url;

    public int getIndex() {
        return index;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    @Nullable
    public String getType() {
        return type;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
