/*
 * Handles local broadcasts from the comment input window and works out how far to move the content
 * so the item being replied to stays visible above the keyboard and input bar. The action name
 * carries the text size, so only the receiver built with the same textSize matches. Call register
 * and unregister in pairs, and set the listener first, since broadcasts that arrive without one
 * are dropped. Item measurements are cached on the first open event and reset when a keyboard
 * height of 0 signals that the input closed.
 */
package com.huawei.feedskit.comments.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.api.CommentInput;
import com.huawei.feedskit.comments.api.ScrollableContent;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.BroadcastUtils;
import com.huawei.hicloud.framework.utils.StatusBarUtil;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

public class InputCommentReceiver {
    private static final String TAG = "InputCommentReceiver";

    /**
     * Shared "not measured yet" sentinel for all four cached values below.
     */
    private static final int INVALID_BOTTOM_OFFSET = -1;

    @NonNull
    private final Context context;
    @NonNull
    final ScrollableContent scrollableContent;
    final String filterName;

    private boolean isKeyBoardShown;
    private int itemBottomOffsetY = INVALID_BOTTOM_OFFSET;
    private int itemTopOffsetY = INVALID_BOTTOM_OFFSET;
    private int itemHeight = INVALID_BOTTOM_OFFSET;
    /**
     * Offset reported on open in the non-keyboard branch; its negation is passed on close so the
     * caller can undo it.
     */
    private int scrollY = INVALID_BOTTOM_OFFSET;

    @Nullable
    private CommentInput.InputTranslationCallback onCommentInputListener;

    public InputCommentReceiver(@NonNull Context context,
                                @NonNull ScrollableContent scrollableContent,
                                int textSize) {
        this.context = context;
        this.scrollableContent = scrollableContent;
        this.filterName = buildFilter(textSize);
    }

    /**
     * For example, textSize 2 gives the action "com.huawei.feedskit.ACTION_COMMENTS_INPUT.2".
     */
    public static String buildFilter(int textSize) {
        return "com.huawei.feedskit.ACTION_COMMENTS_INPUT." + textSize;
    }

    public void register() {
        Logger.d(TAG, "register");
        BroadcastUtils.registerLocalReceiver(context, receiver, new IntentFilter(filterName));
    }

    public void setOnCommentInputListener(@NonNull CommentInput.InputTranslationCallback onCommentInputListener) {
        this.onCommentInputListener = onCommentInputListener;
    }

    public void unregister() {
        Logger.d(TAG, "unregister");
        BroadcastUtils.unregisterLocalReceiver(context, receiver);
    }

    private SafeBroadcastReceiver receiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (onCommentInputListener == null) {
                Logger.w(TAG, "onCommentInputListener is null！");
                return;
            }
            SafeIntent safeIntent = new SafeIntent(intent);
            // Only the action this instance registered for is handled.
            if (!StringUtils.equals(safeIntent.getAction(), InputCommentReceiver.this.filterName)) {
                return;
            }
            boolean success = safeIntent.getBooleanExtra("COMMENT_IS_PUBLIC_SUCCESS", false);
            int mKeyBoardHeight = safeIntent.getIntExtra("COMMENT_INPUT_WINDOW_HEIGHT", 0);
            int itemPosition = safeIntent.getIntExtra("COMMENT_REPLY_ITEM_POSITION", -1);
            // A height of 0 means the input closed: report the close with the negated scroll, then
            // clear the cache so the next open measures the item again.
            if (mKeyBoardHeight == 0) {
                InputCommentReceiver.this.onCommentInputListener.onInputTranslationClose(success, -scrollY,
                    itemPosition);
                itemBottomOffsetY = INVALID_BOTTOM_OFFSET;
                itemTopOffsetY = INVALID_BOTTOM_OFFSET;
                itemHeight = INVALID_BOTTOM_OFFSET;
                scrollY = INVALID_BOTTOM_OFFSET;
                isKeyBoardShown = false;
            } else {
                if (itemPosition == -1){
                    Logger.i(TAG, "invalid position, no need translation!");
                    return;
                }
                // The item is measured only on the first open event after a close; later events
                // reuse these values even if the keyboard height changes.
                if (itemBottomOffsetY == INVALID_BOTTOM_OFFSET) {
                    View item = scrollableContent.getItem(itemPosition);
                    if (item == null) {
                        return;
                    }
                    int[] location = new int[2];
                    item.getLocationOnScreen(location);
                    itemTopOffsetY = item.getTop();
                    itemHeight = item.getHeight();
                    itemBottomOffsetY = location[1] + itemHeight;
                }
                int realScreenHeight = UIUtils.getScreenRealHeight(context);
                // Example: screen height 2340 and item bottom 1500 leave 840 px below the item;
                // keyboard 800 + input bar 150 + navigation bar 100 = 1050, so the result is -210
                // and the item would be covered by 210 px.
                int currentInputTranslationY = realScreenHeight - itemBottomOffsetY;
                // 0 means has no margin
                currentInputTranslationY = Math.max(0, currentInputTranslationY);
                int mInputParentHeight = safeIntent.getIntExtra("COMMENT_INPUT_LAYOUT_HEIGHT", 0);
                int inputAreaHeight = mKeyBoardHeight
                    + mInputParentHeight + StatusBarUtil.getNavigationBarHeightPx(context);
                currentInputTranslationY -= inputAreaHeight;
                Logger.i(TAG, "currentInputTranslationY: " + currentInputTranslationY + ", keyBoardHeight: "
                    + mKeyBoardHeight + ", position: " + itemPosition + ", itemBottomOffsetY: " + itemBottomOffsetY
                    + ", inputLayoutHeight: " + mInputParentHeight);
                // Zero or negative means the input area reaches the item, so that value is sent as
                // the translation. Once the keyboard is marked shown, every later event takes this
                // branch until a close resets the flag.
                if (currentInputTranslationY <= 0 || isKeyBoardShown) {
                    isKeyBoardShown = true;
                    InputCommentReceiver.this.onCommentInputListener.onInputTranslationOpen(true,
                        currentInputTranslationY);
                } else {
                    if (itemTopOffsetY >= 0) {
                        // the item's top is not above its container, so no translation is applied.
                        Logger.i(TAG, "No need to set translationY!");
                        return;
                    }
                    // If the input area fits within the item's height, the scroll is the negated
                    // space left, e.g. 100 px spare gives -100; otherwise it is the item's
                    // negative top offset.
                    scrollY = inputAreaHeight <= itemHeight
                        ? -currentInputTranslationY : itemTopOffsetY;
                    InputCommentReceiver.this.onCommentInputListener.onInputTranslationOpen(false, scrollY);
                }
            }
        }
    };
}
