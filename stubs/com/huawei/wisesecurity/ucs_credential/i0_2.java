// Stand-in for the unserved security kit SDK: plain stand-in for i0_2.
package com.huawei.wisesecurity.ucs_credential;

public class i0_2 {

}
