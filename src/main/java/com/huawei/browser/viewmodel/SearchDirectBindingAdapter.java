/*
 * Data-binding adapters that drive app download buttons in search suggestions. bindSearchAppState
 * inflates the progress layout into the button and chooses a fixed state from the suggestion's
 * install flags in priority order. When no flag applies, it binds a cached DownloadItem or queries
 * one: through PpsDownloadTaskManager for product-creative cards, or through DownloadController's
 * AG lookup otherwise. The query callbacks either reset the button to state 0 or bind the found
 * item, and only the package path caches that item on the suggestion. Separate adapters wire PPS
 * click handling, bind a PPS native ad, and trim vertical padding by item shape.
 */
package com.huawei.browser.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.PpsDownloadTaskManager;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.AppMarketSuggestionModel;
import com.huawei.browser.search.appsearch.model.server.AgInstallType;
import com.huawei.browser.search.appsearch.model.server.SearchCenterCardInfo;
import com.huawei.browser.search.appsearch.utils.SearchAppDownloadUtils;
import com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.feedskit.ad.utils.PpsAdDataUtil;
import com.huawei.feedskit.widget.ad.AdDownloadButtonCompat;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.openalliance.ad.download.app.AppStatus;
import com.huawei.openalliance.ad.inter.data.INativeAd;

/**
 * app search adapter.
 */
public class SearchDirectBindingAdapter {
    private static final String TAG = "SearchDirectbindingAdapter";

    /**
     * bind pps download click.
     *
     * @param adDownloadButtonCompat view.
     * @param omniboxViewModel model.
     * @param searchSuggestion suggestion
     * @param attachView attach View
     */
    @BindingAdapter({"omniboxViewModel", "appSearchSuggestion", "attachView"})
    public static void bindOmniboxDownloadClick(@Nullable AdDownloadButtonCompat adDownloadButtonCompat,
        @Nullable OmniboxViewModel omniboxViewModel, @Nullable AppMarketSuggestionModel searchSuggestion,
        @Nullable View attachView) {
        // Any null argument, or a card that is not a product creative, returns without setting a
        // listener, so a listener set earlier on a reused view stays in place.
        if (omniboxViewModel == null || searchSuggestion == null || attachView == null
            || adDownloadButtonCompat == null || !searchSuggestion.getCardInfo().isProductCreative()) {
            return;
        }
        adDownloadButtonCompat.setAdDownloadBtnClickListener((AdDownloadButtonCompat view, AppStatus appStatus) -> {
            omniboxViewModel.onPpsDownloadBtnClick(searchSuggestion, appStatus, attachView);
        });
    }

    /**
     * bind search app state.
     * @param adDownloadButtonCompat view.
     * @param searchSuggestion suggestion
     * @param omniboxViewModel model.
     */
    @BindingAdapter({"appItemState", "omniboxViewModel"})
    public static void bindSearchAppState(AdDownloadButtonCompat adDownloadButtonCompat,
        AppMarketSuggestionModel searchSuggestion, OmniboxViewModel omniboxViewModel) {
        if (adDownloadButtonCompat == null || searchSuggestion == null) {
            Logger.u(TAG, "bindSearchAppState adDownloadButtonCompat or searchSuggestion is null");
            return;
        }

        // bind the progress
        adDownloadButtonCompat.bind(R.layout.search_app_progress_layout, (ViewDataBinding binding) -> {
            binding.setVariable(12, searchSuggestion);
            binding.setVariable(212, omniboxViewModel);
        });
        adDownloadButtonCompat.enableCancel(true);
        // The cast expects appmarket_btn in that layout to be a SearchAppDownloadBtn; if the view
        // is missing, the method returns before any state is set.
        SearchAppDownloadBtn searchAppDownloadBtn =
            (SearchAppDownloadBtn) adDownloadButtonCompat.findViewById(R.id.appmarket_btn);
        if (searchAppDownloadBtn == null) {
            Logger.u(TAG, "bindSearchAppState searchAppDownloadBtn is null");
            return;
        }
        // Flags are checked in priority order and the first match wins. For example, a suggestion
        // that is both install-clicked and already installed shows 11, not 7; a native install
        // shows 13 while loading and 14 otherwise.
        if (searchSuggestion.isNativeInstall()) {
            searchAppDownloadBtn.setState(
                searchSuggestion.isNativeLoading() ? 13 : 14);
            return;
        }
        if (searchSuggestion.isInstallClicked()) {
            searchAppDownloadBtn.setState(11);
            return;
        }
        if (searchSuggestion.isInstalling()) {
            searchAppDownloadBtn.setState(10);
            return;
        }
        if (searchSuggestion.isPackageInstalled()) {
            searchAppDownloadBtn.setState(7);
            return;
        }
        // A DownloadItem cached on the suggestion is bound directly; without one, the card type
        // decides which download store is queried.
        if (searchSuggestion.getDownloadItem() == null) {
            bindSearchAppDownloadBtn(searchAppDownloadBtn, searchSuggestion);
        } else {
            searchAppDownloadBtn.bindDownloadItem(searchSuggestion.getDownloadItem());
        }
    }

    /**
     * bind pps suggestion status.
     *
     * @param adDownloadButtonCompat view
     * @param searchSuggestion item suggestion
     */
    @BindingAdapter("ppsAppItemState")
    public static void bindPpsAppState(AdDownloadButtonCompat adDownloadButtonCompat,
        AppMarketSuggestionModel searchSuggestion) {
        if ((adDownloadButtonCompat == null) || searchSuggestion == null) {
            Logger.u(TAG, "bindSearchAppState searchAppDownloadBtn or searchSuggestion is null");
            return;
        }
        String ppsUniqueId = searchSuggestion.getPpsUniqueId();
        // Without a non-empty unique id and a cached INativeAd for it, the button is left unbound.
        if (ppsUniqueId == null || StringUtils.isEmpty(ppsUniqueId)) {
            Logger.c(TAG, "ppsUniqueId == null");
            return;
        }
        INativeAd iNativeAd = PpsAdDataUtil.getINativeAd(ppsUniqueId);
        if (iNativeAd == null) {
            Logger.c(TAG, "iNativeAd == null");
            return;
        }
        adDownloadButtonCompat.bind(iNativeAd);
    }

    private static void bindAgDownloadState(@NonNull SearchAppDownloadBtn searchAppDownloadBtn,
        @NonNull AppMarketSuggestionModel searchSuggestion) {
        // The AG lookup is keyed by the suggestion's match key, and its result, null included, is
        // handled by updateAgDownloadItem.
        DownloadController.getInstance().queryAgDownloadItem(searchSuggestion.getMatchKey(),
            downloadItem -> updateAgDownloadItem(searchAppDownloadBtn, searchSuggestion, downloadItem));
    }

    private static void bindPackageDownloadState(@NonNull SearchAppDownloadBtn searchAppDownloadBtn,
        @NonNull AppMarketSuggestionModel searchSuggestion) {
        String packageName = searchSuggestion.getPackageName();
        // An empty package name skips the query and leaves the button in whatever state it had.
        if (TextUtils.isEmpty(packageName)) {
            Logger.c(TAG, "packageName is null");
            return;
        }
        PpsDownloadTaskManager.queryPpsDownloadItem(packageName,
            downloadItem -> updatePackageDownloadItem(searchAppDownloadBtn, searchSuggestion, downloadItem));
    }

    private static void updateAgDownloadItem(SearchAppDownloadBtn searchAppDownloadBtn,
        AppMarketSuggestionModel searchSuggestion, DownloadItem downloadItem) {
        if (downloadItem == null) {
            searchAppDownloadBtn.setState(0);
            return;
        }
        // Two cases reset the button to state 0 instead of binding: a completed download that is
        // neither AGD nor PPS, and an AGD item marked INSTALL_SUC whose package is not installed
        // now. For example, AGD with INSTALL_SUC and the package absent makes shouldResetForUpdate
        // true, giving state 0.
        boolean shouldReset = !downloadItem.isAgdEnabled()
            && !downloadItem.isPpsDownload() && (downloadItem.getState() == ItemState.COMPLETE);
        boolean shouldResetForUpdate = downloadItem.isAgdEnabled() && downloadItem.getState() == ItemState.INSTALL_SUC
            && !searchSuggestion.isPackageInstalled();
        if (!shouldReset && !shouldResetForUpdate) {
            searchAppDownloadBtn.bindDownloadItem(downloadItem);
        } else {
            searchAppDownloadBtn.setState(0);
        }
        // Independently of the reset, an AGD item with status code 0 that is a paused request or
        // has a landing-page install type triggers resumeAgDownloads.
        if (downloadItem.isAgdEnabled() && downloadItem.getStatusCode() == 0 && (SearchAppDownloadUtils
            .isPausedRequest(downloadItem.getRequestId())
            || AgInstallType.isAgLandingPageInstallType(downloadItem.getInstallType()))) {
            DownloadController.getInstance().resumeAgDownloads();
        }
    }

    private static void updatePackageDownloadItem(SearchAppDownloadBtn searchAppDownloadBtn,
        AppMarketSuggestionModel searchSuggestion, DownloadItem downloadItem) {
        if (downloadItem == null) {
            Logger.c(TAG, "downloadItem is null");
            searchAppDownloadBtn.setState(0);
        } else {
            boolean shouldReset = downloadItem.getState() == ItemState.INSTALL_SUC && !searchSuggestion.isPackageInstalled();
            if (shouldReset) {
                searchAppDownloadBtn.setState(0);
            } else {
                searchAppDownloadBtn.bindDownloadItem(downloadItem);
            }
            // Caching the item lets the next bindSearchAppState bind it directly without a query;
            // a null result is not cached, so the query runs again next time.
            searchSuggestion.setDownloadItem(downloadItem);
        }
    }

    private static void bindSearchAppDownloadBtn(@NonNull SearchAppDownloadBtn searchAppDownloadBtn,
        @NonNull AppMarketSuggestionModel searchSuggestion) {
        SearchCenterCardInfo cardInfo = searchSuggestion.getCardInfo();
        // A card with neither app info nor a creative gets state 9 and no query.
        if (cardInfo.getAppInfo() == null && cardInfo.getCreative() == null) {
            searchAppDownloadBtn.setState(9);
            return;
        }
        if (cardInfo.isProductCreative()) {
            bindPackageDownloadState(searchAppDownloadBtn, searchSuggestion);
        } else {
            bindAgDownloadState(searchAppDownloadBtn, searchSuggestion);
        }
    }

    /**
     * Uniform setting of padding for all items.
     *
     * @param view The item view
     * @param itemType The item type indicates fake view's shape
     */
    @BindingAdapter("searchItemPadding")
    public static void setSearchItemPadding(View view, @Nullable ItemType itemType) {
        if (view == null) {
            Logger.c(TAG, "setBackgroundAndPadding view null");
            return;
        }

        // Only middle and single items lose their top and bottom padding, keeping left and right;
        // other types and null leave the padding as it is.
        if (itemType == ItemType.MIDDLE_ITEM || itemType == ItemType.SINGLE_ITEM) {
            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), 0);
        }
    }

}
