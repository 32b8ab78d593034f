/*
 * Binds one omnibox search-suggestion row: an icon chosen from the suggestion's history and URL
 * flags, highlighted title text, an arrow button, divider views, night-mode colours and notch
 * padding. Setters store a variable, set its bit in mDirtyFlags and request a rebind. Observable
 * night mode and the notch LiveData set their bits through onFieldChange. executeBindings then
 * takes and clears the bits under the lock and reapplies only the views whose inputs changed. Bit
 * 0x20, set by invalidateAll, is in every mask, so a full rebind touches every view; clicking the
 * arrow calls the omnibox view model with the current suggestion.
 */
package com.huawei.browser.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.model.SearchSuggestionModel;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.directsearch.base.model.DividerType;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.EllipsizeTextView;

public class OmniboxResultsSuggestionSearchEngineItemBindingImpl
        extends OmniboxResultsSuggestionSearchEngineItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final ImageView suggestionIcon;

    @NonNull
    private final EllipsizeTextView suggestionText;

    @NonNull
    private final ImageView arrowIcon;

    @NonNull

    private final View dividerStripe;

    @NonNull

    private final View dividerLine;

    // listeners
    @Nullable
    private final View.OnClickListener arrowIconClickListener;

    /**
     * Bits are 0x1 for notch LiveData, 0x2 for night mode, 0x4 for the omnibox view model, 0x8 for
     * the suggestion, 0x10 for the UI-change view model and 0x20 for a full rebind. The bits from
     * 0x40 to 0x200 are set only on the local copy inside executeBindings, to record which isUrl
     * and fromHistory branch was taken. The field starts with all bits set until invalidateAll
     * narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public OmniboxResultsSuggestionSearchEngineItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are collected into the bindings array; indices 0 to 6 are the root, icon,
        // text, arrow, divider container, stripe and line, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OmniboxResultsSuggestionSearchEngineItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable slots: slot 0 for the notch-padding LiveData and slot 1 for
        // the night-mode ObservableBoolean, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[4]
            );
        // Clears the tags used to locate each view in the layout once that view has been picked
        // up.
        this.itemDivider.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.suggestionIcon = (ImageView) bindings[1];
        this.suggestionIcon.setTag(null);
        this.suggestionText = (EllipsizeTextView) bindings[2];
        this.suggestionText.setTag(null);
        this.arrowIcon = (ImageView) bindings[3];
        this.arrowIcon.setTag(null);
        this.dividerStripe = (View) bindings[5];
        this.dividerStripe.setTag(null);
        this.dividerLine = (View) bindings[6];
        this.dividerLine.setTag(null);

        setRootTag(root);
        // listeners
        arrowIconClickListener = new OnClickListener(this, 1);
        // Schedules the first full bind. The click listener with id 1 is the only callback source
        // this binding creates.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone matches every mask in
                // executeBindings, so all views are refreshed.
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
        if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        }
        else if (BR.omniboxViewModel == variableId) {
            setOmniboxViewModel((OmniboxViewModel) variable);
        }
        else if (BR.searchEngineSuggestion == variableId) {
            setSearchEngineSuggestion((SearchSuggestionModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean InNightMode) {
        // Registers the observable in slot 1 so that its later changes arrive as onFieldChange(1,
        // ...).
        updateRegistration(1, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setOmniboxViewModel(@Nullable OmniboxViewModel OmniboxViewModel) {
        // No observer is registered for the omnibox view model, so a later change to its
        // currentKeyWord is only read when another input triggers a rebind.
        this.mOmniboxViewModel = OmniboxViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.omniboxViewModel);
        super.requestRebind();
    }
    @Override
    public void setSearchEngineSuggestion(@Nullable SearchSuggestionModel SearchEngineSuggestion) {
        this.mSearchEngineSuggestion = SearchEngineSuggestion;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.searchEngineSuggestion);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the notch LiveData registered in executeBindings and slot 1 is night mode;
        // returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeInNightMode((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only field id 0 sets the notch bit; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInNightMode(ObservableBoolean InNightMode, int fieldId) {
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
        // The flags are copied and cleared under the lock, so bits set by another thread during
        // this pass are kept for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works from one set of inputs.
        ObservableBoolean inNightMode = mInNightMode;
        OmniboxViewModel omniboxViewModel = mOmniboxViewModel;
        SearchSuggestionModel searchEngineSuggestion = mSearchEngineSuggestion;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        NotchManager.NotchPaddingParams paramsDataValue = null;
        // These defaults stand for absent inputs: night mode off, no keyword, zero padding and no
        // icon resource.
        boolean inNightModeGet = false;
        String omniboxViewModelCurrentKeyWord = null;
        SpannableString searchEngineSuggestionGetTitleKeyword = null;
        DividerType searchEngineSuggestionGetDividerType = null;
        boolean isDividerLine = false;
        boolean isDividerStripe = false;
        boolean hasDivider = false;
        boolean searchEngineSuggestionIsFromHistory = false;
        boolean searchEngineSuggestionIsUrl = false;
        LiveData uiChangeViewModelNotchPaddingParams = null;
        int paramsDataValueInsertLeft = 0;
        int paramsDataValueInsertRight = 0;
        int searchEngineSuggestionIsUrlIcChrWebsiteIcChrSearch = 0;
        int suggestionIconRes = 0;

        // 0x2e covers night mode, the omnibox view model, the suggestion and a full rebind, which
        // are the inputs of the highlighted title. The divider and icon work below is nested here
        // because their masks are subsets of this one.
        if ((dirtyFlags & 0x2eL) != 0) {

                if (inNightMode != null) {
                    // read inNightMode.get()
                    inNightModeGet = inNightMode.get();
                }

                if (omniboxViewModel != null) {
                    // read omniboxViewModel.currentKeyWord
                    omniboxViewModelCurrentKeyWord = omniboxViewModel.currentKeyWord;
                }

                // The title depends on night mode and the current keyword, so a change to either
                // recomputes it even when the suggestion is unchanged. With no suggestion the text
                // becomes null.
                if (searchEngineSuggestion != null) {
                    // read searchEngineSuggestion.highlightKeyword(inNightMode.get(), omniboxViewModel.currentKeyWord)
                    searchEngineSuggestionGetTitleKeyword = searchEngineSuggestion.highlightKeyword(inNightModeGet, omniboxViewModelCurrentKeyWord);
                }
            // The divider flags depend only on the suggestion. A null dividerType, as when the
            // suggestion is null, makes hasDivider true while isDividerLine and isDividerStripe
            // stay false.
            if ((dirtyFlags & 0x28L) != 0) {

                    if (searchEngineSuggestion != null) {
                        // read searchEngineSuggestion.dividerType
                        searchEngineSuggestionGetDividerType = searchEngineSuggestion.getDividerType();
                    }

                    // read DividerType.DIVIDER_LINE.equals(searchEngineSuggestion.dividerType)
                    isDividerLine = DividerType.DIVIDER_LINE.equals(searchEngineSuggestionGetDividerType);
                    // read DividerType.DIVIDER_STRIPE.equals(searchEngineSuggestion.dividerType)
                    isDividerStripe = DividerType.DIVIDER_STRIPE.equals(searchEngineSuggestionGetDividerType);
                    // read !DividerType.NON_DIVIDER.equals(searchEngineSuggestion.dividerType)
                    hasDivider = !DividerType.NON_DIVIDER.equals(searchEngineSuggestionGetDividerType);
            }
            // 0x2a adds night mode because the icon tint is applied together with the icon
            // resource.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (searchEngineSuggestion != null) {
                        // read searchEngineSuggestion.fromHistory
                        searchEngineSuggestionIsFromHistory = searchEngineSuggestion.isFromHistory();
                    }
                if((dirtyFlags & 0x2aL) != 0) {
                    // Records the branch: 0x200 when the item is from history, 0x100 otherwise.
                    // Only the 0x100 branch goes on to read isUrl; for example, a non-history URL
                    // suggestion sets 0x100, then 0x80, and ends with ic_chr_website.
                    if(searchEngineSuggestionIsFromHistory) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
        }
        // 0x31 covers the notch LiveData, the UI-change view model and a full rebind.
        if ((dirtyFlags & 0x31L) != 0) {

                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // Slot 0 is re-registered on each pass, so replacing the view model or its
                // notchPaddingParams moves observation to the new LiveData.
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    paramsDataValue = (NotchManager.NotchPaddingParams) uiChangeViewModelNotchPaddingParams.getValue();
                }


                // With no view model or no posted value, both insets stay 0, so the row gets zero
                // start and end padding.
                if (paramsDataValue != null) {
                    // read uiChangeViewModel.notchPaddingParams.dataValue.insertLeft
                    paramsDataValueInsertLeft = paramsDataValue.insertLeft;
                    // read uiChangeViewModel.notchPaddingParams.dataValue.insertRight
                    paramsDataValueInsertRight = paramsDataValue.insertRight;
                }
        }
        // Reached only when the block above found the suggestion not from history, so history
        // items never query isUrl.
        if ((dirtyFlags & 0x100L) != 0) {

                if (searchEngineSuggestion != null) {
                    // read searchEngineSuggestion.isUrl()
                    searchEngineSuggestionIsUrl = searchEngineSuggestion.isUrl();
                }
            if((dirtyFlags & 0x100L) != 0) {
                // 0x80 and 0x40 mark the URL and search branches; nothing later in this method
                // reads them.
                if(searchEngineSuggestionIsUrl) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read searchEngineSuggestion.isUrl() ? R.drawable.ic_chr_website : R.drawable.ic_chr_search
                searchEngineSuggestionIsUrlIcChrWebsiteIcChrSearch = ((searchEngineSuggestionIsUrl) ? (R.drawable.ic_chr_website) : (R.drawable.ic_chr_search));
        }
        // History takes precedence over the URL check: fromHistory true gives ic_chr_history
        // whatever isUrl returns.
        if ((dirtyFlags & 0x2aL) != 0) {

                // read searchEngineSuggestion.fromHistory ? R.drawable.ic_chr_history : searchEngineSuggestion.isUrl() ? R.drawable.ic_chr_website : R.drawable.ic_chr_search
                suggestionIconRes = ((searchEngineSuggestionIsFromHistory) ? (R.drawable.ic_chr_history) : (searchEngineSuggestionIsUrlIcChrWebsiteIcChrSearch));
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Each divider view gets its own flag from the block above.
            CommonBindingAdapters.setGoneUnless(this.itemDivider, hasDivider);
            CommonBindingAdapters.setGoneUnless(this.dividerStripe, isDividerStripe);
            CommonBindingAdapters.setGoneUnless(this.dividerLine, isDividerLine);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The left inset becomes start padding and the right inset becomes end padding.
            ViewBindingAdapter.setPaddingStart(this.rootLayout, paramsDataValueInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, paramsDataValueInsertRight);
        }
        // These resources are reapplied only for night mode or a full rebind. Each call gets
        // inNightModeGet, which is false when no ObservableBoolean is set.
        if ((dirtyFlags & 0x22L) != 0) {

            BrowserBindingAdapters.setViewNightModeLayout(this.rootLayout, R.drawable.black10_selector, 0, null, null, null, inNightModeGet, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.suggestionText, R.color.text_noHighLight_color, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeGet, null);
            NightModeBindingAdapters.setViewNightMode(this.arrowIcon, 0, 0, 0, 0, 0, R.drawable.ic_chr_top, 0, 0, R.color.emui_color_secondary, 0, inNightModeGet, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.dividerStripe, R.color.hwdivider_stripe_horizontal_color_emui, 0, null, null, null, inNightModeGet, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.dividerLine, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, inNightModeGet, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Applies the icon resource chosen above with the tertiary tint.
            NightModeBindingAdapters.setViewNightMode(this.suggestionIcon, 0, 0, 0, 0, 0, suggestionIconRes, 0, 0, R.color.emui_color_tertiary, 0, inNightModeGet, null);
        }
        // Applies the highlighted SpannableString computed in the 0x2e block.
        if ((dirtyFlags & 0x2eL) != 0) {

            TextViewBindingAdapter.setText(this.suggestionText, searchEngineSuggestionGetTitleKeyword);
        }
        // Attached only on a full rebind; the listener object is created once in the constructor.
        if ((dirtyFlags & 0x20L) != 0) {

            this.arrowIcon.setOnClickListener(arrowIconClickListener);
        }
    }

    /**
     * sourceId is not checked because the arrow listener with id 1 is the only source.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SearchSuggestionModel searchEngineSuggestion = mSearchEngineSuggestion;
        // omniboxViewModel != null
        boolean omniboxViewModelJavaLangObjectNull = false;
        OmniboxViewModel omniboxViewModel = mOmniboxViewModel;



        // Without an omnibox view model the click does nothing. The suggestion is passed as it is
        // and may be null.
        omniboxViewModelJavaLangObjectNull = (omniboxViewModel) != (null);
        if (omniboxViewModelJavaLangObjectNull) {



            omniboxViewModel.searchEngineSuggstionOpen(searchEngineSuggestion);
        }
    }
}
