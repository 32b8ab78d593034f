// Stand-in for the unserved app-store SDK: plain stand-in for MoreClickListener.
package com.huawei.appgallery.agdprosdk;

public class MoreClickListener {
    public void onMoreClick() {
        
    }
}
