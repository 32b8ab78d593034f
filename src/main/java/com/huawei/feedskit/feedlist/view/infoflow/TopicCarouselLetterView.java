/*
 * Shows a topic carousel card: an icon plus a flipper whose pages each hold two bulleted topic
 * titles, and opens the block's linked page on click. setData must run after onFinishInflate has
 * found the flipper, empty view and icon. setData stores the block record and config that the
 * exposure, click and refresh paths read later. Exposure and click both resolve the block's feed
 * record on the database executor through getInfoFlowRecord, which caches the lookup on the block
 * record. The click path then hands the built item back to the UI thread, and refresh re-colors
 * the icon and bullets for night mode.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.block.config.TopicCarouselBlockConfig;
import com.huawei.feedskit.block.record.TopicCarouselBlockRecord;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.model.DefineMultiLink;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.block.TopicCarouselContent;
import com.huawei.feedskit.data.model.config.CarouselBlockSingle;
import com.huawei.feedskit.data.report.BlockInstanceReport;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.skinloader.Refreshable;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * class for topic letter card
 * 
 * 
 */
public class TopicCarouselLetterView extends FlipperBlockBaseView<TopicCarouselBlockRecord> implements Refreshable {
    private static final String TAG = "TopicCarouselLetterView";

    /**
     * Fallback page interval in milliseconds, used when the self-config cache has carousel entries
     * but none gives a positive speed for this block type.
     */
    private static final int DEFAULT_FLIP_INTERVAL = 5000;

    /**
     * Set from the record in setData; loadIconByUrl reads the icon URL from it.
     */
    @Nullable
    private TopicCarouselBlockConfig topicCarouselBlockConfig;

    /**
     * Kept for exposeInfoFlow and onClick, which run later and read the uuid from its config.
     */
    @Nullable
    private TopicCarouselBlockRecord topicCarouselBlockRecord;

    /**
     * Shown instead of the flipper when the record has no content; see showViewFlipper for which
     * flag does what.
     */
    @Nullable
    private View emptyView;

    @Nullable
    private ImageView icon;

    public TopicCarouselLetterView(@NonNull Context context) {
        this(context, null);
    }

    public TopicCarouselLetterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicCarouselLetterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds a new bullet span on each call so its color follows the current night-mode state.
     * Sizes pass through dp2px so they scale with screen density. It is called once per bullet
     * TextView, both when pages are built and again in refresh.
     */
    private SpannableString getBulletSpanString() {
        int colorId = R.color.feedskit_topic_bullet_color;
        if (NightModeManager.isShowDarkMode()) {
            colorId = R.color.feedskit_topic_bullet_color_night;
        }
        SpannableString bulletSpanString = new SpannableString("");
        bulletSpanString.setSpan(new BulletSpan(UIUtils.dp2px(getContext(), 8.0F), ContextCompat.getColor(getContext(), colorId),
                UIUtils.dp2px(getContext(), 2.0F)), 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return bulletSpanString;
    }

    /**
     * Skips when the lookup returns null, so a child missing from the layout leaves that slot
     * unchanged instead of failing.
     */
    private void setText(View containerView, int childId, CharSequence text) {
        TextView textView = ViewUtils.findViewById(containerView, childId, TextView.class);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Needs both the icon view and the config. A load failure is only logged, and the night-mode
     * tint is applied either way so the icon matches the current theme.
     */
    private void loadIconByUrl() {
        if (icon == null || topicCarouselBlockConfig == null) {
            Logger.w(TAG, "loadIconByUrl null");
            return;
        }
        try {
            Glide.with(this).load(topicCarouselBlockConfig.getIcon()).into(icon);
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "loadIconByUrl IllegalArgumentException");
        }
        setIconColorFilter(icon);
    }

    /**
     * In dark mode this tints the icon with the topic tint color; otherwise it removes any tint,
     * so switching back from night mode restores the original colors.
     */
    private void setIconColorFilter(@NonNull ImageView icon) {
        if (NightModeManager.isShowDarkMode()) {
            icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.feedskit_topic_background_tint_color));
        } else {
            icon.clearColorFilter();
        }
    }

    /**
     * Returns the record cached on the block, or fetches it by uuid from the database and caches
     * it, so later exposures and clicks skip the query. It may return null when no row matches;
     * the null is stored too, so the next call queries again. Both callers run it on the database
     * executor, which keeps the query off the UI thread.
     */
    private InfoFlowRecord getInfoFlowRecord(String uuid, @NonNull TopicCarouselBlockRecord blockRecord) {
        InfoFlowRecord infoFlowRecord = blockRecord.getInfoFlowRecord();
        if (infoFlowRecord == null) {
            infoFlowRecord = NewsFeedDatabase.instance().infoFlowDao().getInfoFlowRecordByUuid(uuid);
            blockRecord.setInfoFlowRecord(infoFlowRecord);
        }
        return infoFlowRecord;
    }

    @Override
    protected boolean recordShowStartEvent() {
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // setData returns early if the flipper or the icon is missing, so these ids must exist in
        // the inflated layout.
        viewFlipper = findViewById(R.id.topicletter_view_flipper);
        emptyView = findViewById(R.id.topicletter_view_empty);
        icon = findViewById(R.id.topic_carousel_icon);
    }

    @Override
    public void setData(@NonNull TopicCarouselBlockRecord telegramBlockRecord, int type,
            @NonNull InfoFlowAdapterDelegate newsAdapter, boolean forceUpdate) {
        super.setData(telegramBlockRecord, type, newsAdapter, forceUpdate);
        // Without the flipper or icon nothing can be drawn, and the stored record is not replaced,
        // so later clicks and exposures still use the previous record.
        if (viewFlipper == null || icon == null) {
            return;
        }
        topicCarouselBlockRecord = telegramBlockRecord;
        List<TopicCarouselContent> topicContentData = telegramBlockRecord.getData();
        topicCarouselBlockConfig = telegramBlockRecord.getConfig();
        // With no config there is no icon URL or uuid; the new record is stored, but nothing is
        // drawn.
        if (topicCarouselBlockConfig == null) {
            Logger.e(TAG, "topicCarouselBlockConfig is null");
            return;
        }
        loadIconByUrl();
        setCardScenario(newsAdapter.getChannelPosition(), 0);
        // Picks the first config entry whose block type reads "116"; its carousel speed is in
        // seconds, so a speed of 3 gives a 3000 ms interval. A missing entry, a missing param or a
        // speed that is not positive falls back to 5000 ms. If the cache returns null, the
        // interval is left as it was.
        List<CarouselBlockSingle> carouselBlocks = InfoFlowSelfCfgCache.instance().getCarouselBlockConfig();
        if (carouselBlocks != null) {
            CarouselBlockSingle carouselBlock = carouselBlocks.stream()
                    .filter(carouselBlockSingle ->
                            StringUtils.equals("116", String.valueOf(carouselBlockSingle.getBlockType())))
                    .findFirst().orElse(null);
            if (carouselBlock != null
                    && carouselBlock.getParam() != null
                    && carouselBlock.getParam().getCarouselSpeed() > 0) {
                int carouselSpeedInMilli = carouselBlock.getParam().getCarouselSpeed() * 1000;
                viewFlipper.setFlipInterval(carouselSpeedInMilli);
            } else {
                viewFlipper.setFlipInterval(DEFAULT_FLIP_INTERVAL);
            }
        }

        // No content at all: show the empty view instead of the flipper.
        if (topicContentData == null || ListUtil.isEmpty(topicContentData)) {
            Logger.i(TAG, "displayContent is isEmpty");
            showViewFlipper(true);
            return;
        }

        // Only the contents chosen for display are paged; an empty selection returns without
        // changing visibility.
        List<TopicCarouselContent> displayTopicContentData = telegramBlockRecord.getDisplayContents(true);
        if (ListUtil.isEmpty(displayTopicContentData)) {
            return;
        }
        /* 奇数张时将整个列表再追加一份，保证两两成对显示 */
        List<TopicCarouselContent> carouselTopic = new ArrayList<>(displayTopicContentData);
        // Example: three items a, b, c become a, b, c, a, b, c, giving pages (a, b), (c, a) and
        // (b, c); four items give two pages with no repeats.
        if (displayTopicContentData.size() % 2 == 1) {
            carouselTopic.addAll(displayTopicContentData);
        }

        // The integer division is exact because the list length is now always even.
        int viewCount = carouselTopic.size() / 2;
        for (int index = 0; index < viewCount; index++) {
            TopicCarouselContent topicContentLeftData = carouselTopic.get(index * 2);
            TopicCarouselContent topicContentRightData = carouselTopic.get(index * 2 + 1);

            View groupView = View.inflate(getContext(), R.layout.feedskit_section_card_item_carousel_topicletter_title, null);
            String leftTitle = topicContentLeftData.getTitle();
            String rightTitle = topicContentRightData.getTitle();
            // A pair with a missing or empty title is dropped as a whole and its inflated view is
            // discarded, so fewer than viewCount pages may be added.
            if (leftTitle == null || rightTitle == null || StringUtils.isEmpty(leftTitle) || StringUtils.isEmpty(rightTitle)) {
                continue;
            }
            setText(groupView, R.id.bullet_first, getBulletSpanString());
            setText(groupView, R.id.bullet_second, getBulletSpanString());
            setText(groupView, R.id.title_first, leftTitle);
            setText(groupView, R.id.title_second, rightTitle);
            viewFlipper.addView(groupView);
        }
        Logger.i(TAG, "display count: " + viewFlipper.getChildCount());
        // Flipping starts even when no page was added; the flipper is made visible only when it
        // has at least one page, otherwise the previous visibility stays.
        startFlipping(false);
        if (viewFlipper.getChildCount() > 0) {
            showViewFlipper(false);
        }
    }

    /**
     * Passing true shows the empty view and hides the flipper, and false does the reverse; nothing
     * happens until both views have been found.
     */
    public void showViewFlipper(boolean show) {
        if (emptyView == null || viewFlipper == null) {
            return;
        }
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            viewFlipper.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            viewFlipper.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void exposeInfoFlow(long exposeTimeInMilliSeconds) {
        InfoFlowAdapterDelegate newsAdapter = getNewsAdapter();
        if (newsAdapter == null) {
            return;
        }
        Promise.supplyAsync(() -> {
            if (topicCarouselBlockRecord == null || topicCarouselBlockRecord.getConfig() == null) {
                return null;
            }
            String uuid = topicCarouselBlockRecord.getConfig().getUuid();
            if (uuid == null || StringUtils.isEmpty(uuid)) {
                Logger.i(TAG, " pageLinks is isEmpty");
                return null;
            }
            InfoFlowRecord infoFlowRecord = getInfoFlowRecord(uuid, topicCarouselBlockRecord);
            BlockInstanceReport.topicCarouselClickOrExposeReport(topicCarouselBlockRecord, infoFlowRecord,
                    "", "expose_report_type", newsAdapter.getChannelId());
            return null;
        }, FeedsKitExecutors.instance().db());
    }

    @Override
    public void onClick(View v) {
        InfoFlowAdapterDelegate newsAdapter = getNewsAdapter();
        if (newsAdapter == null || topicCarouselBlockRecord == null || topicCarouselBlockRecord.getConfig() == null) {
            Logger.w(TAG, " telegramData or mAdapter or telegramBlockRecord is null");
            return;
        }

        String uuid = topicCarouselBlockRecord.getConfig().getUuid();
        if (uuid == null || StringUtils.isEmpty(uuid)) {
            Logger.i(TAG, " uuid is isEmpty");
            return;
        }

        Promise.supplyAsync(() -> {
            // The field is read again on the executor thread, so it is null-checked there as well.
            if (topicCarouselBlockRecord == null) {
                return null;
            }
            InfoFlowRecord infoFlowRecord = getInfoFlowRecord(uuid, topicCarouselBlockRecord);
            if (infoFlowRecord == null) {
                return null;
            }
            // Builds a detail item whose original URL and single H5 link are both the feed
            // record's URL, keyed by the block's id rather than the config uuid.
            NewsFeedInfo newsFeedInfo = new NewsFeedInfo();
            List<DefineMultiLink> defineMultiLinks = new ArrayList<>();
            DefineMultiLink defineMultiLink = new DefineMultiLink();
            defineMultiLink.setType("H5");
            defineMultiLink.setUrl(infoFlowRecord.getUrl());
            defineMultiLinks.add(defineMultiLink);
            newsFeedInfo.setOrgUrl(infoFlowRecord.getUrl());
            newsFeedInfo.setDefineMultiLinks(defineMultiLinks);
            newsFeedInfo.setPageType(infoFlowRecord.getPageType());
            newsFeedInfo.setCType(infoFlowRecord.getCardType());
            newsFeedInfo.setUuid(topicCarouselBlockRecord.getBlockUd());
            newsFeedInfo.setDistributingCards(true);
            newsFeedInfo.setCpCooperationMode(infoFlowRecord.getCpCooperationMode());
            // Runs once the opened link type is known: it sends a click report with that type, and
            // for H5 it also registers the H5 link's URL with the feed-detail report.
            newsFeedInfo.setLinkTypeCallBack(linkType -> {
                BlockInstanceReport.topicCarouselClickOrExposeReport(topicCarouselBlockRecord, infoFlowRecord,
                        linkType, "click_report_type", newsAdapter.getChannelId());
                if (StringUtils.equals(linkType, "H5")) {
                    for (DefineMultiLink multiLink : defineMultiLinks) {
                        if (StringUtils.equals(multiLink.getType(), "H5")) {
                            InfoFlowModuleReport.getInstance().addInfoFlowFeedsDetail(multiLink.getUrl(),
                                    new InfoFlowDataForReport(infoFlowRecord), true);
                            break;
                        }
                    }
                }
            });
            newsFeedInfo.setCallerType(1);
            // The item is registered with the manager before the UI callback fires; the callback
            // is posted to the UI thread because this code runs on the database executor.
            NewsFeedInfoManager.newsFeedInstance().add(newsFeedInfo, newsFeedInfo.getUuid());
            NewsFeedCallback newsFeedCallback = newsAdapter.getOnNewsFeedCallback();
            if (newsFeedCallback != null) {
                ThreadUtils.runOnUiThread(() -> newsFeedCallback.onNewsClick(newsFeedInfo));
            }
            return null;
        }, FeedsKitExecutors.instance().db());
    }

    @Override
    public void refresh() {
        if (icon == null || viewFlipper == null) {
            return;
        }
        setIconColorFilter(icon);
        /* splits and bullet images need be refreshed */
        for (int index = 0; index < viewFlipper.getChildCount(); index++) {
            View childView = viewFlipper.getChildAt(index);
            setText(childView, R.id.bullet_first, getBulletSpanString());
            setText(childView, R.id.bullet_second, getBulletSpanString());
        }
    }
}
