/*
 * Keeps the error page's views in step with an ErrorPageViewModel and a UiChangeViewModel. Setters
 * and observed LiveData changes only set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes the bits and rereads just the values whose masks they hit. It re-registers each
 * LiveData so that its next change returns through onFieldChange, and it applies visibility,
 * translation, colours, text, icon and button widths. Clicks on the retry, set-network and two
 * back views reach _internalCallbackOnClick through generated listeners and are passed on to the
 * view model.
 */
package com.huawei.feedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.errorpage.ErrorPageConstants.ErrorPageReason;
import com.huawei.feedskit.errorpage.ErrorPageConstants.ErrorPageType;
import com.huawei.feedskit.errorpage.ErrorPageViewModel;
import com.huawei.feedskit.generated.callback.OnClickListener;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Binds the feedskit error page: a loading view while the style is LOADING_PAGE, otherwise the
 * result icon, the hint and the set-network button, under the back bar of the black-background or
 * collection style. The page is gone while forceHide is true. Bits 0-8 of mDirtyFlags mark a
 * change of the observed LiveData (local field ids 0-8), bits 9-12 a newly set variable, bit 13
 * a full invalidation.
 */
public class FeedskitErrorPageBindingImpl extends FeedskitErrorPageBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; slots 1 to 12 are found by id.
        sViewsWithIds = new SparseIntArray();
        // Each number is the bindings[] slot that the constructor casts, so a slot and its cast
        // must stay in step: loading_button is slot 10 and is cast to HwButton.
        sViewsWithIds.put(R.id.collection_action_bar, 1);
        sViewsWithIds.put(R.id.collection_action_bar_back, 2);
        sViewsWithIds.put(R.id.feedskit_error_page_action_bar, 3);
        sViewsWithIds.put(R.id.feedskit_error_page_action_bar_back, 4);
        sViewsWithIds.put(R.id.feedskit_error_page_action_bar_more, 5);
        sViewsWithIds.put(R.id.feedskit_error_page_main, 6);
        sViewsWithIds.put(R.id.feedskit_loading, 7);
        sViewsWithIds.put(R.id.hint_content, 8);
        sViewsWithIds.put(R.id.loading_bottom, 9);
        sViewsWithIds.put(R.id.loading_button, 10);
        sViewsWithIds.put(R.id.loading_normal, 11);
        sViewsWithIds.put(R.id.loading_result, 12);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * mCallback1 to mCallback4 are built with source ids 1 to 4, which are the ids
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;

    public FeedskitErrorPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the 12 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FeedskitErrorPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 observed local fields, matching cases 0 to 8 of onFieldChange.
        super(bindingComponent, root, 9
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (HwTextView) bindings[8]
            , (LinearLayout) bindings[9]
            , (HwButton) bindings[10]
            , (ConstraintLayout) bindings[11]
            , (ImageView) bindings[12]
            );
        // The root is taken from slot 0. Its tag is cleared, and setRootTag then stores this
        // binding on it.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        // Runs last, once every view and callback exists, so the first pass can wire the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2000 is part of every mask in executeBindings, so any
                // pending bit it replaces would not have done more.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, whether it came from a LiveData change, a setter or invalidation.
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
        if (BR.errorPageMode == variableId) {
            // These casts throw ClassCastException when a known id is given a value of another
            // type.
            setErrorPageMode((Integer) variable);
        }
        else if (BR.pageType == variableId) {
            setPageType((MutableLiveData<String>) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ErrorPageViewModel) variable);
        }
        else {
            // An unknown id reports false, so the caller knows this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorPageMode(@Nullable Integer ErrorPageMode) {
        // The field is stored before the bit is set, so the pass that requestRebind asks for sees
        // the new value. notifyPropertyChanged tells listeners on the binding itself.
        this.mErrorPageMode = ErrorPageMode;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.errorPageMode);
        super.requestRebind();
    }
    @Override
    public void setPageType(@Nullable MutableLiveData<String> PageType) {
        this.mPageType = PageType;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.pageType);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Bit 11 appears only in the colour masks 0x3902, 0x3920, 0x3940 and 0x3962. A new UI
        // model therefore reapplies colours and the night-mode registration but leaves visibility,
        // text and icon alone.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ErrorPageViewModel ViewModel) {
        // Bit 12 is in every mask. A new view model therefore rereads each of its LiveData, moves
        // the registrations for ids 0 to 7 onto it and reapplies every view block.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Every observed LiveData has the same handler: a whole-value change (BR._all) sets dirty bit
     * 1L << localFieldId. Other ids are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId < 0 || localFieldId > 8 || fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                // Example: a change of backgroundColorResId, id 5, sets 0x20. That bit reaches
                // only the masks containing it, 0x3920 and 0x3962.
                mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared in one locked step. A change that lands during the pass
        // therefore sets fresh bits and asks for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass on one view model even if a setter runs meanwhile.
        ErrorPageViewModel viewModel = mViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        // These defaults stand when a mask is not hit or a value is missing. safeUnbox maps null
        // to false or 0, so with no view model notForceHide is !false, which is true, and the page
        // shows.
        boolean notForceHide = false;
        int errorPageStyle = 0;
        int errorReason = 0;
        int resultIcon = 0;
        int resultHint = 0;
        int backgroundColorResId = 0;
        int actionBarColorResId = 0;
        int webViewTranslate = 0;
        boolean inNightMode = false;

        if ((dirtyFlags & 0x3001L) != 0) {
            MutableLiveData<Boolean> viewModelForceHide = viewModel != null ? viewModel.forceHide : null;
            // Registering id 0 routes later forceHide changes to bit 0 through onFieldChange. A
            // null LiveData drops the earlier registration.
            updateLiveDataRegistration(0, viewModelForceHide);
            notForceHide = !ViewDataBinding.safeUnbox(viewModelForceHide != null ? viewModelForceHide.getValue() : null);
        }
        // The style is read for every block that depends on it: the visibilities, the colours and
        // the button drawable.
        if ((dirtyFlags & 0x3902L) != 0) {
            MutableLiveData<Integer> viewModelErrorPageStyle = viewModel != null ? viewModel.errorPageStyle : null;
            updateLiveDataRegistration(1, viewModelErrorPageStyle);
            // A null or missing style unboxes to 0.
            errorPageStyle = ViewDataBinding.safeUnbox(viewModelErrorPageStyle != null ? viewModelErrorPageStyle.getValue() : null);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            MutableLiveData<Integer> viewModelErrorReason = viewModel != null ? viewModel.errorReason : null;
            updateLiveDataRegistration(2, viewModelErrorReason);
            errorReason = ViewDataBinding.safeUnbox(viewModelErrorReason != null ? viewModelErrorReason.getValue() : null);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            MutableLiveData<Integer> viewModelResultIcon = viewModel != null ? viewModel.resultIcon : null;
            updateLiveDataRegistration(3, viewModelResultIcon);
            resultIcon = ViewDataBinding.safeUnbox(viewModelResultIcon != null ? viewModelResultIcon.getValue() : null);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            MutableLiveData<Integer> viewModelResultHint = viewModel != null ? viewModel.resultHint : null;
            updateLiveDataRegistration(4, viewModelResultHint);
            resultHint = ViewDataBinding.safeUnbox(viewModelResultHint != null ? viewModelResultHint.getValue() : null);
        }
        if ((dirtyFlags & 0x3920L) != 0) {
            MutableLiveData<Integer> viewModelBackgroundColorResId = viewModel != null ? viewModel.backgroundColorResId : null;
            updateLiveDataRegistration(5, viewModelBackgroundColorResId);
            backgroundColorResId = ViewDataBinding.safeUnbox(viewModelBackgroundColorResId != null ? viewModelBackgroundColorResId.getValue() : null);
        }
        if ((dirtyFlags & 0x3940L) != 0) {
            MutableLiveData<Integer> viewModelActionBarColorResId = viewModel != null ? viewModel.actionBarColorResId : null;
            updateLiveDataRegistration(6, viewModelActionBarColorResId);
            actionBarColorResId = ViewDataBinding.safeUnbox(viewModelActionBarColorResId != null ? viewModelActionBarColorResId.getValue() : null);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            MutableLiveData<Integer> viewModelWebViewTranslate = viewModel != null ? viewModel.webViewTranslate : null;
            updateLiveDataRegistration(7, viewModelWebViewTranslate);
            webViewTranslate = ViewDataBinding.safeUnbox(viewModelWebViewTranslate != null ? viewModelWebViewTranslate.getValue() : null);
        }
        // Night mode is read under every mask that applies a colour, so a colour change alone
        // still binds with the current mode.
        if ((dirtyFlags & 0x3962L) != 0) {
            MutableLiveData<Boolean> uiChangeViewModelIsNightMode = uiChangeViewModel != null ? uiChangeViewModel.isNightMode : null;
            updateLiveDataRegistration(8, uiChangeViewModelIsNightMode);
            inNightMode = ViewDataBinding.safeUnbox(uiChangeViewModelIsNightMode != null ? uiChangeViewModelIsNightMode.getValue() : null);
        }
        // Computed on every pass but used only in the 0x3002 block. All of that block's bits lie
        // in 0x3902, so the style has always been read when it is needed.
        boolean isLoadingPage = errorPageStyle == ErrorPageType.LOADING_PAGE;
        int hintTextColor = 0;
        int buttonTextColor = 0;
        int buttonBackground = 0;
        // The three colours depend on the style, so they are recomputed under the style's mask;
        // with no view model they stay 0.
        if ((dirtyFlags & 0x3902L) != 0 && viewModel != null) {
            hintTextColor = viewModel.getTextColor(errorPageStyle);
            buttonTextColor = viewModel.getButtonTextColor(errorPageStyle);
            buttonBackground = viewModel.getButtonBackgroundColor(errorPageStyle);
        }

        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {
            // Listeners are set once; the callbacks read mViewModel at click time.
            this.collectionActionBarBack.setOnClickListener(mCallback3);
            this.feedskitErrorPageActionBarBack.setOnClickListener(mCallback4);
            // The set-network button goes through the shared adapter, with its source id and a
            // further argument. The other three views get their listeners set directly.
            CommonBindingAdapters.setOnClickListener(this.loadingButton, mCallback2, 2, 500L);
            this.loadingNormal.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // A true forceHide hides the whole page; false or missing shows it.
            CommonBindingAdapters.setGoneUnless(this.mboundView0, notForceHide);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // The int from the view model widens to the float translation: 120 moves the page 120
            // px down, and 0 restores it.
            this.mboundView0.setTranslationY(webViewTranslate);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // Each back bar shows only for its own style, so a loading page or any other style
            // shows neither.
            CommonBindingAdapters.setGoneUnless(this.collectionActionBar, errorPageStyle == ErrorPageType.COLLECTION_ERROR_PAGE);
            CommonBindingAdapters.setGoneUnless(this.feedskitErrorPageActionBar, errorPageStyle == ErrorPageType.BLACK_BACKGROUND_ERROR_PAGE);
            // The loading view and the main content are exact opposites: one is gone whenever the
            // other shows.
            CommonBindingAdapters.setGoneUnless(this.feedskitLoading, isLoadingPage);
            CommonBindingAdapters.setGoneUnless(this.feedskitErrorPageMain, !isLoadingPage);
        }
        if ((dirtyFlags & 0x3920L) != 0) {
            // A night-mode flip sets bit 8, which lies in 0x3902, 0x3920 and 0x3940. This block
            // and the two below therefore all reapply colours with the new mode.
            NightModeBindingAdapters.setViewNightMode(this.mboundView0, 0, backgroundColorResId, inNightMode);
        }
        if ((dirtyFlags & 0x3940L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.collectionActionBar, 0, actionBarColorResId, inNightMode);
            NightModeBindingAdapters.setViewNightMode(this.feedskitErrorPageActionBar, 0, actionBarColorResId, inNightMode);
        }
        if ((dirtyFlags & 0x3902L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.hintContent, hintTextColor, 0, inNightMode);
            NightModeBindingAdapters.setViewNightMode(this.loadingButton, buttonTextColor, buttonBackground, inNightMode);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // A missing hint unboxes to resource id 0, which is still passed to the adapter.
            CommonBindingAdapters.setTextViewResource(this.hintContent, resultHint);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            // The set-network button is offered only when the device is offline.
            CommonBindingAdapters.setGoneUnless(this.loadingBottom, errorReason == ErrorPageReason.ERROR_PAGE_INTERNET_DISCONNECTED);
        }
        // The widths are plain fields, not LiveData, so they are read only when the view model is
        // set or on full invalidation. Later changes to them do not rebind.
        if ((dirtyFlags & 0x3000L) != 0 && viewModel != null) {
            this.loadingButton.setMinWidth(viewModel.minWidthPx);
            this.loadingButton.setMaxWidth(viewModel.maxWidthPx);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // As with the hint, a missing icon passes resource id 0.
            CommonBindingAdapters.setImageViewResource(this.loadingResult, resultIcon);
        }
    }

    /**
     * Source id 1 is loadingNormal (retry), 2 is loadingButton (set network), 3 and 4 are the two
     * back buttons. A null view model makes a click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ErrorPageViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Any other source id matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                viewModel.onClickRetry();
                break;
            }
            case 2: {
                viewModel.onClickSetNetWork();
                break;
            }
            case 3:
            case 4: {
                viewModel.onClickBack();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.forceHide
        flag 1 (0x2L): viewModel.errorPageStyle
        flag 2 (0x4L): viewModel.errorReason
        flag 3 (0x8L): viewModel.resultIcon
        flag 4 (0x10L): viewModel.resultHint
        flag 5 (0x20L): viewModel.backgroundColorResId
        flag 6 (0x40L): viewModel.actionBarColorResId
        flag 7 (0x80L): viewModel.webViewTranslate
        flag 8 (0x100L): uiChangeViewModel.isNightMode
        flag 9 (0x200L): errorPageMode
        flag 10 (0x400L): pageType
        flag 11 (0x800L): uiChangeViewModel
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): null
    flag mapping end*/
}
