// Stand-in for the unserved security kit SDK: plain stand-in for o_2.
package com.huawei.wisesecurity.ucs_credential;

public class o_2 {
    public byte[] b() {
        return null;
    }
}
