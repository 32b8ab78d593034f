/*
 * Starts server card searches and defines the data they return. submitSearch wraps every request
 * parameter plus the shared callback in a ServerSearchRunnable and submits it to the search
 * executor, then returns without waiting. SearchCardItem wraps one SearchCenterCardInfo and gives
 * each instance a random uuid. Its display getters read from the ad creative when the card is a
 * product creative and from the app info otherwise, with "" in place of missing values, and
 * isValid decides whether a card is complete enough to keep. SearchResultData bundles the keyword,
 * request id, card items and DSP responses of one result.
 */
package com.huawei.browser.search.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.DirectSearchCardSuggestion;
import com.huawei.browser.model.factory.SearchItemCheckUtils;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.search.SearchResultCallback;
import com.huawei.browser.search.appsearch.controll.runnable.ServerSearchRunnable;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.model.server.ButtonInfo;
import com.huawei.browser.search.appsearch.model.server.SearchCenterCardInfo;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.data.model.inventory.ApkInfo;
import com.huawei.feedskit.data.model.inventory.Card;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.DspResp;
import com.huawei.feedskit.data.model.inventory.Link;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.inventory.datasource.DataSource;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

/** 搜索请求管理 */
public class EnhancedSearchProvider {
    private static final String TAG = "EnhancedSearchProvider";

    /**
     * Every search started from this provider gets this same callback.
     */
    private SearchResultCallback<SearchResultData> callback;

    /**
     * EnhancedSearchProvider
     *
     * @param callback 回调
     */
    public EnhancedSearchProvider(SearchResultCallback<SearchResultData> callback) {
        this.callback = callback;
    }

    /**
     * 开启服务卡片搜索
     *
     * @param query               搜索关键词
     * @param reqId               提交搜索的id
     * @param sessionId           会话id
     * @param isSupportFastView   是否支持快应用
     * @param isSupportAgd        是否支持Agd
     * @param adRequestParameters 广告请求参数
     * @param currentTime         请求时间
     * @param keywordSourceEntity 搜索关键词来源
     */
    public void submitSearch(
            String query,
            @Nullable String reqId,
            String sessionId,
            boolean isSupportFastView,
            boolean isSupportAgd,
            @Nullable String adRequestParameters,
            long currentTime,
            int keywordSourceEntity) {
        ServerSearchRunnable serverSearchRunnable =
                new ServerSearchRunnable(query, reqId, sessionId, isSupportFastView, isSupportAgd, adRequestParameters, callback, currentTime, keywordSourceEntity);

        // Only queued here; the search and its callback run on a search executor thread.
        AppExecutors.getInstance().getSearch().submit(serverSearchRunnable);
    }

    /**
     * 多样化卡片类
     */
    public static class SearchCardItem {
        /**
         * Random for each instance, so two items built from the same card info still get different
         * ids.
         */
        private final String uuid;
        @Nullable
        private final String slotId;
        @NonNull
        public final SearchCenterCardInfo cardInfo;
        @Nullable
        public final AppInfo appInfo;
        @Nullable
        public final ProductCreative creative;
        @Nullable
        public final String groupId;
        /**
         * Not taken from card info; stays null until setPpsUniqueId is called.
         */
        @Nullable
        private String ppsUniqueId;
        @Nullable
        private String cpName;
        @Nullable
        private String cpLogo;

        /**
         * SearchCardItem的构造函数
         *
         * @param cardInfo SearchCenterCardInfo
         */
        public SearchCardItem(@NonNull SearchCenterCardInfo cardInfo) {
            // appInfo, creative, groupId and slotId are read once here, while getCreative and
            // getIntent read cardInfo again on each call.
            this.cardInfo = cardInfo;
            this.appInfo = cardInfo.getAppInfo();
            this.creative = cardInfo.getCreative();
            this.groupId = cardInfo.getGroupId();
            this.slotId = cardInfo.getSlotId();
            this.uuid = UUID.randomUUID().toString();
            this.cpName = cardInfo.getCpName();
            this.cpLogo = cardInfo.getCpLogo();
        }

        /**
         * The app info kinds are tested in order, and the first one that matches decides the
         * rules. A web link needs a name and forward URL. An apk needs a name, package and detail
         * id. A fast app needs those three plus an installed fast app engine. An app info of any
         * other kind passes.
         */
        private boolean isAppInfoValid() {
            if (appInfo == null) {
                return false;
            } else if (appInfo.isWebLinkInAppCard()) {
                return !StringUtils.isEmpty(appInfo.getName())
                        && !StringUtils.isEmpty(appInfo.getForwardUrl());
            } else if (appInfo.isApkInAppCard()) {
                return !StringUtils.isEmpty(appInfo.getName())
                        && !StringUtils.isEmpty(appInfo.getPkgName())
                        && !StringUtils.isEmpty(appInfo.getDetailId());
            } else if (appInfo.isFastAppInAppCard()) {
                if (!FastViewUtil.isFastAppInstalled(AppContextHolder.getAppContext())) {
                    return false;
                }
                return !StringUtils.isEmpty(appInfo.getName())
                        && !StringUtils.isEmpty(appInfo.getPkgName())
                        && !StringUtils.isEmpty(appInfo.getDetailId());
            }
            return true;
        }

        /**
         * Needs both a data-source title and an apk package name; a null anywhere in either chain
         * gives null and so false.
         */
        private boolean isProductCreativeValid() {
            Optional<Creative> optionalCreative = Optional.ofNullable(creative)
                    .map(ProductCreative::getCreativeData)
                    .map(CreativeData::getCreative);
            String title = optionalCreative
                    .map(Creative::getCard)
                    .map(Card::getDataSourceObj)
                    .map(DataSource::getTitle)
                    .orElse(null);
            String packageName = optionalCreative
                    .map(Creative::getApkInfo)
                    .map(ApkInfo::getPackageName)
                    .orElse(null);
            return !StringUtils.isEmpty(title)
                    && !StringUtils.isEmpty(packageName);
        }

        @Nullable
        public ProductCreative getCreative() {
            return cardInfo.getCreative();
        }

        /**
         * Product creatives always get an empty size label, and a null size text also becomes "".
         */
        public String getSizeLabel() {
            return isProductCreative()
                    ? ""
                    : nonNullString(getSizeText());
        }

        @Nullable
        final String getSizeText() {
            if (appInfo == null) {
                return null;
            }

            String sizeText;
            if (appInfo.isApkInAppCard()) {
                // Example: a file size of 1572864 bytes gives 1572864 / 1024 / 1024 = 1.5 and "1.5
                // MB". Locale.ENGLISH keeps "." as the decimal point on any device locale.
                float sizeMb = (appInfo.getFileSize() + 0.0001f) / 1024 / 1024;
                sizeText = String.format(Locale.ENGLISH, "%.1f MB", sizeMb);
            } else if (appInfo.isFastAppInAppCard() || appInfo.isWebLinkInAppCard()) {
                // Fast apps and web links show their third kind name in the size slot.
                sizeText = appInfo.getThirdKindName();
            } else {
                // Any other type is logged and gives null, which getSizeLabel turns into "".
                Logger.errorLog(TAG, "unexpected cType " + appInfo.getCType());
                sizeText = null;
            }

            return sizeText;
        }

        @Nullable
        public String getSlotId() {
            return slotId;
        }

        public String getCategory() {
            return isProductCreative()
                    ? ""
                    : Optional.ofNullable(appInfo).map(AppInfo::getThirdKindName).orElse("");
        }

        /**
         * Unlike the other getters, this does not test isProductCreative.
         */
        public String getIntent() {
            return Optional.ofNullable(cardInfo.getAppInfo()).map(AppInfo::getIntent).orElse("");
        }

        public String getWapLink() {
            return isProductCreative()
                    ? ""
                    : Optional.ofNullable(appInfo).map(AppInfo::getAppWaplink).orElse("");
        }

        public String getWordCount() {
            return isProductCreative()
                    ? ""
                    : Optional.ofNullable(appInfo).map(AppInfo::getWordNum).orElse("");
        }

        public boolean isAppCard() {
            return cardInfo.isAppCard();
        }

        public boolean isCommerceCard() {
            return cardInfo.isCommerceCard();
        }

        public boolean isFastAppOrServiceCard() {
            return cardInfo.isFastAppCard() || cardInfo.isServiceCard();
        }

        public boolean isLocalAppCard() {
            return cardInfo.isLocalAppCard();
        }

        public boolean isNavigationCard() {
            return cardInfo.isNavigationCard();
        }

        public boolean isNovelCard() {
            return cardInfo.isNovelCard();
        }

        public boolean isProductCreative() {
            return cardInfo.isProductCreative();
        }

        public boolean isWebSiteCard() {
            return cardInfo.isWebSiteCard();
        }

        /**
         * 是否有adLink
         *
         * @return 是否有adLink
         */
        public boolean hasAdLinks() {
            boolean hasAdLinks;
            // These four card types always report no ad links, whatever their creative holds.
            if (isWebSiteCard() || isNavigationCard()
                    || isNovelCard() || cardInfo.isQuestionAnswerCard()) {
                hasAdLinks = false;
            } else {
                // True when any link has type "ADS", and false for an empty list. If the creative,
                // its data, its inner creative or its link list is null, orElse(true) counts the
                // card as having ad links.
                hasAdLinks = Optional.ofNullable(creative)
                        .map(ProductCreative::getCreativeData)
                        .map(CreativeData::getCreative)
                        .map(Creative::getLinkList)
                        .map(SearchCardItem::hasAdLink)
                        .orElse(true);
            }
            return hasAdLinks;
        }

        /**
         * Returns a boxed Boolean so it fits Optional.map in hasAdLinks.
         */
        private static Boolean hasAdLink(List<Link> linkList) {
            return linkList.stream().anyMatch(SearchCardItem::isAdLink);
        }

        private static boolean isAdLink(Link link) {
            return "ADS".equals(link.getLinkType());
        }

        public void setCpLogo(@Nullable String cpLogo) {
            this.cpLogo = cpLogo;
        }

        public void setCpName(@Nullable String cpName) {
            this.cpName = cpName;
        }

        public void setPpsUniqueId(@Nullable String ppsUniqueId) {
            this.ppsUniqueId = ppsUniqueId;
        }

        /**
         * 验证搜索中心的卡片内容是否完整，不完整则丢弃
         *
         * @return boolean
         */
        public boolean isValid() {
            // A card is kept if any one check passes. The checks run in order and stop at the
            // first true, with the product creative check as the last fallback.
            return isAppCardValid()
                    || isNovelCardValid()
                    || isWebSiteValid()
                    || isNavigationValid()
                    || isLocalAppCardValid()
                    || isCommerceCardValid()
                    || DirectSearchCardSuggestion.verifyProductCreative(cardInfo);
        }

        /**
         * 验证商业产品，产品推荐的电商卡片内容是否合法，合法的返回true，不合法的返回false，丢弃。
         *
         * @return boolean
         */
        private boolean isCommerceCardValid() {
            if (!isCommerceCard()) {
                Logger.infoLog(TAG, "is not CommerceCard");
                return false;
            }
            if (!isProductCreative()) {
                Logger.infoLog(TAG, "is not ProductCreative");
                return false;
            }

            return SearchItemCheckUtils.isECommerceCardValid(this);
        }

        private boolean isLocalAppCardValid() {
            if (!isLocalAppCard()) {
                return false;
            }
            // A local app card that is a product creative is judged only by its creative title and
            // package. Otherwise its app info must have a name and package.
            if (isProductCreative()) {
                return isProductCreativeValid();
            }
            if (appInfo == null) {
                return false;
            }
            return !StringUtils.isEmpty(appInfo.getName())
                    && !StringUtils.isEmpty(appInfo.getPkgName());
        }

        private boolean isAppCardValid() {
            if (!isAppCard()) {
                return false;
            }
            if (isProductCreative()) {
                return isProductCreativeValid();
            }
            return isAppInfoValid();
        }

        private boolean isNovelCardValid() {
            // The product creative branch depends on info flow support; when the info flow cannot
            // start, such a card is rejected here.
            if (isProductCreative()) {
                if (!InfoFlowDisplayManager.getInstance().canInitInfoFlow()) {
                    Logger.infoLog(TAG, "is not support infoFlow, skip novel card");
                    return false;
                }
                return SearchItemCheckUtils.isNovelCardValid(this);
            } else {
                if (appInfo == null) {
                    return false;
                }
                // The plain branch needs the novel card type and seven non-empty app info fields.
                return isNovelCard()
                        && !StringUtils.isEmpty(appInfo.getIcon())
                        && !StringUtils.isEmpty(appInfo.getPkgName())
                        && !StringUtils.isEmpty(appInfo.getName())
                        && !StringUtils.isEmpty(appInfo.getThirdKindName())
                        && !StringUtils.isEmpty(appInfo.getWordNum())
                        && !StringUtils.isEmpty(appInfo.getDownUrl())
                        && !StringUtils.isEmpty(appInfo.getIntent());
            }
        }

        private boolean isWebSiteValid() {
            // The utility check runs first. If it fails, the card needs the website, fast app or
            // service type plus a name, download URL and intent.
            if (SearchItemCheckUtils.isWebSiteCardValid(this)) {
                return true;
            }
            if (appInfo == null) {
                return false;
            }
            return (isWebSiteCard() || isFastAppOrServiceCard())
                    && !StringUtils.isEmpty(appInfo.getName())
                    && !StringUtils.isEmpty(appInfo.getDownUrl())
                    && !StringUtils.isEmpty(appInfo.getIntent());
        }

        private boolean isNavigationValid() {
            if (!isNavigationCard()) {
                return false;
            }
            if (SearchItemCheckUtils.isNavigationCardValid(this)) {
                return true;
            }
            if (appInfo == null) {
                return false;
            }
            // Every button that is present must be valid, and a null entry fails the card. A null
            // or empty list skips the loop, leaving only the description rule.
            List<ButtonInfo> buttonInfos = appInfo.getButtonInfo();
            if (buttonInfos != null && !ListUtil.isEmpty(buttonInfos)) {
                for (ButtonInfo buttonInfo : buttonInfos) {
                    if (!isButtonValid(buttonInfo)) {
                        return false;
                    }
                }
            }
            return isAppDescValid();
        }

        private boolean isButtonValid(@Nullable ButtonInfo buttonInfo) {
            if (buttonInfo == null) {
                return false;
            } else {
                // A button needs at least one target URL (app, fast app or H5) and a description.
                return (!StringUtils.isEmpty(buttonInfo.getButtonAppUrl())
                        || !StringUtils.isEmpty(buttonInfo.getButtonFastappUrl())
                        || !StringUtils.isEmpty(buttonInfo.getButtonH5Url()))
                        && !StringUtils.isEmpty(buttonInfo.getButtonDesc());
            }
        }

        private boolean isAppDescValid() {
            if (appInfo == null) {
                return false;
            }
            // Needs at least one of intent, forward URL or fast app URL, and also a name and
            // description.
            return (!StringUtils.isEmpty(appInfo.getIntent())
                    || !StringUtils.isEmpty(appInfo.getForwardUrl())
                    || !StringUtils.isEmpty(appInfo.getFastAppUrl()))
                    && !StringUtils.isEmpty(appInfo.getName())
                    && !StringUtils.isEmpty(appInfo.getAppDesc());
        }

        /**
         * 获取广告id
         *
         * @return 广告id
         */
        @Nullable
        public String getAdId() {
            return cardInfo.getAdId();
        }

        /**
         * 获取卡片标题名
         *
         * @return 卡片标题名
         */
        @Nullable
        public String getCardTitle() {
            return cardInfo.getCardTitle();
        }

        /**
         * 获取卡片类型
         *
         * @return 卡片类型
         */
        public int getCardType() {
            return cardInfo.getCardType();
        }

        @Nullable
        public String getCpLogo() {
            return cpLogo;
        }

        @Nullable
        public String getCpName() {
            return cpName;
        }

        /**
         * 获取副标题
         *
         * @return 副标题
         */
        public String getSubTitle() {
            // Takes the subtitle from the creative's data source for product creatives and from
            // the app description otherwise, with "" if any step is null.
            return isProductCreative()
                    ? Optional.ofNullable(creative)
                    .map(ProductCreative::getCreativeData)
                    .map(CreativeData::getCreative)
                    .map(Creative::getCard)
                    .map(Card::getDataSourceObj)
                    .map(DataSource::getSubTitle)
                    .orElse("")
                    : Optional.ofNullable(appInfo).map(AppInfo::getAppDesc).orElse("");
        }

        /**
         * 获取编码后的icon
         *
         * @return icon的url
         */
        public String getEncodeIcon() {
            return isProductCreative()
                    ? ""
                    : Optional.ofNullable(appInfo).map(AppInfo::getEncodeIcon).orElse("");
        }

        /**
         * SSP丙报数据
         *
         * @return SSP丙报数据
         */
        @Nullable
        public String getExtInfo() {
            return cardInfo.getExtInfo();
        }

        /**
         * 获取图片Url
         *
         * @return 图片Url
         */
        public String getImage() {
            // Takes the data-source image for product creatives and the app icon otherwise.
            return isProductCreative()
                    ? Optional.ofNullable(creative)
                    .map(ProductCreative::getCreativeData)
                    .map(CreativeData::getCreative)
                    .map(Creative::getCard)
                    .map(Card::getDataSourceObj)
                    .map(DataSource::getImg)
                    .orElse("")
                    : Optional.ofNullable(appInfo).map(AppInfo::getIcon).orElse("");
        }

        public String getUuid() {
            return uuid;
        }

        /**
         * 获取标题
         *
         * @return 标题
         */
        public String getTitle() {
            return isProductCreative()
                    ? Optional.ofNullable(creative)
                    .map(ProductCreative::getCreativeData)
                    .map(CreativeData::getCreative)
                    .map(Creative::getCard)
                    .map(Card::getDataSourceObj)
                    .map(DataSource::getTitle)
                    .orElse("")
                    : Optional.ofNullable(appInfo).map(AppInfo::getName).orElse("");
        }

        /**
         * 获取包名
         *
         * @return 包名
         */
        public String getPackageName() {
            // Takes the creative's apk package for product creatives and the app info package
            // otherwise.
            return isProductCreative()
                    ? Optional.ofNullable(creative)
                    .map(ProductCreative::getCreativeData)
                    .map(CreativeData::getCreative)
                    .map(Creative::getApkInfo)
                    .map(ApkInfo::getPackageName)
                    .orElse("")
                    : Optional.ofNullable(appInfo).map(AppInfo::getPkgName).orElse("");
        }

        /**
         * 获取广告全局唯一ID
         *
         * @return 全局唯一ID
         */
        @Nullable
        public String getPpsUniqueId() {
            return ppsUniqueId;
        }

        /**
         * nonNullString
         *
         * @param value 输入值
         * @return 非空字符串处理结果
         */
        public String nonNullString(@Nullable String value) {
            return value == null ? "" : value;
        }
    }

    /**
     * 搜索卡片请求返回结果的数据象
     */
    public static class SearchResultData {
        @Nullable
        private final String keyword;
        @Nullable
        private final String reqId;
        /**
         * The caller's list is stored as given, so later changes to it show through getItems.
         */
        private final List<SearchCardItem> items;
        @NonNull
        private final List<DspResp> dspRespList;

        /**
         * 构造函数
         *
         * @param keyword  搜索关键词
         * @param reqId    搜索请求id
         * @param items    卡片Item数据列表
         * @param dspRespList dspRespList
         */
        public SearchResultData(@Nullable String keyword,
                                @Nullable String reqId,
                                List<SearchCardItem> items,
                                @NonNull List<DspResp> dspRespList) {
            this.keyword = keyword;
            this.reqId = reqId;
            this.items = items;
            this.dspRespList = dspRespList;
        }

        @NonNull
        public List<DspResp> getDspRespList() {
            return dspRespList;
        }

        public List<SearchCardItem> getItems() {
            return items;
        }

        @Nullable
        public String getKeyword() {
            return keyword;
        }

        @Nullable
        public String getReqId() {
            return reqId;
        }
    }
}
