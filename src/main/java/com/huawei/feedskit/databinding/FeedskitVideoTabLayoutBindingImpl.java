/*
 * Binds the views of a video tab layout to a video tab view model, a UI-change view model and
 * three standalone LiveData values: left navigation shown, bottom bar height and status bar shown.
 * Each setter stores its variable, re-registers a LiveData observer where the variable is one, ORs
 * a bit into mDirtyFlags and requests a rebind. onFieldChange turns a change in any observed
 * LiveData slot into that slot's bit. executeBindings takes and clears the bits under the object
 * lock, reads only the inputs whose bits are set, then pushes the results into margins, padding,
 * visibility, night-mode styling and the hybrid container. A click on mboundView4 reaches the view
 * model's showTabSwitcherPage through the click callback with id 1.
 */
package com.huawei.feedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.hybrid.HybridLayout;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

/**
 * Implements the click Listener interface so that mCallback1 can route clicks on its view back
 * into _internalCallbackOnClick.
 */
public class FeedskitVideoTabLayoutBindingImpl extends FeedskitVideoTabLayoutBinding implements com.huawei.feedskit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout mboundView0;
    /**
     * Top bar whose top margin, end margin and visibility are all set in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * The only view that gets a click listener, and it gets it only on a full rebind.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Shows the tab count formatted as a decimal integer.
     */
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the root's view tree into a 7-slot array (indices 0 to 6), and the private
     * constructor casts that array into the typed fields.
     */
    public FeedskitVideoTabLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FeedskitVideoTabLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of LiveData observer slots and matches localFieldId 0 to 8 in
        // onFieldChange; the superclass receives the ImageView at index 3 and the hybrid layout at
        // index 1.
        super(bindingComponent, root, 9
            , (android.widget.ImageView) bindings[3]
            , (com.huawei.feedskit.hybrid.NewfeedHybridLayout) bindings[1]
            );
        this.mboundView0 = (com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout) bindings[0];
        // Each captured view has its tag cleared once it is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.search.setTag(null);
        this.webViewContainer.setTag(null);
        // Ties this binding to the root view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.huawei.feedskit.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x800 alone forces a full pass: every mask
                // tested in executeBindings contains it, except the branch bits 0x20000 and
                // 0x40000, which the pass sets for itself.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending, that is, after a setter, a LiveData change or
            // invalidateAll and before executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id, and the unchecked casts throw if a caller passes the wrong type for an
     * id. An unknown id returns false so the caller can tell that the variable does not belong to
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.videoTabViewModel == variableId) {
            setVideoTabViewModel((com.huawei.feedskit.video.videotab.VideoTabViewModel) variable);
        }
        else if (BR.isShowLeftNavigationView == variableId) {
            setIsShowLeftNavigationView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.bottomBarHeight == variableId) {
            setBottomBarHeight((androidx.lifecycle.MutableLiveData<java.lang.Float>) variable);
        }
        else if (BR.isStatusBarShow == variableId) {
            setIsStatusBarShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only bit 0x200 is set here; the model's own LiveData fields are read and registered in
     * executeBindings so that they always follow whichever model is current.
     */
    public void setVideoTabViewModel(@Nullable com.huawei.feedskit.video.videotab.VideoTabViewModel VideoTabViewModel) {
        this.mVideoTabViewModel = VideoTabViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.videoTabViewModel);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setters called together can share one pass.
        super.requestRebind();
    }
    public void setIsShowLeftNavigationView(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsShowLeftNavigationView) {
        // Slot 2 moves its observer from any previous LiveData to this one before the field is
        // replaced, or drops it on null, so only the current object can raise bit 0x4.
        updateLiveDataRegistration(2, IsShowLeftNavigationView);
        this.mIsShowLeftNavigationView = IsShowLeftNavigationView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isShowLeftNavigationView);
        super.requestRebind();
    }
    /**
     * Bit 0x400 sits in masks 0xc12 and 0xc08, so a new UI-change model re-reads isKeyBoardShown,
     * bottomMargin and isNightMode.
     */
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    public void setBottomBarHeight(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Float> BottomBarHeight) {
        // Slot 6 pairs with bit 0x40 in onChangeBottomBarHeight, so a new LiveData and a new value
        // inside it both trigger the 0x840 branch.
        updateLiveDataRegistration(6, BottomBarHeight);
        this.mBottomBarHeight = BottomBarHeight;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.bottomBarHeight);
        super.requestRebind();
    }
    public void setIsStatusBarShow(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsStatusBarShow) {
        // Slot 7 pairs with bit 0x80; the 0x880 branch then recomputes both the top bar's top
        // margin and the container's error-page padding.
        updateLiveDataRegistration(7, IsStatusBarShow);
        this.mIsStatusBarShow = IsStatusBarShow;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isStatusBarShow);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration. The return value tells
     * the base class whether a rebind is needed, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoTabViewModelIsShowErrorPage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsKeyBoardShown((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeIsShowLeftNavigationView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeUiChangeViewModelBottomMargin((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 5 :
                return onChangeVideoTabViewModelTabCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeBottomBarHeight((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 7 :
                return onChangeIsStatusBarShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVideoTabViewModelIsShowLoadingPage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, which is the id a LiveData change arrives with; it sets
     * the slot's bit and returns true so that a rebind follows.
     */
    private boolean onChangeVideoTabViewModelIsShowErrorPage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VideoTabViewModelIsShowErrorPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is in mask 0xc12, so it re-reads the keyboard state and the bottom margin derived
     * from it.
     */
    private boolean onChangeUiChangeViewModelIsKeyBoardShown(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsKeyBoardShown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shares bit 0x4 with setIsShowLeftNavigationView, so a new value and a new LiveData take the
     * same path.
     */
    private boolean onChangeIsShowLeftNavigationView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsShowLeftNavigationView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives only setDarkStyle.
     */
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is in mask 0xc12, so the container's bottom margin is recomputed together with the
     * keyboard flag.
     */
    private boolean onChangeUiChangeViewModelBottomMargin(androidx.lifecycle.MutableLiveData<java.lang.Float> UiChangeViewModelBottomMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes only the tab count text, through mask 0xa20.
     */
    private boolean onChangeVideoTabViewModelTabCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> VideoTabViewModelTabCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomBarHeight(androidx.lifecycle.MutableLiveData<java.lang.Float> BottomBarHeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsStatusBarShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsStatusBarShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is in mask 0xb01, so a loading-page change recomputes the combined
     * error-or-loading flag.
     */
    private boolean onChangeVideoTabViewModelIsShowLoadingPage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VideoTabViewModelIsShowLoadingPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a change that arrives during the
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied to locals so that a setter on another thread cannot swap them
        // partway through the pass.
        com.huawei.feedskit.video.videotab.VideoTabViewModel videoTabViewModel = mVideoTabViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> isShowLeftNavigationView = mIsShowLeftNavigationView;
        com.huawei.feedskit.widget.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Float> bottomBarHeight = mBottomBarHeight;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> isStatusBarShow = mIsStatusBarShow;
        // These defaults stand when a read group is skipped, and the matching view update is
        // skipped too because it tests the same mask.
        int feedskitConstWhite = 0;
        int feedskitIcPublicSearch = 0;
        int feedskitIcPublicWindow = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> videoTabViewModelIsShowErrorPage = null;
        boolean videoTabViewModelIsShowErrorPageGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Integer> videoTabViewModelTabCount = null;
        java.lang.String videoTabViewModelTabCountText = null;
        boolean isShowLeftNavigationViewGetValue = false;
        float mboundView2LayoutMarginEnd = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelIsKeyBoardShown = null;
        boolean uiChangeViewModelIsKeyBoardShownGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelIsNightMode = null;
        boolean uiChangeViewModelIsNightModeGetValue = false;
        float bottomBarHeightGetValue = 0;
        float mboundView2LayoutMarginTop = 0;
        float webViewContainerErrorPagePaddingTop = 0;
        androidx.lifecycle.LiveData<java.lang.Float> uiChangeViewModelBottomMargin = null;
        float uiChangeViewModelBottomMarginGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> videoTabViewModelIsShowLoadingPage = null;
        boolean videoTabViewModelIsShowLoadingPageGetValue = false;
        float webViewContainerLayoutMarginBottom = 0;

        // Icon and tint resource ids are needed only on a full rebind, where the night-mode
        // adapters below use them.
        if ((dirtyFlags & 0x800L) != 0) {
            feedskitConstWhite = R.color.feedskit_const_white;
            feedskitIcPublicWindow = R.drawable.feedskit_ic_public_window;
            feedskitIcPublicSearch = R.drawable.feedskit_ic_public_search;
        }
        // 0xb21 = 0x800 | 0x200 | 0x100 | 0x20 | 0x1, so this covers anything touching the video
        // tab model or its observed fields.
        if ((dirtyFlags & 0xb21L) != 0) {
            if ((dirtyFlags & 0xb01L) != 0) {
                if (videoTabViewModel != null) {
                    // read videoTabViewModel.isShowErrorPage
                    videoTabViewModelIsShowErrorPage = videoTabViewModel.isShowErrorPage;
                }
                // Registration runs even when the model is null, which unregisters slot 0;
                // safeUnbox then gives false for a null LiveData or a null value.
                updateLiveDataRegistration(0, videoTabViewModelIsShowErrorPage);

                // read androidx.databinding.ViewDataBinding.safeUnbox(videoTabViewModel.isShowErrorPage.getValue())
                videoTabViewModelIsShowErrorPageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(videoTabViewModelIsShowErrorPage != null ? videoTabViewModelIsShowErrorPage.getValue() : null);
                // Records which branch was taken, acting like a short-circuit or. If the error
                // page is false, 0x40000 is set and isShowLoadingPage is read and observed in slot
                // 8; if it is true, slot 8 is left as it was during this pass.
                if(videoTabViewModelIsShowErrorPageGetValue) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // 0xa20 = 0x800 | 0x200 | 0x20.
            if ((dirtyFlags & 0xa20L) != 0) {
                if (videoTabViewModel != null) {
                    // read videoTabViewModel.tabCount
                    videoTabViewModelTabCount = videoTabViewModel.tabCount;
                }
                updateLiveDataRegistration(5, videoTabViewModelTabCount);

                // read androidx.databinding.ViewDataBinding.safeUnbox(videoTabViewModel.tabCount.getValue())
                int videoTabViewModelTabCountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(videoTabViewModelTabCount != null ? videoTabViewModelTabCount.getValue() : null);
                // Uses the default locale, so the digits follow it; a null tabCount unboxes to 0
                // and shows zero.
                videoTabViewModelTabCountText = java.lang.String.format(java.util.Locale.getDefault(), "%d", java.lang.Integer.valueOf(videoTabViewModelTabCountGetValue));
            }
        }
        // 0x804 covers a full rebind or a change to left navigation.
        if ((dirtyFlags & 0x804L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isShowLeftNavigationView.getValue())
            isShowLeftNavigationViewGetValue = androidx.databinding.ViewDataBinding.safeUnbox(isShowLeftNavigationView != null ? isShowLeftNavigationView.getValue() : null);
            if(isShowLeftNavigationViewGetValue) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
            // For example, true gives the feedskit_cs_8_dp end margin, while false or null gives
            // feedskit_cs_4_dp.
            mboundView2LayoutMarginEnd = this.mboundView2.getResources().getDimension(isShowLeftNavigationViewGetValue ? R.dimen.feedskit_cs_8_dp : R.dimen.feedskit_cs_4_dp);
        }
        // 0xc1a = 0x800 | 0x400 | 0x10 | 0x8 | 0x2; the inner masks split it into keyboard and
        // bottom margin (0xc12) and night mode (0xc08).
        if ((dirtyFlags & 0xc1aL) != 0) {
            if ((dirtyFlags & 0xc12L) != 0) {
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isKeyBoardShown
                    uiChangeViewModelIsKeyBoardShown = uiChangeViewModel.isKeyBoardShown;
                }
                updateLiveDataRegistration(1, uiChangeViewModelIsKeyBoardShown);

                // read androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isKeyBoardShown.getValue())
                uiChangeViewModelIsKeyBoardShownGetValue = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsKeyBoardShown != null ? uiChangeViewModelIsKeyBoardShown.getValue() : null);
                // Works like the error-page branch: the true bit 0x20000 is what makes
                // bottomMargin get read and observed below, so bottomMargin is followed only while
                // the keyboard is shown.
                if(uiChangeViewModelIsKeyBoardShownGetValue) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isNightMode
                    uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
                }
                updateLiveDataRegistration(3, uiChangeViewModelIsNightMode);

                // read androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isNightMode.getValue())
                uiChangeViewModelIsNightModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsNightMode != null ? uiChangeViewModelIsNightMode.getValue() : null);
            }
        }
        // 0x840 covers a full rebind or a bottom bar height change; a null value passes 0 to the
        // container.
        if ((dirtyFlags & 0x840L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(bottomBarHeight.getValue())
            bottomBarHeightGetValue = androidx.databinding.ViewDataBinding.safeUnbox(bottomBarHeight != null ? bottomBarHeight.getValue() : null);
        }
        // 0x880 groups the two outputs that depend on whether the status bar is shown.
        if ((dirtyFlags & 0x880L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isStatusBarShow.getValue())
            boolean isStatusBarShowGetValue = androidx.databinding.ViewDataBinding.safeUnbox(isStatusBarShow != null ? isStatusBarShow.getValue() : null);
            if(isStatusBarShowGetValue) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
            }
            // For example, when shown, the top margin equals StatusBarUtil's status bar height in
            // pixels; when hidden, it is the feedskit_cs_0_dp dimension.
            if (isStatusBarShowGetValue) {
                mboundView2LayoutMarginTop = StatusBarUtil.getStatusBarHeightPx();
            }
            else {
                mboundView2LayoutMarginTop = this.mboundView2.getResources().getDimension(R.dimen.feedskit_cs_0_dp);
            }
            // The error-page padding makes the same choice and adds the feedskit_cs_56_dp
            // dimension, so a status bar height h gives h plus that dimension.
            webViewContainerErrorPagePaddingTop = (isStatusBarShowGetValue ? StatusBarUtil.getStatusBarHeightPx() : this.webViewContainer.getResources().getDimension(R.dimen.feedskit_cs_0_dp))
                    + this.webViewContainer.getResources().getDimension(R.dimen.feedskit_cs_56_dp);
        }
        // Entered only when the keyboard branch above set 0x20000 in this same pass.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.bottomMargin
                uiChangeViewModelBottomMargin = uiChangeViewModel.bottomMargin;
            }
            updateLiveDataRegistration(4, uiChangeViewModelBottomMargin);

            // read androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.bottomMargin.getValue())
            uiChangeViewModelBottomMarginGetValue = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelBottomMargin != null ? uiChangeViewModelBottomMargin.getValue() : null);
        }
        // Entered only when the error page read false in this pass; the loading page then decides
        // the combined flag.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (videoTabViewModel != null) {
                // read videoTabViewModel.isShowLoadingPage
                videoTabViewModelIsShowLoadingPage = videoTabViewModel.isShowLoadingPage;
            }
            updateLiveDataRegistration(8, videoTabViewModelIsShowLoadingPage);

            // read androidx.databinding.ViewDataBinding.safeUnbox(videoTabViewModel.isShowLoadingPage.getValue())
            videoTabViewModelIsShowLoadingPageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(videoTabViewModelIsShowLoadingPage != null ? videoTabViewModelIsShowLoadingPage.getValue() : null);
        }
        // For example, with the keyboard shown and bottomMargin at 120f, the container's bottom
        // margin is 120; with the keyboard hidden it is feedskit_cs_0_dp, and bottomMargin is
        // never read.
        if ((dirtyFlags & 0xc12L) != 0) {
            // read uiChangeViewModel.isKeyBoardShown ? uiChangeViewModel.bottomMargin : @dimen/feedskit_cs_0_dp
            webViewContainerLayoutMarginBottom = uiChangeViewModelIsKeyBoardShownGetValue ? uiChangeViewModelBottomMarginGetValue : this.webViewContainer.getResources().getDimension(R.dimen.feedskit_cs_0_dp);
        }
        // Equals isShowErrorPage || isShowLoadingPage; when the error page is true, the loading
        // value keeps its default of false and is not consulted.
        boolean isShowErrorOrLoadingPage = false;
        if ((dirtyFlags & 0xb01L) != 0) {
            // read videoTabViewModel.isShowErrorPage || videoTabViewModel.isShowLoadingPage
            isShowErrorOrLoadingPage = videoTabViewModelIsShowErrorPageGetValue ? true : videoTabViewModelIsShowLoadingPageGetValue;
        }
        // From here each view update tests the same mask as the read that produced its value, so a
        // view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x880L) != 0) {
            CommonBindingAdapters.setLayoutMarginTop(this.mboundView2, mboundView2LayoutMarginTop);
            HybridLayout.setErrorPagePaddingTop(this.webViewContainer, webViewContainerErrorPagePaddingTop);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            CommonBindingAdapters.setLayoutMarginEnd(this.mboundView2, mboundView2LayoutMarginEnd);
            HybridLayout.setSupportFoldScreenIndentation(this.webViewContainer, isShowLeftNavigationViewGetValue);
        }
        if ((dirtyFlags & 0xb01L) != 0) {
            // Hands the combined error-or-loading flag to setGoneUnless for the top bar.
            CommonBindingAdapters.setGoneUnless(this.mboundView2, isShowErrorOrLoadingPage);
        }
        // The click listener and night-mode styling use only constant resources, so they are
        // applied on a full rebind (0x800) and left alone on partial passes.
        if ((dirtyFlags & 0x800L) != 0) {
            this.mboundView4.setOnClickListener(mCallback1);
            // The same white color constant goes to a different argument position for the text
            // view than for the two image views, which also receive their drawables.
            NightModeBindingAdapters.setViewNightMode(this.mboundView5, 0, 0, 0, 0, 0, feedskitIcPublicWindow, 0, 0, feedskitConstWhite, 0, null, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView6, feedskitConstWhite, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
            NightModeBindingAdapters.setViewNightMode(this.search, 0, 0, 0, 0, 0, feedskitIcPublicSearch, 0, 0, feedskitConstWhite, 0, null, null);
        }
        if ((dirtyFlags & 0xa20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, videoTabViewModelTabCountText);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            HybridLayout.setBottomBarHeight(this.webViewContainer, bottomBarHeightGetValue);
        }
        if ((dirtyFlags & 0xc12L) != 0) {
            CommonBindingAdapters.setLayoutMarginBottom(this.webViewContainer, webViewContainerLayoutMarginBottom);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // Passes the night-mode value with two fixed TRUE arguments; a null LiveData or a null
            // value passes false.
            HybridLayout.setDarkStyle(this.webViewContainer, uiChangeViewModelIsNightModeGetValue, java.lang.Boolean.TRUE, java.lang.Boolean.TRUE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // videoTabViewModel != null
        boolean videoTabViewModelJavaLangObjectNull = false;
        // videoTabViewModel
        com.huawei.feedskit.video.videotab.VideoTabViewModel videoTabViewModel = mVideoTabViewModel;



        // Reads the field once into a local so the null check and the call use the same object.
        // With no model set, a click does nothing. sourceId is not consulted, because mCallback1
        // is the only callback created here.
        videoTabViewModelJavaLangObjectNull = (videoTabViewModel) != (null);
        if (videoTabViewModelJavaLangObjectNull) {



            videoTabViewModel.showTabSwitcherPage();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoTabViewModel.isShowErrorPage
        flag 1 (0x2L): uiChangeViewModel.isKeyBoardShown
        flag 2 (0x4L): isShowLeftNavigationView
        flag 3 (0x8L): uiChangeViewModel.isNightMode
        flag 4 (0x10L): uiChangeViewModel.bottomMargin
        flag 5 (0x20L): videoTabViewModel.tabCount
        flag 6 (0x40L): bottomBarHeight
        flag 7 (0x80L): isStatusBarShow
        flag 8 (0x100L): videoTabViewModel.isShowLoadingPage
        flag 9 (0x200L): videoTabViewModel
        flag 10 (0x400L): uiChangeViewModel
        flag 11 (0x800L): null
        flag 12 (0x1000L): isStatusBarShow is false (mboundView2 top margin)
        flag 13 (0x2000L): isStatusBarShow is true (mboundView2 top margin)
        flag 14 (0x4000L): isStatusBarShow is false (error page padding top)
        flag 15 (0x8000L): isStatusBarShow is true (error page padding top)
        flag 16 (0x10000L): uiChangeViewModel.isKeyBoardShown is false
        flag 17 (0x20000L): uiChangeViewModel.isKeyBoardShown is true
        flag 18 (0x40000L): videoTabViewModel.isShowErrorPage is false
        flag 19 (0x80000L): videoTabViewModel.isShowErrorPage is true
        flag 20 (0x100000L): isShowLeftNavigationView is false
        flag 21 (0x200000L): isShowLeftNavigationView is true
    flag mapping end*/
}
