/*
 * Binds a personal-center tool item: a FrameLayout root holding an included tool item layout,
 * mboundView1, which is a second binding. Its icon, tint colors and title are fixed resources, and
 * its item data, night mode and incognito mode come from the variables set here. Night mode is
 * read from the menu view model's inNightMode LiveData and also picks the root's background
 * selector drawable. Incognito mode comes from the UI-change view model's isIncognitoMode
 * LiveData. executeBindings copies values into the included binding and then runs that binding's
 * pass straight away. The bits are 0x1 night mode change, 0x2 incognito change, 0x4 menu view
 * model, 0x8 item data, 0x10 UI-change view model and 0x40 full invalidation.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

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

public class PersonalCenterToolItemBinding extends PersonalCenterCommonToolItemToolkitBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    private final android.widget.FrameLayout mboundView0;

    private final PersonalCenterCommonToolItemLocalBinding mboundView1;

    static {
        // The include list is sized for the 2 mapped views; the layout included under the root
        // (index 0) is bound at index 1, which is where the constructor reads the child binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"personal_center_common_tool_item_local"},
                new int[] {1}, new int[] {R.layout.personal_center_common_tool_item_local});
        sViewsWithIds = null;
    }

    public PersonalCenterToolItemBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds));
    }

    private PersonalCenterToolItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 2 is the number of LiveData slots observed: 0 for night mode and 1 for incognito mode.
        super(bindingComponent, root, 2);
        this.mboundView1 = (PersonalCenterCommonToolItemLocalBinding) bindings[1];
        // Registering the child as contained ties its rebind requests to this binding.
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask in executeBindings, so it refreshes every value, including the
            // fixed icon and title that are set only under 0x40.
            mDirtyFlags = 0x40L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately, and
        // hasPendingBindings likewise asks it.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child alone still counts, because the child's pass runs from this
        // binding's executeBindings.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this layout has no such variable.
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        } else if (BR.itemData == variableId) {
            setItemData((com.huawei.browser.personalcenter.commontool.CommonToolItemData) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.PersonalCenterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included binding observe its own LiveData under the same
        // lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration: 0 is inNightMode and
        // 1 is isIncognitoMode.
        switch (localFieldId) {
            case 0:
                return onChangeMenuViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelIsIncognitoMode(
                        (MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMenuViewModelInNightMode(
            MutableLiveData<Boolean> menuViewModelInNightMode, int fieldId) {
        boolean isRegister = true;
        // Only fieldId 0 sets the night-mode bit and returns true, which asks the base class for a
        // rebind; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        } else {
            isRegister = false;
        }
        return isRegister;
    }

    private boolean onChangeUiChangeViewModelIsIncognitoMode(
            MutableLiveData<Boolean> uiChangeViewModelIsIncognitoMode, int fieldId) {
        boolean isRegister = true;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
        } else {
            isRegister = false;
        }
        return isRegister;
    }

    @Override
    public void setMenuViewModel(@Nullable MainMenuViewModel menuViewModel) {
        this.mMenuViewModel = menuViewModel;
        synchronized (this) {
            // 0x4 is in mask 0x45, so a new menu view model re-reads night mode, re-registers its
            // LiveData and resets the background.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override
    public void setItemData(@Nullable CommonToolItemData itemData) {
        this.mItemData = itemData;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PersonalCenterViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means changes that arrive during this pass
        // schedule another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainMenuViewModel menuViewModel = mMenuViewModel;
        CommonToolItemData itemData = mItemData;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        int androidDrawableResId = 0;
        LiveData<Boolean> menuViewModelInNightMode = null;
        Boolean menuViewModelInNightModeGetValue = null;
        boolean menuViewModelInNightModeAndroidBooleanTrue = false;
        LiveData<Boolean> uiChangeViewModelIsIncognitoModeLiveData = null;
        Boolean uiChangeViewModelIsIncognitoMode = null;

        // 0x45 is 0x40 | 0x4 | 0x1: a full invalidation, a new menu view model or a night-mode
        // emission.
        if ((dirtyFlags & 0x45L) != 0L) {
            if (menuViewModel != null) {
                menuViewModelInNightMode = menuViewModel.inNightMode;
            }
            // With a null menu view model this registers null, dropping any observer on the
            // previous view model's LiveData.
            updateLiveDataRegistration(0, menuViewModelInNightMode);

            if (menuViewModelInNightMode != null) {
                menuViewModelInNightModeGetValue = menuViewModelInNightMode.getValue();
            }
            // safeUnbox maps a null value to false, so an unset night mode counts as day mode.
            menuViewModelInNightModeAndroidBooleanTrue =
                    ViewDataBinding.safeUnbox(menuViewModelInNightModeGetValue);
            if ((dirtyFlags & 0x45L) != 0L) {
                if (menuViewModelInNightModeAndroidBooleanTrue) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Example: inNightMode holding true gives the night selector, while false, null or no
            // menu view model gives the normal selector.
            androidDrawableResId = menuViewModelInNightModeAndroidBooleanTrue
                    ? R.drawable.personal_center_common_tool_item_selector_night
                    : R.drawable.personal_center_common_tool_item_selector;
        }
        if ((dirtyFlags & 0x52L) != 0L) {
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsIncognitoModeLiveData = uiChangeViewModel.isIncognitoMode;
            }
            // Slot 1 works the same way: a null UI-change view model unregisters the old
            // isIncognitoMode observer.
            updateLiveDataRegistration(1, uiChangeViewModelIsIncognitoModeLiveData);
            if (uiChangeViewModelIsIncognitoModeLiveData != null) {
                uiChangeViewModelIsIncognitoMode = uiChangeViewModelIsIncognitoModeLiveData.getValue();
            }
        }
        // 0x48 is 0x40 | 0x8, so item data is pushed only on a full invalidation or a new item.
        if ((dirtyFlags & 0x48L) != 0L) {
            this.mboundView1.setItemData(itemData);
        }
        // The fixed icon, tints and title are sent only on a full invalidation (0x40), since no
        // variable feeds them; the title string is looked up from the root's resources each time.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.mboundView1.setIconResId(R.drawable.ic_public_toolkit);
            this.mboundView1.setIconTintColor(R.color.emui_color_primary);
            this.mboundView1.setTitleContent(getRoot().getResources().getString(R.string.actions_menu_tools_box));
            this.mboundView1.setTitleTintColor(R.color.emui_color_text_primary);
        }
        if ((dirtyFlags & 0x45L) != 0L) {
            // The child receives the raw Boolean, which may be null, while the background uses the
            // unboxed value.
            this.mboundView1.setInNightMode(menuViewModelInNightModeGetValue);
            BrowserBindingAdapters.setViewNightModeLayout(mboundView0, androidDrawableResId, 0,
                    null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x52L) != 0L) {
            // 0x52 is 0x40 | 0x10 | 0x2; the value passed may be null when no UI-change view model
            // is set.
            this.mboundView1.setInIncognitoMode(uiChangeViewModelIsIncognitoMode);
        }
        // Runs the included binding's pending pass now, so the values set on it above are applied
        // within this pass rather than in a separate rebind.
        executeBindingsOn(mboundView1);
    }
}
