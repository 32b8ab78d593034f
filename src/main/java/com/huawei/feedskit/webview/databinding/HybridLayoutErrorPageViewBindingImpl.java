/*
 * Connects a scrollable loading and error page to a LoadingAndErrorPageViewModel. Ten LiveData
 * fields on the model drive visibility, padding, icons, hint text, background and night-mode
 * styling, and two click targets call back into the model. Setting the view model, or a change in
 * any observed LiveData, sets a bit in the shared mDirtyFlags mask and asks for a rebind.
 * executeBindings then takes and clears that mask, re-reads only the fields whose masks match,
 * re-registers their LiveData observers and pushes the values into the views. Clicks come back
 * through _internalCallbackOnClick, keyed by the callback ids created in the constructor.
 */
package com.huawei.feedskit.webview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.webview.BR;
import com.huawei.feedskit.webview.R;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;

/**
 * Implements the click Listener interface so that the two OnClickListener instances built in the
 * constructor can call _internalCallbackOnClick with their own ids.
 */
public class HybridLayoutErrorPageViewBindingImpl extends HybridLayoutErrorPageViewBinding implements com.huawei.feedskit.webview.generated.callback.OnClickListener.Listener {

    /**
     * Both this and sViewsWithIds are null, so mapBindings maps no included layouts and no extra
     * id-only views, only the bound views placed in the 7-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final com.huawei.hicloud.widget.column.ColumnContainer mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Both callbacks are created once and attached only on a full rebind (bit 0x800), so a later
     * setViewModel does not reattach them. They read mViewModel at click time instead.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bits 0x1 to 0x200 are the ten LiveData slots in onFieldChange order, 0x400 means the view
     * model reference changed and 0x800 means rebind everything. The field starts at -1L, with all
     * bits set, so hasPendingBindings is true even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public HybridLayoutErrorPageViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 7-slot array. The private constructor casts
        // indexes 0 to 6 to concrete view types, so those indexes must match the layout's bound
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HybridLayoutErrorPageViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of LiveData observation slots. It matches localFieldId cases 0 to 9 in
        // onFieldChange and the indexes passed to updateLiveDataRegistration.
        super(bindingComponent, root, 10
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4]
            , (com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout) bindings[5]
            , (com.huawei.uikit.phone.hwbutton.widget.HwButton) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // Clearing the tags removes the binding markers that mapBindings read from the views.
        this.hintContent.setTag(null);
        this.loadingBottom.setTag(null);
        this.loadingButton.setTag(null);
        this.loadingNormal.setTag(null);
        this.loadingResult.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[2];
        this.mboundView2.setTag(null);
        // Ties this binding to the root view, so that looking up the binding from root later
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback2 = new com.huawei.feedskit.webview.generated.callback.OnClickListener(this, 2);
        // The ids 1 and 2 are the sourceId values that _internalCallbackOnClick switches on.
        // executeBindings attaches callback 1 to loadingNormal and callback 2 to loadingButton.
        mCallback1 = new com.huawei.feedskit.webview.generated.callback.OnClickListener(this, 1);
        // Must come after the views and callbacks are assigned, because the first executeBindings
        // pass uses all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every mask tested in executeBindings includes 0x800, so
                // this one bit already makes the next pass re-read all fields and attach the click
                // listeners.
                mDirtyFlags = 0x800L;
        }
        // Schedules executeBindings instead of running it inline, so several changes in a row are
        // applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1L. The mask only returns to
            // zero when executeBindings takes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted. Any other id leaves the binding unchanged
        // and returns false, so the caller can tell that the variable is unknown.
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x400 is part of every field mask (0xc.., 0xd.. and 0xe..). A new view model
            // therefore makes executeBindings re-read and re-register all ten LiveData fields,
            // while the 0x800-only listener block stays skipped.
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of the @Bindable viewModel property that the reference changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so these cases must stay
        // in step with those calls. Slot n sets bit 1 << n, for example slot 6 sets 0x40. Unknown
        // slots return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSupportFoldScreenIndentation((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelErrorReason((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelNestedScrollingEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsShowErrorPage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPaddingTop((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 5 :
                return onChangeViewModelBottomBarHeight((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 6 :
                return onChangeViewModelResultIcon((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelLoadingAndErrorPageBgColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelResultHint((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSupportFoldScreenIndentation(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSupportFoldScreenIndentation, int fieldId) {
        // LiveData changes arrive with fieldId BR._all. The handler then marks slot 0 (0x1) dirty
        // and returns true so that a rebind is requested; any other field id is ignored. The nine
        // handlers below follow the same pattern with bits 0x2 through 0x200.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorReason(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelErrorReason, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNestedScrollingEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNestedScrollingEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowErrorPage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowErrorPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaddingTop(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelPaddingTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomBarHeight(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelBottomBarHeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultIcon(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelResultIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingAndErrorPageBgColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingAndErrorPageBgColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultHint(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelResultHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed inside one lock. A change that arrives while the views are
        // being updated sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel once, so every block below uses the same instance even if setViewModel
        // runs meanwhile.
        com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel viewModel = mViewModel;
        int errorPageHintTextColorRid = 0;
        int loadingButtonAndroidColorGetColorLoadingButtonAndroidColorEmui_functional_blue = 0;
        int loadingButtonAndroidGetDrawableLoadingButtonAndroidDrawableHwbuttonDefaultEmui = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSupportFoldScreenIndentation = null;
        java.lang.Boolean ViewModelIsSupportFoldScreenIndentationJavaLangBoolean = null;
        boolean viewModelIsSupportFoldScreenIndentationJavaLangBooleanColumnContainerGetLeftNavigationBarWidthPx0 = false;
        int viewModelIsSupportFoldScreenIndentationInt16 = 0;
        float paddingLeftColumnContainerGetLeftNavigationBarWidthPx0 = 0f;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelErrorReason = null;
        java.lang.Integer ViewModelErrorReasonJavaLangInteger = null;
        boolean viewModelErrorReasonAndLoadingAndErrorPageConstantsLOAD_FAILED = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNestedScrollingEnabled = null;
        java.lang.Boolean ViewModelNestedScrollingEnabledJavaLangBoolean = null;
        boolean viewModelNestedScrollingEnabled = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowErrorPage = null;
        java.lang.Boolean ViewModelIsShowErrorPageJavaLangBoolean = null;
        boolean viewModelIsShowErrorPageJavaLangBooleanTrue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelPaddingTop = null;
        java.lang.Float ViewModelPaddingTopJavaLangFloat = null;
        float paddingTopFloat00 = 0f;
        androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelBottomBarHeight = null;
        java.lang.Float ViewModelBottomBarHeightJavaLangFloat = null;
        float errorPageBottomBarHeight1 = 0f;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelResultIcon = null;
        java.lang.Integer ViewModelResultIconJavaLangInteger = null;
        int viewModelResultIcon1 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingAndErrorPageBgColor = null;
        java.lang.Integer ViewModelLoadingAndErrorPageBgColorJavaLangInteger = null;
        int errorPageBgColorValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNightMode = null;
        java.lang.Boolean ViewModelIsNightModeJavaLangBoolean = null;
        boolean viewModelIsNightModeViewModelIsNightMode = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelResultHint = null;
        java.lang.Integer ViewModelResultHintJavaLangInteger = null;
        int viewModelResultHint1 = 0;

        // 0xd00 matches night mode (0x100), a new view model (0x400) or a full rebind (0x800).
        // Only then are the colour and drawable resource ids for the night-mode adapter calls on
        // hintContent and loadingButton loaded.
        if ((dirtyFlags & 0xd00L) != 0) {
            // resource ids for the night mode adapters
            errorPageHintTextColorRid = R.color.emui_color_text_secondary;
            loadingButtonAndroidGetDrawableLoadingButtonAndroidDrawableHwbuttonDefaultEmui = R.drawable.hwbutton_default_emui;
            loadingButtonAndroidColorGetColorLoadingButtonAndroidColorEmui_functional_blue = R.color.emui_functional_blue;
        }
        // 0xc01 matches the fold-screen flag, a new view model or a full rebind. With a null view
        // model the LiveData stays null, slot 0 is unregistered and safeUnbox turns the missing
        // value into false.
        if ((dirtyFlags & 0xc01L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.isSupportFoldScreenIndentation
                    ViewModelIsSupportFoldScreenIndentation = viewModel.isSupportFoldScreenIndentation;
                }
                // Called even when the value is null, so slot 0 always observes whichever LiveData
                // the current view model holds. Passing null drops the observer on the previous
                // one.
                updateLiveDataRegistration(0, ViewModelIsSupportFoldScreenIndentation);


                if (ViewModelIsSupportFoldScreenIndentation != null) {
                    // read ViewModel.isSupportFoldScreenIndentation.getValue()
                    ViewModelIsSupportFoldScreenIndentationJavaLangBoolean = ViewModelIsSupportFoldScreenIndentation.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel.isSupportFoldScreenIndentation)
                viewModelIsSupportFoldScreenIndentationJavaLangBooleanColumnContainerGetLeftNavigationBarWidthPx0 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsSupportFoldScreenIndentationJavaLangBoolean);
            if((dirtyFlags & 0xc01L) != 0) {
                if(viewModelIsSupportFoldScreenIndentationJavaLangBooleanColumnContainerGetLeftNavigationBarWidthPx0) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel.isSupportFoldScreenIndentation) ? 15 : 0
            viewModelIsSupportFoldScreenIndentationInt16 = viewModelIsSupportFoldScreenIndentationJavaLangBooleanColumnContainerGetLeftNavigationBarWidthPx0
                ? 15:0;

                // Example: a true flag gives column type 15 and a start margin equal to
                // ColumnContainerWidthHelper.getLeftNavigationBarWidthPx(). A false or null flag
                // gives type 0 and a 0f margin. Both values are applied to mboundView2 at the end
                // of this method.
                paddingLeftColumnContainerGetLeftNavigationBarWidthPx0 = viewModelIsSupportFoldScreenIndentationJavaLangBooleanColumnContainerGetLeftNavigationBarWidthPx0 ? ColumnContainerWidthHelper.getLeftNavigationBarWidthPx() : 0f;
        }
        // safeUnbox maps a null Integer to 0, so only a stored 1 makes the flag true. For example,
        // null, 0 or 2 all give false, which is then passed to setGoneUnless for loadingBottom.
        if ((dirtyFlags & 0xc02L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.errorReason
                    ViewModelErrorReason = viewModel.errorReason;
                }
                updateLiveDataRegistration(1, ViewModelErrorReason);


                if (ViewModelErrorReason != null) {
                    // read ViewModel.errorReason.getValue()
                    ViewModelErrorReasonJavaLangInteger = ViewModelErrorReason.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel.errorReason) == 1
                viewModelErrorReasonAndLoadingAndErrorPageConstantsLOAD_FAILED = (androidx.databinding.ViewDataBinding.safeUnbox(ViewModelErrorReasonJavaLangInteger)) == (1);
        }
        // A null LiveData or value unboxes to false, and the result is applied to mboundView0 only
        // on SDK 21 and above.
        if ((dirtyFlags & 0xc04L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.nestedScrollingEnabled
                    ViewModelNestedScrollingEnabled = viewModel.nestedScrollingEnabled;
                }
                updateLiveDataRegistration(2, ViewModelNestedScrollingEnabled);


                if (ViewModelNestedScrollingEnabled != null) {
                    // read ViewModel.nestedScrollingEnabled.getValue()
                    ViewModelNestedScrollingEnabledJavaLangBoolean = ViewModelNestedScrollingEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel.nestedScrollingEnabled)
                viewModelNestedScrollingEnabled = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelNestedScrollingEnabledJavaLangBoolean);


        }
        // The boolean read here is passed to setGoneUnless for loadingNormal. A null value becomes
        // false.
        if ((dirtyFlags & 0xc08L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.isShowErrorPage
                    ViewModelIsShowErrorPage = viewModel.isShowErrorPage;
                }
                updateLiveDataRegistration(3, ViewModelIsShowErrorPage);


                if (ViewModelIsShowErrorPage != null) {
                    // read ViewModel.isShowErrorPage.getValue()
                    ViewModelIsShowErrorPageJavaLangBoolean = ViewModelIsShowErrorPage.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel.isShowErrorPage)
                viewModelIsShowErrorPageJavaLangBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsShowErrorPageJavaLangBoolean);


        }
        // A null value unboxes to 0f, which is then applied as the top padding of loadingNormal.
        if ((dirtyFlags & 0xc10L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.paddingTop
                    ViewModelPaddingTop = viewModel.paddingTop;
                }
                updateLiveDataRegistration(4, ViewModelPaddingTop);


                if (ViewModelPaddingTop != null) {
                    // read ViewModel.paddingTop.getValue()
                    ViewModelPaddingTopJavaLangFloat = ViewModelPaddingTop.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel.paddingTop)
                paddingTopFloat00 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelPaddingTopJavaLangFloat);


        }
        // A null value unboxes to 0f, which becomes the bottom padding of loadingNormal.
        if ((dirtyFlags & 0xc20L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.bottomBarHeight
                    ViewModelBottomBarHeight = viewModel.bottomBarHeight;
                }
                updateLiveDataRegistration(5, ViewModelBottomBarHeight);


                if (ViewModelBottomBarHeight != null) {
                    // read ViewModel.bottomBarHeight.getValue()
                    ViewModelBottomBarHeightJavaLangFloat = ViewModelBottomBarHeight.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel.bottomBarHeight)
                errorPageBottomBarHeight1 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelBottomBarHeightJavaLangFloat);


        }
        // 0xd40 also contains the night-mode bit, because the icon is passed to the adapter
        // together with the night-mode flag. A night-mode change therefore re-reads the icon as
        // well.
        if ((dirtyFlags & 0xd40L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.resultIcon
                    ViewModelResultIcon = viewModel.resultIcon;
                }
                updateLiveDataRegistration(6, ViewModelResultIcon);


                if (ViewModelResultIcon != null) {
                    // read ViewModel.resultIcon.getValue()
                    ViewModelResultIconJavaLangInteger = ViewModelResultIcon.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel.resultIcon)
                viewModelResultIcon1 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelResultIconJavaLangInteger);


        }
        // 0xd80 includes the night-mode bit for the same reason: the background colour is applied
        // to loadingNormal through the night-mode adapter.
        if ((dirtyFlags & 0xd80L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.loadingAndErrorPageBgColor
                    ViewModelLoadingAndErrorPageBgColor = viewModel.loadingAndErrorPageBgColor;
                }
                updateLiveDataRegistration(7, ViewModelLoadingAndErrorPageBgColor);


                if (ViewModelLoadingAndErrorPageBgColor != null) {
                    // read ViewModel.loadingAndErrorPageBgColor.getValue()
                    ViewModelLoadingAndErrorPageBgColorJavaLangInteger = ViewModelLoadingAndErrorPageBgColor.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel.loadingAndErrorPageBgColor)
                errorPageBgColorValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelLoadingAndErrorPageBgColorJavaLangInteger);


        }
        // 0xdc0 covers isNightMode itself plus the resultIcon (0x40) and background colour (0x80)
        // bits, because the adapter calls that use those values also need the current flag. For
        // example, a resultIcon change alone (0x40) still re-reads isNightMode.
        if ((dirtyFlags & 0xdc0L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.isNightMode
                    ViewModelIsNightMode = viewModel.isNightMode;
                }
                updateLiveDataRegistration(8, ViewModelIsNightMode);


                if (ViewModelIsNightMode != null) {
                    // read ViewModel.isNightMode.getValue()
                    ViewModelIsNightModeJavaLangBoolean = ViewModelIsNightMode.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel.isNightMode)
                viewModelIsNightModeViewModelIsNightMode = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsNightModeJavaLangBoolean);


        }
        // resultHint shares no adapter with other fields, so its mask holds only its own bit plus
        // the view model and full-rebind bits.
        if ((dirtyFlags & 0xe00L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.resultHint
                    ViewModelResultHint = viewModel.resultHint;
                }
                updateLiveDataRegistration(9, ViewModelResultHint);


                if (ViewModelResultHint != null) {
                    // read ViewModel.resultHint.getValue()
                    ViewModelResultHintJavaLangInteger = ViewModelResultHint.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel.resultHint)
                viewModelResultHint1 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelResultHintJavaLangInteger);


        }
        // Sets hintContent's text from the resource id in resultHint. A null value arrives here as
        // 0.
        if ((dirtyFlags & 0xe00L) != 0) {
            // api target 1

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setTextViewResource(this.hintContent, viewModelResultHint1);
        }
        // Example: toggling night mode sets 0x100, which matches 0xd00, 0xd40, 0xd80 and 0xdc0.
        // One pass therefore refreshes the night-mode styling of hintContent, loadingButton,
        // loadingNormal and loadingResult together.
        if ((dirtyFlags & 0xd00L) != 0) {
            // api target 1
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.hintContent, errorPageHintTextColorRid, 0, 0, 0, 0, 0, 0, 0, 0, 0, java.lang.Boolean.valueOf(viewModelIsNightModeViewModelIsNightMode), null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.loadingButton, loadingButtonAndroidColorGetColorLoadingButtonAndroidColorEmui_functional_blue, 0, 0, 0, loadingButtonAndroidGetDrawableLoadingButtonAndroidDrawableHwbuttonDefaultEmui, 0, 0, 0, 0, 0, java.lang.Boolean.valueOf(viewModelIsNightModeViewModelIsNightMode), null);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // api target 1

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.loadingBottom, viewModelErrorReasonAndLoadingAndErrorPageConstantsLOAD_FAILED);
        }
        // Listeners are attached only on a full rebind, never on a view model or field change.
        if ((dirtyFlags & 0x800L) != 0) {
            // api target 1

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setOnClickListener(this.loadingButton, mCallback2, 2, (long) 500);
                // Callback 1 on loadingNormal leads to onClickRetry. loadingButton goes through
                // the CommonBindingAdapters.setOnClickListener adapter with callback 2 instead.
                this.loadingNormal.setOnClickListener(mCallback1);
        }
        // The float values are applied to loadingNormal through the androidx padding adapters.
        if ((dirtyFlags & 0xc20L) != 0) {
            // api target 1

                androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.loadingNormal, errorPageBottomBarHeight1);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // api target 1

                androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.loadingNormal, paddingTopFloat00);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // api target 1

                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.loadingNormal, viewModelIsShowErrorPageJavaLangBooleanTrue);
        }
        if ((dirtyFlags & 0xd80L) != 0) {
            // api target 1

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.loadingNormal, 0, 0, 0, 0, errorPageBgColorValue, 0, 0, 0, 0, 0, java.lang.Boolean.valueOf(viewModelIsNightModeViewModelIsNightMode), null);
        }
        if ((dirtyFlags & 0xd40L) != 0) {
            // api target 1

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.loadingResult, 0, 0, 0, 0, 0, viewModelResultIcon1, 0, 0, 0, 0, java.lang.Boolean.valueOf(viewModelIsNightModeViewModelIsNightMode), null);
        }
        // On builds below SDK 21 the value is still read and observed, but it is not applied to
        // mboundView0.
        if ((dirtyFlags & 0xc04L) != 0) {
            // api target 21

            if(getBuildSdkInt() >= 21) {

                    this.mboundView0.setNestedScrollingEnabled(viewModelNestedScrollingEnabled);
            }
        }
        // Applies the fold-screen results computed in the 0xc01 block: start margin first, then
        // column type.
        if ((dirtyFlags & 0xc01L) != 0) {
            // api target 1

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginStart(this.mboundView2, paddingLeftColumnContainerGetLeftNavigationBarWidthPx0);
                this.mboundView2.setColumnType(viewModelIsSupportFoldScreenIndentationInt16);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. Any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // ViewModel
                com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The null check runs on the local copy, so a concurrent setViewModel(null) cannot
                // null the reference between the check and the call. A click with no view model
                // does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickRetry();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // ViewModel
                com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Same local-copy null check as case 1. A non-null model receives
                // onClickSetNetWork from the loadingButton callback.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickSetNetWork();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isSupportFoldScreenIndentation
        flag 1 (0x2L): viewModel.errorReason
        flag 2 (0x4L): viewModel.nestedScrollingEnabled
        flag 3 (0x8L): viewModel.isShowErrorPage
        flag 4 (0x10L): viewModel.paddingTop
        flag 5 (0x20L): viewModel.bottomBarHeight
        flag 6 (0x40L): viewModel.resultIcon
        flag 7 (0x80L): viewModel.loadingAndErrorPageBgColor
        flag 8 (0x100L): viewModel.isNightMode
        flag 9 (0x200L): viewModel.resultHint
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
