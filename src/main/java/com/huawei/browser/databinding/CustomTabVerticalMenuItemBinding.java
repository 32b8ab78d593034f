/*
 * Binds one vertical custom-tab menu row, a RelativeLayout with a text view, to a menu view model
 * and a main view model. Setter calls and changes to the observed inNightMode and mainMenuShow
 * LiveData set bits in mDirtyFlags and schedule a rebind. executeBindings turns those bits into
 * the row's alpha, its enabled state and its night-mode background and text colour. Bits 1 and 2
 * are the two LiveData fields, 4 is the menu view model, 16 the main view model and 32 a full
 * invalidate. Bits 64, 128, 256 and 512 are set only inside executeBindings to record which branch
 * was taken.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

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
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CustomTabVerticalMenuItemBinding extends CustomTabWebsiteSettingVerticalMenuItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout menuItemLayout;
    @NonNull
    private final HwTextView menuItemText;

    public CustomTabVerticalMenuItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Two views are bound, the root layout in slot 0 and the text in slot 1, and no includes
        // or extra ids are used.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, includes, sViewsWithIds));
    }

    private CustomTabVerticalMenuItemBinding(DataBindingComponent component, View root, Object[] bind) {
        // The 2 is the number of observable fields: inNightMode is local id 0 and mainMenuShow is
        // local id 1.
        super(component, root, 2);
        this.menuItemLayout = (RelativeLayout) bind[0];
        this.menuItemLayout.setTag(null);
        this.menuItemText = (HwTextView) bind[1];
        this.menuItemText.setTag(null);
        setRootTag(root);
        // Sets bit 32, which is in every mask below, so the first pass computes all values.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MainMenuViewModel viewModel = this.mMenuViewModel;
        MainViewModel mainViewModel = this.mMainViewModel;
        boolean enabled = false;
        Boolean nightModeBoolean;
        boolean mainMenuShowBoolean;
        // 55 is 32|16|4|2|1, which covers any change that needs either LiveData to be read.
        if ((dirtyFlags & 55) != 0) {
            // 37 is 32|4|1: night mode is re-read only on a full rebind, a new menu view model or
            // a change of inNightMode itself.
            if ((dirtyFlags & 37) != 0) {
                LiveData<Boolean> inNightMode;
                if (viewModel != null) {
                    inNightMode = viewModel.inNightMode;
                } else {
                    inNightMode = null;
                }
                // Re-registering slot 0 moves the observer to the current LiveData, or drops it
                // when there is no view model.
                updateLiveDataRegistration(0, inNightMode);
                if (inNightMode != null) {
                    nightModeBoolean = inNightMode.getValue();
                } else {
                    nightModeBoolean = null;
                }
            } else {
                nightModeBoolean = null;
            }
            // 54 is 32|16|4|2; a new main view model (16) also lands here, because the enabled
            // state depends on it.
            if ((dirtyFlags & 54) != 0) {
                LiveData<Boolean> mainMenuShow;
                if (viewModel != null) {
                    mainMenuShow = viewModel.mainMenuShow;
                } else {
                    mainMenuShow = null;
                }
                updateLiveDataRegistration(1, mainMenuShow);
                // A null LiveData or a null value unboxes to false, so the menu is treated as
                // hidden.
                mainMenuShowBoolean = ViewDataBinding.safeUnbox(mainMenuShow != null ? mainMenuShow.getValue() : null);
                // 128: menu shown, 64: menu hidden
                if (mainMenuShowBoolean) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            } else {
                mainMenuShowBoolean = false;
            }
        } else {
            mainMenuShowBoolean = false;
            nightModeBoolean = null;
        }
        // canSaveWebArchive is called only when the menu is shown (bit 128) and a main view model
        // exists; otherwise the result is false.
        boolean saveWebarchive = (dirtyFlags & 128) != 0 && mainViewModel != null ? mainViewModel.canSaveWebArchive() : false;
        float menuAlpha;
        if ((dirtyFlags & 54) != 0) {
            // The row is enabled only when the menu is shown and a web archive can be saved.
            // Example: shown but unable to save gives enabled false.
            if (mainMenuShowBoolean) {
                enabled = saveWebarchive;
            }
            // 512: enabled, 256: disabled
            if (enabled) {
                dirtyFlags |= 512;
            } else {
                dirtyFlags |= 256;
            }
            // getFraction with base 1 and pbase 1 returns the fraction as is. A disabled row gets
            // the disabled alpha, and the enabled alpha is used only when the row is enabled.
            menuAlpha = this.menuItemLayout.getResources().getFraction(enabled ? R.fraction.emui_enabled_alpha : R.fraction.emui_disabled_alpha, 1, 1);
        } else {
            menuAlpha = 0.0f;
        }
        if ((dirtyFlags & 54) != 0) {
            // setAlpha on a View needs API level 11 or higher, so on older builds only the enabled
            // state is applied.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.menuItemLayout.setAlpha(menuAlpha);
            }
            this.menuItemLayout.setEnabled(enabled);
        }
        if ((dirtyFlags & 37) != 0) {
            // Background selector and text colour are refreshed with the same night-mode flag,
            // which may be null when there is no view model.
            BrowserBindingAdapters.setViewNightModeLayout(this.menuItemLayout, R.drawable.menu_item_bg_selector, 0, null, null, null, nightModeBoolean, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.menuItemText, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, nightModeBoolean, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no child bindings, so only this binding's own dirty bits count.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone is enough because every mask in executeBindings includes it.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The casts depend on slot 0 and slot 1 being registered with the inNightMode and
                // mainMenuShow LiveData respectively.
                return onInNightModeChanged((MutableLiveData) object, fieldId);
            case 1:
                return onMainMenuShowChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onInNightModeChanged(MutableLiveData<Boolean> sink, int fieldId) {
        // Only a value change (field id 0) dirties the row; other ids return false and cause no
        // rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onMainMenuShowChanged(MutableLiveData<Boolean> sink, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 causes mainMenuShow, and from it the enabled state and alpha, to be recomputed
            // through mask 54.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setMenuItemInfo(@Nullable MenuItemInfo menuItemInfo) {
        this.mMenuItemInfo = menuItemInfo;
    }

    @Override
    public void setMainViewModel(@Nullable CustomTabViewModel mainViewModel) {
        // Bit 16 is in masks 55 and 54 but not in 37, so a new main view model recomputes the
        // enabled state without touching the colours.
        this.mMainViewModel = mainViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setMenuViewModel(@Nullable CustomTabMenuViewModel menuViewModel) {
        this.mMenuViewModel = menuViewModel;
        synchronized (this) {
            // Bit 4 is in every mask, because both LiveData belong to the menu view model and must
            // be re-registered.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((CustomTabMenuViewModel) variable);
        } else if (BR.menuItemInfo == variableId) {
            setMenuItemInfo((MenuItemInfo) variable);
        } else if (BR.mainViewModel != variableId) {
            return false;
        } else {
            setMainViewModel((CustomTabViewModel) variable);
        }
        return true;
    }
}
