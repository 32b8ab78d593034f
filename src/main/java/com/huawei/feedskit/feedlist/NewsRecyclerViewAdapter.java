/*
 * Base RecyclerView adapter holding a nullable list of items that subclasses bind through
 * NewsRecyclerViewViewHolder. Each mutator updates mData, calls the onDataChanged hook, then sends
 * the matching RecyclerView notification; most of them do nothing while mData is null. Subclasses
 * can override getDataPos when view positions differ from list indexes.
 */
package com.huawei.feedskit.feedlist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.data.log.Logger;

import java.util.List;

abstract class NewsRecyclerViewAdapter<T, VH extends NewsRecyclerViewViewHolder> extends RecyclerView.Adapter<VH> {
    private static final String TAG = "NewsRecyclerViewAdapter";

    public static final int INVALID_POSITION = -1;

    @Nullable
    protected List<T> mData;

    final Context mContext;

    NewsRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 在列表后面添加数据
     *
     * @param data 待添加的数据列表
     */
    public void addItem(@NonNull List<T> data) {
        // The insertion is notified from the old size. For example, 3 items plus 2 new ones gives
        // notifyItemRangeInserted(3, 2).
        if (mData == null) {
            return;
        }
        int pos = mData.size();
        mData.addAll(data);
        onDataChanged();
        notifyItemRangeInserted(pos, data.size());
    }

    /**
     * 改变RecyclerView展示cards的list数据。
     *
     * @param data 需要展示的cards
     */
    public void changeData(List<T> data) {
        // Assigning before the three-argument call lets its null check pass, so this is the way to
        // install a first non-null list, and a full notifyDataSetChanged follows.
        mData = data;
        onDataChanged();
        changeData(data, -1, -1);
    }

    public void changeDataAndRefreshAtPos(List<T> data, int refreshAroundPos) {
        if (mData == null) {
            return;
        }
        mData = data;
        onDataChanged();
        // Only the one position is rebound, with payload 1, although the whole list is replaced.
        notifyItemChanged(refreshAroundPos, 1);
    }

    void changeDataAndRefreshByPos(int cardPos, int dataPos) {
        if (mData == null) {
            return;
        }
        if (dataPos >= mData.size()) {
            return;
        }

        // The item is removed by data index but the removal is notified at cardPos, which the
        // caller must map; every remaining row is then rebound so position-dependent content
        // updates.
        mData.remove(dataPos);
        onDataChanged();

        notifyItemRemoved(cardPos);
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * 改变pos位置的item
     *
     * @param pos  列表位置
     * @param item 需要替换的对象
     */
    public void changeItem(int pos, T item) {
        changeItem(pos, item, null);
    }

    /**
     * 获取当前的set数据
     *
     * @return mData
     */
    @Nullable
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int pos) {
        if (mData == null) {
            return null;
        }
        Logger.d(TAG, "getItem pos: " + pos + " , size: " + mData.size());
        // Out-of-range indexes return null instead of throwing, for example pos 3 on a three-item
        // list.
        if (pos >= mData.size() || pos < 0) {
            Logger.e(TAG, "pos out of index");
            return null;
        }
        return mData.get(pos);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 改变pos位置的item
     *
     * @param viewPos 位于RecyclerView的位置，会自动根据具体VH进行转换
     * @param item    需要替换的对象
     */
    public void changeItem(int viewPos, T item, @Nullable Object payLoad) {
        if (mData == null) {
            return;
        }
        // The view position is mapped to a list index for the update, while the notification keeps
        // the view position; with the default identity mapping both are equal.
        int dataPos = getDataPos(viewPos);
        if (dataPos >= mData.size() || dataPos < 0) {
            return;
        }
        mData.set(dataPos, item);
        onDataChanged();
        notifyItemChanged(viewPos, payLoad);
    }

    /**
     * 改变RecyclerView展示cards的list数据加载局部刷新
     *
     * @param cardsData          需要展示的cards
     * @param postitionStart     更新位置，-1则全部刷新
     * @param count              刷新数量
     */
    public void changeData(List<T> cardsData, int postitionStart, int count){
        if (mData == null) {
            return;
        }
        mData = cardsData;
        onDataChanged();
        // A start of -1 means a full notifyDataSetChanged; any other start rebinds count items
        // from there.
        if (postitionStart == -1) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(postitionStart, count);
        }
    }

    /**
     * 处理数据源变化时唤出的方法
     */
    protected void onDataChanged() {

    }

    /**
     * 根据RecyclerView中的位置获取数据源的pos，如果需要修改
     * 则子类会进行重写
     * @param viewPos viewPos
     * @return datapos
     */
    int getDataPos(int viewPos) {
        return viewPos;
    }
}
