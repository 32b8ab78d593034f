/*
 * Declares the abstract binding for the news detail navigation bar layout. It holds nine view
 * references: five image views, two Lottie animation views, the bar's LinearLayout and a
 * CommentBottomToolBar. It also has two bindable view models and static factories that inflate the
 * nav bar layout or bind a view already inflated from it. The short overloads look up the default
 * binding component and forward to the ones that take a component. The two setters are abstract,
 * so a concrete subclass decides how the view models reach the views, while the getters only
 * return what was last stored.
 */
package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.feedskit.R;
import com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel;
import com.huawei.feedskit.widget.CommentBottomToolBar;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public abstract class FeedskitNewsFeedDetailNavBarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView navBarActionBack;
    @NonNull
    public final ImageView navBarActionFavor;
    @NonNull
    public final ImageView navBarActionLike;
    @NonNull
    public final LottieAnimationView navBarActionLotLike;
    @NonNull
    public final LottieAnimationView navBarActionLotLikeActived;
    @NonNull
    public final ImageView navBarActionMore;
    @NonNull
    public final ImageView navBarActionShare;
    @NonNull
    public final LinearLayout newsFeedDetailNavBar;
    @NonNull
    public final CommentBottomToolBar newsFeedDetailNavBarLayout;
    /**
     * Stored by the subclass's setter and returned unchanged by the getter; null until set.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected FeedsKitDetailViewModel mViewModel;

    /**
     * The view arguments are stored as given, so a subclass must pass them in this parameter
     * order. _localFieldCount sets how many observable slots that subclass may register.
     */
    protected FeedskitNewsFeedDetailNavBarLayoutBinding(Object _bindingComponent, View _root,
                                                        int _localFieldCount,
                                                        ImageView navBarActionBack,
                                                        ImageView navBarActionFavor,
                                                        ImageView navBarActionLike,
                                                        LottieAnimationView navBarActionLotLike,
                                                        LottieAnimationView navBarActionLotLikeActived,
                                                        ImageView navBarActionMore,
                                                        ImageView navBarActionShare,
                                                        LinearLayout newsFeedDetailNavBar,
                                                        CommentBottomToolBar newsFeedDetailNavBarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navBarActionBack = navBarActionBack;
        this.navBarActionFavor = navBarActionFavor;
        this.navBarActionLike = navBarActionLike;
        this.navBarActionLotLike = navBarActionLotLike;
        this.navBarActionLotLikeActived = navBarActionLotLikeActived;
        this.navBarActionMore = navBarActionMore;
        this.navBarActionShare = navBarActionShare;
        this.newsFeedDetailNavBar = newsFeedDetailNavBar;
        this.newsFeedDetailNavBarLayout = newsFeedDetailNavBarLayout;
    }

    /**
     * Abstract: the subclass decides how a new model is stored and when the views are refreshed.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable FeedsKitDetailViewModel viewModel);

    /**
     * Returns null until a detail view model has been set, or after null was set.
     */
    @Nullable
    public FeedsKitDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Forwards to the four-argument overload with the default binding component.
     */
    @NonNull
    public static FeedskitNewsFeedDetailNavBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, through the two-argument overload.
     */
    @NonNull
    public static FeedskitNewsFeedDetailNavBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from the nav bar layout instead of inflating a new one.
     */
    public static FeedskitNewsFeedDetailNavBarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedskitNewsFeedDetailNavBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot,
                                                               @Nullable Object component) {
        // The component overloads all pass the nav bar layout id, so this binding is only produced
        // for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.feedskit_news_feed_detail_nav_bar_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FeedskitNewsFeedDetailNavBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.feedskit_news_feed_detail_nav_bar_layout, null,
                false, component);
    }

    @Deprecated
    public static FeedskitNewsFeedDetailNavBarLayoutBinding bind(@NonNull View view,
                                                            @Nullable Object component) {
        return (FeedskitNewsFeedDetailNavBarLayoutBinding) ViewDataBinding
                .bind(component, view, R.layout.feedskit_news_feed_detail_nav_bar_layout);
    }
}
