/*
 * Turns a feed adapter view type into an inflated card layout wrapped in a view holder. When super
 * font scale is on, types go to the super font factory, except top news (-6), 52 and block types.
 * Otherwise a switch groups the view types that share a layout. Some groups pick between two
 * layouts by crop mode, or by whether the adapter's business is a video channel. Types with no
 * case log a warning and get a no-more holder.
 */
package com.huawei.feedskit.feedlist.view.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.feedlist.NewsAdapter;
import com.huawei.feedskit.feedlist.NewsRecyclerViewViewHolder;
import com.huawei.feedskit.feedlist.newslist.NewsAdapterViewType;
import com.huawei.feedskit.feedlist.newslist.NewsRecyclerViewHolder;
import com.huawei.feedskit.feedlist.newslist.NoMoreViewHolder;
import com.huawei.feedskit.feedlist.view.FeedsCardViewHolderFactory;

/**
 * ViewHolder Factory for Normal Font Scale
 */
public class NormalFeedsCardViewHolderFactory implements FeedsCardViewHolderFactory {
    private static final String TAG = "FeedsCardViewHolderFactory";
    /**
     * One super font factory is created per normal factory and reused for every delegated call.
     */
    @NonNull
    private final SuperFontFeedsCardViewHolderFactory superFontViewHolderFactory =
            new SuperFontFeedsCardViewHolderFactory();

    /**
     * Crop mode is read from the shared config cache on every call, so a change affects only
     * holders created afterwards.
     */
    private static int getSmallPicLayoutId() {
        if (InfoFlowSelfCfgCache.instance().isCropMode()) {
            return R.layout.feedskit_section_card_item_singlepic_crop_mode;
        }
        return R.layout.feedskit_section_card_item_singlepic;
    }

    /**
     * Same crop-mode choice as the small picture layout, applied to three-picture cards.
     */
    private static int getThreePicLayoutId() {
        if (InfoFlowSelfCfgCache.instance().isCropMode()) {
            return R.layout.feedskit_section_card_item_threepic_crop_mode;
        }
        return R.layout.feedskit_section_card_item_threepic;
    }

    /**
     * The adapter's business decides between the video-channel and normal big picture layout.
     */
    private static int getBigPicLayoutId(@NonNull final NewsAdapter newsAdapter) {
        if (ChannelManage.isVideoChannel(newsAdapter.getBusiness())) {
            return R.layout.feedskit_section_card_item_bigpic_video;
        }
        return R.layout.feedskit_section_card_item_bigpic_normal;
    }

    /**
     * GIF ad cards follow the same video-channel switch as big picture cards.
     */
    private static int getBigPicGifLayoutId(@NonNull final NewsAdapter newsAdapter) {
        if (ChannelManage.isVideoChannel(newsAdapter.getBusiness())) {
            return R.layout.feedskit_section_card_item_ad_gif_video;
        }

        return R.layout.feedskit_section_card_item_ad_gif_normal;
    }

    /**
     * Video cards use a separate layout inside the video channel and another elsewhere.
     */
    private static int getBigPicVideoLayoutId(@NonNull final NewsAdapter newsAdapter) {
        if (ChannelManage.isVideoChannel(newsAdapter.getBusiness())) {
            return R.layout.feedskit_section_card_item_video_channel_video_card;
        }
        return R.layout.feedskit_section_card_item_non_video_channel_video_card;
    }

    @Override
    public NewsRecyclerViewViewHolder<?> createViewHolder(@NonNull final ViewGroup parent, final int viewType,
        @NonNull final NewsAdapter newsAdapter) {
        NewsRecyclerViewViewHolder<?> holder;
        // With super font on, viewType 1 goes to the super font factory, while -6 and block types
        // still get their own layouts. Type 52 also skips the redirection, but it has no case
        // below, so it ends in the default branch.
        if (viewType != -6 && viewType != 52
                && FontUtil.getUsingSuperFontScaleFromCache() && !NewsAdapterViewType.isBlockViewType(viewType)) {
            return superFontViewHolderFactory.createViewHolder(parent, viewType, newsAdapter);
        }

        // Every layout is inflated with attachToRoot false; the parent only supplies layout
        // params, and the recycler attaches the view itself.
        switch (viewType) {
            case -6:
                View topNewsView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_news_card_item_news_top, parent, false);
                holder = new NewsRecyclerViewHolder(topNewsView, newsAdapter, viewType);
                break;
            // These types share the text-only layout.
            case 0:
            case -1:
            case 60:
            case 3000:
                View noPicView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_section_card_item_nopic, parent, false);
                holder = new NewsRecyclerViewHolder(noPicView, newsAdapter, viewType);
                break;
            // These types share the small single-picture layout, which depends on crop mode.
            case -5:
            case 1:
            case 22:
            case 35:
            case 50:
            case 61:
            case 74:
            case 81:
            case 1006:
            case 3001:
                View smallPicView = LayoutInflater.from(parent.getContext()).inflate(
                        getSmallPicLayoutId(), parent, false);
                holder = new NewsRecyclerViewHolder(smallPicView, newsAdapter, viewType);
                break;
            // These types share the big picture layout chosen by channel.
            case 2:
            case 6:
            case 34:
            case 49:
            case 62:
            case 72:
            case 82:
            case 3005:
                View bigPicView = LayoutInflater.from(parent.getContext()).inflate(
                        getBigPicLayoutId(newsAdapter), parent, false);
                holder = new NewsRecyclerViewHolder(bigPicView, newsAdapter, viewType);
                break;
            // These types share the three-picture layout, which depends on crop mode.
            case 3:
            case 51:
            case 63:
            case 75:
            case 83:
            case 3002:
                View threePicView = LayoutInflater.from(parent.getContext()).inflate(
                        getThreePicLayoutId(), parent, false);
                holder = new NewsRecyclerViewHolder(threePicView, newsAdapter, viewType);
                break;
            // These types show a single small square picture.
            case 8:
            case 25:
            case 66:
            case 76:
                View singleSmallSquarePicView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_section_card_item_single_small_square_pic, parent, false);
                holder = new NewsRecyclerViewHolder(singleSmallSquarePicView, newsAdapter, viewType);
                break;
            // These types show a large square picture.
            case 5:
            case 64:
            case 73:
            case 3004:
                View squareBigPicView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_section_card_item_squarepic, parent, false);
                holder = new NewsRecyclerViewHolder(squareBigPicView, newsAdapter, viewType);
                break;
            // Only type 9 uses the GIF ad layout.
            case 9:
                View adGifPicView = LayoutInflater.from(parent.getContext()).inflate(
                        getBigPicGifLayoutId(newsAdapter), parent, false);
                holder = new NewsRecyclerViewHolder(adGifPicView, newsAdapter, viewType);
                break;
            // Type 21 gets the channel-dependent video card layout.
            case 21:
                View bigPicVideoView = LayoutInflater.from(parent.getContext()).inflate(
                        getBigPicVideoLayoutId(newsAdapter), parent, false);
                holder = new NewsRecyclerViewHolder(bigPicVideoView, newsAdapter, viewType);
                break;
            // Type 24 uses the square picture video layout.
            case 24:
                View singleSmallSquarePicViewVideo = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_section_card_item_squarepic_video, parent, false);
                holder = new NewsRecyclerViewHolder(singleSmallSquarePicViewVideo, newsAdapter, viewType);
                break;
            case 108:
                View realtimeDataView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_section_card_item_financial_real_time_data, parent, false);
                holder = new NewsRecyclerViewHolder(realtimeDataView, newsAdapter, viewType);
                break;
            case 109: // 首页快捷功能卡片
                View threeBlockView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_navigation_card_view, parent, false);
                holder = new NewsRecyclerViewHolder(threeBlockView, newsAdapter, viewType);
                break;
            case 110:
                View newsletterCardView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_section_card_item_newsletter, parent, false);
                holder = new NewsRecyclerViewHolder(newsletterCardView, newsAdapter, viewType);
                break;
            case 116:
                View carouselTopicCardView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_section_card_item_carousel_topicletter, parent, false);
                holder = new NewsRecyclerViewHolder(carouselTopicCardView, newsAdapter, viewType);
                break;
            case 111:
                View hotListCardView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_section_card_item_hot_list_carousel, parent, false);
                holder = new NewsRecyclerViewHolder(hotListCardView, newsAdapter, viewType);
                break;
            case 321:
                View adVerticalVideoView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_section_card_item_vertical_video_ad_card, parent, false);
                holder = new NewsRecyclerViewHolder(adVerticalVideoView, newsAdapter, viewType);
                break;
            case 320:
                View verticalVideoView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_section_card_item_vertical_video_card, parent, false);
                holder = new NewsRecyclerViewHolder(verticalVideoView, newsAdapter, viewType);
                break;
            case 117:
                View ppsNativeView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_ad_pps_native_view, parent, false);
                holder = new NewsRecyclerViewHolder(ppsNativeView, newsAdapter, viewType);
                break;
            // Unlike types 2, 6 and the rest of their group, 101 always uses the normal big
            // picture layout, whatever the channel.
            case 101:
                View normalBigPicView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_section_card_item_bigpic_normal, parent, false);
                holder = new NewsRecyclerViewHolder(normalBigPicView, newsAdapter, viewType);
                break;
            case 120:
                View navigationView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_section_card_item_navigation, parent, false);
                holder = new NewsRecyclerViewHolder(navigationView, newsAdapter, viewType);
                break;
            case 115:
                View placeView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_news_ad_card_item_placeholder, parent, false);
                holder = new NewsRecyclerViewHolder(placeView, newsAdapter, viewType);
                break;
            case 118:
                View horizontalSlideAdPlaceView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_news_ad_card_item_horizontalslide, parent, false);
                holder = new NewsRecyclerViewHolder(horizontalSlideAdPlaceView, newsAdapter, viewType);
                break;
            // Types 102 and 103 are the big and small picture variants for vertical video.
            case 102:
                View verticalBigPicView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_vertical_video_bigpic, parent, false);
                holder = new NewsRecyclerViewHolder(verticalBigPicView, newsAdapter, viewType);
                break;
            case 103:
                View verticalSmallPicVideoView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_section_card_item_singlepic_vertical_video, parent, false);
                holder = new NewsRecyclerViewHolder(verticalSmallPicVideoView, newsAdapter, viewType);
                break;
            // 9000 is the standard carousel card and 9001 the tile carousel card; the tile layout
            // is where a tile carousel view such as TileNewsCarouselView is placed.
            case 9000:
                View carouselCardView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_section_card_item_carousel_card, parent, false);
                holder = new NewsRecyclerViewHolder(carouselCardView, newsAdapter, viewType);
                break;
            case 9001:
                View carouselTileCardView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_section_card_item_carousel__tile_card, parent, false);
                holder = new NewsRecyclerViewHolder(carouselTileCardView, newsAdapter, viewType);
                break;
            // Unknown types get a no-more footer instead of an exception, so an unexpected type
            // shows that row rather than a card.
            default:
                Logger.w(TAG, "deal default view type: " + viewType);
                View defaultView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feedskit_news_card_item_no_more, parent, false);
                // This holder receives neither the adapter nor the view type.
                holder = new NoMoreViewHolder(defaultView);
                break;
        }

        return holder;
    }
}
