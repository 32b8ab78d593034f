// Stand-in for the unserved ads (PPS) SDK: plain stand-in for PPSSplashView.
package com.huawei.openalliance.ad.views;

public class PPSSplashView extends android.widget.RelativeLayout {
    public PPSSplashView(android.content.Context context) {
        super(context);
    }

    public PPSSplashView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public PPSSplashView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void destroyView() {
        
    }

    public void setAdSlotParam(com.huawei.openalliance.ad.beans.parameter.AdSlotParam p0) {
        
    }

    public void setAdActionListener(java.lang.Object p0) {
        
    }

    public void setLogo(java.lang.Object p0) {
        
    }

    public void setSloganView(java.lang.Object p0) {
        
    }

    public void setAdListener(java.lang.Object p0) {
        
    }

    public void setAdShowListener(java.lang.Object p0) {
        
    }

    public void setLogoResId(int p0) {
        
    }

    public void loadAd() {
        
    }

    public void pauseView() {
        
    }

    public void resumeView() {
        
    }
}
