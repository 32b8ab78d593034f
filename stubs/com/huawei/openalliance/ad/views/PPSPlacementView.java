// Stand-in for the unserved ads (PPS) SDK: plain stand-in for PPSPlacementView.
package com.huawei.openalliance.ad.views;

public class PPSPlacementView extends android.widget.RelativeLayout {
    public PPSPlacementView(android.content.Context context) {
        super(context);
    }

    public PPSPlacementView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public PPSPlacementView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
