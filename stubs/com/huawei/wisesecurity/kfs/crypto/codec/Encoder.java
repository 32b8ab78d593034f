// Stand-in for the unserved security kit SDK: plain stand-in for Encoder.
package com.huawei.wisesecurity.kfs.crypto.codec;

public class Encoder {
    public static final int BASE64 = 1636;
}
