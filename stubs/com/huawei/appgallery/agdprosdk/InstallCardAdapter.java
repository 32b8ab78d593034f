// Stand-in for the unserved app-store SDK: plain stand-in for InstallCardAdapter.
package com.huawei.appgallery.agdprosdk;

public class InstallCardAdapter {
    public InstallCardAdapter() {
    }

    public InstallCardAdapter(android.content.Context p0, com.huawei.appgallery.agdprosdk.internal.cardapp.CardBean p1, int p2, androidx.recyclerview.widget.RecyclerView p3) {
    }

    public java.lang.Object listener;

    public java.lang.Object source;

    public java.lang.Object referrer;

    public boolean getItemCount() {
        return false;
    }

    public java.lang.Object displayCount;

    public void updateItem(int p0) {
        
    }

    public void release() {
        
    }
}
