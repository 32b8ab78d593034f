package com.huawei.hms.support.api.keyring.credential;

import android.content.Context;
import android.util.Base64;

/**
 * Call whose result is the credential content, sent in the body as Base64.
 */
class ContentApiCall extends CredentialApiCall<byte[]> {
    ContentApiCall(Context context, String method, String params, boolean isImportant) {
        super(context, method, params, isImportant);
    }

    @Override
    public byte[] parseResult(String body, int errorCode, String errorReason) {
        if (body == null || body.isEmpty()) {
            return new byte[0];
        }
        return Base64.decode(body, Base64.NO_WRAP);
    }
}
