/*
 * A LinearLayoutManager that calls one optional listener at the end of every layout pass, after
 * the superclass has done its own completion work. Setting a new listener replaces the old one,
 * and null turns the notification off.
 */
package com.huawei.feedskit.comments.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 监听评论区列表的加载完成
 *
 */
public class CommentLinearLayoutManage extends LinearLayoutManager {
    /**
     * On onLayoutCompleted
     */
    public interface OnLayoutCompletedListener {
        /**
         * 布局完成回调
         */
        void onLayoutCompleted();
    }

    /**
     * Holds one listener at most; each call to the setter replaces it.
     */
    @Nullable
    private OnLayoutCompletedListener onLayoutCompletedListener;

    public CommentLinearLayoutManage(Context context) {
        super(context);
    }

    public CommentLinearLayoutManage(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CommentLinearLayoutManage(Context context, AttributeSet attrs, int defStyleAttr,
                                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Runs after super, so child positions are final when the listener is called.
        if (onLayoutCompletedListener != null) {
            onLayoutCompletedListener.onLayoutCompleted();
        }
    }

    /**
     * 设置布局完成监听器
     *
     * @param onLayoutCompletedListener CommentLinearLayoutManage.OnLayoutCompletedListener
     */
    public void setOnLayoutCompletedListener(@Nullable OnLayoutCompletedListener onLayoutCompletedListener) {
        this.onLayoutCompletedListener = onLayoutCompletedListener;
    }
}
