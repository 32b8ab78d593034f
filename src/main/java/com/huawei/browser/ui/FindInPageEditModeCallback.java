/*
 * Builds the context menu for the find-in-page text box when nothing is selected, offering select
 * all and paste based on the search text from the UrlBarListener and on the clipboard. The
 * listener must be set before the menu is prepared.
 */
package com.huawei.browser.ui;

import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.ClipboardUtil;

/**
 * Action mode callback for the find-in-page search box; offers select all and paste.
 */
public class FindInPageEditModeCallback extends BaseActionModeCallback {
    private static final String TAG = "FindInPageSelectionActionModeCallback";

    @Nullable
    private UrlBarListener urlBarListener;

    public void setUrlBarListener(@Nullable UrlBarListener mUrlBarListener) {
        this.urlBarListener = mUrlBarListener;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Always lets the mode start; the items are added in onPrepareActionMode.
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        Logger.debugLog(TAG, "onDestroyActionMode mode:" + mode);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        Logger.debugLog(TAG, "onPrepareActionMode");
        // Cleared first so that repeated prepare calls rebuild the menu instead of stacking items.
        menu.clear();
        if (urlBarListener == null) {
            Logger.infoLog(TAG, "textView is null");
            return false;
        }

        int editTextSize = urlBarListener.getSearchWebPageText().length();
        String pasteText = ClipboardUtil.getClipboardText();
        if (editTextSize > 0) {
            Logger.infoLog(TAG, "EditText is not empty and pasteText is empty");
            menu.add(Menu.NONE, android.R.id.selectAll, 0, android.R.string.selectAll);
        }
        // The result follows the clipboard alone: false when it holds no text, even if select all
        // was just added, and true once paste is added. Orders 0 and 3 put select all before
        // paste, so text "abc" with clipboard "x" shows select all, then paste.
        if (TextUtils.isEmpty(pasteText)) {
            Logger.infoLog(TAG, "PasteText is empty");
            return false;
        }
        menu.add(Menu.NONE, android.R.id.paste, 3, android.R.string.paste);
        return true;
    }

}
