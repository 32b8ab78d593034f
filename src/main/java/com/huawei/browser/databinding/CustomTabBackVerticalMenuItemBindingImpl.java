/*
 * Binds one custom-tab menu item for going back: a RelativeLayout row holding a text label. The
 * row is enabled and uses the enabled alpha fraction only while the main view model's canGoBack
 * LiveData holds true; otherwise it is disabled and uses the disabled fraction. Its background and
 * text colors follow the menu view model's inNightMode LiveData. Setting either view model, or a
 * new value in either LiveData, sets a dirty bit and requests a rebind, and executeBindings then
 * updates only the affected part. menuItemInfo and navBarViewModel are stored, but no binding here
 * reads them.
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
import com.huawei.browser.viewmodel.CustomTabNavBarViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CustomTabBackVerticalMenuItemBindingImpl extends CustomTabBackVerticalMenuItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final HwTextView mboundView1;
    // dirty bits: 0x1 night mode, 0x2 can go back, 0x4 menuViewModel, 0x10 mainViewModel, 0x40 full rebind
    private long mDirtyFlags = -1L;

    /**
     * Two tagged views are mapped: slot 0 is the row root and slot 1 is the label.
     */
    public CustomTabBackVerticalMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CustomTabBackVerticalMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots: 0 for inNightMode and 1 for canGoBack, matching
        // onFieldChange.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (HwTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone selects both branches of executeBindings, because the masks 0x45 and
                // 0x52 each include it.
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
            // Four variable ids are accepted, and any other returns false.
            if (BR.menuViewModel == variableId) {
                setMenuViewModel((CustomTabMenuViewModel) variable);
            }
            else if (BR.menuItemInfo == variableId) {
                setMenuItemInfo((MenuItemInfo) variable);
            }
            else if (BR.mainViewModel == variableId) {
                setMainViewModel((CustomTabViewModel) variable);
            }
            else if (BR.navBarViewModel == variableId) {
                setNavBarViewModel((CustomTabNavBarViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setMenuViewModel(@Nullable CustomTabMenuViewModel MenuViewModel) {
        // 0x4 makes the next bind re-read inNightMode from the new model and move the slot 0
        // observer to it.
        this.mMenuViewModel = MenuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }
    @Override
    public void setMenuItemInfo(@Nullable MenuItemInfo MenuItemInfo) {
        // Only stored, with no dirty bit and no rebind, since no view here depends on it.
        this.mMenuItemInfo = MenuItemInfo;
    }
    @Override
    public void setMainViewModel(@Nullable CustomTabViewModel MainViewModel) {
        // 0x10 makes the next bind re-read canGoBack and move the slot 1 observer to the new
        // model.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setNavBarViewModel(@Nullable CustomTabNavBarViewModel NavBarViewModel) {
        this.mNavBarViewModel = NavBarViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMenuViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeMainViewModelCanGoBack((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuViewModelInNightMode(MutableLiveData<Boolean> MenuViewModelInNightMode, int fieldId) {
        // Only fieldId 0, a new LiveData value, marks the bit; anything else returns false and
        // causes no rebind.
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
    private boolean onChangeMainViewModelCanGoBack(MutableLiveData<Boolean> MainViewModelCanGoBack, int fieldId) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits set during this pass survive for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainMenuViewModel menuViewModel = mMenuViewModel;
        MainViewModel mainViewModel = mMainViewModel;
        LiveData<Boolean> menuViewModelInNightMode = null;
        float mainViewModelCanGoBackAlpha = 0;
        LiveData<Boolean> mainViewModelCanGoBack = null;
        Boolean menuViewModelInNightModeGetValue = null;
        Boolean mainViewModelCanGoBackGetValue = null;
        boolean mainViewModelCanGoBackSafeUnbox = false;

        // 0x45 means a full rebind, a replaced menuViewModel or a new night-mode value. With no
        // menu view model the slot is unregistered, and a null night-mode value is passed on to
        // the adapters below.
        if ((dirtyFlags & 0x45L) != 0) {

                    if (menuViewModel != null) {
                        // read menuViewModel.inNightMode
                        menuViewModelInNightMode = menuViewModel.inNightMode;
                    }
                    updateLiveDataRegistration(0, menuViewModelInNightMode);


                    if (menuViewModelInNightMode != null) {
                        // read menuViewModel.inNightMode.getValue()
                        menuViewModelInNightModeGetValue = menuViewModelInNightMode.getValue();
                    }
        }
        // 0x52 means a full rebind, a replaced mainViewModel or a new canGoBack value. Example:
        // canGoBack posts false, so onChangeMainViewModelCanGoBack sets 0x2; this block then reads
        // false, picks the disabled fraction and disables the row.
        if ((dirtyFlags & 0x52L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.canGoBack
                        mainViewModelCanGoBack = mainViewModel.canGoBack;
                    }
                    updateLiveDataRegistration(1, mainViewModelCanGoBack);


                    if (mainViewModelCanGoBack != null) {
                        // read mainViewModel.canGoBack.getValue()
                        mainViewModelCanGoBackGetValue = mainViewModelCanGoBack.getValue();
                    }


                    // A null canGoBack counts as false, so without a main view model the row is
                    // disabled.
                    mainViewModelCanGoBackSafeUnbox = ViewDataBinding.safeUnbox(mainViewModelCanGoBackGetValue);
                if((dirtyFlags & 0x52L) != 0) {
                    if(mainViewModelCanGoBackSafeUnbox) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // the back item is dimmed while there is no page to go back to
                    mainViewModelCanGoBackAlpha = ((mainViewModelCanGoBackSafeUnbox) ? (mboundView0.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1)) : (mboundView0.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1)));
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // View.setAlpha exists only from API level 11, so on older builds only the enabled
            // state changes.
            if (getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(mainViewModelCanGoBackAlpha);
            }

            // A disabled row does not deliver clicks, so going back cannot be chosen while
            // canGoBack is false.
            this.mboundView0.setEnabled(mainViewModelCanGoBackSafeUnbox);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // The night-mode Boolean is passed without unboxing, so a null value reaches both
            // adapters unchanged.
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, R.drawable.menu_item_bg_selector, 0, null, null, null, menuViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);

            NightModeBindingAdapters.setViewNightMode(this.mboundView1, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, menuViewModelInNightModeGetValue, null);
        }
    }
}
