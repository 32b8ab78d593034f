/*
 * Wraps HwRecyclerView so a BindingRecyclerViewAdapter learns when this view joins or leaves a
 * window. Both lifecycle hooks call the super method first, then pass this view to the adapter's
 * matching callback; other adapter types and a null adapter are left alone.
 */
package com.huawei.hicloud.databinding.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

/**
 * RecyclerView在HwRecyclerview之上再封装.
 */
public class BindingHwRecyclerView extends HwRecyclerView {
    /**
     * 构造方法
     */
    public BindingHwRecyclerView(@NonNull Context context) {
        super(context);
    }

    /**
     * 构造方法
     */
    public BindingHwRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造方法
     */
    public BindingHwRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The adapter is read at each attach, so an adapter set after an earlier attach is still
        // notified the next time the view is attached.
        final Adapter<?> adapter = getAdapter();
        if (adapter instanceof BindingRecyclerViewAdapter<?>) {
            ((BindingRecyclerViewAdapter<?>) adapter).onWindowAttached(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        final Adapter<?> adapter = getAdapter();
        if (adapter instanceof BindingRecyclerViewAdapter<?>) {
            ((BindingRecyclerViewAdapter<?>) adapter).onWindowDetached(this);
        }
    }

}
