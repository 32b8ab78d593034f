// Stand-in for the unserved account SDK: plain stand-in for Grs.
package com.huawei.hwid.analytics.grs;

public class Grs {
    public static final int NEW_GRS_API = 99352;
}
