/*
 * Static entry point that logs the keyring SDK version and returns a new
 * PrivilegedCredentialClient on every call. The private constructor prevents instantiation.
 */
package com.huawei.hms.support.api.keyring.credential;

import android.content.Context;

import com.huawei.hms.support.log.HMSLog;

public final class PrivilegedCredentialManager {
    private PrivilegedCredentialManager() {
    }

    public static PrivilegedCredentialClient getPrivilegedCredentialClient(Context context) {
        HMSLog.i("PrivilegedCredentialManager", "keyring sdk version: 60900302");
        return new PrivilegedCredentialClientImpl(context);
    }
}
