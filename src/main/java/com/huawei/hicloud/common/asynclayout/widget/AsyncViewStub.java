/*
 * Invisible, non-drawing placeholder that inflates a layout on a background thread and swaps the
 * result into its own place in the parent. Making it VISIBLE or INVISIBLE, or calling
 * inflateAsync, runs inflateAsyncInternal through a OneShotRunner. That method checks the layout
 * id and parent, inflates with AsyncLayoutInflaterEx, then posts to the parent so the swap happens
 * on the UI thread. After the swap it keeps a weak reference to the new view and notifies the
 * listener, and while that view is reachable, visibility changes on the stub are ignored.
 */
package com.huawei.hicloud.common.asynclayout.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.common.asynclayout.AsyncLayoutInflaterEx;
import com.huawei.hicloud.common.asynclayout.R;
import com.huawei.hicloud.concurrent.runner.OneShotRunner;
import com.huawei.hicloud.log.Logger;

import java.lang.ref.WeakReference;

/**
 * 异步管理View的传递
 */
@SuppressLint("ViewConstructor")
public class AsyncViewStub extends View {
    private static final String TAG = "AsyncViewStub";
    /**
     * Id from the inflatedId attribute, given to the new root; -1 keeps the id set in the layout.
     */
    private final int mInflatedId;
    private final int mLayoutResource;
    private final Runnable inflateAsyncRunner;
    @Nullable
    private OnInflateListener mInflateListener;
    @NonNull
    private WeakReference<View> mInflatedViewRef = new WeakReference<>(null);

    public AsyncViewStub(Context context) {
        this(context, null);
    }

    public AsyncViewStub(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AsyncViewStub(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public AsyncViewStub(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateAsyncRunner = new OneShotRunner(this::inflateAsyncInternal);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AsyncViewStub, defStyleAttr, defStyleRes);
        // saveAttributeDataForStyleable exists only from API 29 (Q), so older releases skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveAttributeDataForStyleable(
                    context, R.styleable.AsyncViewStub, attrs, typedArray, defStyleAttr, defStyleRes
            );
        }
        mInflatedId = typedArray.getResourceId(R.styleable.AsyncViewStub_inflatedId, -1);
        // Defaults to 0 when the layout attribute is absent, which inflateAsyncInternal rejects.
        mLayoutResource = typedArray.getResourceId(R.styleable.AsyncViewStub_layout, 0);
        typedArray.recycle();
        // Starts hidden; this goes through the override below, which does not trigger inflation
        // for GONE.
        setVisibility(GONE);
        setWillNotDraw(true);
    }

    /**
     * Drawing is a no-op, so the stub paints nothing even if made visible before the swap.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

    }

    @Nullable
    private ViewGroup getParentViewGroup() {
        final ViewParent parent = getParent();
        if (parent == null) {
            Logger.e(TAG, "no parent");
            return null;
        }
        return ClassCastUtils.cast(parent, ViewGroup.class);
    }

    private void inflateAsyncInternal() {
        if (mLayoutResource <= 0) {
            Logger.e(TAG, "bad layout resource id: " + mLayoutResource);
            return;
        }
        // The parent is captured now, before the background work, and the later swap uses this
        // same group.
        final ViewGroup parentViewGroup = getParentViewGroup();
        if (parentViewGroup == null) {
            Logger.e(TAG, "bad parent");
            return;
        }
        AsyncLayoutInflaterEx asyncLayoutFactory = new AsyncLayoutInflaterEx(getContext());
        // A null parent means the inflated root gets no layout params from it; replaceSelfWithView
        // supplies the stub's own instead. View.post moves the result from the executor thread to
        // the UI thread.
        asyncLayoutFactory.inflate(mLayoutResource, null, (view, resid, parent) -> parentViewGroup.post(() -> {
            if (view == null) {
                Logger.e(TAG, "inflate failed: " + resid);
                return;
            }
            if (mInflatedId != -1) {
                view.setId(mInflatedId);
            }
            replaceSelfWithView(view, parentViewGroup);
            mInflatedViewRef = new WeakReference<>(view);
            // The listener is read when the swap completes, so one set after inflateAsync but
            // before then is still called.
            if (mInflateListener != null) {
                mInflateListener.onInflate(this, view);
            }
        }));
    }

    private void replaceSelfWithView(View view, ViewGroup parent) {
        // If the stub has already left this parent, indexOfChild gives -1 and addView appends the
        // new view at the end. removeViewInLayout skips its own layout request, and the addView
        // that follows requests one.
        int index = parent.indexOfChild(this);
        parent.removeViewInLayout(this);

        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            parent.addView(view, index, layoutParams);
        } else {
            parent.addView(view, index);
        }
    }

    /**
     * 异步加载
     */
    public void inflateAsync() {
        inflateAsyncRunner.run();
    }

    /**
     * setInflateListener
     *
     * @param inflateListener listener
     */
    public void setInflateListener(@Nullable OnInflateListener inflateListener) {
        mInflateListener = inflateListener;
    }

    @Override
    public void setVisibility(int visibility) {
        // Once an inflated view is recorded and still reachable, every call is ignored, including
        // GONE. Before that, the stub updates itself, and VISIBLE or INVISIBLE starts inflation.
        View view = mInflatedViewRef.get();
        if (view == null) {
            super.setVisibility(visibility);
            if (visibility == VISIBLE || visibility == INVISIBLE) {
                inflateAsync();
            }
        }
    }

    public interface OnInflateListener {
        void onInflate(AsyncViewStub viewStub, View view);
    }
}
