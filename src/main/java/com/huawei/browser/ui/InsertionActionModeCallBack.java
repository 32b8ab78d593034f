/*
 * Decides whether the URL bar's insertion action menu appears and which items it holds.
 * onCreateActionMode records the bar's text length and, when the bar is empty, refuses the mode if
 * the clipboard holds an image. onPrepareActionMode rebuilds the menu from the clipboard text and
 * that length, and onDestroyActionMode resets both fields.
 */
package com.huawei.browser.ui;

import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.ResourcesUtil;
import com.huawei.browser.utils.ClipboardUtil;
import com.huawei.browser.utils.UrlUtils;

/**
 * InsertionActionModeCallBack
 */
public class InsertionActionModeCallBack extends BaseActionModeCallback {
    private static final String TAG = "InsertionActionModeCallBack";

    @Nullable
    private UrlBarListener urlBarListener;

    /**
     * Recorded in onCreateActionMode and read in onPrepareActionMode. It stays 0 when no listener
     * is set.
     */
    private int urlBarTextLength = 0;

    private boolean isClipboardImageType;

    public void setUrlBarListener(@Nullable UrlBarListener urlBarListener) {
        this.urlBarListener = urlBarListener;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        if (urlBarListener != null) {
            urlBarTextLength = urlBarListener.getUrlBarText().length();
        }
        // A non-empty bar always allows the mode. In that case the clipboard image check is
        // deferred to onPrepareActionMode.
        if (urlBarTextLength != 0) {
            return true;
        }
        isClipboardImageType = ClipboardUtil.hasClipboardImage();
        Logger.infoLog(TAG, "onCreateActionMode() called with: urlBarTextLength = ["
                + urlBarTextLength + "], isClipboardImageType = [" + isClipboardImageType + "]");
        return !isClipboardImageType;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        isClipboardImageType = false;
        urlBarTextLength = 0;
        Logger.debugLog(TAG, "onDestroyActionMode mode:" + mode);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        Logger.debugLog(TAG, "onPrepareActionMode");
        // The menu is cleared so that each prepare builds it from scratch.
        menu.clear();
        String clipboardStr = ClipboardUtil.getClipboardText();
        if (TextUtils.isEmpty(clipboardStr)) {
            // With no clipboard text and an empty bar there is nothing to offer, so no menu is
            // shown. With a non-empty bar, only Select all is offered.
            if (urlBarTextLength == 0) {
                Logger.infoLog(TAG, "Don't need to show menu");
                return false;
            }
            Logger.infoLog(TAG, "EditText is not empty and pasteText is empty");
            menu.add(0, android.R.id.selectAll, 0, android.R.string.selectAll);
        } else {
            if (urlBarTextLength != 0) {
                isClipboardImageType = ClipboardUtil.hasClipboardImage();
            }
            if (!isClipboardImageType) {
                menu.add(0, android.R.id.paste, 3, android.R.string.paste);
            }
            // With an empty bar, URL-like clipboard text offers Paste and enter, and other text
            // offers Paste and search. Whitespace-only text, such as "   ", leaves just Paste. A
            // non-empty bar offers Select all instead.
            if (urlBarTextLength == 0) {
                if (UrlUtils.isUrlType(clipboardStr)) {
                    menu.add(0, R.id.paste_and_enter, 4, ResourcesUtil.getString(R.string.ominibox_paste_and_enter));
                } else {
                    if (clipboardStr.trim().isEmpty()) {
                        return true;
                    }
                    menu.add(0, R.id.paste_and_search, 5, ResourcesUtil.getString(R.string.ominibox_paste_and_search));
                }
            } else {
                menu.add(0, android.R.id.selectAll, 0, android.R.string.selectAll);
            }
        }
        return true;
    }
}
