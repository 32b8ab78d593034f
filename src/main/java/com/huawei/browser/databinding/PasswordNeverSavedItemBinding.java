/*
 * Binds one never-saved password site row: its title shows a URL built from the item's site
 * setting, its card background depends on the item type, and two divider views take turns
 * depending on whether the site is the last one. The view model supplies a maximum title width
 * through an observed LiveData, and it decides the last-item state. Setters and the LiveData
 * observer OR bits into mDirtyFlags. executeBindings clears them and refreshes only the views
 * whose masks match: 0x12 for title and background, 0x1a for the dividers, 0x19 for the width and
 * 0x10 for the divider colour. The bits are: 0x1 width value changed, 0x2 item set, 0x8 view model
 * set, 0x10 full refresh.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.model.PasswordManagerItem;
import com.huawei.browser.setting.SettingConstants;
import com.huawei.browser.viewmodel.PasswordViewModel;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

public class PasswordNeverSavedItemBinding extends PasswordManagerNeverSavedItemBinding {

    /**
     * No included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The one expression-free view with an id, placed in slot 5 and given to the superclass as the
     * ImageView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_array, 5);
    }

    /**
     * Bound views held only here, not in the superclass: slots 0 and 1 are layouts, and slots 3
     * and 4 are the two divider views.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    /**
     * All bits set at first. invalidateAll at the end of the constructor narrows this to 0x10.
     */
    private long mDirtyFlags = -1L;

    public PasswordNeverSavedItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 6 slots: 0 root, 1 inner layout, 2 title, 3 and 4 dividers, 5 the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PasswordNeverSavedItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, slot 0, used for the max-width LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
        );
        this.mboundView1 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared after mapBindings has used it for lookup.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x10 is inside every mask that executeBindings tests, so a full refresh redraws all bound
     * views, including the divider colour that only 0x10 triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings consumes the pending bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.passwordManagerItem == variableId) {
            setPasswordManagerItem((com.huawei.browser.model.PasswordManagerItem) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.passwordViewModel == variableId) {
            setPasswordViewModel((com.huawei.browser.viewmodel.PasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSummaryMaxWidth((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSummaryMaxWidth(androidx.lifecycle.MutableLiveData<java.lang.Integer> SummaryMaxWidth, int fieldId) {
        // Only fieldId 0 is treated as a change of the width value.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPasswordManagerItem(@Nullable com.huawei.browser.model.PasswordManagerItem PasswordManagerItem) {
        // Bit 0x2 hits masks 0x1a and 0x12: a new item rebuilds the title, background and dividers
        // but not the width.
        this.mPasswordManagerItem = PasswordManagerItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.passwordManagerItem);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // Stores the model only. No dirty bit is set and no rebind is requested.
        this.mUiChangeViewModel = UiChangeViewModel;
    }
    @Override
    public void setPasswordViewModel(@Nullable com.huawei.browser.viewmodel.PasswordViewModel PasswordViewModel) {
        // Bit 0x8 hits masks 0x1a and 0x19. Example: a new view model gives 0x8; 0x8 & 0x1a
        // rechecks the last-item state, 0x8 & 0x19 re-reads the width, and 0x8 & 0x12 = 0 leaves
        // the title text as it was.
        this.mPasswordViewModel = PasswordViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.passwordViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under the setters' lock, so a change during the pass leaves a
            // bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean passwordViewModelIsLastSiteItem = false;
        boolean passwordViewModelIsNotLastSiteItem = false;
        PasswordManagerItem passwordManagerItem = mPasswordManagerItem;
        String buildSiteUrlPasswordManagerItemSiteSetting = null;
        SiteSetting passwordManagerItemSiteSetting = null;
        int passwordViewModelSummaryMaxWidthGetValue = 0;
        int guideCategoryActive = 0;
        PasswordViewModel passwordViewModel = mPasswordViewModel;
        MutableLiveData<Integer> passwordViewModelSummaryMaxWidth = null;

        // 0x1a is full refresh, item set, or view model set. It contains all of 0x12, so the site
        // setting read here is ready for the title block nested below and at the end.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (passwordManagerItem != null) {
                    // read passwordManagerItem.siteSetting
                    passwordManagerItemSiteSetting = passwordManagerItem.siteSetting;
                }

            // Nested test: the URL and background are rebuilt only for a full refresh or a new
            // item, not for a new view model.
            if((dirtyFlags & 0x12L) != 0) {
                // read SettingConstants.buildSiteUrl(passwordManagerItemSiteSetting)
                buildSiteUrlPasswordManagerItemSiteSetting = SettingConstants.buildSiteUrl(passwordManagerItemSiteSetting);

                // read FakeCardViewUtil.getItemBackground(passwordManagerItem.itemType)
                guideCategoryActive = FakeCardViewUtil.getItemBackground(passwordManagerItem != null ? passwordManagerItem.itemType : null);
            }
        }
            if((dirtyFlags & 0x19L) != 0) {
            if (passwordViewModel != null) {
                // read passwordViewModel.summaryMaxWidth
                passwordViewModelSummaryMaxWidth = passwordViewModel.summaryMaxWidth;
            }
            // Registers before reading so width changes return as slot 0 and set 0x1. A null
            // LiveData clears any earlier observer on the slot.
            updateLiveDataRegistration(0, passwordViewModelSummaryMaxWidth);

            // read passwordViewModel.summaryMaxWidth.getValue()
            passwordViewModelSummaryMaxWidthGetValue = ViewDataBinding.safeUnbox(passwordViewModelSummaryMaxWidth != null ? passwordViewModelSummaryMaxWidth.getValue() : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // With a null view model the item counts as not last, so the not-last divider gets
                // true and the last-item divider gets false.
                if (passwordViewModel != null) {
                    // read passwordViewModel.isLastSiteItem(passwordManagerItemSiteSetting)
                    passwordViewModelIsLastSiteItem = passwordViewModel.isLastSiteItem(passwordManagerItemSiteSetting);
                }

                // read !passwordViewModel.isLastSiteItem(passwordManagerItemSiteSetting)
                passwordViewModelIsNotLastSiteItem = !passwordViewModelIsLastSiteItem;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView2, guideCategoryActive, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.tvTitle, buildSiteUrlPasswordManagerItemSiteSetting);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView3, passwordViewModelIsNotLastSiteItem);
            CommonBindingAdapters.setGoneUnless(this.mboundView4, passwordViewModelIsLastSiteItem);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The divider colour does not depend on any variable, so it is set only on a full
            // refresh.
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView3, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Runs for a full refresh, a new view model, or a changed width value.
            this.tvTitle.setMaxWidth(passwordViewModelSummaryMaxWidthGetValue);
        }
    }
}
