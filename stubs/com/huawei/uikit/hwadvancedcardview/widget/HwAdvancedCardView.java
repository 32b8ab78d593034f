// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwAdvancedCardView.
package com.huawei.uikit.hwadvancedcardview.widget;

public class HwAdvancedCardView extends android.widget.FrameLayout {
    public HwAdvancedCardView(android.content.Context context) {
        super(context);
    }

    public HwAdvancedCardView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwAdvancedCardView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
