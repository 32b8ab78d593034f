/*
 * Binds a web page share overlay: a full-size background view that animates in or out with the
 * share menu, plus an included share_browser layout whose binding receives most of the values.
 * Five variables can be set from outside, and five slots are observed, namely four LiveData values
 * and the included binding itself. Setters and change callbacks only raise bits in dirtyFlags and
 * request a rebind. executeBindings takes and clears those bits, recomputes only the affected
 * groups, pushes the results into the included binding and then runs that binding's own pass.
 * Invalidation, pending-state checks and the lifecycle owner are forwarded to the included binding
 * so both stay in step.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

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
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebappViewModel;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

public class WebpageShareLayoutBindingImpl extends WebpageShareLayoutBinding implements
    OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Root slot 0 includes the share_browser layout, whose binding is stored at slot 2 of the
        // 3-slot binding array; no views need lookup by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[]{"share_browser"},
            new int[]{2},
            new int[]{com.huawei.browser.R.layout.share_browser});
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout backgroundLayout;

    @Nullable
    private final android.view.View.OnClickListener backgroundCallback;

    // Dirty bits: 0x1 pad facade, 0x2 share menu binding, 0x4 share show, 0x8 night mode,
    // 0x10 fold screen expand, 0x20 notch padding params, 0x40 main menu view model,
    // 0x80 UI change view model, 0x100 landscape, 0x200 view model, 0x400 invalidate all.
    private long dirtyFlags = -1L;

    public WebpageShareLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WebpageShareLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // 5 is the count of observed slots: 0 pad facade, 1 the included binding, 2 share show, 3
        // night mode, 4 fold screen expand.
        super(bindingComponent, root, 5,
            (android.view.View) bindings[1], (com.huawei.browser.databinding.ShareBrowserBinding) bindings[2]);
        this.actionsMenuBackground.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.mainMenuShare);
        this.backgroundLayout = (FrameLayout) bindings[0];
        this.backgroundLayout.setTag(null);
        setRootTag(root);
        // The only click callback, so its source id is never checked on dispatch.
        this.backgroundCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Clicking the dimmed background hides the share menu through the view model read at click
        // time; with no view model the click does nothing.
        WebappViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.hideShareMenu();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding counts too, since executeBindings ends by
        // running that binding's pass.
        if (mainMenuShare.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x400L;
        }
        // 0x400 alone is enough because every group mask in executeBindings includes that bit; the
        // included binding is invalidated as well so it redraws in full.
        mainMenuShare.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams) variable);
        } else if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else if (BR.isLandscape == variableId) {
            setIsLandscape((Boolean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.WebappViewModel) variable);
        } else {
            // Unknown variable ids leave all state untouched and return false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotchPaddingParams(
        @Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        // A plain value, not LiveData: no observer is registered for it, and it is only forwarded
        // to the included binding under mask 0x420.
        this.mNotchPaddingParams = NotchPaddingParams;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.notchPaddingParams);
        super.requestRebind();
    }

    @Override
    public void setMainMenuViewModel(
        @Nullable MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(
        @Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setIsLandscape(@Nullable Boolean IsLandscape) {
        // A null Boolean is stored as is; executeBindings turns it into false through safeUnbox.
        this.mIsLandscape = IsLandscape;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.isLandscape);
        super.requestRebind();
    }

    @Override
    public void setViewModel(
        @Nullable WebappViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner so its own LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mainMenuShare.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelIsPadFacade(
                    (MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeMainMenuShare(
                    (com.huawei.browser.databinding.ShareBrowserBinding) object, fieldId);
            case 2:
                return onChangeViewModelShareShow(
                    (MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeMainMenuViewModelInNightMode(
                    (MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeUiChangeViewModelIsFoldScreenExpand(
                    (MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsPadFacade(
        MutableLiveData<Boolean> UiChangeViewModelIsPadFacade,
        int fieldId) {
        // Only a whole-value change (field id 0, as LiveData updates report) marks the pad facade
        // bit; the handlers below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainMenuShare(
        com.huawei.browser.databinding.ShareBrowserBinding MainMenuShare, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShareShow(
        MutableLiveData<Boolean> ViewModelShareShow,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainMenuViewModelInNightMode(
        MutableLiveData<Boolean> MainMenuViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsFoldScreenExpand(
        MutableLiveData<Boolean> UiChangeViewModelIsFoldScreenExpand, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared under the lock so changes made during this pass set fresh
        // bits and schedule another pass.
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        NotchManager.NotchPaddingParams notchPaddingParams = mNotchPaddingParams;
        MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        Boolean isLandscape = mIsLandscape;
        WebappViewModel viewModel = mViewModel;

        boolean inNightMode = false;
        // 0x448 covers invalidate all, a new main menu view model, or a night mode change; a
        // missing value unboxes to false.
        if ((dirtyFlagsLocal & 0x448L) != 0) {
            LiveData<Boolean> mainMenuViewModelInNightMode = null;
            if (mainMenuViewModel != null) {
                mainMenuViewModelInNightMode = mainMenuViewModel.inNightMode;
            }
            updateLiveDataRegistration(3, mainMenuViewModelInNightMode);
            inNightMode = ViewDataBinding.safeUnbox(
                mainMenuViewModelInNightMode != null ? mainMenuViewModelInNightMode.getValue() : null);
        }

        boolean isPadFacade = false;
        // 0x491 covers invalidate all, a new UI change view model, a fold screen change or a pad
        // facade change.
        if ((dirtyFlagsLocal & 0x491L) != 0) {
            LiveData<Boolean> uiChangeViewModelIsPadFacade = null;
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsPadFacade = uiChangeViewModel.isPadFacade;
            }
            updateLiveDataRegistration(0, uiChangeViewModelIsPadFacade);
            isPadFacade = ViewDataBinding.safeUnbox(
                uiChangeViewModelIsPadFacade != null ? uiChangeViewModelIsPadFacade.getValue() : null);
            // 0x4000 / 0x2000: pad facade set / not set
            if (isPadFacade) {
                dirtyFlagsLocal |= 0x4000L;
            } else {
                dirtyFlagsLocal |= 0x2000L;
            }
        }

        boolean isLandscapeBoolean = false;
        // 0x500 covers invalidate all or a new landscape value; null unboxes to false.
        if ((dirtyFlagsLocal & 0x500L) != 0) {
            isLandscapeBoolean = ViewDataBinding.safeUnbox(isLandscape);
        }

        Boolean shareShowValue = null;
        boolean shareShow = false;
        int backgroundColor = 0;
        // 0x604 covers invalidate all, a new web app view model, or a share show change.
        if ((dirtyFlagsLocal & 0x604L) != 0) {
            LiveData<Boolean> viewModelShareShow = null;
            if (viewModel != null) {
                viewModelShareShow = viewModel.shareShow;
            }
            updateLiveDataRegistration(2, viewModelShareShow);
            if (viewModelShareShow != null) {
                shareShowValue = viewModelShareShow.getValue();
            }
            shareShow = ViewDataBinding.safeUnbox(shareShowValue);
            // 0x1000 / 0x800: share menu shown / hidden
            dirtyFlagsLocal |= shareShow ? 0x1000L : 0x800L;
            // These are color resource ids handed to the night mode layout adapter below; for
            // example shareShow true gives black_alpha_20, while false or null gives transparent.
            backgroundColor = shareShow ? R.color.black_alpha_20 : R.color.transparent;
        }

        boolean isFoldScreenExpand = false;
        // The fold screen LiveData is read and its registration refreshed only when pad facade was
        // just recomputed as false; when pad facade is true its value cannot change the result.
        if ((dirtyFlagsLocal & 0x2000L) != 0) {
            LiveData<Boolean> uiChangeViewModelIsFoldScreenExpand = null;
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsFoldScreenExpand = uiChangeViewModel.isFoldScreenExpand;
            }
            updateLiveDataRegistration(4, uiChangeViewModelIsFoldScreenExpand);
            isFoldScreenExpand = ViewDataBinding.safeUnbox(
                uiChangeViewModelIsFoldScreenExpand != null ? uiChangeViewModelIsFoldScreenExpand.getValue() : null);
        }

        // Pad facade wins; otherwise the fold screen state decides.
        boolean padFacadeOrFoldExpand;
        // For example, pad facade false with fold expanded true gives true, and pad facade true
        // gives true without reading the fold state.
        if ((dirtyFlagsLocal & 0x491L) != 0) {
            padFacadeOrFoldExpand = isPadFacade ? true : isFoldScreenExpand;
        } else {
            padFacadeOrFoldExpand = false;
        }

        if ((dirtyFlagsLocal & 0x400L) != 0) {
            // The background listener and offline mode depend on no variable, so they are set only
            // on a full invalidation.
            this.actionsMenuBackground.setOnClickListener(this.backgroundCallback);
            mainMenuShare.setIsOfflineMode(java.lang.Boolean.TRUE);
        }
        if ((dirtyFlagsLocal & 0x604L) != 0) {
            // shareShow drives the background's show or hide animation; both animations are loaded
            // fresh on every pass that reaches this step.
            AnimatorBindingAdapters.doVisibleAnimation(this.actionsMenuBackground, shareShow, Boolean.FALSE,
                AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_background_start_anim),
                AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_background_stop_anim),
                null);
            BrowserBindingAdapters.setViewNightModeLayout(this.actionsMenuBackground, backgroundColor, 0, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null);
            // The included binding gets the raw Boolean, so a null share state stays null there,
            // while the animation above used the unboxed false.
            mainMenuShare.setShareShow(shareShowValue);
        }
        if ((dirtyFlagsLocal & 0x448L) != 0) {
            mainMenuShare.setInNightMode(inNightMode);
        }
        if ((dirtyFlagsLocal & 0x500L) != 0) {
            mainMenuShare.setIsLandscape(isLandscapeBoolean);
        }
        if ((dirtyFlagsLocal & 0x491L) != 0) {
            // The combined pad-or-fold value is what the included binding receives as its pad
            // facade flag.
            mainMenuShare.setIsPadFacade(padFacadeOrFoldExpand);
        }
        if ((dirtyFlagsLocal & 0x420L) != 0) {
            mainMenuShare.setNotchPaddingParams(notchPaddingParams);
        }
        // Runs the included binding's pass after all its variables are set, so it applies them in
        // this same pass.
        executeBindingsOn(mainMenuShare);
    }
}
