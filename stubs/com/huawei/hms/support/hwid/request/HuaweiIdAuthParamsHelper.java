// Stand-in for the unserved mobile-services account (sign-in) SDK: builds the requested sign-in items.
package com.huawei.hms.support.hwid.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.List;

public class HuaweiIdAuthParamsHelper {
    private final HuaweiIdAuthParams params = new HuaweiIdAuthParams();

    /**
     * The argument is ignored here, while the SDK builder starts from the given default
     * parameters.
     */
    public HuaweiIdAuthParamsHelper(int defaultParam) {
    }

    public HuaweiIdAuthParamsHelper setAuthorizationCode() {
        params.authorizationCode = true;
        return this;
    }

    public HuaweiIdAuthParamsHelper setAccessToken() {
        params.accessToken = true;
        return this;
    }

    public HuaweiIdAuthParamsHelper setUid() {
        params.uid = true;
        return this;
    }

    public HuaweiIdAuthParamsHelper setScopeList(List<Scope> scopes) {
        if (scopes != null) {
            params.scopes.addAll(scopes);
        }
        return this;
    }

    public HuaweiIdAuthParams createParams() {
        return params;
    }
}
