// Stand-in for the unserved mobile-services account (sign-in) SDK: no account service exists here, so silent sign-in always
// fails ("not signed in") and the sign-in intent leads nowhere.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
    /** Status code of every stand-in sign-in result: no account service, not signed in. */
    public static final int NOT_SIGNED_IN = 1;

    public Task<AuthHuaweiId> silentSignIn() {
        return notSignedIn();
    }

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.support.hwid.SIGN_IN_UNAVAILABLE");
    }

    /** A finished task that failed with NOT_SIGNED_IN. */
    public static Task<AuthHuaweiId> notSignedIn() {
        TaskCompletionSource<AuthHuaweiId> source = new TaskCompletionSource<>();
        source.setException(new ApiException(new Status(NOT_SIGNED_IN, "not signed in")));
        return source.getTask();
    }
}
