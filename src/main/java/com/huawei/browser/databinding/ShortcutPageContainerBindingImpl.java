/*
 * Binds the shortcut page container layout to four view models and passes them on to an included
 * main-layout binding. Setters and LiveData change callbacks OR bits into the shared mDirtyFlags
 * mask while holding the object lock. executeBindings takes and clears that mask, reads only the
 * LiveData whose bits are set, re-registers observers on them and pushes the results to the views.
 * The container background follows the fold-expanded and landscape state, the blur view follows
 * more-sites visibility, and the container's visibility follows switcher visibility. The included
 * bindings share this binding's lifecycle owner, invalidation and execution passes.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.shortcut.ShortcutMainViewModel;
import com.huawei.browser.widget.blurview.BlurView;
import com.huawei.browser.widget.shortcut.ShortcutPageContainerLayout;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;
import com.huawei.hicloud.widget.layout.NestedScrollingFrameLayout;

public class ShortcutPageContainerBindingImpl extends ShortcutPageContainerBinding
        implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Describes the two layouts included inside binding slot 1; it is filled in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids that need lookup without a binding expression to their slot in the bindings
     * array; here that is only the search page view stub.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;

    @NonNull private final FrameLayout mboundView0;

    @NonNull private final ImageView mboundView5;

    /**
     * Pull bar click listener; the id 1 given to it comes back as sourceId in
     * _internalCallbackOnClick.
     */
    @Nullable private final android.view.View.OnClickListener mCallback5;

    /**
     * Bit map of what must be rebound: 0x1 isLandscape, 0x2 launcher page, 0x4 main layout, 0x8
     * isFoldScreenExpand, 0x10 moreSitesVisible, 0x20 switcherVisible, 0x40 to 0x200 the four view
     * model setters, 0x400 a full rebind. Bits 0x800 to 0x4000 are set only on the local copy
     * inside executeBindings, to record which branch was taken.
     */
    private long mDirtyFlags = -1;

    static {
        // Nine slots: 0 to 5 are views in this layout, 6 and 7 are the bindings included inside
        // slot 1, and 8 is the view stub.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(
                1,
                new String[] {"shortcut_main_layout", "shortcut_launcher_page"},
                new int[] {6, 7},
                new int[] {R.layout.shortcut_main_layout, R.layout.shortcut_launcher_page});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shortcut_search_page_view_stub, 8);
    }

    public ShortcutPageContainerBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and fills the nine-slot array, which the
        // private constructor then casts into typed fields.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ShortcutPageContainerBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching localFieldId 0 to 5 in onFieldChange.
        super(
                bindingComponent,
                root,
                6,
                (BlurView) bindings[4],
                (ShortcutLauncherPageBinding) bindings[7],
                (ShortcutMainLayoutBinding) bindings[6],
                (ShortcutPageContainerLayout) bindings[0],
                (EnableGrayedFrameLayout) bindings[2],
                (NestedScrollingFrameLayout) bindings[3],
                new ViewStubProxy((ViewStub) bindings[8]));
        // mapBindings found these views through their binding tags; the tags are cleared once the
        // references are held.
        blurView.setTag(null);
        mboundView0 = (FrameLayout) bindings[1];
        mboundView0.setTag(null);
        mboundView5 = (ImageView) bindings[5];
        mboundView5.setTag(null);
        setContainedBinding(shortcutLauncherPage);
        setContainedBinding(shortcutPage);
        shortcutPageContainer.setTag(null);
        shortcutPageContainerBg.setTag(null);
        shortcutPagePullBar.setTag(null);
        // Ties the stub's binding to this one once it is inflated, so that executeBindings can
        // reach it.
        shortcutSearchPageViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        // Runs after every field is assigned, because it touches the included bindings and
        // requests a rebind; it also replaces the initial all-ones mask with 0x400.
        invalidateAll();
    }

    /**
     * Only one callback exists, so sourceId is not checked; if no MainViewModel is set, the click
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mMainViewModel
        MainViewModel mMainViewModel = this.mMainViewModel;
        // mMainViewModel != null
        boolean mMainViewModelJavaLangObjectNull = false;

        mMainViewModelJavaLangObjectNull = (mMainViewModel != null);
        if (mMainViewModelJavaLangObjectNull) {
            mMainViewModel.hideShortcut();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked under the lock; the included bindings are then asked
        // in turn, so a pending change in either of them also counts.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shortcutPage.hasPendingBindings()) {
            return true;
        }
        if (shortcutLauncherPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x400 is set, but every mask tested in executeBindings includes it, so the next
            // pass refreshes every view and re-reads all the LiveData.
            mDirtyFlags = 1024;
        }
        shortcutPage.invalidateAll();
        shortcutLauncherPage.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on so that LiveData observers in the included layouts use the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        shortcutPage.setLifecycleOwner(lifecycleOwner);
        shortcutLauncherPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (BR.recommendedSitesViewModel == variableId) {
            setRecommendedSitesViewModel((RecommendedSitesViewModel) variable);
        } else if (BR.shortcutViewModel == variableId) {
            setShortcutViewModel((ShortcutMainViewModel) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        this.mMainViewModel = mainViewModel;
        synchronized (this) {
            // Bit 0x100 matches the masks 0x510, 0x520 and 0x500 but not 0x609. Changing this view
            // model therefore re-reads both of its LiveData and forwards it to the main layout,
            // while leaving the background alone.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setRecommendedSitesViewModel(
            @Nullable RecommendedSitesViewModel recommendedSitesViewModel) {
        this.mRecommendedSitesViewModel = recommendedSitesViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.recommendedSitesViewModel);
        super.requestRebind();
    }

    @Override
    public void setShortcutViewModel(@Nullable ShortcutMainViewModel shortcutViewModel) {
        this.mShortcutViewModel = shortcutViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.shortcutViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 isLandscape, 3
        // isFoldScreenExpand, 4 moreSitesVisible, 5 switcherVisible; 1 and 2 are the included
        // bindings. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelIsLandscape((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return mdataonChangeshortcutLauncherPage((ShortcutLauncherPageBinding) object, fieldId);
            case 2:
                return mdataonChangeshortcutPage((ShortcutMainLayoutBinding) object, fieldId);
            case 3:
                return mdataonChangeuiChangeViewModelIsFoldScreenExpand((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return mdataonChangemMainViewModelMoreSitesVisible((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return mdataonChangemMainViewModelSwitcherVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsLandscape(
            MutableLiveData<Boolean> uiChangeViewModelIsLandscape, int fieldId) {
        // Field id 0 is the id reported for a change of the whole value, as a LiveData update is;
        // any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean mdataonChangemMainViewModelMoreSitesVisible(
            MutableLiveData<Boolean> mainViewModelMoreSitesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean mdataonChangeuiChangeViewModelIsFoldScreenExpand(
            MutableLiveData<Boolean> uiChangeViewModelIsFoldScreenExpand, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean mdataonChangemMainViewModelSwitcherVisible(
            MutableLiveData<Boolean> mainViewModelSwitcherVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean mdataonChangeshortcutPage(ShortcutMainLayoutBinding shortcutPage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean mdataonChangeshortcutLauncherPage(
            ShortcutLauncherPageBinding shortcutLauncherPage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so a setter running during this pass cannot change
        // values partway through.
        RecommendedSitesViewModel recommendedSitesViewModel = this.mRecommendedSitesViewModel;
        ShortcutMainViewModel shortcutViewModel = this.mShortcutViewModel;
        MainViewModel mMainViewModel = this.mMainViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        int containerBackground = 0;
        boolean moreSitesVisibleValue;
        boolean switcherHidden;

        // The outer mask 0x530 is the union of the two inner masks. When neither MainViewModel
        // LiveData nor the view model itself changed, both values default to false; they are used
        // only under masks inside this union.
        if ((dirtyFlags & 0x530L) != 0) {
            if ((dirtyFlags & 0x510L) != 0) {
                LiveData<Boolean> moreSitesVisible = null;
                if (mMainViewModel != null) {
                    // read mainViewModel.moreSitesVisible
                    moreSitesVisible = mMainViewModel.moreSitesVisible;
                }
                // Re-registering slot 4 stops observing any earlier LiveData and observes the new
                // one, or none when it is null; safeUnbox turns a null value into false.
                updateLiveDataRegistration(4, moreSitesVisible);
                moreSitesVisibleValue = ViewDataBinding.safeUnbox(
                        moreSitesVisible != null ? moreSitesVisible.getValue() : null);
            } else {
                moreSitesVisibleValue = false;
            }
            if ((dirtyFlags & 0x520L) != 0) {
                LiveData<Boolean> switcherVisible = null;
                if (mMainViewModel != null) {
                    // read mainViewModel.switcherVisible
                    switcherVisible = mMainViewModel.switcherVisible;
                }
                updateLiveDataRegistration(5, switcherVisible);
                // A null view model, null LiveData or null value gives safeUnbox false, so
                // switcherHidden comes out true.
                switcherHidden = !ViewDataBinding.safeUnbox(
                        switcherVisible != null ? switcherVisible.getValue() : null);
            } else {
                switcherHidden = false;
            }
        } else {
            moreSitesVisibleValue = false;
            switcherHidden = false;
        }

        // 0x609 covers isLandscape, isFoldScreenExpand, the UiChangeViewModel setter and a full
        // rebind.
        long backgroundFlags = dirtyFlags & 0x609L;
        boolean foldScreenExpanded;
        if (backgroundFlags != 0) {
            LiveData<Boolean> isFoldScreenExpand = null;
            if (uiChangeViewModel != null) {
                // read UiChangeViewModel.isFoldScreenExpand
                isFoldScreenExpand = uiChangeViewModel.isFoldScreenExpand;
            }
            updateLiveDataRegistration(3, isFoldScreenExpand);
            foldScreenExpanded = ViewDataBinding.safeUnbox(
                    isFoldScreenExpand != null ? isFoldScreenExpand.getValue() : null);
            if (backgroundFlags != 0) {
                // The branch bit decides whether isLandscape is read next: 0x4000 when expanded,
                // 0x2000 otherwise.
                if (foldScreenExpanded) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            foldScreenExpanded = false;
        }

        // the landscape state is only observed while the fold screen is not expanded
        boolean landscape;
        // When the fold screen is expanded, isLandscape is neither read nor re-registered in this
        // pass.
        if ((dirtyFlags & 0x2000L) != 0) {
            LiveData<Boolean> isLandscape = null;
            if (uiChangeViewModel != null) {
                // read UiChangeViewModel.isLandscape
                isLandscape = uiChangeViewModel.isLandscape;
            }
            updateLiveDataRegistration(0, isLandscape);
            landscape = ViewDataBinding.safeUnbox(isLandscape != null ? isLandscape.getValue() : null);
        } else {
            landscape = false;
        }

        long wideBackgroundFlags = dirtyFlags & 0x609L;
        if (wideBackgroundFlags != 0) {
            // Examples: fold expanded forces landscape true and gives teton_bg; fold not expanded
            // with isLandscape false gives phone_bg; fold not expanded with isLandscape true gives
            // teton_bg. Bits 0x800 and 0x1000 are not tested again later in this method.
            if (foldScreenExpanded) {
                landscape = true;
            }
            if (wideBackgroundFlags != 0) {
                dirtyFlags |= landscape ? 0x1000L : 0x800L;
            }
            // expanded fold screen or landscape ? teton_bg : phone_bg
            containerBackground = landscape ? R.drawable.teton_bg : R.drawable.phone_bg;
        }
        if ((dirtyFlags & 0x510L) != 0) {
            // The more-sites value is passed as the disable argument, so blur updates are turned
            // off while more sites are visible.
            BlurView.setDisableBlurUpdate(blurView, moreSitesVisibleValue);
        }
        // Setup that depends on no variable runs only on a full rebind: the pull bar icon and
        // colour, its click listener and its accessibility class.
        if ((dirtyFlags & 0x400L) != 0) {
            NightModeBindingAdapters.setViewNightMode(mboundView5, 0, 0, 0, 0, 0, R.drawable.ic_handle_up, 0, 0,
                    R.color.notification_handle_up_color, 0, null, null);
            shortcutPagePullBar.setOnClickListener(mCallback5);
            AccessibilityBindingAdapters.setAccessibilityClassName(
                    shortcutPagePullBar, AccessibilityClassName.buttonClass());
        }
        // Each view model is forwarded to the included main layout only when its own bit or the
        // full-rebind bit is set; nothing is forwarded to the launcher page here.
        if ((dirtyFlags & 0x500L) != 0) {
            shortcutPage.setMainViewModel(mMainViewModel);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            shortcutPage.setRecommendedSitesViewModel(recommendedSitesViewModel);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            shortcutPage.setShortcutViewModel(shortcutViewModel);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            shortcutPage.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            // Called with the negated switcherVisible value computed above.
            CommonBindingAdapters.setInvisibleUnless(shortcutPageContainer, switcherHidden);
        }
        if ((dirtyFlags & 0x609L) != 0) {
            // containerBackground is computed under this same mask, so the default of 0 is never
            // passed here.
            BrowserBindingAdapters.setViewNightModeLayout(shortcutPageContainerBg, containerBackground, 0, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null);
        }
        // The included bindings run after this binding's own views. The stub's binding exists only
        // after inflation, so it is checked for null first.
        executeBindingsOn(shortcutPage);
        executeBindingsOn(shortcutLauncherPage);
        if (shortcutSearchPageViewStub.getBinding() != null) {
            executeBindingsOn(shortcutSearchPageViewStub.getBinding());
        }
    }
}
