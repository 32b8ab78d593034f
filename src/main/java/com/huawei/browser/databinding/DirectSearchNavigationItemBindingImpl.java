/*
 * Binds one direct-navigation suggestion row in the omnibox results to four inputs: a night-mode
 * ObservableBoolean, a UI-change view model whose LiveData supplies notch insets, an omnibox view
 * model, and the suggestion model. Each setter or observed change ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes a snapshot of those bits, clears them, and
 * refreshes only the views whose inputs are dirty. Four link buttons share one click dispatcher,
 * which forwards the button index and the suggestion current at click time to the omnibox view
 * model. The constructor must end with invalidateAll so the first pass binds everything, including
 * the click listeners.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.search.appsearch.utils.NavigationSuggestionUtils;
import com.huawei.browser.search.appsearch.widget.DirectNavigationItemView;
import com.huawei.browser.utils.PadSearchSugBgUtils;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Implements OnClickListener.Listener so the four OnClickListener wrappers built in the
 * constructor call back into _internalCallbackOnClick, each with its own source id.
 */
public class DirectSearchNavigationItemBindingImpl extends OmniboxResultsDirectSearchNavigationItemBinding implements OnClickListener.Listener {

    /**
     * This layout has no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.line_top, 14);
        sViewsWithIds.put(R.id.line_middle, 15);
        sViewsWithIds.put(R.id.line_bottom, 16);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x20.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.view.View divider;
    @NonNull
    private final android.widget.LinearLayout linksLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public DirectSearchNavigationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 17-slot array. The private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DirectSearchNavigationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields, matching the ids 0 and 1 handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[8]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.huawei.browser.search.appsearch.widget.DirectNavigationItemView) bindings[0]
            , (com.huawei.hicloud.framework.ui.widget.view.OverLengthDismissTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (com.huawei.browser.search.appsearch.widget.DirectNavigationLinkBtn) bindings[9]
            , (com.huawei.browser.search.appsearch.widget.DirectNavigationLinkBtn) bindings[10]
            , (com.huawei.browser.search.appsearch.widget.DirectNavigationLinkBtn) bindings[11]
            , (com.huawei.browser.search.appsearch.widget.DirectNavigationLinkBtn) bindings[12]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            );
        // Clears the tags that inflation left on the bound views for mapBindings to find them, so
        // the views start with no tag.
        this.cpIcon.setTag(null);
        this.cpName.setTag(null);
        this.desc.setTag(null);
        this.imageview.setTag(null);
        this.itemRoot.setTag(null);
        this.label.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.divider = (android.view.View) bindings[13];
        this.divider.setTag(null);
        this.linksLayout = (android.widget.LinearLayout) bindings[6];
        this.linksLayout.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        this.title.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback3 = new com.huawei.browser.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.huawei.browser.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 is part of every mask tested in
                // executeBindings; for example 0x20 & 0x25 is nonzero, so one pass rebinds every
                // view.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including the initial all-ones value before invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id. An id this layout does not declare leaves the binding unchanged and
        // returns false; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.omniboxViewModel == variableId) {
            setOmniboxViewModel((com.huawei.browser.viewmodel.OmniboxViewModel) variable);
        }
        else if (BR.navigationSuggestion == variableId) {
            setNavigationSuggestion((com.huawei.browser.model.AppNavigationSuggestionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInNightMode(@Nullable androidx.databinding.ObservableBoolean InNightMode) {
        // Registers the ObservableBoolean as local field 1, so its later changes arrive in
        // onFieldChange case 1. Passing a different instance moves the registration off the old
        // one.
        updateRegistration(1, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // Only the 0x4 bit is set here; the notch LiveData inside the model is registered later,
        // during executeBindings.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setOmniboxViewModel(@Nullable com.huawei.browser.viewmodel.OmniboxViewModel OmniboxViewModel) {
        // Bit 0x8 feeds only the keyword read and the search-data binding, through masks 0x38 and
        // 0x3a.
        this.mOmniboxViewModel = OmniboxViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.omniboxViewModel);
        super.requestRebind();
    }
    @Override
    public void setNavigationSuggestion(@Nullable com.huawei.browser.model.AppNavigationSuggestionModel NavigationSuggestion) {
        // Bit 0x10 lies in the masks 0x30, 0x32 and 0x38, so a new suggestion refreshes nearly
        // every content view.
        this.mNavigationSuggestion = NavigationSuggestion;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.navigationSuggestion);
        super.requestRebind();
    }

    @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 match the LiveData and ObservableBoolean registrations. Returning true
        // makes the framework request a rebind; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeInNightMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only a change reported as BR._all marks the notch bit 0x1. Any other field id returns
        // false, so no rebind follows.
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInNightMode(androidx.databinding.ObservableBoolean InNightMode, int fieldId) {
            // Same rule as the notch handler, but it sets the night-mode bit 0x2, which
            // setInNightMode also uses.
            if (fieldId == com.huawei.browser.BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and then clears them inside one lock. A setter that runs during this
        // pass sets its bit after the copy and triggers a later pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so every step of this pass works from the same
        // inputs.
        androidx.databinding.ObservableBoolean inNightMode = mInNightMode;
        boolean inNightModeGet = false;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.browser.viewmodel.OmniboxViewModel omniboxViewModel = mOmniboxViewModel;
        int itemBackground = 0;
        int descMaxLines = 0;
        float imageviewWidth = 0;
        int insertLeft = 0;
        int insertRight = 0;
        androidx.lifecycle.LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        NotchManager.NotchPaddingParams notchPaddingParams = null;
        String omniboxViewModelCurrentKeyWord = null;
        com.huawei.browser.model.AppNavigationSuggestionModel navigationSuggestion = mNavigationSuggestion;
        boolean navigationSuggestionIsNavigationType = false;
        boolean navigationSuggestionIsComplete = false;
        boolean hasDivider = false;
        boolean showDivider = false;
        java.lang.String navigationSuggestionCpIconUrl = null;
        java.lang.String navigationSuggestionLogoUrl = null;
        java.lang.String navigationSuggestionTitle = null;
        java.lang.String navigationSuggestionLabel = null;
        java.lang.String navigationSuggestionDescription = null;
        java.lang.String navigationSuggestionImageUrl = null;
        java.lang.String navigationSuggestionCpName = null;
        com.huawei.directsearch.base.model.DividerType navigationSuggestionGetDividerType = null;
        java.lang.String navigationSuggestionSessionId = null;
        java.lang.String navigationSuggestionGetSearchRequestId = null;
        com.huawei.browser.widget.fakecardview.ItemType navigationSuggestionGetSugGroupItemType = null;
        android.graphics.drawable.Drawable imageviewPlaceholder = null;
        android.content.Context imageviewContext = null;

        // 0x32 covers full invalidation, suggestion and night mode. The night value is needed for
        // a suggestion change too, because the container background at the end uses the same mask.
        // A null ObservableBoolean leaves false.
        if ((dirtyFlags & 0x32L) != 0) {
            if (inNightMode != null) {
                // read inNightMode.get()
                inNightModeGet = inNightMode.get();
            }
        }
        // 0x25 covers full invalidation, the UI-change model and its notch LiveData.
        if ((dirtyFlags & 0x25L) != 0) {
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.notchPaddingParams
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }
            // Registers the current LiveData as local field 0, replacing any earlier one; a null
            // model passes null, which removes the registration.
            updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


            if (uiChangeViewModelNotchPaddingParams != null) {
                // read uiChangeViewModel.notchPaddingParams.getValue()
                notchPaddingParams = uiChangeViewModelNotchPaddingParams.getValue();
            }

            // Missing params leave both insets at 0, so the row's start and end padding reset to
            // 0.
            if (notchPaddingParams != null) {
                insertLeft = notchPaddingParams.insertLeft;
                insertRight = notchPaddingParams.insertRight;
            }
        }
        // 0x38 covers full invalidation, the omnibox model and the suggestion; the keyword stays
        // null when the model is null.
        if ((dirtyFlags & 0x38L) != 0) {
            if (omniboxViewModel != null) {
                // read omniboxViewModel.currentKeyWord
                omniboxViewModelCurrentKeyWord = omniboxViewModel.currentKeyWord;
            }
        }
        // 0x3a is the union of the three inner masks below, so this outer test skips the whole
        // block when none of them applies.
        if ((dirtyFlags & 0x3aL) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                navigationSuggestionIsNavigationType = NavigationSuggestionUtils.isNavigationType(navigationSuggestion);
                navigationSuggestionIsComplete = NavigationSuggestionUtils.isComplete(navigationSuggestion);
                // Bits 0x40 to 0x2000 record, on the local copy only, which side of each condition
                // was taken. Of them, only 0x800 is read later in this method.
                if((dirtyFlags & 0x30L) != 0) {
                    if(navigationSuggestionIsNavigationType) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x30L) != 0) {
                    if(navigationSuggestionIsComplete) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // A null suggestion leaves every string and the divider type null; the views below
                // then get null text and fallback images.
                if (navigationSuggestion != null) {
                    navigationSuggestionCpIconUrl = navigationSuggestion.getCpIcon();
                    navigationSuggestionLogoUrl = navigationSuggestion.getIcon();
                    navigationSuggestionTitle = navigationSuggestion.getTitle();
                    navigationSuggestionLabel = navigationSuggestion.getOperationTag();
                    navigationSuggestionDescription = navigationSuggestion.getAppDesc();
                    navigationSuggestionImageUrl = navigationSuggestion.getEncodeIcon();
                    navigationSuggestionCpName = navigationSuggestion.getCpName();
                    navigationSuggestionGetDividerType = navigationSuggestion.getDividerType();
                }

                // navigation type items use a wider image and placeholder
                imageviewWidth = navigationSuggestionIsNavigationType ? this.imageview.getResources().getDimension(R.dimen.cs_96_dp) : this.imageview.getResources().getDimension(R.dimen.cs_64_dp);
                // The placeholder is resolved against the image view's own context, so the
                // drawable follows that view's theme.
                imageviewContext = this.imageview.getContext();
                imageviewPlaceholder = navigationSuggestionIsNavigationType ? AppCompatResources.getDrawable(imageviewContext, R.drawable.ic_list_app_long_default) : AppCompatResources.getDrawable(imageviewContext, R.drawable.ic_list_app_default);
                // A complete suggestion shows the links row (see the linksLayout visibility
                // below), so its description gets 2 lines instead of 3.
                if(navigationSuggestionIsComplete) {
                        descMaxLines = 2;
                }
                else {
                        descMaxLines = 3;
                }
                // Anything other than NON_DIVIDER counts, including null, because
                // NON_DIVIDER.equals(null) is false.
                hasDivider = !com.huawei.directsearch.base.model.DividerType.NON_DIVIDER.equals(navigationSuggestionGetDividerType);
                if((dirtyFlags & 0x30L) != 0) {
                    if(hasDivider) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // The session and request ids are read under the same 0x38 mask that later guards
            // bindSearchData.
            if ((dirtyFlags & 0x38L) != 0) {
                if (navigationSuggestion != null) {
                    // read navigationSuggestion.getSessionId()
                    navigationSuggestionSessionId = navigationSuggestion.getSessionId();
                    // read navigationSuggestion.getSearchRequestId()
                    navigationSuggestionGetSearchRequestId = navigationSuggestion.getSearchRequestId();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (navigationSuggestion != null) {
                    // read navigationSuggestion.getSugGroupItemType()
                    navigationSuggestionGetSugGroupItemType = navigationSuggestion.getSugGroupItemType();
                }
                // Runs even when the suggestion is null, passing a null group type to
                // PadSearchSugBgUtils.
                itemBackground = PadSearchSugBgUtils.getItemBackground(navigationSuggestionGetSugGroupItemType);
            }
        }

        // 0x800 is set only when hasDivider was true in this pass. For example, a null divider
        // type gives hasDivider true, then DIVIDER_LINE.equals(null) gives showDivider false, so
        // the divider is hidden.
        if ((dirtyFlags & 0x800L) != 0) {
                showDivider = com.huawei.directsearch.base.model.DividerType.DIVIDER_LINE.equals(navigationSuggestionGetDividerType);
        }
        // The divider shows only when the suggestion block ran, hasDivider holds and the type is
        // DIVIDER_LINE; a third divider type also ends up hidden.
        if ((dirtyFlags & 0x30L) == 0 || !hasDivider) {
                showDivider = false;
        }

        // Every view driven only by the suggestion is refreshed here, on a suggestion change or a
        // full invalidation.
        if ((dirtyFlags & 0x30L) != 0) {
            // The CP icon passes the same URL as both image sources and the default app drawable
            // as both placeholders.
            BrowserBindingAdapters.loadCircleImage(this.cpIcon, navigationSuggestionCpIconUrl, null, navigationSuggestionCpIconUrl, AppCompatResources.getDrawable(this.cpIcon.getContext(), R.drawable.ic_list_app_default), AppCompatResources.getDrawable(this.cpIcon.getContext(), R.drawable.ic_list_app_default), false, 0, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cpName, navigationSuggestionCpName);
            // The max line count is set before the text so the new description is laid out with
            // the right limit.
            this.desc.setMaxLines(descMaxLines);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, navigationSuggestionDescription);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutWidth(this.imageview, imageviewWidth);
            // The main image passes the encoded icon and the plain icon URL as its two sources,
            // with the placeholder chosen by navigation type for both fallbacks.
            BrowserBindingAdapters.loadCircleImage(this.imageview, navigationSuggestionImageUrl, null, navigationSuggestionLogoUrl, imageviewPlaceholder, imageviewPlaceholder, false, 8, 1, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, navigationSuggestionLabel);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.divider, showDivider);
            // The links row is hidden unless the suggestion is complete, which matches the 2-line
            // description limit.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.linksLayout, navigationSuggestionIsComplete);
            // Each button receives its index 0 to 3, the same index the click handler passes for
            // that button.
            com.huawei.browser.search.appsearch.widget.DirectNavigationLinkBtn.bindNavigationButton(this.text1, navigationSuggestion, 0);
            com.huawei.browser.search.appsearch.widget.DirectNavigationLinkBtn.bindNavigationButton(this.text2, navigationSuggestion, 1);
            com.huawei.browser.search.appsearch.widget.DirectNavigationLinkBtn.bindNavigationButton(this.text3, navigationSuggestion, 2);
            com.huawei.browser.search.appsearch.widget.DirectNavigationLinkBtn.bindNavigationButton(this.text4, navigationSuggestion, 3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, navigationSuggestionTitle);
        }
        // 0x22 covers only night mode and full invalidation, so a suggestion change alone leaves
        // these colors as they are.
        if ((dirtyFlags & 0x22L) != 0) {
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.cpName, R.color.text_secondary_color, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeGet, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.desc, R.color.text_secondary_color, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeGet, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.itemRoot, 0, 0, null, null, null, inNightModeGet, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.label, R.color.text_hightLight_color, 0, 0, 0, R.drawable.website_label_alpha_bg, 0, 0, 0, 0, 0, inNightModeGet, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.divider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, inNightModeGet, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.text1, R.color.text_noHighLight_color, 0, 0, 0, R.drawable.website_tip_alpha_bg, 0, 0, 0, 0, 0, inNightModeGet, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.text2, R.color.text_noHighLight_color, 0, 0, 0, R.drawable.website_tip_alpha_bg, 0, 0, 0, 0, 0, inNightModeGet, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.text3, R.color.text_noHighLight_color, 0, 0, 0, R.drawable.website_tip_alpha_bg, 0, 0, 0, 0, 0, inNightModeGet, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.text4, R.color.text_noHighLight_color, 0, 0, 0, R.drawable.website_tip_alpha_bg, 0, 0, 0, 0, 0, inNightModeGet, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.title, R.color.text_noHighLight_color, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeGet, null);
        }
        // Applies the notch insets as start and end padding, so the padding follows layout
        // direction.
        if ((dirtyFlags & 0x25L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.itemRoot, insertLeft);
            ViewBindingAdapter.setPaddingEnd(this.itemRoot, insertRight);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Passes the current keyword, request id, session id and suggestion to the row view;
            // this runs again when either the omnibox model or the suggestion changes.
            DirectNavigationItemView.bindSearchData(this.itemRoot, omniboxViewModelCurrentKeyWord, navigationSuggestionGetSearchRequestId, navigationSuggestionSessionId, navigationSuggestion);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The container background comes from the suggestion's group item type, and this view
            // is also restyled for night mode, so the step shares mask 0x32.
            BrowserBindingAdapters.setViewNightModeLayout(this.container, itemBackground, 0, null, null, null, inNightModeGet, null, null, null, null, null, null, null, null, null, null);
        }
        // The listeners are final and never change, so they are attached only on a full
        // invalidation, which in practice is the constructor's first pass.
        if ((dirtyFlags & 0x20L) != 0) {
            this.text1.setOnClickListener(this.mCallback1);
            this.text2.setOnClickListener(this.mCallback2);
            this.text3.setOnClickListener(this.mCallback3);
            this.text4.setOnClickListener(this.mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 3 belongs to text3 and sends index 2.
            case 3: {
                com.huawei.browser.model.AppNavigationSuggestionModel navigationSuggestion = mNavigationSuggestion;
                com.huawei.browser.viewmodel.OmniboxViewModel omniboxViewModel = mOmniboxViewModel;

                if (omniboxViewModel != null) {

                        // The clicked view needs three levels of ancestors; if any level is null,
                        // nothing happens. Otherwise the great-grandparent view goes to
                        // openNavigationSearch as its first argument.
                        if (callbackArg_0 != null) {
                                // read view.getParent()
                                if (callbackArg_0.getParent() != null) {
                                        // read view.getParent().getParent()
                                        if (callbackArg_0.getParent().getParent() != null) {
                                                // read view.getParent().getParent().getParent()
                                                omniboxViewModel.openNavigationSearch((View) callbackArg_0.getParent().getParent().getParent(), callbackArg_0, 2, navigationSuggestion);
                                        }
                                }
                        }
                }
                break;
            }
            // Source 4 belongs to text4 and sends index 3, using the same three-level ancestor
            // lookup.
            case 4: {
                com.huawei.browser.model.AppNavigationSuggestionModel navigationSuggestion = mNavigationSuggestion;
                com.huawei.browser.viewmodel.OmniboxViewModel omniboxViewModel = mOmniboxViewModel;

                if (omniboxViewModel != null) {
                        if (callbackArg_0 != null) {
                                // read view.getParent()
                                if (callbackArg_0.getParent() != null) {
                                        // read view.getParent().getParent()
                                        if (callbackArg_0.getParent().getParent() != null) {
                                                // read view.getParent().getParent().getParent()
                                                omniboxViewModel.openNavigationSearch((View) callbackArg_0.getParent().getParent().getParent(), callbackArg_0, 3, navigationSuggestion);
                                        }
                                }
                        }
                }
                break;
            }
            // Source 1 belongs to text1 and sends index 0.
            case 1: {
                com.huawei.browser.model.AppNavigationSuggestionModel navigationSuggestion = mNavigationSuggestion;
                com.huawei.browser.viewmodel.OmniboxViewModel omniboxViewModel = mOmniboxViewModel;

                if (omniboxViewModel != null) {

                        if (callbackArg_0 != null) {
                                // read view.getParent()
                                if (callbackArg_0.getParent() != null) {
                                        // read view.getParent().getParent()
                                        if (callbackArg_0.getParent().getParent() != null) {
                                                // read view.getParent().getParent().getParent()
                                                omniboxViewModel.openNavigationSearch((View) callbackArg_0.getParent().getParent().getParent(), callbackArg_0, 0, navigationSuggestion);
                                        }
                                }
                        }
                }
                break;
            }
            // Source 2 belongs to text2 and sends index 1. An id outside 1 to 4 matches no case
            // and is ignored.
            case 2: {
                com.huawei.browser.model.AppNavigationSuggestionModel navigationSuggestion = mNavigationSuggestion;
                com.huawei.browser.viewmodel.OmniboxViewModel omniboxViewModel = mOmniboxViewModel;

                if (omniboxViewModel != null) {

                        if (callbackArg_0 != null) {
                                // read view.getParent()
                                if (callbackArg_0.getParent() != null) {
                                        // read view.getParent().getParent()
                                        if (callbackArg_0.getParent().getParent() != null) {
                                                // read view.getParent().getParent().getParent()
                                                omniboxViewModel.openNavigationSearch((View) callbackArg_0.getParent().getParent().getParent(), callbackArg_0, 1, navigationSuggestion);
                                        }
                                }
                        }
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.notchPaddingParams
        flag 1 (0x2L): inNightMode
        flag 2 (0x4L): uiChangeViewModel
        flag 3 (0x8L): omniboxViewModel
        flag 4 (0x10L): navigationSuggestion
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
