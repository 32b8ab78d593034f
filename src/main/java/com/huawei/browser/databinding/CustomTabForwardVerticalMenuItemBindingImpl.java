/*
 * Binds a vertical menu row for forward navigation: a RelativeLayout root and a text view. A menu
 * view model's inNightMode LiveData styles both views, and a main view model's canGoForward
 * LiveData sets the row's enabled state and alpha. Setters and LiveData callbacks OR dirty bits
 * under a lock, and executeBindings snapshots and clears them, then updates only the views whose
 * inputs changed. menuItemInfo and navBarViewModel are stored, but setting them marks nothing
 * dirty and executeBindings never reads them.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.customtab.userdefine.MenuItemInfo;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.browser.viewmodel.CustomTabNavBarViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class CustomTabForwardVerticalMenuItemBindingImpl extends CustomTabForwardVerticalMenuItemBinding {

    /**
     * No included layouts and no id-only views; both bound views are found through their binding
     * tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView menuItemText;

    public CustomTabForwardVerticalMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                       @NonNull View root) {
        // mapBindings fills two view slots: index 0 is the root RelativeLayout and index 1 the
        // menu item text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }

    private CustomTabForwardVerticalMenuItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                                        Object[] bindings) {
        // The 2 here is the number of LiveData observer slots: 0 for inNightMode and 1 for
        // canGoForward.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.menuItemText = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1];
        this.menuItemText.setTag(null);
        setRootTag(root);
        // 0x40 is contained in both masks, 0x45 and 0x52, so the first pass applies night mode and
        // the forward state.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the single full-rebind bit, which every mask already
            // includes.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Four variable ids are accepted; any other id returns false so the caller knows the value
        // was not applied.
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((CustomTabMenuViewModel) variable);
        } else if (BR.menuItemInfo == variableId) {
            setMenuItemInfo((MenuItemInfo) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((CustomTabViewModel) variable);
        } else if (BR.navBarViewModel == variableId) {
            setNavBarViewModel((CustomTabNavBarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenuViewModel(@Nullable CustomTabMenuViewModel MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized (this) {
            // Bit 0x4 is in mask 0x45, so the next pass re-reads inNightMode from the new menu
            // view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable CustomTabViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            // Bit 0x10 is in mask 0x52, so the next pass re-reads canGoForward from the new main
            // view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setMenuItemInfo(@Nullable MenuItemInfo menuItemInfo) {
        // Only stores the value; with no dirty bit and no rebind request, changing it never
        // refreshes any view.
        this.mMenuItemInfo = menuItemInfo;
    }

    @Override
    public void setNavBarViewModel(@Nullable CustomTabNavBarViewModel NavBarViewModel) {
        this.mNavBarViewModel = NavBarViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is inNightMode and slot 1 is canGoForward, as registered in executeBindings;
        // other slots return false.
        switch (localFieldId) {
            case 0:
                return onInNightModeChange((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onCanGoForwardChange((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onInNightModeChange(MutableLiveData<Boolean> InNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCanGoForwardChange(MutableLiveData<Boolean> CanGoForward, int fieldId) {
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
        // The flags are snapshot and cleared under the lock, so changes made during this pass set
        // new bits and schedule another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainMenuViewModel menuViewModel = this.mMenuViewModel;
        MainViewModel mainViewModel = this.mMainViewModel;
        java.lang.Boolean inNightModeGetValue = null;
        java.lang.Boolean canGoForwardGetValue = null;
        boolean canGoForwardValue = false;
        float gettResourcesGetFractionCanGoForwardValueFloat = 0f;

        // 0x45 is full rebind, menu view model replaced, or inNightMode changed.
        if ((dirtyFlags & 0x45L) != 0) {
            LiveData<Boolean> inNightMode = null;

            if (menuViewModel != null) {
                // read menuViewModel.inNightMode
                inNightMode = menuViewModel.inNightMode;
            }
            // Slot 0 is re-pointed on each such pass, even to null, so observation follows the
            // current menu view model.
            updateLiveDataRegistration(0, inNightMode);

            if (inNightMode != null) {
                // read menuViewModel.inNightMode.getValue()
                inNightModeGetValue = inNightMode.getValue();
            }
        }
        if ((dirtyFlags & 0x52L) != 0) {
            LiveData<Boolean> canGoForward = null;

            if (mainViewModel != null) {
                // read mainViewModel.canGoForward
                canGoForward = mainViewModel.canGoForward;
            }
            updateLiveDataRegistration(1, canGoForward);

            if (canGoForward != null) {
                // read mainViewModel.canGoForward.getValue()
                canGoForwardGetValue = canGoForward.getValue();
            }

            // A null Boolean unboxes to false, so with no main view model or an unset value the
            // row is shown disabled.
            canGoForwardValue = ViewDataBinding.safeUnbox(canGoForwardGetValue);
            if ((dirtyFlags & 0x52L) != 0) {
                if (canGoForwardValue) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // read mboundView0.getResources().getFraction(canGoForwardValue ? R.fraction.emui_enabled_alpha : R.fraction.emui_disabled_alpha,
            // 1, 1)
            gettResourcesGetFractionCanGoForwardValueFloat = this.mboundView0.getResources().getFraction(
                    canGoForwardValue ? R.fraction.emui_enabled_alpha : R.fraction.emui_disabled_alpha, 1, 1);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // setAlpha exists only from API level 11, hence the SDK check; setEnabled below is
            // applied on all levels.
            if (getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(gettResourcesGetFractionCanGoForwardValueFloat);
            }
            // Enabled state and alpha both come from the same unboxed canGoForward value, so they
            // always agree.
            this.mboundView0.setEnabled(canGoForwardValue);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // The background selector and the text color are reapplied together with the
            // night-mode flag, which is null when there is no menu view model.
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, R.drawable.menu_item_bg_selector, 0, null, null,
                    null, inNightModeGetValue, null, null, null, null, null, null, null,
                    null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.menuItemText, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeGetValue,
                    null);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffff_ffffffffL;

    /* flag mapping
        flag 0 (0x1L): menuViewModel.inNightMode
        flag 1 (0x2L): mainViewModel.canGoForward
        flag 2 (0x4L): menuViewModel
        flag 4 (0x10L): mainViewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): mainViewModel.canGoForward false
        flag 8 (0x100L): mainViewModel.canGoForward true
    flag mapping end*/
}
