/*
 * Page that hosts the game ranking list and, while attached to a window, keeps one
 * AndroidBug5497Workaround tied to its host Activity. The Activity is resolved once in the
 * constructor from the Context; without one, nothing is installed. On attach, the workaround gets
 * an observer that allows content resizing and, on every keyboard visibility change, tells each
 * visible GameListItemView in R.id.game_list. On detach, the workaround is destroyed and cleared,
 * so the next attach creates a fresh one.
 */
package com.huawei.browser.search.ranking;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.R;
import com.huawei.hicloud.base.utils.ActivityUtils;
import com.huawei.hicloud.framework.utils.AndroidBug5497Workaround;

import java.util.Optional;

/**
 * 显示游戏榜单数据页面
 *
 */
public class GameRankingPage extends FrameLayout {

    @Nullable
    private final Activity activity;

    @Nullable
    private AndroidBug5497Workaround keyboardWorkaround;

    public GameRankingPage(@NonNull Context context) {
        this(context, null);
    }

    private void releaseKeyboardWorkaround() {
        Optional.ofNullable(keyboardWorkaround).ifPresent(AndroidBug5497Workaround::destroy);
        // Clearing the field lets installKeyboardWorkaround's null check allow a new instance
        // after reattach.
        keyboardWorkaround = null;
    }

    private void installKeyboardWorkaround() {
        // The null check keeps a single instance if attach happens again without a detach in
        // between.
        if (activity != null && keyboardWorkaround == null) {
            keyboardWorkaround = new AndroidBug5497Workaround(activity,
                    new AndroidBug5497Workaround.KeyboardObserver() {
                        @Override
                        public boolean canResizeContent() {
                            return true;
                        }

                        @Override
                        public void onKeyboardVisibility(boolean isVisible, int estimatedKeyboardHeight) {
                            // Looks up the list in this page's subtree on each call; a null result
                            // is handled in notifyVisibleItems.
                            notifyVisibleItems(findViewById(R.id.game_list));
                        }
                    });
        }
    }

    private void notifyVisibleItems(@Nullable RecyclerView recyclerView) {
        // isShown requires this view and all its ancestors to be visible and attached, so a hidden
        // list gets no calls.
        if (recyclerView == null || !recyclerView.isShown()) {
            return;
        }
        // getChildCount counts only the row views currently attached to the RecyclerView, not
        // every adapter item.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // A child without a holder is skipped.
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder == null) {
                continue;
            }
            View viewChild = holder.itemView;
            // Children of other view types are ignored.
            if (viewChild instanceof GameListItemView) {
                ((GameListItemView) viewChild).notifyKeyboardVisibility();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        installKeyboardWorkaround();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseKeyboardWorkaround();
    }

    public GameRankingPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameRankingPage(@NonNull Context context,
                           @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public GameRankingPage(@NonNull Context context,
                           @Nullable AttributeSet attrs,
                           int defStyleAttr,
                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        activity = ActivityUtils.getActivity(context);
    }
}
