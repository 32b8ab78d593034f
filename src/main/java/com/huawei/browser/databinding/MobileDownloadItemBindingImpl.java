/*
 * Binds one row of a mobile-network download setting list: a radio button, a name, an optional tip
 * line, a card background chosen by item type, and a divider under the row. Two variables feed the
 * row: the MobileDownloadItem (bit 0x1) and the MobileNetDownloadSettingViewModel (bit 0x2); bit
 * 0x4 marks a full invalidation. Item data drives the text, the checked state, the minimum height
 * and the background. The divider needs both variables, because the view model decides whether the
 * item is the last row. Static background and divider colours are applied only on full
 * invalidation.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MobileNetDownloadSettingViewModel;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

public class MobileDownloadItemBindingImpl extends SettingMobileDownloadItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final RelativeLayout itemLayout;
    private long dirtyFlags = -1L;

    public MobileDownloadItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are bound; indexes 2 to 5 go to the base class fields and 0 and 1 to the
        // private layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MobileDownloadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]
            , (com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton) bindings[2]
            , (android.view.View) bindings[5]
            );
        // addr, name, radioButton and searchDivider are base class fields set by the super call
        // from indexes 4, 3, 2 and 5.
        this.addr.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.itemLayout = (android.widget.RelativeLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.name.setTag(null);
        this.radioButton.setTag(null);
        this.searchDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes every check in executeBindings (0x7, 0x5 and 0x4), so a full
                // invalidation rebinds all views.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mobileModeItemInfo == variableId) {
            setMobileModeItemInfo((MobileNetDownloadSettingViewModel.MobileDownloadItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((MobileNetDownloadSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMobileModeItemInfo(@Nullable MobileNetDownloadSettingViewModel.MobileDownloadItem MobileModeItemInfo) {
        this.mMobileModeItemInfo = MobileModeItemInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mobileModeItemInfo);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MobileNetDownloadSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int ItemTypeGetItemBackgrounddrawableId = 0;
        String mobileModeItemInfoGetText = null;
        boolean searchDividerVisible = false;
        boolean mobileModeItemInfoIsChecked = false;
        boolean tipsNotEmpty = false;
        float containerLayoutGetResourcesGetDimensionBooleanEmptyMobileModeItemInfoGetTipsContainerLayoutResourcesIdCsDpContainerLayoutResourcesIdCsDpFloat = 0;
        ItemType mobileModeItemInfoGetItemType = null;
        String mobileModeItemInfoGetTips = null;
        MobileNetDownloadSettingViewModel.MobileDownloadItem mobileModeItemInfo = mMobileModeItemInfo;
        MobileNetDownloadSettingViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            // 0x5 is item | full invalidation. A view-model-only change (0x2) skips the item reads
            // and the item-driven view updates, and recomputes only the divider.
            if ((dirtyFlags & 0x5L) != 0) {

                // With a null item, the defaults stay in place: unchecked, null text and null
                // tips. TextUtils.isEmpty(null) is true, so the tip line is hidden and the smaller
                // cs_48_dp height is used.
                if (mobileModeItemInfo != null) {
                    // read mobileModeItemInfo.isChecked()
                    mobileModeItemInfoIsChecked = mobileModeItemInfo.isChecked();
                    // read mobileModeItemInfo.getItemType()
                    mobileModeItemInfoGetItemType = mobileModeItemInfo.getItemType();
                    // read mobileModeItemInfo.getText()
                    mobileModeItemInfoGetText = mobileModeItemInfo.getText();
                    // read mobileModeItemInfo.getTips()
                    mobileModeItemInfoGetTips = mobileModeItemInfo.getTips();
                }


                    // read FakeCardViewUtil.getItemBackground(mobileModeItemInfo.getItemType())
                    ItemTypeGetItemBackgrounddrawableId = FakeCardViewUtil.getItemBackground(mobileModeItemInfoGetItemType);
                    // read TextUtils.isEmpty(mobileModeItemInfoGetTips)
                    boolean boolean1 = TextUtils.isEmpty(mobileModeItemInfoGetTips);


                // Records in the local copy of the bits which height branch applies: 0x10 for
                // empty tips and 0x8 otherwise.
                if((dirtyFlags & 0x5L) != 0) {
                    if(boolean1) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // Drives the visibility of addr. For example, tips "" hides it and sets a
                    // cs_48_dp minimum height, while a non-empty tip shows it with cs_64_dp.
                    tipsNotEmpty = !boolean1;
                    // a row with a tip line is taller
                    containerLayoutGetResourcesGetDimensionBooleanEmptyMobileModeItemInfoGetTipsContainerLayoutResourcesIdCsDpContainerLayoutResourcesIdCsDpFloat = boolean1 ? this.containerLayout.getResources().getDimension(R.dimen.cs_48_dp) : this.containerLayout.getResources().getDimension(R.dimen.cs_64_dp);
            }

                // read viewModel.isLastRow(mobileModeItemInfo)
                boolean viewModelIsLastRowMobileModeItemInfo = viewModel != null ? viewModel.isLastRow(mobileModeItemInfo) : false;
                // The divider is hidden under the last row. With a null view model, the item
                // counts as not last, so the divider shows.
                searchDividerVisible = !viewModelIsLastRowMobileModeItemInfo;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.addr, mobileModeItemInfoGetTips);
            CommonBindingAdapters.setGoneUnless(this.addr, tipsNotEmpty);
            CommonBindingAdapters.setMinHeight(this.containerLayout, containerLayoutGetResourcesGetDimensionBooleanEmptyMobileModeItemInfoGetTipsContainerLayoutResourcesIdCsDpContainerLayoutResourcesIdCsDpFloat);
            // The container background comes from the item type through FakeCardViewUtil. The
            // remaining arguments are fixed and unset.
            BrowserBindingAdapters.setViewNightModeLayout(this.containerLayout, ItemTypeGetItemBackgrounddrawableId, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.name, mobileModeItemInfoGetText);
            CompoundButtonBindingAdapter.setChecked(this.radioButton, mobileModeItemInfoIsChecked);
        }
        // These resources never change, so they are applied only on full invalidation and not on
        // every item change.
        if ((dirtyFlags & 0x4L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.itemLayout, R.drawable.card_view_item_selector, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.searchDivider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        // Applied whenever the item, the view model or a full invalidation changed, because any of
        // them can change whether this is the last row.
        if ((dirtyFlags & 0x7L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.searchDivider, searchDividerVisible);
        }
    }

}
