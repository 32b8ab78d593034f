/*
 * Binds a smart-tip card to a SmartTipItem, a WisdomTipsViewModel and an ObservableBoolean
 * night-mode flag, and sends clicks on the download button back to the view model. Each setter
 * stores its variable, ORs a bit into mDirtyFlags and requests a rebind. Changes to the observed
 * night-mode flag arrive through onFieldChange and set the same bit as its setter. executeBindings
 * takes and clears the flags under the lock, then runs only the update groups whose bits are set:
 * icon and texts, content descriptions, night-mode styling, and attaching the click listener.
 */
package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.smarttips.SmartTipItem;
import com.huawei.browser.smarttips.SmartTipModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

/**
 * Clicks reach this class through OnClickListener.Listener: mCallback1 is created with source id 1
 * and forwards to _internalCallbackOnClick.
 */
public class SmartTipContainerLayoutBindingImpl extends SmartTipContainerLayoutBinding implements OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Views that have an id but no binding expression get fixed slots in the 10-entry bindings
     * array, after the bound views, which take the lower slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // ll_tip_detail takes slot 8 and v_place takes slot 9, matching the bindings[8] and
        // bindings[9] entries passed to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_tip_detail, 8);
        sViewsWithIds.put(R.id.v_place, 9);
    }

    // views
    @NonNull
    private final LinearLayout mContainer;
    // variables
    private long mDirtyFlags = -1L;
    // callbacks
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * mapBindings walks the view tree under root and fills an array of 10 views, which the private
     * constructor then unpacks by index.
     */
    public SmartTipContainerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10
                , includedLayouts, sViewsWithIds));
    }

    private SmartTipContainerLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the number of observable slots this binding can watch; slot 0 is the night-mode
        // flag. The cast entries must follow the base constructor's parameter order. Slot 2 is not
        // passed up and is kept here as mContainer.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[0]
                , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7]
                , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[6]
                , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]
                , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4]
                , (android.view.View) bindings[9]
        );
        // The tags held the markers mapBindings used to locate these views; they are cleared now
        // that each view is held in a field.
        this.imgFold.setTag(null);
        this.ivSnackBarIcon.setTag(null);
        this.mContainer = (android.widget.LinearLayout) bindings[2];
        this.mContainer.setTag(null);
        this.smartTipContainer.setTag(null);
        this.tvDownload.setTag(null);
        this.tvIgnore.setTag(null);
        this.tvSnackBarMainTitle.setTag(null);
        this.tvSnackBarSubTitle.setTag(null);
        // setRootTag links root to this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // This replaces the -1 starting value with the full-rebind bit. The first executeBindings
        // pass therefore fills every view and attaches mCallback1.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means a rebind is still owed. The read uses the same lock as every
        // writer of the flags.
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
            // Assigning 0x10 is enough for a full pass, because every group test in
            // executeBindings (0x1a, 0x12, 0x11, 0x10) includes bit 0x10.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only watched observable. Any other slot returns false, so no rebind is
        // scheduled.
        switch (localFieldId) {
            case 0: {
                return onChangeInNightMode((androidx.databinding.ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeInNightMode(androidx.databinding.ObservableBoolean InNightMode, int fieldId) {
        // Field id 0 (BR._all) reports that the whole observable changed. Only then is night-mode
        // bit 0x1 set, and returning true schedules the rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSmartTipItem(@Nullable com.huawei.browser.smarttips.SmartTipItem SmartTipItem) {
        // Bit 0x2 selects the updates driven by the item: the icon, the three texts and the
        // content descriptions.
        this.mSmartTipItem = SmartTipItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.smartTipItem);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable androidx.databinding.ObservableBoolean InNightMode) {
        // The listener in slot 0 moves to the new observable before the field is stored, so later
        // get() changes arrive through onFieldChange. With null, nothing is watched.
        updateRegistration(0, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // Only stores the field: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mUiChangeViewModel = uiChangeViewModel;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.WisdomTipsViewModel ViewModel) {
        // Bit 0x8 affects only the content descriptions here. The click callback reads mViewModel
        // when the click happens.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare. A value of the wrong type fails at
        // the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.smartTipItem == variableId) {
            setSmartTipItem((com.huawei.browser.smarttips.SmartTipItem) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((androidx.databinding.ObservableBoolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.WisdomTipsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.huawei.browser.smarttips.SmartTipItem smartTipItem = mSmartTipItem;
        // With a null view model the click is dropped. The item is passed as it is and may be
        // null. sourceId is ignored because only callback 1 exists.
        com.huawei.browser.viewmodel.WisdomTipsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onActionClicked(smartTipItem);
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped out under the lock. A setter running during this pass sets bits
        // for the next pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults hold when the item or its model is null: no icon, null texts and
        // descriptions, isOpenApp false, and day mode.
        String smartTipItemSmartTipModelGetAppName = null;
        Drawable smartTipItemSmartTipModelIcon = null;
        boolean inNightMode = false;
        String viewModelGetSmartTipContainerContentDescriptionSmartTipItemSmartTipModelTo = null;
        boolean smartTipItemSmartTipModelIsOpenApp = false;
        String tvDownloadAndroidStringSnackBarOpenDescTvDownloadAndroidStringSnackBarDownloadDesc = null;
        String tvSnackBarMainTitleAndroidStringSnackBarRequestOpenAppTvSnackBarMainTitleAndroidStringSiteRequestDownload = null;
        SmartTipItem smartTipItem = mSmartTipItem;
        ObservableBoolean inNightMode1 = mInNightMode;
        WisdomTipsViewModel viewModel = mViewModel;

        // Mask 0x1a covers item (0x2), view model (0x8) and full (0x10), which are the inputs of
        // the content description.
        if ((dirtyFlags & 0x1aL) != 0) {
            // read smartTipItem != null
            boolean smartTipItemJavaLangObjectNull = (smartTipItem) != (null);
            // read smartTipItem != null ? smartTipItem.smartTipModel : null
            SmartTipModel smartTipItemSmartTipModel = (smartTipItemJavaLangObjectNull) ? (smartTipItem.smartTipModel) : (null);
            // read smartTipItem.smartTipModel != null
            boolean smartTipItemSmartTipModelJavaLangObjectNull = (smartTipItemSmartTipModel) != (null);

            // If the model is null, isOpenApp stays false and the app name stays null, so the card
            // shows the download wording with no subtitle.
            if (smartTipItemSmartTipModelJavaLangObjectNull) {
                smartTipItemSmartTipModelIsOpenApp = smartTipItemSmartTipModel.isOpenApp();
                smartTipItemSmartTipModelGetAppName = smartTipItemSmartTipModel.getAppName();
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (smartTipItemSmartTipModelIsOpenApp) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }
            // The view model builds the description from isOpenApp and the app name. Without a
            // view model it stays null, and both containers get a null description.
            if (viewModel != null) {
                boolean viewModelJavaLangBooleanSmartTipItemSmartTipModelIsOpenApp = ViewDataBinding.safeUnbox(smartTipItemSmartTipModelIsOpenApp);
                viewModelGetSmartTipContainerContentDescriptionSmartTipItemSmartTipModelTo = viewModel.getSmartTipContainerContentDescription(viewModelJavaLangBooleanSmartTipItemSmartTipModelIsOpenApp, smartTipItemSmartTipModelGetAppName);
            }

            // Strings and icon depend only on the item, so they are recomputed on bit 0x2 or a
            // full pass. A change to the view model alone (0x8) leaves them untouched.
            if ((dirtyFlags & 0x12L) != 0) {
                // Example: if isOpenApp is true, the button text is snack_bar_open_desc and the
                // title is snack_bar_request_open_app; if it is false, they are
                // snack_bar_download_desc and site_request_download.
                tvDownloadAndroidStringSnackBarOpenDescTvDownloadAndroidStringSnackBarDownloadDesc = (smartTipItemSmartTipModelIsOpenApp) ? (tvDownload.getResources().getString(R.string.snack_bar_open_desc)) : (tvDownload.getResources().getString(R.string.snack_bar_download_desc));
                tvSnackBarMainTitleAndroidStringSnackBarRequestOpenAppTvSnackBarMainTitleAndroidStringSiteRequestDownload = tvSnackBarMainTitle.getResources().getString(smartTipItemSmartTipModelIsOpenApp ? R.string.snack_bar_request_open_app : R.string.site_request_download);
                if (smartTipItemSmartTipModelJavaLangObjectNull) {
                    smartTipItemSmartTipModelIcon = smartTipItemSmartTipModel.getIcon();
                }
            }
        }
        // Mask 0x11 means the night-mode flag changed or a full pass. A null observable leaves
        // inNightMode false.
        if ((dirtyFlags & 0x11L) != 0) {
            // read inNightMode.get()
            if (inNightMode1 != null) {
                inNightMode = inNightMode1.get();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // All six views get their night-mode styling again together. Each call passes fixed
            // resource ids and the current flag to the adapter.
            NightModeBindingAdapters.setViewNightMode(imgFold, 0, 0, 0, 0, 0, R.drawable.ic_card_arrow_open, 0, 0, 0, 0, Boolean.valueOf(inNightMode), null);
            BrowserBindingAdapters.setViewNightModeLayout(smartTipContainer, R.drawable.wisdom_page_card_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(tvDownload, R.color.emui_functional_blue, 0, 0, 0, R.drawable.black10_radius8_selector, 0, 0, 0, 0, 0, Boolean.valueOf(inNightMode), null);
            NightModeBindingAdapters.setViewNightMode(tvIgnore, R.color.emui_functional_blue, 0, 0, 0, R.drawable.black10_radius8_selector, 0, 0, 0, 0, 0, Boolean.valueOf(inNightMode), null);
            NightModeBindingAdapters.setViewNightMode(tvSnackBarMainTitle, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(inNightMode), null);
            NightModeBindingAdapters.setViewNightMode(tvSnackBarSubTitle, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(inNightMode), null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // When the model is null, the icon is cleared and the main title falls back to the
            // download string.
            ImageViewBindingAdapter.setImageDrawable(this.ivSnackBarIcon, smartTipItemSmartTipModelIcon);
            TextViewBindingAdapter.setText(this.tvDownload, tvDownloadAndroidStringSnackBarOpenDescTvDownloadAndroidStringSnackBarDownloadDesc);
            TextViewBindingAdapter.setText(this.tvSnackBarMainTitle, tvSnackBarMainTitleAndroidStringSnackBarRequestOpenAppTvSnackBarMainTitleAndroidStringSiteRequestDownload);
            TextViewBindingAdapter.setText(this.tvSnackBarSubTitle, smartTipItemSmartTipModelGetAppName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The same description goes on both the inner container and the root card.
            AccessibilityBindingAdapters.setViewContentDescription(this.mContainer, false, null, viewModelGetSmartTipContainerContentDescriptionSmartTipItemSmartTipModelTo, false, false);
            AccessibilityBindingAdapters.setViewContentDescription(this.smartTipContainer, false, null, viewModelGetSmartTipContainerContentDescriptionSmartTipItemSmartTipModelTo, false, false);
        }
        // Only invalidateAll sets 0x10, so the listener is attached on the first pass and again
        // only after a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.tvDownload.setOnClickListener(mCallback1);
        }
    }
}
