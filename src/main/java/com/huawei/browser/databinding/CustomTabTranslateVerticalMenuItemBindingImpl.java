/*
 * Binds one translate entry in a custom tab menu. The row's background and text colour follow
 * menuViewModel.inNightMode, and the row is enabled at full alpha only while mainViewModel reports
 * both a visible web page and translation enabled. Setting a view model, or a change in an
 * observed LiveData, sets a dirty bit and requests a rebind. executeBindings then takes the bits,
 * re-registers the observers and updates the affected views, reading isTranslateEnable only when
 * webPageVisible is true.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class CustomTabTranslateVerticalMenuItemBindingImpl extends CustomTabTranslateVerticalMenuItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView1;

    public CustomTabTranslateVerticalMenuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CustomTabTranslateVerticalMenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observer slots for inNightMode, isTranslateEnable and webPageVisible,
        // registered as localFieldId 0, 1 and 2.
        super(bindingComponent, root, 3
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
        synchronized(this) {
                // 0x40 is the full-rebind bit and appears in both main masks, 0x49 and 0x66.
                mDirtyFlags = 0x40L;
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
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((com.huawei.browser.viewmodel.CustomTabMenuViewModel) variable);
        }
        else if (BR.menuItemInfo == variableId) {
            setMenuItemInfo((com.huawei.browser.customtab.userdefine.MenuItemInfo) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.CustomTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuViewModel(@Nullable com.huawei.browser.viewmodel.CustomTabMenuViewModel MenuViewModel) {
        // Bit 0x8 refreshes the night-mode styling through mask 0x49.
        this.mMenuViewModel = MenuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }
    @Override
    public void setMenuItemInfo(@Nullable com.huawei.browser.customtab.userdefine.MenuItemInfo MenuItemInfo) {
        // Only the field is stored; no dirty bit is set and no rebind is requested.
        this.mMenuItemInfo = MenuItemInfo;
    }
    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.CustomTabViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0x20 refreshes the enabled state and alpha through mask 0x66.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId sets the dirty bit of the same number, and fieldId 0 is a change of
        // the LiveData value.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMainViewModelIsTranslateEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeMainViewModelWebPageVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MenuViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelIsTranslateEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsTranslateEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelWebPageVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelWebPageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so changes that arrive during the pass
        // trigger a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainMenuViewModel menuViewModel = mMenuViewModel;
        MainViewModel mainViewModel = mMainViewModel;
        Boolean menuViewModelInNightModeJava_langObject = null;
        boolean mainViewModelWebPageVisible = false;
        boolean mainViewModelIsTranslateEnable = false;
        float androidViewAlphaMboundView0FractionFloat = 0;
        boolean mainViewModelWebPageVisibleAndroidViewEnabledBoolean = false;

        // Mask 0x49 matches a full rebind, a new menu view model or a night-mode change. The
        // Boolean stays boxed because the adapters take it as an object and it may be null.
        if ((dirtyFlags & 0x49L) != 0) {
                LiveData<Boolean> menuViewModelInNightMode = null;

                if (menuViewModel != null) {
                    menuViewModelInNightMode = menuViewModel.inNightMode;
                }

                updateLiveDataRegistration(0, menuViewModelInNightMode);

                if (menuViewModelInNightMode != null) {
                    menuViewModelInNightModeJava_langObject = menuViewModelInNightMode.getValue();
                }
        }
        // Mask 0x66 matches a full rebind, a new main view model, or a change to webPageVisible or
        // isTranslateEnable.
        if ((dirtyFlags & 0x66L) != 0) {
                LiveData<Boolean> mainViewModelWebPageVisibleLiveData = null;

                if (mainViewModel != null) {
                    mainViewModelWebPageVisibleLiveData = mainViewModel.webPageVisible;
                }

                updateLiveDataRegistration(2, mainViewModelWebPageVisibleLiveData);

                // A null LiveData or a null value unboxes to false, which treats the page as
                // hidden.
                mainViewModelWebPageVisible = ViewDataBinding.safeUnbox(mainViewModelWebPageVisibleLiveData != null
                        ? mainViewModelWebPageVisibleLiveData.getValue() : null);
            if((dirtyFlags & 0x66L) != 0) {
                if(mainViewModelWebPageVisible) {
                        // 0x100 marks the visible branch in the local flags, and it gates the
                        // isTranslateEnable read below.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // the translate state is only read while the web page is visible
        if ((dirtyFlags & 0x100L) != 0) {
                LiveData<Boolean> mainViewModelIsTranslateEnableLiveData = null;

                if (mainViewModel != null) {
                    mainViewModelIsTranslateEnableLiveData = mainViewModel.isTranslateEnable;
                }

                // While the page is hidden this registration is not updated, so the observer from
                // an earlier visible pass stays in place.
                updateLiveDataRegistration(1, mainViewModelIsTranslateEnableLiveData);

                mainViewModelIsTranslateEnable = ViewDataBinding.safeUnbox(mainViewModelIsTranslateEnableLiveData != null
                        ? mainViewModelIsTranslateEnableLiveData.getValue() : null);
        }
        if ((dirtyFlags & 0x66L) != 0) {

                // Example: visible true and translate true give an enabled row with
                // emui_enabled_alpha. Visible false skips the translate read, so the value stays
                // false and the row is disabled with emui_disabled_alpha.
                mainViewModelWebPageVisibleAndroidViewEnabledBoolean = mainViewModelWebPageVisible && mainViewModelIsTranslateEnable;
            if((dirtyFlags & 0x66L) != 0) {
                if(mainViewModelWebPageVisibleAndroidViewEnabledBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // getFraction with a base and parent base of 1 returns the resource fraction
                // unscaled.
                androidViewAlphaMboundView0FractionFloat = mboundView0.getResources().getFraction(mainViewModelWebPageVisibleAndroidViewEnabledBoolean ? R.fraction.emui_enabled_alpha : R.fraction.emui_disabled_alpha, 1, 1);
        }
        if ((dirtyFlags & 0x66L) != 0) {
            // setAlpha needs API 11, hence the check on the build SDK.
            if (getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(androidViewAlphaMboundView0FractionFloat);
            }
            // The enabled state and the alpha come from the same boolean, so a dimmed row is
            // always disabled.
            this.mboundView0.setEnabled(mainViewModelWebPageVisibleAndroidViewEnabledBoolean);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // The background uses menu_item_bg_selector styled by the night-mode value, and the
            // text gets emui_color_text_primary under the same value.
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, R.drawable.menu_item_bg_selector, 0, null, null, null, menuViewModelInNightModeJava_langObject, null, null, null, null, null, null,
                    null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView1, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, menuViewModelInNightModeJava_langObject, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuViewModel.inNightMode
        flag 1 (0x2L): mainViewModel.isTranslateEnable
        flag 2 (0x4L): mainViewModel.webPageVisible
        flag 3 (0x8L): menuViewModel
        flag 4 (0x10L): menuItemInfo
        flag 5 (0x20L): mainViewModel
        flag 8 (0x100L): mainViewModel.webPageVisible
        flag 9 (0x200L): mainViewModel.webPageVisible && mainViewModel.isTranslateEnable ? (float) (com.huawei.browser.R.fraction.emui_enabled_alpha) : (float) (com.huawei.browser.R.fraction.emui_disabled_alpha)
        flag 10 (0x400L): mainViewModel.webPageVisible && mainViewModel.isTranslateEnable ? (float) (com.huawei.browser.R.fraction.emui_enabled_alpha) : (float) (com.huawei.browser.R.fraction.emui_disabled_alpha)
    flag mapping end*/
}
