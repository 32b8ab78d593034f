/*
 * Builds a share entity from a feed item's JSON, fills in its link, texts and thumbnail, and hands
 * it to a callback on the UI thread. showShareEntityForJs parses the item with Gson and decides
 * whether the share uses V2 URLs. It then fills the entity's fields on the UI thread and starts
 * the bitmap lookup. The thumbnail is sought first in the WebView's image cache, then through
 * Glide with a one-second wait, and otherwise falls back to a copy of the news feed logo from
 * ShareManager. A Promise joins the callback-based cache lookup and the executor-based Glide load,
 * so the caller's action runs once the image is settled.
 */
package com.huawei.feedskit.newsfeedv2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.config.ShareUrlConfigManager;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.share.NewsFeedShareEntity;
import com.huawei.feedskit.share.ShareManager;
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
import com.huawei.hisurf.webview.WebView;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFeedShare {
    private static final String TAG = "NewsFeedShare";

    /**
     * Returns a mutable copy with the source's config, or null when the input is null or the copy
     * throws IllegalArgumentException. Callers get an independent bitmap rather than the logo held
     * by ShareManager or the one Glide releases when its target is cleared.
     */
    @Nullable
    private Bitmap copyBitmap(@Nullable Bitmap bitmap) {
        if (bitmap != null) {
            try {
                return bitmap.copy(bitmap.getConfig(), true);
            } catch (IllegalArgumentException e) {
                Logger.i(TAG, e.getMessage());
            }
        }
        return null;
    }

    /**
     * Calls onResult once. It passes null synchronously when the WebView or its extension is
     * missing, and null from the cache callback when no bytes come back. Otherwise it passes the
     * decoded bitmap from a network IO thread, and that bitmap can itself be null if the bytes
     * cannot be decoded.
     */
    private void getImageFromCache(String url, @Nullable WebView webView, @NonNull Action1<Bitmap> onResult) {
        if (webView == null) {
            Logger.e(TAG, "setBitmapInShareEntity mNewsFeedDetailWebView is null!");
            onResult.call(null);
            return;
        }
        final IHiSurfWebViewExtension webViewExtension = webView.getHiSurfWebViewExtension();
        if (webViewExtension == null) {
            Logger.e(TAG, "setBitmapInShareEntity hiSurfWebViewExtension is null!");
            onResult.call(null);
            return;
        }
        webViewExtension.getImageFromCache(url, (String url1, byte[] bytes) -> {
            if (bytes != null && bytes.length > 0) {
                FeedsKitExecutors.instance().networkIo().submit(() -> {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the dimensions, so the sample size can be chosen
                    // before any pixels are allocated.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    int imageHeight = options.outHeight;
                    int imageWidth = options.outWidth;
                    // The sample size is the shorter side divided by 200 with integer division,
                    // aiming at a thumbnail near 200 px. For example, a 1080 wide by 1920 high
                    // image takes the width branch and gives 1080 / 200 = 5, and the decoder may
                    // round this down to a power of two. A shorter side under 200, or failed
                    // bounds that leave the dimensions at -1, gives 0 or less, which is replaced
                    // by 1 below.
                    int scale = imageHeight > imageWidth ? (imageWidth / 200)
                            : (imageHeight / 200);
                    options.inSampleSize = scale;
                    if (scale <= 0) {
                        options.inSampleSize = 1;
                    }
                    options.inJustDecodeBounds = false;
                    // A null result here reaches onResult and makes getShareImage fall back to the
                    // Glide load.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    onResult.call(bitmap);
                });
            } else {
                Logger.w(TAG, "bytes[] is null or empty.");
                onResult.call(null);
            }
        });
    }

    @Nullable
    private Bitmap getNewsFeedLogoBitmap() {
        return copyBitmap(ShareManager.getNewsFeedLogo());
    }

    /**
     * An empty URL completes at once with the logo copy. Otherwise the returned promise completes
     * later with the cached bitmap, then the Glide bitmap, then the logo copy. The logo copy can
     * still be null if ShareManager has no logo or copying it fails.
     */
    private Promise<Bitmap> getShareImage(String url, @Nullable WebView webView) {
        if (StringUtils.isEmpty(url)) {
            Logger.i(TAG, "setBitmapInShareEntity imageUrl is empty, so get logo Url");
            return Promise.success(getNewsFeedLogoBitmap());
        }
        Promise<Bitmap> promise = new Promise<>();
        getImageFromCache(url, webView, bitmap -> {
            if (bitmap != null) {
                com.huawei.feedskit.data.log.Logger.i(TAG, "getImageFromCache success");
                promise.complete(0, bitmap);
            } else {
                // Reached when the cache gave nothing, including a missing WebView. A null wrapper
                // or a null bitmap from the Glide load both end in the logo.
                loadShareImage(url).thenAcceptAsync((result) -> {
                    if (result == null || result.getResult() == null) {
                        Logger.i(TAG, "get logo share image");
                        promise.complete(0, getNewsFeedLogoBitmap());
                    } else {
                        promise.complete(0, result.getResult());
                    }
                });
            }
        });
        return promise;
    }

    /**
     * Runs on the network IO executor and asks Glide for a 200x200 bitmap, waiting at most 1000
     * ms. A timeout, any other exception or a missing application context all yield null, which
     * getShareImage turns into the logo.
     */
    private com.huawei.hicloud.concurrent.Promise<Bitmap> loadShareImage(String url) {
        return FeedsKitExecutors.instance().networkIo().promise(() -> {
            Bitmap shareImage = null;
            FutureTarget<Bitmap> shareImageFuture = null;
            long startLoadingTime = System.currentTimeMillis();
            try {
                Context context = ContextUtils.getApplicationContext();
                if (context == null) {
                    Logger.e(TAG, "context is null");
                    return null;
                }
                shareImageFuture = Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .submit(200, 200);
                // The result is copied because the target is cleared in the finally block, after
                // which Glide may reuse the bitmap it returned.
                shareImage = copyBitmap(shareImageFuture.get(1000L, TimeUnit.MILLISECONDS));
                long endLoadingImageTime = System.currentTimeMillis();
                Logger.i(TAG, "load image cost time: " + (endLoadingImageTime - startLoadingTime));
            } catch (TimeoutException e) {
                Logger.e(TAG, "load share image timeout");
            } catch (Exception e) {
                Logger.e(TAG, "load share image exception: " + e.getMessage());
            } finally {
                if (shareImageFuture != null) {
                    // Clearing runs on success, timeout and failure alike, so Glide can release
                    // the request. Nothing is cleared when no target was created, as in the
                    // missing-context case.
                    Glide.with(ContextUtils.getApplicationContext()).clear(shareImageFuture);
                }
            }
            return shareImage;
        });
    }

    /**
     * Returns null for empty input, the literal "null", invalid JSON, or a cooperation mode that
     * UrlHeadersBuildHelper does not treat as V2. An absent mode counts as 0, and absent URL keys
     * become empty strings through optString.
     */
    @Nullable
    public NewsFeedShareEntity.ShareUrl jsonToShareInfo(@Nullable String s) {
        if (TextUtils.isEmpty(s) || "null".equalsIgnoreCase(s)) {
            Logger.w(TAG, "onReceiveValue empty value.");
            return null;
        }
        try {
            JSONObject data = new JSONObject(s);

            int cpCooperationMode = data.optInt("cpCooperationMode", 0);
            if (!UrlHeadersBuildHelper.getInstance().isNewsFeedV2ByCpMode(cpCooperationMode)) {
                return null;
            }

            return new NewsFeedShareEntity.ShareUrl(data.optString("urlQQ"),
                    data.optString("urlQQZone"),
                    data.optString("urlWeixin"),
                    data.optString("urlMoments"),
                    data.optString("urlLink")
            );
        } catch (JSONException e) {
            Logger.e(TAG, "onReceiveValue JSON parsing exception: " + e.getMessage());
        }
        return null;
    }

    /**
     * The bitmap may be null, and the action still runs on the UI thread with it. The action is
     * skipped only when the promise delivers a null result wrapper.
     */
    public void setBitmapInShareEntity(@NonNull ShareEntity shareEntity, @NonNull Action1<ShareEntity> action,
                                       @Nullable WebView webView) {
        Logger.i(TAG, "setBitmapInShareEntity");
        getShareImage(shareEntity.getImageUrl(), webView).thenAccept(result -> {
            if (result == null) {
                Logger.e(TAG, "result is null");
                return;
            }
            shareEntity.setBitmap(result.getResult());
            ThreadUtils.runOnUiThread(() -> {
                action.call(shareEntity);
            });
        });
    }

    /**
     * Uses the first non-empty value of summary, title and URL. The URL is used as the last resort
     * even when it is itself empty or null, so this must run after the summary and title are set.
     */
    public void setDescriptionInShareEntity(@NonNull ShareEntity shareEntity) {
        // 分享摘要
        String summary = shareEntity.getSummary();
        if (!StringUtils.isEmpty(summary)) {
            shareEntity.setDescription(summary);
            return;
        }
        // 分享标题
        String title = shareEntity.getTitle();
        if (!StringUtils.isEmpty(title)) {
            shareEntity.setDescription(title);
            return;
        }
        // 分享链接
        shareEntity.setDescription(shareEntity.getUrl());
    }

    /**
     * Unlike the overload, this returns early on a null WebView. Gallery mode is true only when
     * the card type maps to INFO_FLOW_PICTURE_GALLERY, and the JSON is parsed again by the
     * overload.
     */
    public void showShareEntityForJs(Action1<ShareEntity> onSetBitmapOverAction, String value,
                                     WebView webView) {
        if (webView == null) {
            Logger.i(TAG, "uninitialized");
            return;
        }
        InfoFlowBean infoFlowBean = GsonUtils.instance().fromJson(value, InfoFlowBean.class);
        InfoFlowDoc infoFlowDoc = infoFlowBean == null ? null : infoFlowBean.getInfoFlowDoc();
        boolean inPicGalleryMode = infoFlowDoc != null
                && UrlUtils.getDetailTypeByCType(infoFlowDoc.getCardType()) == UrlUtils.UrlType.INFO_FLOW_PICTURE_GALLERY;
        showShareEntityForJs(inPicGalleryMode, onSetBitmapOverAction, value, webView);
    }

    /**
     * The doc is re-serialized so that jsonToShareInfo reads the cooperation mode and share URLs
     * from its fields. Gson turns a null doc into "null", which jsonToShareInfo rejects, so the
     * entity is built with a null ShareUrl.
     */
    public void showShareEntityForJs(boolean inPicGalleryMode, Action1<ShareEntity> onSetBitmapOverAction, String value,
                                     @Nullable WebView webView) {
        InfoFlowBean infoFlowBean = GsonUtils.instance().fromJson(value, InfoFlowBean.class);
        if (infoFlowBean == null) {
            Logger.e(TAG, "infoFlowBean is null");
            return;
        }
        InfoFlowDoc infoFlowDoc = infoFlowBean.getInfoFlowDoc();

        NewsFeedShareEntity.ShareUrl shareUrl = jsonToShareInfo(GsonUtils.instance().toJson(infoFlowDoc));
        ShareEntity shareEntity = new NewsFeedShareEntity(shareUrl);

        // This check uses both the cooperation mode and the URL, while jsonToShareInfo looks only
        // at the mode.
        if (infoFlowDoc != null && UrlHeadersBuildHelper.getInstance().isNewsFeedV2(infoFlowDoc.getCpCooperationMode(), infoFlowDoc.getUrl())) {
            Logger.i(TAG, "set NewsFeed2.0 params for share");
            shareEntity.setShareUrlMap(ShareUrlConfigManager.instance().getMap());
            shareEntity.setV2Share(true);
        } else {
            Logger.i(TAG, "share is not NewsFeed2.0 in newsfeed detailwebview");
        }
        // The remaining fields are set on the UI thread. Summary is set before the description is
        // derived, and the bitmap lookup starts last with the final image URL. With a null doc,
        // nothing more is set and the callback never runs.
        ThreadUtils.runOnUiThread(() -> {
            if (infoFlowDoc == null) {
                Logger.i(TAG, "doc is null");
                return;
            }
            // 分享标题
            shareEntity.setTitle(infoFlowDoc.getTitle());
            // 夜间模式
            shareEntity.setInNightMode(NightModeManager.isNightMode());
            // 是否是画廊信息流
            shareEntity.setInPicGalleryMode(inPicGalleryMode);
            // 分享链接和分享图片，cpad的使用ad数据，其它通用
            AdMaterial adMaterial = null;
            List<AdMaterial> adMaterials = infoFlowDoc.getAdMaterials();
            // Only the first ad material is considered.
            if (adMaterials != null && !ListUtil.isEmpty(adMaterials)) {
                adMaterial = adMaterials.get(0);
            }
            // For "cpad" cards that have an ad material, the link is the ad action's URL, or the
            // doc URL when there is no action, and the image is the ad's image. All other cards
            // use the doc's own fields.
            if (NewsFeedV2Constants.DEFAULT_C_TYPE.equals(infoFlowDoc.getCardType()) && adMaterial != null) {
                AdAction adAction = adMaterial.getAdAction();
                if (adAction == null) {
                    shareEntity.setUrl(infoFlowDoc.getUrl());
                } else {
                    shareEntity.setUrl(adAction.getUrl());
                }
                shareEntity.setImageUrl(adMaterial.getImage());
            } else {
                shareEntity.setUrl(infoFlowDoc.getUrl());
                // Falls back from the doc image to the first entry of imageUrls, then to "", which
                // makes getShareImage use the logo.
                String imageUrl = StringUtils.isNotEmpty(infoFlowDoc.getImage())
                        ? infoFlowDoc.getImage()
                        : Optional.ofNullable(infoFlowDoc.getImageUrls())
                        .map(imageUrls -> imageUrls.size() > 0 ? imageUrls.get(0) : null)
                        .orElse("");
                shareEntity.setImageUrl(imageUrl);
            }
            // 分享摘要
            shareEntity.setSummary(infoFlowDoc.getSummary());
            // 分享描述
            setDescriptionInShareEntity(shareEntity);
            // 分享图片
            setBitmapInShareEntity(shareEntity, onSetBitmapOverAction, webView);
        });
    }
}
