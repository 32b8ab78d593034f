/*
 * Creates the Fido2HmsClient for Fido2HuaweiApi, passing the context, settings and both connection
 * listeners through unchanged; Fido2HuaweiApi holds one static instance of this builder for all
 * its instances.
 */
package com.huawei.hms.support.api.fido.fido2;

import android.content.Context;

import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

final class Fido2ClientBuilder extends AbstractClientBuilder<Fido2HmsClient, Fido2ApiOptions> {

    @Override
    public Fido2HmsClient buildClient(Context context, ClientSettings clientSettings, BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener, BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        return new Fido2HmsClient(context, clientSettings, onConnectionFailedListener, connectionCallbacks);
    }
}
