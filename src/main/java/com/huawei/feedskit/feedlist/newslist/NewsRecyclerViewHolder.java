/*
 * Binds one news-list row to its record. It checks the row's view class and the record's kind,
 * then hands the data to the matching view's setter together with the shared NewsAdapter and the
 * position. Rows of some view types are collapsed instead when the cached super-large system font
 * scale is active. Every bind, even one that returns early or throws, ends by re-registering a
 * visibility listener that forwards item visibility to the adapter.
 */
package com.huawei.feedskit.feedlist.newslist;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.block.record.HorizontalSlideBlockRecord;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.feedlist.InfoFlowCarouselCardHelper;
import com.huawei.feedskit.feedlist.InfoFlowVerticalVideoCardHelper;
import com.huawei.feedskit.feedlist.NewsAdapter;
import com.huawei.feedskit.feedlist.NewsRecyclerViewViewHolder;
import com.huawei.feedskit.feedlist.utils.CarouselUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.utils.VerticalPicUtils;
import com.huawei.feedskit.feedlist.view.infoflow.BlockBaseView;
import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowBaseView;
import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowView;
import com.huawei.feedskit.feedlist.view.infoflow.NewsAdPpsNativeView;
import com.huawei.feedskit.feedlist.view.infoflow.NewsCarouselView;
import com.huawei.feedskit.feedlist.view.infoflow.NewsVerticalBigPicView;
import com.huawei.feedskit.feedlist.view.infoflow.slidevideo.HorizontalSlideView;
import com.huawei.feedskit.video.NewsVideoChannelVideoCardView;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.Optional;

import java.util.Collections;
import java.util.List;

/**
 * The ViewHolder to hold normal news item and neuron item
 *
 */

public class NewsRecyclerViewHolder extends NewsRecyclerViewViewHolder<BaseBlockRecord<?, ?>> {
    private static final String TAG = "NewsRecyclerViewHolder";

    private final NewsAdapter mAdapter;

    /**
     * Read once from the font cache in the constructor, so a scale change after the holder is
     * created is not seen by it.
     */
    private final boolean isUsingSuperLargestSysFontScale;

    private final InfoFlowBaseView.VisibleListener visibleListener;

    /**
     * Use for saving the view type in adapter at specified position.
     */
    private final int viewType;

    /**
     * Constructor.
     *
     * @param view    Holder view
     * @param adapter News adapter instance
     */
    public NewsRecyclerViewHolder(View view, NewsAdapter adapter, int viewType) {
        super(view);
        this.mAdapter = adapter;
        this.viewType = viewType;
        this.isUsingSuperLargestSysFontScale = FontUtil.getUsingSuperFontScaleFromCache();
        // Wraps the adapter in Optional, so a null adapter turns visibility callbacks into no-ops
        // instead of failing.
        this.visibleListener = ((firstValue, secondValue) -> Optional.ofNullable(this.mAdapter)
                .ifPresent(adapter2 -> adapter2.onItemVisible(firstValue, secondValue)));
    }

    /**
     * Binds records whose origin block type is "131". If the record or the view is not of the
     * slide classes, the cast yields null and the bind is skipped with a warning.
     */
    private void bindHorizontalSlide(BaseBlockRecord<?, ?> item, View itemView, int position) {
        // type= 131 横滑视频卡片
        HorizontalSlideBlockRecord slideVideoBlockRecord =
            ClassCastUtils.cast(item, HorizontalSlideBlockRecord.class);
        if (slideVideoBlockRecord == null) {
            Logger.w(TAG, "slideVideoBlockRecord is null, bind horizontal slide error");
            return;
        }

        HorizontalSlideView slideView = ClassCastUtils.cast(itemView, HorizontalSlideView.class);
        if (slideView == null) {
            Logger.w(TAG, "slideView is null, bind horizontal slide error");
            return;
        }

        slideView.setData(slideVideoBlockRecord, mAdapter, position);
    }

    private void bindItemInner(BaseBlockRecord<?, ?> item, int position, @NonNull List<Object> payloads) {
        if (item == null) {
            return;
        }
        // Hiding sets GONE and also forces the layout height to 0, so the row takes no space; the
        // layout params must already exist.
        if (isUsingSuperLargestSysFontScale) {
            if (shouldHideCardWhenUseSuperLargestSysFont(item)) {
                itemView.setVisibility(View.GONE);
                itemView.getLayoutParams().height = 0;
                return;
            }
        }
        // Recycled views may arrive collapsed from an earlier hidden item, so every shown row
        // resets its visibility and its height to WRAP_CONTENT.
        itemView.setVisibility(View.VISIBLE);
        itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Block views take priority over every other check; a non-empty payload list is passed as
        // true, marking a partial rebind.
        if (itemView instanceof BlockBaseView) {
            BlockBaseView blockBaseView = (BlockBaseView) itemView;
            blockBaseView.setData(item, position, mAdapter, !ListUtil.isEmpty(payloads));
            return;
        }

        if ("131".equals(item.getOriginBlockType())) {
            bindHorizontalSlide(item, itemView, position);
            return;
        }
        InfoFlowRecord itemInfo = item.getInfoFlowRecord();
        if (itemInfo == null) {
            return;
        }
        // Debug-only trace that runs when the bit with value 2 of the equity key is set, the
        // source id is non-empty and the logger is debuggable.
        if (((itemInfo.getEquityFunctionKey() & 2L) == 2L)
                && !StringUtils.isEmpty(itemInfo.getSourceId()) && Logger.isDebuggable()) {
            SourceRecord sourceRecord = itemInfo.getSourceRecord();
            if (sourceRecord != null) {
                Logger.d(TAG, "bindItem sourceId:" + itemInfo.getSourceId() + ", sourceRecord sourceId:"
                        + sourceRecord.getSourceId() + ", sourceRecord sourceName:" + sourceRecord.getSourceName());
            }
        }
        // Branch order matters: carousel first cards with a non-zero card count come first, then
        // first vertical-pic cards, then 3D ads, then the generic view. A record that matches an
        // earlier test never reaches a later one.
        if (CarouselUtils.isFirstCard(itemInfo) && itemInfo.getCarouselCardCount() != 0) {
            String acUuid = itemInfo.getAcUuid();
            if (acUuid == null) {
                return;
            }
            // If the row's view is not of the expected class, nothing is bound for this item.
            if (!(itemView instanceof NewsCarouselView)) {
                return;
            }
            NewsCarouselView newsCarouselView = (NewsCarouselView) itemView;
            newsCarouselView.setCardType(itemInfo.getDisplayType());
            newsCarouselView.setInfoFlowRecordList(itemInfo, item, mAdapter,
                InfoFlowCarouselCardHelper.instance().getCarouselList(acUuid, itemInfo.getCarouselCardCount()),
                acUuid, position, itemInfo.getSourceRecord());
        } else if (VerticalPicUtils.isFirstVideoVerticalPicCard(itemInfo)) {
            if (!(itemView instanceof NewsVerticalBigPicView)) {
                return;
            }
            NewsVerticalBigPicView newsVerticalBigPicView = (NewsVerticalBigPicView) itemView;
            newsVerticalBigPicView.setInfoFlowRecordList(itemInfo, mAdapter,
                InfoFlowVerticalVideoCardHelper.instance().getCarouselList(itemInfo.getAcUuid()),
                itemInfo.getAcUuid(), position, itemInfo.getSourceRecord());
        } else if (InfoFlowUtils.isPpsNative3DAd(itemInfo) && itemView instanceof NewsAdPpsNativeView) {
            ((NewsAdPpsNativeView) itemView).setInfoFlowRecord(mAdapter, itemInfo, position);
        } else {
            // A 3D ad whose view is not a NewsAdPpsNativeView falls through to here, and is bound
            // as an ordinary InfoFlowView if the view is one.
            if (!(itemView instanceof InfoFlowView)) {
                return;
            }
            if (StringUtils.isNotEmpty(itemInfo.getExtLink()) && itemView instanceof NewsVideoChannelVideoCardView
                    && Logger.isDebuggable()) {
                InfoFlowRecord extLinkRecord = itemInfo.getExtLinkRecord();
                if (extLinkRecord != null) {
                    Logger.d(TAG, "bindItem uuid:" + itemInfo.getUuid() + ", title:" + itemInfo.getTitle()
                            + ", extLinkUuid:" + extLinkRecord.getUuid() + ", extLinkTitle:" + extLinkRecord.getTitle());
                }
            }
            ((InfoFlowView) itemView).setInfoFlowRecord(mAdapter, itemInfo, position, false,
                !ListUtil.isEmpty(payloads), 0);
        }
    }

    /**
     * View types listed here are always hidden under the super-large font, whatever the record
     * holds.
     */
    private boolean needHideCard() {
        return viewType == 9000 ||
                viewType == 34 ||
                viewType == 9 ||
                viewType == 102 ||
                viewType == 9001;
    }

    private boolean shouldHideCardWhenUseSuperLargestSysFont(BaseBlockRecord<?, ?> item) {
        if (needHideCard()) {
            return true;
        }
        // Types 21 and 2 are hidden only when the record's ad type counts as an advertisement; a
        // missing record keeps the row shown.
        if (viewType == 21
                || viewType == 2) {
            InfoFlowRecord record = item.getInfoFlowRecord();
            if (record == null) {
                return false;
            }
            int adType = NewsAdUtils.getAdType(record);
            return NewsAdUtils.isAdvertisement(adType);
        }
        return false;
    }

    /**
     * Bind source data information.
     *
     * @param item item information
     */
    @Override
    public void bindItem(BaseBlockRecord<?, ?> item, int position) {
        // Delegates with an empty payload list, which the inner bind treats as a full rebind.
        bindItem(item, position, Collections.emptyList());
    }

    /**
     * Bind source data information.
     *
     * @param item item information
     */
    @Override
    public void bindItem(BaseBlockRecord<?, ?> item, int position, @NonNull List<Object> payloads) {
        // The finally block runs even after an early return or an exception inside the bind.
        try {
            bindItemInner(item, position, payloads);
        } finally {
            if (itemView instanceof InfoFlowView) {
                InfoFlowView infoFlowView = (InfoFlowView) itemView;
                // Removing before adding keeps repeated binds of a recycled view from registering
                // this holder's listener more than once.
                infoFlowView.removeVisibleListener(visibleListener);
                infoFlowView.addVisibleListener(visibleListener);
            }
        }
    }
}
