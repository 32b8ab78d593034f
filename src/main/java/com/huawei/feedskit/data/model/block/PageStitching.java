/*
 * Gson model of a stitched page layout: a list of BlockInstance blocks plus a page-level
 * LayoutStyle. equals and hashCode cover both fields, using LayoutStyle's and BlockInstance's own
 * equals and hashCode.
 */
package com.huawei.feedskit.data.model.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * PageStitching class.
 *
 */
public class PageStitching {
    /**
     * The list of block instances.
     */
    @Nullable
    @SerializedName("blockInstances")
    private List<BlockInstance> blockInstances;

    /**
     * Style definition, affecting the layout of block.
     */
    @Nullable
    @SerializedName("style")
    private LayoutStyle style;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageStitching)) {
            return false;
        }

        PageStitching pageStitching = (PageStitching) obj;
        // Null-safe style check: two null styles match, one null against a non-null does not.
        if (style != null ? !style.equals(pageStitching.getStyle()) : pageStitching.getStyle() != null) {
            return false;
        }

        // List.equals compares sizes and then each BlockInstance in order, so the same blocks in a
        // different order are unequal.
        return blockInstances != null ? blockInstances.equals(pageStitching.getBlockInstances())
                : pageStitching.getBlockInstances() == null;
    }

    @Nullable
    public List<BlockInstance> getBlockInstances() {
        return blockInstances;
    }

    @Nullable
    public LayoutStyle getStyle() {
        return style;
    }

    @Override
    public int hashCode() {
        // Style hash times 31 plus the list hash. Example: a null style and an empty list give
        // 0*31 + 1 = 1, since an empty List hashes to 1; both null give 0.
        int result = (style != null ? style.hashCode() : 0) * 31;
        result += (blockInstances != null ? blockInstances.hashCode() : 0);

        return result;
    }

    public void setBlockInstances(List<BlockInstance> blockInstances) {
        this.blockInstances = blockInstances;
    }

    public void setStyle(LayoutStyle style) {
        this.style = style;
    }
}
