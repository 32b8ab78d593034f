/*
 * Gson-mapped data source for a novel card that adds author, category, score, status and other
 * text fields to DataSource. The subscribeInfo field holds raw JSON text. getSubscribeInfoObj
 * parses that text into a SubscribeInfo the first time it is needed and caches the result in a
 * volatile field, using double-checked locking, so later calls on any thread reuse the parsed
 * object.
 */
package com.huawei.feedskit.data.model.inventory.datasource;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.GsonUtils;

public class NovelDataSource extends DataSource {
    @SerializedName("author")
    @Nullable
    private String author;
    @SerializedName("buttonName")
    @Nullable
    private String buttonName;
    @SerializedName("categoryName")
    @Nullable
    private String categoryName;
    @SerializedName("count")
    @Nullable
    private String count;
    @SerializedName("introduction")
    @Nullable
    private String introduction;
    /**
     * isFree, count, score and readUsers are kept as strings; callers must parse them themselves.
     */
    @SerializedName("isFree")
    @Nullable
    private String isFree;
    @SerializedName("readUsers")
    @Nullable
    private String readUsers;
    @SerializedName("score")
    @Nullable
    private String score;
    @SerializedName("status")
    @Nullable
    private String status;
    @SerializedName("subCategoryName")
    @Nullable
    private String subCategoryName;
    /**
     * Raw JSON text for a SubscribeInfo, which getSubscribeInfoObj parses on demand rather than
     * Gson building it while deserializing this object.
     */
    @SerializedName("subscribeInfo")
    @Nullable
    private String subscribeInfo;
    /**
     * volatile so that a value written inside the synchronized block is visible to threads that
     * read it on the lock-free fast path.
     */
    @Expose(deserialize = false, serialize = false)
    @Nullable
    private volatile SubscribeInfo subscribeInfoObj;

    @Nullable
    public String getAuthor() {
        return author;
    }

    @Nullable
    public String getButtonName() {
        return buttonName;
    }

    @Nullable
    public String getCategoryName() {
        return categoryName;
    }

    @Nullable
    public String getCount() {
        return count;
    }

    @Nullable
    public String getIntroduction() {
        return introduction;
    }

    @Nullable
    public String getIsFree() {
        return isFree;
    }

    @Nullable
    public String getReadUsers() {
        return readUsers;
    }

    @Nullable
    public String getScore() {
        return score;
    }

    @Nullable
    public String getStatus() {
        return status;
    }

    @Nullable
    public String getSubCategoryName() {
        return subCategoryName;
    }

    @Nullable
    public String getSubscribeInfo() {
        return subscribeInfo;
    }

    public SubscribeInfo getSubscribeInfoObj() {
        // Reads the volatile field once into a local, so the null check and the return use the
        // same value.
        SubscribeInfo cachedInfo = this.subscribeInfoObj;
        if (cachedInfo != null) {
            return cachedInfo;
        }
        // Lazily parse the subscribe info JSON once, with double-checked locking
        synchronized (this) {
            // Checked again under the lock, because another thread may have parsed and stored the
            // object between the first check and entering the block.
            if (this.subscribeInfoObj == null) {
                // If this parse yields null, the field stays null, so each later call takes the
                // lock and parses again.
                this.subscribeInfoObj = GsonUtils.instance().fromJson(this.subscribeInfo, SubscribeInfo.class);
            }
        }
        // Read after the lock is released, so it returns whatever object the first successful
        // parse stored.
        return this.subscribeInfoObj;
    }


    public void setAuthor(@Nullable String author) {
        this.author = author;
    }

    public void setButtonName(@Nullable String buttonName) {
        this.buttonName = buttonName;
    }

    public void setCategoryName(@Nullable String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCount(@Nullable String count) {
        this.count = count;
    }

    public void setIntroduction(@Nullable String introduction) {
        this.introduction = introduction;
    }

    public void setIsFree(@Nullable String isFree) {
        this.isFree = isFree;
    }

    public void setReadUsers(@Nullable String readUsers) {
        this.readUsers = readUsers;
    }

    public void setScore(@Nullable String score) {
        this.score = score;
    }

    public void setStatus(@Nullable String status) {
        this.status = status;
    }

    public void setSubCategoryName(@Nullable String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }
}
