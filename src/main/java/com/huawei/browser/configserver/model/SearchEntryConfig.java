package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * Search entry configuration data.
 */
public class SearchEntryConfig {

    /**
     * Switch closure.
     */
    private static final int SWITCH_CLOSE = 0;

    /**
     * Switch open.
     */
    private static final int SWITCH_OPEN = 1;

    /**
     * Show voice search above the input method. The value 1 indicates opening and the value 0 indicates closing.
     */
    @SerializedName("showVoiceSearchAboveInputMethod")
    private int showVoiceSearchAboveInputMethod = SWITCH_CLOSE;

    /**
     * Forward button at the bottom. The value 1 indicates that the button is displayed, and the value 0 indicates that the button is hidden.
     */
    @SerializedName("showOnBottomForwardButton")
    private int showOnBottomForwardButton = SWITCH_OPEN;

    /**
     * Obtain whether the forward button at the bottom is shown. The value 1 indicates shown and the value 0 indicates hidden.
     *
     * @return the server-configured value for the bottom forward button.
     */
    public int getShowOnBottomForwardButton() {
        // Raw server value. When the field is absent it defaults to SWITCH_OPEN (1), unlike voice
        // search.
        return showOnBottomForwardButton;
    }

    /**
     * Obtain whether voice search is shown above the input method. The value 1 indicates that the voice search is turned on and the value 0 indicates that the voice search is turned off.
     *
     * @return a server-configured value to indicate whether voice search is shown above the input method.
     */
    public int getShowVoiceSearchAboveInputMethod() {
        // Raw server value. When the field is absent it defaults to SWITCH_CLOSE (0).
        return showVoiceSearchAboveInputMethod;
    }

    /**
     * Check whether the forward button at the bottom is shown.
     *
     * @return a boolean value indicating whether the bottom forward button is shown
     */
    public boolean isShowOnBottomForwardButton() {
        // Only exactly 1 counts as shown. Any other value, such as 2 or -1, hides the button even
        // though the default is shown.
        return showOnBottomForwardButton == SWITCH_OPEN;
    }

    /**
     * Return whether voice search is shown above the input method.
     *
     * @return a boolean value indicating whether voice search is shown above the input method.
     */
    public boolean isShowVoiceSearchAboveInputMethod() {
        // Only exactly 1 turns it on. Every other value, including the default 0, means off.
        return showVoiceSearchAboveInputMethod == SWITCH_OPEN;
    }

    /**
     * Set whether the forward button at the bottom is shown. The value 1 indicates opening and the value 0 indicates closing.
     *
     * @param showOnBottomForwardButton the value to be set for the bottom forward button. The value 1 indicates opening, and the value 0 indicates closing.
     */
    public void setShowOnBottomForwardButton(int showOnBottomForwardButton) {
        // No range check. A value other than 0 or 1 is stored and reads as hidden.
        this.showOnBottomForwardButton = showOnBottomForwardButton;
    }

    /**
     * Set whether to show voice search above the input method. The value 1 indicates opening and the value 0 indicates closing.
     *
     * @param showVoiceSearchAboveInputMethod a value indicating whether voice search is shown above the input method. The value 1 indicates opening and the value 0 indicates closing.
     */
    public void setShowVoiceSearchAboveInputMethod(int showVoiceSearchAboveInputMethod) {
        // No range check. A value other than 1 reads as off.
        this.showVoiceSearchAboveInputMethod = showVoiceSearchAboveInputMethod;
    }
}
