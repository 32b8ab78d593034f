// Stand-in for the unserved app-store SDK: plain stand-in for BannerCardAdapter.
package com.huawei.appgallery.agdprosdk;

public class BannerCardAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public BannerCardAdapter() {
    }

    public BannerCardAdapter(java.lang.Object p0, com.huawei.appgallery.agdprosdk.internal.cardapp.CardBean p1, androidx.recyclerview.widget.RecyclerView p2) {
    }

    public java.lang.Object listener;

    public java.lang.Object displayCount;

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
