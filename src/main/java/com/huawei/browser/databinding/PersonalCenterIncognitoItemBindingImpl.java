/*
 * Binds the incognito-mode entry of the personal center tool list, which wraps an included common
 * tool item layout as a child binding. The incognito-state LiveData of a UiChangeViewModel chooses
 * the child's icon, tint colors and content description, plus the root frame's click description.
 * The night-mode LiveData of a MainMenuViewModel chooses the root frame's background selector and
 * is also passed down to the child. Setters and observers set bits in mDirtyFlags: 0x1 incognito
 * value, 0x2 night value, 0x4 menu view model, 0x8 item data, 0x10 UiChangeViewModel and 0x40 full
 * invalidation. executeBindings pushes the changed values into the child and then runs the child's
 * own bindings.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.personalcenter.commontool.CommonToolItemData;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.PersonalCenterViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;

public class PersonalCenterIncognitoItemBindingImpl extends PersonalCenterCommonToolItemIncognitoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootFrame;
    @Nullable
    private final PersonalCenterCommonToolItemLocalBinding localToolItemBinding;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are two binding slots. The root frame at index 0 holds one include, the common
        // tool item layout, which is mapped to index 1.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"personal_center_common_tool_item_local"}, new int[]{1}, new int[]{R.layout.personal_center_common_tool_item_local});
        sViewsWithIds = null;
    }
    public PersonalCenterIncognitoItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                  @NonNull View root) {
        // mapBindings fills both slots, so bindings[1] is the child's binding rather than a plain
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PersonalCenterIncognitoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for the incognito LiveData and 1 for the night-mode
        // LiveData.
        super(bindingComponent, root, 2
        );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.localToolItemBinding = (PersonalCenterCommonToolItemLocalBinding) bindings[1];
        // The child is registered as contained, so its rebind requests go through this binding and
        // its bindings run from executeBindingsOn at the end of each pass.
        setContainedBinding(this.localToolItemBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 matches every mask below, so a full pass rebinds everything here. The child
                // is invalidated as well, so its own views are fully redone.
                mDirtyFlags = 0x40L;
        }
        localToolItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, since the child's bindings run during
        // this binding's pass.
        if (localToolItemBinding.hasPendingBindings()) {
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
            setItemData((CommonToolItemData) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PersonalCenterViewModel) variable);
        }
        else {
            // Ids not listed return false, so the caller knows the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }
    @Override
    public void setItemData(@Nullable CommonToolItemData ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.PersonalCenterViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from this view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to the child so its LiveData bindings observe under the same lifecycle owner as
        // this binding.
        localToolItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the incognito LiveData and slot 1 the night-mode LiveData; both are
                // registered in executeBindings.
                return onChangeUiChangeViewModelIsIncognitoMode((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMenuViewModelInNightMode((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsIncognitoMode(MutableLiveData<java.lang.Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the incognito value as changed (0x1); any other id returns
            // false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMenuViewModelInNightMode(MutableLiveData<java.lang.Boolean> MenuViewModelInNightMode, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the night value as changed (0x2); any other id returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock so bits set while binding schedule a new pass instead
            // of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean menuViewModelInNightModeGetValue = null;
        int menuViewModelInNightModeViewDataBindingSafeUnboxMenuViewModelInNightModeGetValueTruR = 0;
        com.huawei.browser.personalcenter.commontool.CommonToolItemData itemData = mItemData;
        com.huawei.browser.viewmodel.MainMenuViewModel menuViewModel = mMenuViewModel;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        int uiChangeViewModelIsIncognitoModeIconResId = 0;
        int uiChangeViewModelIsIncognitoModeIconTintColor = 0;
        int uiChangeViewModelIsIncognitoModeTitleTintColor = 0;
        java.lang.String uiChangeViewModelIsIncognitoModeContentDescription = null;
        java.lang.String uiChangeViewModelIsIncognitoModeClickDescription = null;
        java.lang.Boolean uiChangeViewModelIsIncognitoModeGetValue = null;
        boolean menuViewModelInNightModeViewDataBindingSafeUnboxMenuViewModelInNightModeGetValue = false;
        boolean uiChangeViewModelIsIncognitoModeSafeUnbox = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> menuViewModelInNightMode = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsIncognitoMode = null;

        // 0x46 is 0x2|0x4|0x40: a night value change, a new menu view model or a full pass.
        if ((dirtyFlags & 0x46L) != 0) {


                if (menuViewModel != null) {
                    // read menuViewModel.inNightMode
                    menuViewModelInNightMode = menuViewModel.inNightMode;
                }
                // Registered even when null, so an observer on a replaced view model's LiveData is
                // removed.
                updateLiveDataRegistration(1, menuViewModelInNightMode);


                if (menuViewModelInNightMode != null) {
                    // read menuViewModel.inNightMode.getValue()
                    menuViewModelInNightModeGetValue = menuViewModelInNightMode.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(menuViewModel.inNightMode.getValue())
                menuViewModelInNightModeViewDataBindingSafeUnboxMenuViewModelInNightModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(menuViewModelInNightModeGetValue);
            if ((dirtyFlags & 0x46L) != 0) {
                if(menuViewModelInNightModeViewDataBindingSafeUnboxMenuViewModelInNightModeGetValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read menuViewModel.inNightMode.getValue() ? R.drawable.personal_center_common_tool_item_selector_night : R.drawable.personal_center_common_tool_item_selector
                menuViewModelInNightModeViewDataBindingSafeUnboxMenuViewModelInNightModeGetValueTruR = menuViewModelInNightModeViewDataBindingSafeUnboxMenuViewModelInNightModeGetValue ? R.drawable.personal_center_common_tool_item_selector_night : R.drawable.personal_center_common_tool_item_selector;
        }
        // 0x51 is 0x1|0x10|0x40. A null view model or LiveData value unboxes to false, so the
        // not-incognito resources are picked.
        if ((dirtyFlags & 0x51L) != 0) {


                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isIncognitoMode
                    uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
                }
                updateLiveDataRegistration(0, uiChangeViewModelIsIncognitoMode);


                if (uiChangeViewModelIsIncognitoMode != null) {
                    // read uiChangeViewModel.isIncognitoMode.getValue()
                    uiChangeViewModelIsIncognitoModeGetValue = uiChangeViewModelIsIncognitoMode.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isIncognitoMode.getValue())
                uiChangeViewModelIsIncognitoModeSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsIncognitoModeGetValue);
            if ((dirtyFlags & 0x51L) != 0) {
                if(uiChangeViewModelIsIncognitoModeSafeUnbox) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }

                // Every resource below is picked by the same unboxed flag. With incognito true,
                // the title and icon use the activated color, the icon is the filled privacy
                // drawable and the click text is the private-mode-off string. With false they use
                // the primary colors, the plain privacy drawable and the private-mode-on string.
                uiChangeViewModelIsIncognitoModeTitleTintColor = uiChangeViewModelIsIncognitoModeSafeUnbox ? R.color.emui_activated : R.color.emui_color_text_primary;
                uiChangeViewModelIsIncognitoModeContentDescription = uiChangeViewModelIsIncognitoModeSafeUnbox ? getRoot().getResources().getString(R.string.incognito_mode_is_on) : getRoot().getResources().getString(R.string.tool_incognito_mode);
                uiChangeViewModelIsIncognitoModeClickDescription = rootFrame.getResources().getString(uiChangeViewModelIsIncognitoModeSafeUnbox ? R.string.incognitomode_private_mode_off : R.string.incognitomode_private_mode_on);
                uiChangeViewModelIsIncognitoModeIconTintColor = uiChangeViewModelIsIncognitoModeSafeUnbox ? R.color.emui_activated : R.color.emui_color_primary;
                uiChangeViewModelIsIncognitoModeIconResId = uiChangeViewModelIsIncognitoModeSafeUnbox ? R.drawable.ic_public_privacy_filled : R.drawable.ic_public_privacy;
        }

        if ((dirtyFlags & 0x51L) != 0) {

            // The click description goes on the root frame; the remaining values are handed to the
            // child to render.
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClickDescription(this.rootFrame, uiChangeViewModelIsIncognitoModeClickDescription);
            this.localToolItemBinding.setIconResId(uiChangeViewModelIsIncognitoModeIconResId);
            this.localToolItemBinding.setIconTintColor(uiChangeViewModelIsIncognitoModeIconTintColor);
            this.localToolItemBinding.setTitleTintColor(uiChangeViewModelIsIncognitoModeTitleTintColor);
            this.localToolItemBinding.setContentDescription(uiChangeViewModelIsIncognitoModeContentDescription);
            // The child receives the raw Boolean, so a missing value reaches it as null rather
            // than false.
            this.localToolItemBinding.setInIncognitoMode(uiChangeViewModelIsIncognitoModeGetValue);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            // Only the background resource is given, and the other night-mode arguments are null.
            // The night flag itself goes to the child on the next line.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.rootFrame, menuViewModelInNightModeViewDataBindingSafeUnboxMenuViewModelInNightModeGetValueTruR, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            this.localToolItemBinding.setInNightMode(menuViewModelInNightModeGetValue);
        }
        // Bit 0x40 is set only by invalidateAll, so these fixed values are applied on a full pass
        // alone.
        if ((dirtyFlags & 0x40L) != 0) {

            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClickable(this.rootFrame, true, 0);
            this.localToolItemBinding.setTitleContent(getRoot().getResources().getString(R.string.tool_incognito_mode));
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // 0x48 covers new item data or a full pass; a null item data is passed through
            // unchanged.
            this.localToolItemBinding.setItemData(itemData);
        }
        // Runs last, so the child binds with every value pushed into it during this pass.
        executeBindingsOn(localToolItemBinding);
    }
}
