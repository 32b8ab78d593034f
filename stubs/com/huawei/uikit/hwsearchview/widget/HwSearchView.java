// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwSearchView.
package com.huawei.uikit.hwsearchview.widget;

public class HwSearchView extends androidx.appcompat.widget.SearchView {
    public HwSearchView(android.content.Context context) {
        super(context);
    }

    public HwSearchView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSearchView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class HwSearchAutoComplete extends android.widget.AutoCompleteTextView {
        public HwSearchAutoComplete(android.content.Context context) {
            super(context);
        }
    }
}
