// Stand-in for the unserved third-party push SDK: plain stand-in for MiPushMessage.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    public java.util.Map getExtra() {
        return null;
    }
}
