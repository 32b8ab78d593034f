/*
 * Navigation card that shows an image, a navigation text and a target channel name. Clicking it
 * either opens a video player or subscribes to and jumps to a configured channel, reporting the
 * click either way. onFinishInflate caches the child views. bindData parses the record's landing
 * page configuration into mJumpChannelId, then fills the texts and sizes and loads the image.
 * refresh reloads the image from the URL kept by the last bind. Binding, layout, image loading and
 * jumping all stop early while mAdapter is null.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.MultiWindowManager;
import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.report.model.EventNccData;
import com.huawei.feedskit.data.report.model.EventNceData;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.ReportedFeedsListManager;
import com.huawei.feedskit.feedlist.imageloader.NewsFeedImageLoaderFacade;
import com.huawei.feedskit.feedlist.subscribeandjump.SubscribeAndJumpScene;
import com.huawei.feedskit.feedlist.subscribeandjump.SubscribeChannelAndJump;
import com.huawei.feedskit.talravia.NewsCardClickStateManager;
import com.huawei.feedskit.skinloader.Refreshable;
import com.huawei.feedskit.utils.imageloader.schema.NewsfeedCacheStrategy;
import com.huawei.feedskit.video.NavigationToVideoManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UIUtils;

import java.util.Locale;

public class NewsNavigationView extends InfoFlowView implements Refreshable {

    private static final String TAG = "NewsNavigationView";
    /**
     * Locale codes compared case-insensitively in canShowTextChannel to decide whether the channel
     * name is wrapped in the jump destination string.
     */
    private static final String EN = "EN";
    private static final String ZH = "ZH";
    private static final String CN = "CN";
    private static final String HANS = "Hans";

    @Nullable
    private ImageView newsImageSingle;
    @Nullable
    private ImageView newsImageDouble;
    /**
     * Image view that receives the size and the loaded image; bindData points it at
     * newsImageSingle when both image views exist.
     */
    @Nullable
    private ImageView mNewsImage;
    /**
     * URL stored by setItemLayout and reused by refresh, so a skin refresh reloads the same image
     * without rebinding.
     */
    @Nullable
    private String mImageUrl;
    /**
     * Protected so a subclass can adopt it as its title view.
     */
    @Nullable
    protected TextView mCardTitle;
    @Nullable
    private TextView mTvNavigationText;
    @Nullable
    private TextView mTvNavigationChannelName;

    // 导航卡的配置信息
    @Nullable
    private String mJumpChannelId;

    public NewsNavigationView(@NonNull Context context) {
        this(context, null);
    }

    public NewsNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Chooses the placeholder drawable handed to the image loader. Each constant switches to a
     * no-image variant when the no-image-mode cache strategy only retrieves from cache.
     */
    enum NavViewType {
        VIDEO_CHANNEL {
            @Override
            int getDefResId() {
                return NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache()
                        ? R.drawable.feedskit_news_card_shadow_for_non_fillet_big_no_image
                        : R.drawable.feedskit_news_card_shadow_non_fillet_nomal;
            }
        },

        PIC_GRID {
            @Override
            int getDefResId() {
                return NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache()
                        ? R.drawable.feedskit_news_card_shadow_for_big_no_image
                        : R.drawable.feedskit_news_card_shadow_nomal;
            }
        },

        PIC_NORMAL {
            @Override
            int getDefResId() {
                return NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache()
                        ? R.drawable.feedskit_news_card_shadow_for_big_no_image_four_radius
                        : R.drawable.feedskit_news_card_shadow_nomal_four_raduis;
            }
        };

        abstract int getDefResId();

        /**
         * Video channel takes priority over grid layout: of(true, true) returns VIDEO_CHANNEL, and
         * only of(false, false) gives PIC_NORMAL.
         */
        static NavViewType of(boolean isVideoChannel, boolean isGridLayout) {
            if (isVideoChannel) {
                return VIDEO_CHANNEL;
            }

            if (isGridLayout) {
                return PIC_GRID;
            }

            return PIC_NORMAL;
        }
    }

    private int getParamsWidth(int padding) {
        return ViewUtils.getImageWidth(padding, 1, getWidthWithIndentation());
    }

    private void initView(@NonNull InfoFlowRecord infoFlowRecord) {
        // Both text views must exist. Otherwise neither the text, the click listener nor the
        // channel name is set.
        if (mTvNavigationText != null && mTvNavigationChannelName != null) {
            mTvNavigationText.setText(infoFlowRecord.getNavigationText());
            // The listener reads getInfoFlowRecord() at click time, so a recycled view jumps with
            // the record bound at that moment. "0" marks a click on the text, while whole-card
            // clicks pass "1".
            mTvNavigationText.setOnClickListener(view -> jumpDestination(getInfoFlowRecord(), "0"));

            // The channel name lookup runs on the database executor and reads mJumpChannelId when
            // the task runs, not when it is submitted. The text is then posted back to the UI
            // thread, because views may only be changed there.
            FeedsKitExecutors.instance().db().submit(() -> {
                String name = ChannelManage.getChannelName(mJumpChannelId);
                String showName;
                // Only for Chinese (China, simplified or no script) or English locales is the name
                // formatted into the jump destination string; other locales show the bare channel
                // name.
                if (canShowTextChannel()) {
                    showName = ResUtils.getString(getContext(), R.string.feedskit_info_flow_card_jump_destination,
                            name);
                } else {
                    showName = name;
                }
                ThreadUtils.runOnUiThread(() -> {
                    if (mTvNavigationChannelName != null) {
                        mTvNavigationChannelName.setText(showName);
                    }
                });
            });
        }
    }

    private boolean canShowTextChannel() {
        Locale locale = Locale.getDefault();
        Log.i(TAG,
                "language:" + locale.getLanguage() + " country:" + locale.getCountry() + "script:" + locale.getScript());
        // Examples: zh_CN with no script gives true, zh_CN with script Hant gives false, and zh_TW
        // gives false. en_GB gives true because country is not checked for English.
        boolean isChinese = ZH.equalsIgnoreCase(locale.getLanguage()) && CN.equalsIgnoreCase(locale.getCountry()) &&
                (TextUtils.isEmpty(locale.getScript()) || HANS.equalsIgnoreCase(locale.getScript()));
        boolean isEN = EN.equalsIgnoreCase(locale.getLanguage());
        return isChinese || isEN;
    }

    /**
     * Each null guard returns before reporting, so a click with no record, adapter or callback
     * produces neither a jump nor a click event.
     */
    private void jumpDestination(@Nullable InfoFlowRecord infoFlowRecord, @NonNull String clickLoc) {
        if (infoFlowRecord == null) {
            Logger.e(TAG, "jumpDestination infoFlowRecord is null!");
            return;
        }
        if (mAdapter == null) {
            Logger.e(TAG, "jumpDestination, mAdapter is null");
            return;
        }
        NewsFeedCallback newsFeedCallback = mAdapter.getOnNewsFeedCallback();
        if (newsFeedCallback == null) {
            Logger.e(TAG, "jumpDestination infoFlowRecord is null!");
            return;
        }
        boolean isPageMode = newsFeedCallback.isHomeTabPageMode();
        boolean isJumpVideoPlayer = InfoFlowUtils.isNavigationToVideo(infoFlowRecord);
        Logger.i(TAG, "isHomeTabPageMode: " + isPageMode + " isNavigationToVideo: " + isJumpVideoPlayer);
        // The video player opens only when the record navigates to video and the home tab is in
        // page mode. Every other case subscribes to and jumps to mJumpChannelId, first calling
        // onEnterIntoInfoFlow with the record's own channel id.
        if (isJumpVideoPlayer && isPageMode) {
            NavigationToVideoManager.getInstance().navigationToVideo(this, infoFlowRecord, newsFeedCallback);
        } else {
            SubscribeChannelAndJump.subscribeAndJump(new SubscribeChannelAndJump.Req().setChannelId(mJumpChannelId)
                    .setScene(SubscribeAndJumpScene.NAVIGATION_CARD)
                    .setActionBeforeChannelChange(fromOther -> newsFeedCallback.onEnterIntoInfoFlow(fromOther,
                            infoFlowRecord.getChannelId(), false))
                    .setDocId(infoFlowRecord.getDocId()));
            // The native card clicked flag is set only on the channel jump path, not when the
            // video player opens.
            NewsCardClickStateManager.setNativeCardClicked(true);
        }

        // 点击埋点
        reportNavigationCardClick(infoFlowRecord, clickLoc);
    }

    /**
     * Width cases: in a video channel with the fold screen expanded, the app window width goes
     * through dp2px. In a video channel otherwise, getParamsWidth(0) is used, and outside video
     * channels getParamsWidth(32). The height is then derived from that width with 16 and 9.
     */
    private void layoutDefaultCard(@NonNull FrameLayout.LayoutParams params) {
        if (mAdapter == null) {
            Logger.e(TAG, "layoutDefaultCard, mAdapter is null");
            return;
        }
        int width;
        if (mAdapter.getIsVideoChannel()) {
            if (MultiWindowManager.getInstance().isAppFoldScreenExpand()) {
                width = ViewUtils.dp2px(getContext(), UIUtils.getAppWindowWidth(getContext()));
            } else {
                width = getParamsWidth(0);
            }
        } else {
            width = getParamsWidth(32);
        }
        params.width = width;
        params.height = ViewUtils.getImageHeight(width, 16, 9);
    }

    private void reportNavigationCardClick(@Nullable final InfoFlowRecord infoFlowRecord,
                                           @NonNull final String clickLoc) {
        if (infoFlowRecord == null) {
            Logger.e(TAG, "infoFlowRecord is null");
            return;
        }

        // Click and exposure events both look up the exposure scenario by the record's channel id
        // and uuid.
        int exposureScenario = ReportedFeedsListManager.getInstance().getExposureScenario(infoFlowRecord.getChannelId(),
                infoFlowRecord.getUuid());
        // The click event carries the click location and the jump channel id, so clicks on the
        // text and on the card can be told apart.
        new EventNccData(infoFlowRecord, FeedKitStatus.isFeedMode(), clickLoc, mJumpChannelId, getExDocListStr(),
                exposureScenario).doReport();
    }

    /**
     * 曝光卡片
     *
     * @param infoFlowRecord InfoFlowRecord
     */
    private void reportNavigationCardExpose(@NonNull final InfoFlowRecord infoFlowRecord) {
        int exposureScenario = ReportedFeedsListManager.getInstance().getExposureScenario(infoFlowRecord.getChannelId(),
                infoFlowRecord.getUuid());
        new EventNceData(infoFlowRecord, FeedKitStatus.isFeedMode(), getExposureU(),
                InfoFlowModuleReport.getUFromDocData(getDocData()), exposureScenario).doReport();
    }

    /**
     * Returns before storing mImageUrl when there is no image view, so a later refresh has nothing
     * new to load.
     */
    private void setItemLayout(@NonNull InfoFlowRecord infoFlowRecord) {
        if (mNewsImage == null) {
            return;
        }
        ViewGroup.LayoutParams imgLayoutParams = mNewsImage.getLayoutParams();
        // Only FrameLayout parameters are resized. With any other parameter type the image keeps
        // its size but is still loaded.
        if (imgLayoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgLayoutParams;
            layoutDefaultCard(layoutParams);
            setItemLayoutParams(layoutParams);
        }
        mImageUrl = infoFlowRecord.getImage();

        // The background is cleared and the image center-cropped before loading, so the old
        // background does not show around the new image.
        mNewsImage.setBackground(null);
        mNewsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        showImage(mImageUrl);
    }

    private void setItemLayoutParams(@NonNull FrameLayout.LayoutParams layoutParams) {
        if (mNewsImage == null) {
            return;
        }
        mNewsImage.setLayoutParams(layoutParams);
    }

    private void showImage(@Nullable String content) {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (mNewsImage == null || infoFlowRecord == null) {
            return;
        }
        if (mAdapter == null) {
            Logger.e(TAG, "showImage, mAdapter is null");
            return;
        }
        // The placeholder type is recomputed on every load, so a refresh follows the current video
        // channel and grid state.
        final NavViewType type = NavViewType.of(mAdapter.getIsVideoChannel(), isGridLayout());
        NewsFeedImageLoaderFacade.loadNewsListCommonImage(getContext(), mNewsImage, content, type.getDefResId(),
                getReportParams());
    }

    @Override
    public void bindData() {
        Logger.d(TAG, "bindData");
        super.bindData();
        final InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null || mAdapter == null) {
            return;
        }
        // The double image is hidden and the single one shown, so only mNewsImage is visible.
        if (newsImageDouble != null && newsImageSingle != null) {
            newsImageDouble.setVisibility(View.GONE);
            newsImageSingle.setVisibility(View.VISIBLE);
            mNewsImage = newsImageSingle;
        }
        final LpPageConfiguration lpPageConfiguration =
                GsonUtils.instance().fromJson(infoFlowRecord.getLpPageConfiguration(), LpPageConfiguration.class);
        // mJumpChannelId is cleared when the configuration is absent or does not parse.
        if (lpPageConfiguration != null) {
            mJumpChannelId = lpPageConfiguration.getNavigationJumpDestination();
        } else {
            mJumpChannelId = null;
        }
        // mJumpChannelId must be assigned before initView, because its background channel name
        // lookup reads the field.
        initView(infoFlowRecord);
        setItemLayout(infoFlowRecord);
    }

    /**
     * The whole-card click path uses location "1", as opposed to "0" from the navigation text.
     */
    @Override
    public void clickToSkipEvent(@Nullable InfoFlowRecord infoFlowRecord) {
        // 点击埋点
        jumpDestination(infoFlowRecord, "1");
    }

    @Override
    protected void exposeInfoFlow(@NonNull final InfoFlowRecord infoFlowRecord) {
        // 曝光埋点
        reportNavigationCardExpose(infoFlowRecord);
    }

    @Override
    protected void onFinishInflate() {
        Logger.d(TAG, "onFinishInflate");
        super.onFinishInflate();
        newsImageSingle = findViewById(R.id.news_item_image);
        // mNewsImage defaults to the single image so layout and loading have a target even before
        // bindData runs.
        mNewsImage = newsImageSingle;
        newsImageDouble = findViewById(R.id.news_item_image_double);
        mCardTitle = findViewById(R.id.news_item_title);
        mTvNavigationChannelName = findViewById(R.id.tv_navigation_channel_name);
        mTvNavigationText = findViewById(R.id.tv_navigation_text);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Before the first bind, mImageUrl is null and there is no record, so showImage returns
        // without loading.
        showImage(mImageUrl);
    }

    @Override
    protected boolean isAdvertisement() {
        return false;
    }
}
