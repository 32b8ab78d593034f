/*
 * Binds a custom-tab screen layout to six view models through the Android Data Binding library,
 * passing them and several LiveData values into four included layout bindings and three view
 * stubs. Each setter and each observed LiveData change sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the object lock and recomputes
 * only the outputs whose input mask overlaps them. Bit 0x10000, set by invalidateAll, is in each
 * mask that tests a variable or LiveData source, so a full invalidation refreshes everything.
 * Derived bits above 0x10000 exist only during one pass and chain the status-bar visibility
 * decision across three LiveData reads.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.browser.viewmodel.CustomTabNavBarViewModel;
import com.huawei.browser.viewmodel.CustomTabToolBarViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.CustomTabWebPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

public class CustomTabBindingImpl extends BrowserCustomtabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root FrameLayout and slot 1 the LinearLayout. The dialog, menu and
        // tips-page includes land in binding slots 5, 6 and 7 under the root, and the web-page
        // include in slot 4 under the LinearLayout. The count of 11 matches the array size
        // mapBindings fills in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"fake_dialog_layout", "custom_tab_menu_layout", "wisdom_tips_detail_page_layout"},
            new int[] {5, 6, 7},
            new int[] {com.huawei.browser.R.layout.fake_dialog_layout,
                com.huawei.browser.R.layout.custom_tab_menu_layout,
                com.huawei.browser.R.layout.wisdom_tips_detail_page_layout});
        sIncludes.setIncludes(1, 
            new String[] {"customtab_web_page_layout"},
            new int[] {4},
            new int[] {com.huawei.browser.R.layout.customtab_web_page_layout});
        // Views located by resource id take slots 8, 9 and 10; these are the ViewStubs that the
        // private constructor wraps in ViewStubProxy objects.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.huawei.browser.R.id.page_bottom_hotlist, 8);
        sViewsWithIds.put(com.huawei.browser.R.id.download_backtrace_choose, 9);
        sViewsWithIds.put(com.huawei.browser.R.id.web_download_popup, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameRoot;
    /**
     * Both root containers are kept only in this class and are not passed to the base constructor;
     * frameRoot receives the night-mode background in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout linearRoot;

    /**
     * mapBindings walks the inflated view tree once and fills an 11-slot array, which the private
     * constructor then casts into typed fields.
     */
    public CustomTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CustomTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable local fields, matching ids 0 to 9 in onFieldChange.
        // Slots 2 and 3 are the status-bar spacer and the snackbar container. Slots 8 to 10 must
        // hold ViewStubs, or the casts throw.
        super(bindingComponent, root, 10
            , (com.huawei.browser.databinding.CustomTabMenuLayoutBinding) bindings[6]
            , (android.view.View) bindings[2]
            , (com.huawei.browser.databinding.CustomtabWebPageLayoutBinding) bindings[4]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            , (com.huawei.browser.databinding.FakeDialogLayoutBinding) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , (com.huawei.browser.widget.snackbar.BrowserSnackBarContainer) bindings[3]
            , (com.huawei.browser.databinding.WisdomTipsDetailPageLayoutBinding) bindings[7]
            );
        // Linking each included binding to this parent routes its rebind requests through this
        // binding. The same four children are also driven explicitly in invalidateAll,
        // hasPendingBindings, setLifecycleOwner and executeBindings.
        setContainedBinding(this.customTabMenu);
        // Clearing the tags used during mapping leaves these views without a leftover binding tag.
        this.customTabStatusBarView.setTag(null);
        setContainedBinding(this.customTabWebPage);
        // Each stub proxy gets this binding as its container, so a binding created when the stub
        // inflates can later be executed from executeBindings.
        this.downloadBacktraceChoose.setContainingBinding(this);
        setContainedBinding(this.fakeDialogLayout);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.linearRoot = (android.widget.LinearLayout) bindings[1];
        this.linearRoot.setTag(null);
        this.pageBottomHotlist.setContainingBinding(this);
        this.webDownloadPopup.setContainingBinding(this);
        this.webPageSnackbarContainer.setTag(null);
        setContainedBinding(this.wisdomTipsDetailPage);
        // invalidateAll must come last: it calls invalidateAll on the included bindings, so every
        // field above has to be assigned before the first rebind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing drops any earlier bits, including the all-ones initial
        // value. This is harmless because 0x10000 alone satisfies every source mask; for example,
        // 0x10000 & 0x18682 is nonzero, so status-bar visibility is recomputed.
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // The children are invalidated outside the lock because each keeps its own dirty state.
        customTabWebPage.invalidateAll();
        fakeDialogLayout.invalidateAll();
        customTabMenu.invalidateAll();
        wisdomTipsDetailPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding has any dirty bit or any of the four included bindings is
        // pending; bindings inside the stubs are not consulted.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (customTabWebPage.hasPendingBindings()) {
            return true;
        }
        if (fakeDialogLayout.hasPendingBindings()) {
            return true;
        }
        if (customTabMenu.hasPendingBindings()) {
            return true;
        }
        if (wisdomTipsDetailPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so a caller can offer the variable
        // elsewhere. A value of the wrong type for a known id throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BR.customTabViewModel == variableId) {
            setCustomTabViewModel((com.huawei.browser.viewmodel.CustomTabViewModel) variable);
        }
        else if (BR.menuViewModel == variableId) {
            setMenuViewModel((com.huawei.browser.viewmodel.CustomTabMenuViewModel) variable);
        }
        else if (BR.toolBarViewModel == variableId) {
            setToolBarViewModel((com.huawei.browser.viewmodel.CustomTabToolBarViewModel) variable);
        }
        else if (BR.navBarViewModel == variableId) {
            setNavBarViewModel((com.huawei.browser.viewmodel.CustomTabNavBarViewModel) variable);
        }
        else if (BR.webPageViewModel == variableId) {
            setWebPageViewModel((com.huawei.browser.viewmodel.CustomTabWebPageViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomTabViewModel(@Nullable com.huawei.browser.viewmodel.CustomTabViewModel CustomTabViewModel) {
        // Every setter follows the same order: store the reference, set its bit under the lock,
        // notify this binding's observers, then request a rebind. Bit 0x400 feeds mask 0x18682 for
        // the status bar and mask 0x10400, which hands the model to the menu, web-page and dialog
        // layouts. A null model is accepted, and the LiveData reads below then fall back to false
        // or null.
        this.mCustomTabViewModel = CustomTabViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.customTabViewModel);
        super.requestRebind();
    }
    @Override
    public void setMenuViewModel(@Nullable com.huawei.browser.viewmodel.CustomTabMenuViewModel menuViewModel) {
        // 0x800 reaches the night-mode read (mask 0x10840) and the hand-off of this model to three
        // includes.
        this.mMenuViewModel = menuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }
    @Override
    public void setToolBarViewModel(@Nullable com.huawei.browser.viewmodel.CustomTabToolBarViewModel toolBarViewModel) {
        // 0x1000 appears only in mask 0x11000, which passes this model to the web-page layout
        // alone.
        this.mToolBarViewModel = toolBarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.toolBarViewModel);
        super.requestRebind();
    }
    @Override
    public void setNavBarViewModel(@Nullable com.huawei.browser.viewmodel.CustomTabNavBarViewModel navBarViewModel) {
        // 0x2000 appears only in mask 0x12000, so the nav-bar model goes to the menu and web-page
        // layouts and nothing is read from it here.
        this.mNavBarViewModel = navBarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.navBarViewModel);
        super.requestRebind();
    }
    @Override
    public void setWebPageViewModel(@Nullable com.huawei.browser.viewmodel.CustomTabWebPageViewModel webPageViewModel) {
        // 0x4000 drives both the wisdom-tips model lookup and the hand-off to all four includes
        // through mask 0x14000.
        this.mWebPageViewModel = webPageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.webPageViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // 0x8000 is in every mask for this model's LiveData. Replacing the model therefore
        // re-reads the notch padding, orientation and status-bar values and re-registers their
        // observers.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to the four included bindings so their LiveData observers follow the
        // same lifecycle; bindings inside the view stubs do not receive it here.
        super.setLifecycleOwner(lifecycleOwner);
        customTabWebPage.setLifecycleOwner(lifecycleOwner);
        fakeDialogLayout.setLifecycleOwner(lifecycleOwner);
        customTabMenu.setLifecycleOwner(lifecycleOwner);
        wisdomTipsDetailPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given when an observable was registered. LiveData slots are
        // registered by updateLiveDataRegistration in executeBindings, and the included bindings
        // use slots 2, 4, 5 and 8. Returning true records the change and asks for a rebind; any
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeCustomTabViewModelIsShowEmuiStyleActionBar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFakeDialogLayout((com.huawei.browser.databinding.FakeDialogLayoutBinding) object, fieldId);
            case 3 :
                return onChangeUiChangeViewModelIsLandscape((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeCustomTabMenu((com.huawei.browser.databinding.CustomTabMenuLayoutBinding) object, fieldId);
            case 5 :
                return onChangeCustomTabWebPage((com.huawei.browser.databinding.CustomtabWebPageLayoutBinding) object, fieldId);
            case 6 :
                return onChangeMenuViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeCustomTabViewModelIsShowLocationBar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeWisdomTipsDetailPage((com.huawei.browser.databinding.WisdomTipsDetailPageLayoutBinding) object, fieldId);
            case 9 :
                return onChangeUiChangeViewModelIsShowStatusBar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // LiveData notifications arrive with fieldId 0, the whole-object id, so only that id sets
        // the bit; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 is part of mask 0x18682, so a change to the action-bar-style value re-runs the whole
     * status-bar visibility chain.
     */
    private boolean onChangeCustomTabViewModelIsShowEmuiStyleActionBar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CustomTabViewModelIsShowEmuiStyleActionBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change reported by this included binding marks 0x4. No mask in executeBindings tests that
     * bit, so it updates no output of this binding directly, but the pass still ends by executing
     * the included bindings.
     */
    private boolean onChangeFakeDialogLayout(com.huawei.browser.databinding.FakeDialogLayoutBinding FakeDialogLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsLandscape(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like 0x4, bit 0x10 is tested by no mask; it only makes the flags nonzero so a rebind pass
     * runs.
     */
    private boolean onChangeCustomTabMenu(com.huawei.browser.databinding.CustomTabMenuLayoutBinding CustomTabMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x20 is likewise tested by no mask in executeBindings.
     */
    private boolean onChangeCustomTabWebPage(com.huawei.browser.databinding.CustomtabWebPageLayoutBinding CustomTabWebPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x40 is in mask 0x10840, so a night-mode change updates the web-page layout and the root
     * background.
     */
    private boolean onChangeMenuViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> menuViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x80 is the first input of the visibility chain. Any change here re-reads the location-bar
     * value and selects branch bit 0x40000 or 0x20000.
     */
    private boolean onChangeCustomTabViewModelIsShowLocationBar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CustomTabViewModelIsShowLocationBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x100 is likewise tested by no mask in executeBindings.
     */
    private boolean onChangeWisdomTipsDetailPage(com.huawei.browser.databinding.WisdomTipsDetailPageLayoutBinding WisdomTipsDetailPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x200 is tested by mask 0x18200, which passes the raw value to the menu layout, and by mask
     * 0x18682 for visibility.
     */
    private boolean onChangeUiChangeViewModelIsShowStatusBar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsShowStatusBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals snapshot the model fields, so a concurrent setter cannot swap a model
        // halfway through the pass.
        CustomTabViewModel customTabViewModel = mCustomTabViewModel;
        CustomTabMenuViewModel menuViewModel = mMenuViewModel;
        CustomTabToolBarViewModel toolBarViewModel = mToolBarViewModel;
        CustomTabNavBarViewModel navBarViewModel = mNavBarViewModel;
        CustomTabWebPageViewModel webPageViewModel = mWebPageViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;

        boolean customTabViewModelIsShowLocationBarGetValue = false;
        // Mask 0x18682 covers every input of status-bar visibility. The location-bar LiveData is
        // re-registered at slot 7 so later changes reach onFieldChange. A null model or value
        // unboxes to false. The branch bit is added only to the local flags and decides whether
        // the action-bar-style value is read next.
        if ((dirtyFlags & 0x18682L) != 0) {
            // read CustomTabViewModel.isShowLocationBar
            LiveData<Boolean> customTabViewModelIsShowLocationBar = null;
            if (customTabViewModel != null) {
                customTabViewModelIsShowLocationBar = customTabViewModel.isShowLocationBar;
            }
            updateLiveDataRegistration(7, customTabViewModelIsShowLocationBar);
            customTabViewModelIsShowLocationBarGetValue = safeUnbox(customTabViewModelIsShowLocationBar != null
                    ? customTabViewModelIsShowLocationBar.getValue() : null);
            if (customTabViewModelIsShowLocationBarGetValue) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
        }

        Boolean menuViewModelInNightModeGetValue = null;
        // Night mode stays a nullable Boolean because it is passed on unboxed to the web-page
        // layout and the background adapter.
        if ((dirtyFlags & 0x10840L) != 0) {
            // read MenuViewModel.inNightMode
            LiveData<Boolean> menuViewModelInNightMode = null;
            if (menuViewModel != null) {
                menuViewModelInNightMode = menuViewModel.inNightMode;
            }
            updateLiveDataRegistration(6, menuViewModelInNightMode);
            if (menuViewModelInNightMode != null) {
                menuViewModelInNightModeGetValue = menuViewModelInNightMode.getValue();
            }
        }

        WisdomTipsViewModel webPageViewModelGetWisdomTipsViewModel = null;
        // The wisdom-tips model is fetched, not observed. It is read only when the web-page model
        // changes or on full invalidation, and it stays null when that model is null.
        if ((dirtyFlags & 0x14000L) != 0 && webPageViewModel != null) {
            webPageViewModelGetWisdomTipsViewModel = webPageViewModel.getWisdomTipsViewModel();
        }

        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        Boolean uiChangeViewModelIsLandscapeGetValue = null;
        LiveData<Boolean> uiChangeViewModelIsShowStatusBar = null;
        Boolean uiChangeViewModelIsShowStatusBarGetValue = null;
        // Outer mask 0x18209 is the union of the three inner masks, so this block is skipped when
        // no notch, orientation or status-bar input changed.
        if ((dirtyFlags & 0x18209L) != 0) {
            if ((dirtyFlags & 0x18001L) != 0) {
                // read UiChangeViewModel.notchPaddingParams
                LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);
                if (uiChangeViewModelNotchPaddingParams != null) {
                    uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
                }
                // A null padding value leaves both insets at 0, which resets the snackbar
                // container's start and end padding to 0.
                if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                    uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                }
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                // read UiChangeViewModel.isLandscape
                LiveData<Boolean> uiChangeViewModelIsLandscape = null;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsLandscape = uiChangeViewModel.isLandscape;
                }
                updateLiveDataRegistration(3, uiChangeViewModelIsLandscape);
                if (uiChangeViewModelIsLandscape != null) {
                    uiChangeViewModelIsLandscapeGetValue = uiChangeViewModelIsLandscape.getValue();
                }
            }
            // The status-bar LiveData is kept in an outer variable because the visibility step may
            // read it again under bit 0x100000.
            if ((dirtyFlags & 0x18200L) != 0) {
                // read UiChangeViewModel.isShowStatusBar
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsShowStatusBar = uiChangeViewModel.isShowStatusBar;
                }
                updateLiveDataRegistration(9, uiChangeViewModelIsShowStatusBar);
                if (uiChangeViewModelIsShowStatusBar != null) {
                    uiChangeViewModelIsShowStatusBarGetValue = uiChangeViewModelIsShowStatusBar.getValue();
                }
            }
        }

        boolean customTabViewModelIsShowEmuiStyleActionBarNot = false;
        // Bit 0x40000 is set only when the location bar is shown, so the action-bar-style LiveData
        // is read and registered at slot 1 only then. When this block is reached, a null model or
        // value unboxes to false, so the negation is true; otherwise it keeps its default of
        // false.
        if ((dirtyFlags & 0x40000L) != 0) {
            // read !CustomTabViewModel.isShowEmuiStyleActionBar.getValue()
            LiveData<Boolean> customTabViewModelIsShowEmuiStyleActionBar = null;
            if (customTabViewModel != null) {
                customTabViewModelIsShowEmuiStyleActionBar = customTabViewModel.isShowEmuiStyleActionBar;
            }
            updateLiveDataRegistration(1, customTabViewModelIsShowEmuiStyleActionBar);
            customTabViewModelIsShowEmuiStyleActionBarNot = !safeUnbox(customTabViewModelIsShowEmuiStyleActionBar != null
                    ? customTabViewModelIsShowEmuiStyleActionBar.getValue() : null);
        }

        // location bar shown and no EMUI style action bar
        boolean showLocationBarWithoutEmuiActionBar = false;
        // Example: location bar true and style false give bit 0x40000 and a negation of true, so
        // this is true and 0x100000 is set. With the location bar false, the ternary yields false
        // and 0x80000 is set.
        if ((dirtyFlags & 0x18682L) != 0) {
            showLocationBarWithoutEmuiActionBar = customTabViewModelIsShowLocationBarGetValue
                    ? customTabViewModelIsShowEmuiStyleActionBarNot : false;
            if (showLocationBarWithoutEmuiActionBar) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
        }

        boolean androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsShowStatusBar = false;
        // This runs only when the location bar is shown without the action-bar style. The
        // status-bar value is read again because mask 0x18200 may not have matched earlier; for
        // example, when only 0x80 is dirty, the earlier read is skipped.
        if ((dirtyFlags & 0x100000L) != 0) {
            // read UiChangeViewModel.isShowStatusBar.getValue()
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsShowStatusBar = uiChangeViewModel.isShowStatusBar;
            }
            updateLiveDataRegistration(9, uiChangeViewModelIsShowStatusBar);
            if (uiChangeViewModelIsShowStatusBar != null) {
                uiChangeViewModelIsShowStatusBarGetValue = uiChangeViewModelIsShowStatusBar.getValue();
            }
            androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsShowStatusBar = safeUnbox(uiChangeViewModelIsShowStatusBarGetValue);
        }
        // Worked case: location bar true, style false and status bar true make the spacer visible.
        // Any other combination gives false, and the result is applied only when mask 0x18682
        // matched.
        boolean statusBarViewVisible = (dirtyFlags & 0x18682L) != 0
                ? (showLocationBarWithoutEmuiActionBar ? androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsShowStatusBar : false)
                : false;

        // The orientation and status-bar values reach the menu layout as nullable Booleans,
        // without unboxing.
        if ((dirtyFlags & 0x18008L) != 0) {
            this.customTabMenu.setIsLandscape(uiChangeViewModelIsLandscapeGetValue);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            this.customTabMenu.setIsShowStatusBar(uiChangeViewModelIsShowStatusBarGetValue);
        }
        if ((dirtyFlags & 0x10400L) != 0) {
            this.customTabMenu.setMainViewModel(customTabViewModel);
            this.customTabWebPage.setCustomTabViewModel(customTabViewModel);
            this.fakeDialogLayout.setMainViewModel(customTabViewModel);
        }
        if ((dirtyFlags & 0x12000L) != 0) {
            this.customTabMenu.setNavBarViewModel(navBarViewModel);
            this.customTabWebPage.setNavBarViewModel(navBarViewModel);
        }
        if ((dirtyFlags & 0x14000L) != 0) {
            this.customTabMenu.setWebPageViewModel(webPageViewModel);
            this.customTabWebPage.setViewModel(webPageViewModel);
            this.fakeDialogLayout.setViewModel(webPageViewModel);
            this.wisdomTipsDetailPage.setWebPageViewModel(webPageViewModel);
            this.wisdomTipsDetailPage.setWisdomTipsViewModel(webPageViewModelGetWisdomTipsViewModel);
        }
        if ((dirtyFlags & 0x18000L) != 0) {
            this.customTabMenu.setUiChangeViewModel(uiChangeViewModel);
            this.customTabWebPage.setUiChangeViewModel(uiChangeViewModel);
            this.fakeDialogLayout.setUiChangeViewModel(uiChangeViewModel);
            this.wisdomTipsDetailPage.setUiChangeViewModel(uiChangeViewModel);
        }
        // Notch insets become padding on the snackbar container, with insertLeft applied as start
        // padding and insertRight as end padding.
        if ((dirtyFlags & 0x18001L) != 0) {
            this.customTabMenu.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGetValue);
            ViewBindingAdapter.setPaddingStart(this.webPageSnackbarContainer, uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.webPageSnackbarContainer, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0x10800L) != 0) {
            this.customTabMenu.setViewModel(menuViewModel);
            this.customTabWebPage.setMenuViewModel(menuViewModel);
            this.wisdomTipsDetailPage.setMainMenuViewModel(menuViewModel);
        }
        // This runs only on full invalidation. The spacer height is taken once from StatusBarUtil,
        // and the web-page and dialog layouts always receive false for incognito and PWA-page
        // state on this screen.
        if ((dirtyFlags & 0x10000L) != 0) {
            CommonBindingAdapters.setLayoutHeight(this.customTabStatusBarView, StatusBarUtil.getStatusBarSize());
            Boolean notEnabled = Boolean.FALSE;
            this.customTabWebPage.setIncognitoMode(notEnabled);
            this.fakeDialogLayout.setIncognitoMode(notEnabled);
            this.fakeDialogLayout.setInPwaPage(notEnabled);
        }
        if ((dirtyFlags & 0x18682L) != 0) {
            // Applies the spacer visibility computed by the chain above.
            BrowserBindingAdapters.setVisible(this.customTabStatusBarView, statusBarViewVisible);
        }
        if ((dirtyFlags & 0x10840L) != 0) {
            // The same nullable night-mode value goes to the web-page layout and to the root
            // background adapter, together with a white drawable resource.
            this.customTabWebPage.setInNightMode(menuViewModelInNightModeGetValue);
            BrowserBindingAdapters.setViewNightModeLayout(this.frameRoot, R.drawable.drawable_white, 0, null, null, null,
                    menuViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x11000L) != 0) {
            this.customTabWebPage.setToolBarViewModel(toolBarViewModel);
        }
        // Included bindings execute after their variables are set above, so each child binds the
        // new values in the same pass. Stub bindings exist only once their stub has inflated,
        // which is why they are checked for null.
        executeBindingsOn(customTabWebPage);
        executeBindingsOn(fakeDialogLayout);
        executeBindingsOn(customTabMenu);
        executeBindingsOn(wisdomTipsDetailPage);
        if(downloadBacktraceChoose.getBinding()!=null){
        executeBindingsOn(downloadBacktraceChoose.getBinding());
        }
        if(pageBottomHotlist.getBinding()!=null){
        executeBindingsOn(pageBottomHotlist.getBinding());
        }
        if(webDownloadPopup.getBinding()!=null){
        executeBindingsOn(webDownloadPopup.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): UiChangeViewModel.notchPaddingParams
        flag 1 (0x2L): CustomTabViewModel.isShowEmuiStyleActionBar
        flag 2 (0x4L): fakeDialogLayout
        flag 3 (0x8L): UiChangeViewModel.isLandscape
        flag 4 (0x10L): customTabMenu
        flag 5 (0x20L): customTabWebPage
        flag 6 (0x40L): menuViewModel.inNightMode
        flag 7 (0x80L): CustomTabViewModel.isShowLocationBar
        flag 8 (0x100L): wisdomTipsDetailPage
        flag 9 (0x200L): UiChangeViewModel.isShowStatusBar
        flag 10 (0x400L): CustomTabViewModel
        flag 11 (0x800L): menuViewModel
        flag 12 (0x1000L): toolBarViewModel
        flag 13 (0x2000L): navBarViewModel
        flag 14 (0x4000L): webPageViewModel
        flag 15 (0x8000L): UiChangeViewModel
        flag 16 (0x10000L): invalidate all
        flag 17 (0x20000L): CustomTabViewModel.isShowLocationBar is false
        flag 18 (0x40000L): CustomTabViewModel.isShowLocationBar is true
        flag 19 (0x80000L): location bar without EMUI action bar is false
        flag 20 (0x100000L): location bar without EMUI action bar is true
    flag mapping end*/
}
