/*
 * Binds an ad-filter settings screen to two view models and keeps its views in step with their
 * LiveData. Each source of change sets one bit in mDirtyFlags: four observed LiveData fields (0x1
 * to 0x8), the two view-model variables (0x10, 0x20) and a full invalidation (0x40). Setters,
 * LiveData callbacks and invalidateAll only set bits and request a rebind. executeBindings later
 * takes and clears the bits, reads only the values whose bits are set, and pushes them into this
 * layout and into two included switch-row bindings. A click on the clear button is routed back
 * through _internalCallbackOnClick to the settings view model.
 */
package com.huawei.browser.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.AdFilterSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.hwadvancedcardview.widget.HwAdvancedCardView;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Generated binding that also serves as the listener for its own click callback, so the button's
 * handler can reach the currently bound view model.
 */
public class AdFilterSettingActivityBindingImpl extends AdFilterSettingActivityBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Describes the two included switch-row layouts; it is built once in the static block and
     * handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Click listener with id 1, set on the clear button during full invalidation; it calls back
     * into _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    @androidx.annotation.NonNull
    private final HwTextView adFilterNumText;

    @androidx.annotation.NonNull
    private final HwTextView adFilterNoticeTitle;

    @androidx.annotation.NonNull
    private final HwButton clearManualBlockButton;

    @androidx.annotation.NonNull
    private final LinearLayout clearManualBlockLayout;

    @androidx.annotation.NonNull
    private final HwAdvancedCardView clearManualBlockCard;

    /**
     * Included switch-row binding stored in slot 8; it carries its own dirty state, so
     * invalidation, pending checks and lifecycle owner are all forwarded to it.
     */
    @androidx.annotation.Nullable
    private final com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding smartAdFilterItem;

    @androidx.annotation.NonNull
    private final LinearLayout itemLayout;

    /**
     * Second included switch-row binding from slot 9, handled the same way as smartAdFilterItem.
     */
    @androidx.annotation.Nullable
    private final com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding adFilterNoticeItem;

    @androidx.annotation.NonNull
    private final HwTextView smartAdFilterTitle;

    /**
     * Pending-change bit set, guarded by synchronized(this). Starting at -1 marks every bit dirty,
     * and the constructor's invalidateAll then sets it to exactly 0x40.
     */
    private long mDirtyFlags = -1L;

    /**
     * The view model is read into a local once, so a concurrent setter cannot swap it between the
     * null check and the call. sourceId is not checked because this binding creates only one
     * callback. With no view model bound, a click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.huawei.browser.viewmodel.AdFilterSettingViewModel adFilterSettingViewModel = mAdFilterSettingViewModel;
        // adFilterSettingViewModel != null
        boolean adFilterSettingViewModelJavaLangObjectNull = (adFilterSettingViewModel) != (null);
        if (adFilterSettingViewModelJavaLangObjectNull) {
            adFilterSettingViewModel.clearManualBlock();
        }
    }

    static {
        // Ten slots in total: indexes 0 to 7 are views in this layout, and 8 and 9 hold the
        // included bindings.
        IncludedLayouts layouts = new IncludedLayouts(10);
        // Both includes sit inside the view at index 2 (itemLayout) and reuse the same switch-row
        // layout. Their bindings go to slots 8 and 9.
        layouts.setIncludes(2,
                new String[]{"card_view_item_with_switch_layout", "card_view_item_with_switch_layout"},
                new int[]{8, 9},
                new int[]{com.huawei.browser.R.layout.card_view_item_with_switch_layout,
                        com.huawei.browser.R.layout.card_view_item_with_switch_layout});
        sIncludes = layouts;
        // No views are looked up by id alone; every mapped view is reached through a binding
        // expression or an include.
        sViewsWithIds = null;
    }

    public AdFilterSettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                              @androidx.annotation.NonNull View root) {
        // mapBindings walks the inflated view tree once and fills the ten-slot array that the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AdFilterSettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                               View root, Object[] bindings) {
        // The 4 is the number of observable local fields (ids 0 to 3) that the base class tracks
        // for updateLiveDataRegistration.
        super(bindingComponent, root, 4
                , (com.huawei.browser.widget.BounceScrollView) bindings[0]
        );
        // Tags are cleared on each bound view because the inflater stored binding markers there.
        // The root tag is then set to this binding so it can be found from the view.
        this.aboutBrowserScroll.setTag(null);
        this.adFilterNumText = (HwTextView) bindings[1];
        this.adFilterNumText.setTag(null);
        this.itemLayout = (LinearLayout) bindings[2];
        this.itemLayout.setTag(null);
        this.smartAdFilterItem = (com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding) bindings[8];
        setContainedBinding(this.smartAdFilterItem);
        this.adFilterNoticeItem = (com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding) bindings[9];
        setContainedBinding(this.adFilterNoticeItem);
        this.smartAdFilterTitle = (HwTextView) bindings[3];
        this.smartAdFilterTitle.setTag(null);
        this.adFilterNoticeTitle = (HwTextView) bindings[4];
        this.adFilterNoticeTitle.setTag(null);
        this.clearManualBlockCard = (HwAdvancedCardView) bindings[5];
        this.clearManualBlockCard.setTag(null);
        this.clearManualBlockLayout = (LinearLayout) bindings[6];
        this.clearManualBlockLayout.setTag(null);
        this.clearManualBlockButton = (HwButton) bindings[7];
        this.clearManualBlockButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind; nothing is written to the views until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        smartAdFilterItem.invalidateAll();
        adFilterNoticeItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (smartAdFilterItem.hasPendingBindings()) {
            return true;
        }
        if (adFilterNoticeItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.adFilterSettingViewModel == variableId) {
            setAdFilterSettingViewModel((com.huawei.browser.viewmodel.AdFilterSettingViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1:
                return onChangeAdFilterNum((androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder>) object, fieldId);
            case 2:
                return onChangeAdFilterNoticeEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeSmartAdFilterEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only a whole-object change (BR._all) is treated as dirty; the same pattern repeats in
        // the three handlers below.
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdFilterNum(androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> AdFilterSettingViewModelAdFilterNum, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdFilterNoticeEnabled(androidx.lifecycle.MutableLiveData<Boolean> AdFilterSettingViewModelAdFilterNoticeEnabled, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSmartAdFilterEnabled(androidx.lifecycle.MutableLiveData<Boolean> AdFilterSettingViewModelSmartAdFilterEnabled, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to both rows so that their own LiveData observers follow the same lifecycle as
        // this screen.
        super.setLifecycleOwner(lifecycleOwner);
        smartAdFilterItem.setLifecycleOwner(lifecycleOwner);
        adFilterNoticeItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so changes that arrive during this pass
        // set new bits and trigger another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdFilterSettingViewModel adFilterSettingViewModel = mAdFilterSettingViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        int insetLeft = 0;
        SpannableStringBuilder adFilterNumValue;
        boolean adFilterNoticeEnabledValue;
        boolean smartAdFilterEnabledValue;
        boolean smartAdFilterSwitchOff;
        boolean clearManualBlockHistoryShow;
        if ((dirtyFlags & 0x5eL) != 0) {
            if ((dirtyFlags & 0x52L) != 0) {
                LiveData adFilterNum;
                if (adFilterSettingViewModel != null) {
                    adFilterNum = adFilterSettingViewModel.adFilterNum;
                } else {
                    adFilterNum = null;
                }
                // Re-registers the observer under id 1 on whichever LiveData the current view
                // model exposes, replacing any observer held from a previously bound model.
                updateLiveDataRegistration(1, adFilterNum);
                if (adFilterNum != null) {
                    adFilterNumValue = (SpannableStringBuilder) adFilterNum.getValue();
                } else {
                    adFilterNumValue = null;
                }
            } else {
                adFilterNumValue = null;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                LiveData adFilterNoticeEnabled;
                if (adFilterSettingViewModel != null) {
                    adFilterNoticeEnabled = adFilterSettingViewModel.adFilterNoticeEnabled;
                } else {
                    adFilterNoticeEnabled = null;
                }
                updateLiveDataRegistration(2, adFilterNoticeEnabled);
                // safeUnbox turns a missing LiveData or null value into false.
                adFilterNoticeEnabledValue = ViewDataBinding.safeUnbox(adFilterNoticeEnabled != null
                        ? (Boolean) adFilterNoticeEnabled.getValue() : null);
            } else {
                adFilterNoticeEnabledValue = false;
            }
            if ((dirtyFlags & 0x58L) != 0) {
                LiveData smartAdFilterEnabled;
                if (adFilterSettingViewModel != null) {
                    smartAdFilterEnabled = adFilterSettingViewModel.smartAdFilterEnabled;
                } else {
                    smartAdFilterEnabled = null;
                }
                updateLiveDataRegistration(3, smartAdFilterEnabled);
                smartAdFilterEnabledValue = ViewDataBinding.safeUnbox(smartAdFilterEnabled != null
                        ? (Boolean) smartAdFilterEnabled.getValue() : null);
                smartAdFilterSwitchOff = !smartAdFilterEnabledValue;
            } else {
                smartAdFilterEnabledValue = false;
                smartAdFilterSwitchOff = false;
            }
            // This value comes from a plain method call, not from LiveData, so it is refreshed
            // only when the view model is set (0x10) or everything is invalidated (0x40).
            clearManualBlockHistoryShow = (dirtyFlags & 0x50L) != 0 && adFilterSettingViewModel != null
                    ? adFilterSettingViewModel.isClearManualBlockHistoryShow() : false;
        } else {
            adFilterNoticeEnabledValue = false;
            clearManualBlockHistoryShow = false;
            smartAdFilterEnabledValue = false;
            smartAdFilterSwitchOff = false;
            adFilterNumValue = null;
        }
        // 0x61 combines the notch LiveData bit (0x1), the UI view-model bit (0x20) and full
        // invalidation (0x40).
        long notchDirtyFlags = dirtyFlags & 0x61L;
        int insetRight;
        if (notchDirtyFlags != 0) {
            LiveData notchPaddingParams;
            if (uiChangeViewModel != null) {
                notchPaddingParams = uiChangeViewModel.notchPaddingParams;
            } else {
                notchPaddingParams = null;
            }
            updateLiveDataRegistration(0, notchPaddingParams);
            NotchManager.NotchPaddingParams notchPaddingParamsValue;
            if (notchPaddingParams != null) {
                notchPaddingParamsValue = (NotchManager.NotchPaddingParams) notchPaddingParams.getValue();
            } else {
                notchPaddingParamsValue = null;
            }
            // With no padding params, both insets fall back to 0: insetLeft through its initial
            // value and insetRight set here.
            if (notchPaddingParamsValue != null) {
                insetLeft = notchPaddingParamsValue.insertLeft;
                insetRight = notchPaddingParamsValue.insertRight;
            } else {
                insetRight = 0;
            }
        } else {
            insetRight = 0;
        }
        if (notchDirtyFlags != 0) {
            // The notch insets become start and end padding of the scroll container.
            ViewBindingAdapter.setPaddingStart(this.aboutBrowserScroll, insetLeft);
            ViewBindingAdapter.setPaddingEnd(this.aboutBrowserScroll, insetRight);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            TextViewBindingAdapter.setText(this.adFilterNumText, adFilterNumValue);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // The settings view model also handles clicks on both switch rows.
            this.smartAdFilterItem.setClickHandler(adFilterSettingViewModel);
            this.adFilterNoticeItem.setClickHandler(adFilterSettingViewModel);
            CommonBindingAdapters.setGoneUnless(this.clearManualBlockCard, clearManualBlockHistoryShow);
        }
        // These values never change, so they are written only on full invalidation. The key
        // strings let the shared row layout tell the two rows apart.
        if ((dirtyFlags & 0x40L) != 0) {
            this.smartAdFilterItem.setKeyVar("smartAdFilter");
            this.smartAdFilterItem.setNoBottomSummary(true);
            this.smartAdFilterItem.setNoDivider(false);
            this.smartAdFilterItem.setTitle1Var(getRoot().getResources().getString(R.string.smart_ad_filter));
            this.smartAdFilterItem.setTitle2Var("");
            this.adFilterNoticeItem.setKeyVar("adFilterNotice");
            this.adFilterNoticeItem.setNoBottomSummary(true);
            this.adFilterNoticeItem.setNoDivider(true);
            this.adFilterNoticeItem.setTitle1Var(getRoot().getResources().getString(R.string.ad_filter_notice));
            this.adFilterNoticeItem.setTitle2Var("");
            ViewBindingAdapter.setPaddingStart(this.smartAdFilterTitle,
                    this.smartAdFilterTitle.getResources().getDimension(R.dimen.emui_dimens_default_start));
            ViewBindingAdapter.setPaddingEnd(this.smartAdFilterTitle,
                    this.smartAdFilterTitle.getResources().getDimension(R.dimen.emui_dimens_default_end));
            ViewBindingAdapter.setPaddingStart(this.adFilterNoticeTitle,
                    this.adFilterNoticeTitle.getResources().getDimension(R.dimen.emui_dimens_default_start));
            ViewBindingAdapter.setPaddingEnd(this.adFilterNoticeTitle,
                    this.adFilterNoticeTitle.getResources().getDimension(R.dimen.emui_dimens_default_end));
            BrowserBindingAdapters.setViewNightModeLayout(this.clearManualBlockLayout, R.drawable.card_view_item_selector, 0,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            // The click callback is attached here, so a rebind caused only by a view-model change
            // does not attach it again.
            BrowserBindingAdapters.setTouchDelegateAndClick(this.clearManualBlockButton, 10, 0, this.mCallback1, 1, 1000L);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // The smart-filter value drives two rows: the smart row's switch and, through
            // smartAdFilterSwitchOff, the enabled state of the notice row.
            this.smartAdFilterItem.setValueVar(smartAdFilterEnabledValue);
            // the notice switch is disabled while smart filtering is off
            this.adFilterNoticeItem.setDisable(smartAdFilterSwitchOff);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.adFilterNoticeItem.setValueVar(adFilterNoticeEnabledValue);
        }
        // The included rows run their own pending bindings right away, so the values set above
        // show in the same frame.
        executeBindingsOn(smartAdFilterItem);
        executeBindingsOn(adFilterNoticeItem);
    }

    @Override
    public void setAdFilterSettingViewModel(@Nullable com.huawei.browser.viewmodel.AdFilterSettingViewModel adFilterSettingViewModel) {
        this.mAdFilterSettingViewModel = adFilterSettingViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.adFilterSettingViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
}
