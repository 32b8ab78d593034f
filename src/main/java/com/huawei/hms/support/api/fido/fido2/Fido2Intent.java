package com.huawei.hms.support.api.fido.fido2;

import android.app.Activity;

/**
 * An intent from the FIDO service that starts the user-facing FIDO2 step.
 */
public interface Fido2Intent {
    boolean canLaunch();

    void launchFido2Activity(Activity activity, int requestCode);
}
