/*
 * Binds one save-page icon in a custom tab's horizontal menu. The icon is enabled, and drawn at
 * the enabled alpha, only while the menu view model says the main menu is shown and the main view
 * model reports that a web archive can be saved. Night mode picks the icon's drawables, and a
 * click calls saveOfflinePage. Dirty bits are 0x1 for the inNightMode LiveData, 0x2 for
 * mainMenuShow, 0x4 for the menu view model, 0x10 for the main view model and 0x20 for a full
 * refresh. Setters and LiveData callbacks set these bits, and executeBindings consumes them in one
 * pass.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.customtab.userdefine.MenuItemInfo;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class CustomTabSavePageHorizontalMenuItemBindingImpl extends CustomTabSavePageHorizontalMenuItemBinding
        implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final ImageView saveIconView;

    /**
     * Built once with source id 1 and attached only on a full refresh.
     */
    @Nullable
    private final View.OnClickListener saveClickListener;

    /**
     * All bits set until invalidateAll in the constructor narrows the flags to 0x20.
     */
    private long mDirtyFlags = -1L;

    public CustomTabSavePageHorizontalMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                          @NonNull View root) {
        // 2 tagged views are mapped: the root layout at index 0 and the icon at index 1.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CustomTabSavePageHorizontalMenuItemBindingImpl(DataBindingComponent bindingComponent,
                                                           View root, Object[] bindings) {
        // 2 observed fields: local id 0 is inNightMode and 1 is mainMenuShow.
        super(bindingComponent, root, 2);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveIconView = (android.widget.ImageView) bindings[1];
        this.saveIconView.setTag(null);
        setRootTag(root);

        this.saveClickListener = new OnClickListener(this, 1);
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
            // 0x20 is in every tested mask (0x37, 0x25, 0x36, 0x20), so this one value forces a
            // complete pass.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index used in updateLiveDataRegistration; only fieldId 0 marks
        // a bit and asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeMenuViewModelInNightMode(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeMenuViewModelMainMenuShow(
                        (MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMenuViewModelInNightMode(
            MutableLiveData<Boolean> MenuViewModelInNightMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMenuViewModelMainMenuShow(MutableLiveData<Boolean> MenuViewModelMainMenuShow,
                                                      int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMainViewModel(@Nullable CustomTabViewModel MainViewModel) {
        mMainViewModel = MainViewModel;
        // 0x10 appears only in mask 0x36, so a new main view model recomputes the enabled state
        // and alpha but not the night-mode drawables.
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setMenuItemInfo(@Nullable MenuItemInfo MenuItemInfo) {
        // Stored only, with no dirty bit; executeBindings never reads it.
        mMenuItemInfo = MenuItemInfo;
    }

    @Override
    public void setMenuViewModel(@Nullable CustomTabMenuViewModel MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized (this) {
            // 0x4 is in both 0x25 and 0x36, so both observers are re-registered against the new
            // menu view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomTabMenuViewModel menuViewModel = mMenuViewModel;
        CustomTabViewModel mainViewModel = mMainViewModel;

        java.lang.Boolean menuViewModelInNightModeGetValue = null;
        LiveData<Boolean> menuViewModelMainMenuShow = null;
        java.lang.Boolean menuViewModelMainMenuShowGetValue = null;
        LiveData<Boolean> menuViewModelInNightMode = null;
        boolean menuViewModelMainMenuShowGetValueMainViewModelSaveBtnEnable = false;

        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                if (menuViewModel != null) {
                    menuViewModelInNightMode = menuViewModel.inNightMode;
                }
                updateLiveDataRegistration(0, menuViewModelInNightMode);
                if (menuViewModelInNightMode != null) {
                    menuViewModelInNightModeGetValue = menuViewModelInNightMode.getValue();
                }
            }
            if ((dirtyFlags & 0x36L) != 0) {
                if (menuViewModel != null) {
                    menuViewModelMainMenuShow = menuViewModel.mainMenuShow;
                }
                updateLiveDataRegistration(1, menuViewModelMainMenuShow);
                if (menuViewModelMainMenuShow != null) {
                    menuViewModelMainMenuShowGetValue = menuViewModelMainMenuShow.getValue();
                }

                // safeUnbox turns a null or absent value into false, so without a menu view model
                // the icon stays disabled.
                menuViewModelMainMenuShowGetValueMainViewModelSaveBtnEnable = ViewDataBinding.safeUnbox(menuViewModelMainMenuShowGetValue);
                if ((dirtyFlags & 0x36L) != 0) {
                    // 0x80 and 0x40 are local-only bits; 0x80 gates the canSaveWebArchive query
                    // below.
                    if (menuViewModelMainMenuShowGetValueMainViewModelSaveBtnEnable) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
        }
        boolean mainViewModelSavePageBtnEnable = false;

        // 0x80 is only set while the main menu is shown
        if ((dirtyFlags & 0x80L) != 0) {
            // A null main view model counts as unable to save.
            mainViewModelSavePageBtnEnable = mainViewModel != null ? mainViewModel.canSaveWebArchive() : false;
        }
        boolean menuViewModelMainMenuShowGetValueMainViewModelSaveBtnEnableSaveIconViewEnabled = false;
        float saveIconViewImageViewAlphaSaveIconViewImageViewAlphaEmuiEnabledAlpha = 0f;

        if ((dirtyFlags & 0x36L) != 0) {
            // The icon is enabled only when the menu is shown and saving is possible. For example,
            // shown=true and canSave=false give false, which selects the disabled alpha.
            if (menuViewModelMainMenuShowGetValueMainViewModelSaveBtnEnable) {
                menuViewModelMainMenuShowGetValueMainViewModelSaveBtnEnableSaveIconViewEnabled = mainViewModelSavePageBtnEnable;
            } else {
                menuViewModelMainMenuShowGetValueMainViewModelSaveBtnEnableSaveIconViewEnabled = false;
            }
            if ((dirtyFlags & 0x36L) != 0) {
                if (menuViewModelMainMenuShowGetValueMainViewModelSaveBtnEnableSaveIconViewEnabled) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // getFraction with base 1 and pbase 1 returns the raw fraction resource value used as
            // the alpha.
            saveIconViewImageViewAlphaSaveIconViewImageViewAlphaEmuiEnabledAlpha = saveIconView.getResources().getFraction(menuViewModelMainMenuShowGetValueMainViewModelSaveBtnEnableSaveIconViewEnabled ? R.fraction.emui_enabled_alpha : R.fraction.emui_disabled_alpha, 1, 1);
        }
        if ((0x36L & dirtyFlags) != 0) {
            // View.setAlpha exists only from API level 11, hence the guard.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                saveIconView.setAlpha(saveIconViewImageViewAlphaSaveIconViewImageViewAlphaEmuiEnabledAlpha);
            }
            saveIconView.setEnabled(menuViewModelMainMenuShowGetValueMainViewModelSaveBtnEnableSaveIconViewEnabled);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // The night-mode value may be null here; it is passed boxed as it stands.
            NightModeBindingAdapters.setViewNightMode(this.saveIconView, 0, 0, 0, 0, R.drawable.menu_icon_item_bg_selector, R.drawable.ic_chrome_save, 0, 0, 0, 0, menuViewModelInNightModeGetValue, null);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full refresh, because the listener object never changes.
            CommonBindingAdapters.setOnClickListener(this.saveIconView, saveClickListener, 2, 300L);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CustomTabMenuViewModel customTabMenuViewModel = mMenuViewModel;

        boolean customTabMenuViewModelJavaLangObjectNull = (customTabMenuViewModel) != null;

        if (customTabMenuViewModelJavaLangObjectNull) {
            customTabMenuViewModel.saveOfflinePage();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown variable ids return false so the caller knows the variable does not belong to
        // this layout.
        boolean variableSet = true;
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((CustomTabMenuViewModel) variable);
        } else if (BR.menuItemInfo == variableId) {
            setMenuItemInfo((MenuItemInfo) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((CustomTabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
