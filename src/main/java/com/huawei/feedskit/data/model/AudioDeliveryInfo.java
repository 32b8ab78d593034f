/*
 * Gson-mapped holder for a list of AudioObject entries, a default PersonVoice and the text to
 * read. Each field starts null, and the getters and setters pass references through without
 * copying.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Audio broadcast information.
 */
public class AudioDeliveryInfo {

    /**
     * Audio sound library.
     */
    @SerializedName("audioInfos")
    @Nullable
    private List<AudioObject> audioInfos;

    /**
     * Default audio sound.
     */
    @SerializedName("defaultPerson")
    @Nullable
    private PersonVoice defaultPerson;

    /**
     * Text to read.
     */
    @SerializedName("readText")
    @Nullable
    private String readText;


    @Nullable
    public List<AudioObject> getAudioInfos() {
        return audioInfos;
    }

    @Nullable
    public PersonVoice getDefaultPerson() {
        return defaultPerson;
    }

    @Nullable
    public String getReadText() {
        return readText;
    }

    /**
     * The caller's list is kept as given, so later changes to it show up here.
     */
    public void setAudioInfos(@Nullable List<AudioObject> audioInfos) {
        this.audioInfos = audioInfos;
    }

    public void setDefaultPerson(@Nullable PersonVoice defaultPerson) {
        this.defaultPerson = defaultPerson;
    }

    public void setReadText(@Nullable String readText) {
        this.readText = readText;
    }
}
