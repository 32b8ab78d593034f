/*
 * Binds one row of history_item: a check box, a column frame content container, title and domain
 * labels, an icon, a divider view and a title container. Its bindable state is a Pair of a
 * HistoryRecord with its HistoryViewModel.HistoryItemModel, plus a HistoryViewModel and a
 * UiChangeViewModel. These are written by the abstract setters of a concrete subclass and read by
 * getters. inflate builds the tree from R.layout.history_item and bind wraps an existing one, each
 * through ViewDataBinding with a component that defaults to DataBindingUtil.getDefaultComponent().
 */
package com.huawei.browser.databinding;

import android.util.Pair;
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
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.viewmodel.HistoryViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class HistoryItemBinding extends ViewDataBinding {
    @NonNull
    public final HwCheckBox checkboxHistory;
    @NonNull
    public final HwColumnFrameLayout content;
    @NonNull
    public final HwTextView domain;
    /**
     * Typed as a plain View, so only View behavior such as visibility or background can be reached
     * through this field.
     */
    @NonNull
    public final View historyItemDivider;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final EllipsizeTextView title;
    @NonNull
    public final LinearLayout titleView;
    /**
     * One field carries both halves of an item: first is the HistoryRecord and second is its
     * HistoryItemModel. An android.util.Pair accepts null elements, so either half may be null.
     */
    @Bindable
    protected Pair<HistoryRecord, HistoryViewModel.HistoryItemModel> mHistoryPair;
    @Bindable
    protected HistoryViewModel mHistoryViewModel;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Replacing the pair swaps the record and the item model together, so the two halves cannot be
     * updated separately through this binding.
     */
    public abstract void setHistoryPair(@Nullable Pair<HistoryRecord, HistoryViewModel.HistoryItemModel> pair);

    public abstract void setHistoryViewModel(@Nullable HistoryViewModel historyViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HistoryItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (HistoryItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.history_item, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HistoryItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, so this returns an unattached root with no
        // parent layout parameters.
        return (HistoryItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.history_item, null, false, component);
    }

    public static HistoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a history_item tree, because the layout id selects the
        // binding class that the cast expects.
        return (HistoryItemBinding) bind(component, view, (int) R.layout.history_item);
    }

    protected HistoryItemBinding(Object bindingComponent, View root, int localFieldCount, HwCheckBox checkboxHistory, HwColumnFrameLayout content, HwTextView domain, View historyItemDivider, ImageView iconView, EllipsizeTextView title, LinearLayout titleView) {
        // localFieldCount goes to ViewDataBinding unchanged; the seven view fields are then
        // assigned once and stay final.
        super(bindingComponent, root, localFieldCount);
        this.checkboxHistory = checkboxHistory;
        this.content = content;
        this.domain = domain;
        this.historyItemDivider = historyItemDivider;
        this.iconView = iconView;
        this.title = title;
        this.titleView = titleView;
    }

    @Nullable
    public HistoryViewModel getHistoryViewModel() {
        return this.mHistoryViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public Pair<HistoryRecord, HistoryViewModel.HistoryItemModel> getHistoryPair() {
        return this.mHistoryPair;
    }
}
