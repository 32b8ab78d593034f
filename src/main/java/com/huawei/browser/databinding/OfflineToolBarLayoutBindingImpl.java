/*
 * Binds an offline-page toolbar layout to several view models and flags, and routes its clicks
 * back to them. Setters and LiveData change handlers set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes a snapshot of those bits and re-reads only the values they cover.
 * While it does so, it adds more bits that pick between branches, such as which title to show.
 * Finally it pushes results into the views through binding adapters. The four listener objects
 * made in the constructor call back into this class with a source id, and each id is forwarded to
 * the matching view-model method.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.smarttips.SearchBarSmartTipState;
import com.huawei.browser.viewmodel.OfflineViewModel;
import com.huawei.browser.viewmodel.OfflineWebPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.browser.widget.SearchBarWisdomTipsView;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Implements the three callback listener interfaces so that one binding can serve the close, more,
 * long-click and ad-block-dismiss listeners, told apart only by the integer source id each was
 * created with.
 */
public class OfflineToolBarLayoutBindingImpl extends com.huawei.browser.databinding.OfflineToolBarLayoutBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener, com.huawei.browser.generated.callback.AdBlockTipsDismissHandler.Listener, com.huawei.browser.generated.callback.OnLongClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only url_bar_layout is found by its resource id; it lands in slot 8 of the bindings
        // array, and the other views are found by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.url_bar_layout, 8);
    }
    // views
    @NonNull
    private final com.huawei.hicloud.widget.column.ColumnContainer columnContainer;
    @NonNull
    private final android.widget.ImageView closeButton;
    @NonNull
    private final android.widget.ImageView securityIcon;
    @NonNull
    private final com.huawei.browser.widget.SearchBarWisdomTipsView wisdomTipsView;
    @NonNull
    private final android.widget.ImageView moreButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * The four listener fields are created once in the constructor and attached only on a full
     * rebind (bit 0x20000), so the same instances stay attached for the binding's lifetime.
     */
    @Nullable
    private final com.huawei.browser.smarttips.AdBlockTipsDismissHandler mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback4;
    /**
     * Bits 0x1–0x200 mark the ten observed LiveData values (local field ids 0–9), 0x400–0x10000
     * mark the seven variables, 0x20000 marks a full rebind, and higher bits are added only inside
     * executeBindings to pick branches; starting at -1 means "everything pending" until the
     * constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Public entry point: mapBindings walks the root's view tree and fills a 9-slot array, which
     * the private constructor then casts into typed view fields.
     */
    public OfflineToolBarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OfflineToolBarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed up is the number of observable local fields, matching case 0 to 9 in
        // onFieldChange; slots 6, 3, 1 and 8 become the titleBar, toolBarIcon, toolBarLayout and
        // url bar layout held by the superclass.
        super(bindingComponent, root, 10
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Slot indexes are fixed by mapBindings' traversal order; casting a slot to the wrong type
        // would fail here with ClassCastException.
        this.columnContainer = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[0];
        // Clearing each view's tag removes the placeholder tag mapBindings used to find it, so the
        // view's tag is free for other use.
        this.columnContainer.setTag(null);
        this.closeButton = (android.widget.ImageView) bindings[2];
        this.closeButton.setTag(null);
        this.securityIcon = (android.widget.ImageView) bindings[4];
        this.securityIcon.setTag(null);
        this.wisdomTipsView = (com.huawei.browser.widget.SearchBarWisdomTipsView) bindings[5];
        this.wisdomTipsView.setTag(null);
        this.moreButton = (android.widget.ImageView) bindings[7];
        this.moreButton.setTag(null);
        this.titleBar.setTag(null);
        this.toolBarIcon.setTag(null);
        this.toolBarLayout.setTag(null);
        // Ties this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback5 = new com.huawei.browser.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.huawei.browser.generated.callback.AdBlockTipsDismissHandler(this, 2);
        mCallback4 = new com.huawei.browser.generated.callback.OnLongClickListener(this, 3);
        mCallback1 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings to bind every view and attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x20000 alone is enough for a full rebind because every mask tested in executeBindings
        // includes that bit.
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including branch bits left over, counts as pending; the lock keeps the read
        // consistent with writers on other threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave variableSet false so the caller can tell the variable does not belong
        // to this layout.
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((java.lang.Boolean) variable);
        }
        else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.incognitoMode == variableId) {
            setIncognitoMode((java.lang.Boolean) variable);
        }
        else if (BR.webPageViewModel == variableId) {
            setWebPageViewModel((com.huawei.browser.viewmodel.OfflineWebPageViewModel) variable);
        }
        else if (BR.offlineViewModel == variableId) {
            setOfflineViewModel((com.huawei.browser.viewmodel.OfflineViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.OfflineToolBarViewModel) variable);
        }
        else {
            // No setter is called for an unrecognised id, so nothing is marked dirty.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInNightMode(@Nullable java.lang.Boolean InNightMode) {
        // Each setter follows the same order: store the value, set its dirty bit under the lock,
        // notify observers of the binding, then schedule executeBindings, which reads the stored
        // field and re-registers any LiveData taken from the new object.
        this.mInNightMode = InNightMode;
        synchronized(this) {
            // Done under the lock because executeBindings swaps the flags out under the same lock;
            // without it a bit set mid-swap could be lost.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setNotchPaddingParams(@Nullable com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.notchPaddingParams);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setIncognitoMode(@Nullable java.lang.Boolean IncognitoMode) {
        this.mIncognitoMode = IncognitoMode;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.incognitoMode);
        super.requestRebind();
    }
    @Override
    public void setWebPageViewModel(@Nullable com.huawei.browser.viewmodel.OfflineWebPageViewModel WebPageViewModel) {
        this.mWebPageViewModel = WebPageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.webPageViewModel);
        super.requestRebind();
    }
    @Override
    public void setOfflineViewModel(@Nullable com.huawei.browser.viewmodel.OfflineViewModel OfflineViewModel) {
        this.mOfflineViewModel = OfflineViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.offlineViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.OfflineToolBarViewModel ViewModel) {
        // setViewModel's bit 0x10000 appears in no mask of executeBindings; the new view model is
        // only read when a click or long-click callback fires.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes; localFieldId is the slot passed to
     * updateLiveDataRegistration in executeBindings, so the case numbers must stay in step with
     * those registration calls.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWebPageViewModelSearchBarSmartTipShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeOfflineViewModelIsOfflineWebPage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeWebPageViewModelErrorType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeUiChangeViewModelIsPadFacade((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeWebPageViewModelSecurityIconId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeWebPageViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeOfflineViewModelOfflineTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeWebPageViewModelShowSecurityIconAnim((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeOfflineViewModelFindInPageVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeWebPageViewModelNeedShowSecurityIcon((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An id outside 0–9 is not ours, so no rebind is requested.
        return false;
    }
    /**
     * A fieldId of 0 means the whole LiveData value changed; only then is bit 0x1 set and true
     * returned so a rebind is scheduled. The nine handlers below do the same for bits 0x2 to
     * 0x200.
     */
    private boolean onChangeWebPageViewModelSearchBarSmartTipShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> WebPageViewModelSearchBarSmartTipShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfflineViewModelIsOfflineWebPage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> OfflineViewModelIsOfflineWebPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebPageViewModelErrorType(androidx.lifecycle.MutableLiveData<java.lang.Integer> WebPageViewModelErrorType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsPadFacade(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebPageViewModelSecurityIconId(androidx.lifecycle.MutableLiveData<java.lang.Integer> WebPageViewModelSecurityIconId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebPageViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> WebPageViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfflineViewModelOfflineTitle(androidx.lifecycle.MutableLiveData<java.lang.String> OfflineViewModelOfflineTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebPageViewModelShowSecurityIconAnim(androidx.lifecycle.MutableLiveData<java.lang.Boolean> WebPageViewModelShowSecurityIconAnim, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfflineViewModelFindInPageVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> OfflineViewModelFindInPageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebPageViewModelNeedShowSecurityIcon(androidx.lifecycle.MutableLiveData<java.lang.Boolean> WebPageViewModelNeedShowSecurityIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes every bound value from the flags snapshot, then applies only the view updates whose
     * mask overlaps the flags. The order matters: the branch bits set by earlier steps decide
     * which later LiveData values are read at all.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared atomically; changes that arrive while this method runs set
        // fresh bits and cause another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Fields are copied into locals once so that a setter running concurrently cannot swap an
        // object halfway through one pass.
        Boolean inNightMode = mInNightMode;
        NotchManager.NotchPaddingParams notchPaddingParams = mNotchPaddingParams;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        Boolean incognitoMode = mIncognitoMode;
        OfflineWebPageViewModel webPageViewModel = mWebPageViewModel;
        OfflineViewModel offlineViewModel = mOfflineViewModel;
        // the dirty bits decide which values are re-read and which views are rebound
        boolean nightModeValue;
        long nightModeDirty;
        // Night mode is unboxed only when night mode, incognito or a full rebind is dirty
        // (0x22400). A true value adds bit 0x800000 and a false one adds 0x400000, which later
        // gates reading incognitoMode.
        if ((dirtyFlags & 0x2e416L) != 0L && (nightModeDirty = dirtyFlags & 0x22400L) != 0L) {
            nightModeValue = ViewDataBinding.safeUnbox(inNightMode);
            if (nightModeDirty != 0L) {
                // Example: a full rebind with inNightMode null gives false and adds 0x400000, so
                // incognitoMode is read later; if it is TRUE, the tips view is still put in night
                // mode.
                if (nightModeValue) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            nightModeValue = false;
        }
        int insertLeft;
        int insertRight;
        // A null NotchPaddingParams, or a pass where neither the notch nor a full rebind is dirty,
        // yields margins of 0.
        if ((dirtyFlags & 0x20800L) != 0L && notchPaddingParams != null) {
            insertLeft = notchPaddingParams.insertLeft;
            insertRight = notchPaddingParams.insertRight;
        } else {
            insertRight = 0;
            insertLeft = 0;
        }
        // Covers a full rebind, a new UiChangeViewModel, or a change to its isPadFacade LiveData.
        long padFacadeDirty = dirtyFlags & 0x21008L;
        float layoutPaddingEnd;
        float layoutPaddingStart;
        if (padFacadeDirty != 0L) {
            LiveData isPadFacade;
            if (uiChangeViewModel != null) {
                isPadFacade = uiChangeViewModel.isPadFacade;
            } else {
                isPadFacade = null;
            }
            // Registers slot 3 on the current isPadFacade, or clears it when the view model is
            // null, so later changes reach onFieldChange case 3.
            updateLiveDataRegistration(3, isPadFacade);
            boolean isPadFacadeValue = ViewDataBinding.safeUnbox(isPadFacade != null ? (Boolean) isPadFacade.getValue() : null);
            if (padFacadeDirty != 0L) {
                dirtyFlags |= isPadFacadeValue ? 549755813888L : 274877906944L;
            }
            boolean useEmuiPadding;
            // When isPadFacade is false or null, CastScreenUtil.isCastScreen() alone decides the
            // padding, so a cast screen gets the same padding as the pad case.
            if (isPadFacadeValue) {
                useEmuiPadding = true;
            } else {
                useEmuiPadding = CastScreenUtil.isCastScreen();
            }
            if ((dirtyFlags & 0x21008L) != 0L) {
                long paddingFlags;
                long extraFlag;
                if (useEmuiPadding) {
                    paddingFlags = dirtyFlags | 0x20000000L;
                    extraFlag = 34359738368L;
                } else {
                    paddingFlags = dirtyFlags | 0x10000000L;
                    extraFlag = 17179869184L;
                }
                dirtyFlags = paddingFlags | extraFlag;
            }
            // Both paddings come from the same choice: the first dimension pair when
            // useEmuiPadding is true, otherwise the web_page_default pair, resolved from
            // toolBarLayout's resources.
            layoutPaddingEnd = useEmuiPadding ? toolBarLayout.getResources().getDimension(R.dimen.emui_dimens_default_end)
                    : toolBarLayout.getResources().getDimension(R.dimen.web_page_default_end);
            Resources resources;
            int startDimenId;
            if (useEmuiPadding) {
                resources = toolBarLayout.getResources();
                startDimenId = R.dimen.emui_dimens_default_start;
            } else {
                resources = toolBarLayout.getResources();
                startDimenId = R.dimen.web_page_default_start;
            }
            layoutPaddingStart = resources.getDimension(startDimenId);
        } else {
            layoutPaddingStart = 0.0F;
            layoutPaddingEnd = 0.0F;
        }
        Boolean smartTipShowValue;
        boolean smartTipShow;
        int toolBarIconBackground;
        boolean withAnimationValue;
        String securityIconDescription;
        float toolBarIconPaddingStart;
        SearchBarSmartTipState searchBarSmartTipInfo;
        float toolBarIconPaddingEnd;
        boolean showSecurityIconAnim;
        int securityIconTint;
        int securityIconRes;
        WisdomTipsViewModel wisdomTipsViewModel;
        LiveData searchBarSmartTipShow;
        int maxWisdomTipsWidth;
        // Gate for everything read from the web page view model; each inner block rechecks its own
        // narrower mask.
        if ((dirtyFlags & 0x2c697L) != 0L) {
            // The smart-tip state is re-read only on a full rebind, a new web page view model, or
            // a searchBarSmartTipShow change.
            long smartTipDirty = dirtyFlags & 0x24001L;
            if (smartTipDirty != 0L) {
                if (webPageViewModel != null) {
                    wisdomTipsViewModel = webPageViewModel.getWisdomTipsViewModel();
                    // The maximum tips width is taken from the web page view model on every pass
                    // through here; without a view model it is 0.
                    maxWisdomTipsWidth = webPageViewModel.calMaxSearchBarWisdomTipsViewWidth();
                } else {
                    wisdomTipsViewModel = null;
                    maxWisdomTipsWidth = 0;
                }
                boolean withAnimation;
                if (wisdomTipsViewModel != null) {
                    withAnimation = wisdomTipsViewModel.isWithAnimation();
                    searchBarSmartTipShow = wisdomTipsViewModel.searchBarSmartTipShow;
                    searchBarSmartTipInfo = wisdomTipsViewModel.getSearchBarSmartTipInfo();
                } else {
                    searchBarSmartTipShow = null;
                    withAnimation = false;
                    searchBarSmartTipInfo = null;
                }
                // Slot 0 observes the tips view model's searchBarSmartTipShow; passing null drops
                // the old observation.
                updateLiveDataRegistration(0, searchBarSmartTipShow);
                withAnimationValue = ViewDataBinding.safeUnbox(Boolean.valueOf(withAnimation));
                if (searchBarSmartTipShow != null) {
                    smartTipShowValue = (Boolean) searchBarSmartTipShow.getValue();
                } else {
                    smartTipShowValue = null;
                }
                // safeUnbox turns a null value into false, so a missing LiveData value hides the
                // tip.
                smartTipShow = ViewDataBinding.safeUnbox(smartTipShowValue);
                if (smartTipDirty != 0L) {
                    long tipFlags;
                    long extraFlag;
                    if (smartTipShow) {
                        tipFlags = dirtyFlags | 0x2000000L;
                        extraFlag = 8589934592L;
                    } else {
                        tipFlags = dirtyFlags | 0x1000000L;
                        extraFlag = 4294967296L;
                    }
                    dirtyFlags = tipFlags | extraFlag;
                }
                // While a tip shows, the icon's start padding shrinks to cs_0_dp and its end
                // padding becomes margin_s; otherwise padding_s and padding_m are used.
                if (smartTipShow) {
                    toolBarIconPaddingStart = toolBarIcon.getResources().getDimension(R.dimen.cs_0_dp);
                } else {
                    toolBarIconPaddingStart = toolBarIcon.getResources().getDimension(R.dimen.padding_s);
                }
                toolBarIconPaddingEnd = toolBarIcon.getResources().getDimension(smartTipShow ? R.dimen.margin_s : R.dimen.padding_m);
            } else {
                toolBarIconPaddingStart = 0.0F;
                toolBarIconPaddingEnd = 0.0F;
                searchBarSmartTipShow = null;
                smartTipShow = false;
                withAnimationValue = false;
                wisdomTipsViewModel = null;
                maxWisdomTipsWidth = 0;
                searchBarSmartTipInfo = null;
                smartTipShowValue = null;
            }
            // Background rules depend on the error type and on night mode (bit 0x400), since the
            // night-mode adapter also receives inNightMode.
            long errorTypeDirty = dirtyFlags & 0x24404L;
            if (errorTypeDirty != 0L) {
                LiveData errorType;
                if (webPageViewModel != null) {
                    errorType = webPageViewModel.errorType;
                } else {
                    errorType = null;
                }
                updateLiveDataRegistration(2, errorType);
                // Example: errorType holding null unboxes to 0, which is not 5, so the selector
                // background is used; only a value of exactly 5 gives the transparent color.
                boolean useSelectorBackground = ViewDataBinding.safeUnbox(errorType != null ? (Integer) errorType.getValue() : null) != 5;
                if (errorTypeDirty != 0L) {
                    dirtyFlags |= useSelectorBackground ? 2199023255552L : 1099511627776L;
                }
                toolBarIconBackground = useSelectorBackground ? R.drawable.tool_bar_selector : R.color.transparent;
            } else {
                toolBarIconBackground = 0;
            }
            // The security icon resource and its tint are recomputed when the icon id, the offline
            // flag, night mode, either view model or a full rebind is dirty.
            long securityIconDirty = dirtyFlags & 0x2c412L;
            if (securityIconDirty != 0L) {
                LiveData securityIconId;
                if (webPageViewModel != null) {
                    securityIconId = webPageViewModel.securityIconId;
                } else {
                    securityIconId = null;
                }
                updateLiveDataRegistration(4, securityIconId);
                securityIconRes = ViewDataBinding.safeUnbox(securityIconId != null ? (Integer) securityIconId.getValue() : null);
                // The description is taken from the icon id held in the LiveData, before the
                // offline override further down replaces the resource.
                securityIconDescription = (dirtyFlags & 0x24010L) != 0L && webPageViewModel != null
                        ? webPageViewModel.getSecurityIconDescription(securityIconRes) : null;
                // Only the report icon gets the functional red tint; any other id, including 0,
                // uses the secondary color.
                boolean isReportIcon = securityIconRes == R.drawable.ic_public_report;
                if (securityIconDirty != 0L) {
                    dirtyFlags |= isReportIcon ? 137438953472L : 68719476736L;
                }
                if (isReportIcon) {
                    securityIconTint = R.color.emui_functional_red;
                } else {
                    securityIconTint = R.color.emui_color_secondary;
                }
            } else {
                securityIconTint = 0;
                securityIconRes = 0;
                securityIconDescription = null;
            }
            // The animation flag is read when the icon's visibility inputs change, so the
            // visibility adapter receives a current value.
            if ((dirtyFlags & 0x2c282L) != 0L) {
                LiveData showSecurityIconAnimData;
                if (webPageViewModel != null) {
                    showSecurityIconAnimData = webPageViewModel.showSecurityIconAnim;
                } else {
                    showSecurityIconAnimData = null;
                }
                updateLiveDataRegistration(7, showSecurityIconAnimData);
                showSecurityIconAnim = ViewDataBinding.safeUnbox(showSecurityIconAnimData != null
                        ? (Boolean) showSecurityIconAnimData.getValue() : null);
            } else {
                showSecurityIconAnim = false;
            }
        } else {
            toolBarIconPaddingStart = 0.0F;
            toolBarIconPaddingEnd = 0.0F;
            searchBarSmartTipShow = null;
            securityIconRes = 0;
            wisdomTipsViewModel = null;
            maxWisdomTipsWidth = 0;
            showSecurityIconAnim = false;
            securityIconTint = 0;
            smartTipShowValue = null;
            toolBarIconBackground = 0;
            smartTipShow = false;
            withAnimationValue = false;
            securityIconDescription = null;
            searchBarSmartTipInfo = null;
        }
        boolean isOfflineWebPage;
        boolean showColumnContainer;
        // Offline view model block: the outer mask adds findInPageVisible (0x100) to the masks
        // that need isOfflineWebPage.
        if ((dirtyFlags & 0x2c7f3L) != 0L) {
            if ((dirtyFlags & 0x2c6f3L) != 0L) {
                LiveData isOfflineWebPageData;
                if (offlineViewModel != null) {
                    isOfflineWebPageData = offlineViewModel.isOfflineWebPage;
                } else {
                    isOfflineWebPageData = null;
                }
                // Slot 1 observes isOfflineWebPage, whose value steers the title, the icon
                // resource and the icon visibility below.
                updateLiveDataRegistration(1, isOfflineWebPageData);
                isOfflineWebPage = ViewDataBinding.safeUnbox(isOfflineWebPageData != null
                        ? (Boolean) isOfflineWebPageData.getValue() : null);
                // Branch bits: 0x200000 means read the offline title and 0x100000 means read the
                // web page title, so only the title that will be shown is fetched.
                if ((dirtyFlags & 0x2c062L) != 0L) {
                    if (isOfflineWebPage) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x2c412L) != 0L) {
                    dirtyFlags |= isOfflineWebPage ? 134217728L : 67108864L;
                }
                // 0x80000000 (offline) skips the needShowSecurityIcon LiveData, because an offline
                // page always shows the icon; 0x40000000 requests reading it.
                if ((dirtyFlags & 0x2c283L) != 0L) {
                    if (isOfflineWebPage) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
            } else {
                isOfflineWebPage = false;
            }
            // Read when find-in-page visibility, the offline view model or a full rebind is dirty.
            if ((dirtyFlags & 0x28100L) != 0L) {
                LiveData findInPageVisible;
                if (offlineViewModel != null) {
                    findInPageVisible = offlineViewModel.findInPageVisible;
                } else {
                    findInPageVisible = null;
                }
                updateLiveDataRegistration(8, findInPageVisible);
                // The column container shows only while find-in-page is not visible; a null
                // LiveData or value unboxes to false, so the container stays shown.
                showColumnContainer = !ViewDataBinding.safeUnbox(findInPageVisible != null
                        ? (Boolean) findInPageVisible.getValue() : null);
            } else {
                showColumnContainer = false;
            }
        } else {
            showColumnContainer = false;
            isOfflineWebPage = false;
        }
        // On an offline page the offline icon replaces whatever the securityIconId LiveData
        // supplied.
        if ((dirtyFlags & 0x2c412L) != 0L) {
            if (isOfflineWebPage) {
                securityIconRes = R.drawable.ic_public_offline;
            }
        } else {
            securityIconRes = 0;
        }
        boolean incognitoModeValue;
        // Incognito matters only when night mode is off, since the tips view is already in night
        // mode otherwise.
        if ((dirtyFlags & 0x400000L) != 0L) {
            incognitoModeValue = ViewDataBinding.safeUnbox(incognitoMode);
        } else {
            incognitoModeValue = false;
        }
        String webPageTitle;
        boolean needShowSecurityIcon;
        // Entered only when the offline branch chose the web title or the web security-icon flag.
        if ((dirtyFlags & 0x40100000L) != 0L) {
            if ((dirtyFlags & 0x100000L) != 0L) {
                LiveData title;
                if (webPageViewModel != null) {
                    title = webPageViewModel.title;
                } else {
                    title = null;
                }
                // Slot 5 observes the web page title only in passes that took the non-offline
                // branch.
                updateLiveDataRegistration(5, title);
                if (title != null) {
                    webPageTitle = (String) title.getValue();
                } else {
                    webPageTitle = null;
                }
            } else {
                webPageTitle = null;
            }
            // Slot 9 is registered only when the page is not offline; otherwise the value is
            // forced to true below.
            if ((dirtyFlags & 0x40000000L) != 0L) {
                LiveData needShowSecurityIconData;
                if (webPageViewModel != null) {
                    needShowSecurityIconData = webPageViewModel.needShowSecurityIcon;
                } else {
                    needShowSecurityIconData = null;
                }
                updateLiveDataRegistration(9, needShowSecurityIconData);
                needShowSecurityIcon = ViewDataBinding.safeUnbox(needShowSecurityIconData != null
                        ? (Boolean) needShowSecurityIconData.getValue() : null);
            } else {
                needShowSecurityIcon = false;
            }
        } else {
            needShowSecurityIcon = false;
            webPageTitle = null;
        }
        String offlineTitleValue;
        // Slot 6 observes the offline title, read only when isOfflineWebPage was true.
        if ((dirtyFlags & 0x200000L) != 0L) {
            LiveData offlineTitle;
            if (offlineViewModel != null) {
                offlineTitle = offlineViewModel.offlineTitle;
            } else {
                offlineTitle = null;
            }
            updateLiveDataRegistration(6, offlineTitle);
            if (offlineTitle != null) {
                offlineTitleValue = (String) offlineTitle.getValue();
            } else {
                offlineTitleValue = null;
            }
        } else {
            offlineTitleValue = null;
        }
        String displayTitle;
        if ((dirtyFlags & 0x2c062L) != 0L) {
            // Example: isOfflineWebPage true sets 0x200000, so the offline title is read and
            // chosen, while webPageTitle stays null.
            displayTitle = isOfflineWebPage ? offlineTitleValue : webPageTitle;
        } else {
            displayTitle = null;
        }
        // The tips view is dark when night mode is true or, with night mode false, when incognito
        // is true; both null gives false.
        boolean wisdomTipsNightMode = (dirtyFlags & 0x22400L) != 0L ? nightModeValue ? true : incognitoModeValue : false;
        if ((dirtyFlags & 0x2c283L) != 0L) {
            // Offline pages always get the security icon, whatever the LiveData said.
            if (isOfflineWebPage) {
                needShowSecurityIcon = true;
            }
            // 0x80000 marks the icon as needed and 0x40000 as not needed; in the second case
            // visibility also depends on the smart tip, so it must be resolved next.
            if ((dirtyFlags & 0x2c203L) != 0L) {
                dirtyFlags |= needShowSecurityIcon ? 524288L : 262144L;
            }
        } else {
            needShowSecurityIcon = false;
        }
        // Re-reads the smart-tip state in passes where the earlier block did not load it. If the
        // LiveData is still null it falls back to the value already unboxed, so the toolbar icon's
        // visibility uses a current tip state.
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (webPageViewModel != null) {
                wisdomTipsViewModel = webPageViewModel.getWisdomTipsViewModel();
            }
            if (wisdomTipsViewModel != null) {
                searchBarSmartTipShow = wisdomTipsViewModel.searchBarSmartTipShow;
            }
            updateLiveDataRegistration(0, searchBarSmartTipShow);
            smartTipShow = ViewDataBinding.safeUnbox(searchBarSmartTipShow != null
                    ? (Boolean) searchBarSmartTipShow.getValue() : smartTipShowValue);
            // Sets the same tip branch bits as the earlier smart-tip block, for passes that reach
            // this re-read.
            if ((dirtyFlags & 0x24001L) != 0L) {
                long tipFlags;
                long extraFlag;
                if (smartTipShow) {
                    tipFlags = dirtyFlags | 0x2000000L;
                    extraFlag = 8589934592L;
                } else {
                    tipFlags = dirtyFlags | 0x1000000L;
                    extraFlag = 4294967296L;
                }
                dirtyFlags = tipFlags | extraFlag;
            }
        }
        long toolBarIconVisibilityDirty = dirtyFlags & 0x2c203L;
        boolean showToolBarIcon;
        if (toolBarIconVisibilityDirty != 0L) {
            // Example: not offline, needShowSecurityIcon false and smartTipShow true still show
            // the toolbar icon, because it hosts the tip.
            showToolBarIcon = needShowSecurityIcon ? true : smartTipShow;
        } else {
            showToolBarIcon = false;
        }
        // Notch insets become the column container's start and end margins.
        if ((dirtyFlags & 0x20800L) != 0L) {
            CommonBindingAdapters.setLayoutMarginStart(columnContainer, insertLeft);
            CommonBindingAdapters.setLayoutMarginEnd(columnContainer, insertRight);
        }
        if ((dirtyFlags & 0x28100L) != 0L) {
            // Uses the setGoneUnless adapter with showColumnContainer, which is false while
            // find-in-page is visible.
            CommonBindingAdapters.setGoneUnless(columnContainer, showColumnContainer);
        }
        // Night-mode colors and drawables for the container, close button, more button and title
        // text are reapplied together when night mode changes.
        if ((dirtyFlags & 0x20400L) != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(columnContainer, R.color.emui_color_bg, 0, null, null, null, inNightMode,
                    null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(closeButton, 0, 0, 0, 0, R.drawable.tool_bar_selector,
                    R.drawable.ic_public_close, 0, 0, R.color.emui_color_primary, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(moreButton, 0, 0, 0, 0, R.drawable.tool_bar_selector,
                    R.drawable.ic_public_more, 0, 0, R.color.emui_color_primary, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(titleBar, R.color.location_bar_url_text, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, inNightMode, null);
        }
        // Listeners and the accessibility class name are applied only on a full rebind, since they
        // never depend on bound data.
        if ((dirtyFlags & 0x20000L) != 0L) {
            CommonBindingAdapters.setOnClickListener(closeButton, mCallback1, 1);
            SearchBarWisdomTipsView.setAdBlockDismissListener(wisdomTipsView, mCallback3);
            CommonBindingAdapters.setOnClickListener(moreButton, mCallback5, 1);
            titleBar.setOnLongClickListener(mCallback4);
            AccessibilityBindingAdapters.setAccessibilityClassName(toolBarIcon, AccessibilityClassName.buttonClass());
        }
        if ((dirtyFlags & 0x2c282L) != 0L) {
            // The fade in and out animations are loaded fresh on each pass; showSecurityIconAnim
            // is passed through to the animation adapter together with the visibility flag.
            AnimatorBindingAdapters.doVisibleAnimation(securityIcon, needShowSecurityIcon, showSecurityIconAnim,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.searchbar_security_icon_in),
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.searchbar_security_icon_out), null);
        }
        if ((dirtyFlags & 0x2c412L) != 0L) {
            // Applies the resource and tint chosen above; with both at 0 the adapter receives no
            // icon and no tint.
            NightModeBindingAdapters.setViewNightMode(securityIcon, 0, 0, 0, 0, 0, securityIconRes, 0, 0, securityIconTint, 0,
                    inNightMode, null);
        }
        if ((dirtyFlags & 0x22400L) != 0L) {
            // Uses the combined night-or-incognito value from above.
            SearchBarWisdomTipsView.setNightMode(wisdomTipsView, wisdomTipsNightMode);
        }
        if ((dirtyFlags & 0x24001L) != 0L) {
            // The tips view and the toolbar icon paddings change together so the icon's spacing
            // matches whether a tip is shown.
            SearchBarWisdomTipsView.setSearchBarWisdomTipsView(wisdomTipsView, smartTipShow, searchBarSmartTipInfo,
                    withAnimationValue, maxWisdomTipsWidth);
            ViewBindingAdapter.setPaddingStart(toolBarIcon, toolBarIconPaddingStart);
            ViewBindingAdapter.setPaddingEnd(toolBarIcon, toolBarIconPaddingEnd);
        }
        if ((dirtyFlags & 0x2c062L) != 0L) {
            // displayTitle may be null when the chosen title LiveData or its value is null.
            TextViewBindingAdapter.setText(titleBar, displayTitle);
        }
        if (toolBarIconVisibilityDirty != 0L) {
            // Hides the toolbar icon unless the security icon or a smart tip needs it.
            CommonBindingAdapters.setGoneUnless(toolBarIcon, showToolBarIcon);
        }
        if ((dirtyFlags & 0x24404L) != 0L) {
            // The background chosen from the error type is passed with the night-mode flag to the
            // layout adapter.
            BrowserBindingAdapters.setViewNightModeLayout(toolBarIcon, toolBarIconBackground, 0, null, null, null, inNightMode,
                    null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x24010L) != 0L) {
            // The content description comes from the security icon id, not from the offline
            // override.
            AccessibilityBindingAdapters.setViewContentDescription(toolBarIcon, false, null, securityIconDescription, false, false);
        }
        if ((dirtyFlags & 0x21008L) != 0L) {
            // Padding chosen by the pad-facade or cast-screen branch above.
            ViewBindingAdapter.setPaddingStart(toolBarLayout, layoutPaddingStart);
            ViewBindingAdapter.setPaddingEnd(toolBarLayout, layoutPaddingEnd);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.huawei.browser.viewmodel.OfflineToolBarViewModel viewModel = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        viewModel = mViewModel;

        // Source 1 is the close button and 4 the more button; any other id does nothing here.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Nothing happens if no OfflineToolBarViewModel has been set.
                    viewModel.offlineBack();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Opens the menu through the toolbar view model.
                    viewModel.offlineShowMenu();
                }
                break;
            }
        }
    }
    /**
     * Only the ad-block tips dismiss listener (source 2) calls this, so sourceId is not checked.
     */
    @Override
    public final void _internalCallbackOnDismiss(int sourceId) {
        // localize variables for thread safety
        // webPageViewModel
        com.huawei.browser.viewmodel.webpage.WebPageViewModel webPageViewModel = null;
        // webPageViewModel != null
        boolean webPageViewModelJavaLangObjectNull = false;
        // webPageViewModel
        webPageViewModel = mWebPageViewModel;


        // Uses the snapshot of mWebPageViewModel; a null view model ignores the dismiss.
        webPageViewModelJavaLangObjectNull = (webPageViewModel) != (null);
        if (webPageViewModelJavaLangObjectNull) {


            webPageViewModel.onAdBlockTipsDismiss();
        }
    }
    /**
     * Long-click on the title bar (source 3); the returned value tells Android whether the event
     * was consumed.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.huawei.browser.viewmodel.OfflineToolBarViewModel viewModel = null;
        // viewModel
        viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // The view model decides whether the long click is consumed.
            return viewModel.offlineTitleBarLongClick();
        }
        // Without a view model the long click is not consumed, so default handling continues.
        return false;
    }
}
