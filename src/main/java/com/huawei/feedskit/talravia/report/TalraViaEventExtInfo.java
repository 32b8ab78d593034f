/*
 * A Gson bean holding one event's extra material and display fields, which the reporter fills and
 * serializes into a JSON string. Each field is written under its @SerializedName key. Only image
 * has a default, so image is the one field that is not null before its setter is called.
 */
package com.huawei.feedskit.talravia.report;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The ext info of internal push event.
 */
@Keep
public class TalraViaEventExtInfo {

    /**
     * A marker for "no image". The image field starts with it, and the reporter sets it when a
     * document's image URL is empty, so the JSON holds this marker instead of an empty URL.
     */
    public static final String INVALID_IMAGE = "-1";

    /**
     * The material source.
     */
    @SerializedName("materialSource")
    @Nullable
    private String materialSource;

    /**
     * Material ID.
     */
    @SerializedName("mid")
    @Nullable
    private String mid;

    /**
     * Subtitle information.
     */
    @SerializedName("subTitle")
    @Nullable
    private String subTitle;

    /**
     * Title.
     */
    @SerializedName("title")
    @Nullable
    private String title;

    /**
     * Image url, or INVALID_IMAGE when there is none.
     */
    @SerializedName("image")
    @Nullable
    private String image = INVALID_IMAGE;

    @Nullable
    public String getImage() {
        return image;
    }

    @Nullable
    public String getMaterialSource() {
        return materialSource;
    }

    @Nullable
    public String getMid() {
        return mid;
    }

    @Nullable
    public String getSubTitle() {
        return subTitle;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * Unlike the field default, this setter takes null. A null image is then serialized according
     * to the Gson settings, not as INVALID_IMAGE.
     */
    public void setImage(@Nullable String image) {
        this.image = image;
    }

    public void setMaterialSource(@Nullable String materialSource) {
        this.materialSource = materialSource;
    }

    public void setMid(@Nullable String mid) {
        this.mid = mid;
    }

    public void setSubTitle(@Nullable String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }
}
