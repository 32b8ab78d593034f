package com.huawei.browser.database.entity;

import androidx.annotation.Nullable;

/**
 * A common card of the shortcut page, filled from its JSON config; its id identifies it in the
 * exposure report.
 */
public class CommonCard {
    @Nullable
    private String id;

    @Nullable
    public String getId() {
        return id;
    }
}
