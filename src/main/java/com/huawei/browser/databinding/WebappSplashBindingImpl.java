/*
 * Holds a splash layout of a FrameLayout, an icon ImageView and a title HwTextView with no
 * variables and no observed fields. It only locates the views and keeps the dirty-flag bookkeeping
 * the base class expects.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;

public class WebappSplashBindingImpl extends WebappSplashBinding {

    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the icon and title ids to slots 1 and 2 of the bindings array; slot 0 is the root
     * FrameLayout.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webapp_splash_icon, 1);
        sViewsWithIds.put(R.id.webapp_splash_title, 2);
    }

    // Bit set of bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public WebappSplashBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, clearing the flags is the whole pass and makes
        // hasPendingBindings return false.
        synchronized (this) {
            this.mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0x0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything.
        return true;
    }

    private WebappSplashBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings)
    {
        // The 0 is the number of observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[0],
                (android.widget.ImageView) bindings[1],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]);
        this.webappSplash.setTag(null);
        setRootTag(root);

        invalidateAll();
    }
}
