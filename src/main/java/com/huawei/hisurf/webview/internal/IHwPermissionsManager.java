package com.huawei.hisurf.webview.internal;

import android.util.Pair;

import com.huawei.hisurf.webview.PermissionsManager;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.annotation.ApiVersion;

import java.util.ArrayList;
import java.util.Set;

/**
 * Permission state kept per origin. The mutators take one origin and an array of permission names.
 * Queries answer through a ValueCallback, except hasOrigin, which returns directly.
 */
public interface IHwPermissionsManager {

    /**
     * Allow origins to access different permissions.
     *
     * @param origin
     *         The origins to allow.
     * @param permissions
     *         The permissions to allow to this origin.
     */
    void allow(String origin, String[] permissions);

    /**
     * Deny origins to access different permissions.
     *
     * @param origin
     *         The origins to deny.
     * @param permissions
     *         The permissions to deny to this origin.
     */
    void deny(String origin, String[] permissions);

    /**
     * Clears stored permission state for origins.
     *
     * @param origin
     *         The origins to clear permission state for.
     * @param permissions
     *         The permissions to clear for this origin.
     */
    void clear(String origin, String[] permissions);

    /**
     * Clears all permission state.
     */
    void clearAll();

    /**
     * Get the set of origins to which permissions are allowed as
     * stored in the WebViews database.
     *
     * @param permissions
     * @param getOriginsCallback
     */
    void getOrigins(String[] permissions, ValueCallback<Set<String>> getOriginsCallback);

    /**
     * Get the set of origins to which permissions are allowed.
     *
     * @param origin
     * @param getAllowedCallback
     */
    void getAllowed(String origin, ValueCallback<Set<String>> getAllowedCallback);

    /**
     * Call method.
     *
     * @return permissions exist or not
     */
    boolean hasOrigin(String url, String[] permission);

    /**
     * Delivers a Pair of two string sets for the given url through the callback.
     */
    @ApiVersion(2)
    void getProcessed(String url,
        ValueCallback<Pair<Set<String>, Set<String>>> getProcessedCallback);

    /**
     * Delivers the stored per-url permission data as a list of PermissionsManager.UrlPermissions.
     */
    @ApiVersion(2)
    void exportUrlPermissionsData(
        ValueCallback<ArrayList<PermissionsManager.UrlPermissions>> valueCallback);
}
