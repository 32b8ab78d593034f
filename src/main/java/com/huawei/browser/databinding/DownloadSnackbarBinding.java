/*
 * Typed handle over the download_snackbar layout, which holds most of its parts twice: a content
 * LinearLayout, a CardView, a tips HwTextView, a close ImageView and a view-file HwTextView, each
 * with a Large counterpart. It also holds a DownloadSnackBarContainer and an outer FrameLayout.
 * The constructor stores every view once in a final field. The only bindable variable is a
 * UiChangeViewModel, set through the abstract setter that a concrete subclass implements, and read
 * back through the getter, which returns null until set. Every bind and inflate overload funnels
 * into ViewDataBinding with the download_snackbar layout id.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.snackbar.DownloadSnackBarContainer;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class DownloadSnackbarBinding extends ViewDataBinding {
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Paired with contentLarge. Each regular view in this binding has a Large field of the same
     * type, so a change made to one view of a pair has a twin field alongside it.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout contentLarge;

    @NonNull
    public final CardView downloadSnackbarCard;

    @NonNull
    public final CardView downloadSnackbarCardLarge;

    @NonNull
    public final DownloadSnackBarContainer downloadSnackbarContainer;

    @NonNull
    public final FrameLayout downloadSnackbarView;

    @NonNull
    public final HwTextView downloadTips;

    @NonNull
    public final HwTextView downloadTipsLarge;

    @NonNull
    public final ImageView snackbarClose;

    @NonNull
    public final ImageView snackbarCloseLarge;

    @NonNull
    public final HwTextView viewFileBtn;

    @NonNull
    public final HwTextView viewFileBtnLarge;

    /**
     * Parameters follow the field order, which is alphabetical by name. Swapping two arguments of
     * the same type, such as downloadSnackbarCard and downloadSnackbarCardLarge, would still
     * compile but would store the wrong view in each field.
     */
    protected DownloadSnackbarBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout content,
            LinearLayout contentLarge, CardView downloadSnackbarCard, CardView downloadSnackbarCardLarge,
            DownloadSnackBarContainer downloadSnackbarContainer, FrameLayout downloadSnackbarView,
            HwTextView downloadTips, HwTextView downloadTipsLarge, ImageView snackbarClose,
            ImageView snackbarCloseLarge, HwTextView viewFileBtn, HwTextView viewFileBtnLarge) {
        super(bindingComponent, view, localFieldCount);
        this.content = content;
        this.contentLarge = contentLarge;
        this.downloadSnackbarCard = downloadSnackbarCard;
        this.downloadSnackbarCardLarge = downloadSnackbarCardLarge;
        this.downloadSnackbarContainer = downloadSnackbarContainer;
        this.downloadSnackbarView = downloadSnackbarView;
        this.downloadTips = downloadTips;
        this.downloadTipsLarge = downloadTipsLarge;
        this.snackbarClose = snackbarClose;
        this.snackbarCloseLarge = snackbarCloseLarge;
        this.viewFileBtn = viewFileBtn;
        this.viewFileBtnLarge = viewFileBtnLarge;
    }

    public static DownloadSnackbarBinding bind(@NonNull View view) {
        // Short form that supplies DataBindingUtil's default component, which is null unless the
        // app has registered one, and then delegates to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadSnackbarBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Deprecated
    public static DownloadSnackbarBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a download_snackbar layout.
        return (DownloadSnackbarBinding) ViewDataBinding.bind(component, view, R.layout.download_snackbar);
    }

    @Deprecated
    @NonNull
    public static DownloadSnackbarBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the snackbar root is added to viewGroup as it is inflated; with
        // false, viewGroup only supplies the layout parameters.
        return (DownloadSnackbarBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.download_snackbar, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static DownloadSnackbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadSnackbarBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object component) {
        // No parent and attachToRoot false, so the caller receives a detached root and must add
        // getRoot() to a container before it can appear.
        return (DownloadSnackbarBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.download_snackbar, null, false, component);
    }
}
