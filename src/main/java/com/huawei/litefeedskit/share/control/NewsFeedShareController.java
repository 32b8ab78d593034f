/*
 * Builds share entities for a news-feed page shown in a WebView and hands each finished entity to
 * the caller's Action1 on the UI thread. shareDocOrInfo first reads the page's docInfo object
 * through JavaScript to get per-channel share URLs. It then fills the entity from third-page info,
 * from the feed document or from the WebView's own title and URL, and in the last two cases reads
 * globalInfo through JavaScript as well. shareFromJson builds the entity from a serialized feed
 * bean instead. Every path that supplies a share image resolves the bitmap in this order: the
 * WebView image cache, a Glide download, then the logo. Only then does it notify the caller.
 */
package com.huawei.litefeedskit.share.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.hwbrplugin.model.ThirdPageInfo;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.UrlUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebView;
import com.huawei.feedskit.config.ShareUrlConfigManager;
import com.huawei.feedskit.share.NewsFeedShareEntity;

import app.feeds.share.ShareUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only state is the WebView and the night-mode flag, which is copied onto every entity built
 * here.
 */
public class NewsFeedShareController {
    private static final String TAG = "NewsFeedShare";

    /**
     * Every JavaScript call and the title and URL fallback read this view, and both public share
     * entry points check it for null before doing anything.
     */
    private final WebView webView;
    private final boolean inNightMode;

    public NewsFeedShareController(@NonNull final WebView webView, final boolean inNightMode) {
        this.webView = webView;
        this.inNightMode = inNightMode;
    }

    /**
     * Turns the raw JavaScript value into a ShareUrl, which may be null, and passes it on
     * unchanged.
     */
    private void dispatchShareInfo(Action1 action,
            String result) {
        action.call(parseShareUrls(result));
    }

    private void dispatchShareInfoOnUiThread(Action1 action,
            String result) {
        // Posted to the UI thread so that the next evaluateJs call, which is marked @UiThread, and
        // the entity building run there.
        ThreadUtils.runOnUiThread(() -> dispatchShareInfo(action, result));
    }

    /**
     * Blocking loader that runs on the network IO pool through loadBitmapAsync. It asks Glide for
     * a 200x200 bitmap and waits at most 1000 ms. A timeout or any other failure is logged and
     * gives null, which loadShareBitmap turns into the logo.
     */
    private Bitmap loadImageBitmap(String imageUrl) throws Exception {
        long start = System.currentTimeMillis();
        Bitmap bitmap = null;
        Context context = null;
        FutureTarget<Bitmap> futureTarget = null;
        try {
            context = ContextUtils.getApplicationContext();
            if (context == null) {
                Logger.e(TAG, "context is null");
                return null;
            }
            futureTarget = Glide.with(context).asBitmap().load(imageUrl)
                    .submit(200, 200);
            // The copy is what is returned, because the finally block clears the target and hands
            // Glide's own bitmap back to it.
            bitmap = copyBitmap(futureTarget.get(1000, TimeUnit.MILLISECONDS));
            Logger.i(TAG, "load image cost time: " + (System.currentTimeMillis() - start));
        } catch (TimeoutException e) {
            Logger.e(TAG, "load share image timeout");
        } catch (Exception e) {
            Logger.e(TAG, "load share image exception: " + e.getMessage());
        } finally {
            if (futureTarget != null) {
                Glide.with(context).clear(futureTarget);
            }
        }
        return bitmap;
    }

    private static void invokeWithEntity(Action1 action, ShareEntity shareEntity) {
        action.call(shareEntity);
    }

    /**
     * A null result ends the chain here and the action is never called. Otherwise the bitmap,
     * which may itself be null, is set and the action is posted to the UI thread.
     */
    private static void applyBitmapAndNotify(ShareEntity shareEntity, Action1 action,
            Promise.Result result) {
        if (result == null) {
            Logger.e(TAG, "result is null");
            return;
        }
        shareEntity.setBitmap((Bitmap) result.getResult());
        ThreadUtils.runOnUiThread(() -> invokeWithEntity(action, shareEntity));
    }

    /**
     * Source priority is third-page info first, then the feed document, then the WebView. Only the
     * third-page path skips globalInfo and goes straight to the bitmap step. The result argument
     * is the parsed docInfo ShareUrl and may be null.
     */
    private void shareFromDocOrInfo(ThirdPageInfo thirdPageInfo, Action1 action,
            InfoFlowDoc infoFlowDoc, NewsFeedShareEntity.ShareUrl result) {
        ShareEntity shareEntity = new NewsFeedShareEntity(result);
        shareEntity.setInNightMode(inNightMode);
        if (thirdPageInfo != null) {
            Logger.i(TAG, "share with thirdPageInfo");
            shareEntity.setTitle(thirdPageInfo.getTitle());
            shareEntity.setUrl(thirdPageInfo.getUrl());
            shareEntity.setImageUrl(thirdPageInfo.getImage());
            shareEntity.setSummary(thirdPageInfo.getSummary());
            fillDescription(shareEntity);
            prepareBitmapThenNotify(shareEntity, action, webView);
        } else {
            if (infoFlowDoc != null) {
                // Only documents that pass canShareUrl get the configured URL map and the V2 flag.
                // Third-page shares never get them.
                if (ShareUtil.canShareUrl(infoFlowDoc.getCpCooperationMode(),
                        infoFlowDoc.getUrl())) {
                    Logger.i(TAG, "set NewsFeed2.0 params for share");
                    shareEntity.setShareUrlMap(ShareUrlConfigManager.instance().getMap());
                    shareEntity.setV2Share(true);
                }
                shareEntity.setTitle(infoFlowDoc.getTitle());
                shareEntity.setUrl(infoFlowDoc.getUrl());
            } else {
                shareEntity.setTitle(webView.getTitle());
                shareEntity.setUrl(webView.getUrl());
            }
            // True only when a document is present and its card type maps to
            // INFO_FLOW_PICTURE_GALLERY. A share taken from the WebView alone is never in gallery
            // mode.
            shareEntity.setInPicGalleryMode(
                    (infoFlowDoc != null) && UrlUtils.getDetailTypeByCType(infoFlowDoc.getCardType())
                            == UrlUtils.UrlType.INFO_FLOW_PICTURE_GALLERY);
            // The image, summary and optional title come from the page's globalInfo. The action is
            // called along that path.
            requestGlobalInfoFromJs(shareEntity, action);
        }
    }

    /**
     * Gives null for an empty list. The first element is cast to String.
     */
    private static String getFirstString(List list) {
        return list.size() > 0 ? (String) list.get(0) : null;
    }

    /**
     * A null document returns without ever calling the action.
     */
    private void fillEntityFromDoc(InfoFlowDoc infoFlowDoc, ShareEntity shareEntity,
            boolean inPicGalleryMode, Action1 action, WebView webView) {
        if (infoFlowDoc == null) {
            Logger.i(TAG, "doc is null");
            return;
        }
        shareEntity.setTitle(infoFlowDoc.getTitle());
        shareEntity.setInNightMode(inNightMode);
        shareEntity.setInPicGalleryMode(inPicGalleryMode);
        AdMaterial adMaterial = null;
        List<AdMaterial> adMaterials = infoFlowDoc.getAdMaterials();
        // Only the first ad material is used.
        if ((adMaterials != null) && (!ListUtil.isEmpty(adMaterials))) {
            adMaterial = adMaterials.get(0);
        }
        // A "cpad" card with a material takes its URL from the ad action, falling back to the
        // document URL, and its image from the material. Any other card uses the document image,
        // or else the first entry of its image URL list.
        if (("cpad".equals(infoFlowDoc.getCardType())) && (adMaterial != null)) {
            AdAction adAction = adMaterial.getAdAction();
            if (adAction == null) {
                shareEntity.setUrl(infoFlowDoc.getUrl());
            } else {
                shareEntity.setUrl(adAction.getUrl());
            }
            shareEntity.setImageUrl(adMaterial.getImage());
        } else {
            shareEntity.setUrl(infoFlowDoc.getUrl());
            shareEntity.setImageUrl(
                    StringUtils.isNotEmpty(infoFlowDoc.getImage()) ? infoFlowDoc.getImage()
                            : Optional.ofNullable(infoFlowDoc.getImageUrls())
                                    .map(strings -> getFirstString(strings)).orElse(""));
        }
        shareEntity.setSummary(infoFlowDoc.getSummary());
        // The description has to be filled after the summary and title are set, because
        // fillDescription picks from them.
        fillDescription(shareEntity);
        prepareBitmapThenNotify(shareEntity, action, webView);
    }

    private void applyJsResultAndCallback(Action1 action,
            ShareEntity shareEntity, String result) {
        // When the JS value was non-empty, the action is called from the bitmap path once the
        // image is set. Otherwise it gets the entity as it stands right away.
        ShareEntity entity = applyJsResultToEntity(shareEntity, result, action);
        if (TextUtils.isEmpty(result)) {
            action.call(entity);
        }
    }

    private void dispatchJsResultOnUiThread(Action1 action,
            ShareEntity shareEntity, String result) {
        ThreadUtils.runOnUiThread(() -> applyJsResultAndCallback(action, shareEntity, result));
    }

    /**
     * Runs the blocking loader off the calling thread and exposes its result as a Promise.
     */
    private Promise<Bitmap> loadBitmapAsync(String imageUrl) {
        return FeedsKitExecutors.instance().networkIo().promise(() -> loadImageBitmap(imageUrl));
    }

    /**
     * The ShareUrl is found by serializing the document back to JSON and passing it through
     * parseShareUrls. It therefore depends on the document's serialized fields and the
     * cpCooperationMode check. The entity is then filled on the UI thread. A null document stops
     * there without calling the action.
     */
    private void shareFromInfoFlowJson(boolean inPicGalleryMode, Action1<ShareEntity> action,
            String jsonObject, @Nullable WebView webView) {
        InfoFlowBean infoFlowBean = GsonUtils.instance().fromJson(jsonObject, InfoFlowBean.class);
        if (infoFlowBean == null) {
            Logger.e(TAG, "infoFlowBean is null");
            return;
        }
        InfoFlowDoc infoFlowDoc = infoFlowBean.getInfoFlowDoc();
        NewsFeedShareEntity.ShareUrl result = parseShareUrls(
                GsonUtils.instance().toJson(infoFlowDoc));
        ShareEntity shareEntity = new NewsFeedShareEntity(result);
        if ((infoFlowDoc != null) && (ShareUtil.canShareUrl(infoFlowDoc.getCpCooperationMode(),
                infoFlowDoc.getUrl()))) {
            Logger.i(TAG, "set NewsFeed2.0 params for share");
            shareEntity.setShareUrlMap(ShareUrlConfigManager.instance().getMap());
            shareEntity.setV2Share(true);
        } else {
            Logger.i(TAG, "share is not NewsFeed2.0 in newsfeed detailwebview");
        }
        ThreadUtils.runOnUiThread(
                () -> fillEntityFromDoc(infoFlowDoc, shareEntity, inPicGalleryMode, action,
                        webView));
    }

    /**
     * The script evaluates to the globalInfo object when the page defines it. The value is then
     * applied to the entity on the UI thread.
     */
    private void requestGlobalInfoFromJs(ShareEntity shareEntity,
            @NonNull Action1<ShareEntity> action) {
        String script = "javascript: "
                + "if (typeof(globalInfo) != \"undefined\" && globalInfo != null) {"
                + "    globalInfo;"
                + "}";
        evaluateJs(script,
                value -> dispatchJsResultOnUiThread(action, shareEntity, value));
    }

    /**
     * The image URL and summary are always overwritten, with an empty string when a key is
     * missing, while the title is replaced only by a non-empty shareTitle. For example,
     * {"img":"a","shareTitle":""} sets the image to "a" and the summary to "", keeps the title,
     * and the description then falls back to that title. A value that is not a JSON object is
     * logged, and the entity still goes on to the bitmap step with its earlier fields.
     */
    private ShareEntity applyJsResultToEntity(ShareEntity shareEntity, String value,
            @NonNull Action1<ShareEntity> action) {
        if ((!TextUtils.isEmpty(value)) && (shareEntity != null)) {
            try {
                JSONObject resultJson = new JSONObject(value);
                shareEntity.setImageUrl(resultJson.optString("img"));
                shareEntity.setSummary(resultJson.optString("summary"));
                String shareTitle = resultJson.optString("shareTitle");
                if (!StringUtils.isEmpty(shareTitle)) {
                    shareEntity.setTitle(shareTitle);
                }
                Logger.i(TAG, "onReceiveValue summary");
            } catch (JSONException e) {
                Logger.e(TAG, "JSON parsing exception");
            }
            fillDescription(shareEntity);
            prepareBitmapThenNotify(shareEntity, action, webView);
        } else {
            Logger.i(TAG, "setImageUrlAndSummaryByJS empty value");
        }
        return shareEntity;
    }

    /**
     * Returns a mutable copy. An IllegalArgumentException from the copy is logged and gives null.
     */
    @Nullable
    private Bitmap copyBitmap(@Nullable Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            return bitmap.copy(bitmap.getConfig(), true);
        } catch (IllegalArgumentException e) {
            Logger.i(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * On both failure paths the callback still receives an empty string, so the waiting chain goes
     * on. That empty value leads to a null ShareUrl, or to the action being called at once with
     * the unchanged entity.
     */
    @UiThread
    private void evaluateJs(@NonNull String script, @NonNull ValueCallback<String> resultCallback) {
        if (!isWebViewAvailable()) {
            Logger.w(TAG, "ByJS: mNewsFeedDetailWebView is null");
            resultCallback.onReceiveValue("");
            return;
        }
        try {
            webView.evaluateJavascript(script, resultCallback);
        } catch (Exception e) {
            Logger.e(TAG, "exception while evaluating js: " + e.getMessage());
            resultCallback.onReceiveValue("");
        }
    }

    /**
     * A missing WebView, a missing extension or empty cached bytes all report null. This is what
     * makes loadShareBitmap fall back to Glide. Decoding runs on the network IO pool.
     */
    private void loadImageFromCache(String imageUrl, @Nullable WebView webView,
            @NonNull Action1<Bitmap> callback) {
        if (webView == null) {
            Logger.e(TAG, "setBitmapInShareEntity mNewsFeedDetailWebView is null!");
            callback.call(null);
            return;
        }
        IHiSurfWebViewExtension webViewExtension = webView.getHiSurfWebViewExtension();
        if (webViewExtension == null) {
            Logger.e(TAG, "setBitmapInShareEntity hiSurfWebViewExtension is null!");
            callback.call(null);
        } else {
            webViewExtension.getImageFromCache(imageUrl, (targetUrl, bytes) -> {
                if ((bytes != null) && (bytes.length > 0)) {
                    FeedsKitExecutors.instance().networkIo().submit(() -> {
                        // Decode bounds first, then downsample so the shorter side is about 200px
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                        // The shorter side divided by 200 gives the sample size. For 1080x720 that
                        // is 720/200 = 3, which the decoder rounds down to the power of two 2,
                        // giving 540x360. An image smaller than 200 px gives 0, which is raised to
                        // 1 below.
                        options.inSampleSize = (options.outHeight > options.outWidth
                                ? options.outWidth / 200
                                : options.outHeight / 200);
                        if (options.inSampleSize <= 0) {
                            options.inSampleSize = 1;
                        }
                        options.inJustDecodeBounds = false;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
                                options);
                        // This may be null when the bytes cannot be decoded, and null also
                        // triggers the Glide fallback.
                        callback.call(bitmap);
                    });
                } else {
                    Logger.w(TAG, "bytes[] is null or empty.");
                    callback.call(null);
                }
            });
        }
    }

    /**
     * The entity receives a copy rather than the instance ShareManager returns. It is null if
     * there is no logo or the copy fails.
     */
    @Nullable
    private Bitmap getLogoBitmap() {
        Bitmap logo = ShareManager.getLogoBitmap();
        return copyBitmap(logo);
    }

    /**
     * An empty URL resolves at once to the logo. Otherwise the cache is tried, then Glide, and a
     * null or failed Glide result is replaced by the logo. Every branch completes the promise with
     * code 0, and the bitmap may still be null if the logo is unavailable.
     */
    private Promise<Bitmap> loadShareBitmap(String imageUrl, @Nullable WebView webView) {
        if (StringUtils.isEmpty(imageUrl)) {
            Logger.i(TAG, "setBitmapInShareEntity imageUrl is empty, so get logo Url");
            return Promise.success(getLogoBitmap());
        }
        Promise<Bitmap> promise = new Promise<>();
        loadImageFromCache(imageUrl, webView, imageBitmap -> {
            if (imageBitmap != null) {
                Logger.i(TAG, "getImageFromCache success");
                promise.complete(0, imageBitmap);
            } else {
                loadBitmapAsync(imageUrl).thenAcceptAsync(result -> {
                    if ((result == null) || (result.getResult() == null)) {
                        Logger.i(TAG, "get logo share image");
                        promise.complete(0, getLogoBitmap());
                    } else {
                        promise.complete(0, result.getResult());
                    }
                });
            }
        });
        return promise;
    }

    /**
     * Once the bitmap is resolved, applyBitmapAndNotify sets it and posts the action to the UI
     * thread, so the entity's image URL must be final before this is called.
     */
    public void prepareBitmapThenNotify(@NonNull ShareEntity shareEntity,
            @NonNull Action1<ShareEntity> action, @Nullable WebView webView) {
        Logger.i(TAG, "setBitmapInShareEntity");
        loadShareBitmap(shareEntity.getImageUrl(), webView).thenAccept(
                result -> applyBitmapAndNotify(shareEntity, action, result));
    }

    /**
     * The summary is preferred, then the title, then the URL. For example, an empty summary with
     * the title "News" gives the description "News".
     */
    public void fillDescription(@NonNull ShareEntity shareEntity) {
        String summary = shareEntity.getSummary();
        if (!StringUtils.isEmpty(summary)) {
            shareEntity.setDescription(summary);
            return;
        }
        String title = shareEntity.getTitle();
        if (!StringUtils.isEmpty(title)) {
            shareEntity.setDescription(title);
            return;
        }
        shareEntity.setDescription(shareEntity.getUrl());
    }

    /**
     * The script evaluates to the page's docInfo object. The parsed ShareUrl, or null, reaches the
     * action on the UI thread.
     */
    private void requestV2ShareInfoFromJs(@NonNull Action1<NewsFeedShareEntity.ShareUrl> action) {
        Logger.i(TAG, "getV2ShareInfoWithJs()");
        String script = "javascript: "
                + "if (typeof(docInfo) != \"undefined\" && docInfo != null) {"
                + "    docInfo;"
                + "}";
        evaluateJs(script,
                value -> dispatchShareInfoOnUiThread(action, value));
    }

    public void shareDocOrInfo(@Nullable InfoFlowDoc infoFlowDoc,
            @Nullable ThirdPageInfo thirdPageInfo, Action1<ShareEntity> action) {
        if (!isWebViewAvailable()) {
            Logger.i(TAG, "uninitialized");
            return;
        }
        requestV2ShareInfoFromJs(
                result -> shareFromDocOrInfo(thirdPageInfo, action, infoFlowDoc, result));
    }

    /**
     * Without a WebView this returns silently. The JSON is parsed here only to derive the
     * picture-gallery flag from the card type, and shareFromInfoFlowJson parses it again to build
     * the entity.
     */
    public void shareFromJson(String jsonObject, Action1<ShareEntity> action) {
        if (!isWebViewAvailable()) {
            Logger.i(TAG, "uninitialized");
            return;
        }
        InfoFlowBean infoFlowBean = GsonUtils.instance().fromJson(jsonObject, InfoFlowBean.class);
        InfoFlowDoc infoFlowDoc = infoFlowBean == null ? null : infoFlowBean.getInfoFlowDoc();
        boolean pictureGalleryType =
                (infoFlowDoc != null) && (UrlUtils.getDetailTypeByCType(infoFlowDoc.getCardType())
                        == UrlUtils.UrlType.INFO_FLOW_PICTURE_GALLERY);
        shareFromInfoFlowJson(pictureGalleryType, action, jsonObject, webView);
    }

    /**
     * Returns null for an empty value, for the text null in any case, for text that does not parse
     * as a JSON object, and for a cpCooperationMode that isSupportedShareType rejects, where a
     * missing mode counts as 0. Missing URL keys become empty strings.
     */
    @Nullable
    public NewsFeedShareEntity.ShareUrl parseShareUrls(
            @Nullable String value) {
        if ((TextUtils.isEmpty(value)) || ("null".equalsIgnoreCase(value))) {
            Logger.w(TAG, "onReceiveValue empty value.");
            return null;
        }
        try {
            JSONObject info = new JSONObject(value);
            if (!ShareUtil.isSupportedShareType(info.optInt("cpCooperationMode", 0))) {
                return null;
            }
            return new NewsFeedShareEntity.ShareUrl(info.optString("urlQQ"),
                    info.optString("urlQQZone"), info.optString("urlWeixin"),
                    info.optString("urlMoments"), info.optString("urlLink"));
        } catch (JSONException e) {
            Logger.e(TAG, "onReceiveValue JSON parsing exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * Both public share entry points depend on this check before touching JavaScript.
     */
    private boolean isWebViewAvailable() {
        return webView != null;
    }
}
