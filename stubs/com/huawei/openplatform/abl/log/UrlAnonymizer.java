// Stand-in for the unserved ads (PPS) SDK: plain stand-in for UrlAnonymizer.
package com.huawei.openplatform.abl.log;

public class UrlAnonymizer {
    public static void anonymize(java.lang.String p0) {
        
    }
}
