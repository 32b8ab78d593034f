// Stand-in for the unserved app-store SDK: plain stand-in for BannerCardAdapter.
package com.huawei.appgallery.agdprosdk;

public class BannerCardAdapter {
    public BannerCardAdapter() {
    }

    public BannerCardAdapter(java.lang.Object p0, com.huawei.appgallery.agdprosdk.internal.cardapp.CardBean p1, androidx.recyclerview.widget.RecyclerView p2) {
    }

    public java.lang.Object listener;

    public boolean getItemCount() {
        return false;
    }

    public java.lang.Object displayCount;

    public void release() {
        
    }
}
