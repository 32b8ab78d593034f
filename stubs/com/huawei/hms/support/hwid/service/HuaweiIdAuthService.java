// Stand-in for the unserved HMS account (sign-in) SDK: plain stand-in for HuaweiIdAuthService.
package com.huawei.hms.support.hwid.service;

public class HuaweiIdAuthService {
    public java.lang.Object silentSignIn() {
        return null;
    }

    public android.content.Intent getSignInIntent() {
        return null;
    }
}
