package com.huawei.hms.support.api.fido.fido2;

import android.app.Activity;

/**
 * Entry point of the FIDO2 client.
 */
public final class Fido2 {
    private Fido2() {
    }

    public static Fido2Client getFido2Client(Activity activity) {
        return new Fido2ClientStandImpl(activity);
    }
}
