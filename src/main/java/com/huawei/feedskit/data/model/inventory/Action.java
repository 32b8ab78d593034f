/*
 * Gson-mapped holder for one nullable list of PageLink objects, read from the JSON key
 * clickLinkList.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.block.PageLink;

import java.util.List;

/**
 * Action
 *
 */
public class Action {
    @SerializedName("clickLinkList")
    @Nullable
    private List<PageLink> clickLinkList;

    /**
     * Returns the held list reference directly; null when the JSON lacked clickLinkList or the
     * setter was given null.
     */
    @Nullable
    public List<PageLink> getClickLinkList() {
        return clickLinkList;
    }

    public void setClickLinkList(@Nullable List<PageLink> clickLinkList) {
        this.clickLinkList = clickLinkList;
    }
}
