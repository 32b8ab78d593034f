/*
 * Share entity of type WEBPAGE that changes two outputs for some share targets. For
 * SHARE_TO_WEIXIN and SHARE_TO_MOMENTS the bitmap is cropped to a square. For SHARE_TO_WEIXIN and
 * SHARE_TO_QQ the description is built from the page title. Other targets get the bitmap unchanged
 * and the base class description.
 */
package com.huawei.browser.share;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hicloud.sharebase.ShareToType;
import com.huawei.hicloud.sharebase.ShareType;

public class WebPageShareEntity extends ShareEntity {
    private static final String LOG_TAG = "WebPageShareEntity";

    public WebPageShareEntity() {
        super(ShareType.WEBPAGE);
    }

    @Nullable
    private Bitmap getShareBitmapByShareType(ShareToType shareToType) {
        Bitmap bitmap;
        switch (shareToType) {
            case SHARE_TO_WEIXIN:
            case SHARE_TO_MOMENTS:
                bitmap = getSquareBitmap(getBitmap());
                break;
            default:
                bitmap = getBitmap();
                break;
        }
        return bitmap;
    }

    @Override
    @Nullable
    public Bitmap getShareBitMap(ShareToType shareToType) {
        return getShareBitmapByShareType(shareToType);
    }

    /**
     * Crops from the top-left corner to a square whose side is the shorter edge. For example, a
     * 64x48 bitmap gives the 48x48 region starting at (0,0). A null or zero-sized bitmap falls
     * back to getBitmap(), which may itself be null.
     */
    @Nullable
    private Bitmap getSquareBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            Logger.infoLog(LOG_TAG, "getSquareBitmap but bitmap is invalid");
            return getBitmap();
        }
        int squareLength = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, squareLength, squareLength);
    }

    @Nullable
    @Override
    public String getShareDescription(@NonNull Context context,
            @NonNull ShareToType shareToType) {
        String desc;
        switch (shareToType) {
            case SHARE_TO_WEIXIN:
            case SHARE_TO_QQ:
                // An empty title falls back to the raw page URL. Otherwise the title is inserted
                // into the share_looking string resource.
                String shareTitle = getTitle();
                if (StringUtils.isEmpty(shareTitle)) {
                    desc = getUrl();
                } else {
                    desc = ResUtils.getString(context, R.string.share_looking, shareTitle);
                }
                break;
            default:
                desc = super.getShareDescription(context, shareToType);
                break;
        }
        return desc;
    }
}
