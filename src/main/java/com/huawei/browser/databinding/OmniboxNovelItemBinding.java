/*
 * Binds one novel search-suggestion row. An AppSuggestion, a night-mode flag and two view models
 * are pushed into the row's texts, cover image, divider, margins and read button. Each setter
 * stores its variable, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * clears those bits under the lock and refreshes only the views whose masks overlap them. The
 * night-mode ObservableBoolean and the notch-padding LiveData are observed, so their changes
 * return through onFieldChange as bits 2 and 1. A click on the read button goes through
 * readClickListener to _internalCallbackOnClick, which hands the suggestion to
 * OmniboxViewModel.readNovel.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.huawei.browser.model.AppSuggestion;
import com.huawei.browser.search.appsearch.widget.DirectSearchNovelItemView;
import com.huawei.browser.utils.PadSearchSugBgUtils;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.directsearch.base.model.DividerType;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.ui.widget.view.OverLengthDismissTextView;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class OmniboxNovelItemBinding extends OmniboxResultsDirectSearchNovelItemBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression that still get fields; each id maps to its slot in the
     * bindings array, slots 11 to 17.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created once in the constructor with source id 1, and attached to readBtn only when a full
     * invalidation is bound.
     */
    @Nullable
    private final View.OnClickListener readClickListener;
    /**
     * Input bits are 1 notch LiveData, 2 night mode, 4 suggestion, 8 omnibox view model, 16 UI
     * view model and 32 full invalidation. Bits 0x40 to 0x800 are set only on the local copy
     * inside executeBindings to record which branch was taken. The -1 start value is replaced by
     * 32 in the constructor.
     */
    private long mDirtyFlags = -1;
    /**
     * Bound views held here rather than in the parent binding: the inner ConstraintLayout in slot
     * 1 and the divider line in slot 10.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View divider;

    static {
        sViewsWithIds.put(R.id.imageView, 11);
        sViewsWithIds.put(R.id.superscript_icon, 12);
        sViewsWithIds.put(R.id.pkgName, 13);
        sViewsWithIds.put(R.id.novel_message, 14);
        sViewsWithIds.put(R.id.space, 15);
        sViewsWithIds.put(R.id.second_space, 16);
        sViewsWithIds.put(R.id.hispace_right, 17);
    }

    public OmniboxNovelItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an 18-slot array, which the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private OmniboxNovelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 for the notch-padding LiveData and
        // slot 1 for the night-mode observable. The casts follow the parent constructor's
        // parameter order, not slot order.
        super(bindingComponent, root, 2, (HwTextView) bindings[3], (ImageView) bindings[2], (FrameLayout) bindings[17], (RelativeLayout) bindings[11], (DirectSearchNovelItemView) bindings[0], (HwTextView) bindings[5], (LinearLayout) bindings[14], (LinearLayout) bindings[13], (HwButton) bindings[9], (HwTextView) bindings[16], (HwTextView) bindings[15], (HwTextView) bindings[7], (ImageView) bindings[12], (OverLengthDismissTextView) bindings[4], (HwTextView) bindings[6], (HwTextView) bindings[8]);
        // The tags were needed only while mapBindings located the views, so they are cleared once
        // the fields hold them.
        this.bookName.setTag(null);
        this.coverIcon.setTag(null);
        this.itemRoot.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[10];
        this.divider.setTag(null);
        this.name.setTag(null);
        this.readBtn.setTag(null);
        this.status.setTag(null);
        this.tag.setTag(null);
        this.thirdKindName.setTag(null);
        this.wordNum.setTag(null);
        setRootTag(root);
        this.readClickListener = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings sets every view, including the
        // one-time read-button wiring.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 32 alone is enough, because every mask built from the input bits in
            // executeBindings includes 0x20, so every branch runs.
            this.mDirtyFlags = 32;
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
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a wrong type for a known id fails at the cast.
        if (BR.readNovelSuggestion == variableId) {
            setReadNovelSuggestion((AppSuggestion) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        } else if (BR.omniboxViewModel == variableId) {
            setOmniboxViewModel((OmniboxViewModel) variable);
        } else if (BR.uiChangeViewModel != variableId) {
            return false;
        } else {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        return true;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Only stores the model and sets bit 16. The notch LiveData inside it is registered in
        // executeBindings, so observation follows whichever model is current at the next rebind.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the notch LiveData and slot 1 the night-mode flag, matching the registration
        // calls; any other slot reports no change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeInNightMode((ObservableBoolean) object, fieldId);
        }
        return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
    }

    private boolean onChangeInNightMode(ObservableBoolean InNightMode, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the flag dirty; other ids return
        // false and schedule no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // com.huawei.browser.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The variables are read at click time, so the suggestion passed on is the current one
        // even if it was replaced after binding; sourceId is not consulted because only one
        // listener exists.
        AppSuggestion appSuggestion = this.mReadNovelSuggestion;
        OmniboxViewModel omniboxViewModel = this.mOmniboxViewModel;
        boolean viewModelJavaLangObjectNull = false;
        if (omniboxViewModel != null) {
            viewModelJavaLangObjectNull = true;
        }
        // Nothing happens without a view model or when the clicked view has fewer than three
        // ancestors. Otherwise readNovel gets the button's great-grandparent, the button and the
        // suggestion, which may be null.
        if (viewModelJavaLangObjectNull && callbackArg_0 != null && callbackArg_0.getParent() != null && callbackArg_0.getParent().getParent() != null && callbackArg_0.getParent().getParent().getParent() != null) {
            omniboxViewModel.readNovel((View) callbackArg_0.getParent().getParent().getParent(), callbackArg_0, appSuggestion);
        }
    }

    @Override
    public void setReadNovelSuggestion(@Nullable AppSuggestion ReadNovelSuggestion) {
        this.mReadNovelSuggestion = ReadNovelSuggestion;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.readNovelSuggestion);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean InNightMode) {
        // Registering under slot 1 replaces any earlier observable, so changes to the new flag
        // arrive in onFieldChange; a null argument drops the observation.
        updateRegistration(1, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setOmniboxViewModel(@Nullable OmniboxViewModel OmniboxViewModel) {
        this.mOmniboxViewModel = OmniboxViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.omniboxViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter running during the rebind
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AppSuggestion appSuggestion = this.mReadNovelSuggestion;
        ObservableBoolean inNightMode = this.mInNightMode;
        OmniboxViewModel omniboxViewModel = this.mOmniboxViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        boolean alwaysTrue = true;
        NotchManager.NotchPaddingParams noPaddingParams = null;
        MutableLiveData<NotchManager.NotchPaddingParams> notchPaddingParams = null;
        String thirdKindNameText;
        boolean notSupportProductCreative;
        boolean statusNotEmpty;
        boolean isDivider;
        String operationTag;
        String packageName;
        String encodedIcon;
        String nameText;
        String wordNumText;
        String statusText;
        String searchRequestId;
        String sessionId;
        int itemBackground;
        String icon;
        // 0x3f covers every input bit; when none is set, all derived values fall back to null,
        // false or 0.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x24 means suggestion or full invalidation; all row texts and the creative flag come
            // only from the suggestion.
            long suggestionFlags = dirtyFlags & 0x24L;
            if (suggestionFlags != 0) {
                boolean isSupportProductCreative;
                if (appSuggestion != null) {
                    thirdKindNameText = appSuggestion.getThirdKindName();
                    isSupportProductCreative = appSuggestion.isSupportProductCreative();
                    icon = appSuggestion.getIcon();
                    operationTag = appSuggestion.getOperationTag();
                    packageName = appSuggestion.getPackageName();
                    encodedIcon = appSuggestion.getEncodedIcon();
                    nameText = appSuggestion.getName();
                    wordNumText = appSuggestion.getWordNum();
                    statusText = appSuggestion.getStatus();
                } else {
                    // A null suggestion clears every text and counts as not supporting product
                    // creatives, which later forces the superscript on.
                    isSupportProductCreative = false;
                    thirdKindNameText = null;
                    icon = null;
                    operationTag = null;
                    packageName = null;
                    encodedIcon = null;
                    nameText = null;
                    wordNumText = null;
                    statusText = null;
                }
                notSupportProductCreative = !isSupportProductCreative;
                boolean statusEmpty = StringUtils.isEmpty(statusText);
                if (suggestionFlags != 0) {
                    // Branch bits on the local copy: 0x80 means no creative support and 0x40 means
                    // support; only 0x40 lets isFastAppIconShown be read below.
                    if (notSupportProductCreative) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                statusNotEmpty = !statusEmpty;
            } else {
                statusNotEmpty = false;
                notSupportProductCreative = false;
                thirdKindNameText = null;
                icon = null;
                operationTag = null;
                packageName = null;
                encodedIcon = null;
                nameText = null;
                wordNumText = null;
                statusText = null;
            }
            // 0x2c adds the omnibox view model bit, because the search binding needs these ids
            // together with the view model's current keyword.
            if ((dirtyFlags & 0x2cL) != 0 && appSuggestion != null) {
                searchRequestId = appSuggestion.getSearchRequestId();
                sessionId = appSuggestion.getSessionId();
            } else {
                searchRequestId = null;
                sessionId = null;
            }
            // 0x26 includes night mode because this background is applied to rootLayout through
            // the night-mode layout adapter.
            itemBackground = (dirtyFlags & 0x26L) != 0
                    ? PadSearchSugBgUtils.getItemBackground(appSuggestion != null ? appSuggestion.getSugGroupItemType() : null)
                    : 0;
            // 0x35 means notch LiveData, suggestion, UI view model or invalidation, since divider
            // padding depends on both the divider type and the notch insets.
            long dividerTypeFlags = dirtyFlags & 0x35L;
            if (dividerTypeFlags != 0) {
                DividerType dividerType = appSuggestion != null ? appSuggestion.getDividerType() : null;
                // Only DIVIDER_LINE shows the divider; a null type or any other value hides it and
                // leaves zero padding.
                isDivider = DividerType.DIVIDER_LINE.equals(dividerType);
                if (dividerTypeFlags != 0) {
                    if (isDivider) {
                        // 0x200 and 0x800 request the left and right insets for a line divider;
                        // 0x100 and 0x400 mark the no-divider case and trigger nothing further.
                        dirtyFlags = dirtyFlags | 0x200L | 0x800L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                    }
                }
            } else {
                isDivider = false;
            }
        } else {
            statusNotEmpty = false;
            isDivider = false;
            notSupportProductCreative = false;
            itemBackground = 0;
            thirdKindNameText = null;
            operationTag = null;
            encodedIcon = null;
            icon = null;
            packageName = null;
            nameText = null;
            wordNumText = null;
            statusText = null;
            searchRequestId = null;
            sessionId = null;
        }
        long nightModeFlags = dirtyFlags & 0x26L;
        boolean isNightMode;
        // A missing observable is treated as day mode.
        if (nightModeFlags != 0 && inNightMode != null) {
            isNightMode = inNightMode.get();
        } else {
            isNightMode = false;
        }
        long searchFlags = dirtyFlags & 0x2cL;
        String searchKey = searchFlags != 0 && omniboxViewModel != null ? omniboxViewModel.currentKeyWord : null;
        long marginFlags = dirtyFlags & 0x31L;
        NotchManager.NotchPaddingParams paddingParams;
        int insertLeft;
        float marginEnd;
        float marginStart;
        int insertRight;
        // 0x31 means notch LiveData, UI view model or invalidation; the suggestion does not affect
        // margins.
        if (marginFlags != 0) {
            if (uiChangeViewModel != null) {
                notchPaddingParams = uiChangeViewModel.notchPaddingParams;
            } else {
                notchPaddingParams = null;
            }
            // Re-registering slot 0 on each pass keeps the observer on the current model's
            // LiveData; passing null stops it.
            updateLiveDataRegistration(0, notchPaddingParams);
            paddingParams = notchPaddingParams != null ? notchPaddingParams.getValue() : noPaddingParams;
            if (paddingParams != null) {
                insertLeft = paddingParams.insertLeft;
                insertRight = paddingParams.insertRight;
            } else {
                insertRight = 0;
                insertLeft = 0;
            }
            // The notch inset is added to the dimension resource. For example, a 16px start margin
            // and an 80px left inset give 96px; with no params both insets are 0 and the plain
            // dimensions remain.
            marginStart = this.itemRoot.getResources().getDimension(R.dimen.search_page_card_margin_start) + insertLeft;
            marginEnd = this.itemRoot.getResources().getDimension(R.dimen.search_page_card_margin_end) + insertRight;
        } else {
            marginStart = 0.0f;
            marginEnd = 0.0f;
            paddingParams = null;
            insertRight = 0;
            insertLeft = 0;
        }
        // Read only when the suggestion supports product creatives (bit 0x40); otherwise it stays
        // false.
        boolean isFastAppIconShown = (dirtyFlags & 0x40L) != 0 && appSuggestion != null ? appSuggestion.isFastAppIconShown() : false;
        // Runs only for a line divider. It reloads the LiveData value so the divider insets are
        // filled even when the margin block did not run, for example after a suggestion-only
        // change.
        if ((dirtyFlags & 0xa00L) != 0) {
            LiveData<NotchManager.NotchPaddingParams> dividerPaddingParams;
            if (uiChangeViewModel != null) {
                dividerPaddingParams = uiChangeViewModel.notchPaddingParams;
            } else {
                dividerPaddingParams = notchPaddingParams;
            }
            updateLiveDataRegistration(0, dividerPaddingParams);
            if (dividerPaddingParams != null) {
                paddingParams = dividerPaddingParams.getValue();
            }
            if ((dirtyFlags & 0x200L) != 0 && paddingParams != null) {
                insertLeft = paddingParams.insertLeft;
            }
            if ((dirtyFlags & 0x800L) != 0 && paddingParams != null) {
                insertRight = paddingParams.insertRight;
            }
        }
        long suggestionFlags = dirtyFlags & 0x24L;
        // Without product creatives the superscript is always shown, otherwise only for fast apps
        boolean showSuperscript = suggestionFlags != 0 ? (notSupportProductCreative ? alwaysTrue : isFastAppIconShown) : false;
        long dividerPaddingFlags = dirtyFlags & 0x35L;
        int paddingStart;
        int paddingEnd;
        if (dividerPaddingFlags != 0) {
            // A line divider is inset by the notch on both sides; insets of 80 and 0 give start
            // padding 80 and end padding 0. Without a divider, both are 0.
            paddingStart = isDivider ? insertLeft : ViewDataBinding.safeUnbox(Integer.valueOf(0));
            paddingEnd = !isDivider ? ViewDataBinding.safeUnbox(Integer.valueOf(0)) : insertRight;
        } else {
            paddingEnd = 0;
            paddingStart = 0;
        }
        // All suggestion-driven views update together, so a new or null suggestion replaces every
        // text, clearing it when the value is null.
        if (suggestionFlags != 0) {
            TextViewBindingAdapter.setText(this.bookName, packageName);
            // The same default novel drawable fills both drawable arguments; the last argument
            // carries showSuperscript.
            BrowserBindingAdapters.loadCircleImage(this.coverIcon, encodedIcon, this.superscriptIcon, icon,
                    AppCompatResources.getDrawable(this.coverIcon.getContext(), R.drawable.ic_list_novel_default),
                    AppCompatResources.getDrawable(this.coverIcon.getContext(), R.drawable.ic_list_novel_default),
                    false, 8, 1, showSuperscript);
            CommonBindingAdapters.setGoneUnless(this.divider, isDivider);
            TextViewBindingAdapter.setText(this.name, nameText);
            TextViewBindingAdapter.setText(this.status, statusText);
            // The status text is always set, but the view is gone unless that text is non-empty.
            CommonBindingAdapters.setGoneUnless(this.status, statusNotEmpty);
            TextViewBindingAdapter.setText(this.tag, operationTag);
            TextViewBindingAdapter.setText(this.thirdKindName, thirdKindNameText);
            TextViewBindingAdapter.setText(this.wordNum, wordNumText);
        }
        // 0x22 means night mode or invalidation; it recolours each text view, the button, the tag
        // and the divider with their day or night resources.
        if ((dirtyFlags & 0x22L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.bookName, R.color.text_noHighLight_color, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(isNightMode), null);
            BrowserBindingAdapters.setViewNightModeLayout(this.itemRoot, 0, 0, null, null, null, isNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.divider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, isNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.name, R.color.text_secondary_color, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(isNightMode), null);
            NightModeBindingAdapters.setViewNightMode(this.readBtn, R.color.hwbutton_selector_text_normal_emui, 0, 0, 0, R.drawable.hwbutton_default_small_emui, 0, 0, 0, 0, 0, Boolean.valueOf(isNightMode), null);
            NightModeBindingAdapters.setViewNightMode(this.status, R.color.text_secondary_color, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(isNightMode), null);
            NightModeBindingAdapters.setViewNightMode(this.tag, R.color.text_secondary_color, 0, 0, 0, R.drawable.novel_tag_alpha_bg, 0, 0, 0, 0, 0, Boolean.valueOf(isNightMode), null);
            NightModeBindingAdapters.setViewNightMode(this.thirdKindName, R.color.text_secondary_color, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(isNightMode), null);
            NightModeBindingAdapters.setViewNightMode(this.wordNum, R.color.text_secondary_color, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(isNightMode), null);
        }
        if (marginFlags != 0) {
            CommonBindingAdapters.setLayoutMarginStart(this.itemRoot, marginStart);
            CommonBindingAdapters.setLayoutMarginEnd(this.itemRoot, marginEnd);
        }
        if (searchFlags != 0) {
            // A null view model passes a null keyword, and a null suggestion passes null ids.
            SearchAppItemBindingAdapters.bindNovelItemView(this.itemRoot, searchRequestId, appSuggestion, sessionId, searchKey);
        }
        if (nightModeFlags != 0) {
            // The background chosen by PadSearchSugBgUtils follows the suggestion's group item
            // type and is reapplied whenever the night flag changes.
            BrowserBindingAdapters.setViewNightModeLayout(this.rootLayout, itemBackground, 0, null, null, null, isNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        if (dividerPaddingFlags != 0) {
            ViewBindingAdapter.setPaddingEnd(this.divider, paddingEnd);
            ViewBindingAdapter.setPaddingStart(this.divider, paddingStart);
        }
        // Only full invalidation sets up the read button, because the listener field never changes
        // after construction.
        if ((dirtyFlags & 0x20L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClassName(this.readBtn, AccessibilityClassName.buttonClass());
            BrowserBindingAdapters.setTouchDelegateAndClick(this.readBtn, 14, 0, this.readClickListener, 1, 1000L);
        }
    }
}
