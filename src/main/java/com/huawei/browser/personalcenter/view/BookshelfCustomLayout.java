/*
 * A linear layout built on a grayable base that forwards each configuration change to one optional
 * listener. It does this after its superclass has handled the change.
 */
package com.huawei.browser.personalcenter.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.personalcenter.listener.ConfigurationChangeListener;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;

public class BookshelfCustomLayout extends EnableGrayedLinearLayout {
    /**
     * Monitor configuration changes.
     */
    @Nullable
    private ConfigurationChangeListener configurationChangeListener;

    public BookshelfCustomLayout(@NonNull Context context) {
        // The constructors chain down to the three-argument form, with a null attribute set and a
        // default style attribute of 0.
        this(context, null);
    }

    public BookshelfCustomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookshelfCustomLayout(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // The superclass runs first, so the layout's own handling of the new configuration is done
        // before the listener sees it.
        super.onConfigurationChanged(newConfig);
        // With no listener set, the change is handled only by the superclass.
        if ( configurationChangeListener != null) {
            configurationChangeListener.onConfigurationChanged( newConfig);
        }
    }

    /**
     * Setting listener.
     *
     * @param listener    ConfigurationChangeListener
     */
    public void setConfigurationChangeListener(@Nullable ConfigurationChangeListener listener) {
        // Replaces any earlier listener, and passing null stops the forwarding.
        this.configurationChangeListener = listener;
    }
}
