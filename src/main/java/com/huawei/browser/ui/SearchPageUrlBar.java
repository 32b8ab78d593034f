/*
 * Extends the url bar used on the search page with paste handling, selection restore and
 * soft-keyboard control. On a configuration change it captures the selection before the parent
 * handles it, then reapplies it after a short delay through an accessibility set-selection action.
 * The three paste-type context menu items replace the selection with clipboard text, or the whole
 * text when the bar is unfocused. They report an event, and the paste-and-go variants hand off to
 * the search delegate. Window focus changes combine the search-page, speech-popup and user-focus
 * flags that callers set through the setters to decide whether to hide or show the keyboard or
 * dismiss the voice popup.
 */
package com.huawei.browser.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.search.ranking.RankingSwitchConfig;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.utils.ClipboardUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.listener.BottomVoiceSearchDelegate;
import com.huawei.browser.viewmodel.listener.WebSearchDelegate;

import app.search.report.SearchReportUtils;

public class SearchPageUrlBar extends UrlBar {
    private static final String SEARCH_PAGE_TAG = "SearchPageUrlBar";

    /**
     * Delay before a selection is reapplied after a configuration change; it is used only there.
     */
    private static final long DELAY_MS = 100L;

    @Nullable
    private WebSearchDelegate searchDelegate;

    @Nullable private BottomVoiceSearchDelegate voiceSearchDelegate;

    /**
     * Set through setSearchPageVisible; it gates both the speech-popup branch and
     * shouldShowSearchKeyboard in onWindowFocusChanged.
     */
    private boolean searchPageVisible = false;

    private boolean speechPopupShowing = false;

    // Record whether user track focused this urlbar
    private boolean userRequestedFocus = false;

    public SearchPageUrlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        Logger.infoLog(SEARCH_PAGE_TAG, "onConfigurationChanged id:");
        // The selection is read before super runs, so the values reflect it as it was before the
        // change; a collapsed cursor (start equal to end) is not restored.
        final int selectionStart = getSelectionStart();
        final int selectionEnd = getSelectionEnd();
        super.onConfigurationChanged(newConfig);
        if (selectionStart != selectionEnd) {
            // Posted with DELAY_MS rather than applied at once, so it runs at least 100 ms later,
            // after the current configuration handling.
            postDelayed(() -> restoreSelection(selectionStart, selectionEnd), DELAY_MS);
        }
    }

    private void restoreSelection(int selectionStart, int selectionEnd) {
        applyAccessibilitySelection(selectionStart, selectionEnd);
    }

    private void applyAccessibilitySelection(int selectionStart, int selectionEnd) {
        Bundle args = new Bundle();
        args.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_START_INT, selectionStart);
        args.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_END_INT, selectionEnd);
        // The selection is set through the accessibility ACTION_SET_SELECTION action with start
        // and end arguments, not through a direct setSelection call.
        performAccessibilityAction(AccessibilityNodeInfo.ACTION_SET_SELECTION, args);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        Logger.infoLog(SEARCH_PAGE_TAG, "onTextContextMenuItem id:" + id);
        // Any id other than the three paste variants goes to the parent unchanged.
        if (!(id == android.R.id.paste
                || id == R.id.paste_and_enter
                || id == R.id.paste_and_search)) {
            return super.onTextContextMenuItem(id);
        }
        String pasteText = ClipboardUtil.getClipboardText();
        Editable text = getText();
        if (text == null) {
            return false;
        }

        // These defaults cover the whole text, so an unfocused bar has all its text replaced; for
        // example, unfocused text "abc" gives start 0 and end 3.
        int end = getText().length();
        int start = 0;
        if (isFocused()) {
            final int selStart = getSelectionStart();
            final int selEnd = getSelectionEnd();

            // min and max order the bounds whatever the selection direction, and max with 0 clamps
            // a negative offset; for example, selStart 5 and selEnd 2 give start 2 and end 5.
            start = Math.max(0, Math.min(selStart, selEnd));
            end = Math.max(0, Math.max(selStart, selEnd));
        }
        Selection.setSelection(getText(), end);
        getText().replace(start, end, pasteText);
        // Only a plain paste reports this event; its second value is 1 when UrlUtils.isUrlType
        // accepts the pasted text and 0 otherwise.
        if (id == android.R.id.paste) {
            EventReporter.getInstance()
                    .reportEvent(
                            656,
                            new MetricsDataModel.FromSearchTypeData(
                                    1,
                                    UrlUtils.isUrlType(pasteText) ? 1 : 0));
        }
        // For both paste-and-go variants the text is inserted before the delegate is checked, so a
        // missing delegate leaves the pasted text in place while the method returns false.
        if (id == R.id.paste_and_enter || id == R.id.paste_and_search) {
            final WebSearchDelegate delegate = searchDelegate;
            if (delegate == null) {
                Logger.errorLog(SEARCH_PAGE_TAG, "WebSearchDelegate is null");
                return false;
            }
            delegate.doSearch();
            // The reported value is 1 for paste_and_enter and 0 for paste_and_search.
            EventReporter.getInstance()
                    .reportEvent(
                            316,
                            new MetricsDataModel.SearchTypeData(id == R.id.paste_and_enter ? 1 : 0));
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(final boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The window comes from the activity that BrowserActivityManager tracks, not from this
        // view's context, and stays null when there is no current activity.
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        Window window = null;
        if (activity != null) {
            window = activity.getWindow();
        }
        // While the search-keyboard conditions hold, gaining window focus sets adjust-resize and
        // losing it sets always-hidden.
        if (window != null && shouldShowSearchKeyboard()) {
            window.setSoftInputMode(
                    hasWindowFocus ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                            : WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        if (hasWindowFocus) {
            // When the speech popup is showing on a visible search page, the keyboard is hidden in
            // a posted step and focus is dropped, returning before userRequestedFocus is reset.
            if (searchPageVisible && speechPopupShowing) {
                post(this::showKeyboardForSearch);
                clearFocus();
                return;
            } else if (shouldShowSearchKeyboard() && !userRequestedFocus) {
                if (window != null) {
                    window.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
                // Copied to an effectively final local so the lambda can capture it.
                Window finalWindow = window;
                post(() -> showKeyboardInWindow(finalWindow));
                postDelayed(this::hideVoiceSearchPopup, 200);
                return;
            } else {
                final boolean isKeyboardShowing = UiUtils.isKeyboardShowing(getContext(), this);
                // Otherwise the keyboard is shown only when the bar has focus, no keyboard is
                // already up and no speech popup is showing.
                if (isFocused() && !isKeyboardShowing && !speechPopupShowing) {
                    post(this::showKeyboardWhenFocused);
                }
            }
        }
        userRequestedFocus = false;
    }

    /**
     * True only when all five hold: the page is visible, the bar is focused and empty,
     * SearchReportUtils.shouldSkipReport returns true and the ranking switch is on.
     */
    private boolean shouldShowSearchKeyboard() {
        return searchPageVisible
                && isFocused()
                && TextUtils.isEmpty(getText())
                && SearchReportUtils.shouldSkipReport()
                && RankingSwitchConfig.getInstance().isSwitchOn();
    }

    /**
     * Hides the keyboard for this view, then sets adjust-resize on the window when one was found.
     */
    private void showKeyboardInWindow(Window window) {
        UiUtils.hideKeyboardForView(this);
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Only hides the keyboard for this view.
     */
    private void showKeyboardForSearch() {
        UiUtils.hideKeyboardForView(this);
    }

    private void showKeyboardWhenFocused() {
        UiUtils.showKeyboard(this);
    }

    private void hideVoiceSearchPopup() {
        if (voiceSearchDelegate != null) {
            voiceSearchDelegate.hideBottomVoiceSearch();
        }
    }

    public void setDelegate(@Nullable WebSearchDelegate searchDelegate) {
        this.searchDelegate = searchDelegate;
    }

    public void setBottomVoiceSearchDelegate(
            @Nullable BottomVoiceSearchDelegate bottomVoiceSearchDelegate) {
        this.voiceSearchDelegate = bottomVoiceSearchDelegate;
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        // A null callback is ignored, so an existing callback cannot be cleared through this
        // method.
        if (actionModeCallback == null) return;
        super.setCustomSelectionActionModeCallback(actionModeCallback);
    }

    public void setIsSpeechPopupShow(boolean isSpeechPopupShow) {
        this.speechPopupShowing = isSpeechPopupShow;
    }

    public void setSearchPageVisible(boolean visible) {
        searchPageVisible = visible;
    }

    /**
     * Sets whether the user requested focus on this url bar.
     *
     * @param userFocus user focused actively
     */
    public void setUserRequestFocus(boolean userFocus) {
        userRequestedFocus = userFocus;
    }
}
