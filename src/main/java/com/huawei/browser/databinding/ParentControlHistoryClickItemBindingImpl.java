/*
 * Binds one parent-control history row from a Pair of a HistoryRecord and a CardItem. The record's
 * URL fills the domain text, and the card item decides the checkbox state, card background,
 * divider visibility and item background. setHistoryPair stores the pair, sets bit 1 and requests
 * a rebind. executeBindings consumes the bits and updates views when bit 1 or the
 * full-invalidation bit 2 is set. No observable fields are registered, so changes inside the pair
 * are seen only when the pair is set again or the binding is invalidated.
 */
package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import card.CardItem;
import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class ParentControlHistoryClickItemBindingImpl extends ParentControlHistoryClickItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view without a binding expression needs a field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means the pair was set and bit 2 means full invalidation. Bits 4/8 and 16/32 are set
     * only on the local copy in executeBindings, to record whether pageType is 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout frameRoot;
    @NonNull
    private final ConstraintLayout cardLayout;

    public ParentControlHistoryClickItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ParentControlHistoryClickItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (HwCheckBox) bindings[4], (HwColumnFrameLayout) bindings[1], (HwTextView) bindings[3], (View) bindings[5]);
        this.checkboxHistory.setTag(null);
        this.content.setTag(null);
        this.domain.setTag(null);
        this.historyItemDivider.setTag(null);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.cardLayout = (ConstraintLayout) bindings[2];
        this.cardLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside the mask 3, so a full invalidation reruns the pair-driven branch
            // as well as the divider colour.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.historyPair != variableId) {
            return false;
        }
        setHistoryPair((Pair) variable);
        return true;
    }

    @Override
    public void setHistoryPair(@Nullable Pair<HistoryRecord, CardItem> HistoryPair) {
        this.mHistoryPair = HistoryPair;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.historyPair);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Pair pair = this.mHistoryPair;
        // Mask 3 means a new pair or full invalidation.
        long pairFlags = dirtyFlags & 3;
        ItemType itemType = null;
        CardItem item = null;
        String url;
        boolean isPageStyleHide;
        boolean visible;
        Drawable background;
        int itemBackground;
        boolean enable;
        if (pairFlags != 0) {
            HistoryRecord record;
            // A null pair, record or item leaves the URL null and pageType 0, so the checkbox
            // stays enabled and the divider shows.
            if (pair != null) {
                record = (HistoryRecord) pair.first;
                item = (CardItem) pair.second;
            } else {
                item = null;
                record = null;
            }
            url = record != null ? record.getUrl() : null;
            int pageType;
            boolean isLastOrSingle;
            if (item != null) {
                itemType = item.getItemType();
                pageType = item.getPageType();
                isLastOrSingle = item.isLastOrSingleItem();
            } else {
                pageType = 0;
                isLastOrSingle = false;
            }
            itemBackground = FakeCardViewUtil.getItemBackground(itemType);
            // With pageType 2, enable is false and the background is btn_transparent; any other
            // value gives enable true and the selector background.
            enable = pageType != 2;
            isPageStyleHide = pageType == 2;
            // The divider is gone for the last or only item.
            visible = !isLastOrSingle;
            if (pairFlags != 0) {
                long styleFlag;
                if (isPageStyleHide) {
                    // Bit 4 marks pageType other than 2, the only case in which item.isChecked()
                    // is read below.
                    dirtyFlags |= 8;
                    styleFlag = 32;
                } else {
                    dirtyFlags |= 4;
                    styleFlag = 16;
                }
                dirtyFlags |= styleFlag;
            }
            background = AppCompatResources.getDrawable(this.cardLayout.getContext(), isPageStyleHide ? R.drawable.btn_transparent : R.drawable.card_view_item_selector);
        } else {
            background = null;
            url = null;
            enable = false;
            isPageStyleHide = false;
            visible = false;
            itemBackground = 0;
        }
        boolean isChecked = (4 & dirtyFlags) != 0 && item != null ? item.isChecked() : false;
        long bindFlags = 3 & dirtyFlags;
        // A hidden page style keeps the checkbox checked
        boolean isSelect = bindFlags != 0 ? (isPageStyleHide ? true : isChecked) : false;
        if (bindFlags != 0) {
            this.checkboxHistory.setEnabled(enable);
            CompoundButtonBindingAdapter.setChecked(this.checkboxHistory, isSelect);
            // The item background follows the card's item type, so a null item passes a null type
            // to FakeCardViewUtil.
            BrowserBindingAdapters.setViewNightModeLayout(this.content, itemBackground, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.domain, url);
            CommonBindingAdapters.setGoneUnless(this.historyItemDivider, visible);
            ViewBindingAdapter.setBackground(this.cardLayout, background);
        }
        // The divider colour is constant, so it is applied only on full invalidation.
        if ((dirtyFlags & 2) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.historyItemDivider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
    }
}
