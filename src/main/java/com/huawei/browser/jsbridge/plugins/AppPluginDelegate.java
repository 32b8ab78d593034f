package com.huawei.browser.jsbridge.plugins;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;

/**
 * Delegate interface to handle some business logic which implemented by outer container
 *
 */
public interface AppPluginDelegate {
    /**
     * Name is the page's first argument; data is its second, or null when that is not an array.
     */
    void requestOptionBegin(@NonNull String name, @Nullable JSONArray data);
    void requestOptionEnd(@NonNull String name, @Nullable JSONArray data);
    void goBack();
}
