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
}
