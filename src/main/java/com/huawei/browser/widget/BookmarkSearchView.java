/*
 * Extends a fixed-font-size search view so callers can wire up the back button and receive each
 * query text change through a one-argument callback. The constructors keep the context, which the
 * back-button setup needs to load the accessibility label. The query callback is wrapped in a
 * listener that forwards every change and leaves submit to the default handling.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.Action1;

/**
 * Search View class
 * The class could handle search view special scenario.
 *
 */
public class BookmarkSearchView extends FixedFontSizeSearchView {
    private static final String TAG = "BookMarkSearchView";

    /**
     * Set by every constructor and checked for null before resources are read.
     */
    @Nullable
    private Context context;

    private static class CallbackQueryListener implements SearchView.OnQueryTextListener {
        private Action1<String> callback;

        CallbackQueryListener(Action1<String> callback) {
            this.callback = callback;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false lets the SearchView run its default submit action, because this
            // listener does not handle it.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Each change is forwarded, including the empty text after clearing, and returning
            // true marks the change as handled.
            callback.call(newText);
            return true;
        }
    }

    public BookmarkSearchView(Context context) {
        super(context);
        this.context = context;
    }

    public BookmarkSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BookmarkSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * set back button click listener
     */
    public void setBackButtonClickListener(View.OnClickListener onClickListener) {
        // If the back button is missing from the layout or the context is null, neither the
        // listener nor the description is set, and only a log entry is written.
        ImageView backButton = findViewById(R.id.hwsearchview_back_button);
        if (backButton == null) {
            Logger.c(TAG, "backButton is null");
        } else {
            if (context == null) {
                Logger.p(TAG, "context is null");
            } else {
                backButton.setOnClickListener(onClickListener);
                backButton.setContentDescription(
                        context.getResources().getString(R.string.accessibility_back));
            }
        }
    }

    /**
     * set search query text change callback
     */
    public void setQueryTextChangeCallback(Action1<String> callback) {
        // Replaces any earlier query listener, so only the latest callback receives changes.
        this.setOnQueryTextListener(new CallbackQueryListener(callback));
    }
}
