// Stand-in for the unserved ads (PPS) SDK: the splash-ad view. No ad service exists here, so loadAd() reports
// "no ad" to the ad listener and shows nothing.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

import java.util.Map;

public class PPSSplashView extends RelativeLayout {
    /** Error code told to the ad listener: no ad to show. */
    public static final int NO_AD = 204;

    private AdListener adListener;

    public PPSSplashView(Context context) {
        super(context);
    }

    public PPSSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PPSSplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdSlotParam(AdSlotParam adSlotParam) {
    }

    public void setAdActionListener(AdActionListener listener) {
    }

    public void setLogo(View logo) {
    }

    public void setSloganView(View slogan) {
    }

    public void setLogoResId(int resId) {
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setAdShowListener(AdShowListener listener) {
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onAdFailedToLoad(NO_AD);
        }
    }

    public void pauseView() {
    }

    public void resumeView() {
    }

    public void destroyView() {
    }

    /** Told the report data when an ad is shown (never, here). */
    public interface AdShowListener {
        void onAdShow(Map<String, String> data);
    }
}
