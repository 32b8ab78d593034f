/*
 * HMS client for the Keyring API, created by CredentialClientBuilder; it passes construction
 * straight to HmsClient and overrides only the minimum service APK version.
 */
package com.huawei.hms.support.api.keyring.credential;

import android.content.Context;

import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.common.internal.HmsClient;

final class CredentialClient extends HmsClient {
    CredentialClient(Context context, ClientSettings clientSettings, BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener, BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        super(context, clientSettings, onConnectionFailedListener, connectionCallbacks);
    }

    @Override
    public int getMinApkVersion() {
        return 40000100;
    }
}
