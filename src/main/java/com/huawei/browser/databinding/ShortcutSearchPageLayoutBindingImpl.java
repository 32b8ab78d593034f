/*
 * Binds the shortcut search page. Values from four view models and an isChinaLanguage flag go into
 * the url bar, the search buttons, the status-bar spacer and three included result layouts.
 * Clicks, long presses, focus changes and typed text go back to those view models. Setters and
 * LiveData observers only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits, reads each value whose bit (or the invalidate-all bit 0x20000)
 * is set, and updates only the views that depend on it. Text typed into the url bar flows into
 * ShortcutSearchViewModel.currentKeyword through an inverse listener, and that change returns
 * through the keyword bit to refresh button states and labels.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.generated.callback.OnFocusChangeListener;
import com.huawei.browser.generated.callback.OnLongClickListener;
import com.huawei.browser.generated.callback.OnTextChanged;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.layout.AutoHideKeyboardLayout;
import com.huawei.browser.ui.InsertionActionModeCallBack;
import com.huawei.browser.ui.SearchPageUrlBar;
import com.huawei.browser.ui.SelectionActionModeCallback;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.ShortcutSearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.TintedImageButton;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

public class ShortcutSearchPageLayoutBindingImpl extends ShortcutSearchPageLayoutBinding implements com.huawei.browser.generated.callback.OnLongClickListener.Listener, com.huawei.browser.generated.callback.OnTextChanged.Listener, com.huawei.browser.generated.callback.OnClickListener.Listener, com.huawei.browser.generated.callback.OnFocusChangeListener.Listener {

    /**
     * Layout metadata shared by every instance and read by mapBindings: it names the include tags
     * and which binding slots their child bindings occupy.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 is the total number of binding slots, the same count passed to mapBindings in the
        // public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // Slot 12, the AutoHideKeyboardLayout container, holds the three includes. They land in
        // slots 13, 14 and 15 in the listed order, and that order must match the casts handed to
        // the superclass in the private constructor.
        sIncludes.setIncludes(12, 
            new String[] {"shortcut_search_results_history_layout", "shortcut_search_suggestion_layout", "shortcut_search_result_layout"},
            new int[] {13, 14, 15},
            new int[] {com.huawei.browser.R.layout.shortcut_search_results_history_layout,
                com.huawei.browser.R.layout.shortcut_search_suggestion_layout,
                com.huawei.browser.R.layout.shortcut_search_result_layout});
        // search_back has an id but no binding expression, so it is mapped only by id. It goes to
        // slot 16 and reaches the superclass as its ImageView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.huawei.browser.R.id.search_back, 16);
    }
    // views
    @NonNull
    private final EnableGrayedLinearLayout grayedRootLayout;
    @NonNull
    private final View statusBarSpacer;
    @NonNull
    private final LinearLayout searchActionButton;
    @NonNull
    private final ImageView urlIcon;
    @NonNull
    private final AutoHideKeyboardLayout urlLayoutContainer;
    @NonNull
    private final LinearLayout urlPadLayout;
    @NonNull
    private final FrameLayout urlStreamlineFrameLayout;
    @NonNull
    private final LinearLayout urlStreamlineSearchButtonLayout;
    @NonNull
    private final LinearLayout urlStreamlineSearchButtonText;
    // listeners
    @Nullable
    private final View.OnLongClickListener urlBarLongClickCallback;
    /**
     * Each callback wrapper carries a source id that the _internalCallback methods dispatch on: 1
     * back, 2 long press, 3 text change, 4 focus, 5 delete, and 6 and 7 for the two search
     * buttons.
     */
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged urlBarTextChangedCallback;
    @Nullable
    private final View.OnClickListener backClickCallback;
    @Nullable
    private final View.OnClickListener searchButtonTextClickCallback;
    @Nullable
    private final View.OnClickListener searchActionButtonClickCallback;
    @Nullable
    private final View.OnFocusChangeListener urlBarFocusChangeCallback;
    @Nullable
    private final View.OnClickListener deleteClickCallback;
    /**
     * Two-way half of the url bar text binding: it copies whatever the bar now shows into the view
     * model's currentKeyword.
     */
    private InverseBindingListener urlBarandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mViewModel.currentKeyword.getValue()
            //         is mViewModel.currentKeyword.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(urlBar);
            // localize variables for thread safety
            // mViewModel != null
            boolean mViewModelJavaLangObjectNull = false;
            // mViewModel
            com.huawei.browser.viewmodel.ShortcutSearchViewModel mViewModel = ShortcutSearchPageLayoutBindingImpl.this.mViewModel;
            // mViewModel.currentKeyword != null
            boolean mViewModelCurrentKeywordJavaLangObjectNull = false;
            // mViewModel.currentKeyword
            androidx.lifecycle.MutableLiveData<java.lang.String> mViewModelCurrentKeyword = null;

            // With no view model, or a view model whose currentKeyword is null, the typed text is
            // dropped instead of throwing.
            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {

                mViewModelCurrentKeyword = mViewModel.currentKeyword;

                mViewModelCurrentKeywordJavaLangObjectNull = (mViewModelCurrentKeyword) != (null);
                if (mViewModelCurrentKeywordJavaLangObjectNull) {

                    // Writing currentKeyword triggers onFieldChange slot 10, which sets bit 0x400
                    // and re-runs the keyword-derived bindings (button enablement, labels, alpha,
                    // margin).
                    mViewModelCurrentKeyword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks root's tagged views into a 17-slot array, using sIncludes for the include
     * tags and sViewsWithIds for search_back. The private constructor then casts those slots into
     * fields.
     */
    public ShortcutSearchPageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ShortcutSearchPageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of locally observed fields. It matches slots 0 to 10, which
        // onFieldChange handles and updateLiveDataRegistration uses.
        super(bindingComponent, root, 11
            , (TintedImageButton) bindings[7]
            , (HwTextView) bindings[9]
            , (ImageView) bindings[16]
            , (ShortcutSearchResultLayoutBinding) bindings[15]
            , (ShortcutSearchResultsHistoryLayoutBinding) bindings[13]
            , (ShortcutSearchSuggestionLayoutBinding) bindings[14]
            , (FrameLayout) bindings[6]
            , (SearchPageUrlBar) bindings[5]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, now that the
        // view is held in a field.
        this.deleteButton.setTag(null);
        this.grayedRootLayout = (EnableGrayedLinearLayout) bindings[0];
        this.grayedRootLayout.setTag(null);
        this.statusBarSpacer = (View) bindings[1];
        this.statusBarSpacer.setTag(null);
        this.searchActionButton = (LinearLayout) bindings[10];
        this.searchActionButton.setTag(null);
        this.urlIcon = (ImageView) bindings[11];
        this.urlIcon.setTag(null);
        this.urlLayoutContainer = (AutoHideKeyboardLayout) bindings[12];
        this.urlLayoutContainer.setTag(null);
        this.urlPadLayout = (LinearLayout) bindings[2];
        this.urlPadLayout.setTag(null);
        this.urlStreamlineFrameLayout = (FrameLayout) bindings[3];
        this.urlStreamlineFrameLayout.setTag(null);
        this.urlStreamlineSearchButtonLayout = (LinearLayout) bindings[4];
        this.urlStreamlineSearchButtonLayout.setTag(null);
        this.urlStreamlineSearchButtonText = (LinearLayout) bindings[8];
        this.urlStreamlineSearchButtonText.setTag(null);
        this.searchAction.setTag(null);
        // Marks the three include bindings as contained in this one, so a rebind request from a
        // child is routed through this binding.
        setContainedBinding(this.shortcutPage);
        setContainedBinding(this.shortcutSearchResultsHistory);
        setContainedBinding(this.shortcutSuggestionPage);
        this.urlActionContainer.setTag(null);
        this.urlBar.setTag(null);
        // Stores this binding on the root view, so that binding lookups on root return this
        // object.
        setRootTag(root);
        // listeners
        urlBarLongClickCallback = new OnLongClickListener(this, 2);
        // These source ids must match the cases handled in _internalCallbackOnClick and the other
        // _internalCallback methods; every wrapper calls back into this object.
        urlBarTextChangedCallback = new OnTextChanged(this, 3);
        backClickCallback = new OnClickListener(this, 1);
        searchButtonTextClickCallback = new OnClickListener(this, 6);
        searchActionButtonClickCallback = new OnClickListener(this, 7);
        urlBarFocusChangeCallback = new OnFocusChangeListener(this, 4);
        deleteClickCallback = new OnClickListener(this, 5);
        // Schedules the first full bind. The listeners created above are attached to the views by
        // that bind, in the 0x20000 block, not here.
        invalidateAll();
    }

    /**
     * Assigning 0x20000 instead of OR-ing it is enough: every view-updating branch in
     * executeBindings also tests that bit, so a full rebind recomputes everything. The includes
     * are invalidated as well, then one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        shortcutSearchResultsHistory.invalidateAll();
        shortcutSuggestionPage.invalidateAll();
        shortcutPage.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding or any of the three includes has unapplied changes. The
     * includes are asked only once this binding's own flags are zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shortcutSearchResultsHistory.hasPendingBindings()) {
            return true;
        }
        if (shortcutSuggestionPage.hasPendingBindings()) {
            return true;
        }
        if (shortcutPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a BR id to its typed setter. A value of the wrong type throws ClassCastException, and
     * an unknown id returns false so the caller can tell nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isChinaLanguage == variableId) {
            setIsChinaLanguage((java.lang.Boolean) variable);
        }
        else if (BR.url == variableId) {
            setUrl((java.lang.String) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.ShortcutSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter below keeps the same order: store the field, OR its dirty bit under the lock,
     * notify observers of this binding, then request a rebind. The rebind runs executeBindings
     * later, not at once.
     */
    @Override
    public void setIsChinaLanguage(@Nullable java.lang.Boolean IsChinaLanguage) {
        this.mIsChinaLanguage = IsChinaLanguage;
        synchronized(this) {
            // Bit 0x800, together with invalidate-all, decides which of the two search buttons is
            // visible.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.isChinaLanguage);
        super.requestRebind();
    }
    @Override
    public void setUrl(@Nullable java.lang.String Url) {
        this.mUrl = Url;
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x2000 re-reads notch padding, status bar and incognito LiveData from the new
            // object and passes it to the three includes.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setMainMenuViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized(this) {
            // Bit 0x4000 re-reads inNightMode from the new menu view model, and with it the
            // incognito value used by the same adapters.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0x8000 re-reads shortcutSearchVisible, which drives root visibility and url bar
            // focusability.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.ShortcutSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10000 gates every read from ShortcutSearchViewModel, so replacing it
            // re-registers hasFocus and currentKeyword, re-reads the input type and callbacks, and
            // re-evaluates search history.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Gives the includes the same owner, so their LiveData observers follow the same lifecycle as
     * this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Set LifecycleOwner to the data binding components: include layouts

        shortcutSearchResultsHistory.setLifecycleOwner(lifecycleOwner);
        shortcutSuggestionPage.setLifecycleOwner(lifecycleOwner);
        shortcutPage.setLifecycleOwner(lifecycleOwner);
    }


    /**
     * Called when an observed value changes; localFieldId is the slot given to
     * updateLiveDataRegistration. A true result tells the base class the change was recorded, and
     * the base class then requests a rebind. Slots outside 0 to 10 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeShortcutSearchResultsHistory((com.huawei.browser.databinding.ShortcutSearchResultsHistoryLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModelSearchHistoryRecords((androidx.lifecycle.MediatorLiveData<java.util.List<com.huawei.browser.database.entities.SearchHistory>>) object, fieldId);
            case 3 :
                return onChangeMainMenuViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeShortcutSuggestionPage((com.huawei.browser.databinding.ShortcutSearchSuggestionLayoutBinding) object, fieldId);
            case 5 :
                return onChangeUiChangeViewModelIsShowStatusBar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeUiChangeViewModelIsIncognitoMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeMainViewModelShortcutSearchVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeShortcutPage((com.huawei.browser.databinding.ShortcutSearchResultLayoutBinding) object, fieldId);
            case 9 :
                return onChangeViewModelHasFocus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelCurrentKeyword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change a LiveData reports, and only that sets bit 0x1. That bit
     * later reapplies the url pad paddings and passes the params to the history include.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShortcutSearchResultsHistory(com.huawei.browser.databinding.ShortcutSearchResultsHistoryLayoutBinding ShortcutSearchResultsHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is part of the keyword mask 0x30404, so a history update re-reads currentKeyword and
     * decides again whether the history include is shown.
     */
    private boolean onChangeViewModelSearchHistoryRecords(androidx.lifecycle.MediatorLiveData<java.util.List<com.huawei.browser.database.entities.SearchHistory>> ViewModelSearchHistoryRecords, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainMenuViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShortcutSuggestionPage(com.huawei.browser.databinding.ShortcutSearchSuggestionLayoutBinding ShortcutSuggestionPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsShowStatusBar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsShowStatusBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsIncognitoMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelShortcutSearchVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelShortcutSearchVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShortcutPage(com.huawei.browser.databinding.ShortcutSearchResultLayoutBinding ShortcutPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 makes executeBindings hand the new hasFocus value to the url bar's focus adapter.
     */
    private boolean onChangeViewModelHasFocus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 re-runs every keyword-derived binding: button enablement, go or search labels,
     * alpha values, the url bar margin and its text.
     */
    private boolean onChangeViewModelCurrentKeyword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCurrentKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * First computes values, each under a mask that combines invalidate-all, the owning view
     * model's bit and the LiveData's own bit. It then applies them under the same masks, so the
     * placeholder defaults set in skipped branches are never written to a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock. A change arriving during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals, so a setter running on another thread cannot swap a
        // view model in the middle of the pass.
        java.lang.Boolean isChinaLanguage = mIsChinaLanguage;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        MainViewModel mainViewModel = mMainViewModel;
        ShortcutSearchViewModel viewModel = mViewModel;
        boolean notChinaLanguage;
        boolean chinaLanguage;
        // 0x20800 is invalidate-all or isChinaLanguage. safeUnbox turns null into false, so an
        // unset flag shows the search action button and hides the streamline search text.
        if ((dirtyFlags & 0x20800L) != 0) {
            chinaLanguage = ViewDataBinding.safeUnbox(isChinaLanguage);
            notChinaLanguage = !chinaLanguage;
        } else {
            chinaLanguage = false;
            notChinaLanguage = false;
        }
        boolean isShowStatusBarValue;
        NotchManager.NotchPaddingParams notchPaddingParamsValue;
        int insertRight;
        int insertLeft;
        java.lang.Boolean isIncognitoModeValue;
        // 0x26069 is the union of the three uiChangeViewModel masks below, so the whole block is
        // skipped when none of them is dirty.
        if ((dirtyFlags & 0x26069L) != 0) {
            if ((dirtyFlags & 0x22001L) != 0) {
                MutableLiveData<NotchManager.NotchPaddingParams> notchPaddingParams = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    notchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // Re-registering moves the slot 0 observer to the current LiveData and drops any
                // earlier one, so a replaced uiChangeViewModel is followed. A null argument only
                // unregisters.
                updateLiveDataRegistration(0, notchPaddingParams);
                if (notchPaddingParams != null) {
                    notchPaddingParamsValue = notchPaddingParams.getValue();
                } else {
                    notchPaddingParamsValue = null;
                }
                // Missing params give zero insets. For example, insertLeft 40 and insertRight 0
                // become start padding 40 and end padding 0 on the url pad.
                if (notchPaddingParamsValue != null) {
                    insertLeft = notchPaddingParamsValue.insertLeft;
                    insertRight = notchPaddingParamsValue.insertRight;
                } else {
                    insertRight = 0;
                    insertLeft = 0;
                }
            } else {
                notchPaddingParamsValue = null;
                insertRight = 0;
                insertLeft = 0;
            }
            // 0x22020 is invalidate-all, uiChangeViewModel or isShowStatusBar; a missing LiveData
            // or a null value unboxes to false.
            if ((dirtyFlags & 0x22020L) != 0) {
                MutableLiveData<java.lang.Boolean> isShowStatusBar = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isShowStatusBar
                    isShowStatusBar = uiChangeViewModel.isShowStatusBar;
                }
                updateLiveDataRegistration(5, isShowStatusBar);
                isShowStatusBarValue = ViewDataBinding.safeUnbox(isShowStatusBar != null ? isShowStatusBar.getValue() : null);
            } else {
                isShowStatusBarValue = false;
            }
            // Incognito is also re-read when the menu view model or night mode changes, because
            // both values feed the same night-mode layout adapters.
            if ((dirtyFlags & 0x26048L) != 0) {
                MutableLiveData<java.lang.Boolean> isIncognitoMode = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isIncognitoMode
                    isIncognitoMode = uiChangeViewModel.isIncognitoMode;
                }
                updateLiveDataRegistration(6, isIncognitoMode);
                if (isIncognitoMode != null) {
                    isIncognitoModeValue = isIncognitoMode.getValue();
                } else {
                    isIncognitoModeValue = null;
                }
            } else {
                isIncognitoModeValue = null;
            }
        } else {
            isIncognitoModeValue = null;
            isShowStatusBarValue = false;
            notchPaddingParamsValue = null;
            insertRight = 0;
            insertLeft = 0;
        }
        java.lang.Boolean inNightModeValue;
        // Same mask as the incognito read, so setViewNightModeLayout always receives night mode
        // and incognito values read in the same pass.
        if ((dirtyFlags & 0x26048L) != 0) {
            MutableLiveData<java.lang.Boolean> inNightMode = null;
            if (mainMenuViewModel != null) {
                // read mainMenuViewModel.inNightMode
                inNightMode = mainMenuViewModel.inNightMode;
            }
            updateLiveDataRegistration(3, inNightMode);
            if (inNightMode != null) {
                inNightModeValue = inNightMode.getValue();
            } else {
                inNightModeValue = null;
            }
        } else {
            inNightModeValue = null;
        }
        boolean shortcutSearchVisibleValue;
        // 0x28080 is invalidate-all, mainViewModel or shortcutSearchVisible. A missing LiveData or
        // a null value counts as false.
        if ((dirtyFlags & 0x28080L) != 0) {
            MutableLiveData<java.lang.Boolean> shortcutSearchVisible = null;
            if (mainViewModel != null) {
                // read mainViewModel.shortcutSearchVisible
                shortcutSearchVisible = mainViewModel.shortcutSearchVisible;
            }
            updateLiveDataRegistration(7, shortcutSearchVisible);
            shortcutSearchVisibleValue = ViewDataBinding.safeUnbox(shortcutSearchVisible != null ? shortcutSearchVisible.getValue() : null);
        } else {
            shortcutSearchVisibleValue = false;
        }
        float urlIconAlpha;
        float urlBarMarginEnd;
        float searchActionAlpha;
        java.lang.String currentKeywordValue;
        boolean keywordNotEmpty;
        boolean keywordEmpty;
        java.lang.String searchButtonTextDescription;
        java.lang.String searchActionButtonDescription;
        java.lang.String searchActionText;
        java.lang.Boolean hasFocusValue;
        int inputTypeByLanguage;
        SelectionActionModeCallback selectionActionModeCallback;
        InsertionActionModeCallBack insertionActionModeCallback;
        // 0x30604 covers everything read from ShortcutSearchViewModel: the view model itself,
        // hasFocus, currentKeyword and searchHistoryRecords.
        if ((dirtyFlags & 0x30604L) != 0) {
            // Plain members are read only when the view model reference changes or on a full
            // rebind. With no view model, the input type falls back to 0 and both action mode
            // callbacks to null.
            if ((dirtyFlags & 0x30000L) != 0 && viewModel != null) {
                // read viewModel.inputTypeByLanguage
                inputTypeByLanguage = viewModel.getInputTypeByLanguage();
                // read viewModel.selectionActionModeCallback
                selectionActionModeCallback = viewModel.selectionActionModeCallback;
                // read viewModel.insertionActionModeCallback
                insertionActionModeCallback = viewModel.insertionActionModeCallback;
            } else {
                inputTypeByLanguage = 0;
                insertionActionModeCallback = null;
                selectionActionModeCallback = null;
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                MutableLiveData<java.lang.Boolean> hasFocus = null;
                if (viewModel != null) {
                    // read viewModel.hasFocus
                    hasFocus = viewModel.hasFocus;
                }
                // Slot 9 keeps observing hasFocus, so a later value set by the view model reaches
                // the url bar's focus adapter.
                updateLiveDataRegistration(9, hasFocus);
                if (hasFocus != null) {
                    hasFocusValue = hasFocus.getValue();
                } else {
                    hasFocusValue = null;
                }
            } else {
                hasFocusValue = null;
            }
            if ((dirtyFlags & 0x30404L) != 0) {
                MutableLiveData<java.lang.String> currentKeyword = null;
                if (viewModel != null) {
                    // read viewModel.currentKeyword
                    currentKeyword = viewModel.currentKeyword;
                }
                // Slot 10 observes the same currentKeyword LiveData that the url bar writes to
                // through the inverse listener.
                updateLiveDataRegistration(10, currentKeyword);
                if (currentKeyword != null) {
                    currentKeywordValue = currentKeyword.getValue();
                } else {
                    currentKeywordValue = null;
                }
                // TextUtils.isEmpty treats a null keyword the same as a zero-length one, so a
                // missing keyword behaves as empty.
                keywordEmpty = TextUtils.isEmpty(currentKeywordValue);
                // The bits ORed into the local dirtyFlags here and below live only for this pass
                // and are never written back to mDirtyFlags.
                if ((dirtyFlags & 0x30400L) != 0) {
                    if (keywordEmpty) {
                        dirtyFlags |= 0x200000L | 0x800000L | 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000L | 0x400000L | 0x100000000L;
                    }
                }
                if ((dirtyFlags & 0x30404L) != 0) {
                    // an empty keyword makes the search history records relevant
                    if (keywordEmpty) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // With an empty keyword, the icon and search action use the disabled alpha and the
                // url bar gets a margin_m end margin, since the action container is gone then.
                // Otherwise they use the enabled alpha and no margin.
                if ((dirtyFlags & 0x30400L) != 0) {
                    if (keywordEmpty) {
                        // getFraction with base and parent base 1 returns the fraction itself, so
                        // a 50% resource would give an alpha of 0.5.
                        urlIconAlpha = urlIcon.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                        urlBarMarginEnd = urlBar.getResources().getDimension(R.dimen.margin_m);
                        searchActionAlpha = searchAction.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                    } else {
                        urlIconAlpha = urlIcon.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                        urlBarMarginEnd = 0.0F;
                        searchActionAlpha = searchAction.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                    }
                    keywordNotEmpty = !keywordEmpty;
                    // UrlUtils classifies the keyword. A URL gets go strings for all three labels
                    // and descriptions below; anything else gets search strings.
                    boolean keywordIsUrl = UrlUtils.isUrlType(currentKeywordValue);
                    if (keywordIsUrl) {
                        dirtyFlags |= 0x80000L | 0x8000000L | 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000L | 0x4000000L | 0x40000000L;
                    }
                    if (keywordIsUrl) {
                        searchButtonTextDescription = urlStreamlineSearchButtonText.getResources().getString(R.string.search_action_go);
                    } else {
                        searchButtonTextDescription = urlStreamlineSearchButtonText.getResources().getString(R.string.search_action_search);
                    }
                    searchActionButtonDescription = searchActionButton.getResources().getString(keywordIsUrl ? R.string.search_page_go : R.string.search_page_search);
                    if (keywordIsUrl) {
                        searchActionText = searchAction.getResources().getString(R.string.search_action_go);
                    } else {
                        searchActionText = searchAction.getResources().getString(R.string.search_action_search);
                    }
                } else {
                    // Here only the search history changed, so these are placeholders. Their views
                    // are updated only under 0x30400, which is not set in this case.
                    urlIconAlpha = 0.0F;
                    urlBarMarginEnd = 0.0F;
                    searchActionAlpha = 0.0F;
                    keywordNotEmpty = false;
                    searchActionText = null;
                    searchActionButtonDescription = null;
                    searchButtonTextDescription = null;
                }
            } else {
                // Reached when only hasFocus changed. The keyword values stay unapplied because
                // each consumer needs 0x30404 or 0x30400.
                urlIconAlpha = 0.0F;
                urlBarMarginEnd = 0.0F;
                searchActionAlpha = 0.0F;
                searchActionText = null;
                keywordNotEmpty = false;
                currentKeywordValue = null;
                keywordEmpty = false;
                searchActionButtonDescription = null;
                searchButtonTextDescription = null;
            }
        } else {
            urlIconAlpha = 0.0F;
            urlBarMarginEnd = 0.0F;
            searchActionAlpha = 0.0F;
            searchActionText = null;
            keywordNotEmpty = false;
            currentKeywordValue = null;
            keywordEmpty = false;
            searchActionButtonDescription = null;
            searchButtonTextDescription = null;
            hasFocusValue = null;
            inputTypeByLanguage = 0;
            insertionActionModeCallback = null;
            selectionActionModeCallback = null;
        }
        boolean hasSearchHistory;
        // Bit 0x20000000 is set only when the keyword block ran and found the keyword empty. So
        // history is read and observed in slot 2 only then; with a non-empty keyword, the slot's
        // registration is left as it was.
        if ((dirtyFlags & 0x20000000L) != 0) {
            MediatorLiveData<List<SearchHistory>> searchHistoryRecords = null;
            if (viewModel != null) {
                // read viewModel.searchHistoryRecords
                searchHistoryRecords = viewModel.searchHistoryRecords;
            }
            updateLiveDataRegistration(2, searchHistoryRecords);
            List<SearchHistory> searchHistoryRecordsValue;
            if (searchHistoryRecords != null) {
                searchHistoryRecordsValue = searchHistoryRecords.getValue();
            } else {
                searchHistoryRecordsValue = null;
            }
            // A null list counts as size 0. Two records give true; an empty or missing list gives
            // false.
            hasSearchHistory = (searchHistoryRecordsValue != null ? searchHistoryRecordsValue.size() : 0) > 0;
        } else {
            hasSearchHistory = false;
        }
        // Same mask as the keyword block, so this is true exactly when keywordEmpty was just
        // computed.
        boolean keywordChanged = (dirtyFlags & 0x30404L) != 0;
        boolean showSearchHistory;
        if (keywordChanged) {
            // Traced: keyword empty with three records shows history. A non-empty keyword hides it
            // whatever the records hold, since hasSearchHistory was not read.
            showSearchHistory = keywordEmpty ? hasSearchHistory : false;
        } else {
            showSearchHistory = false;
        }
        // batch finished

        if ((dirtyFlags & 0x20000L) != 0) {
            // api target 1

            this.deleteButton.setOnClickListener(deleteClickCallback);
            // Runs only on a full rebind (bit 0x20000). It attaches every listener, sizes the
            // spacer from StatusBarUtil and sets the search action's night-mode text color. Values
            // read here are taken once and not observed.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutHeight(this.statusBarSpacer, com.huawei.browser.utils.StatusBarUtil.getStatusBarSize());
            this.searchActionButton.setOnClickListener(searchActionButtonClickCallback);
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.searchActionButton, com.huawei.hicloud.databinding.accessibility.AccessibilityClassName.buttonClass());
            // Clicking the streamline frame uses source id 1, which hides the shortcut search
            // through MainViewModel.
            this.urlStreamlineFrameLayout.setOnClickListener(backClickCallback);
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.urlStreamlineFrameLayout, com.huawei.hicloud.databinding.accessibility.AccessibilityClassName.buttonClass());
            this.urlStreamlineSearchButtonText.setOnClickListener(searchButtonTextClickCallback);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.urlStreamlineSearchButtonText, AccessibilityClassName.buttonClass());
            NightModeBindingAdapters.setViewNightMode(this.searchAction, R.color.shortcut_search_url_bar_text_color, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
            this.urlBar.setOnLongClickListener(urlBarLongClickCallback);
            this.urlBar.setOnFocusChangeListener(urlBarFocusChangeCallback);
            // The watcher carries two callbacks: the one-way text callback (id 3, forwarded to the
            // view model's onTextChanged) and the inverse listener that writes the typed text into
            // currentKeyword.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.urlBar, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, urlBarTextChangedCallback, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, urlBarandroidTextAttrChanged);
            // The IME action is picked once per full rebind from ServiceLocationManager, so a
            // later change of that setting reaches the field only after invalidateAll.
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                // IME_FLAG_NO_EXTRACT_UI | (IME_ACTION_SEARCH or IME_ACTION_GO) | IME_FLAG_NO_FULLSCREEN
                this.urlBar.setImeOptions(0x10000000 | (ServiceLocationManager.getInstance().isSearchActionEnabled() ? 3 : 2) | 0x2000000);
            }
        }

        // The root's visibility follows shortcutSearchVisible through setInvisibleUnless, and the
        // url bar is focusable, by keys and by touch, only while that flag is true.
        if ((dirtyFlags & 0x28080L) != 0) {
            // api target 1

            CommonBindingAdapters.setInvisibleUnless(this.grayedRootLayout, shortcutSearchVisibleValue);
            this.urlBar.setFocusable(shortcutSearchVisibleValue);
            this.urlBar.setFocusableInTouchMode(shortcutSearchVisibleValue);
        }

        // The spacer's visibility follows isShowStatusBar; its height was set once in the
        // full-rebind block.
        if ((dirtyFlags & 0x22020L) != 0) {
            // api target 1

            com.huawei.browser.databinding.BrowserBindingAdapters.setStatusBarVisible(this.statusBarSpacer, isShowStatusBarValue);
        }

        // Keyword-derived values are applied together. Both search buttons are enabled and the
        // action container is shown only for a non-empty keyword, and the labels switch between go
        // and search.
        if ((dirtyFlags & 0x30400L) != 0) {
            // api target 1

            this.searchActionButton.setEnabled(keywordNotEmpty);
            AccessibilityBindingAdapters.setViewContentDescription(this.searchActionButton, false, null, searchActionButtonDescription, false, false);
            this.urlStreamlineSearchButtonText.setEnabled(keywordNotEmpty);
            AccessibilityBindingAdapters.setViewContentDescription(this.urlStreamlineSearchButtonText, false, null, searchButtonTextDescription, false, false);
            TextViewBindingAdapter.setText(this.searchAction, searchActionText);
            CommonBindingAdapters.setGoneUnless(this.urlActionContainer, keywordNotEmpty);
            CommonBindingAdapters.setLayoutMarginEnd(this.urlBar, urlBarMarginEnd);
            // Writing back text the user just typed does not disturb the cursor, because this
            // adapter leaves the view alone when its contents are unchanged.
            TextViewBindingAdapter.setText(this.urlBar, currentKeywordValue);
            // View.setAlpha needs API 11, hence the build check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.urlIcon.setAlpha(urlIconAlpha);
                this.searchAction.setAlpha(searchActionAlpha);
            }
        }

        // Exactly one of the two search buttons is shown: the streamline text for China language,
        // the action button otherwise, including when the flag is null.
        if ((dirtyFlags & 0x20800L) != 0) {
            // api target 1

            CommonBindingAdapters.setGoneUnless(this.searchActionButton, notChinaLanguage);
            CommonBindingAdapters.setGoneUnless(this.urlStreamlineSearchButtonText, chinaLanguage);
        }

        // Notch insets become start and end padding on the url pad, and the same params object is
        // passed to the history include.
        if ((dirtyFlags & 0x22001L) != 0) {
            // api target 1

            ViewBindingAdapter.setPaddingStart(this.urlPadLayout, insertLeft);
            ViewBindingAdapter.setPaddingEnd(this.urlPadLayout, insertRight);
            this.shortcutSearchResultsHistory.setNotchPaddingParams(notchPaddingParamsValue);
        }

        // The streamline button layout and the url bar get the same incognito and night-mode
        // values. Either value is null when its view model or LiveData is missing.
        if ((dirtyFlags & 0x26048L) != 0) {
            // api target 1

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.urlStreamlineSearchButtonLayout, 0, 0, null, null, isIncognitoModeValue, inNightModeValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.urlBar, 0, 0, null, null, isIncognitoModeValue, inNightModeValue, null, null, null, null, null, null, null, null, null, null);
        }
        // A new ShortcutSearchViewModel goes to all three includes. The url bar also gets the view
        // model's action mode callbacks and input type, and input type 0 when no view model is
        // set.
        if ((dirtyFlags & 0x30000L) != 0) {
            // api target 1

            this.shortcutPage.setShortcutSearchViewModel(viewModel);
            this.shortcutSearchResultsHistory.setViewModel(viewModel);
            this.shortcutSuggestionPage.setShortcutSearchViewModel(viewModel);
            com.huawei.browser.databinding.BrowserBindingAdapters.setInsertionActionModeCallback(this.urlBar, insertionActionModeCallback);
            com.huawei.browser.databinding.BrowserBindingAdapters.setSelectionActionModeCallback(this.urlBar, selectionActionModeCallback);
            // setInputType is applied behind a build check for API 3 or later.
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.urlBar.setInputType(inputTypeByLanguage);
            }
        }
        // uiChangeViewModel goes to the three includes whenever it is replaced or on a full
        // rebind.
        if ((dirtyFlags & 0x22000L) != 0) {
            // api target 1

            this.shortcutPage.setUiChangeViewModel(uiChangeViewModel);
            this.shortcutSearchResultsHistory.setUiChangeViewModel(uiChangeViewModel);
            this.shortcutSuggestionPage.setUiChangeViewModel(uiChangeViewModel);
        }
        // Only the history include receives night mode, and only the menu's inNightMode without
        // incognito, under 0x24008.
        if ((dirtyFlags & 0x24008L) != 0) {
            // api target 1

            this.shortcutSearchResultsHistory.setInNightMode(inNightModeValue);
        }
        // The history include's visibility is set whenever the keyword or history was
        // re-evaluated. For example, clearing the keyword while history is stored turns it on.
        if (keywordChanged) {
            // api target 1

            this.shortcutSearchResultsHistory.setIsVisible(showSearchHistory);
        }
        // Keyboard mode follows incognito mode; null is passed when uiChangeViewModel or its
        // LiveData is missing.
        if ((dirtyFlags & 0x22040L) != 0) {
            // api target 1

            com.huawei.browser.databinding.BrowserBindingAdapters.setKeyboardMode(this.urlBar, isIncognitoModeValue);
        }
        // When hasFocus changes, its value, or null without a view model, is handed to
        // setRequestFocus for the url bar.
        if ((dirtyFlags & 0x30200L) != 0) {
            // api target 1

            com.huawei.browser.databinding.BrowserBindingAdapters.setRequestFocus(this.urlBar, hasFocusValue);
        }
        // batch finished
        androidx.databinding.ViewDataBinding.executeBindingsOn(shortcutSearchResultsHistory);
        // The includes run their pending bindings only after this pass has handed them the current
        // view models, so they bind against values set in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(shortcutSuggestionPage);
        androidx.databinding.ViewDataBinding.executeBindingsOn(shortcutPage);
    }

    /**
     * Dispatches clicks by source id. 5 (delete button) clears the url or keyword, 6 and 7 (the
     * two search buttons) both run the search, and 1 (streamline frame) hides the shortcut search.
     * Each case reads the field once into a local and does nothing if that view model is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.huawei.browser.viewmodel.ShortcutSearchViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setCurrentUrlOrKeyWordEmpty();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.huawei.browser.viewmodel.ShortcutSearchViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.doSearch();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.huawei.browser.viewmodel.ShortcutSearchViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.doSearch();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;
                // mainViewModel
                com.huawei.browser.viewmodel.MainViewModel mainViewModel = mMainViewModel;

                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {

                    mainViewModel.hideShortcutSearch();
                }
                break;
            }
        }
    }
    /**
     * Only the url bar registers a long-click callback, so sourceId is not checked. Returning
     * false with no view model leaves the long press unconsumed, so the view's default handling
     * still runs.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.huawei.browser.viewmodel.ShortcutSearchViewModel viewModel = mViewModel;
        // viewModel.onLongPress()
        boolean viewModelOnLongPress = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelOnLongPress = viewModel.onLongPress();
        }
        return viewModelOnLongPress;
    }
    /**
     * Forwards the url bar's focus changes with the view and the new focus state. sourceId is not
     * checked because only one focus callback exists.
     */
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.huawei.browser.viewmodel.ShortcutSearchViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onUrlFocusChange(callbackArg_0, callbackArg_1);
        }
    }
    /**
     * Forwards url bar text changes to the view model, together with the current page visibility.
     */
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // mainViewModel != null
        boolean mainViewModelJavaLangObjectNull = false;
        // mainViewModel
        com.huawei.browser.viewmodel.MainViewModel mainViewModel = mMainViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // mainViewModel.shortcutSearchVisible != null
        boolean mainViewModelShortcutSearchVisibleJavaLangObjectNull = false;
        // viewModel
        com.huawei.browser.viewmodel.ShortcutSearchViewModel viewModel = mViewModel;
        // unboxed mainViewModel.shortcutSearchVisible.getValue()
        boolean viewModelShow = false;
        // mainViewModel.shortcutSearchVisible
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mainViewModelShortcutSearchVisible = null;

        // mainViewModel.shortcutSearchVisible.getValue()
        java.lang.Boolean mainViewModelShortcutSearchVisibleGetValue = null;

        // Both view models must be set and shortcutSearchVisible must exist; otherwise the change
        // is dropped. A null visibility value unboxes to false.
        mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull && mainViewModelJavaLangObjectNull) {

            mainViewModelShortcutSearchVisible = mainViewModel.shortcutSearchVisible;

            mainViewModelShortcutSearchVisibleJavaLangObjectNull = (mainViewModelShortcutSearchVisible) != (null);
            if (mainViewModelShortcutSearchVisibleJavaLangObjectNull) {

                    // read mainViewModel.shortcutSearchVisible.getValue()
                    mainViewModelShortcutSearchVisibleGetValue = mainViewModelShortcutSearchVisible.getValue();
                    // read mainViewModel.shortcutSearchVisible.getValue()
                    viewModelShow = androidx.databinding.ViewDataBinding.safeUnbox(mainViewModelShortcutSearchVisibleGetValue);

                // Arguments go in this order: visibility flag, then text, start, before and count
                // as delivered by the text watcher.
                viewModel.onTextChanged(viewModelShow, callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.notchPaddingParams
        flag 1 (0x2L): shortcutSearchResultsHistory
        flag 2 (0x4L): viewModel.searchHistoryRecords
        flag 3 (0x8L): mainMenuViewModel.inNightMode
        flag 4 (0x10L): shortcutSuggestionPage
        flag 5 (0x20L): uiChangeViewModel.isShowStatusBar
        flag 6 (0x40L): uiChangeViewModel.isIncognitoMode
        flag 7 (0x80L): mainViewModel.shortcutSearchVisible
        flag 8 (0x100L): shortcutPage
        flag 9 (0x200L): viewModel.hasFocus
        flag 10 (0x400L): viewModel.currentKeyword
        flag 11 (0x800L): isChinaLanguage
        flag 13 (0x2000L): uiChangeViewModel
        flag 14 (0x4000L): mainMenuViewModel
        flag 15 (0x8000L): mainViewModel
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): invalidate all
        flag 29 (0x20000000L): current keyword is empty
    flag mapping end*/
}
