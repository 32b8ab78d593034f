// Stand-in for the unserved secure-component library: environment checks. Whether the app is a repackaged copy
// cannot be told without the vendor's signature data, so none is reported.
package com.huawei.secure.android.common.detect;

public class SecurityDetect {
    public static boolean irpj() {
        return false;
    }
}
