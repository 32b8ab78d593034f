/*
 * Binds one quick-app entry in a personal-center list. A UserCenterAppItem supplies the icon URL,
 * the label and whether the divider shows, and a Boolean disabled flag sets whether the root row
 * is clickable. Two LiveData Booleans, night mode from MainMenuViewModel and incognito mode from
 * UiChangeViewModel, are handed to the night-mode adapters that style the row, icon, divider,
 * arrow and label. Setters and LiveData callbacks mark bits in mDirtyFlags under the instance
 * lock, and executeBindings copies the bits and runs each block whose mask matches. Any pass that
 * sees a view-model change re-registers both LiveData objects under local ids 0 and 1, so a later
 * value change reaches onFieldChange and schedules another pass.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.framework.utils.NotchManager;

public class PersonalCenterFastappItemBindingImpl extends PersonalCenterDiscoverFastappItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.view.View mboundView4;

    public PersonalCenterFastappItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Five slots: the root layout (0), the icon (1) and the divider (4) are kept in this
        // class, and slots 2 and 3 go to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PersonalCenterFastappItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields. It matches ids 0 and 1, which
        // updateLiveDataRegistration and onFieldChange use.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            );
        this.mboundView0 = (com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.rightImg.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x400 lies in all three masks executeBindings tests (0x613, 0x420 and 0x480), so the
            // first pass reads every source and binds every view.
            mDirtyFlags = 0x400L;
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
        // Eight ids are accepted. The setters for four of them (maxWidth, notchPaddingParams,
        // clickHandler, noDivider) only store the value and mark no bit.
        boolean variableSet = true;
        if (BR.maxWidth == variableId) {
            setMaxWidth((java.lang.Integer) variable);
        }
        else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        }
        else if (BR.fastAppModel == variableId) {
            setFastAppModel((com.huawei.browser.model.UserCenterAppItem) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((com.huawei.browser.viewmodel.listener.SettingItemListener) variable);
        }
        else if (BR.disabled == variableId) {
            setDisabled((java.lang.Boolean) variable);
        }
        else if (BR.noDivider == variableId) {
            setNoDivider((java.lang.Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable SettingItemListener ClickHandler) {
        // Stored only: no bit is set and no rebind is requested, and executeBindings does not read
        // the handler.
        this.mClickHandler = ClickHandler;
    }
    @Override
    public void setDisabled(@Nullable java.lang.Boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            // Bit 0x80 appears only in mask 0x480, so a new disabled value changes nothing but the
            // root's clickability.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.disabled);
        super.requestRebind();
    }
    @Override
    public void setFastAppModel(@Nullable com.huawei.browser.model.UserCenterAppItem FastAppModel) {
        this.mFastAppModel = FastAppModel;
        synchronized(this) {
            // Bit 0x20 feeds mask 0x420, which covers the icon, divider visibility and label.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.fastAppModel);
        super.requestRebind();
    }
    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized(this) {
            // Bit 0x10 is part of 0x613, so a new menu view model swaps the observed night-mode
            // LiveData and restyles all five views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }
    @Override
    public void setMaxWidth(@Nullable java.lang.Integer MaxWidth) {
        this.mMaxWidth = MaxWidth;
    }
    @Override
    public void setNoDivider(@Nullable java.lang.Boolean NoDivider) {
        this.mNoDivider = NoDivider;
    }
    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x200 does the same for the incognito LiveData taken from UiChangeViewModel.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids must match the updateLiveDataRegistration calls: 0 is the incognito LiveData
        // and 1 is the night-mode LiveData. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsIncognitoMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsIncognitoMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsIncognitoMode, int fieldId) {
        // LiveData changes arrive with field id 0. Setting bit 0x1 marks the incognito value
        // stale, and returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInNightMode, int fieldId) {
        // Same pattern for the night-mode LiveData, using bit 0x2.
        if (fieldId == 0) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step keeps any bit set afterwards for the
            // next pass.
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        com.huawei.browser.model.UserCenterAppItem fastAppModel = mFastAppModel;
        java.lang.Boolean disabled = mDisabled;
        boolean androidxDatabindingViewDataBindingSafeUnboxDisabled = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsIncognitoMode = null;
        boolean fastAppModelShowDivider = false;
        java.lang.String appInfoIconUrl = null;
        java.lang.Boolean viewModelIsIncognitoModeGetValue = null;
        java.lang.Boolean viewModelInNightModeGetValue = null;
        java.lang.String appInfoLabel = null;
        com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel = mUiChangeViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInNightMode = null;
        com.huawei.browser.configserver.model.homepagetab.UserCenterApp fastAppModelAppInfo = null;

        // A null view model leaves its LiveData null. Registering null drops any earlier observer
        // for that id, and the mode value stays null, so the adapters receive null for that mode.
        if ((dirtyFlags & 0x613L) != 0) {


                // read mainMenuViewModel.inNightMode
                if (mainMenuViewModel != null) {
                        viewModelInNightMode = mainMenuViewModel.inNightMode;
                }


                // read UiChangeViewModel.isIncognitoMode
                if (UiChangeViewModel != null) {
                        viewModelIsIncognitoMode = UiChangeViewModel.isIncognitoMode;
                }

            // Re-registering on each 0x613 pass keeps the observers on the current view models'
            // LiveData objects. The ids 1 and 0 must stay in step with onFieldChange.
            updateLiveDataRegistration(1, viewModelInNightMode);
            updateLiveDataRegistration(0, viewModelIsIncognitoMode);


                if (viewModelIsIncognitoMode != null) {
                    // read UiChangeViewModel.isIncognitoMode.getValue()
                    viewModelIsIncognitoModeGetValue = viewModelIsIncognitoMode.getValue();
                }
                if (viewModelInNightMode != null) {
                    // read mainMenuViewModel.inNightMode.getValue()
                    viewModelInNightModeGetValue = viewModelInNightMode.getValue();
                }
        }
        // A null model or a null appInfo leaves the label and icon URL null and showDivider false,
        // so the divider gets false from setGoneUnless.
        if ((dirtyFlags & 0x420L) != 0) {


                if (fastAppModel != null) {
                    // read fastAppModel.showDivider
                    fastAppModelShowDivider = fastAppModel.isShowDivider();
                    // read fastAppModel.appInfo
                    fastAppModelAppInfo = fastAppModel.getAppInfo();
                }


                if (fastAppModelAppInfo != null) {
                    // read fastAppModel.appInfo.label
                    appInfoLabel = fastAppModelAppInfo.getLabel();
                    // read fastAppModel.appInfo.iconUrl
                    appInfoIconUrl = fastAppModelAppInfo.getIconUrl();
                }
        }
        // safeUnbox turns a null Boolean into false, so a disabled value that was never set leaves
        // the row clickable.
        if ((dirtyFlags & 0x480L) != 0) {


                // read ViewDataBinding.safeUnbox(disabled)
                androidxDatabindingViewDataBindingSafeUnboxDisabled = androidx.databinding.ViewDataBinding.safeUnbox(disabled);
        }
        // For example, setDisabled(true) sets 0x80, this block runs, and the root gets
        // setClickable(false).
        if ((dirtyFlags & 0x480L) != 0) {

                // read !ViewDataBinding.safeUnbox(disabled)
                this.mboundView0.setClickable(!androidxDatabindingViewDataBindingSafeUnboxDisabled);
        }
        // Both mode values go to all five views, but setViewNightModeLayout takes the incognito
        // value before the night value, while setViewNightMode takes them in the opposite order.
        if ((dirtyFlags & 0x613L) != 0) {

                BrowserBindingAdapters.setViewNightModeLayout((android.view.View) this.mboundView0, R.drawable.card_view_item_personal_selector, 0, null, null, viewModelIsIncognitoModeGetValue, viewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
                com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView1, 0, 0, 0, 0, 0, (int) 0, (int) 0, 0, (int) R.color.emui_color_secondary, 0, viewModelInNightModeGetValue, viewModelIsIncognitoModeGetValue);
                BrowserBindingAdapters.setViewNightModeLayout(this.mboundView4, R.color.hwdivider_horizontal_color_emui, 0, null, null, viewModelIsIncognitoModeGetValue, viewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
                com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.rightImg, 0, 0, 0, 0, 0, R.drawable.ic_list_arrow_right_grey, 0, 0, 0, 0, viewModelInNightModeGetValue, viewModelIsIncognitoModeGetValue);
                com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.value, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, viewModelInNightModeGetValue, viewModelIsIncognitoModeGetValue);
        }
        // Runs for a new app model or an invalidation. Without a model, the icon and label calls
        // receive null.
        if ((dirtyFlags & 0x420L) != 0) {

                BrowserBindingAdapters.loadImageWithSuperscript(this.mboundView1, appInfoIconUrl, 0, R.drawable.logo_quickapp_default, 0, 0, null, false, 0);
                // read CommonBindingAdapters.setGoneUnless(divider, fastAppModel.showDivider)
                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView4, fastAppModelShowDivider);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, appInfoLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): UiChangeViewModel.isIncognitoMode
        flag 1 (0x2L): mainMenuViewModel.inNightMode
        flag 4 (0x10L): mainMenuViewModel
        flag 5 (0x20L): fastAppModel
        flag 7 (0x80L): disabled
        flag 9 (0x200L): UiChangeViewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
