/*
 * Binds one app search suggestion row in the omnibox list. It maps the row's views, then pushes
 * values from a suggestion model, an omnibox view model, a UI-change view model and a night-mode
 * flag into them. Setters and observed sources set bits in a shared dirty mask. executeBindings
 * takes and clears that mask under the object lock and updates only the view groups whose inputs
 * changed. Clicks on the detail, privacy, permission and action views come back through one
 * callback with ids 1 to 4 and go to the omnibox view model. The included cp content binding is
 * re-executed at the end of every pass.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.directsearch.base.databinding.DirectSearchItemCpContentBinding;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.model.AppMarketSuggestionModel;
import com.huawei.browser.search.appsearch.widget.DirectSearchAppItemView;
import com.huawei.browser.utils.AppSearchSuggestionToDownloadFactorInfoUtils;
import com.huawei.browser.utils.PadSearchSugBgUtils;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.SearchDirectBindingAdapter;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.directsearch.base.model.DividerType;
import com.huawei.feedskit.widget.ad.AdDownloadButtonCompat;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implementing OnClickListener.Listener lets the four OnClickListener instances built in the
 * constructor call back into _internalCallbackOnClick with their own source id, so one method
 * handles every click in the row.
 */
public class OmniboxAppSearchItemBindingImpl extends OmniboxResultsDirectSearchAppItemBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten binding slots, indexes 0 to 9, are passed to mapBindings. Slot 1, the
        // ConstraintLayout, contains the direct_search_item_cp_content include, and its binding is
        // stored at index 8, which the constructor casts to DirectSearchItemCpContentBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"direct_search_item_cp_content"}, new int[]{8},
                new int[]{R.layout.direct_search_item_cp_content});
        sViewsWithIds = new SparseIntArray();
        // hispace_right has an id but no binding expression, so it is mapped by id into slot 9
        // only to fill the superclass FrameLayout field.
        sViewsWithIds.put(R.id.hispace_right, 9);
    }

    /**
     * The action button at slot 5 gets the accessibility class, the app state binding and the
     * click handler with the enlarged touch area.
     */
    private final AdDownloadButtonCompat mboundView5;

    private final ConstraintLayout mboundView1;

    /**
     * Each callback carries the source id used in the switch: 1 detail, 2 privacy, 3 permission, 4
     * the action button.
     */
    private final View.OnClickListener mCallback4;

    private final View.OnClickListener mCallback1;

    private final View.OnClickListener mCallback2;

    private final View.OnClickListener mCallback3;

    /**
     * Bits 0x1 to 0x40 mark changes to cp, notch params, night mode, full click zone, omnibox view
     * model, suggestion and UI-change view model. 0x80 means rebind everything. Bits 0x100 and up
     * are set inside executeBindings for branches. The constructor's invalidateAll replaces the
     * initial -1 with 0x80.
     */
    private long mDirtyFlags = -1L;

    public OmniboxAppSearchItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OmniboxAppSearchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of locally observed fields, ids 0 to 3, which onFieldChange
        // dispatches on.
        super(bindingComponent, root, 4, (DirectSearchItemCpContentBinding) bindings[8],
                (DownloadFactorInfoView) bindings[4], (View) bindings[7], (Guideline) bindings[6],
                (FrameLayout) bindings[9], (ImageView) bindings[2], (DirectSearchAppItemView) bindings[0],
                (HwTextView) bindings[3]);
        // Registering cp as a contained binding makes it observed as local field 0 and lets it
        // follow this binding's lifecycle.
        setContainedBinding(cp);
        // Tags used while mapping the layout are cleared so the views carry no leftover binding
        // tags.
        directSearchDownloadFactorInfoView.setTag(null);
        dividerView.setTag(null);
        guideline.setTag(null);
        imageview.setTag(null);
        itemRoot.setTag(null);
        mboundView1 = (ConstraintLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView5 = (AdDownloadButtonCompat) bindings[5];
        mboundView5.setTag(null);
        title.setTag(null);
        setRootTag(root);
        mCallback4 = new OnClickListener(this, 4);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        // Schedules the first full bind, so no view shows values before executeBindings has run
        // once.
        invalidateAll();
    }

    /**
     * Field id 0 is the whole-object change notification. Only that id sets the bit and returns
     * true, which tells the framework a rebind is needed. Any other field id is ignored.
     */
    private boolean onChangeContentBinding(DirectSearchItemCpContentBinding p0, int p1) {
        if (p1 == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Night-mode flips set 0x4, which the 0xa4 and 0x84 masks in executeBindings react to.
     */
    private boolean onChangeInNightMode(ObservableBoolean p0, int p1) {
        if (p1 == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x8, which triggers the touch-area recalculation for the action button.
     */
    private boolean onChangeOmniboxFullClickZone(MutableLiveData<Boolean> p0, int p1) {
        if (p1 == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2, so the notch mask 0xc2 re-reads the left and right insets.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(
            MutableLiveData<NotchManager.NotchPaddingParams> p0, int p1) {
        if (p1 == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each case forwards the clicked view and the current suggestion to the omnibox view model. A
     * click while no view model is set does nothing. The suggestion may be null and is passed as
     * is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View reference) {
        switch (sourceId) {
            case 1: {
                OmniboxViewModel androidViewModel = this.mOmniboxViewModel;
                AppMarketSuggestionModel androidAppSearchSuggestion = this.mAppSearchSuggestion;
                boolean androidJavaLangObjectNull = false;
                androidJavaLangObjectNull = (androidViewModel != null);
                if (androidJavaLangObjectNull) {
                    androidViewModel.showHalfDetailPage(reference, androidAppSearchSuggestion);
                }
                break;
            }
            case 2: {
                OmniboxViewModel androidViewModel = this.mOmniboxViewModel;
                AppMarketSuggestionModel androidAppSearchSuggestion = this.mAppSearchSuggestion;
                boolean androidJavaLangObjectNull = false;
                androidJavaLangObjectNull = (androidViewModel != null);
                if (androidJavaLangObjectNull) {
                    androidViewModel.showAppPrivacyPage(reference, androidAppSearchSuggestion);
                }
                break;
            }
            case 3: {
                OmniboxViewModel androidViewModel = this.mOmniboxViewModel;
                AppMarketSuggestionModel androidAppSearchSuggestion = this.mAppSearchSuggestion;
                boolean androidJavaLangObjectNull = false;
                androidJavaLangObjectNull = (androidViewModel != null);
                if (androidJavaLangObjectNull) {
                    androidViewModel.showAppPermissionPage(reference, androidAppSearchSuggestion);
                }
                break;
            }
            case 4:
                OmniboxViewModel androidViewModel = this.mOmniboxViewModel;
                AppMarketSuggestionModel androidAppSearchSuggestion = this.mAppSearchSuggestion;
                boolean androidJavaLangObjectNull = false;
                androidJavaLangObjectNull = (androidViewModel != null);
                if (androidJavaLangObjectNull) {
                    if (reference != null) {
                        // The action click goes up three levels from the clicked button, and that
                        // great-grandparent is passed as the item view. If any level on the way is
                        // missing, the click is dropped.
                        final ViewParent parent = reference.getParent();
                        if (parent != null) {
                            final ViewParent parent_ = parent.getParent();
                            if (parent_ != null) {
                                androidViewModel.actionClick((View) parent_.getParent(), reference,
                                        androidAppSearchSuggestion);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Each block below runs only if the dirty mask meets its bit mask. Every mask includes 0x80,
     * so after invalidateAll every group is rebound. Values for groups that are skipped fall back
     * to null, false or 0 and are never written to views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the mask under the lock means a setter running during the pass sets
        // fresh bits, which schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableBoolean inNightMode = this.mInNightMode;
        OmniboxViewModel omniboxViewModel = this.mOmniboxViewModel;
        AppMarketSuggestionModel appSearchSuggestion = this.mAppSearchSuggestion;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        boolean inNightModeGet;
        boolean inNightModeSafeUnbox;
        // 0xa4 is rebind-all, suggestion or night mode. The background block also needs the
        // night-mode value, because its background depends on both the suggestion item type and
        // night mode.
        if ((dirtyFlags & 0xa4L) != 0) {
            if (inNightMode != null) {
                inNightModeGet = inNightMode.get();
            } else {
                inNightModeGet = false;
            }
            if ((dirtyFlags & 0x84L) != 0) {
                // The boxed copy is only needed by the cp night-mode setter under 0x84.
                inNightModeSafeUnbox = ViewDataBinding.safeUnbox(Boolean.valueOf(inNightModeGet));
            } else {
                inNightModeSafeUnbox = false;
            }
        } else {
            inNightModeGet = false;
            inNightModeSafeUnbox = false;
        }

        String currentKeyWord;
        int touchExtraWidth;
        int touchExtraHeight;
        // 0xb8 covers the inputs of the keyword, which come from the view model under 0xb0, and of
        // the touch extents, which come from the view model or the full-click-zone LiveData under
        // 0x98.
        if ((dirtyFlags & 0xb8L) != 0) {
            currentKeyWord = (dirtyFlags & 0xb0L) != 0 && omniboxViewModel != null
                    ? omniboxViewModel.currentKeyWord : null;
            long fullClickZoneDirty = dirtyFlags & 0x98L;
            if (fullClickZoneDirty != 0) {
                LiveData<Boolean> isFullClickZone;
                if (omniboxViewModel != null) {
                    isFullClickZone = omniboxViewModel.isFullClickZone;
                } else {
                    isFullClickZone = null;
                }
                // The observer is re-registered as local field 3 whenever the view model changes,
                // so a new view model's LiveData replaces the old one. A null LiveData unregisters
                // it.
                updateLiveDataRegistration(3, isFullClickZone);
                boolean fullClickZone = ViewDataBinding.safeUnbox(isFullClickZone != null
                        ? isFullClickZone.getValue() : null);
                if (fullClickZoneDirty != 0) {
                    // These derived bits record which branch was taken for the full click zone.
                    if (fullClickZone) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                    }
                }
                // With a full click zone the touch area grows by 26 wide and 12 high. Otherwise it
                // grows by 14 wide and 0 high. A null LiveData value unboxes to false, giving 14
                // and 0.
                touchExtraWidth = fullClickZone ? 26 : 14;
                touchExtraHeight = fullClickZone ? 12 : 0;
            } else {
                touchExtraWidth = 0;
                touchExtraHeight = 0;
            }
        } else {
            currentKeyWord = null;
            touchExtraWidth = 0;
            touchExtraHeight = 0;
        }

        String searchRequestId;
        String sessionId;
        DividerType dividerType;
        String titleText;
        boolean hasDivider;
        boolean hasCpLogo;
        ItemType sugGroupItemType;
        String icon;
        String cpLogo;
        String cpName;
        String encodeIcon;
        DownloadFactorInfoView.FactorInfo factorInfo;
        int guidelineBegin;
        int itemBackground;
        // 0xb4 is the union of the masks used inside: the item data under 0xb0, the suggestion
        // fields under 0xa0, and the item type and background under 0xa4.
        if ((dirtyFlags & 0xb4L) != 0) {
            if ((dirtyFlags & 0xb0L) != 0 && appSearchSuggestion != null) {
                searchRequestId = appSearchSuggestion.getSearchRequestId();
                sessionId = appSearchSuggestion.getSessionId();
            } else {
                searchRequestId = null;
                sessionId = null;
            }
            long suggestionDirty = dirtyFlags & 0xa0L;
            if (suggestionDirty != 0) {
                if (appSearchSuggestion != null) {
                    icon = appSearchSuggestion.getIcon();
                    dividerType = appSearchSuggestion.getDividerType();
                    titleText = appSearchSuggestion.getTitle();
                    cpLogo = appSearchSuggestion.getCpLogo();
                    cpName = appSearchSuggestion.getCpName();
                    encodeIcon = appSearchSuggestion.getEncodeIcon();
                } else {
                    dividerType = null;
                    titleText = null;
                    icon = null;
                    cpLogo = null;
                    cpName = null;
                    encodeIcon = null;
                }
                // The conversion runs even when the suggestion is null.
                factorInfo = AppSearchSuggestionToDownloadFactorInfoUtils.toDownloadFactorInfo(appSearchSuggestion);
                boolean noDivider = DividerType.NON_DIVIDER.equals(dividerType);
                boolean cpLogoEmpty = StringUtils.isEmpty(cpLogo);
                hasDivider = !noDivider;
                hasCpLogo = !cpLogoEmpty;
                // Bit 0x200 marks that a divider exists. Bit 0x100 marks that none exists. Only
                // 0x200 lets the later check compare the type with DIVIDER_LINE.
                if (suggestionDirty != 0) {
                    if (hasDivider) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // 0x2000 marks that a cp logo is present. 0x1000 marks that it is missing, and
                // only then is the cp name checked later.
                if ((dirtyFlags & 0xa0L) != 0) {
                    if (hasCpLogo) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                dividerType = null;
                titleText = null;
                icon = null;
                cpLogo = null;
                cpName = null;
                encodeIcon = null;
                factorInfo = null;
                hasDivider = false;
                hasCpLogo = false;
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                if (appSearchSuggestion != null) {
                    sugGroupItemType = appSearchSuggestion.getSugGroupItemType();
                } else {
                    sugGroupItemType = null;
                }
                // The guideline offset changes only with the suggestion. A night-mode-only pass
                // has 0xa4 set but not 0xa0, so it leaves the offset at 0 and does not apply it.
                guidelineBegin = (dirtyFlags & 0xa0L) != 0 ? PadSearchSugBgUtils.getItemWidth(sugGroupItemType) : 0;
                itemBackground = PadSearchSugBgUtils.getItemBackground(sugGroupItemType);
            } else {
                sugGroupItemType = null;
                guidelineBegin = 0;
                itemBackground = 0;
            }
        } else {
            searchRequestId = null;
            sessionId = null;
            dividerType = null;
            titleText = null;
            cpName = null;
            sugGroupItemType = null;
            encodeIcon = null;
            icon = null;
            cpLogo = null;
            factorInfo = null;
            hasDivider = false;
            hasCpLogo = false;
            guidelineBegin = 0;
            itemBackground = 0;
        }

        // 0xc2 is rebind-all, the UI-change view model, or its notch LiveData value changing.
        long notchDirty = dirtyFlags & 0xc2L;
        int insertLeft;
        int insertRight;
        if (notchDirty != 0) {
            LiveData<NotchManager.NotchPaddingParams> notchPaddingParams;
            if (uiChangeViewModel != null) {
                notchPaddingParams = uiChangeViewModel.notchPaddingParams;
            } else {
                notchPaddingParams = null;
            }
            // The notch params are observed as local field 1. Without a value, both paddings fall
            // back to 0.
            updateLiveDataRegistration(1, notchPaddingParams);
            NotchManager.NotchPaddingParams notchPaddingParamsValue = null;
            if (notchPaddingParams != null) {
                notchPaddingParamsValue = notchPaddingParams.getValue();
            }
            if (notchPaddingParamsValue != null) {
                insertLeft = notchPaddingParamsValue.insertLeft;
                insertRight = notchPaddingParamsValue.insertRight;
            } else {
                insertRight = 0;
                insertLeft = 0;
            }
        } else {
            insertRight = 0;
            insertLeft = 0;
        }

        boolean isDividerLine;
        // A divider is shown only when the type is not NON_DIVIDER and is exactly DIVIDER_LINE.
        // Any other type hides the view.
        if ((dirtyFlags & 0x200L) != 0) {
            isDividerLine = DividerType.DIVIDER_LINE.equals(dividerType);
        } else {
            isDividerLine = false;
        }
        boolean cpVisible;
        boolean hasCpName;
        // The cp name is checked only when the logo is empty. When a logo is present, cpVisible
        // stays true whatever the name holds.
        if ((dirtyFlags & 0x1000L) != 0) {
            boolean cpNameEmpty = StringUtils.isEmpty(cpName);
            cpVisible = true;
            hasCpName = !cpNameEmpty;
        } else {
            cpVisible = true;
            hasCpName = false;
        }
        long suggestionDirty = dirtyFlags & 0xa0L;
        boolean showDivider;
        if (suggestionDirty != 0) {
            // Example: a logo that is an empty string and the name "Store" give cpVisible true. An
            // empty logo and an empty name give false.
            showDivider = hasDivider ? isDividerLine : false;
            // the cp row is shown when it has a logo or a name
            if (!hasCpLogo) {
                cpVisible = hasCpName;
            }
        } else {
            showDivider = false;
            cpVisible = false;
        }

        // The suggestion-driven group: cp row content, factor info, divider, guideline, icon,
        // padding by item type, and title.
        if (suggestionDirty != 0) {
            cp.setIsVisible(cpVisible);
            cp.setCpName(cpName);
            cp.setCpLogo(cpLogo);
            directSearchDownloadFactorInfoView.setFactorInfo(factorInfo);
            CommonBindingAdapters.setGoneUnless(dividerView, showDivider);
            guideline.setGuidelineBegin(guidelineBegin);
            ImageView imageview = this.imageview;
            // The encoded icon and the icon URL are both passed. The same default app drawable is
            // given for both drawable arguments.
            BrowserBindingAdapters.loadCircleImage(imageview, encodeIcon, null, icon,
                    AppCompatResources.getDrawable(imageview.getContext(), R.drawable.ic_list_app_default),
                    AppCompatResources.getDrawable(this.imageview.getContext(), R.drawable.ic_list_app_default), false,
                    12, 1, false);
            SearchDirectBindingAdapter.setSearchItemPadding(mboundView1, sugGroupItemType);
            TextViewBindingAdapter.setText(this.title, titleText);
        }
        // Night-mode-only styling for cp, factor info, divider, root and title. Everything here
        // reads the unboxed flag, which is false when no ObservableBoolean is set.
        if ((dirtyFlags & 0x84L) != 0) {
            cp.setIsNightMode(inNightModeSafeUnbox);
            DownloadFactorInfoView.setNightMode(directSearchDownloadFactorInfoView, inNightModeGet);
            BrowserBindingAdapters.setViewNightModeLayout(dividerView, R.color.hwdivider_horizontal_color_emui, 0, null,
                    null, null, inNightModeGet, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(itemRoot, 0, 0, null, null, null, inNightModeGet, null, null,
                    null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.title, R.color.text_noHighLight_color, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, Boolean.valueOf(inNightModeGet), null);
        }
        // 0x80 alone is set only by invalidateAll, so the listeners and the accessibility class
        // are set once per full rebind, not on every change.
        if ((dirtyFlags & 0x80L) != 0) {
            directSearchDownloadFactorInfoView.setOnDetailClickListener(mCallback1);
            directSearchDownloadFactorInfoView.setOnPrivacyClickListener(mCallback2);
            directSearchDownloadFactorInfoView.setOnPermissionClickListener(mCallback3);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.mboundView5, AccessibilityClassName.buttonClass());
        }
        if (notchDirty != 0) {
            // The notch insets become start and end padding on the root, so the row content clears
            // a display cutout.
            ViewBindingAdapter.setPaddingStart(itemRoot, insertLeft);
            ViewBindingAdapter.setPaddingEnd(itemRoot, insertRight);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            // The root item view receives the request id, session id, suggestion and current
            // keyword together whenever the suggestion or the omnibox view model changes.
            itemRoot.setData(searchRequestId, appSearchSuggestion, sessionId,
                    currentKeyWord);
            SearchDirectBindingAdapter.bindSearchAppState(this.mboundView5, appSearchSuggestion, omniboxViewModel);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // The ConstraintLayout background depends on both the item type and night mode, so
            // this runs under the 0xa4 mask.
            BrowserBindingAdapters.setViewNightModeLayout(mboundView1, itemBackground, 0, null, null, null,
                    inNightModeGet, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            // The extents computed above enlarge the action button's touch area, and mCallback4 is
            // attached along with the fixed arguments 1 and 1000L.
            BrowserBindingAdapters.setTouchDelegateAndClick(this.mboundView5, touchExtraWidth, touchExtraHeight,
                    mCallback4, 1, 1000L);
        }
        // The included binding is executed on every pass, whatever the mask holds, so its own
        // pending changes are applied here too.
        ViewDataBinding.executeBindingsOn(cp);
    }

    /**
     * Pending work exists if any bit is still set here, or if the included cp binding reports its
     * own pending changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cp.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigning 0x80 discards any other bits, which loses nothing because every mask in
     * executeBindings contains 0x80. The cp binding is invalidated too before a rebind is
     * requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        cp.invalidateAll();
        requestRebind();
    }

    /**
     * Local field ids match the registrations: 0 cp, 1 notch params LiveData, 2 night-mode
     * ObservableBoolean, 3 full-click-zone LiveData. An unknown id returns false, so no rebind is
     * scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContentBinding((DirectSearchItemCpContentBinding) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelNotchPaddingParams(
                        (MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 2:
                return onChangeInNightMode((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeOmniboxFullClickZone((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * The model is stored without registering an observer, so only calling this setter again
     * causes the row to rebind. Changes inside the same model object are not picked up.
     */
    @Override
    public void setAppSearchSuggestion(@Nullable AppMarketSuggestionModel appSearchSuggestion) {
        this.mAppSearchSuggestion = appSearchSuggestion;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.appSearchSuggestion);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean inNightMode) {
        // Registration as field 2 comes first, so later flips of the ObservableBoolean reach
        // onChangeInNightMode. Passing null unregisters the previous one.
        updateRegistration(2, inNightMode);
        this.mInNightMode = inNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both this binding and cp need the owner, because LiveData is observed only while a
        // lifecycle owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        cp.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setOmniboxViewModel(@Nullable OmniboxViewModel omniboxViewModel) {
        // Bit 0x10 reruns the keyword, full-click-zone, item data and app state blocks. Those
        // blocks also re-register the view model's full-click-zone LiveData.
        this.mOmniboxViewModel = omniboxViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.omniboxViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // Bit 0x40 makes executeBindings read this view model's notch LiveData and register it as
        // field 1.
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Dispatches a BR id to its typed setter. A wrong object type for a known id fails at the
     * cast. An unknown id returns false without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        } else if (BR.omniboxViewModel == variableId) {
            setOmniboxViewModel((OmniboxViewModel) variable);
        } else if (BR.appSearchSuggestion == variableId) {
            setAppSearchSuggestion((AppMarketSuggestionModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
