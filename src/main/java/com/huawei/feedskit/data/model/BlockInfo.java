/*
 * Gson model for one block's settings. The boxed numbers and the comment-items array stay null
 * when absent, while the primitive articleGoods flag falls back to false.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class BlockInfo {
    @Nullable
    @SerializedName("blockName")
    private String blockName;
    @Nullable
    @SerializedName("blockPos")
    private Integer blockPos;
    @Nullable @SerializedName("blockType")
    private Integer blockType;

    @Nullable @SerializedName("commentInputItems")
    private String[] commentInputItems;
    @Nullable
    @SerializedName("lpMode")
    private Integer lpMode;
    /**
     * Primitive boolean, so a missing "articleGoods" key and an explicit false read the same.
     */
    @SerializedName("articleGoods")
    private boolean articleGoods;

    @Nullable
    public String getBlockName() {
        return this.blockName;
    }

    @Nullable
    public Integer getBlockPos() {
        return this.blockPos;
    }

    @Nullable
    public Integer getBlockType() {
        return this.blockType;
    }

    @Nullable
    public String[] getCommentInputItems() {
        return this.commentInputItems;
    }

    @Nullable
    public Integer getLpMode() {
        return this.lpMode;
    }

    public boolean isArticleGoods() {
        return this.articleGoods;
    }

    public void setArticleGoods(boolean articleGoods) {
        this.articleGoods = articleGoods;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setBlockPos(Integer blockPos) {
        this.blockPos = blockPos;
    }

    public void setBlockType(Integer blockType) {
        this.blockType = blockType;
    }

    /**
     * Stores a shallow clone, so changes the caller later makes to its array do not reach this
     * object. Null is kept as null, because calling clone on null would throw. The strings inside
     * are shared, not copied.
     */
    public void setCommentInputItems(String[] commentInputItems) {
        this.commentInputItems = commentInputItems == null ? null : commentInputItems.clone();
    }

    public void setLpMode(Integer lpMode) {
        this.lpMode = lpMode;
    }
}
