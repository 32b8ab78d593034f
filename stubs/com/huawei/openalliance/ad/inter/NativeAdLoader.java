// Stand-in for the unserved ads (PPS) SDK: loads native ads. No ad service exists here, so every load reports
// "no ad" to the listener.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.beans.parameter.RequestOptions;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

public class NativeAdLoader {
    /** Error code told to the listener: no ad to show. */
    public static final int NO_AD = 204;

    private NativeAdListener listener;

    public NativeAdLoader(Context context, String[] adIds) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void setRequestOptions(RequestOptions requestOptions) {
    }

    public void loadAds(int deviceType, boolean useCache) {
        if (listener != null) {
            listener.onAdFailed(NO_AD);
        }
    }
}
