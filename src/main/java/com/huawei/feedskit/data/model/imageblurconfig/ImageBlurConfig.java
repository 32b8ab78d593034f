package com.huawei.feedskit.data.model.imageblurconfig;

import com.google.gson.annotations.SerializedName;

/**
 * image blur config data bean
 */
public class ImageBlurConfig {
    /**
     * Only SWITCH_ON turns blur on. Any other stored value, such as 2 or -1, makes the is...On
     * checks return false.
     */
    private static final int SWITCH_OFF = 0;

    private static final int SWITCH_ON = 1;

    /**
     * default config with all switches off
     */
    public static final transient ImageBlurConfig DEFAULT = new ImageBlurConfig();

    /**
     * ad blur mode
     */
    @SerializedName("adSwitch")
    private int adSwitch = SWITCH_OFF;

    /**
     * doc blur mode
     */
    @SerializedName("docSwitch")
    private int docSwitch = SWITCH_OFF;

    /**
     * blur switch of ad
     *
     * @return switch value
     **/
    public int getAdSwitch() {
        return adSwitch;
    }

    /**
     * blur switch of doc
     *
     * @return switch value
     **/
    public int getDocSwitch() {
        return docSwitch;
    }

    /**
     * whether ad blur on
     *
     * @return switch is on or not
     */
    public boolean isAdBlurSwitchOn() {
        // This is true only when the value equals 1 exactly. The raw number is still available
        // from getAdSwitch.
        return adSwitch == SWITCH_ON;
    }

    /**
     * whether doc blur on
     *
     * @return switch is on or not
     */
    public boolean isDocBlurSwitchOn() {
        return docSwitch == SWITCH_ON;
    }

    /**
     * set ad blur switch
     *
     * @param adMode ad blur switch value
     * @return this
     */
    public ImageBlurConfig setAdSwitch(int adMode) {
        // The value is stored without a range check, and this returns this so calls can be
        // chained. For example, setAdSwitch(1).setDocSwitch(0) turns on ad blur only.
        this.adSwitch = adMode;
        return this;
    }

    /**
     * set doc blur switch
     *
     * @param docMode doc blur switch value
     * @return this
     */
    public ImageBlurConfig setDocSwitch(int docMode) {
        this.docSwitch = docMode;
        return this;
    }
}
