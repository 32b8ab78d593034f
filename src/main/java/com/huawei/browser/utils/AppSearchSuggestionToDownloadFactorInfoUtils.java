/*
 * Turns an app search suggestion into the factor info shown by the download factor view, setting
 * the developer name, the version name and which labels to show. Suggestions whose card is a
 * product creative take these values from the data source nested in the creative; all others take
 * them from the suggestion's own fields.
 */
package com.huawei.browser.utils;

import com.huawei.browser.log.Logger;
import com.huawei.browser.model.AppMarketSuggestionModel;
import com.huawei.feedskit.data.model.inventory.Card;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.inventory.datasource.DataSource;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView;

import java.util.Optional;

/**
 * a bridge class from AppSearchSuggestion to DownloadFactorInfo
 */
public class AppSearchSuggestionToDownloadFactorInfoUtils {
    private static final String LOG_TAG = "AppSearchSuggestionToDownloadFactorInfoUtils";

    /**
     * convert AppSearchSuggestion to DownloadFactorInfo
     *
     * @param appSearchSuggestion the suggestion info
     * @return DownloadFactorInfo
     */
    public static DownloadFactorInfoView.FactorInfo toDownloadFactorInfo(AppMarketSuggestionModel appSearchSuggestion) {
        DownloadFactorInfoView.FactorInfo factor = new DownloadFactorInfoView.FactorInfo();
        //判断卡片为PPS混合卡
        if (appSearchSuggestion.getCardInfo().isProductCreative()) {
            // Any step of the chain may yield null; a null at any step leaves dataSource null
            // instead of throwing.
            DataSource dataSource = Optional.ofNullable(appSearchSuggestion.getCardInfo().getCreative())
                .map(ProductCreative::getCreativeData)
                .map(CreativeData::getCreative)
                .map(Creative::getCard)
                .map(Card::getDataSourceObj)
                .orElse(null);
            if (dataSource == null) {
                Logger.infoLog(LOG_TAG, "DataSource is null for pps ad scene.");
                // Returns early, so in this case no field is set, not even the detail label that
                // is set at the end.
                return factor;
            }
            // Empty values are skipped, which leaves the factor's own defaults in place.
            if (StringUtils.isNotEmpty(dataSource.getDeveloperName())) {
                factor.setDevelopName(dataSource.getDeveloperName());
            }
            if (StringUtils.isNotEmpty(dataSource.getVersionName())) {
                factor.setVersionName(dataSource.getVersionName());
            }
            // For this card type both labels are shown regardless of any URL.
            factor.setNeedShowPermissionLabel(true);
            factor.setNeedShowPrivacyLabel(true);
        } else {
            if (StringUtils.isNotEmpty(appSearchSuggestion.getDeveloperName())) {
                factor.setDevelopName(appSearchSuggestion.getDeveloperName());
            }
            if (StringUtils.isNotEmpty(appSearchSuggestion.getVersionName())) {
                factor.setVersionName(appSearchSuggestion.getVersionName());
            }
            // Here each label is shown only when its matching URL is non-empty. For example, a
            // suggestion with a privacy URL but no permission URL shows only the privacy label.
            factor.setNeedShowPermissionLabel(StringUtils.isNotEmpty(appSearchSuggestion.getPermissionUrl()));
            factor.setNeedShowPrivacyLabel(StringUtils.isNotEmpty(appSearchSuggestion.getPrivacyUrl()));
        }
        factor.setNeedShowDetailLabel(true);
        return factor;
    }

}
