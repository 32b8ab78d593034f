/*
 * Client object built by Fido2ClientBuilder for the service connection; it passes its arguments
 * straight to HmsClient and returns 40003100 from getMinApkVersion.
 */
package com.huawei.hms.support.api.fido.fido2;

import android.content.Context;

import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.common.internal.HmsClient;

final class Fido2HmsClient extends HmsClient {
    @Override
    public int getMinApkVersion() {
        return 40003100;
    }

    Fido2HmsClient(Context context, ClientSettings settings, BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener, BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        super(context, settings, onConnectionFailedListener, connectionCallbacks);
    }
}
