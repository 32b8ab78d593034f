/*
 * Binds one custom tab menu row from a CustomTabMenuViewModel. The row's minimum height and
 * visibility follow whether setup wizard is completed, its alpha and enabled state follow the
 * addBookmarkClickable LiveData, and its night-mode styling follows the inNightMode LiveData.
 * Setting the view model or a LiveData change ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes those bits and recomputes only the sections whose masks they hit,
 * re-registering the LiveData observers in slots 0 and 1 as it goes.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.customtab.userdefine.MenuItemInfo;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CustomTabAddToVerticalMenuItemBindingImpl extends CustomTabAddToVerticalMenuItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 night mode LiveData changed, 0x2 bookmark LiveData changed, 0x4 view model
     * replaced, 0x10 full invalidation; the initial -1 marks everything pending until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final HwTextView menuText;

    public CustomTabAddToVerticalMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludedLayouts,
                        sViewsWithIds));
    }

    /**
     * Callback for observer slot 0; only a field id of 0 marks bit 0x1 and returns true, which
     * tells the base class a rebind is needed.
     */
    private boolean onInNightModeChanged(MutableLiveData<Boolean> inNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onAddBookmarkClickableChanged(MutableLiveData<Boolean> addBookmarkClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under one lock means a change that arrives while views are
        // being updated sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CustomTabMenuViewModel menuViewModel = mMenuViewModel;
        float rootLayoutHeight = 0.0F;
        boolean isSetupWizardCompleted = false;
        float rootLayoutAlpha = 0.0F;
        boolean addBookmarkClickableValue = false;
        Boolean inNightMode = null;

        // 0x14 is view model or invalidation; the wizard flag is read straight from the view model
        // rather than from LiveData, so it is refreshed only when one of those bits is set.
        long dirtyFlagsSetupWizard = dirtyFlags & 0x14L;
        if (dirtyFlagsSetupWizard != 0) {
            // With no view model the flag is false, so the row gets the cs_0_dp minimum height.
            isSetupWizardCompleted = ViewDataBinding.safeUnbox(menuViewModel != null ? menuViewModel.isSetupWizardCompleted() : false);
            if (dirtyFlagsSetupWizard != 0) {
                if (isSetupWizardCompleted) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            rootLayoutHeight = isSetupWizardCompleted ? rootLayout.getResources().getDimension(R.dimen.chrome_menu_item_height) :
                    rootLayout.getResources().getDimension(R.dimen.cs_0_dp);
        }

        // 0x15 adds the night mode bit: a night mode change sets only 0x1, and 0x1 & 0x14 is 0, so
        // only this section and its adapters run.
        long dirtyFlagsNightMode = dirtyFlags & 0x15L;
        if (dirtyFlagsNightMode != 0) {
            MutableLiveData<Boolean> liveDataInNightMode = null;
            if (menuViewModel != null) {
                liveDataInNightMode = menuViewModel.inNightMode;
            }
            // Re-registering on each pass moves the slot 0 observer to the current view model's
            // LiveData; with a null view model the slot is cleared, so an old model's LiveData no
            // longer triggers rebinds.
            updateLiveDataRegistration(0, liveDataInNightMode);

            if (liveDataInNightMode != null) {
                inNightMode = liveDataInNightMode.getValue();
            }
        }

        long dirtyFlagsAddBookmarkClickable = dirtyFlags & 0x16L;
        if (dirtyFlagsAddBookmarkClickable != 0) {
            MutableLiveData<Boolean> liveDataAddBookmarkClickable = null;
            if (menuViewModel != null) {
                liveDataAddBookmarkClickable = menuViewModel.addBookmarkClickable;
            }
            updateLiveDataRegistration(1, liveDataAddBookmarkClickable);

            if (liveDataAddBookmarkClickable != null) {
                addBookmarkClickableValue = ViewDataBinding.safeUnbox(liveDataAddBookmarkClickable.getValue());
            }
            if (dirtyFlagsAddBookmarkClickable != 0) {
                if (addBookmarkClickableValue) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            // getFraction with base and pbase both 1 returns the fraction resource unscaled; a
            // null LiveData or value unboxes to false and so picks the disabled alpha.
            rootLayoutAlpha = addBookmarkClickableValue ? rootLayout.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1) :
                    rootLayout.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
        }

        if (dirtyFlagsSetupWizard != 0) {
            CommonBindingAdapters.setMinHeight(rootLayout, rootLayoutHeight);
            CommonBindingAdapters.setGoneUnless(rootLayout, isSetupWizardCompleted);
            CommonBindingAdapters.setGoneUnless(menuText, isSetupWizardCompleted);
        }
        if (dirtyFlagsAddBookmarkClickable != 0) {
            // View.setAlpha exists only from API level 11, hence the build SDK check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                rootLayout.setAlpha(rootLayoutAlpha);
            }
            rootLayout.setEnabled(addBookmarkClickableValue);
        }
        if (dirtyFlagsNightMode != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(rootLayout, R.drawable.menu_item_bg_selector, 0, null, null, null, inNightMode, null, null,
                    null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(menuText, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, inNightMode, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x10 is set, but every section mask includes 0x10, so the pass this requests
            // still recomputes everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration: 0 for night mode, 1
        // for bookmark clickable; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onInNightModeChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onAddBookmarkClickableChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setMenuItemInfo(@Nullable MenuItemInfo menuItemInfo) {
        mMenuItemInfo = menuItemInfo;
    }

    @Override
    public void setMenuViewModel(@Nullable CustomTabMenuViewModel menuViewModel) {
        mMenuViewModel = menuViewModel;
        synchronized (this) {
            // Bit 0x4 falls in all three section masks, so a new view model refreshes height,
            // visibility, alpha, enabled state and night mode together.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((CustomTabMenuViewModel) variable);
        } else if (BR.menuItemInfo == variableId) {
            setMenuItemInfo((MenuItemInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    private CustomTabAddToVerticalMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observer slots used in executeBindings; bindings[0] is the root
        // and bindings[1] the menu text.
        super(bindingComponent, root, 2);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuText = (HwTextView) bindings[1];
        this.menuText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
