/*
 * Binds a splash-screen button layout whose only variable is a click listener. setClickBtn stores
 * the listener and sets a dirty bit, and executeBindings attaches it to the button. There are no
 * observable fields, so onFieldChange has nothing to handle.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

public class ParentControlSplashButtonActivityBindingImpl extends ParentControlSplashButtonActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final HwColumnLinearLayout mboundView0;

    @NonNull
    private final HwButton mboundView1;

    /**
     * Bits are 0x1 for the listener changing and 0x2 for a full refresh. Both are in the 0x3 mask
     * that executeBindings checks.
     */
    private long mDirtyFlags = -1L;

    /**
     * Creates an instance of {@link ParentControlSplashButtonActivityBindingImpl}.
     *
     * @param dataBindingComponent The data binding component (DataBindingComponent)
     *                             associated with the data binding object (DataBinding object)..
     * @param root                 The root view (View) of the view control (View control)
     *                             that encapsulates the layout.
     */
    public ParentControlSplashButtonActivityBindingImpl(
            @Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // mapBindings returns the root column layout and the button at indices 0 and 1.
        this(
                dataBindingComponent,
                root,
                // Search for the layout items.
                mapBindings(dataBindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ParentControlSplashButtonActivityBindingImpl(
            DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // 0 observable slots, because nothing here registers for change callbacks.
        super(
                dataBindingComponent,
                root,
                0);
        this.mboundView0 = (HwColumnLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (HwButton) bindings[1];
        this.mboundView1.setTag(null);

        // Set the root
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 makes the next pass apply the listener even if setClickBtn is never called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // Id 35 is the only variable here, and any other id returns false.
            case 35 -> {
                setClickBtn((View.OnClickListener) variable);
                return true;
            }
            default -> {
                return false;
            }
        }
    }

    // Field changes
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, every localFieldId falls to default and no rebind is
        // requested.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setClickBtn(@Nullable View.OnClickListener clickBtn) {
        this.mClickBtn = clickBtn;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickBtn);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // get fields
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears under the lock, so a listener set during the pass is applied on
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener clickBtn = mClickBtn;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener clears the button's click listener.
            this.mboundView1.setOnClickListener(clickBtn);
        }
    }
}
