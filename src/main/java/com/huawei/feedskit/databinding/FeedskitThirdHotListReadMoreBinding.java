package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.R;
import com.huawei.feedskit.hotlist.repository.HotListRecord;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

/**
 * An abstract base-class for binding declaration data into your layout.
 */
public abstract class FeedskitThirdHotListReadMoreBinding extends ViewDataBinding {
    /**
     * The hotlist record.
     */
    @Bindable
    protected HotListRecord mHotListRecord;

    /**
     * The light/dark mode.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * The apply scenario.
     */
    @Bindable
    protected Integer mApplyScenario;

    /**
     * The constructor.
     *
     * @param _bindingComponent _bindingComponent
     * @param _root _root
     * @param _localFieldCount _localFieldCount
     */
    protected FeedskitThirdHotListReadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // The subclass passes 1, because only isNightMode is observed.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Inflate.
     *
     * @param inflater inflater
     * @return FeedskitThirdHotListReadMoreBinding
     */
    @NonNull
    public static FeedskitThirdHotListReadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and never attaches, so layout params declared on the root view
        // are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind.
     *
     * @param view view
     * @return FeedskitThirdHotListReadMoreBinding
     */
    public static FeedskitThirdHotListReadMoreBinding bind(@NonNull View view) {
        // Binds a view already inflated from feedskit_third_hot_list_read_more, using the app-wide
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflate.
     *
     * @param inflater inflater
     * @param root root
     * @param attachToRoot attachToRoot
     * @return FeedskitThirdHotListReadMoreBinding
     */
    @NonNull
    public static FeedskitThirdHotListReadMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root,
                                                              boolean attachToRoot) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Set hotListRecord
     *
     * @param hotListRecord hotListRecord
     */
    public abstract void setHotListRecord(@Nullable HotListRecord hotListRecord);

    /**
     * Set uiChangeViewModel
     *
     * @param uiChangeViewModel uiChangeViewModel
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Set applyScenario
     *
     * @param applyScenario applyScenario
     */
    public abstract void setApplyScenario(@Nullable Integer applyScenario);

    /**
     * Get applyScenario
     *
     * @return applyScenario
     */
    @Nullable
    public Integer getApplyScenario() {
        // May be null; the subclass passes null to the item view as 0.
        return mApplyScenario;
    }

    /**
     * Get hotListRecord
     *
     * @return hotListRecord
     */
    @Nullable
    public HotListRecord getHotListRecord() {
        // Null until setHotListRecord is called; the value is passed to the item view as is, even
        // when null.
        return mHotListRecord;
    }

    /**
     * Get uiChangeViewModel
     *
     * @return uiChangeViewModel
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        // Null until set; with no view model the text and arrow are bound with a null night-mode
        // value.
        return mUiChangeViewModel;
    }

    /**
     * Bind.
     *
     * @param view view
     * @param component component
     * @return FeedskitThirdHotListReadMoreBinding
     */
    @Deprecated
    public static FeedskitThirdHotListReadMoreBinding bind(@NonNull View view,
                                                           @Nullable Object component) {
        // The cast holds because the layout id selects this binding type for the view.
        return (FeedskitThirdHotListReadMoreBinding)ViewDataBinding.<ViewDataBinding>bind(component, view, R.layout.feedskit_third_hot_list_read_more);
    }

    /**
     * Inflate
     *
     * @param inflater inflater
     * @param root root
     * @param attachToRoot attachToRoot
     * @param component component
     * @return FeedskitThirdHotListReadMoreBinding
     */
    @Deprecated
    @NonNull
    public static FeedskitThirdHotListReadMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root,
                                                              boolean attachToRoot,
                                                              @Nullable Object component) {
        // Same as the three-argument inflate, but with an explicit binding component.
        return (FeedskitThirdHotListReadMoreBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.feedskit_third_hot_list_read_more, root, attachToRoot, component);
    }

    /**
     * Inflate
     *
     * @param inflater inflater
     * @param component component
     * @return FeedskitThirdHotListReadMoreBinding
     */
    @Deprecated
    @NonNull
    public static FeedskitThirdHotListReadMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
        // Inflates without a parent and never attaches, with an explicit binding component.
        return (FeedskitThirdHotListReadMoreBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.feedskit_third_hot_list_read_more, null, false, component);
    }
}
