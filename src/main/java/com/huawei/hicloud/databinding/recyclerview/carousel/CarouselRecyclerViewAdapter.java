/*
 * Makes a list of two or more items loop by reporting it repeated 100000 times and mapping each
 * virtual position back to a real index for view type and binding. Each bound root view is tagged
 * with its virtual position, and that value goes to the click action after the base click
 * handling. For example, 3 items give 300000 virtual positions, and position 7 binds item 1.
 */
package com.huawei.hicloud.databinding.recyclerview.carousel;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.DataSetChangedWithTypeHandler;
import com.huawei.hicloud.databinding.recyclerview.BindingRecyclerViewAdapter;
import com.huawei.hicloud.databinding.recyclerview.R;

public class CarouselRecyclerViewAdapter<T> extends BindingRecyclerViewAdapter<T> {
    // 保证一直可以向后移动
    private final static int NUMBERS = 100_000;
    @Nullable
    private Action1<Integer> actionAfterClick;

    public CarouselRecyclerViewAdapter(@Nullable ItemBinder<T> itemBinder,
                                       @Nullable SparseArray<Object> bindingParams,
                                       DataSetChangedWithTypeHandler dataSetChangedHandler) {
        super(itemBinder, bindingParams, dataSetChangedHandler);
    }


    @Override
    public int getItemCount() {
        // With zero or one item the list is not repeated, so a single item shows once and the
        // carousel schedules no auto-play.
        if (getRealDataSize() > 1) {
            return getRealDataSize() * NUMBERS;
        }
        return getRealDataSize();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(CarouselUtils.getRealPos(position, getRealDataSize()));
    }

    public int getRealDataSize() {
        // The base count of bound items, before repetition.
        return super.getItemCount();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The tag holds the virtual position set in onBindViewHolder, not the real index.
        Integer position = (Integer) v.getTag(R.id.binding_recycler_view_item_position);
        if (actionAfterClick != null) {
            actionAfterClick.call(position);
        }
    }

    /**
     * 设置条目点击后的事件
     *
     * @param action Action
     */
    public void setActionAfterClick(@NonNull Action1<Integer> action) {
        this.actionAfterClick = action;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, CarouselUtils.getRealPos(position, getRealDataSize()));
        // Skipped when the holder has no binding.
        Optional.ofNullable(holder.getBinding())
            .map(ViewDataBinding::getRoot)
            .ifPresent(v -> v.setTag(R.id.binding_recycler_view_item_position, position));
    }

}
