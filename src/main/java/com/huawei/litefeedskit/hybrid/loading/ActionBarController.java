package com.huawei.litefeedskit.hybrid.loading;

import android.content.res.Configuration;
import android.widget.FrameLayout;

import javax.annotation.Nullable;

/**
 * Controls the action bar of a hybrid page.
 */
public interface ActionBarController {

    /**
     * init
     *
     * @param container container
     */
    void init(@Nullable FrameLayout container);

    /**
     * called when the configuration changes
     *
     * @param newConfig param
     */
    void onConfigurationChanged(Configuration newConfig);
}
