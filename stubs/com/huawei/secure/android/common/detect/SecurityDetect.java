// Stand-in for the unserved secure-component library: plain stand-in for SecurityDetect.
package com.huawei.secure.android.common.detect;

public class SecurityDetect {
    public static java.lang.Object irpj() {
        return null;
    }
}
