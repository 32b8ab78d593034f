// Stand-in for the unserved app-store SDK: plain stand-in for MoreClickListener.
package com.huawei.appgallery.agdprosdk;

public interface MoreClickListener extends com.huawei.appgallery.agdprosdk.CardListener {
    void onMoreClick();
}
