/*
 * Binds a headline card from a shortcut view model to a two-view layout: a LinearLayout root and
 * an HwTextView title. Setting the view model, or a change in its headlineCard LiveData, marks a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes those bits, moves the
 * LiveData observer to the current source and pushes the card's title and display flag into the
 * views. A null view model, LiveData or card gives a null title and a false display flag.
 */
package com.huawei.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.browser.BR;

public class ShortcutHeadlineBinding extends ShortcutHeadlineLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS_WITH_IDS = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView1;
    /**
     * Dirty bits: 0x1 means the headlineCard value changed, 0x2 means the view model was replaced
     * and 0x4 means full invalidation. Starting at -1 marks every bit pending until the
     * constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ShortcutHeadlineBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of bound views; it matches indexes 0 and 1 read in the private
        // constructor.
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS_WITH_IDS));
    }

    private ShortcutHeadlineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; slot 0 is the headlineCard LiveData registered
        // in executeBindings.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending field bits are replaced by 0x4. executeBindings
            // tests the combined mask 0x7, so the full refresh still covers them.
            mDirtyFlags = 4;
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
        boolean variableSet = true;
        // Only shortcutViewModel is accepted; any other id returns false and stores nothing.
        if (BR.shortcutViewModel == variableId) {
            setShortcutViewModel((com.huawei.browser.viewmodel.shortcut.ShortcutMainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShortcutViewModel(@Nullable com.huawei.browser.viewmodel.shortcut.ShortcutMainViewModel ShortcutViewModel) {
        this.mShortcutViewModel = ShortcutViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.shortcutViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, so every other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeHeadlineCard((androidx.lifecycle.MutableLiveData<com.huawei.browser.shortcut.model.HeadlineCard>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeadlineCard(androidx.lifecycle.MutableLiveData<com.huawei.browser.shortcut.model.HeadlineCard> HeadlineCard, int fieldId) {
        // Only fieldId 0, the LiveData value itself, counts as a change; returning true makes the
        // base class request a rebind with 0x1 set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the same lock keeps a bit set by a setter during the pass, so
        // it is handled on the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleTextString = null;
        boolean titleTextShow = false;
        com.huawei.browser.viewmodel.shortcut.ShortcutMainViewModel shortcutViewModel = this.mShortcutViewModel;

        // All three bits lie in 0x7, so any dirty reason recomputes; for example, a card change
        // sets 0x1, and 0x1 & 0x7 = 1.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData<com.huawei.browser.shortcut.model.HeadlineCard> HeadlineCardGet = null;
            if (shortcutViewModel != null) {
                HeadlineCardGet = shortcutViewModel.headlineCard;
            }

            // Registering again on every pass moves the observer to the current view model's
            // LiveData. Passing null drops the old registration.
            updateLiveDataRegistration(0, HeadlineCardGet);

            com.huawei.browser.shortcut.model.HeadlineCard data = null;
            if (HeadlineCardGet != null) {
                data = HeadlineCardGet.getValue();
            }
            if (data != null) {
                // read title
                titleTextString = data.getTitle();
                titleTextShow = data.isDisplay();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Visibility and text are written together, so a missing card passes false and null in
            // the same pass.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView0, titleTextShow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, titleTextString);
        }
    }
}
