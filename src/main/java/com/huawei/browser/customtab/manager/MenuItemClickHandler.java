package com.huawei.browser.customtab.manager;

import androidx.annotation.NonNull;

/**
 * Menu Item Click Handler interface
 */
public interface MenuItemClickHandler {
    /**
     * handle click event
     *
     * @param menuItemParams MenuItemParams
     * @return boolean if result of handle response consume key event
     */
    boolean onClick(@NonNull MenuItemParams menuItemParams);

    /**
     * Evaluate whether the item can be enable
     *
     * @param menuItemParams MenuItemParams
     * @return item enable or disabled
     */
    boolean enable(@NonNull MenuItemParams menuItemParams);
}
