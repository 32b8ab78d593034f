/*
 * Declares the abstract binding for the news detail menu layout. It keeps one final reference per
 * menu view: five text views and three linear layouts. It also holds two bindable view-model
 * fields and static factories that either inflate the menu layout or bind a view already inflated
 * from it. The short factory overloads fetch the default binding component and forward to the
 * overloads that take a component; those call ViewDataBinding with the menu layout id. Setting the
 * two view models is left to the subclass in FeedskitNewsFeedDetailMenuLayoutBindingImpl, which
 * turns them into view properties, while the getters only return what was last set.
 */
package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.R;
import com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class FeedskitNewsFeedDetailMenuLayoutBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView favor;
    @NonNull
    public final HwTextView fontSize;
    @NonNull
    public final LinearLayout newsFeedDetailMenu;
    @NonNull
    public final LinearLayout newsFeedDetailShareContainer;
    @NonNull
    public final LinearLayout newsFeedDetailToolBar;
    @NonNull
    public final HwTextView nightMode;
    @NonNull
    public final HwTextView reportIt;
    @NonNull
    public final HwTextView systemShare;
    /**
     * Last value passed to setUiChangeViewModel, read by the subclass on each rebind; null is
     * allowed and makes its LiveData fields count as absent.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected FeedsKitDetailViewModel mViewModel;

    /**
     * _localFieldCount is how many observable slots the subclass may register. The view arguments
     * arrive already cast from the array the subclass maps out of the inflated hierarchy, so their
     * order must match that array's indices.
     */
    protected FeedskitNewsFeedDetailMenuLayoutBinding(Object _bindingComponent, View _root,
                                                      int _localFieldCount,
                                                      HwTextView favor,
                                                      HwTextView fontSize,
                                                      LinearLayout newsFeedDetailMenu,
                                                      LinearLayout newsFeedDetailShareContainer,
                                                      LinearLayout newsFeedDetailToolBar,
                                                      HwTextView nightMode,
                                                      HwTextView reportIt,
                                                      HwTextView systemShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favor = favor;
        this.fontSize = fontSize;
        this.newsFeedDetailMenu = newsFeedDetailMenu;
        this.newsFeedDetailShareContainer = newsFeedDetailShareContainer;
        this.newsFeedDetailToolBar = newsFeedDetailToolBar;
        this.nightMode = nightMode;
        this.reportIt = reportIt;
        this.systemShare = systemShare;
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind, so the views
     * change on the next binding pass rather than at once.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Returns null until a view model has been set, or after null was set.
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable FeedsKitDetailViewModel viewModel);

    @Nullable
    public FeedsKitDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Resolves the default binding component and forwards to the four-argument overload, which
     * inflates the menu layout under root.
     */
    @NonNull
    public static FeedskitNewsFeedDetailMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, through the two-argument overload.
     */
    @NonNull
    public static FeedskitNewsFeedDetailMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from the menu layout instead of inflating a new one.
     */
    public static FeedskitNewsFeedDetailMenuLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedskitNewsFeedDetailMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot,
                                                               @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.feedskit_news_feed_detail_menu_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FeedskitNewsFeedDetailMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.feedskit_news_feed_detail_menu_layout, null,
                false, component);
    }

    @Deprecated
    public static FeedskitNewsFeedDetailMenuLayoutBinding bind(@NonNull View view,
                                                            @Nullable Object component) {
        return (FeedskitNewsFeedDetailMenuLayoutBinding) ViewDataBinding
                .bind(component, view, R.layout.feedskit_news_feed_detail_menu_layout);
    }
}
