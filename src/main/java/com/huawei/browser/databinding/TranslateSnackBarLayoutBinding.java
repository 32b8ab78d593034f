/*
 * Declares the abstract binding type for the translate_snack_bar_layout layout: public final
 * fields expose twelve of its views, and four @Bindable fields hold the variables the layout
 * reads. The static bind and inflate overloads each end in the ViewDataBinding helpers bind or
 * inflateInternal, keyed by R.layout.translate_snack_bar_layout, and cast the result to this type.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The
 * abstract setters must be implemented by a concrete subclass; the getters here only read back the
 * protected fields.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.snackbar.ColumnSnackBarContainer;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class TranslateSnackBarLayoutBinding extends ViewDataBinding {

    /**
     * The view fields are final and set once in the constructor, so each keeps pointing at the
     * same view for the life of the binding.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final HorizontalScrollView horizontalScrollview;

    @NonNull
    public final RelativeLayout layoutDst;

    @NonNull
    public final FrameLayout layoutSrc;

    @NonNull
    public final View lineDst;

    @NonNull
    public final View lineSrc;

    @NonNull
    public final HwProgressBar progressBarDst;

    @NonNull
    public final LinearLayout translateBarClose;

    @NonNull
    public final ColumnSnackBarContainer translateBarContainer;

    @NonNull
    public final LinearLayout translateBarMore;

    @NonNull
    public final HwTextView translateLangDst;

    @NonNull
    public final HwTextView translateLangSrc;

    /**
     * Boxed Boolean, so null is a possible value and callers of the getter must handle it; this
     * class never assigns these fields itself.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected Boolean mIsShowAnimation;

    /**
     * Both view model fields are written only by subclass code and stay unassigned until a setter
     * implementation stores them.
     */
    @Bindable
    protected TranslateViewModel mTranslateViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * A subclass passes the views positionally, so swapping two same-typed arguments, such as
     * lineDst and lineSrc, compiles but binds the wrong view.
     */
    protected TranslateSnackBarLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout content, HorizontalScrollView horizontalScrollview,
            RelativeLayout layoutDst,
            FrameLayout layoutSrc, View lineDst, View lineSrc, HwProgressBar progressBarDst,
            LinearLayout translateBarClose,
            ColumnSnackBarContainer translateBarContainer, LinearLayout translateBarMore,
            HwTextView translateLangDst,
            HwTextView translateLangSrc) {
        // Java requires the super call first; _localFieldCount goes to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.horizontalScrollview = horizontalScrollview;
        this.layoutDst = layoutDst;
        this.layoutSrc = layoutSrc;
        this.lineDst = lineDst;
        this.lineSrc = lineSrc;
        this.progressBarDst = progressBarDst;
        this.translateBarClose = translateBarClose;
        this.translateBarContainer = translateBarContainer;
        this.translateBarMore = translateBarMore;
        this.translateLangDst = translateLangDst;
        this.translateLangSrc = translateLangSrc;
    }

    /**
     * Convenience form: forwards to the two-argument bind with the default binding component.
     */
    public static TranslateSnackBarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forwards root and attachToRoot unchanged and adds the default component.
     */
    @NonNull
    public static TranslateSnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Boolean getInNightMode() {
        return mInNightMode;
    }

    @Nullable
    public Boolean getIsShowAnimation() {
        return mIsShowAnimation;
    }

    @Nullable
    public TranslateViewModel getTranslateViewModel() {
        return mTranslateViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * The cast relies on ViewDataBinding.bind returning the binding type registered for this
     * layout id.
     */
    @Deprecated
    public static TranslateSnackBarLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (TranslateSnackBarLayoutBinding) bind(component, view,
                R.layout.translate_snack_bar_layout);
    }

    @Deprecated
    @NonNull
    public static TranslateSnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root as well as being
        // returned inside the binding.
        return (TranslateSnackBarLayoutBinding) inflateInternal(inflater,
                R.layout.translate_snack_bar_layout, root, attachToRoot, component);
    }

    @NonNull
    public static TranslateSnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TranslateSnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null root and attachToRoot false, so the view has no parent until the
        // caller adds it.
        return (TranslateSnackBarLayoutBinding) inflateInternal(inflater,
                R.layout.translate_snack_bar_layout, null, false, component);
    }

    /**
     * Implemented by a subclass; the base type supplies only the field and its getter.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    public abstract void setIsShowAnimation(@Nullable Boolean isShowAnimation);

    public abstract void setTranslateViewModel(@Nullable TranslateViewModel translateViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
}
