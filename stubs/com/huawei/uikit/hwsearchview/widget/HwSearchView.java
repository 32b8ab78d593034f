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

    /** A back button that the layout gives the search view (hwsearchview_back_button) leads its row. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int id = getResources().getIdentifier("hwsearchview_back_button", "id", getContext().getPackageName());
        android.view.View backButton = id == 0 ? null : findViewById(id);
        if (backButton != null) {
            removeView(backButton);
            addView(backButton, 0);
        }
    }

    /** Opens the search field and gives it the focus. */
    public void startSearch() {
        setIconified(false);
        requestFocus();
    }

    /** Opens the search field and gives it the focus. */
    public void activateSearch() {
        startSearch();
    }

    public static class HwSearchAutoComplete extends android.widget.AutoCompleteTextView {
        public HwSearchAutoComplete(android.content.Context context) {
            super(context);
        }
    }
}
