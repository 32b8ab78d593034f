// Stand-in for the unserved mobile-services push SDK: plain stand-in for ProxyTokenStore.
package com.huawei.hms.push.plugin.base;

public class ProxyTokenStore {
    /**
     * Gives null in this stub, whereas the SDK hands back the store.
     */
    public static com.huawei.hms.push.plugin.base.ProxyTokenStore getInstance(android.content.Context p0) {
        return null;
    }

    public boolean hasNoThirdToken() {
        return false;
    }

    public void clear() {
        
    }

    public boolean containsKey(java.lang.String p0) {
        return false;
    }

    public void removeKey(java.lang.String p0) {
        
    }

    public void put(java.lang.String p0, int p1) {
        
    }
}
