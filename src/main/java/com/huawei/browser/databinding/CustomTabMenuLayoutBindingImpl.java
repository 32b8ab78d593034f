/*
 * Binds a custom-tab menu layout to its view models. The layout has a dimming background view, a
 * main menu container with title, open-in-browser and share rows, three RecyclerView menu lists
 * and an included share_browser layout. Setters and LiveData change callbacks each OR one bit into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits, re-reads
 * only the inputs whose bits are set, records some intermediate outcomes as extra high bits to
 * decide what else to read, and pushes the results to the views and the included binding. Taps on
 * four views return through _internalCallbackOnClick, which calls the current view model after a
 * null check.
 */
package com.huawei.browser.databinding;

import android.app.PendingIntent;
import android.util.Pair;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.customtab.userdefine.CustomTabLiveData;
import com.huawei.browser.customtab.userdefine.MenuItemInfo;
import com.huawei.browser.layout.MenuDecoration;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.List;

/**
 * Implements the Listener callback so each OnClickListener made in the constructor with a numeric
 * id forwards its click to _internalCallbackOnClick with that id.
 */
public class CustomTabMenuLayoutBindingImpl extends CustomTabMenuLayoutBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Describes the 17-slot bindings array: slot 0, the root, holds the share_browser include, and
     * the included binding lands in slot 16.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so no extra id-to-slot table is passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // Slot 16 is later cast to ShareBrowserBinding and handed to super, where it becomes
        // mainMenuShare.
        sIncludes.setIncludes(0, new String[] {"share_browser"}, new int[] {16}, new int[] {com.huawei.browser.R.layout.share_browser});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout menuRoot;
    /**
     * These views exist only in this subclass; the lists, containers and background passed to
     * super are reached through the inherited fields used below.
     */
    @NonNull
    private final android.widget.RelativeLayout titleBarItem;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView titleBarText;
    @NonNull
    private final android.widget.RelativeLayout openInBrowserItem;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView openInBrowserText;
    @NonNull
    private final android.view.View dividerView;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView shareTitleText;
    @NonNull
    private final android.widget.FrameLayout mainMenuContainer;
    @NonNull
    private final android.widget.RelativeLayout shareItem;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView shareItemText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener titleBarLongClickListener;
    /**
     * Like titleBarLongClickListener, each listener carries a fixed id from the constructor that
     * selects its branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener openInBrowserClickListener;
    @Nullable
    private final android.view.View.OnClickListener hideMenuClickListener;
    @Nullable
    private final android.view.View.OnClickListener shareClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with the single
     * full-rebind bit 0x1000000. Bits 0x1 to 0x4000 belong to the 15 observed local fields and
     * 0x8000 to 0x800000 to the variables. Bits above 0x1000000 are set only on the local copy
     * inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated root into a 17-slot array using the include and id tables above, then
     * passes that array to the private constructor.
     */
    public CustomTabMenuLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot index is fixed to one view; a slot holding a different view type makes the cast
     * throw ClassCastException.
     */
    private CustomTabMenuLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the count of observable local fields, matching ids 0 to 14 handled in
        // onFieldChange.
        super(bindingComponent, root, 15
            , (android.view.View) bindings[1]
            , (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[6]
            , (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.huawei.browser.widget.BounceScrollView) bindings[3]
            , (com.huawei.browser.databinding.ShareBrowserBinding) bindings[16]
            , (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[9]
            );
        // The tags served only to locate views during mapBindings; each bound view has its tag set
        // back to null here.
        this.actionsMenuBackground.setTag(null);
        this.addMenuList.setTag(null);
        this.horizontalCustomMenuList.setTag(null);
        this.horizontalMenuContainer.setTag(null);
        this.mainMenuScrollView.setTag(null);
        // Registers the included share layout as a child binding of this one.
        setContainedBinding(this.mainMenuShare);
        this.menuRoot = (android.widget.FrameLayout) bindings[0];
        this.menuRoot.setTag(null);
        this.titleBarItem = (android.widget.RelativeLayout) bindings[10];
        this.titleBarItem.setTag(null);
        this.titleBarText = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[11];
        this.titleBarText.setTag(null);
        this.openInBrowserItem = (android.widget.RelativeLayout) bindings[12];
        this.openInBrowserItem.setTag(null);
        this.openInBrowserText = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[13];
        this.openInBrowserText.setTag(null);
        this.dividerView = (android.view.View) bindings[14];
        this.dividerView.setTag(null);
        this.shareTitleText = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[15];
        this.shareTitleText.setTag(null);
        this.mainMenuContainer = (android.widget.FrameLayout) bindings[2];
        this.mainMenuContainer.setTag(null);
        this.shareItem = (android.widget.RelativeLayout) bindings[7];
        this.shareItem.setTag(null);
        this.shareItemText = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[8];
        this.shareItemText.setTag(null);
        this.verticalCustomMenuList.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        titleBarLongClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 3);
        // Ids 1 to 4 stand for hide menu, share, title bar and open in browser in
        // _internalCallbackOnClick.
        openInBrowserClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 4);
        hideMenuClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        shareClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        // Schedules the first full pass, which is what attaches the listeners created above to
        // their views.
        invalidateAll();
    }

    /**
     * Assigns, rather than ORs, 0x1000000. Every test on an input bit in executeBindings includes
     * that bit, so the next pass recomputes all views. The include is invalidated as well, so both
     * rebind together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
        }
        mainMenuShare.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any own bit is set or the included binding has work of its own; the
     * lock guards only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mainMenuShare.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a BR variable id to its typed setter and returns false for ids this layout does not
     * use. A value of the wrong type for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.isStripTab == variableId) {
            setIsStripTab((java.lang.Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.isLandscape == variableId) {
            setIsLandscape((java.lang.Boolean) variable);
        }
        else if (BR.isShowStatusBar == variableId) {
            setIsShowStatusBar((java.lang.Boolean) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.CustomTabViewModel) variable);
        }
        else if (BR.webPageViewModel == variableId) {
            setWebPageViewModel((com.huawei.browser.viewmodel.CustomTabWebPageViewModel) variable);
        }
        else if (BR.navBarViewModel == variableId) {
            setNavBarViewModel((com.huawei.browser.viewmodel.CustomTabNavBarViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.CustomTabMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The setters below mostly follow one pattern: store the field, OR its own bit under the lock,
     * notify the property and schedule a rebind. Here 0x8000 drives the include's notch padding
     * and the main container's start and end margins.
     */
    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.notchPaddingParams);
        super.requestRebind();
    }
    /**
     * 0x10000 is consulted only when isLandscape is false; in that case it decides the landscape
     * flag sent to the include.
     */
    @Override
    public void setIsStripTab(@Nullable java.lang.Boolean IsStripTab) {
        this.mIsStripTab = IsStripTab;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.isStripTab);
        super.requestRebind();
    }
    /**
     * 0x20000 re-reads isPadFacade from the new model and, when that is false, isFoldScreenExpand
     * as well.
     */
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    /**
     * 0x40000 re-runs the landscape decision for the included share layout.
     */
    @Override
    public void setIsLandscape(@Nullable java.lang.Boolean IsLandscape) {
        this.mIsLandscape = IsLandscape;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.isLandscape);
        super.requestRebind();
    }
    /**
     * 0x80000 re-runs the main container's top margin, which the menu view model computes from
     * this flag.
     */
    @Override
    public void setIsShowStatusBar(@Nullable java.lang.Boolean IsShowStatusBar) {
        this.mIsShowStatusBar = IsShowStatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.isShowStatusBar);
        super.requestRebind();
    }
    /**
     * 0x100000 re-reads the userDefineInfo LiveData: vertical and horizontal items, ppsEnable and,
     * once setup is complete, pageCanGoBack.
     */
    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.CustomTabViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    /**
     * Stores the reference only; it sets no dirty bit and requests no rebind, so no view changes
     * on this call.
     */
    @Override
    public void setWebPageViewModel(@Nullable com.huawei.browser.viewmodel.CustomTabWebPageViewModel WebPageViewModel) {
        this.mWebPageViewModel = WebPageViewModel;
    }
    /**
     * Stores the reference only, with no dirty bit and no rebind, the same as setWebPageViewModel.
     */
    @Override
    public void setNavBarViewModel(@Nullable com.huawei.browser.viewmodel.CustomTabNavBarViewModel NavBarViewModel) {
        this.mNavBarViewModel = NavBarViewModel;
    }
    /**
     * 0x800000 is in most masks of executeBindings, so swapping the menu view model re-registers
     * all of its LiveData fields and recomputes every view that depends on them.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.CustomTabMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the include so its LiveData observers follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mainMenuShare.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Runs when an observed LiveData or the included binding (id 9) reports a change. localFieldId
     * is the index passed to updateLiveDataRegistration, and the matching handler marks its bit.
     * Unknown ids return false, which means no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShareClickable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVerticalMenuItems((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.customtab.userdefine.MenuItemInfo>>) object, fieldId);
            case 2 :
                return onChangeIsShowShare((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeIsChromeStyleMenu((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeShareShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeMainMenuShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeWithAnimation((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeUiChangeViewModelIsPadFacade((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeMainMenuShare((com.huawei.browser.databinding.ShareBrowserBinding) object, fieldId);
            case 10 :
                return onChangeShowOpenInBrowserMenu((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeCustomMenuEntries((androidx.lifecycle.MutableLiveData<java.util.List<android.util.Pair<java.lang.String,android.app.PendingIntent>>>) object, fieldId);
            case 12 :
                return onChangeHorizontalMenuItems((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.customtab.userdefine.MenuItemInfo>>) object, fieldId);
            case 13 :
                return onChangeIsFoldScreenExpand((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeShowCopyLinkMenuItem((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole value changed; only then is 0x1 set and true returned so a rebind
     * is scheduled. The handlers below repeat this with bits 0x2 through 0x4000, one for each
     * local field id.
     */
    private boolean onChangeShareClickable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShareClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVerticalMenuItems(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.customtab.userdefine.MenuItemInfo>> VerticalMenuItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsShowShare(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsShowShare, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsChromeStyleMenu(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsChromeStyleMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShareShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainMenuShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWithAnimation(androidx.lifecycle.MutableLiveData<java.lang.Boolean> WithAnimation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsPadFacade(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x200 when the included binding reports a change. The include's own pending bindings
     * are run at the end of every executeBindings through executeBindingsOn.
     */
    private boolean onChangeMainMenuShare(com.huawei.browser.databinding.ShareBrowserBinding MainMenuShare, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowOpenInBrowserMenu(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowOpenInBrowserMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x800 rebinds addMenuList with the list of String and PendingIntent pairs.
     */
    private boolean onChangeCustomMenuEntries(androidx.lifecycle.MutableLiveData<java.util.List<android.util.Pair<java.lang.String,android.app.PendingIntent>>> CustomMenuEntries, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHorizontalMenuItems(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.customtab.userdefine.MenuItemInfo>> HorizontalMenuItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2000 is part of the pad-facade mask, so a fold change re-runs that decision even when
     * isPadFacade itself did not change.
     */
    private boolean onChangeIsFoldScreenExpand(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsFoldScreenExpand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4000 tracks the ppsEnable LiveData of userDefineInfo, which controls titleBarItem
     * visibility.
     */
    private boolean onChangeShowCopyLinkMenuItem(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowCopyLinkMenuItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the listener id. Each branch reads its model field once, so the null check and
     * the call see the same object, and a null model turns the tap into a no-op.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 comes from actionsMenuBackground; a tap on it asks the menu view model to hide
            // the main menu.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.huawei.browser.viewmodel.CustomTabMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.hideMainMenu();
                }
                break;
            }
            // Id 2, shareItem: sharing goes through the main view model's share delegate. Either
            // the model or the delegate may be null, and in that case the tap is ignored.
            case 2: {
                // localize variables for thread safety
                // mainViewModel
                com.huawei.browser.viewmodel.CustomTabViewModel mainViewModel = mMainViewModel;
                // mainViewModel.getShareDelegate()
                com.huawei.browser.viewmodel.listener.impl.ShareDelegateImpl mainViewModelShareDelegate = null;
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;
                // mainViewModel.getShareDelegate() != null
                boolean mainViewModelShareDelegateJavaLangObjectNull = false;



                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {


                    mainViewModelShareDelegate = mainViewModel.getShareDelegate();

                    mainViewModelShareDelegateJavaLangObjectNull = (mainViewModelShareDelegate) != (null);
                    if (mainViewModelShareDelegateJavaLangObjectNull) {


                        mainViewModelShareDelegate.onWebUrlShareClick();
                    }
                }
                break;
            }
            // Id 3, titleBarItem: the listener is attached with setOnClickListener, yet it calls
            // titleBarLongClick on the main view model.
            case 3: {
                // localize variables for thread safety
                // mainViewModel
                com.huawei.browser.viewmodel.CustomTabViewModel mainViewModel = mMainViewModel;
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;



                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {



                    mainViewModel.titleBarLongClick();
                }
                break;
            }
            // Id 4, openInBrowserItem: calls openInBrowser on the menu view model.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.huawei.browser.viewmodel.CustomTabMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openInBrowser();
                }
                break;
            }
        }
    }

    /**
     * Copies and zeroes the dirty bits under the lock. A change arriving during this pass
     * therefore sets fresh bits and gets its own later pass instead of being lost, and all later
     * work uses the local copy.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at neutral defaults (0, false or null). A step whose mask is clear keeps
        // its default.
        int notchPaddingParamsInsertLeft = 0;
        int notchPaddingParamsInsertRight = 0;
        // Model fields are copied to locals once, so the whole pass works with one set of models
        // even if a setter runs meanwhile.
        NotchManager.NotchPaddingParams notchPaddingParams = mNotchPaddingParams;
        java.lang.Boolean isStripTab = mIsStripTab;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        java.lang.Boolean isLandscape = mIsLandscape;
        java.lang.Boolean isShowStatusBar = mIsShowStatusBar;
        com.huawei.browser.viewmodel.CustomTabViewModel mainViewModel = mMainViewModel;
        com.huawei.browser.viewmodel.CustomTabMenuViewModel viewModel = mViewModel;

        boolean androidDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsPadFacadeGetValue = false;
        boolean androidDatabindingViewDataBindingSafeUnboxIsLandscape = false;
        boolean androidDatabindingViewDataBindingSafeUnboxIsShowStatusBar = false;
        CustomTabLiveData mainViewModelUserDefineInfo = null;
        List<MenuItemInfo> androidDatabindingViewDataBindingSafeUnboxVerticalMenuItemsGetValue = null;
        List<MenuItemInfo> androidDatabindingViewDataBindingSafeUnboxHorizontalMenuItemsGetValue = null;
        Boolean androidDatabindingViewDataBindingSafeUnboxShowCopyLinkMenuItemLiveData = null;
        boolean horizontalMenuContainerVisible = false;
        List<Pair<String, PendingIntent>> androidDatabindingViewModelCustomTabLiveDataGetValueViewModelCustomMenuEntries = null;
        ClickHandler viewModelCustomMenuItemsClickHandler = null;
        ItemBinder viewModelCustomMenuItemViewBinder = null;
        boolean androidDatabindingViewDataBindingSafeUnboxShareClickableGetValue = false;
        float shareItemAndroidBooleanShareClickableGetValueViewModelFloatEmuiEnabledAlpha1 = 0f;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelIsShowShare = false;
        ItemBinder viewModelHorizontalMenuItemViewBinder = null;
        ItemBinder viewModelVerticalMenuItemViewBinder = null;
        ClickHandler viewModelVeticalMenuItemClickHandler = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelIsChromeStyleMenu = false;
        LiveData<Boolean> viewModelShareShow = null;
        Boolean viewModelShareShowGetValue = null;
        boolean androidDatabindingViewDataBindingSafeUnboxShareShowGetValue = false;
        int actionsMenuBackgroundAndroidDrawableActionsMenuBackgroundShareShowGetValue = 0;
        Boolean androidDatabindingViewDataBindingSafeUnboxInNightModeGetValue = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelIsSetupWizardCompleted = false;
        boolean androidDatabindingViewDataBindingSafeUnboxMainMenuShowGetValue = false;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelWithAnimationGetValue = false;
        MenuDecoration viewModelGetMenuDecoration = null;
        int androidDatabindingViewDataBindingSafeUnboxViewModelGetMenuLayoutMarginTopHeightIsShowStatusBar = 0;
        boolean mainMenuShareIsLandscape = false;
        boolean mainMenuShareIsPadFacade = false;
        boolean shareItemVisible = false;
        boolean androidDatabindingViewDataBindingSafeUnboxShowOpenInBrowserMenuGetValue = false;

        // 0x1008000 is the notch bit plus full rebind. With null params both insets stay 0, giving
        // the container zero start and end margins.
        if (((dirtyFlags & 0x1008000L) != 0) && (notchPaddingParams != null)) {
            // read notchPaddingParams.insertLeft
            notchPaddingParamsInsertLeft = notchPaddingParams.insertLeft;
            // read notchPaddingParams.insertRight
            notchPaddingParamsInsertRight = notchPaddingParams.insertRight;
        }
        // The mask covers isPadFacade (0x100), isFoldScreenExpand (0x2000), uiChangeViewModel
        // (0x20000) and full rebind. The result is kept because the apply step near the end reuses
        // it.
        long padFacadeDirtyFlags = dirtyFlags & 0x1022100L;
        if (padFacadeDirtyFlags != 0) {
            LiveData<Boolean> uiChangeViewModelIsPadFacade = null;
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsPadFacade = uiChangeViewModel.isPadFacade;
            }
            // Re-registers the current isPadFacade LiveData at local id 8. With a null model the
            // LiveData is null, and safeUnbox turns the resulting null value into false.
            updateLiveDataRegistration(8, uiChangeViewModelIsPadFacade);
            androidDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsPadFacadeGetValue = ViewDataBinding.safeUnbox(
                uiChangeViewModelIsPadFacade != null ? uiChangeViewModelIsPadFacade.getValue() : null);
            // Records the outcome as a derived bit, 0x100000000 for true and 0x80000000 for false.
            // Only the false bit leads to reading isFoldScreenExpand further down.
            if (padFacadeDirtyFlags != 0) {
                if (androidDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsPadFacadeGetValue) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        }
        // The mask covers isLandscape (0x40000), isStripTab (0x10000) and full rebind. A false
        // landscape value sets 0x2000000, which makes the pass consult isStripTab.
        if ((dirtyFlags & 0x1050000L) != 0) {
            androidDatabindingViewDataBindingSafeUnboxIsLandscape = ViewDataBinding.safeUnbox(isLandscape);
            if ((dirtyFlags & 0x1050000L) != 0) {
                if (androidDatabindingViewDataBindingSafeUnboxIsLandscape) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        }
        // isShowStatusBar is unboxed when it or the menu view model changes, because the
        // margin-top call below needs both.
        if ((dirtyFlags & 0x1880000L) != 0) {
            androidDatabindingViewDataBindingSafeUnboxIsShowStatusBar = ViewDataBinding.safeUnbox(isShowStatusBar);
        }
        // The gate covers the main and menu model bits and the vertical (0x2), horizontal (0x1000)
        // and ppsEnable (0x4000) LiveData bits. userDefineInfo is fetched once and shared by the
        // three reads inside.
        if ((dirtyFlags & 0x1905002L) != 0) {
            if (mainViewModel != null) {
                // read mainViewModel.userDefineInfo
                mainViewModelUserDefineInfo = mainViewModel.userDefineInfo;
            }
            // Vertical items are registered at local id 1; the list may stay null and is passed as
            // is to the vertical RecyclerView.
            if ((dirtyFlags & 0x1900002L) != 0) {
                LiveData<List<MenuItemInfo>> mainViewModelUserDefineInfoVerticalMenuItems = null;
                if (mainViewModelUserDefineInfo != null) {
                    mainViewModelUserDefineInfoVerticalMenuItems = mainViewModelUserDefineInfo.verticalMenuItems;
                }
                updateLiveDataRegistration(1, mainViewModelUserDefineInfoVerticalMenuItems);
                if (mainViewModelUserDefineInfoVerticalMenuItems != null) {
                    androidDatabindingViewDataBindingSafeUnboxVerticalMenuItemsGetValue = mainViewModelUserDefineInfoVerticalMenuItems.getValue();
                }
            }
            // Horizontal items are registered at local id 12; their size also decides whether the
            // horizontal container is shown.
            if ((dirtyFlags & 0x1901000L) != 0) {
                LiveData<List<MenuItemInfo>> mainViewModelUserDefineInfoHorizontalMenuItems = null;
                if (mainViewModelUserDefineInfo != null) {
                    mainViewModelUserDefineInfoHorizontalMenuItems = mainViewModelUserDefineInfo.horizontalMenuItems;
                }
                updateLiveDataRegistration(12, mainViewModelUserDefineInfoHorizontalMenuItems);
                if (mainViewModelUserDefineInfoHorizontalMenuItems != null) {
                    androidDatabindingViewDataBindingSafeUnboxHorizontalMenuItemsGetValue = mainViewModelUserDefineInfoHorizontalMenuItems.getValue();
                }
                // the horizontal menu is only shown when it has items
                horizontalMenuContainerVisible = (dirtyFlags & 0x1101000L) != 0
                    && (androidDatabindingViewDataBindingSafeUnboxHorizontalMenuItemsGetValue != null
                        ? androidDatabindingViewDataBindingSafeUnboxHorizontalMenuItemsGetValue.size() : 0) > 0;
            }
            // ppsEnable is registered at id 14 under the local name ShowCopyLinkMenuItem. Its
            // Boolean, possibly null, goes straight to titleBarItem's visibility.
            if ((dirtyFlags & 0x1104000L) != 0) {
                LiveData<Boolean> mainViewModelUserDefineInfoShowCopyLinkMenuItem = null;
                if (mainViewModelUserDefineInfo != null) {
                    mainViewModelUserDefineInfoShowCopyLinkMenuItem = mainViewModelUserDefineInfo.ppsEnable;
                }
                updateLiveDataRegistration(14, mainViewModelUserDefineInfoShowCopyLinkMenuItem);
                if (mainViewModelUserDefineInfoShowCopyLinkMenuItem != null) {
                    androidDatabindingViewDataBindingSafeUnboxShowCopyLinkMenuItemLiveData = mainViewModelUserDefineInfoShowCopyLinkMenuItem.getValue();
                }
            }
        }
        // This single gate covers every menu view model read. It tests bits 0x1 to 0x80, 0x400,
        // 0x800 and 0x1000, plus the status-bar, main-model, menu-model and full-rebind bits.
        if ((dirtyFlags & 0x1981cffL) != 0) {
            // Custom entries (id 11) share one gate with their click handler and item binder, so
            // all three come from the same model.
            if ((dirtyFlags & 0x1800800L) != 0) {
                LiveData<List<Pair<String, PendingIntent>>> viewModelCustomMenuEntries = null;
                if (viewModel != null) {
                    // read viewModel.customMenuItemsClickHandler()
                    viewModelCustomMenuItemsClickHandler = viewModel.customMenuItemsClickHandler();
                    // read viewModel.customMenuItemViewBinder()
                    viewModelCustomMenuItemViewBinder = viewModel.customMenuItemViewBinder();
                    // read viewModel.customMenuEntries
                    viewModelCustomMenuEntries = viewModel.customMenuEntries;
                }
                updateLiveDataRegistration(11, viewModelCustomMenuEntries);
                if (viewModelCustomMenuEntries != null) {
                    androidDatabindingViewModelCustomTabLiveDataGetValueViewModelCustomMenuEntries = viewModelCustomMenuEntries.getValue();
                }
            }
            // shareClickable (id 0) sets both the share row's enabled state and its alpha.
            if ((dirtyFlags & 0x1800001L) != 0) {
                LiveData<Boolean> shareClickableLiveData = null;
                if (viewModel != null) {
                    shareClickableLiveData = viewModel.shareClickable;
                }
                updateLiveDataRegistration(0, shareClickableLiveData);
                androidDatabindingViewDataBindingSafeUnboxShareClickableGetValue = ViewDataBinding.safeUnbox(
                    shareClickableLiveData != null ? shareClickableLiveData.getValue() : null);
                if ((dirtyFlags & 0x1800001L) != 0) {
                    dirtyFlags |= androidDatabindingViewDataBindingSafeUnboxShareClickableGetValue ? 0x1000000000L : 0x800000000L;
                }
                // getFraction with base 1 and pbase 1 returns the stored fraction itself, so the
                // enabled and disabled states each use their own alpha resource value.
                if (androidDatabindingViewDataBindingSafeUnboxShareClickableGetValue) {
                    shareItemAndroidBooleanShareClickableGetValueViewModelFloatEmuiEnabledAlpha1 = shareItem.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    shareItemAndroidBooleanShareClickableGetValueViewModelFloatEmuiEnabledAlpha1 = shareItem.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
            }
            // isShowShare (id 2): a true value sets 0x40000000, which forces a fresh
            // isSetupWizardCompleted read further down, because the share row needs both.
            if ((dirtyFlags & 0x1800004L) != 0) {
                LiveData<Boolean> viewModelIsShowShare = null;
                if (viewModel != null) {
                    // read viewModel.isShowShare
                    viewModelIsShowShare = viewModel.isShowShare;
                }
                updateLiveDataRegistration(2, viewModelIsShowShare);
                androidDatabindingViewDataBindingSafeUnboxViewModelIsShowShare = ViewDataBinding.safeUnbox(
                    viewModelIsShowShare != null ? viewModelIsShowShare.getValue() : null);
                if ((dirtyFlags & 0x1800004L) != 0) {
                    if (androidDatabindingViewDataBindingSafeUnboxViewModelIsShowShare) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            }
            // The horizontal item binder is read under the same mask as the horizontal items, so
            // the list and its binder update together.
            if (((dirtyFlags & 0x1901000L) != 0) && (viewModel != null)) {
                // read viewModel.horizontalMenuItemViewBinder()
                viewModelHorizontalMenuItemViewBinder = viewModel.horizontalMenuItemViewBinder();
            }
            // The vertical binder and click handler follow the vertical items' mask for the same
            // reason.
            if (((dirtyFlags & 0x1900002L) != 0) && (viewModel != null)) {
                // read viewModel.verticalMenuItemViewBinder()
                viewModelVerticalMenuItemViewBinder = viewModel.verticalMenuItemViewBinder();
                // read viewModel.veticalMenuItemClickHandler()
                viewModelVeticalMenuItemClickHandler = viewModel.veticalMenuItemClickHandler();
            }
            // isChromeStyleMenu (id 3) is passed only to the included share layout.
            if ((dirtyFlags & 0x1800008L) != 0) {
                LiveData<Boolean> viewModelIsChromeStyleMenu = null;
                if (viewModel != null) {
                    // read viewModel.isChromeStyleMenu
                    viewModelIsChromeStyleMenu = viewModel.isChromeStyleMenu;
                }
                updateLiveDataRegistration(3, viewModelIsChromeStyleMenu);
                androidDatabindingViewDataBindingSafeUnboxViewModelIsChromeStyleMenu = ViewDataBinding.safeUnbox(
                    viewModelIsChromeStyleMenu != null ? viewModelIsChromeStyleMenu.getValue() : null);
            }
            // shareShow (id 4) picks the background color: black_alpha_20 when true, and
            // transparent when false or null.
            if ((dirtyFlags & 0x1800010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.shareShow
                    viewModelShareShow = viewModel.shareShow;
                }
                updateLiveDataRegistration(4, viewModelShareShow);
                if (viewModelShareShow != null) {
                    viewModelShareShowGetValue = viewModelShareShow.getValue();
                }
                androidDatabindingViewDataBindingSafeUnboxShareShowGetValue = ViewDataBinding.safeUnbox(viewModelShareShowGetValue);
                if ((dirtyFlags & 0x1800010L) != 0) {
                    dirtyFlags |= androidDatabindingViewDataBindingSafeUnboxShareShowGetValue ? 0x4000000000L : 0x2000000000L;
                }
                if (androidDatabindingViewDataBindingSafeUnboxShareShowGetValue) {
                    actionsMenuBackgroundAndroidDrawableActionsMenuBackgroundShareShowGetValue = R.color.black_alpha_20;
                } else {
                    actionsMenuBackgroundAndroidDrawableActionsMenuBackgroundShareShowGetValue = R.color.transparent;
                }
            }
            // Night mode (id 5) is kept as a Boolean rather than unboxed, and is handed unchanged
            // to every night-mode adapter and to the include.
            if ((dirtyFlags & 0x1800020L) != 0) {
                LiveData<Boolean> viewModelInNightMode = null;
                if (viewModel != null) {
                    // read viewModel.inNightMode
                    viewModelInNightMode = viewModel.inNightMode;
                }
                updateLiveDataRegistration(5, viewModelInNightMode);
                if (viewModelInNightMode != null) {
                    androidDatabindingViewDataBindingSafeUnboxInNightModeGetValue = viewModelInNightMode.getValue();
                }
            }
            // Setup-wizard state is read when the main model, the menu model or the
            // open-in-browser LiveData changes. Completed sets 0x400000000, which enables the
            // pageCanGoBack read.
            if ((dirtyFlags & 0x1900400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isSetupWizardCompleted()
                    androidDatabindingViewDataBindingSafeUnboxViewModelIsSetupWizardCompleted = viewModel.isSetupWizardCompleted();
                }
                if ((dirtyFlags & 0x1900400L) != 0) {
                    if (androidDatabindingViewDataBindingSafeUnboxViewModelIsSetupWizardCompleted) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
            }
            // mainMenuShow (id 6) and withAnimation (id 7) are read under a mask that also holds
            // shareShow's bit 0x10, because the background animation depends on all three.
            if ((dirtyFlags & 0x18000d0L) != 0) {
                LiveData<Boolean> viewModelMainMenuShow = null;
                LiveData<Boolean> viewModelWithAnimation = null;
                if (viewModel != null) {
                    // read viewModel.mainMenuShow
                    viewModelMainMenuShow = viewModel.mainMenuShow;
                    // read viewModel.withAnimation
                    viewModelWithAnimation = viewModel.withAnimation;
                }
                updateLiveDataRegistration(6, viewModelMainMenuShow);
                updateLiveDataRegistration(7, viewModelWithAnimation);
                Boolean viewModelMainMenuShowGetValue = viewModelMainMenuShow != null ? viewModelMainMenuShow.getValue() : null;
                Boolean viewModelWithAnimationGetValue = viewModelWithAnimation != null ? viewModelWithAnimation.getValue() : null;
                androidDatabindingViewDataBindingSafeUnboxMainMenuShowGetValue = ViewDataBinding.safeUnbox(viewModelMainMenuShowGetValue);
                androidDatabindingViewDataBindingSafeUnboxViewModelWithAnimationGetValue = ViewDataBinding.safeUnbox(viewModelWithAnimationGetValue);
                // A false mainMenuShow sets 0x8000000, so shareShow is read further down even when
                // only mainMenuShow changed.
                if ((dirtyFlags & 0x18000d0L) != 0) {
                    if (androidDatabindingViewDataBindingSafeUnboxMainMenuShowGetValue) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            }
            // The menu decoration is read only on a full rebind or a menu model swap, because no
            // LiveData bit is in this mask.
            if (((dirtyFlags & 0x1800000L) != 0) && (viewModel != null)) {
                // read viewModel.getMenuDecoration()
                viewModelGetMenuDecoration = viewModel.getMenuDecoration();
            }
            // The top margin comes from the menu model given the unboxed status-bar flag; with a
            // null model it stays 0.
            if (((dirtyFlags & 0x1880000L) != 0) && (viewModel != null)) {
                // read viewModel.getMenuLayoutMarginTopHeight(isShowStatusBar)
                androidDatabindingViewDataBindingSafeUnboxViewModelGetMenuLayoutMarginTopHeightIsShowStatusBar = viewModel.getMenuLayoutMarginTopHeight(androidDatabindingViewDataBindingSafeUnboxIsShowStatusBar);
            }
        }
        // Reached when mainMenuShow is false. shareShow is registered and read here so the
        // background decision below has a current value, even if only mainMenuShow or
        // withAnimation was dirty.
        if ((dirtyFlags & 0x8000000L) != 0) {
            if (viewModel != null) {
                viewModelShareShow = viewModel.shareShow;
            }
            updateLiveDataRegistration(4, viewModelShareShow);
            if (viewModelShareShow != null) {
                viewModelShareShowGetValue = viewModelShareShow.getValue();
            }
            androidDatabindingViewDataBindingSafeUnboxShareShowGetValue = ViewDataBinding.safeUnbox(viewModelShareShowGetValue);
            if ((dirtyFlags & 0x1800010L) != 0) {
                dirtyFlags |= androidDatabindingViewDataBindingSafeUnboxShareShowGetValue ? 0x4000000000L : 0x2000000000L;
            }
        }
        // isStripTab decides the include's landscape flag only when isLandscape is false, so the
        // result is isLandscape OR isStripTab. Example: isLandscape false and isStripTab true give
        // true.
        if ((dirtyFlags & 0x2000000L) != 0) {
            mainMenuShareIsLandscape = ViewDataBinding.safeUnbox(isStripTab);
        }
        // isShowShare is true, so setup state is read again here. The setup-wizard step above runs
        // only under its own mask; for example, when only bit 0x4 changed, that step was skipped.
        if ((dirtyFlags & 0x40000000L) != 0) {
            if (viewModel != null) {
                androidDatabindingViewDataBindingSafeUnboxViewModelIsSetupWizardCompleted = viewModel.isSetupWizardCompleted();
            }
            if ((dirtyFlags & 0x1900400L) != 0) {
                if (androidDatabindingViewDataBindingSafeUnboxViewModelIsSetupWizardCompleted) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
        }
        // Pad facade is false, so the include's flag falls back to isFoldScreenExpand (id 13). A
        // null model or null value gives false.
        if ((dirtyFlags & 0x80000000L) != 0) {
            LiveData<Boolean> uiChangeViewModelIsFoldScreenExpand = null;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isFoldScreenExpand
                uiChangeViewModelIsFoldScreenExpand = uiChangeViewModel.isFoldScreenExpand;
            }
            updateLiveDataRegistration(13, uiChangeViewModelIsFoldScreenExpand);
            mainMenuShareIsPadFacade = ViewDataBinding.safeUnbox(
                uiChangeViewModelIsFoldScreenExpand != null ? uiChangeViewModelIsFoldScreenExpand.getValue() : null);
        }
        // landscape or strip tab
        long landscapeDirtyFlags = dirtyFlags & 0x1050000L;
        // With the landscape mask clear the result resets to false, but setIsLandscape further
        // down is then skipped too.
        if (landscapeDirtyFlags != 0) {
            if (androidDatabindingViewDataBindingSafeUnboxIsLandscape) {
                mainMenuShareIsLandscape = true;
            }
        } else {
            mainMenuShareIsLandscape = false;
        }
        // the background stays visible while the main menu is shown, otherwise it follows shareShow
        long mainMenuDirtyFlags = dirtyFlags & 0x18000d0L;
        // Example: mainMenuShow false and shareShow true keep the true value read earlier, so the
        // background stays visible.
        if (mainMenuDirtyFlags != 0) {
            if (androidDatabindingViewDataBindingSafeUnboxMainMenuShowGetValue) {
                androidDatabindingViewDataBindingSafeUnboxShareShowGetValue = true;
            }
        } else {
            androidDatabindingViewDataBindingSafeUnboxShareShowGetValue = false;
        }
        // The share row is visible only when isShowShare is true and setup is complete. Example:
        // isShowShare true with setup not complete gives false, so the row is gone.
        long shareItemDirtyFlags = dirtyFlags & 0x1800004L;
        if (shareItemDirtyFlags != 0) {
            shareItemVisible = androidDatabindingViewDataBindingSafeUnboxViewModelIsShowShare ? androidDatabindingViewDataBindingSafeUnboxViewModelIsSetupWizardCompleted : false;
        }
        // pad facade or expanded fold screen
        if (padFacadeDirtyFlags != 0) {
            // Example: isPadFacade false with isFoldScreenExpand true keeps the true value from
            // the fold read, so the include is told it is a pad facade.
            if (androidDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsPadFacadeGetValue) {
                mainMenuShareIsPadFacade = true;
            }
        } else {
            mainMenuShareIsPadFacade = false;
        }
        // Setup is complete, so pageCanGoBack of userDefineInfo (id 10) decides the
        // open-in-browser row. userDefineInfo is fetched again because the earlier fetch may have
        // been skipped.
        if ((dirtyFlags & 0x400000000L) != 0) {
            if (mainViewModel != null) {
                mainViewModelUserDefineInfo = mainViewModel.userDefineInfo;
            }
            LiveData<Boolean> mainViewModelUserDefineInfoShowOpenInBrowserMenu = null;
            if (mainViewModelUserDefineInfo != null) {
                mainViewModelUserDefineInfoShowOpenInBrowserMenu = mainViewModelUserDefineInfo.pageCanGoBack;
            }
            updateLiveDataRegistration(10, mainViewModelUserDefineInfoShowOpenInBrowserMenu);
            androidDatabindingViewDataBindingSafeUnboxShowOpenInBrowserMenuGetValue = ViewDataBinding.safeUnbox(
                mainViewModelUserDefineInfoShowOpenInBrowserMenu != null ? mainViewModelUserDefineInfoShowOpenInBrowserMenu.getValue() : null);
        }
        long openInBrowserDirtyFlags = dirtyFlags & 0x1900400L;
        // Forces false unless setup is complete, which hides the open-in-browser row before setup
        // even when pageCanGoBack is true.
        if (openInBrowserDirtyFlags == 0 || !androidDatabindingViewDataBindingSafeUnboxViewModelIsSetupWizardCompleted) {
            androidDatabindingViewDataBindingSafeUnboxShowOpenInBrowserMenuGetValue = false;
        }
        // Full rebind only: the click listeners, disableAnimations on the three lists and offline
        // mode on the include are set once here, not on every change.
        if ((dirtyFlags & 0x1000000L) != 0) {
            actionsMenuBackground.setOnClickListener(hideMenuClickListener);
            RecyclerViewBindingAdapters.disableAnimations(addMenuList, 15);
            RecyclerViewBindingAdapters.disableAnimations(horizontalCustomMenuList, 15);
            mainMenuShare.setIsOfflineMode(Boolean.TRUE);
            titleBarItem.setOnClickListener(titleBarLongClickListener);
            openInBrowserItem.setOnClickListener(openInBrowserClickListener);
            shareItem.setOnClickListener(shareClickListener);
            RecyclerViewBindingAdapters.disableAnimations(verticalCustomMenuList, 15);
        }
        // Animates the background's visibility to the combined value above. withAnimation is
        // passed along with start and stop animations, which are loaded anew on each such pass.
        if (mainMenuDirtyFlags != 0) {
            AnimatorBindingAdapters.doVisibleAnimation(actionsMenuBackground, androidDatabindingViewDataBindingSafeUnboxShareShowGetValue,
                androidDatabindingViewDataBindingSafeUnboxViewModelWithAnimationGetValue,
                AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_background_start_anim),
                AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_background_stop_anim),
                null);
        }
        // The include receives the raw shareShow Boolean, which may be null, rather than the
        // unboxed value.
        if ((dirtyFlags & 0x1800010L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(actionsMenuBackground, actionsMenuBackgroundAndroidDrawableActionsMenuBackgroundShareShowGetValue, 0,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            mainMenuShare.setShareShow(viewModelShareShowGetValue);
        }
        // Night mode is sent to the three lists, the scroll view, the include, each row, each
        // row's text and the divider, each with its own day resource.
        if ((dirtyFlags & 0x1800020L) != 0) {
            RecyclerViewBindingAdapters.setRecycleViewNightMode(addMenuList, androidDatabindingViewDataBindingSafeUnboxInNightModeGetValue);
            RecyclerViewBindingAdapters.setRecycleViewNightMode(horizontalCustomMenuList, androidDatabindingViewDataBindingSafeUnboxInNightModeGetValue);
            BrowserBindingAdapters.setViewNightModeLayout(mainMenuScrollView, R.drawable.menu_bg, 0, null, null, null,
                androidDatabindingViewDataBindingSafeUnboxInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            mainMenuShare.setInNightMode(androidDatabindingViewDataBindingSafeUnboxInNightModeGetValue);
            BrowserBindingAdapters.setViewNightModeLayout(titleBarItem, R.drawable.menu_item_bg_selector, 0, null, null, null,
                androidDatabindingViewDataBindingSafeUnboxInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(titleBarText, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                androidDatabindingViewDataBindingSafeUnboxInNightModeGetValue, null);
            BrowserBindingAdapters.setViewNightModeLayout(openInBrowserItem, R.drawable.menu_item_bg_selector, 0, null, null, null,
                androidDatabindingViewDataBindingSafeUnboxInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(openInBrowserText, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                androidDatabindingViewDataBindingSafeUnboxInNightModeGetValue, null);
            BrowserBindingAdapters.setViewNightModeLayout(dividerView, R.color.hwdivider_horizontal_color_emui, 0, null, null, null,
                androidDatabindingViewDataBindingSafeUnboxInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(shareTitleText, R.color.emui_color_text_tertiary, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                androidDatabindingViewDataBindingSafeUnboxInNightModeGetValue, null);
            BrowserBindingAdapters.setViewNightModeLayout(shareItem, R.drawable.menu_item_bg_selector, 0, null, null, null,
                androidDatabindingViewDataBindingSafeUnboxInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(shareItemText, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                androidDatabindingViewDataBindingSafeUnboxInNightModeGetValue, null);
            RecyclerViewBindingAdapters.setRecycleViewNightMode(verticalCustomMenuList, androidDatabindingViewDataBindingSafeUnboxInNightModeGetValue);
        }
        // addMenuList gets the custom entries with their binder and click handler; the other lists
        // use the same adapter with different inputs.
        if ((dirtyFlags & 0x1800800L) != 0) {
            RecyclerViewBindingAdapters.setItemViewBinder(addMenuList, androidDatabindingViewModelCustomTabLiveDataGetValueViewModelCustomMenuEntries, viewModelCustomMenuItemViewBinder, viewModelCustomMenuItemsClickHandler, null, null, null, null, null, null, null, 0, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x1800000L) != 0) {
            RecyclerViewBindingAdapters.setCustomItemDecoration(horizontalCustomMenuList, viewModelGetMenuDecoration);
        }
        // The horizontal list gets no click handler, unlike the vertical and custom lists.
        if ((dirtyFlags & 0x1901000L) != 0) {
            RecyclerViewBindingAdapters.setItemViewBinder(horizontalCustomMenuList, androidDatabindingViewDataBindingSafeUnboxHorizontalMenuItemsGetValue, viewModelHorizontalMenuItemViewBinder, null, null, null, null, null, null, null, null, 0, null, null, null, null, null);
        }
        // Gone unless the horizontal list has at least one item. Example: 3 items show the
        // container, and a null or empty list hides it.
        if ((dirtyFlags & 0x1101000L) != 0) {
            CommonBindingAdapters.setGoneUnless(horizontalMenuContainer, horizontalMenuContainerVisible);
        }
        // The include's landscape, pad-facade, chrome-style and notch values are each pushed only
        // when their own mask is dirty.
        if (landscapeDirtyFlags != 0) {
            mainMenuShare.setIsLandscape(mainMenuShareIsLandscape);
        }
        if (padFacadeDirtyFlags != 0) {
            mainMenuShare.setIsPadFacade(mainMenuShareIsPadFacade);
        }
        if ((dirtyFlags & 0x1800008L) != 0) {
            mainMenuShare.setIsChromeStyleMenu(androidDatabindingViewDataBindingSafeUnboxViewModelIsChromeStyleMenu);
        }
        // The notch insets go both to the include and to the main container's start and end
        // margins.
        if ((dirtyFlags & 0x1008000L) != 0) {
            mainMenuShare.setNotchPaddingParams(notchPaddingParams);
            CommonBindingAdapters.setLayoutMarginStart(mainMenuContainer, notchPaddingParamsInsertLeft);
            CommonBindingAdapters.setLayoutMarginEnd(mainMenuContainer, notchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0x1104000L) != 0) {
            CommonBindingAdapters.setGoneUnless(titleBarItem, androidDatabindingViewDataBindingSafeUnboxShowCopyLinkMenuItemLiveData);
        }
        if (openInBrowserDirtyFlags != 0) {
            CommonBindingAdapters.setGoneUnless(openInBrowserItem, androidDatabindingViewDataBindingSafeUnboxShowOpenInBrowserMenuGetValue);
        }
        if ((dirtyFlags & 0x1880000L) != 0) {
            CommonBindingAdapters.setLayoutMarginTop(mainMenuContainer, androidDatabindingViewDataBindingSafeUnboxViewModelGetMenuLayoutMarginTopHeightIsShowStatusBar);
        }
        // The main container animates on mainMenuShow and withAnimation only; unlike the
        // background's mask, this one leaves out shareShow's bit 0x10.
        if ((dirtyFlags & 0x18000c0L) != 0) {
            AnimatorBindingAdapters.doVisibleAnimation(mainMenuContainer, androidDatabindingViewDataBindingSafeUnboxMainMenuShowGetValue,
                androidDatabindingViewDataBindingSafeUnboxViewModelWithAnimationGetValue,
                AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.action_menu_pop_in),
                AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.action_menu_pop_out), null);
        }
        // setAlpha is applied only on API 11 and later. setEnabled always follows shareClickable,
        // so a non-clickable share row is dimmed and receives no clicks.
        if ((dirtyFlags & 0x1800001L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                shareItem.setAlpha(shareItemAndroidBooleanShareClickableGetValueViewModelFloatEmuiEnabledAlpha1);
            }
            shareItem.setEnabled(androidDatabindingViewDataBindingSafeUnboxShareClickableGetValue);
        }
        if (shareItemDirtyFlags != 0) {
            CommonBindingAdapters.setGoneUnless(shareItem, shareItemVisible);
        }
        // The vertical list gets its items, binder and click handler from values read in this one
        // pass.
        if ((dirtyFlags & 0x1900002L) != 0) {
            RecyclerViewBindingAdapters.setItemViewBinder(verticalCustomMenuList, androidDatabindingViewDataBindingSafeUnboxVerticalMenuItemsGetValue, viewModelVerticalMenuItemViewBinder, viewModelVeticalMenuItemClickHandler, null, null, null, null, null, null, null, 0, null, null, null, null, null);
        }
        // Runs the include's pending bindings after all values were pushed into it, so it renders
        // with this pass's values.
        ViewDataBinding.executeBindingsOn(mainMenuShare);
    }
}
