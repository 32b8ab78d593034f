// Stand-in for the unserved HMS core SDK: plain stand-in for Scope.
package com.huawei.hms.support.api.entity.auth;

public class Scope {
    public Scope() {
    }

    public Scope(java.lang.String p0) {
    }
}
