package com.huawei.hisurf.webview.internal;

import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.annotation.ApiVersion;

import java.util.HashMap;
import java.util.Set;

/**
 * GeolocationPermissions
 */
public interface IHwGeolocationPermissions {
    /**
     * Callback used to set a Geolocation permission state for an origin.
     */
    public interface Callback {
        /**
         * Sets the Geolocation permission state for the supplied origin.
         * @param origin The origin for which Geolocation permissions are
         *     defined.
         * @param allow Whether or not Geolocation permissions are granted.
         * @param retain Whether the permission should be retained beyond the
         *     lifetime of a page currently being displayed by a WebView.
         */
        public void invoke(String origin, boolean allow, boolean retain);
    }

    /**
     * Gets the set of origins for which Geolocation permissions are stored.
     * Note that we represent origins as strings.
     */
    public void getOrigins(ValueCallback<Set<String>> callback);

    /**
     * Gets the saved permission state for a given origin.
     * Use getAllowed(String, ValueCallback) to avoid UI thread blocking.
     */
    @ApiVersion(2)
    public boolean getAllowed(String origin);

    /**
     * Gets the saved permission state for a given origin.
     */
    public void getAllowed(String origin, ValueCallback<Boolean> callback);

    /**
     * Clears the permission state for a given origin.
     */
    public void clear(String origin);

    /**
     * Allows a given origin permission to use the Geolocation API.
     */
    public void allow(String origin);

    /**
     * Denies a given origin permission to use the Geolocation API.
     */
    public void deny(String origin);

    /**
     * Clears the Geolocation permission state for all origins.
     */
    public void clearAll();

    /**
     * Whether the origin exitsts
     */
    public boolean hasOrigin(String origin);

    /**
     * ExportUrlPermissionsData
     * @param callback ValueCallback<HashMap<String, Boolean>>
     */
    @ApiVersion(2)
    public void exportUrlPermissionsData(ValueCallback<HashMap<String, Boolean>> callback);
}
