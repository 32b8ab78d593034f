package com.huawei.browser.customtab;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSessionToken;

import com.huawei.browser.IntentHandler;
import com.huawei.browser.R;
import com.huawei.browser.customtab.newsfeeds.NewsFeedsCustomTabDataProvider;
import com.huawei.browser.customtab.userdefine.UserDefineSchemeHelper;
import com.huawei.browser.log.Logger;
import com.huawei.browser.DarkModeManager;
import com.huawei.browser.utils.ColorUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.widget.TintedBitmapDrawable;
import com.huawei.feedskit.data.model.cct.NewsFeedsParamClient;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * 输出用于构建自定义选项卡活动界面的数据。
 */
public class CustomTabIntentDataProvider {
    private static final String TAG = "CustomTabIntentDataProvider";

    private static final int MAX_MENU_ITEMS = 5;

    /**
     * Extra holding the keep-alive intent of the client.
     */
    public static final String EXTRA_KEEP_ALIVE =
            "android.support.customtabs.extra.KEEP_ALIVE";

    private static final String ANIMATION_KEY_PREFIX = "android:activity.";
    private static final String ANIMATION_PACKAGE_NAME_KEY =
            ANIMATION_KEY_PREFIX + "packageName";
    private static final String ANIMATION_ENTER_RES_KEY =
            ANIMATION_KEY_PREFIX + "animEnterRes";
    private static final String ANIMATION_EXIT_RES_KEY =
            ANIMATION_KEY_PREFIX + "animExitRes";
    /**
     *  use to pass if open Ad Filter,it's from the key of Intent.
     */
    public static final String EXTRA_OPEN_AD_FILTER = "isOpenAdFilter";

    /**
     *  use to pass if open Safe Browsing,it's from the key of Intent.
     */
    public static final String EXTRA_OPEN_SAFE_BROWSING = "isOpenSafebrowsing";

    /**
     *  use to pass if open block tracking cookies,it's from the key of Intent.
     */
    public static final String EXTRA_BLOCK_TRACKING_COOKIES = "isOpenBlockTrackingCookies";

    /**
     * The url passed in by cct.
     */
    private static final String EXTRA_CCT_URL = "com.huawei.browser.cct_url";

    /**
     * 当我们只想打开一个about:blank，点击返回按钮，直接返回原来的应用。
     */
    private static final String EXTRA_WHEN_ABOUT_BLANK_CLOSE = "com.huawei.browser.when_about_blank_close";

    /**
     *  flag to clear the history stack.
     */
    private static final String EXTRA_CLEAR_HISTORY = "is_clear_history";

    /**
     *  bring the activity to the front.
     */
    private static final String EXTRA_BRING_TO_TAB = "is_bring_to_tab";

    /**
     * flag that we want to create shortcut of the url.
     */
    private static final String EXTRA_CREATE_SHORTCUT = "com.huawei.browser.cct_create_shortcut";

    /**
     * the shortcut icon.
     */
    private static final String EXTRA_SHORTCUT_ICON = "com.huawei.browser.cct_shortcut_icon";

    /**
     * Custom UA mode.
     */
    private static final String EXTRA_USER_AGENT = "com.huawei.browser.user_agent";

    /**
     * the shortcut name.
     */
    private static final String EXTRA_SHORTCUT_NAME = "com.huawei.browser.cct_shortcut_name";

    /**
     * Compared case-insensitively with the client package. A match forces the ad filter override
     * to false.
     */
    private static final String WIFI_PORTAL_PACKAGE = "wifi_portal";

    private final CustomTabAnimationInfo animationInfo;
    @Nullable
    private final Integer navigationBarColor;
    @Nullable
    private final Intent intent;
    private boolean urlBarHidingEnabled;
    @Nullable
    private Drawable closeButtonIcon;
    @Nullable
    private RemoteViews remoteViews;
    @Nullable
    private String cachedUrl;
    private List<Pair<String, PendingIntent>> menuItems = new ArrayList<>();
    private boolean shareMenuItemEnabled;
    private int toolbarColor;
    private boolean hasToolbarColor;
    private int secondaryToolbarColor;
    private final int titleVisibility;
    /**
     * The three overrides are tri-state. Null means the intent did not decide and the caller keeps
     * its own setting.
     */
    @Nullable
    private Boolean adFilterOverride;
    @Nullable
    private Boolean safeBrowsingOverride;
    @Nullable
    private Boolean blockTrackingCookiesOverride;
    private int userAgentMode;
    private int colorScheme;
    @Nullable
    private int[] clickableIds;
    private PendingIntent remoteViewsPendingIntent;
    private boolean fromJs;
    private boolean forceDarkMode = false;

    private boolean closeOnAboutBlank = false;
    @Nullable
    CustomButton toolbarButton;
    @Nullable
    private final  Intent keepAliveIntent;
    private boolean createShortcut;

    private String shortcutIcon;
    private String shortcutName;
    @Nullable
    private CustomTabsSessionToken sessionToken;


    /**
     * Reads every launch option from the caller's intent once. The init order below matters,
     * because several steps read fields set by earlier ones.
     */
    public CustomTabIntentDataProvider(final Intent intent, Context context) {
        // Must be assigned first, because initColorScheme and initToolbarColor read this field
        // rather than their parameter.
        this.intent = intent;
        initSessionToken(intent);
        // Must exist before initAdFilter, which resolves the client package partly through the
        // animation bundle.
        animationInfo = new CustomTabAnimationInfo(intent);
        // Sets colorScheme, which getColorSchemeParams needs on the next line.
        initColorScheme(intent);
        CustomTabColorSchemeParams schemeParams = getColorSchemeParams(intent, colorScheme);
        initToolbarButton(intent, context);
        // Must run before initSecondaryToolbarColor, which falls back to toolbarColor.
        initToolbarColor(schemeParams, context);
        initSecondaryToolbarColor(schemeParams);
        initAdFilter(intent);
        initSafeBrowsing(intent);
        initBlockTrackingCookies(intent);
        initCloseOnAboutBlank(intent);
        initUserAgentMode(intent);
        // Stays null when the caller gave no navigation bar color. Otherwise alpha is stripped.
        navigationBarColor =
                schemeParams.navigationBarColor == null ? null : ColorUtil.stripAlpha(
                        schemeParams.navigationBarColor);

        urlBarHidingEnabled = IntentUtils.safeGetBooleanExtra(intent,
                CustomTabsIntent.EXTRA_ENABLE_URLBAR_HIDING, false);

        Bitmap closeButtonBitmap = IntentUtils.safeGetParcelableExtra(intent,
                CustomTabsIntent.EXTRA_CLOSE_BUTTON_ICON, Bitmap.class);
        // The close icon must be exactly toolbar_icon_height pixels square. For example, with a
        // height of 48, a 48x48 icon is kept and a 48x40 one is dropped.
        if (closeButtonBitmap != null && !isValidCloseIcon(context, closeButtonBitmap)) {
            // The extra is removed before the bitmap is recycled, so later reads of this intent
            // cannot get the recycled bitmap.
            IntentUtils.safeRemoveExtra(intent, CustomTabsIntent.EXTRA_CLOSE_BUTTON_ICON);
            closeButtonBitmap.recycle();
            closeButtonBitmap = null;
        }
        if (closeButtonBitmap != null) {
            // In dark theme the icon is tinted white. Otherwise it is used as given.
            closeButtonIcon = DarkModeManager.isDarkThemeEnabled()
                    ? TintedBitmapDrawable.createTintedFromBitmap(
                    context.getResources(), closeButtonBitmap,
                    R.color.emui_white)
                    : new BitmapDrawable(
                    context.getResources(), closeButtonBitmap);
        }

        List<?> menuItemsInt = IntentUtils.getParcelableArrayListExtra(
                intent, CustomTabsIntent.EXTRA_MENU_ITEMS);
        if (menuItemsInt != null) {
            // At most the first five entries are inspected, and invalid ones still use up a slot.
            // For example, with seven entries where the first is not a Bundle, at most four items
            // are kept.
            for (int i = 0; i < Math.min(MAX_MENU_ITEMS, menuItemsInt.size()); i++) {
                Object customItem = menuItemsInt.get(i);
                if (!(customItem instanceof Bundle)) {
                    continue;
                }

                Bundle bundle = (Bundle) customItem;
                String title =
                        IntentUtils.safeGetString(bundle, CustomTabsIntent.KEY_MENU_ITEM_TITLE);
                PendingIntent pendingIntent = IntentUtils.safeGetParcelable(
                        bundle, CustomTabsIntent.KEY_PENDING_INTENT, PendingIntent.class);
                // Entries with an empty title or no PendingIntent are skipped silently.
                if (!TextUtils.isEmpty(title) && pendingIntent != null) {
                    menuItems.add(new Pair<>(title, pendingIntent));
                }
            }
        }

        fromJs = IntentUtils.safeGetBooleanExtra(intent, "CustomTab_isFromJS", false);

        // Defaults to NO_TITLE when the extra is absent.
        titleVisibility = IntentUtils.safeGetIntExtra(intent,
                CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, CustomTabsIntent.NO_TITLE);

        shareMenuItemEnabled = IntentUtils.safeGetBooleanExtra(intent,
                CustomTabsIntent.EXTRA_DEFAULT_SHARE_MENU_ITEM, false);

        remoteViews = IntentUtils.safeGetParcelableExtra(
                intent, CustomTabsIntent.EXTRA_REMOTEVIEWS, RemoteViews.class);
        clickableIds = IntentUtils.safeGetIntArrayExtra(intent,
                CustomTabsIntent.EXTRA_REMOTEVIEWS_VIEW_IDS);
        remoteViewsPendingIntent = IntentUtils.safeGetParcelableExtra(intent,
                CustomTabsIntent.EXTRA_REMOTEVIEWS_PENDINGINTENT, PendingIntent.class);
        keepAliveIntent = IntentUtils.safeGetParcelableExtra(intent, EXTRA_KEEP_ALIVE,
                Intent.class);
        createShortcut = IntentUtils.safeGetBooleanExtra(intent, EXTRA_CREATE_SHORTCUT,
                false);
        shortcutIcon = IntentUtils.safeGetStringExtra(intent, EXTRA_SHORTCUT_ICON);
        shortcutName = IntentUtils.safeGetStringExtra(intent, EXTRA_SHORTCUT_NAME);
    }

    /**
     * Any failure while reading the token leaves it null, so construction still completes without
     * a session.
     */
    private void initSessionToken(@NonNull Intent intent) {
        try {
            sessionToken = CustomTabsSessionToken.getSessionTokenFromIntent(intent);
        } catch (Exception e) {
            Logger.errorLog(TAG, "getSessionTokenFromIntent error!");
            sessionToken = null;
        }
    }
    /**
     * isBringToTab.
     *
     * @param intent intent
     * @return isBringToTab
     */
    public static boolean isBringToTab(Intent intent) {
        return intent != null && IntentUtils.safeGetBooleanExtra(intent, EXTRA_BRING_TO_TAB,
                false);
    }

    /**
     * This override is only ever false or null, never true. The intent can switch ad filtering off
     * but cannot force it on.
     */
    private void initAdFilter(@NonNull Intent intent) {
        if (isWifiPortal()) {
            Logger.infoLog(TAG, "Wifi portal, disable adv filter");
            adFilterOverride = false;
            return;
        }
        // Only an extra that is present and false disables the filter. An absent or true extra
        // yields null.
        if (IntentUtils.safeHasExtra(intent, EXTRA_OPEN_AD_FILTER)
                && !IntentUtils.safeGetBooleanExtra(intent, EXTRA_OPEN_AD_FILTER, false)) {
            adFilterOverride = false;
        } else {
            adFilterOverride = null;
        }
    }

    private void initBlockTrackingCookies(@NonNull Intent intent) {
        // Absent extra gives null; otherwise the boolean as sent.
        if (!IntentUtils.safeHasExtra(intent, EXTRA_BLOCK_TRACKING_COOKIES)) {
            blockTrackingCookiesOverride = null;
        } else {
            blockTrackingCookiesOverride = IntentUtils.safeGetBooleanExtra(intent,
                    EXTRA_BLOCK_TRACKING_COOKIES, false);
        }
    }

    private void initSecondaryToolbarColor(CustomTabColorSchemeParams schemeParams) {
        // Without a secondary color from the caller, it takes the already stripped toolbar color.
        int defaultColor = toolbarColor;
        secondaryToolbarColor = ColorUtil.stripAlpha(schemeParams.secondaryToolbarColor != null
                ? schemeParams.secondaryToolbarColor
                : defaultColor);
    }

    /**
     * is Clear History Stack.
     *
     * @param intent intent
     * @return is Clear History Stack
     */
    public static boolean isClearHistory(Intent intent) {
        return IntentUtils.safeGetBooleanExtra(intent, EXTRA_CLEAR_HISTORY, false);
    }

    private void initColorScheme(Intent intent) {
        int colorScheme = IntentUtils.safeGetIntExtra(intent, CustomTabsIntent.EXTRA_COLOR_SCHEME,
                CustomTabsIntent.COLOR_SCHEME_SYSTEM);
        boolean darkTheme = DarkModeManager.isDarkThemeEnabled();

        // The result is only ever DARK or LIGHT, never SYSTEM. A dark system theme wins over a
        // light request.
        if (colorScheme == CustomTabsIntent.COLOR_SCHEME_DARK || darkTheme) {
            this.colorScheme = CustomTabsIntent.COLOR_SCHEME_DARK;
        } else {
            this.colorScheme = CustomTabsIntent.COLOR_SCHEME_LIGHT;
        }
        // CCT DarkMode
        if (UserDefineSchemeHelper.isDarkColorScheme(this.intent)) {
            forceDarkMode = false;
        } else {
            // Forced dark applies only when the caller asked for dark but the system theme is
            // light, and UserDefineSchemeHelper does not already report a dark scheme.
            forceDarkMode = colorScheme == CustomTabsIntent.COLOR_SCHEME_DARK && !darkTheme;
        }
    }

    private void initToolbarButton(Intent intent, Context context) {
        toolbarButton = CustomButton.fromIntent(context, intent);
    }

    private void initSafeBrowsing(@NonNull Intent intent) {
        if (!IntentUtils.safeHasExtra(intent, EXTRA_OPEN_SAFE_BROWSING)) {
            safeBrowsingOverride = null;
        } else {
            safeBrowsingOverride = IntentUtils.safeGetBooleanExtra(intent,
                    EXTRA_OPEN_SAFE_BROWSING, false);
        }
    }

    private void initToolbarColor(CustomTabColorSchemeParams schemeParams, Context context) {
        // The default follows the resolved scheme: emui_white_bg for light, the night variant for
        // dark.
        int defaultColor = context.getColor(R.color.emui_white_bg);
        if (colorScheme == CustomTabsIntent.COLOR_SCHEME_DARK) {
            defaultColor = context.getColor(R.color.emui_white_bg_night);
        }
        // Records whether the caller sent a color, even when that color is then ignored below.
        hasToolbarColor = schemeParams.toolbarColor != null;

        // The caller's toolbar color is replaced by the default when the scheme is overridden or
        // no color was sent. Alpha is always stripped.
        toolbarColor = ColorUtil.stripAlpha(
                UserDefineSchemeHelper.isDarkColorSchemeAllowed(intent) || !hasToolbarColor ? defaultColor
                        : schemeParams.toolbarColor);
    }

    private void initUserAgentMode(@NonNull Intent intent) {
        // Only modes 1 to 4 are kept. A missing or any other value becomes -1.
        int userAgent = IntentUtils.safeGetIntExtra(intent, EXTRA_USER_AGENT, -1);
        if (userAgent == 1
                || userAgent == 2
                || userAgent == 3
                || userAgent == 4) {
            userAgentMode = userAgent;
        } else {
            userAgentMode = -1;
        }
    }

    private void initCloseOnAboutBlank(@NonNull Intent intent) {
        closeOnAboutBlank = IntentUtils.safeGetBooleanExtra(
                intent, EXTRA_WHEN_ABOUT_BLANK_CLOSE, false);
    }

    /**
     * set Clear History Stack.
     *
     * @param intent intent
     */
    public static void setClearHistory(@NonNull Intent intent) {
        intent.putExtra(EXTRA_CLEAR_HISTORY, true);
    }

    private boolean isValidCloseIcon(Context context, Bitmap bitmap) {
        int expectSize = context.getResources()
                .getDimensionPixelSize(R.dimen.toolbar_icon_height);
        return bitmap.getHeight() == expectSize && bitmap.getWidth() == expectSize;
    }

    /**
     * set Bring To Tab.
     *
     * @param intent intent
     * @param toTab  toTab
     */
    public static void setBringToTab(@NonNull Intent intent, boolean toTab) {
        intent.putExtra(EXTRA_BRING_TO_TAB, toTab);
    }

    @Nullable
    private String appendShareParam(@Nullable String url) {
        // A null url stays null rather than becoming an empty query url.
        if (url == null) {
            return null;
        }

        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        // Appends without checking existing parameters, so a url that already has share_to ends up
        // with two. For example, p?x=1 becomes p?x=1&share_to=link.
        builder.appendQueryParameter("share_to", "link");
        return builder.build().toString();
    }

    private int getCctMode(@Nullable Intent intent) {
        return IntentUtils.safeGetIntExtra(intent, "cct_mode", 1);
    }

    @NonNull
    private CustomTabColorSchemeParams getColorSchemeParams(Intent intent, int colorScheme) {
        CustomTabColorSchemeParams schemeParams = null;
        try {
            schemeParams = CustomTabsIntent
                    .getColorSchemeParams(intent,
                            colorScheme == CustomTabsIntent.COLOR_SCHEME_SYSTEM
                                    ? CustomTabsIntent.COLOR_SCHEME_LIGHT
                                    : colorScheme);
        } catch (Throwable e) {
            Logger.errorLog(TAG,
                    "Failed to parse CustomTabColorSchemeParams");
            schemeParams = (new CustomTabColorSchemeParams.Builder()).build();
        }
        return schemeParams;
    }

    /**
     * get the toolbar color.
     *
     * @return toolbar color
     */
    public int getToolbarColor() {
        return toolbarColor;
    }

    /**
     * get url from resolveCctUrl(intent).
     *
     * @return String
     */
    @Nullable
    public String getUrl() {
        // Resolved lazily and then cached. A null result is not cached, so it is resolved again on
        // the next call.
        if (cachedUrl == null) {
            cachedUrl = resolveUrl(getIntent());
        }
        return cachedUrl;
    }

    /**
     * get url from resolveCctUrl(intent) and check share extra.
     *
     * @param intent intent
     * @return resolved url
     */
    @Nullable
    public String resolveUrl(@Nullable Intent intent) {
        // A cct_mode of 1 (also the default when absent) returns the url unchanged.
        String url = resolveCctUrl(intent);
        int cctMode = getCctMode(intent);
        if (cctMode == 1) {
            return url;
        }

        // In other modes, a non-empty sdUrl from the news feeds client params replaces the url.
        // Otherwise the url gets the share_to parameter.
        String sdUrl = Optional.ofNullable(new NewsFeedsCustomTabDataProvider(new SafeIntent(intent),
                AppContextHolder.getAppContext()).getClientParam())
                .map(NewsFeedsParamClient::getSdUrl)
                .orElse(null);
        // feedskit拥有SdUrl时，返回SdUrl；没有，则检查是否通过分享跳转
        return StringUtils.isEmpty(sdUrl) ? appendShareParam(url) : sdUrl;
    }

    /**
     * get user Agent Mode.
     *
     * @return user Agent Mode
     */
    public int getUserAgentMode() {
        return userAgentMode;
    }

    /**
     * is Has Toolbar Color Param.
     *
     * @return true for has toolbar color param
     */
    public boolean hasToolbarColor() {
        return hasToolbarColor;
    }

    /**
     * Check if should create a shortcut.
     *
     * @return true if want to create a shortcut.
     */
    public boolean shouldCreateShortcut() {
        return createShortcut;
    }

    /**
     * is call from js.
     *
     * @return true for js page
     */
    public boolean isFromJs() {
        return fromJs;
    }

    /**
     * Return is block Tracking Cookies.
     *
     * @return Boolean
     */
    @Nullable
    public Boolean getBlockTrackingCookies() {
        return blockTrackingCookiesOverride;
    }

    /**
     * a is Ad Filter Override boolean.
     *
     * @return true for is ad filter override
     */
    @Nullable
    public Boolean getAdFilterOverride() {
        return adFilterOverride;
    }

    /**
     * a is Safe Browsing Override boolean.
     *
     * @return true for is safe browsing override
     */
    @Nullable
    public Boolean getSafeBrowsingOverride() {
        return safeBrowsingOverride;
    }

    /**
     * check close on about blank.
     *
     * @return Boolean
     */
    public boolean isCloseOnAboutBlank() {
        return closeOnAboutBlank;
    }

    /**
     * Check is force dark mode.
     *
     * @return true for is force dark mode
     */
    public boolean isForceDarkMode() {
        return forceDarkMode;
    }

    /**
     * check wifi portal.
     *
     * @return Boolean
     */
    public boolean isWifiPortal() {
        // A null client package gives false.
        return WIFI_PORTAL_PACKAGE.equalsIgnoreCase(getClientPackage());
    }

    /**
     * check has animation info.
     *
     * @return Boolean
     */
    public boolean hasAnimationInfo() {
        return animationInfo != null && animationInfo.hasAnimationBundle();
    }

    /**
     * check has enter animation info.
     *
     * @return Enter Anim Res
     */
    public int getAnimationEnterRes() {
        if (animationInfo == null) {
            return 0;
        }
        return animationInfo.getEnterAnimRes();
    }

    /**
     * UrlBar hiding isenabled.
     *
     * @return true for url hiding enabled
     */
    public boolean isUrlBarHidingEnabled() {
        return urlBarHidingEnabled;
    }

    /**
     * check has Exit Animation.
     *
     * @return Exit Anim Res
     */
    public int getAnimationExitRes() {
        if (animationInfo == null) {
            return 0;
        }
        return animationInfo.getExitAnimRes();
    }

    /**
     * check has Remote Views.
     *
     * @return Remote Views
     */
    public boolean hasRemoteViews() {
        return getRemoteViews() != null;
    }

    /**
     * get Secondary Toolbar Color.
     *
     * @return Secondary Toolbar Color
     */
    public int getSecondaryToolbarColor() {
        return secondaryToolbarColor;
    }

    /**
     * check ShareMenuItem is Enabled.
     *
     * @return Boolean
     */
    public boolean isShareMenuItemEnabled() {
        return shareMenuItemEnabled;
    }

    /**
     * getRemoteViews.
     *
     * @return RemoteViews
     */
    @Nullable
    public RemoteViews getRemoteViews() {
        return remoteViews;
    }

    /**
     * check the title visibility state.
     *
     * @return true if the title visibility state is SHOW_PAGE_TITLE.
     */
    public boolean isTitleHidden() {
        return titleVisibility == CustomTabsIntent.SHOW_PAGE_TITLE;
    }

    /**
     * set remoteViews.
     *
     * @param remoteViews RemoteViews
     * @param clickableIds clickable Ids
     * @param pendingIntent Pending Intent
     */
    public void setRemoteViews(@NonNull RemoteViews remoteViews, int[] clickableIds,
                               PendingIntent pendingIntent) {
        this.remoteViews = remoteViews;
        // Both this setter and getClickableIds copy the array, so callers cannot change the stored
        // ids. Null reads back as an empty array.
        this.clickableIds = clickableIds == null ? null : clickableIds.clone();
        this.remoteViewsPendingIntent = pendingIntent;
    }

    /**
     * getClickableIds.
     *
     * @return clickable Ids
     */
    @NonNull
    public int[] getClickableIds() {
        return clickableIds == null ? new int[0] : clickableIds.clone();
    }

    /**
     *  set toolbar Button.
     *
     * @param toolbarButton toolbar Button
     */
    public void setToolbarButton(CustomButton toolbarButton) {
        this.toolbarButton = toolbarButton;
    }

    /**
     * get name of the package where the animation was specified.
     *
     * @return animation Package Name
     */
    @Nullable
    public String getAnimationPackageName() {
        if (animationInfo == null) {
            return null;
        }
        return animationInfo.getPackageName();
    }

    /**
     * get CloseButton Icon.
     *
     * @return CloseButton Icon
     */
    @Nullable
    public Drawable getCloseButtonIcon() {
        return closeButtonIcon;
    }

    /**
     * get sessionKey for session.
     *
     * @return SessionKey
     */
    public String getSessionKey() {
        // String concatenation turns a null package or url into the text "null" rather than
        // failing.
        return getClientPackage() + IntentHandler.getUrlFromIntent(getIntent());
    }

    /**
     * get the url from intent.
     *
     * @return url from intent)
     */
    @Nullable
    public String getIntentUrl() {
        return IntentHandler.getUrlFromIntent(getIntent());
    }

    /**
     * gets the toolbar Button.
     *
     * @return toolbar Button
     */
    @Nullable
    public CustomButton getToolbarButton() {
        return toolbarButton;
    }

    /**
     * Returns the intent used to launch the custom tab.
     *
     * @return intent
     */
    @Nullable
    public Intent getIntent() {
        return intent;
    }

    /**
     * gets the intent flags if the intent is null and returns null.
     *
     * @return null if intent is null or intent flag.
     */
    @Nullable
    public Integer getIntentFlags() {
        if (intent == null) {
            return null;
        }
        return intent.getFlags();
    }

    /**
     * get keepAlive Intent.
     *
     * @return Intent
     */
    @Nullable
    public Intent getKeepAliveIntent() {
        return keepAliveIntent;
    }

    /**
     * check if Menu items can be added.
     *
     * @return List of string and PendingIntent.
     */
    public List<Pair<String, PendingIntent>> getMenuItems() {
        return menuItems;
    }

    /**
     * getNavigationBarColor but field can be null.
     *
     * @return navigationBarColor as an integer
     */

    @Nullable
    public Integer getNavigationBarColor() {
        return navigationBarColor;
    }

    /**
     * get cct url.
     *
     * @param intent intent
     * @return cct url
     */
    @Nullable
    public String resolveCctUrl(@Nullable Intent intent) {
        // Only a Uri-typed extra is used. A string or other type under this key is ignored.
        final Parcelable ccturl = IntentUtils.safeGetParcelableExtra(intent, EXTRA_CCT_URL);
        String cctUrl = ccturl instanceof Uri ? ccturl.toString() : null;

        // An absent or empty cct url falls back to the url carried by the intent itself.
        if (StringUtils.isEmpty(cctUrl, true)) {
            return IntentHandler.getUrlFromIntent(intent);
        }
        return cctUrl;
    }

    /**
     * Returns the calling package of the intent if one exists, else the package name from the
     * animation bundle if one exists, else the package name taken from the intent.
     *
     * @return Returns the package name of the calling package or null.
     */
    @Nullable
    public String getClientPackage() {
        if (intent == null) {
            return null;
        }
        // Lookup order: calling package, then animation bundle package, then the package read from
        // the intent. The first non-empty one wins.
        String referrer = getIntentPackage();

        if (!TextUtils.isEmpty(referrer)) {
            return referrer;
        }

        referrer = getAnimationPackageName();
        if (!TextUtils.isEmpty(referrer)) {
            return referrer;
        }

        return IntentHandler.getPkgNameFromIntent(intent);
    }

    /**
     * get the PendingIntent for the extra Remote View.
     *
     * @return pending Intent
     */
    @Nullable
    public PendingIntent getPendingIntent() {
        return remoteViewsPendingIntent;
    }

    /**
     * get the package name of the calling intent.
     *
     * @return Returns the package name of the calling intent or null.
     */
    @Nullable
    public String getIntentPackage() {
        if (intent == null) {
            return null;
        }
        return IntentHandler.getCallingPackage(intent);
    }

    /**
     * get session token with {@link CustomTabsSessionToken}.
     *
     * @return Returns the sessionToken or null.
     */
    @Nullable
    public CustomTabsSessionToken getSessionToken() {
        return sessionToken;
    }

    /**
     * Returns the Shortcut icon.
     *
     * @return shortcutIcon
     */
    public String getShortcutIcon() {
        return shortcutIcon;
    }

    /**
     * Returns the Shortcut name.
     *
     * @return shortcutName
     */
    public String getShortcutName() {
        return shortcutName;
    }

    /**
     * Animation information for us to launch the CCT activity.
     */
    public static class CustomTabAnimationInfo {
        @Nullable
        private Bundle animationBundle;

        /**
         * A null intent leaves the bundle null, so every getter below returns 0 or null.
         */
        public CustomTabAnimationInfo(Intent intent) {
            if (intent == null) {
                return;
            }
            animationBundle = IntentUtils.safeGetBundleExtra(intent,
                    CustomTabsIntent.EXTRA_EXIT_ANIMATION_BUNDLE);
        }

        /**
         * Returns animation enter resource.
         *
         * @return int animation enter resource or 0 if not present
         */
        @SuppressWarnings("deprecation")
        public int getEnterAnimRes() {
            if (animationBundle == null) {
                Logger.errorLog(TAG,
                        "getAnimationEnterRes, mAnimationBundle == null");
                return 0;
            }
            // A bundle without a package name counts as absent, and a key missing from the bundle
            // reads as 0.
            return hasAnimationBundle() ? animationBundle.getInt(ANIMATION_ENTER_RES_KEY) : 0;
        }

        /**
         * Returns animation exit resource.
         *
         * @return int animation exit resource or 0 if not present
         */
        @SuppressWarnings("deprecation")
        public int getExitAnimRes() {
            if (animationBundle == null) {
                Logger
                        .errorLog(TAG, "getAnimationExitRes, mAnimationBundle == null");
                return 0;
            }
            return hasAnimationBundle() ? animationBundle.getInt(ANIMATION_EXIT_RES_KEY) : 0;
        }

        /**
         * Returns package name for the animation.
         *
         * @return String package name for the animation or null if not present
         */
        @Nullable
        public String getPackageName() {
            if (animationBundle == null) {
                return null;
            }
            return animationBundle.getString(ANIMATION_PACKAGE_NAME_KEY);
        }

        /**
         * Whether animation bundle has non null values.
         * Based on the assumption that package name is always provided in the bundle.
         * @return boolean true if animation bundle has some values
         */
        public boolean hasAnimationBundle() {
            // The package name is treated as the marker that the bundle holds real values.
            return animationBundle != null && getPackageName() != null;
        }
    }
}
