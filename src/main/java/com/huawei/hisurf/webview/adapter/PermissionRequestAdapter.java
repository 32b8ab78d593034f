/*
 * Presents a platform web permission request as the library's PermissionRequest. Origin, requested
 * resources, grant and deny go straight to the wrapped platform request, whose methods exist from
 * API 21, hence the TargetApi marks.
 */
package com.huawei.hisurf.webview.adapter;

import android.annotation.TargetApi;
import android.net.Uri;

import com.huawei.hisurf.webview.PermissionRequest;

public final class PermissionRequestAdapter extends PermissionRequest {
    private android.webkit.PermissionRequest platformRequest;

    public PermissionRequestAdapter(android.webkit.PermissionRequest platformRequest) {
        this.platformRequest = platformRequest;
    }

    @Override
    @TargetApi(21)
    public void deny() {
        platformRequest.deny();
    }

    @Override
    public boolean getAllowedByDefault() {
        // Fixed at false; nothing is asked of the platform request.
        return false;
    }

    @Override
    @TargetApi(21)
    public Uri getOrigin() {
        return platformRequest.getOrigin();
    }

    @Override
    @TargetApi(21)
    public String[] getResources() {
        return platformRequest.getResources();
    }

    @Override
    @TargetApi(21)
    public void grant(String[] resources) {
        platformRequest.grant(resources);
    }

    @Override
    public void rememberPermissions(boolean rememberPermissions) {
    }

    @Override
    public void setStatus(int status) {

    }
}
