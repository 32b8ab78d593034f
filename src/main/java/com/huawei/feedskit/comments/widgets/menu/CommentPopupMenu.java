/*
 * Builds a PopupMenu for one comment and routes item clicks to a CommentMenuCallback. The popup
 * closes first, then complaint, delete or copy is reported. Which items appear depends on whether
 * the comment is the user's own. Showing and closing are also reported to the callback, and after
 * dismiss the menu cannot be shown again.
 */
package com.huawei.feedskit.comments.widgets.menu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.widget.menu.PopupMenuControl;
import com.huawei.hicloud.framework.ui.PopupMenuFactory;

/**
 * Comment menu
 */
public class CommentPopupMenu implements PopupMenuControl {
    private static final String TAG = "CommentPopupMenu";
    private CommentMenuCallback mCommentMenuCallback;
    @Nullable
    private PopupMenu mPopupMenu;

    public CommentPopupMenu(Context context, View parent, boolean isOwnComment,
                            CommentMenuCallback commentMenuCallback) {
        mCommentMenuCallback = commentMenuCallback;
        mPopupMenu = PopupMenuFactory.makePopupMenu(context, parent);
        mPopupMenu.getMenuInflater().inflate(R.menu.comments_menu,
                mPopupMenu.getMenu());

        mPopupMenu.setOnMenuItemClickListener(menuItem -> {
            int id = menuItem.getItemId();
            if (mPopupMenu != null) {
                mPopupMenu.dismiss();
            }
            if (id == R.id.item_comment_complaint) {
                if (mCommentMenuCallback != null) {
                    mCommentMenuCallback.commentComplaint();
                }
            } else if (id == R.id.item_comment_delete) {
                if(mCommentMenuCallback != null) {
                    mCommentMenuCallback.commentDelete();
                }
            } else {
                if (mCommentMenuCallback != null) {
                    mCommentMenuCallback.commentCopy();
                }
            }
            return true;
        });

        Menu menu = mPopupMenu.getMenu();
        MenuItem item = menu.findItem(R.id.item_comment_copy);
        // Copy is always offered. Delete appears only for own comments and complaint only for
        // others, so exactly one of the two is visible.
        item.setVisible(true);

        item = menu.findItem(R.id.item_comment_delete);
        item.setVisible(isOwnComment);
        item = menu.findItem(R.id.item_comment_complaint);
        item.setVisible(!isOwnComment);

        // Fires on any close, including the one done on item click, so callback.dismiss runs for
        // every closed popup.
        mPopupMenu.setOnDismissListener(p -> {
            if (mCommentMenuCallback != null) {
                mCommentMenuCallback.dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        if (mPopupMenu != null) {
            mPopupMenu.dismiss();
            // Nulled so that a later show is a no-op and the click handler skips its own dismiss.
            mPopupMenu = null;
        }
    }

    @Override
    public void show() {
        if (mPopupMenu != null) {
            mPopupMenu.show();
            if (mCommentMenuCallback != null) {
                mCommentMenuCallback.show();
            }
        }
    }
}
