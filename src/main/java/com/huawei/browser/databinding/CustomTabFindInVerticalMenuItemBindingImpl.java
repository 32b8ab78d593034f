/*
 * Binds a menu row's background and title to the night-mode LiveData of the menu view model, and
 * marks the title as a button for accessibility. Setting the menu view model, or a change in its
 * inNightMode LiveData, sets a dirty bit and requests a rebind. executeBindings then looks up the
 * LiveData, re-registers its observer and passes the current value to the night-mode adapters.
 * Bits are 0x1 for a night-mode value change, 0x2 for a replaced view model and 0x10 for full
 * invalidation.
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
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CustomTabFindInVerticalMenuItemBindingImpl extends CustomTabFindInVerticalMenuItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @NonNull
    private final RelativeLayout menuItemLayout;

    @NonNull
    private final HwTextView titleView;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public CustomTabFindInVerticalMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CustomTabFindInVerticalMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, id 0, is reserved for the inNightMode LiveData.
        super(bindingComponent, root, 1);
        this.menuItemLayout =  bindings[0] == null ? null : ((RelativeLayout) bindings[0]);
        this.menuItemLayout.setTag(null);
        this.titleView =  bindings[1] == null ? null : ((HwTextView) bindings[1]);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the only bit that also applies the accessibility class name, so that happens
            // after construction or a full invalidation.
            mDirtyFlags = 16L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Three ids are accepted; only the menu view model setter sets a dirty bit, while the
        // other two setters just store the reference.
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((CustomTabMenuViewModel) variable);
        }
        else if (BR.menuItemInfo == variableId) {
            setMenuItemInfo((MenuItemInfo) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((CustomTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenuViewModel(@Nullable CustomTabMenuViewModel menuViewModel) {
        this.mMenuViewModel = menuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 makes the next pass read inNightMode from the new model instead of the old one.
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override
    public void setMenuItemInfo(@Nullable MenuItemInfo menuItemInfo) {
        this.mMenuItemInfo = menuItemInfo;
    }

    @Override
    public void setMainViewModel(@Nullable CustomTabViewModel mainViewModel) {
        this.mMainViewModel = mainViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings; any other id is not watched
        // here and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMenuViewModelInNightMode(MutableLiveData<Boolean> MenuViewModelInNightMode, int fieldId) {
        // The LiveData listener reports field id 0 for a value change; returning true tells the
        // caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        Boolean menuViewModelInNightModeGetValue = null;
        LiveData<Boolean> menuViewModelInNightMode = null;
        MainMenuViewModel menuViewModel = mMenuViewModel;

        // 0x13 joins invalidation, model replacement and value change, and each of them requires
        // the LiveData lookup.
        if ((dirtyFlags & 0x13L) != 0) {

                if (menuViewModel != null) {
                    // read menuViewModel.inNightMode
                    menuViewModelInNightMode = menuViewModel.inNightMode;
                }
                // Registering null when there is no model drops the observer on an earlier model's
                // LiveData, so a replaced model no longer triggers rebinds.
                updateLiveDataRegistration(0, menuViewModelInNightMode);

                // Without a model or LiveData the value stays null, and the adapters receive null
                // as the night-mode flag.
                if (menuViewModelInNightMode != null) {
                    // read menuViewModel.inNightMode.getValue()
                    menuViewModelInNightModeGetValue = menuViewModelInNightMode.getValue();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Uses the same mask as the lookup, so the background selector and title color are
            // reapplied whenever the night-mode value may have changed.
            BrowserBindingAdapters.setViewNightModeLayout(this.menuItemLayout, R.drawable.menu_item_bg_selector, 0, null, null, null, menuViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.titleView, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, menuViewModelInNightModeGetValue, null);
        }
        // Only 0x10, so the class name is set once per full invalidation and not on each
        // night-mode change.
        if ((dirtyFlags & 0x10L) != 0) {

            AccessibilityBindingAdapters.setAccessibilityClassName(this.titleView, AccessibilityClassName.buttonClass());
        }
    }
}
