/*
 * Wraps HwSearchView so its query text stays at 16dp regardless of the user's font scale, and
 * adjusts the search bar's start padding in cross-package builds. Both happen in onFinishInflate,
 * after the child views exist. requestTextFocus can be called later to focus the query field and
 * raise the keyboard.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.IncognitoImeUtil;
import com.huawei.browser.utils.UiUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.uikit.phone.hwsearchview.widget.HwSearchView;

/**
 * Search view whose text size does not follow the system font size.
 *
 */
class FixedFontSizeSearchView extends HwSearchView {

    private static final String TAG = "BrowserSearchView";

    public FixedFontSizeSearchView(Context context) {
        super(context);
    }

    public FixedFontSizeSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedFontSizeSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void adjustSearchBarPadding() {
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            View searchBar = findViewById(R.id.search_bar);
            if (searchBar != null) {
                // Only the start padding is replaced, with the search_view_left_padding dimension;
                // top and bottom become 0 and the end padding is kept.
                searchBar.setPaddingRelative((int) ResUtils.getDimension(getContext(),
                    R.dimen.search_view_left_padding), 0, searchBar.getPaddingEnd(), 0);
            }
        }
    }

    /**
     * request text focus in search view.
     */
    public void requestTextFocus() {
        Context context = getContext();
        if (context == null) {
            Logger.errorLog(TAG, "requestTextFocus, context is null");
            return;
        }
        View childTextView = findViewById(R.id.search_src_text);
        if (childTextView != null) {
            //set IME option for searchText.
            IncognitoImeUtil.applyIncognitoImeOptions(childTextView);

            // IME options are applied before focusing so the keyboard opens with them; the
            // keyboard is shown only if it is not already visible.
            childTextView.requestFocus();
            if (!UiUtils.isKeyboardShowing(context, childTextView)) {
                UiUtils.showKeyboard(childTextView);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        // super must run first so the child views are inflated and findViewById can find them.
        super.onFinishInflate();
        adjustSearchBarPadding();
        setSearchTextSize();
    }

    /**
     * set text size for search text.
     */
    public void setSearchTextSize() {
        View searchTextView = findViewById(R.id.search_src_text);
        if (searchTextView == null) {
            Logger.errorLog(TAG, "searchTextView is null");
            return;
        }
        // Only the library's HwSearchAutoComplete type gets the size; any other view is logged and
        // left unchanged. The DIP unit, unlike SP, ignores the system font scale.
        if (!(searchTextView instanceof com.huawei.uikit.hwsearchview.widget.HwSearchView.HwSearchAutoComplete)) {
            Logger.infoLog(TAG, "object is wrong");
            return;
        }
        ((com.huawei.uikit.hwsearchview.widget.HwSearchView.HwSearchAutoComplete) searchTextView)
                .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }
}
