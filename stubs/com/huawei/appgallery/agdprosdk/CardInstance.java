// Stand-in for the unserved app-store SDK: plain stand-in for CardInstance.
package com.huawei.appgallery.agdprosdk;

public class CardInstance {
    public android.content.Context getContext() {
        return null;
    }
}
