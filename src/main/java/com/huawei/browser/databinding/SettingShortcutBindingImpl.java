/*
 * Binds the shortcut settings screen: a scroll view padded for display notches, two cards with
 * fixed caption texts, and two included switch rows, one for customizing the desktop and one for
 * adding personal sites. Values come from two view models. Five of their LiveData fields are
 * observed through slots 0 to 4, and a change in one sets a dirty bit through onFieldChange and
 * leads to a rebind. executeBindings reads the changed LiveData, re-registers each slot, pushes
 * derived values into the included row bindings, and then runs those rows' own bindings in the
 * same pass. invalidateAll, hasPendingBindings and setLifecycleOwner also reach into the two
 * included rows.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class SettingShortcutBindingImpl extends SettingShortcutActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots. The card at index 1 includes one switch row layout as slot 5, and the card
        // at index 3 includes another as slot 6. No view needs a slot for its id alone.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"setting_item_with_switch_layout"},
            new int[] {5},
            new int[] {R.layout.setting_item_with_switch_layout});
        sIncludes.setIncludes(3, 
            new String[] {"setting_item_with_switch_layout"},
            new int[] {6},
            new int[] {R.layout.setting_item_with_switch_layout});
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 notch padding LiveData, 0x2 shortcut enable, 0x4 personal sites, 0x8 customize
     * desktop, 0x10 summary max width, 0x20 uiChangeViewModel, 0x40 viewModel, 0x80 full rebind.
     * They start all set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final com.huawei.browser.widget.BounceScrollView mboundView0;
    @NonNull
    private final com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView mboundView1;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView2;
    @NonNull
    private final com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView mboundView3;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView4;
    /**
     * Included row for customizing the desktop. mboundView6 below is the personal sites row.
     */
    @Nullable
    private final SettingItemWithSwitchLayoutBinding mboundView5;
    @Nullable
    private final SettingItemWithSwitchLayoutBinding mboundView6;

    public SettingShortcutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SettingShortcutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, matching the localFieldId cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (com.huawei.browser.widget.BounceScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (SettingItemWithSwitchLayoutBinding) bindings[5];
        // Links the included binding to this one as its container, before any of its variables are
        // set.
        setContainedBinding(this.mboundView5);
        this.mboundView2 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (SettingItemWithSwitchLayoutBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView4 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, because it also touches the included row
        // bindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included row also counts, because executeBindings ends by running
        // those rows' bindings.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        // The rows are invalidated too, so a full rebind refreshes them as well as this layout.
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.setting.shortcut.SettingShortcutViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.setting.shortcut.SettingShortcutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included rows observe their LiveData with the same lifecycle owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings.
        // Any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeViewModelSettingShortcutEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPersonalSitesEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCustomizeDesktopEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelSummaryMaxWidth((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets the bit. Returning true makes the base
        // class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSettingShortcutEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSettingShortcutEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPersonalSitesEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPersonalSitesEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomizeDesktopEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCustomizeDesktopEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummaryMaxWidth(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSummaryMaxWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.browser.setting.shortcut.SettingShortcutViewModel viewModel = mViewModel;
        // These defaults apply whenever a view model, a LiveData or its value is null: zero
        // padding, zero width and false flags.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSettingShortcutEnable = null;
        int uiChangeViewModelNotchPaddingParamsInsetRight = 0;
        androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        boolean viewModelSettingShortcutEnableBooleanTrueJavaLangBooleanFalse = false;
        int viewModelSummaryMaxWidthBooleanJavaLangInteger = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSummaryMaxWidth = null;
        int uiChangeViewModelNotchPaddingParamsInsetLeft = 0;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParams1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCustomizeDesktopEnable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPersonalSitesEnable = null;
        java.lang.Boolean viewModelSettingShortcutEnableBooleanTrue = null;
        boolean viewModelPersonalSitesEnableBooleanTrue = false;
        java.lang.Boolean viewModelPersonalSitesEnableBooleanTrue1 = null;
        boolean viewModelCustomizeDesktopEnableBooleanTrue = false;
        java.lang.Boolean viewModelCustomizeDesktopEnableBooleanTrue1 = null;
        java.lang.Integer viewModelSummaryMaxWidthBooleanJavaLangInteger1 = null;

        // Runs for a new uiChangeViewModel, a changed notch value or a full rebind. Re-registering
        // slot 0 each time moves the observer to the current LiveData, or drops it when the
        // LiveData is null.
        if ((dirtyFlags & 0xa1L) != 0) {

                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    uiChangeViewModelNotchPaddingParams1 = uiChangeViewModelNotchPaddingParams.getValue();
                }


                // Example: params with insertLeft 80 and insertRight 0 give paddingStart 80 and
                // paddingEnd 0 on the scroll view. Null params leave both at 0.
                if (uiChangeViewModelNotchPaddingParams1 != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                    uiChangeViewModelNotchPaddingParamsInsetLeft = uiChangeViewModelNotchPaddingParams1.insertLeft;
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                    uiChangeViewModelNotchPaddingParamsInsetRight = uiChangeViewModelNotchPaddingParams1.insertRight;
                }
        }
        // 0xde gathers every bit tied to viewModel. Each inner block then checks its own LiveData
        // bit together with 0x40 and 0x80.
        if ((dirtyFlags & 0xdeL) != 0) {


            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.settingShortcutEnable
                        viewModelSettingShortcutEnable = viewModel.settingShortcutEnable;
                    }
                    updateLiveDataRegistration(1, viewModelSettingShortcutEnable);


                    // A null LiveData or a null value unboxes to false, so both rows get disable
                    // true. Only a true shortcut enable value enables them.
                    if (viewModelSettingShortcutEnable != null) {
                        // read viewModel.settingShortcutEnable.getValue()
                        viewModelSettingShortcutEnableBooleanTrue = viewModelSettingShortcutEnable.getValue();
                    }


                    // read !safeUnbox(viewModel.settingShortcutEnable.getValue())
                    viewModelSettingShortcutEnableBooleanTrueJavaLangBooleanFalse = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelSettingShortcutEnableBooleanTrue);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.personalSitesEnable
                        viewModelPersonalSitesEnable = viewModel.personalSitesEnable;
                    }
                    updateLiveDataRegistration(2, viewModelPersonalSitesEnable);


                    if (viewModelPersonalSitesEnable != null) {
                        // read viewModel.personalSitesEnable.getValue()
                        viewModelPersonalSitesEnableBooleanTrue1 = viewModelPersonalSitesEnable.getValue();
                    }


                    // A null value leaves the flag false. Otherwise the Boolean value is used as
                    // is.
                    if (viewModelPersonalSitesEnableBooleanTrue1 != null) {
                        // read viewModel.personalSitesEnable.getValue()? true : false
                        viewModelPersonalSitesEnableBooleanTrue = (viewModelPersonalSitesEnableBooleanTrue1) ? (true) : false;
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.customizeDesktopEnable
                        viewModelCustomizeDesktopEnable = viewModel.customizeDesktopEnable;
                    }
                    updateLiveDataRegistration(3, viewModelCustomizeDesktopEnable);


                    if (viewModelCustomizeDesktopEnable != null) {
                        // read viewModel.customizeDesktopEnable.getValue()
                        viewModelCustomizeDesktopEnableBooleanTrue1 = viewModelCustomizeDesktopEnable.getValue();
                    }


                    // Same rule as personal sites: a null value keeps the switch value false.
                    if (viewModelCustomizeDesktopEnableBooleanTrue1 != null) {
                        // read viewModel.customizeDesktopEnable.getValue()? true : false
                        viewModelCustomizeDesktopEnableBooleanTrue = (viewModelCustomizeDesktopEnableBooleanTrue1) ? (true) : false;
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.summaryMaxWidth
                        viewModelSummaryMaxWidth = viewModel.summaryMaxWidth;
                    }
                    updateLiveDataRegistration(4, viewModelSummaryMaxWidth);


                    // A null width unboxes to 0, which both rows then receive through setMaxWidth.
                    if (viewModelSummaryMaxWidth != null) {
                        // read viewModel.summaryMaxWidth.getValue()
                        viewModelSummaryMaxWidthBooleanJavaLangInteger1 = viewModelSummaryMaxWidth.getValue();
                    }


                    // read safeUnbox(viewModel.summaryMaxWidth.getValue())
                    viewModelSummaryMaxWidthBooleanJavaLangInteger = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSummaryMaxWidthBooleanJavaLangInteger1);
            }
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, uiChangeViewModelNotchPaddingParamsInsetLeft);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, uiChangeViewModelNotchPaddingParamsInsetRight);
        }
        // The view model itself is passed as the click handler of both rows.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.mboundView5.setClickHandler(viewModel);
            this.mboundView6.setClickHandler(viewModel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Both rows share one disable value, so the shortcut enable LiveData switches them
            // together.
            this.mboundView5.setDisable(viewModelSettingShortcutEnableBooleanTrueJavaLangBooleanFalse);
            this.mboundView6.setDisable(viewModelSettingShortcutEnableBooleanTrueJavaLangBooleanFalse);
        }
        // Constant row setup, done only on a full rebind: the key strings, single-line rows
        // without dividers, and the titles and card captions read from string resources.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView5.setKeyVar("shortcut_customize_desktop");
            this.mboundView5.setNoBottomSummary(true);
            this.mboundView5.setNoDivider(true);
            this.mboundView5.setTitle1Var(getRoot().getResources().getString(R.string.customizing_shortcut_cloud_desktop));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2.getResources().getString(R.string.shortcut_privacy_open_shortcut));
            this.mboundView6.setKeyVar("shortcut_personal_sites");
            this.mboundView6.setNoBottomSummary(true);
            this.mboundView6.setNoDivider(true);
            this.mboundView6.setTitle1Var(getRoot().getResources().getString(R.string.shortcut_privacy_add_site));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4.getResources().getString(R.string.shortcut_privacy_open_bookmarks));
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.mboundView5.setMaxWidth(viewModelSummaryMaxWidthBooleanJavaLangInteger);
            this.mboundView6.setMaxWidth(viewModelSummaryMaxWidthBooleanJavaLangInteger);
        }
        // Each row's switch value comes from its own LiveData: customize desktop for mboundView5,
        // personal sites for mboundView6.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.mboundView5.setValueVar(viewModelCustomizeDesktopEnableBooleanTrue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.mboundView6.setValueVar(viewModelPersonalSitesEnableBooleanTrue);
        }
        // Runs the rows' pending bindings now, after their variables were set above, so they
        // update in this same pass.
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
    }
}
