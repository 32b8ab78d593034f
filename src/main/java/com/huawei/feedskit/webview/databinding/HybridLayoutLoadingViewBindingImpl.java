/*
 * Binds a loading-page layout to a LoadingAndErrorPageViewModel. The layout has a scrollable root,
 * a column container inside it, and a frame (hybridLoading) that holds a progress bar. Each of the
 * view model's eight LiveData fields is observed under a local id from 0 to 7, and that id also
 * names one bit of mDirtyFlags; bit 0x100 marks a new view model and 0x200 a full invalidation.
 * Setters and change callbacks only set bits and request a rebind. executeBindings later takes and
 * clears the bits under the object's lock, re-reads only the fields whose bit (or one of the two
 * shared bits) is set, and pushes the values into the views. The frame's visibility depends on two
 * fields: it is shown only when disableLoadingPage is not true and isShowLoadingPage is true.
 */
package com.huawei.feedskit.webview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.webview.BR;
import com.huawei.feedskit.webview.R;

/**
 * Keeps direct references to the scroll root and the column container, which receive bound values
 * but are not superclass fields; the frame and the progress bar are handed to the superclass
 * constructor instead.
 */
public class HybridLayoutLoadingViewBindingImpl extends HybridLayoutLoadingViewBinding  {

    /**
     * The layout includes no other bound layouts, so null is passed to mapBindings for the include
     * table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The progress bar has an id but no binding expression; this entry puts it in slot 3 of
        // the bindings array so that it can be handed to the superclass.
        sViewsWithIds.put(R.id.loading_progressBar, 3);
    }
    // views
    @NonNull
    private final com.huawei.hicloud.widget.column.ColumnContainer mboundView2;
    /**
     * Root of the layout, in slot 0; only its nested-scrolling flag is bound.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * mapBindings walks the inflated tree and fills a four-slot array (indices 0–3) from the view
     * tags and the id table, and the private constructor then picks each view out by index.
     */
    public HybridLayoutLoadingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HybridLayoutLoadingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable ids, matching cases 0–7 in onFieldChange and the
        // ids given to updateLiveDataRegistration.
        super(bindingComponent, root, 8
            , (android.widget.FrameLayout) bindings[1]
            , (com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.hybridLoading.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The field initializer has already set every dirty bit, but invalidateAll replaces that
        // with 0x200 alone, which still matches every group mask in executeBindings, so the first
        // pass reads and applies all values.
        invalidateAll();
    }

    /**
     * Assigns 0x200 rather than OR-ing it in; any bits it overwrites do not matter, because every
     * group mask in executeBindings includes 0x200 and one bit is enough to refresh all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * There are no included bindings, so pending work means only that some dirty bit is set; the
     * check takes the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel; any other id leaves the state untouched and returns false, so the
     * caller knows the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and raises bit 0x100. The next executeBindings then re-reads the LiveData
     * fields from the new model and registers observers on them in place of the old model's.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Lets observers of this binding learn that the variable changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the id a LiveData was registered under in executeBindings, so each case maps
     * one view-model field to its handler and dirty bit (0→0x1, 1→0x2, … 7→0x80). Returning true
     * asks for a rebind; an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSupportFoldScreenIndentation((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsShowLoadingPage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingAndErrorPageBgColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelNestedScrollingEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelPaddingTop((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 6 :
                return onChangeViewModelBottomBarHeight((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 7 :
                return onChangeViewModelDisableLoadingPage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for a whole-value change (BR._all); any other fieldId returns false and no
     * rebind follows. The seven handlers below follow the same pattern with bits 0x2 through 0x80.
     */
    private boolean onChangeViewModelIsSupportFoldScreenIndentation(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSupportFoldScreenIndentation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls inside mask 0x382, so a change here also re-evaluates the disable flag before
     * isShowLoadingPage is read again.
     */
    private boolean onChangeViewModelIsShowLoadingPage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowLoadingPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 shares mask 0x314 with night mode (0x10), so a change to either the color or the
     * mode reapplies both to the frame.
     */
    private boolean onChangeViewModelLoadingAndErrorPageBgColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingAndErrorPageBgColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 affects only the root's nested-scrolling flag, through mask 0x308.
     */
    private boolean onChangeViewModelNestedScrollingEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNestedScrollingEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reaches only the frame's top padding, through mask 0x320.
     */
    private boolean onChangeViewModelPaddingTop(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelPaddingTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 reaches only the frame's bottom padding, through mask 0x340.
     */
    private boolean onChangeViewModelBottomBarHeight(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelBottomBarHeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 lies in mask 0x382, so toggling it recomputes the frame's visibility.
     */
    private boolean onChangeViewModelDisableLoadingPage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDisableLoadingPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot the bits, then clear them under the lock. A change that arrives during the pass
        // sets a fresh bit and requests another rebind instead of being wiped when this pass ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelIsSupportFoldScreenIndentationUnboxed = false;
        boolean ViewModelIsShowLoadingPageUnboxed = false;
        // The model is read once into a local. If it is null, every LiveData local stays null, the
        // registrations for those ids are updated to nothing, and the views get false, 0 or 0f
        // from safeUnbox.
        com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel ViewModel = mViewModel;
        float ViewModelBottomBarHeightUnboxed = 0f;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingAndErrorPageBgColor = null;
        java.lang.Boolean ViewModelIsShowLoadingPageGetValue = null;
        java.lang.Boolean ViewModelIsSupportFoldScreenIndentationGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelPaddingTop = null;
        float ViewModelPaddingTopUnboxed = 0f;
        java.lang.Integer ViewModelLoadingAndErrorPageBgColorGetValue = null;
        int ViewModelLoadingAndErrorPageBgColorUnboxed = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowLoadingPage = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelBottomBarHeight = null;
        int ViewModelIsSupportFoldScreenIndentationColumnType = 0;
        float ViewModelIsSupportFoldScreenIndentationMarginStart = 0;
        boolean ViewModelIsNightModeUnboxed = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDisableLoadingPage = null;
        java.lang.Boolean ViewModelDisableLoadingPageGetValue = null;
        boolean ViewModelDisableLoadingPageUnboxed = false;
        boolean NotViewModelDisableLoadingPageUnboxed = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNestedScrollingEnabled = null;
        java.lang.Boolean ViewModelNestedScrollingEnabledGetValue = null;
        boolean ViewModelNestedScrollingEnabledUnboxed = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSupportFoldScreenIndentation = null;
        java.lang.Float ViewModelBottomBarHeightGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNightMode = null;
        java.lang.Boolean ViewModelIsNightModeGetValue = null;
        java.lang.Float ViewModelPaddingTopGetValue = null;
        boolean mboundView02 = false;

        // 0x3ff covers bits 0x1 through 0x200; each group below tests its own bit or bits plus
        // 0x300. Example: if only paddingTop changed, the flags are 0x20; 0x20 & 0x320 is nonzero
        // while every other mask gives 0, so only the top padding is re-read and reapplied.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isSupportFoldScreenIndentation
                        ViewModelIsSupportFoldScreenIndentation = ViewModel.isSupportFoldScreenIndentation;
                    }
                    // Registers the current LiveData, or none when it is null, under id 0 so that
                    // its later changes come back through onFieldChange case 0. The other groups
                    // do the same with their own ids.
                    updateLiveDataRegistration(0, ViewModelIsSupportFoldScreenIndentation);
                    if (ViewModelIsSupportFoldScreenIndentation != null) {
                        // read ViewModel.isSupportFoldScreenIndentation.getValue()
                        ViewModelIsSupportFoldScreenIndentationGetValue = ViewModelIsSupportFoldScreenIndentation.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isSupportFoldScreenIndentation.getValue())
                    ViewModelIsSupportFoldScreenIndentationUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsSupportFoldScreenIndentationGetValue);
                if ((dirtyFlags & 0x301L) != 0) {
                    if(ViewModelIsSupportFoldScreenIndentationUnboxed) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                // With indentation on, the container gets column type 15 and a start margin equal
                // to the left navigation bar width in pixels; when it is off or null, both values
                // are 0.
                if(ViewModelIsSupportFoldScreenIndentationUnboxed) {
                        ViewModelIsSupportFoldScreenIndentationColumnType =
                            15;
                }
                else {
                        ViewModelIsSupportFoldScreenIndentationColumnType =
                            0;
                }
                if(ViewModelIsSupportFoldScreenIndentationUnboxed) {
                        ViewModelIsSupportFoldScreenIndentationMarginStart =
                            com.huawei.hicloud.widget.column.ColumnContainerWidthHelper.getLeftNavigationBarWidthPx();
                }
                else {
                        ViewModelIsSupportFoldScreenIndentationMarginStart =
                            0;
                }
            }
            // The background color and night mode are read together because the night-mode adapter
            // takes both in a single call.
            if ((dirtyFlags & 0x314L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.loadingAndErrorPageBgColor
                        ViewModelLoadingAndErrorPageBgColor = ViewModel.loadingAndErrorPageBgColor;
                        // read ViewModel.isNightMode
                        ViewModelIsNightMode = ViewModel.isNightMode;
                    }
                    updateLiveDataRegistration(2, ViewModelLoadingAndErrorPageBgColor);
                    updateLiveDataRegistration(4, ViewModelIsNightMode);
                    if (ViewModelLoadingAndErrorPageBgColor != null) {
                        // read ViewModel.loadingAndErrorPageBgColor.getValue()
                        ViewModelLoadingAndErrorPageBgColorGetValue = ViewModelLoadingAndErrorPageBgColor.getValue();
                    }
                    if (ViewModelIsNightMode != null) {
                        // read ViewModel.isNightMode.getValue()
                        ViewModelIsNightModeGetValue = ViewModelIsNightMode.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.loadingAndErrorPageBgColor.getValue())
                    ViewModelLoadingAndErrorPageBgColorUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelLoadingAndErrorPageBgColorGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isNightMode.getValue())
                    ViewModelIsNightModeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsNightModeGetValue);
            }
            // Reads the nested-scrolling flag; a null LiveData or value unboxes to false.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.nestedScrollingEnabled
                        ViewModelNestedScrollingEnabled = ViewModel.nestedScrollingEnabled;
                    }
                    updateLiveDataRegistration(3, ViewModelNestedScrollingEnabled);
                    if (ViewModelNestedScrollingEnabled != null) {
                        // read ViewModel.nestedScrollingEnabled.getValue()
                        ViewModelNestedScrollingEnabledGetValue = ViewModelNestedScrollingEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.nestedScrollingEnabled.getValue())
                    ViewModelNestedScrollingEnabledUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelNestedScrollingEnabledGetValue);
            }
            // Reads the top padding; a null value unboxes to 0f.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.paddingTop
                        ViewModelPaddingTop = ViewModel.paddingTop;
                    }
                    updateLiveDataRegistration(5, ViewModelPaddingTop);
                    if (ViewModelPaddingTop != null) {
                        // read ViewModel.paddingTop.getValue()
                        ViewModelPaddingTopGetValue = ViewModelPaddingTop.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.paddingTop.getValue())
                    ViewModelPaddingTopUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelPaddingTopGetValue);
            }
            // Reads the bottom padding; a null value unboxes to 0f.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.bottomBarHeight
                        ViewModelBottomBarHeight = ViewModel.bottomBarHeight;
                    }
                    updateLiveDataRegistration(6, ViewModelBottomBarHeight);
                    if (ViewModelBottomBarHeight != null) {
                        // read ViewModel.bottomBarHeight.getValue()
                        ViewModelBottomBarHeightGetValue = ViewModelBottomBarHeight.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.bottomBarHeight.getValue())
                    ViewModelBottomBarHeightUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelBottomBarHeightGetValue);
            }
            // The disable flag is read whenever it, isShowLoadingPage or the model changes. Its
            // inverse decides below whether isShowLoadingPage needs to be read at all.
            if ((dirtyFlags & 0x382L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.disableLoadingPage
                        ViewModelDisableLoadingPage = ViewModel.disableLoadingPage;
                    }
                    updateLiveDataRegistration(7, ViewModelDisableLoadingPage);
                    if (ViewModelDisableLoadingPage != null) {
                        // read ViewModel.disableLoadingPage.getValue()
                        ViewModelDisableLoadingPageGetValue = ViewModelDisableLoadingPage.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.disableLoadingPage.getValue())
                    ViewModelDisableLoadingPageUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelDisableLoadingPageGetValue);

                    // read !androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.disableLoadingPage.getValue())
                    NotViewModelDisableLoadingPageUnboxed = !ViewModelDisableLoadingPageUnboxed;
                // Local bit 0x2000 means the loading page is not disabled and isShowLoadingPage
                // must be read; 0x1000 means the opposite. These bits live only in the local copy
                // and are never stored back.
                if ((dirtyFlags & 0x382L) != 0) {
                    if(NotViewModelDisableLoadingPageUnboxed) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
        }

        // isShowLoadingPage is read and observed only when the loading page is not disabled.
        // Otherwise its registration under id 1 is left as it was and the value stays false.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.isShowLoadingPage
                    ViewModelIsShowLoadingPage = ViewModel.isShowLoadingPage;
                }
                updateLiveDataRegistration(1, ViewModelIsShowLoadingPage);
                if (ViewModelIsShowLoadingPage != null) {
                    // read ViewModel.isShowLoadingPage.getValue()
                    ViewModelIsShowLoadingPageGetValue = ViewModelIsShowLoadingPage.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isShowLoadingPage.getValue())
                ViewModelIsShowLoadingPageUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsShowLoadingPageGetValue);
        }
        // Worked cases: disable false and show true gives true; disable true gives false without
        // consulting show; a null disable value unboxes to false, so show decides.
        if ((dirtyFlags & 0x382L) != 0) {

                // read !ViewModel.disableLoadingPage.getValue() ? ViewModel.isShowLoadingPage.getValue() : false
                mboundView02 = NotViewModelDisableLoadingPageUnboxed ? ViewModelIsShowLoadingPageUnboxed : false;
        }
        // batch finished
        if ((dirtyFlags & 0x340L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.hybridLoading, ViewModelBottomBarHeightUnboxed);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.hybridLoading, ViewModelPaddingTopUnboxed);
        }
        // The frame's visibility comes only from the combined value computed above, never from
        // isShowLoadingPage alone.
        if ((dirtyFlags & 0x382L) != 0) {
            // api target 1

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.hybridLoading, mboundView02);
        }
        // The zero arguments are passed through unchanged; only the background color and the night
        // flag vary between calls.
        if ((dirtyFlags & 0x314L) != 0) {
            // api target 1

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.hybridLoading, 0, 0, 0, 0, ViewModelLoadingAndErrorPageBgColorUnboxed, 0, 0, 0, 0, 0, ViewModelIsNightModeUnboxed, null);
        }
        // setNestedScrollingEnabled is called only when the build SDK is 21 or higher; on older
        // builds the bound flag is not applied.
        if ((dirtyFlags & 0x308L) != 0) {
            // api target 21

            if (getBuildSdkInt() >= 21) {

                this.mboundView0.setNestedScrollingEnabled(ViewModelNestedScrollingEnabledUnboxed);
            }
        }
        // The margin and the column type come from the same indentation flag and are applied
        // together, so the container's indent always matches its column layout.
        if ((dirtyFlags & 0x301L) != 0) {
            // api target 1

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginStart(this.mboundView2, ViewModelIsSupportFoldScreenIndentationMarginStart);
            this.mboundView2.setColumnType(ViewModelIsSupportFoldScreenIndentationColumnType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
