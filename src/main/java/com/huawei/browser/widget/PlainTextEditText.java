/*
 * Provides an edit field that takes text in as plain characters. Pasting from the context menu
 * replaces the selection, or the whole text when unfocused, with clipboard text fetched as a
 * String. Text committed by the input method passes through OmniboxViewUtil.sanitizeClipboardText
 * in a wrapping InputConnection. A selected range is restored shortly after a configuration
 * change. Exceptions while starting an action mode are logged and turned into null.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.ClipboardUtil;
import com.huawei.browser.utils.OmniboxViewUtil;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;

/**
 * Modified version of HwEditText which will paste text in without special formatting.
 */
public class PlainTextEditText extends HwEditText {
    private static final String TAG = "FindInPageEditText";

    /**
     * Delay before the saved selection is reapplied after a configuration change.
     */
    private static final long SELECTION_RESTORE_DELAY_MS = 100;

    public PlainTextEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Restore the last selection. The selection start will be {@code selectionStart} and the
     * selection end will be {@code selectionEnd}.
     *
     * The selection is set through performAccessibilityAction.
     *
     * @param selectionStart the start position of the selection
     * @param selectionEnd the end position of the selection
     */
    private void restoreSelection(int selectionStart, int selectionEnd) {
        selectRange(selectionStart, selectionEnd);
    }

    private void selectRange(int selectionStart, int selectionEnd) {
        Bundle selectArgs = new Bundle();
        selectArgs.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_START_INT, selectionStart);
        selectArgs.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_END_INT, selectionEnd);
        // The selection is applied through an accessibility set-selection action with start and
        // end arguments.
        performAccessibilityAction(AccessibilityNodeInfo.ACTION_SET_SELECTION, selectArgs);
    }

    @Override
    protected void onConfigurationChanged(Configuration config) {
        Logger.i(TAG, "onConfigurationChanged id:");

        // Read before super.onConfigurationChanged, which may change the selection.
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();

        super.onConfigurationChanged(config);

        // Only a real range is restored. A collapsed caret, where start equals end, is not.
        if (selectionStart != selectionEnd) {
            postDelayed(() -> restoreSelection(selectionStart, selectionEnd), SELECTION_RESTORE_DELAY_MS);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection connection = super.onCreateInputConnection(editorInfo);
        // Every connection the base class creates is wrapped, so all committed text goes through
        // the sanitizing commitText.
        return new PlainTextInputConnection(connection, true);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        Logger.i(TAG, "onTextContextMenuItem id:" + id);
        // Every menu item other than paste keeps the default behaviour.
        if (id != android.R.id.paste) {
            return super.onTextContextMenuItem(id);
        }
        String pasteStr = ClipboardUtil.getClipboardText();
        Editable editable = getText();
        if (editable == null) {
            return false;
        }
        int startIndex;
        int endIndex = editable.length();
        if (!isFocused()) {
            // When unfocused, the range runs from 0 to the text length, so the paste replaces all
            // existing text.
            startIndex = 0;
        } else {
            final int selStart = getSelectionStart();
            final int selEnd = getSelectionEnd();
            // Selection ends can come in either order and can be negative, so they are ordered and
            // clamped at 0. For example, start 4 and end 1 in "hello" replace the range from 1 to
            // 4.
            startIndex = Math.max(0, Math.min(selStart, selEnd));
            endIndex = Math.max(0, Math.max(selStart, selEnd));
        }
        // The caret is moved to the end of the replaced range before the replacement is made.
        Selection.setSelection(editable, endIndex);
        editable.replace(startIndex, endIndex, pasteStr);
        return true;
    }

    @Nullable
    @Override
    public android.view.ActionMode startActionMode(ActionMode.Callback callback, int type) {
        try {
            // Any exception from the base class is caught and logged, and null is returned, so no
            // action mode starts.
            return super.startActionMode(callback, type);
        } catch (Exception e) {
            Logger.e(TAG, "startActionMode fatal exception just occurred " + e.getMessage());
        }
        return null;
    }

    static class PlainTextInputConnection extends InputConnectionWrapper {
        PlainTextInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // The committed text is logged only in debuggable builds.
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "commitText, text: " + text);
            }
            // A null commit is rejected before sanitizing, which needs a String.
            if (text == null) {
                return false;
            }
            return super.commitText(OmniboxViewUtil.sanitizeClipboardText(text.toString()), newCursorPosition);
        }
    }
}
