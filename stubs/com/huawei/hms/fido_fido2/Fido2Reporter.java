// Stand-in for the unserved mobile-services core SDK: plain stand-in for Fido2Reporter.
package com.huawei.hms.fido_fido2;

public class Fido2Reporter {
    public static java.lang.String beginReport(java.lang.Object p0, com.huawei.hms.fido_fido2.Fido2Operation p1) {
        return null;
    }

    public static void reportSuccess(java.lang.Object p0, com.huawei.hms.fido_fido2.Fido2Operation p1, java.lang.String p2) {
        
    }

    public static void reportFailure(java.lang.Object p0, com.huawei.hms.fido_fido2.Fido2Operation p1, java.lang.String p2, int p3) {
        
    }
}
