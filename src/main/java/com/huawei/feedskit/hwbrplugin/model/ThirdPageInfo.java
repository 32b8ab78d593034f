package com.huawei.feedskit.hwbrplugin.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 3rd page info
 */
public class ThirdPageInfo {
    /**
     * Every field is nullable, and nothing sets them except Gson or the setters, so each getter
     * may return null.
     */
    @SerializedName("accessScenario")
    @Nullable
    private String accessScenario;
    @SerializedName("complainAddInfo")
    @Nullable
    private String complainAddInfo;
    /**
     * All fields are String; Gson reads a JSON number or boolean into them as its text, so an id
     * of 42 becomes "42".
     */
    @SerializedName("id")
    @Nullable
    private String id;
    @SerializedName("image")
    @Nullable
    private String image;
    @SerializedName("summary")
    @Nullable
    private String summary;
    @SerializedName("title")
    @Nullable
    private String title;
    @SerializedName("trace")
    @Nullable
    private String trace;
    /**
     * The url is stored with no format check.
     */
    @SerializedName("url")
    @Nullable
    private String url;

    /**
     * Get accessScenario
     *
     * @return this.accessScenario
     */
    @Nullable
    public String getAccessScenario() {
        // Returns null when the key was absent or JSON null.
        return accessScenario;
    }

    /**
     * Get complainAddInfo
     *
     * @return this.complainAddInfo
     */
    @Nullable
    public String getComplainAddInfo() {
        return complainAddInfo;
    }

    /**
     * Get id
     *
     * @return this.id
     */
    @Nullable
    public String getId() {
        return id;
    }

    /**
     * Get image
     *
     * @return this.image
     */
    @Nullable
    public String getImage() {
        return image;
    }

    /**
     * Get summary
     *
     * @return this.summary
     */
    @Nullable
    public String getSummary() {
        return summary;
    }

    /**
     * Get title
     *
     * @return this.title
     */
    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * Get trace
     *
     * @return this.trace
     */
    @Nullable
    public String getTrace() {
        return trace;
    }

    /**
     * Get url
     *
     * @return this.url
     */
    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * Set accessScenario
     *
     * @param accessScenario the value will be set to this.accessScenario
     */
    public void setAccessScenario(@Nullable String accessScenario) {
        // Setters store values as given. With Gson's default settings, a field set to null is
        // omitted from the JSON rather than written as null.
        this.accessScenario = accessScenario;
    }

    /**
     * Set complainAddInfo
     *
     * @param complainAddInfo the value will be set to this.complainAddInfo
     */
    public void setComplainAddInfo(@Nullable String complainAddInfo) {
        this.complainAddInfo = complainAddInfo;
    }

    /**
     * Set id
     *
     * @param id the value will be set to this.id
     */
    public void setId(@Nullable String id) {
        this.id = id;
    }

    /**
     * Set image
     *
     * @param image the value will be set to this.image
     */
    public void setImage(@Nullable String image) {
        this.image = image;
    }

    /**
     * Set summary
     *
     * @param summary the value will be set to this.summary
     */
    public void setSummary(@Nullable String summary) {
        this.summary = summary;
    }

    /**
     * Set title
     *
     * @param title the value will be set to this.title
     */
    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    /**
     * Set trace
     *
     * @param trace the value will be set to this.trace
     */
    public void setTrace(@Nullable String trace) {
        this.trace = trace;
    }

    /**
     * Set url
     *
     * @param url the value will be set to this.url
     */
    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
