// Stand-in for the unserved security kit SDK: plain stand-in for HACapability.
package com.huawei.wisesecurity.ucs.credential.outer;

public interface HACapability {

}
