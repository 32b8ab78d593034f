package com.huawei.hicloud.databinding.nightmode;

/**
 * BindingNightModeView
 */
public interface BindingNightModeView {
    /**
     * setNightModeColor
     *
     * @param nightColorResId Resource identifier of a drawable resource
     */
    void setNightModeColor(int nightColorResId);
}
