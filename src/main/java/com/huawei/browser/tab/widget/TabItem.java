/*
 * Draws one tab card of the multi-window switcher onto a Canvas and keeps its snapshot and favicon
 * bitmaps in memory and as "<id>.png" files. updateViewSize and updateScrollOffset set the card's
 * width and height from the view size and scroll position. draw then translates and rotates the
 * canvas, fills the shadowed card, and draws the favicon, close button, title and snapshot. The
 * rectangles filled while drawing (closeRect, tabBounds) are what the hit tests read, so those
 * tests reflect the last draw. File saves, deletes and restores run on the disk executor, and
 * restored bitmaps are posted back to the UI thread.
 */
package com.huawei.browser.tab.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.DarkModeManager;
import com.huawei.browser.R;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.snapshot.TabSnapshotInfo;
import com.huawei.browser.utils.AppFileUtils;
import com.huawei.browser.utils.BitmapFileUtils;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

public class TabItem {
    public static final String FAVICON_DIR = "tab_favicons";

    private static final String TAG = "TabItem";

    /**
     * Portrait cards make the snapshot area 1.4 times as tall as it is wide.
     */
    private static final float MAX_ASPECT_RATIO = 1.4f;

    /**
     * Landscape falls back to this height/width ratio when the view width does not exceed offsetY
     * or the view height is 0.
     */
    private static final float MIN_ASPECT_RATIO = 0.6f;

    /**
     * Bitmaps and destination areas narrower or shorter than this many pixels are rejected as
     * unusable.
     */
    private static final int MIN_SNAPSHOT_SIZE = 10;

    private static final String SNAPSHOT_DIR = "tab_snapshots";

    private final int closeHeight = DensityUtil.dpToPx(48.0f);

    private final int closeSize = DensityUtil.dpToPx(44.0f);

    /**
     * Set on every drawCloseButton in card-local coordinates and read by containsCloseButton.
     */
    private final Rect closeRect = new Rect();

    private final RectF snapshotBounds = new RectF();

    private final int faviconSize = DensityUtil.dpToPx(20.0f);

    private final Rect faviconRect = new Rect();

    private final Rect faviconSrcRect = new Rect();

    private final int cornerRadius = DensityUtil.dpToPx(8.0f);

    private final int snapshotInset = DensityUtil.dpToPx(4.0f);

    /**
     * Height of the header strip holding the favicon, title and close button. The snapshot area
     * starts below it.
     */
    private final int snapshotTop = DensityUtil.dpToPx(48.0f);

    private final Rect snapshotSrcRect = new Rect();

    private final Rect snapshotDstRect = new Rect();

    private final int padding = DensityUtil.dpToPx(12.0f);

    private final int shadowRadius = DensityUtil.dpToPx(20.0f);

    private final int titleTextSize = DensityUtil.dpToPx(16.0f);

    private final int id;

    /**
     * Filled by drawShadow with the full card size and used by containsTab.
     */
    private final RectF tabBounds = new RectF();

    private Context context;

    private Bitmap snapshot;

    private String title;

    /**
     * The swipe-to-delete displacement. It shifts the card, fades it through getAlpha and tilts it
     * through getRotation.
     */
    private float deletingMoveOffset;

    private int bgColor;

    private int privateBgColor;

    private int nightBgColor;

    private int snapshotBgColor;

    private int nightSnapshotBgColor;

    private int titleColor;

    private int privateTitleColor;

    private int nightTitleColor;

    /**
     * Width and height stay at 10 until updateTabSize first runs.
     */
    private float height = 10f;

    private float width = 10f;

    private int shadowColor;

    private int edgeColor;

    private boolean isHome;

    private Bitmap favicon;

    private boolean isPrivate;

    private boolean isNightMode;

    private int orientation;

    private float yScale = 1.0f;

    private float originYScale = 0f;

    private float yScaleOffset = 0f;

    private int viewWidth;

    private int viewHeight;

    private final Typeface typeface;

    private float interval;

    /**
     * The card's scroll position inside the view. It gives the card's origin and also shrinks its
     * size in updateTabSize.
     */
    private int offsetX = 0;

    private int offsetY = 0;

    /**
     * Colours are read from the context only here, so later resource changes are not picked up by
     * this item.
     */
    TabItem(int id, boolean isIncognito, boolean isNightMode, int orientation, Context context) {
        this.id = id;
        this.isPrivate = isIncognito;
        this.isNightMode = isNightMode;
        this.orientation = orientation;
        this.context = context;
        loadColors();
        typeface = Typeface.create("HwChinese-medium", Typeface.NORMAL);
    }

    /**
     * Dark mode wins over private mode. The same priority applies to every themed drawable and
     * colour below.
     */
    private Drawable getCloseDrawable() {
        if (isDarkMode()) {
            return context.getDrawable(R.drawable.ic_multiwindow_close_night);
        }
        if (isPrivate) {
            return context.getDrawable(R.drawable.ic_multiwindow_close_private);
        }
        return context.getDrawable(R.drawable.ic_multiwindow_close);
    }

    private Drawable getDefaultDrawable() {
        if (isDarkMode()) {
            return context.getDrawable(R.drawable.ic_multiwindow_default_night);
        }
        if (isPrivate) {
            return context.getDrawable(R.drawable.ic_multiwindow_default_private);
        }
        return context.getDrawable(R.drawable.ic_multiwindow_default);
    }

    private int getEdgeColor() {
        return edgeColor;
    }

    private Drawable getHomeDrawable() {
        if (isDarkMode()) {
            return context.getDrawable(R.drawable.ic_multiwindow_home_night);
        }
        if (isPrivate) {
            return context.getDrawable(R.drawable.ic_multiwindow_home_private);
        }
        return context.getDrawable(R.drawable.ic_multiwindow_home);
    }

    private int getSnapshotBgColor() {
        return isDarkMode() ? nightSnapshotBgColor : snapshotBgColor;
    }

    private int getTitleColor() {
        if (isDarkMode()) {
            return nightTitleColor;
        }
        if (isPrivate) {
            return privateTitleColor;
        }
        return titleColor;
    }

    private void loadColors() {
        bgColor = context.getColor(R.color.multi_window_bg);
        privateBgColor = context.getColor(R.color.multi_window_bg_private);
        nightBgColor = context.getColor(R.color.multi_window_bg_night);
        snapshotBgColor = context.getColor(R.color.multi_window_snapshot_bg);
        nightSnapshotBgColor = context.getColor(R.color.multi_window_snapshot_bg_night);
        titleColor = context.getColor(R.color.multi_window_title_color);
        privateTitleColor = context.getColor(R.color.multi_window_title_color_private);
        nightTitleColor = context.getColor(R.color.multi_window_title_color_night);
        shadowColor = context.getColor(R.color.tab_switcher_head_shadow);
        edgeColor = context.getColor(R.color.multi_window_snapshot_edge_color);
    }

    /**
     * True when either the global dark theme or this item's own night flag is on.
     */
    private boolean isDarkMode() {
        return DarkModeManager.isDarkThemeEnabled() || isNightMode;
    }

    /**
     * In landscape the height follows the view and the width is derived from it; in portrait the
     * width follows the view and the height is derived. Portrait example with snapshotTop 48,
     * cornerRadius 8, shadowRadius 20 px and width 300: height = 48 + 284*1.4 + 8 + 40 = 493.6.
     * Landscape example with viewHeight 1000, viewWidth 2000, offsetY 0 and a reset: ratio 0.5,
     * width = (1000-48-8)/0.5 + 16 + 40 = 1944.
     */
    private void updateTabSize(boolean needResetTabSize) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            float usableHeight;
            if (needResetTabSize) {
                usableHeight = viewHeight;
                height = viewHeight;
            } else {
                height = viewHeight - offsetY - shadowRadius;
                usableHeight = viewHeight - offsetY;
            }
            float aspectRatio;
            // This guard keeps the divisor positive and avoids a zero ratio.
            if (viewWidth > offsetY && viewHeight != 0) {
                aspectRatio = (float) viewHeight / (viewWidth - offsetY);
            } else {
                aspectRatio = MIN_ASPECT_RATIO;
            }
            width = (usableHeight - snapshotTop - cornerRadius)
                    / aspectRatio
                    + (2 * cornerRadius)
                    + (2 * shadowRadius);
        } else {
            if (needResetTabSize) {
                width = viewWidth;
            } else {
                width = viewWidth - offsetX * 2;
            }
            height = snapshotTop + (width - 2 * cornerRadius) * MAX_ASPECT_RATIO + cornerRadius + 2 * shadowRadius;
        }
    }

    private void deleteSnapshotFile() {
        AppFileUtils.removeFileFromAppDirWithOld(SNAPSHOT_DIR, id + ".png", true);
    }

    private void setFavicon(Bitmap favicon) {
        this.favicon = favicon;
    }

    /**
     * Runs on the disk executor. With clearSnapshotCache set, it removes both stored files without
     * touching the bitmaps in memory. Otherwise it restores the favicon first, then the snapshot.
     */
    private void restoreOrDeleteSnapshot(boolean clearSnapshotCache) {
        if (clearSnapshotCache) {
            AppFileUtils.removeFileFromAppDirWithOld(SNAPSHOT_DIR, id + ".png", true);
            AppFileUtils.removeFileFromAppDirWithOld(FAVICON_DIR, id + ".png", true);
        } else {
            restoreFavicon(isHome);
            restoreSnapshot();
        }
    }

    private void loadDefaultSnapshot() {
        this.snapshot = TabSnapshotInfo.getDefaultScreenshot();
    }

    private void setSnapshot(Bitmap snapshot) {
        this.snapshot = snapshot;
    }

    /**
     * Card-local x of the close button. In left-to-right layouts it is at the right edge in
     * portrait and at the left edge in landscape; right-to-left layouts mirror this.
     */
    private int getCloseX() {
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (LocaleDirectionUtils.isRtlLayoutDirection()) {
            return isLandscape ? Math.round(width - closeSize) : 0;
        }
        return isLandscape ? 0 : Math.round(width - closeSize);
    }

    /**
     * In landscape the favicon sits beside the close button, so the close width is added (or
     * subtracted when right-to-left). In portrait it sits just one padding from the edge.
     */
    private int getFaviconX() {
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (LocaleDirectionUtils.isRtlLayoutDirection()) {
            return isLandscape
                    ? Math.round(width - padding - closeSize - faviconSize)
                    : Math.round(width - padding - faviconSize);
        }
        return isLandscape ? closeSize + padding : padding;
    }

    /**
     * Receives the private copy made in storeFavicon, not the bitmap being displayed.
     */
    private void saveFavicon(Bitmap bitmap) {
        BitmapFileUtils.saveAndRecycle(bitmap, FAVICON_DIR, id + ".png");
    }

    private void saveSnapshot(Bitmap bitmap) {
        BitmapFileUtils.saveAndRecycle(bitmap, SNAPSHOT_DIR, id + ".png");
    }

    private void deleteFavicon() {
        AppFileUtils.removeFileFromAppDirWithOld(FAVICON_DIR, id + ".png", true);
    }

    /**
     * Even a null result is posted, which clears the favicon so drawFavicon falls back to the
     * default drawable. The field is written on the UI thread, where drawing reads it.
     */
    @WorkerThread
    private void restoreFavicon(boolean isHome) {
        if (isHome) {
            Logger.infoLog(TAG, "don't need to restore HomePage favicon");
            return;
        }
        Bitmap bitmap = BitmapFileUtils.readPngFromDisk(FAVICON_DIR, id + ".png");
        if (bitmap == null) {
            Logger.infoLog(TAG, "restore favicon is null. tabId = " + id);
        }
        ThreadUtils.postOnUiThread(() -> this.setFavicon(bitmap));
    }

    /**
     * A missing or tiny file makes the card use the default screenshot rather than keep whatever
     * bitmap it held.
     */
    @WorkerThread
    private void restoreSnapshot() {
        if (ServiceModeManager.getInstance().isTrialMode()) {
            return;
        }
        Bitmap bitmap = BitmapFileUtils.readPngFromDisk(SNAPSHOT_DIR, id + ".png");
        if (bitmap == null
                || bitmap.getWidth() < MIN_SNAPSHOT_SIZE
                || bitmap.getHeight() < MIN_SNAPSHOT_SIZE) {
            Logger.warnLog(TAG,
                    "restoreLocalPageSnapshot is null! replace it with default snapshot. tabId = " + id);
            ThreadUtils.postOnUiThread(this::loadDefaultSnapshot);
            return;
        }
        ThreadUtils.postOnUiThread(() -> this.setSnapshot(bitmap));
    }

    /**
     * The source takes the full bitmap width and a height matching the destination's shape,
     * cropping from the top. Example: a 1080-wide bitmap into a 300x400 area gives srcBottom =
     * 1080*400/300 = 1440. Before Android P, in portrait, a bitmap wider than the view instead
     * keeps its own aspect in the destination height. On an early return, both rectangles keep
     * their previous values.
     */
    private void updateSrcRect() {
        if (snapshot == null
                || snapshot.getWidth() < MIN_SNAPSHOT_SIZE
                || snapshot.getHeight() < MIN_SNAPSHOT_SIZE) {
            Logger.errorLog(TAG, "updateSrcRect " + id + "bitmap failed.");
            return;
        }
        int left = snapshotInset;
        int top = snapshotTop;
        int right = Math.round(width - snapshotInset);
        int bottom = Math.round(height - snapshotInset);
        float dstWidth = Math.abs(right - left);
        float dstHeight = Math.abs(bottom - top);
        if (dstWidth < MIN_SNAPSHOT_SIZE || dstHeight < MIN_SNAPSHOT_SIZE) {
            Logger.errorLog(TAG, "updateSrcRect failed, dstRect is too small ");
            return;
        }
        // These locals shadow the card's width and height fields and hold the bitmap's size.
        int width = snapshot.getWidth();
        int height = snapshot.getHeight();
        int srcBottom = Math.round(width * (dstHeight / dstWidth));
        snapshotSrcRect.set(0, 0, width, srcBottom);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                && orientation == Configuration.ORIENTATION_PORTRAIT
                && width > viewWidth) {
            int dstBottom = Math.round(height * dstWidth / width);
            snapshotDstRect.set(left, top, right, top + dstBottom);
        } else {
            snapshotDstRect.set(left, top, right, bottom);
        }
    }

    /**
     * Fades linearly with swipe distance relative to the view width (portrait) or height
     * (landscape), clamped at 0. Example: an offset of 270 on a width of 1080 gives 255*0.75 =
     * 191.25, rounded to 191.
     */
    private int getAlpha() {
        float length = orientation == Configuration.ORIENTATION_LANDSCAPE ? viewHeight : viewWidth;
        int result = Math.round(255f * (1 - Math.abs(deletingMoveOffset) / length));
        return result > 0 ? result : 0;
    }

    /**
     * The tilt reaches 30 degrees when the offset equals the full length. Example: 540 of 1080
     * gives 15 degrees. Landscape flips the sign.
     */
    private float getRotation() {
        float offset;
        int length;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            offset = -deletingMoveOffset;
            length = viewHeight;
        } else {
            offset = deletingMoveOffset;
            length = viewWidth;
        }
        return offset / length * 30f;
    }

    /**
     * Returns null when the copy throws IllegalArgumentException. Callers then skip the save.
     */
    @Nullable
    private Bitmap copyBitmap(@NonNull Bitmap bitmap) {
        Bitmap recycleBitmap = null;
        try {
            recycleBitmap = bitmap.copy(Config.ARGB_8888, false);
        } catch (IllegalArgumentException exception) {
            Logger.warnLog(TAG, "copy bitmap failed");
        }
        return recycleBitmap;
    }

    private void drawCloseButton(Canvas canvas, int alpha) {
        int left = getCloseX();
        int right = left + closeSize;
        closeRect.set(left, 0, right, closeHeight);
        Drawable closeDrawable = getCloseDrawable();
        closeDrawable.setAlpha(alpha);
        closeDrawable.setBounds(closeRect);
        closeDrawable.draw(canvas);
    }

    /**
     * The themed drawable is used when the favicon is missing, recycled or larger than
     * faviconSize. Smaller favicons are stretched to the faviconSize square. faviconRect is set
     * before either branch because drawTitle positions text from it.
     */
    private void drawFavicon(Canvas canvas, Paint paint, int alpha) {
        Drawable drawable = isHome ? getHomeDrawable() : getDefaultDrawable();
        int left = getFaviconX();
        int top = (snapshotTop - faviconSize) / 2;
        faviconRect.set(left, top, left + faviconSize, top + faviconSize);
        paint.setAlpha(alpha);
        if (favicon == null || favicon.isRecycled()
                || favicon.getWidth() > faviconSize
                || favicon.getHeight() > faviconSize) {
            drawable.setAlpha(alpha);
            drawable.setBounds(faviconRect);
            drawable.draw(canvas);
            return;
        }
        faviconSrcRect.set(0, 0, favicon.getWidth(), favicon.getHeight());
        canvas.drawBitmap(favicon, faviconSrcRect, faviconRect, paint);
    }

    /**
     * Private tabs and trial mode are never written to disk. A copy goes to the disk thread so the
     * displayed bitmap can be recycled on the UI thread without affecting the save.
     */
    private void storeFavicon() {
        if (favicon == null
                || favicon.isRecycled()
                || isPrivate
                || ServiceModeManager.getInstance().isTrialMode()) {
            Logger.debugLog(TAG, "Don't need to store empty or incognito favicon. tabid: " + id);
            return;
        }
        Bitmap recycleBitmap = copyBitmap(favicon);
        if (recycleBitmap == null) {
            return;
        }
        AppExecutors.getInstance().getDiskIo().submit(() -> saveFavicon(recycleBitmap));
    }

    /**
     * Scales only the alpha byte of the shadow colour by alpha and keeps its RGB bits. Example:
     * shadow alpha 128 with alpha 191 gives 128*191/255 = 95 (integer division). The shift binds
     * after the arithmetic.
     */
    private void drawShadow(Canvas canvas, Paint paint, int alpha) {
        paint.setAntiAlias(true);
        int alphaShift = shadowColor >>> 24;
        int newAlpha = alphaShift * alpha / 255 << 24;
        int newShadowColor = newAlpha + (shadowColor - (alphaShift << 24));
        paint.setShadowLayer(shadowRadius, 0f, 0f, newShadowColor);
        paint.setColor(getBackgroundColor());
        paint.setAlpha(alpha);
        paint.setStyle(Style.FILL);
        tabBounds.set(0, 0, width, height);
        canvas.drawRoundRect(tabBounds, cornerRadius, cornerRadius, paint);
        // The shadow layer is cleared so the later favicon, title and snapshot draws using the
        // same paint are not shadowed.
        paint.setShadowLayer(0f, 0f, 0f, 0);
    }

    private void storeSnapshot() {
        if (snapshot == null
                || snapshot.isRecycled()
                || isPrivate
                || ServiceModeManager.getInstance().isTrialMode()) {
            Logger.infoLog(TAG, "Don't need to store empty or incognito snapshot. tabid: " + id);
            return;
        }

        Bitmap recycleBitmap = copyBitmap(snapshot);
        if (recycleBitmap == null) {
            return;
        }
        AppExecutors.getInstance().getDiskIo().submit(() -> saveSnapshot(recycleBitmap));
    }

    /**
     * Paints the background, then the bitmap, then the border. A recycled snapshot is skipped and
     * only the background and border are drawn.
     */
    private void drawSnapshot(Canvas canvas, Paint paint, int alpha) {
        drawBackground(canvas, paint, alpha);

        paint.setAntiAlias(true);
        paint.setAlpha(alpha);
        updateSrcRect();
        if (snapshot == null) {
            Logger.errorLog(TAG, "drawSnapshot. snapshot is null");
            snapshot = TabSnapshotInfo.getDefaultScreenshot();
        }
        if (!snapshot.isRecycled()) {
            canvas.drawBitmap(snapshot, snapshotSrcRect, snapshotDstRect, paint);
        }
        drawBorder(canvas, paint, alpha);
    }

    /**
     * Reserves the width of "..." first, so a cut title plus the ellipsis still fits. breakText
     * returns how many leading characters fit in the rest.
     */
    @Nullable
    private String getEllipsizedTitle(Paint paint) {
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        float ellipsizedWidth = paint.measureText("...");
        float availableWidth = isLandscape
                ? width - faviconSize * 2 - padding * 5
                : width - (faviconSize + padding * 2) * 2;
        availableWidth -= ellipsizedWidth;

        // An empty title is replaced by "about:blank" and written back into the field.
        title = StringUtils.isEmpty(this.title) ? "about:blank" : this.title;
        float totalWidth = paint.measureText(title);
        String ellipsizedTitle = title;
        if (ellipsizedTitle != null && totalWidth > availableWidth) {
            int count = paint.breakText(ellipsizedTitle, 0, ellipsizedTitle.length(), true, availableWidth, null);
            if (ellipsizedTitle != null && count > 0) {
                ellipsizedTitle = ellipsizedTitle.substring(0, count) + "...";
            }
        }
        return ellipsizedTitle;
    }

    /**
     * snapshotBounds is computed before the early return because drawBorder relies on it in light,
     * non-private mode. The filled rectangle is drawn only in dark or private mode.
     */
    private void drawBackground(Canvas canvas, Paint paint, int alpha) {
        float left = snapshotInset;
        float top = snapshotTop;
        float right = Math.round(width - snapshotInset);
        float bottom = Math.round(height - snapshotInset);
        snapshotBounds.set(left, top, right, bottom);
        if (!isDarkMode() && !isPrivate) {
            return;
        }
        paint.setAntiAlias(true);
        paint.setColor(getSnapshotBgColor());
        paint.setAlpha(alpha);
        canvas.drawRoundRect(snapshotBounds, 0f, 0f, paint);
    }

    /**
     * Landscape cards are placed on x by getXPosition and swiped along y; portrait cards scroll on
     * y and are swiped along x. Translate and rotate add to the canvas matrix, so each card needs
     * a saved or fresh canvas state around its draw.
     */
    private void applyTransform(Canvas canvas) {
        float translateX;
        float translateY;
        float rotationX;
        float rotationY;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            translateY = offsetY + deletingMoveOffset;
            translateX = getXPosition();
            rotationX = offsetX;
            rotationY = height / 2f;
        } else {
            translateX = offsetX + deletingMoveOffset;
            translateY = offsetY;
            rotationX = width / 2f;
            rotationY = translateY;
        }
        canvas.translate(translateX, translateY);
        canvas.rotate(getRotation(), rotationX, rotationY);
    }

    /**
     * Draws a 1 px outline in light, non-private mode only. It leaves the paint in STROKE style
     * until drawShadow sets FILL on the next draw.
     */
    private void drawBorder(Canvas canvas, Paint paint, int alpha) {
        if (isDarkMode() || isPrivate) {
            return;
        }

        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(1.0f);
        paint.setColor(getEdgeColor());
        paint.setAlpha(alpha);
        canvas.drawRect(snapshotBounds, paint);
    }

    /**
     * The favicon must come before the title, since drawTitle reads the faviconRect it sets.
     */
    private void drawContent(Canvas canvas, Paint paint, int alpha) {
        drawFavicon(canvas, paint, alpha);
        drawCloseButton(canvas, alpha);
        drawTitle(canvas, paint, alpha);
    }

    /**
     * A null screenshot becomes the default one, and that default is also passed to storeSnapshot.
     * The old bitmap is recycled unless equals matches it to the new one. Recycling a bitmap that
     * is still shared elsewhere would break its other users.
     */
    private void updateSnapshotBitmap(@Nullable Bitmap screenshot) {
        Logger.infoLog(TAG, "updateSnapshotBitmap, id: " + id);
        checkState();
        if (screenshot == null) {
            Logger.infoLog(TAG,
                    "snapshot is null, replace it with default screenshot. tabid: " + id);
            screenshot = TabSnapshotInfo.getDefaultScreenshot();
        }

        if (this.snapshot != null && !this.snapshot.equals(screenshot)) {
            this.snapshot.recycle();
        }
        this.snapshot = screenshot;
        storeSnapshot();
    }

    /**
     * The title starts one padding past the favicon on the reading side. baselineAdjust centres
     * the text on the favicon's middle. Example: top -20 and bottom 5 give 25/2 - 5 = 7.5,
     * truncated to 7.
     */
    private void drawTitle(Canvas canvas, Paint paint, int alpha) {
        boolean isRtl = LocaleDirectionUtils.isRtlLayoutDirection();

        paint.setColor(getTitleColor());
        paint.setAlpha(alpha);
        paint.setTextSize(titleTextSize);
        paint.setTypeface(typeface);
        paint.setTextAlign(isRtl ? Align.RIGHT : Align.LEFT);
        String ellipsizedTitle = getEllipsizedTitle(paint);
        int startX = isRtl ? faviconRect.left - padding : faviconRect.right + padding;
        FontMetrics fontMetrics = paint.getFontMetrics();
        int baselineAdjust = (int) ((fontMetrics.bottom - fontMetrics.top) / 2.0f - fontMetrics.bottom);
        canvas.drawText(ellipsizedTitle, startX, faviconRect.top + (faviconSize / 2) + baselineAdjust, paint);
    }

    private int getBackgroundColor() {
        if (isDarkMode()) {
            return nightBgColor;
        }
        if (isPrivate) {
            return privateBgColor;
        }
        return bgColor;
    }

    /**
     * windowSize changed. use viewWidth and viewHeight
     *
     * @param viewWidth  window View width
     * @param viewHeight window View height
     */
    void updateViewSize(int viewWidth, int viewHeight) {
        // Non-positive sizes are ignored and leave the previous size in place. A valid size resets
        // the card to the full view dimensions, ignoring the offsets.
        if (viewWidth <= 0 || viewHeight <= 0) {
            Logger.warnLog(TAG, "updateViewSize failed. size invalid");
            return;
        }
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        updateTabSize(true);
    }

    public float getDeletingMoveOffset() {
        return deletingMoveOffset;
    }

    /**
     * Updates the scroll offset and recomputes the tab size.
     *
     * @param x scroll x
     * @param y scroll y
     */
    void updateScrollOffset(int x, int y) {
        // Recomputes the size with the offsets subtracted, unlike updateViewSize.
        this.offsetX = x;
        this.offsetY = y;
        updateTabSize(false);
    }

    /**
     * Converts a view point into card-local coordinates with the same x origin and offsetY used
     * for drawing. The swipe offset and rotation are not applied.
     */
    boolean containsCloseButton(float x, float y) {
        return closeRect.contains((int) (x - getXPosition()), (int) (y - offsetY));
    }

    int getFaviconSize() {
        return faviconSize;
    }

    public int getId() {
        return id;
    }

    public int getOrientation() {
        return orientation;
    }

    float getOriginYScale() {
        return originYScale;
    }

    /**
     * Right-to-left landscape mirrors the card across the view. Example: viewWidth 2000, width 600
     * and offsetX 100 give 1300.
     */
    public float getXPosition() {
        if (LocaleDirectionUtils.isRtlLayoutDirection()
                && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return viewWidth - width - offsetX;
        }
        return offsetX;
    }

    int getOffsetX() {
        return offsetX;
    }

    int getOffsetY() {
        return offsetY;
    }

    float getYScale() {
        return yScale;
    }

    float getYScaleOffset() {
        return yScaleOffset;
    }

    public float getInterval() {
        return interval;
    }

    boolean containsTab(float x, float y) {
        return tabBounds.contains((int) (x - getXPosition()), (int) (y - offsetY));
    }

    boolean isSizeInvalid() {
        return viewWidth <= 0 || viewHeight <= 0;
    }

    public boolean isNightMode() {
        return isNightMode;
    }

    /**
     * One pixel of tolerance counts a card just past minTop as at the top.
     */
    boolean isTopReached(int minTop) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && offsetX <= (minTop + 1)) {
            return true;
        }
        return orientation == Configuration.ORIENTATION_PORTRAIT && offsetY <= (minTop + 1);
    }

    /**
     * Landscape cards are drawn only while offsetX is in (0, viewWidth]; portrait cards only while
     * offsetY is at most viewHeight. A missing snapshot is replaced by the default before drawing
     * is allowed.
     */
    boolean canDraw() {
        checkState();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (offsetX > viewWidth || offsetX <= 0) {
                return false;
            }
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT && offsetY > viewHeight) {
            return false;
        }
        if (isSizeInvalid()) {
            Logger.warnLog(TAG, "draw size is invalid!  currentTabId = " + id);
            return false;
        }
        if (snapshot == null) {
            snapshot = TabSnapshotInfo.getDefaultScreenshot();
            Logger.warnLog(TAG,
                    "draw snapshot is null! replace it with default snapshot. currentTabId = " + id);
        }
        return true;
    }

    /**
     * Frees the bitmap at once. In trial mode the stored file is left on disk.
     */
    void removeSnapshot() {
        Logger.infoLog(TAG, "removeSnapshot, id:" + id + ", screenShot is null?" + (snapshot == null));
        checkState();
        if (snapshot == null) {
            return;
        }

        snapshot.recycle();
        snapshot = null;

        if (ServiceModeManager.getInstance().isTrialMode()) {
            return;
        }
        AppExecutors.getInstance().getDiskIo().submit(this::deleteSnapshotFile);
    }

    /**
     * Title and home flag are set at once. Disk loads finish later and arrive through UI-thread
     * posts.
     */
    void restoreTab(@Nullable String localTitle, boolean isHome, boolean invalidSnapshot) {
        Logger.infoLog(TAG, "restoreSnapshot isHome:" + isHome + ", invalidSnapshot: " + invalidSnapshot);
        checkState();
        this.title = localTitle;
        this.isHome = isHome;

        if (ServiceModeManager.getInstance().isTrialMode()) {
            return;
        }
        AppExecutors.getInstance().getDiskIo()
                .submit(() -> restoreOrDeleteSnapshot(invalidSnapshot));
    }

    public void setDeletingMoveOffset(float mDeletingMoveOffset) {
        this.deletingMoveOffset = mDeletingMoveOffset;
    }

    public void setNightMode(boolean mIsNightMode) {
        isNightMode = mIsNightMode;
    }

    public void setOrientation(int mOrientation) {
        this.orientation = mOrientation;
    }

    void setOriginYScale(float originYScale) {
        this.originYScale = originYScale;
    }

    /**
     * Frees both bitmaps but leaves the stored files on disk.
     */
    void destroy() {
        Logger.infoLog(TAG, "destroy, id: " + id);
        checkState();

        if (snapshot != null) {
            snapshot.recycle();
            snapshot = null;
        }

        if (favicon != null) {
            favicon.recycle();
            favicon = null;
        }
    }

    public void setYScale(float yScale) {
        this.yScale = yScale;
    }

    /**
     * One alpha value drives every layer. The card fill comes first, then the header, then the
     * snapshot over the card body.
     */
    void draw(Canvas canvas, Paint paint) {
        checkState();
        applyTransform(canvas);
        int alpha = getAlpha();
        drawShadow(canvas, paint, alpha);
        drawContent(canvas, paint, alpha);
        drawSnapshot(canvas, paint, alpha);
    }

    void setYScaleOffset(float yScaleOffset) {
        this.yScaleOffset = yScaleOffset;
    }

    public void setInterval(float interval) {
        this.interval = interval;
    }

    public void updateTab(@Nullable Bitmap screenshot, @Nullable Bitmap favicon, @Nullable String title, boolean isHome) {
        checkState();
        updateSnapshotBitmap(screenshot);
        setTitle(title);
        updateFavicon(favicon, isHome);
    }

    /**
     * Dropping an existing favicon also deletes its stored file, except in trial mode. The
     * previous bitmap is recycled unless equals matches it to the new one.
     */
    void updateFavicon(@Nullable Bitmap favicon, boolean isHome) {
        checkState();

        if (this.favicon != null && favicon == null && !ServiceModeManager.getInstance().isTrialMode()) {
            AppExecutors.getInstance().getDiskIo().submit(this::deleteFavicon);
        }
        this.isHome = isHome;
        if (this.favicon != null && !this.favicon.equals(favicon)) {
            this.favicon.recycle();
        }

        this.favicon = favicon;
        storeFavicon();
    }

    /**
     * Null is stored as an empty string, which getEllipsizedTitle later shows as "about:blank".
     */
    void setTitle(@Nullable String title) {
        checkState();
        this.title = title == null ? "" : title;
    }

    private void checkState() {
    }
}
