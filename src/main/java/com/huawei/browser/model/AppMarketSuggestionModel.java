/*
 * Wraps one app search result card as a suggestion model: the constructor copies the display
 * fields from a search card item and keeps its card info, filling in an AppInfo from the
 * creative's APK data when the card has none. Most app details (version, developer, privacy and
 * permission links, reservation state) are read on demand from that card info's AppInfo, falling
 * back to an empty string or false when it is absent. Copies made by the copy constructor or
 * copyMatching share the same card info object, so reservation changes made through one model are
 * seen by every copy. Product-creative cards take a different path for matching, clicks and
 * several flags.
 */
package com.huawei.browser.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.search.appsearch.clickresult.AppSearchResultClick;
import com.huawei.browser.search.appsearch.clickresult.BaseSearchResultClick;
import com.huawei.browser.search.appsearch.clickresult.PpsDirectSearchClick;
import com.huawei.browser.search.appsearch.model.server.AgInstallType;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.model.server.SearchCenterCardInfo;
import com.huawei.browser.search.appsearch.utils.SearchAppDownloadUtils;
import com.huawei.browser.search.common.EnhancedSearchProvider;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.feedskit.data.model.inventory.ApkInfo;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.ProductCreative;

import java.util.Optional;

/**
 * App market model.
 *
 */
public class AppMarketSuggestionModel extends BaseSuggestionModel {
    /**
     * App market item type.
     */
    public static final int TYPE = 1;

    /**
     * Literal text a subtitle may carry; it is treated as no description for desc, while randDesc
     * keeps the raw value.
     */
    private static final String NULL_VALUE = "null";

    /**
     * Null when the subtitle is absent or is the literal "null".
     */
    @Nullable
    private String desc;

    /**
     * Raw subtitle with no "null" filtering, so it may hold the literal "null" where desc is null.
     */
    private String randDesc;

    private String icon;

    @Nullable
    private String encodeIcon;

    /**
     * The package name of the app.
     */
    private String packageName;

    /**
     * Shared by reference with every copy of this model; the getters below read its AppInfo.
     */
    @NonNull
    private final SearchCenterCardInfo cardInfo;

    /**
     * The key of the card info, generated from the method {@link #getMatchKey()}
     */
    @Nullable
    private String matchKey;

    @Nullable
    private String ppsUniqueId;

    @Nullable
    private String cpName;

    @Nullable
    private String cpLogo;

    /**
     * Stays -1 until set; copyMatching carries it over, but the copy constructor does not.
     */
    private int position = -1;

    /**
     * Read by isInstalling; only copyMatching carries it to a copy.
     */
    @Nullable
    private DownloadItem downloadItem;

    /**
     * Install states of a system-installer (native) install. Nothing sets them yet, so they stay
     * false and the button state comes from the download item.
     */
    private boolean nativeInstall;

    private boolean nativeLoading;

    private boolean installClicked;

    /**
     * Construct a new APP market model.
     *
     * @param appMarketResult app market result item
     * @param reqId request id
     * @param sessionId session id
     * @param keyWord search keyword
     */
    public AppMarketSuggestionModel(@NonNull final EnhancedSearchProvider.SearchCardItem appMarketResult,
            @Nullable String reqId,
            final String sessionId,
            @Nullable final String keyWord) {
        // Title, WAP link and group id go to the base model; the remaining fields are set below.
        super(appMarketResult.getTitle(), appMarketResult.getWapLink(), appMarketResult.groupId);
        initExtraParameters(reqId, sessionId, keyWord);
        // For example, subtitle "null" gives desc null and randDesc "null"; a subtitle of "Music
        // player" sets both.
        if (!NULL_VALUE.equals(appMarketResult.getSubTitle())) {
            this.desc = appMarketResult.getSubTitle();
        }
        this.randDesc = appMarketResult.getSubTitle();
        this.icon = appMarketResult.getImage();
        this.encodeIcon = appMarketResult.getEncodeIcon();
        this.packageName = appMarketResult.getPackageName();
        this.cardInfo = appMarketResult.cardInfo;
        this.ppsUniqueId = appMarketResult.getPpsUniqueId();
        this.cpName = appMarketResult.getCpName();
        this.cpLogo = appMarketResult.getCpLogo();
        // Must run after cardInfo is assigned, and it writes into the card item's own card info
        // object, not a private copy.
        fillAppInfo(cardInfo);
    }

    /**
     * Leaves an existing AppInfo untouched. Otherwise it walks creative, creative data, creative
     * and APK info, and stops silently if any link is null. The new AppInfo combines the APK's app
     * id, description, package name and app name with the card's ad id and extension info.
     */
    private void fillAppInfo(@NonNull SearchCenterCardInfo cardInfo) {
        if (cardInfo.getAppInfo() != null) {
            return;
        }
        ApkInfo apkInfo = Optional.ofNullable(cardInfo.getCreative())
                .map(ProductCreative::getCreativeData)
                .map(CreativeData::getCreative)
                .map(Creative::getApkInfo)
                .orElse(null);
        if (apkInfo == null) {
            return;
        }
        cardInfo.setAppInfo(new AppInfo(
                apkInfo.getAppId(),
                cardInfo.getAdId(),
                apkInfo.getAppDesc(),
                apkInfo.getPackageName(),
                apkInfo.getAppName(),
                cardInfo.getExtInfo()));
    }

    /**
     * Build a new model with matched {@code matchedKey}.
     *
     * @param originData previous model
     * @param matchKey The matched key to keep.
     * @param isMatchKey whether the key has to match
     * @return a new APP market suggestion model, or an empty {@code Optional} if the match key does not match
     */
    public static Optional<AppMarketSuggestionModel> copyMatching(BaseSuggestionModel originData, String matchKey, boolean isMatchKey) {
        // Any other model type, and null, yields an empty result because instanceof is false for
        // both.
        if (!(originData instanceof AppMarketSuggestionModel)) {
            return Optional.empty();
        }

        AppMarketSuggestionModel appMarketSuggestionModel = (AppMarketSuggestionModel) originData;
        String matchedKey;
        // Product-creative cards are compared by package name; the others use the lazily built
        // match key from their AppInfo.
        if (appMarketSuggestionModel.getCardInfo().isProductCreative()) {
            matchedKey = appMarketSuggestionModel.getPackageName();
        } else {
            matchedKey = appMarketSuggestionModel.getMatchKey();
        }
        // With isMatchKey false the key is not compared at all, so any app market model is copied.
        // TextUtils.equals treats two nulls as equal.
        if (isMatchKey && !TextUtils.equals(matchKey, matchedKey)) {
            return Optional.empty();
        }

        // The copy constructor already copies most fields; the setters below add the download item
        // and position, which it leaves unset.
        AppMarketSuggestionModel suggestionModel = new AppMarketSuggestionModel(appMarketSuggestionModel);
        suggestionModel.setDownloadItem(appMarketSuggestionModel.getDownloadItem());
        suggestionModel.setSearchRequestId(appMarketSuggestionModel.getSearchRequestId());
        suggestionModel.setSessionId(appMarketSuggestionModel.getSessionId());
        suggestionModel.setDividerType(appMarketSuggestionModel.getDividerType());
        suggestionModel.setItemType(appMarketSuggestionModel.getItemType());
        suggestionModel.setKeyword(appMarketSuggestionModel.getKeyword());
        suggestionModel.setPosition(appMarketSuggestionModel.getPosition());
        suggestionModel.setPpsUniqueId(appMarketSuggestionModel.getPpsUniqueId());
        suggestionModel.setSugGroupItemType(appMarketSuggestionModel.getSugGroupItemType());
        suggestionModel.setCpName(appMarketSuggestionModel.getCpName());
        suggestionModel.setCpLogo(appMarketSuggestionModel.getCpLogo());
        return Optional.of(suggestionModel);
    }

    /**
     * Build a new model if the match key matches.
     *
     * @param originData previous model
     * @param matchedKey The matched key to keep.
     * @return a new APP market suggestion model, or an empty {@code Optional} if the match key does not match
     */
    public static Optional<AppMarketSuggestionModel> copyIfKeyMatches(BaseSuggestionModel originData, String matchedKey) {
        // Same as copyMatching with key comparison switched on.
        return copyMatching(originData, matchedKey, true);
    }

    private static void setAppInfoReserved(boolean reserved, AppInfo appInfo) {
        appInfo.setReserved(reserved);
    }

    public void setCpLogo(@Nullable String cpLogo) {
        this.cpLogo = cpLogo;
    }

    public void setCpName(@Nullable String cpName) {
        this.cpName = cpName;
    }

    public void setDesc(@Nullable String desc) {
        this.desc = desc;
    }

    public void setDownloadItem(@Nullable DownloadItem downloadItem) {
        this.downloadItem = downloadItem;
    }

    public void setEncodeIcon(@Nullable String encodeIcon) {
        this.encodeIcon = encodeIcon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPpsUniqueId(@Nullable String ppsUniqueId) {
        this.ppsUniqueId = ppsUniqueId;
    }

    public void setRandDesc(String randDesc) {
        this.randDesc = randDesc;
    }

    /**
     * Does nothing when the card has no AppInfo; otherwise it changes the shared AppInfo, which
     * every model holding this card info then reports.
     */
    public void setReserved(boolean reserved) {
        Optional.ofNullable(cardInfo.getAppInfo())
                .ifPresent(s -> setAppInfoReserved(reserved, s));
    }

    @NonNull
    @Override
    public BaseSuggestionModel createNewInstance() {
        // The copy comes from the copy constructor, so its position is back to -1 and its download
        // item is null.
        return new AppMarketSuggestionModel(this);
    }

    @NonNull
    public String getPermissionUrl() {
        // Optional.of is used because cardInfo is never null; the empty string stands in when
        // there is no AppInfo or no URL.
        return Optional.of(cardInfo)
                .map(SearchCenterCardInfo::getAppInfo)
                .map(AppInfo::getPermissionUrl)
                .orElse("");
    }

    @NonNull
    public String getPrivacyUrl() {
        return Optional.of(cardInfo)
                .map(SearchCenterCardInfo::getAppInfo)
                .map(AppInfo::getPrivacyUrl)
                .orElse("");
    }

    @NonNull
    public SearchCenterCardInfo getCardInfo() {
        return cardInfo;
    }

    @Override
    public JsonObject getBIContent() {
        JsonObject jsonObject = new JsonObject();
        // The type value matches TYPE, and the package name identifies the app.
        jsonObject.addProperty("type", "1");
        jsonObject.addProperty("name", getPackageName());
        return jsonObject;
    }

    @Override
    public BaseSearchResultClick<? extends BaseSuggestionModel> getClickDelegate() {
        // Product-creative cards are handled by the direct-search click; all others by the app
        // search result click.
        return cardInfo.isProductCreative() ? new PpsDirectSearchClick(this) : new AppSearchResultClick(this);
    }

    @Nullable
    public String getCpLogo() {
        return cpLogo;
    }

    @Nullable
    public String getCpName() {
        return cpName;
    }

    @Nullable
    public String getDesc() {
        return desc;
    }

    @NonNull
    public String getDeveloperName() {
        return Optional.of(cardInfo)
                .map(SearchCenterCardInfo::getAppInfo)
                .map(AppInfo::getDeveloperName)
                .orElse("");
    }

    @Nullable
    public DownloadItem getDownloadItem() {
        return downloadItem;
    }

    @Nullable
    public String getEncodeIcon() {
        return encodeIcon;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPosition() {
        return position;
    }

    @Nullable
    public String getPpsUniqueId() {
        return ppsUniqueId;
    }

    public String getRandDesc() {
        return randDesc;
    }

    @NonNull
    public String getVersionName() {
        return Optional.of(cardInfo)
                .map(SearchCenterCardInfo::getAppInfo)
                .map(AppInfo::getVersionName)
                .orElse("");
    }

    /**
     * Always false for product-creative cards, whatever their AppInfo says.
     */
    public boolean isFastAppInCard() {
        if (cardInfo.isProductCreative()) {
            return false;
        }
        return Optional.ofNullable(cardInfo.getAppInfo())
                .map(AppInfo::isFastAppInAppCard)
                .orElse(false);
    }

    /**
     * The AGD path is taken only for non-creative cards and when the device supports AGD.
     */
    public boolean isAgdEnabled() {
        return !cardInfo.isProductCreative() && AgdClient.isSupportAgd(AppContextHolder.getAppContext());
    }

    /**
     * Prompt cards are shown only for apps already on the device.
     */
    public boolean isPreinstalled() {
        return cardInfo.isAppInfoPromptCardType();
    }

    /**
     * Whether the app installs through the app market landing page.
     */
    public boolean isAgLanding() {
        return Optional.ofNullable(cardInfo.getAppInfo())
                .map(AppInfo::getIconInstallType)
                .map(AgInstallType::isAgLandingPageInstallType)
                .orElse(false);
    }

    @NonNull
    public String getDetailId() {
        return Optional.of(cardInfo)
                .map(SearchCenterCardInfo::getAppInfo)
                .map(AppInfo::getDetailId)
                .orElse("");
    }

    /**
     * The download of this suggestion is being installed.
     */
    public boolean isInstalling() {
        // False when there is no download item; only the INSTALLING state counts, not earlier
        // download states.
        return downloadItem != null && downloadItem.getState() == ItemState.INSTALLING;
    }

    public boolean isNativeInstall() {
        return nativeInstall;
    }

    public boolean isNativeLoading() {
        return nativeLoading;
    }

    public boolean isInstallClicked() {
        return installClicked;
    }

    public boolean isPackageInstalled() {
        // Asks the package manager through the application context on every call; nothing is
        // cached.
        return PackageUtils.isTargetApkExist(AppContextHolder.getAppContext(), packageName);
    }

    public boolean isReservationCard() {
        if (cardInfo.isProductCreative()) {
            return false;
        }
        return Optional.ofNullable(cardInfo.getAppInfo())
                .map(AppInfo::isReservationCard)
                .orElse(false);
    }

    public boolean isReserved() {
        return Optional.ofNullable(cardInfo.getAppInfo())
                .map(AppInfo::isReserved)
                .orElse(false);
    }

    /**
     * Product-creative cards never report a web link, matching isFastAppInCard and
     * isReservationCard.
     */
    public boolean isWebLinkInCard() {
        if (cardInfo.isProductCreative()) {
            return false;
        }
        return Optional.ofNullable(cardInfo.getAppInfo())
                .map(AppInfo::isWebLinkInAppCard)
                .orElse(false);
    }

    /**
     * Get match key.
     *
     * @return {@link #matchKey}
     */
    public final String getMatchKey() {
        // Built from the AppInfo on first use and cached; while the result is still empty it is
        // rebuilt on each call, and without AppInfo the method returns "" rather than null.
        if (TextUtils.isEmpty(matchKey) && cardInfo.getAppInfo() != null) {
            matchKey = SearchAppDownloadUtils.buildRequestIdFromAppInfo(cardInfo.getAppInfo());
        }
        return matchKey == null ? "" : matchKey;
    }

    public AppMarketSuggestionModel(AppMarketSuggestionModel oldSuggestion) {
        // Copies title, URL and group id from the old model's getters rather than from the card
        // item.
        super(oldSuggestion.getTitle(), oldSuggestion.getUrl(), oldSuggestion.getSugGroupId());
        initExtraParameters(oldSuggestion.getSearchRequestId(), oldSuggestion.getSessionId(), oldSuggestion.getKeyword());
        // Repeats the constructor's "null" filter, though desc can only hold that literal when it
        // was set through setDesc.
        if (!NULL_VALUE.equals(oldSuggestion.desc)) {
            this.desc = oldSuggestion.desc;
        }
        this.randDesc = oldSuggestion.randDesc;
        this.icon = oldSuggestion.icon;
        this.encodeIcon = oldSuggestion.encodeIcon;
        this.packageName = oldSuggestion.packageName;
        // Same object as the source holds, not a clone.
        this.cardInfo = oldSuggestion.cardInfo;
        // Reading the key through getMatchKey may also compute and cache it on the old model.
        this.matchKey = oldSuggestion.getMatchKey();
        this.ppsUniqueId = oldSuggestion.ppsUniqueId;
        this.setDividerType(oldSuggestion.getDividerType());
        this.setItemType(oldSuggestion.getItemType());
        this.setSugGroupItemType(oldSuggestion.getSugGroupItemType());
        this.cpName = oldSuggestion.getCpName();
        this.cpLogo = oldSuggestion.getCpLogo();
        // Absolute and relative positions are copied, but the list position field and the download
        // item are not.
        this.setAbsolutePos(oldSuggestion.getAbsolutePos());
        this.setRelativePos(oldSuggestion.getRelativePos());
    }
}
