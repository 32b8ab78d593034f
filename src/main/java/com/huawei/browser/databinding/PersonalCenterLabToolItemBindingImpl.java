/*
 * Binds a personal-center tool item whose contents come from an included layout binding held in
 * mboundView01. Setters store the menu, item-data and UI-change view models and raise dirty bits.
 * Changes to the menu's night-mode LiveData and the incognito LiveData arrive through
 * onFieldChange and raise their own bits. executeBindings takes a snapshot of the bits and reads
 * the current LiveData values. It then pushes item data, a fixed lab icon and title, and the night
 * and incognito values into the included binding, picks a day or night selector for the root frame
 * and flushes the included binding. invalidateAll, hasPendingBindings and setLifecycleOwner also
 * forward to the included binding.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class PersonalCenterLabToolItemBindingImpl extends PersonalCenterCommonToolItemLabBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Registers one include on root slot 0: personal_center_common_tool_item_local is bound
        // into slot 1, which the private constructor reads as a
        // PersonalCenterCommonToolItemLocalBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"personal_center_common_tool_item_local"},
            new int[] {1},
            new int[] {com.huawei.browser.R.layout.personal_center_common_tool_item_local});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final com.huawei.browser.databinding.PersonalCenterCommonToolItemLocalBinding mboundView01;

    public PersonalCenterLabToolItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: slot 0 is the root FrameLayout and slot 1 is the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PersonalCenterLabToolItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData observer slots. Slot 0 watches menuViewModel.inNightMode
        // and slot 1 watches uiChangeViewModel.isIncognitoMode, matching the localFieldId cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView01 = (com.huawei.browser.databinding.PersonalCenterCommonToolItemLocalBinding) bindings[1];
        // Registering the included binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone matches every mask in executeBindings (0x45, 0x52, 0x48 and 0x40), so
                // one value rebinds all. The included binding is invalidated separately because
                // its bits are its own.
                mDirtyFlags = 0x40L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since executeBindings is
        // what flushes it.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        }
        else if (BR.itemData == variableId) {
            setItemData((com.huawei.browser.personalcenter.commontool.CommonToolItemData) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.PersonalCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized(this) {
            // Bit 0x4 lies in mask 0x45, so a new menu view model re-registers observer slot 0 and
            // recomputes the night-mode values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }
    @Override
    public void setItemData(@Nullable com.huawei.browser.personalcenter.commontool.CommonToolItemData ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // Bit 0x8 lies only in mask 0x48, so new item data reaches the included binding
            // without touching the night or incognito values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x10 lies in mask 0x52, which re-registers observer slot 1 on the new model's
            // isIncognitoMode.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.PersonalCenterViewModel ViewModel) {
        // Stored without raising a dirty bit or requesting a rebind; executeBindings does not read
        // it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding runs with the same lifecycle owner as this one.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMenuViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsIncognitoMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MenuViewModelInNightMode, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true. Any other field id returns false, and no
        // rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsIncognitoMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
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
            mDirtyFlags = 0;
        }
        int menuViewModelGetResolvedIconResId = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> menuViewModelInNightMode = null;
        com.huawei.browser.viewmodel.MainMenuViewModel menuViewModel = mMenuViewModel;
        com.huawei.browser.personalcenter.commontool.CommonToolItemData itemData = mItemData;
        androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelIsIncognitoMode = null;
        java.lang.Boolean uiChangeViewModelIsIncognitoModeGetValue = null;
        java.lang.Boolean menuViewModelInNightModeGetValue = null;
        boolean menuViewModelInNightModeGetValue1 = false;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;

        if ((dirtyFlags & 0x45L) != 0) {



                    // A null menu view model leaves the LiveData null, so
                    // updateLiveDataRegistration stops observing slot 0 and safeUnbox later yields
                    // false, which selects the day selector.
                    if (menuViewModel != null) {
                        // read menuViewModel.inNightMode
                        menuViewModelInNightMode = menuViewModel.inNightMode;
                    }
                    // Re-pointing observer slot 0 on every pass keeps it on the inNightMode
                    // LiveData of the current menu view model. Its changes come back through
                    // onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, menuViewModelInNightMode);


                    if (menuViewModelInNightMode != null) {
                        // read menuViewModel.inNightMode.getValue()
                        menuViewModelInNightModeGetValue = menuViewModelInNightMode.getValue();
                    }


                    // safeUnbox maps null to false. For example, a value of true selects
                    // personal_center_common_tool_item_selector_night, while false or null selects
                    // personal_center_common_tool_item_selector.
                    menuViewModelInNightModeGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(menuViewModelInNightModeGetValue);
                if((dirtyFlags & 0x45L) != 0) {
                    if(menuViewModelInNightModeGetValue1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(menuViewModel.inNightMode.getValue())
                    menuViewModelGetResolvedIconResId = menuViewModelInNightModeGetValue1 ? R.drawable.personal_center_common_tool_item_selector_night : R.drawable.personal_center_common_tool_item_selector;
        }
        // Mask 0x52 means invalidateAll (0x40), setUiChangeViewModel (0x10) or a change of
        // isIncognitoMode (0x2). The value is kept boxed and may stay null.
        if ((dirtyFlags & 0x52L) != 0) {



                    if (uiChangeViewModel != null) {
                        // read uiChangeViewModel.isIncognitoMode
                        uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
                    }
                    updateLiveDataRegistration(1, uiChangeViewModelIsIncognitoMode);


                    if (uiChangeViewModelIsIncognitoMode != null) {
                        // read uiChangeViewModel.isIncognitoMode.getValue()
                        uiChangeViewModelIsIncognitoModeGetValue = uiChangeViewModelIsIncognitoMode.getValue();
                    }
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.mboundView01.setItemData(itemData);
        }
        // Fixed content for the lab entry, set only after invalidateAll; the title string is
        // looked up through the root view's resources.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView01.setIconResId(com.huawei.browser.R.drawable.ic_public_lab);
            this.mboundView01.setIconTintColor(com.huawei.browser.R.color.emui_color_primary);
            this.mboundView01.setTitleContent(getRoot().getResources().getString(R.string.personal_center_lab));
            this.mboundView01.setTitleTintColor(com.huawei.browser.R.color.emui_color_text_primary);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // The included binding receives the boxed, possibly null value, while the root
            // background uses the unboxed choice made above.
            this.mboundView01.setInNightMode(menuViewModelInNightModeGetValue);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, menuViewModelGetResolvedIconResId, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.mboundView01.setInIncognitoMode(uiChangeViewModelIsIncognitoModeGetValue);
        }
        // Flushes the included binding now, so its views update in this same pass instead of
        // waiting for its own rebind.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: menuViewModel.inNightMode
        0x2L: uiChangeViewModel.isIncognitoMode
        0x4L: menuViewModel
        0x8L: itemData
        0x10L: uiChangeViewModel
        0x40L: all bindings (invalidateAll)
        0x80L / 0x100L: night mode off / on
    flag mapping end*/
}
