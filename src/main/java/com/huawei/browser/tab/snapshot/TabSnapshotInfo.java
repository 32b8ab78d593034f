/*
 * Describes one browser tab for drawing its snapshot. Static factories read a Tab's state and
 * build a partly filled instance, and getters turn that state into what a snapshot needs: display
 * name, rounded favicon, location bar height and notch padding. getTabSnapshotInfo classifies the
 * tab through resolvePageType and calls the matching private factory, which fills only the fields
 * that page type uses; other fields keep their defaults. The stored page type then decides what
 * several getters return. A single-colour fallback bitmap for each of day and night mode is cached
 * in static fields shared by all callers.
 */
package com.huawei.browser.tab.snapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.PageModeManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.BitmapUtil;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.listener.impl.LocationBarHeightDelegate;
import com.huawei.feedskit.data.model.NewsFeedDetailInfo;
import com.huawei.hicloud.framework.utils.NotchManager;

public class TabSnapshotInfo {
    /**
     * Page kinds returned by resolvePageType and stored in pageType; they choose the branch in
     * getTabSnapshotInfo, getLocationBarHeight, the notch padding getters and isVisibleSnapshot.
     */
    public static final int TYPE_NEW_TAB = 1;
    public static final int TYPE_WEB_PAGE = 2;
    public static final int TYPE_NEWS_FEED = 3;
    public static final int TYPE_HOME_TAB = 4;
    public static final int TYPE_LOADING = 5;

    private static final String TAG = "TabSnapshotInfo";

    /**
     * Width and height in pixels of the single-colour fallback built by getDefaultScreenshot.
     */
    private static final int DEFAULT_BITMAP_SIZE = 15;

    @Nullable
    private static Bitmap defaultLightScreenshot;

    @Nullable
    private static Bitmap defaultDarkScreenshot;

    /**
     * Radius meant for an icon of the requested size; getRoundFavicon scales it to the bitmap's
     * actual width and height.
     */
    private final int cornerRadius = DensityUtil.dpToPx(4.0F);

    private int pageType;
    private int tabId;
    /**
     * Only createWebPageInfo sets this; every other page type leaves it false.
     */
    private boolean background;

    @Nullable
    private String url;

    @Nullable
    private Bitmap favicon;

    @Nullable
    private View webView;

    @Nullable
    private String title;
    /**
     * Set for web pages and home tabs only; getLocationBarHeight returns it truncated to int for
     * those types.
     */
    private float topContentOffset;
    /**
     * Changed only through setLocationBarOnTop, and read only for new tab pages in
     * getLocationBarHeight.
     */
    private boolean locationBarOnTop;

    private boolean currentTab;

    /**
     * Kept only for home tabs, so both notch padding getters return 0 for any other page type.
     */
    @Nullable
    private NotchManager.NotchPaddingParams notchPaddingParams;

    /**
     * Stays UNSET (-1) until setSnapshotType is called.
     */
    private int snapshotType = SnapshotTypes.UNSET;

    /**
     * Private, so instances come only from the static factories below.
     */
    private TabSnapshotInfo() { }

    /**
     * Shrinks the favicon so its longer side equals targetSize, keeping the aspect ratio, and
     * never enlarges it. Example: a 64x48 icon with targetSize 32 gives scale 32/64 = 0.5, so
     * 32x24; a 24x24 icon comes back unchanged. A non-positive target also returns the original,
     * while a null or invalid bitmap gives null.
     */
    @Nullable
    private Bitmap resizeFavicon(@Nullable Bitmap oldFavicon, int targetSize) {
        if (oldFavicon == null || BitmapUtil.isBitmapInvalid(oldFavicon)) {
            Logger.i(TAG, "resizeFavicon, favicon is invalid");
            return null;
        }
        if (targetSize <= 0) {
            Logger.w(TAG, "targetSize is invalid. targetSize: " + targetSize);
            return oldFavicon;
        }
        float oldSize = Math.max(oldFavicon.getWidth(), oldFavicon.getHeight());
        if (Float.compare(oldSize, targetSize) <= 0) {
            Logger.d(TAG, "don't need to resize favicon");
            return oldFavicon;
        }
        // The scale is below 1 here because oldSize is larger than targetSize.
        return BitmapUtil.resizeBitmapByScale(oldFavicon, targetSize / oldSize, false);
    }

    /**
     * Get the default screenShot
     */
    @NonNull
    public static Bitmap getDefaultScreenshot() {
        Logger.i(TAG, "getDefaultScreenshot");

        boolean isNightMode = NightModeUtils.isNightModeEnabled();

        // Reuse the cached bitmap for the current mode; a recycled or missing one falls through
        // and is rebuilt and stored for that mode only.
        if (isNightMode && defaultDarkScreenshot != null && !defaultDarkScreenshot.isRecycled()) {
            return defaultDarkScreenshot;
        }
        if (!isNightMode && defaultLightScreenshot != null && !defaultLightScreenshot.isRecycled()) {
            return defaultLightScreenshot;
        }

        // RGB_565 has no alpha channel, which is enough for an opaque solid fill.
        Bitmap bitmap = Bitmap.createBitmap(DEFAULT_BITMAP_SIZE,
                DEFAULT_BITMAP_SIZE,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        int color = isNightMode ? Color.BLACK : Color.WHITE;
        canvas.drawColor(color);

        if (isNightMode) {
            defaultDarkScreenshot = bitmap;
        } else {
            defaultLightScreenshot = bitmap;
        }
        return bitmap;
    }

    /**
     * The only factory that keeps isCurrentTab and the notch parameters, which isVisibleSnapshot
     * and the notch padding getters read for home tabs.
     */
    @NonNull
    private static TabSnapshotInfo createHomeTabInfo(int tabId, @Nullable Bitmap webIcon,
                                                     @Nullable String title, @Nullable String url, boolean isCurrentTab, float topContentOffset,
                                                     NotchManager.NotchPaddingParams notchPaddingParams) {
        TabSnapshotInfo tabSnapshotInfo = new TabSnapshotInfo();
        tabSnapshotInfo.tabId = tabId;
        tabSnapshotInfo.favicon = webIcon;
        tabSnapshotInfo.title = title;
        tabSnapshotInfo.url = url;
        tabSnapshotInfo.pageType = TYPE_HOME_TAB;
        tabSnapshotInfo.currentTab = isCurrentTab;
        tabSnapshotInfo.topContentOffset = topContentOffset;
        tabSnapshotInfo.notchPaddingParams = notchPaddingParams;
        return tabSnapshotInfo;
    }

    /**
     * Keeps only id, URL and title; with no offset, getLocationBarHeight returns 0 for loading
     * snapshots.
     */
    @NonNull
    private static TabSnapshotInfo createLoadingInfo(int tabId, @Nullable String url, @Nullable String title) {
        TabSnapshotInfo tabSnapshotInfo = new TabSnapshotInfo();
        tabSnapshotInfo.tabId = tabId;
        tabSnapshotInfo.url = url;
        tabSnapshotInfo.title = title;
        tabSnapshotInfo.pageType = TYPE_LOADING;
        return tabSnapshotInfo;
    }

    /**
     * Keeps only id and URL; when built by getTabSnapshotInfo the URL passed the new tab or
     * homepage check, so getDisplayName answers through HomePageUtils.
     */
    @NonNull
    private static TabSnapshotInfo createNewTabInfo(int tabId, @Nullable String url) {
        TabSnapshotInfo tabSnapshotInfo = new TabSnapshotInfo();
        tabSnapshotInfo.tabId = tabId;
        tabSnapshotInfo.url = url;
        tabSnapshotInfo.pageType = TYPE_NEW_TAB;
        return tabSnapshotInfo;
    }

    /**
     * 根据资讯详情信息创建TabSnapshotInfo
     *
     * @param tabId tab id
     * @param detailFavIcon 详情页图标
     * @param detailTitle 详情页标题
     * @return 资讯详情页对应的TabSnapshotInfo
     */
    public static TabSnapshotInfo createNewsFeedInfo(int tabId, @Nullable Bitmap detailFavIcon,
                                                     @Nullable String detailTitle) {
        TabSnapshotInfo tabSnapshotInfo = new TabSnapshotInfo();
        tabSnapshotInfo.tabId = tabId;
        tabSnapshotInfo.favicon = detailFavIcon;
        tabSnapshotInfo.title = detailTitle;
        tabSnapshotInfo.pageType = TYPE_NEWS_FEED;
        return tabSnapshotInfo;
    }

    /**
     * Partial snapshot for a newly received favicon: only id, favicon and the page type the tab
     * has right now are set, so title, URL and web view stay null.
     */
    @NonNull
    public static TabSnapshotInfo createFromReceivedFavicon(@NonNull Tab tab, @Nullable Bitmap favicon) {
        TabSnapshotInfo tabSnapshotInfo = new TabSnapshotInfo();
        tabSnapshotInfo.tabId = tab.getId();
        tabSnapshotInfo.favicon = favicon;
        tabSnapshotInfo.pageType = resolvePageType(tab);
        return tabSnapshotInfo;
    }

    /**
     * Partial snapshot for a newly received title: id, title, URL and the tab's current page type
     * are set, while favicon and web view stay null.
     */
    @NonNull
    public static TabSnapshotInfo createFromReceivedTitle(@NonNull Tab tab, @Nullable String title,
                                                   @Nullable String url) {
        TabSnapshotInfo tabSnapshotInfo = new TabSnapshotInfo();
        tabSnapshotInfo.tabId = tab.getId();
        tabSnapshotInfo.title = title;
        tabSnapshotInfo.url = url;
        tabSnapshotInfo.pageType = resolvePageType(tab);
        return tabSnapshotInfo;
    }

    /**
     * The only factory that stores a web view and the background flag.
     */
    @NonNull
    private static TabSnapshotInfo createWebPageInfo(int tabId, @Nullable String url,
                                                     @Nullable Bitmap favicon, @Nullable View webView, @Nullable String title, boolean background,
                                                     float topContentOffset) {
        TabSnapshotInfo tabSnapshotInfo = new TabSnapshotInfo();
        tabSnapshotInfo.tabId = tabId;
        tabSnapshotInfo.favicon = favicon;
        tabSnapshotInfo.webView = webView;
        tabSnapshotInfo.title = title;
        tabSnapshotInfo.background = background;
        tabSnapshotInfo.pageType = TYPE_WEB_PAGE;
        tabSnapshotInfo.url = url;
        tabSnapshotInfo.topContentOffset = topContentOffset;
        return tabSnapshotInfo;
    }

    /**
     * Checks run in a fixed order and the first match wins: a loading tab is TYPE_LOADING even
     * when its URL is a new tab or news feed URL, and the URL checks come before the launch type
     * test. Only a tab matching none of them is a web page.
     */
    private static int resolvePageType(@NonNull Tab tab) {
        String url = tab.getUrl();

        if (tab.isLoadingPage()) {
            return TYPE_LOADING;
        }

        if (UrlUtils.isHwNewTabOrHomepageUrl(url)) {
            return TYPE_NEW_TAB;
        }
        if (UrlUtils.isNewsFeedPageUrl(url)) {
            return TYPE_NEWS_FEED;
        }
        if (tab.getLaunchType() == 1) {
            return TYPE_HOME_TAB;
        }
        return TYPE_WEB_PAGE;
    }

    /**
     * Round the corners of the favicon
     */
    @Nullable
    private Bitmap getRoundFavicon(@Nullable Bitmap oldFavicon, final int radiusForIconSize) {
        // Masks the bitmap to a rounded rectangle: the rectangle is drawn first, then the icon is
        // drawn with SRC_IN so only pixels inside that shape remain. Returns null for a null or
        // invalid bitmap, a non-positive size or a failed draw.
        if (oldFavicon == null || BitmapUtil.isBitmapInvalid(oldFavicon)) {
            Logger.i(TAG, "getRoundFavicon, favicon is invalid");
            return null;
        }
        if (radiusForIconSize <= 0) {
            Logger.i(TAG, "favicon size is invalid, size: " + radiusForIconSize);
            return null;
        }
        // ARGB_8888 keeps an alpha channel, so the cut-away corners stay transparent.
        Bitmap result = Bitmap.createBitmap(oldFavicon.getWidth(), oldFavicon.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        int glidePadding = 0;
        Rect rect = new Rect(glidePadding, glidePadding, oldFavicon.getWidth(), oldFavicon.getHeight());
        RectF rectF = new RectF(rect);
        // Radius scales with the bitmap's share of the nominal size: if cornerRadius is 12 px and
        // radiusForIconSize is 32, a 32 px wide icon gets rx 12 and a 16 px wide one gets rx 6.
        float rx = (float) (cornerRadius * oldFavicon.getWidth()) / radiusForIconSize;
        float ry = (float) (cornerRadius * oldFavicon.getHeight()) / radiusForIconSize;

        canvas.drawRoundRect(rectF, rx, ry, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        try {
            canvas.drawBitmap(oldFavicon, rect, rect, paint); // draw orig-icon with mask
        } catch (RuntimeException e) {
            Logger.e(TAG, "getRoundFavicon, draw Bitmap failed!");
            return null;
        }
        return result;
    }

    /**
     * Build the snapshot info of the tab according to its page type
     */
    @Nullable
    public static TabSnapshotInfo getTabSnapshotInfo(@NonNull Tab tab, boolean isCurrentTab, boolean isBackground,
                                                     @Nullable NewsFeedDetailInfo newsFeedDetailInfo, NotchManager.NotchPaddingParams notchPaddingParams) {
        // Reads the tab's id and URL, classifies it with resolvePageType and builds the matching
        // info, pulling only the tab state that page type needs; isCurrentTab and the notch
        // parameters are used only for home tabs, and isBackground only for web pages.
        int tabId = tab.getId();
        String tabUrl = tab.getUrl();

        Logger.i(TAG, "getTabSnapshotInfo: tabId = " + tabId + ", isBackground = " + isBackground + ", isEmptyUrl = " +
                TextUtils.isEmpty(tabUrl));

        int pageType = resolvePageType(tab);

        switch (pageType) {
            case TYPE_NEW_TAB:
                return createNewTabInfo(tabId, tabUrl);

            case TYPE_WEB_PAGE:
                String title = null;
                Bitmap favicon = null;
                // An empty URL is shown as about:blank with no favicon; internal URLs keep the tab
                // title but never get a favicon.
                if (TextUtils.isEmpty(tabUrl)) {
                    title = "about:blank";
                } else {
                    title = tab.getTitle();
                    if (!UrlUtils.isInternalUrl(tabUrl)) {
                        favicon = tab.getFavicon();
                    }
                }
                return createWebPageInfo(tabId, tabUrl, favicon, tab.getWebViewWrapper().getOriginView(),
                        title, isBackground, tab.getTopContentOffsetY());

            case TYPE_NEWS_FEED:
                Bitmap detailFavIcon = null;
                String detailTitle = null;
                // A stored local title takes priority over the detail info. Otherwise the detail
                // title is saved on the tab, so a later call takes this branch if that title is
                // not empty. With neither source, favicon and title are both null.
                if (!TextUtils.isEmpty(tab.getLocalTitle())) {
                    detailFavIcon = tab.getLocalFavicon();
                    detailTitle = tab.getLocalTitle();
                    return createNewsFeedInfo(tabId, detailFavIcon, detailTitle);
                }
                if (newsFeedDetailInfo != null) {
                    detailFavIcon = newsFeedDetailInfo.getFavIcon();
                    detailTitle = newsFeedDetailInfo.getTitle();
                    tab.setLocalTitle(detailTitle);
                }
                return createNewsFeedInfo(tabId, detailFavIcon, detailTitle);
            case TYPE_HOME_TAB:
                // Home tabs take their title from the web view wrapper instead of tab.getTitle().
                return createHomeTabInfo(tabId, tab.getFavicon(), tab.getWebViewWrapper().getTitle(),
                        tab.getUrl(), isCurrentTab, tab.getTopContentOffsetY(), notchPaddingParams);
            case TYPE_LOADING:
                return createLoadingInfo(tabId, tabUrl, tab.getTitle());
            default:
                Logger.e(TAG, "getTabSnapshotInfo, error, pageType is invalid");
                return null;
        }
    }

    public void setSnapshotType(int snapshotType) {
        this.snapshotType = snapshotType;
    }

    public void setCurrentTab(boolean currentTab) {
        this.currentTab = currentTab;
    }

    public void setLocationBarOnTop(boolean locationBarOnTop) {
        this.locationBarOnTop = locationBarOnTop;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSnapshotType() {
        return snapshotType;
    }

    @Nullable
    public Bitmap getFavicon() {
        return favicon;
    }

    /**
     * The left inset wins whenever it is positive, whatever the layout direction: left 0 and right
     * 80 gives 80, left 40 and right 80 gives 40. Non-home types and missing parameters give 0.
     */
    public int getNotchPadding() {
        if (pageType == TYPE_HOME_TAB && notchPaddingParams != null) {
            if (notchPaddingParams.insertLeft > 0) {
                return notchPaddingParams.insertLeft;
            } else if (notchPaddingParams.insertRight > 0) {
                return notchPaddingParams.insertRight;
            }
        }
        return 0;
    }

    public int getPageType() {
        return pageType;
    }

    @Nullable
    public String getDisplayName() {
        // New tab titles and new tab or homepage URLs get the home page title; otherwise the title
        // is shown without its protocol, or the URL when the title is empty.
        if ("hwwebview://newtab".equals(title) || UrlUtils.isHwNewTabOrHomepageUrl(url)) {
            return HomePageUtils.getHomePageTitle(url);
        }

        if (TextUtils.isEmpty(title)) {
            return UrlUtils.stripProtocolHeader(url);
        } else {
            return UrlUtils.stripProtocolHeader(title);
        }
    }

    /**
     * Shrinks first and then rounds at the same target size, so an icon smaller than the target
     * keeps its size and gets a proportionally smaller corner. Null when the favicon is null or
     * invalid, when iconForIconSize is not positive, or when drawing fails.
     */
    @Nullable
    public Bitmap getScaledFavicon(final int iconForIconSize) {
        Bitmap resizeFavicon = resizeFavicon(favicon, iconForIconSize);
        Bitmap roundFavicon = getRoundFavicon(resizeFavicon, iconForIconSize);

        return roundFavicon;

    }

    public int getTabId() {
        return tabId;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public View getWebView() {
        return webView;
    }

    /**
     * Unlike getNotchPadding, each inset counts only on its own side: left for left-to-right
     * layouts, right for right-to-left ones. A left inset of 80 in a right-to-left layout
     * therefore gives 0.
     */
    public int getNotchPaddingForDirection() {
        if (pageType != TYPE_HOME_TAB || notchPaddingParams == null) {
            return 0;
        }

        if (notchPaddingParams.insertLeft > 0 && !LocaleDirectionUtils.isRtlLayoutDirection()) {
            return notchPaddingParams.insertLeft;
        } else if (notchPaddingParams.insertRight > 0 && LocaleDirectionUtils.isRtlLayoutDirection()) {
            return notchPaddingParams.insertRight;
        } else {
            return 0;
        }
    }

    /**
     * Get the height of the title bar
     */
    public int getLocationBarHeight(@Nullable String pageName, @NonNull LocationBarHeightDelegate delegate) {
        // The height source depends on the page type; loading snapshots, and new tab pages without
        // the location bar on top, fall through to 0.
        if (pageType == TYPE_WEB_PAGE || pageType == TYPE_HOME_TAB) {
            return (int) topContentOffset;
        } else if (pageType == TYPE_NEWS_FEED) {
            return (int) StatusBarUtil.getStatusBarSize();
        } else if (pageType == TYPE_NEW_TAB) {
            // Video feed, novel and web-mode pages on a new tab use the delegate's web location
            // bar height instead of the top bar sum below.
            if (TextUtils.equals(pageName, "videofeedPage")
                    || TextUtils.equals(pageName, "novelPage")
                    || PageModeManager.isWebModePage(pageName)) {
                    return delegate.getWebLocationBarHeight();
            } else {
                if (locationBarOnTop) {
                    // Bar height plus its vertical translation plus the status bar: height 144,
                    // translation -20 and status bar 72 give 196.
                    return delegate.getHeight()
                            + delegate.getLocationBarTransY()
                            + (int) StatusBarUtil.getStatusBarSize();
                }
            }

        }
        return 0;
    }

    /**
     * Home tab snapshots count as visible only for the current tab; every other type is always
     * visible.
     */
    public boolean isVisibleSnapshot() {
        if (pageType == TYPE_HOME_TAB) {
            return currentTab;
        }
        return true;
    }

    public boolean isBackground() {
        return background;
    }

    /**
     * Compares the whole URL string, so any extra query or fragment makes this false.
     */
    public boolean isHomeBlank() {
        return "hwwebview://newtab/home_blank".equals(getUrl());
    }

    public boolean isCurrentTab() {
        return currentTab;
    }

    /**
     * Values passed to setSnapshotType; NEW_TAB through HOME_TAB share their numbers with the page
     * type constants, UNSET is the field's initial value, and DEFAULT has no page type
     * counterpart.
     */
    public static class SnapshotTypes {
        public static final int UNSET = -1;
        public static final int DEFAULT = 0;
        public static final int NEW_TAB = 1;
        public static final int WEB_PAGE = 2;
        public static final int NEWS_FEED = 3;
        public static final int HOME_TAB = 4;
    }
}
