/*
 * Binds the custom-tab toolbar layout to seven settable variables and to nineteen LiveData fields
 * reached through them. It also routes clicks, a long click and an ad-block tip dismissal back to
 * the view models. Setters and LiveData changes only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits, re-reads and re-registers each
 * LiveData whose bits are set, derives visibility, padding, colours and text, and writes only to
 * views whose mask meets the snapshot. Bits 0x1 to 0x40000 follow the LiveData registration ids 0
 * to 18, bits 0x80000 to 0x4000000 the variables and full invalidation, and higher bits pick
 * conditional branches within one pass.
 */
package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.customtab.userdefine.CustomTabLiveData;
import com.huawei.browser.smarttips.SearchBarSmartTipState;
import com.huawei.browser.viewmodel.CustomTabToolBarViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.CustomTabWebPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.browser.widget.SearchBarWisdomTipsView;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implements the three listener interfaces so that each callback wrapper created in the
 * constructor can forward its event here together with its numeric source id; the
 * _internalCallback methods below switch on that id.
 */
public class CustomTabToolBarLayoutBindingImpl extends CustomtabToolBarLayoutBinding implements
    com.huawei.browser.generated.callback.OnLongClickListener.Listener,
    com.huawei.browser.generated.callback.OnClickListener.Listener,
    com.huawei.browser.generated.callback.AdBlockTipsDismissHandler.Listener {

    /**
     * No included layouts, so mapBindings receives null and binds only views declared directly in
     * this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that are located by resource id rather than by binding tag, paired with the slot
     * they take in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The url_bar_layout view fills slot 13 of the 14-slot array; the superclass receives it
        // as its seventh view argument.
        sViewsWithIds.put(R.id.url_bar_layout, 13);
    }

    // views
    @NonNull
    private final ColumnContainer rootColumnView;
    @NonNull
    private final ImageView actionButtonIcon;
    /**
     * Each callback wrapper carries this binding plus a source id, and that id, not the field
     * name, selects the handler: mCallback8 carries 5 and so ends in goToSearchPage, while
     * mCallback2 carries 1 and ends in customTabBack.
     */
    @Nullable
    private final View.OnClickListener mCallback8;
    @NonNull
    private final SearchBarWisdomTipsView searchBarWisdomTipsView;
    @Nullable
    private final com.huawei.browser.smarttips.AdBlockTipsDismissHandler mCallback12;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback6;
    @NonNull
    private final ImageView securityIcon;
    @Nullable
    private final View.OnClickListener mCallback2;
    @NonNull
    private final FrameLayout searchBarFrameView;
    @NonNull
    private final LinearLayout titleLayout;
    @Nullable
    private final View.OnLongClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback5;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * Collects the 14 bound views into an array whose slots match the casts in the private
     * constructor, then delegates to it.
     */
    public CustomTabToolBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CustomTabToolBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 19 passed here is the number of observable slots, matching local field ids 0 to 18
        // handled in onFieldChange; the eight views after it become superclass fields such as
        // closeButton and urlText.
        super(bindingComponent, root, 19
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[12]
            , (ImageView) bindings[9]
            , (HwTextView) bindings[7]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[13]
            , (HwTextView) bindings[8]
        );
        // Each view's tag is cleared once mapBindings has found it, and setRootTag then marks the
        // root view as belonging to this binding.
        this.closeButton.setTag(null);
        // Slot 0 is the root ColumnContainer; its visibility and background are driven later by
        // rootVisible and the toolbar colour.
        this.rootColumnView = (ColumnContainer) bindings[0];
        this.rootColumnView.setTag(null);
        this.searchBarFrameView = (FrameLayout) bindings[10];
        this.searchBarFrameView.setTag(null);
        this.actionButtonIcon = (ImageView) bindings[11];
        this.actionButtonIcon.setTag(null);
        this.securityIcon = (ImageView) bindings[4];
        this.securityIcon.setTag(null);
        this.searchBarWisdomTipsView = (SearchBarWisdomTipsView) bindings[5];
        this.searchBarWisdomTipsView.setTag(null);
        this.titleLayout = (LinearLayout) bindings[6];
        this.titleLayout.setTag(null);
        this.securityButton.setTag(null);
        this.showMenuButton.setTag(null);
        this.showSearchButton.setTag(null);
        this.titleBar.setTag(null);
        this.toolBarLayout.setTag(null);
        this.urlText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.huawei.browser.generated.callback.OnLongClickListener(this, 4);
        // Source ids, not field order, decide dispatch: 1 back, 2 wisdom tips page, 3 ad-block
        // dismiss, 4 title long click, 5 search, 6 action icon, 7 menu.
        mCallback5 = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.huawei.browser.generated.callback.OnClickListener(this, 6);
        mCallback12 = new com.huawei.browser.generated.callback.AdBlockTipsDismissHandler(this, 3);
        mCallback10 = new com.huawei.browser.generated.callback.OnClickListener(this, 7);
        mCallback2 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.huawei.browser.generated.callback.OnClickListener(this, 5);
        // Runs last so all views and callbacks exist before the first executeBindings; it replaces
        // the -1 the field starts with by the single full-invalidation bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because every top-level mask tested in executeBindings
            // contains 0x4000000, so this one bit already forces every value to be recomputed and
            // every view to be written.
            mDirtyFlags = 0x4000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including a branch bit, counts as pending; executeBindings is the
            // only method that clears mDirtyFlags back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Recognised ids are routed to their typed setter, which casts the object; an unknown id
        // leaves the state untouched and returns false so the caller knows this layout has no such
        // variable.
        boolean variableSet = true;
        if (BR.toolBarViewModel == variableId) {
            setToolBarViewModel((com.huawei.browser.viewmodel.CustomTabToolBarViewModel) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((java.lang.Boolean) variable);
        } else if (BR.customTabViewModel == variableId) {
            setCustomTabViewModel((com.huawei.browser.viewmodel.CustomTabViewModel) variable);
        } else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else if (BR.incognitoMode == variableId) {
            setIncognitoMode((java.lang.Boolean) variable);
        } else if (BR.webPageViewModel == variableId) {
            setWebPageViewModel((com.huawei.browser.viewmodel.CustomTabWebPageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setToolBarViewModel(@Nullable com.huawei.browser.viewmodel.CustomTabToolBarViewModel ToolBarViewModel) {
        // The view model is stored before its bit is raised, so a rebind triggered by the bit
        // always reads the new reference; bit 0x80000 belongs to this variable alone.
        this.mToolBarViewModel = ToolBarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        // Notifies observers of this binding itself, separate from the rebind that refreshes the
        // views.
        notifyPropertyChanged(BR.toolBarViewModel);
        super.requestRebind();
    }
    @Override
    public void setInNightMode(@Nullable java.lang.Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized(this) {
            // Night mode feeds every themed button and background, and the wisdom tips night flag,
            // which is why bit 0x100000 appears in most colour-related masks.
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setCustomTabViewModel(@Nullable com.huawei.browser.viewmodel.CustomTabViewModel CustomTabViewModel) {
        this.mCustomTabViewModel = CustomTabViewModel;
        synchronized(this) {
            // Bit 0x200000 makes the next pass re-read userDefineInfo.isLoading and
            // findInPageVisible from the new view model.
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(BR.customTabViewModel);
        super.requestRebind();
    }
    @Override
    public void setNotchPaddingParams(@Nullable com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x800000 only reaches the toolbar padding block, via mask 0x4801000.
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setIncognitoMode(@Nullable java.lang.Boolean IncognitoMode) {
        this.mIncognitoMode = IncognitoMode;
        synchronized(this) {
            // Incognito mode is read as a flag only when night mode is off, but the raw Boolean is
            // also passed to each theme adapter.
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.incognitoMode);
        super.requestRebind();
    }
    @Override
    public void setWebPageViewModel(@Nullable com.huawei.browser.viewmodel.CustomTabWebPageViewModel WebPageViewModel) {
        this.mWebPageViewModel = WebPageViewModel;
        synchronized(this) {
            // Bit 0x2000000 re-reads every webPageViewModel LiveData, including title, display
            // URL, security icon data and the wisdom tips view model.
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.webPageViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, and each
        // cast matches the LiveData type registered under that id; an unregistered id changes
        // nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeShowActionButton(((MutableLiveData<Boolean>) object), fieldId);
            case 1 :
                return onChangeShowSearchButton(((MutableLiveData<Boolean>) object), fieldId);
            case 2 :
                return onChangeActionButton(((MutableLiveData<Drawable>) object), fieldId);
            case 3 :
                return onChangeSearchBarSmartTipShow(((MutableLiveData<Boolean>) object), fieldId);
            case 4 :
                return onChangeActionButtonDescription(((MutableLiveData<String>) object), fieldId);
            case 5 :
                return onChangeShowTitle(((MutableLiveData<Boolean>) object), fieldId);
            case 6 :
                return onChangeToolbarColor(((MutableLiveData<Integer>) object), fieldId);
            case 7 :
                return onChangeErrorType(((MutableLiveData<Integer>) object), fieldId);
            case 8 :
                return onChangeDisplayUrl(((MutableLiveData<SpannableStringBuilder>) object), fieldId);
            case 9 :
                return onChangeFindInPageVisible(((MutableLiveData<Boolean>) object), fieldId);
            case 10 :
                return onChangeIsEmuiStyleActionBarVisible(((MutableLiveData<Boolean>) object), fieldId);
            case 11 :
                return onChangeUserDefineInfoOnlyShowPageTitle(((MutableLiveData<Boolean>) object), fieldId);
            case 12 :
                return onChangeUiChangeViewModelIsPadFacade(((MutableLiveData<Boolean>) object), fieldId);
            case 13 :
                return onChangeSecurityIconId(((MutableLiveData<Integer>) object), fieldId);
            case 14 :
                return onChangeTitle(((MutableLiveData<String>) object), fieldId);
            case 15 :
                return onChangeHasCustomToolbarColor(((MutableLiveData<Boolean>) object), fieldId);
            case 16 :
                return onChangeShowSecurityIconAnim(((MutableLiveData<Boolean>) object), fieldId);
            case 17 :
                return onChangeCloseBtn(((MutableLiveData<Drawable>) object), fieldId);
            case 18 :
                return onChangeNeedShowSecurityIcon(((MutableLiveData<Boolean>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeShowActionButton(MutableLiveData<Boolean> ShowActionButton, int fieldId) {
        // Handlers react only to fieldId 0, the whole-value change a LiveData observer reports;
        // returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 gates only the showActionButton read in the branch guarded by
                    // 0x1000000000000.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowSearchButton(MutableLiveData<Boolean> ShowSearchButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionButton(MutableLiveData<Drawable> ActionButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchBarSmartTipShow(MutableLiveData<Boolean> SearchBarSmartTipShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 re-runs the wisdom tips block, which also recomputes the security
                    // button padding.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionButtonDescription(MutableLiveData<String> ActionButtonDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowTitle(MutableLiveData<Boolean> ShowTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarColor(MutableLiveData<Integer> ToolbarColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorType(MutableLiveData<Integer> ErrorType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisplayUrl(MutableLiveData<SpannableStringBuilder> DisplayUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x100 forces only the url text to be set again from displayUrl.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFindInPageVisible(MutableLiveData<Boolean> FindInPageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x200 matters only when the root view depends on find-in-page, that is
                    // when branch bit 0x40000000 has been set.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsEmuiStyleActionBarVisible(MutableLiveData<Boolean> IsEmuiStyleActionBarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserDefineInfoOnlyShowPageTitle(MutableLiveData<Boolean> UserDefineInfoOnlyShowPageTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Although named for the page-title option, the LiveData registered under id
                    // 11 is userDefineInfo.isLoading; its bit 0x800 reaches the url text, title
                    // bar, action button and security button visibility.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1000 recomputes the toolbar start and end padding.
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecurityIconId(MutableLiveData<Integer> SecurityIconId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasCustomToolbarColor(MutableLiveData<Boolean> HasCustomToolbarColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowSecurityIconAnim(MutableLiveData<Boolean> ShowSecurityIconAnim, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCloseBtn(MutableLiveData<Drawable> CloseBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Title is id 14 with bit 0x4000, even though its handler sits after those for ids 15 to 17.
     */
    private boolean onChangeTitle(MutableLiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNeedShowSecurityIcon(MutableLiveData<Boolean> NeedShowSecurityIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed together under the lock, so a change arriving mid-pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Variables are copied into locals once, so a setter running on another thread cannot swap
        // a view model halfway through this pass.
        CustomTabToolBarViewModel toolBarViewModel = mToolBarViewModel;
        Boolean inNightMode = mInNightMode;
        CustomTabViewModel customTabViewModel = mCustomTabViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        Boolean incognitoMode = mIncognitoMode;
        CustomTabWebPageViewModel webPageViewModel = mWebPageViewModel;
        Boolean findInPageVisibleFallback = null;
        Boolean showTitleValue;
        boolean hasCustomToolbarColor;
        String actionButtonDescription;
        Drawable closeBtnDrawable;
        boolean emuiStyleActionBarHidden;
        Drawable actionButtonDrawable;
        LiveData<Boolean> showTitle;
        boolean showTitleFlag;
        float urlTextAlpha;
        float urlTextSize;
        boolean showSearchButtonFlag;
        int toolbarColor;
        // Union of the masks of all toolbar view model blocks inside it; when none of these bits
        // is set, the else branch gives every value a neutral default.
        if ((dirtyFlags & 0x73aa6f6L) != 0L) {
            if ((dirtyFlags & 0x4080002L) != 0L) {
                LiveData<Boolean> showSearchButtonLiveData;
                if (toolBarViewModel != null) {
                    showSearchButtonLiveData = toolBarViewModel.showSearchButton;
                } else {
                    showSearchButtonLiveData = null;
                }
                // Re-registering under id 1 swaps the observer to the current LiveData, or drops
                // it when the view model is null, so later changes arrive through onFieldChange
                // case 1.
                updateLiveDataRegistration(1, showSearchButtonLiveData);
                // safeUnbox turns a null LiveData or null value into false, so a missing view
                // model hides the search button.
                showSearchButtonFlag = ViewDataBinding.safeUnbox(showSearchButtonLiveData != null
                    ? showSearchButtonLiveData.getValue() : null);
            } else {
                showSearchButtonFlag = false;
            }
            if ((dirtyFlags & 0x5180004L) != 0L) {
                LiveData<Drawable> actionButtonLiveData;
                if (toolBarViewModel != null) {
                    actionButtonLiveData = toolBarViewModel.actionButton;
                } else {
                    actionButtonLiveData = null;
                }
                updateLiveDataRegistration(2, actionButtonLiveData);
                if (actionButtonLiveData != null) {
                    actionButtonDrawable = actionButtonLiveData.getValue();
                } else {
                    actionButtonDrawable = null;
                }
            } else {
                actionButtonDrawable = null;
            }
            if ((dirtyFlags & 0x4080010L) != 0L) {
                LiveData<String> actionButtonDescriptionLiveData;
                if (toolBarViewModel != null) {
                    actionButtonDescriptionLiveData = toolBarViewModel.actionButtonDescription;
                } else {
                    actionButtonDescriptionLiveData = null;
                }
                updateLiveDataRegistration(4, actionButtonDescriptionLiveData);
                if (actionButtonDescriptionLiveData != null) {
                    actionButtonDescription = actionButtonDescriptionLiveData.getValue();
                } else {
                    actionButtonDescription = null;
                }
            } else {
                actionButtonDescription = null;
            }
            if ((dirtyFlags & 0x4080020L) != 0L) {
                if (toolBarViewModel != null) {
                    showTitle = toolBarViewModel.showTitle;
                } else {
                    showTitle = null;
                }
                updateLiveDataRegistration(5, showTitle);
                if (showTitle != null) {
                    showTitleValue = showTitle.getValue();
                } else {
                    showTitleValue = null;
                }
                // Missing showTitle data counts as false, giving the larger body1 text at full
                // opacity.
                showTitleFlag = ViewDataBinding.safeUnbox(showTitleValue);
                if (showTitleFlag) {
                    // Marks both showTitle branches as taken for this pass; the same bits are set
                    // again below if showTitle is re-read.
                    dirtyFlags |= 0x100000000L | 0x10000000000L;
                } else {
                    dirtyFlags |= 0x80000000L | 0x8000000000L;
                }
                if (showTitleFlag) {
                    // Example: showTitle true gives the body2 size and alpha 0.6 so the URL sits
                    // dimmed under a title; false gives body1 and alpha 1.0.
                    urlTextSize = urlText.getResources().getDimension(R.dimen.emui_text_size_body2_dp);
                } else {
                    urlTextSize = urlText.getResources().getDimension(R.dimen.emui_text_size_body1_dp);
                }
                urlTextAlpha = showTitleFlag ? 0.6F : 1.0F;
            } else {
                showTitle = null;
                showTitleValue = null;
                urlTextSize = 0.0F;
                urlTextAlpha = 0.0F;
                showTitleFlag = false;
            }
            // Toolbar colour and its custom flag are read together because every theme adapter
            // below takes both.
            if ((dirtyFlags & 0x71aa0c0L) != 0L) {
                LiveData<Integer> toolbarColorLiveData;
                LiveData<Boolean> hasCustomToolbarColorLiveData;
                if (toolBarViewModel != null) {
                    toolbarColorLiveData = toolBarViewModel.toolbarColor;
                    hasCustomToolbarColorLiveData = toolBarViewModel.hasCustomToolbarColor;
                } else {
                    toolbarColorLiveData = null;
                    hasCustomToolbarColorLiveData = null;
                }
                updateLiveDataRegistration(6, toolbarColorLiveData);
                updateLiveDataRegistration(15, hasCustomToolbarColorLiveData);
                Integer toolbarColorValue = toolbarColorLiveData != null ? toolbarColorLiveData.getValue() : null;
                Boolean hasCustomToolbarColorValue = hasCustomToolbarColorLiveData != null
                    ? hasCustomToolbarColorLiveData.getValue() : null;
                // A null colour unboxes to 0 and a null flag to false.
                toolbarColor = ViewDataBinding.safeUnbox(toolbarColorValue);
                hasCustomToolbarColor = ViewDataBinding.safeUnbox(hasCustomToolbarColorValue);
            } else {
                toolbarColor = 0;
                hasCustomToolbarColor = false;
            }
            if ((dirtyFlags & 0x4280600L) != 0L) {
                LiveData<Boolean> isEmuiStyleActionBarVisible;
                if (toolBarViewModel != null) {
                    isEmuiStyleActionBarVisible = toolBarViewModel.isEmuiStyleActionBarVisible;
                } else {
                    isEmuiStyleActionBarVisible = null;
                }
                updateLiveDataRegistration(10, isEmuiStyleActionBarVisible);
                // Stores the negation, so a null view model or null value means hidden.
                emuiStyleActionBarHidden = !ViewDataBinding.safeUnbox(isEmuiStyleActionBarVisible != null
                    ? isEmuiStyleActionBarVisible.getValue() : null);
                // Bit 0x40000000, set only when hidden, is the sole trigger for reading
                // findInPageVisible further down.
                dirtyFlags |= emuiStyleActionBarHidden ? 0x40000000L : 0x20000000L;
            } else {
                emuiStyleActionBarHidden = false;
            }
            // Mask 0x51a8040 matches the close button theme call, so the drawable is fetched only
            // when that call will run.
            if ((dirtyFlags & 0x51a8040L) != 0L) {
                LiveData<Drawable> closeBtn;
                if (toolBarViewModel != null) {
                    closeBtn = toolBarViewModel.closeBtn;
                } else {
                    closeBtn = null;
                }
                updateLiveDataRegistration(17, closeBtn);
                if (closeBtn != null) {
                    closeBtnDrawable = closeBtn.getValue();
                } else {
                    closeBtnDrawable = null;
                }
            } else {
                closeBtnDrawable = null;
            }
        } else {
            showTitle = null;
            closeBtnDrawable = null;
            actionButtonDrawable = null;
            showTitleValue = null;
            actionButtonDescription = null;
            emuiStyleActionBarHidden = false;
            showTitleFlag = false;
            urlTextAlpha = 0.0F;
            urlTextSize = 0.0F;
            showSearchButtonFlag = false;
            toolbarColor = 0;
            hasCustomToolbarColor = false;
        }
        boolean nightModeFlag;
        // Night mode is resolved only when both the colour-related mask and the wisdom tips night
        // mask meet the flags.
        if ((dirtyFlags & 0x71aa0c4L) != 0L && (dirtyFlags & 0x5100000L) != 0L) {
            nightModeFlag = ViewDataBinding.safeUnbox(inNightMode);
            if (nightModeFlag) {
                // When night mode is already true the result is settled, so 0x800000000 is not set
                // and incognito mode is not consulted.
                dirtyFlags |= 0x1000000000L;
            } else {
                dirtyFlags |= 0x800000000L;
            }
        } else {
            nightModeFlag = false;
        }
        boolean onlyShowPageTitle;
        boolean notOnlyShowPageTitle;
        // Mask covers every output that depends on isLoading: url text, title bar, action button
        // and security button visibility.
        if ((dirtyFlags & 0x62c4829L) != 0L) {
            CustomTabLiveData userDefineInfo;
            if (customTabViewModel != null) {
                userDefineInfo = customTabViewModel.userDefineInfo;
            } else {
                userDefineInfo = null;
            }
            LiveData<Boolean> onlyShowPageTitleLiveData;
            if (userDefineInfo != null) {
                // The LiveData registered under id 11 is userDefineInfo.isLoading, held here as
                // onlyShowPageTitle.
                onlyShowPageTitleLiveData = userDefineInfo.isLoading;
            } else {
                onlyShowPageTitleLiveData = null;
            }
            updateLiveDataRegistration(11, onlyShowPageTitleLiveData);
            onlyShowPageTitle = ViewDataBinding.safeUnbox(onlyShowPageTitleLiveData != null
                ? onlyShowPageTitleLiveData.getValue() : null);
            if ((dirtyFlags & 0x6204800L) != 0L) {
                // Selects the url text branch: when true, url text visibility depends on whether
                // the title is empty (0x100000000000000); otherwise it is simply shown.
                dirtyFlags |= onlyShowPageTitle ? 0x100000000000000L : 0x80000000000000L;
            }
            if ((dirtyFlags & 0x6284820L) != 0L) {
                // Selects the title bar branch: when true, the title text decides
                // (0x400000000000000); otherwise showTitle decides (0x200000000000000).
                dirtyFlags |= onlyShowPageTitle ? 0x400000000000000L : 0x200000000000000L;
            }
            if ((dirtyFlags & 0x62c0809L) != 0L) {
                notOnlyShowPageTitle = !onlyShowPageTitle;
                if ((dirtyFlags & 0x6240808L) != 0L) {
                    // Only when not limited to the page title does the security button need its
                    // icon state, marked by 0x10000000.
                    if (notOnlyShowPageTitle) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x4280801L) != 0L) {
                    // Likewise the action button reads showActionButton only under
                    // 0x1000000000000, which is set when not limited to the page title.
                    dirtyFlags |= notOnlyShowPageTitle ? 0x1000000000000L : 0x800000000000L;
                }
            } else {
                notOnlyShowPageTitle = false;
            }
        } else {
            onlyShowPageTitle = false;
            notOnlyShowPageTitle = false;
        }
        float toolBarPaddingEnd;
        float toolBarPaddingStart;
        // Mask 0x4801000 covers uiChangeViewModel, its isPadFacade LiveData and full invalidation.
        if ((dirtyFlags & 0x4801000L) != 0L) {
            LiveData<Boolean> isPadFacade;
            if (uiChangeViewModel != null) {
                isPadFacade = uiChangeViewModel.isPadFacade;
            } else {
                isPadFacade = null;
            }
            updateLiveDataRegistration(12, isPadFacade);
            boolean padFacade = ViewDataBinding.safeUnbox(isPadFacade != null ? isPadFacade.getValue() : null);
            dirtyFlags |= padFacade ? 0x10000000000000L : 0x8000000000000L;
            // pad facade or cast screen use the EMUI default paddings
            boolean useEmuiPadding;
            if (padFacade) {
                useEmuiPadding = true;
            } else {
                // Cast-screen state is polled, not observed, so a change to it alone takes effect
                // only on the next pass that reaches this block.
                useEmuiPadding = CastScreenUtil.isCastScreen();
            }
            if (useEmuiPadding) {
                dirtyFlags |= 0x40000000000L | 0x400000000000L;
            } else {
                dirtyFlags |= 0x20000000000L | 0x200000000000L;
            }
            if (useEmuiPadding) {
                // Example: pad facade true picks the default start and end dimensions; pad facade
                // false with no cast screen picks the web page start and end dimensions.
                toolBarPaddingEnd = toolBarLayout.getResources().getDimension(R.dimen.emui_dimens_default_end);
            } else {
                toolBarPaddingEnd = toolBarLayout.getResources().getDimension(R.dimen.web_page_default_end);
            }
            toolBarPaddingStart = toolBarLayout.getResources()
                .getDimension(useEmuiPadding ? R.dimen.emui_dimens_default_start : R.dimen.web_page_default_start);
        } else {
            toolBarPaddingEnd = 0.0F;
            toolBarPaddingStart = 0.0F;
        }
        boolean searchBarSmartTipShowFlag;
        Boolean searchBarSmartTipShowValue;
        WisdomTipsViewModel wisdomTipsViewModel;
        boolean tipWithAnimation;
        int securityButtonBackground;
        boolean securityIconClickable;
        int securityIconId;
        LiveData<Boolean> needShowSecurityIcon;
        int securityIconTint;
        Boolean needShowSecurityIconValue;
        boolean needShowSecurityIconFlag;
        float securityButtonPaddingStart;
        float securityButtonPaddingEnd;
        int maxWisdomTipsViewWidth;
        SearchBarSmartTipState searchBarSmartTipInfo;
        String securityIconDescription;
        boolean showSecurityIconAnimFlag;
        LiveData<String> titleLiveData;
        String titleValue;
        LiveData<Boolean> searchBarSmartTipShow;
        SpannableStringBuilder displayUrl;
        if ((dirtyFlags & 0x71de1c8L) != 0L) {
            // The wisdom tips data, maximum width and animation flag are re-read only for changes
            // to the tip LiveData, the web page view model or full invalidation.
            if ((dirtyFlags & 0x6000008L) != 0L) {
                if (webPageViewModel != null) {
                    wisdomTipsViewModel = webPageViewModel.getWisdomTipsViewModel();
                    maxWisdomTipsViewWidth = webPageViewModel.calMaxSearchBarWisdomTipsViewWidth();
                } else {
                    wisdomTipsViewModel = null;
                    maxWisdomTipsViewWidth = 0;
                }
                boolean withAnimation;
                if (wisdomTipsViewModel != null) {
                    // The animation flag and tip info are plain getters, not observed, so they
                    // refresh only when this block runs.
                    withAnimation = wisdomTipsViewModel.isWithAnimation();
                    searchBarSmartTipShow = wisdomTipsViewModel.searchBarSmartTipShow;
                    searchBarSmartTipInfo = wisdomTipsViewModel.getSearchBarSmartTipInfo();
                } else {
                    searchBarSmartTipShow = null;
                    searchBarSmartTipInfo = null;
                    withAnimation = false;
                }
                // Registered under id 3 so a change in tip visibility triggers onFieldChange and
                // another pass.
                updateLiveDataRegistration(3, searchBarSmartTipShow);
                tipWithAnimation = ViewDataBinding.safeUnbox(withAnimation);
                if (searchBarSmartTipShow != null) {
                    searchBarSmartTipShowValue = searchBarSmartTipShow.getValue();
                } else {
                    searchBarSmartTipShowValue = null;
                }
                searchBarSmartTipShowFlag = ViewDataBinding.safeUnbox(searchBarSmartTipShowValue);
                if (searchBarSmartTipShowFlag) {
                    dirtyFlags |= 0x400000000L | 0x100000000000L;
                } else {
                    dirtyFlags |= 0x200000000L | 0x80000000000L;
                }
                // Example: with the tip showing, the security button gets cs_0_dp start and
                // margin_s end padding; without it, padding_s and padding_m.
                securityButtonPaddingStart = securityButton.getResources()
                    .getDimension(searchBarSmartTipShowFlag ? R.dimen.cs_0_dp : R.dimen.padding_s);
                if (searchBarSmartTipShowFlag) {
                    securityButtonPaddingEnd = securityButton.getResources().getDimension(R.dimen.margin_s);
                } else {
                    securityButtonPaddingEnd = securityButton.getResources().getDimension(R.dimen.padding_m);
                }
            } else {
                wisdomTipsViewModel = null;
                searchBarSmartTipShow = null;
                searchBarSmartTipShowValue = null;
                searchBarSmartTipInfo = null;
                tipWithAnimation = false;
                securityButtonPaddingStart = 0.0F;
                securityButtonPaddingEnd = 0.0F;
                maxWisdomTipsViewWidth = 0;
                searchBarSmartTipShowFlag = false;
            }
            if ((dirtyFlags & 0x71880c0L) != 0L) {
                LiveData<Integer> errorType;
                if (webPageViewModel != null) {
                    errorType = webPageViewModel.errorType;
                } else {
                    errorType = null;
                }
                updateLiveDataRegistration(7, errorType);
                // A null error type unboxes to 0, which is not 5, so it yields the selector
                // background; only a value of exactly 5 gives the transparent one.
                boolean notErrorType5 =
                    ViewDataBinding.safeUnbox(errorType != null ? errorType.getValue() : null) != 5;
                dirtyFlags |= notErrorType5 ? 0x40000000000000L : 0x20000000000000L;
                if (notErrorType5) {
                    securityButtonBackground = R.drawable.tool_bar_selector;
                } else {
                    securityButtonBackground = R.color.transparent;
                }
            } else {
                securityButtonBackground = 0;
            }
            if ((dirtyFlags & 0x6000100L) != 0L) {
                LiveData<SpannableStringBuilder> displayUrlLiveData;
                if (webPageViewModel != null) {
                    displayUrlLiveData = webPageViewModel.displayUrl;
                } else {
                    displayUrlLiveData = null;
                }
                updateLiveDataRegistration(8, displayUrlLiveData);
                if (displayUrlLiveData != null) {
                    displayUrl = displayUrlLiveData.getValue();
                } else {
                    displayUrl = null;
                }
            } else {
                displayUrl = null;
            }
            if ((dirtyFlags & 0x718a040L) != 0L) {
                LiveData<Integer> securityIconIdLiveData;
                if (webPageViewModel != null) {
                    securityIconIdLiveData = webPageViewModel.securityIconId;
                } else {
                    securityIconIdLiveData = null;
                }
                updateLiveDataRegistration(13, securityIconIdLiveData);
                Integer securityIconIdValue;
                if (securityIconIdLiveData != null) {
                    securityIconIdValue = securityIconIdLiveData.getValue();
                } else {
                    securityIconIdValue = null;
                }
                // A null id unboxes to 0, which goes to the icon adapter as the resource id.
                securityIconId = ViewDataBinding.safeUnbox(securityIconIdValue);
                // The description is fetched only when the icon id itself or its view model
                // changed, not when only colour bits did.
                if ((dirtyFlags & 0x6002000L) != 0L && webPageViewModel != null) {
                    securityIconDescription = webPageViewModel.getSecurityIconDescription(securityIconId);
                } else {
                    securityIconDescription = null;
                }
                // The report icon is tinted with the functional red colour; every other icon,
                // including 0, uses the secondary colour.
                boolean isReportIcon = securityIconId == R.drawable.ic_public_report;
                dirtyFlags |= isReportIcon ? 0x4000000000000L : 0x2000000000000L;
                if (isReportIcon) {
                    securityIconTint = R.color.emui_functional_red;
                } else {
                    securityIconTint = R.color.emui_color_secondary;
                }
                // Clickable for accessibility unless the icon is ic_public_notice; when only
                // colour bits caused this block it stays false, but the accessibility call using
                // it is then skipped as well.
                securityIconClickable = (dirtyFlags & 0x6002000L) != 0L
                    && ViewDataBinding.safeUnbox(securityIconIdValue) != R.drawable.ic_public_notice;
            } else {
                securityIconDescription = null;
                securityIconClickable = false;
                securityIconTint = 0;
                securityIconId = 0;
            }
            if ((dirtyFlags & 0x6004000L) != 0L) {
                if (webPageViewModel != null) {
                    // Registered under id 14 here and possibly again below, where the title is
                    // re-read for visibility; registering the same LiveData twice keeps one
                    // observer.
                    titleLiveData = webPageViewModel.title;
                } else {
                    titleLiveData = null;
                }
                updateLiveDataRegistration(14, titleLiveData);
                if (titleLiveData != null) {
                    titleValue = titleLiveData.getValue();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
                titleLiveData = null;
            }
            if ((dirtyFlags & 0x6050000L) != 0L) {
                LiveData<Boolean> showSecurityIconAnim;
                if (webPageViewModel != null) {
                    showSecurityIconAnim = webPageViewModel.showSecurityIconAnim;
                    needShowSecurityIcon = webPageViewModel.needShowSecurityIcon;
                } else {
                    showSecurityIconAnim = null;
                    needShowSecurityIcon = null;
                }
                // Both LiveData are registered together so a change to either re-runs the
                // visibility animation call.
                updateLiveDataRegistration(16, showSecurityIconAnim);
                updateLiveDataRegistration(18, needShowSecurityIcon);
                Boolean showSecurityIconAnimValue = showSecurityIconAnim != null
                    ? showSecurityIconAnim.getValue() : null;
                if (needShowSecurityIcon != null) {
                    needShowSecurityIconValue = needShowSecurityIcon.getValue();
                } else {
                    needShowSecurityIconValue = null;
                }
                showSecurityIconAnimFlag = ViewDataBinding.safeUnbox(showSecurityIconAnimValue);
                needShowSecurityIconFlag = ViewDataBinding.safeUnbox(needShowSecurityIconValue);
                // Under the security button branch, a true needShowSecurityIcon settles visibility
                // (0x4000000000); false means the wisdom tip state must be checked (0x2000000000).
                if ((dirtyFlags & 0x10000000L) != 0L) {
                    if (needShowSecurityIconFlag) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
            } else {
                needShowSecurityIcon = null;
                needShowSecurityIconValue = null;
                needShowSecurityIconFlag = false;
                showSecurityIconAnimFlag = false;
            }
        } else {
            titleValue = null;
            needShowSecurityIcon = null;
            needShowSecurityIconValue = null;
            displayUrl = null;
            titleLiveData = null;
            searchBarSmartTipShow = null;
            searchBarSmartTipShowValue = null;
            wisdomTipsViewModel = null;
            searchBarSmartTipInfo = null;
            securityIconDescription = null;
            showSecurityIconAnimFlag = false;
            searchBarSmartTipShowFlag = false;
            securityButtonBackground = 0;
            tipWithAnimation = false;
            securityIconClickable = false;
            securityIconTint = 0;
            securityIconId = 0;
            needShowSecurityIconFlag = false;
            securityButtonPaddingStart = 0.0F;
            securityButtonPaddingEnd = 0.0F;
            maxWisdomTipsViewWidth = 0;
        }
        boolean showActionButtonFlag;
        // Second stage, driven by branch bits set above, reads only the values a taken branch
        // still needs.
        if ((dirtyFlags & 0x201000000000000L) != 0L) {
            if ((dirtyFlags & 0x1000000000000L) != 0L) {
                LiveData<Boolean> showActionButton;
                if (toolBarViewModel != null) {
                    showActionButton = toolBarViewModel.showActionButton;
                } else {
                    showActionButton = null;
                }
                // The action button LiveData is observed only while the action button's visibility
                // depends on it, that is when not limited to the page title.
                updateLiveDataRegistration(0, showActionButton);
                showActionButtonFlag = ViewDataBinding.safeUnbox(showActionButton != null
                    ? showActionButton.getValue() : null);
            } else {
                showActionButtonFlag = false;
            }
            if ((dirtyFlags & 0x200000000000000L) != 0L) {
                if (toolBarViewModel != null) {
                    showTitle = toolBarViewModel.showTitle;
                }
                updateLiveDataRegistration(5, showTitle);
                // Falls back to the value read in the first stage when the LiveData reference is
                // null here, and a null result unboxes to false.
                showTitleFlag = ViewDataBinding.safeUnbox(showTitle != null ? showTitle.getValue() : showTitleValue);
                if ((dirtyFlags & 0x4080020L) != 0L) {
                    if (showTitleFlag) {
                        dirtyFlags |= 0x100000000L | 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x80000000L | 0x8000000000L;
                    }
                }
            }
        } else {
            showActionButtonFlag = false;
        }
        boolean findInPageHidden;
        // findInPageVisible is read only when the action bar LiveData said hidden, because
        // otherwise the root is gone regardless of find-in-page.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            LiveData<Boolean> findInPageVisible;
            if (customTabViewModel != null) {
                findInPageVisible = customTabViewModel.findInPageVisible;
            } else {
                findInPageVisible = null;
            }
            updateLiveDataRegistration(9, findInPageVisible);
            // A missing view model or value unboxes to false, so find-in-page counts as hidden;
            // with the action bar hidden too, the root becomes visible.
            findInPageHidden = !ViewDataBinding.safeUnbox(findInPageVisible != null
                ? findInPageVisible.getValue() : findInPageVisibleFallback);
        } else {
            findInPageHidden = false;
        }
        // Incognito mode is consulted only when night mode resolved to false, so the pair behaves
        // as a short-circuit OR.
        boolean incognitoFlag = (dirtyFlags & 0x800000000L) != 0L ? ViewDataBinding.safeUnbox(incognitoMode) : false;
        boolean titleEmpty;
        boolean titleNotEmpty;
        // The title is needed for url text visibility, title bar visibility or the security button
        // chain, so it is fetched if any of those branches was taken.
        if ((dirtyFlags & 0x500000010000000L) != 0L) {
            if ((dirtyFlags & 0x500000000000000L) != 0L) {
                if (webPageViewModel != null) {
                    titleLiveData = webPageViewModel.title;
                }
                updateLiveDataRegistration(14, titleLiveData);
                if (titleLiveData != null) {
                    titleValue = titleLiveData.getValue();
                }
                // TextUtils.isEmpty treats null and a zero-length title alike, so a missing view
                // model counts as an empty title.
                titleEmpty = TextUtils.isEmpty(titleValue);
                if ((dirtyFlags & 0x400000000000000L) != 0L) {
                    titleNotEmpty = !titleEmpty;
                } else {
                    titleNotEmpty = false;
                }
            } else {
                titleEmpty = false;
                titleNotEmpty = false;
            }
            // The security icon flag is re-read here for the security button chain, using the
            // first-stage value when the LiveData reference is null.
            if ((dirtyFlags & 0x10000000L) != 0L) {
                if (webPageViewModel != null) {
                    needShowSecurityIcon = webPageViewModel.needShowSecurityIcon;
                }
                updateLiveDataRegistration(18, needShowSecurityIcon);
                needShowSecurityIconFlag = ViewDataBinding.safeUnbox(needShowSecurityIcon != null
                    ? needShowSecurityIcon.getValue() : needShowSecurityIconValue);
                if (needShowSecurityIconFlag) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
        } else {
            titleEmpty = false;
            titleNotEmpty = false;
        }
        // Example: isEmuiStyleActionBarVisible false and find-in-page not visible give true and
        // show the root; a visible action bar gives false and hides it.
        boolean rootVisible = (dirtyFlags & 0x4280600L) != 0L ? (emuiStyleActionBarHidden ? findInPageHidden : false) : false;
        // True when night mode is on, or, with it off, when incognito mode is on; both null give
        // false.
        boolean wisdomTipsNightMode = (dirtyFlags & 0x5100000L) != 0L ? (nightModeFlag ? true : incognitoFlag) : false;
        boolean actionButtonVisible;
        if ((dirtyFlags & 0x4280801L) != 0L) {
            // Example: isLoading false and showActionButton true show the search bar frame;
            // isLoading true hides it whatever showActionButton holds.
            actionButtonVisible = notOnlyShowPageTitle ? showActionButtonFlag : false;
        } else {
            actionButtonVisible = false;
        }
        boolean urlTextVisible;
        if ((dirtyFlags & 0x6204800L) != 0L) {
            // Example: isLoading false always shows the url text; isLoading true shows it only
            // when the title is empty, so a non-empty title hides it.
            urlTextVisible = !onlyShowPageTitle ? true : titleEmpty;
        } else {
            urlTextVisible = false;
        }
        boolean titleBarVisible;
        if ((dirtyFlags & 0x6284820L) != 0L) {
            // Example: isLoading false and showTitle true show the title bar; isLoading true shows
            // it only for a non-empty title, mirroring the url text rule.
            titleBarVisible = !onlyShowPageTitle ? showTitleFlag : titleNotEmpty;
        } else {
            titleBarVisible = false;
        }
        // Reached only when the security icon flag is false, so the smart tip state decides
        // whether the security button still shows.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            // Prefers a fresh wisdom tips model from the web page view model, falling back to the
            // one captured in the first stage.
            WisdomTipsViewModel model = webPageViewModel != null ? webPageViewModel.getWisdomTipsViewModel()
                : wisdomTipsViewModel;
            if (model != null) {
                searchBarSmartTipShow = model.searchBarSmartTipShow;
            }
            updateLiveDataRegistration(3, searchBarSmartTipShow);
            searchBarSmartTipShowFlag = ViewDataBinding.safeUnbox(searchBarSmartTipShow != null
                ? searchBarSmartTipShow.getValue() : searchBarSmartTipShowValue);
            if ((dirtyFlags & 0x6000008L) != 0L) {
                if (searchBarSmartTipShowFlag) {
                    dirtyFlags |= 0x400000000L | 0x100000000000L;
                } else {
                    dirtyFlags |= 0x200000000L | 0x80000000000L;
                }
            }
        }
        // Example: needShowSecurityIcon false and the smart tip shown give true; both false give
        // false and hide the button.
        boolean securityIconShown = (dirtyFlags & 0x10000000L) != 0L
            ? (needShowSecurityIconFlag ? true : searchBarSmartTipShowFlag) : false;
        // Kept in a local because the same mask guards both this computation and the later
        // visibility write.
        long securityButtonDirty = dirtyFlags & 0x6240808L;
        boolean securityButtonVisible;
        if (securityButtonDirty != 0L) {
            securityButtonVisible = notOnlyShowPageTitle ? securityIconShown : false;
        } else {
            securityButtonVisible = false;
        }
        // batch finished
        if ((dirtyFlags & 0x51a8040L) != 0L) {
            // The close button uses its custom drawable when one is set, with the cancel icon and
            // toolbar selector passed as defaults.
            BrowserBindingAdapters.setButtonTheme(closeButton, R.drawable.tool_bar_selector, R.drawable.ic_searchbar_cancel,
                toolbarColor, inNightMode, incognitoMode, hasCustomToolbarColor, closeBtnDrawable, 0, 0);
        }
        // Bit 0x4000000 is set only by invalidateAll, so listeners, the frame background and the
        // accessibility class are attached once per full invalidation, not on every change.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            CommonBindingAdapters.setOnClickListener(closeButton, mCallback2, 1);
            CommonBindingAdapters.setOnClickListener(searchBarFrameView, mCallback6, 1);
            BrowserBindingAdapters.setViewNightModeLayout(searchBarFrameView, R.drawable.tool_bar_selector, 0, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null);
            SearchBarWisdomTipsView.setAdBlockDismissListener(searchBarWisdomTipsView, mCallback12);
            // Long click goes through mCallback9 straight to the view rather than through an
            // adapter, so its return value decides whether the event is consumed.
            titleLayout.setOnLongClickListener(mCallback9);
            AccessibilityBindingAdapters.setAccessibilityClassName(securityButton, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(securityButton, mCallback5, 1);
            CommonBindingAdapters.setOnClickListener(showMenuButton, mCallback10, 1);
            CommonBindingAdapters.setOnClickListener(this.showSearchButton, mCallback8, 1);
        }
        if ((dirtyFlags & 0x4280600L) != 0L) {
            // The root column uses the derived rootVisible; false makes setGoneUnless hide the
            // whole toolbar.
            CommonBindingAdapters.setGoneUnless(rootColumnView, rootVisible);
        }
        if ((dirtyFlags & 0x5188040L) != 0L) {
            // Root, menu button, search button, title bar and url text share one mask because they
            // are themed from the same colour, night and incognito inputs.
            BrowserBindingAdapters.setBackgroundThemeColor(rootColumnView, 0, 0, toolbarColor, 0, inNightMode, incognitoMode,
                hasCustomToolbarColor);
            BrowserBindingAdapters.setButtonTheme(showMenuButton, R.drawable.tool_bar_selector, R.drawable.ic_chrome_more,
                toolbarColor, inNightMode, incognitoMode, hasCustomToolbarColor, null, 0, 0);
            BrowserBindingAdapters.setButtonTheme(this.showSearchButton, R.drawable.tool_bar_selector,
                R.drawable.ic_public_search, toolbarColor, inNightMode, incognitoMode, hasCustomToolbarColor, null, 0, 0);
            BrowserBindingAdapters.setBackgroundThemeColor(titleBar, 0, R.color.location_bar_url_text, toolbarColor, 0, inNightMode,
                incognitoMode, hasCustomToolbarColor);
            BrowserBindingAdapters.setBackgroundThemeColor(urlText, 0, R.color.location_bar_url_text, toolbarColor, 0, inNightMode,
                incognitoMode, hasCustomToolbarColor);
        }
        if ((dirtyFlags & 0x4280801L) != 0L) {
            // The search bar frame hosts the action button, so its visibility follows
            // actionButtonVisible.
            CommonBindingAdapters.setGoneUnless(searchBarFrameView, actionButtonVisible);
        }
        if ((dirtyFlags & 0x4080010L) != 0L) {
            // The description comes from the action button description LiveData and is set on the
            // frame, the view that receives the click.
            AccessibilityBindingAdapters.setViewContentDescription(searchBarFrameView, false, null,
                actionButtonDescription, false, false);
        }
        if ((dirtyFlags & 0x5180004L) != 0L) {
            // The action icon follows night and incognito state and takes its image only from the
            // action button LiveData.
            BrowserBindingAdapters.setButtonTheme(actionButtonIcon, 0, 0, 0, inNightMode, incognitoMode, null,
                actionButtonDrawable, 0, 0);
        }
        if ((dirtyFlags & 0x718a040L) != 0L) {
            // The security icon takes its resource from securityIconId and its tint from the
            // report-icon check, themed like the other buttons.
            BrowserBindingAdapters.setButtonTheme(securityIcon, 0, securityIconId, toolbarColor, inNightMode, incognitoMode,
                hasCustomToolbarColor, null, securityIconTint, 0);
        }
        if ((dirtyFlags & 0x6050000L) != 0L) {
            // Both animations are loaded anew on every pass that reaches this block; the adapter
            // receives the show flag and the animate flag.
            AnimatorBindingAdapters.doVisibleAnimation(securityIcon, needShowSecurityIconFlag, showSecurityIconAnimFlag,
                AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.searchbar_security_icon_in),
                AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.searchbar_security_icon_out), null);
        }
        if ((dirtyFlags & 0x5100000L) != 0L) {
            // The wisdom tips view gets the combined night-or-incognito flag computed above.
            SearchBarWisdomTipsView.setNightMode(searchBarWisdomTipsView, wisdomTipsNightMode);
        }
        if ((dirtyFlags & 0x6000008L) != 0L) {
            // Tip visibility, info, animation flag and width are applied with the security button
            // padding because all come from the same block.
            SearchBarWisdomTipsView.setSearchBarWisdomTipsView(searchBarWisdomTipsView, searchBarSmartTipShowFlag,
                searchBarSmartTipInfo, tipWithAnimation, maxWisdomTipsViewWidth);
            ViewBindingAdapter.setPaddingStart(securityButton, securityButtonPaddingStart);
            ViewBindingAdapter.setPaddingEnd(securityButton, securityButtonPaddingEnd);
        }
        if (securityButtonDirty != 0L) {
            // setGoneUnless hides the security button unless both conditions above held.
            CommonBindingAdapters.setGoneUnless(securityButton, securityButtonVisible);
        }
        if ((dirtyFlags & 0x71880c0L) != 0L) {
            // Background is the selector, or the transparent colour when the error type is 5,
            // combined with the shared theme inputs.
            BrowserBindingAdapters.setBackgroundThemeColor(securityButton, securityButtonBackground, 0, toolbarColor, 0, inNightMode,
                incognitoMode, hasCustomToolbarColor);
        }
        if ((dirtyFlags & 0x6002000L) != 0L) {
            // Description and accessibility clickability come from the security icon id and are
            // written only when that id or its view model changed.
            AccessibilityBindingAdapters.setViewContentDescription(securityButton, false, null, securityIconDescription,
                false, false);
            AccessibilityBindingAdapters.setAccessibilityClickable(securityButton, securityIconClickable, 0);
        }
        if ((dirtyFlags & 0x4080002L) != 0L) {
            // Driven directly by the showSearchButton LiveData; a null view model hides the
            // button.
            CommonBindingAdapters.setGoneUnless(this.showSearchButton, showSearchButtonFlag);
        }
        if ((dirtyFlags & 0x6004000L) != 0L) {
            // The title text is set independently of its visibility, which is written below under
            // a different mask.
            TextViewBindingAdapter.setText(titleBar, titleValue);
        }
        if ((dirtyFlags & 0x6284820L) != 0L) {
            CommonBindingAdapters.setGoneUnless(titleBar, titleBarVisible);
        }
        if ((dirtyFlags & 0x4801000L) != 0L) {
            // Padding is applied to the layout that wraps the toolbar content, using the
            // dimensions chosen from pad facade or cast screen.
            ViewBindingAdapter.setPaddingStart(toolBarLayout, toolBarPaddingStart);
            ViewBindingAdapter.setPaddingEnd(toolBarLayout, toolBarPaddingEnd);
        }
        if ((dirtyFlags & 0x6000100L) != 0L) {
            // Set from displayUrl, which keeps any spans the view model placed on the text.
            TextViewBindingAdapter.setText(urlText, displayUrl);
        }
        if ((dirtyFlags & 0x4080020L) != 0L) {
            // api target 11
            if (getBuildSdkInt() >= 11) {
                // Alpha and size are written together so the dimmed smaller style and the
                // full-size style never mix.
                urlText.setAlpha(urlTextAlpha);
            }
            TextViewBindingAdapter.setTextSize(urlText, urlTextSize);
        }
        if ((dirtyFlags & 0x6204800L) != 0L) {
            // Visibility uses the isLoading and title rule computed above.
            CommonBindingAdapters.setGoneUnless(urlText, urlTextVisible);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the wrapper's source id; ids 3 and 4 belong to the dismiss and long-click
        // paths, so they have no case here.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.huawei.browser.viewmodel.CustomTabToolBarViewModel toolBarViewModel = mToolBarViewModel;
                if (toolBarViewModel != null) {
                    // Reads the current view model into a local first, and a null model makes the
                    // click a no-op.
                    toolBarViewModel.customTabBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                java.lang.Boolean inNightMode = mInNightMode;
                com.huawei.browser.viewmodel.CustomTabWebPageViewModel webPageViewModel = mWebPageViewModel;
                if (webPageViewModel != null) {
                    // The security button passes the current night mode, unboxed so that null
                    // counts as false, to the wisdom tips page toggle.
                    webPageViewModel.showOrHideWisdomTipsPage(ViewDataBinding.safeUnbox(inNightMode));
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.huawei.browser.viewmodel.CustomTabToolBarViewModel toolBarViewModel = mToolBarViewModel;
                if (toolBarViewModel != null) {
                    // Source id 5 belongs to the search button.
                    toolBarViewModel.goToSearchPage();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.huawei.browser.viewmodel.CustomTabToolBarViewModel toolBarViewModel = mToolBarViewModel;
                if (toolBarViewModel != null) {
                    // Source id 6 belongs to the search bar frame that hosts the action button.
                    toolBarViewModel.customTabIconClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.huawei.browser.viewmodel.CustomTabToolBarViewModel toolBarViewModel = mToolBarViewModel;
                if (toolBarViewModel != null) {
                    // Source id 7 belongs to the menu button.
                    toolBarViewModel.customTabShowMenu();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnDismiss(int sourceId) {
        // localize variables for thread safety
        com.huawei.browser.viewmodel.CustomTabWebPageViewModel webPageViewModel = mWebPageViewModel;
        // Only one dismiss handler exists, so sourceId is ignored, and nothing happens while no
        // web page view model is set.
        if (webPageViewModel != null) {
            webPageViewModel.onAdBlockTipsDismiss();
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.huawei.browser.viewmodel.CustomTabToolBarViewModel toolBarViewModel = mToolBarViewModel;
        if (toolBarViewModel != null) {
            // Returns the view model's answer so the title area reports whether the long click was
            // consumed.
            return toolBarViewModel.customTabTitleBarLongClick();
        }
        // With no view model the long click is reported as not consumed, leaving it to default
        // handling.
        return false;
    }
}
