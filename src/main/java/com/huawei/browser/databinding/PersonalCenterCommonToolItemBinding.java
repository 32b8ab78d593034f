/*
 * Binds one personal center tool item showing the exit entry: a FrameLayout root wraps an included
 * personal_center_common_tool_item_local layout whose child binding receives every displayed
 * value. A full rebind pushes a fixed exit icon, tint colors and title string into the child. Item
 * data, night mode and incognito state are forwarded as they change, and night mode also swaps the
 * root's background selector. LiveData is observed under local ids 0 and 1, changes set dirty bits
 * in onFieldChange, and executeBindings applies the matching parts before running the child's own
 * pending bindings.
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

public class PersonalCenterCommonToolItemBinding
    extends PersonalCenterCommonToolItemExitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    /**
     * Pending bits: 0x1 night-mode value, 0x2 incognito value, 0x4 menu view model replaced, 0x8
     * item data replaced, 0x10 UiChangeViewModel replaced, 0x40 full rebind. It starts at -1 until
     * the constructor's invalidateAll sets it to 0x40.
     */
    private long dirtyFlags = -1;

    /**
     * The included layout's binding; every setter in executeBindings targets it, and invalidation,
     * pending checks and the lifecycle owner are forwarded to it.
     */
    @Nullable
    private final PersonalCenterCommonToolItemLocalBinding localItemBinding;
    @NonNull
    private final FrameLayout rootLayout;

    static {
        // Sized for the two mapped entries; the include sits in view slot 0, the root, and its
        // binding lands in slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        includedLayouts.setIncludes(0,
            new String[]{"personal_center_common_tool_item_local"}, new int[]{1},
            new int[]{
                R.layout.personal_center_common_tool_item_local});
        viewsWithIds = null;
    }

    public PersonalCenterCommonToolItemBinding(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // mapBindings fills 2 slots: the root layout and the included child binding.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts,
                viewsWithIds));
    }

    /**
     * Acts only on fieldId 0, the whole-value LiveData change, setting bit 0x1; incognito below
     * does the same with bit 0x2.
     */
    private boolean onChangeMenuViewModelInNightMode(MutableLiveData<Boolean> menuViewModelInNightMode,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsIncognitoMode(
        MutableLiveData<Boolean> uiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so changes arriving during the pass
        // schedule a new pass rather than being lost.
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // variable for data binding
        MainMenuViewModel menuViewModel = mMenuViewModel;
        // variable for data binding
        CommonToolItemData itemData = mItemData;
        // variable for data binding
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        LiveData<Boolean> menuViewModelInNightMode = null;
        int uiChangeViewModelIsIncognitoModeRootLayoutAndroidDrawableBgViewToolItemSelectorNightAndroidDrawableBgViewToolItemSelector = 0;
        Boolean menuViewModelInNightModeGetValue = null;
        boolean uiChangeViewModelIsIncognitoModeRootComponentsCommonBindingAdaptersSetHmsDrawerClipColorJavaLangObjectFalseAndroidColorTransparent = false;
        LiveData<Boolean> uiChangeViewModelIsIncognitoMode = null;
        Boolean uiChangeViewModelIsIncognitoModeGetValue = null;

        // 0x45 covers a full rebind, a replaced menu view model or a changed night-mode value.
        if ((dirtyFlagsLocal & 0x45L) != 0) {


            if (menuViewModel != null) {
                // read menuViewModel.inNightMode
                menuViewModelInNightMode = menuViewModel.inNightMode;
            }
            updateLiveDataRegistration(0, menuViewModelInNightMode);


            if (menuViewModelInNightMode != null) {
                // read menuViewModel.inNightMode.getValue()
                menuViewModelInNightModeGetValue = menuViewModelInNightMode
                    .getValue();
            }

            // safeUnbox maps null to false. Example: inNightMode holding true selects
            // personal_center_common_tool_item_selector_night for the root; null or false selects
            // personal_center_common_tool_item_selector.
            uiChangeViewModelIsIncognitoModeRootComponentsCommonBindingAdaptersSetHmsDrawerClipColorJavaLangObjectFalseAndroidColorTransparent = ViewDataBinding
                .safeUnbox(menuViewModelInNightModeGetValue);
            if ((dirtyFlagsLocal & 0x45L) != 0) {
                if (uiChangeViewModelIsIncognitoModeRootComponentsCommonBindingAdaptersSetHmsDrawerClipColorJavaLangObjectFalseAndroidColorTransparent) {
                    dirtyFlagsLocal |= 0x100L;
                } else {
                    dirtyFlagsLocal |= 0x80L;
                }
            }

            uiChangeViewModelIsIncognitoModeRootLayoutAndroidDrawableBgViewToolItemSelectorNightAndroidDrawableBgViewToolItemSelector = uiChangeViewModelIsIncognitoModeRootComponentsCommonBindingAdaptersSetHmsDrawerClipColorJavaLangObjectFalseAndroidColorTransparent
                ? R.drawable.personal_center_common_tool_item_selector_night
                : R.drawable.personal_center_common_tool_item_selector;
        }
        // 0x52 covers a full rebind, a replaced UiChangeViewModel or a changed incognito value; a
        // null value is passed to the child unchanged.
        if ((dirtyFlagsLocal & 0x52L) != 0) {


            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isIncognitoMode
                uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
            }
            updateLiveDataRegistration(1, uiChangeViewModelIsIncognitoMode);


            if (uiChangeViewModelIsIncognitoMode != null) {
                // read uiChangeViewModel.isIncognitoMode.getValue()
                uiChangeViewModelIsIncognitoModeGetValue = uiChangeViewModelIsIncognitoMode
                    .getValue();
            }
        }
        // Item data is pushed only when it is replaced or on a full rebind.
        if ((dirtyFlagsLocal & 0x48L) != 0) {
            // set data
            localItemBinding.setItemData(itemData);
        }
        // These four values are constants, so only the full rebind sets them; the title string is
        // read from the root's resources at that moment.
        if ((dirtyFlagsLocal & 0x40L) != 0) {
            localItemBinding.setIconResId(R.drawable.ic_public_exit);
            localItemBinding.setIconTintColor(R.color.emui_color_primary);
            localItemBinding
                .setTitleContent(getRoot().getResources().getString(R.string.actions_menu_exit));
            localItemBinding.setTitleTintColor(R.color.emui_color_text_primary);
        }
        // The child receives the boxed value, which may be null, while the root background uses
        // the unboxed choice made above.
        if ((dirtyFlagsLocal & 0x45L) != 0) {
            // set data
            localItemBinding.setInNightMode(menuViewModelInNightModeGetValue);
            BrowserBindingAdapters
                .setViewNightModeLayout(
                    this.rootLayout,
                    uiChangeViewModelIsIncognitoModeRootLayoutAndroidDrawableBgViewToolItemSelectorNightAndroidDrawableBgViewToolItemSelector,
                    0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlagsLocal & 0x52L) != 0) {
            // set data
            localItemBinding.setInIncognitoMode(uiChangeViewModelIsIncognitoModeGetValue);
        }
        // Runs the child's pending bindings after all setters above, so the child updates in this
        // same pass instead of waiting for its own scheduled rebind.
        executeBindingsOn(localItemBinding);
    }

    /**
     * Also reports pending work when only the child has some.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (localItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Invalidates the child as well; 0x40 alone is enough here because every mask tested in
     * executeBindings contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        localItemBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Only ids 0 (night mode) and 1 (incognito) are observed; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
        int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return onChangeMenuViewModelInNightMode(
                    (MutableLiveData<Boolean>) object, fieldId);
            }
            case 1 : {
                return onChangeUiChangeViewModelIsIncognitoMode(
                    (MutableLiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setItemData(@Nullable CommonToolItemData itemData) {
        this.mItemData = itemData;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child needs the same owner to observe its own LiveData, so the owner is forwarded.
        localItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setMenuViewModel(@Nullable MainMenuViewModel menuViewModel) {
        this.mMenuViewModel = menuViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.itemData == variableId) {
            setItemData((CommonToolItemData) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((PersonalCenterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference; no dirty bit or rebind follows, and executeBindings reads nothing
     * from it.
     */
    @Override
    public void setViewModel(@Nullable PersonalCenterViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    private PersonalCenterCommonToolItemBinding(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // The 2 matches the two local field ids handled in onFieldChange.
        super(bindingComponent, root, 2);
        this.localItemBinding = (PersonalCenterCommonToolItemLocalBinding) bindings[1];
        // Links the child as contained, so its rebind requests are handled through this binding.
        setContainedBinding(this.localItemBinding);

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Triggers the first full pass for this binding and the child.
        invalidateAll();
    }
}
