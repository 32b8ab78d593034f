/*
 * Binds one row of the parent_control_history_click_item layout: a check box, a column frame
 * container, a domain text and a divider, with a single bindable Pair of a history record and a
 * card item. inflate and bind obtain the binding through ViewDataBinding with the layout id and
 * cast it. Overloads without a component use DataBindingUtil's default one. The row's data arrives
 * through the abstract setHistoryPair and is read back by getHistoryPair.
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

import card.CardItem;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ParentControlHistoryClickItemBinding extends ViewDataBinding {
    @NonNull
    public final HwCheckBox checkboxHistory;

    @NonNull
    public final HwColumnFrameLayout content;

    @NonNull
    public final HwTextView domain;

    @NonNull
    public final View historyItemDivider;

    /**
     * first is the history record and second the card item. Nothing here checks the pair or its
     * elements for null, so either may be absent.
     */
    @Bindable
    protected Pair<HistoryRecord, CardItem> mHistoryPair;

    /**
     * The four view references are assigned once and stay final. _localFieldCount is passed to
     * ViewDataBinding for its observer slots.
     */
    protected ParentControlHistoryClickItemBinding(Object _bindingComponent, View _root, int _localFieldCount, HwCheckBox checkboxHistory,
            HwColumnFrameLayout content, HwTextView domain, View historyItemDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxHistory = checkboxHistory;
        this.content = content;
        this.domain = domain;
        this.historyItemDivider = historyItemDivider;
    }

    /**
     * Has no body here. How the pair reaches the check box and texts is left to a subclass.
     */
    public abstract void setHistoryPair(@Nullable Pair<HistoryRecord, CardItem> historyPair);

    @Nullable
    public Pair<HistoryRecord, CardItem> getHistoryPair() {
        return mHistoryPair;
    }

    @NonNull
    public static ParentControlHistoryClickItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the row is added to root at once. List
        // adapters usually pass false and let the list attach it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParentControlHistoryClickItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Null root and attachToRoot false: the row gets no parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ParentControlHistoryClickItemBinding bind(@NonNull View view) {
        // The view must be the root of a parent_control_history_click_item layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ParentControlHistoryClickItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on the layout id resolving to this type. Otherwise ClassCastException
        // is thrown.
        return (ParentControlHistoryClickItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.parent_control_history_click_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ParentControlHistoryClickItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ParentControlHistoryClickItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.parent_control_history_click_item, null, false, component);
    }

    @Deprecated
    public static ParentControlHistoryClickItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ParentControlHistoryClickItemBinding) ViewDataBinding.bind(component, view, R.layout.parent_control_history_click_item);
    }
}
