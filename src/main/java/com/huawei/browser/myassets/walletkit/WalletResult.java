/*
 * Holds the outcome of one wallet call: each constructor sets one field, so a result has either an
 * intent, which opens the page, or a text body, which is the suggestion.
 */
package com.huawei.browser.myassets.walletkit;

import android.content.Intent;

import androidx.annotation.Nullable;

public class WalletResult {
    @Nullable private Intent intent = null;
    @Nullable private String body = null;

    public WalletResult(@Nullable String body) {
        this.body = body;
    }

    public WalletResult(@Nullable Intent intent) {
        this.intent = intent;
    }

    @Nullable
    public String getBody() {
        return body;
    }

    @Nullable
    public Intent getIntent() {
        return intent;
    }
}
