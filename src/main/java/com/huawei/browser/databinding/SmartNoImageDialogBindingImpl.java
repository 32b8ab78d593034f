/*
 * Binds a scrolling dialog whose linear container holds two included item rows, and drives both
 * rows from one MainMenuViewModel. Setting the view model marks a dirty bit and requests a rebind.
 * executeBindings then takes a snapshot of the bits, hands the view model to each row as click
 * handler and model, and on a full invalidation also sets each row's key, title and divider. The
 * rows are child bindings, so invalidation, pending checks, the lifecycle owner and execution are
 * forwarded to them, and each pass ends by running their bindings.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.utils.LocaleUtils;

public class SmartNoImageDialogBindingImpl extends SmartNoImageDialogContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the four bound slots; the call below places the two included item layouts
        // under slot 1 and gives them binding slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"smart_no_image_item_layout", "smart_no_image_item_layout"},
            new int[] {2, 3},
            new int[] {com.huawei.browser.R.layout.smart_no_image_item_layout,
                com.huawei.browser.R.layout.smart_no_image_item_layout});
        // No views are looked up by id beyond the mapped slots.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.huawei.browser.databinding.SmartNoImageItemLayoutBinding mboundView2;
    @Nullable
    private final com.huawei.browser.databinding.SmartNoImageItemLayoutBinding mboundView3;

    public SmartNoImageDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a four-slot array: 0 scroll view, 1 linear
        // container, 2 and 3 the included row bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SmartNoImageDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are watched, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the binding tag once the view has been mapped into its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.huawei.browser.databinding.SmartNoImageItemLayoutBinding) bindings[2];
        // Registers each row binding as a child of this one, so the rows are bound as part of this
        // binding.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (com.huawei.browser.databinding.SmartNoImageItemLayoutBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        // Forces the first executeBindings to fill every view and row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already enters every branch in
                // executeBindings (it lies inside both the 0x7 and 0x4 masks).
                mDirtyFlags = 0x4L;
        }
        // The rows are invalidated too, so their own views refresh on the next pass.
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either row counts, so callers waiting on this binding also wait for the
        // rows.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only the two known variable ids are accepted; any other id returns false and leaves state
     * untouched.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.localeUtils == variableId) {
            setLocaleUtils((com.huawei.browser.utils.LocaleUtils) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocaleUtils(@Nullable com.huawei.browser.utils.LocaleUtils LocaleUtils) {
        // Only stores the reference; no dirty bit is set and no rebind is requested, so this call
        // on its own updates no view.
        this.mLocaleUtils = LocaleUtils;
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 reaches only the row handler and model branch, so keys and titles are not
            // reset when the view model changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both rows so their LiveData observers follow the dialog's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so a setter running during
            // this pass queues its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.MainMenuViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x4L) != 0) {
            dirtyFlags |= LocaleUtils.isGrsEnabled() ? 0x10L : 0x8L;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: after only setViewModel, dirtyFlags is 0x2; 0x2 & 0x7 and 0x2 & 0x6 are
            // non-zero but 0x2 & 0x4 is zero, so only this block runs.
            if ((dirtyFlags & 0x6L) != 0) {

                    this.mboundView2.setClickHandler(viewModel);
                    this.mboundView2.setViewModel(viewModel);
                    // The second row gets the click handler and the view model as well.
                    this.mboundView3.setClickHandler(viewModel);
                    this.mboundView3.setViewModel(viewModel);
            }
            if ((dirtyFlags & 0x4L) != 0) {

                    // Keys and titles are set only on a full invalidation (bit 0x4), since they do
                    // not depend on the view model.
                    this.mboundView2.setKeyVar("all_net_no_image_status");
                    this.mboundView2.setTitleVar(getRoot().getResources().getString(R.string.no_image_all_net));
                    this.mboundView3.setKeyVar("mobile_net_no_image_status");
                    this.mboundView3.setNoDivider(true);
                    // The second row's title is picked between two string resources by
                    // LocaleUtils.isGrsEnabled(), read again on every full rebind.
                    this.mboundView3.setTitleVar(((LocaleUtils.isGrsEnabled()) ? (getRoot().getResources().getString(R.string.no_image_data_net_wlan)) : (getRoot().getResources().getString(R.string.no_image_data_net))));
            }
        }
        // Runs the rows' bindings immediately, after their variables were set above, so both rows
        // show the new values in this same pass.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
    }
    // dirty flags: 0x2 viewModel, 0x4 rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
