/*
 * Supplies the pages of the expanded carousel: each page is an ExpandCarouselItemView created with
 * the adapter's card type and bound to one InfoFlowCarouselRecord. The adapter keeps its own copy
 * of the record list, which update replaces wholesale. It reports ten positions more than the list
 * holds, and onBindViewHolder turns each position back into a list index with
 * CarouselUtils.getRealPosition. Binding connects the page's InfoFlowView to the NewsAdapter, its
 * neighbouring records, the shared CarouselCardDelegate and the click listener. It also installs a
 * dialog delegate whose removal path deletes the card through the delegate, the helper cache and
 * the database.
 */
package com.huawei.feedskit.feedlist.view.carousel.fold;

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

public class ExpandCarouselPagerAdapter
        extends RecyclerView.Adapter<ExpandCarouselPagerAdapter.ExpandCarouselViewHolder> {

    private static final String TAG = "ExpandCarouselPagerAdapter";

    static class ExpandCarouselViewHolder extends RecyclerView.ViewHolder {

        public ExpandCarouselViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Fixed per adapter and passed to every item's init, so all pages share one layout.
     */
    private final int cardType;

    @NonNull
    private final CarouselCardDelegate carouselCardDelegate;

    /**
     * The constructor and update copy entries into this list, so later edits to a caller's list
     * are not seen until update is called.
     */
    @NonNull
    private final List<InfoFlowCarouselRecord> recordList = new ArrayList<>();

    private final NewsAdapter newsAdapter;

    /**
     * The carousel card's position in the outer NewsAdapter, given to every page's InfoFlowView.
     */
    private final int positionInNewsAdapter;

    @Nullable
    private CarouselViewOnClickListener onCarouselViewClickListener;

    public ExpandCarouselPagerAdapter(NewsAdapter newsAdapter,
            @NonNull List<InfoFlowCarouselRecord> recordList, int cardType,
            @NonNull CarouselCardDelegate carouselCardDelegate, int positionInNewsAdapter) {
        this.newsAdapter = newsAdapter;
        this.recordList.addAll(recordList);
        this.cardType = cardType;
        this.carouselCardDelegate = carouselCardDelegate;
        this.positionInNewsAdapter = positionInNewsAdapter;
    }

    private boolean isVideoCard(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return false;
        }
        return InfoFlowRecordUtils.isCarouselVideoCard(infoFlowRecord);
    }

    @Override
    public int getItemCount() {
        // Ten more positions than records, which getRealPosition maps back to indices. With an
        // empty list the count is still 10, and every bind then fails the index check and leaves
        // the page unbound.
        return getListSize() + 10;
    }

    public int getListSize() {
        return recordList.size();
    }

    @NonNull
    public List<InfoFlowCarouselRecord> getRecordList() {
        // Returns the live list rather than a copy, so changes made through it alter what later
        // binds show, with no notify call.
        return recordList;
    }

    @Override
    public long getItemId(int position) {
        // The adapter position itself, so two positions showing the same record still get
        // different ids.
        return position;
    }

    public void setOnClickListener(@Nullable CarouselViewOnClickListener carouselViewOnClickListener) {
        onCarouselViewClickListener = carouselViewOnClickListener;
    }

    public void update(@NonNull List<InfoFlowCarouselRecord> infoFlowCarouselRecordList) {
        Logger.i(TAG, "update recordList size " + infoFlowCarouselRecordList.size());
        recordList.clear();
        recordList.addAll(infoFlowCarouselRecordList);
        // Every page is rebound, since both the item count and the position mapping depend on the
        // list size.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ExpandCarouselViewHolder holder, int position) {
        // getRealPosition turns the adapter position into a list index, which must fall in 0 to
        // size-1. With 3 records, all 13 positions must map into 0..2; any other result is logged
        // and the page is left unbound.
        final int realPosition = CarouselUtils.getRealPosition(position, getListSize());
        if (realPosition < 0 || realPosition >= recordList.size()) {
            Logger.e(TAG, "onBindViewHolder realPosition is invalid, position is " + realPosition);
            return;
        }
        final InfoFlowRecord infoFlowRecord = recordList.get(realPosition);

        View view = holder.itemView;
        if (!(view instanceof ExpandCarouselItemView)) {
            Logger.e(TAG, "itemView is not instanceof ExpandCarouselItemView");
            return;
        }

        // Video cards with a poster show it as the page image. This writes into the shared record,
        // so the poster remains its image afterwards.
        if (isVideoCard(infoFlowRecord) && !StringUtils.isEmpty(infoFlowRecord.getVideoPoster())) {
            infoFlowRecord.setImage(infoFlowRecord.getVideoPoster());
        }

        ExpandCarouselItemView expandCarouselItemView = (ExpandCarouselItemView) view;
        InfoFlowView infoFlow = expandCarouselItemView.getInfoFlowView();
        if (infoFlow == null) {
            Logger.e(TAG, "infoFlow view is null");
            return;
        }
        infoFlow.setCarouselCard(true);
        // The raw adapter position goes to the InfoFlowView, while the neighbour lookup below uses
        // the real index.
        infoFlow.setInfoFlowRecord(newsAdapter, infoFlowRecord, positionInNewsAdapter, false, position);
        infoFlow.setCarouselAdjacentRecord(CarouselUtils.getPreviousRecord(recordList, realPosition),
                CarouselUtils.getNextRecord(recordList, realPosition));
        // Removal from a page's dialog checks the position through the same mapping, then the
        // delegate removes the card by its adapter position. The bound record's uuid is then
        // deleted from the helper cache and from the database.
        infoFlow.setFeedsListDialogDelegate(new FeedsListDialogDelegateWrapper(infoFlow) {
            @Override
            public void removeInnerCard(int position) {
                final int realPosition = CarouselUtils.getRealPosition(position, getListSize());
                if (realPosition < 0 || realPosition >= getListSize()) {
                    Logger.e(TAG, "realPosition is invalid, position is " + realPosition);
                    return;
                }
                carouselCardDelegate.removeCarouselCard(position);
                // The uuid comes from the record captured when this page was bound, not from the
                // position argument.
                String removeUuid = infoFlowRecord.getUuid();
                InfoFlowCarouselCardHelper.instance().deleteByUuid(removeUuid);
                InfoFlowCarouselCardHelper.instance().deleteRecordFromDb(removeUuid);

            }

            @Override
            public int getRemoveBehavior() {
                return 2;
            }
        });
        infoFlow.setCarouselCardDelegate(carouselCardDelegate);
        infoFlow.setCarouselViewClickListener(onCarouselViewClickListener);
        // Runs last, so the page fills its footer and top tag only after the InfoFlowView is fully
        // set up.
        expandCarouselItemView.bindData(infoFlowRecord);

    }

    @NonNull
    @Override
    public ExpandCarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attach set to false because RecyclerView attaches item views itself; the
        // cast requires this layout's root to be an ExpandCarouselItemView, and init then inflates
        // the card-type layout inside it.
        View carouselCardItemLayout =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.feedskit_carousel_fold_expand_item_view,
                        parent, false);
        ((ExpandCarouselItemView) carouselCardItemLayout).init(cardType);
        return new ExpandCarouselViewHolder(carouselCardItemLayout);
    }
}
