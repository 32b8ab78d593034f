package com.huawei.browser.tab;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.IntentInfo;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.plugins.BrowserPluginDelegateHolder;
import com.huawei.browser.webview.SearchRequest;
import com.huawei.hisurf.webview.HiSurfLoadParams;

import java.util.List;

/**
 * The class Tab builder.
 */
public class TabBuilder {
    /**
     * Fields are package-private so that Tab, which receives the whole builder, can read them
     * directly. Only some of them have getters.
     */
    @Nullable
    HiSurfLoadParams loadParams;
    @Nullable
    String url;
    /**
     * Defaults to false and is set only through setDefinedReturnPath.
     */
    boolean definedReturnPath;
    /**
     * Defaults to false. Set through setRestore and has no getter here.
     */
    boolean restore;
    /**
     * Holds DEFAULT_USER_AGENT (-1) until setUserAgent is called.
     */
    int userAgent;
    @Nullable
    FrameLayout parentView;
    /**
     * Boxed so that null can mean "not forced", apart from an explicit false.
     */
    @Nullable
    Boolean forceOpenAdFilter;
    /**
     * Boxed like forceOpenAdFilter: null means not forced either way. It has no getter.
     */
    @Nullable
    Boolean forceOpenBlockTrackingCookies;
    @Nullable
    IntentInfo intentInfo;
    @Nullable
    BrowserPluginDelegateHolder pluginDelegateHolder;
    /**
     * Kept by reference as passed, so later changes to the caller's list are visible here.
     */
    @Nullable
    List<String> appendNavigationEntry;
    boolean incognito;

    /**
     * Be true when this tab is used for customTab mode.
     */
    boolean customTabMode;

    /**
     * Be true when this tab is used for infoflow mode.
     */
    boolean useInfoFlow;

    /**
     * Be true when this tab used pwa mode.
     */
    boolean pwaMode;

    /**
     * Be true when this tab is just for prefetch.
     */
    boolean prefetch;

    /**
     * Be true when use FirstPageConfig.
     */
    boolean useFirstPageConfig;

    /**
     * Whether notification push is allowed.
     */
    boolean grsEnabled;

    /**
     * launch type
     */
    int launchType;

    /**
     *force dark mode is followed
     */
    boolean forceFollowSystemDarkMode;

    /**
     * Package-private with no getter, so only code in this package reads it.
     */
    @Nullable
    String appId;
    @Nullable
    String extraInfo;

    /**
     * forbiddenOaid
     */
    boolean forbiddenOaid;

    /**
     * tab parent id
     */
    int parentId;

    /**
     * tab id 
     */
    int tabId;

    /**
     * support flag
     */
    boolean supportFlag;

    /**
     * showWisdomSnackBar flag
     */
    boolean showWisdomSnackBar;

    /**
     * Null until setLoadingInfo is called. The constructor also sets it to null explicitly.
     */
    @Nullable
    SearchRequest loadingInfo;

    /**
     * define the nightMode
     */
    Tab.NightMode nightMode;
    /**
     * needBackToParentTab
     */
    private boolean needBackToParentTab;

    /**
     * Default user agent.
     */
    private static final int DEFAULT_USER_AGENT = -1;

    /**
     * Instantiates a new Tab builder.
     */
    public TabBuilder() {
        // -1 marks that no user agent was chosen.
        this.userAgent = DEFAULT_USER_AGENT;
        this.useFirstPageConfig = false;
        this.incognito = false;
        // Read once when the builder is created, so build() sees the value from construction time.
        this.grsEnabled = ServiceLocationManager.getInstance().isNotificationPushAllowed();
        // 0 is the launch type unless setLaunchType changes it.
        this.launchType = 0;
        // INVALID_ID (-1) until setTabId is called.
        this.tabId = TabConstants.INVALID_ID;
        this.supportFlag = false;
        // The only boolean here that defaults to true.
        this.showWisdomSnackBar = true;
        // Follows the browser setting by default. setNightMode can only force day or night and
        // never restores this value.
        this.nightMode = Tab.NightMode.FOLLOW_BROWSER_SETTING;
        this.forceFollowSystemDarkMode = false;
        this.forbiddenOaid = false;
        this.customTabMode = false;
        this.pwaMode = false;
        this.prefetch = false;
        loadingInfo = null;
    }

    /**
     * This function is used to set this Tab type, if the value is true, this tab
     * is an incognito tab.
     *
     * @param isIncognito mean type of tab, if true, it is none record , otherwise
     * record.
     * @return Tab Builder
     */
    public TabBuilder setIncognito(boolean isIncognito) {
        this.incognito = isIncognito;
        return this;
    }

    /**
     * Set intent info when the tab to be created.
     *
     * @param intentInfo Intent info will be set to tab
     * @return the tab builder
     */
    public TabBuilder setIntentInfo(@Nullable IntentInfo intentInfo) {
        this.intentInfo = intentInfo;
        return this;
    }

    /**
     * Set forbid oaid value.
     *
     * @param isForbiddenOaid whether oaid is forbidden
     * @return the tab builder
     */
    public TabBuilder setForbiddenOaid(boolean isForbiddenOaid) {
        this.forbiddenOaid = isForbiddenOaid;
        return this;
    }

    /**
     * Set whether to show WisdomSnackBar
     * 
     * @param showWisdomSnackBarFlag "true" is showed and "false" is not showed.
     */
    public void setShowWisdomSnackBar(boolean showWisdomSnackBarFlag) {
        // Returns nothing, unlike most setters here, so it cannot be chained.
        this.showWisdomSnackBar = showWisdomSnackBarFlag;
    }

    /**
     * set launch type
     * 
     * @param launchType launch type
     */
    public TabBuilder setLaunchType(int launchType) {
        this.launchType = launchType;
        return this;
    }

    /**
     * set load information
     *
     * @param loadingInfo loading information
     */
    public TabBuilder setLoadingInfo(@Nullable SearchRequest loadingInfo) {
        this.loadingInfo = loadingInfo;
        return this;
    }

    /**
     * setNeedBackToParentTab
     *
     * @param needBackToParentTab boolean
     * @return tab builder.
     */
    public TabBuilder setNeedBackToParentTab(boolean needBackToParentTab) {
        this.needBackToParentTab = needBackToParentTab;
        return this;
    }
    @NonNull
    public TabBuilder setNightMode(boolean isNightMode) {
        // true forces night and false forces day. Neither restores FOLLOW_BROWSER_SETTING.
        this.nightMode = isNightMode ? Tab.NightMode.FORCE_NIGHT_MODE :
                Tab.NightMode.FORCE_DAY_MODE;
        return this;
    }

    /**
     * Set parent tab id.
     *
     * @param parentId parent tab id
     * @return the tab builder
     */
    public TabBuilder setParentId(int parentId) {
        this.parentId = parentId;
        return this;
    }

    /**
     * Sets parent view.
     *
     * @param parentView the parent view
     */
    public void setParentView(@Nullable FrameLayout parentView) {
        // Returns nothing, so it cannot be chained.
        this.parentView = parentView;
    }

    /**
     * Mark this tab use the pwaMode.
     *
     * @param pwaMode if not pwaMode, false will passed in.
     * @return the tab builder
     */
    public TabBuilder setPwaMode(boolean pwaMode) {
        this.pwaMode = pwaMode;
        return this;
    }

    /**
     * Set "Be true when this tab is just for prefetch".
     *
     * @param shouldPrefetch if not prefetch , false should be passed in.
     * @return the tab builder
     */
    public TabBuilder setPrefetch(boolean shouldPrefetch) {
        this.prefetch = shouldPrefetch;
        return this;
    }

    /**
     * Mark this tab use the infoflow mode.
     *
     * @param shouldUseInfoFlow if not infoflow, false should be pass in.
     * @return the tab builder
     */
    public TabBuilder setUseInfoFlow(boolean shouldUseInfoFlow) {
        this.useInfoFlow = shouldUseInfoFlow;
        return this;
    }

    /**
     * Set url tab builder.
     *
     * @param url the url
     * @return the tab builder
     */
    public TabBuilder setUrl(@Nullable String url) {
        this.url = url;
        return this;
    }

    /**
     * Whether the user is using FirstPageConfig.
     *
     * @param useFirstPageConfig if not useFirstPageConfig, false should be passed
     *                           in.
     * @return the tab builder
     */
    public TabBuilder setUseFirstPageConfig(boolean useFirstPageConfig) {
        this.useFirstPageConfig = useFirstPageConfig;
        return this;
    }

    /**
     * Set user agent.
     *
     * @param userAgent the user agent
     * @return the tab builder
     */
    @NonNull
    public TabBuilder setUserAgent(int userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    /**
     * Set support flag.
     *
     * @param support support flag
     * @return the tab builder
     */
    public TabBuilder setSupportFlag(boolean support) {
        this.supportFlag = support;
        return this;
    }

    /**
     * Get whether the tab is just for prefetch or not
     *
     * @return true or false
     */
    public boolean isPrefetch() {
        return prefetch;
    }

    /**
     * Build tab.
     *
     * @param activity the activity
     * @return the tab
     */
    @NonNull
    public Tab build(@NonNull Activity activity) {
        // Hands over the builder itself, so the Tab can read every field, including those without
        // getters.
        return new Tab(activity, this);
    }

    @Nullable
    public List<String> getAppendNavigationEntry() {
        return appendNavigationEntry;
    }

    @Nullable
    public BrowserPluginDelegateHolder getPluginDelegateHolder() {
        return pluginDelegateHolder;
    }

    @Nullable
    public HiSurfLoadParams getLoadParams() {
        return loadParams;
    }

    @Nullable
    public IntentInfo getIntentInfo() {
        return intentInfo;
    }

    @Nullable
    public Boolean getForceOpenAdFilter() {
        return forceOpenAdFilter;
    }

    public int getLaunchType() {
        return launchType;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public boolean getDefinedReturnPath() {
        return definedReturnPath;
    }

    public boolean getCustomTabMode() {
        return customTabMode;
    }

    public boolean getForbiddenOaid() {
        return this.forbiddenOaid;
    }

    public boolean getIncognito() {
        return incognito;
    }

    public boolean getPwaMode() {
        return pwaMode;
    }

    public boolean getUseInfoFlow() {
        return useInfoFlow;
    }

    public boolean getNeedBackToParentTab() {
        return needBackToParentTab;
    }

    public TabBuilder setAppendNavigationEntry(@Nullable List<String> appendNavigationEntry) {
        this.appendNavigationEntry = appendNavigationEntry;
        return this;
    }

    /**
     * Returns nothing, so it cannot be chained like the other setters.
     */
    public void setPluginDelegateHolder(@Nullable BrowserPluginDelegateHolder browserPluginDelegateHolder) {
        this.pluginDelegateHolder = browserPluginDelegateHolder;
    }

    public TabBuilder setDefinedReturnPath(boolean canDefinedReturnPath) {
        this.definedReturnPath = canDefinedReturnPath;
        return this;
    }

    public TabBuilder setCustomTabMode(boolean customTabMode) {
        this.customTabMode = customTabMode;
        return this;
    }

    /**
     * Mark this tab use the appId.
     * 
     * @param appId indicates who caller is.
     * @return the tab builder
     */
    public TabBuilder setAppId(@Nullable String appId) {
         this.appId = appId;
         return this;
    }

    /**
     * forceFollowSystemDarkMode
     * @param forceFollowSystemDarkMode forceFollowSystemDarkMode
     */
    public TabBuilder setForceFollowSystemDarkMode(boolean forceFollowSystemDarkMode) {
        this.forceFollowSystemDarkMode = forceFollowSystemDarkMode;
        return this;
    }

    @NonNull
    public TabBuilder setForceOpenAdFilter(@Nullable Boolean forceOpenAdFilter) {
        this.forceOpenAdFilter = forceOpenAdFilter;
        return this;
    }

    @NonNull
    public TabBuilder setForceOpenBlockTrackingCookies(@Nullable Boolean forceOpenBlockTrackingCookies) {
        this.forceOpenBlockTrackingCookies = forceOpenBlockTrackingCookies;
        return this;
    }

    public TabBuilder setRestore(boolean isRestore) {
        this.restore = isRestore;
        return this;
    }

    public TabBuilder setLoadParams(@Nullable HiSurfLoadParams hiSurfLoadParams) {
        this.loadParams = hiSurfLoadParams;
        return this;
    }

    /**
     * Sets tab id
     * @param id the tab id.
     * @return Tab Builder
     */
    public TabBuilder setTabId(int id) {
        this.tabId = id;
        return this;
    }

}
