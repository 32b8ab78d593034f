// Stand-in for the unserved QQ share SDK: plain stand-in for d_2.
package com.tencent.tauth;

/**
 * Each method here returns null or does nothing, ignoring its arguments.
 */
public class d_2 {
    public static com.tencent.tauth.d_2 a(java.lang.String p0, android.app.Activity p1) {
        return null;
    }

    public static com.tencent.tauth.d_2 a(int p0, int p1, com.huawei.secure.android.common.intent.SafeIntent p2, com.tencent.tauth.c_2 p3) {
        return null;
    }

    public void c(android.app.Activity p0, android.os.Bundle p1, com.tencent.tauth.c_2 p2) {
        
    }

    public void d(android.app.Activity p0, android.os.Bundle p1, com.tencent.tauth.c_2 p2) {
        
    }

    public com.tencent.tauth.d_2 a(android.app.Activity p0, android.os.Bundle p1, com.tencent.tauth.c_2 p2) {
        return null;
    }
}
