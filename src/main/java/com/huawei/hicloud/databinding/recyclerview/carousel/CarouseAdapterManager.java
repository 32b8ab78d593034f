/*
 * Applies a new item list to a carousel's BindingRecyclerViewAdapter, either at once or only after
 * a background comparison shows it differs from the current list. When both diff handlers are
 * given, an AsyncDifferConfig built from them is cached on the view. The adapter's current list is
 * then compared with the new one position by position on the config's background executor, and a
 * change is applied through a UI-thread post. A shared counter gives each diff request a token,
 * and a weak per-view map keeps the newest one, so a posted result is applied only if no later
 * call for that view came in meanwhile.
 */
package com.huawei.hicloud.databinding.recyclerview.carousel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;

import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.handler.DataSetChangedHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.BindingRecyclerViewAdapter;
import com.huawei.hicloud.databinding.recyclerview.R;
import com.huawei.hicloud.log.Logger;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CarouseAdapterManager {
    private static final String TAG = "CarouseAdapterManager";

    /**
     * Shared by all views; each diff request takes the next value as its token.
     */
    private static final AtomicInteger REQUEST_COUNTER = new AtomicInteger();

    /**
     * Maps each view to the token of its newest diff request; weak keys let a discarded view drop
     * out of the map.
     */
    private static final Map<CarouselRecyclerView, Integer> LATEST_REQUESTS =
            Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * If you want to use it, you need to implement the method 'DiffItemsHandler'/'DiffContentsHandler'/'DataSetChangedHandler'
     *
     * @param view               CarouselRecyclerView
     * @param bindingAdapter     BindingRecyclerViewAdapter
     * @param diffItemsHandler   DiffItemsHandler
     * @param diffContentsHandler  DiffContentsHandler
     * @param items list           data
     * @param dataSetChangedHandler DataSetChangedHandler
     */
    @SuppressWarnings("unchecked")
    public static <T> void setAdapterItems(@NonNull CarouselRecyclerView view, @NonNull BindingRecyclerViewAdapter<T> bindingAdapter,
                                           @Nullable DiffItemsHandler<T> diffItemsHandler, @Nullable DiffContentsHandler<T> diffContentsHandler,
                                           @NonNull List<T> items, @Nullable DataSetChangedHandler dataSetChangedHandler) {
        // Without both handlers there is nothing to compare with, so the list is set at once;
        // removing the view's entry makes any diff still pending for it find no matching token and
        // be dropped.
        if (diffItemsHandler == null || diffContentsHandler == null) {
            Logger.i(TAG, "Not use diff Handler!");
            LATEST_REQUESTS.remove(view);
            bindingAdapter.setItems(items);
            if (dataSetChangedHandler != null) {
                // The change callback still goes through a UI-thread post, so it runs after
                // setItems has returned.
                ThreadUtils.postOnUiThread(() -> {
                    dataSetChangedHandler.onDataSetChanged();
                });
            }
            return;
        }
        Logger.i(TAG, "Use diff Handler!");
        final int token = REQUEST_COUNTER.incrementAndGet();
        LATEST_REQUESTS.put(view, token);

        // The config is built only on the first diff call for this view and then reused from the
        // tag, so handlers passed on later calls do not take part in the comparison.
        int tagKey = R.id.binding_recycler_view_diff_config;
        final AsyncDifferConfig<T> config;
        if (view.getTag(tagKey) == null) {
            config = new AsyncDifferConfig.Builder<T>(new DiffUtil.ItemCallback<T>() {
                @Override
                public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                    return diffItemsHandler.isTheSame(oldItem, newItem);
                }

                @Override
                public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                    return diffContentsHandler.isTheSame(oldItem, newItem);
                }
            }).build();
            view.setTag(tagKey, config);
        } else {
            config = (AsyncDifferConfig<T>) view.getTag(tagKey);
        }

        // The current list is read here, on the binding's UI thread, and comparison runs on the
        // differ's background executor. setItems and the callback only run on the UI thread, for
        // the latest request.
        List<T> currentList = bindingAdapter.getItems();
        config.getBackgroundThreadExecutor().execute(() -> {
            boolean dataChanged = false;

            // A call with the very list instance the adapter already holds ends here with no
            // update and no callback.
            if (currentList == items) {
                return;
            }
            final List<T> list = (items);

            // A null current list or a size change counts as a change without any item checks,
            // e.g. 3 old items against 4 new ones.
            if (currentList == null || currentList.size() != list.size()) {
                dataChanged = true;

            } else {
                // Items are compared index by index, so the same items in another order also count
                // as a change; the loop stops at the first difference.
                for (int i = 0, size = currentList.size(); i < size; ++i) {
                    try {
                        T oldItem = currentList.get(i);
                        T newItem = list.get(i);

                        if (oldItem == null || newItem == null) {
                            dataChanged = true;
                            break;
                        }
                        if (!config.getDiffCallback().areItemsTheSame(oldItem, newItem)) {
                            dataChanged = true;
                            break;
                        }
                        if (!config.getDiffCallback().areContentsTheSame(oldItem, newItem)) {
                            dataChanged = true;
                            break;
                        }
                    } catch (Exception e) {
                        // A failing comparison ends the loop and counts as a change, so the
                        // new list is applied.
                        Logger.e(TAG, "diff cmp error, " + e.getMessage());
                        dataChanged = true;
                        break;
                    }
                }
            }

            Logger.i(TAG, "diff handler cmp finish, dataChanged: " + dataChanged);
            // When nothing differs, nothing is posted and the change handler is not called.
            if (dataChanged) {
                ThreadUtils.postOnUiThread(() -> {
                    // If calls with tokens 5 and 6 were made for this view, the map holds 6 and
                    // the result of call 5 is dropped here.
                    if (!Integer.valueOf(token).equals(LATEST_REQUESTS.get(view))) {
                        return;
                    }
                    bindingAdapter.setItems(list);
                    if (dataSetChangedHandler != null) {
                        dataSetChangedHandler.onDataSetChanged();
                    }
                });
            }
        });
    }
}
