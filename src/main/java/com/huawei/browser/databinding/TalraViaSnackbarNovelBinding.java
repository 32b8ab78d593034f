/*
 * Binds the internal_push_snackbar_novel layout through AndroidX data binding. Seven views from
 * the inflated tree, among them a title, a subtitle and two continue-read buttons, are kept as
 * final fields. Six bindable properties carry two click handlers, an image URL, a title, a
 * web-page flag and a UiChangeViewModel. Factories inflate the layout or bind an existing root
 * through ViewDataBinding with that one layout id. Callers then fill each property through its
 * abstract setter.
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
import com.huawei.hicloud.widget.LimitSizeHwTextView;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

public abstract class TalraViaSnackbarNovelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final EnableGrayedLinearLayout talraViaVideo;

    @NonNull
    public final ImageView ivAppIcon;

    /**
     * All bindable fields start null. Unlike TalraViaSnackbarBinding there are no isVideo,
     * isEBook or isDefaultImgUrl flags, so a caller cannot set those here.
     */
    @Bindable
    protected View.OnClickListener mCloseHandler;

    @Bindable
    protected String mImgUrl;

    /**
     * Boxed Boolean, so unboxing the result of getIsFromWebPage before setIsFromWebPage runs
     * throws a NullPointerException.
     */
    @Bindable
    protected Boolean mIsFromWebPage;

    @Bindable
    protected View.OnClickListener mOpenHandler;

    @Bindable
    protected String mTitle;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @NonNull
    public final LimitSizeHwTextView tvContentSubtitle;

    @NonNull
    public final LimitSizeHwTextView tvContentTitle;

    /**
     * Two button fields of the same type. The constructor tells them apart only by argument
     * position.
     */
    @NonNull
    public final HwButton tvNovelContinueRead;

    @NonNull
    public final HwButton tvNovelContinueReadLarge;

    /**
     * Arguments arrive in the order content, talraViaVideo, ivAppIcon, subtitle, title, then the
     * normal and large continue-read buttons. The title and subtitle share a type, as do the two
     * buttons, so swapping either pair compiles but binds the wrong view.
     */
    protected TalraViaSnackbarNovelBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            LinearLayout content,
            EnableGrayedLinearLayout talraViaVideo,
            ImageView ivAppIcon,
            LimitSizeHwTextView tvContentSubtitle,
            LimitSizeHwTextView tvContentTitle,
            HwButton tvNovelContinueRead,
            HwButton tvNovelContinueReadLarge) {
        super(bindingComponent, view, localFieldCount);
        this.content = content;
        this.talraViaVideo = talraViaVideo;
        this.ivAppIcon = ivAppIcon;
        this.tvContentSubtitle = tvContentSubtitle;
        this.tvContentTitle = tvContentTitle;
        this.tvNovelContinueRead = tvNovelContinueRead;
        this.tvNovelContinueReadLarge = tvNovelContinueReadLarge;
    }

    /**
     * Uses the default component, which is null unless the app installed one. The view must be the
     * root of internal_push_snackbar_novel.
     */
    public static TalraViaSnackbarNovelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the inflated root is also added to viewGroup. Otherwise viewGroup
     * only supplies its layout params.
     */
    @NonNull
    public static TalraViaSnackbarNovelBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract, so the concrete binding decides how each value reaches the views. Every setter
     * accepts null.
     */
    public abstract void setCloseHandler(@Nullable View.OnClickListener onClickListener);

    public abstract void setImgUrl(@Nullable String imgUrl);

    public abstract void setIsFromWebPage(@Nullable Boolean isFromWebPage);

    public abstract void setOpenHandler(@Nullable View.OnClickListener onClickListener);

    public abstract void setTitle(@Nullable String title);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Each getter returns only its stored field, so it reflects the last value handed to the
     * matching setter.
     */
    @Nullable
    public View.OnClickListener getCloseHandler() {
        return this.mCloseHandler;
    }

    @Nullable
    public String getImgUrl() {
        return this.mImgUrl;
    }

    @Nullable
    public Boolean getIsFromWebPage() {
        return this.mIsFromWebPage;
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

    @Deprecated
    public static TalraViaSnackbarNovelBinding bind(@NonNull View view, @Nullable Object component) {
        return (TalraViaSnackbarNovelBinding)
                ViewDataBinding.bind(component, view, R.layout.internal_push_snackbar_novel);
    }

    @Deprecated
    @NonNull
    public static TalraViaSnackbarNovelBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot,
            @Nullable Object component) {
        return (TalraViaSnackbarNovelBinding)
                ViewDataBinding.inflateInternal(layoutInflater,
                        R.layout.internal_push_snackbar_novel,
                        viewGroup, attachToRoot, component);
    }

    @NonNull
    public static TalraViaSnackbarNovelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Example: inflate(inflater) arrives here with the default component and inflates with a null
     * parent and attachToRoot false, so the root is detached.
     */
    @Deprecated
    @NonNull
    public static TalraViaSnackbarNovelBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (TalraViaSnackbarNovelBinding)
                ViewDataBinding.inflateInternal(
                        layoutInflater, R.layout.internal_push_snackbar_novel, null, false, component);
    }
}
