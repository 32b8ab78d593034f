// Stand-in for the unserved app-store SDK: plain stand-in for CardInstanceManager.
package com.huawei.appgallery.agdprosdk;

public class CardInstanceManager {
    public static com.huawei.appgallery.agdprosdk.CardInstance getCardInstance(int p0) {
        return null;
    }
}
