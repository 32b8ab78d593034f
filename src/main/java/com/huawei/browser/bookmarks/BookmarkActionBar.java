/*
 * Switches an action bar between two modes for the bookmark screen: a folder mode that shows a
 * title and a back indicator, and a search mode that hosts a BookmarkSearchView. The constructor
 * calls init, which inflates bookmark_searchbar_layout once, installs it as the custom view and
 * caches three views found in it. The show methods then only change the visibility and listeners
 * of those cached views. Every public method does nothing when the wrapped action bar is null, and
 * each cached view can be null if the layout lacks its id.
 */
package com.huawei.browser.bookmarks;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.base.BaseEditActonBar;
import com.huawei.browser.log.Logger;
import com.huawei.browser.widget.BookmarkSearchView;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * BookmarkActionBar
 *
 */
public class BookmarkActionBar extends BaseEditActonBar {
    private static final String TAG = "BookmarkActionBar";

    /**
     * Set only by init. It stays null when the action bar was null or the layout has no searchView
     * id, and then search mode cannot be shown.
     */
    @Nullable
    private BookmarkSearchView mSearchView;

    @Nullable
    private View mSearchButton;

    /**
     * Container that is visible in root folder mode and hidden in search mode.
     */
    @Nullable
    private View mBookmarkView;

    /**
     * BookmarkActionBar
     *
     * @param actionBar  actionBar
     * @param context    context
     */
    public BookmarkActionBar(@Nullable ActionBar actionBar, @NonNull Context context) {
        super(actionBar, context);
        // init is final, so calling it from the constructor cannot run a subclass override before
        // that subclass's fields are set.
        init();
    }

    /**
     * initSearchView
     *
     * @param searchView                searchView
     * @param actionBarHint             actionBarHint
     * @param queryTextChangeCallBack   queryTextChangeCallBack
     * @param clickListener             clickListener
     */
    private void initSearchView(@NonNull BookmarkSearchView searchView,
                                int actionBarHint,
                                Action1<String> queryTextChangeCallBack,
                                View.OnClickListener clickListener) {
        Logger.infoLog(TAG, "initSearchView");
        // Visibility is restored here because showBookmarkActionBar hides the search view in root
        // folder mode.
        searchView.setVisibility(View.VISIBLE);
        searchView.setQueryHint(mContext.getResources().getString(actionBarHint));
        searchView.setQueryTextChangeCallback(queryTextChangeCallBack);
        // With submit disabled, query text reaches the caller only through the text-change
        // callback.
        searchView.setSubmitButtonEnabled(false);
        searchView.setBackButtonClickListener(clickListener);
        searchView.startSearch();
    }

    /**
     * clearSearchQuery
     */
    public void clearSearchQuery() {
        if (mSearchView != null) {
            // Resets the query to empty text and does nothing when init found no search view.
            mSearchView.setQuery("", true);
        }
    }

    /**
     * setBookmarkActionBar
     * @param title             title
     * @param isRootBookmark    isRootBookmark
     * @param clickListener     clickListener
     */
    public void showBookmarkActionBar(String title, boolean isRootBookmark,
                                      View.OnClickListener clickListener) {
        Logger.infoLog(TAG, "setBookmarkActionBar");
        if (mActionBar == null) {
            Logger.infoLog(TAG, "actionBar is null");
            return;
        }
        // The back indicator and the empty content description are applied in both modes before
        // the branch.
        mActionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_back);
        mActionBar.setHomeActionContentDescription("");
        mActionBar.setTitle(title);
        // Root folder mode shows the bookmark container with its search button and hides the
        // search view so it does not show beside the title.
        if (isRootBookmark) {
            // home as up | show title | show custom
            mActionBar.setDisplayOptions(28);
            if (mBookmarkView != null) {
                    mBookmarkView.setVisibility(View.VISIBLE);
            }
            if (mSearchView != null) {
                mSearchView.setVisibility(View.GONE);
            }
            if (mSearchButton != null) {
                // Each call replaces the listener set by any earlier call.
                mSearchButton.setOnClickListener(clickListener);
            }
        } else {
            // Sub-folders turn the custom view off entirely, so neither the search button nor the
            // search view shows; only the title and up arrow remain.
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowCustomEnabled(false);
            mActionBar.setDisplayShowTitleEnabled(true);
        }
    }

    /**
     * setSearchActionBar
     *
     * @param actionBarHint          actionBarHint
     * @param queryTextChangeCallBack queryTextChangeCallBack
     * @param clickListener           clickListener
     */
    public void showSearchActionBar(int actionBarHint,
                              Action1<String> queryTextChangeCallBack,
                              View.OnClickListener clickListener) {
        Logger.infoLog(TAG, "setSearchActionBar");
        if (mActionBar == null) {
            Logger.infoLog(TAG, "actionBar is null");
            return;
        }
        // show custom
        mActionBar.setDisplayOptions(16);
        mActionBar.setDisplayHomeAsUpEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);

        // The container is hidden even when the search view is missing, so in that case the custom
        // view shows nothing.
        if (mBookmarkView != null) {
             mBookmarkView.setVisibility(View.GONE);
        }
        if (mSearchView == null) {
            Logger.infoLog(TAG, "mSearchView is null");
            return;
        }
        // Here clickListener becomes the search view's back button handler, not the search
        // button's listener.
        initSearchView(mSearchView, actionBarHint, queryTextChangeCallBack, clickListener);
    }

    /**
     * init
     */
    @Override
    public final void init() {
        Logger.infoLog(TAG, "init ActionBar");
        if (mActionBar == null) {
            Logger.infoLog(TAG, "actionBar is null");
            return;
        }
        // The view is inflated without a parent because setCustomView below supplies its layout
        // size and gravity.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.bookmark_searchbar_layout, null);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setCustomView(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END);
        mBookmarkView = view.findViewById(R.id.bookmarkView);
        mSearchView = view.findViewById(R.id.searchView);
        mSearchButton = view.findViewById(R.id.search_button);
        if (mSearchView != null) {
            // Gives the clear button inside the search view a content description taken from
            // confirm_dialog_clear.
            ImageView closeImageView = mSearchView.findViewById(R.id.search_close_btn);
            closeImageView.setContentDescription(ResUtils.getString(mContext,
                    R.string.confirm_dialog_clear));
        }
    }
}
