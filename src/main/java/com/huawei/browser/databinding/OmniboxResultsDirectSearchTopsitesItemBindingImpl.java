/*
 * Binds a top-site suggestion row of the omnibox results to four inputs: a WebsiteSuggestionModel,
 * a night-mode ObservableBoolean, an OmniboxViewModel and a UiChangeViewModel. Each setter, and
 * each change reported by the night-mode flag or the notch-padding LiveData, ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose inputs changed. The constructor sets the full-invalidation bit 0x20 through
 * invalidateAll, so the first pass binds everything. A click on hispaceRight comes back through
 * _internalCallbackOnClick and is passed to the omnibox view model along with the current
 * suggestion.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.search.appsearch.widget.DirectSearchWebItemView;
import com.huawei.browser.utils.PadSearchSugBgUtils;
import com.huawei.directsearch.base.model.DividerType;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Implements OnClickListener.Listener so that the generated click listener created in the
 * constructor can call back into _internalCallbackOnClick.
 */
public class OmniboxResultsDirectSearchTopsitesItemBindingImpl
        extends OmniboxResultsDirectSearchTopsitesItemBinding implements OnClickListener.Listener {
    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the 13-entry bindings array, so mapBindings can place views that
     * are found only by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        // Slots 9 to 12 are filled by id lookup and passed to the superclass, but executeBindings
        // never updates them.
        sViewsWithIds.put(R.id.ll_hispace_right, 9);
        sViewsWithIds.put(R.id.hispace_left, 10);
        sViewsWithIds.put(R.id.imageView, 11);
        sViewsWithIds.put(R.id.superscript_icon, 12);
    }

    /**
     * Bits: 0x1 notch-padding value changed, 0x2 night-mode flag changed, 0x4 suggestion set, 0x8
     * omnibox view model set, 0x10 UI-change view model set, 0x20 full invalidation. 0x40 and 0x80
     * are set only on the local copy inside executeBindings, to record which divider branch was
     * taken. The initial -1L is replaced by 0x20 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull private final androidx.constraintlayout.widget.ConstraintLayout mConstraintLayout;
    /**
     * Shows the suggestion's app description; it is taken from slot 7 and never exposed to the
     * superclass.
     */
    @NonNull private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mSubtitleView;
    /**
     * Visible only when the suggestion's divider type is DIVIDER_LINE.
     */
    @NonNull private final View mDividerView;
    // listeners
    @Nullable private final android.view.View.OnClickListener mItemClickListener;

    /**
     * mapBindings walks the inflated root and fills a 13-slot array, which the private constructor
     * then splits into typed fields.
     */
    public OmniboxResultsDirectSearchTopsitesItemBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private OmniboxResultsDirectSearchTopsitesItemBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 2 is the number of observable local fields: slot 0 is the notch-padding LiveData and
        // slot 1 is the night-mode flag, matching the cases in onFieldChange.
        super(
                bindingComponent,
                root,
                2,
                (android.widget.ImageView) bindings[4],
                (android.widget.RelativeLayout) bindings[3],
                (android.widget.RelativeLayout) bindings[10],
                (com.huawei.uikit.phone.hwbutton.widget.HwButton) bindings[2],
                (android.widget.FrameLayout) bindings[11],
                (com.huawei.browser.search.appsearch.widget.DirectSearchWebItemView) bindings[0],
                (android.widget.FrameLayout) bindings[9],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[12],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[6]);
        // Clears the tags that the mapping step relied on, for each view this binding updates.
        this.coverIcon.setTag(null);
        this.fastAppImageView.setTag(null);
        this.hispaceRight.setTag(null);
        this.itemRoot.setTag(null);
        this.mConstraintLayout =
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mConstraintLayout.setTag(null);
        this.mSubtitleView = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7];
        this.mSubtitleView.setTag(null);
        this.mDividerView = (View) bindings[8];
        this.mDividerView.setTag(null);
        this.serviceImageView.setTag(null);
        this.title.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mItemClickListener = new OnClickListener(this, 1);
        // Runs last, so the first rebind sees every view field and the click listener already
        // assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that setters and executeBindings use, so a bit
        // set on another thread is not missed.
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
            // Overwrites the flags instead of OR-ing them. This is enough because every mask
            // tested in executeBindings includes 0x20, so a full pass covers any bits it drops.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was ignored.
        boolean variableSet = true;
        if (BR.topWebSiteSuggestion == variableId) {
            setTopWebSiteSuggestion((com.huawei.browser.model.WebsiteSuggestionModel) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((androidx.databinding.ObservableBoolean) variable);
        } else if (BR.omniboxViewModel == variableId) {
            setOmniboxViewModel((com.huawei.browser.viewmodel.OmniboxViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTopWebSiteSuggestion(
            @Nullable com.huawei.browser.model.WebsiteSuggestionModel topWebSiteSuggestion) {
        // No observer is registered on the model, so changes inside it show up only when this
        // setter is called again.
        this.mTopWebSiteSuggestion = topWebSiteSuggestion;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.topWebSiteSuggestion);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable androidx.databinding.ObservableBoolean inNightMode) {
        // Moves observation slot 1 to the new ObservableBoolean, so later calls to its set method
        // come back through onFieldChange case 1.
        updateRegistration(1, inNightMode);
        this.mInNightMode = inNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setOmniboxViewModel(
            @Nullable com.huawei.browser.viewmodel.OmniboxViewModel omniboxViewModel) {
        // currentKeyWord is read as a plain field during binding, so later changes to it are not
        // tracked.
        this.mOmniboxViewModel = omniboxViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.omniboxViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(
            @Nullable com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel) {
        // Registering the notchPaddingParams LiveData is left to executeBindings, which re-reads
        // it from whichever view model is current.
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observation slot; 0 and 1 match the registration calls, and any
        // other slot returns false so no rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams(
                        (androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onInNightModeChanged(
                        (androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(
            MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only whole-object change notifications mark the row dirty; any other field id returns
        // false.
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onInNightModeChanged(
            androidx.databinding.ObservableBoolean InNightModeObservable, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and resets them in one locked step, so changes arriving during binding
        // start a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.model.WebsiteSuggestionModel topWebSiteSuggestion =
                mTopWebSiteSuggestion;
        androidx.databinding.ObservableBoolean inNightMode = mInNightMode;
        com.huawei.browser.viewmodel.OmniboxViewModel omniboxViewModel = mOmniboxViewModel;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        java.lang.String topWebSiteSuggestionIconUrl = null;
        java.lang.String topWebSiteSuggestionSiteName = null;
        boolean topWebSiteSuggestionCanShowFastAppIcon = false;
        com.huawei.directsearch.base.model.DividerType topWebSiteSuggestionDividerType = null;
        java.lang.String topWebSiteSuggestionSessionId = null;
        java.lang.String topWebSiteSuggestionEncodedIcon = null;
        int topWebSiteSuggestionSugGroupItemTypeItemBackgroundDrawableResourceId = 0;
        boolean topWebSiteSuggestionDividerType_useDivider = false;
        int UiChangeViewModelNotchPaddingParamsInsertRight = 0;
        java.lang.String topWebSiteSuggestionAppDesc = null;
        int UiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        boolean topWebSiteSuggestionDividerType_useDivider1 = false;
        java.lang.String topWebSiteSuggestionSearchRequestId = null;
        boolean topWebSiteSuggestionDividerType_useDivider2 = false;
        java.lang.String presenterCurrentKeyWord = null;
        boolean inNightModeValue = false;
        androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>
                UiChangeViewModelNotchPaddingParams = null;
        boolean notTopWebSiteSuggestionCanShowFastAppIcon = false;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams UiChangeViewModelNotchPaddingParamsValue =
                null;
        com.huawei.browser.viewmodel.OmniboxViewModel presenter = null;
        // 0x2e combines the suggestion, omnibox, night-mode and invalidate bits, which are every
        // input the suggestion-derived values below depend on.
        if ((dirtyFlags & 0x2e) != 0) {
            if ((dirtyFlags & 0x24) != 0) {
                // When the suggestion is null, every field keeps its default (null or false), so
                // the texts are cleared and the fast-app icon is hidden.
                if (topWebSiteSuggestion != null) {
                    topWebSiteSuggestionIconUrl =
                            topWebSiteSuggestion.getIconUrl();
                    // read topWebSiteSuggestion.siteName
                    topWebSiteSuggestionSiteName =
                            topWebSiteSuggestion.getSiteName();
                    // read topWebSiteSuggestion.dividerType
                    topWebSiteSuggestionDividerType =
                            topWebSiteSuggestion.getDividerType();
                    // read topWebSiteSuggestion.canShowFastAppIcon
                    topWebSiteSuggestionCanShowFastAppIcon =
                            topWebSiteSuggestion.isCanShowFastAppIcon();
                    // read topWebSiteSuggestion.encodedIcon
                    topWebSiteSuggestionEncodedIcon =
                            topWebSiteSuggestion.getEncodedIcon();
                    // read topWebSiteSuggestion.appDesc
                    topWebSiteSuggestionAppDesc =
                            topWebSiteSuggestion.getAppDesc();
                }

                // read DividerType.NON_DIVIDER.equals(topWebSiteSuggestion.getDividerType())
                boolean topWebSiteSuggestionDividerTypeNONE_DIVIDER =
                        DividerType.NON_DIVIDER.equals(topWebSiteSuggestionDividerType);
                // read !topWebSiteSuggestion.canShowFastAppIcon
                notTopWebSiteSuggestionCanShowFastAppIcon =
                        !topWebSiteSuggestionCanShowFastAppIcon;
                // read !DividerType.NON_DIVIDER.equals(topWebSiteSuggestion.getDividerType())
                topWebSiteSuggestionDividerType_useDivider = !topWebSiteSuggestionDividerTypeNONE_DIVIDER;
                // Example: a null divider type gives NON_DIVIDER.equals(null) false, so useDivider
                // is true and 0x80 is set; the later DIVIDER_LINE check on null is also false, so
                // the divider is hidden.
                if ((dirtyFlags & 0x24) != 0) {
                    if (topWebSiteSuggestionDividerType_useDivider) {
                        dirtyFlags |= 0x80;
                    } else {
                        dirtyFlags |= 0x40;
                    }
                }
            }
            // The session and request ids feed only bindSearchData, which also needs the omnibox
            // keyword, so the omnibox bit 0x8 is included here.
            if ((dirtyFlags & 0x2c) != 0) {
                if (topWebSiteSuggestion != null) {
                    // read topWebSiteSuggestion.sessionId
                    topWebSiteSuggestionSessionId =
                            topWebSiteSuggestion.getSessionId();
                    // read topWebSiteSuggestion.searchRequestId
                    topWebSiteSuggestionSearchRequestId =
                            topWebSiteSuggestion.getSearchRequestId();
                }
            }
            // The background depends on the suggestion's group item type, and the final step
            // re-applies it with the night-mode value, so the night-mode bit 0x2 is included.
            if ((dirtyFlags & 0x26) != 0) {
                // read topWebSiteSuggestion.sugGroupItemType
                topWebSiteSuggestionSugGroupItemTypeItemBackgroundDrawableResourceId =
                        PadSearchSugBgUtils.getItemBackground(
                                (topWebSiteSuggestion != null
                                        ? topWebSiteSuggestion.getSugGroupItemType()
                                        : null));
            }
        }
        // A null ObservableBoolean is treated as day mode.
        if ((dirtyFlags & 0x26) != 0) {
            // read inNightMode.get()
            inNightModeValue = inNightMode != null ? inNightMode.get() : false;
        }
        if ((dirtyFlags & 0x2c) != 0) {
            presenter = omniboxViewModel;
            if (presenter != null) {
                // read omniboxViewModel.currentKeyWord
                presenterCurrentKeyWord = presenter.currentKeyWord;
            }
        }
        // 0x31 covers a new UI-change view model, a change in its LiveData value and a full
        // invalidation.
        if ((dirtyFlags & 0x31) != 0) {
            UiChangeViewModelNotchPaddingParams =
                    uiChangeViewModel != null
                            ? uiChangeViewModel.notchPaddingParams
                            : null;
            // Moves observation slot 0 to the current view model's LiveData, or drops it when
            // null, so later value posts set bit 0x1.
            updateLiveDataRegistration(0, UiChangeViewModelNotchPaddingParams);
            // read UiChangeViewModelNotchPaddingParams.getValue()
            UiChangeViewModelNotchPaddingParamsValue =
                    (UiChangeViewModelNotchPaddingParams != null
                            ? UiChangeViewModelNotchPaddingParams.getValue()
                            : null);
            // When no padding value has been posted yet, both insets stay 0 and the row gets no
            // extra start or end padding.
            if (UiChangeViewModelNotchPaddingParamsValue != null) {
                // read UiChangeViewModelNotchPaddingParams.getValue().insertLeft
                UiChangeViewModelNotchPaddingParamsInsertLeft =
                        UiChangeViewModelNotchPaddingParamsValue.insertLeft;
                // read UiChangeViewModelNotchPaddingParams.getValue().insertRight
                UiChangeViewModelNotchPaddingParamsInsertRight =
                        UiChangeViewModelNotchPaddingParamsValue.insertRight;
            }
        }

        // Runs only on the branch where the type is not NON_DIVIDER, so the DIVIDER_LINE
        // comparison is skipped otherwise.
        if ((dirtyFlags & 0x80) != 0) {
            // read DividerType.DIVIDER_LINE.equals(topWebSiteSuggestion.getDividerType())
            topWebSiteSuggestionDividerType_useDivider1 =
                    DividerType.DIVIDER_LINE.equals(topWebSiteSuggestionDividerType);
        }
        // useDivider2 ends up true only for DIVIDER_LINE; for NON_DIVIDER it stays false, which
        // hides the divider.
        if ((dirtyFlags & 0x24) != 0) {
            if (topWebSiteSuggestionDividerType_useDivider) {
                // read !DividerType.NON_DIVIDER.equals(topWebSiteSuggestion.getDividerType()) ?
                // DividerType.DIVIDER_LINE.equals(topWebSiteSuggestion.getDividerType()) : false
                topWebSiteSuggestionDividerType_useDivider2 =
                        topWebSiteSuggestionDividerType_useDivider1;
            }
        }
        // coverIcon and serviceImageView both load the same encoded icon and URL. Example:
        // canShowFastAppIcon true shows fastAppImageView and hides serviceImageView; false does
        // the reverse.
        if ((dirtyFlags & 0x24) != 0) {
            BrowserBindingAdapters.loadCircleImage(
                    this.coverIcon,
                    topWebSiteSuggestionEncodedIcon,
                    null,
                    topWebSiteSuggestionIconUrl,
                    AppCompatResources.getDrawable(
                            this.coverIcon.getContext(), R.drawable.ic_list_app_default),
                    AppCompatResources.getDrawable(
                            this.coverIcon.getContext(), R.drawable.ic_list_app_default),
                    false,
                    8,
                    1,
                    false);
            CommonBindingAdapters.setGoneUnless(fastAppImageView, topWebSiteSuggestionCanShowFastAppIcon);
            TextViewBindingAdapter.setText(this.mSubtitleView, topWebSiteSuggestionAppDesc);
            CommonBindingAdapters.setGoneUnless(this.mDividerView, topWebSiteSuggestionDividerType_useDivider2);
            CommonBindingAdapters.setGoneUnless(this.serviceImageView, notTopWebSiteSuggestionCanShowFastAppIcon);
            BrowserBindingAdapters.loadCircleImage(
                    this.serviceImageView,
                    topWebSiteSuggestionEncodedIcon,
                    null,
                    topWebSiteSuggestionIconUrl,
                    AppCompatResources.getDrawable(
                            this.serviceImageView.getContext(), R.drawable.ic_list_app_default),
                    AppCompatResources.getDrawable(
                            this.serviceImageView.getContext(), R.drawable.ic_list_app_default),
                    false,
                    8,
                    1,
                    false);
            TextViewBindingAdapter.setText(this.title, topWebSiteSuggestionSiteName);
        }
        // The listener never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x20) != 0) {
            this.hispaceRight.setOnClickListener(mItemClickListener);
        }
        // Every night-mode adapter call is repeated on a full pass, so the colours are set even
        // before the flag first changes.
        if ((dirtyFlags & 0x22) != 0) {
            NightModeBindingAdapters.setViewNightMode(
                    this.hispaceRight,
                    R.color.hwbutton_selector_text_normal_emui,
                    0,
                    0,
                    0,
                    R.drawable.hwbutton_default_small_emui,
                    0,
                    0,
                    0,
                    0,
                    0,
                    Boolean.valueOf(inNightModeValue),
                    null);
            BrowserBindingAdapters.setViewNightModeLayout(
                    this.itemRoot,
                    0,
                    0,
                    null,
                    null,
                    null,
                    inNightModeValue,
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
            NightModeBindingAdapters.setViewNightMode(
                    this.mSubtitleView,
                    R.color.text_secondary_color,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    Boolean.valueOf(inNightModeValue),
                    null);
            BrowserBindingAdapters.setViewNightModeLayout(
                    this.mDividerView,
                    R.color.hwdivider_horizontal_color_emui,
                    0,
                    null,
                    null,
                    null,
                    inNightModeValue,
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
            NightModeBindingAdapters.setViewNightMode(
                    this.title,
                    R.color.text_noHighLight_color,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    Boolean.valueOf(inNightModeValue),
                    null);
        }
        // Keeps the row clear of the display notch by using the left inset as start padding and
        // the right inset as end padding.
        if ((dirtyFlags & 0x31) != 0) {
            ViewBindingAdapter.setPaddingStart(
                    this.itemRoot, UiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(
                    this.itemRoot, UiChangeViewModelNotchPaddingParamsInsertRight);
        }
        // Rebinds the search data whenever the suggestion, the omnibox view model or everything is
        // invalidated, because its arguments come from both objects.
        if ((dirtyFlags & 0x2c) != 0) {
            DirectSearchWebItemView.bindSearchData(
                    this.itemRoot,
                    presenterCurrentKeyWord,
                    topWebSiteSuggestionSearchRequestId,
                    topWebSiteSuggestionSessionId,
                    topWebSiteSuggestion);
        }
        // Uses the background resource computed from the group item type, so rows in different
        // group positions get their own background in either mode.
        if ((dirtyFlags & 0x26) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(
                    this.mConstraintLayout,
                    topWebSiteSuggestionSugGroupItemTypeItemBackgroundDrawableResourceId,
                    0,
                    null,
                    null,
                    null,
                    inNightModeValue,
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
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // topWebSiteSuggestion
        com.huawei.browser.model.WebsiteSuggestionModel topWebSiteSuggestion =
                mTopWebSiteSuggestion;
        // omniboxViewModel
        com.huawei.browser.viewmodel.OmniboxViewModel omniboxViewModel = mOmniboxViewModel;
        // omniboxViewModel != null
        boolean omniboxViewModelJavaLangObjectNull = (omniboxViewModel != null);
        // callbackArg_0 != null
        boolean callbackArg_0JavaLangObjectNull = (callbackArg_0 != null);

        // Reads both fields into locals once, then forwards the click only when the clicked view,
        // the omnibox view model, its parent and its grandparent are all non-null. The view passed
        // on is the great-grandparent of the clicked view. sourceId is not checked, since this
        // binding creates only one listener.
        if (callbackArg_0JavaLangObjectNull) {

            if (omniboxViewModelJavaLangObjectNull) {
                // callbackArg_0.getParent() != null
                if (callbackArg_0.getParent() != null) {
                    // callbackArg_0.getParent().getParent() != null
                    if (callbackArg_0.getParent().getParent() != null) {
                        // The suggestion is passed as captured at click time and may be null if
                        // none has been set.
                        omniboxViewModel.openTopSiteSearch(
                                (View) callbackArg_0.getParent().getParent().getParent(),
                                topWebSiteSuggestion);
                    }
                }
            }
        }
    }
}
