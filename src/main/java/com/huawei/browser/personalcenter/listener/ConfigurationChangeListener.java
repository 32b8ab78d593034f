package com.huawei.browser.personalcenter.listener;

import android.content.res.Configuration;

/**
 * Listener of screen configuration changing.
 */
public interface ConfigurationChangeListener {
    /**
     * Invoked when View's configuration is changed.
     *
     * @param newConfig The new configuration for the current state of the device.
     */
    void onConfigurationChanged(Configuration newConfig);
}
