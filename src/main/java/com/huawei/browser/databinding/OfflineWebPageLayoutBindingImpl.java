/*
 * Binds an offline web page screen to five view-model variables. It keeps a progress bar, notch
 * padding, a bottom prompt bar, a web view container and two included child bindings (a tool bar
 * and a find-in-page bar) in step with their LiveData fields. Setters and LiveData observers only
 * set bits in the shared dirtyFlags mask and ask for a rebind. executeBindings later copies and
 * clears that mask under a lock, reads only the values whose bits are set, and pushes them into
 * views and child bindings. Clicks on the prompt's close button come back through
 * _internalCallbackOnClick to the web page view model.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.OfflineNavBarViewModel;
import com.huawei.browser.viewmodel.OfflineToolBarViewModel;
import com.huawei.browser.viewmodel.OfflineViewModel;
import com.huawei.browser.viewmodel.OfflineWebPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Implementing OnClickListener.Listener lets the single listener object built in the constructor
 * forward close-button clicks into this binding by source id.
 */
public class OfflineWebPageLayoutBindingImpl extends OfflineWebPageLayoutBinding implements OnClickListener.Listener {

    /**
     * Included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Layout ids of views that have no binding expression but still need a slot in the bindings
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Twelve view slots are mapped in all, indices 0 to 11, and the constructor reads each one
        // back by these indices.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Both included layouts sit inside the view at slot 3 and take slots 9 and 10, which the
        // private constructor casts to the tool bar and find-in-page binding types.
        sIncludes.setIncludes(3, new String[] {"offline_tool_bar_layout", "offline_find_in_page_layout"},
                new int[] {9, 10},
                new int[] {R.layout.offline_tool_bar_layout, R.layout.offline_find_in_page_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the snackbar container into slot 11, which the private constructor passes to the
        // base class.
        sViewsWithIds.put(R.id.web_page_snackbar_container, 11);
    }

    /**
     * Slot 0; the insetTop and insetBottom values of the notch padding params become its top and
     * bottom padding.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Slot 1; insetLeft and insetRight become its start and end padding.
     */
    @NonNull
    private final android.widget.FrameLayout contentContainer;
    /**
     * Slot 4; it receives the load progress float and a started-loading flag derived from
     * viewModel.loadingState.
     */
    @NonNull
    private final com.huawei.browser.widget.LocationBarProgressBar locationProgressBar;
    /**
     * Slot 5; it is hidden unless the suspension prompt should show, moves with the search bar
     * offset, and takes the notch's left and right insets as side margins.
     */
    @NonNull
    private final android.widget.LinearLayout bottomBarLayout;
    /**
     * Slot 6; only its night-mode text color is bound here.
     */
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView dangerPromptText;
    /**
     * Slot 7; it gets the close click listener and a night-mode drawable.
     */
    @NonNull
    private final android.widget.FrameLayout dangerPromptCloseButton;
    /**
     * Slot 8; only its night-mode icon and tint are bound.
     */
    @NonNull
    private final android.widget.ImageView closeIcon;
    /**
     * The one listener object, with source id 1; its clicks arrive in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener closeClickListener;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with
     * 0x200000. Bits 0x1 to 0x4000 match LiveData local field ids 0 to 14. 0x8000, 0x10000,
     * 0x40000, 0x80000 and 0x100000 are set by five of the setters. 0x400000 to 0x2000000 only
     * record keyboard branch results inside one executeBindings pass.
     */
    private long dirtyFlags = -1L;

    /**
     * Walks the inflated view tree once, using the include and id tables, into a 12-slot array,
     * then passes that array to the private constructor.
     */
    public OfflineWebPageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Takes the mapped array and splits it between base-class fields and this class's own final
     * view fields.
     */
    private OfflineWebPageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 given to the base class is the number of observable local fields, matching ids 0
        // to 14 in onFieldChange. Slots 10, 9, 3, 11 and 2 become the base class's child-binding
        // and view fields.
        super(bindingComponent, root, 15, (OfflineFindInPageLayoutBinding) bindings[10],
                (OfflineToolBarLayoutBinding) bindings[9], (android.widget.LinearLayout) bindings[3],
                (com.huawei.browser.widget.snackbar.BrowserSnackBarContainer) bindings[11],
                (com.huawei.browser.layout.WebViewContainer) bindings[2]);
        // Marks the find-in-page child as contained in this binding, so a rebind request from the
        // child goes through this binding.
        setContainedBinding(findInPageLayout);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this view; every mapped view below
        // gets the same treatment.
        this.rootLayout.setTag(null);
        this.contentContainer = (android.widget.FrameLayout) bindings[1];
        this.contentContainer.setTag(null);
        this.locationProgressBar = (com.huawei.browser.widget.LocationBarProgressBar) bindings[4];
        this.locationProgressBar.setTag(null);
        this.bottomBarLayout = (android.widget.LinearLayout) bindings[5];
        this.bottomBarLayout.setTag(null);
        this.dangerPromptText = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[6];
        this.dangerPromptText.setTag(null);
        this.dangerPromptCloseButton = (android.widget.FrameLayout) bindings[7];
        this.dangerPromptCloseButton.setTag(null);
        this.closeIcon = (android.widget.ImageView) bindings[8];
        this.closeIcon.setTag(null);
        // The tool bar child is marked as contained the same way as the find-in-page child.
        setContainedBinding(offlineToolBar);
        this.webPageLocationBarContainer.setTag(null);
        this.webViewContainer.setTag(null);
        // Tags the root view with this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        closeClickListener = new OnClickListener(this, 1);
        // Sets the full-invalidation bit and schedules the first pass, so every view receives its
        // initial values without any setter being called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the bit. 0x200000 is part of every mask tested in
            // executeBindings except the branch bits derived during the pass, so on its own it
            // forces every binding to run.
            dirtyFlags = 0x200000L;
        }
        // The children keep their own dirty state, so they must be invalidated separately from
        // this mask.
        offlineToolBar.invalidateAll();
        findInPageLayout.invalidateAll();
        // Schedules executeBindings rather than running it now; several invalidations before the
        // next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero mask means a pass is still owed. Otherwise the answer depends on whether
            // either child has pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (offlineToolBar.hasPendingBindings()) {
            return true;
        }
        if (findInPageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter that routes a variable id to its typed setter. It returns false for an id
     * that none of the branches handles, so a caller can tell the variable does not belong to this
     * layout. A value of the wrong type for a known id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.toolBarViewModel == variableId) {
            setToolBarViewModel((com.huawei.browser.viewmodel.OfflineToolBarViewModel) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((java.lang.Boolean) variable);
        }
        else if (BR.navBarViewModel == variableId) {
            setNavBarViewModel((com.huawei.browser.viewmodel.OfflineNavBarViewModel) variable);
        }
        else if (BR.offlineViewModel == variableId) {
            setOfflineViewModel((com.huawei.browser.viewmodel.OfflineViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.OfflineWebPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setToolBarViewModel(@Nullable OfflineToolBarViewModel toolBarViewModel) {
        // Stores the value before marking the bit, so a pass started by the bit always reads the
        // new value.
        this.mToolBarViewModel = toolBarViewModel;
        synchronized (this) {
            // Bit 0x8000 is tested only in mask 0x208000, which hands this model to the tool bar
            // child and does nothing else.
            dirtyFlags |= 0x8000L;
        }
        // Notifies property listeners of this binding first, then schedules the rebind.
        notifyPropertyChanged(BR.toolBarViewModel);
        super.requestRebind();
    }
    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized (this) {
            // Bit 0x10000 falls in mask 0x210000, which reruns every night-mode adapter call and
            // updates both children.
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setNavBarViewModel(@Nullable OfflineNavBarViewModel NavBarViewModel) {
        // Only the field is stored here. No dirty bit is set, no rebind is requested, and
        // executeBindings never reads mNavBarViewModel.
        this.mNavBarViewModel = NavBarViewModel;
    }
    @Override
    public void setOfflineViewModel(@Nullable OfflineViewModel OfflineViewModel) {
        this.mOfflineViewModel = OfflineViewModel;
        synchronized (this) {
            // Bit 0x40000 reaches masks 0x240080 and 0x240000. The find-in-page flag is re-read
            // and observed on the new model, and both children get the model.
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.offlineViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            // Bit 0x80000 reaches the notch, incognito and keyboard branches, and hands the model
            // to both children.
            dirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable OfflineWebPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x100000 reaches every viewModel read. Through mask 0x380422 it also reaches the
            // keyboard-driven bottom margin, because that margin reads
            // viewModel.webViewBottomMargin.
            dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down, so LiveData inside both children is observed under the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        offlineToolBar.setLifecycleOwner(lifecycleOwner);
        findInPageLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Is change for model.
     *
     * @param viewModelWebViewBottomMargin the view model web view bottom margin
     * @param fieldId field id
     * @return is change true or false
     */
    private boolean onChangeViewModelWebViewBottomMargin(androidx.lifecycle.MutableLiveData<Float> viewModelWebViewBottomMargin, int fieldId) {
        // Only field id 0 marks the bit, the id with which a change of the whole observed object
        // is reported. Any other id returns false, and no rebind follows. The same pattern repeats
        // in each onChange method below with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Is change for model.
     *
     * @param uiChangeViewModelNotchPaddingParams the ui change view model notch padding params
     * @param fieldId field id
     * @return is change true or false
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams, int fieldId) {
        // Bit 0x1 is tested by masks 0x380427 and 0x280001, which recompute all four notch insets.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Change live data.
     *
     * @param uiChangeViewModelIsIncognitoMode the ui change view model is incognito mode
     * @param fieldId field id
     * @return is change true or false
     */
    private boolean onChangeUiChangeViewModelIsIncognitoMode(androidx.lifecycle.MutableLiveData<Boolean> uiChangeViewModelIsIncognitoMode, int fieldId) {
        // Bit 0x4 leads to mask 0x280004, which re-reads the incognito flag for both children.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Is change for model.
     *
     * @param viewModelLoadingState the view model loading state
     * @param fieldId field id
     * @return is change true or false
     */
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.MutableLiveData<Integer> viewModelLoadingState, int fieldId) {
        // Bit 0x8 leads to mask 0x300008, which recomputes the progress bar's started-loading
        // flag.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Is change for model.
     *
     * @param FindInPageLayout the find in page layout binding
     * @param fieldId Field id
     * @return Is change true or false
     */
    private boolean onChangeFindInPageLayout(com.huawei.browser.databinding.OfflineFindInPageLayoutBinding FindInPageLayout, int fieldId) {
        // Bit 0x10 appears in no mask below. Returning true still requests a rebind, and that pass
        // ends by running the child's own bindings.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Is change for model.
     *
     * @param uiChangeViewModelIsKeyBoardShown the ui change view model is key board shown
     * @param fieldId Field id
     * @return Is change true or false
     */
    private boolean onChangeUiChangeViewModelIsKeyBoardShown(androidx.lifecycle.MutableLiveData<Boolean> uiChangeViewModelIsKeyBoardShown, int fieldId) {
        // Bit 0x20 is in mask 0x380422, so a keyboard change recomputes the web view container's
        // bottom margin.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Is change for model.
     *
     * @param OfflineToolBarLayout the offline tool bar layout binding
     * @param fieldId Field id
     * @return Is change true or false
     */
    private boolean onChangeOfflineToolBarLayout(com.huawei.browser.databinding.OfflineToolBarLayoutBinding OfflineToolBarLayout, int fieldId) {
        // Like bit 0x10, bit 0x40 is not in any mask. The rebind it triggers ends with
        // executeBindingsOn for this child.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Is change for model.
     *
     * @param offlineViewModelFindInPageVisible the offline view model find in page visible
     * @param fieldId Field id
     * @return Is change true or false
     */
    private boolean onChangeOfflineViewModelFindInPageVisible(androidx.lifecycle.MutableLiveData<Boolean> offlineViewModelFindInPageVisible, int fieldId) {
        // Bit 0x80 leads to mask 0x240080, which updates the container's find-in-page mode.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Is change for model.
     *
     * @param viewModelLoadProgress the view model load progress
     * @param fieldId field id
     * @return is change true or false
     */
    private boolean onChangeViewModelLoadProgress(androidx.lifecycle.MutableLiveData<Float> viewModelLoadProgress, int fieldId) {
        // Bit 0x100 leads to mask 0x300100, which sets the progress value.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Is change for model.
     *
     * @param offlineWebPageViewModelErrorType the view model error type
     * @param fieldId Field id
     * @return Is change true or false
     */
    private boolean onChangeViewModelErrorType(androidx.lifecycle.MutableLiveData<Integer> offlineWebPageViewModelErrorType, int fieldId) {
        // Bit 0x200 leads to mask 0x300200, which passes the error type to the web view container.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Is change for model.
     *
     * @param uiChangeViewModelIsMultiWindowMode the ui change view model is multi window mode
     * @param fieldId Field id
     * @return Is change true or false
     */
    private boolean onChangeUiChangeViewModelIsMultiWindowMode(androidx.lifecycle.MutableLiveData<Boolean> uiChangeViewModelIsMultiWindowMode, int fieldId) {
        // Bit 0x400 is in mask 0x380422, so toggling multi-window mode recomputes the bottom
        // margin.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Is change for model.
     *
     * @param viewModelDelayHideErrorMaskView the view model delay hide error mask view
     * @param fieldId Field id
     * @return Is change true or false
     */
    private boolean onChangeViewModelDelayHideErrorMaskView(androidx.lifecycle.MutableLiveData<Boolean> viewModelDelayHideErrorMaskView, int fieldId) {
        // Bit 0x800 leads to mask 0x300800, which updates the container's delayed error-mask
        // hiding.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Is change for model.
     *
     * @param viewModelIsShowSuspensionPrompt the view model is show suspension prompt
     * @param fieldId Field id
     * @return Is change true or false
     */
    private boolean onChangeViewModelIsShowSuspensionPrompt(androidx.lifecycle.MutableLiveData<Boolean> viewModelIsShowSuspensionPrompt, int fieldId) {
        // Bit 0x1000 leads to mask 0x301000, which shows or hides the prompt bar.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Is change for model.
     *
     * @param viewModelSearchBarOffsetY the view model search bar offset y
     * @param fieldId Field id
     * @return Is change true or false
     */
    private boolean onChangeViewModelSearchBarOffsetY(androidx.lifecycle.MutableLiveData<Float> viewModelSearchBarOffsetY, int fieldId) {
        // Bit 0x2000 leads to mask 0x302000, which moves the prompt bar and location bar container
        // vertically.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Is change for model.
     *
     * @param offlineWebPageVIewWebView the view model web view
     * @param fieldId Field id
     * @return Is change true or false
     */
    private boolean onChangeViewModelWebView(androidx.lifecycle.MutableLiveData<BaseWebViewWrapper> offlineWebPageVIewWebView, int fieldId) {
        // Bit 0x4000 leads to mask 0x304000, which gives the container the new web view wrapper.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Called when an observed local field reports a change. A true result makes the base class
     * request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the first argument of the updateLiveDataRegistration calls in
        // executeBindings. An id outside 0 to 14 falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeViewModelWebViewBottomMargin((androidx.lifecycle.MutableLiveData<Float>) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelIsIncognitoMode((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLoadingState((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeFindInPageLayout((com.huawei.browser.databinding.OfflineFindInPageLayoutBinding) object, fieldId);
            case 5 :
                return onChangeUiChangeViewModelIsKeyBoardShown((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeOfflineToolBarLayout((com.huawei.browser.databinding.OfflineToolBarLayoutBinding) object, fieldId);
            case 7 :
                return onChangeOfflineViewModelFindInPageVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelLoadProgress((androidx.lifecycle.MutableLiveData<Float>) object, fieldId);
            case 9 :
                return onChangeViewModelErrorType((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 10 :
                return onChangeUiChangeViewModelIsMultiWindowMode((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelDelayHideErrorMaskView((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelIsShowSuspensionPrompt((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelSearchBarOffsetY((androidx.lifecycle.MutableLiveData<Float>) object, fieldId);
            case 14 :
                return onChangeViewModelWebView((androidx.lifecycle.MutableLiveData<BaseWebViewWrapper>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask in one locked step. A change that lands while views are being
        // updated then sets fresh bits and starts another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each variable is read once, so the whole pass works from one consistent set even if a
        // setter runs on another thread meanwhile.
        com.huawei.browser.viewmodel.OfflineToolBarViewModel toolBarViewModel = mToolBarViewModel;
        java.lang.Boolean inNightMode = mInNightMode;
        com.huawei.browser.viewmodel.OfflineViewModel offlineViewModel = mOfflineViewModel;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.browser.viewmodel.OfflineWebPageViewModel viewModel = mViewModel;

            // Defaults apply when a bit is clear or a source is null: ints 0, booleans false,
            // floats 0.0f, references null.
            int uiChangeViewModelInsertLeft = 0;
            boolean viewModelUiChangeViewModelIsKeyBoardShown = false;
            boolean inNightModeBoolean = false;
            boolean offlineViewModelFindInPageVisibleBoolean = false;
            int uiChangeViewModelInsertRight = 0;
            int viewModelUiChangeViewModelNotchPaddingParamsInsertBottom = 0;
            int viewModelUiChangeViewModelNotchPaddingParamsInsertTop = 0;
            NotchManager.NotchPaddingParams viewModelUiChangeViewModelNotchPaddingParamsGetValue = null;
            androidx.lifecycle.LiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> viewModelUiChangeViewModelNotchPaddingParams = null;

            float viewModelWebViewBottomMarginFloat = 0.0f;
            androidx.lifecycle.LiveData<java.lang.Float> viewModelWebViewBottomMargin_ = null;

            androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelIsIncognitoMode = null;
            java.lang.Boolean uiChangeViewModelIsIncognitoModeGetValue = null;
            androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadingState = null;
            boolean viewModelLoadingStateViewModelLoadingStateBoolean = false;
            androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelIsKeyBoardShown = null;
            androidx.lifecycle.LiveData<java.lang.Boolean> offlineViewModelFindInPageVisible = null;
            float viewModelLoadProgressViewModelLoadProgressGetValue = 0.0f;
            androidx.lifecycle.LiveData<java.lang.Float> viewModelLoadProgress = null;
            int viewModelErrorTypeViewModelErrorType = 0;
            androidx.lifecycle.LiveData<java.lang.Integer> viewModelErrorType = null;
            boolean keyBoardShownAndNotMultiWindowMode = false;
            float webViewContainerMarginBottom = 0.0f;
            androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelIsMultiWindowMode = null;
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDelayHideErrorMaskView = null;
            boolean viewModelDelayHideErrorMaskViewBoolean = false;
            boolean viewModelIsShowSuspensionPromptBoolean = false;
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsShowSuspensionPrompt = null;
            float viewModelSearchBarOffsetYFloat = 0.0f;
            androidx.lifecycle.LiveData<java.lang.Float> viewModelSearchBarOffsetY = null;
            com.huawei.browser.webview.wrapper.BaseWebViewWrapper viewWebViewWebViewViewModelWebView = null;
            androidx.lifecycle.LiveData<com.huawei.browser.webview.wrapper.BaseWebViewWrapper> viewModelWebView = null;
            com.huawei.browser.tab.TabGestureListener viewTabGestureListenerViewModelTabGestureListener = null;

        // Runs for bit 0x10000 or full invalidation. safeUnbox turns a null Boolean into false for
        // the container's mask, while the adapters below receive the boxed value.
        if ((dirtyFlags & 0x210000L) != 0) {
                    // read inNightMode
            inNightModeBoolean = androidx.databinding.ViewDataBinding.safeUnbox(inNightMode);

        }
        if ((dirtyFlags & 0x240080L) != 0) {
                    // read offlineViewModel.findInPageVisible
            offlineViewModelFindInPageVisible = (offlineViewModel != null) ? offlineViewModel.findInPageVisible : null;
            // Moves the observer for field 7 onto the current LiveData and drops it from any
            // previous one. With a null model this only unregisters, and the flag unboxes to
            // false.
            updateLiveDataRegistration(7, offlineViewModelFindInPageVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(offlineViewModel.findInPageVisible.getValue())
                    offlineViewModelFindInPageVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(offlineViewModelFindInPageVisible != null ? offlineViewModelFindInPageVisible.getValue() : null);
        }
        // Outer gate for every uiChangeViewModel-derived read. It covers the notch (0x1),
        // incognito (0x4), keyboard (0x20), multi-window (0x400) and bottom-margin (0x2) bits, the
        // viewModel and uiChangeViewModel setters, and full invalidation.
        if ((dirtyFlags & 0x380427L) != 0) {


            if ((dirtyFlags & 0x280001L) != 0) {
                        // read uiChangeViewModel.notchPaddingParams
                        viewModelUiChangeViewModelNotchPaddingParams = (uiChangeViewModel != null) ? uiChangeViewModel.notchPaddingParams : null;
                        updateLiveDataRegistration(0, viewModelUiChangeViewModelNotchPaddingParams);


                        // read uiChangeViewModel.notchPaddingParams.getValue()
                        viewModelUiChangeViewModelNotchPaddingParamsGetValue = (viewModelUiChangeViewModelNotchPaddingParams != null) ? viewModelUiChangeViewModelNotchPaddingParams.getValue() : null;

                // With no padding params all four insets stay 0, so the padding and margins
                // applied later reset to zero.
                if((viewModelUiChangeViewModelNotchPaddingParamsGetValue) != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                    uiChangeViewModelInsertLeft = viewModelUiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                    uiChangeViewModelInsertRight = viewModelUiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertBottom
                    viewModelUiChangeViewModelNotchPaddingParamsInsertBottom = viewModelUiChangeViewModelNotchPaddingParamsGetValue.insertBottom;
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertTop
                    viewModelUiChangeViewModelNotchPaddingParamsInsertTop = viewModelUiChangeViewModelNotchPaddingParamsGetValue.insertTop;
                }
            }


            // The incognito value stays boxed, and a null value is passed as is to both children.
            if ((dirtyFlags & 0x280004L) != 0) {
                        // read uiChangeViewModel.isIncognitoMode
                        uiChangeViewModelIsIncognitoMode = (uiChangeViewModel != null) ? uiChangeViewModel.isIncognitoMode : null;
                        updateLiveDataRegistration(2, uiChangeViewModelIsIncognitoMode);


                        // read uiChangeViewModel.isIncognitoMode.getValue()
                        uiChangeViewModelIsIncognitoModeGetValue = (uiChangeViewModelIsIncognitoMode != null) ? uiChangeViewModelIsIncognitoMode.getValue() : null;
            }


            // Mask 0x380422 also holds 0x2 and 0x400, so a change to the bottom-margin or
            // multi-window LiveData re-reads the keyboard flag as well.
            if ((dirtyFlags & 0x380422L) != 0) {
                        // read uiChangeViewModel.isKeyBoardShown
                        uiChangeViewModelIsKeyBoardShown = (uiChangeViewModel != null) ? uiChangeViewModel.isKeyBoardShown : null;
                        updateLiveDataRegistration(5, uiChangeViewModelIsKeyBoardShown);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isKeyBoardShown.getValue())
                        viewModelUiChangeViewModelIsKeyBoardShown = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsKeyBoardShown != null ? uiChangeViewModelIsKeyBoardShown.getValue() : null);


                // Records the branch in the local copy only: 0x2000000 when the keyboard is shown,
                // 0x1000000 when it is hidden. Only the shown branch goes on to read multi-window
                // mode.
                if ((dirtyFlags & 0x380422L) != 0) {
                    if (viewModelUiChangeViewModelIsKeyBoardShown) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
            }
        }
        // Gate for the viewModel reads. It covers bits 0x8, 0x100, 0x200, 0x800, 0x1000, 0x2000
        // and 0x4000, the viewModel setter, and full invalidation.
        if ((dirtyFlags & 0x307b08L) != 0) {


            // The loading state is an integer, and only the value 1 maps to true. For example 1
            // gives true, while 0, 2 or null (unboxed to 0) give false.
            if ((dirtyFlags & 0x300008L) != 0) {
                        // read viewModel.loadingState
                        viewModelLoadingState = (viewModel != null) ? viewModel.loadingState : null;
                        updateLiveDataRegistration(3, viewModelLoadingState);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingState.getValue()) == 1
                        viewModelLoadingStateViewModelLoadingStateBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingState != null ? viewModelLoadingState.getValue() : null) == 1;
            }


            // A null progress LiveData or value unboxes to 0.0f for the progress bar.
            if ((dirtyFlags & 0x300100L) != 0) {
                        // read viewModel.loadProgress
                        viewModelLoadProgress = (viewModel != null) ? viewModel.loadProgress : null;
                        updateLiveDataRegistration(8, viewModelLoadProgress);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadProgress.getValue())
                        viewModelLoadProgressViewModelLoadProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadProgress != null ? viewModelLoadProgress.getValue() : null);
            }


            if ((dirtyFlags & 0x300200L) != 0) {
                        // read viewModel.errorType
                        viewModelErrorType = (viewModel != null) ? viewModel.errorType : null;
                        updateLiveDataRegistration(9, viewModelErrorType);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.errorType.getValue())
                        viewModelErrorTypeViewModelErrorType = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorType != null ? viewModelErrorType.getValue() : null);
            }


            // The gesture listener comes from a plain getter with no LiveData. It changes only
            // when viewModel is set or everything is invalidated.
            if ((dirtyFlags & 0x300000L) != 0) {
                        // read viewModel.tabGestureListener
                        viewTabGestureListenerViewModelTabGestureListener = (viewModel != null) ? viewModel.getTabGestureListener() : null;

            }


            // Registered as field 11; a null value leaves the flag false.
            if ((dirtyFlags & 0x300800L) != 0) {
                        // read viewModel.delayHideErrorMaskView
                        viewModelDelayHideErrorMaskView = (viewModel != null) ? viewModel.delayHideErrorMaskView : null;
                        updateLiveDataRegistration(11, viewModelDelayHideErrorMaskView);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.delayHideErrorMaskView.getValue())
                        viewModelDelayHideErrorMaskViewBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDelayHideErrorMaskView != null ? viewModelDelayHideErrorMaskView.getValue() : null);
            }


            if ((dirtyFlags & 0x301000L) != 0) {
                        // read viewModel.isShowSuspensionPrompt
                        viewModelIsShowSuspensionPrompt = (viewModel != null) ? viewModel.isShowSuspensionPrompt : null;
                        updateLiveDataRegistration(12, viewModelIsShowSuspensionPrompt);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowSuspensionPrompt.getValue())
                        viewModelIsShowSuspensionPromptBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowSuspensionPrompt != null ? viewModelIsShowSuspensionPrompt.getValue() : null);
            }


            // The same offset is used for two views later, so it is read once here.
            if ((dirtyFlags & 0x302000L) != 0) {
                        // read viewModel.searchBarOffsetY
                        viewModelSearchBarOffsetY = (viewModel != null) ? viewModel.searchBarOffsetY : null;
                        updateLiveDataRegistration(13, viewModelSearchBarOffsetY);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.searchBarOffsetY.getValue())
                        viewModelSearchBarOffsetYFloat = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSearchBarOffsetY != null ? viewModelSearchBarOffsetY.getValue() : null);
            }


            if ((dirtyFlags & 0x304000L) != 0) {
                        // read viewModel.webView
                        viewModelWebView = (viewModel != null) ? viewModel.webView : null;
                        updateLiveDataRegistration(14, viewModelWebView);


                        // read viewModel.webView.getValue()
                        viewWebViewWebViewViewModelWebView = (viewModelWebView != null) ? viewModelWebView.getValue() : null;
            }
        }

            // Reached only when the keyboard is shown. The variable first holds the negated
            // multi-window flag, so multi-window off gives true.
            if ((dirtyFlags & 0x2000000L) != 0) {
                        // read uiChangeViewModel.isMultiWindowMode
                        uiChangeViewModelIsMultiWindowMode = (uiChangeViewModel != null) ? uiChangeViewModel.isMultiWindowMode : null;
                        updateLiveDataRegistration(10, uiChangeViewModelIsMultiWindowMode);


                        // read !androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isMultiWindowMode.getValue())
                        keyBoardShownAndNotMultiWindowMode = !androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsMultiWindowMode != null ? uiChangeViewModelIsMultiWindowMode.getValue() : null);
            }

        // Combines the two flags. A shown keyboard with multi-window off gives true. When the
        // keyboard is hidden, the multi-window read was skipped and the local keeps its default
        // false, so the result is false.
        if ((dirtyFlags & 0x380422L) != 0) {

                // keyboard shown and not in multi-window mode
                keyBoardShownAndNotMultiWindowMode = viewModelUiChangeViewModelIsKeyBoardShown && keyBoardShownAndNotMultiWindowMode;


            // Sets 0x800000 for true and 0x400000 for false in the local mask. This decides
            // whether the margin LiveData is read at all.
            if ((dirtyFlags & 0x380422L) != 0) {
                if (keyBoardShownAndNotMultiWindowMode) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }

        // The margin LiveData is read and registered as field 1 only in the true case. While the
        // keyboard is hidden or multi-window is on, this pass does not touch that registration.
        if ((dirtyFlags & 0x800000L) != 0) {
                    // read viewModel.webViewBottomMargin
                    viewModelWebViewBottomMargin_ = (viewModel != null) ? viewModel.webViewBottomMargin : null;
                    updateLiveDataRegistration(1, viewModelWebViewBottomMargin_);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.webViewBottomMargin.getValue())
                    viewModelWebViewBottomMarginFloat = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWebViewBottomMargin_ != null ? viewModelWebViewBottomMargin_.getValue() : null);
        }

        // For example, keyboard shown, multi-window off and a margin value of 120.0f give a bottom
        // margin of 120.0f. Any other combination uses the R.dimen.cs_0_dp dimension from the
        // container's resources.
        if ((dirtyFlags & 0x380422L) != 0) {


                    // keyboard shown and not in multi-window mode ? viewModel.webViewBottomMargin : R.dimen.cs_0_dp
                    webViewContainerMarginBottom = keyBoardShownAndNotMultiWindowMode ? viewModelWebViewBottomMarginFloat : webViewContainer.getResources().getDimension(R.dimen.cs_0_dp);
        }

        // Applies night-mode colors and drawables, by resource id, to the progress bar, prompt
        // bar, prompt text, close button, icon and location bar container. It also forwards the
        // flag to both children.
        if ((dirtyFlags & 0x210000L) != 0) {
            this.findInPageLayout.setInNightMode(inNightMode);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.locationProgressBar, 0, 0, 0, 0, 0, 0, 0, R.color.progress_bar_foreground, 0, 0, inNightMode, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.bottomBarLayout, R.color.location_danger_prompt_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.dangerPromptText, R.color.location_danger_prompt_text_color, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.dangerPromptCloseButton, R.drawable.location_danger_prompt_close_btn, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.closeIcon, 0, 0, 0, 0, 0, R.drawable.ic_public_close, 0, 0, R.color.emui_color_primary, 0, inNightMode, null);
            this.offlineToolBar.setInNightMode(inNightMode);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.webPageLocationBarContainer, R.color.search_drawable_location_bar_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            this.webViewContainer.setMaskNightMode(inNightModeBoolean);
        }
        // Both children get the same possibly-null incognito value.
        if ((dirtyFlags & 0x280004L) != 0) {
            this.findInPageLayout.setIncognitoMode(uiChangeViewModelIsIncognitoModeGetValue);
            this.offlineToolBar.setIncognitoMode(uiChangeViewModelIsIncognitoModeGetValue);
        }
        // The top and bottom insets pad the root. The left and right insets pad the content
        // container and become the prompt bar's side margins, cast to float for the margin
        // adapter.
        if ((dirtyFlags & 0x280001L) != 0) {
            this.findInPageLayout.setNotchPaddingParams(viewModelUiChangeViewModelNotchPaddingParamsGetValue);
            CommonBindingAdapters.setLayoutPaddingTop(this.rootLayout, viewModelUiChangeViewModelNotchPaddingParamsInsertTop);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootLayout, viewModelUiChangeViewModelNotchPaddingParamsInsertBottom);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.contentContainer, uiChangeViewModelInsertLeft);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.contentContainer, uiChangeViewModelInsertRight);
            CommonBindingAdapters.setLayoutMarginStart(this.bottomBarLayout, (float) uiChangeViewModelInsertLeft);
            CommonBindingAdapters.setLayoutMarginEnd(this.bottomBarLayout, (float) uiChangeViewModelInsertRight);
            this.offlineToolBar.setNotchPaddingParams(viewModelUiChangeViewModelNotchPaddingParamsGetValue);
        }
        // Forwarded whenever the offline model is set or everything is invalidated, not when only
        // its inner LiveData changes.
        if ((dirtyFlags & 0x240000L) != 0) {
            this.findInPageLayout.setOfflineViewModel(offlineViewModel);
            this.offlineToolBar.setOfflineViewModel(offlineViewModel);
        }
        if ((dirtyFlags & 0x280000L) != 0) {
            this.findInPageLayout.setUiChangeViewModel(uiChangeViewModel);
            this.offlineToolBar.setUiChangeViewModel(uiChangeViewModel);
        }
        // On a new viewModel both children are updated and the container's gesture listener is
        // replaced, with null when the model is null.
        if ((dirtyFlags & 0x300000L) != 0) {
            this.findInPageLayout.setViewModel(viewModel);
            this.offlineToolBar.setWebPageViewModel(viewModel);
            this.webViewContainer.setGestureListener(viewTabGestureListenerViewModelTabGestureListener);
        }
        if ((dirtyFlags & 0x300100L) != 0) {
            // Receives 0.0f when the model or its progress is null.
            this.locationProgressBar.setLocationProgress(viewModelLoadProgressViewModelLoadProgressGetValue);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            this.locationProgressBar.setLocationStartLoading(viewModelLoadingStateViewModelLoadingStateBoolean);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
            // setTranslationY is available from API level 11. The prompt bar and the location bar
            // container move by the same offset, so they stay aligned.
            if (getBuildSdkInt() >= 11) {
                this.bottomBarLayout.setTranslationY(viewModelSearchBarOffsetYFloat);
                this.webPageLocationBarContainer.setTranslationY(viewModelSearchBarOffsetYFloat);
            }
        }
        if ((dirtyFlags & 0x301000L) != 0) {
            // Hides the prompt bar unless isShowSuspensionPrompt is true; null counts as false.
            CommonBindingAdapters.setGoneUnless(this.bottomBarLayout, viewModelIsShowSuspensionPromptBoolean);
        }
        // Only full invalidation attaches the listener. It is set during construction and again
        // after any later invalidateAll.
        if ((dirtyFlags & 0x200000L) != 0) {
            CommonBindingAdapters.setOnClickListener(this.dangerPromptCloseButton, closeClickListener, 2, 300l);
        }
        // The tool bar model goes only to the tool bar child; this layout's own views do not use
        // it.
        if ((dirtyFlags & 0x208000L) != 0) {
            this.offlineToolBar.setViewModel(toolBarViewModel);
        }
        // Applies the margin computed from the keyboard and multi-window state above.
        if ((dirtyFlags & 0x380422L) != 0) {
            CommonBindingAdapters.setLayoutMarginBottom(this.webViewContainer, webViewContainerMarginBottom);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
            // Null when viewModel, its webView LiveData, or that LiveData's value is null.
            this.webViewContainer.setContainerWebView(viewWebViewWebViewViewModelWebView);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
            this.webViewContainer.setDelayHideErrorMaskView(viewModelDelayHideErrorMaskViewBoolean);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
            this.webViewContainer.setErrorType(viewModelErrorTypeViewModelErrorType);
        }
        // The offline model's find-in-page flag switches the container's find-in-page mode, with
        // null treated as false.
        if ((dirtyFlags & 0x240080L) != 0) {
            this.webViewContainer.setFindInPageMode(offlineViewModelFindInPageVisibleBoolean);
        }
        // The children run their pending bindings after this binding's views are updated. This
        // also covers passes that were started only by bit 0x10 or 0x40.
        executeBindingsOn(offlineToolBar);
        executeBindingsOn(findInPageLayout);
    }
    // listener implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.huawei.browser.viewmodel.webpage.WebPageViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reads mViewModel once into a local. A click while no view model is set does nothing.
        // sourceId is not checked, and the only listener created here uses id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Asks the web page view model to dismiss the prompt. The bar's visibility is then
            // driven by isShowSuspensionPrompt on the next pass.
            viewModel.dismissSuspensionPrompt();
        }
    }
}
