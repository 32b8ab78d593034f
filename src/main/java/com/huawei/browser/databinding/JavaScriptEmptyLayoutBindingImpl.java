/*
 * Shows or hides an empty-state container from the isEmpty LiveData of a
 * JavaScriptSettingViewModel, and passes the text of an included setting_empty_website_item_layout
 * binding, chosen from the javaScriptEnabled LiveData. Setting the view model, or a value change
 * in either LiveData, ORs a bit into mDirtyFlags and requests a rebind. executeBindings snapshots
 * and clears the bits, re-registers both LiveData at local slots 0 and 1, and updates only the
 * outputs whose inputs changed. Invalidation, pending-binding checks, the lifecycle owner and
 * execution are all forwarded to the included binding, so it stays in step with this one.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class JavaScriptEmptyLayoutBindingImpl extends JavaScriptEmptyLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The included layout sits inside the view at slot 0 and gets binding slot 1; mapBindings
        // creates its binding object there.
        sIncludes.setIncludes(0, 
            new String[] {"setting_empty_website_item_layout"},
            new int[] {1},
            new int[] {R.layout.setting_empty_website_item_layout});
        sViewsWithIds = null;
    }
    @Nullable
    private final com.huawei.browser.databinding.SettingEmptyWebsiteItemLayoutBinding mboundView1;

    public JavaScriptEmptyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are needed: the root container at 0 and the included binding at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private JavaScriptEmptyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: isEmpty at 0 and javaScriptEnabled at 1.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            );
        this.emptyView.setTag(null);
        this.mboundView1 = (com.huawei.browser.databinding.SettingEmptyWebsiteItemLayoutBinding) bindings[1];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, so a complete rebind of this layout also fully
        // rebinds the nested one.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false without changing anything; a value of the wrong type for a
        // known id fails the cast.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.javaScriptViewModel == variableId) {
            setJavaScriptViewModel((com.huawei.browser.viewmodel.JavaScriptSettingViewModel) variable);
        }
        else if (BR.jsData == variableId) {
            setJsData((com.huawei.browser.viewmodel.JavaScriptSettingViewModel.SingleJavaScriptSettingData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // Only stores the value: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads this field.
        this.mUiChangeViewModel = UiChangeViewModel;
    }
    @Override
    public void setJavaScriptViewModel(@Nullable com.huawei.browser.viewmodel.JavaScriptSettingViewModel JavaScriptViewModel) {
        // Bit 0x8 matches both 0x29 and 0x2a, so a new view model re-reads and re-registers both
        // LiveData and refreshes visibility and text.
        this.mJavaScriptViewModel = JavaScriptViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.javaScriptViewModel);
        super.requestRebind();
    }
    @Override
    public void setJsData(@Nullable com.huawei.browser.viewmodel.JavaScriptSettingViewModel.SingleJavaScriptSettingData JsData) {
        // Like setUiChangeViewModel, this only stores the value; executeBindings does not read it.
        this.mJsData = JsData;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes its own LiveData under the same
        // lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateLiveDataRegistration calls: 0 for isEmpty and 1 for
        // javaScriptEnabled; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeJavaScriptViewModelIsEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeJavaScriptViewModelJavaScriptEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJavaScriptViewModelIsEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> JavaScriptViewModelIsEmpty, int fieldId) {
        // fieldId 0 is a whole-value change; bit 0x1 then selects only the visibility work under
        // 0x29.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJavaScriptViewModelJavaScriptEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> JavaScriptViewModelJavaScriptEnabled, int fieldId) {
        // Bit 0x2 selects only the empty-text work under 0x2a.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits set by a setter or LiveData callback during this pass stay in mDirtyFlags and
            // cause another pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> javaScriptViewModelIsEmpty = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxJavaScriptViewModelJavaScriptEnabledGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxJavaScriptViewModelIsEmptyGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> javaScriptViewModelJavaScriptEnabled = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxJavaScriptViewModelJavaScriptEnabledGetValue1 = null;
        com.huawei.browser.viewmodel.JavaScriptSettingViewModel javaScriptViewModel = mJavaScriptViewModel;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxJavaScriptViewModelJavaScriptEnabledGetValue0 = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxJavaScriptViewModelIsEmptyGetValue0 = null;

        // 0x2b is any bit that can be set here. 0x29 means isEmpty, model or full rebind; 0x2a
        // means javaScriptEnabled, model or full.
        if ((dirtyFlags & 0x2bL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    if (javaScriptViewModel != null) {
                        // read javaScriptViewModel.isEmpty
                        javaScriptViewModelIsEmpty = javaScriptViewModel.isEmpty;
                    }
                    // With a null model, null is registered, which drops the previous observer at
                    // slot 0, and the visibility flag becomes false.
                    updateLiveDataRegistration(0, javaScriptViewModelIsEmpty);


                    if (javaScriptViewModelIsEmpty != null) {
                        // read javaScriptViewModel.isEmpty.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxJavaScriptViewModelIsEmptyGetValue0 = javaScriptViewModelIsEmpty.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(javaScriptViewModel.isEmpty.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxJavaScriptViewModelIsEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxJavaScriptViewModelIsEmptyGetValue0);
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (javaScriptViewModel != null) {
                        // read javaScriptViewModel.javaScriptEnabled
                        javaScriptViewModelJavaScriptEnabled = javaScriptViewModel.javaScriptEnabled;
                    }
                    // Re-registering at slot 1 makes later changes to javaScriptEnabled call
                    // onFieldChange(1, ...).
                    updateLiveDataRegistration(1, javaScriptViewModelJavaScriptEnabled);


                    if (javaScriptViewModelJavaScriptEnabled != null) {
                        // read javaScriptViewModel.javaScriptEnabled.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxJavaScriptViewModelJavaScriptEnabledGetValue0 = javaScriptViewModelJavaScriptEnabled.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(javaScriptViewModel.javaScriptEnabled.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxJavaScriptViewModelJavaScriptEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxJavaScriptViewModelJavaScriptEnabledGetValue0);
                if((dirtyFlags & 0x2aL) != 0) {
                    // Branch bits 0x80 and 0x40 record the outcome but gate nothing later in this
                    // pass.
                    if(androidxDatabindingViewDataBindingSafeUnboxJavaScriptViewModelJavaScriptEnabledGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // A true value selects prefs_no_sites_denied; a false or missing value (safeUnbox
                // gives false for null) selects prefs_no_sites_allowed.
                if(androidxDatabindingViewDataBindingSafeUnboxJavaScriptViewModelJavaScriptEnabledGetValue) {

                        // read getRoot().getResources().getString(R.string.prefs_no_sites_denied)
                        androidxDatabindingViewDataBindingSafeUnboxJavaScriptViewModelJavaScriptEnabledGetValue1 = getRoot().getResources().getString(R.string.prefs_no_sites_denied);
                } else {

                        // read getRoot().getResources().getString(R.string.prefs_no_sites_allowed)
                        androidxDatabindingViewDataBindingSafeUnboxJavaScriptViewModelJavaScriptEnabledGetValue1 = getRoot().getResources().getString(R.string.prefs_no_sites_allowed);
                }
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // The empty container's visibility follows isEmpty alone; a null model or value passes
            // false.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.emptyView, androidxDatabindingViewDataBindingSafeUnboxJavaScriptViewModelIsEmptyGetValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
                // The text is set on the included binding before it runs, so it is applied in this
                // same pass.
                this.mboundView1.setEmptyText(androidxDatabindingViewDataBindingSafeUnboxJavaScriptViewModelJavaScriptEnabledGetValue1);
        }
        // Runs the included binding's pending work after this binding has updated it.
        executeBindingsOn(mboundView1);
    }
    // dirty flags: 0x1 javaScriptViewModel.isEmpty, 0x2 javaScriptViewModel.javaScriptEnabled,
    // 0x8 javaScriptViewModel, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
