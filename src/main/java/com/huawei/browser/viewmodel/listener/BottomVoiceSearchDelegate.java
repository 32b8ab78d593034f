package com.huawei.browser.viewmodel.listener;

/**
 * Single callback with no arguments or result, so callers cannot tell whether anything was hidden.
 */
public interface BottomVoiceSearchDelegate {
    /**
     * Hide bottom voice search.
     */
    void hideBottomVoiceSearch();
}
