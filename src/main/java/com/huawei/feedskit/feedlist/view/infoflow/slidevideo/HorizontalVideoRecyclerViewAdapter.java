/*
 * Feeds a horizontal RecyclerView with a list of InfoFlowRecord videos, binding each one to a
 * sized video card and an item view whose start margin depends on the window width. bindData
 * replaces the whole list. removeData runs on the UI thread: it drops one item, notifies the
 * RecyclerView, fires the delete callback and then deletes the record from the database on the db
 * executor. moveItem smooth-scrolls to the next item through a HorizontalLinearSmoothScroller that
 * carries the move-end callback, and moveItemReset scrolls back to the first item. Each bound item
 * view calls back into removeData through its dialog delegate, and into the RecyclerView's
 * moveItem when returning from a detail page.
 */
package com.huawei.feedskit.feedlist.view.infoflow.slidevideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.video.HorizontalSlideVideoCardView;
import com.huawei.feedskit.video.HorizontalSlideVideoRecyclerItemView;
import com.huawei.feedskit.video.VideoModel;
import com.huawei.feedskit.video.VideoModelManager;
import com.huawei.feedskit.viewmodel.delegate.FeedsListDialogDelegateWrapper;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * In-flow card is a RecyclerView that automatically rolls playing videos adapter.
 */
public class HorizontalVideoRecyclerViewAdapter
        extends RecyclerView.Adapter<HorizontalVideoRecyclerViewAdapter.VideoRecyclerViewHolder> {
    private static final String TAG = "HorizontalVideoRecyclerViewAdapter";

    /**
     * Backing list; its indexes are the adapter positions, and every removal must go through
     * removeData so the RecyclerView is notified.
     */
    @NonNull
    public final List<InfoFlowRecord> videoList = new ArrayList<>();

    /**
     * Passed unchanged to each item view on bind; may be null.
     */
    @Nullable
    InfoFlowAdapterDelegate adapterDelegate;

    /**
     * Called with the removed position after the RecyclerView has been notified of the removal.
     */
    @Nullable
    private Action1<Integer> deleteItemAction;

    /**
     * Handed to each smooth scroller created by moveItem.
     */
    @Nullable
    private Action1<Integer> moveItemEndAction;

    @NonNull
    public HorizontalRecyclerView recyclerView;

    /**
     * Passed to every item view's setInfoFlowRecord together with the item's own adapter position.
     */
    public int posInNews;

    public HorizontalVideoRecyclerViewAdapter(@NonNull HorizontalRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Valid positions are 0 to size - 1, so on an empty list every position is invalid.
     */
    private boolean isPositionInvalid(int moveToPos) {
        return moveToPos < 0 || moveToPos >= videoList.size();
    }

    private void removeDataFromDb(InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            Logger.e(TAG, "removeDataFromDb infoFlowRecord is null");
            return;
        }
        // deleteRecord takes a list, so the single record is wrapped; the delete runs
        // asynchronously on the database executor, after the in-memory removal has already
        // happened.
        final List<InfoFlowRecord> finalDataList = Collections.singletonList(infoFlowRecord);
        FeedsKitExecutors.instance().db().submit(() -> NewsFeedDatabase.instance().infoFlowDao().deleteRecord(finalDataList));
    }

    /**
     * Chooses the start margin from the app window width: a foldable device narrower than 840 gets
     * 8dp; otherwise a width of at least 600 gives the first item 0 and the others 8dp; narrower
     * windows give 8dp. Example: non-foldable, width 700, position 0 gives margin 0, and position
     * 1 gives 8dp. A foldable at width 900 takes the 600 branch.
     */
    private void resetMarginParams(int position, @Nullable ViewGroup recyclerItemView) {
        if (recyclerItemView == null) {
            Logger.i(TAG, "recyclerItemView is null");
            return;
        }
        RecyclerView.LayoutParams lp = ClassCastUtils.cast(recyclerItemView.getLayoutParams());
        if (lp == null) {
            Logger.i(TAG, "lp is null");
            return;
        }
        Context context = ContextUtils.getApplicationContext();
        final int width = UIUtils.getAppWindowWidth(context);
        boolean isWideWindow = width >= 840;
        if (DeviceUtils.isFoldableDevice(context) && !isWideWindow) {
            lp.setMarginStart(DensityUtil.dp2px(8));
            Logger.i(TAG, "is foldable device");
        } else if (width >= 600) {
            // 宽窗口下首个元素不留起始边距
            if (position == 0) {
                Logger.i(TAG, "position is 0");
                lp.setMarginStart(0);
            } else {
                Logger.i(TAG, "position is not 0");
                lp.setMarginStart(DensityUtil.dp2px(8));
            }
            recyclerItemView.setLayoutParams(lp);
        } else {
            lp.setMarginStart(DensityUtil.dp2px(8));
            Logger.i(TAG, "resetMarginParams 4");
        }
    }

    /**
     * A null or empty list leaves the adapter empty; the records are copied into videoList, so
     * later changes to the caller's list do not reach the adapter, and the whole RecyclerView is
     * refreshed.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void bindData(@Nullable List<InfoFlowRecord> list) {
        videoList.clear();
        if (!ListUtil.isEmpty(list)) {
            videoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ListUtil.getSize(videoList);
    }

    @UiThread
    public void moveItem(int position) {
        // Targets the next item, clamped to the last index. Example: with 3 items and position 2,
        // the target is min(3, 2) = 2. With no items the target is -1, which fails the check
        // below.
        int targetPos = position + 1;
        targetPos = Math.min(targetPos, getItemCount() - 1);
        if (isPositionInvalid(targetPos)) {
            Logger.w(TAG, "moveItem targetPos invalid");
            return;
        }
        LinearLayoutManager layoutManager = ClassCastUtils.cast(recyclerView.getLayoutManager(),
            LinearLayoutManager.class);
        if (layoutManager != null) {
            // The direction argument is 1 in RTL layouts and -1 otherwise; nothing scrolls if the
            // layout manager is not a LinearLayoutManager.
            RecyclerView.SmoothScroller smoothScroller = new HorizontalLinearSmoothScroller(
                    recyclerView.getContext(), RtlUtils.isRtl() ? 1 : -1, moveItemEndAction);
            smoothScroller.setTargetPosition(targetPos);
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    @UiThread
    public void moveItemReset() {
        recyclerView.smoothScrollToPosition(0);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void removeData(int position) {
        // Posted to the UI thread so it can be called from any thread; the position is checked
        // against the list as it is when the runnable runs.
        ThreadUtils.postOnUiThread(() -> {
            if (isPositionInvalid(position)) {
                Logger.e(TAG, "removeData is invalid, position is " + position);
                return;
            }
            Logger.i(TAG, "removeData position: " + position);
            // Kept before removal so the same record can be deleted from the database afterwards.
            InfoFlowRecord dataToRemove = videoList.get(position);

            videoList.remove(position);
            notifyItemRemoved(position);
            // Rebinds every item after the removed one, so the positions captured in their
            // onBindViewHolder callbacks shift down by one.
            notifyItemRangeChanged(position, getItemCount() - position);
            Optional.ofNullable(deleteItemAction).ifPresent(action -> action.call(position));
            removeDataFromDb(dataToRemove);
        });
    }

    public void setDeleteItemAction(@Nullable Action1<Integer> deleteItemAction) {
        this.deleteItemAction = deleteItemAction;
    }

    public void setMoveItemEndAction(@Nullable Action1<Integer> moveItemEndAction) {
        this.moveItemEndAction = moveItemEndAction;
    }

    @Override
    public void onBindViewHolder(final VideoRecyclerViewHolder holder, final int position) {
        InfoFlowRecord infoFlowRecord = videoList.get(position);
        // Mutates the shared record in videoList before the VideoModel is built from it.
        infoFlowRecord.setBlockType("131");
        final VideoModel videoModel = VideoModelManager.getInstance().newVideoModel(infoFlowRecord);

        resetMarginParams(position, holder.recyclerItemView);

        if (holder.videoCardView != null) {
            holder.videoCardView.bindData(videoModel, position);

            LinearLayout.LayoutParams layoutParams =
                    ClassCastUtils.cast(holder.videoCardView.getLayoutParams(), LinearLayout.LayoutParams.class);
            if (layoutParams != null) {
                Pair<Integer, Integer> cardSize =
                    HorizontalSlideVideoCardView.getCardSize(holder.videoCardView.getContext());
                // Card width and height come from HorizontalSlideVideoCardView.getCardSize and are
                // reapplied on every bind.
                layoutParams.width = SafeUnbox.unbox(cardSize.first);
                layoutParams.height = SafeUnbox.unbox(cardSize.second);
                holder.videoCardView.setLayoutParams(layoutParams);
            }
        }

        // Skipped when the inflated root is not a HorizontalSlideVideoRecyclerItemView. The
        // detail-back callback supplies the view now at this position, or this holder's view when
        // there is no layout manager, and then asks the RecyclerView to move past this position.
        if (holder.recyclerItemView != null) {
            holder.recyclerItemView.setInfoFlowRecord(adapterDelegate, infoFlowRecord, posInNews,
                false, true, position);
            holder.recyclerItemView.bindData();
            // 仅剩一条时移除整卡，否则只移除内部卡片
            holder.recyclerItemView.setFeedsListDialogDelegate(new FeedsListDialogDelegateWrapper(
                holder.recyclerItemView) {
                @Override
                public int getRemoveBehavior() {
                    // Reads the list size when the remove is requested, not when the item was
                    // bound.
                    return videoList.size() == 1 ? 1 : 2;
                }

                @Override
                public void removeInnerCard(int innerPos) {
                    // removeData checks innerPos again on the UI thread before removing anything.
                    removeData(innerPos);
                }
            });

            // 详情页返回时定位到当前位置的视图，并滚动到下一条
            holder.recyclerItemView.setDetailBackCallback(
                    () -> Optional.ofNullable(recyclerView.getLayoutManager())
                            .map(manager -> manager.findViewByPosition(position))
                            .orElse(holder.recyclerItemView), () -> recyclerView.moveItem(position));
        }
    }

    @NonNull
    @Override
    public VideoRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feedskit_news_horizontal_video_recycler_view_item,
                        parent, false);
        return new VideoRecyclerViewHolder(view);
    }

    /**
     * Either view reference can be null, and onBindViewHolder skips the matching work when it is.
     */
    static class VideoRecyclerViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        HorizontalSlideVideoCardView videoCardView;

        @Nullable
        HorizontalSlideVideoRecyclerItemView recyclerItemView;

        public VideoRecyclerViewHolder(View view) {
            super(view);
            videoCardView = view.findViewById(R.id.video_item_card);
            // Null unless the layout's root view is itself a HorizontalSlideVideoRecyclerItemView.
            recyclerItemView = ClassCastUtils.cast(view, HorizontalSlideVideoRecyclerItemView.class);
        }
    }
}
