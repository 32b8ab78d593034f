package com.huawei.browser.widget.popupview;

import androidx.annotation.Nullable;

/** Popup windows state listeners. */
public interface PopupStateListener {
    /** Hide scene for popupview. */
    enum HideScene {
        CLICK_OUTSIDE_AREA,
        CLICK_HIDE_BUTTON,
        SLIDE_DOWN,
        /**
         * Default scene. PopupView restores it on every show, so a hide with no recorded user
         * action reports this value.
         */
        EXTERNAL_API_CALL,
    }

    /**
     * Notify listeners when popup shows start.
     *
     * @param tag the popup tag
     */
    void onShowStart(@Nullable String tag);

    /**
     * Notify listeners when popup hides end.
     *
     * @param tag the popup tag
     * @param hideScene the reason of hiding
     */
    void onHideEnd(@Nullable String tag, HideScene hideScene);
}
