/*
 * Warms caches for the first content a feed list will show. preload picks the first doc with
 * section type 1 and passes its card logo, image and video URLs to the three helpers. When that
 * doc has neither an image nor a video, it falls back to the first card of the first block of type
 * "102". The image and video helpers share one cold-start metrics record. They raise its loading
 * flag before starting, store the elapsed time on success, and clear the flag either way. They
 * then run the record's report if isNeedDelayReport is true. Results come back later through
 * listeners on Glide and PlayerManager.
 */
package com.huawei.feedskit.repository;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.feedskit.block.config.BaseConfig;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.block.BlockInstance;
import com.huawei.feedskit.data.model.block.CardInstance;
import com.huawei.feedskit.data.report.datapool.EventReportDataPool;
import com.huawei.feedskit.data.report.datapool.dataenum.ColdStartMetricsDataItem;
import com.huawei.feedskit.data.report.model.DesktopColdStartupFeedListData;
import com.huawei.feedskit.data.report.utils.FeedsListReportUtils;
import com.huawei.feedskit.detailpage.menu.SmartImageLoadingManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.player.logic.PlayerManager;
import com.huawei.hicloud.player.task.PreloadListener;
import com.huawei.hicloud.player.task.PreloadTask;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class LoadFirstImage {
    private static final String TAG = "LoadFirstImage";

    /**
     * Starts a Glide preload with no target view. RESOURCE caching keeps the decoded result on
     * disk rather than the downloaded bytes. No metrics are touched, so a failure is only logged.
     */
    static void preloadCardLogo(@NonNull final Context context, @Nullable final String cardLogoUrl) {
        if (StringUtils.isEmpty(cardLogoUrl)) {
            Logger.w(TAG, "card logo url is empty.");
            return;
        }
        Glide.with(context)
            .load(cardLogoUrl)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .priority(Priority.IMMEDIATE)
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable final GlideException e, final Object model,
                                            final Target<Drawable> target, final boolean isFirstResource) {
                    Logger.i(TAG, "preload card logo failed: " + (e == null ? "" : e.getMessage()));
                    // Returning false lets Glide go on with its normal handling rather than
                    // treating the event as consumed; the success callback below returns false for
                    // the same reason.
                    return false;
                }

                @Override
                public boolean onResourceReady(final Drawable resource, final Object model,
                                               final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
                    Logger.i(TAG, "preload card logo success.");
                    return false;
                }
            })
            .preload();
    }

    /**
     * Preloads the feed's first image and, when data is non-null, times it for the cold-start
     * record. DATA caching stores the original downloaded bytes on disk. If the URL is empty or
     * image loading is switched off, it returns before touching data, so the loading flag is never
     * raised here in those cases.
     */
    static void preloadOriginalImage(final Context context, @Nullable final String imageUrl, @Nullable final DesktopColdStartupFeedListData data) {
        if (StringUtils.isEmpty(imageUrl)) {
            Logger.i(TAG, "imageUrl is empty or null, no need preload");
            return;
        }

        if (SmartImageLoadingManager.instance().isNoLoadImage()) {
            return;
        }

        if (data != null) {
            Logger.i(TAG, "preload first image begin");
            data.setFeedsPicFirstLoading(true);
        }
        // Taken after the flag is raised and just before the request starts, so the recorded time
        // covers only this Glide request. For example, a begin time of 1000 and a ready time of
        // 1350 store 350 ms.
        final long preloadBeginTime = System.currentTimeMillis();
        Glide.with(context)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .priority(Priority.IMMEDIATE)
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                            Target<Drawable> target, boolean isFirstResource) {
                    Logger.w(TAG, "preload first image failed: " + (e == null ? "" : e.getMessage()));
                    // A failure clears the flag but stores no load time. The report runs only when
                    // isNeedDelayReport is true, and the cached desktop cold-start operate data is
                    // cleared right after it.
                    if (data != null) {
                        data.setFeedsPicFirstLoading(false);
                        if (data.isNeedDelayReport()) {
                            data.doReport();
                            FeedsListReportUtils.clearCacheDesktopColdStartupFeedListOperateData();
                        }
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                                               Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Logger.i(TAG, "preload first image success");
                    Logger.d(TAG, "preLoad first image finished, notify UI: " + imageUrl);
                    if (data != null) {
                        // The elapsed time is written before the flag is cleared, so a report
                        // triggered just below already sees it.
                        data.setFeedsPicFirstLoadTime(System.currentTimeMillis() - preloadBeginTime);
                        data.setFeedsPicFirstLoading(false);
                        if (data.isNeedDelayReport()) {
                            data.doReport();
                            FeedsListReportUtils.clearCacheDesktopColdStartupFeedListOperateData();
                        }
                    }

                    return false;
                }
            })
            .preload();
    }

    /**
     * Uses the same loading flag, timing field and deferred report as the image preload, so only
     * one of them is given the metrics record. Unlike images, it ignores no-image mode.
     */
    private static void preloadOriginalVideo(@Nullable String videoUrl, @Nullable final DesktopColdStartupFeedListData data) {
        if (StringUtils.isEmpty(videoUrl)) {
            Logger.i(TAG, "videoUrl is empty!");
            return;
        }

        if (data != null) {
            Logger.i(TAG, "preload first video begin");
            data.setFeedsPicFirstLoading(true);
        }

        final long preloadBeginTime = System.currentTimeMillis();

        // The listener is attached before the task is handed to PlayerManager, so its callbacks
        // have somewhere to go.
        PreloadTask preloadTask = new PreloadTask(videoUrl);
        preloadTask.setListener(new PreloadListener() {
            @Override
            public void onSuccess() {
                Logger.i(TAG, "preload first video success");
                Logger.d(TAG, "preload first video finished, notify UI: " + videoUrl);
                if (data != null) {
                    data.setFeedsPicFirstLoadTime(System.currentTimeMillis() - preloadBeginTime);
                    data.setFeedsPicFirstLoading(false);
                    if (data.isNeedDelayReport()) {
                        data.doReport();
                        FeedsListReportUtils.clearCacheDesktopColdStartupFeedListOperateData();
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                Logger.i(TAG, "preload first video fail");
                if (data != null) {
                    data.setFeedsPicFirstLoading(false);
                    if (data.isNeedDelayReport()) {
                        data.doReport();
                        FeedsListReportUtils.clearCacheDesktopColdStartupFeedListOperateData();
                    }
                }
            }
        });
        PlayerManager.getInstance().preload(preloadTask);
    }

    /**
     * Chooses which URLs to warm from the given feed and block lists. Both lists are changed in
     * place because null entries are removed first, so they must be modifiable lists that the
     * caller expects to be altered.
     */
    public static void preload(@NonNull Context context, @NonNull List<InfoFlowDoc> origFeedList,
                               @NonNull List<BlockInstance> blockInstances) {
        origFeedList.removeIf(Objects::isNull);
        blockInstances.removeIf(Objects::isNull);

        // 只对feedList中第一个sectionType为1的数据项进行图片/视频预加载
        Optional<InfoFlowDoc> firstItemDoc = origFeedList.stream()
                .filter((item) -> item.getSectionType() == 1)
                .findFirst();
        // Optional.map turns a null getter result into an empty Optional, so a missing doc and a
        // missing field both end up as the empty string.
        String firstImageUrl = firstItemDoc.map(InfoFlowDoc::getImage).orElse("");
        String videoPreviewUrl = firstItemDoc.map(InfoFlowDoc::getVideoPreviewUrl).orElse("");
        String cardLogoUrl = firstItemDoc.map(InfoFlowDoc::getCardLogoUrl).orElse("");
        if (StringUtils.isNotEmpty(cardLogoUrl)) {
            preloadCardLogo(context, cardLogoUrl);
        }
        // The metrics record is fetched only when there is an image or video to time; both helpers
        // accept a null record.
        if (StringUtils.isNotEmpty(firstImageUrl) || StringUtils.isNotEmpty(videoPreviewUrl)) {
            ColdStartMetricsDataItem item = ColdStartMetricsDataItem.DESKTOP_FEED_LIST_DISPLAY;
            DesktopColdStartupFeedListData data = EventReportDataPool.instance().
                    get(item.domain(),
                            item.subDomain(), item.key(),
                            DesktopColdStartupFeedListData.class);
            preloadOriginalImage(context, firstImageUrl, data);
            // The video gets the record only when the image helper will not use it. With an empty
            // image and a set video, data goes to the video. With both set and images enabled, the
            // video gets null, so only the image is timed.
            preloadOriginalVideo(videoPreviewUrl, StringUtils.isEmpty(firstImageUrl)
                    || SmartImageLoadingManager.instance().isNoLoadImage() ? data : null);
            // Because of this return, the block fallback runs only when no section type 1 doc
            // exists or that doc has neither an image nor a video URL. A card logo alone does not
            // stop the fallback.
            return;
        }

        // In the fallback, the block's info JSON is parsed as BaseConfig. The doc whose uuid
        // equals the first card's content id is then preloaded with a null record, so nothing is
        // timed or reported.
        blockInstances.stream()
                .filter(blockInstance -> StringUtils.equal(blockInstance.getBlockType(), "102"))
                .findFirst()
                .ifPresent(blockInstance -> {
                    BaseConfig config = GsonUtils.instance().fromJson(blockInstance.getInfo(), BaseConfig.class);

                    Optional<InfoFlowDoc> firstDocOfCards = origFeedList.stream()
                            .filter(infoFlowDoc -> {
                                // With no config or an empty card list, no doc matches, so the
                                // fallback preloads nothing.
                                if (config == null || config.getCards() == null || ListUtil.isEmpty(config.getCards())) {
                                    return false;
                                }
                                return StringUtils.equal(infoFlowDoc.getUuid(),
                                        config.getCards().get(0).getContentId());
                            })
                            .findFirst();

                    // A null image or video URL leaves the Optional empty and skips the call. An
                    // empty string still reaches the helper, which logs and returns. When both
                    // URLs are present, both preloads start.
                    firstDocOfCards.map(InfoFlowDoc::getImage)
                            .ifPresent(s -> preloadOriginalImage(context, s, null));

                    firstDocOfCards.map(InfoFlowDoc::getVideoPreviewUrl)
                            .ifPresent(v -> preloadOriginalVideo(v, null));
                });
    }
}
