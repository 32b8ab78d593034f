/*
 * Binds the settings part of a more-sites page. It covers a row with a text label, a switch and a
 * background panel, plus a ScrollRecyclerView grid of site items. Inputs come from three variables
 * (inNightMode, moreSitesViewModel, isEdit) and five LiveData fields of the view model, and each
 * input owns one bit of mDirtyFlags. Setters and LiveData callbacks set bits and request a rebind.
 * executeBindings snapshots and clears the bits, recomputes only the values whose inputs are dirty
 * (re-registering the LiveData it reads), and applies each value only to the views whose masks
 * match.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.hicloud.databinding.layout.LayoutManagers;

public class MoreSitesPageGovSettingBindingImpl extends MoreSitesPageGovSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings fills all six slots: the root at 0 and the other views at 1
        // to 5.
        sViewsWithIds = null;
    }
    @NonNull
    private final com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout mboundView1;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView2;
    @NonNull
    private final com.huawei.uikit.phone.hwswitch.widget.HwSwitch mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final com.huawei.browser.widget.ScrollRecyclerView mboundView5;

    public MoreSitesPageGovSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MoreSitesPageGovSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable fields, matching localFieldId 0 to 4 in onFieldChange.
        // bindings[1] is the FrameLayout exposed as govNavSetting.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[1]
            );
        this.govNavSetting.setTag(null);
        // mboundView1 holds bindings[0], the root column layout, while mboundView2 to mboundView5
        // hold the slots of their own number. The root is what setGoneUnless shows or hides.
        this.mboundView1 = (com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.huawei.uikit.phone.hwswitch.widget.HwSwitch) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.huawei.browser.widget.ScrollRecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8, the "all" bit. Every mask in executeBindings includes it except
                // the derived 0x1000 test, so a pass after invalidateAll recomputes and applies
                // everything.
                mDirtyFlags = 0x100L;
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
        // Each known id is cast and sent to its typed setter. Unknown ids return false, and a
        // value of the wrong type for a known id fails at the cast.
        if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        }
        else if (BR.moreSitesViewModel == variableId) {
            setMoreSitesViewModel((com.huawei.browser.viewmodel.MoreSitesViewModel) variable);
        }
        else if (BR.isEdit == variableId) {
            setIsEdit((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized(this) {
            // Flag 5 feeds only the night-mode block guarded by mask 0x120.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setMoreSitesViewModel(@Nullable com.huawei.browser.viewmodel.MoreSitesViewModel MoreSitesViewModel) {
        this.mMoreSitesViewModel = MoreSitesViewModel;
        synchronized(this) {
            // Flag 6 is in every view-model mask (0x15b, 0x141, 0x142, 0x148, 0x150, 0x1c4,
            // 0x140). A new view model therefore re-reads all five LiveData fields and re-attaches
            // the switch listener.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }
    @Override
    public void setIsEdit(@Nullable Boolean IsEdit) {
        this.mIsEdit = IsEdit;
        synchronized(this) {
            // Flag 7 feeds only the edit-mode branch (mask 0x1c4), which decides whether the root
            // is shown.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isEdit);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the slot that executeBindings passed to updateLiveDataRegistration,
        // and each handler below sets the matching flag: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8
        // and 4 to 0x10.
        switch (localFieldId) {
            case 0 :
                return onGovSitesChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.SiteItem>>) object, fieldId);
            case 1 :
                return onShowGovNavSettingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onShowGovNavigationChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onGovSpanCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onTextViewMaxWidthChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onGovSitesChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.SiteItem>> GovSites, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change a LiveData reports. Any other id returns false
            // without marking the binding dirty.
            case 0: {
                    synchronized(this) {
                        // 0x1 reaches the list read through masks 0x15b and 0x141.
                        mDirtyFlags |= 0x1L;
                    }
                return true;
                }
        }
        return false;
    }
    private boolean onShowGovNavSettingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowGovNavSetting, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                        // 0x2 reaches the switch state and panel alpha through masks 0x15b and
                        // 0x142.
                        mDirtyFlags |= 0x2L;
                    }
                return true;
                }
        }
        return false;
    }
    private boolean onShowGovNavigationChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowGovNavigation, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                        // 0x4 is tested only by mask 0x1c4, so a change here re-evaluates the
                        // root's edit-mode visibility.
                        mDirtyFlags |= 0x4L;
                    }
                return true;
                }
        }
        return false;
    }
    private boolean onGovSpanCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> GovSpanCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                        // 0x8 is part of masks 0x15b and 0x148, which rebuild the grid layout
                        // manager.
                        mDirtyFlags |= 0x8L;
                    }
                return true;
                }
        }
        return false;
    }
    private boolean onTextViewMaxWidthChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> TextViewMaxWidth, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                        // 0x10 triggers the max-width read under masks 0x15b and 0x150.
                        mDirtyFlags |= 0x10L;
                    }
                return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock. Bits set by callbacks while this pass runs
            // survive for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean inNightMode = this.mInNightMode;
        com.huawei.browser.viewmodel.MoreSitesViewModel moreSitesViewModel = this.mMoreSitesViewModel;
        java.lang.Boolean isEdit = this.mIsEdit;
        androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.SiteItem>> moreSitesViewModelGovSites = null;
        com.huawei.hicloud.databinding.binder.ItemBinder moreSitesViewModelMoreSitesGovSitesViewBinder= null;
        // Starts as Boolean false but is replaced by getValue(), which may return null. safeUnbox
        // turns that null back into false.
        java.lang.Boolean moreSitesViewModelIsShowGovNavSettingGetValue = false;
        boolean moreSitesViewModelIsShowGovNavSettingChecked = false;
        boolean moreSitesViewModelIsShowGovNavigationGetValue2 = false;
        boolean isEdit2 = false;
        boolean isEditShowGovNavigation = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> moreSitesViewModelIsShowGovNavigation = null;
        java.util.List<com.huawei.browser.model.SiteItem> moreSitesViewModelGovSitesGetValue = null;
        java.lang.Integer moreSitesViewModelTextViewMaxWidthGetValue = null;
        java.lang.Integer moreSitesViewModelGovSitesSpanCountGetValue = null;
        int moreSitesViewModelGovSitesSpanCountGetValueInt = 0;
        com.huawei.hicloud.databinding.layout.LayoutManagers.LayoutManagerFactory layoutManagersGrid= null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> moreSitesViewModelIsShowGovNavSetting = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> moreSitesViewModelGovSitesSpanCount = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> moreSitesViewModelTextViewMaxWidth = null;
        java.lang.Boolean moreSitesViewModelIsShowGovNavigationGetValue = null;
        com.huawei.hicloud.databinding.handler.DiffItemsHandler moreSitesViewModelGovSitesDiffItemsHandler= null;
        com.huawei.hicloud.databinding.handler.DiffContentsHandler moreSitesViewModelGovSitesDiffContentsHandler= null;
        float moreSitesViewModelIsShowGovNavSettingAlpha = 0;
        int moreSitesViewModelTextViewMaxWidthGetValueInt = 0;

        // Outer mask 0x15b joins the all bit, the view model and four of the LiveData flags.
        // isShowGovNavigation (0x4) is left out because it is read only in the edit-mode branch
        // below.
        if ((dirtyFlags & 0x15bL) != 0) {
            // 0x141 is all (0x100), view model (0x40) and govSites (0x1). The list, its item
            // binder and both diff handlers are fetched together from the same view model.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (moreSitesViewModel != null) {
                        // read moreSitesViewModel.govSites
                        moreSitesViewModelGovSites = moreSitesViewModel.govSites;
                        // read moreSitesViewModel.moreSitesGovSitesViewBinder()
                        moreSitesViewModelMoreSitesGovSitesViewBinder = moreSitesViewModel.moreSitesGovSitesViewBinder();
                        // read moreSitesViewModel.govSitesDiffItemsHandler()
                        moreSitesViewModelGovSitesDiffItemsHandler = moreSitesViewModel.govSitesDiffItemsHandler();
                        // read moreSitesViewModel.govSitesDiffContentsHandler()
                        moreSitesViewModelGovSitesDiffContentsHandler = moreSitesViewModel.govSitesDiffContentsHandler();
                    }
                    // Called even with null when there is no view model. The observer for slot 0
                    // then moves to the new LiveData or is removed.
                    updateLiveDataRegistration(0, moreSitesViewModelGovSites);


                    if (moreSitesViewModelGovSites != null) {
                        // read moreSitesViewModel.govSites.getValue()
                        moreSitesViewModelGovSitesGetValue = moreSitesViewModelGovSites.getValue();
                    }
            }
            // 0x142 is all, view model and isShowGovNavSetting. Both the switch's checked state
            // and the panel alpha come from this one unboxed value.
            if ((dirtyFlags & 0x142L) != 0) {

                    if (moreSitesViewModel != null) {
                        // read moreSitesViewModel.isShowGovNavSetting
                        moreSitesViewModelIsShowGovNavSetting = moreSitesViewModel.isShowGovNavSetting;
                    }
                    updateLiveDataRegistration(1, moreSitesViewModelIsShowGovNavSetting);


                    if (moreSitesViewModelIsShowGovNavSetting != null) {
                        // read moreSitesViewModel.isShowGovNavSetting.getValue()
                        moreSitesViewModelIsShowGovNavSettingGetValue = moreSitesViewModelIsShowGovNavSetting.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(moreSitesViewModel.isShowGovNavSetting.getValue())
                    moreSitesViewModelIsShowGovNavSettingChecked = ViewDataBinding.safeUnbox(moreSitesViewModelIsShowGovNavSettingGetValue);
                if((dirtyFlags & 0x142L) != 0) {
                    if(moreSitesViewModelIsShowGovNavSettingChecked) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // the settings row is dimmed while the government navigation setting is off
                moreSitesViewModelIsShowGovNavSettingAlpha = ((moreSitesViewModelIsShowGovNavSettingChecked) ? (mboundView4.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1)) : (mboundView4.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1)));
            }
            // 0x148 is all, view model and span count. A null or missing count unboxes to 0, and
            // that number goes straight to LayoutManagers.grid.
            if ((dirtyFlags & 0x148L) != 0) {

                    if (moreSitesViewModel != null) {
                        // read moreSitesViewModel.govSitesSpanCount
                        moreSitesViewModelGovSitesSpanCount = moreSitesViewModel.govSitesSpanCount;
                    }
                    updateLiveDataRegistration(3, moreSitesViewModelGovSitesSpanCount);


                    if (moreSitesViewModelGovSitesSpanCount != null) {
                        // read moreSitesViewModel.govSitesSpanCount.getValue()
                        moreSitesViewModelGovSitesSpanCountGetValue = moreSitesViewModelGovSitesSpanCount.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(moreSitesViewModel.govSitesSpanCount.getValue())
                    moreSitesViewModelGovSitesSpanCountGetValueInt = ViewDataBinding.safeUnbox(moreSitesViewModelGovSitesSpanCountGetValue);
                    // read LayoutManagers.grid(ViewDataBinding.safeUnbox(moreSitesViewModel.govSitesSpanCount.getValue()))
                    layoutManagersGrid = LayoutManagers.grid(moreSitesViewModelGovSitesSpanCountGetValueInt);
            }
            // 0x150 is all, view model and textViewMaxWidth. A null value unboxes to 0, which is
            // then passed to setMaxWidth.
            if ((dirtyFlags & 0x150L) != 0) {

                    if (moreSitesViewModel != null) {
                        // read moreSitesViewModel.textViewMaxWidth
                        moreSitesViewModelTextViewMaxWidth = moreSitesViewModel.textViewMaxWidth;
                    }
                    updateLiveDataRegistration(4, moreSitesViewModelTextViewMaxWidth);


                    if (moreSitesViewModelTextViewMaxWidth != null) {
                        // read moreSitesViewModel.textViewMaxWidth.getValue()
                        moreSitesViewModelTextViewMaxWidthGetValue = moreSitesViewModelTextViewMaxWidth.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(moreSitesViewModel.textViewMaxWidth.getValue())
                    moreSitesViewModelTextViewMaxWidthGetValueInt = ViewDataBinding.safeUnbox(moreSitesViewModelTextViewMaxWidthGetValue);
            }
        }
        // 0x1c4 is all, isEdit, view model and isShowGovNavigation. A null isEdit unboxes to
        // false.
        if ((dirtyFlags & 0x1c4L) != 0) {
            // read ViewDataBinding.safeUnbox(isEdit)
            isEdit2 = ViewDataBinding.safeUnbox(isEdit);
            if((dirtyFlags & 0x1c4L) != 0) {
                // The local 0x1000 bit decides the test below, so isShowGovNavigation is read and
                // observed only while editing.
                if(isEdit2) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x1000L) != 0) {

                    if (moreSitesViewModel != null) {
                        // read moreSitesViewModel.isShowGovNavigation
                        moreSitesViewModelIsShowGovNavigation = moreSitesViewModel.isShowGovNavigation;
                    }
                    // Outside edit mode slot 2 is not updated, so an observer from an earlier
                    // edit-mode pass stays registered. Its changes set 0x4 and rerun this branch,
                    // which then yields false.
                    updateLiveDataRegistration(2, moreSitesViewModelIsShowGovNavigation);


                    if (moreSitesViewModelIsShowGovNavigation != null) {
                        // read moreSitesViewModel.isShowGovNavigation.getValue()
                        moreSitesViewModelIsShowGovNavigationGetValue = moreSitesViewModelIsShowGovNavigation.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(moreSitesViewModel.isShowGovNavigation.getValue())
                    moreSitesViewModelIsShowGovNavigationGetValue2 = ViewDataBinding.safeUnbox(moreSitesViewModelIsShowGovNavigationGetValue);
            }
            // read isEdit ? moreSitesViewModel.isShowGovNavigation.getValue() : false
            isEditShowGovNavigation = isEdit2 ? moreSitesViewModelIsShowGovNavigationGetValue2 : false;
        }

        // Night-mode styling for the five styled views runs only on flag 5 or a full pass.
        // inNightMode may be null and is passed on unchanged.
        if ((dirtyFlags & 0x120L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.govNavSetting, 0, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView2, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView3, 0, 0, 0, 0, 0, 0, R.drawable.hwswitch_selector_track_emui_17, 0, 0, 0, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView4, R.drawable.more_sites_gov_nav_setting_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setRecycleViewNightMode(this.mboundView5, inNightMode);
        }
        if ((dirtyFlags & 0x1c4L) != 0) {
            // The root is gone unless editing and the view model reports navigation shown. For
            // example, isEdit true with a null value unboxes to false, so the root is gone.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView1, isEditShowGovNavigation);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            this.mboundView2.setMaxWidth(moreSitesViewModelTextViewMaxWidthGetValueInt);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // The checked state is pushed together with the panel alpha, and both follow
            // isShowGovNavSetting.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, moreSitesViewModelIsShowGovNavSettingChecked);
            // setAlpha needs API 11, hence the build SDK check.
            if(getBuildSdkInt() >= 11) { this.mboundView4.setAlpha(moreSitesViewModelIsShowGovNavSettingAlpha);
            }
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // The listener is attached only on a full pass or when the view model changes, and it
            // receives the view model together with a fixed key string.
            BrowserBindingAdapters.setSwitchListener(this.mboundView3, moreSitesViewModel, "key_gov_show");
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Runs only on passes that follow invalidateAll, because nothing else sets flag 8.
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.disableAnimations(this.mboundView5, 15);
        }

        if ((dirtyFlags & 0x148L) != 0) {
            // A fresh layout manager factory is applied whenever the span count or the view model
            // changes.
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setLayoutManager(this.mboundView5, layoutManagersGrid);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // Items, item binder and both diff handlers are passed together. With no view model
            // all four are null.
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.mboundView5, moreSitesViewModelGovSitesGetValue, moreSitesViewModelMoreSitesGovSitesViewBinder, null, null, null, null, null, null, null, null, 0, moreSitesViewModelGovSitesDiffItemsHandler, moreSitesViewModelGovSitesDiffContentsHandler, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moreSitesViewModel.govSites
        flag 1 (0x2L): moreSitesViewModel.isShowGovNavSetting
        flag 2 (0x4L): moreSitesViewModel.isShowGovNavigation
        flag 3 (0x8L): moreSitesViewModel.govSitesSpanCount
        flag 4 (0x10L): moreSitesViewModel.textViewMaxWidth
        flag 5 (0x20L): inNightMode
        flag 6 (0x40L): moreSitesViewModel
        flag 7 (0x80L): isEdit
        flag 8 (0x100L): null
        flag 9 (0x200L): moreSitesViewModel.isShowGovNavSetting is false
        flag 10 (0x400L): moreSitesViewModel.isShowGovNavSetting is true
        flag 11 (0x800L): isEdit is false
        flag 12 (0x1000L): isEdit is true
    flag mapping end*/
}
