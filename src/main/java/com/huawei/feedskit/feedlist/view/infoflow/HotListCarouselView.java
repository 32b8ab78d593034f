/*
 * Shows a hot-list block as a rotating list of titles in the base class's flipper. setData orders
 * the record's items by the seq of the config's card instances and drops items without a title. It
 * then inflates one title row per item into the flipper and starts flipping. On a click, onClick
 * maps the child on screen back to its item in newHotList and converts that item's page links to
 * DefineMultiLink entries on a new NewsFeedInfo. It registers that info with NewsFeedInfoManager
 * and passes it to the adapter's callback. A link-type callback set on the info reports the click
 * later and, for H5, the page source. Because the children and newHotList come from the same
 * filtered list, child index and list index match.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.block.config.HotListConfig;
import com.huawei.feedskit.block.record.HotListBlockRecord;
import com.huawei.feedskit.data.model.DefineMultiLink;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.block.CardInstance;
import com.huawei.feedskit.data.model.block.PageLink;
import com.huawei.feedskit.data.model.hotlist.TpZalneLix;
import com.huawei.feedskit.data.model.hotlist.TpPageLink;
import com.huawei.feedskit.data.report.BlockInstanceReport;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;

/***
 * HotList Carousel View
 */
public class HotListCarouselView extends FlipperBlockBaseView<HotListBlockRecord> {
    private static final String TAG = "HotListCarouselView";


    /**
     * Record from the last successful setData, used by click and expose reports.
     */
    @Nullable
    private HotListBlockRecord hotListBlockRecord;

    /**
     * Items in flipper child order: index i is the item shown by child i.
     */
    @Nullable
    private List<TpZalneLix> newHotList;

    public HotListCarouselView(@NonNull Context context) {
        this(context, null);
    }

    public HotListCarouselView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotListCarouselView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * get jump destination by defineMultiLink.
     *
     * @param pageLinks    pageLink info.
     * @param newsFeedInfo newsFeed entity info.
     * @return DefineMultiLink.
     */
    public static List<DefineMultiLink> getDefineMultiLink(
        @NonNull List<TpPageLink> pageLinks, @NonNull NewsFeedInfo newsFeedInfo) {
        // Copies only the url and type of each non-null TpPageLink into a PageLink, skipping
        // nulls, then lets BlockBaseView build the DefineMultiLink list with newsFeedInfo passed
        // along.
        List<PageLink> listPageLink = new ArrayList<>();
        pageLinks.forEach(tpPageLink -> {
            if (tpPageLink == null) {
                Logger.e(TAG, "tpPageLink is null");
                return;
            }
            PageLink pageLink = new PageLink();
            pageLink.setUrl(tpPageLink.getUrl());
            pageLink.setType(tpPageLink.getType());
            listPageLink.add(pageLink);
        });
        return BlockBaseView.pageLinkToDefineMultiLink(listPageLink, newsFeedInfo);
    }

    @Nullable
    private Pair<String, String> getUrlByLinkType(@NonNull List<TpPageLink> pageLinks,
                                                  String type) {
        // The define type is mapped to a page-link type before matching. The first non-null link
        // of that type wins, and its mapped type and url are returned as a pair; if none match,
        // null is returned.
        String pageLinkType = BlockInstanceReport.defineTypeToPageLinkType(type);
        for (TpPageLink pageLink : pageLinks) {
            if (pageLink == null) {
                Logger.e(TAG, "pageLink is null");
                continue;
            }
            if (TextUtils.equals(pageLinkType, pageLink.getType())) {
                return new Pair<>(pageLinkType, pageLink.getUrl());
            }
        }
        return null;
    }

    @Override
    protected boolean recordShowStartEvent() {
        return false;
    }

    @Override
    public boolean showDivideLine(@NonNull InfoFlowBaseView infoFlowBaseView) {
        return true;
    }

    @CallSuper
    @Override
    protected void exposeInfoFlow(long displayTime) {
        InfoFlowAdapterDelegate newsAdapter = getNewsAdapter();
        if (newsAdapter == null) {
            return;
        }

        // The expose report carries no item id and no link pair; the whole record is reported for
        // the adapter's channel.
        BlockInstanceReport.hotListClickOrExposeReport(hotListBlockRecord, "", null,
            "expose_report_type", newsAdapter.getChannelId());
    }

    @Override
    public void onClick(View v) {
        if (viewFlipper == null) {
            Logger.i(TAG, "viewFlipper is null");
            return;
        }
        if (hotListBlockRecord == null) {
            Logger.i(TAG, "hotListBlockRecord is null");
            return;
        }

        if (newHotList == null || ListUtil.isEmpty(newHotList)) {
            Logger.i(TAG, "newHotList is empty");
            return;
        }

        // Get currently displayed child view
        View currentView = viewFlipper.getCurrentView();
        int pos = viewFlipper.getDisplayedChild();
        // When scrolling, the calculated position will be +1, -1 is required at this time
        if (currentView.getAnimation() != null) {
            Logger.i(TAG, "scrolling, select previous news");
            // Example with 5 items: displayed child 3 while animating gives item 2; child 0 while
            // animating wraps to item 4, the last one.
            if (pos > 0) {
                pos = pos - 1;
            } else {
                pos = newHotList.size() - 1;
            }
        }
        Logger.i(TAG, "selected zalneLix index is " + pos);
        // Guards against a child index that no longer lines up with newHotList.
        if (pos < 0 || pos >= newHotList.size()) {
            Logger.e(TAG, "pos is invalid, pos is " + pos);
            return;
        }

        TpZalneLix tpZalneLix = newHotList.get(pos);
        InfoFlowAdapterDelegate newsAdapter = getNewsAdapter();
        HotListConfig hotListConfig = hotListBlockRecord.getConfig();
        if (tpZalneLix == null || newsAdapter == null || hotListConfig == null) {
            Logger.e(TAG, "tpZalneLix or adapter is null");
            return;
        }
        List<TpPageLink> tpPageLinks = tpZalneLix.getPageLinks();
        if (tpPageLinks == null || ListUtil.isEmpty(tpPageLinks)) {
            Logger.e(TAG, "tpPageLink is empty");
            return;
        }

        // Created empty first because getDefineMultiLink takes it as an argument; its other fields
        // are filled only after the links are built.
        NewsFeedInfo newsFeedInfo = new NewsFeedInfo();
        final List<DefineMultiLink> defineMultiLinkList = getDefineMultiLink(tpPageLinks, newsFeedInfo);
        if (ListUtil.isEmpty(defineMultiLinkList)) {
            Logger.i(TAG, " defineMultiLinkList is isEmpty");
            return;
        }
        // Channel and item id are captured now for the link-type callback, which runs later.
        String channelId = newsAdapter.getChannelId();
        String zalneLixId = tpZalneLix.getZalneLixId();
        newsFeedInfo.setDefineMultiLinks(defineMultiLinkList);
        newsFeedInfo.setUuid(hotListBlockRecord.getBlockUd());
        newsFeedInfo.setJumpToHotList(true);
        newsFeedInfo.setDistributingCards(true);
        // Runs when a link type is chosen. It reports the click with the matching type and url;
        // for H5 it also records the url of the first H5 link as a feed detail source with block
        // instance type "111".
        newsFeedInfo.setLinkTypeCallBack(type -> {
            final Pair<String, String> typeAndUrl = getUrlByLinkType(tpPageLinks, type);
            if (typeAndUrl == null) {
                Logger.e(TAG, "type and url is null");
                return;
            }

            // report click
            BlockInstanceReport.hotListClickOrExposeReport(hotListBlockRecord, zalneLixId, typeAndUrl,
                "click_report_type", channelId);

            if (!StringUtils.equals(type, "H5")) {
                return;
            }
            for (DefineMultiLink link : defineMultiLinkList) {
                if (!StringUtils.equals(link.getType(), "H5")) {
                    continue;
                }
                // link to H5 page, report h5 source
                InfoFlowDataForReport infoFlowDataForReport = new InfoFlowDataForReport();
                infoFlowDataForReport.setBlockInstanceType("111");
                InfoFlowModuleReport.getInstance()
                    .addInfoFlowFeedsDetail(link.getUrl(), infoFlowDataForReport, true);
                return;
            }
        });
        newsFeedInfo.setCallerType(1);
        // Stored in NewsFeedInfoManager under the block's uuid before the callback receives it; if
        // the adapter has no callback, the info is still stored.
        NewsFeedInfoManager.newsFeedInstance().add(newsFeedInfo, newsFeedInfo.getUuid());
        NewsFeedCallback newsFeedCallback = newsAdapter.getOnNewsFeedCallback();
        if (newsFeedCallback != null) {
            newsFeedCallback.onNewsClick(newsFeedInfo);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewFlipper = findViewById(R.id.hot_list_view_flipper);
    }

    @SuppressLint("InflateParams")
    @Override
    public void setData(@NonNull HotListBlockRecord hotListBlockRecord, int position,
                        @NonNull InfoFlowAdapterDelegate adapter, boolean hasCache) {
        // The base call records the channel and clears the flipper, so every bind rebuilds the
        // children from scratch.
        super.setData(hotListBlockRecord, position, adapter, hasCache);
        if (viewFlipper == null) {
            Logger.i(TAG, "viewFlipper is null");
            return;
        }

        this.hotListBlockRecord = hotListBlockRecord;
        List<TpZalneLix> hotList = hotListBlockRecord.getData();
        if (hotList == null || ListUtil.isEmpty(hotList)) {
            Logger.i(TAG, "hotList is null");
            return;
        }
        HotListConfig hotListConfig = hotListBlockRecord.getConfig();
        if (hotListConfig == null) {
            Logger.i(TAG, "hotListConfig is null");
            return;
        }
        setCardScenario(adapter.getChannelPosition(), hotListConfig.getPageNumber());
        String displaySource = hotListConfig.getDisplaySource();
        List<CardInstance> cardList = hotListConfig.getCards();
        if (cardList == null || ListUtil.isEmpty(cardList)) {
            Logger.i(TAG, "cardList is null");
            return;
        }

        // Only items whose ud matches a card's content id survive, in card seq order; untitled
        // ones are then removed so list indices match flipper children.
        newHotList = sortHotList(hotList, cardList);
        newHotList.removeIf(item -> StringUtils.isEmpty(item.getTitle()));
        if (ListUtil.isEmpty(newHotList)) {
            Logger.i(TAG, "newHotList is null");
            return;
        }
        newHotList.forEach(tpZalneLix -> {
            String title = tpZalneLix.getTitle();
            if (StringUtils.isEmpty(title)) {
                return;
            }
            // Inflated with no parent because it is added to the flipper right after; an empty
            // display source hides the source line.
            View carouselItemView = View.inflate(getContext(), R.layout.feedskit_section_card_item_hot_list_title,
                null);

            // Set hot list title and source
            TextView tvHotTitle = carouselItemView.findViewById(R.id.hot_list_title);
            tvHotTitle.setText(title);

            TextView tvHotSource = carouselItemView.findViewById(R.id.hot_list_source);
            if (TextUtils.isEmpty(displaySource)) {
                tvHotSource.setVisibility(GONE);
            } else {
                tvHotSource.setText(displaySource);
            }
            // Add carousel item
            if (viewFlipper != null) {
                viewFlipper.addView(carouselItemView);
            }
        });
        // Starts without advancing, so the first title shows for a full interval.
        startFlipping(false);
    }

    /**
     * sort hot list by cardList
     *
     * @param hotList  hotList
     * @param cardList cardList
     * @return new sorted list
     */
    private List<TpZalneLix> sortHotList(List<TpZalneLix> hotList, List<CardInstance> cardList) {
        // Sorts the given card list in place by seq, then for each card takes the first hot item
        // whose ud equals the card's content id. Example: cards seq 2 with id B and seq 1 with id
        // A, and hot list [B, C, A], give [A, B]. C is dropped, a card with no match adds nothing,
        // and two cards with the same content id add that item twice.
        List<TpZalneLix> newZalneLixList = new ArrayList<>();
        cardList.sort((o1, o2) -> Integer.compare(o1.getSeq(), o2.getSeq()));
        for (CardInstance cardInstance : cardList) {
            for (TpZalneLix tpZalneLix : hotList) {
                if (StringUtils.equals(tpZalneLix.getUd(), cardInstance.getContentId())) {
                    newZalneLixList.add(tpZalneLix);
                    break;
                }
            }
        }
        return newZalneLixList;
    }
}
