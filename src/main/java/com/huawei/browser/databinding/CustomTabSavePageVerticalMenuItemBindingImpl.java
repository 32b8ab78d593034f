/*
 * Binds one custom-tab menu row, a RelativeLayout with a text label, to a menu view model and a
 * main view model. Two LiveData fields of the menu view model, inNightMode and mainMenuShow, are
 * observed in slots 0 and 1. Their changes, and the two view-model setters, set bits in
 * mDirtyFlags and request a rebind. executeBindings then enables the row, with the enabled alpha,
 * only when mainMenuShow is true and the main view model reports canSaveWebArchive(). It also
 * applies night-mode styling to the row background and the label.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;

public class CustomTabSavePageVerticalMenuItemBindingImpl extends CustomTabSavePageVerticalMenuItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView1;
    /**
     * Holds the pending work as bits: 0x1 inNightMode, 0x2 mainMenuShow, 0x4 menu view model, 0x10
     * main view model, 0x20 full rebind. It starts at -1 so hasPendingBindings is true until the
     * constructor's invalidateAll sets 0x20.
     */
    private long mDirtyFlags = -1L;

    public CustomTabSavePageVerticalMenuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                        @NonNull View root) {
        // Two slots, the root row and its label, with no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CustomTabSavePageVerticalMenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                                         Object[] bindings) {
        // 2 is the number of observed LiveData fields, local field ids 0 and 1.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask of executeBindings, so every value is recomputed.
            mDirtyFlags = 0x20L;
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
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((com.huawei.browser.viewmodel.CustomTabMenuViewModel) variable);
        } else if (BR.menuItemInfo == variableId) {
            setMenuItemInfo((com.huawei.browser.customtab.userdefine.MenuItemInfo) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.CustomTabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenuViewModel(
            @Nullable com.huawei.browser.viewmodel.CustomTabMenuViewModel MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized (this) {
            // 0x4 appears in both masks 0x25 and 0x36, because both the night-mode flag and
            // mainMenuShow are read from this view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override
    public void setMenuItemInfo(
            @Nullable com.huawei.browser.customtab.userdefine.MenuItemInfo MenuItemInfo) {
        // Stores the item info only; it sets no dirty bit, and executeBindings does not read it.
        this.mMenuItemInfo = MenuItemInfo;
    }

    @Override
    public void setMainViewModel(
            @Nullable com.huawei.browser.viewmodel.CustomTabViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            // 0x10 is only in mask 0x36: the main view model affects the enabled state and alpha,
            // not the night-mode styling.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is inNightMode and slot 1 is mainMenuShow, matching the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeMenuViewModelInNightMode(
                        (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeMenuViewModelMainMenuShow(
                        (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMenuViewModelInNightMode(
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> MenuViewModelInNightMode, int fieldId) {
        // Only whole-object changes (field id 0) mark a bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMenuViewModelMainMenuShow(
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> MenuViewModelMainMenuShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving mid-pass schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.mainMenuShow() && viewModel1.canSaveWebArchive() ? @fraction/emui_enabled_alpha : @fraction/emui_disabled_alpha
        float androidViewAlphaViewModelMainMenuShowJavaLangObjectNullAndroidFractionEmuiEnabledAlphaAndroidFractionEmuiDisabledAlpha = 0;
        // viewModel.inNightMode()
        java.lang.Boolean viewModelInNightModeJavaLangBoolean = null;
        MainMenuViewModel viewModel = mMenuViewModel;
        MainViewModel viewModel1 = mMainViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelInNightMode =
                null;
        // viewModel.mainMenuShow()
        java.lang.Boolean viewModelMainMenuShowJavaLangBoolean = null;
        // viewModel1.canSaveWebArchive()
        boolean viewModel1CanSaveWebArchive = false;
        // viewModel.mainMenuShow()
        boolean viewModelMainMenuShowBoolean = false;
        // viewModel.mainMenuShow() && viewModel1.canSaveWebArchive()
        boolean viewModelMainMenuShowCanSaveWebArchive = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMainMenuShow =
                null;

        if ((dirtyFlags & 0x37L) != 0) {
            // 0x25 means inNightMode changed, the menu view model was replaced, or a full rebind
            // is pending.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inNightMode
                        viewModelInNightMode = viewModel.inNightMode;
                    }
                    // When there is no menu view model, registering null drops any earlier
                    // observation, and the night-mode Boolean is passed on as null.
                    updateLiveDataRegistration(0, viewModelInNightMode);


                    if (viewModelInNightMode != null) {
                        // read viewModel.inNightMode()
                        viewModelInNightModeJavaLangBoolean = viewModelInNightMode.getValue();
                    }
            }
            // 0x36 covers mainMenuShow, either view model and a full rebind, because the enabled
            // state depends on both models.
            if ((dirtyFlags & 0x36L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mainMenuShow
                        viewModelMainMenuShow = viewModel.mainMenuShow;
                    }
                    updateLiveDataRegistration(1, viewModelMainMenuShow);


                    if (viewModelMainMenuShow != null) {
                        // read viewModel.mainMenuShow()
                        viewModelMainMenuShowJavaLangBoolean = viewModelMainMenuShow.getValue();
                    }

                    // read viewModel.mainMenuShow()
                    viewModelMainMenuShowBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMainMenuShowJavaLangBoolean);
                    if((dirtyFlags & 0x36L) != 0) {
                        if(viewModelMainMenuShowBoolean) {
                                // Here 0x80 only records that mainMenuShow is true in this pass;
                                // it is tested just below to decide whether canSaveWebArchive() is
                                // called.
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
            }
        }
        // canSaveWebArchive() is called only when mainMenuShow is true, which gives the && its
        // short-circuit, and with no main view model the result stays false. It is not LiveData,
        // so a change in it shows only when some other dirty bit causes a pass.
        if ((dirtyFlags & 0x80L) != 0) {

            if (viewModel1 != null) {
                // read viewModel1.canSaveWebArchive()
                viewModel1CanSaveWebArchive = viewModel1.canSaveWebArchive();
            }
        }
        if ((dirtyFlags & 0x36L) != 0) {

                // Example: mainMenuShow true and canSaveWebArchive() true give an enabled row with
                // the enabled-alpha fraction. mainMenuShow false or null skips the call and gives
                // a disabled row with the disabled-alpha fraction, read through getFraction with
                // base 1.
                if(viewModelMainMenuShowBoolean) {
                        viewModelMainMenuShowCanSaveWebArchive = viewModel1CanSaveWebArchive;
                }
                if((dirtyFlags & 0x36L) != 0) {
                    if(viewModelMainMenuShowCanSaveWebArchive) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read viewModel.mainMenuShow() && viewModel1.canSaveWebArchive() ? @fraction/emui_enabled_alpha : @fraction/emui_disabled_alpha
                androidViewAlphaViewModelMainMenuShowJavaLangObjectNullAndroidFractionEmuiEnabledAlphaAndroidFractionEmuiDisabledAlpha = viewModelMainMenuShowCanSaveWebArchive ?
                                (mboundView0.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1)) :
                                (mboundView0.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1));
        }
        // Alpha and enabled state are written together from the same combined flag.
        if ((dirtyFlags & 0x36L) != 0) {
            // View.setAlpha exists from API level 11, hence the build check.
            if(getBuildSdkInt() >= 11){
                this.mboundView0.setAlpha(androidViewAlphaViewModelMainMenuShowJavaLangObjectNullAndroidFractionEmuiEnabledAlphaAndroidFractionEmuiDisabledAlpha);
            }
            this.mboundView0.setEnabled(viewModelMainMenuShowCanSaveWebArchive);
        }
        // The background selector and the primary text color go through the night-mode adapters,
        // together with the inNightMode value, which may be null.
        if ((dirtyFlags & 0x25L) != 0) {
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, R.drawable.menu_item_bg_selector, 0, null, null, null, viewModelInNightModeJavaLangBoolean, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView1, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, viewModelInNightModeJavaLangBoolean, null);
        }
    }
}
