package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentAreaViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Base class for the comments_news_no_comment layout.
 */
public abstract class CommentsNewsNoCommentBinding extends ViewDataBinding {
    /**
     * Instantiates a new CommentsNewsNoCommentBinding with the specified {@link Object}.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     * @param localFieldCount  the local field count
     * @param hintContent      the hint content
     * @param loadingResult    the loading result
     */
    protected CommentsNewsNoCommentBinding(Object bindingComponent, View root, int localFieldCount, HwTextView hintContent, CommentsNoMessageBinding loadingResult) {
        // localFieldCount sizes the observer slots. The implementation passes 1, for the included
        // loadingResult binding.
        super(bindingComponent, root, localFieldCount);
        // Both views are final and set once here. Subclasses must pass non-null views to match
        // @NonNull.
        this.hintContent = hintContent;
        this.loadingResult = loadingResult;
    }

    /**
     * The hint content.
     */
    @NonNull
    public final HwTextView hintContent;
    /**
     * The loading result.
     */
    @NonNull
    public final CommentsNoMessageBinding loadingResult;
    /**
     * Gets font size scale factor.
     *
     * @return the font size scale factor
     */
    @Nullable
    public Float getFontSizeScaleFactor() {
        // Returns the last value passed to the setter, or null before any call.
        return mFontSizeScaleFactor;
    }

    /**
     * Sets font size scale factor.
     *
     * @param fontSizeScaleFactor the font size scale factor
     */
    public abstract void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor);

    /**
     * Gets gone unless.
     *
     * @return the gone unless
     */
    @Nullable
    public Boolean getGoneUnless() {
        return mGoneUnless;
    }

    /**
     * Sets gone unless.
     *
     * @param goneUnless the gone unless
     */
    public abstract void setGoneUnless(@Nullable Boolean goneUnless);

    /**
     * Gets is night mode.
     *
     * @return the is night mode
     */
    @Nullable
    public Boolean getIsNightMode() {
        return mIsNightMode;
    }

    /**
     * Sets is night mode.
     *
     * @param isNightMode the is night mode
     */
    public abstract void setIsNightMode(@Nullable Boolean isNightMode);

    /**
     * Gets view model.
     *
     * @return the view model
     */
    @Nullable
    public CommentAreaViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Sets view model.
     *
     * @param viewModel the view model
     */
    public abstract void setViewModel(@Nullable CommentAreaViewModel viewModel);

    // variables.
    /**
     * The M font size scale factor.
     */
    @Bindable
    protected Float mFontSizeScaleFactor;
    /**
     * The M gone unless.
     */
    @Bindable
    protected Boolean mGoneUnless;
    /**
     * The M is night mode.
     */
    @Bindable
    protected Boolean mIsNightMode;
    /**
     * The M view model.
     */
    @Bindable
    protected CommentAreaViewModel mViewModel;

    /**
     * Inflate comments news no comment binding.
     *
     * @param inflater the inflater
     * @return the comments news no comment binding
     */
    @NonNull
    public static CommentsNewsNoCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflate comments news no comment binding.
     *
     * @param inflater the inflater
     * @param component the component
     * @return the comments news no comment binding
     */
    @Deprecated
    @NonNull
    public static CommentsNewsNoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the view is not attached to anything. The cast
        // holds only if the layout's binding class extends this type.
        return (CommentsNewsNoCommentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.comments_news_no_comment, null, false, component);
    }

    /**
     * Inflate comments news no comment binding.
     *
     * @param inflater the inflater
     * @param root     the root
     * @param attachToRoot the attach to root
     * @return the comments news no comment binding
     */
    @NonNull
    public static CommentsNewsNoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout params. attachToRoot decides whether the view is also added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflate comments news no comment binding.
     *
     * @param inflater the inflater
     * @param root the root
     * @param attachToRoot the attach to root
     * @param component the component
     * @return the comments news no comment binding
     */
    @Deprecated
    @NonNull
    public static CommentsNewsNoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CommentsNewsNoCommentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.comments_news_no_comment, root, attachToRoot, component);
    }

    /**
     * Bind comments news no comment binding.
     *
     * @param view the view
     * @param component the component
     * @return the comments news no comment binding
     */
    @Deprecated
    public static CommentsNewsNoCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a comments_news_no_comment layout, because the result is
        // cast to this type.
        return (CommentsNewsNoCommentBinding) ViewDataBinding.bind(component, view, R.layout.comments_news_no_comment);
    }
    /**
     * Bind comments news no comment binding.
     *
     * @param view the view
     * @return the comments news no comment binding
     */
    public static CommentsNewsNoCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

}
