// Stand-in for the unserved mobile-services core SDK: one requested authorization scope (its URI).
package com.huawei.hms.support.api.entity.auth;

public class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }
}
