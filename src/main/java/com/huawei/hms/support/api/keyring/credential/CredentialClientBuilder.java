/*
 * Factory that CredentialHmsService hands to the HuaweiApi base as its single shared builder; each
 * buildClient call returns a new CredentialClient, with every argument passed through unchanged.
 */
package com.huawei.hms.support.api.keyring.credential;

import android.content.Context;

import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

final class CredentialClientBuilder extends AbstractClientBuilder<CredentialClient, CredentialApiOptions> {
    @Override
    public CredentialClient buildClient(Context context, ClientSettings clientSettings, BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener, BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        return new CredentialClient(context, clientSettings, onConnectionFailedListener, connectionCallbacks);
    }
}
