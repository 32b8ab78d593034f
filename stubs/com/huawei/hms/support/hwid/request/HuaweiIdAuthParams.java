// Stand-in for the unserved mobile-services account (sign-in) SDK: the requested sign-in items.
package com.huawei.hms.support.hwid.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.List;

public class HuaweiIdAuthParams {
    public static final int DEFAULT_AUTH_REQUEST_PARAM = 0;

    final List<Scope> scopes = new ArrayList<>();
    boolean authorizationCode;
    boolean accessToken;
    boolean uid;
}
