package com.huawei.browser.customtab.manager;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.databinding.CustomTabActionBarBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.CustomTabToolBarViewModel;
import com.huawei.hicloud.framework.ui.ActionBar;

/**
 * Wrapper of functions related to action bar
 */
public class CustomTabActionBarWrapper {
    private static final String TAG = "CustomTabActionBarWrapper";

    @NonNull
    private final ActionBar actionBar;
    /**
     * backButton has no getter; it is reached only through setBackButtonClickListener.
     */
    private View backButton;
    private View showMenuButton;
    private View showSearchButton;
    private TextView titleView;

    /**
     * Create an instance of {@link CustomTabActionBarWrapper}
     *
     * @param actionBar ActionBar
     * @param toolBarViewModel CustomTabToolBarViewModel
     * @param context Context
     */
    public CustomTabActionBarWrapper(@NonNull ActionBar actionBar,
                                     @NonNull CustomTabToolBarViewModel toolBarViewModel, @NonNull Context context) {
        this.actionBar = actionBar;
        initView(context, toolBarViewModel);
    }

    private void initView(@NonNull Context context, @NonNull CustomTabToolBarViewModel toolBarViewModel) {
        // Inflated without a parent, so the root's own layout size is not applied; the size and
        // END gravity come from setCustomView below.
        View customActionView = LayoutInflater.from(context).inflate(R.layout.custom_tab_action_bar, null);
        // The binding and the findViewById lookups below refer to the same inflated views.
        CustomTabActionBarBinding.bind(customActionView).setToolBarViewModel(toolBarViewModel);
        showMenuButton = customActionView.findViewById(R.id.action_bar_show_menu_button);
        showSearchButton = customActionView.findViewById(R.id.action_bar_show_search_button);
        titleView = customActionView.findViewById(R.id.action_bar_title);
        backButton = customActionView.findViewById(R.id.action_bar_back_button);
        actionBar.setCustomView(customActionView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END);
        // 16: show the custom view
        actionBar.setDisplayOptions(16);
    }

    /**
     * get show search button
     *
     * @return View search button
     */
    @Nullable
    public View getShowSearchButton() {
        return showSearchButton;
    }

    /**
     * get show menu Button
     *
     * @return View menu button
     */
    @Nullable
    public View getShowMenuButton() {
        return showMenuButton;
    }

    /**
     * get action bar height
     *
     * @return int
     */
    public int getHeight() {
        return actionBar.getHeight();
    }

    /**
     * set back button click listener
     *
     * @param listener the back button click listener
     */
    public void setBackButtonClickListener(@NonNull View.OnClickListener listener) {
        // Each view is null when its id is absent from the inflated layout; the setters then log
        // and attach no listener.
        if (backButton == null) {
            Logger.infoLog(TAG, "backBtn is null");
            return;
        }
        backButton.setOnClickListener(listener);
    }

    /**
     * set show menu button click listener
     *
     * @param listener the show menu button click listener
     */
    public void setShowMenuButtonClickListener(@NonNull View.OnClickListener listener) {
        if (showMenuButton == null) {
            Logger.infoLog(TAG, "showMenuBtn is null");
            return;
        }
        showMenuButton.setOnClickListener(listener);
    }

    /**
     * set show search button click listener
     *
     * @param listener the show search button click listener
     */
    public void setShowSearchButtonClickListener(@NonNull View.OnClickListener listener) {
        if (showSearchButton == null) {
            Logger.infoLog(TAG, "mShowSearchBtn is null");
            return;
        }
        showSearchButton.setOnClickListener(listener);
    }

    /**
     * set title text of web page, if the title is null,it does nothing
     *
     * @param title title
     */
    public void setTitle(String title) {
        // A null title leaves the current text in place; an empty string still replaces it.
        if (titleView == null || title == null) {
            return;
        }
        titleView.setText(title);
    }
}
