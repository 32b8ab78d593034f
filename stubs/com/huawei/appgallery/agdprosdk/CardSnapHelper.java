// Stand-in for the unserved app-store SDK: plain stand-in for CardSnapHelper.
package com.huawei.appgallery.agdprosdk;

public class CardSnapHelper {
    public void attachToRecyclerView(androidx.recyclerview.widget.RecyclerView p0) {
        
    }
}
