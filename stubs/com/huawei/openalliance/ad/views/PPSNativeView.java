// Stand-in for the unserved ads (PPS) SDK: plain stand-in for PPSNativeView.
package com.huawei.openalliance.ad.views;

public class PPSNativeView extends android.widget.RelativeLayout {
    public PPSNativeView(android.content.Context context) {
        super(context);
    }

    public PPSNativeView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public PPSNativeView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PPSNativeView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private com.huawei.openalliance.ad.inter.data.INativeAd nativeAd;

    private OnNativeAdShowListener onNativeAdShowListener;

    private com.huawei.hms.ads.AdFeedbackListener adFeedbackListener;

    public void register(com.huawei.openalliance.ad.inter.data.INativeAd ad) {
        nativeAd = ad;
    }

    public void setOnNativeAdClickListener(OnNativeAdClickListener listener) {
        // The ad click listener becomes the view's ordinary click listener; passing null clears
        // it.
        setOnClickListener(listener == null ? null : listener::onClick);
    }

    /**
     * The listener is only stored; nothing here calls onAdShown or reads the stored ad or feedback
     * listener.
     */
    public void setOnNativeAdShowListener(OnNativeAdShowListener listener) {
        onNativeAdShowListener = listener;
    }

    public void setAdFeedbackListener(com.huawei.hms.ads.AdFeedbackListener listener) {
        adFeedbackListener = listener;
    }

    public interface OnNativeAdClickListener {
        void onClick(android.view.View view);
    }

    public interface OnNativeAdShowListener {
        void onAdShown();
    }
}
