/*
 * Binds a custom-tab action bar layout to a CustomTabToolBarViewModel, and shows or hides the
 * title view according to the model's isEmuiStyleTitleVisible LiveData. The setter and the
 * LiveData callback only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits, re-registers the observed LiveData and applies the visibility. The views
 * are collected once from the inflated root into a six-slot array.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.CustomTabToolBarViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CustomTabActionBarLayoutBinding extends CustomTabActionBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout view ids to slots of the bindings array. Slots 0 and 1 (root and title) are not
     * listed here, so mapBindings finds them by their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Bit 1 marks a change in the observed LiveData, bit 2 a new view model and bit 4 a full
     * invalidation. Starting at -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll narrows the flags to 4.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.action_bar_back_button, 2);
        sViewsWithIds.put(R.id.action_bar_title_container, 3);
        sViewsWithIds.put(R.id.action_bar_show_search_button, 4);
        sViewsWithIds.put(R.id.action_bar_show_menu_button, 5);
    }

    public CustomTabActionBarLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CustomTabActionBarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; field 0 is the LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1, (ImageButton) bindings[2], (ImageButton) bindings[5], (ImageButton) bindings[4], (HwTextView) bindings[1], (LinearLayout) bindings[3]);
        this.actionBarTitle.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.toolBarViewModel != variableId) {
            return false;
        }
        setToolBarViewModel((CustomTabToolBarViewModel) variable);
        return true;
    }

    @Override
    public void setToolBarViewModel(@Nullable CustomTabToolBarViewModel ToolBarViewModel) {
        this.mToolBarViewModel = ToolBarViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.toolBarViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Local field 0 is the only observed field, the LiveData registered under that id in
        // executeBindings; any other id is ignored.
        return onEmuiTitleVisibleChanged((MutableLiveData) object, fieldId);
    }

    private boolean onEmuiTitleVisibleChanged(MutableLiveData<Boolean> ToolBarViewModelIsEmuiStyleTitleVisible, int fieldId) {
        // fieldId 0 denotes a change of the whole object, which for LiveData means a new value;
        // only that case marks bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean disableNavigateToNext = false;
        synchronized (this) {
            // Flags are read and zeroed under the lock, so a change arriving during this pass sets
            // fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CustomTabToolBarViewModel viewModel = this.mToolBarViewModel;
        // The mask 7 covers all three bits, so any change re-evaluates the title; e.g. setting
        // only a new view model gives 2 & 7 = 2, which is nonzero.
        long dataVersion = 7 & dirtyFlags;
        if (dataVersion != 0) {
            LiveData<Boolean> viewModelIsEmuiStyleTitleVisible = viewModel != null ? viewModel.isEmuiStyleTitleVisible : null;
            // Re-registering under id 0 moves observation from a previous model's LiveData to the
            // current one, or drops it when the model is null.
            updateLiveDataRegistration(0, viewModelIsEmuiStyleTitleVisible);
            // safeUnbox turns a missing model, a missing LiveData or a null value into false, so
            // in each of those cases the title is bound as not visible.
            disableNavigateToNext = ViewDataBinding.safeUnbox(viewModelIsEmuiStyleTitleVisible != null ? viewModelIsEmuiStyleTitleVisible.getValue() : null);
        }
        if (dataVersion != 0) {
            CommonBindingAdapters.setGoneUnless(this.actionBarTitle, disableNavigateToNext);
        }
    }
}
