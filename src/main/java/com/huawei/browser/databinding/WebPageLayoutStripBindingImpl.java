/*
 * Binds a browser page strip to several view models and flags: the URL bar, the back, forward and
 * refresh buttons, the toolbar menu, the progress bar, the snack bars, the translate bar and the
 * web view container. Setters and LiveData change callbacks only record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, recomputes
 * only the values whose masks match, and pushes them onto the views and the three included layout
 * bindings. Clicks, long clicks and focus changes come back through numbered listener ids into the
 * _internalCallback methods, and URL bar edits are written back to the main view model's
 * currentUrlOrKeyWord. The constructor calls invalidateAll so that the first pass applies every
 * binding.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.generated.callback.OnFocusChangeListener;
import com.huawei.browser.generated.callback.OnLongClickListener;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.layout.WebViewContainer;
import com.huawei.browser.tab.TabGestureListener;
import com.huawei.browser.ui.InsertionActionModeCallBack;
import com.huawei.browser.ui.SelectionActionModeCallback;
import com.huawei.browser.ui.UrlBarPC;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MainViewModelPC;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebPageAgdViewModel;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.widget.LocationBarProgressBar;
import com.huawei.browser.widget.TintedImageButton;
import com.huawei.browser.widget.UrlBarBindingAdapters;
import com.huawei.browser.widget.fakedialog.FakeDialogInfo;
import com.huawei.browser.widget.fakedialog.FakeDialogParam;
import com.huawei.browser.widget.lottie.ClassicUpgradeAnimationRes;
import com.huawei.browser.widget.snackbar.BrowserSnackBarContainer;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Implements all three callback listener interfaces so one object receives every view event; each
 * listener created in the constructor carries a source id that tells the events apart.
 */
public class WebPageLayoutStripBindingImpl extends WebPageLayoutStripBinding implements OnClickListener.Listener, OnLongClickListener.Listener, OnFocusChangeListener.Listener {

    /**
     * Describes the three included layouts that mapBindings creates bindings for: slot 1 holds the
     * fake dialog layout at slot 20, slot 18 holds snack_bar_ag_info_view at slot 21, and slot 19
     * holds the translate snack bar at slot 22.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    /**
     * Views that are found only by resource id and have no expressions bound: the search bar, the
     * progress bar container and the bottom bar container, at slots 23 to 25 of the 26-slot array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = new ViewDataBinding.IncludedLayouts(26);
        sIncludedLayouts.setIncludes(1, 
                        new String[] {"fake_dialog_layout"},
                        new int[] {20},
                        new int[] {R.layout.fake_dialog_layout});
        sIncludedLayouts.setIncludes(18, 
                        new String[] {"snack_bar_ag_info_view"},
                        new int[] {21},
                        new int[] {R.layout.snack_bar_ag_info_view});
        sIncludedLayouts.setIncludes(19, 
                        new String[] {"translate_snack_bar_layout"},
                        new int[] {22},
                        new int[] {R.layout.translate_snack_bar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 23);
        sViewsWithIds.put(R.id.location_bar_progress_bar_container, 24);
        sViewsWithIds.put(R.id.bottom_bar_container, 25);
    }
    // views
    @NonNull
    private final LinearLayout stripContainer;
    @NonNull
    private final FrameLayout toolBarContainer;
    /**
     * Included binding for snack_bar_ag_info_view. executeBindings gives it the
     * WebPageAgdViewModel, the UI-change view model and night mode; it is invalidated, checked and
     * executed together with the other two included bindings.
     */
    @Nullable
    private final SnackBarAgInfoViewBinding snackBarAgInfoView;
    @NonNull
    private final ImageView backButton;
    @NonNull
    private final ImageView forwardButton;
    // listeners
    @Nullable
    private final View.OnClickListener toolBarMenuClickListener;
    /**
     * Each listener wraps this object with the id that the _internalCallback methods use. The
     * delete, refresh, URL-bar focus and long-click listeners are attached only in the full-rebind
     * block, while the back, forward and toolbar listeners are reattached whenever their enabling
     * state changes.
     */
    @Nullable
    private final View.OnLongClickListener urlBarLongClickListener;
    @Nullable
    private final View.OnClickListener deleteButtonClickListener;
    @Nullable
    private final View.OnClickListener refreshClickListener;
    @Nullable
    private final View.OnFocusChangeListener urlBarFocusChangeListener;
    @Nullable
    private final View.OnClickListener forwardClickListener;
    @Nullable
    private final View.OnClickListener backClickListener;
    /**
     * Pending-change bits. Bits 0x1 to 0x200000 follow local field ids 0 to 21 (bit = 1 shifted by
     * the id), higher bits follow the setters, and 0x400000000 means rebind everything. It starts
     * as -1, but the constructor's invalidateAll replaces that with the full-rebind bit alone.
     * Every access happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root into a 26-slot array and creates the included bindings
     * listed in sIncludedLayouts before the private constructor wires the fields.
     */
    public WebPageLayoutStripBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludedLayouts, sViewsWithIds));
    }
    private WebPageLayoutStripBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of local observable field ids, 0 to 21, that onFieldChange dispatches.
        // The array slots passed after it become the base-class view fields used below, such as
        // agBarContainer and urlBar.
        super(bindingComponent, root, 22
            , (FrameLayout) bindings[18]
            , (FrameLayout) bindings[25]
            , (TintedImageButton) bindings[13]
            , (FakeDialogLayoutBinding) bindings[20]
            , (ImageView) bindings[10]
            , (LocationBarProgressBar) bindings[17]
            , (FrameLayout) bindings[24]
            , (ImageView) bindings[15]
            , (ImageView) bindings[8]
            , (FrameLayout) bindings[7]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[9]
            , (TranslateSnackBarLayoutBinding) bindings[22]
            , (FrameLayout) bindings[19]
            , (LottieAnimationView) bindings[16]
            , (FrameLayout) bindings[12]
            , (UrlBarPC) bindings[11]
            , (LinearLayout) bindings[4]
            , (FrameLayout) bindings[1]
            , (BrowserSnackBarContainer) bindings[3]
            , (WebViewContainer) bindings[2]
            );
        // Clears the tag each bound view carried in the inflated layout so the marker does not
        // stay on the view after mapping.
        this.agBarContainer.setTag(null);
        this.deleteButton.setTag(null);
        // Registers the included binding as a child of this one. onFieldChange handles a
        // FakeDialogLayoutBinding under id 17 and a TranslateSnackBarLayoutBinding under id 19.
        setContainedBinding(this.fakeDialogLayout);
        this.leftSearchButton.setTag(null);
        this.locationBarProgressBar.setTag(null);
        this.stripContainer = (LinearLayout) bindings[0];
        this.stripContainer.setTag(null);
        this.toolBarContainer = (FrameLayout) bindings[14];
        this.toolBarContainer.setTag(null);
        // Unlike the other two included bindings, this one is held in a private field of this
        // class rather than passed to the superclass.
        this.snackBarAgInfoView = (SnackBarAgInfoViewBinding) bindings[21];
        setContainedBinding(this.snackBarAgInfoView);
        this.backButton = (ImageView) bindings[5];
        this.backButton.setTag(null);
        this.forwardButton = (ImageView) bindings[6];
        this.forwardButton.setTag(null);
        this.menu.setTag(null);
        this.refreshButton.setTag(null);
        this.refreshButtonContainer.setTag(null);
        this.stripSearchBar.setTag(null);
        setContainedBinding(this.translateContainer);
        this.translateLayout.setTag(null);
        this.upgradeLottie.setTag(null);
        this.urlActionContainer.setTag(null);
        this.urlBar.setTag(null);
        this.webPageLocationBarContainer.setTag(null);
        this.webPageMainViewContainer.setTag(null);
        this.webPageSnackbarContainer.setTag(null);
        this.webViewContainer.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        toolBarMenuClickListener = new OnClickListener(this, 7);
        urlBarLongClickListener = new OnLongClickListener(this, 5);
        deleteButtonClickListener = new OnClickListener(this, 6);
        refreshClickListener = new OnClickListener(this, 3);
        urlBarFocusChangeListener = new OnFocusChangeListener(this, 4);
        forwardClickListener = new OnClickListener(this, 2);
        backClickListener = new OnClickListener(this, 1);
        // Schedules the first full pass; without it no view would get its initial values,
        // listeners or IME options.
        invalidateAll();
    }

    /**
     * Overwrites every pending bit with the full-rebind bit alone. Every mask in executeBindings
     * includes that bit, so the next pass recomputes and applies all bindings. The included
     * bindings are invalidated too, before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000000L;
        }
        fakeDialogLayout.invalidateAll();
        snackBarAgInfoView.invalidateAll();
        translateContainer.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding has any dirty bit or any of the three included bindings still has work.
     * The checks stop at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fakeDialogLayout.hasPendingBindings()) {
            return true;
        }
        if (snackBarAgInfoView.hasPendingBindings()) {
            return true;
        }
        if (translateContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a BR variable id to its typed setter and returns false for ids this layout does not
     * declare. A value of the wrong type throws ClassCastException at the cast, while null goes
     * through to the setter unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModelPC) variable);
        }
        else if (BR.tabCount == variableId) {
            setTabCount((Integer) variable);
        }
        else if (BR.searchViewModel == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((AbstractWebPageViewModel) variable);
        }
        else if (BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        }
        else if (BR.canGoBack == variableId) {
            setCanGoBack((Boolean) variable);
        }
        else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.isIncognitoMode == variableId) {
            setIsIncognitoMode((Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.navBarModel == variableId) {
            setNavBarModel((MainNavBarViewModel) variable);
        }
        else if (BR.canGoForward == variableId) {
            setCanGoForward((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Passes the owner down so the LiveData observed by the included layouts follows the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fakeDialogLayout.setLifecycleOwner(lifecycleOwner);
        snackBarAgInfoView.setLifecycleOwner(lifecycleOwner);
        translateContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Pattern for the setters that dirty: store the value, OR a bit under the lock, notify this
     * binding's property observers, then request a rebind. Bit 0x10000000 is matched by the
     * canGoBack step and the back-button block of executeBindings.
     */
    @Override
    public void setCanGoBack(@Nullable Boolean CanGoBack) {
        this.mCanGoBack = CanGoBack;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(BR.canGoBack);
        super.requestRebind();
    }
    /**
     * Bit 0x200000000 is matched only by the forward-button step and the block that sets its alpha
     * and click.
     */
    @Override
    public void setCanGoForward(@Nullable Boolean CanGoForward) {
        this.mCanGoForward = CanGoForward;
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(BR.canGoForward);
        super.requestRebind();
    }
    /**
     * Bit 0x400000 feeds the night-mode adapters, inNightModeUnboxed for the Lottie view and the
     * night flag of the included bindings.
     */
    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    /**
     * Bit 0x40000000 drives the incognito styling, the URL bar keyboard mode and the fake dialog's
     * incognito flag.
     */
    @Override
    public void setIsIncognitoMode(@Nullable Boolean IsIncognitoMode) {
        this.mIsIncognitoMode = IsIncognitoMode;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(BR.isIncognitoMode);
        super.requestRebind();
    }
    /**
     * Bit 0x800000 rereads every mainViewModel LiveData and the action-mode callbacks, so the
     * observers move to the new instance.
     */
    @Override
    public void setMainViewModel(@Nullable MainViewModelPC MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings tests bit 0x100000000. The nav bar model is read only when a
     * back, forward or menu click arrives.
     */
    @Override
    public void setNavBarModel(@Nullable MainNavBarViewModel NavBarModel) {
        this.mNavBarModel = NavBarModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(BR.navBarModel);
        super.requestRebind();
    }
    /**
     * Stores the value only: it sets no dirty bit, sends no notification and requests no rebind.
     * The padding applied to the views comes from uiChangeViewModel.notchPaddingParams instead.
     */
    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
    }
    /**
     * Bit 0x2000000 rereads the URL bar input type. The long-click callback reads this field
     * directly when the event arrives.
     */
    @Override
    public void setSearchViewModel(@Nullable SearchViewModel SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }
    /**
     * Stores the value only; like setNotchPaddingParams it neither dirties nor rebinds.
     */
    @Override
    public void setIsVisible(@Nullable Boolean IsVisible) {
        this.mIsVisible = IsVisible;
    }
    /**
     * Bit 0x4000000 rereads every viewModel LiveData and the nested translate and AGD view models,
     * and hands them to the included bindings and the web view container.
     */
    @Override
    public void setViewModel(@Nullable AbstractWebPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Stores the value only; executeBindings does not read it.
     */
    @Override
    public void setTabCount(@Nullable Integer TabCount) {
        this.mTabCount = TabCount;
    }
    /**
     * Bit 0x80000000 rereads the notch padding and the fake dialog state, and passes the view
     * model to all three included bindings.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Called when an object registered under localFieldId changes. The ids match the first
     * argument of updateLiveDataRegistration in executeBindings, for example 3 for
     * needRefreshWebView and 12 for currentUrlOrKeyWord. A true return makes the superclass
     * request a rebind; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingState((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelShowTransBar((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelNeedRefreshWebView((SingleLiveEvent<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelUrlBarSelection((MutableLiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelDelayHideErrorMaskView((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelTranslateBarAnimationListener((MutableLiveData<Animation.AnimationListener>) object, fieldId);
            case 7 :
                return onChangeViewModelNotifyUrlBarSelectAll((SingleLiveEvent<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelNeedShowSecurityIcon((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeWebPageAgdViewModelShowAgdView((MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelSecurityIconId((MutableLiveData<Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelSearchVisible((MutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelCurrentUrlOrKeyWord((MutableLiveData<String>) object, fieldId);
            case 13 :
                return onChangeUiChangeViewModelFakeDialogInfo((MutableLiveData<FakeDialogParam>) object, fieldId);
            case 14 :
                return onChangeViewModelErrorType((MutableLiveData<Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelSearchBarOffsetY((MutableLiveData<Float>) object, fieldId);
            case 16 :
                return onChangeViewModelWebView((MutableLiveData<BaseWebViewWrapper>) object, fieldId);
            case 17 :
                return onChangeFakeDialogLayout((FakeDialogLayoutBinding) object, fieldId);
            case 18 :
                return onChangeViewModelShowUpgradeIcon((MutableLiveData<Boolean>) object, fieldId);
            case 19 :
                return onChangeTranslateSnackBarLayout((TranslateSnackBarLayoutBinding) object, fieldId);
            case 20 :
                return onChangeViewModelLoadProgress((MutableLiveData<Float>) object, fieldId);
            case 21 :
                return onChangeViewModelFindInPageVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id that a whole-value change arrives with, and sets
     * the bit for its local field id, here 0x1 for id 0. Any other field id returns false and
     * schedules nothing.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(MutableLiveData<Integer> ViewModelLoadingState, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The show flag lives on the nested TranslateViewModel, not on viewModel itself; bit 0x4 for
     * id 2.
     */
    private boolean onChangeViewModelShowTransBar(MutableLiveData<Boolean> ViewModelTranslateViewModelShowTransBar, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNeedRefreshWebView(SingleLiveEvent<Boolean> MainViewModelNeedRefreshWebView, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUrlBarSelection(MutableLiveData<Integer> MainViewModelUrlBarSelection, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDelayHideErrorMaskView(MutableLiveData<Boolean> ViewModelDelayHideErrorMaskView, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTranslateBarAnimationListener(MutableLiveData<Animation.AnimationListener> ViewModelTranslateViewModelTranslateBarAnimationListener, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyUrlBarSelectAll(SingleLiveEvent<Boolean> MainViewModelNotifyUrlBarSelectAll, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNeedShowSecurityIcon(MutableLiveData<Boolean> ViewModelNeedShowSecurityIcon, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * The AGD visibility flag comes from viewModel.getWebPageAgdViewModel(); bit 0x200 for id 9.
     */
    private boolean onChangeWebPageAgdViewModelShowAgdView(MutableLiveData<Boolean> ViewModelWebPageAgdViewModelShowAgdView, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecurityIconId(MutableLiveData<Integer> ViewModelSecurityIconId, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchVisible(MutableLiveData<Boolean> MainViewModelSearchVisible, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentUrlOrKeyWord(MutableLiveData<String> MainViewModelCurrentUrlOrKeyWord, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Observes the param LiveData inside uiChangeViewModel.fakeDialogInfo, not the info object
     * itself; bit 0x2000 for id 13.
     */
    private boolean onChangeUiChangeViewModelFakeDialogInfo(MutableLiveData<FakeDialogParam> UiChangeViewModelFakeDialogInfoFakeDialogParam, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorType(MutableLiveData<Integer> ViewModelErrorType, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchBarOffsetY(MutableLiveData<Float> ViewModelSearchBarOffsetY, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWebView(MutableLiveData<BaseWebViewWrapper> ViewModelWebView, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFakeDialogLayout(FakeDialogLayoutBinding FakeDialogLayout, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowUpgradeIcon(MutableLiveData<Boolean> MainViewModelShowUpgradeIcon, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTranslateSnackBarLayout(TranslateSnackBarLayoutBinding TranslateContainer, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadProgress(MutableLiveData<Float> ViewModelLoadProgress, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFindInPageVisible(MutableLiveData<Boolean> ViewModelFindInPageVisible, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock, so a change that arrives during the pass
     * sets fresh bits and schedules another pass instead of being lost. The variables are copied
     * to locals once, so the whole pass sees one consistent set. Values are first computed for
     * each group whose mask meets the snapshot, registering observers as LiveData is read, and
     * then applied to the views under matching masks. Some steps OR extra branch bits into the
     * local copy to trigger dependent reads later in the pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean inNightMode = mInNightMode;
        MainViewModelPC mainViewModel = mMainViewModel;
        SearchViewModel searchViewModel = mSearchViewModel;
        AbstractWebPageViewModel viewModel = mViewModel;
        Boolean canGoBack = mCanGoBack;
        Boolean isIncognitoMode = mIsIncognitoMode;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        Boolean canGoForward = mCanGoForward;
        // A null inNightMode unboxes to false. The value is computed only when the night-mode or
        // full-rebind bit is set, which is the same condition under which the Lottie block uses
        // it.
        boolean inNightModeUnboxed = (0x444400402L & dirtyFlags) != 0L
                ? (dirtyFlags & 0x400400000L) != 0L ? ViewDataBinding.safeUnbox(inNightMode) : false : false;
        boolean searchHidden;
        Boolean searchVisibleValue;
        InsertionActionModeCallBack insertionActionModeCallback;
        boolean needRefreshWebViewValue;
        SelectionActionModeCallback selectionActionModeCallback;
        boolean upgradeIconHidden;
        boolean hasUrlOrKeyWord;
        boolean showUpgradeIconValue;
        LiveData<Boolean> searchVisible;
        boolean searchVisibleUnboxed;
        boolean notifySelectAllValue;
        int urlBarSelectionValue;
        String currentUrlOrKeyWordValue;
        boolean findInPageHidden;
        // Values read from mainViewModel. The mask also covers the needShowSecurityIcon and
        // viewModel bits because search visibility feeds the security icon and padding logic. When
        // nothing in the mask is dirty, every local takes a neutral default.
        if ((dirtyFlags & 0x404a41998L) != 0L) {
            // The action-mode callbacks are plain fields, not LiveData, so they are refreshed only
            // when mainViewModel is replaced or on a full rebind.
            if ((dirtyFlags & 0x400800000L) != 0L && mainViewModel != null) {
                insertionActionModeCallback = mainViewModel.insertionActionModeCallback;
                selectionActionModeCallback = mainViewModel.selectionActionModeCallback;
            } else {
                insertionActionModeCallback = null;
                selectionActionModeCallback = null;
            }
            if ((dirtyFlags & 0x400800008L) != 0L) {
                LiveData<Boolean> needRefreshWebView;
                if (mainViewModel != null) {
                    needRefreshWebView = mainViewModel.needRefreshWebView;
                } else {
                    needRefreshWebView = null;
                }
                // Registering under id 3 moves the observer to the current LiveData. A null
                // mainViewModel passes null, which drops the observation, and the value unboxes to
                // false.
                updateLiveDataRegistration(3, needRefreshWebView);
                needRefreshWebViewValue = ViewDataBinding.safeUnbox(needRefreshWebView != null
                        ? needRefreshWebView.getValue() : null);
            } else {
                needRefreshWebViewValue = false;
            }
            if ((dirtyFlags & 0x400800010L) != 0L) {
                LiveData<Integer> urlBarSelection;
                if (mainViewModel != null) {
                    urlBarSelection = mainViewModel.urlBarSelection;
                } else {
                    urlBarSelection = null;
                }
                updateLiveDataRegistration(4, urlBarSelection);
                urlBarSelectionValue = ViewDataBinding.safeUnbox(urlBarSelection != null ? urlBarSelection.getValue()
                        : null);
            } else {
                urlBarSelectionValue = 0;
            }
            if ((dirtyFlags & 0x400800080L) != 0L) {
                LiveData<Boolean> notifyUrlBarSelectAll;
                if (mainViewModel != null) {
                    notifyUrlBarSelectAll = mainViewModel.notifyUrlBarSelectAll;
                } else {
                    notifyUrlBarSelectAll = null;
                }
                updateLiveDataRegistration(7, notifyUrlBarSelectAll);
                notifySelectAllValue = ViewDataBinding.safeUnbox(notifyUrlBarSelectAll != null
                        ? notifyUrlBarSelectAll.getValue() : null);
            } else {
                notifySelectAllValue = false;
            }
            // Search visibility also decides the security icon and the search-bar padding, so this
            // step also runs when needShowSecurityIcon or viewModel changes.
            long searchVisibleFlags = dirtyFlags & 0x404800900L;
            if (searchVisibleFlags != 0L) {
                if (mainViewModel != null) {
                    searchVisible = mainViewModel.searchVisible;
                } else {
                    searchVisible = null;
                }
                updateLiveDataRegistration(11, searchVisible);
                if (searchVisible != null) {
                    searchVisibleValue = searchVisible.getValue();
                } else {
                    searchVisibleValue = null;
                }
                searchVisibleUnboxed = ViewDataBinding.safeUnbox(searchVisibleValue);
                searchHidden = !searchVisibleUnboxed;
                if (searchVisibleFlags != 0L) {
                    // 18014398509481984 equals 0x40000000000000L, the bit tested before
                    // needShowSecurityIcon is read. Example: searchVisible holds false, so
                    // searchHidden is true and this bit is added.
                    dirtyFlags |= searchHidden ? 18014398509481984L : 9007199254740992L;
                }
            } else {
                searchVisible = null;
                searchVisibleValue = null;
                searchVisibleUnboxed = false;
                searchHidden = false;
            }
            long urlOrKeyWordFlags = dirtyFlags & 0x400801800L;
            if (urlOrKeyWordFlags != 0L) {
                LiveData<String> currentUrlOrKeyWord;
                if (mainViewModel != null) {
                    currentUrlOrKeyWord = mainViewModel.currentUrlOrKeyWord;
                } else {
                    currentUrlOrKeyWord = null;
                }
                updateLiveDataRegistration(12, currentUrlOrKeyWord);
                if (currentUrlOrKeyWord != null) {
                    currentUrlOrKeyWordValue = currentUrlOrKeyWord.getValue();
                } else {
                    currentUrlOrKeyWordValue = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing LiveData, a null value
                // and an empty string all count as no text.
                hasUrlOrKeyWord = !TextUtils.isEmpty(currentUrlOrKeyWordValue);
                if (urlOrKeyWordFlags != 0L) {
                    // 72057594037927936 equals 0x100000000000000L, the bit that triggers the later
                    // re-read of searchVisible. Example: the value "a" sets it; "" or null leaves
                    // it clear, and the URL actions stay hidden.
                    dirtyFlags |= hasUrlOrKeyWord ? 72057594037927936L : 36028797018963968L;
                }
            } else {
                currentUrlOrKeyWordValue = null;
                hasUrlOrKeyWord = false;
            }
            // One value drives two views: the Lottie view shows when it is true and the menu
            // button shows when it is false, so exactly one of them is visible after this block is
            // applied.
            if ((dirtyFlags & 0x400840000L) != 0L) {
                LiveData<Boolean> showUpgradeIcon;
                if (mainViewModel != null) {
                    showUpgradeIcon = mainViewModel.showUpgradeIcon;
                } else {
                    showUpgradeIcon = null;
                }
                updateLiveDataRegistration(18, showUpgradeIcon);
                showUpgradeIconValue = ViewDataBinding.safeUnbox(showUpgradeIcon != null ? showUpgradeIcon.getValue()
                        : null);
                upgradeIconHidden = !showUpgradeIconValue;
            } else {
                showUpgradeIconValue = false;
                upgradeIconHidden = false;
            }
            // The location bar is hidden while find-in-page is visible. A null value unboxes to
            // false, so findInPageHidden becomes true and the bar stays visible.
            if ((dirtyFlags & 0x400a00000L) != 0L) {
                LiveData<Boolean> findInPageVisible;
                if (mainViewModel != null) {
                    findInPageVisible = mainViewModel.findInPageVisible;
                } else {
                    findInPageVisible = null;
                }
                updateLiveDataRegistration(21, findInPageVisible);
                findInPageHidden = !ViewDataBinding.safeUnbox(findInPageVisible != null ? findInPageVisible.getValue()
                        : null);
            } else {
                findInPageHidden = false;
            }
        } else {
            findInPageHidden = false;
            showUpgradeIconValue = false;
            hasUrlOrKeyWord = false;
            notifySelectAllValue = false;
            urlBarSelectionValue = 0;
            currentUrlOrKeyWordValue = null;
            searchVisibleUnboxed = false;
            searchHidden = false;
            searchVisible = null;
            searchVisibleValue = null;
            insertionActionModeCallback = null;
            needRefreshWebViewValue = false;
            selectionActionModeCallback = null;
            upgradeIconHidden = false;
        }
        int inputTypeByLanguage;
        // getInputTypeByLanguage is a plain getter, reread only when searchViewModel is replaced
        // or on a full rebind. With no search view model the input type is 0.
        if ((dirtyFlags & 0x402000000L) != 0L && searchViewModel != null) {
            inputTypeByLanguage = searchViewModel.getInputTypeByLanguage();
        } else {
            inputTypeByLanguage = 0;
        }
        float stripSearchBarPaddingStart = 0.0F;
        int refreshIconRes;
        String refreshDescription;
        int securityIconIdValue;
        BaseWebViewWrapper webViewValue;
        TabGestureListener tabGestureListener;
        boolean isLoading;
        boolean delayHideErrorMaskValue;
        TranslateViewModel translateViewModel;
        int securityIconTintRes;
        WebPageAgdViewModel webPageAgdViewModel;
        Boolean showAgdViewValue;
        int errorTypeValue;
        Animation.AnimationListener translateBarAnimationListenerValue;
        float searchBarOffsetYValue;
        float loadProgressValue;
        Boolean showTransBarValue;
        // Values read from viewModel. The mask also includes the night-mode and incognito bits
        // because the refresh and security icons are applied through night-mode adapters that need
        // those values at the same time.
        if ((dirtyFlags & 0x44451c666L) != 0L) {
            long loadingStateFlags = dirtyFlags & 0x444400002L;
            if (loadingStateFlags != 0L) {
                LiveData<Integer> loadingState;
                if (viewModel != null) {
                    loadingState = viewModel.loadingState;
                } else {
                    loadingState = null;
                }
                updateLiveDataRegistration(1, loadingState);
                // Loading means the state value equals 1. A null LiveData or value unboxes to 0
                // and counts as not loading, which selects the refresh icon and description
                // instead of the cancel icon and stop-loading text.
                if (ViewDataBinding.safeUnbox(loadingState != null ? loadingState.getValue() : null) == 1) {
                    isLoading = true;
                } else {
                    isLoading = false;
                }
                if (loadingStateFlags != 0L) {
                    dirtyFlags |= isLoading ? 68719476736L : 34359738368L;
                }
                if ((dirtyFlags & 0x404000002L) != 0L) {
                    dirtyFlags |= isLoading ? 4503599627370496L : 2251799813685248L;
                }
                if (isLoading) {
                    refreshIconRes = R.drawable.ic_searchbar_cancel;
                } else {
                    refreshIconRes = R.drawable.ic_searchbar_refresh;
                }
                // The description is needed only when the loading state, viewModel or the
                // full-rebind bit changed. A night-mode-only change leaves it null, and the block
                // that applies it uses this same mask, so that null is not applied.
                if ((dirtyFlags & 0x404000002L) != 0L) {
                    refreshDescription = refreshButton.getResources().getString(isLoading ? R.string.stop_loading : R.string.refresh);
                } else {
                    refreshDescription = null;
                }
            } else {
                refreshDescription = null;
                isLoading = false;
                refreshIconRes = 0;
            }
            // Plain getter, read only when viewModel is replaced or on a full rebind; it is handed
            // to the web view container.
            if ((dirtyFlags & 0x404000000L) != 0L && viewModel != null) {
                tabGestureListener = viewModel.getTabGestureListener();
            } else {
                tabGestureListener = null;
            }
            if ((dirtyFlags & 0x404000020L) != 0L) {
                LiveData<Boolean> delayHideErrorMaskView;
                if (viewModel != null) {
                    delayHideErrorMaskView = viewModel.delayHideErrorMaskView;
                } else {
                    delayHideErrorMaskView = null;
                }
                updateLiveDataRegistration(5, delayHideErrorMaskView);
                delayHideErrorMaskValue = ViewDataBinding.safeUnbox(delayHideErrorMaskView != null
                        ? delayHideErrorMaskView.getValue() : null);
            } else {
                delayHideErrorMaskValue = false;
            }
            // Both LiveData come from the nested TranslateViewModel. A change to either (bit 0x4
            // or 0x40) rereads both, because the show and hide animation needs the flag and the
            // listener together.
            if ((dirtyFlags & 0x404000044L) != 0L) {
                if (viewModel != null) {
                    translateViewModel = viewModel.getTranslateViewModel();
                } else {
                    translateViewModel = null;
                }
                LiveData<Animation.AnimationListener> translateBarAnimationListener;
                LiveData<Boolean> showTransBar;
                if (translateViewModel != null) {
                    showTransBar = translateViewModel.showTransBar;
                    translateBarAnimationListener = translateViewModel.translateBarAnimationListener;
                } else {
                    showTransBar = null;
                    translateBarAnimationListener = null;
                }
                updateLiveDataRegistration(2, showTransBar);
                updateLiveDataRegistration(6, translateBarAnimationListener);
                showTransBarValue = showTransBar != null ? showTransBar.getValue() : null;
                if (translateBarAnimationListener != null) {
                    translateBarAnimationListenerValue = translateBarAnimationListener.getValue();
                } else {
                    translateBarAnimationListenerValue = null;
                }
            } else {
                showTransBarValue = null;
                translateViewModel = null;
                translateBarAnimationListenerValue = null;
            }
            // The security icon is applied through a night-mode adapter, so night mode and
            // incognito changes also recompute its drawable and tint.
            long securityIconFlags = dirtyFlags & 0x444400400L;
            if (securityIconFlags != 0L) {
                LiveData<Integer> securityIconId;
                if (viewModel != null) {
                    securityIconId = viewModel.securityIconId;
                } else {
                    securityIconId = null;
                }
                updateLiveDataRegistration(10, securityIconId);
                securityIconIdValue = ViewDataBinding.safeUnbox(securityIconId != null ? securityIconId.getValue()
                        : null);
                boolean isReportIcon;
                // Compares against the drawable resource id itself. Only the report icon gets the
                // functional red tint; any other id, including 0 when no value is set, gets the
                // secondary color.
                if (securityIconIdValue == R.drawable.ic_public_report) {
                    isReportIcon = true;
                } else {
                    isReportIcon = false;
                }
                if (securityIconFlags != 0L) {
                    dirtyFlags |= isReportIcon ? 17592186044416L : 8796093022208L;
                }
                if (isReportIcon) {
                    securityIconTintRes = R.color.emui_functional_red;
                } else {
                    securityIconTintRes = R.color.emui_color_secondary;
                }
            } else {
                securityIconIdValue = 0;
                securityIconTintRes = 0;
            }
            // The AGD flag is read from the nested view model returned by getWebPageAgdViewModel.
            // That model is also handed to the snack bar binding when viewModel changes.
            if ((dirtyFlags & 0x404000200L) != 0L) {
                if (viewModel != null) {
                    webPageAgdViewModel = viewModel.getWebPageAgdViewModel();
                } else {
                    webPageAgdViewModel = null;
                }
                LiveData<Boolean> showAgdView;
                if (webPageAgdViewModel != null) {
                    showAgdView = webPageAgdViewModel.showAgdView;
                } else {
                    showAgdView = null;
                }
                updateLiveDataRegistration(9, showAgdView);
                if (showAgdView != null) {
                    showAgdViewValue = showAgdView.getValue();
                } else {
                    showAgdViewValue = null;
                }
            } else {
                showAgdViewValue = null;
                webPageAgdViewModel = null;
            }
            if ((dirtyFlags & 0x404004000L) != 0L) {
                LiveData<Integer> errorType;
                if (viewModel != null) {
                    errorType = viewModel.errorType;
                } else {
                    errorType = null;
                }
                updateLiveDataRegistration(14, errorType);
                errorTypeValue = ViewDataBinding.safeUnbox(errorType != null ? errorType.getValue() : null);
            } else {
                errorTypeValue = 0;
            }
            if ((dirtyFlags & 0x404008000L) != 0L) {
                LiveData<Float> searchBarOffsetY;
                if (viewModel != null) {
                    searchBarOffsetY = viewModel.searchBarOffsetY;
                } else {
                    searchBarOffsetY = null;
                }
                updateLiveDataRegistration(15, searchBarOffsetY);
                searchBarOffsetYValue = ViewDataBinding.safeUnbox(searchBarOffsetY != null ? searchBarOffsetY.getValue()
                        : null);
            } else {
                searchBarOffsetYValue = 0.0F;
            }
            // The wrapper is passed to the web view container as is, so a null value reaches
            // setContainerWebView unchanged.
            if ((dirtyFlags & 0x404010000L) != 0L) {
                LiveData<BaseWebViewWrapper> webView;
                if (viewModel != null) {
                    webView = viewModel.webView;
                } else {
                    webView = null;
                }
                updateLiveDataRegistration(16, webView);
                if (webView != null) {
                    webViewValue = webView.getValue();
                } else {
                    webViewValue = null;
                }
            } else {
                webViewValue = null;
            }
            if ((dirtyFlags & 0x404100000L) != 0L) {
                LiveData<Float> loadProgress;
                if (viewModel != null) {
                    loadProgress = viewModel.loadProgress;
                } else {
                    loadProgress = null;
                }
                updateLiveDataRegistration(20, loadProgress);
                loadProgressValue = ViewDataBinding.safeUnbox(loadProgress != null ? loadProgress.getValue() : null);
            } else {
                loadProgressValue = 0.0F;
            }
        } else {
            searchBarOffsetYValue = 0.0F;
            loadProgressValue = 0.0F;
            showTransBarValue = null;
            refreshIconRes = 0;
            securityIconTintRes = 0;
            refreshDescription = null;
            translateBarAnimationListenerValue = null;
            securityIconIdValue = 0;
            showAgdViewValue = null;
            webViewValue = null;
            delayHideErrorMaskValue = false;
            errorTypeValue = 0;
            translateViewModel = null;
            isLoading = false;
            tabGestureListener = null;
            webPageAgdViewModel = null;
        }
        long canGoBackFlags = dirtyFlags & 0x410000000L;
        boolean canGoBackUnboxed;
        float backButtonAlpha;
        // null unboxes to false, so an unset flag shows the back button at the disabled alpha and
        // turns off its click.
        if (canGoBackFlags != 0L) {
            canGoBackUnboxed = ViewDataBinding.safeUnbox(canGoBack);
            if (canGoBackFlags != 0L) {
                dirtyFlags |= canGoBackUnboxed ? 4398046511104L : 2199023255552L;
            }
            if (canGoBackUnboxed) {
                // getFraction with base and pbase both 1 returns the fraction resource without
                // scaling.
                backButtonAlpha = backButton.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
            } else {
                backButtonAlpha = backButton.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            }
        } else {
            backButtonAlpha = 0.0F;
            canGoBackUnboxed = false;
        }
        int insertRight;
        int insertLeft;
        float toolBarAlpha;
        boolean toolBarClickable;
        // Values read from uiChangeViewModel: notch insets, and whether the fake dialog shows.
        if ((dirtyFlags & 0x480002001L) != 0L) {
            if ((dirtyFlags & 0x480000001L) != 0L) {
                LiveData<NotchManager.NotchPaddingParams> notchPaddingParams;
                if (uiChangeViewModel != null) {
                    notchPaddingParams = uiChangeViewModel.notchPaddingParams;
                } else {
                    notchPaddingParams = null;
                }
                updateLiveDataRegistration(0, notchPaddingParams);
                NotchManager.NotchPaddingParams notchPaddingParamsValue;
                if (notchPaddingParams != null) {
                    notchPaddingParamsValue = notchPaddingParams.getValue();
                } else {
                    notchPaddingParamsValue = null;
                }
                // Without params both insets are 0, so the three containers below get no extra
                // side padding.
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
            long fakeDialogFlags = dirtyFlags & 0x480002000L;
            if (fakeDialogFlags != 0L) {
                FakeDialogInfo fakeDialogInfo;
                if (uiChangeViewModel != null) {
                    fakeDialogInfo = uiChangeViewModel.fakeDialogInfo;
                } else {
                    fakeDialogInfo = null;
                }
                LiveData<FakeDialogParam> fakeDialogParam;
                if (fakeDialogInfo != null) {
                    fakeDialogParam = fakeDialogInfo.param;
                } else {
                    fakeDialogParam = null;
                }
                updateLiveDataRegistration(13, fakeDialogParam);
                FakeDialogParam fakeDialogParamValue;
                if (fakeDialogParam != null) {
                    fakeDialogParamValue = fakeDialogParam.getValue();
                } else {
                    fakeDialogParamValue = null;
                }
                // A missing dialog info, param LiveData or param value counts as not showing.
                boolean fakeDialogShowing = ViewDataBinding.safeUnbox(fakeDialogParamValue != null ? fakeDialogParamValue.isShowing() : false);
                if (fakeDialogFlags != 0L) {
                    dirtyFlags |= fakeDialogShowing ? 274877906944L : 137438953472L;
                }
                // While the fake dialog shows, the toolbar is dimmed to the disabled alpha and
                // made non-clickable; otherwise it uses the enabled alpha and is clickable.
                if (fakeDialogShowing) {
                    toolBarAlpha = toolBarContainer.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                } else {
                    toolBarAlpha = toolBarContainer.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                }
                toolBarClickable = !fakeDialogShowing;
            } else {
                toolBarAlpha = 0.0F;
                toolBarClickable = false;
            }
        } else {
            toolBarAlpha = 0.0F;
            insertRight = 0;
            insertLeft = 0;
            toolBarClickable = false;
        }
        long canGoForwardFlags = dirtyFlags & 0x600000000L;
        float forwardButtonAlpha;
        boolean canGoForwardUnboxed;
        // Same rule as the back button: null or false gives the disabled alpha and no click.
        if (canGoForwardFlags != 0L) {
            canGoForwardUnboxed = ViewDataBinding.safeUnbox(canGoForward);
            if (canGoForwardFlags != 0L) {
                dirtyFlags |= canGoForwardUnboxed ? 70368744177664L : 35184372088832L;
            }
            Resources resources;
            int alphaRes;
            if (canGoForwardUnboxed) {
                resources = forwardButton.getResources();
                alphaRes = R.fraction.emui_enabled_alpha;
            } else {
                resources = forwardButton.getResources();
                alphaRes = R.fraction.emui_disabled_alpha;
            }
            forwardButtonAlpha = resources.getFraction(alphaRes, 1, 1);
        } else {
            forwardButtonAlpha = 0.0F;
            canGoForwardUnboxed = false;
        }
        boolean showSecurityIcon;
        // Reached only when the search step found search hidden and added bit 0x40000000000000L.
        // Otherwise needShowSecurityIcon is neither read nor re-registered in this pass, and
        // showSecurityIcon stays false.
        if ((dirtyFlags & 0x40000000000000L) != 0L) {
            LiveData<Boolean> needShowSecurityIcon;
            if (viewModel != null) {
                needShowSecurityIcon = viewModel.needShowSecurityIcon;
            } else {
                needShowSecurityIcon = null;
            }
            updateLiveDataRegistration(8, needShowSecurityIcon);
            showSecurityIcon = ViewDataBinding.safeUnbox(needShowSecurityIcon != null
                    ? needShowSecurityIcon.getValue() : null);
        } else {
            showSecurityIcon = false;
        }
        // Reached when the URL text is non-empty. If only currentUrlOrKeyWord changed, the search
        // step was skipped and searchVisible is still null, so it is fetched and registered here.
        // With no mainViewModel it stays null, and the earlier value, also null, unboxes to false.
        if ((dirtyFlags & 0x100000000000000L) != 0L) {
            if (mainViewModel != null) {
                searchVisible = mainViewModel.searchVisible;
            }
            updateLiveDataRegistration(11, searchVisible);
            searchVisibleUnboxed = ViewDataBinding.safeUnbox(searchVisible != null ? searchVisible.getValue() : searchVisibleValue);
        }
        // The icon shows only when search is hidden and needShowSecurityIcon is true. Example:
        // search visible gives false whatever the flag; search hidden with the flag true gives
        // true.
        long securityIconVisibleFlags = dirtyFlags & 0x404800900L;
        if (securityIconVisibleFlags != 0L) {
            if (!searchHidden) {
                showSecurityIcon = false;
            }
            if (securityIconVisibleFlags != 0L) {
                dirtyFlags |= showSecurityIcon ? 281474976710656L : 140737488355328L;
            }
        } else {
            showSecurityIcon = false;
        }
        boolean showUrlActions;
        // The URL actions show only when there is text and search is visible; searchVisibleUnboxed
        // may have just been refreshed by the re-read above.
        if ((dirtyFlags & 0x400801800L) != 0L && hasUrlOrKeyWord) {
            showUrlActions = searchVisibleUnboxed;
        } else {
            showUrlActions = false;
        }
        // Start padding is cs_0_dp when the security icon shows or search is visible, and cs_12_dp
        // only when both are false. Example: search hidden and icon hidden gives cs_12_dp.
        long searchBarPaddingFlags = dirtyFlags & 0x404800900L;
        if (searchBarPaddingFlags != 0L) {
            boolean noSearchBarPadding;
            if (showSecurityIcon) {
                noSearchBarPadding = true;
            } else {
                noSearchBarPadding = searchVisibleUnboxed;
            }
            if (searchBarPaddingFlags != 0L) {
                dirtyFlags |= noSearchBarPadding ? 1125899906842624L : 562949953421312L;
            }
            if (noSearchBarPadding) {
                stripSearchBarPaddingStart = stripSearchBar.getResources().getDimension(R.dimen.cs_0_dp);
            } else {
                stripSearchBarPaddingStart = stripSearchBar.getResources().getDimension(R.dimen.cs_12_dp);
            }
        }
        // The notch insets become start and end padding on the AG bar, translate and snack bar
        // containers, so all three stay clear of the cutout together.
        if ((dirtyFlags & 0x480000001L) != 0L) {
            float paddingStart = insertLeft;
            ViewBindingAdapter.setPaddingStart(this.agBarContainer, paddingStart);
            float paddingEnd = insertRight;
            ViewBindingAdapter.setPaddingEnd(this.agBarContainer, paddingEnd);
            ViewBindingAdapter.setPaddingStart(this.translateLayout, paddingStart);
            ViewBindingAdapter.setPaddingEnd(this.translateLayout, paddingEnd);
            ViewBindingAdapter.setPaddingStart(this.webPageSnackbarContainer, paddingStart);
            ViewBindingAdapter.setPaddingEnd(this.webPageSnackbarContainer, paddingEnd);
        }
        // Animates the AG bar in or out as showAgdView changes, loading fresh show and hide
        // animations each time this block runs. No animation listener is passed here.
        if ((0x404000200L & dirtyFlags) != 0L) {
            AnimatorBindingAdapters.doVisibleAnimation(this.agBarContainer, showAgdViewValue, Boolean.TRUE,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.snack_bar_show_anim),
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.snack_bar_hide_anim), null);
        }
        // Setup that happens only on a full rebind: the click, focus and long-click listeners, the
        // accessibility class, the text watcher and the IME options.
        if ((0x400000000L & dirtyFlags) != 0L) {
            this.deleteButton.setOnClickListener(deleteButtonClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.leftSearchButton,
                    AccessibilityClassName.buttonClass());
            this.refreshButtonContainer.setOnClickListener(refreshClickListener);
            this.urlBar.setOnFocusChangeListener(urlBarFocusChangeListener);
            this.urlBar.setOnLongClickListener(urlBarLongClickListener);
            // The watcher's after-change hook is the inverse listener. Typing therefore writes
            // into mainViewModel.currentUrlOrKeyWord, whose change sets bit 0x1000 and binds the
            // text back to the URL bar.
            TextViewBindingAdapter.setTextWatcher(this.urlBar, null, null, null, urlBarPCRamActivity);
            // The choice between the two actions is read from ServiceLocationManager when this
            // block runs, so it stays fixed until the next full rebind.
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                // search or go action, without extract UI and fullscreen mode
                this.urlBar.setImeOptions((ServiceLocationManager.getInstance().isSearchImeAction() ? 3 : 2) | 0x10000000 | 0x2000000);
            }
        }
        // Night-mode and incognito styling for views whose drawables do not depend on other state;
        // it runs when either flag changes or on a full rebind.
        if ((0x440400000L & dirtyFlags) != 0L) {
            NightModeBindingAdapters.setViewNightMode(this.deleteButton, 0, 0, 0, 0, R.drawable.delete_button_bg,
                    R.drawable.ic_searchbar_close, 0, 0, 0, 0, inNightMode, isIncognitoMode);
            NightModeBindingAdapters.setViewNightMode(this.locationBarProgressBar, 0, 0, 0, 0, 0, 0, 0,
                    R.color.progress_bar_foreground, 0, 0, inNightMode, isIncognitoMode);
            BrowserBindingAdapters.setViewNightModeLayout(this.toolBarContainer, R.drawable.tool_bar_selector, 0, null, null, isIncognitoMode, inNightMode, null, null,
                    null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.backButton, 0, 0, 0, 0, R.drawable.tool_bar_selector,
                    R.drawable.ic_toolbar_back, 0, 0, 0, 0, inNightMode, isIncognitoMode);
            NightModeBindingAdapters.setViewNightMode(this.forwardButton, 0, 0, 0, 0, R.drawable.tool_bar_selector,
                    R.drawable.ic_toolbar_forward, 0, 0, 0, 0, inNightMode, isIncognitoMode);
            NightModeBindingAdapters.setViewNightMode(this.menu, 0, 0, 0, 0, 0, R.drawable.ic_toolbar_more, 0, 0, 0, 0,
                    inNightMode, isIncognitoMode);
            BrowserBindingAdapters.setViewNightModeLayout(this.stripSearchBar, R.drawable.searchbar_bg_normal, 0, null, null, isIncognitoMode, inNightMode, null,
                    null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.urlBar, R.color.urlbar_text_color, R.color.search_hint_color, 0,
                    0, 0, 0, 0, 0, 0, 0, inNightMode, isIncognitoMode);
            BrowserBindingAdapters.setViewNightModeLayout(this.webPageLocationBarContainer, R.color.strip_searchbar_background, 0, null, null, isIncognitoMode,
                    inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        // The incognito flag also switches the URL bar keyboard mode through setKeyboardMode.
        if ((0x440000000L & dirtyFlags) != 0L) {
            this.fakeDialogLayout.setIncognitoMode(isIncognitoMode);
            BrowserBindingAdapters.setKeyboardMode(this.urlBar, isIncognitoMode);
        }
        // All three included bindings share this binding's UI-change view model.
        if ((0x480000000L & dirtyFlags) != 0L) {
            this.fakeDialogLayout.setUiChangeViewModel(uiChangeViewModel);
            this.snackBarAgInfoView.setUiChangeViewModel(uiChangeViewModel);
            this.translateContainer.setUiChangeViewModel(uiChangeViewModel);
        }
        // Replacing mainViewModel passes it to the fake dialog and reattaches the URL bar's text
        // action-mode callbacks, which may be null.
        if ((dirtyFlags & 0x400800000L) != 0L) {
            this.fakeDialogLayout.setMainViewModel(mainViewModel);
            BrowserBindingAdapters.setInsertionActionModeCallback(this.urlBar, insertionActionModeCallback);
            BrowserBindingAdapters.setSelectionActionModeCallback(this.urlBar, selectionActionModeCallback);
        }
        // Hands the nested view models to the included bindings and the gesture listener to the
        // web view container; any of them may be null when viewModel is null.
        if ((dirtyFlags & 0x404000000L) != 0L) {
            this.fakeDialogLayout.setViewModel(viewModel);
            this.snackBarAgInfoView.setViewModel(webPageAgdViewModel);
            this.translateContainer.setTranslateViewModel(translateViewModel);
            this.webViewContainer.setGestureListener(tabGestureListener);
        }
        // Icon visibility and search-bar padding are applied together because both come from the
        // same search and security-icon state.
        if ((dirtyFlags & 0x404800900L) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.leftSearchButton, showSecurityIcon);
            ViewBindingAdapter.setPaddingStart(this.stripSearchBar, stripSearchBarPaddingStart);
        }
        // Draws the security icon with the chosen tint through the night-mode adapter, so the icon
        // follows night mode and incognito as well.
        if ((0x444400400L & dirtyFlags) != 0L) {
            NightModeBindingAdapters.setViewNightMode(this.leftSearchButton, 0, 0, 0, 0, 0, securityIconIdValue, 0, 0, securityIconTintRes, 0,
                    inNightMode, isIncognitoMode);
        }
        if ((0x404100000L & dirtyFlags) != 0L) {
            this.locationBarProgressBar.setLocationProgress(loadProgressValue);
        }
        // Starts or stops the progress bar's loading state and sets the refresh button's spoken
        // description to match its icon.
        if ((dirtyFlags & 0x404000002L) != 0L) {
            this.locationBarProgressBar.setLocationStartLoading(isLoading);
            AccessibilityBindingAdapters.setViewContentDescription(this.refreshButton, false, null, refreshDescription, false, false);
        }
        if ((0x480002000L & dirtyFlags) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.toolBarContainer.setAlpha(toolBarAlpha);
            }
            // setOnClick with clickable false keeps the listener attached but makes the toolbar
            // non-clickable while the fake dialog shows.
            ViewBindingAdapter.setOnClick(this.toolBarContainer, toolBarMenuClickListener, toolBarClickable);
        }
        // Night mode drives the included bindings, the upgrade Lottie animation choice and the
        // main container background. Incognito is not passed to this background.
        if ((dirtyFlags & 0x400400000L) != 0L) {
            this.snackBarAgInfoView.setInNightMode(inNightMode);
            this.translateContainer.setInNightMode(inNightMode);
            LottieAnimationViewBindingAdapters.setLottieAnimationRes(this.upgradeLottie, ClassicUpgradeAnimationRes.getInstance(), inNightModeUnboxed);
            BrowserBindingAdapters.setViewNightModeLayout(this.webPageMainViewContainer, R.drawable.searchbar_bg, 0, null, null, null, inNightMode, null, null,
                    null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x410000000L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.backButton.setAlpha(backButtonAlpha);
            }
            // The back button stays clickable only while canGoBack is true; the alpha above gives
            // the matching visual state.
            ViewBindingAdapter.setOnClick(this.backButton, backClickListener, canGoBackUnboxed);
        }
        if ((dirtyFlags & 0x600000000L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.forwardButton.setAlpha(forwardButtonAlpha);
            }
            // The forward button follows the same rule with canGoForward.
            ViewBindingAdapter.setOnClick(this.forwardButton, forwardClickListener, canGoForwardUnboxed);
        }
        // setGoneUnless hides the menu while the upgrade animation shows and hides the animation
        // otherwise.
        if ((0x400840000L & dirtyFlags) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.menu, upgradeIconHidden);
            CommonBindingAdapters.setGoneUnless(this.upgradeLottie, showUpgradeIconValue);
        }
        // The refresh icon switches to cancel while loading; the night-mode adapter also receives
        // night mode and incognito, which is why their bits are in this mask.
        if ((dirtyFlags & 0x444400002L) != 0L) {
            NightModeBindingAdapters.setViewNightMode(this.refreshButton, 0, 0, 0, 0, R.drawable.search_history_item_bg, refreshIconRes,
                    0, 0, 0, 0, inNightMode, isIncognitoMode);
        }
        // The translate binding gets the raw flag, which may be null when no translate view model
        // exists.
        if ((0x404000004L & dirtyFlags) != 0L) {
            this.translateContainer.setIsShowAnimation(showTransBarValue);
        }
        // The translate bar uses the listener from the view model, so callers can react when its
        // show or hide animation runs.
        if ((0x404000044L & dirtyFlags) != 0L) {
            AnimatorBindingAdapters.doVisibleAnimation(this.translateLayout, showTransBarValue, Boolean.TRUE,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.translate_bar_show_anim),
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.translate_bar_hide_anim), translateBarAnimationListenerValue);
        }
        if ((dirtyFlags & 0x400801800L) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.urlActionContainer, showUrlActions);
        }
        if ((dirtyFlags & 0x402000000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 3) {
            this.urlBar.setInputType(inputTypeByLanguage);
        }
        // Runs when the text, mainViewModel or the full-rebind bit changes; a null value is handed
        // to setText as is.
        if ((0x400801000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.urlBar, currentUrlOrKeyWordValue);
        }
        // Applies the select-all request from the SingleLiveEvent; a null value unboxes to false.
        if ((dirtyFlags & 0x400800080L) != 0L) {
            BrowserBindingAdapters.setSelectAll(this.urlBar, notifySelectAllValue);
        }
        // Tells the URL bar whether the search page is visible, using the value possibly refreshed
        // by the second searchVisible read.
        if ((0x400800800L & dirtyFlags) != 0L) {
            this.urlBar.setSearchPageVisible(searchVisibleUnboxed);
        }
        // Applies the selection position from urlBarSelection, 0 when no value is set.
        if ((dirtyFlags & 0x400800010L) != 0L) {
            UrlBarBindingAdapters.bindSelection(this.urlBar, urlBarSelectionValue, false);
        }
        // Shifts the location bar vertically by searchBarOffsetY, 0 when no value is set.
        if ((0x404008000L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.webPageLocationBarContainer.setTranslationY(searchBarOffsetYValue);
        }
        // The location bar is gone while find-in-page is visible.
        if ((0x400a00000L & dirtyFlags) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.webPageLocationBarContainer, findInPageHidden);
        }
        // Places the current web view wrapper in the container, or null when viewModel has none.
        if ((0x404010000L & dirtyFlags) != 0L) {
            this.webViewContainer.setContainerWebView(webViewValue);
        }
        if ((0x404000020L & dirtyFlags) != 0L) {
            this.webViewContainer.setDelayHideErrorMaskView(delayHideErrorMaskValue);
        }
        if ((0x404004000L & dirtyFlags) != 0L) {
            this.webViewContainer.setErrorType(errorTypeValue);
        }
        // Passes the needRefreshWebView event value; a null value unboxes to false.
        if ((dirtyFlags & 0x400800008L) != 0L) {
            this.webViewContainer.setIsRefresh(needRefreshWebViewValue);
        }
        // The included bindings run after this binding has pushed its values into them, so they
        // bind with the current view models and flags.
        executeBindingsOn(fakeDialogLayout);
        executeBindingsOn(snackBarAgInfoView);
        executeBindingsOn(translateContainer);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Clicks are matched by the ids assigned in the constructor. Each case reads its view
        // model field at click time, so the most recent setter value is used, and a click with no
        // model set does nothing.
        switch(sourceId) {
            case 6: {
                MainViewModel mainViewModel = mMainViewModel;
                if (mainViewModel != null) {
                    // The delete button clears the current URL or keyword in the main view model.
                    mainViewModel.setCurrentUrlOrKeyWordEmpty();
                }
                break;
            }
            case 3: {
                AbstractWebPageViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // The refresh button stops or reloads the page; reloadByState decides which
                    // from the view model's own state.
                    viewModel.reloadByState();
                }
                break;
            }
            case 7: {
                MainNavBarViewModel navBarModel = mNavBarModel;
                if (navBarModel != null) {
                    navBarModel.showMainMenu();
                }
                break;
            }
            case 2: {
                MainNavBarViewModel navBarModel = mNavBarModel;
                if (navBarModel != null) {
                    navBarModel.goForward();
                }
                break;
            }
            case 1: {
                MainNavBarViewModel navBarModel = mNavBarModel;
                if (navBarModel != null) {
                    navBarModel.goBack();
                }
                break;
            }
        }
    }
    /**
     * Only the URL bar long click, id 5, reaches here. Returning false when no search view model
     * is set leaves the long press unconsumed, so the view's default handling continues.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        SearchViewModel searchViewModel = mSearchViewModel;
        if (searchViewModel != null) {
            return searchViewModel.onLongPress();
        }
        return false;
    }
    /**
     * Forwards the URL bar's new focus state, id 4, to the main view model; nothing happens when
     * none is set.
     */
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , View callbackArg_0, boolean callbackArg_1) {
        MainViewModelPC mainViewModel = mMainViewModel;
        if (mainViewModel != null) {
            mainViewModel.onUrlFocusChange(callbackArg_1);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener urlBarPCRamActivity = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the url bar text back to mainViewModel.currentUrlOrKeyWord
            String callbackArg0 = TextViewBindingAdapter.getTextString(urlBar);
            MainViewModel mainViewModel = mMainViewModel;
            if (mainViewModel != null) {
                MutableLiveData<String> currentUrlOrKeyWord = mainViewModel.currentUrlOrKeyWord;
                if (currentUrlOrKeyWord != null) {
                    currentUrlOrKeyWord.setValue(callbackArg0);
                }
            }
        }
    };

}
