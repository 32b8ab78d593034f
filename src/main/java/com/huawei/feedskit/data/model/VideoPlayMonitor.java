/*
 * Holds string lists that Gson fills from the JSON keys named in each @SerializedName, one list
 * per playback event such as start, pause, end, replay, quartiles, fullscreen changes, auto or
 * manual play and play time. Any list may be null when its key is absent from the JSON. The
 * getters and setters only read and write the fields. equals and hashCode both run over the same
 * thirteen getters, so two monitors match only when every list matches element by element.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class VideoPlayMonitor {
    /**
     * Gson matches these key strings literally, so renaming a Java field is harmless, but changing
     * an annotation value stops that list from being read from incoming JSON.
     */
    @SerializedName("playStartUrls")
    @Nullable
    private List<String> playStartUrls;

    @SerializedName("playPauseUrls")
    @Nullable
    private List<String> playPauseUrls;

    @SerializedName("playEndUrls")
    @Nullable
    private List<String> playEndUrls;

    @SerializedName("rePlayUrls")
    @Nullable
    private List<String> rePlayUrls;

    /**
     * The progress, quartile and fullscreen keys have no "Urls" suffix, unlike the others. They
     * must stay exactly as written to match the JSON.
     */
    @SerializedName("progress")
    @Nullable
    private List<String> progress;

    @SerializedName("firstQuartile")
    @Nullable
    private List<String> firstQuartile;

    @SerializedName("midpoint")
    @Nullable
    private List<String> midpoint;

    @SerializedName("thirdQuartile")
    @Nullable
    private List<String> thirdQuartile;

    @SerializedName("fullscreen")
    @Nullable
    private List<String> fullscreen;

    @SerializedName("exitFullscreen")
    @Nullable
    private List<String> exitFullscreen;

    @SerializedName("autoPlayUrls")
    @Nullable
    private List<String> autoPlayUrls;

    @SerializedName("manualPlayUrls")
    @Nullable
    private List<String> manualPlayUrls;

    @SerializedName("playTimeUrls")
    @Nullable
    private List<String> playTimeUrls;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also returns false for null, and it lets a subclass instance compare
        // equal to this class.
        if (!(o instanceof VideoPlayMonitor)) {
            return false;
        }
        VideoPlayMonitor monitor = (VideoPlayMonitor) o;
        // Objects.equals treats two null lists as equal. List equality is ordered, so ["a","b"]
        // and ["b","a"] differ. A new field must be added here and in hashCode to keep the
        // equals/hashCode contract.
        return Objects.equals(getPlayStartUrls(), monitor.getPlayStartUrls()) && Objects.equals(getPlayPauseUrls(), monitor.getPlayPauseUrls()) && Objects.equals(getPlayEndUrls(), monitor.getPlayEndUrls()) && Objects.equals(getRePlayUrls(), monitor.getRePlayUrls()) && Objects.equals(getProgress(), monitor.getProgress()) && Objects.equals(getFirstQuartile(), monitor.getFirstQuartile()) && Objects.equals(getMidpoint(), monitor.getMidpoint()) && Objects.equals(getThirdQuartile(), monitor.getThirdQuartile()) && Objects.equals(getFullscreen(), monitor.getFullscreen()) && Objects.equals(getExitFullscreen(), monitor.getExitFullscreen()) && Objects.equals(getAutoPlayUrls(), monitor.getAutoPlayUrls()) && Objects.equals(getManualPlayUrls(), monitor.getManualPlayUrls()) && Objects.equals(getPlayTimeUrls(), monitor.getPlayTimeUrls());
    }

    @Nullable
    public List<String> getAutoPlayUrls() {
        return this.autoPlayUrls;
    }

    @Nullable
    public List<String> getExitFullscreen() {
        return this.exitFullscreen;
    }

    @Nullable
    public List<String> getFirstQuartile() {
        return this.firstQuartile;
    }

    @Nullable
    public List<String> getFullscreen() {
        return this.fullscreen;
    }

    @Nullable
    public List<String> getManualPlayUrls() {
        return this.manualPlayUrls;
    }

    @Nullable
    public List<String> getMidpoint() {
        return this.midpoint;
    }

    @Nullable
    public List<String> getPlayEndUrls() {
        return this.playEndUrls;
    }

    @Nullable
    public List<String> getPlayPauseUrls() {
        return this.playPauseUrls;
    }

    @Nullable
    public List<String> getPlayStartUrls() {
        return this.playStartUrls;
    }

    @Nullable
    public List<String> getPlayTimeUrls() {
        return this.playTimeUrls;
    }

    @Nullable
    public List<String> getProgress() {
        return this.progress;
    }

    @Nullable
    public List<String> getRePlayUrls() {
        return this.rePlayUrls;
    }

    @Nullable
    public List<String> getThirdQuartile() {
        return this.thirdQuartile;
    }

    @Override
    public int hashCode() {
        // Uses the same thirteen getters as equals. A null list adds 0 to the hash, so a monitor
        // with all lists null hashes to a fixed value.
        return Objects.hash(getPlayStartUrls(), getPlayPauseUrls(), getPlayEndUrls(), getRePlayUrls(), getProgress(), getFirstQuartile(), getMidpoint(), getThirdQuartile(), getFullscreen(), getExitFullscreen(), getAutoPlayUrls(), getManualPlayUrls(), getPlayTimeUrls());
    }

    /**
     * Each setter stores the caller's list itself, not a copy, so later changes to that list are
     * seen by this object and alter its hash.
     */
    public void setAutoPlayUrls(@Nullable List<String> autoPlayUrls) {
        this.autoPlayUrls = autoPlayUrls;
    }

    public void setExitFullscreen(List<String> exitFullscreen) {
        this.exitFullscreen = exitFullscreen;
    }

    public void setFirstQuartile(List<String> firstQuartile) {
        this.firstQuartile = firstQuartile;
    }

    public void setFullscreen(List<String> fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setManualPlayUrls(@Nullable List<String> manualPlayUrls) {
        this.manualPlayUrls = manualPlayUrls;
    }

    public void setMidpoint(List<String> midpoint) {
        this.midpoint = midpoint;
    }

    public void setPlayEndUrls(List<String> playEndUrls) {
        this.playEndUrls = playEndUrls;
    }

    public void setPlayPauseUrls(List<String> playPauseUrls) {
        this.playPauseUrls = playPauseUrls;
    }

    public void setPlayStartUrls(List<String> playStartUrls) {
        this.playStartUrls = playStartUrls;
    }

    public void setPlayTimeUrls(@Nullable List<String> playTimeUrls) {
        this.playTimeUrls = playTimeUrls;
    }

    public void setProgress(List<String> progress) {
        this.progress = progress;
    }

    public void setRePlayUrls(List<String> rePlayUrls) {
        this.rePlayUrls = rePlayUrls;
    }

    public void setThirdQuartile(List<String> thirdQuartile) {
        this.thirdQuartile = thirdQuartile;
    }
}
