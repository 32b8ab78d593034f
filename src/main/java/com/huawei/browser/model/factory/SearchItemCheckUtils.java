/*
 * Checks whether a search card item of a given kind (e-commerce, navigation, novel or website) has
 * the data it needs to be shown. Each check runs in the same order: it confirms the card kind,
 * then requires a non-null product creative, then builds a fresh helper over that creative and
 * tests the fields and links it reads. Every failed step, except one, logs a reason and returns
 * false at once. No state is kept between calls.
 */
package com.huawei.browser.model.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.model.server.ButtonInfo;
import com.huawei.browser.search.common.EnhancedSearchProvider.SearchCardItem;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.inventory.datasource.ECommerceDataSource;
import com.huawei.hicloud.base.utils.StringUtils;

public class SearchItemCheckUtils {
    private static final String TAG = "SearchItemCheckUtils";

    private SearchItemCheckUtils() {
    }

    /**
     * True only when all four app links (forward, fast app, intent and H5) are empty.
     */
    private static boolean isAppInfoLinksEmpty(@NonNull AppInfo appInfo) {
        return StringUtils.isEmpty(appInfo.getForwardUrl())
                && StringUtils.isEmpty(appInfo.getFastAppUrl())
                && StringUtils.isEmpty(appInfo.getIntent())
                && StringUtils.isEmpty(appInfo.getH5Url());
    }

    /**
     * A missing ButtonInfo counts as having no links; otherwise all four button urls must be
     * empty.
     */
    private static boolean isButtonInfoLinksEmpty(@Nullable ButtonInfo buttonInfo) {
        if (buttonInfo == null) {
            return true;
        } else {
            return StringUtils.isEmpty(buttonInfo.getButtonAppUrl())
                    && StringUtils.isEmpty(buttonInfo.getButtonFastappUrl())
                    && StringUtils.isEmpty(buttonInfo.getButtonH5Url())
                    && StringUtils.isEmpty(buttonInfo.getButtonWebUrl());
        }
    }

    /**
     * After the kind and creative checks, the verdict rests on the e-commerce data source's own
     * isValid.
     */
    public static boolean isECommerceCardValid(@NonNull SearchCardItem searchItem) {
        if (!searchItem.isCommerceCard()) {
            Logger.infoLog(TAG, "is not e-commerce card");
            return false;
        }

        // An empty card title is only logged and does not fail the check.
        if (StringUtils.isEmpty(searchItem.cardInfo.getCardTitle())) {
            Logger.infoLog(TAG, "cardTitle is empty");
        }

        ProductCreative productCreative = searchItem.getCreative();
        if (productCreative == null) {
            Logger.infoLog(TAG, "productCreative of novel card is null");
            return false;
        }

        // Builds the data source directly rather than through getDataSource, so this check does
        // not depend on any helper state.
        ECommerceDataSource dataSource = new ECommerceProductCreativeHelper(productCreative)
                .buildDataSource();
        if (dataSource == null) {
            Logger.warnLog(TAG, "dataSource is null");
            return false;
        }

        return dataSource.isValid();
    }

    public static boolean isNavigationCardValid(@NonNull SearchCardItem searchItem) {
        if (!searchItem.isNavigationCard()) {
            Logger.infoLog(TAG, "is not navigation card");
            return false;
        }

        if (!searchItem.isProductCreative()) {
            Logger.infoLog(TAG, "navigation card is not product creative");
            return false;
        }

        ProductCreative productCreative = searchItem.getCreative();
        if (productCreative == null) {
            Logger.infoLog(TAG, "productCreative of navigation card is null");
            return false;
        }

        ProductCreativeDataSourceHelper dataSourceHelper = new ProductCreativeDataSourceHelper(
                productCreative);

        // Both title and subtitle must be non-empty; either one missing rejects the card.
        if (StringUtils.isEmpty(dataSourceHelper.getTitle())
                || StringUtils.isEmpty(dataSourceHelper.getSubTitle())) {
            Logger.infoLog(TAG, "navigation card title or subTitle is empty");
            return false;
        }

        AppInfo appInfo = dataSourceHelper.getAppInfo(false);
        // At least one of the four app links must be present.
        if (isAppInfoLinksEmpty(appInfo)) {
            Logger.infoLog(TAG, "navigation card appInfo links is invalid");
            return false;
        }

        // The final verdict is delegated to the helper's check over all button infos.
        return dataSourceHelper.isAllButtonInfoValid();
    }

    /**
     * Requires the novel kind and a creative with feeds card info, then checks text fields in two
     * groups so the log names the group that failed.
     */
    public static boolean isNovelCardValid(@NonNull SearchCardItem searchItem) {
        if (!searchItem.isNovelCard()) {
            Logger.infoLog(TAG, "is not novel card");
            return false;
        }

        ProductCreative productCreative = searchItem.getCreative();
        if (productCreative == null) {
            Logger.infoLog(TAG, "productCreative of novel card is null");
            return false;
        }

        // The feeds card info must exist because the button links are read from its action.
        if (productCreative.getFeedsCardInfo() == null) {
            Logger.infoLog(TAG, "feedsCardInfo is null");
            return false;
        }

        NovelCardHelper novelCardHelper = new NovelCardHelper(productCreative);
        // The image, title and author are tested first; only when all three are present are the
        // introduction, button name and page link url tested.
        if (StringUtils.isEmpty(novelCardHelper.getImg())
                || StringUtils.isEmpty(novelCardHelper.getTitle())
                || StringUtils.isEmpty(novelCardHelper.getAuthor())) {
            Logger.infoLog(TAG, "img, title or author is empty");
            return false;
        } else if (StringUtils.isEmpty(novelCardHelper.getIntroduction())
                || StringUtils.isEmpty(novelCardHelper.getButtonName())
                || !novelCardHelper.isPageLinkUrlValid()) {
            Logger.infoLog(TAG, "introduction, buttonName or clickUrl is empty");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requires a product-creative website card with a title, a subtitle, and links on both the
     * default (blank area) button and the first (jump area) button.
     */
    public static boolean isWebSiteCardValid(@NonNull SearchCardItem searchItem) {
        if (!searchItem.isWebSiteCard()) {
            Logger.infoLog(TAG, "is not webSite card");
            return false;
        }

        if (!searchItem.isProductCreative()) {
            Logger.infoLog(TAG, "webSite card is not product creative");
            return false;
        }

        ProductCreative productCreative = searchItem.getCreative();
        if (productCreative == null) {
            Logger.infoLog(TAG, "productCreative of webSite card is null");
            return false;
        }

        ProductCreativeDataSourceHelper dataSourceHelper = new ProductCreativeDataSourceHelper(
                productCreative);
        if (StringUtils.isEmpty(dataSourceHelper.getTitle())
                || StringUtils.isEmpty(dataSourceHelper.getSubTitle())) {
            Logger.infoLog(TAG, "webSite card title or subTitle is empty");
            return false;
        }

        // The default button must carry at least one url.
        ButtonInfo blankArea = dataSourceHelper.getDefaultButtonInfo();
        if (isButtonInfoLinksEmpty(blankArea)) {
            Logger.infoLog(TAG, "webSite card blankArea title or subTitle is empty");
            return false;
        }

        ButtonInfo jumpArea = dataSourceHelper.getFirstButtonInfo();
        // The first button must exist and carry at least one url; the extra null check repeats the
        // one in isButtonInfoLinksEmpty.
        return jumpArea != null && !isButtonInfoLinksEmpty(jumpArea);
    }
}
