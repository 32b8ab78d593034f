/*
 * Sets up a supplied ActionBar for the saved-password screen. The constructor inflates a custom
 * view and sets back navigation and the title. setClickListener later attaches a listener to the
 * delete button inside that custom view, so it relies on the view installed during construction.
 */
package com.huawei.browser.password;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.framework.ui.ActionBar;

/**
 * Password action bar.
 */
public class PasswordActionBar {
    private static final String TAG = "PasswordActionBar";

    @NonNull private ActionBar actionBar;

    /**
     * Password action bar need a ActionBar.
     *
     * @param actionBar actionBar
     */
    public PasswordActionBar(@NonNull ActionBar actionBar, @NonNull Context context) {
        this.actionBar = actionBar;
        setupActionBar(context);
    }

    private void setupActionBar(@NonNull Context context) {
        // Inflated with no parent, so sizing and placement come from the layout params passed to
        // setCustomView below: wrap content in both directions, pinned to the end edge.
        View customView =
                LayoutInflater.from(context).inflate(R.layout.password_action_bar, null);
        actionBar.setCustomView(
                customView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.saved_password);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_back);
        // show home as up, title and custom view
        actionBar.setDisplayOptions(28);
    }

    /**
     * Set the click listener.
     *
     * @param listener OnClickListener
     */
    public void setClickListener(View.OnClickListener listener) {
        // A null listener is logged and ignored. A missing custom view or delete button returns
        // without logging, so none of these cases throws.
        if (listener == null) {
            Logger.errorLog(TAG, "setListener, listener is null");
            return;
        }

        View customView = actionBar.getCustomView();
        if (customView == null) {
            return;
        }

        ImageButton imageButton = customView.findViewById(R.id.delete_button);
        if (imageButton == null) {
            return;
        }

        imageButton.setOnClickListener(listener);
    }
}
