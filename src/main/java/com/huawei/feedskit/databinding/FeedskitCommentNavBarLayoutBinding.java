/*
 * Holds typed references to the eight views of the comment navigation bar layout, plus two
 * bindable view-model fields whose setters are left to a subclass. Instances come from the static
 * inflate and bind factories, which pass the layout id and a binding component to the
 * ViewDataBinding base. The overloads that take no component use DataBindingUtil's default
 * component. The view fields are final and set once in the constructor, so they stay fixed for the
 * binding's lifetime, while the view models can be swapped through the setters.
 */
package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.R;
import com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;

/**
 * Comment NavBar layout binding.
 *
 */
public abstract class FeedskitCommentNavBarLayoutBinding extends ViewDataBinding {
    /**
     * Root container of the bar; like the other view fields it is non-null and never reassigned
     * after construction.
     */
    @NonNull
    public final LinearLayout commentsNavBar;

    @NonNull
    public final ImageView commentsNavBarActionBack;

    @NonNull
    public final ImageView commentsNavBarActionCommentImage;

    @NonNull
    public final ImageView commentsNavBarActionFavor;

    @NonNull
    public final ImageView commentsNavBarActionMore;

    @NonNull
    public final FrameLayout commentsNavBarActionSaySomething;

    /**
     * Text input for the comment prompt, held inside the commentsNavBarActionSaySomething frame
     * slot.
     */
    @NonNull
    public final HwEditText commentsNavBarActionSaySomethingText;

    @NonNull
    public final LinearLayout newsFeedDetailNavBarLayoutComment;

    /**
     * Bindable so layout expressions can read it. It is written through the abstract setter, and
     * the getter returns it as is, so it is null until a model is set.
     */
    @Bindable
    protected UiChangeViewModel uiChangeViewModel;

    @Bindable
    protected FeedsKitDetailViewModel viewModel;

    /**
     * Receives views the subclass has already looked up, in this parameter order. _localFieldCount
     * tells the base how many observable fields it must track.
     */
    protected FeedskitCommentNavBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 LinearLayout commentsNavBar, ImageView commentsNavBarActionBack,
                                                 ImageView commentsNavBarActionCommentImage,
                                                 ImageView commentsNavBarActionFavor,
                                                 ImageView commentsNavBarActionMore,
                                                 FrameLayout commentsNavBarActionSaySomething,
                                                 HwEditText commentsNavBarActionSaySomethingText,
                                                 LinearLayout newsFeedDetailNavBarLayoutComment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentsNavBar = commentsNavBar;
        this.commentsNavBarActionBack = commentsNavBarActionBack;
        this.commentsNavBarActionCommentImage = commentsNavBarActionCommentImage;
        this.commentsNavBarActionFavor = commentsNavBarActionFavor;
        this.commentsNavBarActionMore = commentsNavBarActionMore;
        this.commentsNavBarActionSaySomething = commentsNavBarActionSaySomething;
        this.commentsNavBarActionSaySomethingText = commentsNavBarActionSaySomethingText;
        this.newsFeedDetailNavBarLayoutComment = newsFeedDetailNavBarLayoutComment;
    }

    /**
     * Abstract, so the concrete binding decides whether storing the model also schedules a rebind.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable FeedsKitDetailViewModel viewModel);

    /**
     * Returns null until setUiChangeViewModel has been called with a non-null model.
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return uiChangeViewModel;
    }

    @Nullable
    public FeedsKitDetailViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Uses the default component. With attachToRoot false, root only supplies layout parameters
     * and the inflated view is not added to it.
     */
    @NonNull
    public static FeedskitCommentNavBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedskitCommentNavBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout this factory inflates; the component is passed through
        // unchanged.
        return ViewDataBinding.<FeedskitCommentNavBarLayoutBinding>inflateInternal(inflater, R.layout.feedskit_comment_nav_bar_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FeedskitCommentNavBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedskitCommentNavBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<FeedskitCommentNavBarLayoutBinding>inflateInternal(inflater, R.layout.feedskit_comment_nav_bar_layout, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one.
     */
    public static FeedskitCommentNavBarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedskitCommentNavBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to come from feedskit_comment_nav_bar_layout; the layout id is
        // passed so the base can resolve the binding for it.
        return (FeedskitCommentNavBarLayoutBinding)bind(component, view, R.layout.feedskit_comment_nav_bar_layout);
    }
}
