/*
 * Sends asset requests to the HMS wallet API through the HuaweiApi base class, registered as
 * HuaweiWallet.API at API level 2. Each request packs an action name, the app's package name and a
 * fresh transaction id into a WalletAssetTaskCall. It submits that call through doWrite and
 * returns the resulting task. WalletClientBuilder supplies the client the base class connects
 * with.
 */
package com.huawei.browser.myassets.walletkit;

import android.app.Activity;
import android.content.Context;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.HuaweiApi;

import java.util.Locale;
import java.util.UUID;

public class WalletAssetBrowserClient extends HuaweiApi<Api.ApiOptions.NoOptions> {
    private static final String TAG = "WalletAssetBrowserClient";
    private static final String JUMP_MY_ASSET_PAGE_ACTION = "walletkit.jumpMyAssetPage";
    private static final String GET_ASSET_SUGGESTION_ACTION = "walletkit.getAssetSuggestion";

    private static final String API_NAME = "HuaweiWallet.API";
    /**
     * Applied to every instance by initApiLevel, which each constructor calls after super.
     */
    private static final int API_LEVEL = 2;

    /**
     * Instantiates a new WalletClient.
     *
     * @param activity Source Activity
     */
    public WalletAssetBrowserClient(Activity activity) {
        super(
                activity,
                new Api<>(API_NAME),
                new Api.ApiOptions.NoOptions(),
                new WalletClientBuilder());
        initApiLevel();
    }

    private void initApiLevel() {
        setApiLevel(API_LEVEL);
    }

    public Task<WalletResult> fetchAssetSuggestion() {
        String packageName = ContextUtils.getApplicationContext().getPackageName();
        // A new random UUID per request, logged with the package name so each request can be told
        // apart in the logs.
        String txId = UUID.randomUUID().toString();
        Logger.infoLog(
                TAG,
                String.format(
                        Locale.ENGLISH,
                        "getAssetSuggestion for %s with transactionId: %s",
                        packageName,
                        txId));
        // The package name is passed as the call's second constructor argument. The task then
        // either yields a WalletResult or fails with an ApiException, as WalletAssetTaskCall
        // decides.
        return doWrite(new WalletAssetTaskCall(GET_ASSET_SUGGESTION_ACTION, packageName, txId));
    }

    public Task<WalletResult> jumpToMyAssetPage() {
        String packageName = ContextUtils.getApplicationContext().getPackageName();
        String txId = UUID.randomUUID().toString();
        Logger.infoLog(
                TAG,
                String.format(
                        Locale.ENGLISH,
                        "jumpMyAssetPage for %s with transactionId: %s",
                        packageName,
                        txId));
        // Same flow as fetchAssetSuggestion with the jump action; MyAssetsServiceImpl expects the
        // result to carry an intent.
        return doWrite(new WalletAssetTaskCall(JUMP_MY_ASSET_PAGE_ACTION, packageName, txId));
    }

    /**
     * Instantiates a new WalletClient.
     *
     * @param context Source context
     */
    public WalletAssetBrowserClient(Context context) {
        // Used by MyAssetsServiceImpl with the application context; apart from the first argument
        // it matches the activity constructor.
        super(
                context,
                new Api<>(API_NAME),
                new Api.ApiOptions.NoOptions(),
                new WalletClientBuilder());
        initApiLevel();
    }
}
