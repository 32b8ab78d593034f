/*
 * Backs the asset features with the wallet service, and checks
 * MyAssetsServiceUtil.isMyAssetsAvailable before each request. A wallet task either returns
 * suggestion text or an intent that opens the asset page. Its success and failure listeners
 * complete the returned Promise with a code of 0 or -1 and a value. Opening the page also needs a
 * logged-in account. The intent is then started from the held activity on the UI thread, with
 * REQUEST_CODE_MY_ASSETS as the request code.
 */
package com.huawei.browser.myassets;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.myassets.walletkit.WalletAssetBrowserClient;
import com.huawei.browser.myassets.walletkit.WalletErrorCodes;
import com.huawei.browser.myassets.walletkit.WalletResult;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hms.common.ApiException;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Implements {@link MyAssetsService}.
 *
 */
public class MyAssetsServiceImpl implements MyAssetsService {
    private static final String TAG = "MyAssetsServiceImpl";

    private final Activity activity;

    /**
     * Built from the application context rather than the activity; the activity field is used only
     * to start the wallet intent.
     */
    private final WalletAssetBrowserClient walletClient;

    public MyAssetsServiceImpl(Activity activity) {
        this.activity = activity;
        walletClient = new WalletAssetBrowserClient(activity.getApplicationContext());
    }

    @Override
    @NonNull
    public Promise<String> getMyAssetsSuggestions() {
        // When unavailable, a failed promise is returned at once and the wallet is never called.
        if (!MyAssetsServiceUtil.isMyAssetsAvailable(activity.getApplicationContext())) {
            return Promise.fail();
        }
        Promise<String> promise = new Promise<String>();
        walletClient
                .fetchAssetSuggestion()
                .addOnSuccessListener(
                        walletResult -> onSuggestionSuccess(promise, walletResult))
                .addOnFailureListener(exception -> onSuggestionFailure(promise, exception));
        return promise;
    }

    @Override
    public Promise<Integer> openMyAssetsPage() {
        Promise<Integer> promise = new Promise<Integer>();
        // Unavailable completes with code -1 and value -1, and the wallet is not contacted.
        if (!MyAssetsServiceUtil.isMyAssetsAvailable(activity.getApplicationContext())) {
            promise.complete(-1, -1);
        } else {
            HwAccountManager instance = HwAccountManager.getInstance();
            if (!instance.hasHwAccountLogin()) {
                // Not being logged in completes with code 0 and value NOT_LOGGED_IN_RESULT (1),
                // unlike the -1 failure codes; the early return skips the wallet call.
                promise.complete(0, MyAssetsConstants.NOT_LOGGED_IN_RESULT);
                return promise;
            }
            walletClient
                    .jumpToMyAssetPage()
                    .addOnSuccessListener(walletResult -> onJumpSuccess(promise, walletResult))
                    .addOnFailureListener(exception -> onJumpFailure(promise, exception));
        }
        return promise;
    }

    private static void onSuggestionSuccess(
            Promise<String> promise, WalletResult walletResult) {
        promise.complete(0, walletResult.getBody());
    }

    private static void onSuggestionFailure(Promise<String> promise, Exception exception) {
        // Any other exception has no status code, so it is reported as code -1 with a null value.
        if (!(exception instanceof ApiException)) {
            promise.complete(-1, null);
            return;
        }
        ApiException apiException = (ApiException) exception;
        int errorCode = apiException.getStatusCode();
        Logger.infoLog(
                TAG, "getAssetSuggestions fail with code: " + errorCode + ", message: " + exception
                        .getMessage());
        // Fatal codes complete with -1, others with 0, both with a null value. For example 94003
        // lies inside 90000–99999 and is not listed, so it gives 0, while 94001 or 500 give -1.
        if (WalletErrorCodes.isFatalError(errorCode)) {
            promise.complete(-1, null);
        } else {
            promise.complete(0, null);
        }
    }

    private void launchMyAssetsIntent(Intent intent) {
        // Started for a result with REQUEST_CODE_MY_ASSETS so the returning result can be matched
        // to this page.
        activity.startActivityForResult(new SafeIntent(intent), MyAssetsConstants.REQUEST_CODE_MY_ASSETS);
    }

    private void onJumpSuccess(Promise<Integer> promise, WalletResult walletResult) {
        Logger.infoLog(TAG, "jumpMyAssetPage.");
        Intent intent = walletResult.getIntent();
        // A success without an intent cannot be launched, so it is reported as failure with code
        // -1 and value -1.
        if (intent == null) {
            Logger.warnLog(TAG, "jumpMyAssetPage intent is null!");
            promise.complete(-1, -1);
            return;
        }

        // The launch is posted to the UI thread. The promise then completes with (0, 0) at once,
        // so its value does not reflect whether the launch worked.
        ThreadUtils.runOnUiThread(() -> launchMyAssetsIntent(intent));
        promise.complete(0, 0);
    }

    private static void onJumpFailure(Promise<Integer> promise, Exception exception) {
        if (!(exception instanceof ApiException)) {
            Logger.errorLog(TAG, "openMyAssets with exp: " + exception.getMessage());
            promise.complete(-1, -1);
            return;
        }
        ApiException apiException = (ApiException) exception;
        int errorCode = apiException.getStatusCode();
        Logger.infoLog(TAG,
                "openMyAssets fail with code: " + errorCode + ", msg: " + apiException
                        .getMessage());
        // The wallet status code becomes the value, so a caller gets, for example, -1 with 94006
        // rather than -1 with -1.
        promise.complete(-1, apiException.getStatusCode());
    }
}
