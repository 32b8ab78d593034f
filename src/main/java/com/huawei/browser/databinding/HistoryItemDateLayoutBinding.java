/*
 * Gives typed access to the history_item_date_layout layout for one history row. The row's data is
 * a Pair of a HistoryRecord and its HistoryItemModel, plus a UiChangeViewModel. Callers get an
 * instance from bind, for a view that is already inflated, or from an inflate overload, and every
 * path reaches ViewDataBinding with the same layout id. Data then goes in through the abstract
 * setters, whose bodies a concrete subclass supplies, and the getters return whatever is in the
 * protected fields.
 */
package com.huawei.browser.databinding;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.viewmodel.HistoryViewModel.HistoryItemModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class HistoryItemDateLayoutBinding extends ViewDataBinding {

    @Bindable
    protected Pair<HistoryRecord, HistoryItemModel> mHistoryPair;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Passes the component, root view and count of locally observed fields straight to
     * ViewDataBinding, which sizes its table of field observers from that count.
     */
    protected HistoryItemDateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHistoryPair(@Nullable Pair<HistoryRecord, HistoryItemModel> historyPair);

    @Nullable
    public Pair<HistoryRecord, HistoryItemModel> getHistoryPair() {
        return mHistoryPair;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Fills in whatever component is registered as the process default, which is null when none
     * was set.
     */
    public static HistoryItemDateLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(android.view.View)}
     */
    @Deprecated
    public static HistoryItemDateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds the binding for the view by layout id; the cast throws ClassCastException if the
        // view's layout maps to a different binding class.
        return (HistoryItemDateLayoutBinding) ViewDataBinding.bind(component, view, R.layout.history_item_date_layout);
    }

    @NonNull
    public static HistoryItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static HistoryItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object component) {
        return (HistoryItemDateLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.history_item_date_layout, root, attachToRoot, component);
    }

    @NonNull
    public static HistoryItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static HistoryItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means the root's XML layout params are not applied
        // against any parent, and the caller must add the returned root view itself.
        return (HistoryItemDateLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.history_item_date_layout, null, false, component);
    }
}
