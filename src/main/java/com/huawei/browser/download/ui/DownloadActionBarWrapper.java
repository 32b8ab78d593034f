/*
 * Puts a custom search bar into the given ActionBar and switches the bar between a normal, an edit
 * and a search presentation. The constructor inflates the layout, keeps the menu and search views
 * from it, gives the search view's buttons spoken labels and ends in normal mode. Each mode method
 * changes only view visibility, title, home indicator and display options, so the mode shown is
 * set by whichever of these methods ran last. Click listeners for the search and setting buttons
 * are looked up by id in the bar's current custom view, not in stored fields.
 */
package com.huawei.browser.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.widget.DownloadSearchView;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * DownloadActionBarWrapper
 *
 */
public class DownloadActionBarWrapper {
    private static final String TAG = "DownloadActionBarWrapper";

    @NonNull
    private ActionBar actionBar;
    /**
     * May be null when the inflated layout has no view with this id; the mode methods and
     * clearSearchQuery skip it then.
     */
    private DownloadSearchView searchView;
    /**
     * Shown in normal mode and hidden in search mode; edit mode leaves its visibility as it was.
     */
    private View menuView;

    /**
     * DownloadActionBarWrapper
     *
     * @param actionBar - actionBar
     * @param context   - context
     */
    public DownloadActionBarWrapper(@NonNull ActionBar actionBar, @NonNull Context context) {
        this.actionBar = actionBar;
        initViews(context);
    }

    private void initViews(@NonNull Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the size and gravity passed to setCustomView just below
        // decide how the bar lays it out.
        ViewDataBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.download_search_bar, null, false);
        View customView = binding.getRoot();

        actionBar.setCustomView(customView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 8388613);

        // Both lookups search only the inflated custom view, so they return null when the layout
        // lacks these ids.
        menuView = customView.findViewById(R.id.download_menu_view);

        searchView = customView.findViewById(R.id.download_search_view);

        if (searchView != null) {
            // The back and close buttons inside the search view get their accessibility
            // descriptions from string resources here.
            ImageView searchBackButton = searchView.findViewById(R.id.hwsearchview_back_button);
            searchBackButton.setContentDescription(ResUtils.getString(context, R.string.accessibility_back));
            ImageView searchCloseButton = searchView.findViewById(R.id.search_close_btn);
            searchCloseButton.setContentDescription(
                    ResUtils.getString(context, R.string.confirm_dialog_clear));
        }
        // Starting in normal mode makes the menu visible and the search view hidden before any
        // caller switches modes.
        setToNormalMode();
    }

    /**
     * Attaches the listener to a RelativeLayout found by id in the action bar's current custom
     * view; a null listener is logged, while a missing custom view or child is ignored silently,
     * so the call then has no effect.
     */
    private void setLayoutClickListener(int viewId, View.OnClickListener listener) {
        if (listener == null) {
            Logger.c(TAG, "setListener, listener is null");
            return;
        }
        View customView = actionBar.getCustomView();
        if (customView == null) {
            return;
        }
        RelativeLayout linearlayout = customView.findViewById(viewId);
        if (linearlayout == null) {
            return;
        }
        linearlayout.setOnClickListener(listener);
    }

    /**
     * Empties the search text; does nothing when no search view was found.
     */
    public void clearSearchQuery() {
        if (searchView != null) {
            searchView.setQuery(null, false);
        }
    }

    /**
     * setBackButtonListener
     *
     * @param listener - listener
     */
    public void setBackButtonListener(View.OnClickListener listener) {
        // A missing search view and a null listener both end here with the same log message.
        if (searchView == null || listener == null) {
            Logger.c(TAG, "setBackButtonListener, listener is null");
            return;
        }
        searchView.setBackButtonListener(listener);
    }

    public void setQueryTextListener(SearchView.OnQueryTextListener listener) {
        searchView.setQueryTextListener(listener);
    }

    public void setSearchButtonListener(View.OnClickListener listener) {
        setLayoutClickListener(R.id.search_button_layout, listener);
    }

    public void setSettingButtonListener(View.OnClickListener listener) {
        setLayoutClickListener(R.id.setting_button_layout, listener);
    }

    /**
     * set ActionBar In EditMode
     *
     * @param context      - context
     * @param isEditMode   boolean
     * @param selectedSize selectedSize
     */
    public void setToEditMode(Context context, boolean isEditMode, int selectedSize) {
        if (context == null) {
            Logger.c(TAG, "setToEditMode, context is null");
            return;
        }
        // Passing false changes nothing at all; leaving edit mode is done through setToNormalMode.
        if (!isEditMode) {
            return;
        }
        // With no selection the title is the unselected text; otherwise the count is passed twice,
        // once to pick the plural form and once as the format argument, so 3 selected items pick
        // the plural form and show 3.
        String title = selectedSize == 0 ? context.getString(R.string.bookmark_title_unselect)
                : context.getResources()
                        .getQuantityString(R.plurals.download_title_selected, selectedSize, selectedSize);
        actionBar.setTitle(title);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_cancel);
        // home as up and title
        actionBar.setDisplayOptions(12);
        // The menu view's visibility is left untouched here.
        if (searchView != null) {
            searchView.setVisibility(View.GONE);
        }
    }

    /**
     * setToNormalMode
     */
    public void setToNormalMode() {
        if (menuView != null) {
            menuView.setVisibility(View.VISIBLE);
        }
        if (searchView != null) {
            searchView.setVisibility(View.GONE);
        }
        // Restores the title and back indicator that edit mode replaced with the selection text
        // and the cancel icon.
        actionBar.setTitle(R.string.download);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_back);
        // home as up, title and custom view
        actionBar.setDisplayOptions(28);
    }

    /**
     * setToSearchMode
     */
    public void setToSearchMode() {
        // Title and home indicator are left as they were; only the display options decide which
        // parts of the bar appear.
        if (menuView != null) {
            menuView.setVisibility(View.GONE);
        }
        if (searchView != null) {
            searchView.setVisibility(View.VISIBLE);
            searchView.activateSearch();
        }
        // custom view only
        actionBar.setDisplayOptions(16);
    }
}
