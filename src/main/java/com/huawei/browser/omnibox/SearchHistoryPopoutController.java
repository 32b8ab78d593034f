/*
 * Manages the two confirmations for deleting omnibox search history: a dialog that clears all
 * history and a popup menu that deletes a single entry. Each is kept in a field while open and
 * reset to null when it is dismissed, by the user or through the dismiss methods. That lets
 * isShowing report whether either is open. The caller supplies the delete action, which runs on
 * the dialog's positive button or on any popup menu item.
 */
package com.huawei.browser.omnibox;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.ResourcesUtil;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.ui.PopupMenuFactory;

public class SearchHistoryPopoutController {
    private static final String TAG = "SearchHistoryPopoutController";
    @Nullable
    private BrowserDialog deleteAllDialog;
    @Nullable
    private PopupMenu historyPopupMenu;

    /**
     * Dismiss callback of the dialog; clearing the field keeps isShowing accurate.
     */
    private void onDeleteAllDialogDismissed() {
        this.deleteAllDialog = null;
    }

    private void onPopupMenuDismissed(View anchor, PopupMenu menu) {
        UiUtils.hideKeyboardForView(anchor);
        if (this.historyPopupMenu != null) {
            this.historyPopupMenu = null;
        }
    }

    /**
     * Any menu item triggers the delete. Returning true marks the click as handled.
     */
    private boolean onPopupMenuItemClick(Action0 deleteAction, MenuItem item) {
        // item is unused
        deleteAction.call();
        if (this.historyPopupMenu != null) {
            this.historyPopupMenu.dismiss();
            this.historyPopupMenu = null;
        }
        return true;
    }

    public void dismissDeleteAllHistoryDialog() {
        Logger.info(TAG, "dismissDeleteAllHistoryDialog");
        if (this.deleteAllDialog == null) {
            return;
        }
        this.deleteAllDialog.dismiss();
        this.deleteAllDialog = null;
    }

    public void dismissDeleteSingleHistoryItemPopup() {
        Logger.info(TAG, "dismissDeleteSingleHistoryItemPopup");
        if (this.historyPopupMenu == null) {
            return;
        }
        this.historyPopupMenu.dismiss();
        this.historyPopupMenu = null;
    }

    @NonNull
    public BrowserDialog showDeleteAllHistoryDialog(Action0 deleteAction) {
        this.deleteAllDialog = new BrowserDialog(true);
        this.deleteAllDialog.setMessage(ResourcesUtil.getString(R.string.omnibox_delete_history_confirm))
                .setPositive(ResourcesUtil.getString(R.string.history_bottom_button_clear))
                .setNegative(ResourcesUtil.getString(R.string.cancel))
                .setCancelable(true);
        this.deleteAllDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                if (deleteAction != null) {
                    deleteAction.call();
                }
                return super.call();
            }
        });
        this.deleteAllDialog.onDismiss(() -> onDeleteAllDialogDismissed());
        return this.deleteAllDialog;
    }

    public boolean isShowing() {
        return this.historyPopupMenu != null || this.deleteAllDialog != null;
    }

    /**
     * The popup is anchored to the omnibox_history_title child of anchor, so anchor must contain
     * that view. Dismissing the popup also hides the keyboard for anchor.
     */
    public void showDeleteSingleHistoryItemPopup(View anchor, Action0 deleteAction) {
        this.historyPopupMenu = PopupMenuFactory.makePopupMenu(anchor.getContext(),
                anchor.findViewById(R.id.omnibox_history_title));
        this.historyPopupMenu.getMenuInflater().inflate(R.menu.search_delete_history_menu,
                this.historyPopupMenu.getMenu());
        this.historyPopupMenu.setOnDismissListener(menu -> onPopupMenuDismissed(anchor, menu));
        this.historyPopupMenu.setOnMenuItemClickListener(item -> onPopupMenuItemClick(deleteAction, item));
        this.historyPopupMenu.show();
    }
}
