/*
 * Gson-mapped media player configuration that groups the content and ad play-control lists, the
 * pilot-video proportion bounds, a pilot loading delay and two style strings. The object and list
 * fields stay null when their keys are missing, and pilotLoadingDelayMS, a primitive, defaults to
 * 0. The two lists have no setters, so only deserialization fills them. The scalar fields and the
 * proportion object can also be set afterwards.
 */
package com.huawei.feedskit.data.mediaplayerconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaPlayerConfig {
    private static final String TAG = "MediaPlayerConfig";
    @SerializedName("videoPageEnableSourceLogo")
    @Nullable
    private Integer videoPageEnableSourceLogo;

    @SerializedName("proportionOfPilotVideos")
    @Nullable
    private NonVideoChannelPilotProportion proportionOfPilotVideos;

    /**
     * Milliseconds, going by the JSON key. The getter and setter drop the MS suffix.
     */
    @SerializedName("pilotLoadingDelayMS")
    private int pilotLoadingDelayMS;

    @SerializedName("enableSimplePlayerFullScreen")
    @Nullable
    private String enableSimplePlayerFullScreen;

    @SerializedName("mediaPlayerStyle")
    @Nullable
    private String mediaPlayerStyle;

    @SerializedName("contentPlayControl")
    @Nullable
    private List<ContentItem> contentPlayList;

    @SerializedName("adPlayControl")
    @Nullable
    private List<AdItem> adPlayList;

    @Nullable
    public List<AdItem> getAdPlayList() {
        return adPlayList;
    }

    @Nullable
    public List<ContentItem> getContentPlayList() {
        return contentPlayList;
    }

    @Nullable
    public String getEnableSimplePlayerFullScreen() {
        return enableSimplePlayerFullScreen;
    }

    @Nullable
    public String getMediaPlayerStyle() {
        return mediaPlayerStyle;
    }

    /**
     * Returns the raw stored value, 0 when the key was absent.
     */
    public int getPilotLoadingDelay() {
        return pilotLoadingDelayMS;
    }

    @Nullable
    public NonVideoChannelPilotProportion getProportionOfPilotVideos() {
        return proportionOfPilotVideos;
    }

    @Nullable
    public Integer getVideoPageEnableSourceLogo() {
        return videoPageEnableSourceLogo;
    }

    public void setEnableSimplePlayerFullScreen(String enableSimplePlayerFullScreen) {
        this.enableSimplePlayerFullScreen = enableSimplePlayerFullScreen;
    }

    public void setMediaPlayerStyle(String mediaPlayerStyle) {
        this.mediaPlayerStyle = mediaPlayerStyle;
    }

    public void setPilotLoadingDelay(int pilotLoadingDelay) {
        this.pilotLoadingDelayMS = pilotLoadingDelay;
    }

    public void setProportionOfPilotVideos(
            @Nullable NonVideoChannelPilotProportion proportionOfPilotVideos) {
        this.proportionOfPilotVideos = proportionOfPilotVideos;
    }

    public void setVideoPageEnableSourceLogo(Integer videoPageEnableSourceLogo) {
        this.videoPageEnableSourceLogo = videoPageEnableSourceLogo;
    }
}
