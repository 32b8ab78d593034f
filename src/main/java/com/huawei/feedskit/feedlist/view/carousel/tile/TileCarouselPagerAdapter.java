/*
 * Supplies carousel pages to a RecyclerView from the adapter's own copy of the record list. A list
 * of exactly one record gets a placeholder record appended. A list of three or more is treated as
 * loopable: the item count then exceeds the list size by ten, and each adapter position is mapped
 * back to a list index before use. Real records bind into TileCarouselItemView pages, which are
 * wired to the outer NewsAdapter, the carousel delegate, the click listener and a delete handler.
 * Placeholder records get a TileCarouselPlaceHolderItemView, and update replaces the list and
 * redraws every page.
 */
package com.huawei.feedskit.feedlist.view.carousel.tile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.feedlist.InfoFlowCarouselCardHelper;
import com.huawei.feedskit.feedlist.NewsAdapter;
import com.huawei.feedskit.feedlist.utils.CarouselUtils;
import com.huawei.feedskit.feedlist.view.carousel.CarouselViewOnClickListener;
import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowView;
import com.huawei.feedskit.viewmodel.delegate.CarouselCardDelegate;
import com.huawei.feedskit.viewmodel.delegate.FeedsListDialogDelegateWrapper;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class TileCarouselPagerAdapter extends RecyclerView.Adapter<TileCarouselPagerAdapter.TileCarouselViewHolder> {
    private static final String TAG = "TileCarouselPagerAdapter";

    /**
     * Returned for positions that map outside the list. onCreateViewHolder builds a placeholder
     * page for it, because only VIEW_TYPE_NORMAL gets the normal layout.
     */
    private static final int VIEW_TYPE_INVALID = -1;
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_PLACE_HOLDER = 2;

    /**
     * The placeholder counts toward this threshold, so one record becomes two items and never
     * loops, while three records do loop.
     */
    private static final int ITEM_COUNT_CAN_LOOP = 3;
    private static final int ITEM_COUNT_SINGLE = 1;

    @NonNull
    private final List<InfoFlowCarouselRecord> recordList = new ArrayList<>();
    @NonNull
    private final CarouselCardDelegate carouselCardDelegate;
    private final NewsAdapter newsAdapter;
    private final int cardType;
    /**
     * Position of the whole carousel card in the outer NewsAdapter, handed to the content view of
     * every page.
     */
    private final int positionInNewsAdapter;
    @Nullable
    private CarouselViewOnClickListener onCarouselViewClickListener;

    /**
     * The records are copied into recordList, so later changes to the caller's list do not reach
     * the adapter until update is called. Any placeholder is added to the copy only.
     */
    public TileCarouselPagerAdapter(NewsAdapter newsAdapter,
            @NonNull List<InfoFlowCarouselRecord> recordList, int cardType,
            @NonNull CarouselCardDelegate carouselCardDelegate, int positionInNewsAdapter) {
        this.newsAdapter = newsAdapter;
        this.recordList.addAll(recordList);
        this.cardType = cardType;
        addPlaceHolderIfNeed();
        this.carouselCardDelegate = carouselCardDelegate;
        this.positionInNewsAdapter = positionInNewsAdapter;
    }

    private void addPlaceHolderIfNeed() {
        if (isNeedAddPlaceHolder(recordList)) {
            InfoFlowCarouselRecord record = new InfoFlowCarouselRecord(true);
            recordList.add(record);
        }
    }

    /**
     * Only a size of exactly one qualifies; an empty list stays empty and gets no placeholder.
     */
    private boolean isNeedAddPlaceHolder(@NonNull List<InfoFlowCarouselRecord> list) {
        return list.size() == ITEM_COUNT_SINGLE;
    }

    private boolean isVideoCard(@Nullable InfoFlowRecord cardData) {
        if (cardData == null) {
            return false;
        }

        return InfoFlowRecordUtils.isCarouselVideoCard(cardData);
    }

    /**
     * For example, three records give 13 positions and four give 14, while one record plus its
     * placeholder gives 2.
     */
    @Override
    public int getItemCount() {
        if (!isCanLoop()) {
            return getListSize();
        } else {
            return getListSize() + 10;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int realPosition = getRealPosition(position, getListSize());
        if (realPosition < 0 || realPosition >= recordList.size()) {
            Logger.e(TAG, "getItemViewType realPosition is invalid, position is " + realPosition);
            return VIEW_TYPE_INVALID;
        }

        return recordList.get(realPosition).isCarouselPlaceHolder()
                ? VIEW_TYPE_PLACE_HOLDER : VIEW_TYPE_NORMAL;
    }

    public int getListSize() {
        return recordList.size();
    }

    /**
     * listCount is used only when looping. Without looping, the adapter position already is the
     * list index.
     */
    public int getRealPosition(int position, int listCount) {
        if (!isCanLoop()) {
            return position;
        } else {
            return CarouselUtils.getRealPosition(position, listCount);
        }
    }

    /**
     * Returns the live list, placeholder included, so changes made through it are not announced to
     * the RecyclerView.
     */
    @NonNull
    public List<InfoFlowCarouselRecord> getRecordList() {
        return recordList;
    }

    public boolean isCanLoop() {
        return getListSize() >= ITEM_COUNT_CAN_LOOP;
    }

    public void setOnClickListener(@Nullable CarouselViewOnClickListener onClickListener) {
        this.onCarouselViewClickListener = onClickListener;
    }

    /**
     * The placeholder rule is applied again after the swap, so update with one record again yields
     * two items.
     */
    public void update(@NonNull List<InfoFlowCarouselRecord> list) {
        Logger.i(TAG, "update recordList size " + list.size());
        recordList.clear();
        recordList.addAll(list);
        addPlaceHolderIfNeed();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TileCarouselViewHolder holder, int position) {
        int realPosition = getRealPosition(position, getListSize());
        if (realPosition < 0 || realPosition >= recordList.size()) {
            Logger.e(TAG, "onBindViewHolder realPosition is invalid, position is " + realPosition);
            return;
        }

        InfoFlowRecord infoFlowRecord = recordList.get(realPosition);
        // Placeholder pages stop here, because their view is a TileCarouselPlaceHolderItemView.
        if (!(holder.itemView instanceof TileCarouselItemView)) {
            Logger.e(TAG, "itemView is not instanceof ExpandCarouselItemView");
            return;
        }

        // This writes the poster into the record held in recordList, so the change stays for later
        // binds of the same record.
        if (isVideoCard(infoFlowRecord) && !StringUtils.isEmpty(infoFlowRecord.getVideoPoster())) {
            infoFlowRecord.setImage(infoFlowRecord.getVideoPoster());
        }

        TileCarouselItemView itemView = (TileCarouselItemView) holder.itemView;
        InfoFlowView infoFlowView = itemView.getInfoFlowView();
        if (infoFlowView == null) {
            Logger.e(TAG, "infoFlow view is null");
            return;
        }
        infoFlowView.setCarouselCard(true);
        // The raw adapter position goes to the content view, while the neighbour lookups below use
        // the mapped list index.
        infoFlowView.setInfoFlowRecord(newsAdapter, infoFlowRecord, positionInNewsAdapter,
                false, position);
        infoFlowView.setCarouselAdjacentRecord(
                CarouselUtils.getPreviousRecord(recordList, realPosition),
                CarouselUtils.getNextRecord(recordList, realPosition));
        infoFlowView.setFeedsListDialogDelegate(new FeedsListDialogDelegateWrapper(infoFlowView) {
            @Override
            public void removeInnerCard(int innerPos) {
                // innerPos is only range-checked after mapping and is passed to the delegate as
                // given. The uuid removed from memory and the database belongs to the record bound
                // in this call.
                int realPosition = getRealPosition(innerPos, getListSize());
                if (realPosition < 0 || realPosition >= getListSize()) {
                    Logger.e(TAG, "realPosition is invalid, position is " + realPosition);
                    return;
                }

                carouselCardDelegate.removeCarouselCard(innerPos);
                String uuid = infoFlowRecord.getUuid();
                InfoFlowCarouselCardHelper.instance().deleteByUuid(uuid);
                InfoFlowCarouselCardHelper.instance().deleteRecordFromDb(uuid);
            }

            @Override
            public int getRemoveBehavior() {
                return 2;
            }
        });
        infoFlowView.setCarouselCardDelegate(carouselCardDelegate);
        infoFlowView.setCarouselViewClickListener(onCarouselViewClickListener);
        itemView.bindData(infoFlowRecord);
    }

    /**
     * Each page inflates its outer shell and then calls init with the adapter's card type, which
     * picks the picture layout inside.
     */
    @NonNull
    @Override
    public TileCarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == VIEW_TYPE_NORMAL) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.feedskit_carousel_tile_item_view, parent, false);
            if (itemView instanceof TileCarouselItemView) {
                TileCarouselItemView card = (TileCarouselItemView) itemView;
                card.init(cardType);
            }
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.feedskit_carousel_tile_place_holder_item_view, parent, false);
            if (itemView instanceof TileCarouselPlaceHolderItemView) {
                TileCarouselPlaceHolderItemView card = (TileCarouselPlaceHolderItemView) itemView;
                card.init(cardType);
            }
        }
        return new TileCarouselViewHolder(itemView);
    }

    /**
     * Ids equal positions, so in a looping carousel the same record appears under several ids.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    static class TileCarouselViewHolder extends RecyclerView.ViewHolder {
        public TileCarouselViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
