/*
 * Binds a smart tip card. The title text comes from a SmartTipItem's title LiveData, the icon from
 * the item's SmartTipModel, and the colors and backgrounds from an ObservableBoolean night-mode
 * flag; a click on the download view is forwarded to the WisdomTipsViewModel. Setters and the two
 * observers record changes as bits in mDirtyFlags and request a rebind. executeBindings clears the
 * bits and updates only the views whose mask they hit. The bits are 0x1 title value, 0x2 night
 * mode, 0x4 tip item, 0x10 view model and 0x20 full refresh.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.smarttips.SmartTipItem;
import com.huawei.browser.smarttips.SmartTipModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;

@SuppressWarnings("unchecked")
public class PwaSmartTipContainerBinding extends PwaSmartTipContainerLayoutBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These id-only views are stored at slots 6 and 7, after the bound views 0 to 5.
        sViewsWithIds.put(R.id.ll_tip_detail, 6);
        sViewsWithIds.put(R.id.v_place, 7);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback0;
    private long mDirtyFlags = -1L;
    public PwaSmartTipContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PwaSmartTipContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed slots: 0 for the title LiveData and 1 for the night-mode
        // ObservableBoolean.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[5]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            , (android.view.View) bindings[7]
            );
        this.imgFold.setTag(null);
        this.ivSnackBarIcon.setTag(null);
        this.smartTipContainer.setTag(null);
        this.tvDownload.setTag(null);
        this.tvIgnore.setTag(null);
        this.tvSnackBarMainTitle.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, so it is ready for the first full pass, which attaches it
        // under bit 0x20.
        mCallback0 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask below, including the listener's 0x20-only check, so only a
                // full refresh reattaches the click listener.
                mDirtyFlags = 0x20L;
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
        if (BR.smartTipItem == variableId) {
            setSmartTipItem((SmartTipItem) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((WisdomTipsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSmartTipItem(@Nullable SmartTipItem SmartTipItem) {
        this.mSmartTipItem = SmartTipItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.smartTipItem);
        super.requestRebind();
    }
    @Override
    public void setInNightMode(@Nullable ObservableBoolean InNightMode) {
        // Replaces the observer on slot 1. The old ObservableBoolean is no longer watched, and the
        // new one, if not null, reports its changes through onNightModeChanged.
        updateRegistration(1, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // The value is only stored; executeBindings does not read it, so no rebind is requested.
        this.mUiChangeViewModel = UiChangeViewModel;
    }
    @Override
    public void setViewModel(@Nullable WisdomTipsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in none of the masks in executeBindings. The view model is read only
            // when the download view is clicked, so a new one takes effect on the next click
            // without rebinding any view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSmartTipTitleChanged((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onNightModeChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true for fieldId 0 schedules a rebind with bit 0x1, which reruns only the title
     * text block (mask 0x25).
     */
    private boolean onSmartTipTitleChanged(MutableLiveData<java.lang.String> SmartTipItemPwaSubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onNightModeChanged(ObservableBoolean InNightMode, int fieldId) {
        // Bit 0x2 is only in mask 0x22, so a night-mode flip retints the fold arrow, card, buttons
        // and title without re-reading the title or icon.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        com.huawei.browser.smarttips.SmartTipItem smartTipItem = mSmartTipItem;
        androidx.databinding.ObservableBoolean inNightMode = mInNightMode;
        LiveData<java.lang.String> smartTipItemPwaSubTitle = null;
        java.lang.String smartTipItemPwaSubTitleGetValue = null;
        android.graphics.drawable.Drawable modelIcon = null;
        boolean nightMode = false;

        // Mask 0x25 is a full refresh, the tip item or the title value. The LiveData registration
        // is refreshed here so a new item's title LiveData replaces the old one, and a null item
        // drops it.
        if ((dirtyFlags & 0x25L) != 0) {
                if (smartTipItem != null) {
                    smartTipItemPwaSubTitle = smartTipItem.titleLiveData;
                }
                updateLiveDataRegistration(0, smartTipItemPwaSubTitle);

                if (smartTipItemPwaSubTitle != null) {
                    smartTipItemPwaSubTitleGetValue = smartTipItemPwaSubTitle.getValue();
                }

                // The icon depends on the item alone, not on the title value, so a title change
                // (0x1) skips this lookup.
                if ((dirtyFlags & 0x24L) != 0) {
                    SmartTipModel smartTipModel = null;
                    if (smartTipItem != null) {
                        smartTipModel = smartTipItem.smartTipModel;
                    }
                    if (smartTipModel != null) {
                        modelIcon = smartTipModel.getIcon();
                    }
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {
                // A null ObservableBoolean leaves nightMode false, which selects the day
                // resources.
                if (inNightMode != null) {
                    nightMode = inNightMode.get();
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(
                this.imgFold,
                0,
                0,
                0,
                0,
                0,
                R.drawable.ic_card_arrow_open,
                0,
                0,
                0,
                0,
                nightMode,
                null);
            BrowserBindingAdapters.setViewNightModeLayout(
                this.smartTipContainer,
                R.drawable.wisdom_page_card_bg,
                0,
                null,
                null,
                null,
                nightMode,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(
                this.tvDownload,
                R.color.emui_functional_blue,
                0,
                0,
                0,
                R.drawable.black10_radius8_selector,
                0,
                0,
                0,
                0,
                0,
                nightMode,
                null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(
                this.tvIgnore,
                R.color.emui_functional_blue,
                0,
                0,
                0,
                R.drawable.black10_radius8_selector,
                0,
                0,
                0,
                0,
                0,
                nightMode,
                null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(
                this.tvSnackBarMainTitle,
                R.color.emui_color_text_primary,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                nightMode,
                null);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // A null item or model leaves modelIcon null, and that null is passed to the image
            // view unchanged.
            ImageViewBindingAdapter.setImageDrawable(this.ivSnackBarIcon, modelIcon);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full refresh; the listener itself looks up the view model at
            // click time.
            this.tvDownload.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Shows the LiveData's current value, which is null when the item, its LiveData or the
            // value is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSnackBarMainTitle, smartTipItemPwaSubTitleGetValue);
        }
    }

    /**
     * sourceId is not checked because mCallback0, with id 1, is the only callback. A null
     * smartTipItem is still passed to onActionClicked when a view model is set; with no view
     * model, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.huawei.browser.smarttips.SmartTipItem smartTipItem = mSmartTipItem;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        com.huawei.browser.viewmodel.WisdomTipsViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onActionClicked(smartTipItem);
        }
    }
}
