// Stand-in for the unserved system extension API: plain stand-in for LocaleChangedReceiverMethodProvied.
package com.huawei.android.dynamicfeature.plugin.language;

public class LocaleChangedReceiverMethodProvied {
    public static void onReceive(android.content.Context p0, android.content.Intent p1) {
        
    }
}
