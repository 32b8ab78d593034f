/*
 * Declares the typed binding for the "no connection" layout of the message center. It exposes the
 * four views that the layout names and four bindable variables, with getters and abstract setters
 * that the concrete binding implements. Every static inflate and bind entry point ends at the
 * library's inflateInternal or bind, using this one layout resource. The overloads without a
 * component use DataBindingUtil's default component.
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
import com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsMessageCenterNoConnectionBinding extends ViewDataBinding {
    /**
     * Boxed Boolean, so the null case reaches the visibility adapter that receives it.
     */
    @Bindable
    protected Boolean mGoneUnless;
    /**
     * Boxed night-mode flag, passed as it is to the colour adapters in the implementation.
     */
    @Bindable
    protected Boolean mIsNightMode;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected CommentMessageCenterAreaViewModel mViewModel;
    @NonNull
    public final HwTextView hintContent;
    @NonNull
    public final LinearLayout loadingBottom;
    @NonNull
    public final ConstraintLayout loadingNormal;
    @NonNull
    public final ImageView loadingResult;

/**
 * _localFieldCount is the number of observable slots the concrete binding uses; the implementation
 * passes 1.
 */
protected CommentsMessageCenterNoConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HwTextView hintContent
        , LinearLayout loadingBottom
        , ConstraintLayout loadingNormal
        , ImageView loadingResult
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintContent = hintContent;
        this.loadingBottom = loadingBottom;
        this.loadingNormal = loadingNormal;
        this.loadingResult = loadingResult;
        }
/**
 * Each setter stores its value, marks the matching dirty bit and requests a rebind, so the view
 * changes on the next binding pass, not at once.
 */
public abstract void setGoneUnless(@Nullable Boolean GoneUnless);
public abstract void setIsNightMode(@Nullable Boolean IsNightMode);
public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel);
public abstract void setViewModel(@Nullable CommentMessageCenterAreaViewModel ViewModel);


@Nullable
public Boolean getGoneUnless() {
        return mGoneUnless;
        }
@Nullable
public Boolean getIsNightMode() {
        return mIsNightMode;
        }
@Nullable
public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
        }
@Nullable
public CommentMessageCenterAreaViewModel getViewModel() {
        return mViewModel;
        }

@NonNull
public static CommentsMessageCenterNoConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout into the given parent, attaching it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
@NonNull
public static CommentsMessageCenterNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the deprecated overload, so the view is inflated with no parent and is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
@Deprecated
@NonNull
public static CommentsMessageCenterNoConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.comments_message_center_no_connection, null, false, component);
        }
@Deprecated
public static CommentsMessageCenterNoConnectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from the no-connection layout.
        return (CommentsMessageCenterNoConnectionBinding)bind(component, view, R.layout.comments_message_center_no_connection);
        }

@Deprecated
@NonNull
public static CommentsMessageCenterNoConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.comments_message_center_no_connection, root, attachToRoot, component);
        }

public static CommentsMessageCenterNoConnectionBinding bind(@NonNull View view) {
        // Attaches a binding to a view that already exists, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
        }
        }
