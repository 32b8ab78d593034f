/*
 * Binds a personal-center tool item (a grayable root layout, an icon and a title) to a
 * MainMenuViewModel, a CommonToolItemData and a UiChangeViewModel. Each setter, and each change
 * reported by the two observed LiveData fields, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the object lock, and recomputes only the
 * view properties whose masks overlap them. The menu's night mode, or failing that the device's,
 * picks the icon URL and fallback pair. The root background follows the menu's night mode alone.
 * Incognito and night mode together drive the icon and title colouring.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class CommonToolItemBindingImpl extends PersonalCenterCommonToolItemDynamicBinding  {

    /**
     * There are no included layouts and no id-only views, so both tables stay null and mapBindings
     * finds every view through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.huawei.hicloud.widget.grayed.EnableGrayedConstraintLayout rootLayout;

    /**
     * mapBindings fills an array of 3 slots: index 0 holds the root layout, 1 the icon and 2 the
     * title, in the order the private constructor casts them.
     */
    public CommonToolItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommonToolItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields. Id 0 is uiChangeViewModel.isIncognitoMode
        // and id 1 is menuViewModel.inNightMode, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (com.huawei.hicloud.widget.LimitSizeHwTextView) bindings[2]
            );
        // Clearing each tag drops the marker mapBindings used to locate the view.
        this.icon.setTag(null);
        this.rootLayout = (com.huawei.hicloud.widget.grayed.EnableGrayedConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // This runs after every view field is assigned, because the scheduled pass writes to icon,
        // title and rootLayout. It replaces the all-ones initial flags with 0x40 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 appears in every mask executeBindings tests (0x5f, 0x4e, 0x46, 0x48 and
                // 0x57), so a full invalidation recomputes every view property once.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only executeBindings sets the flags back to zero, so any set bit means a pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and change nothing. A matching id is cast without a check, so a
        // value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        }
        else if (BR.itemData == variableId) {
            setItemData((com.huawei.browser.personalcenter.commontool.CommonToolItemData) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.PersonalCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenuViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized(this) {
            // Bit 0x4 reaches the 0x5f, 0x4e, 0x46 and 0x57 masks. A new menu view model therefore
            // re-registers the night-mode observer and redoes the icon, colouring and background,
            // but not the label.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }
    @Override
    public void setItemData(@Nullable com.huawei.browser.personalcenter.commontool.CommonToolItemData ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // Bit 0x8 reaches 0x5f, 0x4e and 0x48. The icon image and the label are refreshed,
            // while the colouring (0x57) and the root background (0x46) are left as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x10 reaches only 0x5f and 0x57, so the incognito observer is re-registered and
            // the icon and title night-mode styling is reapplied.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.PersonalCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings. Returning
        // true tells the base class a rebind is needed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onIncognitoModeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onInNightModeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onIncognitoModeChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 reaches only 0x5f and 0x57. A new incognito value re-reads night
                    // mode and reapplies the two colouring adapters, nothing else.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onInNightModeChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MenuViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in every mask except 0x48, so a night-mode change redoes the icon
                    // choice, colouring and background but leaves the label alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A setter or observer that fires while
        // this pass runs sets fresh bits and requests its own pass, instead of having its bits
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.huawei.browser.viewmodel.MainMenuViewModel menuViewModel = mMenuViewModel;
        com.huawei.browser.personalcenter.commontool.CommonToolItemData itemData = mItemData;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        boolean deviceModeNightGetMenuViewModelInNightModeGet = false;
        boolean menuViewModelInNightModeSafeUnbox = false;
        java.lang.Boolean menuViewModelInNightModeGet = null;
        java.lang.Boolean uiChangeViewModelIsIncognitoModeGet = null;
        java.lang.String itemDataGetLabelItemData = null;
        java.lang.String iconUrl = null;
        java.lang.String iconUrlDarkMode = null;
        java.lang.String displayedIconUrl = null;
        int fallbackResId = 0;
        int fallbackResIdDarkMode = 0;
        int displayedFallbackResId = 0;
        int rootBackgroundResId = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsIncognitoMode1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> menuViewModelInNightMode1 = null;

        // 0x5f covers every input bit. Incognito (0x1) and uiChangeViewModel (0x10) are included
        // because the 0x57 adapters also need the raw night-mode value read here.
        if ((dirtyFlags & 0x5fL) != 0) {
                if (menuViewModel != null) {
                    // read menuViewModel.inNightMode
                    menuViewModelInNightMode1 = menuViewModel.inNightMode;
                }
                // Registering again on every pass moves the id-1 observer to the current view
                // model's LiveData. Passing null, when the view model is null, drops the old
                // observer.
                updateLiveDataRegistration(1, menuViewModelInNightMode1);


                if (menuViewModelInNightMode1 != null) {
                    // read menuViewModel.inNightMode.getValue()
                    menuViewModelInNightModeGet = menuViewModelInNightMode1.getValue();
                }
            // safeUnbox maps a null Boolean to false, so a missing view model or an unset value
            // counts as day mode.
            if ((dirtyFlags & 0x4eL) != 0) {
                    // read ViewDataBinding.safeUnbox(menuViewModel.inNightMode.getValue())
                    menuViewModelInNightModeSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(menuViewModelInNightModeGet);
                if ((dirtyFlags & 0x4eL) != 0) {
                    if (menuViewModelInNightModeSafeUnbox) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x46L) != 0) {
                    if (menuViewModelInNightModeSafeUnbox) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // the device night mode is only consulted when the menu is not in night mode
                    deviceModeNightGetMenuViewModelInNightModeGet = menuViewModelInNightModeSafeUnbox ? true : com.huawei.browser.utils.NightModeUtils.isNightModeActive();
                // Records which item fields the chosen mode needs. True sets 0x1000|0x4000 (dark
                // icon URL and dark fallback); false sets 0x800|0x2000 (the regular pair). The
                // 0x7800 block then reads only one pair. For example, with the menu in day mode
                // and the device in night mode, the flag is true, so only getIconUrlDark and
                // getFallbackResIdDark are called.
                if ((dirtyFlags & 0x4eL) != 0) {
                    if (deviceModeNightGetMenuViewModelInNightModeGet) {
                            dirtyFlags |= 0x1000L | 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L | 0x2000L;
                    }
                }
                // The root background ignores the device fallback. With the menu's night mode
                // false and the device in night mode, the icon goes dark but the root keeps the
                // day selector.
                if ((dirtyFlags & 0x46L) != 0) {
                    if (menuViewModelInNightModeSafeUnbox) {
                        rootBackgroundResId = R.drawable.personal_center_common_tool_item_selector_night;
                    } else {
                        rootBackgroundResId = R.drawable.personal_center_common_tool_item_selector;
                    }
                }
            }
        }
        // 0x48 means invalidateAll or itemData. With itemData null, the label stays null, and that
        // null is what the title and the content description receive.
        if ((dirtyFlags & 0x48L) != 0) {
                if (itemData != null) {
                    // read itemData.getLabel()
                    itemDataGetLabelItemData = itemData.getLabel();
                }
        }
        // 0x57 means invalidateAll, uiChangeViewModel, menuViewModel, night mode or incognito.
        // Registration id 0 matches case 0 in onFieldChange.
        if ((dirtyFlags & 0x57L) != 0) {
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isIncognitoMode
                    uiChangeViewModelIsIncognitoMode1 = uiChangeViewModel.isIncognitoMode;
                }
                updateLiveDataRegistration(0, uiChangeViewModelIsIncognitoMode1);


                if (uiChangeViewModelIsIncognitoMode1 != null) {
                    // read uiChangeViewModel.isIncognitoMode.getValue()
                    uiChangeViewModelIsIncognitoModeGet = uiChangeViewModelIsIncognitoMode1.getValue();
                }
        }
        // 0x7800 holds only the four selection bits set in the 0x4e block, so this block runs only
        // after that one. Without itemData every value stays null or 0.
        if ((dirtyFlags & 0x7800L) != 0) {
                if ((dirtyFlags & 0x2000L) != 0) {
                        if (itemData != null) {
                            // read itemData.getFallbackResId()
                            fallbackResId = itemData.getFallbackResId();
                        }
                }
                if ((dirtyFlags & 0x1000L) != 0) {
                        if (itemData != null) {
                            // read itemData.getIconUrlDarkMode()
                            iconUrlDarkMode = itemData.getIconUrlDark();
                        }
                }
                if ((dirtyFlags & 0x4000L) != 0) {
                        if (itemData != null) {
                            // read itemData.getFallbackResIdDarkMode()
                            fallbackResIdDarkMode = itemData.getFallbackResIdDark();
                        }
                }
                if ((dirtyFlags & 0x800L) != 0) {
                        if (itemData != null) {
                            // read itemData.getIconUrl()
                            iconUrl = itemData.getIconUrl();
                        }
                }
        }
        // With itemData null, the icon URL is null and the fallback id is 0 in both modes.
        if ((dirtyFlags & 0x4eL) != 0) {
                // dark mode icon and fallback when in night mode, the regular ones otherwise
                displayedIconUrl = deviceModeNightGetMenuViewModelInNightModeGet ? iconUrlDarkMode : iconUrl;
                displayedFallbackResId = deviceModeNightGetMenuViewModelInNightModeGet ? fallbackResIdDarkMode : fallbackResId;
        }
        if ((dirtyFlags & 0x4eL) != 0) {

            com.huawei.browser.databinding.BrowserBindingAdapters.loadImageWithSuperscript(this.icon, displayedIconUrl, 0, displayedFallbackResId, displayedFallbackResId, 0, null, false, 0);
        }
        // Both adapters receive the raw Boolean values, so a null from a missing view model is
        // passed through as null rather than as false.
        if ((dirtyFlags & 0x57L) != 0) {

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.icon, 0, 0, null, null, uiChangeViewModelIsIncognitoModeGet, menuViewModelInNightModeGet, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.title, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, menuViewModelInNightModeGet, uiChangeViewModelIsIncognitoModeGet);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setViewContentDescription(this.icon, false, null, itemDataGetLabelItemData, false, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemDataGetLabelItemData);
        }
        // 0x46 leaves out itemData (0x8) and incognito (0x1), so only invalidation, the menu view
        // model or its night mode changes the root background.
        if ((dirtyFlags & 0x46L) != 0) {

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.rootLayout, rootBackgroundResId, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.isIncognitoMode
        flag 1 (0x2L): menuViewModel.inNightMode
        flag 2 (0x4L): menuViewModel
        flag 3 (0x8L): itemData
        flag 4 (0x10L): uiChangeViewModel
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L) / flag 8 (0x100L): menuViewModel.inNightMode false / true
        flag 9 (0x200L) / flag 10 (0x400L): root background, day / night
        flag 11 (0x800L) / flag 13 (0x2000L): itemData.getIconUrl() / itemData.getFallbackResId()
        flag 12 (0x1000L) / flag 14 (0x4000L): itemData.getIconUrlDarkMode() / itemData.getFallbackResIdDarkMode()
    flag mapping end*/
}
