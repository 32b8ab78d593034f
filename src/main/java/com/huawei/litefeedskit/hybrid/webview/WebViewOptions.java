package com.huawei.litefeedskit.hybrid.webview;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hisurf.webview.WebSettings;

/**
 * WebViewOptions
 *
 */
public class WebViewOptions {
    /**
     * The three option groups below read straight from the builder that made them, so they reflect
     * its fields at read time rather than holding copies.
     */
    @NonNull
    private final MediaOptions mediaOptions;

    @NonNull
    private final ExtensionOptions extensionOptions;

    @NonNull
    private final SettingsOptions settingsOptions;

    /**
     * Unlike the option groups, the two scroll bar flags are copied in the constructor and stay
     * fixed after build().
     */
    private final boolean horizontalScrollBarEnabled;
    private final boolean verticalScrollBarEnabled;

    /**
     * get MediaOptions
     *
     * @return MediaOptions
     */
    @NonNull
    public MediaOptions getMediaOptions() {
        return mediaOptions;
    }

    /**
     * get ExtensionOptions
     *
     * @return ExtensionOptions
     */
    @NonNull
    public ExtensionOptions getExtensionOptions() {
        return extensionOptions;
    }

    /**
     * get SettingsOptions
     *
     * @return SettingsOptions
     */
    @NonNull
    public SettingsOptions getSettingsOptions() {
        return settingsOptions;
    }

    /**
     * whether the horizontal scroll bar is enabled
     *
     * @return horizontalScrollBarEnabled
     */
    public boolean isHorizontalScrollBarEnabled() {
        return horizontalScrollBarEnabled;
    }

    /**
     * whether the vertical scroll bar is enabled
     *
     * @return verticalScrollBarEnabled
     */
    public boolean isVerticalScrollBarEnabled() {
        return verticalScrollBarEnabled;
    }

    /**
     * All three groups keep the same builder reference. A setter called on that builder after
     * build() changes what this instance reports for every option except the scroll bars. Two
     * instances built from one builder always agree on those options.
     */
    private WebViewOptions(@NonNull WebViewOptionsBuilder builder) {
        this.settingsOptions = new SettingsOptions(builder);
        this.extensionOptions = new ExtensionOptions(builder);
        this.mediaOptions = new MediaOptions(builder);
        this.horizontalScrollBarEnabled = builder.horizontalScrollBarEnabled;
        this.verticalScrollBarEnabled = builder.verticalScrollBarEnabled;
    }

    /**
     * WebViewOptionsBuilder
     *
     */
    public static final class WebViewOptionsBuilder {

        /**
         * Each default below applies when its setter is never called. Every setter overwrites its
         * field, so the last call wins.
         */
        private boolean longPressShowSelection = false;

        private boolean savePassword = false;

        private boolean javaScriptEnabled = true;

        private boolean domStorageEnabled = true;

        private boolean displayZoomControls = false;

        private boolean supportZoom = false;

        private boolean builtInZoomControls = false;

        private boolean useWideViewPort = true;

        private boolean loadWithOverview = true;

        private boolean geolocationEnabled = false;

        private boolean javaScriptOpenWindows = true;

        private boolean supportMultipleWindows = true;

        /**
         * Passed unchanged to WebSettings.setMixedContentMode by the container. No range check is
         * made here or in the setter.
         */
        private int mixedContentMode = 2;

        private boolean needInitialFocus = false;

        private boolean fileAccessEnabled = false;

        private boolean allowFileAccessFromUrls = false;

        private boolean allowUniversalAccess = false;

        private boolean loadImagesAutomatically = true;

        /**
         * The setter accepts null and the value is forwarded as is to setLayoutAlgorithm.
         */
        private WebSettings.LayoutAlgorithm layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL;

        /**
         * The container turns true into force-dark value 2 and false into 0.
         */
        private boolean forceDark = false;

        /**
         * Read from the system resources once, when the builder is created. A later system font
         * change is not picked up unless setFontScale is called. The container multiplies it by
         * 100 and clamps the result to 75..145. For example, 1.5 gives 150, which is applied as
         * 145.
         */
        private float fontScale = Resources.getSystem().getConfiguration().fontScale;

        private boolean pullToRefreshEnabled = false;

        private boolean webViewCacheEnabled = false;

        /**
         * Both int flags are forwarded unchanged to the web settings extension. No set of allowed
         * values is enforced here.
         */
        private int forceAcceptCookie = 1;

        private int forceJavaScript = 1;

        private boolean textSelectionPatch = false;

        /**
         * True makes the container call disableProcessingTextItems. False makes no call at all, so
         * it leaves the extension's own setting in place rather than re-enabling the items.
         */
        private boolean disableTextItems = true;

        private boolean syncDrawEnabled = false;

        private boolean cacheScreenshots = false;

        private boolean themeFontEnabled = true;

        private boolean feedsPage = true;

        private boolean textDragEnabled = true;

        private boolean fragmentCmpIgnored = true;

        /**
         * Null by default. While null, the container skips setEnableImageDrag and the extension
         * keeps its own image drag setting.
         */
        @Nullable
        private ImageDragOptions imageDragOptions;

        private boolean allowMediaPlayUnderCellular = true;

        /**
         * Vertical on and horizontal off by default. Both are read only once, when build() runs.
         */
        private boolean verticalScrollBarEnabled = true;

        private boolean horizontalScrollBarEnabled = false;

        /**
         * WebViewOptions build
         *
         * @return WebViewOptions
         */
        public WebViewOptions build() {
            // May be called more than once. Every result shares this builder, so later setter
            // calls affect all of them except for scroll bars.
            return new WebViewOptions(this);
        }

        /**
         * set whether file access is allowed
         *
         * @param enabled boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setAllowFileAccess(boolean enabled) {
            this.fileAccessEnabled = enabled;
            return this;
        }

        /**
         * set whether file URLs may access other files
         *
         * @param enabled boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setAllowFileAccessFromUrls(boolean enabled) {
            this.allowFileAccessFromUrls = enabled;
            return this;
        }

        /**
         * set whether media may play under cellular network
         *
         * @param enabled boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setAllowMediaPlayUnderCellular(boolean enabled) {
            this.allowMediaPlayUnderCellular = enabled;
            return this;
        }

        /**
         * set whether file URLs may access content from any origin
         *
         * @param enabled boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setAllowUniversalAccess(boolean enabled) {
            this.allowUniversalAccess = enabled;
            return this;
        }

        /**
         * set built-in zoom controls
         *
         * @param enabled boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setBuiltInZoomControls(boolean enabled) {
            this.builtInZoomControls = enabled;
            return this;
        }

        /**
         * set is cache screenShots
         *
         * @param cacheScreenshots boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setCacheScreenshots(boolean cacheScreenshots) {
            this.cacheScreenshots = cacheScreenshots;
            return this;
        }

        /**
         * set whether processing text items are disabled
         *
         * @param enabled boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setDisableTextItems(boolean enabled) {
            this.disableTextItems = enabled;
            return this;
        }

        /**
         * set display zoom controls
         *
         * @param displayZoomControls boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setDisplayZoomControls(boolean displayZoomControls) {
            this.displayZoomControls = displayZoomControls;
            return this;
        }

        /**
         * set DOM storage enabled
         *
         * @param domStorageEnabled boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setDomStorageEnabled(boolean domStorageEnabled) {
            this.domStorageEnabled = domStorageEnabled;
            return this;
        }

        /**
         * set horizontal scroll bar enabled
         *
         * @param enabled boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setHorizontalScrollBarEnabled(boolean enabled) {
            this.horizontalScrollBarEnabled = enabled;
            return this;
        }

        /**
         * set whether long press shows selection
         *
         * @param enabled boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setLongPressShowSelection(boolean enabled) {
            this.longPressShowSelection = enabled;
            return this;
        }

        /**
         * set save password
         *
         * @param enabled boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setSavePassword(boolean enabled) {
            this.savePassword = enabled;
            return this;
        }

        /**
         * set sync draw enabled
         *
         * @param syncDrawEnabled enabled
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setSyncDrawEnabled(boolean syncDrawEnabled) {
            this.syncDrawEnabled = syncDrawEnabled;
            return this;
        }

        /**
         * setTextDragEnabled
         *
         * @param enabled boolean
         * @return this
         */
        public WebViewOptionsBuilder setTextDragEnabled(boolean enabled) {
            this.textDragEnabled = enabled;
            return this;
        }

        /**
         * setTextSelectionPatch
         *
         * @param textSelectionPatch boolean
         * @return this
         */
        public WebViewOptionsBuilder setTextSelectionPatch(boolean textSelectionPatch) {
            this.textSelectionPatch = textSelectionPatch;
            return this;
        }

        /**
         * setThemeFontEnabled
         *
         * @param themeFontEnabled boolean
         * @return this
         */
        public WebViewOptionsBuilder setThemeFontEnabled(boolean themeFontEnabled) {
            this.themeFontEnabled = themeFontEnabled;
            return this;
        }

        /**
         * set vertical scroll bar enabled
         *
         * @param verticalScrollBarEnabled boolean
         * @return this
         */
        public WebViewOptionsBuilder setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
            this.verticalScrollBarEnabled = verticalScrollBarEnabled;
            return this;
        }

        /**
         * setWebViewCacheEnabled
         *
         * @param webViewCacheEnabled boolean
         * @return this
         */
        public WebViewOptionsBuilder setWebViewCacheEnabled(boolean webViewCacheEnabled) {
            this.webViewCacheEnabled = webViewCacheEnabled;
            return this;
        }

        /**
         * setFontScale
         *
         * @param fontScale float
         * @return this
         */
        public WebViewOptionsBuilder setFontScale(float fontScale) {
            // Overrides the system value captured when the builder was created. The container
            // clamps the scaled value, so 0.5 is applied as 75 percent.
            this.fontScale = fontScale;
            return this;
        }

        /**
         * setFeedsPage
         *
         * @param feedsPage boolean
         * @return this
         */
        public WebViewOptionsBuilder setFeedsPage(boolean feedsPage) {
            this.feedsPage = feedsPage;
            return this;
        }

        /**
         * setForceAcceptCookie
         *
         * @param forceAcceptCookie int
         * @return this
         */
        public WebViewOptionsBuilder setForceAcceptCookie(int forceAcceptCookie) {
            // Any int is accepted and passed on unchanged.
            this.forceAcceptCookie = forceAcceptCookie;
            return this;
        }

        /**
         * setForceJavaScript
         *
         * @param forceJavaScript int
         * @return this
         */
        public WebViewOptionsBuilder setForceJavaScript(int forceJavaScript) {
            this.forceJavaScript = forceJavaScript;
            return this;
        }

        /**
         * setGeolocationEnabled
         *
         * @param geoLocationEnabled boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setGeolocationEnabled(boolean geoLocationEnabled) {
            this.geolocationEnabled = geoLocationEnabled;
            return this;
        }

        /**
         * setFragmentCmpIgnored
         *
         * @param fragmentCmpIgnored boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setFragmentCmpIgnored(boolean fragmentCmpIgnored) {
            this.fragmentCmpIgnored = fragmentCmpIgnored;
            return this;
        }

        /**
         * set image drag options
         *
         * @param options options
         * @return this
         */
        public WebViewOptionsBuilder setImageDragOptions(ImageDragOptions options) {
            // Null is allowed and clears earlier options, so the container then skips image drag
            // setup.
            this.imageDragOptions = options;
            return this;
        }

        /**
         * set whether JavaScript can open windows automatically
         *
         * @param javaScriptOpenWindows boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setJavaScriptOpenWindows(boolean javaScriptOpenWindows) {
            this.javaScriptOpenWindows = javaScriptOpenWindows;
            return this;
        }

        /**
         * setJavaScriptEnabled
         *
         * @param enabled boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setJavaScriptEnabled(boolean enabled) {
            this.javaScriptEnabled = enabled;
            return this;
        }

        /**
         * setLayoutAlgorithm
         *
         * @param layoutAlgorithm layout algorithm
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setLayoutAlgorithm(WebSettings.LayoutAlgorithm layoutAlgorithm) {
            this.layoutAlgorithm = layoutAlgorithm;
            return this;
        }

        /**
         * setLoadWithOverview
         *
         * @param loadWithOverview boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setLoadWithOverview(boolean loadWithOverview) {
            this.loadWithOverview = loadWithOverview;
            return this;
        }

        /**
         * setLoadImagesAutomatically
         *
         * @param loadImagesAutomatically boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setLoadImagesAutomatically(boolean loadImagesAutomatically) {
            this.loadImagesAutomatically = loadImagesAutomatically;
            return this;
        }

        /**
         * setMixedContentMode
         * 兼容https<>http设置
         *
         * @param mixedContentMode int
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setMixedContentMode(int mixedContentMode) {
            this.mixedContentMode = mixedContentMode;
            return this;
        }

        /**
         * setNeedInitialFocus
         * 是否需要焦点
         *
         * @param needInitialFocus boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setNeedInitialFocus(boolean needInitialFocus) {
            this.needInitialFocus = needInitialFocus;
            return this;
        }

        /**
         * setPullToRefreshEnabled
         *
         * @param enabled boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setPullToRefreshEnabled(boolean enabled) {
            this.pullToRefreshEnabled = enabled;
            return this;
        }

        /**
         * setForceDark
         *
         * @param forceDark mode
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setForceDark(boolean forceDark) {
            this.forceDark = forceDark;
            return this;
        }

        /**
         * setSupportMultipleWindows
         *
         * @param supportMultipleWindows boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setSupportMultipleWindows(boolean supportMultipleWindows) {
            this.supportMultipleWindows = supportMultipleWindows;
            return this;
        }

        /**
         * setSupportZoom
         *
         * @param supportZoom boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setSupportZoom(boolean supportZoom) {
            this.supportZoom = supportZoom;
            return this;
        }

        /**
         * setUseWideViewPort
         *
         * @param useWideViewPort boolean
         * @return WebViewOptionsBuilder
         */
        public WebViewOptionsBuilder setUseWideViewPort(boolean useWideViewPort) {
            this.useWideViewPort = useWideViewPort;
            return this;
        }
    }

    /**
     * MediaOptions
     *
     */
    static class MediaOptions {
        /**
         * Holds the builder rather than a copy, so the value follows later builder changes.
         */
        @NonNull
        private final WebViewOptionsBuilder builder;

        /**
         * allow Media Play Under Cellular
         *
         * @return true support
         */
        public boolean isAllowMediaPlayUnderCellular() {
            return builder.allowMediaPlayUnderCellular;
        }

        /**
         * Private, but reachable from the enclosing WebViewOptions, which is the only place that
         * creates it.
         */
        private MediaOptions(@NonNull WebViewOptionsBuilder builder) {
            this.builder = builder;
        }
    }

    /**
     * ExtensionOptions
     *
     */
    static class ExtensionOptions {
        /**
         * Same sharing rule as MediaOptions: every getter reads the live builder field.
         */
        @NonNull
        private final WebViewOptionsBuilder builder;

        private ExtensionOptions(@NonNull WebViewOptionsBuilder builder) {
            this.builder = builder;
        }

        /**
         * whether long press shows selection
         *
         * @return true = enabled
         */
        public boolean isLongPressShowSelection() {
            return builder.longPressShowSelection;
        }

        /**
         * save password
         *
         * @return true = save
         */
        public boolean isSavePassword() {
            return builder.savePassword;
        }

        /**
         * isTextDragEnabled
         *
         * @return true = enabled;
         */
        public boolean isTextDragEnabled() {
            return builder.textDragEnabled;
        }

        /**
         * getForceAcceptCookieValue
         *
         * @return force accept cookie value
         */
        public int getForceAcceptCookieValue() {
            return builder.forceAcceptCookie;
        }

        /**
         * getForceJavaScriptValue
         *
         * @return force JavaScript value
         */
        public int getForceJavaScriptValue() {
            return builder.forceJavaScript;
        }

        @Nullable
        public ImageDragOptions getImageDragOptions() {
            return builder.imageDragOptions;
        }

        /**
         * cache screenshots
         *
         * @return true = cached
         */
        public boolean isCacheScreenshots() {
            return builder.cacheScreenshots;
        }

        /**
         * check if is support PullToRefresh
         *
         * @return true = support pull to refresh
         */
        public boolean isPullToRefreshEnabled() {
            return builder.pullToRefreshEnabled;
        }

        /**
         * check if is textSelectionPatch
         *
         * @return true = text selection patch enabled
         */
        public boolean isTextSelectionPatch() {
            return builder.textSelectionPatch;
        }

        /**
         * check isDisableTextItems
         *
         * @return true = processing text items disabled
         */
        public boolean isDisableTextItems() {
            return builder.disableTextItems;
        }

        /**
         * check isSyncDrawEnabled
         *
         * @return true = sync draw enabled
         */
        public boolean isSyncDrawEnabled() {
            return builder.syncDrawEnabled;
        }

        /**
         * check isThemeFontEnabled
         *
         * @return true = theme font enabled
         */
        public boolean isThemeFontEnabled() {
            return builder.themeFontEnabled;
        }

        /**
         * isWebViewCacheEnabled
         *
         * @return true support webView cache
         */
        public boolean isWebViewCacheEnabled() {
            return builder.webViewCacheEnabled;
        }

        /**
         * isFeedsPage
         *
         * @return true = feedsPage
         */
        public boolean isFeedsPage() {
            return builder.feedsPage;
        }

        /**
         * isFragmentCmpIgnored
         *
         * @return true = cmp ignored
         */
        public boolean isFragmentCmpIgnored() {
            return builder.fragmentCmpIgnored;
        }
    }

    /**
     * SettingsOptions
     *
     */
    static class SettingsOptions {
        /**
         * Same sharing rule as the other groups. These values feed WebSettings in the container.
         */
        @NonNull
        private final WebViewOptionsBuilder builder;

        /**
         * getFontScale
         *
         * @return float
         */
        public float getFontScale() {
            return builder.fontScale;
        }

        /**
         * getLayoutAlgorithm
         *
         * @return WebSettings.LayoutAlgorithm
         */
        public WebSettings.LayoutAlgorithm getLayoutAlgorithm() {
            return builder.layoutAlgorithm;
        }

        /**
         * getMixedContentMode
         *
         * @return int
         */
        public int getMixedContentMode() {
            return builder.mixedContentMode;
        }

        /**
         * isAllowFileAccess
         *
         * @return boolean
         */
        public boolean isAllowFileAccess() {
            return builder.fileAccessEnabled;
        }

        /**
         * isAllowFileAccessFromUrls
         *
         * @return boolean
         */
        public boolean isAllowFileAccessFromUrls() {
            return builder.allowFileAccessFromUrls;
        }

        /**
         * isAllowUniversalAccess
         *
         * @return boolean
         */
        public boolean isAllowUniversalAccess() {
            return builder.allowUniversalAccess;
        }

        /**
         * isBuiltInZoomControls
         *
         * @return boolean
         */
        public boolean isBuiltInZoomControls() {
            return builder.builtInZoomControls;
        }

        /**
         * isDisplayZoomControls
         *
         * @return boolean
         */
        public boolean isDisplayZoomControls() {
            return builder.displayZoomControls;
        }

        /**
         * isDomStorageEnabled
         *
         * @return boolean
         */
        public boolean isDomStorageEnabled() {
            return builder.domStorageEnabled;
        }

        /**
         * isGeolocationEnabled
         *
         * @return boolean
         */
        public boolean isGeolocationEnabled() {
            return builder.geolocationEnabled;
        }

        /**
         * isJavaScriptOpenWindows
         *
         * @return boolean
         */
        public boolean isJavaScriptOpenWindows() {
            return builder.javaScriptOpenWindows;
        }

        /**
         * isJavaScriptEnabled
         *
         * @return boolean
         */
        public boolean isJavaScriptEnabled() {
            return builder.javaScriptEnabled;
        }

        /**
         * isLoadWithOverview
         *
         * @return boolean
         */
        public boolean isLoadWithOverview() {
            return builder.loadWithOverview;
        }

        /**
         * isLoadImagesAutomatically
         *
         * @return boolean
         */
        public boolean isLoadImagesAutomatically() {
            return builder.loadImagesAutomatically;
        }

        /**
         * isNeedInitialFocus
         *
         * @return boolean
         */
        public boolean isNeedInitialFocus() {
            return builder.needInitialFocus;
        }

        /**
         * isForceDark
         *
         * @return boolean
         */
        public boolean isForceDark() {
            return builder.forceDark;
        }

        /**
         * isSupportMultipleWindows
         *
         * @return boolean
         */
        public boolean isSupportMultipleWindows() {
            return builder.supportMultipleWindows;
        }

        /**
         * isSupportZoom
         *
         * @return boolean
         */
        public boolean isSupportZoom() {
            return builder.supportZoom;
        }

        /**
         * isUseWideViewPort
         *
         * @return boolean
         */
        public boolean isUseWideViewPort() {
            return builder.useWideViewPort;
        }

        private SettingsOptions(@NonNull WebViewOptionsBuilder builder) {
            this.builder = builder;
        }
    }

    /**
     * image drag options
     */
    public static final class ImageDragOptions {
        /**
         * All fields are final and set once, so one instance can be handed to several builders.
         */
        private final boolean enabled;

        private final String text;

        private final String imageUrl;

        /**
         * constructor
         *
         * @param enabled  enable
         * @param text     current text
         * @param imageUrl string
         */
        public ImageDragOptions(boolean enabled, @NonNull String text, @NonNull String imageUrl) {
            // The non-null marks are not checked here. Whatever is given is passed as is to
            // setEnableImageDrag.
            this.enabled = enabled;
            this.text = text;
            this.imageUrl = imageUrl;
        }

        /**
         * get current text
         *
         * @return string
         */
        @NonNull
        public String getText() {
            return text;
        }

        /**
         * get image string
         *
         * @return current string
         */
        @NonNull
        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * check is enable
         *
         * @return bool enable
         */
        public boolean isEnabled() {
            return enabled;
        }
    }
}
