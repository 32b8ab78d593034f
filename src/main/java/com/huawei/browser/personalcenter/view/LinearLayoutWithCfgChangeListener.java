/*
 * A grayable LinearLayout that passes configuration changes on to one optional listener and
 * reports whether it is shown to one optional callback. The visible flag latches: once a
 * visibility change finds the view shown, later visibility changes no longer call the callback.
 */
package com.huawei.browser.personalcenter.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.personalcenter.listener.ConfigurationChangeListener;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;

/**
 * LinearLayout that forwards configuration changes to a listener
 * and reports its shown state until it has been shown once.
 */
public class LinearLayoutWithCfgChangeListener extends EnableGrayedLinearLayout {
    @Nullable
    private ConfigurationChangeListener configurationChangeListener;
    @Nullable
    private Action1<Boolean> visibilityChangedAction;
    /**
     * Assigned only in onVisibilityChanged, and only while still false, so once it becomes true it
     * stays true and the callback stops firing.
     */
    private boolean visible;

    public LinearLayoutWithCfgChangeListener(@NonNull Context context) {
        this(context, null);
    }

    public LinearLayoutWithCfgChangeListener(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearLayoutWithCfgChangeListener(@NonNull Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // The superclass handles the change first; the listener, if one is set, sees the new
        // configuration afterward.
        super.onConfigurationChanged(newConfig);
        if (configurationChangeListener != null) {
            configurationChangeListener.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibilityChangedAction != null && !visible) {
            // isShown() also requires every ancestor to be visible, so a change on a parent can
            // report false here and leave the latch open.
            visible = isShown();
            visibilityChangedAction.call(visible);
        }
    }

    /**
     * Set ConfigurationChangeListener for current view.
     *
     * @param configurationChangeListener ConfigurationChangeListener to set
     */
    public void setConfigurationChangeListener(
            @Nullable ConfigurationChangeListener configurationChangeListener) {
        this.configurationChangeListener = configurationChangeListener;
    }

    public void setVisibilityChangedAction(@Nullable Action1<Boolean> visibilityChangedAction) {
        this.visibilityChangedAction = visibilityChangedAction;
        // Setting an action reports the current shown state at once, so the caller need not wait
        // for a visibility change, but this call does not update visible.
        if (!visible && visibilityChangedAction != null) {
            visibilityChangedAction.call(isShown());
        }
    }
}
