/*
 * Describes one audio rendition inside an AudioItem's list, read from JSON by Gson; every field
 * stays null when its key is absent.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AudioObject {
    /**
     * The numbers are boxed Integer rather than int, so an absent "duration", "format" or "size"
     * reads back as null instead of a misleading 0. Callers must null-check before unboxing, or
     * they get a NullPointerException.
     */
    @Nullable
    @SerializedName("duration")
    private Integer duration;

    @Nullable
    @SerializedName("format")
    private Integer format;

    @Nullable
    @SerializedName("language")
    private String language;

    /**
     * Nested object from the "person" key, deserialized by Gson as a PersonVoice.
     */
    @Nullable
    @SerializedName("person")
    private PersonVoice person;

    @Nullable @SerializedName("size")
    private Integer size;

    @Nullable @SerializedName("url")
    private String url;

    @Nullable
    public Integer getDuration() {
        return this.duration;
    }

    @Nullable
    public Integer getFormat() {
        return this.format;
    }

    @Nullable
    public String getLanguage() {
        return this.language;
    }

    @Nullable
    public PersonVoice getPerson() {
        return this.person;
    }

    @Nullable
    public Integer getSize() {
        return this.size;
    }

    @Nullable
    public String getUrl() {
        return this.url;
    }

    public void setDuration(@Nullable Integer duration) {
        this.duration = duration;
    }

    public void setFormat(@Nullable Integer format) {
        this.format = format;
    }

    public void setLanguage(@Nullable String language) {
        this.language = language;
    }

    public void setPerson(@Nullable PersonVoice person) {
        this.person = person;
    }

    public void setSize(@Nullable Integer size) {
        this.size = size;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
