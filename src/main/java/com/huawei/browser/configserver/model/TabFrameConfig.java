package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for tab frame settings. Both int fields start at their defaults, so a response
 * without a key keeps 5 and 0 rather than falling back to 0 and 0.
 */
public class TabFrameConfig {
    /**
     * The mute switch status that counts as open. The default 0 is a different value, so an absent
     * key never reads as open.
     */
    public static final int MUTE_SWITCH_STATUS_OPEN = 1;
    public static final int DEFAULT_TAB_GUIDE_BUBBLE_DISPLAY_DUR = 5;
    public static final int DEFAULT_MUTE_SWITCH_STATUS = 0;

    @SerializedName("tabGuideText")
    @Nullable private String tabGuideText;

    /**
     * The JSON key in the annotation, not the field name, is what the server matches. Changing the
     * annotation string silently drops the server's value.
     */
    @SerializedName("tabGuideBubbleDisplayDur")
    private int tabGuideBubbleDisplayDur = DEFAULT_TAB_GUIDE_BUBBLE_DISPLAY_DUR;

    @SerializedName("muteSwitchStatus")
    private int muteSwitchStatus = DEFAULT_MUTE_SWITCH_STATUS;

    /**
     * getMuteSwitchStatus
     *
     * @return the switch status
     */
    public int getMuteSwitchStatus() {
        return muteSwitchStatus;
    }

    /**
     * getTabGuideBubbleDisplayDur
     *
     * @return the bubble display duration
     */
    public int getTabGuideBubbleDisplayDur() {
        return tabGuideBubbleDisplayDur;
    }

    /**
     * getTabGuideText
     *
     * @return the guide text
     */
    @Nullable
    public String getTabGuideText() {
        return tabGuideText;
    }

    /**
     * setMuteSwitchStatus
     *
     * @param muteSwitchStatus the switch status
     */
    public void setMuteSwitchStatus(int muteSwitchStatus) {
        this.muteSwitchStatus = muteSwitchStatus;
    }

    /**
     * setTabGuideBubbleDisplayDur
     *
     * @param tabGuideBubbleDisplayDur the bubble display duration
     */
    public void setTabGuideBubbleDisplayDur(int tabGuideBubbleDisplayDur) {
        this.tabGuideBubbleDisplayDur = tabGuideBubbleDisplayDur;
    }

    /**
     * setTabGuideText
     *
     * @param tabGuideText the guide text
     */
    public void setTabGuideText(@Nullable String tabGuideText) {
        this.tabGuideText = tabGuideText;
    }
}
