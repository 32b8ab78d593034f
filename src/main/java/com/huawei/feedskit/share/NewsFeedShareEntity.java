/*
 * Describes a web page share whose link can differ per target app. An optional ShareUrl holds the
 * per-app links, and getShareUrl picks one by ShareToType, falling back to the base entity's url.
 * The plain-text send intent joins the description with the universal-link URL. WeChat and Moments
 * receive a centre-cropped square thumbnail.
 */
package com.huawei.feedskit.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hicloud.sharebase.ShareToType;
import com.huawei.hicloud.sharebase.ShareType;

public class NewsFeedShareEntity extends ShareEntity {
    private static final String TAG = "NewsFeedShareEntity";

    @Nullable
    private ShareUrl mShareUrl;

    /**
     * A null shareUrl is allowed, and every link lookup then returns the base url. Bitmap sharing
     * is switched on for every instance.
     */
    public NewsFeedShareEntity(@Nullable ShareUrl shareUrl) {
        super(ShareType.WEBPAGE);
        mShareUrl = shareUrl;
        setShareWithBitmap(true);
    }

    @Override
    public Intent buildShareIntent(@NonNull Context activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String msg = buildShareText(activity);
        intent.setType("text/plain");
        intent.putExtra("sms_body", msg);
        // The subject falls back to the url when the title is empty, and it is left out when it
        // equals the description so the same text is not shown twice.
        String subject = StringUtils.isNotEmpty(getTitle()) ? getTitle() : getUrl();
        String description = getShareDescription(activity, ShareToType.SHARE_TO_URLINK);
        if (!StringUtils.equals(subject, description)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        return intent;
    }

    private String buildShareText(Context context) {
        ShareToType shareUlink = ShareToType.SHARE_TO_URLINK;
        // The result is the description, one space, then the URLINK share url, which may itself
        // fall back to the base url.
        return getShareDescription(context, shareUlink) + " " + getShareUrl(shareUlink);
    }

    @Override
    public Bitmap getShareBitMap(ShareToType toType) {
        Bitmap shareBitmap;
        switch (toType) {
            case SHARE_TO_WEIXIN:
            case SHARE_TO_MOMENTS:
                shareBitmap = getCenterSquareBitmap(getBitmap());
                break;
            default:
                shareBitmap = getBitmap();
                break;
        }
        return shareBitmap;
    }

    @Override
    public String getShareUrl(ShareToType toType) {
        return getNewsfeedShareUrlByShareType(toType);
    }

    private Bitmap getCenterSquareBitmap(Bitmap bitmap) {
        // An unusable bitmap is not cropped, and the uncropped entity bitmap, possibly null, is
        // returned instead.
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0 || bitmap.isRecycled()) {
            Logger.i(TAG, "getCenterSquareBitmap but bitmap is invalid");
            return getBitmap();
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Crops the largest centred square. For example, at 400x300, minSize is 300, startX is 50
        // and startY is 0, keeping columns 50 to 349 at full height.
        int minSize = Math.min(width, height);
        int startX = (width - minSize) / 2;
        int startY = (height - minSize) / 2;
        return Bitmap.createBitmap(bitmap, startX, startY, minSize, minSize);
    }

    private String getNewsfeedShareUrlByShareType(ShareToType toType) {
        // With no ShareUrl or no type, the plain getUrl() is used rather than the per-type
        // getUrl(toType).
        if (mShareUrl == null || toType == null) {
            return getUrl();
        }
        String shareUrl;
        switch (toType) {
            case SHARE_TO_WEIXIN:
                shareUrl = mShareUrl.wechatUrl;
                break;
            case SHARE_TO_MOMENTS:
                shareUrl = mShareUrl.momentUrl;
                break;
            case SHARE_TO_QQ:
                shareUrl = mShareUrl.qqUrl;
                break;
            case SHARE_TO_QQZONE:
                shareUrl = mShareUrl.qzoneUrl;
                break;
            case SHARE_TO_URLINK:
                shareUrl = mShareUrl.urlinkUrl;
                break;
            default:
                shareUrl = getUrl();
                break;
        }

        // A null or empty per-app link falls back to the base class's getUrl(toType), while
        // unlisted types already took getUrl() in the switch.
        if (TextUtils.isEmpty(shareUrl)) {
            return getUrl(toType);
        }
        return shareUrl;
    }

    /**
     * Holds one optional link per target, taken by the constructor in the order QQ, QQ Zone,
     * WeChat, Moments, then the universal link.
     */
    public static class ShareUrl {
        @Nullable final String qqUrl;
        @Nullable final String qzoneUrl;
        @Nullable final String wechatUrl;
        @Nullable final String momentUrl;
        @Nullable final String urlinkUrl;

        public ShareUrl(@Nullable String qq, @Nullable String qqZone,
                        @Nullable String weChat, @Nullable String moment, @Nullable String urLink) {
            this.qqUrl = qq;
            this.qzoneUrl = qqZone;
            this.wechatUrl = weChat;
            this.momentUrl = moment;
            this.urlinkUrl = urLink;
        }
    }
}
