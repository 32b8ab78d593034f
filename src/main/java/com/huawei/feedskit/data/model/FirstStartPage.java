/*
 * Describes one channel page offered at first launch: its names, description, light and dark
 * preview images, flags, validity times and item type, all read from JSON. Identity rests on
 * pageName, channelId and name alone, because equals and hashCode use just these three. Pages that
 * differ only in images, times, flags or item type therefore count as duplicates in sets and as
 * the same map key. clone builds a fresh instance and copies all eleven fields through the
 * setters.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.ClassCastUtils;

import java.util.Objects;

public class FirstStartPage {
    /**
     * pageName
     */
    @SerializedName("pageName")
    @Nullable
    private String pageName;

    /**
     * channelId
     */
    @SerializedName("channelId")
    @Nullable
    private String channelId;

    /**
     * channel name
     */
    @SerializedName("name")
    @Nullable
    private String name;

    /**
     * channel description
     */
    @SerializedName("desc")
    @Nullable
    private String desc;

    /**
     * Preview image
     */
    @SerializedName("previewImageLight")
    @Nullable
    private String previewImageLight;

    /**
     * Preview image
     */
    @SerializedName("previewImageDark")
    @Nullable
    private String previewImageDark;

    /**
     * Whether related to the first-launched channel
     */
    @SerializedName("isFsChannel")
    @Nullable
    private Boolean isFsChannel;

    /**
     * A primitive, so it reads false when the JSON has no userSelect key.
     */
    @SerializedName("userSelect")
    private boolean userSelect;

    /**
     * Validity period
     */
    @SerializedName("effectiveTime")
    private long effectiveTime;

    /**
     * Expiration period
     */
    @SerializedName("expirationTime")
    private long expirationTime;

    /**
     * item type
     */
    @SerializedName("itemType")
    @Nullable
    private String itemType;

    public FirstStartPage() {
    }

    /**
     * The getClass comparison means only an object of exactly this class can match, so a subclass
     * instance never equals a plain FirstStartPage.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        FirstStartPage page = ClassCastUtils.cast(obj, FirstStartPage.class);
        if (obj == null || getClass() != obj.getClass() || page == null) {
            return false;
        }
        // Objects.equals treats two nulls as equal, so pages whose three fields are all null match
        // each other.
        return Objects.equals(pageName, page.pageName)
            && Objects.equals(channelId, page.channelId)
            && Objects.equals(name, page.name);
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getDesc() {
        return desc;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    /**
     * Returns the same field as isFsChannel; both give null when the key was absent.
     */
    @Nullable
    public Boolean getFsChannel() {
        return isFsChannel;
    }

    @Nullable
    public String getItemType() {
        return itemType;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getPageName() {
        return pageName;
    }

    @Nullable
    public String getPreviewImageDark() {
        return previewImageDark;
    }

    @Nullable
    public String getPreviewImageLight() {
        return previewImageLight;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal pages always produce the
        // same hash.
        return Objects.hash(pageName, channelId, name);
    }

    @Nullable
    public Boolean isFsChannel() {
        return isFsChannel;
    }

    public boolean isUserSelect() {
        return userSelect;
    }

    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public void setDesc(@Nullable String desc) {
        this.desc = desc;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setFsChannel(@Nullable Boolean fsChannel) {
        isFsChannel = fsChannel;
    }

    public void setItemType(@Nullable String itemType) {
        this.itemType = itemType;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setPageName(@Nullable String pageName) {
        this.pageName = pageName;
    }

    public void setPreviewImageDark(@Nullable String previewImageDark) {
        this.previewImageDark = previewImageDark;
    }

    public void setPreviewImageLight(@Nullable String previewImageLight) {
        this.previewImageLight = previewImageLight;
    }

    public void setUserSelect(boolean userSelect) {
        this.userSelect = userSelect;
    }

    /**
     * Does not call Object.clone, so no Cloneable check applies. The fields are strings, a Boolean
     * and primitives, all immutable, so the copy shares nothing that can change underneath it.
     */
    @Override
    @NonNull
    public FirstStartPage clone() {
        FirstStartPage cloned = new FirstStartPage();
        cloned.setPageName(pageName);
        cloned.setChannelId(channelId);
        cloned.setName(name);
        cloned.setDesc(desc);
        cloned.setPreviewImageLight(previewImageLight);
        cloned.setPreviewImageDark(previewImageDark);
        cloned.setFsChannel(isFsChannel);
        cloned.setEffectiveTime(effectiveTime);
        cloned.setExpirationTime(expirationTime);
        cloned.setItemType(itemType);
        cloned.setUserSelect(userSelect);
        return cloned;
    }
}
