/*
 * Binds a history row from parent_control_history_item: a column frame container, domain text, a
 * divider, an icon, an ellipsizing title and the row holding it. Two bindable variables feed it: a
 * Pair of history record and card item, and a ParentControlHistoryViewModelImpl. The static
 * inflate and bind methods route through ViewDataBinding with this layout id and cast the result,
 * using the default binding component when none is passed. Values go in through the abstract
 * setters and come back unchanged from the getters.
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

import card.CardItem;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.viewmodel.ParentControlHistoryViewModelImpl;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ParentControlHistoryItemBinding extends ViewDataBinding {
    @NonNull
    public final HwColumnFrameLayout content;

    @NonNull
    public final HwTextView domain;

    @NonNull
    public final View historyItemDivider;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final EllipsizeTextView title;

    @NonNull
    public final LinearLayout titleView;

    /**
     * first holds the history record and second the card item. Either may be null, as nothing here
     * checks.
     */
    @Bindable
    protected Pair<HistoryRecord, CardItem> mHistoryPair;

    /**
     * Typed as the implementation class, so only that class or a subclass of it can be assigned,
     * not some other view model.
     */
    @Bindable
    protected ParentControlHistoryViewModelImpl mHistoryViewModel;

    /**
     * The six views are assigned in argument order and become final. _localFieldCount goes to
     * ViewDataBinding to size its observer slots.
     */
    protected ParentControlHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, HwColumnFrameLayout content,
            HwTextView domain, View historyItemDivider, ImageView iconView, EllipsizeTextView title, LinearLayout titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.domain = domain;
        this.historyItemDivider = historyItemDivider;
        this.iconView = iconView;
        this.title = title;
        this.titleView = titleView;
    }

    public abstract void setHistoryPair(@Nullable Pair<HistoryRecord, CardItem> historyPair);

    public abstract void setHistoryViewModel(@Nullable ParentControlHistoryViewModelImpl historyViewModel);

    @Nullable
    public Pair<HistoryRecord, CardItem> getHistoryPair() {
        return mHistoryPair;
    }

    @Nullable
    public ParentControlHistoryViewModelImpl getHistoryViewModel() {
        return mHistoryViewModel;
    }

    @NonNull
    public static ParentControlHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot true adds the row to root. With false, root only lends
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParentControlHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null root and attachToRoot false, so the row starts without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ParentControlHistoryItemBinding bind(@NonNull View view) {
        // The view must be the root of a parent_control_history_item layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ParentControlHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If the layout id does not resolve to this binding type, this cast throws
        // ClassCastException.
        return (ParentControlHistoryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.parent_control_history_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ParentControlHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ParentControlHistoryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.parent_control_history_item, null, false, component);
    }

    @Deprecated
    public static ParentControlHistoryItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ParentControlHistoryItemBinding) ViewDataBinding.bind(component, view, R.layout.parent_control_history_item);
    }
}
