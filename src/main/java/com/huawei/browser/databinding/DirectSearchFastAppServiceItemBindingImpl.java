/*
 * Binds one direct-search suggestion row for a fast app or service to its views: the name and
 * description text, a round icon with a night- or day-specific placeholder, which of the two image
 * views and the divider are visible, night-mode colours, side padding from the notch parameters,
 * and a click handler. Setters store a variable, set its dirty bit and request a rebind;
 * executeBindings later takes and clears the bits and refreshes only the views whose inputs
 * changed. The night-mode ObservableBoolean (slot 1) and the notch-padding LiveData of the
 * UI-change view model (slot 0) are observed, so their changes come back in through onFieldChange.
 * A click on the right-hand button goes to the omnibox view model together with the current
 * suggestion.
 */
package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.utils.PadSearchSugBgUtils;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.directsearch.base.model.DividerType;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Dirty bits: 0x1 notch-padding LiveData, 0x2 night mode, 0x4 omnibox view model, 0x8 suggestion,
 * 0x10 UI-change view model, 0x20 full invalidation; 0x200 is derived inside executeBindings when
 * the suggestion has a divider.
 */
public class DirectSearchFastAppServiceItemBindingImpl extends OmniboxResultsDirectSearchFastappServiceItemBinding
        implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no binding expression are mapped to indexes 9 to 12 of the
        // bindings array, so the superclass receives them alongside the tagged views at 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_hispace_right, 9);
        sViewsWithIds.put(R.id.hispace_left, 10);
        sViewsWithIds.put(R.id.imageView, 11);
        sViewsWithIds.put(R.id.superscript_icon, 12);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView titleView;
    @NonNull
    private final android.view.View dividerView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener hispaceRightClickListener;

    // one bit per changed variable or observed field; -1 forces a full rebind
    private long mDirtyFlags = -1L;

    public DirectSearchFastAppServiceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy once and fills an array of 13 views: tagged
        // views go in by their tag index, and the id-only views go in by the indexes in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DirectSearchFastAppServiceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding uses: slot 0 for notch padding and
        // slot 1 for night mode, which match the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[4]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[10]
                , (com.huawei.uikit.phone.hwbutton.widget.HwButton) bindings[2]
                , (android.widget.FrameLayout) bindings[11]
                , (com.huawei.browser.search.appsearch.widget.DirectSearchFastAppAndServiceItemView) bindings[0]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[12]
                , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[6]
        );
        // The tags were needed only to locate the views during mapping, so they are cleared once
        // each view is held in a field.
        this.coverIcon.setTag(null);
        this.fastAppImageView.setTag(null);
        this.hispaceRight.setTag(null);
        this.itemRoot.setTag(null);
        // These three views are bound here but not exposed by the superclass, so they are kept as
        // private fields.
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintRoot.setTag(null);
        this.titleView = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7];
        this.titleView.setTag(null);
        this.dividerView = (android.view.View) bindings[8];
        this.dividerView.setTag(null);
        this.serviceImageView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        hispaceRightClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are assigned rather than OR-ed in, because 0x20 on its own is enough: every
            // mask tested in executeBindings includes it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings has taken and cleared the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not applied.
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((androidx.databinding.ObservableBoolean) variable);
        } else if (BR.omniboxViewModel == variableId) {
            setOmniboxViewModel((com.huawei.browser.viewmodel.OmniboxViewModel) variable);
        } else if (BR.fastAppAndServiceSuggestion == variableId) {
            setFastAppAndServiceSuggestion((com.huawei.browser.model.FastAppSuggestionModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInNightMode(@Nullable androidx.databinding.ObservableBoolean InNightMode) {
        // This is the only variable that is itself observable. Registering it in slot 1 drops the
        // listener on any previous ObservableBoolean and routes later changes to
        // onChangeInNightMode, which sets the same 0x2 bit.
        updateRegistration(1, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged lets observers of this binding see the new variable; requestRebind
        // schedules executeBindings rather than running it now.
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setOmniboxViewModel(@Nullable com.huawei.browser.viewmodel.OmniboxViewModel OmniboxViewModel) {
        // Only replacing the reference sets 0x4; currentKeyWord is read from the view model on the
        // next rebind.
        this.mOmniboxViewModel = OmniboxViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.omniboxViewModel);
        super.requestRebind();
    }

    @Override
    public void setFastAppAndServiceSuggestion(@Nullable com.huawei.browser.model.FastAppSuggestionModel FastAppAndServiceSuggestion) {
        this.mFastAppAndServiceSuggestion = FastAppAndServiceSuggestion;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fastAppAndServiceSuggestion);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // Its notchPaddingParams LiveData is subscribed during executeBindings rather than here,
        // because it is reached through this object.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot number: 0 is the notch LiveData and 1 is the night-mode
        // ObservableBoolean. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1:
                return onChangeInNightMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // fieldId 0 is the whole-object change; any other field id is ignored and no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInNightMode(androidx.databinding.ObservableBoolean InNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are read and cleared under the lock, so a setter running during this pass
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works from one set of values
        // even if a setter replaces a field in the meantime.
        androidx.databinding.ObservableBoolean inNightMode = mInNightMode;
        com.huawei.browser.viewmodel.OmniboxViewModel omniboxViewModel = mOmniboxViewModel;
        com.huawei.browser.model.FastAppSuggestionModel fastAppAndServiceSuggestion = mFastAppAndServiceSuggestion;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        boolean inNightModeGet = false;
        Drawable coverIconPlaceholder = null;
        java.lang.String java_lang_StringCurrentKeyWord = null;
        int java_lang_intPaddingStart = 0;
        int java_lang_intSugBgResId = 0;
        int java_lang_intPaddingEnd = 0;

        // Runs when night mode or the suggestion changed, and a null ObservableBoolean counts as
        // day mode. Example: with only the suggestion set (0x8), 0x8 & 0x2a is nonzero, so the
        // placeholder is recomputed, and it comes out as the day drawable while night mode is
        // unset.
        if ((dirtyFlags & 0x2aL) != 0) {
            if (inNightMode != null) {
                // read inNightMode.get()
                inNightModeGet = inNightMode.get();
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                dirtyFlags |= inNightModeGet ? 0x80L : 0x40L;
            }
            coverIconPlaceholder = AppCompatResources.getDrawable(this.coverIcon.getContext(),
                    inNightModeGet ? R.drawable.ic_list_fastapp_default_night : R.drawable.ic_list_fastapp_default);
        }
        // currentKeyWord stays null when there is no omnibox view model; it is used only by
        // bindFastAppAndServiceItemView at the end.
        if ((dirtyFlags & 0x2cL) != 0) {
            if (omniboxViewModel != null) {
                // read omniboxViewModel.currentKeyWord
                java_lang_StringCurrentKeyWord = omniboxViewModel.currentKeyWord;
            }
        }

        boolean fastAppAndServiceSuggestionServiceVisibility = false;
        com.huawei.directsearch.base.model.DividerType fastAppAndServiceSuggestionDividerType = null;
        boolean fastAppAndServiceSuggestionFastAppCard = false;
        boolean fastAppAndServiceSuggestionHasDivider = false;
        java.lang.String fastAppAndServiceSuggestionAppDesc = null;
        java.lang.String fastAppAndServiceSuggestionName = null;
        java.lang.String fastAppAndServiceSuggestionIcon = null;
        java.lang.String fastAppAndServiceSuggestionSearchRequestId = null;
        java.lang.String fastAppAndServiceSuggestionSessionId = null;
        java.lang.String fastAppAndServiceSuggestionEncodedIcon = null;

        // With a null suggestion every derived value keeps its default. isFastAppCard is false, so
        // the service image shows and the fast-app image is gone. The divider type is null, which
        // is not NON_DIVIDER, so hasDivider is true; but DIVIDER_LINE does not equal null, so the
        // divider stays gone.
        if ((dirtyFlags & 0x2eL) != 0) {
            if ((dirtyFlags & 0x28L) != 0) {
                boolean isFastAppCard = false;
                if (fastAppAndServiceSuggestion != null) {
                    fastAppAndServiceSuggestionName = fastAppAndServiceSuggestion.getName();
                    fastAppAndServiceSuggestionAppDesc = fastAppAndServiceSuggestion.getAppDesc();
                    isFastAppCard = fastAppAndServiceSuggestion.isFastAppCard();
                    fastAppAndServiceSuggestionDividerType = fastAppAndServiceSuggestion.getDividerType();
                }
                fastAppAndServiceSuggestionFastAppCard = ViewDataBinding.safeUnbox(isFastAppCard);
                boolean dividerTypeNONDIVIDER = DividerType.NON_DIVIDER.equals(fastAppAndServiceSuggestionDividerType);
                fastAppAndServiceSuggestionServiceVisibility = !fastAppAndServiceSuggestionFastAppCard;
                fastAppAndServiceSuggestionHasDivider = !dividerTypeNONDIVIDER;
                // 0x200 marks that the DIVIDER_LINE check below must run; the bit exists only in
                // the local copy and is never stored back.
                if ((dirtyFlags & 0x28L) != 0) {
                    if (fastAppAndServiceSuggestionHasDivider) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            // Computed under the same 0x2a mask as the block that uses these values near the end;
            // a narrower mask would leave them null in that block on a night-mode-only change.
            if ((dirtyFlags & 0x2aL) != 0) {
                ItemType fastAppAndServiceSuggestionSugGroupItemType = null;
                if (fastAppAndServiceSuggestion != null) {
                    fastAppAndServiceSuggestionEncodedIcon = fastAppAndServiceSuggestion.getEncodedIcon();
                    fastAppAndServiceSuggestionIcon = fastAppAndServiceSuggestion.getIcon();
                    fastAppAndServiceSuggestionSugGroupItemType = fastAppAndServiceSuggestion.getSugGroupItemType();
                }
                // The returned resource id is applied as the constraintRoot background further
                // down.
                java_lang_intSugBgResId = PadSearchSugBgUtils.getItemBackground(fastAppAndServiceSuggestionSugGroupItemType);
            }
            // The session and request ids feed bindFastAppAndServiceItemView, so they share its
            // 0x2c mask.
            if ((dirtyFlags & 0x2cL) != 0 && fastAppAndServiceSuggestion != null) {
                fastAppAndServiceSuggestionSessionId = fastAppAndServiceSuggestion.getSessionId();
                fastAppAndServiceSuggestionSearchRequestId = fastAppAndServiceSuggestion.getSearchRequestId();
            }
        }
        // Runs on a new UI-change view model or a change in its notch LiveData. Re-registering
        // slot 0 moves the subscription to the LiveData of the current view model. A null view
        // model or a null value leaves both paddings at 0.
        if ((dirtyFlags & 0x31L) != 0) {
            LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
            NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsValue = null;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.notchPaddingParams
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }
            updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);
            if (uiChangeViewModelNotchPaddingParams != null) {
                uiChangeViewModelNotchPaddingParamsValue = uiChangeViewModelNotchPaddingParams.getValue();
            }
            if (uiChangeViewModelNotchPaddingParamsValue != null) {
                java_lang_intPaddingStart = uiChangeViewModelNotchPaddingParamsValue.insertLeft;
                java_lang_intPaddingEnd = uiChangeViewModelNotchPaddingParamsValue.insertRight;
            }
        }
        boolean fastAppAndServiceSuggestionDividerLine = false;
        if ((dirtyFlags & 0x200L) != 0) {
            fastAppAndServiceSuggestionDividerLine = DividerType.DIVIDER_LINE.equals(fastAppAndServiceSuggestionDividerType);
        }
        // the divider is shown only for a divider line
        boolean dividerVisibility = false;
        // Example: DIVIDER_LINE gives hasDivider true, so 0x200 is set and the line check is true,
        // and the divider is visible. NON_DIVIDER gives hasDivider false, so the divider is gone.
        if ((dirtyFlags & 0x28L) != 0 && fastAppAndServiceSuggestionHasDivider) {
            dividerVisibility = fastAppAndServiceSuggestionDividerLine;
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // The night- or day-specific placeholder fills both drawable arguments.
            BrowserBindingAdapters.loadCircleImage(this.coverIcon, fastAppAndServiceSuggestionEncodedIcon, this.superscriptIcon, fastAppAndServiceSuggestionIcon, coverIconPlaceholder, coverIconPlaceholder, false, 8, 1, false);
            BrowserBindingAdapters.setViewNightModeLayout(this.constraintRoot, java_lang_intSugBgResId, 0, null, null, null, inNightModeGet, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.fastAppImageView, fastAppAndServiceSuggestionFastAppCard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, fastAppAndServiceSuggestionAppDesc);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.dividerView, dividerVisibility);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.serviceImageView, fastAppAndServiceSuggestionServiceVisibility);
            // Uses the same icon sources as the cover icon but a fixed default drawable, so this
            // call needs no night-mode bit and runs only on suggestion changes.
            BrowserBindingAdapters.loadCircleImage(this.serviceImageView, fastAppAndServiceSuggestionEncodedIcon, null, fastAppAndServiceSuggestionIcon, AppCompatResources.getDrawable(serviceImageView.getContext(),com.huawei.browser.R.drawable.ic_list_app_default), AppCompatResources.getDrawable(serviceImageView.getContext(),com.huawei.browser.R.drawable.ic_list_app_default), false, 8, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, fastAppAndServiceSuggestionName);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listener object never changes, so it is attached only on a full invalidation.
            this.hispaceRight.setOnClickListener(hispaceRightClickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // These colours and backgrounds depend only on the night-mode flag, so this block runs
            // for 0x2 and for a full invalidation.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.hispaceRight, R.color.hwbutton_selector_text_normal_emui, 0, 0, 0, R.drawable.hwbutton_default_small_emui, 0, 0, 0, 0, 0, inNightModeGet, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.itemRoot, 0, 0, null, null, null, inNightModeGet, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.titleView, R.color.text_secondary_color, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeGet, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.dividerView, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, inNightModeGet, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.title, R.color.text_noHighLight_color, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeGet, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // insertLeft and insertRight become the start and end padding of the item root.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.itemRoot, java_lang_intPaddingStart);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.itemRoot, java_lang_intPaddingEnd);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // The suggestion is passed even when it is null, along with whatever ids and keyword
            // were read above.
            SearchAppItemBindingAdapters.bindFastAppAndServiceItemView(this.itemRoot, fastAppAndServiceSuggestionSearchRequestId, fastAppAndServiceSuggestion, fastAppAndServiceSuggestionSessionId, java_lang_StringCurrentKeyWord);
        }
    }

    // opens the item with the view three levels above the clicked button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.huawei.browser.model.FastAppSuggestionModel fastAppAndServiceSuggestion = mFastAppAndServiceSuggestion;
        com.huawei.browser.viewmodel.OmniboxViewModel omniboxViewModel = mOmniboxViewModel;

        // Each null check guards the next call in the chain. If the omnibox view model, the
        // clicked view or either of its first two ancestors is null, the click does nothing.
        boolean omniboxViewModelJavaLangObjectNull = (omniboxViewModel) != (null);
        if (omniboxViewModelJavaLangObjectNull && callbackArg_0 != null) {
                callbackArg_0.getParent();

                boolean emptyViewGetParentJavaLangObjectNull = (callbackArg_0.getParent()) != (null);
                if (emptyViewGetParentJavaLangObjectNull) {
                    callbackArg_0.getParent().getParent();

                    boolean emptyViewGetParentGetParentJavaLangObjectNull = (callbackArg_0.getParent().getParent()) != (null);
                    if (emptyViewGetParentGetParentJavaLangObjectNull) {
                        callbackArg_0.getParent().getParent().getParent();

                        // The suggestion read at the start of the callback is passed unchanged and
                        // may be null.
                        omniboxViewModel.openFastAppOrService((android.view.View) callbackArg_0.getParent().getParent().getParent(), callbackArg_0, fastAppAndServiceSuggestion);
                    }
                }
        }
    }
}
