// Stand-in for the unserved app-store SDK: plain stand-in for InstallCardAdapter.
package com.huawei.appgallery.agdprosdk;

public class InstallCardAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public InstallCardAdapter() {
    }

    public InstallCardAdapter(android.content.Context p0, com.huawei.appgallery.agdprosdk.internal.cardapp.CardBean p1, int p2, androidx.recyclerview.widget.RecyclerView p3) {
    }

    public java.lang.Object listener;

    public java.lang.Object source;

    public java.lang.Object referrer;

    public java.lang.Object displayCount;

    public void updateItem(int p0) {
        
    }

    public void release() {
        
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new androidx.recyclerview.widget.RecyclerView.ViewHolder(new android.view.View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Always 0: the constructor drops its card bean, so no card is listed.
        return 0;
    }
}
