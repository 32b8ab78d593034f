/*
 * Binds one row of a language/region list from a single LanguageItem: the radio checked state, the
 * title text, a card background chosen by item type, and a divider hidden on the last row. Nothing
 * is observed, so changes arrive only through setLanguageRegionItem, which marks bit 0x1, or
 * invalidateAll, which sets 0x2. The item-dependent views refresh on either bit, while the fixed
 * selector and divider colour are applied only on full invalidation.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.LanguageRegionViewModel;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class LanguageRegionItemBindingImpl extends LanguageRegionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mFrameLayout;
    @NonNull
    private final RelativeLayout mRelativeLayout;
    @NonNull
    private final View mDivider;

    public LanguageRegionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 the root frame, 1 the relative layout, 2 the title, 3 the radio
        // button and 4 the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is registered, so no field change ever triggers a
        // rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LanguageRegionViewModel.LanguageItem languageRegionItem = mLanguageRegionItem;

        boolean languageRegionItemChecked = false;
        boolean languageRegionItemLast = false;
        String languageRegionItemText = null;
        ItemType itemType = null;
        int languageItemItemBackground = 0;

        // 0x3 means the item was set or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves checked false, the text null and the item type null, and the
            // divider ends up shown.
            if (languageRegionItem != null) {
                // read languageItem.isLast()
                languageRegionItemLast = languageRegionItem.isLast();
                // read languageItem.getText()
                languageRegionItemText = languageRegionItem.getText();
                // read languageItem.getItemType()
                itemType = languageRegionItem.getItemType();
                // read languageItem.isChecked()
                languageRegionItemChecked = languageRegionItem.isChecked();
            }
            // read !languageItem.isLast()
            languageRegionItemLast = !languageRegionItemLast;
            // read FakeCardViewUtil.getItemBackground(languageItem.getItemType())
            languageItemItemBackground = FakeCardViewUtil.getItemBackground(itemType);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.ivStatus, languageRegionItemChecked);
            // The night-mode argument is null here, so only the item-type background is passed.
            BrowserBindingAdapters.setViewNightModeLayout(this.mFrameLayout,
                    languageItemItemBackground, 0, null, null, null,
                    null, null, null, null,
                    null, null, null, null, null,
                    null, null);
            CommonBindingAdapters.setGoneUnless(this.mDivider, languageRegionItemLast);
            TextViewBindingAdapter.setText(this.tvTitle, languageRegionItemText);
        }
        // Bit 0x2 comes only from invalidateAll, so these fixed backgrounds are set after
        // construction and not on each item change.
        if ((dirtyFlags & 0x2L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.mRelativeLayout,
                    R.drawable.card_view_item_selector,0, null, null, null,
                    null, null, null, null,
                    null, null, null, null, null,
                    null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mDivider,
                    R.color.hwdivider_horizontal_color_emui,0, null, null, null,
                    null, null, null, null,
                    null, null, null, null, null,
                    null, null);
        }
    }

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
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 matches both blocks in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.languageRegionItem == variableId) {
            setLanguageRegionItem((LanguageRegionViewModel.LanguageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLanguageRegionItem(@Nullable LanguageRegionViewModel.LanguageItem LanguageRegionItem) {
        this.mLanguageRegionItem = LanguageRegionItem;
        synchronized (this) {
            // Bit 0x1 refreshes only the item-dependent block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.languageRegionItem);
        super.requestRebind();
    }

    //--- end of override methods ----------------------

    private LanguageRegionItemBindingImpl(
        DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 0 means there are no observed local slots.
        super(
            bindingComponent, root, 0,
            (RadioButton) bindings[3], (HwTextView) bindings[2]);
        this.ivStatus.setTag(null);
        this.mFrameLayout = (FrameLayout) bindings[0];
        this.mFrameLayout.setTag(null);
        this.mRelativeLayout = (RelativeLayout) bindings[1];
        this.mRelativeLayout.setTag(null);
        this.mDivider = (View) bindings[4];
        this.mDivider.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
