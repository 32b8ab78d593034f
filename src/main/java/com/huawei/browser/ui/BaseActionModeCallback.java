package com.huawei.browser.ui;

import android.view.ActionMode;
import android.view.MenuItem;

/**
 * Base of the browser's text action mode callbacks. The subclasses build the menu; a click on a
 * standard item (select all, copy, paste ...) is left to the text view, which handles it itself.
 */
public abstract class BaseActionModeCallback implements ActionMode.Callback {
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }
}
