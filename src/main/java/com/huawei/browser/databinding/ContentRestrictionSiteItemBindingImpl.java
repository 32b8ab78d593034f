/*
 * Binds one row of a content-restriction site list. The title shows the site's domain. A checkbox
 * shows the site's checked state and is visible only while the view model's inEdit value is true.
 * The title also gets night-mode styling. Each setter and change callback ORs a bit into
 * dirtyFlags and requests a rebind, and executeBindings then takes and clears those bits and
 * refreshes only the views whose mask they hit. The bits are 0x1 for the inEdit LiveData, 0x2 for
 * the night-mode observable, 0x4 for the site entity, 0x8 for the view model and 0x10 for a full
 * invalidation.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.content.viewmodel.ContentRestrictionsWebSitesManageViewModel;
import com.huawei.browser.database.entities.ContentAccessControlWebSite;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

public class ContentRestrictionSiteItemBindingImpl
    extends ContentRestrictionSiteItemLayoutBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Pending-change bits, read and written only under the instance lock; the constructor's
     * invalidateAll replaces this starting value with 0x10 before any binding pass.
     */
    private long dirtyFlags = -1L;

    public ContentRestrictionSiteItemBindingImpl(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Three views are mapped: bindings[0] is the root FrameLayout, bindings[1] the title and
        // bindings[2] the checkbox, as the private constructor casts them.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * inEdit 变化时标记待刷新.
     *
     * @param isInEdit 数值
     * @param index 字段标识
     * @return 是否需要刷新
     */
    private boolean onChangeViewModelInEdit(MutableLiveData<Boolean> isInEdit,
        int index) {
        // Only field id 0 marks the inEdit bit; any other id returns false, so no rebind follows.
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached through local id 1, which setInNightMode registers; it sets the same 0x2 bit the
     * setter uses, so a flipped value and a new observable both restyle the title.
     */
    private boolean onChangeInNightMode(ObservableBoolean isInNightModeObservableBoolean,
        int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsTmp;
        // Snapshot and clear the bits under the lock, so a change arriving during this pass sets
        // fresh bits and is bound on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlagsTmp = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContentAccessControlWebSite contentAccessControlWebSites =
            this.mContentAccessControlWebSites;
        ObservableBoolean isInNightModeObservableBoolean = this.mInNightMode;
        ContentRestrictionsWebSitesManageViewModel viewModel = this.mViewModel;

        String domain = null;
        boolean isChecked = false;
        boolean isInNightModeBoolean = false;
        boolean isInEdit = false;
        MutableLiveData<Boolean> isInEditLiveData = null;
        // Mask 0x14 means a new site entity or a full invalidation; with a null entity the title
        // gets null and the checkbox is unchecked. For example, setting only the entity gives 0x4,
        // which hits 0x14 but misses 0x12 and 0x19, so night mode and visibility are left alone.
        if ((dirtyFlagsTmp & 0x14L) != 0) {
            if (contentAccessControlWebSites != null) {
                // read contentAccessControlWebSites.domain
                domain = contentAccessControlWebSites.getDomain();
                // read contentAccessControlWebSites.checked
                isChecked = contentAccessControlWebSites.isChecked();
            }
        }
        if ((dirtyFlagsTmp & 0x12L) != 0) {

            if (isInNightModeObservableBoolean != null) {
                // read isInNightMode.get()
                isInNightModeBoolean = isInNightModeObservableBoolean.get();
            }
        }
        // Mask 0x19 means the inEdit LiveData changed, a new view model was set, or a full
        // invalidation.
        if ((dirtyFlagsTmp & 0x19L) != 0) {

            if ((viewModel) != null) {
                // read viewModel.inEdit
                isInEditLiveData = viewModel.inEdit;
            }

            // Moves local id 0 onto the current inEdit LiveData, or onto null without a view
            // model, so only that object's changes reach onChangeViewModelInEdit.
            updateLiveDataRegistration(0, isInEditLiveData);

            // read viewModel.inEdit.getValue()
            isInEdit = ViewDataBinding.safeUnbox(
                isInEditLiveData != null ? isInEditLiveData.getValue() : null);
        }
        if ((dirtyFlagsTmp & 0x14L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkboxWebsiteItem, isChecked);
            TextViewBindingAdapter.setText(this.tvTitle, domain);
        }
        if ((dirtyFlagsTmp & 0x19L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.checkboxWebsiteItem, isInEdit);
        }
        if ((dirtyFlagsTmp & 0x12L) != 0) {
            // The flag is boxed because the adapter takes a Boolean; every other argument passed
            // is zero or null.
            Boolean refIsInNightModeBoolean = isInNightModeBoolean;
            BrowserBindingAdapters
                .setViewNightModeLayout(this.tvTitle, 0, 0, null, null, null,
                    refIsInNightModeBoolean, null, null, null, null, null,
                    null, null, null, null, null);
        }
    }

    /**
     * 检查是否有数据绑定.
     *
     * @return 是否有绑定标记
     */
    @Override
    public boolean hasPendingBindings() {
        // True while any bit from a setter, change callback or invalidateAll has not yet been
        // consumed by executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化 dirtyFlags 标记.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so the next pass refreshes all three
            // views.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registrations: 0 is the inEdit LiveData from executeBindings, 1 the
        // night-mode observable from setInNightMode.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelInEdit((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeInNightMode((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * 设置可以绑定变量.
     *
     * @param variableId 变量相应的标识
     * @param variable 数值
     * @return 成功
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches on the generated BR id; an id this layout does not declare returns false and
        // changes no field.
        boolean variableSet = true;
        if (BR.contentAccessControlWebSites == variableId) {
            setContentAccessControlWebSites((ContentAccessControlWebSite) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ContentRestrictionsWebSitesManageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContentAccessControlWebSites(
        @Nullable ContentAccessControlWebSite contentAccessControlWebSites) {
        // The entity is not observed, so later changes inside the same object show only after this
        // setter or invalidateAll runs again.
        this.mContentAccessControlWebSites = contentAccessControlWebSites;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.contentAccessControlWebSites);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean inNightMode) {
        // Moves the local id 1 listener to the new observable before storing it, so flips of the
        // old one no longer mark this row dirty.
        updateRegistration(1, inNightMode);
        this.mInNightMode = inNightMode;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setViewModel(
        @Nullable ContentRestrictionsWebSitesManageViewModel viewModel) {
        // Only stored here; its inEdit LiveData is registered on the next pass through bit 0x8.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private ContentRestrictionSiteItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observed local ids, 0 and 1, matching onFieldChange.
        super(bindingComponent, root, 2,
            (com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox) bindings[2],
            (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1]);

        // Clears the tags on the bound views now that mapBindings has located them.
        this.checkboxWebsiteItem.setTag(null);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);

        // Schedules the first full binding pass once every view field is assigned.
        invalidateAll();
    }
}
