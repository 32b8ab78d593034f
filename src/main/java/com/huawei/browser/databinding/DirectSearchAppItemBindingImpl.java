/*
 * Binds one app suggestion row in the omnibox direct-search results: app icon, title, download
 * button, a download-factor info strip, an included CP content block, a divider and notch-aware
 * padding. Setters store a variable, OR a bit into dirtyFlags and request a rebind. Observed
 * sources (night-mode flag, full-click-zone LiveData, notch padding LiveData, the included
 * binding) report through onFieldChange, which also sets bits. executeBindings takes and clears
 * the flags, recomputes only the values whose input bits are set, and pushes them to the views.
 * The three click listeners send taps on the factor strip back to the omnibox view model with the
 * current suggestion.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import com.huawei.browser.search.appsearch.widget.DirectSearchBaseView;
import com.huawei.browser.utils.AppSearchSuggestionToDownloadFactorInfoUtils;
import com.huawei.browser.utils.PadSearchSugBgUtils;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.SearchDirectBindingAdapter;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.directsearch.base.model.DividerType;
import com.huawei.feedskit.widget.ad.AdDownloadButtonCompat;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class DirectSearchAppItemBindingImpl extends OmniboxResultsDirectSearchPpsAppItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Bit flags marking which bound values changed since the last executeBindings()
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    @Nullable
    private final View.OnClickListener permissionClickListener;

    @Nullable
    private final View.OnClickListener detailClickListener;

    @Nullable
    private final View.OnClickListener privacyClickListener;

    static {
        sIncludes.setIncludes(1, new String[]{"direct_search_item_cp_content"}, new int[]{8}, new int[]{R.layout.direct_search_item_cp_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hispace_right, 9);
    }

    public DirectSearchAppItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the 10-slot array that the private constructor
        // casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DirectSearchAppItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 4 is the count of observable local fields (ids 0–3) that onFieldChange handles; each
        // cast below must match the slot order used by mapBindings.
        super(dataBindingComponent, view, 4, (DirectSearchItemCpContentBinding) bindings[8], (DownloadFactorInfoView) bindings[4], (View) bindings[7], (Guideline) bindings[6], (FrameLayout) bindings[9], (ImageView) bindings[2], (DirectSearchAppItemView) bindings[0], (AdDownloadButtonCompat) bindings[5], (HwTextView) bindings[3]);
        // Registers the included CP binding as a child so its changes and lifecycle follow this
        // binding.
        setContainedBinding(this.cp);
        // Tags are cleared after mapping so these views are no longer treated as unbound layout
        // markers.
        this.directSearchDownloadFactorInfoView.setTag(null);
        this.dividerView.setTag(null);
        this.guideline.setTag(null);
        this.imageview.setTag(null);
        this.itemRoot.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.ppsDownloadBtn.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        this.permissionClickListener = new OnClickListener(this, 3);
        this.detailClickListener = new OnClickListener(this, 1);
        this.privacyClickListener = new OnClickListener(this, 2);
        // Forces the first executeBindings to compute every value, because 256 is part of every
        // mask tested there.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    return;
                }
                OmniboxViewModel permissionViewModel = this.mOmniboxViewModel;
                AppMarketSuggestionModel permissionSuggestion = this.mAppSearchSuggestion;
                if (permissionViewModel != null) {
                    permissionViewModel.showAppPermissionPage(callbackArg_0, permissionSuggestion);
                    return;
                }
                return;
            }
            OmniboxViewModel privacyViewModel = this.mOmniboxViewModel;
            AppMarketSuggestionModel privacySuggestion = this.mAppSearchSuggestion;
            if (privacyViewModel != null) {
                privacyViewModel.showAppPrivacyPage(callbackArg_0, privacySuggestion);
                return;
            }
            return;
        }
        OmniboxViewModel detailViewModel = this.mOmniboxViewModel;
        AppMarketSuggestionModel appMarketSuggestionModel = this.mAppSearchSuggestion;
        if (detailViewModel != null) {
            detailViewModel.showHalfDetailPage(callbackArg_0, appMarketSuggestionModel);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter that runs while views are updated sets
        // fresh bits and triggers a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ObservableBoolean inNightMode = this.mInNightMode;
        OmniboxViewModel omniboxViewModel = this.mOmniboxViewModel;
        AppMarketSuggestionModel appMarketSuggestionModel = this.mAppSearchSuggestion;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        boolean nightMode;
        boolean cpNightMode;
        // 324 is 256|64|4: night mode is read when it, the suggestion or a full refresh changed,
        // because the root background below also depends on it. A null ObservableBoolean counts as
        // day mode.
        if ((dirtyFlags & 324) != 0) {
            if (inNightMode != null) {
                nightMode = inNightMode.get();
            } else {
                nightMode = false;
            }
            // 260 is 256|4: the value meant for the night-mode views is kept only when night mode
            // itself or a full refresh is pending.
            if ((dirtyFlags & 260) != 0) {
                cpNightMode = ViewDataBinding.safeUnbox(Boolean.valueOf(nightMode));
            } else {
                cpNightMode = false;
            }
        } else {
            nightMode = false;
            cpNightMode = false;
        }
        String currentKeyWord;
        int clickAreaSize;
        int clickAreaOffset;
        // 360 is 256|64|32|8; 352 (256|64|32) limits the keyword read to view-model or suggestion
        // changes.
        if ((dirtyFlags & 360) != 0) {
            currentKeyWord = (dirtyFlags & 352) != 0 && omniboxViewModel != null ? omniboxViewModel.currentKeyWord : null;
            long fullClickZoneFlags = dirtyFlags & 296;
            if (fullClickZoneFlags != 0) {
                LiveData<Boolean> isFullClickZone;
                if (omniboxViewModel != null) {
                    isFullClickZone = omniboxViewModel.isFullClickZone;
                } else {
                    isFullClickZone = null;
                }
                // Subscribes local field 3 to the view model's LiveData (or drops it when null),
                // so later value changes come back through onFieldChange and set bit 8.
                updateLiveDataRegistration(3, isFullClickZone);
                // safeUnbox turns a missing or null LiveData value into false.
                boolean fullClickZone = ViewDataBinding.safeUnbox(isFullClickZone != null ? isFullClickZone.getValue() : null);
                if (fullClickZoneFlags != 0) {
                    long extraFlag;
                    if (fullClickZone) {
                        dirtyFlags |= 4096;
                        extraFlag = 65536;
                    } else {
                        dirtyFlags |= 2048;
                        extraFlag = 32768;
                    }
                    dirtyFlags |= extraFlag;
                }
                // Full click zone gives size 26 and offset 12; otherwise 14 and 0. These feed
                // setTouchDelegateAndClick only when 296 (256|32|8) is set.
                clickAreaSize = fullClickZone ? 26 : 14;
                clickAreaOffset = fullClickZone ? 12 : 0;
            } else {
                clickAreaSize = 0;
                clickAreaOffset = 0;
            }
        } else {
            currentKeyWord = null;
            clickAreaSize = 0;
            clickAreaOffset = 0;
        }
        String searchRequestId;
        String sessionId;
        DividerType dividerType;
        String appTitle;
        boolean hasDivider;
        boolean hasCpLogo;
        ItemType itemType;
        String iconKey;
        String cpLogo;
        String cpName;
        String iconUrl;
        DownloadFactorInfoView.FactorInfo factorInfo;
        int guidelineBegin;
        int backgroundColor;
        // 356 is 256|64|32|4, the union of the suggestion-derived blocks below.
        if ((dirtyFlags & 356) != 0) {
            if ((dirtyFlags & 352) != 0 && appMarketSuggestionModel != null) {
                searchRequestId = appMarketSuggestionModel.getSearchRequestId();
                sessionId = appMarketSuggestionModel.getSessionId();
            } else {
                searchRequestId = null;
                sessionId = null;
            }
            // 320 is 256|64: fields read straight from the suggestion are recomputed only when the
            // suggestion changed or a full refresh is pending.
            long suggestionFlags = dirtyFlags & 320;
            if (suggestionFlags != 0) {
                if (appMarketSuggestionModel != null) {
                    iconKey = appMarketSuggestionModel.getEncodeIcon();
                    dividerType = appMarketSuggestionModel.getDividerType();
                    appTitle = appMarketSuggestionModel.getTitle();
                    cpLogo = appMarketSuggestionModel.getCpLogo();
                    cpName = appMarketSuggestionModel.getCpName();
                    iconUrl = appMarketSuggestionModel.getIcon();
                } else {
                    dividerType = null;
                    appTitle = null;
                    iconKey = null;
                    cpLogo = null;
                    cpName = null;
                    iconUrl = null;
                }
                // Called even when the suggestion is null, so the helper receives null in that
                // case.
                factorInfo = AppSearchSuggestionToDownloadFactorInfoUtils.toDownloadFactorInfo(appMarketSuggestionModel);
                // Any divider type other than NON_DIVIDER sets bit 1024, which enables the
                // DIVIDER_LINE check further down; bit 512 marks the no-divider branch.
                boolean equals = DividerType.NON_DIVIDER.equals(dividerType);
                // An empty CP logo sets bit 8192, which enables the CP-name check; bit 16384 marks
                // the logo-present branch.
                boolean isEmpty = StringUtils.isEmpty(cpLogo);
                hasDivider = !equals;
                hasCpLogo = !isEmpty;
                if (suggestionFlags != 0) {
                    if (hasDivider) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                if ((dirtyFlags & 320) != 0) {
                    if (hasCpLogo) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
            } else {
                dividerType = null;
                appTitle = null;
                iconKey = null;
                cpLogo = null;
                cpName = null;
                iconUrl = null;
                factorInfo = null;
                hasDivider = false;
                hasCpLogo = false;
            }
            if ((dirtyFlags & 324) != 0) {
                if (appMarketSuggestionModel != null) {
                    itemType = appMarketSuggestionModel.getSugGroupItemType();
                } else {
                    itemType = null;
                }
                // itemType is read under 324 but the guideline offset only under 320, so a
                // night-mode-only change leaves guidelineBegin at 0; it is applied solely in the
                // 320 block, so that zero never reaches the view.
                guidelineBegin = (dirtyFlags & 320) != 0 ? PadSearchSugBgUtils.getItemWidth(itemType) : 0;
                // The background colour comes from the item type and is applied to the root layout
                // in the 324 block.
                backgroundColor = PadSearchSugBgUtils.getItemBackground(itemType);
            } else {
                itemType = null;
                guidelineBegin = 0;
                backgroundColor = 0;
            }
        } else {
            searchRequestId = null;
            sessionId = null;
            dividerType = null;
            appTitle = null;
            cpName = null;
            itemType = null;
            iconUrl = null;
            iconKey = null;
            cpLogo = null;
            factorInfo = null;
            hasDivider = false;
            hasCpLogo = false;
            guidelineBegin = 0;
            backgroundColor = 0;
        }
        // 386 is 256|128|2: padding follows either a new UI-change view model or a new notch
        // params value.
        long notchFlags = dirtyFlags & 386;
        int insertLeft;
        int insertRight;
        if (notchFlags != 0) {
            LiveData<NotchManager.NotchPaddingParams> notchPaddingParamsData;
            if (uiChangeViewModel != null) {
                notchPaddingParamsData = uiChangeViewModel.notchPaddingParams;
            } else {
                notchPaddingParamsData = null;
            }
            // Subscribes local field 1 to the notch params LiveData so updates set bit 2.
            updateLiveDataRegistration(1, notchPaddingParamsData);
            NotchManager.NotchPaddingParams notchPaddingParams = notchPaddingParamsData != null
                    ? notchPaddingParamsData.getValue() : null;
            // With no params yet, both insets fall back to 0, clearing any earlier notch padding.
            if (notchPaddingParams != null) {
                insertLeft = notchPaddingParams.insertLeft;
                insertRight = notchPaddingParams.insertRight;
            } else {
                insertRight = 0;
                insertLeft = 0;
            }
        } else {
            insertRight = 0;
            insertLeft = 0;
        }
        boolean isDividerLine;
        // Runs only when bit 1024 (a divider is wanted) was set above; the divider shows only for
        // DIVIDER_LINE, so any other non-NON_DIVIDER type stays hidden.
        if ((dirtyFlags & 1024) != 0) {
            isDividerLine = DividerType.DIVIDER_LINE.equals(dividerType);
        } else {
            isDividerLine = false;
        }
        boolean cpVisible;
        boolean hasCpName;
        // Bit 8192 means the logo was empty; only then does the CP name decide visibility.
        if ((dirtyFlags & 8192) != 0) {
            boolean isEmpty = StringUtils.isEmpty(cpName);
            cpVisible = true;
            hasCpName = !isEmpty;
        } else {
            cpVisible = true;
            hasCpName = false;
        }
        long itemFlags = dirtyFlags & 320;
        boolean showDivider;
        if (itemFlags != 0) {
            // Example: logo empty and name "X" gives cpVisible true; logo empty and name empty
            // gives false; a non-empty logo keeps the default true whatever the name.
            showDivider = hasDivider ? isDividerLine : false;
            if (!hasCpLogo) {
                cpVisible = hasCpName;
            }
        } else {
            showDivider = false;
            cpVisible = false;
        }
        // Applies every suggestion-derived value together so icon, title, CP block, factor strip,
        // divider and download button never show data from different suggestions.
        if (itemFlags != 0) {
            this.cp.setIsVisible(cpVisible);
            this.cp.setCpName(cpName);
            this.cp.setCpLogo(cpLogo);
            this.directSearchDownloadFactorInfoView.setFactorInfo(factorInfo);
            CommonBindingAdapters.setGoneUnless(this.dividerView, showDivider);
            this.guideline.setGuidelineBegin(guidelineBegin);
            ImageView imageView = this.imageview;
            // Loads the app icon from iconUrl with iconKey, falling back to the default app
            // drawable while loading and on failure.
            BrowserBindingAdapters.loadCircleImage(imageView, iconUrl, null, iconKey, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_list_app_default), AppCompatResources.getDrawable(this.imageview.getContext(), R.drawable.ic_list_app_default), false, 12, 1, false);
            SearchDirectBindingAdapter.setSearchItemPadding(this.rootLayout, itemType);
            // Refreshes the download button state from the current suggestion.
            SearchDirectBindingAdapter.bindPpsAppState(this.ppsDownloadBtn, appMarketSuggestionModel);
            TextViewBindingAdapter.setText(this.title, appTitle);
        }
        // Night-mode styling for the CP block, factor strip, divider, item root and title,
        // re-applied whenever night mode or a full refresh is pending.
        if ((dirtyFlags & 260) != 0) {
            this.cp.setIsNightMode(cpNightMode);
            DownloadFactorInfoView.setNightMode(this.directSearchDownloadFactorInfoView, nightMode);
            BrowserBindingAdapters.setViewNightModeLayout(this.dividerView, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, nightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.itemRoot, 0, 0, null, null, null, nightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.title, R.color.text_noHighLight_color, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(nightMode), null);
        }
        // Listeners are attached only on a full refresh; the listener objects are final, so later
        // passes have nothing new to set.
        if ((dirtyFlags & 256) != 0) {
            this.directSearchDownloadFactorInfoView.setOnDetailClickListener(this.detailClickListener);
            this.directSearchDownloadFactorInfoView.setOnPrivacyClickListener(this.privacyClickListener);
            this.directSearchDownloadFactorInfoView.setOnPermissionClickListener(this.permissionClickListener);
        }
        if (notchFlags != 0) {
            // Left and right notch insets become start and end padding of the item root.
            ViewBindingAdapter.setPaddingStart(this.itemRoot, insertLeft);
            ViewBindingAdapter.setPaddingEnd(this.itemRoot, insertRight);
        }
        if ((dirtyFlags & 352) != 0) {
            // Both calls need the suggestion and view model together, so either change (or a full
            // refresh, 352) rebinds them.
            SearchAppItemBindingAdapters.bindSearchAppItemView(this.itemRoot, searchRequestId, appMarketSuggestionModel, sessionId, currentKeyWord);
            SearchDirectBindingAdapter.bindOmniboxDownloadClick(this.ppsDownloadBtn, omniboxViewModel, appMarketSuggestionModel, this.itemRoot);
        }
        if ((dirtyFlags & 324) != 0) {
            // Root background depends on both item type and night mode, hence the 324 mask.
            BrowserBindingAdapters.setViewNightModeLayout(this.rootLayout, backgroundColor, 0, null, null, null, nightMode, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 296) != 0) {
            // The touch area is widened by the size and offset worked out above; the trailing 1
            // and 1000L are passed through unchanged.
            BrowserBindingAdapters.setTouchDelegateAndClick(this.ppsDownloadBtn, clickAreaSize, clickAreaOffset, null, 1, 1000L);
        }
        // The included binding is executed last, after its setters above have marked it dirty.
        ViewDataBinding.executeBindingsOn(this.cp);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.cp.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 256 rather than OR-ing drops any partial flags, since a full refresh
            // supersedes them.
            this.dirtyFlags = 256;
        }
        // The included binding is reset too, so both layers redraw completely on the next pass.
        this.cp.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeCp((DirectSearchItemCpContentBinding) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            if (localFieldId != 3) {
                return false;
            }
            return onChangeOmniboxViewModelIsFullClickZone((MutableLiveData) object, fieldId);
        }
        return onChangeInNightMode((ObservableBoolean) object, fieldId);
    }

    @Override
    public void setAppSearchSuggestion(@Nullable AppMarketSuggestionModel appMarketSuggestionModel) {
        this.mAppSearchSuggestion = appMarketSuggestionModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.appSearchSuggestion);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean observableBoolean) {
        // Moves observation to the new ObservableBoolean (or clears it when null) before storing
        // it, so flips of the flag set bit 4.
        updateRegistration(2, observableBoolean);
        this.mInNightMode = observableBoolean;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setItemType(@Nullable DirectSearchBaseView directSearchBaseView) {
        // Stored only: no dirty bit is set and no rebind is requested, so this value alone never
        // causes a view update.
        this.mItemType = directSearchBaseView;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so LiveData observed by the included binding follows the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.cp.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setOmniboxViewModel(@Nullable OmniboxViewModel omniboxViewModel) {
        this.mOmniboxViewModel = omniboxViewModel;
        synchronized (this) {
            // Bit 32 reruns the keyword, click-zone and download-click blocks; the click-zone
            // LiveData is re-registered from the new model there.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.omniboxViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // Bit 128 makes the next pass re-register and re-read the notch params from the new
            // view model.
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.itemType == variableId) {
            setItemType((DirectSearchBaseView) variable);
            return true;
        } else if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
            return true;
        } else if (BR.omniboxViewModel == variableId) {
            setOmniboxViewModel((OmniboxViewModel) variable);
            return true;
        } else if (BR.appSearchSuggestion == variableId) {
            setAppSearchSuggestion((AppMarketSuggestionModel) variable);
            return true;
        } else if (BR.uiChangeViewModel != variableId) {
            return false;
        } else {
            setUiChangeViewModel((UiChangeViewModel) variable);
            return true;
        }
    }

    private boolean onChangeCp(DirectSearchItemCpContentBinding directSearchItemCpContentBinding, int fieldId) {
        // Only a whole-object change (field id 0) marks the row dirty; changes to individual
        // fields are ignored here.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeInNightMode(ObservableBoolean observableBoolean, int fieldId) {
        // The same rule applies to each observed source below: only field id 0 sets its input bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeOmniboxViewModelIsFullClickZone(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }
}
