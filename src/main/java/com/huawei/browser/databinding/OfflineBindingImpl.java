/*
 * Binds the offline page layout to six view models: a root frame, a linear layout, a plain view
 * sized to the status bar, and four included child layouts. A 15-bit dirty mask records what
 * changed. Setters and LiveData observers set bits in that mask under the object lock.
 * executeBindings takes and clears the mask, reads the LiveData values, hands models and values
 * down to the children, and applies night-mode, status-bar and height adapters to its own views.
 * It then runs each child's pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner reach all four children too, so they move in step with this binding.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

/**
 * The suppression covers the casts in onFieldChange from Object to MutableLiveData of a given
 * element type.
 */
@SuppressWarnings("unchecked")
public class OfflineBindingImpl extends BrowserOfflineBinding  {

    /**
     * There are seven binding slots: 0 is the root frame, 1 the linear layout, 2 the plain view,
     * and 3 to 6 the included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The three layouts included under slot 0 land in slots 4, 5 and 6, in the order listed:
        // menu, fake dialog, tips page.
        sIncludes.setIncludes(0, 
            new String[] {"offline_menu_layout", "fake_dialog_layout", "wisdom_tips_detail_page_layout"},
            new int[] {4, 5, 6},
            new int[] {com.huawei.browser.R.layout.offline_menu_layout, com.huawei.browser.R.layout.fake_dialog_layout,
                com.huawei.browser.R.layout.wisdom_tips_detail_page_layout});
        // The web page layout is included inside slot 1, the linear layout, and lands in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"offline_web_page_layout"},
            new int[] {3},
            new int[] {com.huawei.browser.R.layout.offline_web_page_layout});
        // No view is found by id alone, so every bound view comes from the tagged slots above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.view.View mboundView2;

    /**
     * mapBindings walks the inflated tree once and fills the 7-entry array that the private
     * constructor then unpacks.
     */
    public OfflineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OfflineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed fields, matching localFieldId cases 0 to 7 in onFieldChange;
        // the four included bindings are cast from slots 3 to 6.
        super(bindingComponent, root, 8
            , (com.huawei.browser.databinding.FakeDialogLayoutBinding) bindings[5]
            , (com.huawei.browser.databinding.OfflineMenuLayoutBinding) bindings[4]
            , (com.huawei.browser.databinding.OfflineWebPageLayoutBinding) bindings[3]
            , (com.huawei.browser.databinding.WisdomTipsDetailPageLayoutBinding) bindings[6]
            );
        // Registering an included binding makes its property changes arrive at onFieldChange,
        // under local ids 1, 3, 5 and 6.
        setContainedBinding(this.fakeDialogLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags were needed only to find the views during mapping; setting them to null removes
        // those markers.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.offlineMainMenu);
        setContainedBinding(this.offlineWebPage);
        setContainedBinding(this.wisdomTipsDetailPage);
        setRootTag(root);
        // This call runs last, so the first binding pass sees every field and child already
        // assigned.
        invalidateAll();
    }

    /**
     * The mask is reset to the full-rebind bit 0x4000, which every mask tested in executeBindings
     * contains, so the next pass reapplies everything; each child is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        offlineWebPage.invalidateAll();
        offlineMainMenu.invalidateAll();
        fakeDialogLayout.invalidateAll();
        wisdomTipsDetailPage.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while this binding or any of the four children still has work. Its own flags
     * are checked first under the lock, then each child in turn.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (offlineWebPage.hasPendingBindings()) {
            return true;
        }
        if (offlineMainMenu.hasPendingBindings()) {
            return true;
        }
        if (fakeDialogLayout.hasPendingBindings()) {
            return true;
        }
        if (wisdomTipsDetailPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter; an unknown id returns false so the caller knows it
     * was not taken. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.menuViewModel == variableId) {
                setMenuViewModel((com.huawei.browser.viewmodel.OfflineMenuViewModel) variable);
        }
        else if (BR.toolBarViewModel == variableId) {
                setToolBarViewModel((com.huawei.browser.viewmodel.OfflineToolBarViewModel) variable);
        }
        else if (BR.navBarViewModel == variableId) {
                setNavBarViewModel((com.huawei.browser.viewmodel.OfflineNavBarViewModel) variable);
        }
        else if (BR.webPageViewModel == variableId) {
                setWebPageViewModel((com.huawei.browser.viewmodel.OfflineWebPageViewModel) variable);
        }
        else if (BR.offlineViewModel == variableId) {
                setOfflineViewModel((com.huawei.browser.viewmodel.OfflineViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
                setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the model, sets its own bit (menu 0x100 up to uiChange 0x2000), announces
     * the property and schedules a rebind. The model itself is only read in the next
     * executeBindings.
     */
    @Override
    public void setMenuViewModel(@Nullable com.huawei.browser.viewmodel.OfflineMenuViewModel MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }
    @Override
    public void setToolBarViewModel(@Nullable com.huawei.browser.viewmodel.OfflineToolBarViewModel ToolBarViewModel) {
        this.mToolBarViewModel = ToolBarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.toolBarViewModel);
        super.requestRebind();
    }
    @Override
    public void setNavBarViewModel(@Nullable com.huawei.browser.viewmodel.OfflineNavBarViewModel NavBarViewModel) {
        this.mNavBarViewModel = NavBarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.navBarViewModel);
        super.requestRebind();
    }
    @Override
    public void setWebPageViewModel(@Nullable com.huawei.browser.viewmodel.OfflineWebPageViewModel WebPageViewModel) {
        this.mWebPageViewModel = WebPageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.webPageViewModel);
        super.requestRebind();
    }
    @Override
    public void setOfflineViewModel(@Nullable com.huawei.browser.viewmodel.OfflineViewModel OfflineViewModel) {
        this.mOfflineViewModel = OfflineViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.offlineViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Gives the four children the same owner, so their LiveData observers follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        offlineWebPage.setLifecycleOwner(lifecycleOwner);
        offlineMainMenu.setLifecycleOwner(lifecycleOwner);
        fakeDialogLayout.setLifecycleOwner(lifecycleOwner);
        wisdomTipsDetailPage.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration or setContainedBinding, and
     * each case sets the flag bit of the same number; for example slot 4 (night mode) sets 0x10.
     * Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeFakeDialogLayout((com.huawei.browser.databinding.FakeDialogLayoutBinding) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelIsLandscape((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeOfflineMainMenu((com.huawei.browser.databinding.OfflineMenuLayoutBinding) object, fieldId);
            case 4 :
                return onChangeMenuViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeOfflineWebPage((com.huawei.browser.databinding.OfflineWebPageLayoutBinding) object, fieldId);
            case 6 :
                return onChangeWisdomTipsDetailPage((com.huawei.browser.databinding.WisdomTipsDetailPageLayoutBinding) object, fieldId);
            case 7 :
                return onChangeUiChangeViewModelIsShowStatusBar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all), which is what a LiveData update reports, marks the
     * bit. A true return asks for a rebind.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is set when the included fake dialog binding reports an all-properties change; the
     * other child handlers use 0x8, 0x20 and 0x40 the same way.
     */
    private boolean onChangeFakeDialogLayout(com.huawei.browser.databinding.FakeDialogLayoutBinding FakeDialogLayout, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsLandscape(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfflineMainMenu(com.huawei.browser.databinding.OfflineMenuLayoutBinding OfflineMainMenu, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MenuViewModelInNightMode, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfflineWebPage(com.huawei.browser.databinding.OfflineWebPageLayoutBinding OfflineWebPage, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWisdomTipsDetailPage(com.huawei.browser.databinding.WisdomTipsDetailPageLayoutBinding WisdomTipsDetailPage, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsShowStatusBar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsShowStatusBar, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * The snapshot and clear happen together under the lock, so a change arriving during this pass
     * sets a fresh bit and gets its own pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as null or false, so a missing model or LiveData flows into the
        // setters and adapters below as null or false.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> menuViewModelInNightMode = null;
        com.huawei.browser.viewmodel.OfflineMenuViewModel menuViewModel = mMenuViewModel;
        com.huawei.browser.viewmodel.OfflineToolBarViewModel toolBarViewModel = mToolBarViewModel;
        com.huawei.browser.viewmodel.OfflineNavBarViewModel navBarViewModel = mNavBarViewModel;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.browser.viewmodel.WisdomTipsViewModel webPageViewModelGetWisdomTipsViewModel = null;
        com.huawei.browser.viewmodel.OfflineWebPageViewModel webPageViewModel = mWebPageViewModel;
        com.huawei.browser.viewmodel.OfflineViewModel offlineViewModel = mOfflineViewModel;
        java.lang.Boolean menuViewModelInNightModeGetValue = null;
        androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsLandscape = null;
        java.lang.Boolean uiChangeViewModelIsLandscapeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsShowStatusBar = null;
        java.lang.Boolean uiChangeViewModelIsShowStatusBarGetValue = null;
        boolean uiChangeViewModelIsShowStatusBar1 = false;

        // 0x4110 is the full bit, the menu model bit and its night-mode LiveData bit. For example,
        // if only night mode changed, 0x10 & 0x4110 = 0x10, so the value is reread.
        if ((dirtyFlags & 0x4110L) != 0) {
                if (menuViewModel != null) {
                    // read menuViewModel.inNightMode
                    menuViewModelInNightMode = menuViewModel.inNightMode;
                }
                // Points observer slot 4 at the current LiveData, dropping the old one if the menu
                // model was swapped, or leaving none when it is null.
                updateLiveDataRegistration(4, menuViewModelInNightMode);

                if (menuViewModelInNightMode != null) {
                    // read menuViewModel.inNightMode.getValue()
                    menuViewModelInNightModeGetValue = menuViewModelInNightMode.getValue();
                }
        }

                // The tips model is fetched only on a full pass or a new web page model; it is not
                // observed.
                if ((dirtyFlags & 0x4800L) != 0) {
                        if (webPageViewModel != null) {
                            // read webPageViewModel.getWisdomTipsViewModel()
                            webPageViewModelGetWisdomTipsViewModel = webPageViewModel.getWisdomTipsViewModel();
                        }
                }

            // 0x6085 joins the full bit, the uiChange model bit 0x2000 and its three LiveData bits
            // 0x1, 0x4 and 0x80, so the three inner tests are skipped together when none applies.
            if ((dirtyFlags & 0x6085L) != 0) {
                if ((dirtyFlags & 0x6001L) != 0) {
                        if (uiChangeViewModel != null) {
                            // read uiChangeViewModel.notchPaddingParams
                            uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                        }
                        // Slot 0 watches notch padding; its value, which may be null, goes
                        // straight to the menu in the batch below.
                        updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


                        if (uiChangeViewModelNotchPaddingParams != null) {
                            // read uiChangeViewModel.notchPaddingParams.getValue()
                            uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
                        }
                }
                if ((dirtyFlags & 0x6004L) != 0) {
                        if (uiChangeViewModel != null) {
                            // read uiChangeViewModel.isLandscape
                            uiChangeViewModelIsLandscape = uiChangeViewModel.isLandscape;
                        }
                        // Slot 2 watches orientation; the boxed value, which may be null, is
                        // passed to the menu as is.
                        updateLiveDataRegistration(2, uiChangeViewModelIsLandscape);


                        if (uiChangeViewModelIsLandscape != null) {
                            // read uiChangeViewModel.isLandscape.getValue()
                            uiChangeViewModelIsLandscapeGetValue = uiChangeViewModelIsLandscape.getValue();
                        }
                }
                // safeUnbox below turns a null Boolean into false, so a missing model or empty
                // LiveData gives false to setStatusBarVisible.
                if ((dirtyFlags & 0x6080L) != 0) {
                        if (uiChangeViewModel != null) {
                            // read uiChangeViewModel.isShowStatusBar
                            uiChangeViewModelIsShowStatusBar = uiChangeViewModel.isShowStatusBar;
                        }
                        updateLiveDataRegistration(7, uiChangeViewModelIsShowStatusBar);


                        if (uiChangeViewModelIsShowStatusBar != null) {
                            // read uiChangeViewModel.isShowStatusBar.getValue()
                            uiChangeViewModelIsShowStatusBarGetValue = uiChangeViewModelIsShowStatusBar.getValue();
                        }


                        // read safeUnbox(uiChangeViewModel.isShowStatusBar.getValue())
                        uiChangeViewModelIsShowStatusBar1 = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsShowStatusBarGetValue);
                }
        }
        // batch finished
            if ((dirtyFlags & 0x4000L) != 0) {

                    // These constants and the status-bar height are applied only on a full rebind
                    // (0x4000). The height is read once from StatusBarUtil, and no view model
                    // change refreshes it.
                    fakeDialogLayout.setIncognitoMode((false));
                    fakeDialogLayout.setInPwaPage((false));
                    CommonBindingAdapters.setLayoutHeight(mboundView2, StatusBarUtil.getStatusBarSize());
            }
                // A new uiChange model reaches all four children, which then read its LiveData
                // themselves.
                if ((dirtyFlags & 0x6000L) != 0) {

                        this.fakeDialogLayout.setUiChangeViewModel(uiChangeViewModel);
                        offlineMainMenu.setUiChangeViewModel(uiChangeViewModel);
                        offlineWebPage.setUiChangeViewModel(uiChangeViewModel);
                        wisdomTipsDetailPage.setUiChangeViewModel(uiChangeViewModel);
                }
                // The offline model goes to the fake dialog and the menu as their main view model,
                // and to the web page under its own name; the tips page does not receive it.
                if ((dirtyFlags & 0x5000L) != 0) {

                        this.fakeDialogLayout.setMainViewModel(offlineViewModel);
                        offlineMainMenu.setMainViewModel(offlineViewModel);
                        offlineWebPage.setOfflineViewModel(offlineViewModel);
                }
                // The tips model read above is handed over together with the web page model, so
                // the tips page gets both from one source.
                if ((dirtyFlags & 0x4800L) != 0) {

                        this.fakeDialogLayout.setViewModel(webPageViewModel);
                        offlineWebPage.setViewModel(webPageViewModel);
                        wisdomTipsDetailPage.setWebPageViewModel(webPageViewModel);
                        wisdomTipsDetailPage.setWisdomTipsViewModel(webPageViewModelGetWisdomTipsViewModel);
                }
        // The night-mode value is passed as a Boolean that may be null. The root gets a white
        // drawable and view 2 the location-bar colour as their base resources.
        if ((dirtyFlags & 0x4110L) != 0) {

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, R.drawable.drawable_white, 0, null, null, null, menuViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.mboundView2, R.color.search_drawable_location_bar_bg, 0, null, null, null, menuViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            this.offlineWebPage.setInNightMode(menuViewModelInNightModeGetValue);
        }
        // View 2 takes the unboxed flag, while the menu gets the raw Boolean, which can be null.
        if ((dirtyFlags & 0x6080L) != 0) {

            com.huawei.browser.databinding.BrowserBindingAdapters.setStatusBarVisible(this.mboundView2, uiChangeViewModelIsShowStatusBar1);
            this.offlineMainMenu.setIsShowStatusBar(uiChangeViewModelIsShowStatusBarGetValue);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            this.offlineMainMenu.setIsLandscape(uiChangeViewModelIsLandscapeGetValue);
        }
        // The navigation bar model is passed to the menu and the web page only.
        if ((dirtyFlags & 0x4400L) != 0) {

            this.offlineMainMenu.setNavBarViewModel(navBarViewModel);
            this.offlineWebPage.setNavBarViewModel(navBarViewModel);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            this.offlineMainMenu.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGetValue);
        }
        // The menu model goes to the menu and also to the tips page, which needs it as its main
        // menu model.
        if ((dirtyFlags & 0x4100L) != 0) {

            this.offlineMainMenu.setViewModel(menuViewModel);
            this.wisdomTipsDetailPage.setMainMenuViewModel(menuViewModel);
        }
        if ((dirtyFlags & 0x4200L) != 0) {

            this.offlineWebPage.setToolBarViewModel(toolBarViewModel);
        }
        // The children run last, after every variable they need has been handed down in this pass,
        // so they bind against fresh values.
        executeBindingsOn(offlineWebPage);
        executeBindingsOn(offlineMainMenu);
        executeBindingsOn(fakeDialogLayout);
        executeBindingsOn(wisdomTipsDetailPage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.notchPaddingParams
        flag 1 (0x2L): fakeDialogLayout
        flag 2 (0x4L): uiChangeViewModel.isLandscape
        flag 3 (0x8L): offlineMainMenu
        flag 4 (0x10L): menuViewModel.inNightMode
        flag 5 (0x20L): offlineWebPage
        flag 6 (0x40L): wisdomTipsDetailPage
        flag 7 (0x80L): uiChangeViewModel.isShowStatusBar
        flag 8 (0x100L): menuViewModel
        flag 9 (0x200L): toolBarViewModel
        flag 10 (0x400L): navBarViewModel
        flag 11 (0x800L): webPageViewModel
        flag 12 (0x1000L): offlineViewModel
        flag 13 (0x2000L): uiChangeViewModel
        flag 14 (0x4000L): null
    flag mapping end*/
}
