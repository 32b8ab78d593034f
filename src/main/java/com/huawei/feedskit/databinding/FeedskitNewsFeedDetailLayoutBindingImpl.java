/*
 * Binds the news-feed detail page layout to a detail view model and a UI-change view model, and
 * keeps the views in step with their LiveData fields. Setters and change callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits, reads
 * only the fields whose bits are set, and pushes margins, visibility, translation and
 * accessibility values onto the views. The included video view and nav bar bindings get the same
 * lifecycle owner, and the nav bar also gets the view models; both are rebound at the end of each
 * pass, as are any inflated view stubs. A click on the back image goes through a numbered callback
 * to the detail view model's back handler.
 */
package com.huawei.feedskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class FeedskitNewsFeedDetailLayoutBindingImpl extends FeedskitNewsFeedDetailLayoutBinding implements com.huawei.feedskit.generated.callback.OnClickListener.Listener {

    /**
     * Describes which child bindings come from include tags; it is read only by mapBindings in the
     * constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 22 must equal the slot count passed to mapBindings, since both index the same
        // bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The container in slot 2 includes the video view layout, whose binding lands in slot 9;
        // the constructor passes bindings[9] as videoView.
        sIncludes.setIncludes(2, 
            new String[] {"feedskit_detail_page_video_view"},
            new int[] {9},
            new int[] {R.layout.feedskit_detail_page_video_view});
        // Likewise the nav bar: container slot 8 includes the layout whose binding is put in slot
        // 10.
        sIncludes.setIncludes(8, 
            new String[] {"feedskit_news_feed_detail_nav_bar_layout"},
            new int[] {10},
            new int[] {R.layout.feedskit_news_feed_detail_nav_bar_layout});
        // Views found by resource id rather than by binding tag, mapped to slots 11 to 21; they
        // carry no expressions and are only handed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.push_news_feed_layout, 11);
        sViewsWithIds.put(R.id.video_view_and_web_view, 12);
        sViewsWithIds.put(R.id.advideo_detail_page_loading_container, 13);
        sViewsWithIds.put(R.id.feedskit_error_page_view_stub, 14);
        sViewsWithIds.put(R.id.info_flow_loading_container, 15);
        sViewsWithIds.put(R.id.status_bar_bg, 16);
        sViewsWithIds.put(R.id.news_feed_detail_menu_background, 17);
        sViewsWithIds.put(R.id.feedskit_mask_stub, 18);
        sViewsWithIds.put(R.id.ntp_pps_app_ad_download_layout, 19);
        sViewsWithIds.put(R.id.news_feed_detail_menu_view_stub, 20);
        sViewsWithIds.put(R.id.news_feed_detail_share_view, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    /**
     * The back image: its margins, night-mode icon and click listener are all set in
     * executeBindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * Click listener created with source id 1; it calls back into _internalCallbackOnClick on this
     * object.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Bit set of pending changes, guarded by synchronized(this). Bits 0x1 to 0x100 follow local
     * field ids 0 to 8 in onFieldChange, 0x200 and 0x400 mark the two view-model variables, and
     * 0x800 means rebind everything. Starting at -1 marks every bit dirty until invalidateAll
     * narrows it to 0x800.
     */
    private long mDirtyFlags = -1L;
    public FeedskitNewsFeedDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 22-slot array that the private
        // constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FeedskitNewsFeedDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable local field ids, 0 to 8, matching the cases in
        // onFieldChange; each cast below must match the view type found at that slot.
        super(bindingComponent, root, 9
            , (com.huawei.hicloud.widget.column.ColumnContainer) bindings[7]
            , (com.huawei.hicloud.widget.column.ColumnContainer) bindings[13]
            , (com.huawei.feedskit.detailpage.NewsFeedDetailPageNestedParent) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[14])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[18])
            , (com.huawei.hicloud.widget.column.ColumnContainer) bindings[8]
            , (com.huawei.hicloud.widget.column.ColumnContainer) bindings[15]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[17]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[20])
            , (com.huawei.feedskit.databinding.FeedskitNewsFeedDetailNavBarLayoutBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[11]
            , (android.view.View) bindings[16]
            , (com.huawei.feedskit.databinding.FeedskitDetailPageVideoViewBinding) bindings[9]
            , (com.huawei.feedskit.detailpage.widget.AdVideoNestedScrollParent) bindings[12]
            , (com.huawei.hicloud.widget.column.ColumnContainer) bindings[2]
            , (com.huawei.feedskit.widget.GestureDetectContainer) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            );
        // The tags were used by mapBindings to locate these views; clearing them frees the tag
        // slot for other use.
        this.adDetailHeadContainer.setTag(null);
        this.detailPageNestedParent.setTag(null);
        // Registering the included binding lets its changes reach onFieldChange as local field id
        // 1; the nav bar below arrives as id 5.
        setContainedBinding(this.videoView);
        // Links the stub proxy to this binding so a layout inflated from the stub later is tied to
        // it; executeBindings rebinds it only once inflated.
        this.feedskitErrorPageViewStub.setContainingBinding(this);
        this.feedskitMaskStub.setContainingBinding(this);
        this.feedskitNewsFeedDetailNavBarColumncontainer.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.newsFeedDetailLayout.setTag(null);
        setContainedBinding(this.newsFeedDetailNavBarLayout);
        this.newsFeedDetailMenuViewStub.setContainingBinding(this);
        this.videoViewContainer.setTag(null);
        this.webView.setTag(null);
        this.webViewParent.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.huawei.feedskit.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind; without it no values reach the views until a setter is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: after a full invalidation the other bits are redundant,
                // because every mask tested in executeBindings includes 0x800.
                mDirtyFlags = 0x800L;
        }
        // Included bindings keep their own flags, so each is invalidated separately.
        videoView.invalidateAll();
        newsFeedDetailNavBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags first, then each included binding; bindings of inflated
        // stubs are not consulted.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (videoView.hasPendingBindings()) {
            return true;
        }
        if (newsFeedDetailNavBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are fixed by the updateLiveDataRegistration calls and
        // setContainedBinding; returning true tells the caller a rebind is required, and an
        // unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsWideScreen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVideoView((com.huawei.feedskit.databinding.FeedskitDetailPageVideoViewBinding) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelStatusBarHeight((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelPageType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeUiChangeViewModelIsKeyBoardShown((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeNewsFeedDetailNavBarLayout((com.huawei.feedskit.databinding.FeedskitNewsFeedDetailNavBarLayoutBinding) object, fieldId);
            case 6 :
                return onChangeViewModelWebViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelIsMenuShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeUiChangeViewModelBottomMargin((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsWideScreen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsWideScreen, int fieldId) {
        // Only a whole-object change, BR._all, marks the bit; any other field id returns false, so
        // no rebind is requested. The handlers below follow the same rule with their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoView(com.huawei.feedskit.databinding.FeedskitDetailPageVideoViewBinding VideoView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelStatusBarHeight(androidx.lifecycle.MutableLiveData<java.lang.Integer> UiChangeViewModelStatusBarHeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageType(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPageType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsKeyBoardShown(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsKeyBoardShown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewsFeedDetailNavBarLayout(com.huawei.feedskit.databinding.FeedskitNewsFeedDetailNavBarLayoutBinding NewsFeedDetailNavBarLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWebViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWebViewVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMenuShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsMenuShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelBottomMargin(androidx.lifecycle.MutableLiveData<java.lang.Float> UiChangeViewModelBottomMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // Bit 0x200 is part of every mask that reads a UI-change field, so all of them are re-read
        // and their LiveData registrations move to the new object.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel ViewModel) {
        // Bit 0x400 re-reads pageType, webViewVisible and isMenuShow, passes the model on to the
        // nav bar, and, through mask 0xf10, recomputes the keyboard margin that uses
        // getNavBarHeight.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to both included bindings so their LiveData observers follow the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        videoView.setLifecycleOwner(lifecycleOwner);
        newsFeedDetailNavBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the two view-model variables and leaves state
        // unchanged; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        FeedsKitDetailViewModel viewModel = mViewModel;
        // Defaults for values whose bits are not dirty; each view setter below is gated by the
        // same mask as the computation it uses, so a default never reaches a view in place of a
        // recomputed value.
        int backArrowColorRes = 0;
        int backIconRes = 0;
        float marginStart = 0f;
        float marginTop = 0f;
        boolean isKeyBoardShown = false;
        boolean fullscreenThirdPage = false;
        int translationX = 0;
        int importantForAccessibility = 0;
        float keyBoardBottomMargin = 0f;

        // Bit 0x800 is set only by invalidateAll, so the static icon and colour resources are
        // resolved only on a full rebind.
        if ((dirtyFlags & 0x800L) != 0) {
            backArrowColorRes = R.color.feedskit_fullscreen_third_page_back_arrow_color;
            backIconRes = R.drawable.feedskit_ic_public_app_back;
        }
        // 0xf15 is the union of the three UI-change masks below, so the whole block is skipped
        // when none of them is dirty.
        if ((dirtyFlags & 0xf15L) != 0) {
            // 0xa01 fires on a full rebind, a new UI-change model, or an isWideScreen update.
            if ((dirtyFlags & 0xa01L) != 0) {
                MutableLiveData<Boolean> uiChangeViewModelIsWideScreen = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isWideScreen
                    uiChangeViewModelIsWideScreen = uiChangeViewModel.isWideScreen;
                }
                // Moves the observer for local field 0 onto the current LiveData, or drops it when
                // that is null, so later updates flow back through onFieldChange.
                updateLiveDataRegistration(0, uiChangeViewModelIsWideScreen);
                // safeUnbox turns a missing model, missing LiveData or null value into false,
                // which selects the feedskit_cs_8_dp margin.
                boolean isWideScreen = ViewDataBinding.safeUnbox(uiChangeViewModelIsWideScreen != null ? uiChangeViewModelIsWideScreen.getValue() : null);
                if ((dirtyFlags & 0xa01L) != 0) {
                    if (isWideScreen) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if (isWideScreen) {
                    // Dimensions come back in pixels, resolved through the back image's resources.
                    marginStart = mboundView6.getResources().getDimension(R.dimen.feedskit_cs_16_dp);
                } else {
                    marginStart = mboundView6.getResources().getDimension(R.dimen.feedskit_cs_8_dp);
                }
            }
            if ((dirtyFlags & 0xa04L) != 0) {
                MutableLiveData<Integer> uiChangeViewModelStatusBarHeight = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.statusBarHeight
                    uiChangeViewModelStatusBarHeight = uiChangeViewModel.statusBarHeight;
                }
                updateLiveDataRegistration(2, uiChangeViewModelStatusBarHeight);
                // Example: a status-bar height of 60 and a feedskit_cs_8_dp dimension of 24 px
                // give a top margin of 84; a null height counts as 0.
                marginTop = ViewDataBinding.safeUnbox(uiChangeViewModelStatusBarHeight != null ? uiChangeViewModelStatusBarHeight.getValue() : null)
                        + mboundView6.getResources().getDimension(R.dimen.feedskit_cs_8_dp);
            }
            // 0xf10 includes 0x100, 0x200 and 0x400 as well as 0x10, since the keyboard margin
            // below also depends on bottomMargin and on the detail view model.
            if ((dirtyFlags & 0xf10L) != 0) {
                MutableLiveData<Boolean> uiChangeViewModelIsKeyBoardShown = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isKeyBoardShown
                    uiChangeViewModelIsKeyBoardShown = uiChangeViewModel.isKeyBoardShown;
                }
                updateLiveDataRegistration(4, uiChangeViewModelIsKeyBoardShown);
                isKeyBoardShown = ViewDataBinding.safeUnbox(uiChangeViewModelIsKeyBoardShown != null ? uiChangeViewModelIsKeyBoardShown.getValue() : null);
                if ((dirtyFlags & 0xf10L) != 0) {
                    if (isKeyBoardShown) {
                        // Bit 0x8000, set only when the keyboard is shown, gates the bottomMargin
                        // block below, so that LiveData is registered and read only while the
                        // keyboard is up.
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }
        }
        // 0xcc8 is the union of the three detail-view-model masks below.
        if ((dirtyFlags & 0xcc8L) != 0) {
            if ((dirtyFlags & 0xc08L) != 0) {
                MutableLiveData<String> viewModelPageType = null;
                if (viewModel != null) {
                    // read viewModel.pageType
                    viewModelPageType = viewModel.pageType;
                }
                updateLiveDataRegistration(3, viewModelPageType);
                // A null model, LiveData or value is passed on as null to isFullscreenThirdPage.
                fullscreenThirdPage = NewsFeedInfo.isFullscreenThirdPage(viewModelPageType != null ? viewModelPageType.getValue() : null);
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                MutableLiveData<Boolean> viewModelWebViewVisible = null;
                if (viewModel != null) {
                    // read viewModel.webViewVisible
                    viewModelWebViewVisible = viewModel.webViewVisible;
                }
                updateLiveDataRegistration(6, viewModelWebViewVisible);
                // A null value counts as hidden, which gives a translation of 10000; visible gives
                // 0.
                boolean webViewVisible = ViewDataBinding.safeUnbox(viewModelWebViewVisible != null ? viewModelWebViewVisible.getValue() : null);
                if ((dirtyFlags & 0xc40L) != 0) {
                    if (webViewVisible) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // move the web view parent out of sight while the web view is hidden
                translationX = webViewVisible ? 0 : 10000;
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                MutableLiveData<Boolean> viewModelIsMenuShow = null;
                if (viewModel != null) {
                    // read viewModel.isMenuShow
                    viewModelIsMenuShow = viewModel.isMenuShow;
                }
                updateLiveDataRegistration(7, viewModelIsMenuShow);
                // A null value counts as not shown and yields 1 (IMPORTANT_FOR_ACCESSIBILITY_YES);
                // shown yields 4 (IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS).
                boolean isMenuShow = ViewDataBinding.safeUnbox(viewModelIsMenuShow != null ? viewModelIsMenuShow.getValue() : null);
                if ((dirtyFlags & 0xc80L) != 0) {
                    if (isMenuShow) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // hide the page content from accessibility while the menu is shown
                importantForAccessibility = isMenuShow ? 4 : 1;
            }
        }
        // Reached only when this pass found the keyboard shown.
        if ((dirtyFlags & 0x8000L) != 0) {
            MutableLiveData<Float> uiChangeViewModelBottomMargin = null;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.bottomMargin
                uiChangeViewModelBottomMargin = uiChangeViewModel.bottomMargin;
            }
            updateLiveDataRegistration(8, uiChangeViewModelBottomMargin);
            Float uiChangeViewModelBottomMarginGetValue = uiChangeViewModelBottomMargin != null ? uiChangeViewModelBottomMargin.getValue() : null;
            float viewModelGetNavBarHeight = viewModel != null ? viewModel.getNavBarHeight() : 0f;
            // Example: a bottomMargin of 900 and a nav bar height of 120 give a web view bottom
            // margin of 780; a null model or value counts as 0, so the result can be negative.
            keyBoardBottomMargin = ViewDataBinding.safeUnbox(uiChangeViewModelBottomMarginGetValue) - viewModelGetNavBarHeight;
        }
        float webViewBottomMargin = 0f;
        if ((dirtyFlags & 0xf10L) != 0) {
            if (isKeyBoardShown) {
                webViewBottomMargin = keyBoardBottomMargin;
            }
            else {
                // With the keyboard hidden the margin resets to the feedskit_cs_0_dp dimension
                // instead of keeping the last keyboard margin.
                webViewBottomMargin = webView.getResources().getDimension(R.dimen.feedskit_cs_0_dp);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc80L) != 0 && ViewDataBinding.getBuildSdkInt() >= 16) {
            // Guarded by SDK level 16, where setImportantForAccessibility is available; the value
            // was computed under the same mask.
            this.detailPageNestedParent.setImportantForAccessibility(importantForAccessibility);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // The frame is gone unless the page type is a fullscreen third page.
            CommonBindingAdapters.setGoneUnless(this.mboundView5, fullscreenThirdPage);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            CommonBindingAdapters.setLayoutMarginStart(this.mboundView6, marginStart);
        }
        if ((dirtyFlags & 0xa04L) != 0) {
            CommonBindingAdapters.setLayoutMarginTop(this.mboundView6, marginTop);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Listener and night-mode resources are applied only on a full rebind, since neither
            // depends on a model.
            this.mboundView6.setOnClickListener(mCallback2);
            NightModeBindingAdapters.setViewNightMode(this.mboundView6, 0, 0, 0, 0, 0, backIconRes, 0, 0,
                    backArrowColorRes, 0, null, null);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            // Passed only when the model reference changes or on a full rebind; updates to its
            // LiveData fields do not pass it again.
            this.newsFeedDetailNavBarLayout.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            this.newsFeedDetailNavBarLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xf10L) != 0) {
            // Written for every 0xf10 change, so showing or hiding the keyboard always updates the
            // web view's bottom margin.
            CommonBindingAdapters.setLayoutMarginBottom(this.webView, webViewBottomMargin);
        }
        if ((dirtyFlags & 0xc40L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            // Guarded by SDK level 11, where setTranslationX is available.
            this.webViewParent.setTranslationX(translationX);
        }
        // Included bindings run their own pending work after this pass, so the models just passed
        // to the nav bar are applied in the same frame.
        executeBindingsOn(this.videoView);
        executeBindingsOn(this.newsFeedDetailNavBarLayout);
        // A stub has a binding only after it is inflated, so each one is rebound only when
        // present.
        if (this.feedskitErrorPageViewStub.getBinding() != null) {
            executeBindingsOn(this.feedskitErrorPageViewStub.getBinding());
        }
        if (this.feedskitMaskStub.getBinding() != null) {
            executeBindingsOn(this.feedskitMaskStub.getBinding());
        }
        if (this.newsFeedDetailMenuViewStub.getBinding() != null) {
            executeBindingsOn(this.newsFeedDetailMenuViewStub.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because mCallback2 is the only callback; with no view model set,
        // the click does nothing.
        FeedsKitDetailViewModel viewModel = mViewModel;

        if (viewModel != null) {
            viewModel.onClickBack();
        }
    }
}
