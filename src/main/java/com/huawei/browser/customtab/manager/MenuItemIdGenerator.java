package com.huawei.browser.customtab.manager;

import android.view.View;

/**
 * Hands out menu item ids for custom menu items that are unique within the app.
 */
final class MenuItemIdGenerator {
    private MenuItemIdGenerator() {
    }

    static int nextId() {
        return View.generateViewId();
    }
}
