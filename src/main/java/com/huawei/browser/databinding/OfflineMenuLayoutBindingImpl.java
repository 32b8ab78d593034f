/*
 * Binds an offline-page menu layout of 21 views to three view models, a UI-change model and four
 * plain flags, and forwards part of that state into an included share panel binding. Setters and
 * LiveData change callbacks only record which inputs changed, as bits in mDirtyFlags, and then ask
 * for a rebind. executeBindings takes those bits under a lock and reads only the inputs whose bits
 * are set. It derives combined states such as enabled alphas and OR-ed visibilities, and writes
 * only the view properties whose inputs changed. Nine click listeners created once in the
 * constructor all lead into _internalCallbackOnClick, which dispatches by source id to whichever
 * view models are current.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.OfflineMenuViewModel;
import com.huawei.browser.viewmodel.OfflineNavBarViewModel;
import com.huawei.browser.viewmodel.OfflineViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.impl.MainMenuViewModelImpl;
import com.huawei.browser.viewmodel.listener.impl.ShareDelegateImpl;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Acts as the single click target for every OnClickListener it creates, and inherits from its base
 * binding the view fields and the m-prefixed variable fields used below.
 */
public class OfflineMenuLayoutBindingImpl extends OfflineMenuLayoutBinding implements OnClickListener.Listener {

    /**
     * Describes the one included layout: slot 20 of the binding array holds the share panel
     * binding, inflated from the share_browser layout inside the root view at slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Null because no view is looked up by plain id; every view reaches the binding array through
     * its binding tag or the include.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bits 0x1 to 0x800 mark the twelve observed changes, one per onFieldChange id in the same
     * order. Bits 0x1000 to 0x80000 mark the eight setter variables. 0x100000 means a full rebind
     * and is part of every mask in executeBindings. Higher bits are only ever set on the local
     * copy inside executeBindings, to record which side of a condition was taken. The field starts
     * at -1 so every bit reads dirty until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views the base class does not expose: the root frame, the four menu labels and the container
     * whose top margin and pop animation are driven below.
     */
    @NonNull
    private final FrameLayout menuRootLayout;
    @NonNull
    private final HwTextView menuTextOne;
    @NonNull
    private final HwTextView menuTextTwo;
    @NonNull
    private final HwTextView menuTextThree;
    @NonNull
    private final HwTextView menuTextFour;
    @NonNull
    private final FrameLayout menuLayoutContainer;
    /**
     * Each listener wraps this binding with a fixed source id; _internalCallbackOnClick decides
     * what each id does.
     */
    @Nullable
    private final View.OnClickListener findInPageClickListener;
    @Nullable
    private final View.OnClickListener savePageClickListener;
    @Nullable
    private final View.OnClickListener addBookmarkClickListener;
    @Nullable
    private final View.OnClickListener shareClickListener;
    @Nullable
    private final View.OnClickListener homeClickListener;
    @Nullable
    private final View.OnClickListener actionsMenuBackgroundClickListener;
    @Nullable
    private final View.OnClickListener refreshClickListener;
    @Nullable
    private final View.OnClickListener backClickListener;
    @Nullable
    private final View.OnClickListener forwardClickListener;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(21);
        INCLUDES.setIncludes(0
                , new String[] {"share_browser"}
                , new int[] {20}
                , new int[] {R.layout.share_browser});
        VIEWS_WITH_IDS = null;
    }

    public OfflineMenuLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns an array of 21 entries, indexed as the
        // private constructor expects. Any layout edit that shifts these indices must be matched
        // by the casts there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, INCLUDES, VIEWS_WITH_IDS));
    }

    private OfflineMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of locally observed fields, ids 0 to 11, used by onFieldChange and
        // updateLiveDataRegistration. Each array index is cast to the type the base constructor
        // takes, so a wrongly typed entry fails here with ClassCastException.
        super(bindingComponent, root, 12
            , (View) bindings[1]
            , (RelativeLayout) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[14]
            , (ImageView) bindings[15]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (BounceScrollView) bindings[3]
            , (ShareBrowserBinding) bindings[20]
            , (ImageView) bindings[7]
            , (RelativeLayout) bindings[17]
            , (ImageView) bindings[18]
            , (ImageView) bindings[12]
            , (RelativeLayout) bindings[11]
            );
        // Binding tags are cleared after mapping, so the views no longer carry the markers
        // mapBindings used to find them.
        this.actionsMenuBackground.setTag(null);
        this.addTo.setTag(null);
        this.addToIcon.setTag(null);
        this.back.setTag(null);
        this.findInPage.setTag(null);
        this.findInPageIcon.setTag(null);
        this.goForward.setTag(null);
        this.homeButton.setTag(null);
        this.mainMenuScrollView.setTag(null);
        // Links the share panel binding to this one as its containing binding.
        setContainedBinding(this.mainMenuShare);
        this.menuRootLayout = (FrameLayout) bindings[0];
        this.menuRootLayout.setTag(null);
        this.menuTextOne = (HwTextView) bindings[10];
        this.menuTextOne.setTag(null);
        this.menuTextTwo = (HwTextView) bindings[13];
        this.menuTextTwo.setTag(null);
        this.menuTextThree = (HwTextView) bindings[16];
        this.menuTextThree.setTag(null);
        this.menuTextFour = (HwTextView) bindings[19];
        this.menuTextFour.setTag(null);
        this.menuLayoutContainer = (FrameLayout) bindings[2];
        this.menuLayoutContainer.setTag(null);
        this.refreshButton.setTag(null);
        this.savePage.setTag(null);
        this.savePageIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.shareLayout.setTag(null);
        // Tags the root so this binding can later be found from the root view.
        setRootTag(root);
        // listeners
        this.findInPageClickListener = new OnClickListener(this, 8);
        // Source ids are 1 background, 2 back, 3 forward, 4 home, 5 refresh, 6 add bookmark, 7
        // share, 8 find in page and 9 save page. They must match the cases in
        // _internalCallbackOnClick.
        this.savePageClickListener = new OnClickListener(this, 9);
        this.addBookmarkClickListener = new OnClickListener(this, 6);
        this.shareClickListener = new OnClickListener(this, 7);
        this.homeClickListener = new OnClickListener(this, 4);
        this.actionsMenuBackgroundClickListener = new OnClickListener(this, 1);
        this.refreshClickListener = new OnClickListener(this, 5);
        this.backClickListener = new OnClickListener(this, 2);
        this.forwardClickListener = new OnClickListener(this, 3);
        // Runs last, after every view and listener field is assigned, so the first pass of
        // executeBindings sees all of them set.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with the full-rebind bit alone; that is enough because 0x100000 is
     * in every mask. It then invalidates the share panel too and schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        mainMenuShare.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or the included share panel has its
     * own. The flag is read under the same lock executeBindings uses to clear it.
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
     * Dispatches a variable by its BR id to the matching setter, and returns false for ids this
     * layout does not declare, leaving state untouched. A value of the wrong type for a known id
     * throws ClassCastException at the cast, while null passes any cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.isStripTab == variableId) {
            setIsStripTab((Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.isLandscape == variableId) {
            setIsLandscape((Boolean) variable);
        }
        else if (BR.isShowStatusBar == variableId) {
            setIsShowStatusBar((Boolean) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((OfflineViewModel) variable);
        }
        else if (BR.navBarViewModel == variableId) {
            setNavBarViewModel((OfflineNavBarViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((OfflineMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Forwards the owner to the share panel as well, so its LiveData observers follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mainMenuShare.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Every setter keeps the same order: store the value, set its dirty bit under the lock, notify
     * observers of this binding, then schedule a rebind. The bit is set before the rebind is
     * requested, so the scheduled pass cannot miss it. Null is accepted: executeBindings treats a
     * null view model as missing LiveData and a null Boolean as false.
     */
    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
        synchronized(this) {
            // 0x1000 feeds only mask 0x101000, which pushes the params into the share panel.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.notchPaddingParams);
        super.requestRebind();
    }
    @Override
    public void setIsStripTab(@Nullable Boolean IsStripTab) {
        this.mIsStripTab = IsStripTab;
        synchronized(this) {
            // 0x2000 shares mask 0x10a000 with isLandscape; the strip-tab value is read only on
            // the not-landscape branch.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.isStripTab);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // 0x4000 is part of mask 0x104900, which rereads the pad-facade and fold-screen
            // LiveData from the new model and re-registers them.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setIsLandscape(@Nullable Boolean IsLandscape) {
        this.mIsLandscape = IsLandscape;
        synchronized(this) {
            // 0x8000 is in mask 0x10a000, so changing orientation recomputes the
            // landscape-or-strip-tab value sent to the share panel.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.isLandscape);
        super.requestRebind();
    }
    @Override
    public void setIsShowStatusBar(@Nullable Boolean IsShowStatusBar) {
        this.mIsShowStatusBar = IsShowStatusBar;
        synchronized(this) {
            // 0x10000 is in mask 0x190000, so the menu container's top margin is recomputed
            // through the menu view model.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.isShowStatusBar);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable OfflineViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // 0x20000 appears in every mask that reads canGoForward, isOfflineWebPage, canGoBack
            // or canSaveWebArchive, so swapping the main model re-registers and reapplies all of
            // them.
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setNavBarViewModel(@Nullable OfflineNavBarViewModel NavBarViewModel) {
        this.mNavBarViewModel = NavBarViewModel;
        synchronized(this) {
            // 0x40000 is in no executeBindings mask. The nav-bar model is only read at click time,
            // so the pass this setter schedules writes no view for it.
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.navBarViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable OfflineMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80000 is in every mask that reads the menu view model's LiveData or its margin, so
            // swapping the model re-registers and reapplies all of them.
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes. localFieldId is the slot given to
     * updateLiveDataRegistration, or 9 for the share panel, and it picks the handler that sets the
     * matching low dirty bit. An unknown id returns false, telling the caller no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddBookmarkClickable((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShareClickable((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShareShow((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeMainViewModelCanGoForward((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelMainMenuShow((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelWithAnimation((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeMainViewModelIsOfflineWebPage((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeMainMenuShare((ShareBrowserBinding) object, fieldId);
            case 10 :
                return onChangeMainViewModelCanGoBack((MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeUiChangeViewModelIsFoldScreenExpand((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers reacts only to fieldId 0, the whole-value change a LiveData reports;
     * any other id returns false and leaves the bits alone. Returning true lets the caller
     * schedule the pass that consumes the bit, here 0x1.
     */
    private boolean onChangeViewModelAddBookmarkClickable(MutableLiveData<Boolean> ViewModelAddBookmarkClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShareClickable(MutableLiveData<Boolean> ViewModelShareClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShareShow(MutableLiveData<Boolean> ViewModelShareShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInNightMode(MutableLiveData<Boolean> ViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelCanGoForward(MutableLiveData<Boolean> MainViewModelCanGoForward, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMainMenuShow(MutableLiveData<Boolean> ViewModelMainMenuShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWithAnimation(MutableLiveData<Boolean> ViewModelWithAnimation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelIsOfflineWebPage(MutableLiveData<Boolean> MainViewModelIsOfflineWebPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change on the share panel sets 0x200, which no mask in executeBindings tests.
     * The panel's own bindings run through executeBindingsOn at the end of each pass.
     */
    private boolean onChangeMainMenuShare(ShareBrowserBinding MainMenuShare, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelCanGoBack(MutableLiveData<Boolean> MainViewModelCanGoBack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsFoldScreenExpand(MutableLiveData<Boolean> UiChangeViewModelIsFoldScreenExpand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock, so a change arriving mid-pass sets fresh
     * bits for the next pass instead of being lost. It then derives values in stages, each guarded
     * by a mask of the inputs it depends on, and writes only the view properties whose masks hit.
     * Example: if only mainMenuShow changed, dirtyFlags is 0x20. That hits masks 0x1a0064,
     * 0x180064, 0x1a0020, 0x180020 and 0x180060, which update the background visibility, save-page
     * alpha and enabled state, the back description and the container animation, and nothing else.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied to locals once, so every stage of this pass sees the same values
        // even if a setter runs meanwhile.
        NotchManager.NotchPaddingParams notchPaddingParams = mNotchPaddingParams;
        Boolean isStripTab = mIsStripTab;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        Boolean isLandscape = mIsLandscape;
        Boolean isShowStatusBar = mIsShowStatusBar;
        OfflineViewModel mainViewModel = mMainViewModel;
        OfflineMenuViewModel viewModel = mViewModel;

        // Mask 0x104900 means a full rebind, a new UI-change model, or a fold-screen or pad-facade
        // change.
        long padFacadeDirty = dirtyFlags & 0x104900L;
        boolean uiChangeViewModelIsPadFacade;
        if (padFacadeDirty != 0L) {
            LiveData<Boolean> isPadFacadeLiveData;
            if (uiChangeViewModel != null) {
                isPadFacadeLiveData = uiChangeViewModel.isPadFacade;
            } else {
                isPadFacadeLiveData = null;
            }
            // Re-points observation slot 8 at the current LiveData, or drops it when the model is
            // null, so later changes arrive through onFieldChange case 8.
            updateLiveDataRegistration(8, isPadFacadeLiveData);
            // safeUnbox turns a null model, a null LiveData or a null value into false.
            uiChangeViewModelIsPadFacade = ViewDataBinding.safeUnbox(isPadFacadeLiveData != null
                    ? isPadFacadeLiveData.getValue() : null);
            if (padFacadeDirty != 0L) {
                // Records the branch taken. 0x80000000 (not pad facade) later causes the
                // fold-screen value to be read, because the share panel receives pad facade OR
                // fold screen expanded.
                dirtyFlags |= uiChangeViewModelIsPadFacade ? 0x100000000L : 0x80000000L;
            }
        } else {
            uiChangeViewModelIsPadFacade = false;
        }

        // Mask 0x10a000 means a full rebind, or a change to isLandscape or isStripTab.
        long landscapeDirty = dirtyFlags & 0x10a000L;
        boolean isIsLandscape;
        if (landscapeDirty != 0L) {
            isIsLandscape = ViewDataBinding.safeUnbox(isLandscape);
            if (landscapeDirty != 0L) {
                if (isIsLandscape) {
                    // 0x2000000 (not landscape) later causes the strip-tab flag to be read; when
                    // landscape is true it alone decides the OR.
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            isIsLandscape = false;
        }

        // Mask 0x190000 covers the status-bar flag and the menu view model, because both feed
        // getMenuLayoutMarginTopHeight.
        boolean isShowStatusBarValue = (dirtyFlags & 0x190000L) != 0L ? ViewDataBinding.safeUnbox(isShowStatusBar) : false;

        // backAlpha stays 0 unless the back-button stage below computes it.
        float backAlpha = 0.0F;
        boolean mainViewModelCanGoForward;
        float forwardAlpha;
        int viewTraversalBefore;
        boolean isNotOfflineWebPage;
        // Mask 0x1a0498 covers every input of the forward button and of the offline-page flag,
        // which in turn drives the back button and find-in-page traversal.
        if ((dirtyFlags & 0x1a0498L) != 0L) {
            long canGoForwardDirty = dirtyFlags & 0x120010L;
            if (canGoForwardDirty != 0L) {
                LiveData<Boolean> mainViewModelCanGoForwardLiveData;
                if (mainViewModel != null) {
                    mainViewModelCanGoForwardLiveData = mainViewModel.canGoForward;
                } else {
                    mainViewModelCanGoForwardLiveData = null;
                }
                updateLiveDataRegistration(4, mainViewModelCanGoForwardLiveData);
                mainViewModelCanGoForward = ViewDataBinding.safeUnbox(mainViewModelCanGoForwardLiveData != null
                        ? mainViewModelCanGoForwardLiveData.getValue() : null);
                if (canGoForwardDirty != 0L) {
                    dirtyFlags |= mainViewModelCanGoForward ? 0x1000000L : 0x800000L;
                }
                Resources resources = this.goForward.getResources();
                // With both bases set to 1, getFraction returns the raw fraction resource, which
                // is used directly as the view alpha. The enabled value is used when canGoForward
                // is true and the disabled value otherwise.
                forwardAlpha = mainViewModelCanGoForward ? resources.getFraction(R.fraction.emui_enabled_alpha, 1, 1)
                        : resources.getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            } else {
                forwardAlpha = 0.0F;
                mainViewModelCanGoForward = false;
            }
            // Mask 0x1a0488 also includes canGoBack, night mode and the menu model, because the
            // back-button stage needs isNotOfflineWebPage whenever those change.
            if ((dirtyFlags & 0x1a0488L) != 0L) {
                LiveData<Boolean> mainViewModelIsOfflineWebPageLiveData;
                if (mainViewModel != null) {
                    mainViewModelIsOfflineWebPageLiveData = mainViewModel.isOfflineWebPage;
                } else {
                    mainViewModelIsOfflineWebPageLiveData = null;
                }
                updateLiveDataRegistration(7, mainViewModelIsOfflineWebPageLiveData);
                boolean isMainViewModelIsOfflineWebPage = ViewDataBinding.safeUnbox(mainViewModelIsOfflineWebPageLiveData != null
                        ? mainViewModelIsOfflineWebPageLiveData.getValue() : null);
                if ((dirtyFlags & 0x120080L) != 0L) {
                    dirtyFlags |= isMainViewModelIsOfflineWebPage ? 0x400000000L : 0x200000000L;
                }
                // On an offline page the save-page row is hidden, so find-in-page comes before the
                // back button in traversal order. On other pages it comes before save page.
                viewTraversalBefore = (dirtyFlags & 0x120080L) != 0L
                        ? isMainViewModelIsOfflineWebPage ? R.id.back : R.id.save_page : 0;
                isNotOfflineWebPage = !isMainViewModelIsOfflineWebPage;
                if ((dirtyFlags & 0x1a0488L) != 0L) {
                    // 0x40000000000 (not an offline page) later causes canGoBack to be read.
                    // 0x20000000000 skips that read, because back is then forced off.
                    dirtyFlags |= isNotOfflineWebPage ? 0x40000000000L : 0x20000000000L;
                }
            } else {
                isNotOfflineWebPage = false;
                viewTraversalBefore = 0;
            }
        } else {
            forwardAlpha = 0.0F;
            mainViewModelCanGoForward = false;
            isNotOfflineWebPage = false;
            viewTraversalBefore = 0;
        }

        boolean isMainMenuShow;
        int actionsMenuBackgroundColorRes;
        boolean addBookmarkClickable;
        float shareAlpha;
        boolean shareClickable;
        boolean withAnimation;
        float addBookmarkAlpha;
        LiveData<Boolean> viewModelShareShowLiveData;
        int menuLayoutMarginTopHeight;
        Boolean viewModelShareShowGetValue;
        boolean actionsMenuBackgroundShow;
        Boolean viewModelInNightModeGetValue;
        // Mask 0x1b04ef groups every stage that reads the menu view model's LiveData or its
        // margin.
        if ((dirtyFlags & 0x1b04efL) != 0L) {
            long addBookmarkDirty = dirtyFlags & 0x180001L;
            if (addBookmarkDirty != 0L) {
                LiveData<Boolean> viewModelAddBookmarkClickableLiveData;
                if (viewModel != null) {
                    viewModelAddBookmarkClickableLiveData = viewModel.addBookmarkClickable;
                } else {
                    viewModelAddBookmarkClickableLiveData = null;
                }
                updateLiveDataRegistration(0, viewModelAddBookmarkClickableLiveData);
                addBookmarkClickable = ViewDataBinding.safeUnbox(viewModelAddBookmarkClickableLiveData != null
                        ? viewModelAddBookmarkClickableLiveData.getValue() : null);
                if (addBookmarkDirty != 0L) {
                    dirtyFlags |= addBookmarkClickable ? 0x1000000000L : 0x800000000L;
                }
                Resources resources;
                int fractionRes;
                if (addBookmarkClickable) {
                    resources = addTo.getResources();
                    fractionRes = R.fraction.emui_enabled_alpha;
                } else {
                    resources = addTo.getResources();
                    fractionRes = R.fraction.emui_disabled_alpha;
                }
                // addTo receives this alpha together with the clickable flag as its enabled state,
                // so a disabled row is both dimmed and inert.
                addBookmarkAlpha = resources.getFraction(fractionRes, 1, 1);
            } else {
                addBookmarkAlpha = 0.0F;
                addBookmarkClickable = false;
            }
            long shareClickableDirty = dirtyFlags & 0x180002L;
            if (shareClickableDirty != 0L) {
                LiveData<Boolean> viewModelShareClickableLiveData;
                if (viewModel != null) {
                    viewModelShareClickableLiveData = viewModel.shareClickable;
                } else {
                    viewModelShareClickableLiveData = null;
                }
                updateLiveDataRegistration(1, viewModelShareClickableLiveData);
                shareClickable = ViewDataBinding.safeUnbox(viewModelShareClickableLiveData != null
                        ? viewModelShareClickableLiveData.getValue() : null);
                if (shareClickableDirty != 0L) {
                    dirtyFlags |= shareClickable ? 0x40000000L : 0x20000000L;
                }
                if (shareClickable) {
                    shareAlpha = shareLayout.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    shareAlpha = shareLayout.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
            } else {
                shareAlpha = 0.0F;
                shareClickable = false;
            }
            long shareShowDirty = dirtyFlags & 0x180004L;
            if (shareShowDirty != 0L) {
                if (viewModel != null) {
                    viewModelShareShowLiveData = viewModel.shareShow;
                } else {
                    viewModelShareShowLiveData = null;
                }
                updateLiveDataRegistration(2, viewModelShareShowLiveData);
                if (viewModelShareShowLiveData != null) {
                    viewModelShareShowGetValue = viewModelShareShowLiveData.getValue();
                } else {
                    viewModelShareShowGetValue = null;
                }
                // Starts as the share-panel flag. It becomes true further down when the main menu
                // is shown, so the dimmed background appears if either the menu or the share panel
                // is up.
                actionsMenuBackgroundShow = ViewDataBinding.safeUnbox(viewModelShareShowGetValue);
                if (shareShowDirty != 0L) {
                    dirtyFlags |= actionsMenuBackgroundShow ? 0x100000000000L : 0x80000000000L;
                }
                // The tint depends only on the share panel. With only the main menu shown the
                // background is made visible but its colour resource stays transparent.
                if (actionsMenuBackgroundShow) {
                    actionsMenuBackgroundColorRes = R.color.black_alpha_20;
                } else {
                    actionsMenuBackgroundColorRes = R.color.transparent;
                }
            } else {
                viewModelShareShowLiveData = null;
                viewModelShareShowGetValue = null;
                actionsMenuBackgroundColorRes = 0;
                actionsMenuBackgroundShow = false;
            }
            // Night mode is read under mask 0x1a0488 rather than just 0x180008, because the back
            // button's night-mode write also uses it when the main model or offline flag changes.
            if ((dirtyFlags & 0x1a0488L) != 0L) {
                LiveData<Boolean> viewModelInNightModeLiveData;
                if (viewModel != null) {
                    viewModelInNightModeLiveData = viewModel.inNightMode;
                } else {
                    viewModelInNightModeLiveData = null;
                }
                updateLiveDataRegistration(3, viewModelInNightModeLiveData);
                if (viewModelInNightModeLiveData != null) {
                    viewModelInNightModeGetValue = viewModelInNightModeLiveData.getValue();
                } else {
                    viewModelInNightModeGetValue = null;
                }
            } else {
                viewModelInNightModeGetValue = null;
            }
            // mainMenuShow feeds both background visibility (0x180064) and save-page state
            // (0x1a0020), so it is read whenever either mask hits.
            if ((dirtyFlags & 0x1a0064L) != 0L) {
                LiveData<Boolean> viewModelMainMenuShow;
                if (viewModel != null) {
                    viewModelMainMenuShow = viewModel.mainMenuShow;
                } else {
                    viewModelMainMenuShow = null;
                }
                updateLiveDataRegistration(5, viewModelMainMenuShow);
                isMainMenuShow = ViewDataBinding.safeUnbox(viewModelMainMenuShow != null
                        ? viewModelMainMenuShow.getValue() : null);
                if ((dirtyFlags & 0x180064L) != 0L) {
                    if (isMainMenuShow) {
                        // 0x8000000 (menu hidden) is set on the other branch and makes the
                        // background fall back to the share-panel flag below.
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x1a0020L) != 0L) {
                    // 0x10000000000 (menu shown) is what allows canSaveWebArchive to be queried.
                    // While the menu is hidden, save page is disabled without asking the main
                    // model.
                    dirtyFlags |= isMainMenuShow ? 0x10000000000L : 0x8000000000L;
                }
            } else {
                isMainMenuShow = false;
            }
            if ((dirtyFlags & 0x180064L) != 0L) {
                LiveData<Boolean> viewModelWithAnimation;
                if (viewModel != null) {
                    viewModelWithAnimation = viewModel.withAnimation;
                } else {
                    viewModelWithAnimation = null;
                }
                updateLiveDataRegistration(6, viewModelWithAnimation);
                withAnimation = ViewDataBinding.safeUnbox(viewModelWithAnimation != null
                        ? viewModelWithAnimation.getValue() : null);
            } else {
                withAnimation = false;
            }
            if ((dirtyFlags & 0x190000L) != 0L && viewModel != null) {
                // The menu view model computes the margin from the status-bar flag; with no view
                // model the margin is 0.
                menuLayoutMarginTopHeight = viewModel.getMenuLayoutMarginTopHeight(isShowStatusBarValue);
            } else {
                menuLayoutMarginTopHeight = 0;
            }
        } else {
            // Defaults used when no menu-model input changed; every write that would use them is
            // guarded by a mask that also missed.
            addBookmarkAlpha = 0.0F;
            shareAlpha = 0.0F;
            menuLayoutMarginTopHeight = 0;
            viewModelInNightModeGetValue = null;
            withAnimation = false;
            addBookmarkClickable = false;
            viewModelShareShowLiveData = null;
            actionsMenuBackgroundShow = false;
            shareClickable = false;
            viewModelShareShowGetValue = null;
            isMainMenuShow = false;
            actionsMenuBackgroundColorRes = 0;
        }

        // main menu hidden: the background follows the share panel instead
        if ((dirtyFlags & 0x8000000L) != 0L) {
            if (viewModel != null) {
                viewModelShareShowLiveData = viewModel.shareShow;
            }
            // When only mainMenuShow or withAnimation changed, the share-show stage above was
            // skipped and left these locals null. So the LiveData is fetched and slot 2 registered
            // again here before its value is read.
            updateLiveDataRegistration(2, viewModelShareShowLiveData);
            if (viewModelShareShowLiveData != null) {
                viewModelShareShowGetValue = viewModelShareShowLiveData.getValue();
            }
            actionsMenuBackgroundShow = ViewDataBinding.safeUnbox(viewModelShareShowGetValue);
            if ((dirtyFlags & 0x180004L) != 0L) {
                dirtyFlags |= actionsMenuBackgroundShow ? 0x100000000000L : 0x80000000000L;
            }
        }

        boolean isLandscapeOrStripTab;
        // Reached only when landscape is false; the strip-tab flag then decides the value passed
        // to the share panel.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            isLandscapeOrStripTab = ViewDataBinding.safeUnbox(isStripTab);
        } else {
            isLandscapeOrStripTab = false;
        }

        boolean mainViewModelCanGoBack;
        boolean mainViewModelCanSaveWebArchive;
        // Entered when either the menu-shown bit or the not-offline-page bit was recorded above.
        if ((dirtyFlags & 0x50000000000L) != 0L) {
            // canSaveWebArchive is a plain method call, not LiveData, so nothing observes it. It
            // is re-evaluated only when the menu-show, main-model or menu-model bits bring the
            // pass here.
            if ((dirtyFlags & 0x10000000000L) != 0L && mainViewModel != null) {
                mainViewModelCanSaveWebArchive = mainViewModel.canSaveWebArchive();
            } else {
                mainViewModelCanSaveWebArchive = false;
            }
            if ((dirtyFlags & 0x40000000000L) != 0L) {
                LiveData<Boolean> mainViewModelCanGoBackLiveData;
                if (mainViewModel != null) {
                    mainViewModelCanGoBackLiveData = mainViewModel.canGoBack;
                } else {
                    mainViewModelCanGoBackLiveData = null;
                }
                // Slot 10 is re-registered only on the not-offline-page branch.
                updateLiveDataRegistration(10, mainViewModelCanGoBackLiveData);
                mainViewModelCanGoBack = ViewDataBinding.safeUnbox(mainViewModelCanGoBackLiveData != null
                        ? mainViewModelCanGoBackLiveData.getValue() : null);
            } else {
                mainViewModelCanGoBack = false;
            }
        } else {
            mainViewModelCanGoBack = false;
            mainViewModelCanSaveWebArchive = false;
        }

        boolean isPadFacadeOrFoldScreenExpand;
        // Fold-screen expansion is read, and slot 11 registered, only when pad facade is false.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            LiveData<Boolean> uiChangeViewModelIsFoldScreenExpand;
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsFoldScreenExpand = uiChangeViewModel.isFoldScreenExpand;
            } else {
                uiChangeViewModelIsFoldScreenExpand = null;
            }
            updateLiveDataRegistration(11, uiChangeViewModelIsFoldScreenExpand);
            isPadFacadeOrFoldScreenExpand = ViewDataBinding.safeUnbox(uiChangeViewModelIsFoldScreenExpand != null
                    ? uiChangeViewModelIsFoldScreenExpand.getValue() : null);
        } else {
            isPadFacadeOrFoldScreenExpand = false;
        }

        // Completes isLandscape OR isStripTab. Example: landscape false and strip tab true gives
        // true through the 0x2000000 path, while landscape true gives true without reading strip
        // tab.
        if ((dirtyFlags & 0x10a000L) != 0L) {
            if (isIsLandscape) {
                isLandscapeOrStripTab = true;
            }
        } else {
            isLandscapeOrStripTab = false;
        }
        // Completes main menu shown OR share panel shown for the dimmed background.
        if ((dirtyFlags & 0x180064L) != 0L) {
            if (isMainMenuShow) {
                actionsMenuBackgroundShow = true;
            }
        } else {
            actionsMenuBackgroundShow = false;
        }
        // Completes pad facade OR fold screen expanded for the share panel.
        if ((dirtyFlags & 0x104900L) != 0L) {
            if (uiChangeViewModelIsPadFacade) {
                isPadFacadeOrFoldScreenExpand = true;
            }
        } else {
            isPadFacadeOrFoldScreenExpand = false;
        }

        long savePageDirty = dirtyFlags & 0x1a0020L;
        float savePageAlpha;
        if (savePageDirty != 0L) {
            // Save page is enabled only when the menu is shown and the main model reports
            // canSaveWebArchive. With the menu hidden it is forced off and drawn at the disabled
            // alpha.
            if (!isMainMenuShow) {
                mainViewModelCanSaveWebArchive = false;
            }
            if (savePageDirty != 0L) {
                dirtyFlags |= mainViewModelCanSaveWebArchive ? 0x4000000000L : 0x2000000000L;
            }
            Resources resources;
            int fractionRes;
            if (mainViewModelCanSaveWebArchive) {
                resources = savePage.getResources();
                fractionRes = R.fraction.emui_enabled_alpha;
            } else {
                resources = savePage.getResources();
                fractionRes = R.fraction.emui_disabled_alpha;
            }
            savePageAlpha = resources.getFraction(fractionRes, 1, 1);
        } else {
            savePageAlpha = 0.0F;
            mainViewModelCanSaveWebArchive = false;
        }

        // Mask 0x1a0488 matches the stage that set isNotOfflineWebPage, so that value is current
        // whenever this stage runs.
        long backDirty = dirtyFlags & 0x1a0488L;
        int viewBackDrawableRes;
        if (backDirty != 0L) {
            // going back is only offered outside offline pages
            if (!isNotOfflineWebPage) {
                mainViewModelCanGoBack = false;
            }
            if (backDirty != 0L) {
                dirtyFlags |= mainViewModelCanGoBack ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x120480L) != 0L) {
                dirtyFlags |= mainViewModelCanGoBack ? 0x400000000000L : 0x200000000000L;
            }
            // An enabled back button gets the item background selector and a disabled one a
            // transparent background; the night-mode adapter below applies it.
            if (mainViewModelCanGoBack) {
                viewBackDrawableRes = R.drawable.menu_icon_item_bg_selector;
            } else {
                viewBackDrawableRes = R.color.transparent;
            }
            // Alpha is recomputed only under 0x120480, the inputs that can change the back state.
            // A night-mode or menu-model change alone redraws the background without touching
            // alpha.
            if ((dirtyFlags & 0x120480L) != 0L) {
                Resources resources;
                int fractionRes;
                if (mainViewModelCanGoBack) {
                    resources = this.back.getResources();
                    fractionRes = R.fraction.emui_enabled_alpha;
                } else {
                    resources = this.back.getResources();
                    fractionRes = R.fraction.emui_disabled_alpha;
                }
                backAlpha = resources.getFraction(fractionRes, 1, 1);
            }
        } else {
            backAlpha = 0.0F;
            viewBackDrawableRes = 0;
        }

        // Bit 0x100000 is set only by invalidateAll. Listeners, accessibility class names, fixed
        // content descriptions and the share panel's offline-mode flag are therefore applied on
        // full rebinds, not on every change.
        if ((dirtyFlags & 0x100000L) != 0L) {
            this.actionsMenuBackground.setOnClickListener(this.actionsMenuBackgroundClickListener);
            this.addTo.setOnClickListener(this.addBookmarkClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.addTo, AccessibilityClassName.buttonClass());
            AccessibilityBindingAdapters.setViewContentDescription(this.addToIcon, false, null,
                    this.addToIcon.getResources().getString(R.string.actions_menu_add_bookmark), false, false);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.back, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(this.back, this.backClickListener, 1);
            this.findInPage.setOnClickListener(this.findInPageClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.findInPage, AccessibilityClassName.buttonClass());
            AccessibilityBindingAdapters.setViewContentDescription(this.findInPageIcon, false, null,
                    this.findInPageIcon.getResources().getString(R.string.tool_findInPage), false, false);
            CommonBindingAdapters.setOnClickListener(this.goForward, this.forwardClickListener, 1);
            AccessibilityBindingAdapters.setViewContentDescription(this.goForward, false, null,
                    this.goForward.getResources().getString(R.string.forward), false, false);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.homeButton,
                    AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(this.homeButton, this.homeClickListener, 2, 300L);
            AccessibilityBindingAdapters.setViewContentDescription(this.homeButton, false, null,
                    this.homeButton.getResources().getString(R.string.home_screen), false, false);
            // This layout always tells the share panel it is in offline mode.
            this.mainMenuShare.setIsOfflineMode(Boolean.TRUE);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.refreshButton,
                    AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(this.refreshButton, this.refreshClickListener, 1);
            AccessibilityBindingAdapters.setViewContentDescription(this.refreshButton, false, null,
                    this.refreshButton.getResources().getString(R.string.refresh), false, false);
            this.savePage.setOnClickListener(this.savePageClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.savePage, AccessibilityClassName.buttonClass());
            AccessibilityBindingAdapters.setViewContentDescription(this.savePageIcon, false, null,
                    this.savePageIcon.getResources().getString(R.string.save_offline_page), false, false);
            AccessibilityBindingAdapters.setViewContentDescription(this.shareIcon, false, null,
                    this.shareIcon.getResources().getString(R.string.sharesdk_actions_menu_share), false, false);
            this.shareLayout.setOnClickListener(this.shareClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.shareLayout, AccessibilityClassName.buttonClass());
        }
        // Background visibility uses the OR computed above and the view model's animation flag.
        // The start and stop animations are loaded from the root's context on each such pass.
        if ((dirtyFlags & 0x180064L) != 0L) {
            AnimatorBindingAdapters.doVisibleAnimation(this.actionsMenuBackground, actionsMenuBackgroundShow, withAnimation,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_background_start_anim),
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_background_stop_anim),
                    null);
        }
        // The background colour and the share panel's show flag both follow the share-show
        // LiveData.
        if ((dirtyFlags & 0x180004L) != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(this.actionsMenuBackground, actionsMenuBackgroundColorRes, 0,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            this.mainMenuShare.setShareShow(viewModelShareShowGetValue);
        }
        if ((dirtyFlags & 0x180001L) != 0L) {
            // setAlpha exists only from API level 11, hence the check; the enabled state is set on
            // every version.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.addTo.setAlpha(addBookmarkAlpha);
            }
            this.addTo.setEnabled(addBookmarkClickable);
        }
        // A night-mode change restyles every row background, icon and label, and forwards the flag
        // to the share panel.
        if ((dirtyFlags & 0x180008L) != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(this.addTo, R.drawable.menu_item_bg_selector, 0, null, null,
                    null, viewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.addToIcon, 0, 0, 0, 0, 0, R.drawable.ic_public_bookmark, 0,
                    0, R.color.emui_color_secondary, 0, viewModelInNightModeGetValue, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.findInPage, R.drawable.menu_item_bg_selector, 0, null,
                    null, null, viewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.findInPageIcon, 0, 0, 0, 0, 0, R.drawable.ic_public_find, 0,
                    0, R.color.emui_color_secondary, 0, viewModelInNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.goForward, 0, 0, 0, 0, R.drawable.menu_icon_item_bg_selector,
                    R.drawable.ic_chrome_forward, 0, 0, 0, 0, viewModelInNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.homeButton, 0, 0, 0, 0,
                    R.drawable.menu_icon_item_bg_selector, R.drawable.ic_chrome_home, 0, 0, 0, 0,
                    viewModelInNightModeGetValue, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mainMenuScrollView, R.drawable.menu_bg, 0, null, null,
                    null, viewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            this.mainMenuShare.setInNightMode(viewModelInNightModeGetValue);
            NightModeBindingAdapters.setViewNightMode(this.menuTextOne, R.color.emui_color_text_primary, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, viewModelInNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.menuTextTwo, R.color.emui_color_text_primary, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, viewModelInNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.menuTextThree, R.color.emui_color_text_primary, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, viewModelInNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.menuTextFour, R.color.emui_color_text_primary, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, viewModelInNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.refreshButton, 0, 0, 0, 0,
                    R.drawable.menu_icon_item_bg_selector, R.drawable.ic_chrome_refresh, 0, 0, 0, 0,
                    viewModelInNightModeGetValue, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.savePage, R.drawable.menu_item_bg_selector, 0, null,
                    null, null, viewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.savePageIcon, 0, 0, 0, 0, 0, R.drawable.ic_public_save, 0, 0,
                    R.color.emui_color_secondary, 0, viewModelInNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.shareIcon, 0, 0, 0, 0, 0, R.drawable.ic_public_share, 0, 0,
                    R.color.emui_color_secondary, 0, viewModelInNightModeGetValue, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.shareLayout, R.drawable.menu_item_bg_selector, 0, null,
                    null, null, viewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
        }
        // Written under the same mask that computed backAlpha, which is a subset of the back
        // stage's mask, so the 0 default is never applied.
        if ((dirtyFlags & 0x120480L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.back.setAlpha(backAlpha);
        }
        // The back view's description receives the menu-shown flag together with both the
        // pop-up-window and back strings.
        if ((dirtyFlags & 0x180020L) != 0L) {
            AccessibilityBindingAdapters.setViewContentDescription(this.back, isMainMenuShow,
                    this.back.getResources().getString(R.string.pop_up_window),
                    this.back.getResources().getString(R.string.back), true, false);
        }
        // Uses viewBackDrawableRes, so a disabled back shows a transparent background instead of
        // the selector.
        if ((dirtyFlags & 0x1a0488L) != 0L) {
            NightModeBindingAdapters.setViewNightMode(this.back, 0, 0, 0, 0, viewBackDrawableRes,
                    R.drawable.ic_chrome_back, 0, 0, 0, 0, viewModelInNightModeGetValue, null);
        }
        if ((dirtyFlags & 0x120080L) != 0L) {
            // setAccessibilityTraversalBefore exists only from API level 22.
            if (ViewDataBinding.getBuildSdkInt() >= 22) {
                this.findInPage.setAccessibilityTraversalBefore(viewTraversalBefore);
            }
            // Save page is hidden on offline pages, which is why find-in-page then points its
            // traversal at back.
            CommonBindingAdapters.setGoneUnless(this.savePage, isNotOfflineWebPage);
        }
        if ((dirtyFlags & 0x120010L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.goForward.setAlpha(forwardAlpha);
            }
            this.goForward.setEnabled(mainViewModelCanGoForward);
        }
        // Pushes the combined landscape-or-strip-tab value into the share panel.
        if ((dirtyFlags & 0x10a000L) != 0L) {
            this.mainMenuShare.setIsLandscape(isLandscapeOrStripTab);
        }
        if ((dirtyFlags & 0x104900L) != 0L) {
            this.mainMenuShare.setIsPadFacade(isPadFacadeOrFoldScreenExpand);
        }
        if ((dirtyFlags & 0x101000L) != 0L) {
            this.mainMenuShare.setNotchPaddingParams(notchPaddingParams);
        }
        // The container's top margin follows the status-bar flag through the menu view model.
        if ((dirtyFlags & 0x190000L) != 0L) {
            CommonBindingAdapters.setLayoutMarginTop(this.menuLayoutContainer, menuLayoutMarginTopHeight);
        }
        // The menu container pops in or out with mainMenuShow, using the view model's
        // withAnimation flag.
        if ((dirtyFlags & 0x180060L) != 0L) {
            AnimatorBindingAdapters.doVisibleAnimation(this.menuLayoutContainer, isMainMenuShow, withAnimation,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.action_menu_pop_in),
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.action_menu_pop_out), null);
        }
        if ((dirtyFlags & 0x1a0020L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.savePage.setAlpha(savePageAlpha);
            }
            this.savePage.setEnabled(mainViewModelCanSaveWebArchive);
        }
        if ((dirtyFlags & 0x180002L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.shareLayout.setAlpha(shareAlpha);
            }
            this.shareLayout.setEnabled(shareClickable);
        }
        // Runs the share panel's own pending bindings after the values above were pushed into it,
        // so both update in the same pass.
        executeBindingsOn(mainMenuShare);
    }

    /**
     * Receives every click from the nine listeners and dispatches on the source id set in the
     * constructor. Each case reads the model fields at click time and does nothing when the needed
     * model is null, so clicks before the variables are set are ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                OfflineMenuViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.hideMainMenu();
                }
                break;
            }
            case 8: {
                OfflineViewModel mainViewModel = mMainViewModel;
                if (mainViewModel != null) {
                    mainViewModel.enterFindInPage();
                }
                break;
            }
            case 9: {
                OfflineMenuViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.saveOfflinePage();
                }
                break;
            }
            case 6: {
                MainMenuViewModelImpl viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.addBookmark();
                }
                break;
            }
            case 7: {
                OfflineViewModel mainViewModel = mMainViewModel;
                if (mainViewModel != null) {
                    // Share goes through the main model's share delegate; a null delegate drops
                    // the click.
                    ShareDelegateImpl shareDelegate = mainViewModel.getShareDelegate();
                    if (shareDelegate != null) {
                        shareDelegate.onWebUrlShareClick();
                    }
                }
                break;
            }
            case 4: {
                OfflineNavBarViewModel navBarViewModel = mNavBarViewModel;
                if (navBarViewModel != null) {
                    navBarViewModel.goHome();
                }
                break;
            }
            case 5: {
                OfflineMenuViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.refresh();
                }
                break;
            }
            case 2: {
                // The back listener is attached regardless of state, so the click re-checks the
                // live values. It goes back only when the page is not offline, canGoBack is true
                // and a nav-bar model is set. A null LiveData, a null value or any false condition
                // does nothing.
                OfflineViewModel mainViewModel = mMainViewModel;
                OfflineNavBarViewModel navBarViewModel = mNavBarViewModel;
                if (mainViewModel != null) {
                    LiveData<Boolean> mainViewModelIsOfflineWebPage = mainViewModel.isOfflineWebPage;
                    // going back is only offered outside offline pages
                    if (mainViewModelIsOfflineWebPage != null
                            && !ViewDataBinding.safeUnbox(mainViewModelIsOfflineWebPage.getValue())) {
                        LiveData<Boolean> mainViewModelCanGoBack = mainViewModel.canGoBack;
                        if (mainViewModelCanGoBack != null
                                && ViewDataBinding.safeUnbox(mainViewModelCanGoBack.getValue())
                                && navBarViewModel != null) {
                            navBarViewModel.goBack();
                        }
                    }
                }
                break;
            }
            case 3: {
                OfflineNavBarViewModel navBarViewModel = mNavBarViewModel;
                if (navBarViewModel != null) {
                    navBarViewModel.goForward();
                }
                break;
            }
            // Unknown source ids are ignored.
            default:
                break;
        }
    }
}
