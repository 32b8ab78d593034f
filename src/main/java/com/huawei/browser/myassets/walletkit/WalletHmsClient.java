package com.huawei.browser.myassets.walletkit;

import android.content.Context;

import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.common.internal.HmsClient;

/**
 * Client of the wallet kit service that {@link WalletClientBuilder} builds; connection handling is
 * left to HmsClient.
 */
public class WalletHmsClient extends HmsClient {
    public WalletHmsClient(Context context, ClientSettings settings,
            BaseHmsClient.OnConnectionFailedListener failedListener,
            BaseHmsClient.ConnectionCallbacks callbacks) {
        super(context, settings, failedListener, callbacks);
    }
}
