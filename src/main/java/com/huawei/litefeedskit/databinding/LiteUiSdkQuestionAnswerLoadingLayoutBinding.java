/*
 * Abstract binding for the question answer loading layout. It holds final references to six views
 * of that layout (two LinearLayouts, an ImageView and three plain Views) and one bindable
 * ObservableBoolean for dark mode. A concrete subclass supplies the views through the protected
 * constructor and implements setDarkMode. Callers get an instance through the static inflate or
 * bind methods, which fall back to DataBindingUtil's default component and find the layout by its
 * resource id.
 */
package com.huawei.litefeedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.litefeedskit.R;

public abstract class LiteUiSdkQuestionAnswerLoadingLayoutBinding extends ViewDataBinding {

    /**
     * Each final view field below is assigned once, in the constructor, so the references stay
     * fixed for the life of the binding.
     */
    @NonNull
    public final LinearLayout infoFlowDetailImageArea;
    @NonNull
    public final LinearLayout infoFlowDetailLoadingLayout;
    @NonNull
    public final ImageView infoFlowDetailNewsLogo;
    /**
     * Declared as plain View, so only View methods can be used on these three fields without a
     * cast.
     */
    @NonNull
    public final View infoFlowDetailStatusBar;
    @NonNull
    public final View infoFlowDetailSubtitle;
    @NonNull
    public final View infoFlowDetailTitle;
    /**
     * getDarkMode returns this reference directly, so callers share the same ObservableBoolean
     * instance; it is null until assigned.
     */
    @Bindable
    protected ObservableBoolean mDarkMode;

    /**
     * The argument order must match the field order: a subclass that swaps the two LinearLayout
     * arguments would still compile but would bind the image area and the loading layout the wrong
     * way round.
     */
    protected LiteUiSdkQuestionAnswerLoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                          LinearLayout infoFlowDetailImageArea,
                                                          LinearLayout infoFlowDetailLoadingLayout,
                                                          ImageView infoFlowDetailNewsLogo,
                                                          View infoFlowDetailStatusBar,
                                                          View infoFlowDetailSubtitle, View infoFlowDetailTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoFlowDetailImageArea = infoFlowDetailImageArea;
        this.infoFlowDetailLoadingLayout = infoFlowDetailLoadingLayout;
        this.infoFlowDetailNewsLogo = infoFlowDetailNewsLogo;
        this.infoFlowDetailStatusBar = infoFlowDetailStatusBar;
        this.infoFlowDetailSubtitle = infoFlowDetailSubtitle;
        this.infoFlowDetailTitle = infoFlowDetailTitle;
    }

    public abstract void setDarkMode(@Nullable ObservableBoolean darkMode);

    @Nullable
    public ObservableBoolean getDarkMode() {
        return mDarkMode;
    }

    @NonNull
    public static LiteUiSdkQuestionAnswerLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component; the four-argument overload then inflates into root and
        // attaches the result only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiteUiSdkQuestionAnswerLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiteUiSdkQuestionAnswerLoadingLayoutBinding bind(@NonNull View view,
                                                                   @Nullable Object component) {
        // Binds an existing view tree instead of inflating a new one; the view is expected to be
        // the root of the lite_ui_sdk_question_answer_loading_layout layout.
        return ViewDataBinding.bind(component, view, R.layout.lite_ui_sdk_question_answer_loading_layout);
    }

    @Deprecated
    @NonNull
    public static LiteUiSdkQuestionAnswerLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                                      @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.lite_ui_sdk_question_answer_loading_layout, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LiteUiSdkQuestionAnswerLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.lite_ui_sdk_question_answer_loading_layout, null,
                false, component);
    }

    public static LiteUiSdkQuestionAnswerLoadingLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
