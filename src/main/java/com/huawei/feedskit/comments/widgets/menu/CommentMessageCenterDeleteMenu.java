/*
 * Wraps a PopupMenu anchored to the parent's message_content child as a single-purpose delete
 * menu. Any item click runs the optional delete action and closes the popup. dismiss releases the
 * popup, so show does nothing afterwards.
 */
package com.huawei.feedskit.comments.widgets.menu;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.R;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.PopupMenuFactory;

/**
 * Popup menu for deleting an item in the comment message center
 */
public class CommentMessageCenterDeleteMenu {
    private static final String TAG = "CommentMessageCenterDeleteMenu";

    @Nullable
    private PopupMenu mPopupMenu;

    public CommentMessageCenterDeleteMenu(Context context, View parent,
                                          @Nullable final Action0 onDelete) {
        mPopupMenu = PopupMenuFactory
                .makePopupMenu(context, parent.findViewById(R.id.message_content));
        mPopupMenu.getMenuInflater().inflate(R.menu.comments_message_center_delete_menu,
                mPopupMenu.getMenu());

        // Every item triggers onDelete whatever its id, and the popup is closed after the action
        // runs.
        mPopupMenu.setOnMenuItemClickListener(menuItem -> {
            if (onDelete != null) {
                onDelete.call();
            }
            if (mPopupMenu != null) {
                mPopupMenu.dismiss();
            }
            return true;
        });
    }

    public void dismiss() {
        if (mPopupMenu != null) {
            mPopupMenu.dismiss();
            // Dropping the reference makes the menu single-use: later show calls and the
            // click-time dismiss see null.
            mPopupMenu = null;
        }
    }

    public void show() {
        if (mPopupMenu != null) {
            mPopupMenu.show();
        }
    }
}
