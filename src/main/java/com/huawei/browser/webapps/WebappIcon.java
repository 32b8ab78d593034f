/*
 * Holds a web app icon in one of three forms: a bitmap, a Base64 string, or a drawable resource
 * inside another installed package. Each constructor sets one form. getBitmap and getEncodedIcon
 * derive the missing form on first request and cache it.
 */
package com.huawei.browser.webapps;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BitmapUtil;
import com.huawei.browser.utils.ColorUtils;

/**
 * Store the WebappIcon
 */
public class WebappIcon {
    private static final String TAG = "WebappIcon";

    @Nullable
    private Bitmap bitmap;

    @Nullable
    private String encodedIcon;

    @Nullable
    private String webApkPackageName;

    private int resourceId;

    public WebappIcon() {}

    /**
     * The encoded string takes priority over the package resource. The resource path needs both a
     * package name and a non-zero resource id. A missing package is logged and yields null.
     */
    @Nullable
    private Bitmap generateBitmap() {
        Bitmap decodedBitmap = null;
        if (encodedIcon != null) {
            decodedBitmap = BitmapUtil.decodeBase64BitmapForWidth(encodedIcon, 24);
        } else if (webApkPackageName != null && resourceId != 0) {
            PackageManager packageManager = AppContextHolder.getAppContext().getPackageManager();
            try {
                Resources resources = packageManager.getResourcesForApplication(webApkPackageName);

                BitmapDrawable drawable =
                    (BitmapDrawable) ColorUtils.getDrawable(resources, resourceId);
                if (drawable != null) {
                    decodedBitmap = drawable.getBitmap();
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.errorLog(TAG, "generateBitmap catch NameNotFoundException");
            }
        }
        return decodedBitmap;
    }

    @Nullable
    public Bitmap getBitmap() {
        // A null result is not cached, so each call retries generation when no bitmap could be
        // made.
        if (bitmap == null) {
            bitmap = generateBitmap();
        }
        return bitmap;
    }

    public String getEncodedIcon() {
        if (encodedIcon == null) {
            // Goes through getBitmap, so an icon built from a package resource is loaded from that
            // package before encoding.
            encodedIcon = BitmapUtil.bitmapToBase64(getBitmap());
        }
        return encodedIcon;
    }

    public WebappIcon(String icon) {
        encodedIcon = icon;
    }

    public WebappIcon(@Nullable Bitmap icon) {
        bitmap = icon;
    }

    public WebappIcon(String packageName, int iconResourceId) {
        webApkPackageName = packageName;
        resourceId = iconResourceId;
    }
}
