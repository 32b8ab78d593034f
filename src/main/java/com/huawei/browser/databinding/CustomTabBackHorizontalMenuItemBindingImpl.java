/*
 * Binds a back-button menu item, a LinearLayout that holds one ImageView, to custom-tab menu,
 * navigation-bar and main view models. Setters and LiveData callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits and updates only what they cover:
 * enabled state and alpha from canGoBack, the night-mode icon and background from inNightMode, and
 * accessibility focus from mainMenuShow. A tap on the image runs through mCallback1 to the
 * navigation-bar view model's goBack.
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
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.customtab.userdefine.MenuItemInfo;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.browser.viewmodel.CustomTabNavBarViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class CustomTabBackHorizontalMenuItemBindingImpl
        extends CustomTabBackHorizontalMenuItemBinding implements
                OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 inNightMode, 0x2 canGoBack and 0x4 mainMenuShow LiveData changed; 0x8 menu, 0x20
     * nav-bar and 0x40 main view model replaced; 0x80 full rebind. executeBindings adds 0x100 or
     * 0x200 only to its local copy, to record canGoBack as false or true.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final ImageView mboundView1;

    @Nullable
    private final View.OnClickListener mCallback1;

    public CustomTabBackHorizontalMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings returns the two views at indices 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }

    private CustomTabBackHorizontalMenuItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Three LiveData slots are observed, ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 belongs to every mask in executeBindings, so this bit alone refreshes every
            // view.
            mDirtyFlags = 0x80L;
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
        // Returns false for an unknown id, so the caller knows the variable was not applied.
        boolean variableSet = true;
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((CustomTabMenuViewModel) variable);
        } else if (BR.menuItemInfo == variableId) {
            setMenuItemInfo((MenuItemInfo) variable);
        } else if (BR.navBarViewModel == variableId) {
            setNavBarViewModel((CustomTabNavBarViewModel) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((CustomTabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenuViewModel(@Nullable CustomTabMenuViewModel menuViewModel) {
        this.mMenuViewModel = menuViewModel;
        synchronized (this) {
            // 0x8 reruns the night-mode and main-menu reads (masks 0x89 and 0x8c) and moves
            // observer slots 0 and 2 to the new model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override
    public void setMenuItemInfo(@Nullable MenuItemInfo menuItemInfo) {
        // Only stores the value: no bit is set, no rebind is requested, and executeBindings reads
        // nothing from it.
        this.mMenuItemInfo = menuItemInfo;
    }

    @Override
    public void setNavBarViewModel(@Nullable CustomTabNavBarViewModel navBarViewModel) {
        this.mNavBarViewModel = navBarViewModel;
        synchronized (this) {
            // No mask in executeBindings contains 0x20; the click handler reads mNavBarViewModel
            // when the click arrives, so the new object takes effect without a view update.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.navBarViewModel);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable CustomTabViewModel mainViewModel) {
        this.mMainViewModel = mainViewModel;
        synchronized (this) {
            // 0x40 is part of mask 0xc2, so a new main view model rereads canGoBack and
            // re-registers slot 1.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the registration slots: 0 inNightMode, 1 canGoBack, 2 mainMenuShow.
        // Any other id returns false and schedules no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeMenuViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeMainViewModelCanGoBack((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeMenuViewModelMainMenuShow((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMenuViewModelInNightMode(MutableLiveData<Boolean> menuViewModelInNightMode,
            int fieldId) {
        // fieldId 0 is a LiveData value change. Returning true schedules a rebind limited to the
        // views whose masks include this bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainViewModelCanGoBack(MutableLiveData<Boolean> mainViewModelCanGoBack,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMenuViewModelMainMenuShow(MutableLiveData<Boolean> menuViewModelMainMenuShow,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen under the lock, so a change that arrives mid-bind sets new
            // bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean menuViewModelMainMenuShowGet = false;
        MainMenuViewModel menuViewModel = mMenuViewModel;
        MainViewModel mainViewModel = mMainViewModel;
        Boolean menuViewModelInNightModeGet = null;
        float canGoBackGetFloat = 0.0F;
        MutableLiveData<Boolean> menuViewModelInNightMode = null;
        MutableLiveData<Boolean> menuViewModelMainMenuShow = null;
        boolean mainViewModelCanGoBackGet = false;
        MutableLiveData<Boolean> mainViewModelCanGoBack = null;
        Boolean menuViewModelMainMenuShowValue = null;
        Boolean canGoBackGet = null;

        // 0x8d is the union of the two menu-view-model masks below, so neither read runs when only
        // canGoBack or the main view model changed.
        if ((dirtyFlags & 0x8dL) != 0) {
            if ((dirtyFlags & 0x89L) != 0) {

                if (menuViewModel != null) {
                    // read menuViewModel.inNightMode
                    menuViewModelInNightMode = menuViewModel.inNightMode;
                }
                // With a null menu view model, passing null drops the old observer on slot 0.
                updateLiveDataRegistration(0, menuViewModelInNightMode);

                if (menuViewModelInNightMode != null) {
                    // read menuViewModel.inNightMode.getValue()
                    menuViewModelInNightModeGet = menuViewModelInNightMode.getValue();
                }
            }
            if ((dirtyFlags & 0x8cL) != 0) {

                if (menuViewModel != null) {
                    // read menuViewModel.mainMenuShow
                    menuViewModelMainMenuShow = menuViewModel.mainMenuShow;
                }
                updateLiveDataRegistration(2, menuViewModelMainMenuShow);

                if (menuViewModelMainMenuShow != null) {
                    // read menuViewModel.mainMenuShow.getValue()
                    menuViewModelMainMenuShowValue = menuViewModelMainMenuShow.getValue();
                }

                // safeUnbox turns a null mainMenuShow into false.
                menuViewModelMainMenuShowGet = ViewDataBinding.safeUnbox(menuViewModelMainMenuShowValue);
            }
        }
        // canGoBack is reread when its LiveData changes, when the main view model is replaced, or
        // on a full rebind.
        if ((dirtyFlags & 0xc2L) != 0) {
            if (mainViewModel != null) {
                // read mainViewModel.canGoBack
                mainViewModelCanGoBack = mainViewModel.canGoBack;
            }
            updateLiveDataRegistration(1, mainViewModelCanGoBack);

            if (mainViewModelCanGoBack != null) {
                // read mainViewModel.canGoBack.getValue()
                canGoBackGet = mainViewModelCanGoBack.getValue();
            }

            // Example: with no main view model there is no LiveData, the value is null, safeUnbox
            // gives false, and the button gets the disabled alpha and setEnabled(false).
            mainViewModelCanGoBackGet = ViewDataBinding.safeUnbox(canGoBackGet);
            // The branch bits are only recorded here. getFraction with base and pbase of 1 returns
            // the fraction resource unscaled.
            if ((dirtyFlags & 0xc2L) != 0) {
                if (mainViewModelCanGoBackGet) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            // enabled or disabled alpha depending on whether the tab can go back
            canGoBackGetFloat = this.mboundView1.getResources().getFraction(mainViewModelCanGoBackGet
                    ? R.fraction.emui_enabled_alpha : R.fraction.emui_disabled_alpha, 1, 1);
        }

        // Alpha and enabled state come from the same flag in the same pass, so they always change
        // together.
        if ((dirtyFlags & 0xc2L) != 0) {
            // api target 11
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView1.setAlpha(canGoBackGetFloat);
            }
            this.mboundView1.setEnabled(mainViewModelCanGoBackGet);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // inNightMode is passed boxed, so a null value reaches setViewNightMode as null and
            // not as false.
            NightModeBindingAdapters.setViewNightMode(this.mboundView1, 0,
                0, 0, 0, R.drawable.menu_icon_item_bg_selector,
                R.drawable.ic_chrome_back, 0, 0, 0, 0,
                menuViewModelInNightModeGet, null);
        }
        // Set only on a full bind, because mCallback1 is created once in the constructor and never
        // replaced.
        if ((dirtyFlags & 0x80L) != 0) {
            CommonBindingAdapters.setOnClickListener(this.mboundView1, mCallback1, 1);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            // Reruns when mainMenuShow changes or the menu view model is replaced; a null value
            // arrives as false.
            AccessibilityBindingAdapters.focusToView(this.mboundView1, menuViewModelMainMenuShowGet,
                    null, 0);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // sourceId is ignored because there is a single callback. With no nav-bar view model set,
        // the tap does nothing.
        CustomTabNavBarViewModel navBarViewModel = mNavBarViewModel;
        boolean hasNavBarViewModel = (navBarViewModel) != null;
        if (hasNavBarViewModel) {

            navBarViewModel.goBack();
        }
    }
}
