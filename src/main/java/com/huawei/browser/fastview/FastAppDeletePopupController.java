package com.huawei.browser.fastview;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.PopupMenuFactory;

/**
 * Popup menu for deleting a fast app.
 */
public class FastAppDeletePopupController {
    private static final String TAG = "FastAppDeletePopupController";

    @Nullable
    private PopupMenu popupMenu;

    /**
     * Clears the reference however the menu was closed, so a later dismiss() does nothing.
     */
    private void onPopupDismissed(PopupMenu menu) {
        if (popupMenu != null) {
            popupMenu = null;
        }
    }

    /**
     * Returning true marks the click as handled; the reference is dropped because the menu closes.
     */
    private boolean onMenuItemClicked(Action0 event, MenuItem menuItem) {
        if (event != null) {
            event.call();
        }
        if (popupMenu != null) {
            popupMenu = null;
        }
        return true;
    }

    /**
     * dismiss the popup menu
     */
    public void dismiss() {
        // Nothing is shown, so there is nothing to dismiss.
        if (popupMenu == null) {
            return;
        }

        popupMenu.dismiss();
        popupMenu = null;
    }

    /**
     * to show menu
     *
     * @param view  view that contains the anchor
     * @param attr  id of the anchor view
     * @param event action run when the menu item is clicked
     */
    public void show(View view, int attr, Action0 event) {
        // The anchor is looked up inside view by attr; only the latest menu is kept for dismiss().
        popupMenu = PopupMenuFactory.makePopupMenu(view.getContext(), view.findViewById(attr));
        popupMenu.getMenuInflater().inflate(R.menu.shortcut_delete_fast_app_menu,
                popupMenu.getMenu());
        popupMenu.setOnDismissListener(this::onPopupDismissed);
        popupMenu.setOnMenuItemClickListener(menuItem -> onMenuItemClicked(event, menuItem));
        popupMenu.show();
    }
}
