package com.huawei.hisurf.webview;

import android.net.Uri;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * A page's request for protected resources; answer it with grant or deny.
 */
@Api
public abstract class PermissionRequest {
    /**
     * The resource id of a page's location request, as the site settings store it.
     */
    public static final String RESOURCE_GEOLOCATION = "android.webkit.resource.GEO_LOCATION";

    public abstract Uri getOrigin();

    public abstract String[] getResources();

    public abstract void grant(String[] resources);

    public abstract void deny();

    public abstract void rememberPermissions(boolean rememberPermissions);

    public abstract boolean getAllowedByDefault();

    public abstract void setStatus(int status);
}
