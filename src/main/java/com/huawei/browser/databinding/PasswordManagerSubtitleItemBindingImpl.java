/*
 * Binds a password-manager subtitle row by copying the item's subTitle into a text view.
 * setPasswordManagerItem stores the item, sets bit 0x1 and requests a rebind, and invalidateAll
 * sets 0x2. executeBindings clears the bits under the lock and sets the text whenever either bit
 * is present. No observables are registered, so a later change to subTitle shows only after
 * another setter call or invalidateAll.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.model.PasswordManagerItem;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class PasswordManagerSubtitleItemBindingImpl
        extends PasswordManagerSubtitleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final HwTextView titleText;

    /**
     * 0x1 means the item changed and 0x2 means a full rebind; the field starts with all bits set.
     */
    private long mDirtyFlags = -1L;

    public PasswordManagerSubtitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root layout and index 1 is the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PasswordManagerSubtitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (HwTextView) bindings[1];
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.passwordManagerItem == variableId) {
            setPasswordManagerItem((PasswordManagerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPasswordManagerItem(@Nullable PasswordManagerItem PasswordManagerItem) {
        this.mPasswordManagerItem = PasswordManagerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.passwordManagerItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a concurrent setter's bit
        // survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PasswordManagerItem passwordManagerItem = mPasswordManagerItem;
        String passwordManagerItemSubTitle = null;

        // 0x3 means either the item changed or a full rebind is due. With a null item the subtitle
        // stays null and the title text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (passwordManagerItem != null) {
                    // read passwordManagerItem.subTitle
                    passwordManagerItemSubTitle = passwordManagerItem.subTitle;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, passwordManagerItemSubTitle);
        }
    }
}
