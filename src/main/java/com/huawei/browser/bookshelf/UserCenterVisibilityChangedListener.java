package com.huawei.browser.bookshelf;

/**
 * User center visibility callback interface.
 *
 */
public interface UserCenterVisibilityChangedListener {
    /**
     * user center view visibility changed callback
     *
     * @param visible ture:user center is visible; otherwise,user center is gone
     */
    void onVisibilityChanged(boolean visible);
}
