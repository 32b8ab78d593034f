/*
 * Binds the internal_push_snackbar layout through AndroidX data binding. Five views from the
 * inflated tree are kept as final fields. Nine bindable properties carry the data shown: two click
 * handlers, an image URL, a title, a UiChangeViewModel and four Boolean flags. Factories inflate
 * the layout or bind an existing root, all through ViewDataBinding with that one layout id.
 * Callers push each value through its abstract setter. Each getter returns only the stored field,
 * which is null until set.
 */
package com.huawei.browser.databinding;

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

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;

public abstract class TalraViaSnackbarBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final EnableGrayedLinearLayout talraViaVideo;

    @NonNull
    public final ImageView ivAppIcon;

    @NonNull
    public final ImageView ivVideoIcon;

    /**
     * Both handlers start null. The binding supplies no listener of its own.
     */
    @Bindable
    protected View.OnClickListener mCloseHandler;

    @Bindable
    protected String mImgUrl;

    /**
     * The four Boolean flags are boxed, so each may be null before its setter runs, and unboxing a
     * getter's result then throws.
     */
    @Bindable
    protected Boolean mIsDefaultImgUrl;

    @Bindable
    protected Boolean mIsEBook;

    @Bindable
    protected Boolean mIsFromWebPage;

    @Bindable
    protected Boolean mIsVideo;

    @Bindable
    protected View.OnClickListener mOpenHandler;

    @Bindable
    protected String mTitle;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @NonNull
    public final EllipsizeTextView tvContentTitle;

    /**
     * Takes the five views in the order content, talraViaVideo, ivAppIcon, ivVideoIcon,
     * tvContentTitle. Swapping two arguments of the same type, such as the two ImageViews, would
     * still compile but bind the wrong views.
     */
    protected TalraViaSnackbarBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            LinearLayout content,
            EnableGrayedLinearLayout talraViaVideo,
            ImageView ivAppIcon,
            ImageView ivVideoIcon,
            EllipsizeTextView tvContentTitle) {
        super(bindingComponent, view, localFieldCount);
        this.content = content;
        this.talraViaVideo = talraViaVideo;
        this.ivAppIcon = ivAppIcon;
        this.ivVideoIcon = ivVideoIcon;
        this.tvContentTitle = tvContentTitle;
    }

    /**
     * Uses the default component from DataBindingUtil, which is null unless the app installed one.
     */
    public static TalraViaSnackbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TalraViaSnackbarBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The setters are abstract, so the concrete binding decides how each value reaches the views.
     * Each setter accepts null.
     */
    public abstract void setCloseHandler(@Nullable View.OnClickListener onClickListener);

    public abstract void setImgUrl(@Nullable String imgUrl);

    public abstract void setIsDefaultImgUrl(@Nullable Boolean isDefaultImgUrl);

    public abstract void setIsEBook(@Nullable Boolean isEBook);

    public abstract void setIsFromWebPage(@Nullable Boolean isFromWebPage);

    public abstract void setIsVideo(@Nullable Boolean isVideo);

    public abstract void setOpenHandler(@Nullable View.OnClickListener onClickListener);

    public abstract void setTitle(@Nullable String title);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public View.OnClickListener getCloseHandler() {
        return this.mCloseHandler;
    }

    /**
     * Holds only the URL string. The getter does not load or check it.
     */
    @Nullable
    public String getImgUrl() {
        return this.mImgUrl;
    }

    @Nullable
    public Boolean getIsDefaultImgUrl() {
        return this.mIsDefaultImgUrl;
    }

    @Nullable
    public Boolean getIsEBook() {
        return this.mIsEBook;
    }

    @Nullable
    public Boolean getIsFromWebPage() {
        return this.mIsFromWebPage;
    }

    @Nullable
    public Boolean getIsVideo() {
        return this.mIsVideo;
    }

    @Nullable
    public View.OnClickListener getOpenHandler() {
        return this.mOpenHandler;
    }

    @Nullable
    public String getTitle() {
        return this.mTitle;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    /**
     * The view must be the root of internal_push_snackbar for the result to be this binding.
     */
    @Deprecated
    public static TalraViaSnackbarBinding bind(@NonNull View view, @Nullable Object component) {
        return (TalraViaSnackbarBinding)
                ViewDataBinding.bind(component, view, R.layout.internal_push_snackbar);
    }

    @Deprecated
    @NonNull
    public static TalraViaSnackbarBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot,
            @Nullable Object component) {
        return (TalraViaSnackbarBinding)
                ViewDataBinding.inflateInternal(
                        layoutInflater, R.layout.internal_push_snackbar, viewGroup, attachToRoot, component);
    }

    /**
     * Example chain: this calls inflate(inflater, defaultComponent), which passes a null parent
     * and attachToRoot false to inflateInternal, so the root comes back detached.
     */
    @NonNull
    public static TalraViaSnackbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TalraViaSnackbarBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (TalraViaSnackbarBinding)
                ViewDataBinding.inflateInternal(layoutInflater, R.layout.internal_push_snackbar, null, false,
                        component);
    }
}
