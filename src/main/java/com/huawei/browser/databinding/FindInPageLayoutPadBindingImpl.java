/*
 * Drives a tablet find-in-page bar: a search text field, a selected/total match counter, and
 * previous, next and exit buttons with their containers. Values come from four view models. Eight
 * LiveData sources in slots 0 to 7 and the four view-model variables set bits 0 to 11 of
 * mDirtyFlags. executeBindings reads only the sources whose bits are set and adds branch bits of
 * its own during the pass. It then updates the views that depend on those bits. Clicks and text
 * changes come back through _internalCallbackOnClick and _internalCallbackOnTextChanged, keyed by
 * the source ids given to the listener objects, and are forwarded to the view models.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;

/**
 * This instance is the target of both listener kinds, so every click and text-change object built
 * in the constructor calls back into it.
 */
public class FindInPageLayoutPadBindingImpl extends FindInPageLayoutPadBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener, com.huawei.browser.generated.callback.OnTextChanged.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout exitContainer;
    @NonNull
    private final android.widget.FrameLayout nextContainer;
    @NonNull
    private final android.widget.LinearLayout searchbarContainer;
    @NonNull
    private final android.widget.LinearLayout countContainer;
    @NonNull
    private final android.widget.FrameLayout previousContainer;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mPreviousClickListener;
    /**
     * The listener objects are created once in the constructor and attached during a full pass;
     * each one carries the source id that selects its branch in the callbacks.
     */
    @Nullable
    private final android.view.View.OnClickListener mNextClickListener;
    @Nullable
    private final android.view.View.OnClickListener mExitClickListener;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mSearchTextChanged;

    public FindInPageLayoutPadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve tagged views are collected into bindings[0] to bindings[11]; the constructor
        // below casts each index to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FindInPageLayoutPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, matching cases 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (com.huawei.browser.widget.PlainTextEditText) bindings[4]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[6]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7]
            );
        // Each mapped view has its lookup tag cleared once it has been captured.
        this.findInPageLayoutPad.setTag(null);
        this.exitContainer = (android.widget.FrameLayout) bindings[1];
        this.exitContainer.setTag(null);
        this.nextContainer = (android.widget.FrameLayout) bindings[10];
        this.nextContainer.setTag(null);
        this.searchbarContainer = (android.widget.LinearLayout) bindings[3];
        this.searchbarContainer.setTag(null);
        this.countContainer = (android.widget.LinearLayout) bindings[5];
        this.countContainer.setTag(null);
        this.previousContainer = (android.widget.FrameLayout) bindings[8];
        this.previousContainer.setTag(null);
        this.searchNext.setTag(null);
        this.searchPrevious.setTag(null);
        this.searchbarExit.setTag(null);
        this.searchbarTextPad.setTag(null);
        this.selectNum.setTag(null);
        this.totalNum.setTag(null);
        setRootTag(root);
        // listeners
        mPreviousClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 3);
        mNextClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 4);
        mExitClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        mSearchTextChanged = new com.huawei.browser.generated.callback.OnTextChanged(this, 2);
        // The listener fields are assigned before this call so that the binding pass it requests
        // finds them non-null when it attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 12 (0x1000) is part of each mask tested directly on the incoming flags, so
                // the next pass recomputes everything. It is also the only bit that attaches the
                // exit listener and the text watcher.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views still lag behind their sources.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id is cast to its view-model type and stored; any other id returns false.
        if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.AbstractWebPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainMenuViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized(this) {
            // Bit 0x100 is caught by masks 0x1505 and 0x1104, the night-mode reads and styling.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0x200 is caught by mask 0x1642 (visibility) and mask 0x1200 (action-mode
            // callbacks).
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x400 is caught by masks 0x1505 (incognito and night mode), 0x1642 (pad check)
            // and 0x1401 (keyboard mode).
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.AbstractWebPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x800 is caught by masks 0x1808, 0x1810, 0x1820 and 0x1880, so a new page view
            // model re-reads all four of its LiveData fields.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot k is the number given to updateLiveDataRegistration, and its handler sets bit 1 <<
        // k; for example, slot 4 (numberOfMatches) sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeIncognitoMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsPadFacade((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeMainMenuInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFindContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeNumberOfMatches((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeFindInPageCountVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeFindInPageVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeSelectedNum((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncognitoMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IncognitoMode, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the LiveData value changed; the handlers below repeat this pattern,
            // each with its own bit.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsPadFacade(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // isPadFacade sets 0x2, which is in mask 0x1642, so a change re-evaluates the
                    // bar's visibility.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMainMenuInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuInNightMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFindContent(androidx.lifecycle.MutableLiveData<java.lang.String> FindContent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNumberOfMatches(androidx.lifecycle.MutableLiveData<java.lang.Integer> NumberOfMatches, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFindInPageCountVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FindInPageCountVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFindInPageVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FindInPageVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSelectedNum(androidx.lifecycle.MutableLiveData<java.lang.Integer> SelectedNum, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock; changes made during the
            // pass set new bits and trigger a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        com.huawei.browser.viewmodel.MainViewModel mainViewModel = mMainViewModel;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.browser.viewmodel.AbstractWebPageViewModel viewModel = mViewModel;
        // Locals start as null, false or 0, so a view whose source is missing gets that default
        // instead of a stale value.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsPadFacadeObject = null;
        java.lang.Boolean mainMenuInNightModeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFindContent = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mainViewModelFindInPageVisible = null;
        java.lang.String viewModelFindContentGetValue = null;
        int viewModelNumberOfMatchesGetValueInt3 = 0;
        java.lang.Boolean uiChangeViewModelIsPadFacadeGetValue = null;
        boolean uiChangeViewModelIsPadFacadeBoolean = false;
        com.huawei.browser.ui.FindInPageEditModeCallback mainViewModelFindInPageInsertionActionModeCallback = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFindInPageCountVisible = null;
        com.huawei.browser.ui.FindInPageSelectionModeCallback mainViewModelFindInPageSelectionActionModeCallback = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelNumberOfMatches = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIncognitoModeGetValueObject = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mainMenuInNightMode = null;
        int viewModelSelectedNumInt = 0;
        java.lang.String viewModelSelectedNumText = null;
        java.lang.Boolean uiChangeViewModelIncognitoModeGetValueVal = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSelectedNum = null;
        java.lang.String viewModelFindInPageCountTotal = null;
        boolean viewModelNumberOfMatchesGetValueInt3Output = false;
        java.lang.Integer viewModelNumberOfMatchesGetValueObject = null;
        java.lang.Integer viewModelSelectedNumGetValueObject = null;
        boolean mainViewModelFindInPageVisibleFindInPagePadVisibilityBoolean = false;
        java.lang.Boolean mainViewModelFindInPageVisibleGetValueObject = null;
        boolean mainViewModelFindInPageVisibleUiChangeViewModelIsPadFacadeBoolean = false;
        java.lang.Boolean viewModelFindInPageCountVisibleGetValue_ = null;
        float searchNextAlpha = 0.0F;
        float searchPreviousAlpha = 0.0F;

        // 0x1505 is incognito (0x1), night mode (0x4), mainMenuViewModel (0x100),
        // uiChangeViewModel (0x400) and full refresh (0x1000); both values are read here because
        // several views below take both.
        if ((dirtyFlags & 0x1505L) != 0) {
                if (mainMenuViewModel != null) {
                    // read mainMenuViewModel.inNightMode
                    mainMenuInNightMode = mainMenuViewModel.inNightMode;
                }
                // Registering even a null keeps slot 2 tied to the current main-menu view model.
                updateLiveDataRegistration(2, mainMenuInNightMode);
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isIncognitoMode
                    uiChangeViewModelIncognitoModeGetValueObject = uiChangeViewModel.isIncognitoMode;
                }
                updateLiveDataRegistration(0, uiChangeViewModelIncognitoModeGetValueObject);


                if (mainMenuInNightMode != null) {
                    // read mainMenuViewModel.inNightMode.getValue()
                    mainMenuInNightModeGetValue = mainMenuInNightMode.getValue();
                }
                if (uiChangeViewModelIncognitoModeGetValueObject != null) {
                    // read uiChangeViewModel.isIncognitoMode.getValue()
                    uiChangeViewModelIncognitoModeGetValueVal = uiChangeViewModelIncognitoModeGetValueObject.getValue();
                }
        }
        // 0x1642 is isPadFacade (0x2), findInPageVisible (0x40), mainViewModel (0x200),
        // uiChangeViewModel (0x400) and full refresh; every input to the bar's visibility is
        // covered.
        if ((dirtyFlags & 0x1642L) != 0) {

                // The two action-mode callbacks are plain fields, not LiveData, so they are
                // re-read only when mainViewModel is replaced (0x200) or on a full refresh.
                if ((dirtyFlags & 0x1200L) != 0) {

                        if (mainViewModel != null) {
                            // read mainViewModel.findInPageInsertionActionModeCallback
                            mainViewModelFindInPageInsertionActionModeCallback = mainViewModel.findInPageInsertionActionModeCallback;
                            // read mainViewModel.findInPageSelectionActionModeCallback
                            mainViewModelFindInPageSelectionActionModeCallback = mainViewModel.findInPageSelectionActionModeCallback;
                        }
                }

                if (mainViewModel != null) {
                    // read mainViewModel.findInPageVisible
                    mainViewModelFindInPageVisible = mainViewModel.findInPageVisible;
                }
                // Slot 6 is re-registered on each run of this block, following whichever
                // mainViewModel is current.
                updateLiveDataRegistration(6, mainViewModelFindInPageVisible);


                if (mainViewModelFindInPageVisible != null) {
                    // read mainViewModel.findInPageVisible.getValue()
                    mainViewModelFindInPageVisibleGetValueObject = mainViewModelFindInPageVisible.getValue();
                }


                // read safe_unbox(mainViewModel.findInPageVisible.getValue())
                mainViewModelFindInPageVisibleFindInPagePadVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(mainViewModelFindInPageVisibleGetValueObject);
            // The visibility result becomes a local branch bit: 0x100000 when true, 0x80000 when
            // false. Only 0x100000 is tested later, and it gates reading isPadFacade.
            if((dirtyFlags & 0x1642L) != 0) {
                if(mainViewModelFindInPageVisibleFindInPagePadVisibilityBoolean) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        // 0x1808 is findContent (0x8), viewModel (0x800) and full refresh.
        if ((dirtyFlags & 0x1808L) != 0) {







                if (viewModel != null) {
                    // read viewModel.findContent
                    viewModelFindContent = viewModel.findContent;
                }
                updateLiveDataRegistration(3, viewModelFindContent);


                if (viewModelFindContent != null) {
                    // read viewModel.findContent.getValue()
                    viewModelFindContentGetValue = viewModelFindContent.getValue();
                }
        }
        // 0x1810 is numberOfMatches (0x10), viewModel and full refresh. For example, a null value
        // unboxes to 0, giving total text "/0" and a false > 1 test. A value of 5 gives "/5" and a
        // true test.
        if ((dirtyFlags & 0x1810L) != 0) {







                if (viewModel != null) {
                    // read viewModel.numberOfMatches
                    viewModelNumberOfMatches = viewModel.numberOfMatches;
                }
                updateLiveDataRegistration(4, viewModelNumberOfMatches);


                if (viewModelNumberOfMatches != null) {
                    // read viewModel.numberOfMatches.getValue()
                    viewModelNumberOfMatchesGetValueObject = viewModelNumberOfMatches.getValue();
                }


                // read safe_unbox(viewModel.numberOfMatches.getValue())
                viewModelNumberOfMatchesGetValueInt3 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNumberOfMatchesGetValueObject);
            // read String.format("/%d", safe_unbox(viewModel.numberOfMatches.getValue()))
            viewModelFindInPageCountTotal = java.lang.String.format(java.util.Locale.getDefault(), "/%d", viewModelNumberOfMatchesGetValueInt3);


            // read safe_unbox(viewModel.numberOfMatches.getValue()) > 1
            viewModelNumberOfMatchesGetValueInt3Output = (viewModelNumberOfMatchesGetValueInt3) > (1);
            if((dirtyFlags & 0x1810L) != 0) {
                if(viewModelNumberOfMatchesGetValueInt3Output) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                if(viewModelNumberOfMatchesGetValueInt3Output) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

            // previous/next buttons are dimmed unless there is more than one match
            searchPreviousAlpha = viewModelNumberOfMatchesGetValueInt3Output ? searchPrevious.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1) : searchPrevious.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            // getFraction with base and pbase of 1 returns the fraction resource unscaled; the
            // same > 1 result picks the enabled or disabled alpha for both buttons.
            searchNextAlpha = viewModelNumberOfMatchesGetValueInt3Output ? searchNext.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1) : searchNext.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
        }
        // 0x1820 is findInPageCountVisible (0x20), viewModel and full refresh; the Boolean is
        // passed on unboxed and may be null.
        if ((dirtyFlags & 0x1820L) != 0) {






                if (viewModel != null) {
                    // read viewModel.findInPageCountVisible
                    viewModelFindInPageCountVisible = viewModel.findInPageCountVisible;
                }
                updateLiveDataRegistration(5, viewModelFindInPageCountVisible);


                if (viewModelFindInPageCountVisible != null) {
                    // read viewModel.findInPageCountVisible.getValue()
                    viewModelFindInPageCountVisibleGetValue_ = viewModelFindInPageCountVisible.getValue();
                }



        }
        // 0x1880 is selectedNum (0x80), viewModel and full refresh; a null value unboxes to 0 and
        // shows "0" in the default locale.
        if ((dirtyFlags & 0x1880L) != 0) {






                if (viewModel != null) {
                    // read viewModel.selectedNum
                    viewModelSelectedNum = viewModel.selectedNum;
                }
                updateLiveDataRegistration(7, viewModelSelectedNum);


                if (viewModelSelectedNum != null) {
                    // read viewModel.selectedNum.getValue()
                    viewModelSelectedNumGetValueObject = viewModelSelectedNum.getValue();
                }


                // read safe_unbox(viewModel.selectedNum.getValue())
                viewModelSelectedNumInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedNumGetValueObject);
            // read String.format("%d", safe_unbox(viewModel.selectedNum.getValue()))
            viewModelSelectedNumText = java.lang.String.format(java.util.Locale.getDefault(), "%d", viewModelSelectedNumInt);
        }
        // isPadFacade is read and registered in slot 1 only when findInPageVisible was true in
        // this pass. When it is false, the combined flag below is false whatever isPadFacade
        // holds.
        if ((dirtyFlags & 0x100000L) != 0) {








                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isPadFacade
                    uiChangeViewModelIsPadFacadeObject = uiChangeViewModel.isPadFacade;
                }
                updateLiveDataRegistration(1, uiChangeViewModelIsPadFacadeObject);


                if (uiChangeViewModelIsPadFacadeObject != null) {
                    // read uiChangeViewModel.isPadFacade.getValue()
                    uiChangeViewModelIsPadFacadeGetValue = uiChangeViewModelIsPadFacadeObject.getValue();
                }


                // read safe_unbox(uiChangeViewModel.isPadFacade.getValue())
                uiChangeViewModelIsPadFacadeBoolean = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsPadFacadeGetValue);
        }

        if ((dirtyFlags & 0x1642L) != 0) {

                // read mainViewModel.findInPageVisible ? uiChangeViewModel.isPadFacade : false
                mainViewModelFindInPageVisibleUiChangeViewModelIsPadFacadeBoolean = ((mainViewModelFindInPageVisibleFindInPagePadVisibilityBoolean) ? (uiChangeViewModelIsPadFacadeBoolean) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0x1642L) != 0) {

            // The combined visibility flag is handed to setGoneUnless for the root layout.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.findInPageLayoutPad, mainViewModelFindInPageVisibleUiChangeViewModelIsPadFacadeBoolean);
        }
        // 0x1104 is night mode (0x4), mainMenuViewModel (0x100) and full refresh; these views take
        // the night-mode value but not the incognito one.
        if ((dirtyFlags & 0x1104L) != 0) {

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.findInPageLayoutPad, 0, 0, null, null, null, mainMenuInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.exitContainer, 0, 0, null, null, null, mainMenuInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.nextContainer, 0, 0, null, null, null, mainMenuInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.previousContainer, 0, 0, null, null, null, mainMenuInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.searchNext, 0, 0, 0, 0, 0, R.drawable.ic_chr_next, 0, 0, R.color.emui_color_primary, 0, mainMenuInNightModeGetValue, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.searchbarExit, 0, 0, 0, 0, 0, R.drawable.ic_chr_close, 0, 0, R.color.emui_color_primary, 0, mainMenuInNightModeGetValue, null);
        }
        // 0x1000 is set only by invalidateAll or by the all-ones initial value. The exit listener
        // and the text watcher are fixed objects, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.exitContainer.setOnClickListener(mExitClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchbarTextPad, null, mSearchTextChanged, null, null);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            // The same > 1 result sets both clickability and alpha, so a dimmed previous or next
            // button also does not accept clicks.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.nextContainer, mNextClickListener, viewModelNumberOfMatchesGetValueInt3Output);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.previousContainer, mPreviousClickListener, viewModelNumberOfMatchesGetValueInt3Output);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalNum, viewModelFindInPageCountTotal);
            // setAlpha is applied only when the build SDK is 11 or higher.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11){
                this.searchNext.setAlpha(searchNextAlpha);
                this.searchPrevious.setAlpha(searchPreviousAlpha);
            }
        }
        // These views depend on both incognito and night mode, so they follow mask 0x1505, the
        // same mask that read both values.
        if ((dirtyFlags & 0x1505L) != 0) {

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.searchbarContainer, R.drawable.searchbar_bg, 0, null, null, uiChangeViewModelIncognitoModeGetValueVal, mainMenuInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.searchPrevious, 0, 0, 0, 0, 0, R.drawable.ic_chr_previous, 0, 0, R.color.emui_color_primary, 0, mainMenuInNightModeGetValue, uiChangeViewModelIncognitoModeGetValueVal);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.searchbarTextPad, R.color.location_bar_url_text, R.color.emui_text_hint, 0, 0, 0, 0, 0, 0, 0, 0, mainMenuInNightModeGetValue, uiChangeViewModelIncognitoModeGetValueVal);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.selectNum, R.color.find_in_page_color_text, 0, 0, 0, 0, 0, 0, 0, 0, 0, mainMenuInNightModeGetValue, uiChangeViewModelIncognitoModeGetValueVal);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.totalNum, R.color.find_in_page_color_text, 0, 0, 0, 0, 0, 0, 0, 0, 0, mainMenuInNightModeGetValue, uiChangeViewModelIncognitoModeGetValueVal);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.countContainer, viewModelFindInPageCountVisibleGetValue_);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            // TextViewBindingAdapter.setText leaves the field unchanged when the new text equals
            // the current content, so writing findContent back while the user types does not reset
            // the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchbarTextPad, viewModelFindContentGetValue);
        }
        if ((dirtyFlags & 0x1200L) != 0) {

            // Mask 0x1200 is mainViewModel plus full refresh; the callbacks are read in the block
            // at 479.
            com.huawei.browser.databinding.BrowserBindingAdapters.setSelectionActionModeCallback(this.searchbarTextPad, mainViewModelFindInPageSelectionActionModeCallback);
        }
        if ((dirtyFlags & 0x1200L) != 0) {

            com.huawei.browser.databinding.BrowserBindingAdapters.setInsertionActionModeCallback(this.searchbarTextPad, mainViewModelFindInPageInsertionActionModeCallback);
        }
        if ((dirtyFlags & 0x1240L) != 0) {

            // 0x1240 is findInPageVisible, mainViewModel and full refresh; focus follows
            // visibility alone, without the pad check.
            com.huawei.browser.databinding.BrowserBindingAdapters.setRequestFocus(this.searchbarTextPad, mainViewModelFindInPageVisibleFindInPagePadVisibilityBoolean);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            // 0x1401 is incognito, uiChangeViewModel and full refresh; the Boolean may be null.
            com.huawei.browser.databinding.BrowserBindingAdapters.setKeyboardMode(this.searchbarTextPad, uiChangeViewModelIncognitoModeGetValueVal);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectNum, viewModelSelectedNumText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // mainViewModel != null
        boolean mainViewModelJavaLangObjectNull = false;
        // viewModel
        com.huawei.browser.viewmodel.AbstractWebPageViewModel viewModel = mViewModel;
        // mainViewModel
        com.huawei.browser.viewmodel.MainViewModel mainViewModel = mMainViewModel;



        // sourceId is the id given when the listener was built. Id 1 calls exitFindInPage, id 3
        // calls findNext(false) and id 4 calls findNext(true). Any other id does nothing, and a
        // null view model skips the call.
        switch(sourceId) {
            case 1: {
                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {



                    mainViewModel.exitFindInPage();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.findNext(false);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.findNext(true);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.huawei.browser.viewmodel.AbstractWebPageViewModel viewModel = mViewModel;



        // Only one text listener exists (id 2), so sourceId is not checked. The new text is
        // forwarded, and the start, before and count arguments are dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onTextChange(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.isIncognitoMode
        flag 1 (0x2L): uiChangeViewModel.isPadFacade
        flag 2 (0x4L): mainMenuViewModel.inNightMode
        flag 3 (0x8L): viewModel.findContent
        flag 4 (0x10L): viewModel.numberOfMatches
        flag 5 (0x20L): viewModel.findInPageCountVisible
        flag 6 (0x40L): mainViewModel.findInPageVisible
        flag 7 (0x80L): viewModel.selectedNum
        flag 8 (0x100L): mainMenuViewModel
        flag 9 (0x200L): mainViewModel
        flag 10 (0x400L): uiChangeViewModel
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
        flag 13 (0x2000L): viewModel.numberOfMatches > 1 is false
        flag 14 (0x4000L): viewModel.numberOfMatches > 1 is true
        flag 15 (0x8000L): viewModel.numberOfMatches > 1 is false
        flag 16 (0x10000L): viewModel.numberOfMatches > 1 is true
        flag 17 (0x20000L): viewModel.numberOfMatches > 1 is false
        flag 18 (0x40000L): viewModel.numberOfMatches > 1 is true
        flag 19 (0x80000L): mainViewModel.findInPageVisible is false
        flag 20 (0x100000L): mainViewModel.findInPageVisible is true
    flag mapping end*/
}
