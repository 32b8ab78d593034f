package com.huawei.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;

/**
 * Search view with a back button for browser.
 *
 */
public class DownloadSearchView extends FixedFontSizeSearchView {

    private static final String TAG = "BrowserSearchView";

    public DownloadSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DownloadSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadSearchView(Context context) {
        super(context);
    }

    /**
     * When click back button, call the listener.
     *
     * @param listener the listener of click event.
     */
    public void setBackButtonListener(View.OnClickListener listener) {
        // A null listener is only logged. It is still set, which clears any existing back-button
        // listener.
        if (listener == null) {
            Logger.errorLog(TAG, "setBackButtonListener, listener is null");
        }
        ImageView backButton = findViewById(R.id.hwsearchview_back_button);
        // Without a back button in the layout, nothing is set.
        if (backButton != null) {
            backButton.setOnClickListener(listener);
        }
    }

    /**
     * When text changed in searchView, call the listener.
     *
     * @param listener the listener of text change event.
     */
    public void setQueryTextListener(SearchView.OnQueryTextListener listener) {
        // Unlike the back button, a null query listener is rejected and the current one is kept.
        if (listener == null) {
            Logger.errorLog(TAG, "setQueryTextListener, listener is null");
            return;
        }
        setOnQueryTextListener(listener);
    }
}
