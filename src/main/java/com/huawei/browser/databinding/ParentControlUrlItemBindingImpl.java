/*
 * Binds one parental-control URL row: checkbox visibility and checked state, the domain text, the
 * card background and the divider. Dirty bits are 0x1 for the inEdit value, 0x2 for the view
 * model, 0x4 for the data item and 0x8 for a full invalidation. Setters and the single LiveData
 * observer (local id 0, the view model's inEdit) set bits and request a rebind. executeBindings
 * then takes and clears the bits and updates only the views whose inputs changed.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.widget.fakecardview.ItemType;

public class ParentControlUrlItemBindingImpl extends ParentControlUrlItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * mapBindings collects five views into an array that the private constructor unpacks by
     * position.
     */
    public ParentControlUrlItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ParentControlUrlItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable LiveData slot, local id 0, used for inEdit; slots 3, 1, 4
        // and 2 become the checkbox, content, divider and text views.
        super(bindingComponent, root, 1
            , (com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox) bindings[3]
            , (com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            );
        this.checkboxItem.setTag(null);
        this.content.setTag(null);
        this.itemDivider.setTag(null);
        this.itemText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // invalidateAll runs after every view is mapped, so the first pass binds them all.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x8 rather than OR-ing it in; that bit is part of all three masks, 0xb, 0xc and 0x8.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids return false; a wrong-typed value fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemListViewMode == variableId) {
            setItemListViewMode((com.huawei.browser.viewmodel.AbstractParentControlListViewModel) variable);
        }
        else if (BR.dataItem == variableId) {
            setDataItem((card.CardDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes executeBindings re-read and re-register inEdit from the new view model.
     */
    @Override
    public void setItemListViewMode(@Nullable com.huawei.browser.viewmodel.AbstractParentControlListViewModel ItemListViewMode) {
        this.mItemListViewMode = ItemListViewMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemListViewMode);
        super.requestRebind();
    }
    /**
     * Bit 0x4 refreshes everything read from the data item: checked state, text, background and
     * divider visibility.
     */
    @Override
    public void setDataItem(@Nullable card.CardDetail DataItem) {
        this.mDataItem = DataItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dataItem);
        super.requestRebind();
    }

    /**
     * Only local id 0 exists; true asks the base class to rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemListViewModeInEdit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the inEdit value changed; bit 0x1 only affects the checkbox visibility mask
     * 0xb.
     */
    private boolean onChangeItemListViewModeInEdit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemListViewModeInEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are taken and cleared under the lock, so changes during binding schedule a new pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean chcekboxInEditGetValue = false;
        boolean isChecked = false;
        int itemBackgroundDrawableInt = 0;
        boolean lastItemBooleanViewGone = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> itemListViewModeInEdit = null;
        boolean lastItemBoolean = false;
        ItemType itemType = null;
        java.lang.String domain = null;
        com.huawei.browser.viewmodel.AbstractParentControlListViewModel itemListViewMode = mItemListViewMode;
        card.CardDetail dataItem = mDataItem;

        // Mask 0xb (reset, view model, inEdit). safeUnbox turns a null value into false, so with
        // no view model or no value the checkbox is hidden.
        if ((dirtyFlags & 0xbL) != 0) {



                if (itemListViewMode != null) {
                    // read itemListViewMode.inEdit
                    itemListViewModeInEdit = itemListViewMode.inEdit;
                }
            updateLiveDataRegistration(0, itemListViewModeInEdit);


                if (itemListViewModeInEdit != null) {
                    // read itemListViewMode.inEdit.getValue()
                    chcekboxInEditGetValue = ViewDataBinding.safeUnbox(itemListViewModeInEdit.getValue());
                }
        }
        // Mask 0xc (reset, data item). With a null item the row reads unchecked, not last, null
        // domain, and a null itemType is passed to getItemBackground. A last or single item gives
        // false, which hides the divider.
        if ((dirtyFlags & 0xcL) != 0) {



                if (dataItem != null) {
                    // read dataItem.checked
                    isChecked = dataItem.isChecked();
                    // read dataItem.lastOrSingleItem
                    lastItemBoolean = dataItem.isLastOrSingleItem();
                    // read dataItem.domain
                    domain = dataItem.getDomain();
                    // read dataItem.itemType
                    itemType = dataItem.getItemType();
                }


                // read !dataItem.lastOrSingleItem
                lastItemBooleanViewGone = !lastItemBoolean;
                // read the background drawable for dataItem.itemType
                itemBackgroundDrawableInt = com.huawei.browser.widget.fakecardview.FakeCardViewUtil.getItemBackground(itemType);
        }
        // setGoneUnless shows the checkbox only while edit mode is true.
        if ((dirtyFlags & 0xbL) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.checkboxItem, chcekboxInEditGetValue);
        }
        // All four data-item views change together because they share one input bit.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxItem, isChecked);
            BrowserBindingAdapters.setViewNightModeLayout(this.content, itemBackgroundDrawableInt, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.itemDivider, lastItemBooleanViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemText, domain);
        }
        // The divider colour depends on no variable, so it is applied only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            BrowserBindingAdapters.setViewNightModeLayout(this.itemDivider, com.huawei.browser.R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
