/*
 * Supplies the pages of a swipeable carousel of feed records and keeps the async ad loader told
 * about them. Two lists are kept: the unfiltered records as received, and a displayed copy with
 * null entries and ad stub cards removed. The pager builds each page in instantiateItem and tears
 * it down in destroyItem, while setPrimaryItem records the current page and view and passes the
 * change to every item change listener. initAsyncAd adds the listener, page change hook and data
 * changed consumer that report shown items, scrolling and fresh card info to the loader, so it
 * must run before the first onDataChanged call. currentPos and currentView are shared with
 * destroyItem and clearTag to set the exposure tags on page views.
 */
package com.huawei.feedskit.feedlist.view.carousel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.CarouselAsyncAdDataHandler;
import com.huawei.feedskit.ad.asyncad.api.AsyncAdLoader;
import com.huawei.feedskit.ad.asyncad.schema.AdContainerType;
import com.huawei.feedskit.ad.asyncad.schema.AsyncAdData;
import com.huawei.feedskit.ad.asyncad.schema.CardInfo;
import com.huawei.feedskit.ad.asyncad.schema.InventoryInfo;
import com.huawei.feedskit.ad.asyncad.utils.AsyncAdUtils;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.download.ui.CarouselAdDownloadProgressButton;
import com.huawei.feedskit.feedlist.CommercialInventory;
import com.huawei.feedskit.feedlist.InfoFlowCarouselCardHelper;
import com.huawei.feedskit.feedlist.NewsAdapter;
import com.huawei.feedskit.feedlist.utils.CarouselUtils;
import com.huawei.feedskit.feedlist.view.carousel.CarouselViewOnClickListener;
import com.huawei.feedskit.feedlist.view.infoflow.CarouselCardFooterView;
import com.huawei.feedskit.feedlist.view.infoflow.CarouselItemView;
import com.huawei.feedskit.feedlist.view.infoflow.CarouselVideoCardView;
import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowView;
import com.huawei.feedskit.feedlist.view.infoflow.SupportAdAppView;
import com.huawei.feedskit.viewmodel.delegate.CarouselCardDelegate;
import com.huawei.feedskit.viewmodel.delegate.FeedsListDialogDelegateWrapper;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.hwviewpager.widget.HwPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class CarouselPagerAdapter extends HwPagerAdapter {
    private static final String TAG = "CarouselPagerAdapter";

    /**
     * Displayed records; the list object is final and is changed in place, so the reference handed
     * out by getRecordList always reflects the current pages.
     */
    private final List<InfoFlowCarouselRecord> recordList = new ArrayList<>();

    /**
     * Unfiltered records, ad stubs included, used only to build card info for the ad loader;
     * update(List) swaps in a new list object rather than mutating this one.
     */
    private List<InfoFlowCarouselRecord> originalRecordList = new ArrayList<>();

    private final int positionInNewsAdapter;

    @NonNull
    private final CarouselCardDelegate carouselCardDelegate;

    @NonNull
    private final List<Consumer<Void>> dataChangedConsumers = new ArrayList<>();

    private final String carouselKey;

    private int cardType;

    /**
     * Position of the current page, -1 until setPrimaryItem is first called, so the first change
     * is reported with a previous position of -1.
     */
    private int currentPos = -1;

    private NewsAdapter newsAdapter;

    private final boolean needShowProgress;

    @Nullable
    private View currentView;

    @Nullable
    private CarouselViewOnClickListener onCarouselViewClickListener;

    @Nullable
    private CarouselItemView.OnAdTagTouchListener onAdTagTouchListener;

    @Nullable
    private ItemChangeListener itemChangeListener;

    /**
     * Every listener here is called on each setPrimaryItem; the single itemChangeListener slot is
     * also stored in this list.
     */
    private final List<ItemChangeListener> itemChangeListeners = new ArrayList<>();

    /**
     * Footer alpha for pages built while the progress bar is hidden; starts fully transparent, and
     * update(List) resets it to opaque.
     */
    private float footAlpha = 0.0f;

    public CarouselPagerAdapter(NewsAdapter newsAdapter,
        List<InfoFlowCarouselRecord> recordList,
        int cardType,
        boolean needShowProgress,
        @NonNull CarouselCardDelegate carouselCardDelegate,
        @NonNull String carouselKey,
        int positionInNewsAdapter) {
        this.newsAdapter = newsAdapter;
        this.originalRecordList.addAll(recordList);
        this.recordList.addAll(filterRecordList(recordList));
        this.cardType = cardType;
        this.needShowProgress = needShowProgress;
        this.carouselCardDelegate = carouselCardDelegate;
        this.carouselKey = carouselKey;
        this.positionInNewsAdapter = positionInNewsAdapter;
        // Must precede onDataChanged, which would otherwise find no consumers and never send the
        // first card info list to the ad loader.
        initAsyncAd();
        this.onDataChanged();
    }

    /**
     * Keeps order and drops null entries and ad stub cards, for example [A, null, stub, B] becomes
     * [A, B]; the input list is not changed.
     */
    private List<InfoFlowCarouselRecord> filterRecordList(
            @NonNull List<InfoFlowCarouselRecord> recordList) {
        List<InfoFlowCarouselRecord> newRecordList = new ArrayList<>();
        for (int i = 0; i < recordList.size(); i++) {
            InfoFlowCarouselRecord infoFlowCarouselRecord = recordList.get(i);
            if (infoFlowCarouselRecord == null) {
                continue;
            }
            if (InfoFlowUtils.isAdStubCard(infoFlowCarouselRecord)) {
                Logger.i(TAG, "adStubCard uuid is " + infoFlowCarouselRecord.getUuid());
                continue;
            }

            newRecordList.add(infoFlowCarouselRecord);
        }

        return newRecordList;
    }

    /**
     * Null is ignored; the same listener added twice is called twice per page change.
     */
    public void addItemChangeListener(@Nullable ItemChangeListener itemChangeListener) {
        if (itemChangeListener != null) {
            itemChangeListeners.add(itemChangeListener);
        }
    }

    /**
     * Clears the no-expose-ad tag on the info flow view of the current page; nothing happens if
     * there is no current page.
     */
    public void clearTag() {
        Logger.i(TAG, "ad tag is clear");
        setTag(this.currentView, R.id.feedskit_no_expose_ad, null);
    }

    /**
     * Builds the page but does not add it to the container; an out-of-range position or null
     * record still yields an initialized, unbound view so the pager always gets a page.
     */
    public View createView(ViewGroup container, int position) {
        Logger.i(TAG, "createView: position -> " + position);
        View view = LayoutInflater.from(container.getContext())
            .inflate(R.layout.feedskit_carousel_item_view, container, false);
        CarouselItemView itemView = (CarouselItemView) view;
        if (position >= 0 && position < recordList.size()) {
            final InfoFlowRecord infoFlowRecord = recordList.get(position);
            if (infoFlowRecord == null) {
                itemView.init(cardType, false);
                return view;
            }

            itemView.setOnAdTagTouchListener(onAdTagTouchListener);
            itemView.init(cardType, InfoFlowRecordUtils.isCarouselVideoCard(infoFlowRecord));
            itemView.bindData(infoFlowRecord, cardType);
            InfoFlowView infoFlowView = itemView.getInfoFlowView();
            if (infoFlowView == null) {
                return view;
            }

            infoFlowView.setCarouselCard(true);
            infoFlowView.setInfoFlowRecord(newsAdapter, infoFlowRecord, positionInNewsAdapter, false,
                position);

            // Neighbouring records come from the displayed list, so ad stubs filtered out earlier
            // are never treated as adjacent.
            infoFlowView.setCarouselAdjacentRecord(
                CarouselUtils.getPreviousRecord(recordList, position),
                CarouselUtils.getNextRecord(recordList, position));

            infoFlowView.setFeedsListDialogDelegate(
                new FeedsListDialogDelegateWrapper(infoFlowView) {
                    @Override
                    public void removeInnerCard(int position) {
                        if (position < 0 || position >= recordList.size()) {
                            Logger.e(TAG, "position is invalid, position is " + position);
                            return;
                        }

                        carouselCardDelegate.removeCarouselCard(position);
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
            CarouselCardFooterView carouselCardFooter = view.findViewById(
                R.id.carousel_card_footer_layout);
            if (carouselCardFooter != null) {
                carouselCardFooter.bind(infoFlowRecord, needShowProgress, true);
                // Runs before instantiateItem adds the new view, so the container's children are
                // only pages that already existed.
                recoverDownloadBtnStateIfNeeded(container, (CarouselItemView) view, infoFlowRecord);
                // With progress shown the footer is always opaque; otherwise it takes footAlpha,
                // which is 0 until set.
                if (needShowProgress) {
                    carouselCardFooter.setAlpha(1.0f);
                } else {
                    carouselCardFooter.setAlpha(footAlpha);
                }
            }
        } else {
            Logger.e(TAG, "pos is invalid, pos is " + position);
            itemView.init(cardType, false);
        }

        return view;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position,
        @NonNull final Object object) {
        Logger.i(TAG, "destroyItem: position -> " + position);
        // The destroyed view is marked not exposed unless it is the current page.
        setTag(object, R.id.feedskit_no_expose, object != currentView);
        container.removeView((View) object);
        // When the destroyed position is the current one, the flag goes on currentView, which may
        // be a different view object from the one being destroyed.
        if (position == currentPos) {
            Logger.i(TAG, "destroyItem " + position);
            setTag(currentView, R.id.feedskit_no_expose_ad, true);
        }

        // Any video in the page is released; non-carousel objects or pages without a video card
        // are skipped.
        ClassCastUtils.castOpt(object, CarouselItemView.class)
                .flatMap(CarouselItemView::getCarouselVideoCardView)
                .ifPresent(CarouselVideoCardView::release);
    }

    public int getCount() {
        return recordList.size();
    }

    /**
     * Returns the live unfiltered list, not a copy.
     */
    @Nullable
    public List<InfoFlowCarouselRecord> getOriginalRecordList() {
        return originalRecordList;
    }

    @Nullable
    public View getPrimaryItem() {
        return this.currentView;
    }

    @NonNull
    public List<InfoFlowCarouselRecord> getRecordList() {
        return recordList;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = createView(container, position);
        container.addView(view);
        return view;
    }

    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Invalid positions are logged and ignored; a removal triggers card info refresh through
     * onDataChanged but does not call notifyDataSetChanged here.
     */
    public void removeDataByPosition(int position) {
        if (position < 0 || position >= recordList.size()) {
            Logger.e(TAG, "position is invalid, position is " + position);
            return;
        }

        recordList.remove(position);
        this.onDataChanged();
    }

    public void setFootAlpha(float footAlpha) {
        this.footAlpha = footAlpha;
    }

    /**
     * Replaces only the listener held in the slot, leaving ones registered through
     * addItemChangeListener in place; passing null just removes the previous one.
     */
    public void setItemChangeListener(@Nullable ItemChangeListener itemChangeListener) {
        if (this.itemChangeListener != null) {
            itemChangeListeners.remove(this.itemChangeListener);
        }

        this.itemChangeListener = itemChangeListener;
        if (itemChangeListener != null) {
            this.itemChangeListeners.add(itemChangeListener);
        }
    }

    public void setOnAdTagTouchListener(
        @Nullable CarouselItemView.OnAdTagTouchListener onAdTagTouchListener) {
        this.onAdTagTouchListener = onAdTagTouchListener;
    }

    public void setOnClickListener(@Nullable CarouselViewOnClickListener listener) {
        this.onCarouselViewClickListener = listener;
    }

    /**
     * The pager may call this repeatedly for the same page; listeners still run each time, with
     * position equal to prevPos on repeats.
     */
    public void setPrimaryItem(@NonNull final ViewGroup container, final int position,
        @NonNull final Object object) {
        int prevPos = this.currentPos;
        if (prevPos != position) {
            this.currentPos = position;
        }

        this.currentView = (View) object;
        onItemChange(position, prevPos, object);
    }

    /**
     * Copies the list as given, without filtering ad stubs, and leaves originalRecordList
     * unchanged, so card info sent to the ad loader still comes from the earlier unfiltered list.
     */
    public void update(NewsAdapter newsAdapter, List<InfoFlowCarouselRecord> recordList,
        int cardType) {
        this.newsAdapter = newsAdapter;
        this.recordList.clear();
        this.recordList.addAll(recordList);
        this.cardType = cardType;
        this.onDataChanged();
    }

    /**
     * Resets both lists, makes footers opaque, refreshes the pages and then sends new card info to
     * the ad loader.
     */
    public void update(@NonNull List<InfoFlowCarouselRecord> recordList) {
        Logger.i(TAG, "update recordList size " + recordList.size());
        this.recordList.clear();
        originalRecordList = new ArrayList<>(recordList);
        this.recordList.addAll(filterRecordList(recordList));
        setFootAlpha(1.0f);
    notifyDataSetChanged();
        this.onDataChanged();
    }

    @NonNull
    private AsyncAdLoader getAdLoader() {
        // Falls back to the default loader both when newsAdapter is null and when it returns no
        // loader.
        return Optional.ofNullable(newsAdapter)
                .map(NewsAdapter::getAsyncAdLoader)
                .orElse(AsyncAdLoader.DEFAULT);
    }

    @NonNull
    private List<CardInfo> getCardInfoList() {
        List<CardInfo> cardInfoList = new ArrayList<>();
        // Read into a local because this runs on the database executor while update(List) may swap
        // the field for a new list.
        List<InfoFlowCarouselRecord> originalRecordList = this.originalRecordList;
        if (originalRecordList == null || ListUtil.isEmpty(originalRecordList)) {
            return cardInfoList;
        }
        // The index i counts positions in the unfiltered list, including skipped records, so a
        // stub at the second entry of [A, stub] gets index 1 whether or not A was valid.
        for (int i = 0; i < originalRecordList.size(); i++) {
            InfoFlowRecord infoFlowRecord = originalRecordList.get(i);
            if (infoFlowRecord == null || infoFlowRecord.getChannelId() == null
                    || infoFlowRecord.getUuid() == null) {
                continue;
            }
            CardInfo card;
            // Only ad stub cards carry AsyncAdData with their inventory and position; ordinary
            // cards pass null for it.
            if (InfoFlowUtils.isAdStubCard(infoFlowRecord)) {
                Logger.i(TAG, "isAdStubCard is true : " + infoFlowRecord.getUuid());
                AsyncAdData asyncAdData = new AsyncAdData(
                    InventoryInfo.of(infoFlowRecord.getInventoryInfoObj()),
                    i,
                    infoFlowRecord.getChannelId(),
                    infoFlowRecord.getCityId(),
                    infoFlowRecord.getTrafficTraceInfo(),
                    infoFlowRecord.getRefreshNum());

                card =
                    new CardInfo(infoFlowRecord.getAcInnerPos(),
                        infoFlowRecord.getRefreshNum(),
                        infoFlowRecord.getUuid(), asyncAdData);
            } else {
                card =
                    new CardInfo(infoFlowRecord.getAcInnerPos(), infoFlowRecord.getRefreshNum(),
                        infoFlowRecord.getUuid(), null);
            }
            cardInfoList.add(card);
        }

        return cardInfoList;
    }

    /**
     * Returns null for an empty list, an out-of-range position or a null entry, and logs the first
     * two cases.
     */
    @Nullable
    private InfoFlowCarouselRecord getRecordAtTargetPosition(int position) {
        List<InfoFlowCarouselRecord> recordList = getRecordList();
        if (recordList.isEmpty()) {
            Logger.e(TAG, "record list is empty!");
            return null;
        }

        if (position < 0 || position >= recordList.size()) {
            Logger.e(TAG, "Invalid pos: " + position);
            return null;
        }

        return Optional.ofNullable(recordList.get(position)).orElse(null);
    }

    private void initAsyncAd() {
        // Reports a newly shown page to the ad loader only when the position really changed,
        // skipping records with a null or empty uuid.
        addItemChangeListener((position, prevPos, object) -> {
            if (position == prevPos) {
                return;
            }

            InfoFlowCarouselRecord record = getRecordAtTargetPosition(position);
            String uuid = Optional.ofNullable(record)
                    .map(InfoFlowCarouselRecord::getUuid)
                    .orElse(null);
            String title = Optional.ofNullable(record)
                    .map(InfoFlowRecord::getTitle)
                    .orElse("");
            if (uuid == null || StringUtils.isEmpty(uuid)) {
                Logger.e(TAG, "getUdAtTargetPosition is empty!");
                return;
            }

            // Ad tags are cut from the title before it is passed on, and any inventory the loader
            // returns is handled by a new CarouselAsyncAdDataHandler bound to this adapter.
            getAdLoader()
                    .itemShow(carouselKey, uuid, AsyncAdUtils.cutOffTag(title),
                            AdContainerType.CAROUSEL,
                            (id, inventoryInfoList) ->
                                    new CarouselAsyncAdDataHandler(this)
                                            .dealAsyncAdData(inventoryInfoList)
                    );
        });

        // Forwards each page change seen by the delegate to the loader as a scroll change under
        // this carousel's key.
        carouselCardDelegate.setViewPageChangeListener(currentItem -> getAdLoader()
                .notifyScrollChange(carouselKey, currentItem));

        // Card info is rebuilt and sent on the database executor, so it is computed after the
        // change and off the calling thread.
        dataChangedConsumers.add(unused -> FeedsKitExecutors
                .instance()
                .db()
                .submit(() -> getAdLoader()
                        .updateCardInfoList(carouselKey, getCardInfoList(), AdContainerType.CAROUSEL)));
    }

    private void onDataChanged() {
        // Void consumers receive null; they run in the order they were added.
        dataChangedConsumers.forEach(consumer -> consumer.accept(null));
    }

    private void onItemChange(int position, int prevPos, Object object) {
        this.itemChangeListeners.forEach(listener ->
            listener.itemChange(position, prevPos, object));
    }

    /**
     * Copies download button state from an existing page showing the same record object, so a
     * rebuilt page keeps the progress the old one had.
     */
    private void recoverDownloadBtnStateIfNeeded(@NonNull ViewGroup container,
        @NonNull CarouselItemView itemView, @NonNull InfoFlowRecord record) {
        CarouselAdDownloadProgressButton downloadButton = Optional.ofNullable(itemView.getSupportAdAppView())
                .map(SupportAdAppView::getCarouselAppDownloadBtn)
                .orElse(null);
        if (downloadButton == null) {
            return;
        }

        for (int i = 0; i < container.getChildCount(); i++) {
            CarouselItemView carouselItemView = ClassCastUtils.cast(container.getChildAt(i), CarouselItemView.class);
            // Records are compared by identity, so a page bound to an equal but different record
            // object does not match.
            if (carouselItemView == null || carouselItemView.getInfoFlowRecord() != record) {
                continue;
            }

            SupportAdAppView supportAdAppView = carouselItemView.getSupportAdAppView();
            if (supportAdAppView != null && supportAdAppView.isDownloadBtnShow()) {
                Optional.ofNullable(supportAdAppView.getCarouselAppDownloadBtn())
                        .ifPresent(oldDownloadButton -> {
                            Logger.i(TAG, "download button state recovered");
                            supportAdAppView
                                    .updateDownloadProgress(downloadButton,
                                            oldDownloadButton.getCurrentState(),
                                            oldDownloadButton.getPercent(),
                                            oldDownloadButton.isPpsSdkDownload());
                        });
            }
            // Stops at the first matching page even when its download button is not shown.
            return;
        }
    }

    /**
     * Tags go on the inner info flow view, not the item view; the call does nothing when the cast
     * gives null or the item has no info flow view.
     */
    private void setTag(@Nullable Object object, int id, @Nullable Object value) {
        CarouselItemView itemView = (CarouselItemView) ClassCastUtils.cast(object);
        if (itemView == null) {
            return;
        }

        FrameLayout infoFlowView = itemView.getInfoFlowView();
        if (infoFlowView == null) {
            return;
        }

        infoFlowView.setTag(id, value);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning -2 for every object tells the pager that no page keeps its position, so all
        // pages are rebuilt after notifyDataSetChanged.
        return -2;
    }

    /**
     * position is the new current page, prevPos the page before it, -1 on the first call, and
     * object the page view.
     */
    public interface ItemChangeListener {
        void itemChange(int position, int prevPos, @NonNull Object object);
    }
}
