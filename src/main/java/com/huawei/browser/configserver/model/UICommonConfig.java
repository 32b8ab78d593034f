/*
 * Gson maps the top-level keys of a JSON object onto this class, with one nullable field per
 * section and each field annotated with the exact key it reads. The sections are independent:
 * nothing here validates, merges or relates one section to another, and the class keeps no state
 * beyond the fields themselves. A key that is missing, or present with a JSON null, leaves its
 * field null, so callers must null-check every getter except getCommonJsSdkCfg, which falls back
 * to CommonJsSdkCfg.getDefault(). Setters replace a whole section at once, and the calls need no
 * particular order.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Optional;

import mcp.McpConfig;

import app.melnerel.MelneRelPolicy;

/**
 * The class uses the implicit no-argument constructor and declares no initializers, so a newly
 * built or newly parsed instance has every section null until a key or a setter fills it.
 */
public class UICommonConfig {

    @SerializedName("FeedsUrlOpenPolicy")
    @Nullable
    private FeedsUrlOpenPolicy feedsUrlOpenPolicy;

    @SerializedName("WebPageConfig")
    @Nullable
    private WebPageConfig webPageConfig;

    @SerializedName("TabFrameConfig")
    @Nullable
    private TabFrameConfig tabFrameConfig;

    @SerializedName("SearchWidgetConfig")
    @Nullable
    private SearchWidgetConfig searchWidgetConfig;

    @SerializedName("SearchHistoryConfig")
    @Nullable
    private SearchHistoryConfig searchHistoryConfig;

    @SerializedName("SearchEngineChangeConfig")
    @Nullable
    private SearchEngineChangeConfig searchEngineChangeConfig;

    /**
     * The key CoreWebUIHotList has no Config suffix and differs in case from the field and type
     * names, so payloads must use the key exactly as written here.
     */
    @SerializedName("CoreWebUIHotList")
    @Nullable
    private CoreWebUIHotListConfig coreWebUiHotListConfig;

    /**
     * This field has no setter, so outside this class it is filled only through deserialization
     * and otherwise stays null.
     */
    @SerializedName("BaiduBoxConfig")
    @Nullable
    private BaiduBoxConfig baiduBoxConfig;

    @SerializedName("WebSecureDownloadConfig")
    @Nullable
    private WebSecureDownloadConfig webSecureDownloadConfig;

    @SerializedName("WebVideoConfig")
    @Nullable
    private WebVideoConfig webVideoConfig;

    @SerializedName("VoiceSearchConfig")
    @Nullable
    private VoiceSearchConfig voiceSearchConfig;

    @SerializedName("SearchEntryConfig")
    @Nullable
    private SearchEntryConfig searchEntryConfig;

    @SerializedName("HotWordSearchEngineConfig")
    @Nullable
    private HotWordSearchEngineConfig hotWordSearchEngineConfig;

    /**
     * The defaults declared inside UserGrowthBadgeConfig apply only once a section object exists;
     * a missing key leaves this field null rather than holding a defaulted section.
     */
    @SerializedName("UserGrowthBadgeConfig")
    @Nullable
    private UserGrowthBadgeConfig userGrowthBadgeConfig;

    @SerializedName("ShortCutConfigForDiversion")
    @Nullable
    private ShortCutConfigForDiversion shortCutConfigForDiversion;

    /**
     * Hotword here has a lower-case w, while the HotWordSearchEngineConfig key above has an
     * upper-case W; each must be kept exactly as written.
     */
    @SerializedName("HotwordDiversionConfig")
    @Nullable
    private HotwordDiversionConfig hotwordDiversionConfig;

    @SerializedName("BookmarkConfig")
    @Nullable
    private BookmarkConfig bookmarkConfig;

    @SerializedName("FileOpenModeConfig")
    @Nullable
    private FileOpenModeConfig fileOpenModeConfig;

    @SerializedName("NetworkParaConfig")
    @Nullable
    private NetworkParaConfig networkParaConfig;

    /**
     * The key AccountConfig is read into an AccountStConfig; the getter and setter follow the
     * key-based field name, not the type name.
     */
    @SerializedName("AccountConfig")
    @Nullable
    private AccountStConfig accountConfig;

    /**
     * The key spells Homepage with a lower-case p, while the type is HomePagePolicy; only the key
     * string matters for matching.
     */
    @SerializedName("HomepagePolicy")
    @Nullable
    private HomePagePolicy homepagePolicy;

    @SerializedName("DownloadAppConfig")
    @Nullable
    private DownloadAppConfig downloadAppConfig;

    /**
     * The key is PushtokenConfig with a lower-case t, while the type and its accessors use
     * PushToken; payloads must keep the key's spelling.
     */
    @SerializedName("PushtokenConfig")
    @Nullable
    private PushTokenConfig pushTokenConfig;

    /**
     * When this section is absent the field is null, so the 0 default inside UpgradeConfig applies
     * only after a section object has been created.
     */
    @SerializedName("UpgradeConfig")
    @Nullable
    private UpgradeConfig upgradeConfig;

    /**
     * This type comes from app.melnerel rather than this package. Moving or changing it affects
     * parsing of this section.
     */
    @SerializedName("MelneRelPolicy")
    @Nullable
    private MelneRelPolicy melneRelPolicy;

    @SerializedName("PageBottomHotList")
    @Nullable
    private PageBottomHotList pageBottomHotList;

    @SerializedName("RecommendAppConfig")
    @Nullable
    private RecommendAppConfig recommendAppConfig;

    @SerializedName("ScanCodeConfig")
    @Nullable
    private ScanCodeConfig scanCodeConfig;

    @SerializedName("AdCommonConfig")
    @Nullable
    private AdCommonConfig adCommonConfig;

    /**
     * The key AdaptiveLayoutCfg lacks the Switch that appears in the type and accessor names, so
     * searching a payload for the accessor name will not find this section.
     */
    @SerializedName("AdaptiveLayoutCfg")
    @Nullable
    private AdaptiveLayoutSwitchCfg adaptiveLayoutSwitchCfg;

    @SerializedName("SearchCommonConfig")
    @Nullable
    private SearchCommonConfig searchCommonConfig;

    /**
     * DFXConfig and PPSSDKCfg below are all-capital keys that Gson matches literally, so a payload
     * using DfxConfig or PpsSdkCfg would leave these fields null.
     */
    @SerializedName("DFXConfig")
    @Nullable
    private DfxConfig dfxConfig;

    @SerializedName("SearchDirectCfg")
    @Nullable
    private SearchDirectCfg searchDirectCfg;

    @SerializedName("PPSSDKCfg")
    @Nullable
    private PpsSdkCfg ppsSdkCfg;

    @SerializedName("CommonJsSdkCfg")
    @Nullable
    private CommonJsSdkCfg commonJsSdkCfg;

    @SerializedName("360SearchResultPageConfig")
    @Nullable
    private SearchResultPageConfig searchResultPageConfig;

    @SerializedName("MaintainReportUserInfoCfg")
    @Nullable
    private MaintainReportUserInfoCfg maintainReportUserInfoCfg;

    @SerializedName("ComplianceControlConfig")
    @Nullable
    private ComplianceControlConfig complianceControlConfig;

    /**
     * The key McpSubAppWhiteConfig is read into McpConfig from the mcp package, and its accessors
     * are named after the type, so getMcpConfig and setMcpConfig are the ones tied to this key.
     */
    @SerializedName("McpSubAppWhiteConfig")
    @Nullable
    private McpConfig mcpConfig;

    @SerializedName("ClipboardShieldConfig")
    @Nullable
    private ClipboardShieldConfig clipboardShieldConfig;

    @SerializedName("ApkCompileConfig")
    @Nullable
    private ApkCompileConfig apkCompileConfig;

    @SerializedName("PerformanceOptimizeConfig")
    @Nullable
    private PerformanceOptimizeConfig performanceOptimizeConfig;

    @SerializedName("CctPrerenderConfig")
    @Nullable
    private CctPrerenderConfig cctPrerenderConfig;

    /**
     * Each getter returns the stored reference itself rather than a copy, so the caller and this
     * instance share one section object.
     */
    @Nullable
    public FeedsUrlOpenPolicy getFeedsUrlOpenPolicy() {
        return feedsUrlOpenPolicy;
    }

    @Nullable
    public WebPageConfig getWebPageConfig() {
        return webPageConfig;
    }

    @Nullable
    public TabFrameConfig getTabFrameConfig() {
        return tabFrameConfig;
    }

    @Nullable
    public SearchWidgetConfig getSearchWidgetConfig() {
        return searchWidgetConfig;
    }

    @Nullable
    public SearchHistoryConfig getSearchHistoryConfig() {
        return searchHistoryConfig;
    }

    @Nullable
    public SearchEngineChangeConfig getSearchEngineChangeConfig() {
        return searchEngineChangeConfig;
    }

    @Nullable
    public CoreWebUIHotListConfig getCoreWebUiHotListConfig() {
        return coreWebUiHotListConfig;
    }

    @Nullable
    public BaiduBoxConfig getBaiduBoxConfig() {
        return baiduBoxConfig;
    }

    @Nullable
    public WebSecureDownloadConfig getWebSecureDownloadConfig() {
        return webSecureDownloadConfig;
    }

    @Nullable
    public WebVideoConfig getWebVideoConfig() {
        return webVideoConfig;
    }

    @Nullable
    public VoiceSearchConfig getVoiceSearchConfig() {
        return voiceSearchConfig;
    }

    @Nullable
    public SearchEntryConfig getSearchEntryConfig() {
        return searchEntryConfig;
    }

    @Nullable
    public HotWordSearchEngineConfig getHotWordSearchEngineConfig() {
        return hotWordSearchEngineConfig;
    }

    @Nullable
    public UserGrowthBadgeConfig getUserGrowthBadgeConfig() {
        return userGrowthBadgeConfig;
    }

    @Nullable
    public ShortCutConfigForDiversion getShortCutConfigForDiversion() {
        return shortCutConfigForDiversion;
    }

    @Nullable
    public HotwordDiversionConfig getHotwordDiversionConfig() {
        return hotwordDiversionConfig;
    }

    @Nullable
    public BookmarkConfig getBookmarkConfig() {
        return bookmarkConfig;
    }

    @Nullable
    public FileOpenModeConfig getFileOpenModeConfig() {
        return fileOpenModeConfig;
    }

    @Nullable
    public NetworkParaConfig getNetworkParaConfig() {
        return networkParaConfig;
    }

    @Nullable
    public AccountStConfig getAccountConfig() {
        return accountConfig;
    }

    @Nullable
    public HomePagePolicy getHomepagePolicy() {
        return homepagePolicy;
    }

    @Nullable
    public DownloadAppConfig getDownloadAppConfig() {
        return downloadAppConfig;
    }

    @Nullable
    public PushTokenConfig getPushTokenConfig() {
        return pushTokenConfig;
    }

    @Nullable
    public UpgradeConfig getUpgradeConfig() {
        return upgradeConfig;
    }

    @Nullable
    public MelneRelPolicy getMelneRelPolicy() {
        return melneRelPolicy;
    }

    @Nullable
    public PageBottomHotList getPageBottomHotList() {
        return pageBottomHotList;
    }

    @Nullable
    public RecommendAppConfig getRecommendAppConfig() {
        return recommendAppConfig;
    }

    @Nullable
    public ScanCodeConfig getScanCodeConfig() {
        return scanCodeConfig;
    }

    @Nullable
    public AdCommonConfig getAdCommonConfig() {
        return adCommonConfig;
    }

    @Nullable
    public AdaptiveLayoutSwitchCfg getAdaptiveLayoutSwitchCfg() {
        return adaptiveLayoutSwitchCfg;
    }

    @Nullable
    public SearchCommonConfig getSearchCommonConfig() {
        return searchCommonConfig;
    }

    @Nullable
    public DfxConfig getDfxConfig() {
        return dfxConfig;
    }

    @Nullable
    public SearchDirectCfg getSearchDirectCfg() {
        return searchDirectCfg;
    }

    @Nullable
    public PpsSdkCfg getPpsSdkCfg() {
        return ppsSdkCfg;
    }

    /**
     * Returns the parsed section when it is present and CommonJsSdkCfg.getDefault() otherwise. The
     * default is not saved into the field, which stays null until a payload containing the key is
     * parsed.
     */
    @NonNull
    public CommonJsSdkCfg getCommonJsSdkCfg() {
        // orElse evaluates its argument before choosing, so getDefault() runs on every call, even
        // when commonJsSdkCfg is non-null.
        return Optional.ofNullable(commonJsSdkCfg).orElse(CommonJsSdkCfg.getDefault());
    }

    @Nullable
    public SearchResultPageConfig getSearchResultPageConfig() {
        return searchResultPageConfig;
    }

    @Nullable
    public MaintainReportUserInfoCfg getMaintainReportUserInfoCfg() {
        return maintainReportUserInfoCfg;
    }

    @Nullable
    public ComplianceControlConfig getComplianceControlConfig() {
        return complianceControlConfig;
    }

    @Nullable
    public McpConfig getMcpConfig() {
        return mcpConfig;
    }

    @Nullable
    public ClipboardShieldConfig getClipboardShieldConfig() {
        return clipboardShieldConfig;
    }

    @Nullable
    public ApkCompileConfig getApkCompileConfig() {
        return apkCompileConfig;
    }

    @Nullable
    public PerformanceOptimizeConfig getPerformanceOptimizeConfig() {
        return performanceOptimizeConfig;
    }

    @Nullable
    public CctPrerenderConfig getCctPrerenderConfig() {
        return cctPrerenderConfig;
    }

    /**
     * Each setter replaces the whole section without merging or checking it; passing null clears
     * the section, and the matching getter then returns null again.
     */
    public void setFeedsUrlOpenPolicy( @Nullable FeedsUrlOpenPolicy feedsUrlOpenPolicy) {
        this.feedsUrlOpenPolicy = feedsUrlOpenPolicy;
    }

    public void setWebPageConfig(@Nullable WebPageConfig webPageConfig) {
        this.webPageConfig = webPageConfig;
    }

    public void setTabFrameConfig( @Nullable TabFrameConfig tabFrameConfig) {
        this.tabFrameConfig = tabFrameConfig;
    }

    public void setSearchWidgetConfig( @Nullable SearchWidgetConfig searchWidgetConfig) {
        this.searchWidgetConfig = searchWidgetConfig;
    }

    public void setSearchHistoryConfig( @Nullable SearchHistoryConfig searchHistoryConfig) {
        this.searchHistoryConfig = searchHistoryConfig;
    }

    public void setSearchEngineChangeConfig( @Nullable SearchEngineChangeConfig searchEngineChangeConfig) {
        this.searchEngineChangeConfig = searchEngineChangeConfig;
    }

    public void setCoreWebUiHotListConfig( @Nullable CoreWebUIHotListConfig coreWebUiHotListConfig) {
        this.coreWebUiHotListConfig = coreWebUiHotListConfig;
    }

    public void setWebSecureDownloadConfig( @Nullable WebSecureDownloadConfig webSecureDownloadConfig) {
        this.webSecureDownloadConfig = webSecureDownloadConfig;
    }

    public void setWebVideoConfig( @Nullable WebVideoConfig webVideoConfig) {
        this.webVideoConfig = webVideoConfig;
    }

    public void setVoiceSearchConfig( @Nullable VoiceSearchConfig voiceSearchConfig) {
        this.voiceSearchConfig = voiceSearchConfig;
    }

    public void setSearchEntryConfig( @Nullable SearchEntryConfig searchEntryConfig) {
        this.searchEntryConfig = searchEntryConfig;
    }

    public void setHotWordSearchEngineConfig( @Nullable HotWordSearchEngineConfig hotWordSearchEngineConfig) {
        this.hotWordSearchEngineConfig = hotWordSearchEngineConfig;
    }

    public void setUserGrowthBadgeConfig( @Nullable UserGrowthBadgeConfig userGrowthBadgeConfig) {
        this.userGrowthBadgeConfig = userGrowthBadgeConfig;
    }

    public void setShortCutConfigForDiversion( @Nullable ShortCutConfigForDiversion shortCutConfigForDiversion) {
        this.shortCutConfigForDiversion = shortCutConfigForDiversion;
    }

    public void setHotwordDiversionConfig( @Nullable HotwordDiversionConfig hotwordDiversionConfig) {
        this.hotwordDiversionConfig = hotwordDiversionConfig;
    }

    public void setBookmarkConfig( @Nullable BookmarkConfig bookmarkConfig) {
        this.bookmarkConfig = bookmarkConfig;
    }

    public void setFileOpenModeConfig( @Nullable FileOpenModeConfig fileOpenModeConfig) {
        this.fileOpenModeConfig = fileOpenModeConfig;
    }

    public void setNetworkParaConfig( @Nullable NetworkParaConfig networkParaConfig) {
        this.networkParaConfig = networkParaConfig;
    }

    /**
     * Takes an AccountStConfig even though the JSON key is AccountConfig; the stored value is what
     * getAccountConfig returns.
     */
    public void setAccountConfig( @Nullable AccountStConfig accountConfig) {
        this.accountConfig = accountConfig;
    }

    public void setHomepagePolicy( @Nullable HomePagePolicy homepagePolicy) {
        this.homepagePolicy = homepagePolicy;
    }

    public void setDownloadAppConfig( @Nullable DownloadAppConfig downloadAppConfig) {
        this.downloadAppConfig = downloadAppConfig;
    }

    public void setPushTokenConfig( @Nullable PushTokenConfig pushTokenConfig) {
        this.pushTokenConfig = pushTokenConfig;
    }

    public void setUpgradeConfig( @Nullable UpgradeConfig upgradeConfig) {
        this.upgradeConfig = upgradeConfig;
    }

    public void setMelneRelPolicy( @Nullable MelneRelPolicy melneRelPolicy) {
        this.melneRelPolicy = melneRelPolicy;
    }

    public void setPageBottomHotList( @Nullable PageBottomHotList pageBottomHotList) {
        this.pageBottomHotList = pageBottomHotList;
    }

    public void setRecommendAppConfig( @Nullable RecommendAppConfig recommendAppConfig) {
        this.recommendAppConfig = recommendAppConfig;
    }

    public void setScanCodeConfig( @Nullable ScanCodeConfig scanCodeConfig) {
        this.scanCodeConfig = scanCodeConfig;
    }

    public void setAdCommonConfig( @Nullable AdCommonConfig adCommonConfig) {
        this.adCommonConfig = adCommonConfig;
    }

    public void setAdaptiveLayoutSwitchCfg( @Nullable AdaptiveLayoutSwitchCfg adaptiveLayoutSwitchCfg) {
        this.adaptiveLayoutSwitchCfg = adaptiveLayoutSwitchCfg;
    }

    public void setSearchCommonConfig( @Nullable SearchCommonConfig searchCommonConfig) {
        this.searchCommonConfig = searchCommonConfig;
    }

    public void setDfxConfig( @Nullable DfxConfig dfxConfig) {
        this.dfxConfig = dfxConfig;
    }

    public void setSearchDirectCfg( @Nullable SearchDirectCfg searchDirectCfg) {
        this.searchDirectCfg = searchDirectCfg;
    }

    public void setPpsSdkCfg( @Nullable PpsSdkCfg ppsSdkCfg) {
        this.ppsSdkCfg = ppsSdkCfg;
    }

    public void setSearchResultPageConfig( @Nullable SearchResultPageConfig searchResultPageConfig) {
        this.searchResultPageConfig = searchResultPageConfig;
    }

    public void setMaintainReportUserInfoCfg( @Nullable MaintainReportUserInfoCfg maintainReportUserInfoCfg) {
        this.maintainReportUserInfoCfg = maintainReportUserInfoCfg;
    }

    public void setComplianceControlConfig( @Nullable ComplianceControlConfig complianceControlConfig) {
        this.complianceControlConfig = complianceControlConfig;
    }

    /**
     * Stores the section Gson would otherwise read from the McpSubAppWhiteConfig key, so calling
     * this has the same effect as that key being present in a payload.
     */
    public void setMcpConfig( @Nullable McpConfig mcpConfig) {
        this.mcpConfig = mcpConfig;
    }

    public void setClipboardShieldConfig( @Nullable ClipboardShieldConfig clipboardShieldConfig) {
        this.clipboardShieldConfig = clipboardShieldConfig;
    }

    public void setApkCompileConfig( @Nullable ApkCompileConfig apkCompileConfig) {
        this.apkCompileConfig = apkCompileConfig;
    }

    public void setPerformanceOptimizeConfig( @Nullable PerformanceOptimizeConfig performanceOptimizeConfig) {
        this.performanceOptimizeConfig = performanceOptimizeConfig;
    }

    public void setCctPrerenderConfig( @Nullable CctPrerenderConfig cctPrerenderConfig) {
        this.cctPrerenderConfig = cctPrerenderConfig;
    }
}
