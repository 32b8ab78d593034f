/*
 * Binds one row of the content-restrictions list (a radio button, two text views and a divider)
 * from a FakeCardModel item and a ContentRestrictionsEntryViewModel. The two variable setters OR a
 * bit into a shared dirty mask and request a rebind: 0x1 is the view model, 0x2 is the item and
 * 0x4 is a full refresh. executeBindings later takes and clears that mask under the object lock,
 * and skips each group of view updates whose bits are clear. The addr view shows the item's tips
 * and also takes the click, which goes through mCallback1 into _internalCallbackOnClick and hands
 * the item's type to the view model. The constructor maps the six views and calls invalidateAll,
 * so the first pass binds everything.
 */
package com.huawei.browser.databinding;

import app.card.model.FakeCardModel;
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
import com.huawei.browser.content.viewmodel.ContentRestrictionsEntryViewModel;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class ContentRestrictionsItemBindingImpl extends ContentRestrictionsItemLayoutBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Null: the layout includes no other binding layouts, so mapBindings has nothing to attach.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null: no view is collected by id alone, so mapBindings fills all six slots from the layout
     * itself.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bitmask with bits 0x1 (view model), 0x2 (item) and 0x4 (full refresh). It starts at
     * -1, every bit set, until the constructor's invalidateAll replaces it with 0x4. Every later
     * read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1;
    /**
     * Root row, binding slot 0; it receives the min height and the background derived from the
     * item type.
     */
    @NonNull
    private final LinearLayout itemLayout;
    /**
     * Slot 1; its selector background is set only on a full refresh.
     */
    @NonNull
    private final RelativeLayout contentLayout;
    /**
     * Click listener for addr, created once in the constructor with source id 1; it forwards to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Reads and clears the mask in one locked step, so a setter that runs during this pass sets
     * fresh bits and gets a later pass of its own instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirty = 0;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so the whole pass works on one pair of values even
        // if a setter replaces them meanwhile.
        ContentRestrictionsEntryViewModel viewModel = mViewModel;
        FakeCardModel contentRestrictionsModeItem = mContentRestrictionsModeItem;
        float itemMinHeight = 0f;
        ItemType contentRestrictionsModeItemItemType = null;
        String contentRestrictionsModeItemText = null;
        String contentRestrictionsModeItemTips;
        float addrAlpha;
        int itemBackground;
        boolean contentRestrictionsModeItemIsChecked;
        boolean tipsNotEmpty;
        boolean dividerVisible;
        // 0x7 means any input changed. The divider depends on both the item and the view model, so
        // it is recomputed for any of the three bits.
        if ((dirty & 0x7L) != 0) {
            // Item or full refresh: derive every value that comes from the item. Because
            // invalidateAll sets 0x4, the first pass always takes this branch.
            if ((dirty & 0x6L) != 0) {
                if (contentRestrictionsModeItem != null) {
                    contentRestrictionsModeItemText = contentRestrictionsModeItem.getText();
                    contentRestrictionsModeItemItemType = contentRestrictionsModeItem.getItemType();
                    contentRestrictionsModeItemTips = contentRestrictionsModeItem.getTips();
                    contentRestrictionsModeItemIsChecked = contentRestrictionsModeItem.isChecked();
                } else {
                    contentRestrictionsModeItemText = null;
                    contentRestrictionsModeItemTips = null;
                    contentRestrictionsModeItemIsChecked = false;
                }
                if ((dirty & 0x6L) != 0) {
                    if (contentRestrictionsModeItemIsChecked) {
                        dirty |= 0x40L;
                    }
                    else {
                        dirty |= 0x20L;
                    }
                }

                itemBackground = FakeCardViewUtil.getItemBackground(contentRestrictionsModeItemItemType);
                // TextUtils.isEmpty treats null and "" alike, so a null item also counts as having
                // no tips.
                boolean tipsEmpty = TextUtils.isEmpty(contentRestrictionsModeItemTips);
                // Checked rows show addr at the enabled alpha fraction and unchecked rows at the
                // disabled one; getFraction(id, 1, 1) returns the fraction unscaled.
                addrAlpha = contentRestrictionsModeItemIsChecked
                        ? addr.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                        : addr.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                if ((dirty & 0x6L) != 0) {
                    if (tipsEmpty) {
                        dirty |= 0x10L;
                    }
                    else {
                        dirty |= 0x8L;
                    }
                }
                // Drives setGoneUnless below, so addr is shown only when the item has tips.
                tipsNotEmpty = !tipsEmpty;
                // items with tips need room for a second line
                itemMinHeight = tipsEmpty
                        ? itemLayout.getResources().getDimension(R.dimen.cs_48_dp)
                        : itemLayout.getResources().getDimension(R.dimen.cs_64_dp);
            } else {
                addrAlpha = 0f;
                contentRestrictionsModeItemTips = null;
                tipsNotEmpty = false;
                itemBackground = 0;
                contentRestrictionsModeItemIsChecked = false;
            }
            // isLastRow is asked with the current item, which may be null, and a null view model
            // counts as not last. Example: the view model reports true for the final row, so
            // dividerVisible is false and searchDivider is set gone.
            boolean viewModelIsLastRow = viewModel != null ? viewModel.isLastRow(contentRestrictionsModeItem) : false;
            dividerVisible = !viewModelIsLastRow;
        } else {
            addrAlpha = 0f;
            contentRestrictionsModeItemText = null;
            contentRestrictionsModeItemTips = null;
            contentRestrictionsModeItemIsChecked = false;
            dividerVisible = false;
            tipsNotEmpty = false;
            itemBackground = 0;
        }
        // Item-driven view updates, run for an item change or a full refresh.
        if ((dirty & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.addr, contentRestrictionsModeItemTips);
            CommonBindingAdapters.setGoneUnless(this.addr, tipsNotEmpty);
            // The listener is registered together with the row's checked state and source id 1;
            // how those and the 500L value are applied is up to CommonBindingAdapters.
            CommonBindingAdapters.setOnClickListener(this.addr, mCallback1, contentRestrictionsModeItemIsChecked, 1, 500L);
            CommonBindingAdapters.setMinHeight(this.itemLayout, itemMinHeight);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.itemLayout, itemBackground, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.name, contentRestrictionsModeItemText);
            CompoundButtonBindingAdapter.setChecked(this.radioButton, contentRestrictionsModeItemIsChecked);
            // View.setAlpha exists only from API 11, hence the SDK check.
            if (getBuildSdkInt() >= 11)  this.addr.setAlpha(addrAlpha);
        }
        // Backgrounds that depend on no variable, so they are applied only on a full refresh.
        if ((dirty & 0x4L) != 0) {
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.contentLayout, R.drawable.card_view_item_selector, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.searchDivider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        // Uses the value computed for any of the three bits, so a view-model change alone can hide
        // or show the divider.
        if ((dirty & 0x7L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.searchDivider, dividerVisible);
        }
    }

    /**
     * Any nonzero bit means a pass is still owed; there are no included bindings to ask.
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

    /**
     * Sets the mask to exactly 0x4 instead of OR-ing. 0x4 alone passes every check in
     * executeBindings (0x4 & 0x6, 0x4 & 0x4, 0x4 & 0x7), so all views rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Nothing observable is watched (the superclass gets 0 observer slots), so no change can be
     * reported here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for an unrecognized id, so the caller knows this layout has no such variable.
     * A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.content.viewmodel.ContentRestrictionsEntryViewModel) variable);
        }
        else if (BR.contentRestrictionsModeItem == variableId) {
            setContentRestrictionsModeItem((FakeCardModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, marks bit 0x1, notifies property listeners and schedules a rebind; the
     * views change only later, in executeBindings.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.browser.content.viewmodel.ContentRestrictionsEntryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Same pattern with bit 0x2, which, like 0x4, triggers every item-derived update.
     */
    @Override
    public void setContentRestrictionsModeItem(@Nullable FakeCardModel contentRestrictionsModeItem) {
        this.mContentRestrictionsModeItem = contentRestrictionsModeItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.contentRestrictionsModeItem);
        super.requestRebind();
    }

    /**
     * mapBindings walks root and fills six slots, which the private constructor unpacks.
     */
    public ContentRestrictionsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root row, 1 the content layout, 2 the radio button, 3 and 4 the text views and
     * 5 the divider; slots 2 to 5 go to the superclass.
     */
    private ContentRestrictionsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HwTextView) bindings[4]
            , (HwTextView) bindings[3]
            , (HwRadioButton) bindings[2]
            , (android.view.View) bindings[5]
            );
        // Each mapped view's tag is set to null, so no view keeps the tag it had before mapping.
        this.addr.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.name.setTag(null);
        this.radioButton.setTag(null);
        this.searchDivider.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first bind already has a listener to attach.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Reads the view model and item current at click time, not the ones from the last bind, and
     * does nothing if either is unset. sourceId is not checked because mCallback1 is the only
     * callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.huawei.browser.content.viewmodel.ContentRestrictionsEntryViewModel viewModel = mViewModel;
        FakeCardModel contentRestrictionsModeItem = mContentRestrictionsModeItem;
        boolean viewModelNotNull = (viewModel) != (null);
        boolean contentRestrictionsModeItemNotNull = (contentRestrictionsModeItem) != (null);
        if (viewModelNotNull && contentRestrictionsModeItemNotNull) {
            viewModel.manageWebsitesClick(contentRestrictionsModeItem.getType());
        }
    }
}
