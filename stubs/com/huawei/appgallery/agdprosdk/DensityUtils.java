// Stand-in for the unserved app-store SDK: dp to px.
package com.huawei.appgallery.agdprosdk;

import android.content.Context;

public class DensityUtils {
    public static int dipToPx(Context context, int dip) {
        float density = context == null ? 1f : context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
