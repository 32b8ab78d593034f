package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * This class stores voice search config from cloud.
 *
 */
public class VoiceSearchConfig {
    /**
     * Designates the engine for voice search.
     */
    @SerializedName("voiceRecognizeEngine")
    private int voiceRecognizeEngine;

    /**
     * Whether voice search is supported in search page.
     */
    @SerializedName("searchPageSwitch")
    private int searchPageSwitch;

    /**
     * Whether voice search is supported in search result page.
     */
    @SerializedName("searchResultPageSwitch")
    @Nullable
    private Integer searchResultPageSwitch;

    /**
     * Whether voice search is supported on complex homepage.
     */
    @SerializedName("homepageComplexSwitch")
    @Nullable
    private Integer homepageComplexSwitch;

    /**
     * Wait time in milliseconds when no voice input is received.
     */
    @SerializedName("noVoiceInputWaitTime")
    private long noVoiceInputWaitTime = 5000L;

    /**
     * Wait time in milliseconds after voice input ends.
     */
    @SerializedName("endVoiceInputWaitTime")
    private long endVoiceInputWaitTime = 1000L;

    /**
     * The mapping between local language and ASR server language.
     */
    @SerializedName("asrLanguageMapping")
    @Nullable
    private Map<String, String> asrLanguageMapping = null;

    /**
     * The mapping to voice kit language code.
     */
    @SerializedName("voiceKitLanguageMapping")
    @Nullable
    private Map<String, String> voiceKitLanguageMapping;

    /**
     * The field initializer is null, so this stays null when "asrLanguageMapping" is absent. The
     * map is returned without copying.
     */
    @Nullable
    public Map<String, String> getAsrLanguageMapping() {
        return asrLanguageMapping;
    }

    /**
     * When the key is absent this is 1000 ms. Gson runs the implicit no-argument constructor, so
     * field initializers apply before the JSON overrides them.
     */
    public long getEndVoiceInputWaitTime() {
        return endVoiceInputWaitTime;
    }

    /**
     * This is a boxed Integer, so an absent key (null) differs from an explicit 0, unlike
     * searchPageSwitch.
     */
    @Nullable
    public Integer getHomepageComplexSwitch() {
        return homepageComplexSwitch;
    }

    /**
     * When the key is absent this is 5000 ms, 5 seconds, from the field initializer.
     */
    public long getNoVoiceInputWaitTime() {
        return noVoiceInputWaitTime;
    }

    /**
     * This is a primitive int, so an absent key reads as 0.
     */
    public int getSearchPageSwitch() {
        return searchPageSwitch;
    }

    @Nullable
    public Integer getSearchResultPageSwitch() {
        return searchResultPageSwitch;
    }

    @Nullable
    public Map<String, String> getVoiceKitLanguageMapping() {
        return voiceKitLanguageMapping;
    }

    public int getVoiceRecognizeEngine() {
        return voiceRecognizeEngine;
    }

    public void setAsrLanguageMapping(@Nullable Map<String, String> asrLanguageMapping) {
        this.asrLanguageMapping = asrLanguageMapping;
    }

    /**
     * Any long is accepted, including 0 or negative values, and no range check is made.
     */
    public void setEndVoiceInputWaitTime(long endVoiceInputWaitTime) {
        this.endVoiceInputWaitTime = endVoiceInputWaitTime;
    }

    public void setHomepageComplexSwitch(@Nullable Integer homepageComplexSwitch) {
        this.homepageComplexSwitch = homepageComplexSwitch;
    }

    public void setNoVoiceInputWaitTime(long noVoiceInputWaitTime) {
        this.noVoiceInputWaitTime = noVoiceInputWaitTime;
    }

    public void setSearchPageSwitch(int searchPageSwitch) {
        this.searchPageSwitch = searchPageSwitch;
    }

    public void setSearchResultPageSwitch(@Nullable Integer searchResultPageSwitch) {
        this.searchResultPageSwitch = searchResultPageSwitch;
    }

    public void setVoiceKitLanguageMapping(@Nullable Map<String, String> voiceKitLanguageMapping) {
        this.voiceKitLanguageMapping = voiceKitLanguageMapping;
    }

    public void setVoiceRecognizeEngine(int voiceRecognizeEngine) {
        this.voiceRecognizeEngine = voiceRecognizeEngine;
    }
}
