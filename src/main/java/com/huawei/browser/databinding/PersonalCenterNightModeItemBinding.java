/*
 * Binds the night-mode tool entry of the personal center. A clickable frame and an included tool
 * item are styled by the menu view model's inNightMode LiveData: background, accessibility texts,
 * icon, tints and description. Setters and LiveData callbacks set bits in dirtyFlags and request a
 * rebind. executeBindings clears the bits, computes values for the groups that changed, and passes
 * them to the included child binding through its setters. It then runs the child's bindings in the
 * same pass. The child follows this binding for lifecycle owner, invalidation and pending-state
 * checks.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.personalcenter.commontool.CommonToolItemData;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.PersonalCenterViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;

public class PersonalCenterNightModeItemBinding extends PersonalCenterCommonToolItemNightmodeBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * Bit meanings: 1 isIncognitoMode, 2 inNightMode, 4 menuViewModel set, 8 itemData set, 16
     * uiChangeViewModel set, 64 full rebind. Starting at -1 marks everything dirty until the
     * constructor's invalidateAll sets 64.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout contentFrame;
    @Nullable
    private final PersonalCenterCommonToolItemLocalBinding localToolBinding;

    static {
        // Two slots match the two mapped views. The root (index 0) includes the local tool item
        // layout, and its binding lands at bindings index 1.
        IncludedLayouts includedLayouts2 = new IncludedLayouts(2);
        includedLayouts = includedLayouts2;
        includedLayouts2.setIncludes(0, new String[]{"personal_center_common_tool_item_local"}, new int[]{1}, new int[]{R.layout.personal_center_common_tool_item_local});
        viewIds = null;
    }

    public PersonalCenterNightModeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-element array: index 0 is the content frame and index 1 is the
        // included tool item binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }

    /**
     * Local field 1; returns true only for fieldId 0, setting bit 2 (mask 70).
     */
    private boolean onChangeMenuViewModelInNightMode(MutableLiveData<Boolean> menuViewModelInNightMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Local field 0; returns true only for fieldId 0, setting bit 1 (mask 81).
     */
    private boolean onChangeUiChangeViewModelIsIncognitoMode(MutableLiveData<Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        Boolean inNightMode;
        int iconResId;
        int iconTintColor;
        int titleTintColor;
        int backgroundResId;
        String contentDescription;
        String clickContentDescription;
        LiveData isIncognitoModeLiveData;
        LiveData inNightModeLiveData;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainMenuViewModel menuViewModel = this.mMenuViewModel;
        CommonToolItemData itemData = this.mItemData;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        Boolean inIncognitoMode = null;
        // 70 is 64|4|2: a full rebind, a new menu view model, or a change to its inNightMode
        // LiveData.
        if ((dirtyFlags & 70) != 0) {
            if (menuViewModel != null) {
                inNightModeLiveData = menuViewModel.inNightMode;
            } else {
                inNightModeLiveData = null;
            }
            updateLiveDataRegistration(1, inNightModeLiveData);
            if (inNightModeLiveData == null) {
                inNightMode = null;
            } else {
                inNightMode = (Boolean) inNightModeLiveData.getValue();
            }
            // A null value becomes false, so a missing view model or an unset LiveData shows the
            // off state.
            boolean nightModeOn = ViewDataBinding.safeUnbox(inNightMode);
            if ((dirtyFlags & 70) != 0) {
                if (nightModeOn) {
                    dirtyFlags = dirtyFlags | 256 | 1024 | 4096 | 16384 | 65536 | 262144;
                } else {
                    dirtyFlags = dirtyFlags | 128 | 512 | 2048 | 8192 | 32768 | 131072;
                }
            }
            // Example: with nightModeOn true, the icon and title get the activated tint, the icon
            // is the filled one, the background is the night selector, the description says night
            // mode is on, and the click is announced as turning it off. With false, the primary
            // tints, the plain icon, the normal selector, tool_dark_mode and the turn-on
            // announcement are used.
            iconTintColor = nightModeOn ? R.color.emui_activated : R.color.emui_color_primary;
            contentDescription = nightModeOn ? getRoot().getResources().getString(R.string.night_mode_is_on) : getRoot().getResources().getString(R.string.tool_dark_mode);
            clickContentDescription = nightModeOn ? this.contentFrame.getResources().getString(R.string.menu_night_mode_off) : this.contentFrame.getResources().getString(R.string.menu_night_mode_on);
            titleTintColor = nightModeOn ? R.color.emui_activated : R.color.emui_color_text_primary;
            iconResId = nightModeOn ? R.drawable.ic_public_darkmode_filled : R.drawable.ic_public_darkmode;
            backgroundResId = nightModeOn ? R.drawable.personal_center_common_tool_item_selector_night : R.drawable.personal_center_common_tool_item_selector;
        } else {
            // These defaults are never applied, since the child setters below run only under the
            // same mask 70.
            inNightMode = null;
            iconResId = 0;
            iconTintColor = 0;
            titleTintColor = 0;
            backgroundResId = 0;
            contentDescription = null;
            clickContentDescription = null;
        }
        // 81 is 64|16|1: a full rebind, a new UiChangeViewModel, or a change to its
        // isIncognitoMode LiveData.
        if ((dirtyFlags & 81) != 0) {
            if (uiChangeViewModel != null) {
                isIncognitoModeLiveData = uiChangeViewModel.isIncognitoMode;
            } else {
                isIncognitoModeLiveData = null;
            }
            updateLiveDataRegistration(0, isIncognitoModeLiveData);
            if (isIncognitoModeLiveData != null) {
                // Kept as a Boolean, so a null value reaches the child unchanged.
                inIncognitoMode = (Boolean) isIncognitoModeLiveData.getValue();
            }
        }
        if ((dirtyFlags & 70) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClickDescription(this.contentFrame, clickContentDescription);
            BrowserBindingAdapters.setViewNightModeLayout(this.contentFrame, backgroundResId, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            // The child setters store values and mark the child dirty. The executeBindingsOn call
            // at the end applies them in this same pass.
            this.localToolBinding.setIconResId(iconResId);
            this.localToolBinding.setIconTintColor(iconTintColor);
            this.localToolBinding.setTitleTintColor(titleTintColor);
            this.localToolBinding.setContentDescription(contentDescription);
            this.localToolBinding.setInNightMode(inNightMode);
        }
        if ((dirtyFlags & 64) != 0) {
            // The clickable flag and the fixed title are applied only on a full rebind.
            AccessibilityBindingAdapters.setAccessibilityClickable(this.contentFrame, Boolean.TRUE, 0);
            this.localToolBinding.setTitleContent(getRoot().getResources().getString(R.string.tool_dark_mode));
        }
        if ((dirtyFlags & 72) != 0) {
            // itemData is forwarded only when bit 8 or 64 is set.
            this.localToolBinding.setItemData(itemData);
        }
        if ((dirtyFlags & 81) != 0) {
            this.localToolBinding.setInIncognitoMode(inIncognitoMode);
        }
        // Runs on every pass, even when no mask matched, so the child's own pending changes are
        // applied together with this binding.
        ViewDataBinding.executeBindingsOn(this.localToolBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or the included child reports pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.localToolBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64;
        }
        // Invalidating the child as well makes both bindings rebind fully.
        this.localToolBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelIsIncognitoMode((MutableLiveData) object, fieldId);
            case 1:
                return onChangeMenuViewModelInNightMode((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setItemData(@Nullable CommonToolItemData ItemData) {
        this.mItemData = ItemData;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The child gets the same owner, so its LiveData observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.localToolBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setMenuViewModel(@Nullable MainMenuViewModel MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.itemData == variableId) {
            setItemData((CommonToolItemData) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((PersonalCenterViewModel) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable PersonalCenterViewModel ViewModel) {
        // Stores the view model without setting a dirty bit or requesting a rebind.
        // executeBindings never reads mViewModel, so setting it alone changes no view.
        this.mViewModel = ViewModel;
    }

    private PersonalCenterNightModeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching ids 0 and 1.
        super(bindingComponent, root, 2);
        this.contentFrame = (FrameLayout) bindings[0];
        this.contentFrame.setTag(null);
        this.localToolBinding = (PersonalCenterCommonToolItemLocalBinding) bindings[1];
        // Registers the included binding as a child, so it is executed and lifecycle-managed
        // together with this one.
        setContainedBinding(this.localToolBinding);
        setRootTag(root);
        invalidateAll();
    }
}
