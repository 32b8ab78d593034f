// Stand-in for the unserved mobile-services push SDK: plain stand-in for TopicManager.
package com.huawei.hms.push.plugin.base;

public class TopicManager {
    public static void execute(android.content.Context p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, a.b.h.h.m p4) {
        
    }
}
