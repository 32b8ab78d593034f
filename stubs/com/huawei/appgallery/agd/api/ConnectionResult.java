// Stand-in for the unserved app-store SDK: why the app store could not be connected, with no way to resolve it.
package com.huawei.appgallery.agd.api;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {
    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("no resolution");
    }
}
