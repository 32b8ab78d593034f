/*
 * Base ViewHolder for the news adapter: subclasses must implement full binding, while the payload
 * overload does nothing unless overridden.
 */
package com.huawei.feedskit.feedlist;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 使用ViewHolder驱动RecyclerView
 */
public abstract class NewsRecyclerViewViewHolder<T> extends RecyclerView.ViewHolder {
    public NewsRecyclerViewViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(T item, int pos);

    public void bindItem(T item, int pos, @NonNull List<Object> payloads) {
    }
}
