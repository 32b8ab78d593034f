package com.huawei.browser.ui;

import android.view.View;

/**
 * The viewgroup that contains the app controls, like the toolbar. It can be seen as a wrapper of the
 * view controlled by the user.
 *
 */
public interface ControlContainer {

    /**
     * Initializes itself.
     *
     * @param toolbar initial toolbar browser.
     */
    void initWithToolbar(int toolbar);

    /**
     * Get the top linear layout container view object.
     */
    View getTopLinearContainer();

    /**
     * Get the view of this object.
     */
    View getView();

    /**
     * Get the color of the toolbar image.
     * @return Color of the toolbar image.
     */
    int getToolbarBackgroundColor();
}
