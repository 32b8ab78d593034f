/*
 * Produces a half-resolution bitmap of the view that currently shows a tab's content.
 * getScreenshot picks the source view from the page type in TabSnapshotInfo: the home view, a
 * foreground web view, the news-feed detail view, or the container's error or loading view.
 * getScreenshotByView then draws that view into a bitmap cropped by notch padding and location-bar
 * height, and compressBitmap scales the result by half. The news-feed view and the
 * WebViewContainer come only through their setters, so those page types yield null until the
 * setters run. Failure paths in the capture code log and return null.
 */
package com.huawei.browser.tab.snapshot.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.layout.WebViewContainer;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.snapshot.HomeSnapshotCaptor;
import com.huawei.browser.tab.snapshot.SnapshotCaptor;
import com.huawei.browser.tab.snapshot.TabSnapshotInfo;
import com.huawei.browser.viewmodel.listener.impl.LocationBarHeightDelegate;

/**
 * return snapshot bitmap.
 */
public class SnapshotCaptorImpl implements SnapshotCaptor {
    private static final String TAG = "SnapshotCaptorImpl";

    /**
     * Pixel minimum for each side, checked twice: on the source view and again on the bitmap after
     * cropping. A side below 10 on either check gives a null screenshot.
     */
    public static final int MIN_SCREENSHOT_SIZE = 10;

    /**
     * Passed into tabInfoModel.getLocationBarHeight, which gives the strip cropped from the top of
     * every screenshot.
     */
    @NonNull
    protected LocationBarHeightDelegate locationBarHeightDelegate;

    @NonNull
    private final HomeSnapshotCaptor homeSnapshotCaptor;

    /**
     * Read only for page type 3 and stays null until setNewsFeedDetailView supplies it.
     */
    @Nullable
    private View newsFeedDetailView;

    /**
     * Source of both the error view and the loading view, and their fallback when the container
     * has neither.
     */
    @Nullable
    private WebViewContainer webViewContainer;

    public SnapshotCaptorImpl(@NonNull HomeSnapshotCaptor homeSnapshotCaptor,
            @NonNull LocationBarHeightDelegate locationBarHeightDelegate) {
        this.homeSnapshotCaptor = homeSnapshotCaptor;
        this.locationBarHeightDelegate = locationBarHeightDelegate;
    }

    @Override
    @Nullable
    public String getHomeTabType() {
        return homeSnapshotCaptor.getHomeTabType();
    }

    @Nullable
    @Override
    public Bitmap getScreenshot(@NonNull TabSnapshotInfo tabInfoModel) {
        // An unknown type leaves view null, so getScreenshotByView logs and returns null.
        int pageType = tabInfoModel.getPageType();
        Logger.infoLog(TAG, "getScreenshot, pageType: " + pageType);
        View view = null;

        switch (pageType) {
            case 1: // home page
                view = homeSnapshotCaptor.getHomeTabSnapshotView(tabInfoModel.getUrl());
                // Sets the location-bar position on the tab info before any drawing, so it is set
                // even when the capture later fails.
                tabInfoModel.setLocationBarOnTop(homeSnapshotCaptor.isLocationBarShownOnTop());
                break;
            case 2: // web page
                // A background web page is not drawn: view stays null and no screenshot is
                // produced.
                if (!tabInfoModel.isBackground()) {
                    view = tabInfoModel.getWebView();
                }
                break;
            case 3: // news feed detail
                view = newsFeedDetailView;
                break;
            case 4: // error page
                view = getErrorPageView();
                break;
            case 5: // loading page
                view = getLoadingPageView();
                break;
            default:
                Logger.errorLog(TAG, "getSnapshotView error, page type is invalid");
                break;
        }
        return getScreenshotByView(tabInfoModel, view);
    }

    @Nullable
    private Bitmap getScreenshotByView(@NonNull TabSnapshotInfo tabInfoModel, @Nullable View view) {
        if (view == null) {
            Logger.errorLog(TAG, "the screenshot view is null");
            return null;
        }
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        if (viewWidth < MIN_SCREENSHOT_SIZE || viewHeight < MIN_SCREENSHOT_SIZE) {
            Logger.errorLog(TAG, "getScreenshotByView failed, the view size is too small.");
            return null;
        }
        long startTime = System.currentTimeMillis();
        try {
            // The canvas is later shifted left by xOffset and up by the bar height, so the notch
            // area and the location bar fall outside the bitmap. Example: a 1080x2340 view with
            // notch padding 80 and a 150 px bar gives a 1000x2190 bitmap drawn at (-80, -150),
            // then compressed to 500x1095.
            int locationBarHeight =
                tabInfoModel.getLocationBarHeight(getHomeTabType(), locationBarHeightDelegate);
            int xOffset = tabInfoModel.getNotchPaddingForDirection();
            int bitmapWidth = viewWidth - tabInfoModel.getNotchPadding();
            int bitmapHeight = viewHeight - locationBarHeight;
            // Null when the cropped size is under the minimum or the allocation fails.
            Bitmap screenshot = createScreenshotBitmap(bitmapWidth, bitmapHeight);
            if (screenshot == null) {
                return null;
            }
            Canvas canvas = new Canvas(screenshot);
            canvas.translate(-xOffset, -locationBarHeight);
            view.draw(canvas);
            Logger.infoLog(TAG, "getScreenshotByView width:" + viewWidth + " height:" + bitmapHeight
                + " cost:" + (System.currentTimeMillis() - startTime));
            Bitmap result = compressBitmap(screenshot);
            // The full-size bitmap is freed once the scaled copy exists, and also when compression
            // returned null.
            screenshot.recycle();
            return result;
        } catch (Exception | OutOfMemoryError exception) {
            Logger.errorLog(TAG, "getScreenshotByView failed");
        }
        return null;
    }

    @Nullable
    private Bitmap compressBitmap(@Nullable Bitmap src) {
        if (src == null || src.getWidth() <= 0 || src.getHeight() <= 0) {
            Logger.warnLog(TAG, "source bitmap is invalid.");
            return null;
        }
        try {
            // Scales both sides by 0.5 with filtering enabled, so the result holds a quarter of
            // the pixels.
            Matrix matrix = new Matrix();
            matrix.setScale(0.5f, 0.5f);
            return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
                matrix, true);
        } catch (Exception | OutOfMemoryError error) {
            Logger.errorLog(TAG, "compress bitmap failed");
        }
        return null;
    }


    @Nullable
    private Bitmap createScreenshotBitmap(int width, int height) {
        // The view-size check is not enough here, because subtracting the notch padding and the
        // bar height can push a side below the minimum.
        if (width < MIN_SCREENSHOT_SIZE || height < MIN_SCREENSHOT_SIZE) {
            Logger.warnLog(TAG, "screenshot size is invalid. width: " + width
                + ", height: " + height);
            return null;
        }
        try {
            // ARGB_8888 takes 4 bytes per pixel, so a 1000x2190 bitmap needs about 8.8 MB.
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (Exception | OutOfMemoryError exception) {
            Logger.errorLog(TAG, "can not create screenshot bitmap.");
        }
        return null;
    }

    @Override
    public void setNewsFeedDetailView(@Nullable View newsFeedDetailView) {
        this.newsFeedDetailView = newsFeedDetailView;
    }

    @Override
    public void setWebViewContainer(@Nullable WebViewContainer container) {
        webViewContainer = container;
    }

    @Nullable
    private View getLoadingPageView() {
        Logger.infoLog(TAG, "getLoadingPageView");
        if (webViewContainer == null) {
            Logger.errorLog(TAG, "webViewContainer is null.");
            return null;
        }

        // Without a dedicated loading view, the whole container is captured.
        if (webViewContainer.getLoadingView() == null) {
            Logger.infoLog(TAG, "loadingView is null, return webViewContainer.");
            return webViewContainer;
        }

        return webViewContainer.getLoadingView();
    }

    @Nullable
    private View getErrorPageView() {
        Logger.infoLog(TAG, "getErrorPageView");
        if (webViewContainer == null) {
            Logger.errorLog(TAG, "webViewContainer is null.");
            return null;
        }

        // Without a dedicated error view, the whole container is captured.
        if (webViewContainer.getErrorView() == null) {
            Logger.infoLog(TAG, "errowView is null, return webViewContainer.");
            return webViewContainer;
        }

        return webViewContainer.getErrorView();
    }
}
