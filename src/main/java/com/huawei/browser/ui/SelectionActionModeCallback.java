/*
 * Builds the URL bar's text-selection menu anew on every prepare. It clears the menu and adds cut
 * and copy, then adds select-all, paste, paste-and-enter or paste-and-search. The choice depends
 * on the clipboard text and on whether the whole URL bar text is selected.
 */
package com.huawei.browser.ui;

import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.ClipboardUtil;
import com.huawei.browser.utils.ResourcesUtil;
import com.huawei.browser.utils.UrlUtils;

public class SelectionActionModeCallback extends BaseActionModeCallback {
    private static final String TAG = "SelectionActionModeCallback";

    @Nullable
    private UrlBarListener urlBarListener;

    public void setUrlBarListener(@Nullable UrlBarListener mUrlBarListener) {
        this.urlBarListener = mUrlBarListener;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning true lets the action mode start; the items are filled in by
        // onPrepareActionMode.
        return true;
    }

    /**
     * Example: a 20-character URL with all 20 selected and a URL on the clipboard gives cut, copy,
     * paste and paste-and-enter. With only 5 selected it gives select-all, cut, copy and paste.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        Logger.debugLog(TAG, "onPrepareActionMode");
        menu.clear();
        menu.add(0, android.R.id.copy, 2, android.R.string.copy);
        menu.add(0, android.R.id.cut, 1, android.R.string.cut);
        // Stays false without a listener, so select-all is then offered.
        boolean selectedAll = false;
        if (urlBarListener != null) {
            int selectedTextLength = urlBarListener.getUrlBarSelectedText().length();
            // Whole-text selection is judged by comparing lengths only.
            selectedAll = urlBarListener.getUrlBarText().length() == selectedTextLength;
        } else {
            Logger.warnLog(TAG, "mUrlBarListener is null");
        }
        String data = ClipboardUtil.getClipboardText();
        if (TextUtils.isEmpty(data)) {
            if (!selectedAll) {
                menu.add(0, android.R.id.selectAll, 0, android.R.string.selectAll);
            }
        } else {
            menu.add(0, android.R.id.paste, 3, android.R.string.paste);
            if (!selectedAll) {
                menu.add(0, android.R.id.selectAll, 0, android.R.string.selectAll);
            } else if (UrlUtils.isUrlType(data)) {
                menu.add(
                        0, R.id.paste_and_enter, 4,
                        ResourcesUtil.getString(R.string.ominibox_paste_and_enter));
            } else if (!data.trim().isEmpty()) {
                menu.add(
                        0,
                        R.id.paste_and_search, 5,
                        ResourcesUtil.getString(R.string.ominibox_paste_and_search));
            }
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        Logger.debugLog(TAG, "onDestroyActionMode mode:" + actionMode);
    }
}
