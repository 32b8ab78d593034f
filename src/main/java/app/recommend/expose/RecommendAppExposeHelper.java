/*
 * Builds exposure-collection parameters for a recommended app item and reports that the item was
 * shown. The report goes to an optional callback and, for creative-sourced items, also becomes an
 * impression event through the ad service. getExposeDataCollectParam derives the parameters from
 * the item's product creative or falls back to a fixed default. Callers then pass those parameters
 * to reportAppExpose, which forwards them unchanged.
 */
package app.recommend.expose;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.recommend.RecommendCallback;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.factory.BaseProductCreativeHelper;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.expose.ExposeDataCollectParam;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Optional;

import recommend.RecommendAppItem;

/**
 * DownloadBacktrace 推荐应用曝光帮助类
 *
 */
public class RecommendAppExposeHelper {
    private static final String EXPOSE_LOG_TAG = "DownloadBacktraceAppExpose";

    @NonNull
    public static ExposeDataCollectParam getExposeDataCollectParam(@Nullable final RecommendAppItem recommendApp) {
        // Each map step yields empty on null, so the default below is returned for a null item, a
        // null creative, or a null parameter object from the helper.
        return Optional.ofNullable(recommendApp)
                .map(RecommendAppItem::getProductCreative)
                .map(BaseProductCreativeHelper::new)
                .map(BaseProductCreativeHelper::getExposeDataCollectParam)
                .orElseGet(() -> getDefaultExposeDataCollectParam());
    }

    @NonNull
    public static ExposeDataCollectParam getExposeParamOrDefault(@Nullable final RecommendAppItem recommendApp) {
        if (recommendApp == null) {
            // These are the same values as getDefaultExposeDataCollectParam, so a null item gives
            // an equal result through either method.
            return new ExposeDataCollectParam(500L, 0, 0);
        }
        return getExposeDataCollectParam(recommendApp);
    }

    private static ExposeDataCollectParam getDefaultExposeDataCollectParam() {
        return new ExposeDataCollectParam(500L, 0, 0);
    }

    public static void reportAppExpose(@Nullable final RecommendAppItem recommendApp,
                                       @Nullable final RecommendCallback recommendCallback,
                                       ExposeDataCollectParam exposeParam) {
        if (recommendApp == null) {
            Logger.errorLog(EXPOSE_LOG_TAG, "recommendApp is null");
            return;
        }

        if (recommendCallback != null) {
            recommendCallback.onItemExpose(recommendApp, exposeParam);
        }

        // The callback above has already run, even when the impression below is skipped for an
        // empty unique id.
        if (recommendApp.isFromCreative()) {
            String uniqueId = recommendApp.getPpsUniqueId();
            if (StringUtils.isEmpty(uniqueId)) {
                Logger.errorLog(EXPOSE_LOG_TAG, "onPpsItemExpose: uniqueId is null");
                return;
            }
            AdService.instance()
                    .getAdHandler()
                    .recordImpressionEvent(BrowserActivityManager.getInstance().getCurrentActivity(), uniqueId, null);
        }
    }
}
