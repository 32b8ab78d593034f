package com.huawei.hwidauth.api;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;

/**
 * Sign-in through the account web page: the intent that opens it, and sign-out.
 */
public interface HuaweiIdAuthService {
    Intent getSignInIntent();

    Task<Void> signOut();
}
