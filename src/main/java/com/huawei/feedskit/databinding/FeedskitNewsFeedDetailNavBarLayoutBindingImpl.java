/*
 * Binds the views of a news-detail navigation bar to two view models. A detail view model supplies
 * LiveData flags and a page type, and receives the back, like, share and more clicks. A UI view
 * model supplies a night-mode flag. Setters and LiveData change callbacks only OR bits into the
 * shared mDirtyFlags under the object lock and then request a rebind. executeBindings later
 * snapshots and clears those bits and updates only the views whose masks overlap them, ORing extra
 * branch bits into its local copy to choose icons and to walk a chain of page-type tests that
 * decides whether the bar is visible.
 */
package com.huawei.feedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.generated.callback.OnClickListener;
import com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

/**
 * Acts as the Listener behind every numbered click wrapper, so a tap on any wired button ends up
 * in _internalCallbackOnClick with that wrapper's source id.
 */
public class FeedskitNewsFeedDetailNavBarLayoutBindingImpl extends FeedskitNewsFeedDetailNavBarLayoutBinding implements OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has nothing
     * nested to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots, so mapBindings also places the bar container in slot 7
     * and the two animation views in slots 8 and 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_feed_detail_nav_bar, 7);
        sViewsWithIds.put(R.id.nav_bar_action_lot_like, 8);
        sViewsWithIds.put(R.id.nav_bar_action_lot_like_actived, 9);
    }
    /**
     * Bits 0x1 to 0x40 mark changes to the seven observed LiveData fields, 0x80 and 0x100 mark the
     * two view-model setters, and 0x200 marks a full invalidation. Guarded by synchronized(this);
     * starts with every bit set until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout boundView2;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallbackMore;
    /**
     * Each click wrapper holds this binding plus a fixed source id: 4 more, 3 share, 2 like, 1
     * back. The id picks the case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallbackShare;
    @Nullable
    private final android.view.View.OnClickListener mCallbackLike;
    @Nullable
    private final android.view.View.OnClickListener mCallbackBack;

    /**
     * mapBindings walks the root's view tree into a 10-slot array, and the private constructor
     * pulls each view out of that array by index.
     */
    public FeedskitNewsFeedDetailNavBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FeedskitNewsFeedDetailNavBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching localFieldId 0 to 6 in onFieldChange
        // and updateLiveDataRegistration. Slot 0 is the root toolbar and slot 2 is the frame kept
        // locally.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (com.huawei.feedskit.widget.CommentBottomToolBar) bindings[0]
            );
        // Slot 2 is the only mapped view without a base-class field, so it is kept here for the
        // like-support visibility step.
        this.boundView2 = (android.widget.FrameLayout) bindings[2];
        // Clears the tags that mapBindings used to find each view, so they do not linger as view
        // tags.
        this.boundView2.setTag(null);
        this.navBarActionBack.setTag(null);
        this.navBarActionFavor.setTag(null);
        this.navBarActionLike.setTag(null);
        this.navBarActionMore.setTag(null);
        this.navBarActionShare.setTag(null);
        this.newsFeedDetailNavBarLayout.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallbackMore = new OnClickListener(this, 4);
        mCallbackShare = new OnClickListener(this, 3);
        mCallbackLike = new OnClickListener(this, 2);
        // These wrappers are final, so executeBindings attaches them only once per full
        // invalidation.
        mCallbackBack = new OnClickListener(this, 1);
        // Forces the first executeBindings to run every section, because 0x200 is part of every
        // mask it tests.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x200. One bit is enough because every mask in executeBindings
     * (0x389, 0x3ff, 0x304, 0x310, 0x362, 0x200) contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings instead of running it inline, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    /**
     * True while any dirty bit, including a full-invalidation bit, is still waiting for
     * executeBindings.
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
     * Routes a variable id to its typed setter. Returns false for ids this layout does not
     * declare, so the caller can tell the variable was ignored. A wrong object type for a known id
     * fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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

    /**
     * Bit 0x80 appears only in the appearance mask 0x389. A new UI view model therefore
     * re-registers the night-mode LiveData and redraws icons and backgrounds, but leaves
     * visibility and click handling alone.
     */
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is in every section mask, so replacing the detail view model re-registers all its
     * LiveData and recomputes every view.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 gallery mode, 1 page type,
     * 2 menu shown, 3 night mode, 4 like support, 5 ad type, 6 follow link. Returning true asks
     * the base class for a rebind; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPicGalleryMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPageType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsMenuShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsSupportLike((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsAdType((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsFollowLink((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks a change only for BR._all, the id a LiveData value change arrives with. Any other
     * field id is ignored and no rebind follows.
     */
    private boolean onChangeViewModelIsPicGalleryMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPicGalleryMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 appears only in the visibility mask 0x362, so a page-type change re-runs the
     * visibility chain but never the icon step.
     */
    private boolean onChangeViewModelPageType(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPageType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is picked up by mask 0x304, which drives the accessibility setting of the bar
     * container.
     */
    private boolean onChangeViewModelIsMenuShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsMenuShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in the appearance mask 0x389, so a night-mode flip re-applies every night-mode
     * adapter call.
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
     * Bit 0x10 is in mask 0x310, which toggles between the like views and the favor button.
     */
    private boolean onChangeViewModelIsSupportLike(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSupportLike, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is in the visibility mask 0x362, like the page type and follow-link bits.
     */
    private boolean onChangeViewModelIsAdType(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAdType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is in the visibility mask 0x362. Its value gates the whole page-type chain below.
     */
    private boolean onChangeViewModelIsFollowLink(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsFollowLink, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the wrapper's source id to the matching view-model action. When no detail view
     * model has been set, the click is dropped silently. Unknown ids fall through the switch and
     * do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickLike();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickShare();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickMore();
                }
                break;
            }
        }
    }

    /**
     * Runs the rebind pass. It reads each LiveData whose mask overlaps the snapshot, resolves
     * resource ids through branch bits in the high part of the local flags, then pushes values
     * into views. Branch bits live only in the local copy, never in mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that arrives during the pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        FeedsKitDetailViewModel viewModel = mViewModel;
        // 0x389 is 0x200 | 0x100 | 0x80 | 0x8 | 0x1: full invalidation, either view model, night
        // mode or gallery mode. These are the inputs of the icon and background step.
        long appearanceDirtyFlags = dirtyFlags & 0x389L;
        Boolean uiChangeViewModelIsNightModeGetValue;
        if (appearanceDirtyFlags != 0) {
            LiveData<Boolean> uiChangeViewModelIsNightMode;
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
            } else {
                uiChangeViewModelIsNightMode = null;
            }
            // Registers the current night-mode LiveData under slot 3, or drops the old observer
            // when it is null. Later changes then come back through onFieldChange case 3.
            updateLiveDataRegistration(3, uiChangeViewModelIsNightMode);
            if (uiChangeViewModelIsNightMode != null) {
                uiChangeViewModelIsNightModeGetValue = uiChangeViewModelIsNightMode.getValue();
            } else {
                uiChangeViewModelIsNightModeGetValue = null;
            }
        } else {
            uiChangeViewModelIsNightModeGetValue = null;
        }
        boolean isPicGalleryMode;
        int importantForAccessibility;
        boolean isSupportLike;
        boolean isNotSupportLike;
        boolean isNotFollowLink;
        // 0x3ff covers all ten base bits, so this block runs whenever anything at all is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if (appearanceDirtyFlags != 0) {
                LiveData<Boolean> viewModelIsPicGalleryMode;
                if (viewModel != null) {
                    viewModelIsPicGalleryMode = viewModel.isPicGalleryMode;
                } else {
                    viewModelIsPicGalleryMode = null;
                }
                updateLiveDataRegistration(0, viewModelIsPicGalleryMode);
                // safeUnbox turns a null view model, LiveData or value into false, so a missing
                // gallery flag means normal mode.
                isPicGalleryMode = ViewDataBinding.safeUnbox(viewModelIsPicGalleryMode != null ? viewModelIsPicGalleryMode.getValue() : null);
                if (appearanceDirtyFlags != 0) {
                    // Sets exactly one bit of each of seven pairs. For example, gallery mode sets
                    // 0x800000000 (back picture icon), while normal mode sets 0x400000000 (plain
                    // back icon). The resource lookups below read these bits.
                    if (isPicGalleryMode) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                }
            } else {
                isPicGalleryMode = false;
            }
            // 0x304 is 0x200 | 0x100 | 0x4, the inputs to the accessibility setting.
            long menuDirtyFlags = dirtyFlags & 0x304L;
            if (menuDirtyFlags != 0) {
                LiveData<Boolean> viewModelIsMenuShow;
                if (viewModel != null) {
                    viewModelIsMenuShow = viewModel.isMenuShow;
                } else {
                    viewModelIsMenuShow = null;
                }
                updateLiveDataRegistration(2, viewModelIsMenuShow);
                boolean isMenuShow = ViewDataBinding.safeUnbox(viewModelIsMenuShow != null ? viewModelIsMenuShow.getValue() : null);
                if (menuDirtyFlags != 0) {
                    if (isMenuShow) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // 4: hide the bar and its children from accessibility while the menu shows, 1: accessible
                importantForAccessibility = isMenuShow ? 4 : 1;
            } else {
                // 0 is used only when mask 0x304 is clear, and then the accessibility setter below
                // is skipped, so the value is never applied.
                importantForAccessibility = 0;
            }
            // 0x310 is 0x200 | 0x100 | 0x10. isSupportLike and its negation are computed together
            // so exactly one of the like and favor groups stays visible.
            if ((dirtyFlags & 0x310L) != 0) {
                LiveData<Boolean> viewModelIsSupportLike;
                if (viewModel != null) {
                    viewModelIsSupportLike = viewModel.isSupportLike;
                } else {
                    viewModelIsSupportLike = null;
                }
                updateLiveDataRegistration(4, viewModelIsSupportLike);
                isSupportLike = ViewDataBinding.safeUnbox(viewModelIsSupportLike != null ? viewModelIsSupportLike.getValue() : null);
                isNotSupportLike = !isSupportLike;
            } else {
                isSupportLike = false;
                isNotSupportLike = false;
            }
            // 0x362 is 0x200 | 0x100 | 0x40 | 0x20 | 0x2: full invalidation, detail view model,
            // follow link, ad type or page type.
            long followLinkDirtyFlags = dirtyFlags & 0x362L;
            if (followLinkDirtyFlags != 0) {
                LiveData<Boolean> viewModelIsFollowLink;
                if (viewModel != null) {
                    viewModelIsFollowLink = viewModel.isFollowLink;
                } else {
                    viewModelIsFollowLink = null;
                }
                updateLiveDataRegistration(6, viewModelIsFollowLink);
                // A missing follow-link value counts as false, so isNotFollowLink is true. Bit
                // 0x2000000 then gates the ad and page-type chain, while 0x1000000 skips it.
                isNotFollowLink = !ViewDataBinding.safeUnbox(viewModelIsFollowLink != null ? viewModelIsFollowLink.getValue() : null);
                if (followLinkDirtyFlags != 0) {
                    if (isNotFollowLink) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
            } else {
                isNotFollowLink = false;
            }
        } else {
            isSupportLike = false;
            importantForAccessibility = 0;
            isNotFollowLink = false;
            isPicGalleryMode = false;
            isNotSupportLike = false;
        }
        // Each resource id is real only when its branch bit was set above, otherwise 0. For
        // example, in normal mode backResId is the plain back drawable and backPicResId is 0.
        int backResId = (dirtyFlags & 0x400000000L) != 0 ? R.drawable.feedskit_ic_toolbar_back : 0;
        int shareResId = (dirtyFlags & 0x40000000L) != 0 ? R.drawable.feedskit_ic_toolbar_share : 0;
        int toolbarBgResId = (dirtyFlags & 0x10000000L) != 0 ? R.drawable.feedskit_actions_toolbar_bg : 0;
        int likeIconResId = (dirtyFlags & 0x10000L) != 0 ? R.drawable.feedskit_ic_action_like : 0;
        int backgroundColorResId = (dirtyFlags & 0x4000000L) != 0 ? R.color.comments_detail_bg_color : 0;
        int toolbarBgPicResId = (dirtyFlags & 0x20000000L) != 0 ? R.drawable.feedskit_actions_toolbar_bg_picture : 0;
        int favorIconResId = (dirtyFlags & 0x400000L) != 0 ? R.drawable.feedskit_ic_action_favor : 0;
        int sharePicResId = (dirtyFlags & 0x80000000L) != 0 ? R.drawable.feedskit_ic_toolbar_share_pic : 0;
        int favorPicResId = (dirtyFlags & 0x800000L) != 0 ? R.drawable.feedskit_ic_action_favor_pic : 0;
        int backPicResId = (dirtyFlags & 0x800000000L) != 0 ? R.drawable.feedskit_ic_toolbar_back_pic : 0;
        int moreIconResId = (dirtyFlags & 0x80000L) != 0 ? R.drawable.feedskit_ic_toolbar_more_pic : 0;
        int moreResId = (dirtyFlags & 0x40000L) != 0 ? R.drawable.feedskit_ic_toolbar_more : 0;
        int blackThemeColorResId = (dirtyFlags & 0x8000000L) != 0 ? R.color.feedskit_black_browser_theme : 0;
        // Ad type is read only when follow link is false, through bit 0x2000000.
        long adTypeFlags = dirtyFlags & 0x2000000L;
        boolean isAdType;
        if (adTypeFlags != 0) {
            LiveData<Boolean> viewModelIsAdType;
            if (viewModel != null) {
                viewModelIsAdType = viewModel.isAdType;
            } else {
                viewModelIsAdType = null;
            }
            updateLiveDataRegistration(5, viewModelIsAdType);
            isAdType = ViewDataBinding.safeUnbox(viewModelIsAdType != null ? viewModelIsAdType.getValue() : null);
            if (adTypeFlags != 0) {
                // A non-ad page sets 0x1000, which unlocks the first page-type test. An ad page
                // sets 0x2000 and skips straight to hiding.
                dirtyFlags |= isAdType ? 0x2000L : 0x1000L;
            }
        } else {
            isAdType = false;
        }
        int likeNightResId = (dirtyFlags & 0x20000L) != 0 ? R.drawable.feedskit_ic_action_like_night : 0;
        int backIconResId;
        int shareIconResId;
        int toolbarBackgroundResId;
        // Picks the gallery or normal variant for each icon. The like, more, favor and background
        // values start as one variant and are overwritten in one mode. Outside the appearance
        // mask, all of them are zeroed.
        if ((dirtyFlags & 0x389L) != 0) {
            if (isPicGalleryMode) {
                likeIconResId = likeNightResId;
            }
            if (!isPicGalleryMode) {
                moreIconResId = moreResId;
            }
            if (isPicGalleryMode) {
                favorIconResId = favorPicResId;
            }
            if (isPicGalleryMode) {
                backgroundColorResId = blackThemeColorResId;
            }
            backIconResId = isPicGalleryMode ? backPicResId : backResId;
            shareIconResId = isPicGalleryMode ? sharePicResId : shareResId;
            toolbarBackgroundResId = isPicGalleryMode ? toolbarBgPicResId : toolbarBgResId;
        } else {
            toolbarBackgroundResId = 0;
            shareIconResId = 0;
            backIconResId = 0;
            backgroundColorResId = 0;
            favorIconResId = 0;
            likeIconResId = 0;
            moreIconResId = 0;
        }
        boolean pwaVideoPage;
        String viewModelPageTypeGetValue;
        LiveData<String> viewModelPageType;
        // Begins a short-circuit chain: each test reads the page type only if every earlier test
        // was false. Each true result is forced forward to the end of the chain.
        if ((0x1000L & dirtyFlags) != 0) {
            if (viewModel != null) {
                viewModelPageType = viewModel.pageType;
            } else {
                viewModelPageType = null;
            }
            // Registering the same page-type LiveData under slot 1 again in the later steps keeps
            // a single observer on it.
            updateLiveDataRegistration(1, viewModelPageType);
            if (viewModelPageType != null) {
                viewModelPageTypeGetValue = viewModelPageType.getValue();
            } else {
                viewModelPageTypeGetValue = null;
            }
            pwaVideoPage = NewsFeedInfo.isPwaVideoPage(viewModelPageTypeGetValue);
        } else {
            viewModelPageTypeGetValue = null;
            pwaVideoPage = false;
            viewModelPageType = null;
        }
        long pwaVideoFlags = dirtyFlags & 0x2000000L;
        // An ad page counts as a PWA video page here, so the later tests are skipped and the bar
        // ends up hidden.
        if (pwaVideoFlags != 0) {
            if (isAdType) {
                pwaVideoPage = true;
            }
            if (pwaVideoFlags != 0) {
                // 0x400 means neither an ad nor a PWA video page, so the source-page test runs
                // next. 0x800 skips it.
                dirtyFlags |= pwaVideoPage ? 0x800L : 0x400L;
            }
        } else {
            pwaVideoPage = false;
        }
        boolean sourcePage;
        if ((0x400L & dirtyFlags) != 0) {
            if (viewModel != null) {
                viewModelPageType = viewModel.pageType;
            }
            updateLiveDataRegistration(1, viewModelPageType);
            if (viewModelPageType != null) {
                viewModelPageTypeGetValue = viewModelPageType.getValue();
            }
            // Reuses the page-type object and value loaded by the first test. Bit 0x400 can only
            // be set after 0x1000, so both are already filled in.
            sourcePage = NewsFeedInfo.isSourcePage(viewModelPageTypeGetValue);
        } else {
            sourcePage = false;
        }
        long sourcePageFlags = dirtyFlags & 0x2000000L;
        if (sourcePageFlags != 0) {
            if (pwaVideoPage) {
                sourcePage = true;
            }
            if (sourcePageFlags != 0) {
                // 0x100000000 lets the normal-topic test run. 0x200000000 means an earlier test
                // already matched.
                dirtyFlags |= sourcePage ? 0x200000000L : 0x100000000L;
            }
        } else {
            sourcePage = false;
        }
        boolean normalTopic;
        if ((0x100000000L & dirtyFlags) != 0) {
            if (viewModel != null) {
                viewModelPageType = viewModel.pageType;
            }
            updateLiveDataRegistration(1, viewModelPageType);
            if (viewModelPageType != null) {
                viewModelPageTypeGetValue = viewModelPageType.getValue();
            }
            normalTopic = NewsFeedInfo.isNormalTopic(viewModelPageTypeGetValue);
        } else {
            normalTopic = false;
        }
        long normalTopicFlags = dirtyFlags & 0x2000000L;
        if (normalTopicFlags != 0) {
            if (sourcePage) {
                normalTopic = true;
            }
            if (normalTopicFlags != 0) {
                // 0x1000000000 lets the web-toolbar test run. 0x2000000000 skips it.
                dirtyFlags |= normalTopic ? 0x2000000000L : 0x1000000000L;
            }
        } else {
            normalTopic = false;
        }
        boolean webToolBarPage;
        if ((0x1000000000L & dirtyFlags) != 0) {
            if (viewModel != null) {
                viewModelPageType = viewModel.pageType;
            }
            updateLiveDataRegistration(1, viewModelPageType);
            if (viewModelPageType != null) {
                viewModelPageTypeGetValue = viewModelPageType.getValue();
            }
            webToolBarPage = NewsFeedInfo.isWebToolBarPage(viewModelPageTypeGetValue);
        } else {
            webToolBarPage = false;
        }
        long webToolBarFlags = dirtyFlags & 0x2000000L;
        if (webToolBarFlags != 0) {
            if (normalTopic) {
                webToolBarPage = true;
            }
            if (webToolBarFlags != 0) {
                // 0x100000 lets the last, fullscreen test run.
                dirtyFlags |= webToolBarPage ? 0x200000L : 0x100000L;
            }
        } else {
            webToolBarPage = false;
        }
        boolean fullscreenThirdPage;
        if ((0x100000L & dirtyFlags) != 0) {
            if (viewModel != null) {
                viewModelPageType = viewModel.pageType;
            }
            updateLiveDataRegistration(1, viewModelPageType);
            // Falls back to the previously read value when the LiveData reference is null.
            fullscreenThirdPage = NewsFeedInfo.isFullscreenThirdPage(viewModelPageType != null ? viewModelPageType.getValue()
                    : viewModelPageTypeGetValue);
        } else {
            fullscreenThirdPage = false;
        }
        // Worked case: follow link false, not an ad, and every page-type test false except
        // fullscreen, which is true. navBarVisible is then !(false ? true : true), which is false,
        // so the bar is hidden. The bar stays visible only if all six tests fail.
        boolean navBarVisible = (dirtyFlags & 0x2000000L) != 0 ? !(webToolBarPage ? true : fullscreenThirdPage) : false;
        long followLinkFlags = dirtyFlags & 0x362L;
        // A follow-link page, or a pass where the visibility mask is clear, forces false. The
        // setter below only runs when the mask is set.
        if (followLinkFlags == 0 || !isNotFollowLink) {
            navBarVisible = false;
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // Like support shows the slot-2 frame and the like icon and hides the favor icon;
            // without it, the reverse.
            CommonBindingAdapters.setGoneUnless(this.boundView2, isSupportLike);
            CommonBindingAdapters.setGoneUnless(this.navBarActionFavor, isNotSupportLike);
            CommonBindingAdapters.setGoneUnless(this.navBarActionLike, isSupportLike);
        }
        if ((dirtyFlags & 0x389L) != 0) {
            // Passes the chosen background resource and icon resource, together with the
            // night-mode value, which may be null when no UI view model or value exists.
            NightModeBindingAdapters.setViewNightMode(this.navBarActionBack, 0, 0, 0, 0, toolbarBackgroundResId, backIconResId, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.navBarActionFavor, 0, 0, 0, 0, toolbarBackgroundResId, favorIconResId, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.navBarActionLike, 0, 0, 0, 0, toolbarBackgroundResId, likeIconResId, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.navBarActionMore, 0, 0, 0, 0, toolbarBackgroundResId, moreIconResId, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.navBarActionShare, 0, 0, 0, 0, toolbarBackgroundResId, shareIconResId, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.newsFeedDetailNavBarLayout, 0, 0, 0, 0, backgroundColorResId, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
        }
        // The click wrappers never change, so they are attached only on a full invalidation. The
        // favor button gets no click wrapper here.
        if ((dirtyFlags & 0x200L) != 0) {
            CommonBindingAdapters.setOnClickListener(this.navBarActionBack, mCallbackBack, 2);
            CommonBindingAdapters.setOnClickListener(this.navBarActionLike, mCallbackLike, 2);
            CommonBindingAdapters.setOnClickListener(this.navBarActionMore, mCallbackMore, 2);
            CommonBindingAdapters.setOnClickListener(this.navBarActionShare, mCallbackShare, 2);
        }
        // api target 16
        if ((dirtyFlags & 0x304L) != 0 && ViewDataBinding.getBuildSdkInt() >= 16) {
            // Uses the value from the menu step: while the menu shows, the bar and its children
            // leave the accessibility tree.
            this.newsFeedDetailNavBarLayout.setImportantForAccessibility(importantForAccessibility);
        }
        // Applies visibility only when an input of the chain changed. This keeps the bar's
        // visibility from being reset on passes where only icons or night mode changed.
        if (followLinkFlags != 0) {
            CommonBindingAdapters.setGoneUnless(this.newsFeedDetailNavBarLayout, navBarVisible);
        }
    }
}
