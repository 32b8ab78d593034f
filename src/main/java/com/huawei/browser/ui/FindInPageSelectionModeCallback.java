/*
 * Builds the context menu for a selection in the find-in-page text box. Cut and copy are always
 * added, select all only when part of the text is selected, and paste only when the clipboard has
 * text.
 */
package com.huawei.browser.ui;

import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.ClipboardUtil;

/**
 * Action mode callback for a selection in the find-in-page search box; offers copy, cut,
 * select all and paste.
 */
public class FindInPageSelectionModeCallback extends BaseActionModeCallback {

    private static final String TAG = "FindInPageSelectionActionModeCallback";

    @Nullable
    private UrlBarListener urlBarListener;

    public void setUrlBarListener(@Nullable UrlBarListener mUrlBarListener) {
        this.urlBarListener = mUrlBarListener;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        Logger.debugLog(TAG, "onDestroyActionMode mode:" + mode);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        Logger.debugLog(TAG, "onPrepareActionMode");
        // Cleared so that each prepare call rebuilds the menu from scratch.
        menu.clear();
        // Copy and cut are added before the listener check, so they are in the menu even when
        // false is returned. By order value the menu reads select all (0), cut (1), copy (2),
        // paste (3).
        menu.add(Menu.NONE, android.R.id.copy, 2, android.R.string.copy);
        menu.add(Menu.NONE, android.R.id.cut, 1, android.R.string.cut);
        if (urlBarListener == null) {
            Logger.warnLog(TAG, "textView is null");
            return false;
        }
        int selectedSize = urlBarListener.getSearchWebPageSelectedText().length();

        // Only lengths are compared: text "hello" with "ell" selected gives 3 != 5, so select all
        // is offered, while selecting all five characters leaves it out.
        boolean isSelectedFull =
                urlBarListener.getSearchWebPageText().length() == selectedSize;

        String pasteText = ClipboardUtil.getClipboardText();

        if (!isSelectedFull) {
            menu.add(Menu.NONE, android.R.id.selectAll, 0, android.R.string.selectAll);
        }

        boolean isPasteTextEmpty = TextUtils.isEmpty(pasteText);

        // Unlike the edit-mode callback, an empty clipboard still returns true, which keeps the
        // cut and copy menu.
        if (isPasteTextEmpty) {
            Logger.infoLog(TAG, "pasteText is null");
            return true;
        }
        menu.add(Menu.NONE, android.R.id.paste, 3, android.R.string.paste);
        return true;
    }
}
