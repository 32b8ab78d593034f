package com.huawei.browser.bottomhotlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.log.Logger;

/**
 * Page bottom hot list view.
 */
public class PageBottomHotListView extends ConstraintLayout {
    private static final String TAG = "PageBottomHotListView";

    /**
     * Holds only one listener. A new one replaces the old, and null disables callbacks.
     */
    @Nullable
    private OnSizeChangeListener sizeChangeListener;

    public PageBottomHotListView(Context context) {
        super(context);
    }

    public PageBottomHotListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageBottomHotListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set size change listener.
     *
     * @param layout           this
     * @param sizeChangeListener 接口实例
     */
    @BindingAdapter("onSizeChangeListener")
    public static void setSizeChangeListener(PageBottomHotListView layout,
            OnSizeChangeListener sizeChangeListener) {
        // A null value from the binding clears the listener.
        layout.setOnSizeChangeListener(sizeChangeListener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // super runs first so the view's new size is in place before the listener reads it.
        super.onSizeChanged(w, h, oldw, oldh);
        Logger.infoLog(TAG, "onSizeChanged");
        if (sizeChangeListener != null) {
            // Also called when the view is first laid out, with oldw and oldh set to 0.
            sizeChangeListener.onSizeChanged(this, w, h, oldw, oldh);
        }
    }

    /**
     * Interface definition for a callback to be invoked when the view's size is changed.
     */
    public interface OnSizeChangeListener {
        /**
         * The absolute width or height may have changed.
         *
         * @param view View of which size changed.
         * @param w    Current width of this view.
         * @param h    Current height of this view.
         * @param oldw Old width before this view changed.
         * @param oldh Old height before this view changed.
         */
        void onSizeChanged(@NonNull View view, int w, int h, int oldw, int oldh);
    }

    /**
     * Replaces any earlier listener; there is no list of several listeners.
     */
    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        sizeChangeListener = listener;
    }
}
