/*
 * Binds one horizontal menu icon that asks the menu view model to show a website card when
 * clicked. Its look comes from two LiveData on the menu view model, inNightMode (observation slot
 * 0) and mainMenuShow (slot 1), plus the main view model's canSaveWebArchive. Setters and LiveData
 * changes set bits in mDirtyFlags and request a rebind, and executeBindings recomputes only the
 * affected properties. The icon is enabled, and drawn at the enabled alpha, only when the menu is
 * shown and the main view model reports that it can save a web archive.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.customtab.userdefine.MenuItemInfo;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.CustomTabWebPageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class CustomTabWebsiteSettingHorizontalMenuItemBindingImpl extends
        CustomTabWebsiteSettingHorizontalMenuItemBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ImageView mIconView;

    @NonNull
    private final LinearLayout mRootLayout;

    @Nullable
    private final View.OnClickListener mClickCallback;

    // Bit set of the bindings that still have to be evaluated.
    private long mDirtyFlags = -1L;

    public CustomTabWebsiteSettingHorizontalMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CustomTabWebsiteSettingHorizontalMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, the two LiveData slots.
        super(bindingComponent, root, 2);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mIconView = (ImageView) bindings[1];
        this.mIconView.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick; the listener is created once
        // here and attached in executeBindings.
        this.mClickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits: 0x1 inNightMode changed, 0x2 mainMenuShow changed, 0x4 menu view model replaced,
        // 0x10 main view model replaced, 0x40 full invalidation.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainMenuViewModel menuViewModel = mMenuViewModel;
        MainViewModel mainViewModel = mMainViewModel;

        Boolean menuViewModelInNightMode = null;
        boolean menuViewModelMainMenuShowBoolean = false;
        float mainMenuShowViewEnabledBooleanFloatMainMenuShowViewEnabledBooleanFloat = 0.0f;
        // 0x45 covers the night mode inputs (inNightMode, menu view model, full invalidation);
        // 0x56 covers the enabled-state inputs (mainMenuShow, both view models, full
        // invalidation).
        if ((dirtyFlags & 0x57L) != 0) {
            if ((dirtyFlags & 0x45L) != 0) {
                LiveData<Boolean> inNightMode = null;
                if (menuViewModel != null) {
                    inNightMode = menuViewModel.inNightMode;
                }
                updateLiveDataRegistration(0, inNightMode);
                // Stays null when there is no view model or no value, and is passed to the night
                // mode adapter as is.
                menuViewModelInNightMode = inNightMode != null ? inNightMode.getValue() : null;
            }
            if ((dirtyFlags & 0x56L) != 0) {
                LiveData<Boolean> mainMenuShow = null;
                if (menuViewModel != null) {
                    mainMenuShow = menuViewModel.mainMenuShow;
                }
                updateLiveDataRegistration(1, mainMenuShow);
                Boolean menuViewModelMainMenuShow = mainMenuShow != null ? mainMenuShow.getValue() : null;
                menuViewModelMainMenuShowBoolean = safeUnbox(menuViewModelMainMenuShow);
                if ((dirtyFlags & 0x56L) != 0) {
                    // 0x100 records that the menu is shown; the next step checks it before
                    // querying the main view model.
                    dirtyFlags |= menuViewModelMainMenuShowBoolean ? 0x100L : 0x80L;
                }
            }
        }
        boolean mainViewModelCanSaveWebArchiveBoolean = false;
        // canSaveWebArchive is called only when the menu is shown; with the menu hidden the result
        // stays false without asking the main view model.
        if ((dirtyFlags & 0x100L) != 0) {
            mainViewModelCanSaveWebArchiveBoolean = mainViewModel != null ? mainViewModel.canSaveWebArchive() : false;
        }

        boolean mainMenuShowViewEnabledBooleanMainViewModelCanSaveWebArchiveBooleanMainMenuShowViewEnabledBooleanFloatMainMenuShowViewEnabledBooleanFloat = false;
        if ((dirtyFlags & 0x56L) != 0) {
            // Worked case: mainMenuShow true and canSaveWebArchive false give false, so the icon
            // is disabled and drawn at the disabled alpha. A missing main view model also gives
            // false.
            mainMenuShowViewEnabledBooleanMainViewModelCanSaveWebArchiveBooleanMainMenuShowViewEnabledBooleanFloatMainMenuShowViewEnabledBooleanFloat = menuViewModelMainMenuShowBoolean ?
                    mainViewModelCanSaveWebArchiveBoolean : false;
            if ((dirtyFlags & 0x56L) != 0) {
                dirtyFlags |= mainMenuShowViewEnabledBooleanMainViewModelCanSaveWebArchiveBooleanMainMenuShowViewEnabledBooleanFloatMainMenuShowViewEnabledBooleanFloat ? 0x400L : 0x200L;
            }
            Resources mainMenuShowResources = this.mIconView.getResources();
            // getFraction with base and pbase both 1 returns the fraction resource's value
            // unscaled.
            mainMenuShowViewEnabledBooleanFloatMainMenuShowViewEnabledBooleanFloat =
                    mainMenuShowResources.getFraction(mainMenuShowViewEnabledBooleanMainViewModelCanSaveWebArchiveBooleanMainMenuShowViewEnabledBooleanFloatMainMenuShowViewEnabledBooleanFloat ? R.fraction.emui_enabled_alpha : R.fraction.emui_disabled_alpha, 1, 1);
        }
        if ((dirtyFlags & 0x56L) != 0) {
            // View.setAlpha exists from API level 11, so older builds skip it.
            if (getBuildSdkInt() >= 11) {
                this.mIconView.setAlpha(mainMenuShowViewEnabledBooleanFloatMainMenuShowViewEnabledBooleanFloat);
            }
            this.mIconView.setEnabled(mainMenuShowViewEnabledBooleanMainViewModelCanSaveWebArchiveBooleanMainMenuShowViewEnabledBooleanFloatMainMenuShowViewEnabledBooleanFloat);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.mIconView, 0, 0, 0, 0,
                    R.drawable.menu_icon_item_bg_selector, R.drawable.ic_chrome_website, 0, 0, 0,
                    0, menuViewModelInNightMode, null);
        }
        // The listener never changes, so it is attached only on a full invalidation rather than on
        // every pass.
        if ((dirtyFlags & 0x40L) != 0) {
            CommonBindingAdapters.setOnClickListener(this.mIconView, mClickCallback, 2, 300L);
        }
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
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for unknown ids. menuItemInfo and webPageViewModel are stored without
        // dirty bits, since executeBindings never reads them.
        boolean variableSet = true;
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((CustomTabMenuViewModel) variable);
        } else if (BR.menuItemInfo == variableId) {
            setMenuItemInfo((MenuItemInfo) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((CustomTabViewModel) variable);
        } else if (BR.webPageViewModel == variableId) {
            setWebPageViewModel((CustomTabWebPageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenuViewModel(@Nullable CustomTabMenuViewModel menuViewModel) {
        mMenuViewModel = menuViewModel;
        synchronized (this) {
            // 0x4 lies in both 0x45 and 0x56, so a new menu view model re-registers both LiveData
            // and refreshes every icon property.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override
    public void setMenuItemInfo(@Nullable MenuItemInfo menuItemInfo) {
        mMenuItemInfo = menuItemInfo;
    }

    @Override
    public void setMainViewModel(@Nullable CustomTabViewModel mainViewModel) {
        mMainViewModel = mainViewModel;
        synchronized (this) {
            // 0x10 lies in 0x56 but not in 0x45, so the next pass rereads mainMenuShow and the
            // enabled state while leaving the night mode styling alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setWebPageViewModel(@Nullable CustomTabWebPageViewModel webPageViewModel) {
        mWebPageViewModel = webPageViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMenuViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeMenuViewModelMainMenuShow((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMenuViewModelInNightMode(MutableLiveData<Boolean> MenuViewModelInNightMode, int fieldId) {
        // fieldId 0 means the LiveData value changed; returning true asks the base class for a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMenuViewModelMainMenuShow(MutableLiveData<Boolean> MenuViewModelMainMenuShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CustomTabMenuViewModel menuViewModel = mMenuViewModel;
        boolean menuViewModelNotNull = menuViewModel != null ? true : false;
        // A click while no menu view model is set does nothing.
        if (menuViewModelNotNull) {
            menuViewModel.showWebSiteCard();
        }
    }

}
