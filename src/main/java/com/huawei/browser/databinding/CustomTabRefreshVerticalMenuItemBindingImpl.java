/*
 * Binds a menu row (a RelativeLayout holding a HwTextView title) to the menu view model's
 * inNightMode value, reapplying the row background and title color whenever that value changes.
 * The constructor collects both views and marks everything dirty, so the first pass always runs.
 * Setting the menu view model, or a change of its inNightMode LiveData, raises a dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits, re-registers the LiveData
 * observer and pushes its current value to both views, while the other three setters only store
 * their argument.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.customtab.userdefine.MenuItemInfo;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.CustomTabWebPageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CustomTabRefreshVerticalMenuItemBindingImpl extends CustomTabRefreshVerticalMenuItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final RelativeLayout itemLayout;
    @NonNull
    private final HwTextView titleView;

    /**
     * Bit 1 marks an inNightMode change, bit 2 a new menu view model and bit 32 a full
     * invalidation; the -1 start value is replaced with 32 by the invalidateAll call in the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CustomTabRefreshVerticalMenuItemBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of views to collect; the returned array holds the root layout at
        // index 0 and the title at index 1, which the private constructor relies on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CustomTabRefreshVerticalMenuItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the inNightMode LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1);
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.titleView = (HwTextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives while the views are
        // being updated sets fresh bits for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // localize variables for thread safety
        // menuViewModel
        MainMenuViewModel menuViewModel = mMenuViewModel;
        // menuViewModel.inNightMode
        LiveData<Boolean> menuViewModelInNightModeGet = null;
        // menuViewModel.inNightMode.getValue()
        Boolean menuViewModelInNightModeGetValue = null;

        // Mask 35 is bits 1, 2 and 32, so a new LiveData value, a new view model or a full
        // invalidation all lead to a re-read.
        if ((dirtyFlags & 35L) != 0) {
            // read menuViewModel.inNightMode
            menuViewModelInNightModeGet = (((menuViewModel) != null) ? menuViewModel.inNightMode : null);

            // Moves observer slot 0 to the current LiveData; with no view model it is given null,
            // nothing is observed and the value below stays null.
            updateLiveDataRegistration(0, menuViewModelInNightModeGet);

            // read menuViewModel.inNightMode.getValue()
            menuViewModelInNightModeGetValue = ((menuViewModelInNightModeGet != null) ? menuViewModelInNightModeGet.getValue() : null);
        }

        if ((dirtyFlags & 35L) != 0) {
            // Both views receive the same possibly null Boolean read above, so the background and
            // the text color always switch together.
            BrowserBindingAdapters.setViewNightModeLayout(this.itemLayout, R.drawable.menu_item_bg_selector, 0, null, null, null, menuViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.titleView, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, menuViewModelInNightModeGetValue, null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches a BR id to its typed setter and returns false for ids this layout does not
        // declare; a value of the wrong type fails at the cast.
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((CustomTabMenuViewModel) variable);
        }
        else if (BR.menuItemInfo == variableId) {
            setMenuItemInfo((MenuItemInfo) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((CustomTabViewModel) variable);
        }
        else if (BR.webPageViewModel == variableId) {
            setWebPageViewModel((CustomTabWebPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable CustomTabViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
    }
    @Override
    public void setMenuItemInfo(@Nullable MenuItemInfo MenuItemInfo) {
        this.mMenuItemInfo = MenuItemInfo;
    }
    /**
     * Only this setter flags a dirty bit and requests a rebind, so of the four variables only the
     * menu view model changes what the views show.
     */
    @Override
    public void setMenuViewModel(@Nullable CustomTabMenuViewModel MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }
    @Override
    public void setWebPageViewModel(@Nullable CustomTabWebPageViewModel webPageViewModel) {
        this.mWebPageViewModel = webPageViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, dropping pending bits; bit 32 lies inside mask 35, so the
            // next pass reapplies both views anyway.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the inNightMode LiveData; any other slot reports no change.
                return onMenuViewModelInNightModeChange((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onMenuViewModelInNightModeChange(MutableLiveData<Boolean> MenuViewModelInNightMode, int fieldId) {
        // Only fieldId 0 sets bit 1, and returning true lets the base class schedule the rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
}
