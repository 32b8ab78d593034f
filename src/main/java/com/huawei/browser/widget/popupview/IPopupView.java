package com.huawei.browser.widget.popupview;

import androidx.annotation.Nullable;

/** PopupView IF. */
public interface IPopupView {
    /**
     * Add popup state listener.
     *
     * @param listener popup state listener.
     */
    void addPopupStateListener(PopupStateListener listener);

    /** Hide the popup view. */
    void hide();

    /**
     * Remove popup state listener.
     *
     * @param listener popup state listener.
     */
    void removePopupStateListener(@Nullable PopupStateListener listener);

    /** Show the popup view. */
    void show();
}
