package com.huawei.feedskit.skinloader.skininterface;

import android.view.View;

import com.huawei.feedskit.skinloader.entity.SkinAttr;

/**
 * deploy skin color
 */
public interface ISkinResDeployer {
    /**
     * deploy skin attributes
     *
     * @param view View that needs to be deployed
     * @param skinAttr SkinAttr
     * @param skinResManager Resource manager
     */
    void deploy(final View view, final SkinAttr skinAttr, final ISkinResourceManager skinResManager);
}
