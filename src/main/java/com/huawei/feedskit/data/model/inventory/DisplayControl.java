/*
 * Gson-mapped display settings: boxed Integer fields for button, duration, expiredMinute and
 * position, a list of DisplayScenario entries and a string-to-string frequencyControl map. All
 * fields are nullable and boxed, so an absent JSON key reads back as null rather than 0. Getters
 * and setters pass values through without checks or copies.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Control the display of ads
 */
public class DisplayControl {
    @SerializedName("button")
    @Nullable
    private Integer button;

    @SerializedName("displayScenarioList")
    @Nullable
    private List<DisplayScenario> displayScenarioList;

    @SerializedName("duration")
    @Nullable
    private Integer duration;

    @SerializedName("expiredMinute")
    @Nullable
    private Integer expiredMinute;

    /**
     * Keys and values stay strings, so any numeric meaning must be parsed by the reader, who has
     * to cope with a null map and non-numeric text.
     */
    @SerializedName("frequencyControl")
    @Nullable
    private Map<String, String> frequencyControl;

    @SerializedName("position")
    @Nullable
    private Integer position;

    @Nullable
    public Integer getButton() {
        return button;
    }

    /**
     * Returns the list reference itself; callers that modify it change this object's state.
     */
    @Nullable
    public List<DisplayScenario> getDisplayScenarioList() {
        return displayScenarioList;
    }

    @Nullable
    public Integer getDuration() {
        return duration;
    }

    @Nullable
    public Integer getExpiredMinute() {
        return expiredMinute;
    }

    @Nullable
    public Map<String, String> getFrequencyControl() {
        return frequencyControl;
    }

    @Nullable
    public Integer getPosition() {
        return position;
    }

    public void setButton(Integer button) {
        this.button = button;
    }

    public void setDisplayScenarioList(List<DisplayScenario> displayScenarioList) {
        this.displayScenarioList = displayScenarioList;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setExpiredMinute(Integer expiredMinute) {
        this.expiredMinute = expiredMinute;
    }

    public void setFrequencyControl(Map<String, String> frequencyControl) {
        this.frequencyControl = frequencyControl;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
