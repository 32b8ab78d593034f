// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwAdvancedCardView.
package com.huawei.uikit.phone.hwadvancedcardview.widget;

public class HwAdvancedCardView extends com.huawei.uikit.hwadvancedcardview.widget.HwAdvancedCardView {
    public HwAdvancedCardView(android.content.Context context) {
        super(context);
    }

    public HwAdvancedCardView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwAdvancedCardView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The three setters here ignore their argument, so shadow and colour never change.
     */
    public void setShadowEnabled(boolean p0) {
        
    }

    public void setShadowSize(int p0) {
        
    }

    public void setCardBackgroundColor(int p0) {
        
    }
}
