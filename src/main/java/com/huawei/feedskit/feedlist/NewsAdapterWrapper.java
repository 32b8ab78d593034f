/*
 * Wraps the news RecyclerView adapter so that every data-changing call, binding and lifecycle
 * callback it overrides first runs the assertUiThread hook and then delegates unchanged to
 * NewsRecyclerViewAdapter. Subclasses get a single place to check the calling thread for all these
 * operations, including read-only ones such as getItemId and getItemViewType, without repeating
 * the check in each method.
 */
package com.huawei.feedskit.feedlist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Abstract and generic in the item type T; the view holder type is fixed to
 * NewsRecyclerViewViewHolder<T>.
 */
abstract class NewsAdapterWrapper<T>
        extends NewsRecyclerViewAdapter<T, NewsRecyclerViewViewHolder<T>> {

    public NewsAdapterWrapper(Context context) {
        super(context);
    }

    /**
     * Each override keeps the same pattern: the hook runs before the superclass, so a hook that
     * throws stops the operation before the superclass call is made.
     */
    @Override
    public void addItem(@NonNull List<T> data) {
        assertUiThread();
        super.addItem(data);
    }

    @Override
    public void changeData(List<T> dataList) {
        assertUiThread();
        super.changeData(dataList);
    }

    @Override
    public void changeDataAndRefreshAtPos(List<T> dataList, int pos) {
        assertUiThread();
        super.changeDataAndRefreshAtPos(dataList, pos);
    }

    /**
     * Package-private override, so only callers in this package reach this guarded range refresh.
     */
    @Override
    void changeDataAndRefreshByPos(int start, int end) {
        assertUiThread();
        super.changeDataAndRefreshByPos(start, end);
    }

    @Override
    public void changeItem(int pos, T data) {
        assertUiThread();
        super.changeItem(pos, data);
    }

    /**
     * Position lookups go through the hook too, so a check in assertUiThread also covers reads,
     * not only changes.
     */
    @Override
    public long getItemId(int position) {
        assertUiThread();
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        assertUiThread();
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        assertUiThread();
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        assertUiThread();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Observer registration is covered as well, so adding or removing observers reaches the same
     * check.
     */
    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        assertUiThread();
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        assertUiThread();
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        assertUiThread();
        super.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsRecyclerViewViewHolder<T> holder, int position,
            @NonNull List<Object> payloads) {
        assertUiThread();
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull NewsRecyclerViewViewHolder<T> holder) {
        assertUiThread();
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(
            @NonNull NewsRecyclerViewViewHolder<T> holder) {
        assertUiThread();
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(
            @NonNull NewsRecyclerViewViewHolder<T> holder) {
        assertUiThread();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull NewsRecyclerViewViewHolder<T> holder) {
        assertUiThread();
        super.onViewRecycled(holder);
    }

    @Override
    public void changeItem(int pos, T data, @Nullable Object payLoad) {
        assertUiThread();
        super.changeItem(pos, data, payLoad);
    }

    /**
     * Hook called before each adapter operation to check it runs in the UI thread.
     */
    void assertUiThread() {
        // do nothing
    }
}
