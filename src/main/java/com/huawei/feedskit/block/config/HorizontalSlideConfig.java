/*
 * Adds a nullable "furtherDocUd" string to the base style and card list. The constructor does not
 * set it, so it stays null until setFurtherDocUd or Gson fills it.
 */
package com.huawei.feedskit.block.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.block.CardInstance;
import com.huawei.feedskit.data.model.block.LayoutStyle;

import java.util.List;

public class HorizontalSlideConfig extends BaseConfig {
    @SerializedName("furtherDocUd")
    @Nullable
    private String furtherDocUd;

    public HorizontalSlideConfig(LayoutStyle style, List<CardInstance> cards) {
        super(style, cards);
    }

    @Nullable
    public String getFurtherDocUd() {
        return furtherDocUd;
    }

    public void setFurtherDocUd(@Nullable String furtherDocUd) {
        this.furtherDocUd = furtherDocUd;
    }
}
