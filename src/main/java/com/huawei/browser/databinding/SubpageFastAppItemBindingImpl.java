/*
 * Binds a UserCenterFastAppItem and a SubPageFastAppViewModel to one list item: a frame root, a
 * circular image, a title text and a checkbox. Two LiveData fields of the view model are observed:
 * isEditStatus (slot 0, bit 0x1) shows or hides the checkbox, and recycleItemWidthPx (slot 1, bit
 * 0x2) sets the root width. The item (bit 0x8) supplies the checked state, picture URL and title.
 * The initial bit 0x10 applies root and text resources for night or day, chosen from
 * DarkModeManager.isDarkThemeEnabled() at bind time. The image placeholders check the theme again
 * on each item bind.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.DarkModeManager;

public class SubpageFastAppItemBindingImpl extends SubpageFastAppItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.huawei.hicloud.widget.LimitSizeHwTextView mboundView3;

    public SubpageFastAppItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views: the root at slot 0, the image at slot 1, the checkbox at slot 2 and
        // the title at slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SubpageFastAppItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots. The checkbox at slot 2 is passed to the base constructor, which
        // exposes it as fastappItemCheckbox.
        super(bindingComponent, root, 2
            , (com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox) bindings[2]
        );
        // initialize fields
        this.fastappItemCheckbox.setTag(null);
        mboundView0 = (android.widget.FrameLayout) bindings[0]; this.mboundView0.setTag(null);
        mboundView1 = (android.widget.ImageView) bindings[1]; this.mboundView1.setTag(null);
        mboundView3 = (com.huawei.hicloud.widget.LimitSizeHwTextView) bindings[3]; this.mboundView3.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 lies in 0x15, 0x16, 0x18 and 0x10, so the first pass registers both
                // LiveData fields, reads the item and applies the theme resources.
                mDirtyFlags = 0x10L;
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
        // Unknown ids return false and leave the state unchanged.
        if (BR.subpageFastAppViewModel == variableId) {
            setSubpageFastAppViewModel((com.huawei.browser.viewmodel.SubPageFastAppViewModel) variable);
        }
        else if (BR.userFastAppModel == variableId) {
            setUserFastAppModel((com.huawei.browser.model.UserCenterFastAppItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubpageFastAppViewModel(@Nullable com.huawei.browser.viewmodel.SubPageFastAppViewModel SubpageFastAppViewModel) {
        this.mSubpageFastAppViewModel = SubpageFastAppViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0x15 and 0x16. A new view model therefore re-registers and
            // re-reads both LiveData fields, but not the item fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.subpageFastAppViewModel);
        super.requestRebind();
    }
    @Override
    public void setUserFastAppModel(@Nullable com.huawei.browser.model.UserCenterFastAppItem UserFastAppModel) {
        this.mUserFastAppModel = UserFastAppModel;
        synchronized(this) {
            // Bit 0x8 only matches the 0x18 blocks: checked state, image and title.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.userFastAppModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids match updateLiveDataRegistration: 0 is isEditStatus and 1 is
        // recycleItemWidthPx.
        switch (localFieldId) {
            case 0 :
                return onChangeSubpageFastAppViewModelIsEditStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSubpageFastAppViewModelRecycleItemWidthPx((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubpageFastAppViewModelIsEditStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SubpageFastAppViewModelIsEditStatus, int fieldId) {
        // Only a BR._all notification marks bit 0x1. Returning true asks for a rebind.
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubpageFastAppViewModelRecycleItemWidthPx(androidx.lifecycle.MutableLiveData<java.lang.Integer> SubpageFastAppViewModelRecycleItemWidthPx, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so later changes set new bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.SubPageFastAppViewModel subpageFastAppViewModel = mSubpageFastAppViewModel;
        boolean subpageFastAppViewModelIsEditStatusGetValueJavaLangObjectNullIsEditStatusUnboxedIsEditStatusGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> subpageFastAppViewModelIsEditStatus = null;
        java.lang.Integer subpageFastAppViewModelRecycleItemWidthPxGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> subpageFastAppViewModelRecycleItemWidthPx = null;
        java.lang.Boolean subpageFastAppViewModelIsEditStatusGetValue = null;
        int subpageFastAppViewModelRecycleItemWidthPxUnboxed = 0;
        com.huawei.browser.model.UserCenterFastAppItem userFastAppModel = mUserFastAppModel;
        java.lang.String userFastAppModelPictureUrl = null;
        boolean userFastAppModelChecked = false;
        java.lang.String userFastAppModelTitle = null;

        // 0x17 groups edit status (0x1), width (0x2), a new view model (0x4) and the initial bind
        // (0x10).
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (subpageFastAppViewModel != null) {
                        // read SubpageFastAppViewModel.isEditStatus
                        subpageFastAppViewModelIsEditStatus = subpageFastAppViewModel.isEditStatus;
                    }
                    // Registering null when there is no view model drops the observer on the
                    // previous model's LiveData.
                    updateLiveDataRegistration(0, subpageFastAppViewModelIsEditStatus);

                if (subpageFastAppViewModelIsEditStatus != null) {
                    // read SubpageFastAppViewModel.isEditStatus.getValue()
                    subpageFastAppViewModelIsEditStatusGetValue = subpageFastAppViewModelIsEditStatus.getValue();
                }

                // safeUnbox turns a missing or null Boolean into false.
                subpageFastAppViewModelIsEditStatusGetValueJavaLangObjectNullIsEditStatusUnboxedIsEditStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(subpageFastAppViewModelIsEditStatusGetValue);
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (subpageFastAppViewModel != null) {
                        // read SubpageFastAppViewModel.recycleItemWidthPx
                        subpageFastAppViewModelRecycleItemWidthPx = subpageFastAppViewModel.recycleItemWidthPx;
                    }
                    updateLiveDataRegistration(1, subpageFastAppViewModelRecycleItemWidthPx);

                if (subpageFastAppViewModelRecycleItemWidthPx != null) {
                    // read SubpageFastAppViewModel.recycleItemWidthPx.getValue()
                    subpageFastAppViewModelRecycleItemWidthPxGetValue = subpageFastAppViewModelRecycleItemWidthPx.getValue();
                }

                // A null width becomes 0, which setLayoutWidth then receives.
                subpageFastAppViewModelRecycleItemWidthPxUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(subpageFastAppViewModelRecycleItemWidthPxGetValue);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            if((dirtyFlags & 0x10L) != 0) {
                // Records the chosen theme branch in the local flag copy only. Each resource below
                // calls isDarkThemeEnabled again by itself.
                if(DarkModeManager.isDarkThemeEnabled()) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // 0x18 is an item change or the initial bind. With a null item, the URL and title stay
        // null and checked stays false.
        if ((dirtyFlags & 0x18L) != 0) {

                if (userFastAppModel != null) {
                    // read UserFastAppModel.pictureUrl
                    userFastAppModelPictureUrl = userFastAppModel.getPictureUrl();
                    // read UserFastAppModel.checked
                    userFastAppModelChecked = userFastAppModel.isChecked();
                    // read UserFastAppModel.title
                    userFastAppModelTitle = userFastAppModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fastappItemCheckbox, userFastAppModelChecked);
            // Placeholder and error drawables are the same night or day pair, resolved from the
            // image's context on each call. The remaining literal arguments are passed as they
            // are.
            com.huawei.browser.databinding.BrowserBindingAdapters.loadCircleImage(this.mboundView1, null, null, userFastAppModelPictureUrl, (DarkModeManager.isDarkThemeEnabled())?(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), com.huawei.browser.R.drawable.user_bookshelf_pic_default_bg_night)):(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), com.huawei.browser.R.drawable.user_bookshelf_pic_default_bg)), (DarkModeManager.isDarkThemeEnabled())?(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), com.huawei.browser.R.drawable.user_bookshelf_pic_default_bg_night)):(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), com.huawei.browser.R.drawable.user_bookshelf_pic_default_bg)), false, 12, 1, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userFastAppModelTitle);
        }
        // 0x15 is an edit-state change, a new view model or the initial bind.
        if ((dirtyFlags & 0x15L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.fastappItemCheckbox, subpageFastAppViewModelIsEditStatusGetValueJavaLangObjectNullIsEditStatusUnboxedIsEditStatusGetValue);
        }
        // 0x16 is a width change, a new view model or the initial bind.
        if ((dirtyFlags & 0x16L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutWidth(this.mboundView0, subpageFastAppViewModelRecycleItemWidthPxUnboxed);
        }
        // Root selector and title color are applied only while bit 0x10 is set. A later theme
        // switch shows up here only after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, (DarkModeManager.isDarkThemeEnabled())?(com.huawei.browser.R.drawable.actions_menu_selector_night):(com.huawei.browser.R.drawable.actions_menu_selector), 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView3, (DarkModeManager.isDarkThemeEnabled())?(com.huawei.browser.R.color.emui_text_primary_primaryContentAlpha_night):(com.huawei.browser.R.color.emui_text_primary_primaryContentAlpha), 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subpageFastAppViewModel.isEditStatus
        flag 1 (0x2L): subpageFastAppViewModel.recycleItemWidthPx
        flag 2 (0x4L): subpageFastAppViewModel
        flag 3 (0x8L): userFastAppModel
        flag 4 (0x10L): null
        flags 5-10 (0x20L-0x400L): branches of DarkModeManager.isDarkThemeEnabled()
    flag mapping end*/
}
