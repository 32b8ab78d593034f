/*
 * Static entry points that open the share menu for web pages, feed entities and documents supplied
 * as JSON from a WebView. Each path gets a fresh ShareController through getShareClient. When the
 * controller reports it is not ready, the share is skipped with only an error log. Web page and
 * JSON shares first let NewsFeedShareController build the ShareEntity, then continue in its
 * callback. Entity shares move to the UI thread before showing the menu, and web page shares
 * report each share event id through InfoFlowReporter.
 */
package app.share;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.hwbrplugin.model.ThirdPageInfo;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hisurf.webview.WebView;
import com.huawei.litefeedskit.share.control.NewsFeedShareController;
import com.huawei.litefeedskit.share.control.ShareController;

import java.util.Optional;

import cylavel.InfoFlowReporter;

public class ShareHelper {
    private static final String TAG = "ShareHelper";

    /**
     * Returns what hideShareMenuIfShowing gives on a new controller, or false when that controller
     * is not ready.
     */
    public static boolean isShareReady(final Activity activity) {
        return getShareClient(activity)
                .map(ShareController::hideShareMenuIfShowing)
                .orElse(false);
    }

    public static void shareWebPage(@NonNull final Activity activity,
                                    @NonNull final WebView webView,
                                    @Nullable final ThirdPageInfo pageInfo,
                                    @Nullable final String position,
                                    final boolean isNightMode) {
        // Captures the page and position so that every event id the menu reports is logged against
        // this page.
        Consumer<String> reportShareCallBack = eventId -> reportShareEvent(pageInfo, position, eventId);
        final NewsFeedShareController shareWebPageController
                = new NewsFeedShareController(webView, isNightMode);
        // No document is passed, only the page info. Controller readiness is checked when the
        // entity arrives, not here.
        shareWebPageController.shareDocOrInfo(
                null,
                pageInfo,
                shareEntity -> shareEntityWithCallback(activity, reportShareCallBack, shareEntity));
    }

    public static void shareEntity(final Activity activity,
                                   boolean isPicGalleryMode,
                                   @Nullable final ShareEntity shareEntity,
                                   final boolean isNight,
                                   Supplier<InfoFlowDoc> curDocSupplier,
                                   Supplier<SourceInfo> curSourceSupplier) {
        if (shareEntity != null) {
            // Night mode is set on the caller's thread before the post. A null entity is passed on
            // unchanged.
            shareEntity.setInNightMode(isNight);
        }
        // The suppliers are not called here. doShare invokes them on the UI thread when the menu
        // opens, so they give the values current at that moment.
        ThreadUtils.runOnUiThread(() -> ShareHelper
                .shareWithSuppliers(
                        activity, shareEntity, isPicGalleryMode, curDocSupplier, curSourceSupplier));
    }

    /**
     * @param activity the context
     */
    public static void shareFromWebView(final Activity activity,
                                        final String docJson,
                                        final WebView webView,
                                        boolean isNightMode) {
        // The JSON is used twice: once to build the entity and again when opening the JavaScript
        // share menu.
        getShareClient(activity)
                .ifPresent(shareClient
                        -> shareWebUrl(webView, isNightMode, docJson, shareClient));
    }

    private static Optional<ShareController> getShareClient(final Activity activity) {
        // A new controller is created on every call, and nothing is cached between shares.
        ShareController shareClient = new ShareController(activity);

        if (!shareClient.isReady()) {
            Logger.e(TAG, "share is not init success");
            return Optional.empty();
        }
        return Optional.of(shareClient);
    }

    private static void doShare(final ShareEntity shareEntity,
                                final boolean isPicGalleryMode,
                                final Supplier<InfoFlowDoc> docSupplier,
                                final Supplier<SourceInfo> sourceSupplier,
                                ShareController shareClient) {

        shareClient.showShareMenuWithDoc(shareEntity, isPicGalleryMode, docSupplier.get(), sourceSupplier.get());
    }

    private static void shareWithSuppliers(final Activity activity,
                                           final ShareEntity shareEntity,
                                           final boolean isPicGalleryMode,
                                           final Supplier<InfoFlowDoc> docSupplier,
                                           final Supplier<SourceInfo> sourceSupplier) {
        getShareClient(activity)
                .ifPresent(shareClient
                        -> doShare(shareEntity, isPicGalleryMode, docSupplier, sourceSupplier, shareClient));
    }

    private static void reportShareEvent(final ThirdPageInfo pageInfo,
                                         final String position,
                                         final String eventId) {
        // Without page info, the document id is reported as an empty string.
        String docId = "";
        if (pageInfo != null) {
            docId = pageInfo.getId();
        }

        InfoFlowReporter.reportWithoutDoc(eventId, null, "1", docId, position);
    }

    private static void shareWithCallback(final ShareEntity shareEntity,
                                          final Consumer<String> consumer,
                                          final ShareController shareClient) {
        // Always passes false here, whereas doShare forwards the caller's isPicGalleryMode.
        shareClient.showShareMenu(shareEntity, false, consumer);
    }

    private static void shareEntityWithCallback(final Activity activity,
                                                final Consumer<String> reportShareCallBack,
                                                final ShareEntity shareEntity) {
        // Readiness is checked only now, inside the entity callback, on a controller separate from
        // the NewsFeedShareController that built the entity.
        getShareClient(activity)
                .ifPresent(shareClient
                        -> shareWithCallback(shareEntity, reportShareCallBack, shareClient));
    }

    private static void sendEntity(final ShareController shareClient,
                                   final String docJson,
                                   final ShareEntity shareEntity) {
        shareClient.showShareMenuForJs(shareEntity, docJson);
    }

    private static void shareWebUrl(WebView webView, boolean isNightMode, String docJson, ShareController shareClient) {
        final NewsFeedShareController controller = new NewsFeedShareController(webView, isNightMode);
        controller.shareFromJson(docJson, shareEntity -> sendEntity(shareClient, docJson, shareEntity));
    }
}
