/*
 * Declares the typed binding for the comments network-not-connected error page. It exposes the
 * page's hint text, bottom bar, button, normal container and result image as fields, and holds
 * four bindable inputs: a font scale, a visibility flag and two view models. Instances come from
 * the static inflate and bind factories, which resolve the layout through ViewDataBinding. The
 * view fields are assigned once in the constructor, while the abstract setters are left to a
 * concrete subclass that records changes and rebinds.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsMessageNetNotConnectErrorPageBinding extends ViewDataBinding {
    /**
     * The view references are taken from the layout at construction and are final, so they stay
     * fixed for the binding's lifetime.
     */
    @NonNull
    public final HwTextView hintContent;
    @NonNull
    public final LinearLayout loadingBottom;
    @NonNull
    public final HwButton loadingButton;
    @NonNull
    public final ConstraintLayout loadingNormal;
    @NonNull
    public final ImageView loadingResult;
    /**
     * Boxed, so null means no value has been set; the getter returns it exactly as last set.
     */
    @Bindable
    protected Float mFontSizeScaleFactor;
    /**
     * Boxed Boolean that stays null until setGoneUnless is called.
     */
    @Bindable
    protected Boolean mGoneUnless;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected CommentMessageDetailViewModel mViewModel;

    /**
     * The five view arguments are stored as given, and the base constructor receives the count of
     * observed local fields.
     */
    protected CommentsMessageNetNotConnectErrorPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HwTextView hintContent, LinearLayout loadingBottom, HwButton loadingButton, ConstraintLayout loadingNormal,
        ImageView loadingResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintContent = hintContent;
        this.loadingBottom = loadingBottom;
        this.loadingButton = loadingButton;
        this.loadingNormal = loadingNormal;
        this.loadingResult = loadingResult;
    }

    @Nullable
    public Float getFontSizeScaleFactor() {
        return mFontSizeScaleFactor;
    }

    @Nullable
    public Boolean getGoneUnless() {
        return mGoneUnless;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public CommentMessageDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor);

    public abstract void setGoneUnless(@Nullable Boolean goneUnless);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable CommentMessageDetailViewModel viewModel);

    @NonNull
    public static CommentsMessageNetNotConnectErrorPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so adapters registered through
        // DataBindingUtil.setDefaultComponent apply here too.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsMessageNetNotConnectErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsMessageNetNotConnectErrorPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and no attach, no container layout params are applied, and the caller
        // must add the returned root view itself.
        return ViewDataBinding.<CommentsMessageNetNotConnectErrorPageBinding>inflateInternal(inflater, R.layout.comments_message_net_not_connect_error_page, null, false, component);
    }

    @Deprecated
    @NonNull
    public static CommentsMessageNetNotConnectErrorPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommentsMessageNetNotConnectErrorPageBinding>inflateInternal(inflater, R.layout.comments_message_net_not_connect_error_page, root, attachToRoot, component);
    }

    public static CommentsMessageNetNotConnectErrorPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsMessageNetNotConnectErrorPageBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view inflated from this layout id, and the cast
        // assumes the view is that layout's root.
        return (CommentsMessageNetNotConnectErrorPageBinding)bind(component, view, R.layout.comments_message_net_not_connect_error_page);
    }
}
