/*
 * Creates the WalletHmsClient that HuaweiApi connects through, passing context, settings and both
 * connection callbacks on unchanged; WalletAssetBrowserClient gives a new instance to its base
 * class in each constructor.
 */
package com.huawei.browser.myassets.walletkit;

import android.content.Context;

import com.huawei.hms.api.Api;
import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

public class WalletClientBuilder extends AbstractClientBuilder<WalletHmsClient, Api.ApiOptions.NoOptions> {
    @Override
    public WalletHmsClient buildClient(
            Context context,
            ClientSettings settings,
            BaseHmsClient.OnConnectionFailedListener failedListener,
            BaseHmsClient.ConnectionCallbacks callbacks) {
        return new WalletHmsClient(context, settings, failedListener, callbacks);
    }
}
