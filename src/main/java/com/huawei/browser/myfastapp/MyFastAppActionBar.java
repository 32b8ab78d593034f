/*
 * Sets up an action bar with a back indicator and a custom view that holds an edit button. The
 * constructor calls init, which inflates the view and stores the button. setDefaultActionBar then
 * sets the title and icon and wires the button's click listener, and disableEditButton greys the
 * button out. When the wrapped ActionBar is null, init returns early and editButton stays null, so
 * both later calls leave the button untouched.
 */
package com.huawei.browser.myfastapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.base.BaseEditActonBar;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.ui.ActionBar;

public class MyFastAppActionBar extends BaseEditActonBar {
    private static final String TAG = "MyFastAppActionBar";

    @Nullable
    private View editButton;

    public MyFastAppActionBar(@Nullable ActionBar actionBar, @NonNull Context context) {
        super(actionBar, context);
        init();
    }

    /**
     * Disables the view and draws it at 40% opacity.
     */
    private static void disableView(View view) {
        view.setEnabled(false);
        view.setAlpha(0.4f);
    }

    public void setDefaultActionBar(String title, View.OnClickListener listener) {
        Logger.infoLog(TAG, "setDefaultActionBar" + title);
        if (mActionBar == null) {
            Logger.infoLog(TAG, "actionBar is null");
            return;
        }
        mActionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_back);
        mActionBar.setHomeActionContentDescription("");
        mActionBar.setTitle(title);
        mActionBar.setDisplayOptions(28);
        // The listener is attached only if init found the button; otherwise the click handler is
        // silently dropped.
        if (editButton != null) {
            editButton.setOnClickListener(listener);
        }
    }

    public void disableEditButton() {
        Optional.ofNullable(editButton).ifPresent(view -> {
            disableView(view);
        });
    }

    /**
     * Declared final, so subclasses cannot replace what the constructor runs.
     */
    @Override
    public final void init() {
        Logger.infoLog(TAG, "init ActionBar");
        if (mActionBar == null) {
            Logger.infoLog(TAG, "actionBar is null");
            return;
        }
        View view =
                LayoutInflater.from(mContext).inflate(R.layout.my_fast_app_editbar_layout, null);
        // Display back button
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setCustomView(view, -2, -2, 8388613);
        editButton = view.findViewById(R.id.edit_button);
    }
}
