package com.huawei.browser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.databinding.AboutActivityBindingImpl;
import com.huawei.browser.databinding.ActionBarBinding;
import com.huawei.browser.databinding.AdFilterSettingActivityBindingImpl;
import com.huawei.browser.databinding.AdReasonItemBindingImpl;
import com.huawei.browser.databinding.AdaptiveLayoutSettingBinding;
import com.huawei.browser.databinding.AppSearchProgressBinding;
import com.huawei.browser.databinding.ApplicationCenterActivityBindingImpl;
import com.huawei.browser.databinding.AutoPlayActivityBindingImpl;
import com.huawei.browser.databinding.AutoPlayItemBindingImpl;
import com.huawei.browser.databinding.BookMarkColumnsContainerBindingImpl;
import com.huawei.browser.databinding.BookmarkAddBindingImpl;
import com.huawei.browser.databinding.BookmarkAddDialogContentBindingImpl;
import com.huawei.browser.databinding.BookmarkAddEditFolderBindingImpl;
import com.huawei.browser.databinding.BookmarkAddSelectItemBindingImpl;
import com.huawei.browser.databinding.BookmarkCloudSyncTipBindingImpl;
import com.huawei.browser.databinding.BookmarkColumnItemBindingImpl;
import com.huawei.browser.databinding.BookmarkColumnsItemBindingImpl;
import com.huawei.browser.databinding.BookmarkEditBindingImpl;
import com.huawei.browser.databinding.BookmarkFolderSelectBinding;
import com.huawei.browser.databinding.BookmarkFolderSelectItemBindingImpl;
import com.huawei.browser.databinding.BookmarkHistoryMainActivityBindingImpl;
import com.huawei.browser.databinding.BookmarkItemBindingImpl;
import com.huawei.browser.databinding.BookmarkItemBindingImpl2;
import com.huawei.browser.databinding.BookmarkListBinding;
import com.huawei.browser.databinding.BookmarkSearchBarBinding;
import com.huawei.browser.databinding.BookmarkSearchBinding;
import com.huawei.browser.databinding.BookmarkShareMenuBinding;
import com.huawei.browser.databinding.BottomNavigationBigImageLayoutBindingImpl;
import com.huawei.browser.databinding.BottomVoiceSearchBindingImpl;
import com.huawei.browser.databinding.BrowserMainStartBindingImpl;
import com.huawei.browser.databinding.BrowserMainStartNightBindingImpl;
import com.huawei.browser.databinding.BrowserMainStartStripBindingImpl;
import com.huawei.browser.databinding.BrowserStyleSettingActivityBinding;
import com.huawei.browser.databinding.BrowsingSettingActivityBindingImpl;
import com.huawei.browser.databinding.ClearHistoryBindingImpl;
import com.huawei.browser.databinding.CloseHotZoneBinding;
import com.huawei.browser.databinding.CloseTabsAutoActivityBindingImpl;
import com.huawei.browser.databinding.ColumnTextItemBinding;
import com.huawei.browser.databinding.CommonTabLayoutBindingImpl;
import com.huawei.browser.databinding.CommonToolItemBinding;
import com.huawei.browser.databinding.CommonToolItemBindingImpl;
import com.huawei.browser.databinding.CommonlyUsedCardsBindingImpl;
import com.huawei.browser.databinding.CommonlyUsedFastAppBindingImpl;
import com.huawei.browser.databinding.CommonlyUsedFastAppItemBindingImpl;
import com.huawei.browser.databinding.ContentRestrictionSiteItemBindingImpl;
import com.huawei.browser.databinding.ContentRestrictionsAnswerSecurityQuestionBindingImpl;
import com.huawei.browser.databinding.ContentRestrictionsDialogContentBindingImpl;
import com.huawei.browser.databinding.ContentRestrictionsEntryActivityBindingImpl;
import com.huawei.browser.databinding.ContentRestrictionsInputPinDialogBindingImpl;
import com.huawei.browser.databinding.ContentRestrictionsItemBindingImpl;
import com.huawei.browser.databinding.ContentRestrictionsSetPinActivityBindingImpl;
import com.huawei.browser.databinding.ContentRestrictionsSetPinAnswerBinding;
import com.huawei.browser.databinding.ContentRestrictionsSetPinBindingImpl;
import com.huawei.browser.databinding.ContentRestrictionsSetSecurityQuestionBindingImpl;
import com.huawei.browser.databinding.ContentRestrictionsWebsitesManageActivityBindingImpl;
import com.huawei.browser.databinding.CookiesSettingBindingImpl;
import com.huawei.browser.databinding.CookiesSettingContentBinding;
import com.huawei.browser.databinding.CookiesSettingEmptyBindingImpl;
import com.huawei.browser.databinding.CookiesSettingItemBinding;
import com.huawei.browser.databinding.CardViewItemWithCheckboxLayoutBindingImpl;
import com.huawei.browser.databinding.CookiesSettingSubtitleBindingImpl;
import com.huawei.browser.databinding.CookiesSiteItemBindingImpl;
import com.huawei.browser.databinding.CustomHomePageDialogContentBinding;
import com.huawei.browser.databinding.CustomHomePageItemBindingImpl;
import com.huawei.browser.databinding.CustomSearchEngineListBinding;
import com.huawei.browser.databinding.CustomSearchEnginePickerItemBindingImpl;
import com.huawei.browser.databinding.CustomTabActionBarLayoutBinding;
import com.huawei.browser.databinding.CustomTabAddToHorizontalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabAddToVerticalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabBackHorizontalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabBindingImpl;
import com.huawei.browser.databinding.CustomTabBindingImpl2;
import com.huawei.browser.databinding.CustomTabFindInHorizontalPageMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabForwardMenuItemBinding;
import com.huawei.browser.databinding.CustomTabForwardVerticalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabFindInVerticalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabBackVerticalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabMenuLayoutBindingImpl;
import com.huawei.browser.databinding.CustomTabPagerBindingImpl;
import com.huawei.browser.databinding.CustomTabRefreshMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabRefreshVerticalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabSavePageHorizontalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabSavePageVerticalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabToolBarLayoutBindingImpl;
import com.huawei.browser.databinding.CustomTabTranslateHorizontalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabTranslateVerticalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabVerticalMenuItemBinding;
import com.huawei.browser.databinding.CustomTabWebPageLayoutBindingImpl;
import com.huawei.browser.databinding.CustomTabWebsiteSettingHorizontalMenuItemBindingImpl;
import com.huawei.browser.databinding.DefaultPageContentBinding;
import com.huawei.browser.databinding.DefaultPageImageItemBindingImpl;
import com.huawei.browser.databinding.DefaultPageRadioItemBinding;
import com.huawei.browser.databinding.DownloadActivityBindingImpl;
import com.huawei.browser.databinding.DownloadBackTracePopupAppGeneralInfoBindingImpl;
import com.huawei.browser.databinding.DownloadBackTracePopupFactorInfoViewBindingImpl;
import com.huawei.browser.databinding.DownloadBackTracePopupMainTitleBindingImpl;
import com.huawei.browser.databinding.DownloadBackTracePopupTitleBindingImpl;
import com.huawei.browser.databinding.DownloadBacktraceChooseContentBindingImpl;
import com.huawei.browser.databinding.DownloadCardItemBinding;
import com.huawei.browser.databinding.DownloadDetailActivityBindingImpl;
import com.huawei.browser.databinding.DownloadDetailSubheaderWithButtonBindingImpl;
import com.huawei.browser.databinding.DownloadDetailSubtitleBinding;
import com.huawei.browser.databinding.DownloadEmptyViewBinding;
import com.huawei.browser.databinding.DownloadGroupHeaderItemBindingImpl;
import com.huawei.browser.databinding.DownloadItemBindingImpl;
import com.huawei.browser.databinding.DownloadMgrRecommendItemBindingImpl;
import com.huawei.browser.databinding.DownloadPopupContentSecureBindingImpl;
import com.huawei.browser.databinding.DownloadPopupContentWebBindingImpl;
import com.huawei.browser.databinding.DownloadRecommendAppBindingImpl;
import com.huawei.browser.databinding.DownloadRelatedAppProgressLayoutBindingImpl;
import com.huawei.browser.databinding.DownloadRelatedAppRecommendBinding;
import com.huawei.browser.databinding.DownloadSearchBarBindingImpl;
import com.huawei.browser.databinding.DownloadSettingsActivityBindingImpl;
import com.huawei.browser.databinding.DownloadSettingsItemBindingImpl;
import com.huawei.browser.databinding.DownloadSnackbarBindingImpl;
import com.huawei.browser.databinding.EcommerceCardItemBindingImpl;
import com.huawei.browser.databinding.EcommerceCardListLayoutBindingImpl;
import com.huawei.browser.databinding.ExitDialogContentBindingImpl;
import com.huawei.browser.databinding.FakeDialogLayoutBindingImpl;
import com.huawei.browser.databinding.FastAppItemBindingImpl;
import com.huawei.browser.databinding.FindInPageBindingImpl;
import com.huawei.browser.databinding.FindInPageLayoutPadBindingImpl;
import com.huawei.browser.databinding.FloatSnackBarContainerNotchBinding;
import com.huawei.browser.databinding.FontSettingBinding;
import com.huawei.browser.databinding.FontSettingDialogItemBinding;
import com.huawei.browser.databinding.GameListItemBindingImpl;
import com.huawei.browser.databinding.GameRankingPageBinding;
import com.huawei.browser.databinding.HistoryItemBindingImpl;
import com.huawei.browser.databinding.HistoryItemDateLayoutBindingImpl;
import com.huawei.browser.databinding.HistoryListBinding;
import com.huawei.browser.databinding.HistorySearchLayoutBindingImpl;
import com.huawei.browser.databinding.HomePageBindingImpl;
import com.huawei.browser.databinding.HomePageContainerBindingImpl;
import com.huawei.browser.databinding.HomePageContentBinding;
import com.huawei.browser.databinding.HomePageGovSitesBinding;
import com.huawei.browser.databinding.HomePageLayoutBindingImpl;
import com.huawei.browser.databinding.HomePageLayoutOverseaBindingImpl;
import com.huawei.browser.databinding.HomePageLayoutRevisionBindingImpl;
import com.huawei.browser.databinding.HomePageLocationBarLayoutBindingImpl;
import com.huawei.browser.databinding.HomePageLocationBarLayoutOverseaBindingImpl;
import com.huawei.browser.databinding.HomePageMoreSitesItemBindingImpl;
import com.huawei.browser.databinding.HomePageOverseaBindingImpl;
import com.huawei.browser.databinding.HomePageRecommendedSitesLayoutBindingImpl;
import com.huawei.browser.databinding.HomePageRecommendedSitesViewContainerBindingImpl;
import com.huawei.browser.databinding.HomeSearchBarItemBinding;
import com.huawei.browser.databinding.HomepageSearchBarBinding;
import com.huawei.browser.databinding.HomepageShortcutBookmarkItemBindingImpl;
import com.huawei.browser.databinding.HotListOldHeaderBindingImpl;
import com.huawei.browser.databinding.HwSearchContainerLayoutBindingImpl;
import com.huawei.browser.databinding.IncognitoCenterHintLayoutBindingImpl;
import com.huawei.browser.databinding.IncognitoTipContainerBindingImpl;
import com.huawei.browser.databinding.JavaScriptEmptyLayoutBindingImpl;
import com.huawei.browser.databinding.JavaScriptOtherLayoutBindingImpl;
import com.huawei.browser.databinding.JavaScriptSettingActivityBindingImpl;
import com.huawei.browser.databinding.JavaScriptSiteItemBindingImpl;
import com.huawei.browser.databinding.LaboratoryActivityBindingImpl;
import com.huawei.browser.databinding.LanguageRegionItemBindingImpl;
import com.huawei.browser.databinding.LanguageRegionLoadingBindingImpl;
import com.huawei.browser.databinding.LanguageRegionNetworkErrorBindingImpl;
import com.huawei.browser.databinding.LanguageTipsBinding;
import com.huawei.browser.databinding.LoadingAndErrorPageBindingImpl;
import com.huawei.browser.databinding.LocalAppItemBinding;
import com.huawei.browser.databinding.OmniboxResultsLocalAppListBinding;
import com.huawei.browser.databinding.LocationAuthorizationManagementActivityBindingImpl;
import com.huawei.browser.databinding.MainMenuBindingImpl;
import com.huawei.browser.databinding.MainMenuPcLayoutBindingImpl;
import com.huawei.browser.databinding.MainMenuPopupItemBindingImpl;
import com.huawei.browser.databinding.MainMenuPopupLayoutBindingImpl;
import com.huawei.browser.databinding.MainMenuPopupToolboxBindingImpl;
import com.huawei.browser.databinding.MainMenuSettingItemBinding;
import com.huawei.browser.databinding.MainMenuToolsBoxLayoutBindingImpl;
import com.huawei.browser.databinding.MainMenuToolsBoxPcLayoutBindingImpl;
import com.huawei.browser.databinding.MainNavBarLayoutBindingImpl;
import com.huawei.browser.databinding.MainNavBarLayoutChromeBindingImpl;
import com.huawei.browser.databinding.MainNavBarLayoutChromeHwSearchBindingImpl;
import com.huawei.browser.databinding.MainNavBarLayoutChromeLeftBindingImpl;
import com.huawei.browser.databinding.MainNavBarLayoutChromeOverseaBindingImpl;
import com.huawei.browser.databinding.MainNavBarLayoutTabBindingImpl;
import com.huawei.browser.databinding.MainNavBarLeftButtonsBinding;
import com.huawei.browser.databinding.MainNavBarPadLayoutRightLandscapeBindingImpl;
import com.huawei.browser.databinding.MainNavBarPadLayoutRightLandscapeHwSearchBindingImpl;
import com.huawei.browser.databinding.MainNavBarRightBinding;
import com.huawei.browser.databinding.MainPageBindingImpl;
import com.huawei.browser.databinding.MainStartLoadingBindingImpl;
import com.huawei.browser.databinding.MainStripBindingImpl;
import com.huawei.browser.databinding.MobileDownloadItemBindingImpl;
import com.huawei.browser.databinding.MobileNetDownloadSettingActivityBindingImpl;
import com.huawei.browser.databinding.MorePageCategoryNavigationLv2ItemBindingImpl;
import com.huawei.browser.databinding.MorePageCustomBookmarkItemBindingImpl;
import com.huawei.browser.databinding.MorePageCustomBookmarkLayoutBindingImpl;
import com.huawei.browser.databinding.MorePopularSitesBinding;
import com.huawei.browser.databinding.MoreSitePageSubheaderLayoutBindingImpl;
import com.huawei.browser.databinding.MoreSitesAdReasonDetailBindingImpl;
import com.huawei.browser.databinding.MoreSitesAdReasonTitleBindingImpl;
import com.huawei.browser.databinding.MoreSitesAdReasonsBinding;
import com.huawei.browser.databinding.MoreSitesAllBookmarkBindingImpl;
import com.huawei.browser.databinding.MoreSitesAllBookmarkItemBindingImpl;
import com.huawei.browser.databinding.MoreSitesBookmarkItemBindingImpl;
import com.huawei.browser.databinding.MoreSitesBookmarkLayoutBindingImpl;
import com.huawei.browser.databinding.MoreSitesCategoryNavBinding;
import com.huawei.browser.databinding.MoreSitesGovSitesItemBindingImpl;
import com.huawei.browser.databinding.MoreSitesPageBindingImpl;
import com.huawei.browser.databinding.MoreSitesPageBindingImpl2;
import com.huawei.browser.databinding.MoreSitesPageEditTopNavigationBindingImpl;
import com.huawei.browser.databinding.MoreSitesPageEditTopnavigationItemBindingImpl;
import com.huawei.browser.databinding.MoreSitesPageGovSettingBindingImpl;
import com.huawei.browser.databinding.MoreSitesPageHeaderLayoutBindingImpl;
import com.huawei.browser.databinding.MoreSitesTopNavItemBackgroundBinding;
import com.huawei.browser.databinding.MyFastAppEditbarBindingImpl;
import com.huawei.browser.databinding.NavBarLeftLandscapeBindingImpl;
import com.huawei.browser.databinding.AgdOpenSnackBarBindingImpl;
import com.huawei.browser.databinding.NewsFeedTabLayoutBindingImpl;
import com.huawei.browser.databinding.NewsGuideLayoutBindingImpl;
import com.huawei.browser.databinding.NewsfeedFavoriteColumnItemBindingImpl;
import com.huawei.browser.databinding.BookmarkNewsfeedItemBindingImpl;
import com.huawei.browser.databinding.OfflineBindingImpl;
import com.huawei.browser.databinding.OfflineFindInPageLayoutBindingImpl;
import com.huawei.browser.databinding.OfflineMenuLayoutBindingImpl;
import com.huawei.browser.databinding.OfflineToolBarLayoutBindingImpl;
import com.huawei.browser.databinding.OfflineWebPageLayoutBindingImpl;
import com.huawei.browser.databinding.OmniboxAppSearchItemBindingImpl;
import com.huawei.browser.databinding.DirectSearchBigPicItemBindingImpl;
import com.huawei.browser.databinding.DirectSearchFastAppServiceItemBindingImpl;
import com.huawei.browser.databinding.DirectSearchNavigationItemBindingImpl;
import com.huawei.browser.databinding.OmniboxNovelItemBinding;
import com.huawei.browser.databinding.DirectSearchAppItemBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsDirectSearchProductCreativeNovelItemBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsDirectSearchQuestionAnswerItemBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsDirectSearchTopsitesItemBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsDirectSearchVideoCardItemBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsFlowHistoryItemBindingImpl;
import com.huawei.browser.databinding.OmniboxSearchHistoryItemBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsHistoryBinding;
import com.huawei.browser.databinding.OmniboxHotwordsItemBindingImpl;
import com.huawei.browser.databinding.HotwordsTextBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsSuggestionBinding;
import com.huawei.browser.databinding.OmniboxResultsSuggestionSearchEngineItemBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsToggleExpandItemBindingImpl;
import com.huawei.browser.databinding.OpenAdStartContentBindingImpl;
import com.huawei.browser.databinding.OpenAndDownloadSnackBarBinding;
import com.huawei.browser.databinding.OpenBaiduBoxSnackBarBindingImpl;
import com.huawei.browser.databinding.NotificationSnackBarBinding;
import com.huawei.browser.databinding.RecommendedSitesItemBindingImpl;
import com.huawei.browser.databinding.PadHomePageNoNewsfeedLayoutBindingImpl;
import com.huawei.browser.databinding.PadSearchPageLayoutBindingImpl;
import com.huawei.browser.databinding.PageBottomHotListItemBindingImpl;
import com.huawei.browser.databinding.PageBottomHotlistLayoutBindingImpl;
import com.huawei.browser.databinding.ParentControlHistoryListBinding;
import com.huawei.browser.databinding.ParentControlHistoryClickItemBindingImpl;
import com.huawei.browser.databinding.ParentControlHistoryItemBindingImpl;
import com.huawei.browser.databinding.ParentControlListDetailsPageActivityBindingImpl;
import com.huawei.browser.databinding.ParentControlSettingActivityBindingImpl;
import com.huawei.browser.databinding.ParentControlSplashActivityBindingImpl;
import com.huawei.browser.databinding.ParentControlSplashActivityLandBindingImpl;
import com.huawei.browser.databinding.ParentControlSplashButtonActivityBindingImpl;
import com.huawei.browser.databinding.ParentControlUrlItemBindingImpl;
import com.huawei.browser.databinding.PasswordActionBarBindingImpl;
import com.huawei.browser.databinding.PasswordItemViewBinding;
import com.huawei.browser.databinding.PasswordManagerActivityBindingImpl;
import com.huawei.browser.databinding.PasswordManagerEmptyLayoutBindingImpl;
import com.huawei.browser.databinding.PasswordManagerOtherBinding;
import com.huawei.browser.databinding.PasswordManagerSubtitleItemBindingImpl;
import com.huawei.browser.databinding.PasswordNeverSavedItemBinding;
import com.huawei.browser.databinding.PasswordViewerBinding;
import com.huawei.browser.databinding.PermissionBinding;
import com.huawei.browser.databinding.PersonalCenterBindingImpl;
import com.huawei.browser.databinding.PersonalCenterCommonToolItemBinding;
import com.huawei.browser.databinding.PersonalCenterDiscoverItemBindingImpl;
import com.huawei.browser.databinding.PersonalCenterDiscoverItemDataBinding;
import com.huawei.browser.databinding.PersonalCenterFastappItemBindingImpl;
import com.huawei.browser.databinding.PersonalCenterIncognitoItemBindingImpl;
import com.huawei.browser.databinding.PersonalCenterLabToolItemBindingImpl;
import com.huawei.browser.databinding.PersonalCenterNightModeItemBinding;
import com.huawei.browser.databinding.PersonalCenterSubtitleBindingImpl;
import com.huawei.browser.databinding.PersonalCenterToolAreaItemBindingImpl;
import com.huawei.browser.databinding.PersonalCenterToolItemBinding;
import com.huawei.browser.databinding.PersonalizedContentRecTagItemBindingImpl;
import com.huawei.browser.databinding.PersonalizedContentSubHeaderBindingImpl;
import com.huawei.browser.databinding.PersonalizedContentTagItemBindingImpl;
import com.huawei.browser.databinding.PersonalizedContentTagItemHoldBindingImpl;
import com.huawei.browser.databinding.PersonalizedContentTagSubtitleBindingImpl;
import com.huawei.browser.databinding.PopupViewLayoutBindingImpl;
import com.huawei.browser.databinding.PresetBookmarkColumnItemBindingImpl;
import com.huawei.browser.databinding.PresetBookmarkItemBindingImpl;
import com.huawei.browser.databinding.PrivacyPortectedSiteWebInfoBindingImpl;
import com.huawei.browser.databinding.PrivacyProtectedItemBindingImpl;
import com.huawei.browser.databinding.PrivacyProtectedItemDateLayoutBindingImpl;
import com.huawei.browser.databinding.PrivacyProtectedSubItemBinding;
import com.huawei.browser.databinding.PrivacyReportDataBindingImpl;
import com.huawei.browser.databinding.PrivacyReportDataLandLayoutBindingImpl;
import com.huawei.browser.databinding.PrivacyReportDetailActivityBindingImpl;
import com.huawei.browser.databinding.PrivacyReportLayoutBindingImpl;
import com.huawei.browser.databinding.PushSwitchGuideSnackBarBindingImpl;
import com.huawei.browser.databinding.PwaSmartTipContainerBinding;
import com.huawei.browser.databinding.QrcodeScanResultBinding;
import com.huawei.browser.databinding.QrcodeWifiResultActivityBindingImpl;
import com.huawei.browser.databinding.RadioListSettingActivityBindingImpl;
import com.huawei.browser.databinding.RecentDownloadCardBinding;
import com.huawei.browser.databinding.RecommendedSitesItemBinding;
import com.huawei.browser.databinding.RelatedAppRecommendItemBindingImpl;
import com.huawei.browser.databinding.ReportUrlActivityBindingImpl;
import com.huawei.browser.databinding.ReportUrlTypeItemBinding;
import com.huawei.browser.databinding.RotationSettingBinding;
import com.huawei.browser.databinding.SafeBrowseActivityBindingImpl;
import com.huawei.browser.databinding.SafeBrowseAgreeActivityBindingImpl;
import com.huawei.browser.databinding.SafeBrowseAgreeActivityItemBindingImpl;
import com.huawei.browser.databinding.SavePasswordBindingImpl;
import com.huawei.browser.databinding.SavePasswordsItemBinding;
import com.huawei.browser.databinding.SearchCompositePopupLayoutBindingImpl;
import com.huawei.browser.databinding.SearchCopyBarBinding;
import com.huawei.browser.databinding.SearchEngineBindingImpl;
import com.huawei.browser.databinding.SearchEngineItemBinding;
import com.huawei.browser.databinding.SearchEngineSettingBinding;
import com.huawei.browser.databinding.OmniboxSearchHistoryItemBinding;
import com.huawei.browser.databinding.SearchHistoryItemBindingImpl;
import com.huawei.browser.databinding.SearchHotListRankingPageBindingImpl;
import com.huawei.browser.databinding.SearchPageHotwordLayoutBindingImpl;
import com.huawei.browser.databinding.SearchPageLayoutBindingImpl;
import com.huawei.browser.databinding.SearchRankingPageBinding;
import com.huawei.browser.databinding.SecurityCertificateDialogBindingImpl;
import com.huawei.browser.databinding.ServiceListBindingImpl;
import com.huawei.browser.databinding.ServiceLocationChooseActivityBindingImpl;
import com.huawei.browser.databinding.ServiceLocationItemBindingImpl;
import com.huawei.browser.databinding.SettingAdvancedActivityBindingImpl;
import com.huawei.browser.databinding.SettingAllsiteActivityBindingImpl;
import com.huawei.browser.databinding.SettingClearHistoryItemBinding;
import com.huawei.browser.databinding.SettingCloseTabsAutoItemLayoutBindingImpl;
import com.huawei.browser.databinding.SettingCustomHomePageActivityBindingImpl;
import com.huawei.browser.databinding.SettingDefaultPageItemBinding;
import com.huawei.browser.databinding.SettingEmptyWebsiteItemLayoutBindingImpl;
import com.huawei.browser.databinding.SettingFontActivityBindingImpl;
import com.huawei.browser.databinding.SettingFontDialogLayoutBindingImpl;
import com.huawei.browser.databinding.SettingHomepageActivityBindingImpl;
import com.huawei.browser.databinding.SettingHomepageItemSubheaderBindingImpl;
import com.huawei.browser.databinding.SettingItemLayoutBindingImpl;
import com.huawei.browser.databinding.SettingItemNoRightContentBindingImpl;
import com.huawei.browser.databinding.SettingItemRightArrowBindingImpl;
import com.huawei.browser.databinding.SettingItemSwitchBinding;
import com.huawei.browser.databinding.SettingItemTwoLinesRightArrowLayoutBindingImpl;
import com.huawei.browser.databinding.SettingItemViewBinding;
import com.huawei.browser.databinding.SettingItemWarningLayoutBindingImpl;
import com.huawei.browser.databinding.SettingItemWithRadioLayoutBindingImpl;
import com.huawei.browser.databinding.SettingItemWithSwitchBindingImpl;
import com.huawei.browser.databinding.SettingLanguageRegionActivityBindingImpl;
import com.huawei.browser.databinding.SettingLanguageRegionLoadErrorBindingImpl;
import com.huawei.browser.databinding.SettingMainActivityBindingImpl;
import com.huawei.browser.databinding.SettingNotificationPushActivityBindingImpl;
import com.huawei.browser.databinding.SettingPersonalizedAdsActivityBindingImpl;
import com.huawei.browser.databinding.SettingPersonalizedContentActivityBindingImpl;
import com.huawei.browser.databinding.SettingRadioListItemLayoutBindingImpl;
import com.huawei.browser.databinding.SettingRotationItemBindingImpl;
import com.huawei.browser.databinding.SettingServiceStatusItemLayoutBindingImpl;
import com.huawei.browser.databinding.SettingShortcutBindingImpl;
import com.huawei.browser.databinding.SettingSingleItemBindingImpl;
import com.huawei.browser.databinding.SettingSinglePermissionActivityBindingImpl;
import com.huawei.browser.databinding.SettingSinglePermissionItemLayoutBindingImpl;
import com.huawei.browser.databinding.SettingSingleSiteActivityBindingImpl;
import com.huawei.browser.databinding.ShareMenuBinding;
import com.huawei.browser.databinding.ShortcutAddHybridBinding;
import com.huawei.browser.databinding.ShortcutAddPopupBindingImpl;
import com.huawei.browser.databinding.ShortcutAddPopupContentBindingImpl;
import com.huawei.browser.databinding.ShortcutBookmarkPageBindingImpl;
import com.huawei.browser.databinding.ShortcutGridCardLayoutBindingImpl;
import com.huawei.browser.databinding.ShortcutGridItemBindingImpl;
import com.huawei.browser.databinding.ShortcutHeadlineBinding;
import com.huawei.browser.databinding.ShortcutLauncherBinding;
import com.huawei.browser.databinding.ShortcutLoadingLayoutBindingImpl;
import com.huawei.browser.databinding.ShortcutMainBindingImpl;
import com.huawei.browser.databinding.ShortcutOperationCardBinding;
import com.huawei.browser.databinding.ShortcutBaseCardLayoutBindingImpl;
import com.huawei.browser.databinding.ShortcutPageContainerBindingImpl;
import com.huawei.browser.databinding.ShortcutSearchFastappItemBindingImpl;
import com.huawei.browser.databinding.ShortcutSearchHistoryBindingImpl;
import com.huawei.browser.databinding.ShortcutSearchPageLayoutBindingImpl;
import com.huawei.browser.databinding.ShortcutSearchResultLayoutBindingImpl;
import com.huawei.browser.databinding.ShortcutSearchSuggestionBinding;
import com.huawei.browser.databinding.ShortcutSmallCardItemBindingImpl;
import com.huawei.browser.databinding.ShortcutSmallCardLayoutBindingImpl;
import com.huawei.browser.databinding.ShortcutSubheaderTitleActionBindingImpl;
import com.huawei.browser.databinding.ShortcutTabLayoutBindingImpl;
import com.huawei.browser.databinding.ShortcutTabLoadingViewBindingImpl;
import com.huawei.browser.databinding.ShortcutTopPickItemBindingImpl;
import com.huawei.browser.databinding.ShortcutUserAddBinding;
import com.huawei.browser.databinding.SinglePermissionSettingBindingImpl;
import com.huawei.browser.databinding.SinglePermissionSubtitleBinding;
import com.huawei.browser.databinding.SiteSettingActivityBindingImpl;
import com.huawei.browser.databinding.SiteSettingItemLayoutBindingImpl;
import com.huawei.browser.databinding.SmartNoImageDialogBindingImpl;
import com.huawei.browser.databinding.SmartTipContainerLayoutBindingImpl;
import com.huawei.browser.databinding.SmartTipItemBindingImpl;
import com.huawei.browser.databinding.SmartTipItemBindingImpl2;
import com.huawei.browser.databinding.SnackBarBindingImpl;
import com.huawei.browser.databinding.SnackBarContainerBinding;
import com.huawei.browser.databinding.SpeechRecognizeContentLayoutBindingImpl;
import com.huawei.browser.databinding.SpeechRecognizeErrorBindingImpl;
import com.huawei.browser.databinding.SpeechRecognizeLayoutBindingImpl;
import com.huawei.browser.databinding.SplashAdContainerBindingImpl;
import com.huawei.browser.databinding.SplashBindingImpl;
import com.huawei.browser.databinding.StripLayoutBindingImpl;
import com.huawei.browser.databinding.StripTabItemBindingImpl;
import com.huawei.browser.databinding.StripTabLayoutBindingImpl;
import com.huawei.browser.databinding.SubheaderExpandBindingImpl;
import com.huawei.browser.databinding.SubheaderTitleActionBindingImpl;
import com.huawei.browser.databinding.SubheaderTitleImagBindingImpl;
import com.huawei.browser.databinding.SubheaderWithMoreIconItemBinding;
import com.huawei.browser.databinding.SubheaderWithMoreIconSuperFontBindingImpl;
import com.huawei.browser.databinding.SubpageFastAppItemBindingImpl;
import com.huawei.browser.databinding.SubpageFastAppLayoutBindingImpl;
import com.huawei.browser.databinding.SubtitleLayoutBindingImpl;
import com.huawei.browser.databinding.SwitchSearchEngineViewBindingImpl;
import com.huawei.browser.databinding.SyncDataActivityBindingImpl;
import com.huawei.browser.databinding.TabSwitcherBottomMenuLayoutBindingImpl;
import com.huawei.browser.databinding.TabSwitcherContainerBindingImpl;
import com.huawei.browser.databinding.TalkbackTabItemBindingImpl;
import com.huawei.browser.databinding.TalkbackTabSwitcherLayoutBindingImpl;
import com.huawei.browser.databinding.TalraViaSnackbarBindingImpl;
import com.huawei.browser.databinding.TalraViaSnackbarNovelBindingImpl;
import com.huawei.browser.databinding.ToolbarStyleSettingBindingImpl;
import com.huawei.browser.databinding.TopNavigationItemBinding;
import com.huawei.browser.databinding.TopPickCardsLayoutBindingImpl;
import com.huawei.browser.databinding.TranslateLangMenuLayoutBinding;
import com.huawei.browser.databinding.TranslateLanguageItemBindingImpl;
import com.huawei.browser.databinding.TranslatePopupMenuLayoutBindingImpl;
import com.huawei.browser.databinding.TranslateSnackBarLayoutBindingImpl;
import com.huawei.browser.databinding.UaItemBindingImpl;
import com.huawei.browser.databinding.UaSettingActivityBinding;
import com.huawei.browser.databinding.UserAgreementBindingImpl;
import com.huawei.browser.databinding.UserBookshelfAddItemBindingImpl;
import com.huawei.browser.databinding.UserBookshelfBindingImpl;
import com.huawei.browser.databinding.UserBookshelfBriefItemBindingImpl;
import com.huawei.browser.databinding.UserBookshelfDetailItemBindingImpl;
import com.huawei.browser.databinding.UserCenterTabLayoutBindingImpl;
import com.huawei.browser.databinding.UserDigitalEntryBinding;
import com.huawei.browser.databinding.UserFastAppBindingImpl;
import com.huawei.browser.databinding.UserFastAppItemBindingImpl;
import com.huawei.browser.databinding.WebDownloadPopupBindingImpl;
import com.huawei.browser.databinding.WebDownloadPopupContentBindingImpl;
import com.huawei.browser.databinding.WebDownloadProgressLayoutBindingImpl;
import com.huawei.browser.databinding.WebInfoLayoutBindingImpl;
import com.huawei.browser.databinding.WebInfoMenuLayoutBindingImpl;
import com.huawei.browser.databinding.WebPageAgdSnackBarBinding;
import com.huawei.browser.databinding.WebPageLayoutBindingImpl;
import com.huawei.browser.databinding.WebPageLayoutStripBindingImpl;
import com.huawei.browser.databinding.WebPageLoadingContentBinding;
import com.huawei.browser.databinding.WebappFloatNavbarBindingImpl;
import com.huawei.browser.databinding.WebappLayoutBindingImpl;
import com.huawei.browser.databinding.WebappSplashBindingImpl;
import com.huawei.browser.databinding.WebpageShareLayoutBindingImpl;
import com.huawei.browser.databinding.WisdomTipsCardBindingImpl;
import com.huawei.browser.databinding.WisdomTipsDetailPageBindingImpl;
import com.huawei.browser.databinding.WisdomTipsDetailToolbarLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of androidx.databinding.DataBinderMapper whose entries are identified by the private
 * int constants below and looked up through INTERNAL_LAYOUT_ID_LOOKUP. The constants are private
 * static final ints, so they are compile-time constants visible only inside this class. Changing
 * their values therefore affects only code within this class, but it has to be done consistently
 * there.
 *
 * Resolves data binding layouts of com.huawei.browser. getDataBinder turns a layout resource id
 * into an internal id, picks a helper by block of 50, then picks a binding class by exact tag
 * match. getLayoutId goes the other way, from a tag to a layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants form the unbroken sequence 1 to 454 in declaration order, with no gaps and no
   * repeats. Every value must stay distinct, because two constants sharing a value cannot be told
   * apart by a lookup or a comparison. A switch that uses both as case labels would not compile.
   * Numbering starts at 1 rather than 0, so that no constant equals the absent-key result of
   * SparseIntArray.get. A new entry should take the next free number, 455, instead of being
   * slotted between existing ones. Inserting one in the middle would mean renumbering everything
   * after it, and every place that stores or compares these values would have to change in step.
   */
  private static final int LAYOUT_DOWNLOADDETAILSUBTITLE = 1;

  private static final int LAYOUT_HISTORYSEARCHLAYOUT = 2;

  private static final int LAYOUT_HOMEPAGECONTAINER = 3;

  /**
   * The ID_ constants share one numbering with the LAYOUT_ ones and follow the same rules: unique,
   * contiguous and starting at 1. Each name carries only the number, and that number equals the
   * constant's value, so the name and the value must change together if the value ever does.
   */
  private static final int ID_4 = 4;

  private static final int LAYOUT_HOMEPAGEGOVSITES = 5;

  private static final int ID_6 = 6;

  private static final int LAYOUT_HOMEPAGELAYOUT = 7;

  private static final int ID_8 = 8;

  private static final int LAYOUT_CUSTOMTABREFRESHMENUITEM = 9;

  private static final int LAYOUT_HOMEPAGECONTENT = 10;

  private static final int LAYOUT_CUSTOMTABREFRESHVERTICALMENUITEM = 11;

  private static final int ID_12 = 12;

  private static final int LAYOUT_HOMEPAGELAYOUTOVERSEA = 13;

  private static final int LAYOUT_DOWNLOADPOPUPCONTENTSECURE = 14;

  private static final int ID_15 = 15;

  private static final int ID_16 = 16;

  private static final int LAYOUT_HOMEPAGELAYOUTREVISION = 17;

  private static final int LAYOUT_MORPAGECUSTOMBOOKMARKITEM = 18;

  private static final int ID_19 = 19;

  private static final int LAYOUT_HOMEPAGELOCATIONBARLAYOUT = 20;

  private static final int ID_21 = 21;

  private static final int LAYOUT_DOWNLOADRELATEDAPPPROGRESSLAYOUT = 22;

  private static final int LAYOUT_HOMEPAGELOCATIONBARLAYOUTOVERSEA = 23;

  private static final int LAYOUT_RELATEDAPPRECOMMENDITEM = 24;

  private static final int LAYOUT_HOMEPAGEMORESITESITEM = 25;

  private static final int LAYOUT_DOWNLOADRELATEDAPPRECOMMEND = 26;

  private static final int LAYOUT_RECOMMENDEDSITESITEM = 27;

  private static final int LAYOUT_DOWNLOADRECOMMENDAPP = 28;

  private static final int LAYOUT_MAINMENUPOPUPTOOLBOX = 29;

  private static final int LAYOUT_DOWNLOADSEARCHBAR = 30;

  private static final int LAYOUT_MAINMENUTOOLSBOXLAYOUT = 31;

  private static final int LAYOUT_MAINSTRIP = 32;

  private static final int ID_33 = 33;

  private static final int LAYOUT_COOKIESSITEITEM = 34;

  private static final int LAYOUT_CUSTOMTABWEBPAGELAYOUT = 35;

  private static final int LAYOUT_DOWNLOADSETTINGSACTIVITY = 36;

  private static final int LAYOUT_MAINMENUTOOLSBOXPCLAYOUT = 37;

  private static final int LAYOUT_DOWNLOADSETTINGSITEM = 38;

  private static final int LAYOUT_HOTLISTOLDHEADER = 39;

  private static final int LAYOUT_MAINNAVBARLAYOUT = 40;

  private static final int ID_41 = 41;

  private static final int LAYOUT_CUSTOMSEARCHENGINEPICKERITEM = 42;

  private static final int LAYOUT_DOWNLOADSNACKBAR = 43;

  private static final int LAYOUT_HWSEARCHCONTAINERLAYOUT = 44;

  private static final int ID_45 = 45;

  private static final int LAYOUT_MAINNAVBARLAYOUT2 = 46;

  private static final int LAYOUT_COOKIESSETTINGITEM = 47;

  private static final int LAYOUT_ECOMMERCECARDITEM = 48;

  private static final int ID_49 = 49;

  private static final int LAYOUT_LOADINGANDERRORPAGE = 50;

  private static final int ID_51 = 51;

  private static final int LAYOUT_ECOMMERCECARDLISTLAYOUT = 52;

  private static final int ID_53 = 53;

  private static final int LAYOUT_INCOGNITOCENTERHINTLAYOUT = 54;

  private static final int LAYOUT_EXITDIALOGCONTENT = 55;

  private static final int ID_56 = 56;

  private static final int ID_57 = 57;

  private static final int LAYOUT_INCOGNITOTIPCONTAINER = 58;

  private static final int LAYOUT_FAKEDIALOGLAYOUT = 59;

  private static final int ID_60 = 60;

  private static final int LAYOUT_CLOSEHOTZONE = 61;

  private static final int LAYOUT_MAINNAVBARLEFTBUTTONS = 62;

  private static final int LAYOUT_FINDINPAGE = 63;

  private static final int LAYOUT_INTERNALPUSHSNACKBAR = 64;

  private static final int LAYOUT_DOWNLOADBACKTRACEPOPUPMAINTITLE = 65;

  private static final int LAYOUT_FINDINPAGELAYOUTPAD = 66;

  private static final int LAYOUT_GAMELISTITEM = 67;

  private static final int LAYOUT_COMMONLYUSEDFASTAPPITEM = 68;

  private static final int LAYOUT_CUSTOMTAB = 69;

  private static final int LAYOUT_DOWNLOADBACKTRACECHOOSECONTENT = 70;

  private static final int LAYOUT_HISTORYITEM = 71;

  private static final int LAYOUT_JAVASCRIPTOTHERLAYOUT = 72;

  private static final int LAYOUT_HISTORYITEMDATELAYOUT = 73;

  private static final int LAYOUT_JAVASCRIPTSETTINGACTIVITY = 74;

  private static final int LAYOUT_HISTORYLIST = 75;

  private static final int LAYOUT_JAVASCRIPTSITEITEM = 76;

  private static final int LAYOUT_HOMEPAGENOIMAGECARD = 77;

  private static final int ID_78 = 78;

  private static final int LAYOUT_REFRESHHEADER = 79;

  private static final int LAYOUT_MOSTVISITITEMLAYOUT = 80;

  private static final int LAYOUT_HISTORYVIEW = 81;

  private static final int LAYOUT_DOWNLOADLISTS = 82;

  private static final int LAYOUT_HOMEPAGEGOVSITESRESWITCH = 83;

  private static final int LAYOUT_PCSETTINGMENU = 84;

  private static final int LAYOUT_THEMEBIGTUYEREDITVIEW = 85;

  private static final int ID_86 = 86;

  private static final int LAYOUT_TASKNOTIFYNOTICE = 87;

  private static final int LAYOUT_MORPAGETITLE = 88;

  private static final int ID_89 = 89;

  private static final int LAYOUT_HWTOOLBOXCARDITEMLAYOUT2 = 90;

  private static final int LAYOUT_COOKIESLAYOUT = 91;

  private static final int LAYOUT_ECOMMERCECARDITEMNEW = 92;

  private static final int LAYOUT_LOGOIMAGECARDVIEW = 93;

  private static final int ID_94 = 94;

  private static final int LAYOUT_HOMEPAGEPRIVACYCONTENT = 95;

  private static final int LAYOUT_FEEDSCARDLAYOUTMEDIA = 96;

  private static final int LAYOUT_DOWNLOADLISTITEM = 97;

  private static final int LAYOUT_FINDINPAGELAYOUTVERTICAL = 98;

  private static final int ID_99 = 99;

  private static final int LAYOUT_REFRESHSETTING = 100;

  private static final int LAYOUT_ADVERTCARDLAYOUTONE = 101;

  private static final int LAYOUT_MENUVIEW = 102;

  private static final int LAYOUT_HWTOOLBOXCARDITEMLAYOUT = 103;

  private static final int LAYOUT_HISTORYBOOKMARKEDITBAR = 104;

  private static final int ID_105 = 105;

  private static final int LAYOUT_LOADINGWINDOW = 106;

  private static final int LAYOUT_MORPAGEFOOTER = 107;

  private static final int ID_108 = 108;

  private static final int LAYOUT_HOMEPAGENEWSCARD = 109;

  private static final int LAYOUT_MORPAGECARDLIST = 110;

  private static final int LAYOUT_ECOMMERCESHORTVIDEOCARDITEM = 111;

  private static final int ID_112 = 112;

  private static final int LAYOUT_JUMPBACK = 113;

  private static final int ID_114 = 114;

  private static final int LAYOUT_FINDINPAGELAYOUT = 115;

  private static final int LAYOUT_ARTICALCARDLAYOUTTHREE = 116;

  private static final int LAYOUT_DOWNLOADLISTSPAD = 117;

  private static final int LAYOUT_FEEDSRECOMMENDCARDLAYOUTONE = 118;

  private static final int ID_119 = 119;

  private static final int LAYOUT_HOMEPAGEWEATHERINFO = 120;

  private static final int LAYOUT_BOOKMARKSTIPSLAYOUT = 121;

  private static final int ID_122 = 122;

  private static final int LAYOUT_COOKIESSETTING = 123;

  private static final int LAYOUT_ARTICALCARDLAYOUTTWO = 124;

  private static final int LAYOUT_READCUSTOMMODE = 125;

  private static final int ID_126 = 126;

  private static final int LAYOUT_SETTINGSPRIVACY = 127;

  private static final int LAYOUT_EMPTYLAYOUT = 128;

  private static final int LAYOUT_VIDEOCARDLAYOUTMEDIA = 129;

  private static final int LAYOUT_HOMEPAGEVIDEOCONTENT = 130;

  private static final int ID_131 = 131;

  private static final int LAYOUT_REMINDTOASK = 132;

  private static final int LAYOUT_READSETTINGS = 133;

  private static final int LAYOUT_HOMEPAGENOIMAGECARDVIEW = 134;

  private static final int LAYOUT_NORMAILFINDINPAGE = 135;

  private static final int LAYOUT_COOKIESDATAITEMLAYOUT = 136;

  private static final int LAYOUT_CUSTOMTABPROGRESSBAR = 137;

  private static final int LAYOUT_INPUTIDENTIFYDIALOG = 138;

  private static final int LAYOUT_ARTICLECARDITEMVIEW = 139;

  private static final int LAYOUT_NOTIFICANTITLE = 140;

  private static final int LAYOUT_VIDEOLAYOUTNOIMAGE = 141;

  private static final int ID_142 = 142;

  private static final int LAYOUT_ECOMMERCESHOPINGGUIDE = 143;

  private static final int LAYOUT_ECOMMERCEHOTSHOPCARDITEM = 144;

  private static final int LAYOUT_DUALVIDEOCARDLAYOUTMEDIA = 145;

  private static final int LAYOUT_BIGCARDLAYOUT = 146;

  private static final int LAYOUT_LOCALNEWSITEM = 147;

  private static final int ID_148 = 148;

  private static final int LAYOUT_INCOGNITOREMINDLAYOUT = 149;

  private static final int LAYOUT_WEATHERTIMETEXT = 150;

  private static final int LAYOUT_FEEDSRECOMMENDDUALCARDLAYOUTONE = 151;

  private static final int ID_152 = 152;

  private static final int LAYOUT_SMALLIMAGECARDLAYOUT = 153;

  private static final int LAYOUT_CUSTOMTABFINDINPAGE = 154;

  private static final int LAYOUT_BIGCARDLAYOUTSTYLEONE = 155;

  private static final int LAYOUT_ADVERTCARDLAYOUTONESTYLEONE = 156;

  private static final int LAYOUT_MAINNAVBARPAD = 157;

  private static final int ID_158 = 158;

  private static final int LAYOUT_PRODUCTCARDLAYOUT = 159;

  private static final int LAYOUT_COOKIESACTIVITY = 160;

  private static final int LAYOUT_ECOMMERCECARDLAYOUT = 161;

  private static final int ID_162 = 162;

  private static final int LAYOUT_SOPLAYOUT = 163;

  private static final int LAYOUT_PRIVACYTIPSLAYOUT = 164;

  private static final int LAYOUT_READMODE = 165;

  private static final int LAYOUT_ADVERTLAYOUT = 166;

  private static final int LAYOUT_VIDEOCARDLAYOUT = 167;

  private static final int LAYOUT_HISTORYACTIVITY = 168;

  private static final int LAYOUT_ECOMMERCECARDITEMLAYOUT = 169;

  private static final int LAYOUT_MORPAGEITEMWITHTITLE = 170;

  private static final int LAYOUT_TOPCORNEROFMODECONTAINER = 171;

  private static final int LAYOUT_PCSETTING = 172;

  private static final int LAYOUT_READMODECONTAINER = 173;

  private static final int ID_174 = 174;

  private static final int LAYOUT_ADVERTCARDLAYOUTTWO = 175;

  private static final int LAYOUT_FEEDSCARDLAYOUTCHANNELTWO = 176;

  private static final int LAYOUT_HISTORYBACKTRACESUBTITLE = 177;

  private static final int LAYOUT_HOMEPAGEHEADERLAYOUT = 178;

  private static final int LAYOUT_VIDEOITEMCARDVIEW = 179;

  private static final int LAYOUT_READMODEBARLAYOUT = 180;

  private static final int LAYOUT_FEEDSCARDLAYOUTCHANNELONE = 181;

  private static final int LAYOUT_HOTLISTCARDLAYOUT = 182;

  private static final int LAYOUT_PCSETTINGNIGHTMODE = 183;

  private static final int LAYOUT_FEEDSRECOMMENDDUALCARDLAYOUTTWO = 184;

  private static final int LAYOUT_MAINMENUTOOLSBOXCYCLELAYOUT = 185;

  private static final int LAYOUT_WEBPAGESSETTINGACTIVITY = 186;

  private static final int LAYOUT_FINDINPAGELAYOUTFIVE_POINT_FIVE = 187;

  private static final int LAYOUT_ECOMMERCECHOICENESSCARDITEM = 188;

  private static final int LAYOUT_THEMECHANNELTABITEM = 189;

  private static final int LAYOUT_PRODUCTCARDITEM = 190;

  private static final int LAYOUT_SETTINGMANAGEMENT = 191;

  private static final int ID_192 = 192;

  private static final int LAYOUT_LINEARCARDLAYOUT = 193;

  private static final int LAYOUT_FEEDSCARDLAYOUTONE = 194;

  private static final int LAYOUT_RECOMMENDGAMECARDITEM = 195;

  private static final int LAYOUT_PHISHINGLAYOUT = 196;

  private static final int LAYOUT_SOPPOPUP = 197;

  private static final int ID_198 = 198;

  private static final int LAYOUT_HOMEPAGEGOVESSHOPS = 199;

  private static final int LAYOUT_ECOMMERCECARDITEMTWOLAYOUT = 200;

  private static final int LAYOUT_HOMEPAGEGOVSITESRES = 201;

  private static final int LAYOUT_VIDEOCARDLAYOUTTWO = 202;

  private static final int LAYOUT_HOTSHOPSCARDITEM = 203;

  private static final int LAYOUT_CARDMICROVIDEOVIEW = 204;

  private static final int LAYOUT_DAILYMORNINGMEALLAYOUT = 205;

  private static final int ID_206 = 206;

  private static final int LAYOUT_HWSEARCHLAYOUT = 207;

  private static final int ID_208 = 208;

  private static final int LAYOUT_CUSTOMTABFLASHPLAYQUERYDIALOG = 209;

  private static final int LAYOUT_MORESITETITLE = 210;

  private static final int LAYOUT_ENHANCEDPRIVACYACTIVITY = 211;

  private static final int LAYOUT_IMAGECARDLAYOUTVIEW = 212;

  private static final int LAYOUT_VIDEOCARDLITEY = 213;

  private static final int LAYOUT_CUSTOMTABSCREENSHOTTOASTDIALOG = 214;

  private static final int LAYOUT_SNACKBARUPDATEDOWNLOADLAYOUT = 215;

  private static final int LAYOUT_MORPAGEGPUWARNINGLAYOUT = 216;

  private static final int LAYOUT_FINDINPAGELAYOUTFIVE = 217;

  private static final int LAYOUT_SIMPLEIMAGECARDLAYOUT = 218;

  private static final int LAYOUT_IMAGECARDNOIMAGELAYOUT = 219;

  private static final int ID_220 = 220;

  private static final int LAYOUT_FEEDSCARDLAYOUTTHREE = 221;

  private static final int LAYOUT_IMAGECARDLAYOUTVIEWFOUR = 222;

  private static final int LAYOUT_APPCUSTOMTABWINDOWFRAMELAYOUT = 223;

  private static final int ID_224 = 224;

  private static final int LAYOUT_PCSETTINGSSBAR = 225;

  private static final int LAYOUT_NIGHTMODEDIALOG = 226;

  private static final int LAYOUT_CUSTOMTABRETENTIONTOASTLAYOUT = 227;

  private static final int LAYOUT_WEBPAGEFOOTLAYOUT = 228;

  private static final int LAYOUT_READMODEDIALOGLAYOUT = 229;

  private static final int LAYOUT_COOKIESLISTITEM = 230;

  private static final int LAYOUT_CUSTOMTABAPPFRAMELAYOUT = 231;

  private static final int ID_232 = 232;

  private static final int LAYOUT_SETTINGSSPEECH = 233;

  private static final int LAYOUT_ECOMMERCECARDSMDLAYOUT = 234;

  private static final int LAYOUT_HOTLISTHEADER = 235;

  private static final int LAYOUT_MOSTVISITEDLAYOUT = 236;

  private static final int LAYOUT_IMMERSIVESEARCHACTIVITY = 237;

  private static final int LAYOUT_IMAGECARDNOLOGO = 238;

  private static final int LAYOUT_FEEDSLITECARDLAYOUTCHANNELONE = 239;

  private static final int ID_240 = 240;

  private static final int LAYOUT_ECOMMERCEHOTSHOPCARDLAYOUT = 241;

  private static final int ID_242 = 242;

  private static final int LAYOUT_CUSTOMTABBACKAREA = 243;

  private static final int LAYOUT_BROWSINGMODEDIALOG = 244;

  private static final int LAYOUT_DOWNLOADPOPUPMAINTITLE = 245;

  private static final int LAYOUT_IMAGECARDLAYOUTVIEWONE = 246;

  private static final int LAYOUT_CUSTOMTABCORE = 247;

  private static final int ID_248 = 248;

  private static final int LAYOUT_MODELASTSEPARATEITEMLAYOUT = 249;

  private static final int LAYOUT_SHARECUSTOMTABMENUITEM = 250;

  private static final int LAYOUT_PRIVACYSPACE = 251;

  private static final int ID_252 = 252;

  private static final int LAYOUT_MODETOPCARDMODE = 253;

  private static final int LAYOUT_LINEARCARDMODE = 254;

  private static final int LAYOUT_FINDINPAGELAYOUTSIX = 255;

  private static final int ID_256 = 256;

  private static final int LAYOUT_DOWNLOADTITLE = 257;

  private static final int LAYOUT_SGIMAGECARDLAYOUT = 258;

  private static final int LAYOUT_CUSTOMTABADDRESSBAR = 259;

  private static final int LAYOUT_MORPAGECUSTOMCJYITEMLAYOUT = 260;

  private static final int LAYOUT_VIDEONOIMAGECARDVIEW = 261;

  private static final int ID_262 = 262;

  private static final int LAYOUT_SINGLEIMAGEARTICLECARDLAYOUT = 263;

  private static final int LAYOUT_APKDETAILPAGE = 264;

  private static final int LAYOUT_ARTICALBIGLAYOUT = 265;

  private static final int LAYOUT_HOMEPAGELOCATIONBAR = 266;

  private static final int LAYOUT_HOMEPAGEFLOATLAYOUT = 267;

  private static final int LAYOUT_HWSEARCHIMAARTSLAYOUT = 268;

  private static final int ID_269 = 269;

  private static final int LAYOUT_MAGICVIEW = 270;

  private static final int LAYOUT_ECOMMERCEREGULARSHOPCARDITEM = 271;

  private static final int LAYOUT_CACHECLEARTOAST = 272;

  private static final int LAYOUT_THEMEWEATHERBIGTUYEREDITVIEW = 273;

  private static final int ID_274 = 274;

  private static final int LAYOUT_HELPOPTIMIZEDIALOG = 275;

  private static final int LAYOUT_COOKIESADVANCEDSETTINGACTIVITY = 276;

  private static final int LAYOUT_CAMERACUSTOMMODE = 277;

  private static final int LAYOUT_HWTOOLBOXCARDLAYOUT = 278;

  private static final int LAYOUT_PRIVACYPROTECTLAYOUT = 279;

  private static final int LAYOUT_AWARENESSPAGEVIEW = 280;

  private static final int ID_281 = 281;

  private static final int LAYOUT_HEADERTOPLAYOUT = 282;

  private static final int ID_283 = 283;

  private static final int LAYOUT_IMAGECARDLAYOUTVIEWTHREE = 284;

  private static final int ID_285 = 285;

  private static final int LAYOUT_CHANNELCARDLAYOUT = 286;

  private static final int LAYOUT_MICROVIDELAYOUT = 287;

  private static final int LAYOUT_CUSTOMTABMENUITEM = 288;

  private static final int LAYOUT_ALBUMACTIVITY = 289;

  private static final int LAYOUT_FINDINPAGELAYOUTLAND = 290;

  private static final int LAYOUT_WIFIQRSCAN = 291;

  private static final int LAYOUT_PRODUCTCARDLAYOUTMEDIA = 292;

  private static final int LAYOUT_LOADINGERRORPAGE = 293;

  private static final int LAYOUT_ACTIVITYCARDLAYOUT = 294;

  private static final int LAYOUT_ECOMMERCEREGULARSHOPCARDLAYOUT = 295;

  private static final int LAYOUT_WEATHERTEXTAREA = 296;

  private static final int LAYOUT_NOTIFYLAYOUT = 297;

  private static final int LAYOUT_BIGIMAGECARDLAYOUT = 298;

  private static final int LAYOUT_MODEVIEWMEDIACARDMODE = 299;

  private static final int ID_300 = 300;

  private static final int LAYOUT_ECOMMERCESMDCARDITEM = 301;

  private static final int LAYOUT_HWSEARCHHOTSEARCHLAYOUT = 302;

  private static final int LAYOUT_VIDEOCARDLAYOUTMEDIALAYOUTTWO = 303;

  private static final int LAYOUT_ECOMMERCEBRANDLAYOUT = 304;

  private static final int LAYOUT_NEARBYACTIVITY = 305;

  private static final int ID_306 = 306;

  private static final int LAYOUT_VIDEOITEMLAYOUT = 307;

  private static final int LAYOUT_ECOMMERCEBRANDCARDITEM = 308;

  private static final int LAYOUT_BROWSINGMODEFRAMELAYOUT = 309;

  private static final int LAYOUT_MOSTVISITITEM = 310;

  private static final int LAYOUT_LOADINGWEBPAGE = 311;

  private static final int LAYOUT_SINGLEVIDEOCARDLAYOUT = 312;

  private static final int LAYOUT_ARTICLECARDLAYOUT = 313;

  private static final int LAYOUT_FEEDSRECOMMENDCARDLAYOUTTWO = 314;

  private static final int LAYOUT_ADVERTCARDLAYOUTTWOSTYLEONE = 315;

  private static final int ID_316 = 316;

  private static final int ID_317 = 317;

  private static final int ID_318 = 318;

  private static final int LAYOUT_ECOMMERCEHOTCARDITEM = 319;

  private static final int ID_320 = 320;

  private static final int LAYOUT_MODEBACKTRACESUBTITLE = 321;

  private static final int LAYOUT_MORPAGETITLENEW = 322;

  private static final int LAYOUT_ECOMMERCEBRANDCARDLAYOUT = 323;

  private static final int ID_324 = 324;

  private static final int LAYOUT_SERVICEAREA = 325;

  private static final int LAYOUT_PRIVACYLAYOUT = 326;

  private static final int LAYOUT_FINDINPAGELAYOUTFIVEONE = 327;

  private static final int LAYOUT_MAINNAVBARLAYOUTPRIVATEMODE = 328;

  private static final int LAYOUT_TARGETMOSTVISITITEMLAYOUT = 329;

  private static final int ID_330 = 330;

  private static final int LAYOUT_MAINMENUVIEW = 331;

  private static final int LAYOUT_SETTINGSGUEST = 332;

  private static final int LAYOUT_SETTINGSACTIVITY = 333;

  private static final int LAYOUT_PRODUCTCARDLAYOUTSTYLEONE = 334;

  private static final int ID_335 = 335;

  private static final int LAYOUT_MODEMAINTITLE = 336;

  private static final int LAYOUT_FEEDSCARDLAYOUTCHANNEL = 337;

  private static final int LAYOUT_COOKIESADVANCESETTING = 338;

  private static final int LAYOUT_NIGHTMODESETTINGFAVORITEPAGE = 339;

  private static final int LAYOUT_SETTINGSADBLOCK = 340;

  private static final int LAYOUT_FINDINPAGELAYOUTTHREE = 341;

  private static final int LAYOUT_SNACKBARLAYOUT = 342;

  private static final int LAYOUT_MORPAGEDEFAULTITEMLAYOUT = 343;

  private static final int ID_344 = 344;

  private static final int LAYOUT_FEEDSCARDLAYOUTMEDIAMORETHREEIMG = 345;

  private static final int LAYOUT_WEBPAGEHEADERLAYOUT = 346;

  private static final int LAYOUT_WEBSITEWAP = 347;

  private static final int LAYOUT_MODEPOPUPMAINTITLE = 348;

  private static final int LAYOUT_LOADINGERRORPAGEIN = 349;

  private static final int LAYOUT_TOOLBOXAREALAYOUT = 350;

  private static final int LAYOUT_FLOATVIEW = 351;

  private static final int LAYOUT_PRODUCTCARDLAYOUTSTYLETWO = 352;

  private static final int LAYOUT_NIGHTMODESETTINGACTIVITY = 353;

  private static final int LAYOUT_BOOKMARKNAVLAYOUT = 354;

  private static final int LAYOUT_SHARESPEECH = 355;

  private static final int LAYOUT_ECOMMERCECARDITEMONELAYOUT = 356;

  private static final int LAYOUT_FEEDSRECOMMENDCARDLAYOUTTHREE = 357;

  private static final int LAYOUT_SELECTTOPMENU = 358;

  private static final int LAYOUT_SCANTIME = 359;

  private static final int LAYOUT_LOGOIMAGECARDLAYOUT = 360;

  private static final int LAYOUT_INTERNALPUSHNOTITITLE = 361;

  private static final int LAYOUT_BOOKMARKSEDITITEMLAYOUT = 362;

  private static final int LAYOUT_MAGICPRIVACYPOLICYPOPWINDOWLAYOUT = 363;

  private static final int ID_364 = 364;

  private static final int LAYOUT_CHANNELCARDMOREITEMLAYOUT = 365;

  private static final int LAYOUT_MAINMENUTOPMONITOR = 366;

  private static final int ID_367 = 367;

  private static final int LAYOUT_FIVEBUTTONVIEW = 368;

  private static final int ID_369 = 369;

  private static final int ID_370 = 370;

  private static final int LAYOUT_CHANNELTABNORMALITEM = 371;

  private static final int LAYOUT_COOKIESHEADER = 372;

  private static final int ID_373 = 373;

  private static final int LAYOUT_GLOBALERRORPAGE = 374;

  private static final int LAYOUT_PHISHINGDIALOG = 375;

  private static final int LAYOUT_IMAGECARDLAYOUTVIEWTWO = 376;

  private static final int LAYOUT_FULLSCREENVIDEOCARDMODE = 377;

  private static final int LAYOUT_ABSTRACTANIMATIONDIALOGFRAGMENT = 378;

  private static final int LAYOUT_FEEDSCARDNOIMAGELAYOUT = 379;

  private static final int ID_380 = 380;

  private static final int LAYOUT_ITEMVIEWLAYOUT = 381;

  private static final int LAYOUT_ECOMMERCEHOTCARDLAYOUT = 382;

  private static final int LAYOUT_RECOMMENDSBOOKMARKSITEMLAYOUT = 383;

  private static final int ID_384 = 384;

  private static final int LAYOUT_IMAGECARDLAYOUTONE = 385;

  private static final int ID_386 = 386;

  private static final int ID_387 = 387;

  private static final int LAYOUT_CHANNELCARDEDITLAYOUT = 388;

  private static final int LAYOUT_BIGTEXTCARDLAYOUT = 389;

  private static final int ID_390 = 390;

  private static final int ID_391 = 391;

  private static final int LAYOUT_CUSTOMTABDOWNLOADSNACKBAR = 392;

  private static final int LAYOUT_APPCUSTOMTABEMPTYLAYOUT = 393;

  private static final int ID_394 = 394;

  private static final int LAYOUT_DEVICEMSG = 395;

  private static final int LAYOUT_WEBPAGESLIST = 396;

  private static final int ID_397 = 397;

  private static final int ID_398 = 398;

  private static final int LAYOUT_SIMPLENEWSCARDWHITELEFTLAYOUT = 399;

  private static final int ID_400 = 400;

  private static final int LAYOUT_HOMEPAGENOTICEVIEW = 401;

  private static final int LAYOUT_ARTICLECARDNOIMAGELAYOUT = 402;

  private static final int ID_403 = 403;

  private static final int LAYOUT_NOTIFYBARSLAYOUT = 404;

  private static final int ID_405 = 405;

  private static final int LAYOUT_FULLCARDLAYOUTVIEWONE = 406;

  private static final int ID_407 = 407;

  private static final int LAYOUT_FRAGMENTDOWNLOADHME = 408;

  private static final int LAYOUT_FEEDSRECOMMENDCARDLAYOUTFOUR = 409;

  private static final int LAYOUT_MAGICSEARCHLAYOUT = 410;

  private static final int ID_411 = 411;

  private static final int ID_412 = 412;

  private static final int LAYOUT_BANALLOW = 413;

  private static final int LAYOUT_WEBSETTINGS = 414;

  private static final int LAYOUT_TABLATYOUTS = 415;

  private static final int LAYOUT_HISTORYITEMBACKTRACELAYOUT = 416;

  private static final int ID_417 = 417;

  private static final int ID_418 = 418;

  private static final int LAYOUT_ECOMMERCECARDGRIDLAYOUT = 419;

  private static final int ID_420 = 420;

  private static final int ID_421 = 421;

  private static final int LAYOUT_FROGPROTECT = 422;

  private static final int LAYOUT_VIRTUALBUTTONLAYOUT = 423;

  private static final int LAYOUT_IMAGECARDISAGLAYOUTVIEWFOUR = 424;

  private static final int LAYOUT_CUSTOMBOOKMARKLAYOUT = 425;

  private static final int LAYOUT_PRODUCTCARDBIGLAYOUT = 426;

  private static final int LAYOUT_CUSTOMTABSCREENSHOTDIALOGLAYOUT = 427;

  private static final int ID_428 = 428;

  private static final int LAYOUT_SMALLTEXTCARDLAYOUT = 429;

  private static final int LAYOUT_FRAMELAYOUT = 430;

  private static final int LAYOUT_MAINMENUTOPMONITORCON = 431;

  private static final int LAYOUT_SLIDERLAYOUTVIEWPAGERFOOTER = 432;

  private static final int LAYOUT_MORPAGETABTITLE = 433;

  private static final int LAYOUT_AUTHORISATION = 434;

  private static final int LAYOUT_CUSTOMCARDITEMLAYOUT = 435;

  private static final int LAYOUT_ECOMMERCEBIGCARDITEM = 436;

  private static final int LAYOUT_NETHOTBREAKLAYOUT = 437;

  private static final int ID_438 = 438;

  private static final int LAYOUT_INTERNALPUSHNOTICEITEMLAYOUT = 439;

  private static final int ID_440 = 440;

  private static final int LAYOUT_PRODUCTCARDLAYOUTSTYLETHREE = 441;

  private static final int LAYOUT_INFOFLOWAUTH = 442;

  private static final int LAYOUT_HOMEPAGELAYOUTREFACTOR = 443;

  private static final int LAYOUT_SNACKBARWINDOWLAYOUT = 444;

  private static final int ID_445 = 445;

  private static final int LAYOUT_ECOMMERCESCOREARDLAYOUT = 446;

  private static final int LAYOUT_HOMEPAGEMOBILENEWSCARD = 447;

  private static final int LAYOUT_SNACKBAR = 448;

  private static final int LAYOUT_MENUCOLORFUL = 449;

  private static final int LAYOUT_FANSCONPACTADDITION = 450;

  private static final int ID_451 = 451;

  private static final int LAYOUT_TASKNOTIFICATIONNOTICELAYOUT = 452;

  private static final int LAYOUT_TASKENTEREXITDIALOGCONTENT = 453;

  /**
   * This is the highest value in the sequence, and it equals the capacity passed to
   * INTERNAL_LAYOUT_ID_LOOKUP. The two numbers are kept in step: a new constant past this one
   * raises both.
   */
  private static final int ID_454 = 454;

  // Maps layout resource ids to the mapper's internal layout indexes.
  /**
   * Maps a layout resource id to its internal id, 1 to 454. Only the internal id decides which
   * helper and which case build the binding.
   *
   * SparseIntArray.get(key) returns 0 for a key that was never put. Every constant above is at
   * least 1, so if the values stored here are those constants, a 0 from get(key) can only mean
   * that nothing was put under that key, never a valid entry. The initial capacity of 454 equals
   * both the number of constants and the highest value, giving one slot per constant. Filling it
   * with one entry per constant therefore needs no reallocation. The array still grows if more
   * entries are put, so a wrong capacity costs only a resize, not a lost entry. When a constant is
   * added, raise this number with it to keep that property.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(454);

  /*
   * Fixed lookup from layout resource ids to the consecutive indexes 1 through 454. The table is
   * filled once, in the static initializer below. The field is private and nothing else in this
   * class writes to it. Class initialization finishes before any other thread can use the class, so
   * every reader sees the complete table without extra locking.
   */
  static {
    // Numbering starts at 1 because SparseIntArray.get(key) returns 0 for a key that is absent.
    // That lets 0 mean "layout not mapped" without a separate containsKey check. For example,
    // R.layout.bookmark_item gives 19, and a layout missing from this list gives 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_tab_pager, 1);
    // Entries are listed alphabetically by layout name and numbered in that order. Inserting a
    // layout in the middle renumbers every later entry, so anything that compares against these
    // numbers has to change with it. Appending a new layout at the end as 455 keeps all existing
    // numbers stable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_url, 2);
    // SparseIntArray keeps its keys sorted by resource id and finds them by binary search. The
    // order of these put calls therefore has no effect on lookups; it only decides which number
    // each layout receives.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 3);
    // Calling put with a key that is already present replaces its value. Listing the same layout
    // twice would keep only the later number and leave a gap in the 1 to 454 sequence.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_filter_setting_activity, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adatpive_layout_setting_activity, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_center_activity, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blank_home_page_layout, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blank_home_page_oversea_layout, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_add, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_add_dialog_content, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_add_edit_folder, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_add_select_item, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_cloud_sync_tip, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_columns_item, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_edit, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_folder_select_activity, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_folder_select_item, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_history_activity, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_item, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_layout, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_search_layout, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_searchbar_layout, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_share, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_navigation_big_image_layout, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_voice_search, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_customtab, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_main, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_main_start, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_main_start_loading, 29);
    // The _night suffix is part of the layout name, so this layout has its own resource id and
    // needs its own entry. Alternatives placed in configuration-qualified resource folders share
    // the base name's id, so they never appear separately here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_main_start_night, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_main_start_oversea, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_main_start_strip, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_main_strip, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_offline, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browsing_setting_activity, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_view_item_with_checkbox_incognito_layout, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_view_item_with_checkbox_layout, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_view_item_with_switch_layout, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.close_tabs_auto_activity, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_tab_layout, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonly_used_cards_layout, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonly_used_fastapp_activity, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonly_used_fastapp_item_layout, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_restriction_site_item_layout, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_restrictions_answer_security_question, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_restrictions_answer_security_question_fails, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_restrictions_dialog_content, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_restrictions_entry_activity, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_restrictions_input_pin_dialog, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_restrictions_item_layout, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_restrictions_set_pin, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_restrictions_set_pin_activity, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_restrictions_set_security_question, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_restrictions_websites_manage_activity, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cookies_setting_activity, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cookies_setting_empty, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cookies_setting_other, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cookies_setting_subtitle, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cookies_site_item, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_actionbar_layout, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_search_engine_picker_item, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_search_engine_picker_layout, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_searchengine_activity, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_action_bar, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_add_to_horizontal_menu_item, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_add_to_vertical_menu_item, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_back_horizontal_menu_item, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_back_vertical_menu_item, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_find_in_horizontal_page_menu_item, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_find_in_vertical_menu_item, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_forward_horizontal_menu_item, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_forward_vertical_menu_item, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_menu_item, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_menu_layout, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_refresh_horizontal_menu_item, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_refresh_vertical_menu_item, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_save_page_horizontal_menu_item, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_save_page_vertical_menu_item, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_translate_horizontal_menu_item, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_translate_vertical_menu_item, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_website_setting_horizontal_menu_item, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_website_setting_vertical_menu_item, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customtab_tool_bar_layout, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customtab_web_page_layout, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_page_activity, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_page_image_item, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_page_item, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_activity, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_back_trace_popup_app_general_info, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_back_trace_popup_factor_info_view, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_back_trace_popup_main_title, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_back_trace_popup_sub_title, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_backtrace_choose_content, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_detail_activity, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_detail_item, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_detail_subheader, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_detail_subheader_with_button, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_empty_view_item, 99);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_group_header_item, 100);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_item, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_mgr_recommend_item, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_popup_content_secure, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_popup_content_web, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_related_app_progress_layout, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_related_app_recommend_item, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_related_app_recommend_layout, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_related_secure_progress_layout, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_search_bar, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_settings_activity, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_settings_item, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_snackbar, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_card_item, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_card_list_layout, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exit_dialog_content, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fake_dialog_layout, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_in_page_layout, 117);
    // Same rule as the _night entry: the _pad suffix is part of a separate layout name, so this
    // layout has its own id and number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_in_page_layout_pad, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_list_item, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_item, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_item_date_layout, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_layout, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_search_layout, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_container, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_gov_sites_item, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_layout, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_layout_child, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_layout_oversea, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_layout_revision, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_location_bar_layout, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_location_bar_layout_oversea, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_more_sites_item, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_recommended_sites_item, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_recommended_sites_layout, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_recommended_sites_view_container, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.homepage_shortcut_bookmark_item, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hot_list_old_header, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hw_search_container_layout, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hw_search_layout_below, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.incognito_center_hint_layout, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.incognito_tip_container_layout, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.internal_push_close_layout, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.internal_push_snackbar, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.internal_push_snackbar_novel, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.java_script_empty_layout, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.java_script_other_layout, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.java_script_setting_activity, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.java_script_site_item, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.laboratory_activity, 149);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_region_item, 150);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_tips_layout, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_book_mark_columns_container, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_float_snack_bar_container, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_authorization_management_activity, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_menu_layout, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_menu_pc_layout, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_menu_popup_item, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_menu_popup_layout, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_menu_popup_toolbox_layout, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_menu_tools_box_layout, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_menu_tools_box_pc_layout, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_nav_bar_layout, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_nav_bar_layout_chrome, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_nav_bar_layout_chrome_hw_search, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_nav_bar_layout_chrome_left, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_nav_bar_layout_chrome_oversea, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_nav_bar_layout_left_landscape, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_nav_bar_layout_right_landscape, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_nav_bar_layout_tab, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_nav_bar_pad_layout_left_landscape, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_nav_bar_pad_layout_right_landscape, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_nav_bar_pad_layout_right_landscape_hw_search, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_shortcut_add_popup, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_shortcut_add_popup_content, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mdm_bookmark_column_item, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mdm_bookmark_item, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mobile_net_download_setting_activity, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_page_category_navigation_item, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_page_category_navigation_lv2_item, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_page_custom_bookmark_item, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_page_custom_bookmark_layout, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_page_popular_navigation_layout, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_site_page_subheader_layout, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_sites_ad_reason_detail, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_sites_ad_reason_item, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_sites_ad_reason_title, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_sites_add_top_navigation_anim, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_sites_all_bookmark_item, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_sites_all_bookmark_layout, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_sites_bookmark_item, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_sites_bookmark_layout, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_sites_h5_page, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_sites_page, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_sites_page_edit_topnavigation_background_item, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_sites_page_edit_topnavigation_item, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_sites_page_edit_topnavigation_layout, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_sites_page_gov_setting, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_sites_page_gov_sites_item, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_sites_page_header_layout, 199);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_sites_page_pps_guide_layout, 200);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_fast_app_editbar_layout, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_feed_agd_open_snack_bar, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_feed_tab_layout, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newsfeed_favorite_column_item, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newsfeed_favorite_item, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_find_in_page_layout, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_menu_layout, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_tool_bar_layout, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_web_page_layout, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_direct_search_app_item, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_direct_search_big_pic_item, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_direct_search_fastapp_service_item, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_direct_search_local_app_item, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_direct_search_navigation_item, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_direct_search_novel_item, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_direct_search_pps_app_item, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_direct_search_product_creative_novel_item, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_direct_search_question_answer_item, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_direct_search_topsites_item, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_direct_search_video_card_item, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_flow_history_item, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_history_item, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_history_layout, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_hotword_item, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_hotwords_text, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_new_history_item, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_suggestion_layout, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_suggestion_local_app_layout, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_suggestion_search_engine_item, 229);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.omnibox_results_toggle_expand_item, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.open_ad_start_content, 231);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.open_and_download_view, 232);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.open_baidu_box_snack_bar, 233);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.open_messager_notification_snack_bar, 234);
    // The _land suffix is part of the layout name, not a resource qualifier. This entry
    // therefore maps a different resource id from parent_control_splash_activity on the line
    // above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pad_center_home_page_recommended_sites_item, 235);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pad_home_page_no_newsfeed_layout, 236);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pad_search_page_layout, 237);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_bottom_hostlist_item, 238);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_bottom_hotlist_layout, 239);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parent_control_history_activity, 240);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parent_control_history_click_item, 241);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parent_control_history_item, 242);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parent_control_list_details_page_activity, 243);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parent_control_setting_activity, 244);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parent_control_splash_activity, 245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parent_control_splash_activity_land, 246);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parent_control_splash_button_activity, 247);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parent_control_url_item, 248);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_action_bar, 249);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_manager_activity, 250);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_manager_empty_layout, 251);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_manager_never_saved_item, 252);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_manager_other_layout, 253);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_manager_password_item, 254);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_manager_subtitle_item, 255);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_viewer_activity, 256);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pc_strip_layout, 257);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pc_strip_tab_item, 258);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.person_toolbar_layout, 259);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_center, 260);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_center_common_tool_item_dynamic, 261);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_center_common_tool_item_exit, 262);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_center_common_tool_item_incognito, 263);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_center_common_tool_item_lab, 264);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_center_common_tool_item_local, 265);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_center_common_tool_item_nightmode, 266);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_center_common_tool_item_toolkit, 267);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_center_discover_fastapp_item, 268);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_center_discover_item, 269);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_center_discover_item_super_font, 270);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_center_subtitle, 271);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_center_tool_area_item, 272);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_center_top_area_item, 273);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_center_top_area_item_new, 274);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personalized_content_rec_tag_item, 275);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personalized_content_sub_header, 276);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personalized_content_tag_item, 277);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personalized_content_tag_item_hold, 278);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personalized_content_tag_subtitle, 279);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_view_layout, 280);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preset_bookmark_column_item, 281);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preset_bookmark_item, 282);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_portected_site_web_info, 283);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_protected_item, 284);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_protected_item_date_layout, 285);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_protected_sub_item_layout, 286);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_report_data_land_layout, 287);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_report_data_layout, 288);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_report_layout, 289);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_switch_guide_snack_bar, 290);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pwa_smart_tip_container_layout, 291);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pwa_smart_tip_item, 292);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qrcode_scan_result_activity, 293);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qrcode_wifi_result_activity, 294);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_list_setting_activity, 295);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ranking_page_layout, 296);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_url_type_item_layout, 297);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.safe_browse_activity, 298);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.safe_browse_agree_activity, 299);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.safe_browse_agree_activity_item, 300);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_app_progress_layout, 301);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_bar_view_flipper_item, 302);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_composite_popup_layout, 303);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_copy_bar_layout, 304);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_game_ranking_page, 305);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_hot_list_ranking_page, 306);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_page_hotword_layout, 307);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_page_layout, 308);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security_certificate_dialog, 309);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_location_choose_acitivity, 310);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_location_item, 311);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_about_activity, 312);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_advanced_activity, 313);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_allsite_activity, 314);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_autoplay_activity, 315);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_autoplay_item_layout, 316);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_browserstyle_change_activity, 317);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_clearhistory_activity, 318);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_clearhistory_item_layout, 319);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_close_tabs_auto_item_layout, 320);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_custom_home_page_activity, 321);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_custom_home_page_dialog_content, 322);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_custom_home_page_item, 323);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_default_page_item_layout, 324);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_empty_website_item_layout, 325);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_font_activity, 326);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_font_dialog_item, 327);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_font_dialog_laout, 328);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_font_style_activity, 329);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_homepage_activity, 330);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_homepage_item_subheader, 331);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item_layout, 332);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item_layout_no_right_content, 333);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item_single_line_right_arrow_layout, 334);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item_two_lines_right_arrow_layout, 335);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item_warnning_layout, 336);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item_with_radio_layout, 337);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item_with_switch_layout, 338);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_language_region_activity, 339);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_language_region_load_error, 340);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_language_region_loading, 341);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_language_region_network_error, 342);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_main_activity, 343);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_mobile_download_item_layout, 344);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_no_permission_layout, 345);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_notification_push_activity, 346);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_passwords_activity, 347);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_passwords_item_layout, 348);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_personalized_ads_activity, 349);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_personalized_content_activity, 350);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_privacy_report__detail_activity, 351);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_radio_list_item_layout, 352);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_rotation_activity, 353);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_rotation_item_layout, 354);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_searchengine_activity, 355);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_searchengine_item_layout, 356);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_service_activity, 357);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_service_status_item_layout, 358);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_shortcut_activity, 359);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_single_item_layout, 360);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_single_permission_activity, 361);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_single_permisson_item_layout, 362);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_single_permisson_subtitle_layout, 363);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_single_permisson_switch_layout, 364);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_single_site_activity, 365);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_site_setting_activity, 366);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_site_setting_item_layout, 367);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_subtitle_layout, 368);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_ua_activity, 369);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_ua_item_layout, 370);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_browser, 371);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_base_card_layout, 372);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_commonly_used_item, 373);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_download_item, 374);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_download_layout, 375);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_grid_card_layout, 376);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_grid_item_layout, 377);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_headline_layout, 378);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_launcher_page, 379);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_loading_layout, 380);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_main_layout, 381);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_marketing_card_layout, 382);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_omnibox_results_history_item, 383);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_page_container, 384);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_search_fastapp_item, 385);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_search_page_layout, 386);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_search_result_layout, 387);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_search_results_history_layout, 388);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_search_suggestion_layout, 389);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_small_card_item, 390);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_small_card_layout, 391);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_subheader_title_action, 392);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_tab_layout, 393);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_tab_layout_loading_view, 394);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_top_pick_item, 395);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_user_add_bookmark_page, 396);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_user_add_empty_page, 397);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcut_user_add_h5_page, 398);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_newsfeed_guide_layout, 399);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_no_image_dialog_content, 400);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_no_image_item_layout, 401);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_tip_container_layout, 402);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_tip_item, 403);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snack_bar_ag_info_view, 404);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snack_bar_container_layout, 405);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.speech_recognize_content_layout, 406);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.speech_recognize_error_layout, 407);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.speech_recognize_layout, 408);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_ad_container, 409);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.strip_layout, 410);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.strip_tab_item, 411);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subheader_title_action, 412);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subheader_title_imag, 413);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subheader_with_expand_image_layout, 414);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subheader_with_more_icon, 415);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subheader_with_more_icon_super_font, 416);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subpage_fast_app_item, 417);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subpage_fast_app_layout, 418);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.switch_search_engine_view, 419);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sync_data_activity, 420);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_switcher_bottom_menu_layout, 421);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_switcher_container_layout, 422);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talkback_tab_item, 423);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talkback_tab_switcher_layout, 424);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_style_setting_activity, 425);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_pick_cards_layout, 426);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.translate_language_item, 427);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.translate_more_lang_layout, 428);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.translate_popup_menu_layout, 429);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.translate_snack_bar_layout, 430);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_agreement_activity, 431);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_bookshelf, 432);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_bookshelf_add_item, 433);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_bookshelf_brief_item, 434);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_bookshelf_detail_item, 435);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_center_tab_layout, 436);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_fast_app, 437);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_fast_app_item, 438);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_download_popup, 439);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_download_popup_content, 440);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_download_progress_layout, 441);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_info_layout, 442);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_info_menu_layout, 443);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_page_layout, 444);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_page_layout_strip, 445);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_page_loading_view, 446);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webapp_float_navbar_layout, 447);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webapp_layout, 448);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webapp_snack_bar_view, 449);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webapp_splash, 450);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webpage_share_layout, 451);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.website_info_ad_filter_card, 452);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wisdom_tips_detail_page_layout, 453);
    // The last index, 454, equals both the entry count and the initial capacity given to
    // SparseIntArray, so filling the table never grows its arrays. A layout added past 454 still
    // works, but the arrays then reallocate once during class initialization.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wisdom_tips_detail_toolbar_layout, 454);
  }

  private static final int LAYOUT_ACTIVITYCUSTOMTABPAGER = 1;

  private static final int LAYOUT_ID_66 = 66;

  private static final int LAYOUT_ID_69 = 69;

  private static final int LAYOUT_ID_76 = 76;

  /**
   * Builds the binding object for a layout from an internal layout id and the tag on the layout's
   * root view. Each id accepts exactly one tag string, so the id numbers and the tag literals below
   * must be kept in step.
   */
  // Maps layout ids 1..50 to their generated bindings, checking the view's layout tag first.
  private final ViewDataBinding createBindingForLayoutId(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // An id with no case (zero, a negative number, or anything above 50) falls out of the switch
    // and returns null. A known id with the wrong tag throws instead. Bare literals sit beside the
    // named constant for id 1, so changing that constant to a value from 2 to 50 creates a
    // duplicate case label, which does not compile.
    switch (internalId) {
      case  LAYOUT_ACTIVITYCUSTOMTABPAGER: {
        // The match must be exact, including the "layout/" prefix and the "_0" suffix. The literal
        // is on the left, so a null tag gives false instead of a NullPointerException and reaches
        // the throw below, whose message then ends in "Received: null".
        if ("layout/activity_custom_tab_pager_0".equals(tag)) {
          return new CustomTabPagerBindingImpl(component, view);
        }
        // A view whose tag names another layout, or a suffix other than "_0", is rejected here. It
        // is never bound to the wrong class.
        throw new IllegalArgumentException("The tag for activity_custom_tab_pager is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_report_url_0".equals(tag)) {
          return new ReportUrlActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_url is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new SplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/ad_filter_setting_activity_0".equals(tag)) {
          return new AdFilterSettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_filter_setting_activity is invalid. Received: " + tag);
      }
      case  5: {
        // The spelling "adatpive" is part of the tag string. It has to match the view's tag
        // character for character. Correcting it only here would make this case throw for every
        // view.
        if ("layout/adatpive_layout_setting_activity_0".equals(tag)) {
          return new AdaptiveLayoutSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adatpive_layout_setting_activity is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/application_center_activity_0".equals(tag)) {
          return new ApplicationCenterActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for application_center_activity is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/blank_home_page_layout_0".equals(tag)) {
          return new HomePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blank_home_page_layout is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/blank_home_page_oversea_layout_0".equals(tag)) {
          return new HomePageOverseaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blank_home_page_oversea_layout is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/bookmark_add_0".equals(tag)) {
          return new BookmarkAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_add is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/bookmark_add_dialog_content_0".equals(tag)) {
          return new BookmarkAddDialogContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_add_dialog_content is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/bookmark_add_edit_folder_0".equals(tag)) {
          return new BookmarkAddEditFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_add_edit_folder is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/bookmark_add_select_item_0".equals(tag)) {
          return new BookmarkAddSelectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_add_select_item is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/bookmark_cloud_sync_tip_0".equals(tag)) {
          return new BookmarkCloudSyncTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_cloud_sync_tip is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/bookmark_columns_item_0".equals(tag)) {
          return new BookmarkColumnsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_columns_item is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/bookmark_edit_0".equals(tag)) {
          return new BookmarkEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_edit is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/bookmark_folder_select_activity_0".equals(tag)) {
          return new BookmarkFolderSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_folder_select_activity is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/bookmark_folder_select_item_0".equals(tag)) {
          return new BookmarkFolderSelectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_folder_select_item is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/bookmark_history_activity_0".equals(tag)) {
          return new BookmarkHistoryMainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_history_activity is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/bookmark_item_0".equals(tag)) {
          return new BookmarkItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_item is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/bookmark_layout_0".equals(tag)) {
          return new BookmarkListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_layout is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/bookmark_search_layout_0".equals(tag)) {
          return new BookmarkSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_search_layout is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/bookmark_searchbar_layout_0".equals(tag)) {
          return new BookmarkSearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_searchbar_layout is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/bookmark_share_0".equals(tag)) {
          return new BookmarkShareMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_share is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/bottom_navigation_big_image_layout_0".equals(tag)) {
          return new BottomNavigationBigImageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_navigation_big_image_layout is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/bottom_voice_search_0".equals(tag)) {
          return new BottomVoiceSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_voice_search is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/browser_customtab_0".equals(tag)) {
          return new CustomTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for browser_customtab is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/browser_main_0".equals(tag)) {
          return new MainPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for browser_main is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/browser_main_start_0".equals(tag)) {
          return new BrowserMainStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for browser_main_start is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/browser_main_start_loading_0".equals(tag)) {
          return new MainStartLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for browser_main_start_loading is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/browser_main_start_night_0".equals(tag)) {
          return new BrowserMainStartNightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for browser_main_start_night is invalid. Received: " + tag);
      }
      case  31: {
        // Views are paired with classes by tag, not by name. The tag browser_main_start_oversea is
        // bound to HomepageSearchBarBinding, so renaming either side to make the names agree
        // changes which class this view gets.
        if ("layout/browser_main_start_oversea_0".equals(tag)) {
          return new HomepageSearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for browser_main_start_oversea is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/browser_main_start_strip_0".equals(tag)) {
          return new BrowserMainStartStripBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for browser_main_start_strip is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/browser_main_strip_0".equals(tag)) {
          return new MainStripBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for browser_main_strip is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/browser_offline_0".equals(tag)) {
          return new OfflineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for browser_offline is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/browsing_setting_activity_0".equals(tag)) {
          return new BrowsingSettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for browsing_setting_activity is invalid. Received: " + tag);
      }
      case  36: {
        // Ids 36 and 37 are two separate layouts: the incognito checkbox item and the plain one.
        // Each has its own binding class, CookiesSettingItemBinding here and
        // CardViewItemWithCheckboxLayoutBindingImpl in the next case, so these two returns must not be swapped.
        if ("layout/card_view_item_with_checkbox_incognito_layout_0".equals(tag)) {
          return new CookiesSettingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_item_with_checkbox_incognito_layout is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/card_view_item_with_checkbox_layout_0".equals(tag)) {
          return new CardViewItemWithCheckboxLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_item_with_checkbox_layout is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/card_view_item_with_switch_layout_0".equals(tag)) {
          return new SettingItemSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_item_with_switch_layout is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/close_tabs_auto_activity_0".equals(tag)) {
          return new CloseTabsAutoActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for close_tabs_auto_activity is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/common_tab_layout_0".equals(tag)) {
          return new CommonTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_tab_layout is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/commonly_used_cards_layout_0".equals(tag)) {
          return new CommonlyUsedCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for commonly_used_cards_layout is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/commonly_used_fastapp_activity_0".equals(tag)) {
          return new CommonlyUsedFastAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for commonly_used_fastapp_activity is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/commonly_used_fastapp_item_layout_0".equals(tag)) {
          return new CommonlyUsedFastAppItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for commonly_used_fastapp_item_layout is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/content_restriction_site_item_layout_0".equals(tag)) {
          return new ContentRestrictionSiteItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_restriction_site_item_layout is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/content_restrictions_answer_security_question_0".equals(tag)) {
          return new ContentRestrictionsAnswerSecurityQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_restrictions_answer_security_question is invalid. Received: " + tag);
      }
      case  46: {
        // This is another pairing set by tag. The "..._fails" layout is bound to
        // ContentRestrictionsSetPinAnswerBinding, not to a class named after the layout.
        if ("layout/content_restrictions_answer_security_question_fails_0".equals(tag)) {
          return new ContentRestrictionsSetPinAnswerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_restrictions_answer_security_question_fails is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/content_restrictions_dialog_content_0".equals(tag)) {
          return new ContentRestrictionsDialogContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_restrictions_dialog_content is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/content_restrictions_entry_activity_0".equals(tag)) {
          return new ContentRestrictionsEntryActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_restrictions_entry_activity is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/content_restrictions_input_pin_dialog_0".equals(tag)) {
          return new ContentRestrictionsInputPinDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_restrictions_input_pin_dialog is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/content_restrictions_item_layout_0".equals(tag)) {
          return new ContentRestrictionsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_restrictions_item_layout is invalid. Received: " + tag);
      }
    }
    // This is reached only for an id that has no case above. Callers get null, not an exception,
    // so they must check for it.
    return null;
  }

  private static final int LAYOUT_ID_2 = 2;
  private static final int LAYOUT_ID_118 = 118;
  private static final int LAYOUT_ID_120 = 120;
  private static final int LAYOUT_ID_128 = 128;
  private static final int LAYOUT_ID_161 = 161;
  private static final int LAYOUT_ID_162 = 162;
  private static final int LAYOUT_ID_170 = 170;
  private static final int LAYOUT_ID_178 = 178;
  private static final int LAYOUT_ID_180 = 180;
  private static final int LAYOUT_ID_209 = 209;

  /**
   * Builds a binding object for a layout from an internal layout id and the view's root tag. Ids 51
   * to 100 are handled here; any other id gives null rather than an exception.
   *
   * Creates the binding for one inflated view. There are two failure modes. An id outside the
   * switch returns null. A known id whose tag does not match throws IllegalArgumentException.
   * The view is passed straight to the binding constructor, so it must be the root that carries
   * the tag.
   */
  private final ViewDataBinding createBinding(
      DataBindingComponent component,
      View view,
      int internalId,
      Object tag) {
    // Each case pairs one id with exactly one tag string and one binding class. Adding or
    // renumbering a layout means keeping all three in step, or the view is bound with the
    // wrong class or rejected.
    switch (internalId) {
      case 51:
        // The literal sits on the left so a null tag compares false and falls through to
        // the exception instead of throwing NullPointerException.
        if ("layout/content_restrictions_set_pin_0".equals(tag)) {
          return new ContentRestrictionsSetPinBindingImpl(component, view);
        }
        // String concatenation prints a null tag as "null". For example, a view with no
        // tag gives "The tag for content_restrictions_set_pin is invalid. Received: null".
        throw new IllegalArgumentException(
            "The tag for content_restrictions_set_pin is invalid. Received: "
                + tag);
      case 52:
        if ("layout/content_restrictions_set_pin_activity_0".equals(tag)) {
          return new ContentRestrictionsSetPinActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for "
                + "content_restrictions_set_pin_activity is invalid. "
                + "Received: "
                + tag);
      case 53:
        if ("layout/content_restrictions_set_security_question_0".equals(tag)) {
          return new ContentRestrictionsSetSecurityQuestionBindingImpl(
              component,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for "
                + "content_restrictions_set_security_question is "
                + "invalid. Received: "
                + tag);
      case 54:
        if ("layout/content_restrictions_websites_manage_activity_0".equals(tag)) {
          return new ContentRestrictionsWebsitesManageActivityBindingImpl(
              component,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for "
                + "content_restrictions_websites_manage_activity "
                + "is invalid."
                + " Received: "
                + tag);
      case 55:
        if ("layout/cookies_setting_activity_0".equals(tag)) {
          // The layout name cookies_setting_activity maps to CookiesSettingBindingImpl.
          // The class name drops "activity", so search by tag, not by class name, when
          // renaming.
          return new CookiesSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for cookies_setting_activity is invalid. "
                + "Received: "
                + tag);
      case 56:
        if ("layout/cookies_setting_empty_0".equals(tag)) {
          return new CookiesSettingEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for cookies_setting_empty is invalid. Received: "
                + tag);
      case 57:
        if ("layout/cookies_setting_other_0".equals(tag)) {
          // The layout cookies_setting_other is bound with CookiesSettingContentBinding,
          // not a class named after the layout.
          return new CookiesSettingContentBinding(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for cookies_setting_other is invalid. Received: "
                + tag);
      case 58:
        if ("layout/cookies_setting_subtitle_0".equals(tag)) {
          return new CookiesSettingSubtitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for cookies_setting_subtitle is invalid. "
                + "Received: "
                + tag);
      case 59:
        if ("layout/cookies_site_item_0".equals(tag)) {
          return new CookiesSiteItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for cookies_site_item is invalid. Received: " + tag);
      case 60:
        if ("layout/custom_actionbar_layout_0".equals(tag)) {
          // The layout custom_actionbar_layout uses ActionBarBinding. The class and the
          // layout name share no common stem.
          return new ActionBarBinding(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_actionbar_layout is invalid. Received: "
                + tag);
      case 61:
        if ("layout/custom_search_engine_picker_item_0".equals(tag)) {
          return new CustomSearchEnginePickerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_search_engine_picker_item is "
                + "invalid. Received: "
                + tag);
      case 62:
        if ("layout/custom_search_engine_picker_layout_0".equals(tag)) {
          // The layout custom_search_engine_picker_layout is bound with
          // CustomSearchEngineListBinding.
          return new CustomSearchEngineListBinding(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_search_engine_picker_layout is "
                + "invalid. Received: "
                + tag);
      case 63:
        if ("layout/custom_searchengine_activity_0".equals(tag)) {
          // The layout custom_searchengine_activity is bound with
          // SearchEngineBindingImpl.
          return new SearchEngineBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_searchengine_activity is invalid."
                + " Received: "
                + tag);
      case 64:
        if ("layout/custom_tab_0".equals(tag)) {
          // The layout custom_tab uses CustomTabBindingImpl2. The suffix 2 is part of
          // the class name as it stands.
          return new CustomTabBindingImpl2(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_tab is invalid. Received: " + tag);
      case 65:
        if ("layout/custom_tab_action_bar_0".equals(tag)) {
          return new CustomTabActionBarLayoutBinding(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_tab_action_bar is invalid. Received: " + tag);
      case 66:
        if ("layout/custom_tab_add_to_horizontal_menu_item_0".equals(tag)) {
          return new CustomTabAddToHorizontalMenuItemBindingImpl(
              component,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_tab_add_to_horizontal_menu_item "
                + "is invalid. Received: "
                + tag);
      case 67:
        if ("layout/custom_tab_add_to_vertical_menu_item_0".equals(tag)) {
          return new CustomTabAddToVerticalMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_tab_add_to_vertical_menu_item is "
                + "invalid. Received: "
                + tag);
      case 68:
        if ("layout/custom_tab_back_horizontal_menu_item_0".equals(tag)) {
          return new CustomTabBackHorizontalMenuItemBindingImpl(
              component,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_tab_back_horizontal_menu_item is"
                + " invalid. Received: "
                + tag);
      case 69:
        if ("layout/custom_tab_back_vertical_menu_item_0".equals(tag)) {
          // The layout custom_tab_back_vertical_menu_item uses
          // CustomTabBackVerticalMenuItemBindingImpl. This is a different class from
          // CustomTabMenuItemBindingImpl, which case 74 uses.
          return new CustomTabBackVerticalMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_tab_back_vertical_menu_item is "
                + "invalid. Received: "
                + tag);
      case 70:
        if (
            "layout/custom_tab_find_in_horizontal_page_menu_item_0".equals(tag)) {
          return new CustomTabFindInHorizontalPageMenuItemBindingImpl(
              component,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for "
                + "custom_tab_find_in_horizontal_page_menu_item "
                + "is "
                + "invalid. Received: "
                + tag);
      case 71:
        if ("layout/custom_tab_find_in_vertical_menu_item_0".equals(tag)) {
          // The layout custom_tab_find_in_vertical_menu_item uses
          // CustomTabFindInVerticalMenuItemBindingImpl. That is a separate class from
          // CustomTabBackVerticalMenuItemBindingImpl in case 69, so the two must not be swapped.
          return new CustomTabFindInVerticalMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_tab_find_in_vertical_menu_item is "
                + "invalid. Received: "
                + tag);
      case 72:
        if ("layout/custom_tab_forward_horizontal_menu_item_0".equals(tag)) {
          // The layout custom_tab_forward_horizontal_menu_item uses
          // CustomTabForwardMenuItemBinding. Its vertical counterpart in case 73 uses a
          // class with "Vertical" in its name.
          return new CustomTabForwardMenuItemBinding(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_tab_forward_horizontal_menu_item "
                + "is "
                + "invalid. Received: "
                + tag);
      case 73:
        if ("layout/custom_tab_forward_vertical_menu_item_0".equals(tag)) {
          return new CustomTabForwardVerticalMenuItemBindingImpl(
              component,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_tab_forward_vertical_menu_item is "
                + "invalid. Received: "
                + tag);
      case 74:
        if ("layout/custom_tab_menu_item_0".equals(tag)) {
          return new CustomTabMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_tab_menu_item is invalid. Received: "
                + tag);
      case 75:
        if ("layout/custom_tab_menu_layout_0".equals(tag)) {
          return new CustomTabMenuLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_tab_menu_layout is invalid."
                + " Received: "
                + tag);
      case 76:
        if ("layout/custom_tab_refresh_horizontal_menu_item_0".equals(tag)) {
          // The layout custom_tab_refresh_horizontal_menu_item uses
          // CustomTabRefreshMenuItemBindingImpl, without "Horizontal" in the class name.
          return new CustomTabRefreshMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_tab_refresh_horizontal_menu_item"
                + " is "
                + "invalid. Received: "
                + tag);
      case 77:
        if ("layout/custom_tab_refresh_vertical_menu_item_0".equals(tag)) {
          return new CustomTabRefreshVerticalMenuItemBindingImpl(
              component,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_tab_refresh_vertical_menu_item is "
                + "invalid. Received: "
                + tag);
      case 78:
        if ("layout/custom_tab_save_page_horizontal_menu_item_0".equals(tag)) {
          return new CustomTabSavePageHorizontalMenuItemBindingImpl(
              component,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for "
                + "custom_tab_save_page_horizontal_menu_item is "
                + "invalid. Received: "
                + tag);
      case 79:
        if ("layout/custom_tab_save_page_vertical_menu_item_0".equals(tag)) {
          return new CustomTabSavePageVerticalMenuItemBindingImpl(
              component,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_tab_save_page_vertical_menu_item"
                + " is "
                + "invalid. Received: "
                + tag);
      case 80:
        if ("layout/custom_tab_translate_horizontal_menu_item_0".equals(tag)) {
          return new CustomTabTranslateHorizontalMenuItemBindingImpl(
              component,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_tab_translate_horizontal_menu_item"
                + " is invalid. Received: "
                + tag);
      case 81:
        if ("layout/custom_tab_translate_vertical_menu_item_0".equals(tag)) {
          return new CustomTabTranslateVerticalMenuItemBindingImpl(
              component,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_tab_translate_vertical_menu_item is "
                + "invalid. Received: "
                + tag);
      case 82:
        if ("layout/custom_tab_website_setting_horizontal_menu_item_0".equals(tag)) {
          return new CustomTabWebsiteSettingHorizontalMenuItemBindingImpl(
              component,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_tab_website_setting_horizontal_menu_item "
                + "is"
                + " invalid. Received: "
                + tag);
      case 83:
        if ("layout/custom_tab_website_setting_vertical_menu_item_0".equals(tag)) {
          // The layout custom_tab_website_setting_vertical_menu_item uses
          // CustomTabVerticalMenuItemBinding. The class name carries no "WebsiteSetting"
          // part.
          return new CustomTabVerticalMenuItemBinding(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for custom_tab_website_setting_vertical_menu_item "
                + "is"
                + " invalid. Received: "
                + tag);
      case 84:
        if ("layout/customtab_tool_bar_layout_0".equals(tag)) {
          return new CustomTabToolBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for customtab_tool_bar_layout"
            + " is"
            + " invalid. Received: "
            + tag);
      case 85:
        if ("layout/customtab_web_page_layout_0".equals(tag)) {
          return new CustomTabWebPageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for customtab_web_page_layout is invalid."
                + " Received: "
                + tag);
      case 86:
        if ("layout/default_page_activity_0".equals(tag)) {
          // The layout default_page_activity is bound with DefaultPageContentBinding.
          return new DefaultPageContentBinding(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for default_page_activity is invalid."
                + " Received: "
                + tag);
      case 87:
        if ("layout/default_page_image_item_0".equals(tag)) {
          return new DefaultPageImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for default_page_image_item is invalid."
                + " Received: "
                + tag);
      case 88:
        if ("layout/default_page_item_0".equals(tag)) {
          // The layout default_page_item is bound with DefaultPageRadioItemBinding.
          return new DefaultPageRadioItemBinding(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for default_page_item is invalid. Received: "
                + tag);
      case 89:
        if ("layout/download_activity_0".equals(tag)) {
          return new DownloadActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for download_activity is invalid. Received: "
                + tag);
      case 90:
        if ("layout/download_back_trace_popup_app_general_info_0".equals(tag)) {
          return new DownloadBackTracePopupAppGeneralInfoBindingImpl(
              component,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for "
                + "download_back_trace_popup_app_general_info is "
                + "invalid."
                + " Received: "
                + tag);
      case 91:
        if ("layout/download_back_trace_popup_factor_info_view_0".equals(tag)) {
          return new DownloadBackTracePopupFactorInfoViewBindingImpl(
              component,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for download_back_trace_popup_factor_info_view"
                + " is "
                + "invalid. Received: "
                + tag);
      case 92:
        if ("layout/download_back_trace_popup_main_title_0".equals(tag)) {
          return new DownloadBackTracePopupMainTitleBindingImpl(
              component,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for download_back_trace_popup_main_title is"
                + " invalid. Received: "
                + tag);
      case 93:
        if ("layout/download_back_trace_popup_sub_title_0".equals(tag)) {
          // The layout download_back_trace_popup_sub_title uses
          // DownloadBackTracePopupTitleBindingImpl. The main title in case 92 has its
          // own class, so "sub" is dropped only here.
          return new DownloadBackTracePopupTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for download_back_trace_popup_sub_title is"
                + " invalid. Received: "
                + tag);
      case 94:
        if ("layout/download_backtrace_choose_content_0".equals(tag)) {
          return new DownloadBacktraceChooseContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for download_backtrace_choose_content is"
                + " invalid. Received: "
                + tag);
      case 95:
        if ("layout/download_detail_activity_0".equals(tag)) {
          return new DownloadDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for download_detail_activity is invalid."
                + " Received: "
                + tag);
      case 96:
        if ("layout/download_detail_item_0".equals(tag)) {
          // The layout download_detail_item is bound with ColumnTextItemBinding. Its
          // name does not start with "Download" like its neighbours.
          return new ColumnTextItemBinding(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for download_detail_item is invalid. Received: "
                + tag);
      case 97:
        if ("layout/download_detail_subheader_0".equals(tag)) {
          // The layout download_detail_subheader uses DownloadDetailSubtitleBinding. The
          // "with_button" variant in case 98 has a separately named class.
          return new DownloadDetailSubtitleBinding(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for download_detail_subheader is invalid."
                + " Received: "
                + tag);
      case 98:
        if ("layout/download_detail_subheader_with_button_0".equals(tag)) {
          return new DownloadDetailSubheaderWithButtonBindingImpl(
              component,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for download_detail_subheader_with_button is "
                + "invalid. Received: "
                + tag);
      case 99:
        if ("layout/download_empty_view_item_0".equals(tag)) {
          // The layout download_empty_view_item is bound with DownloadEmptyViewBinding,
          // without "Item".
          return new DownloadEmptyViewBinding(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for download_empty_view_item is invalid."
                + " Received: "
                + tag);
      case 100:
        if ("layout/download_group_header_item_0".equals(tag)) {
          return new DownloadGroupHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(
            "The tag for download_group_header_item is invalid."
                + " Received: "
                + tag);
    }
    // This is reached only for ids outside 51 to 100, because every matching case either
    // returns or throws. Callers must handle null here.
    return null;
  }

  /**
   * Each constant's name repeats its value, for example LAYOUT_ID_261 holds 261. Changing a
   * value without renaming the constant would leave a name that no longer matches it.
   */
  private static final int LAYOUT_ID_261 = 261;
  private static final int LAYOUT_ID_262 = 262;
  private static final int LAYOUT_ID_3 = 3;
  private static final int LAYOUT_ID_263 = 263;
  private static final int LAYOUT_ID_264 = 264;
  private static final int LAYOUT_ID_265 = 265;
  private static final int LAYOUT_ID_266 = 266;
  private static final int LAYOUT_ID_215 = 215;
  private static final int LAYOUT_ID_267 = 267;
  private static final int LAYOUT_ID_268 = 268;
  private static final int LAYOUT_ID_217 = 217;
  private static final int LAYOUT_ID_269 = 269;
  private static final int LAYOUT_ID_218 = 218;
  private static final int LAYOUT_ID_270 = 270;
  private static final int LAYOUT_ID_219 = 219;
  private static final int LAYOUT_ID_271 = 271;
  private static final int LAYOUT_ID_220 = 220;
  private static final int LAYOUT_ID_221 = 221;
  private static final int LAYOUT_ID_222 = 222;
  private static final int LAYOUT_ID_223 = 223;
  private static final int LAYOUT_ID_275 = 275;
  private static final int LAYOUT_ID_224 = 224;
  private static final int LAYOUT_ID_276 = 276;
  private static final int LAYOUT_ID_225 = 225;
  private static final int LAYOUT_ID_277 = 277;
  private static final int LAYOUT_ID_226 = 226;
  private static final int LAYOUT_ID_278 = 278;
  private static final int LAYOUT_ID_227 = 227;
  private static final int LAYOUT_ID_279 = 279;
  private static final int LAYOUT_ID_228 = 228;
  private static final int LAYOUT_ID_280 = 280;
  private static final int LAYOUT_ID_229 = 229;
  private static final int LAYOUT_ID_281 = 281;
  private static final int LAYOUT_ID_230 = 230;
  private static final int LAYOUT_ID_231 = 231;
  private static final int LAYOUT_ID_232 = 232;
  private static final int LAYOUT_ID_284 = 284;
  private static final int LAYOUT_ID_233 = 233;
  private static final int LAYOUT_ID_285 = 285;
  private static final int LAYOUT_ID_234 = 234;
  private static final int LAYOUT_ID_286 = 286;

  // Maps layout ids and their tags to the matching data binding classes and creates those bindings for views.
  /**
   * Creates the binding for one inflated root view. The layoutId picks the case, and the tag
   * must equal the one string expected for that id. On a match, a new binding instance is built
   * from the given component and view on every call; nothing is cached or reused here. It
   * returns null only for an id it does not recognise and throws IllegalArgumentException for a
   * recognised id whose tag differs.
   */
  private final ViewDataBinding bindLayout(DataBindingComponent component, View view,
                      int layoutId, Object tag) {
    // Each id maps to exactly one expected tag and one binding class. When adding or
    // renumbering a layout, the case label, the tag string and the layout name in the error
    // message must change together. Only the tag string is checked, and the message is what
    // shows up when the check fails.
    switch (layoutId) {
      // Every case has the same shape: compare the tag, build the binding, or else throw.
      // Each path inside the block returns or throws, so no break is needed and no case can
      // fall through into the next one.
      case 115: {
        // The literal is the receiver of equals, so a null tag never raises a
        // NullPointerException; it just fails the comparison and reaches the throw below.
        // The match is exact and case-sensitive, so "layout/exit_dialog_content_1" or a
        // tag with a trailing space is rejected the same way as a wrong layout name.
        if ("layout/exit_dialog_content_0".equals(tag)) {
          return new ExitDialogContentBindingImpl(component, view);
        }
        // The received tag is appended so that a mismatch between the requested layout and
        // the view's root tag shows in the log. With a null tag the message ends in
        // "Received: null", because string concatenation renders null that way.
        throw new IllegalArgumentException("The tag for exit_dialog_content is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/fake_dialog_layout_0".equals(tag)) {
          return new FakeDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fake_dialog_layout is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/find_in_page_layout_0".equals(tag)) {
          return new FindInPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for find_in_page_layout is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/find_in_page_layout_pad_0".equals(tag)) {
          return new FindInPageLayoutPadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for find_in_page_layout_pad is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/game_list_item_0".equals(tag)) {
          return new GameListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_list_item is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/history_item_0".equals(tag)) {
          return new HistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for history_item is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/history_item_date_layout_0".equals(tag)) {
          return new HistoryItemDateLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for history_item_date_layout is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/history_layout_0".equals(tag)) {
          return new HistoryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for history_layout is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/history_search_layout_0".equals(tag)) {
          return new HistorySearchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for history_search_layout is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/home_page_container_0".equals(tag)) {
          return new HomePageContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_page_container is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/home_page_gov_sites_item_0".equals(tag)) {
          return new HomePageGovSitesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_page_gov_sites_item is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/home_page_layout_0".equals(tag)) {
          return new HomePageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_page_layout is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/home_page_layout_child_0".equals(tag)) {
          return new HomePageContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_page_layout_child is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/home_page_layout_oversea_0".equals(tag)) {
          return new HomePageLayoutOverseaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_page_layout_oversea is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/home_page_layout_revision_0".equals(tag)) {
          return new HomePageLayoutRevisionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_page_layout_revision is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/home_page_location_bar_layout_0".equals(tag)) {
          return new HomePageLocationBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_page_location_bar_layout is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/home_page_location_bar_layout_oversea_0".equals(tag)) {
          return new HomePageLocationBarLayoutOverseaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_page_location_bar_layout_oversea is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/home_page_more_sites_item_0".equals(tag)) {
          return new HomePageMoreSitesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_page_more_sites_item is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/home_page_recommended_sites_item_0".equals(tag)) {
          return new RecommendedSitesItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_page_recommended_sites_item is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/home_page_recommended_sites_layout_0".equals(tag)) {
          return new HomePageRecommendedSitesLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_page_recommended_sites_layout is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/home_page_recommended_sites_view_container_0".equals(tag)) {
          return new HomePageRecommendedSitesViewContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_page_recommended_sites_view_container is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/homepage_shortcut_bookmark_item_0".equals(tag)) {
          return new HomepageShortcutBookmarkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for homepage_shortcut_bookmark_item is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/hot_list_old_header_0".equals(tag)) {
          return new HotListOldHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_list_old_header is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/hw_search_container_layout_0".equals(tag)) {
          return new HwSearchContainerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hw_search_container_layout is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/hw_search_layout_below_0".equals(tag)) {
          return new LoadingAndErrorPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hw_search_layout_below is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/incognito_center_hint_layout_0".equals(tag)) {
          return new IncognitoCenterHintLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for incognito_center_hint_layout is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/incognito_tip_container_layout_0".equals(tag)) {
          return new IncognitoTipContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for incognito_tip_container_layout is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/internal_push_close_layout_0".equals(tag)) {
          return new CloseHotZoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for internal_push_close_layout is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/internal_push_snackbar_0".equals(tag)) {
          return new TalraViaSnackbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for internal_push_snackbar is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/internal_push_snackbar_novel_0".equals(tag)) {
          return new TalraViaSnackbarNovelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for internal_push_snackbar_novel is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/java_script_empty_layout_0".equals(tag)) {
          return new JavaScriptEmptyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for java_script_empty_layout is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/java_script_other_layout_0".equals(tag)) {
          return new JavaScriptOtherLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for java_script_other_layout is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/java_script_setting_activity_0".equals(tag)) {
          return new JavaScriptSettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for java_script_setting_activity is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/java_script_site_item_0".equals(tag)) {
          return new JavaScriptSiteItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for java_script_site_item is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/laboratory_activity_0".equals(tag)) {
          return new LaboratoryActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for laboratory_activity is invalid. Received: " + tag);
      }
      case 150: {
        if ("layout/language_region_item_0".equals(tag)) {
          return new LanguageRegionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for language_region_item is invalid. Received: " + tag);
      }
      // Cases 101 to 114 sit after 150, but a switch matches by value, not by position, so
      // this order has no effect on the result. Each id may still appear only once, since a
      // duplicate case label does not compile.
      case 101: {
        if ("layout/download_item_0".equals(tag)) {
          return new DownloadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_item is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/download_mgr_recommend_item_0".equals(tag)) {
          return new DownloadMgrRecommendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_mgr_recommend_item is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/download_popup_content_secure_0".equals(tag)) {
          return new DownloadPopupContentSecureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_popup_content_secure is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/download_popup_content_web_0".equals(tag)) {
          return new DownloadPopupContentWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_popup_content_web is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/download_related_app_progress_layout_0".equals(tag)) {
          return new DownloadRelatedAppProgressLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_related_app_progress_layout is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/download_related_app_recommend_item_0".equals(tag)) {
          return new RelatedAppRecommendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_related_app_recommend_item is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/download_related_app_recommend_layout_0".equals(tag)) {
          return new DownloadRelatedAppRecommendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for download_related_app_recommend_layout is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/download_related_secure_progress_layout_0".equals(tag)) {
          return new DownloadRecommendAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_related_secure_progress_layout is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/download_search_bar_0".equals(tag)) {
          return new DownloadSearchBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_search_bar is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/download_settings_activity_0".equals(tag)) {
          return new DownloadSettingsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_settings_activity is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/download_settings_item_0".equals(tag)) {
          return new DownloadSettingsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_settings_item is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/download_snackbar_0".equals(tag)) {
          return new DownloadSnackbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_snackbar is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/ecommerce_card_item_0".equals(tag)) {
          return new EcommerceCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_card_item is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/ecommerce_card_list_layout_0".equals(tag)) {
          return new EcommerceCardListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_card_list_layout is invalid. Received: " + tag);
      }
    }
    // Any layout id outside 101 to 150 drops out of the switch and yields null instead of an
    // exception. Callers must read null as "no binding known for this id", which is different
    // from a failed tag check. Only a known id with the wrong tag throws.
    return null;
  }

  private static final int FLAG_COUNT = 4;
  private static final int LAYOUT_INDEX_371 = 371;
  private static final int LAYOUT_INDEX_324 = 324;
  private static final int LAYOUT_INDEX_325 = 325;
  private static final int LAYOUT_INDEX_326 = 326;
  private static final int LAYOUT_INDEX_327 = 327;
  private static final int LAYOUT_INDEX_328 = 328;
  private static final int LAYOUT_INDEX_332 = 332;

  /**
   * Maps a layout id and the tag on an inflated root view to the binding class for that layout. This
   * slice covers ids 151 to 200. Each id pairs with exactly one expected tag string and one binding
   * class. Adding, removing or renumbering a layout means changing the id, the tag and the class
   * together, or the wrong binding is built.
   */
  // Creates the binding for layout ids 151 to 200 after checking the view's tag.
  private final ViewDataBinding createBinding2(DataBindingComponent dataBindingComponent, View view, int layoutId, Object tag) {
    // Ids outside 151 to 200 reach the default branch and return null without the tag being
    // read. So null means "id not handled here", while an exception means "id handled, tag
    // wrong". Keep those two outcomes distinct when editing.
    switch (layoutId) {
      case 151:
        // The literal's equals is called on the tag, so a null tag does not throw a
        // NullPointerException. It fails the match and lands in the
        // IllegalArgumentException below with "Received: null". The match is exact: a tag
        // with another folder prefix or another numeric suffix, such as "_1" instead of
        // "_0", is rejected.
        if ("layout/language_tips_layout_0".equals(tag)) {
          return new LanguageTipsBinding(dataBindingComponent, view);
        }
        // The message carries the received tag so a mismatch between the layout resource
        // and this id can be diagnosed from the log alone. The same check-then-throw shape
        // repeats in every case below.
        throw new IllegalArgumentException(
            "The tag for language_tips_layout is invalid. Received: " + tag);
      case 152:
        if ("layout/layout_book_mark_columns_container_0".equals(tag)) {
          return new BookMarkColumnsContainerBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for layout_book_mark_columns_container is invalid. Received: "
                + tag);
      case 153:
        // The binding class name does not follow the layout name here. The pairing rests
        // only on this case, so renaming either the layout or the class must keep this
        // case in step.
        if ("layout/layout_float_snack_bar_container_0".equals(tag)) {
          return new FloatSnackBarContainerNotchBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for layout_float_snack_bar_container is invalid. Received: "
                + tag);
      case 154:
        if ("layout/location_authorization_management_activity_0".equals(tag)) {
          return new LocationAuthorizationManagementActivityBindingImpl(
              dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for location_authorization_management_activity is invalid. "
                + "Received: " + tag);
      case 155:
        if ("layout/main_menu_layout_0".equals(tag)) {
          return new MainMenuBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for main_menu_layout is invalid. Received: " + tag);
      case 156:
        if ("layout/main_menu_pc_layout_0".equals(tag)) {
          return new MainMenuPcLayoutBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for main_menu_pc_layout is invalid. Received: " + tag);
      case 157:
        if ("layout/main_menu_popup_item_0".equals(tag)) {
          return new MainMenuPopupItemBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for main_menu_popup_item is invalid. Received: " + tag);
      case 158:
        if ("layout/main_menu_popup_layout_0".equals(tag)) {
          return new MainMenuPopupLayoutBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for main_menu_popup_layout is invalid. Received: " + tag);
      case 159:
        if ("layout/main_menu_popup_toolbox_layout_0".equals(tag)) {
          return new MainMenuPopupToolboxBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for main_menu_popup_toolbox_layout is invalid. Received: " + tag);
      case 160:
        if ("layout/main_menu_tools_box_layout_0".equals(tag)) {
          return new MainMenuToolsBoxLayoutBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for main_menu_tools_box_layout is invalid. Received: " + tag);
      case 161:
        if ("layout/main_menu_tools_box_pc_layout_0".equals(tag)) {
          return new MainMenuToolsBoxPcLayoutBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for main_menu_tools_box_pc_layout is invalid. Received: " + tag);
      case 162:
        if ("layout/main_nav_bar_layout_0".equals(tag)) {
          return new MainNavBarLayoutBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for main_nav_bar_layout is invalid. Received: " + tag);
      case 163:
        if ("layout/main_nav_bar_layout_chrome_0".equals(tag)) {
          return new MainNavBarLayoutChromeBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for main_nav_bar_layout_chrome is invalid. Received: " + tag);
      case 164:
        if ("layout/main_nav_bar_layout_chrome_hw_search_0".equals(tag)) {
          return new MainNavBarLayoutChromeHwSearchBindingImpl(dataBindingComponent,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for main_nav_bar_layout_chrome_hw_search is invalid. Received: "
                + tag);
      case 165:
        if ("layout/main_nav_bar_layout_chrome_left_0".equals(tag)) {
          return new MainNavBarLayoutChromeLeftBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for main_nav_bar_layout_chrome_left is invalid. Received: " + tag);
      case 166:
        if ("layout/main_nav_bar_layout_chrome_oversea_0".equals(tag)) {
          return new MainNavBarLayoutChromeOverseaBindingImpl(dataBindingComponent,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for main_nav_bar_layout_chrome_oversea is invalid. Received: "
                + tag);
      case 167:
        // The landscape left layout binds to MainNavBarLeftButtonsBinding, whose name does
        // not mention landscape. Check this case before reusing that class for another
        // layout.
        if ("layout/main_nav_bar_layout_left_landscape_0".equals(tag)) {
          return new MainNavBarLeftButtonsBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for main_nav_bar_layout_left_landscape is invalid. Received: "
                + tag);
      case 168:
        // As with the left variant, the class name drops "landscape"; the tag string is
        // what ties it to the landscape layout.
        if ("layout/main_nav_bar_layout_right_landscape_0".equals(tag)) {
          return new MainNavBarRightBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for main_nav_bar_layout_right_landscape is invalid. Received: "
                + tag);
      case 169:
        if ("layout/main_nav_bar_layout_tab_0".equals(tag)) {
          return new MainNavBarLayoutTabBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for main_nav_bar_layout_tab is invalid. Received: " + tag);
      case 170:
        // The pad left-landscape layout uses NavBarLeftLandscapeBindingImpl, which is a
        // different class from the phone variant two cases above. The two are not
        // interchangeable.
        if ("layout/main_nav_bar_pad_layout_left_landscape_0".equals(tag)) {
          return new NavBarLeftLandscapeBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for main_nav_bar_pad_layout_left_landscape is invalid. Received: "
                + tag);
      case 171:
        if ("layout/main_nav_bar_pad_layout_right_landscape_0".equals(tag)) {
          return new MainNavBarPadLayoutRightLandscapeBindingImpl(dataBindingComponent,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for main_nav_bar_pad_layout_right_landscape is invalid. "
                + "Received: " + tag);
      case 172:
        // The hw_search variant has its own tag and class. It must not be merged with the
        // plain right-landscape case above even though the tags share a prefix, because
        // the match is on the whole string.
        if ("layout/main_nav_bar_pad_layout_right_landscape_hw_search_0".equals(tag)) {
          return new MainNavBarPadLayoutRightLandscapeHwSearchBindingImpl(
              dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for main_nav_bar_pad_layout_right_landscape_hw_search is invalid. "
                + "Received: " + tag);
      case 173:
        // This case and the next are a container and its content, and each gets its own
        // binding class. The content layout is not bound through the container's binding
        // here.
        if ("layout/main_shortcut_add_popup_0".equals(tag)) {
          return new ShortcutAddPopupBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for main_shortcut_add_popup is invalid. Received: " + tag);
      case 174:
        if ("layout/main_shortcut_add_popup_content_0".equals(tag)) {
          return new ShortcutAddPopupContentBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for main_shortcut_add_popup_content is invalid. Received: " + tag);
      case 175:
        if ("layout/mdm_bookmark_column_item_0".equals(tag)) {
          return new BookmarkColumnItemBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for mdm_bookmark_column_item is invalid. Received: " + tag);
      case 176:
        if ("layout/mdm_bookmark_item_0".equals(tag)) {
          return new BookmarkItemBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for mdm_bookmark_item is invalid. Received: " + tag);
      case 177:
        if ("layout/mobile_net_download_setting_activity_0".equals(tag)) {
          return new MobileNetDownloadSettingActivityBindingImpl(dataBindingComponent,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for mobile_net_download_setting_activity is invalid. Received: "
                + tag);
      case 178:
        // The class is named for the More Sites category navigation rather than the
        // layout's "more_page" name; the pairing is fixed only by this case.
        if ("layout/more_page_category_navigation_item_0".equals(tag)) {
          return new MoreSitesCategoryNavBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_page_category_navigation_item is invalid. Received: "
                + tag);
      case 179:
        if ("layout/more_page_category_navigation_lv2_item_0".equals(tag)) {
          return new MorePageCategoryNavigationLv2ItemBindingImpl(dataBindingComponent,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for more_page_category_navigation_lv2_item is invalid. Received: "
                + tag);
      case 180:
        if ("layout/more_page_custom_bookmark_item_0".equals(tag)) {
          return new MorePageCustomBookmarkItemBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_page_custom_bookmark_item is invalid. Received: " + tag);
      case 181:
        if ("layout/more_page_custom_bookmark_layout_0".equals(tag)) {
          return new MorePageCustomBookmarkLayoutBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_page_custom_bookmark_layout is invalid. Received: "
                + tag);
      case 182:
        // The popular navigation layout binds to MorePopularSitesBinding. Because the
        // names differ, searching by layout name alone will not find this class.
        if ("layout/more_page_popular_navigation_layout_0".equals(tag)) {
          return new MorePopularSitesBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_page_popular_navigation_layout is invalid. Received: "
                + tag);
      case 183:
        if ("layout/more_site_page_subheader_layout_0".equals(tag)) {
          return new MoreSitePageSubheaderLayoutBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_site_page_subheader_layout is invalid. Received: " + tag);
      case 184:
        if ("layout/more_sites_ad_reason_detail_0".equals(tag)) {
          return new MoreSitesAdReasonDetailBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_sites_ad_reason_detail is invalid. Received: " + tag);
      case 185:
        if ("layout/more_sites_ad_reason_item_0".equals(tag)) {
          return new AdReasonItemBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_sites_ad_reason_item is invalid. Received: " + tag);
      case 186:
        if ("layout/more_sites_ad_reason_title_0".equals(tag)) {
          return new MoreSitesAdReasonTitleBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_sites_ad_reason_title is invalid. Received: " + tag);
      case 187:
        // An animation layout for adding top navigation binds to TopNavigationItemBinding.
        // Other layouts may use similarly named classes, so confirm this id before
        // changing that class.
        if ("layout/more_sites_add_top_navigation_anim_0".equals(tag)) {
          return new TopNavigationItemBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_sites_add_top_navigation_anim is invalid. Received: "
                + tag);
      case 188:
        // The "all bookmark item" layout uses MoreSitesAllBookmarkItemBindingImpl, while the
        // plain bookmark item layout two cases below uses
        // MoreSitesBookmarkItemBindingImpl. Mixing them up compiles but binds the wrong
        // fields.
        if ("layout/more_sites_all_bookmark_item_0".equals(tag)) {
          return new MoreSitesAllBookmarkItemBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_sites_all_bookmark_item is invalid. Received: " + tag);
      case 189:
        if ("layout/more_sites_all_bookmark_layout_0".equals(tag)) {
          return new MoreSitesAllBookmarkBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_sites_all_bookmark_layout is invalid. Received: " + tag);
      case 190:
        if ("layout/more_sites_bookmark_item_0".equals(tag)) {
          return new MoreSitesBookmarkItemBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_sites_bookmark_item is invalid. Received: " + tag);
      case 191:
        if ("layout/more_sites_bookmark_layout_0".equals(tag)) {
          return new MoreSitesBookmarkLayoutBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_sites_bookmark_layout is invalid. Received: " + tag);
      case 192:
        // The h5 page and the plain page, in the next case, share a base name and differ
        // only by the "2" suffix on the class. Check the tag, not the class name, to tell
        // them apart.
        if ("layout/more_sites_h5_page_0".equals(tag)) {
          return new MoreSitesPageBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_sites_h5_page is invalid. Received: " + tag);
      case 193:
        if ("layout/more_sites_page_0".equals(tag)) {
          return new MoreSitesPageBindingImpl2(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_sites_page is invalid. Received: " + tag);
      case 194:
        // The background item has its own tag and class, separate from the edit item in
        // the next case. Both belong to the top navigation editing screen but are never
        // substituted for each other.
        if ("layout/more_sites_page_edit_topnavigation_background_item_0".equals(tag)) {
          return new MoreSitesTopNavItemBackgroundBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_sites_page_edit_topnavigation_background_item is "
                + "invalid. Received: " + tag);
      case 195:
        if ("layout/more_sites_page_edit_topnavigation_item_0".equals(tag)) {
          return new MoreSitesPageEditTopnavigationItemBindingImpl(dataBindingComponent,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for more_sites_page_edit_topnavigation_item is invalid. "
                + "Received: " + tag);
      case 196:
        if ("layout/more_sites_page_edit_topnavigation_layout_0".equals(tag)) {
          return new MoreSitesPageEditTopNavigationBindingImpl(dataBindingComponent,
              view);
        }
        throw new IllegalArgumentException(
            "The tag for more_sites_page_edit_topnavigation_layout is invalid. "
                + "Received: " + tag);
      case 197:
        if ("layout/more_sites_page_gov_setting_0".equals(tag)) {
          return new MoreSitesPageGovSettingBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_sites_page_gov_setting is invalid. Received: " + tag);
      case 198:
        if ("layout/more_sites_page_gov_sites_item_0".equals(tag)) {
          return new MoreSitesGovSitesItemBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_sites_page_gov_sites_item is invalid. Received: " + tag);
      case 199:
        if ("layout/more_sites_page_header_layout_0".equals(tag)) {
          return new MoreSitesPageHeaderLayoutBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_sites_page_header_layout is invalid. Received: " + tag);
      case 200:
        // The pps guide layout binds to MoreSitesAdReasonsBinding, not a guide-named
        // class, while the ad reason detail, item and title layouts use their own classes
        // above. This is the last id handled here; the next id falls to the default
        // branch.
        if ("layout/more_sites_page_pps_guide_layout_0".equals(tag)) {
          return new MoreSitesAdReasonsBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException(
            "The tag for more_sites_page_pps_guide_layout is invalid. Received: "
                + tag);
      // Reached for every id this method does not own, including negative ids and ids from
      // other ranges. No tag check happens and no exception is thrown on this path.
      default:
        return null;
    }
  }

  private static final int LAYOUT_ID_5 = 5;

  /**
   * Binder mapper that turns a layout id and its tag into the matching data binding.
   */
  // Creates the binding for layout ids 201 to 250; a tag that does not match the layout is rejected.
  private final ViewDataBinding getDataBinderForLayouts201To250(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Each case accepts exactly one layout id paired with exactly one tag. A successful call
    // always builds a new binding object; nothing is cached or reused between calls. Case labels
    // must stay unique and inside 201 to 250. An id outside that span matches no case and falls
    // through to the null return at the end.
    switch (layoutId) {
      // For example, id 201 with tag "layout/my_fast_app_editbar_layout_0" returns a new
      // MyFastAppEditbarBindingImpl. The same id with any other tag, including null, throws
      // instead.
      case 201: {
        // The string literal is the receiver of equals, so a null tag fails the match and ends in
        // the IllegalArgumentException below rather than a NullPointerException. Every accepted
        // tag has the form "layout/<layout name>_0". It must match the tag on the inflated root
        // view character for character, so editing a literal here makes that layout unbindable.
        if ("layout/my_fast_app_editbar_layout_0".equals(tag)) {
          return new MyFastAppEditbarBindingImpl(component, view);
        }
        // A tag belonging to another layout is rejected here rather than binding the view with the
        // wrong class. String concatenation turns a null tag into "null", so the message still
        // shows what was received.
        throw new IllegalArgumentException("The tag for my_fast_app_editbar_layout is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/news_feed_agd_open_snack_bar_0".equals(tag)) {
          return new AgdOpenSnackBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_feed_agd_open_snack_bar is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/news_feed_tab_layout_0".equals(tag)) {
          return new NewsFeedTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_feed_tab_layout is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/newsfeed_favorite_column_item_0".equals(tag)) {
          return new NewsfeedFavoriteColumnItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for newsfeed_favorite_column_item is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/newsfeed_favorite_item_0".equals(tag)) {
          return new BookmarkNewsfeedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for newsfeed_favorite_item is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/offline_find_in_page_layout_0".equals(tag)) {
          return new OfflineFindInPageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for offline_find_in_page_layout is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/offline_menu_layout_0".equals(tag)) {
          return new OfflineMenuLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for offline_menu_layout is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/offline_tool_bar_layout_0".equals(tag)) {
          return new OfflineToolBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for offline_tool_bar_layout is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/offline_web_page_layout_0".equals(tag)) {
          return new OfflineWebPageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for offline_web_page_layout is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/omnibox_results_direct_search_app_item_0".equals(tag)) {
          return new OmniboxAppSearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_app_item is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/omnibox_results_direct_search_big_pic_item_0".equals(tag)) {
          return new DirectSearchBigPicItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_big_pic_item is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/omnibox_results_direct_search_fastapp_service_item_0".equals(tag)) {
          return new DirectSearchFastAppServiceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_fastapp_service_item is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/omnibox_results_direct_search_local_app_item_0".equals(tag)) {
          // This layout maps to LocalAppItemBinding, a class whose name is not derived from the
          // layout name. Several other cases in this switch also break the naming pattern. The
          // class to construct cannot be inferred from the layout name; each case has to be read
          // as it stands.
          return new LocalAppItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_local_app_item is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/omnibox_results_direct_search_navigation_item_0".equals(tag)) {
          return new DirectSearchNavigationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_navigation_item is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/omnibox_results_direct_search_novel_item_0".equals(tag)) {
          // This class has no Impl suffix, unlike most of its neighbours. The same holds for other
          // cases in this switch, so the suffix cannot be assumed when adding or editing a case.
          return new OmniboxNovelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_novel_item is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/omnibox_results_direct_search_pps_app_item_0".equals(tag)) {
          return new DirectSearchAppItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_pps_app_item is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/omnibox_results_direct_search_product_creative_novel_item_0".equals(tag)) {
          return new OmniboxResultsDirectSearchProductCreativeNovelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_product_creative_novel_item is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/omnibox_results_direct_search_question_answer_item_0".equals(tag)) {
          return new OmniboxResultsDirectSearchQuestionAnswerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_question_answer_item is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/omnibox_results_direct_search_topsites_item_0".equals(tag)) {
          return new OmniboxResultsDirectSearchTopsitesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_topsites_item is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/omnibox_results_direct_search_video_card_item_0".equals(tag)) {
          return new OmniboxResultsDirectSearchVideoCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_video_card_item is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/omnibox_results_flow_history_item_0".equals(tag)) {
          return new OmniboxResultsFlowHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_flow_history_item is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/omnibox_results_history_item_0".equals(tag)) {
          return new OmniboxSearchHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_history_item is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/omnibox_results_history_layout_0".equals(tag)) {
          // This class also has no Impl suffix. The layout-to-class pairing here must be kept as
          // written.
          return new OmniboxResultsHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_history_layout is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/omnibox_results_hotword_item_0".equals(tag)) {
          return new OmniboxHotwordsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_hotword_item is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/omnibox_results_hotwords_text_0".equals(tag)) {
          return new HotwordsTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_hotwords_text is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/omnibox_results_new_history_item_0".equals(tag)) {
          // The layout omnibox_results_new_history_item is bound by
          // OmniboxSearchHistoryItemBinding. The class name shares nothing with the layout name
          // apart from "omnibox" and "history".
          return new OmniboxSearchHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_new_history_item is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/omnibox_results_suggestion_layout_0".equals(tag)) {
          // The suggestion layout binds to a class without the Impl suffix. It is a different
          // layout from omnibox_results_suggestion_local_app_layout in the next case, so the two
          // tags must not be swapped.
          return new OmniboxResultsSuggestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_suggestion_layout is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/omnibox_results_suggestion_local_app_layout_0".equals(tag)) {
          // The layout omnibox_results_suggestion_local_app_layout is bound by
          // OmniboxResultsLocalAppListBinding. This is separate from LocalAppItemBinding, which id
          // 213 uses for the per-item layout.
          return new OmniboxResultsLocalAppListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_suggestion_local_app_layout is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/omnibox_results_suggestion_search_engine_item_0".equals(tag)) {
          return new OmniboxResultsSuggestionSearchEngineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_suggestion_search_engine_item is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/omnibox_results_toggle_expand_item_0".equals(tag)) {
          return new OmniboxResultsToggleExpandItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_toggle_expand_item is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/open_ad_start_content_0".equals(tag)) {
          return new OpenAdStartContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for open_ad_start_content is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/open_and_download_view_0".equals(tag)) {
          // This class has no Impl suffix. Its name does follow the layout name.
          return new OpenAndDownloadSnackBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for open_and_download_view is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/open_baidu_box_snack_bar_0".equals(tag)) {
          return new OpenBaiduBoxSnackBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for open_baidu_box_snack_bar is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/open_messager_notification_snack_bar_0".equals(tag)) {
          return new NotificationSnackBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for open_messager_notification_snack_bar is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/pad_center_home_page_recommended_sites_item_0".equals(tag)) {
          return new RecommendedSitesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pad_center_home_page_recommended_sites_item is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/pad_home_page_no_newsfeed_layout_0".equals(tag)) {
          return new PadHomePageNoNewsfeedLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pad_home_page_no_newsfeed_layout is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/pad_search_page_layout_0".equals(tag)) {
          return new PadSearchPageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pad_search_page_layout is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/page_bottom_hostlist_item_0".equals(tag)) {
          return new PageBottomHotListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_bottom_hostlist_item is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/page_bottom_hotlist_layout_0".equals(tag)) {
          return new PageBottomHotlistLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_bottom_hotlist_layout is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/parent_control_history_activity_0".equals(tag)) {
          // The parent control history, click item and splash layouts each use a binding class
          // without the Impl suffix. The other parent control layouts in this range use classes
          // that carry it.
          return new ParentControlHistoryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_control_history_activity is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/parent_control_history_click_item_0".equals(tag)) {
          return new ParentControlHistoryClickItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_control_history_click_item is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/parent_control_history_item_0".equals(tag)) {
          return new ParentControlHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_control_history_item is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/parent_control_list_details_page_activity_0".equals(tag)) {
          return new ParentControlListDetailsPageActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_control_list_details_page_activity is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/parent_control_setting_activity_0".equals(tag)) {
          return new ParentControlSettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_control_setting_activity is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/parent_control_splash_activity_0".equals(tag)) {
          return new ParentControlSplashActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_control_splash_activity is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/parent_control_splash_activity_land_0".equals(tag)) {
          return new ParentControlSplashActivityLandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_control_splash_activity_land is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/parent_control_splash_button_activity_0".equals(tag)) {
          return new ParentControlSplashButtonActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_control_splash_button_activity is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/parent_control_url_item_0".equals(tag)) {
          return new ParentControlUrlItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_control_url_item is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/password_action_bar_0".equals(tag)) {
          return new PasswordActionBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for password_action_bar is invalid. Received: " + tag);
      }
      case 250: {
        if ("layout/password_manager_activity_0".equals(tag)) {
          return new PasswordManagerActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for password_manager_activity is invalid. Received: " + tag);
      }
    }
    // This is reached only when layoutId is not one of 201 to 250. An unknown id yields null,
    // while a known id with a wrong tag throws. Callers therefore have to check for null rather
    // than rely on an exception.
    return null;
  }

  private static final int BINDING_VERSION = 6;

  /**
   * Maps data binding layout ids to binding classes. Binding class names often differ from layout
   * names (personal_center_top_area_item gets SettingItemViewBinding), so each case has to be read
   * on its own. Renaming a binding class means editing its case by hand.
   */
  // Handles the internal layout ids 251 to 300: checks the view's tag and creates its binding.
  private final ViewDataBinding createBindingForLayout2(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Every case ends in either a return or a throw, so no case falls through into the next one.
    // Only ids without a case reach the final return.
    switch(layoutId) {
          // 251 is the lowest id handled here. A smaller id matches no case and gets null rather
          // than an exception.
          case  251:
            // The tag has to equal this literal exactly, including the "layout/" prefix and the
            // "_0" suffix. Calling equals on the literal means a null tag compares false and lands
            // in the throw below instead of raising NullPointerException.
            if ("layout/password_manager_empty_layout_0".equals(tag)) {
              return new PasswordManagerEmptyLayoutBindingImpl(bindingComponent, view);
            }
            // A wrong tag under a valid id is an error, unlike an unknown id, which returns null.
            // String concatenation prints a null tag as "null", so the message is still built.
            throw new IllegalArgumentException("The tag for password_manager_empty_layout is invalid. Received: " + tag);
          case  252:
            if ("layout/password_manager_never_saved_item_0".equals(tag)) {
              return new PasswordNeverSavedItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for password_manager_never_saved_item is invalid. Received: " + tag);
          case  253:
            if ("layout/password_manager_other_layout_0".equals(tag)) {
              return new PasswordManagerOtherBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for password_manager_other_layout is invalid. Received: " + tag);
          case  254:
            if ("layout/password_manager_password_item_0".equals(tag)) {
              return new PasswordItemViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for password_manager_password_item is invalid. Received: " + tag);
          case  255:
            if ("layout/password_manager_subtitle_item_0".equals(tag)) {
              return new PasswordManagerSubtitleItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for password_manager_subtitle_item is invalid. Received: " + tag);
          case  256:
            if ("layout/password_viewer_activity_0".equals(tag)) {
              return new PasswordViewerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for password_viewer_activity is invalid. Received: " + tag);
          case  257:
            if ("layout/pc_strip_layout_0".equals(tag)) {
              return new StripTabLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pc_strip_layout is invalid. Received: " + tag);
          case  258:
            if ("layout/pc_strip_tab_item_0".equals(tag)) {
              // This binding is referred to by its full name because it is not among the imports.
              // Both forms resolve to the same class.
              return new com.huawei.browser.databinding.PcStripTabItemDataBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pc_strip_tab_item is invalid. Received: " + tag);
          case  259:
            if ("layout/person_toolbar_layout_0".equals(tag)) {
              return new com.huawei.browser.databinding.PersonToolbarLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for person_toolbar_layout is invalid. Received: " + tag);
          case  260:
            if ("layout/personal_center_0".equals(tag)) {
              return new PersonalCenterBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center is invalid. Received: " + tag);
          case  261:
            if ("layout/personal_center_common_tool_item_dynamic_0".equals(tag)) {
              // The dynamic tool item gets CommonToolItemBindingImpl, while the local one (265)
              // gets CommonToolItemBinding. The names are close but the classes differ, so the two
              // cases must not be swapped.
              return new CommonToolItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_common_tool_item_dynamic is invalid. Received: " + tag);
          case  262:
            if ("layout/personal_center_common_tool_item_exit_0".equals(tag)) {
              return new PersonalCenterCommonToolItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_common_tool_item_exit is invalid. Received: " + tag);
          case  263:
            if ("layout/personal_center_common_tool_item_incognito_0".equals(tag)) {
              return new PersonalCenterIncognitoItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_common_tool_item_incognito is invalid. Received: " + tag);
          case  264:
            if ("layout/personal_center_common_tool_item_lab_0".equals(tag)) {
              return new PersonalCenterLabToolItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_common_tool_item_lab is invalid. Received: " + tag);
          case  265:
            if ("layout/personal_center_common_tool_item_local_0".equals(tag)) {
              // This is the class without the Impl suffix, which is distinct from the one created
              // for id 261.
              return new CommonToolItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_common_tool_item_local is invalid. Received: " + tag);
          case  266:
            if ("layout/personal_center_common_tool_item_nightmode_0".equals(tag)) {
              return new PersonalCenterNightModeItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_common_tool_item_nightmode is invalid. Received: " + tag);
          case  267:
            if ("layout/personal_center_common_tool_item_toolkit_0".equals(tag)) {
              return new PersonalCenterToolItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_common_tool_item_toolkit is invalid. Received: " + tag);
          case  268:
            if ("layout/personal_center_discover_fastapp_item_0".equals(tag)) {
              return new PersonalCenterFastappItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_discover_fastapp_item is invalid. Received: " + tag);
          case  269:
            if ("layout/personal_center_discover_item_0".equals(tag)) {
              return new PersonalCenterDiscoverItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_discover_item is invalid. Received: " + tag);
          case  270:
            if ("layout/personal_center_discover_item_super_font_0".equals(tag)) {
              return new PersonalCenterDiscoverItemDataBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_discover_item_super_font is invalid. Received: " + tag);
          case  271:
            if ("layout/personal_center_subtitle_0".equals(tag)) {
              return new PersonalCenterSubtitleBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_subtitle is invalid. Received: " + tag);
          case  272:
            if ("layout/personal_center_tool_area_item_0".equals(tag)) {
              return new PersonalCenterToolAreaItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_tool_area_item is invalid. Received: " + tag);
          case  273:
            if ("layout/personal_center_top_area_item_0".equals(tag)) {
              // The tag selects the class, not the name. This top-area layout builds a
              // SettingItemViewBinding, and the "_new" variant at 274 builds a
              // UserDigitalEntryBinding.
              return new SettingItemViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_top_area_item is invalid. Received: " + tag);
          case  274:
            if ("layout/personal_center_top_area_item_new_0".equals(tag)) {
              return new UserDigitalEntryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_top_area_item_new is invalid. Received: " + tag);
          case  275:
            if ("layout/personalized_content_rec_tag_item_0".equals(tag)) {
              return new PersonalizedContentRecTagItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personalized_content_rec_tag_item is invalid. Received: " + tag);
          case  276:
            if ("layout/personalized_content_sub_header_0".equals(tag)) {
              return new PersonalizedContentSubHeaderBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personalized_content_sub_header is invalid. Received: " + tag);
          case  277:
            if ("layout/personalized_content_tag_item_0".equals(tag)) {
              return new PersonalizedContentTagItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personalized_content_tag_item is invalid. Received: " + tag);
          case  278:
            if ("layout/personalized_content_tag_item_hold_0".equals(tag)) {
              return new PersonalizedContentTagItemHoldBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personalized_content_tag_item_hold is invalid. Received: " + tag);
          case  279:
            if ("layout/personalized_content_tag_subtitle_0".equals(tag)) {
              return new PersonalizedContentTagSubtitleBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personalized_content_tag_subtitle is invalid. Received: " + tag);
          case  280:
            if ("layout/popup_view_layout_0".equals(tag)) {
              return new PopupViewLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for popup_view_layout is invalid. Received: " + tag);
          case  281:
            if ("layout/preset_bookmark_column_item_0".equals(tag)) {
              return new PresetBookmarkColumnItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for preset_bookmark_column_item is invalid. Received: " + tag);
          case  282:
            if ("layout/preset_bookmark_item_0".equals(tag)) {
              return new PresetBookmarkItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for preset_bookmark_item is invalid. Received: " + tag);
          case  283:
            // The literal uses the layout name privacy_portected exactly as it is spelled there.
            // The check is an exact match, so renaming the layout means changing this tag and the
            // message together.
            if ("layout/privacy_portected_site_web_info_0".equals(tag)) {
              return new PrivacyPortectedSiteWebInfoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for privacy_portected_site_web_info is invalid. Received: " + tag);
          case  284:
            if ("layout/privacy_protected_item_0".equals(tag)) {
              return new PrivacyProtectedItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for privacy_protected_item is invalid. Received: " + tag);
          case  285:
            if ("layout/privacy_protected_item_date_layout_0".equals(tag)) {
              return new PrivacyProtectedItemDateLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for privacy_protected_item_date_layout is invalid. Received: " + tag);
          case  286:
            if ("layout/privacy_protected_sub_item_layout_0".equals(tag)) {
              return new PrivacyProtectedSubItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for privacy_protected_sub_item_layout is invalid. Received: " + tag);
          case  287:
            if ("layout/privacy_report_data_land_layout_0".equals(tag)) {
              // The land and regular report data layouts have separate ids and separate bindings.
              // A view tagged for one layout but passed with the other's id fails the check and
              // throws.
              return new PrivacyReportDataLandLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for privacy_report_data_land_layout is invalid. Received: " + tag);
          case  288:
            if ("layout/privacy_report_data_layout_0".equals(tag)) {
              return new PrivacyReportDataBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for privacy_report_data_layout is invalid. Received: " + tag);
          case  289:
            if ("layout/privacy_report_layout_0".equals(tag)) {
              return new PrivacyReportLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for privacy_report_layout is invalid. Received: " + tag);
          case  290:
            if ("layout/push_switch_guide_snack_bar_0".equals(tag)) {
              return new PushSwitchGuideSnackBarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for push_switch_guide_snack_bar is invalid. Received: " + tag);
          case  291:
            if ("layout/pwa_smart_tip_container_layout_0".equals(tag)) {
              return new PwaSmartTipContainerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pwa_smart_tip_container_layout is invalid. Received: " + tag);
          case  292:
            if ("layout/pwa_smart_tip_item_0".equals(tag)) {
              return new SmartTipItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pwa_smart_tip_item is invalid. Received: " + tag);
          case  293:
            if ("layout/qrcode_scan_result_activity_0".equals(tag)) {
              return new QrcodeScanResultBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for qrcode_scan_result_activity is invalid. Received: " + tag);
          case  294:
            if ("layout/qrcode_wifi_result_activity_0".equals(tag)) {
              return new QrcodeWifiResultActivityBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for qrcode_wifi_result_activity is invalid. Received: " + tag);
          case  295:
            if ("layout/radio_list_setting_activity_0".equals(tag)) {
              return new RadioListSettingActivityBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for radio_list_setting_activity is invalid. Received: " + tag);
          case  296:
            if ("layout/ranking_page_layout_0".equals(tag)) {
              return new SearchRankingPageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for ranking_page_layout is invalid. Received: " + tag);
          case  297:
            if ("layout/report_url_type_item_layout_0".equals(tag)) {
              return new ReportUrlTypeItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for report_url_type_item_layout is invalid. Received: " + tag);
          case  298:
            if ("layout/safe_browse_activity_0".equals(tag)) {
              return new SafeBrowseActivityBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for safe_browse_activity is invalid. Received: " + tag);
          case  299:
            if ("layout/safe_browse_agree_activity_0".equals(tag)) {
              return new SafeBrowseAgreeActivityBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for safe_browse_agree_activity is invalid. Received: " + tag);
          // 300 is the highest id handled here. Ids above it fall through to the null return.
          case  300:
            if ("layout/safe_browse_agree_activity_item_0".equals(tag)) {
              return new SafeBrowseAgreeActivityItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for safe_browse_agree_activity_item is invalid. Received: " + tag);
    }
    // Only ids without a case in this switch reach here. Null means "not handled in this range",
    // while a known id with a bad tag always throws before this point.
    return null;
  }

  private static final int LAYOUT_ID_7 = 7;

  /**
   * Maps layout ids to the generated binding classes of the browser's search and settings screens.
   * Each lookup is guarded by the root view's tag, so a view from another layout is rejected instead
   * of being bound with the wrong fields.
   */
  // Turns a layout id from 301 to 350 into the matching data binding, checking the view's tag first.
  private final ViewDataBinding createBinding3(DataBindingComponent bindingComponent, View view,
      final int localizedLayoutId, final Object tag) {
    // The ids run in the alphabetical order of the layout names, from 301 for
    // search_app_progress_layout to 350 for setting_personalized_content_activity. Each id appears
    // once and pairs one tag string with one binding class. Adding or moving a layout means
    // keeping that id, its tag and its class together, or a view will be checked against another
    // layout's tag.
    switch (localizedLayoutId) {
      case 301: {
        // The constant is the receiver of equals, so a null tag compares false and reaches the
        // throw below, reporting "Received: null", instead of failing with a NullPointerException.
        // Only this exact string is accepted for id 301. Any other tag throws, including
        // "layout/search_app_progress_layout_1" or one carrying a different folder prefix.
        if ("layout/search_app_progress_layout_0".equals(tag)) {
          // A new binding is built on every matching call. It receives the component and the
          // already inflated view, and nothing is cached here.
          return new AppSearchProgressBinding(bindingComponent, view);
        }
        // The message names the layout without the "layout/" prefix and the "_0" suffix, and
        // appends the tag that was actually found. That can be null, or a tag from a different
        // layout when a view reaches the wrong id.
        throw new IllegalArgumentException("The tag for search_app_progress_layout is invalid. Received: " + tag);
      }
      case 302: {
        if ("layout/search_bar_view_flipper_item_0".equals(tag)) {
          return new HomeSearchBarItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_bar_view_flipper_item is invalid. Received: " + tag);
      }
      case 303: {
        if ("layout/search_composite_popup_layout_0".equals(tag)) {
          return new SearchCompositePopupLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_composite_popup_layout is invalid. Received: " + tag);
      }
      case 304: {
        if ("layout/search_copy_bar_layout_0".equals(tag)) {
          return new SearchCopyBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_copy_bar_layout is invalid. Received: " + tag);
      }
      case 305: {
        if ("layout/search_game_ranking_page_0".equals(tag)) {
          return new GameRankingPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_game_ranking_page is invalid. Received: " + tag);
      }
      case 306: {
        if ("layout/search_hot_list_ranking_page_0".equals(tag)) {
          return new SearchHotListRankingPageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_hot_list_ranking_page is invalid. Received: " + tag);
      }
      case 307: {
        if ("layout/search_page_hotword_layout_0".equals(tag)) {
          return new SearchPageHotwordLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_page_hotword_layout is invalid. Received: " + tag);
      }
      case 308: {
        if ("layout/search_page_layout_0".equals(tag)) {
          return new SearchPageLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_page_layout is invalid. Received: " + tag);
      }
      case 309: {
        if ("layout/security_certificate_dialog_0".equals(tag)) {
          return new SecurityCertificateDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for security_certificate_dialog is invalid. Received: " + tag);
      }
      case 310: {
        // The tag keeps the resource name's spelling, "acitivity". It is compared character for
        // character, so correcting it here but not in the layout's name would make every bind of
        // this layout throw.
        if ("layout/service_location_choose_acitivity_0".equals(tag)) {
          return new ServiceLocationChooseActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for service_location_choose_acitivity is invalid. Received: " + tag);
      }
      case 311: {
        if ("layout/service_location_item_0".equals(tag)) {
          return new ServiceLocationItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for service_location_item is invalid. Received: " + tag);
      }
      case 312: {
        if ("layout/setting_about_activity_0".equals(tag)) {
          return new AboutActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_about_activity is invalid. Received: " + tag);
      }
      case 313: {
        if ("layout/setting_advanced_activity_0".equals(tag)) {
          return new SettingAdvancedActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_advanced_activity is invalid. Received: " + tag);
      }
      case 314: {
        if ("layout/setting_allsite_activity_0".equals(tag)) {
          return new SettingAllsiteActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_allsite_activity is invalid. Received: " + tag);
      }
      case 315: {
        if ("layout/setting_autoplay_activity_0".equals(tag)) {
          return new AutoPlayActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_autoplay_activity is invalid. Received: " + tag);
      }
      case 316: {
        if ("layout/setting_autoplay_item_layout_0".equals(tag)) {
          return new AutoPlayItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_autoplay_item_layout is invalid. Received: " + tag);
      }
      case 317: {
        if ("layout/setting_browserstyle_change_activity_0".equals(tag)) {
          // The class is fixed by the case, not derived from the layout name. This binding for
          // setting_browserstyle_change_activity has no Impl suffix and a different word order, so
          // the pairing cannot be inferred from names alone.
          return new BrowserStyleSettingActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_browserstyle_change_activity is invalid. Received: " + tag);
      }
      case 318: {
        if ("layout/setting_clearhistory_activity_0".equals(tag)) {
          return new ClearHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_clearhistory_activity is invalid. Received: " + tag);
      }
      case 319: {
        if ("layout/setting_clearhistory_item_layout_0".equals(tag)) {
          return new SettingClearHistoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_clearhistory_item_layout is invalid. Received: " + tag);
      }
      case 320: {
        if ("layout/setting_close_tabs_auto_item_layout_0".equals(tag)) {
          return new SettingCloseTabsAutoItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_close_tabs_auto_item_layout is invalid. Received: " + tag);
      }
      case 321: {
        if ("layout/setting_custom_home_page_activity_0".equals(tag)) {
          return new SettingCustomHomePageActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_custom_home_page_activity is invalid. Received: " + tag);
      }
      case 322: {
        if ("layout/setting_custom_home_page_dialog_content_0".equals(tag)) {
          return new CustomHomePageDialogContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_custom_home_page_dialog_content is invalid. Received: " + tag);
      }
      case 323: {
        if ("layout/setting_custom_home_page_item_0".equals(tag)) {
          return new CustomHomePageItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_custom_home_page_item is invalid. Received: " + tag);
      }
      case 324: {
        if ("layout/setting_default_page_item_layout_0".equals(tag)) {
          return new SettingDefaultPageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_default_page_item_layout is invalid. Received: " + tag);
      }
      case 325: {
        if ("layout/setting_empty_website_item_layout_0".equals(tag)) {
          return new SettingEmptyWebsiteItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_empty_website_item_layout is invalid. Received: " + tag);
      }
      case 326: {
        if ("layout/setting_font_activity_0".equals(tag)) {
          return new SettingFontActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_font_activity is invalid. Received: " + tag);
      }
      case 327: {
        if ("layout/setting_font_dialog_item_0".equals(tag)) {
          return new FontSettingDialogItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_font_dialog_item is invalid. Received: " + tag);
      }
      case 328: {
        // "laout" matches the layout name as spelled. The comparison is exact, so the string must
        // change only together with that name.
        if ("layout/setting_font_dialog_laout_0".equals(tag)) {
          return new SettingFontDialogLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_font_dialog_laout is invalid. Received: " + tag);
      }
      case 329: {
        if ("layout/setting_font_style_activity_0".equals(tag)) {
          return new FontSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_font_style_activity is invalid. Received: " + tag);
      }
      case 330: {
        if ("layout/setting_homepage_activity_0".equals(tag)) {
          return new SettingHomepageActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_homepage_activity is invalid. Received: " + tag);
      }
      case 331: {
        if ("layout/setting_homepage_item_subheader_0".equals(tag)) {
          return new SettingHomepageItemSubheaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_homepage_item_subheader is invalid. Received: " + tag);
      }
      case 332: {
        if ("layout/setting_item_layout_0".equals(tag)) {
          return new SettingItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_layout is invalid. Received: " + tag);
      }
      case 333: {
        if ("layout/setting_item_layout_no_right_content_0".equals(tag)) {
          return new SettingItemNoRightContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_layout_no_right_content is invalid. Received: " + tag);
      }
      case 334: {
        if ("layout/setting_item_single_line_right_arrow_layout_0".equals(tag)) {
          return new SettingItemRightArrowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_single_line_right_arrow_layout is invalid. Received: " + tag);
      }
      case 335: {
        if ("layout/setting_item_two_lines_right_arrow_layout_0".equals(tag)) {
          return new SettingItemTwoLinesRightArrowLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_two_lines_right_arrow_layout is invalid. Received: " + tag);
      }
      case 336: {
        // "warnning" is part of the layout name this tag is built from. Renaming one without the
        // other would send every bind of this item to the exception.
        if ("layout/setting_item_warnning_layout_0".equals(tag)) {
          return new SettingItemWarningLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_warnning_layout is invalid. Received: " + tag);
      }
      case 337: {
        if ("layout/setting_item_with_radio_layout_0".equals(tag)) {
          return new SettingItemWithRadioLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_with_radio_layout is invalid. Received: " + tag);
      }
      case 338: {
        if ("layout/setting_item_with_switch_layout_0".equals(tag)) {
          return new SettingItemWithSwitchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_with_switch_layout is invalid. Received: " + tag);
      }
      case 339: {
        if ("layout/setting_language_region_activity_0".equals(tag)) {
          // The class name carries a trailing 2 while the tag has no matching marker. The case
          // number alone decides that this class is used.
          return new SettingLanguageRegionActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_language_region_activity is invalid. Received: " + tag);
      }
      case 340: {
        if ("layout/setting_language_region_load_error_0".equals(tag)) {
          return new SettingLanguageRegionLoadErrorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_language_region_load_error is invalid. Received: " + tag);
      }
      case 341: {
        if ("layout/setting_language_region_loading_0".equals(tag)) {
          return new LanguageRegionLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_language_region_loading is invalid. Received: " + tag);
      }
      case 342: {
        if ("layout/setting_language_region_network_error_0".equals(tag)) {
          return new LanguageRegionNetworkErrorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_language_region_network_error is invalid. Received: " + tag);
      }
      case 343: {
        if ("layout/setting_main_activity_0".equals(tag)) {
          return new SettingMainActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_main_activity is invalid. Received: " + tag);
      }
      case 344: {
        if ("layout/setting_mobile_download_item_layout_0".equals(tag)) {
          return new MobileDownloadItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_mobile_download_item_layout is invalid. Received: " + tag);
      }
      case 345: {
        if ("layout/setting_no_permission_layout_0".equals(tag)) {
          // setting_item_layout is also the start of the tag for 333. The equals check compares
          // whole strings, so "layout/setting_item_layout_no_right_content_0" never matches here
          // even though it shares that start.
          return new PermissionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_no_permission_layout is invalid. Received: " + tag);
      }
      case 346: {
        if ("layout/setting_notification_push_activity_0".equals(tag)) {
          return new SettingNotificationPushActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_notification_push_activity is invalid. Received: " + tag);
      }
      case 347: {
        if ("layout/setting_passwords_activity_0".equals(tag)) {
          return new SavePasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_passwords_activity is invalid. Received: " + tag);
      }
      // 347 and 348 share the setting_passwords prefix. Each case requires its own full tag, so an
      // item view passed with id 347 throws rather than being bound as the activity.
      case 348: {
        if ("layout/setting_passwords_item_layout_0".equals(tag)) {
          return new SavePasswordsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_passwords_item_layout is invalid. Received: " + tag);
      }
      case 349: {
        if ("layout/setting_personalized_ads_activity_0".equals(tag)) {
          return new SettingPersonalizedAdsActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_personalized_ads_activity is invalid. Received: " + tag);
      }
      case 350: {
        if ("layout/setting_personalized_content_activity_0".equals(tag)) {
          return new SettingPersonalizedContentActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_personalized_content_activity is invalid. Received: " + tag);
      }
    }
    // Ids outside 301 to 350 fall through to null rather than throwing. A null from this method
    // therefore means the id is not in this range, while a known id with a wrong tag always ends
    // in an IllegalArgumentException. Callers must tell these two outcomes apart.
    return null;
  }

  private static final int BINDING_VERSION2 = 8;

  /**
   * Maps a layout id and the tag on that layout's root view to the binding class for that layout.
   * Each id from 351 through 400 pairs with exactly one tag string and one binding class.
   *
   * Returns a new binding for the view when layoutId is one of the ids handled below and tag
   * equals the string paired with that id. A listed id with any other tag, including null, throws
   * IllegalArgumentException. An id that is not listed returns null. The component and view go to
   * the binding constructor unchanged and are not checked here.
   */
  private final ViewDataBinding getBindingForLayoutId(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Every case ends in a return or a throw, so control never falls through into the next case. A
    // new case must keep that shape. Otherwise a mismatched tag would be checked against the
    // following layout's string instead of failing at its own layout. Case labels must stay
    // unique, which the compiler enforces. Their order has no effect on the result.
    switch(layoutId) {
      case 351:
        // The literal sits on the left of equals, so a null tag compares as false and reaches the
        // throw below instead of raising NullPointerException. Every case follows this pattern.
        if ("layout/setting_privacy_report__detail_activity_0".equals(tag)) {
          return new PrivacyReportDetailActivityBindingImpl(component, view);
        }
        // The message names the layout and echoes the received tag. That makes a view inflated
        // from a different layout, or one whose tag was altered, easy to spot. Example: id 351
        // with tag "layout/setting_radio_list_item_layout_0" ends here, because that tag belongs
        // to id 352.
        throw new IllegalArgumentException("The tag for setting_privacy_report__detail_activity is invalid. Received: " + tag);
      case 352:
        if ("layout/setting_radio_list_item_layout_0".equals(tag)) {
          return new SettingRadioListItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_radio_list_item_layout is invalid. Received: " + tag);
      case 353:
        if ("layout/setting_rotation_activity_0".equals(tag)) {
          // Binding class names do not always follow the layout name, and this layout maps to
          // RotationSettingBinding. To find the binding for a layout, go by this table rather than
          // by name.
          return new RotationSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_rotation_activity is invalid. Received: " + tag);
      case 354:
        if ("layout/setting_rotation_item_layout_0".equals(tag)) {
          return new SettingRotationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_rotation_item_layout is invalid. Received: " + tag);
      case 355:
        if ("layout/setting_searchengine_activity_0".equals(tag)) {
          return new SearchEngineSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_searchengine_activity is invalid. Received: " + tag);
      case 356:
        if ("layout/setting_searchengine_item_layout_0".equals(tag)) {
          return new SearchEngineItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_searchengine_item_layout is invalid. Received: " + tag);
      case 357:
        if ("layout/setting_service_activity_0".equals(tag)) {
          return new ServiceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_service_activity is invalid. Received: " + tag);
      case 358:
        if ("layout/setting_service_status_item_layout_0".equals(tag)) {
          return new SettingServiceStatusItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_service_status_item_layout is invalid. Received: " + tag);
      case 359:
        if ("layout/setting_shortcut_activity_0".equals(tag)) {
          return new SettingShortcutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_shortcut_activity is invalid. Received: " + tag);
      case 360:
        if ("layout/setting_single_item_layout_0".equals(tag)) {
          return new SettingSingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_single_item_layout is invalid. Received: " + tag);
      case 361:
        if ("layout/setting_single_permission_activity_0".equals(tag)) {
          return new SettingSinglePermissionActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_single_permission_activity is invalid. Received: " + tag);
      case 362:
        // The tag is compared character for character. The string here, and the ones for ids 363
        // and 364, must match the tag the view carries exactly. Changing only one side makes every
        // view of these layouts throw.
        if ("layout/setting_single_permisson_item_layout_0".equals(tag)) {
          return new SettingSinglePermissionItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_single_permisson_item_layout is invalid. Received: " + tag);
      case 363:
        if ("layout/setting_single_permisson_subtitle_layout_0".equals(tag)) {
          return new SinglePermissionSubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_single_permisson_subtitle_layout is invalid. Received: " + tag);
      case 364:
        if ("layout/setting_single_permisson_switch_layout_0".equals(tag)) {
          return new SinglePermissionSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_single_permisson_switch_layout is invalid. Received: " + tag);
      case 365:
        if ("layout/setting_single_site_activity_0".equals(tag)) {
          return new SettingSingleSiteActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_single_site_activity is invalid. Received: " + tag);
      case 366:
        if ("layout/setting_site_setting_activity_0".equals(tag)) {
          return new SiteSettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_site_setting_activity is invalid. Received: " + tag);
      case 367:
        if ("layout/setting_site_setting_item_layout_0".equals(tag)) {
          return new SiteSettingItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_site_setting_item_layout is invalid. Received: " + tag);
      case 368:
        if ("layout/setting_subtitle_layout_0".equals(tag)) {
          return new SubtitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_subtitle_layout is invalid. Received: " + tag);
      case 369:
        if ("layout/setting_ua_activity_0".equals(tag)) {
          return new UaSettingActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_ua_activity is invalid. Received: " + tag);
      case 370:
        if ("layout/setting_ua_item_layout_0".equals(tag)) {
          return new UaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_ua_item_layout is invalid. Received: " + tag);
      case 371:
        if ("layout/share_browser_0".equals(tag)) {
          return new ShareMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for share_browser is invalid. Received: " + tag);
      case 372:
        if ("layout/shortcut_base_card_layout_0".equals(tag)) {
          return new ShortcutBaseCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_base_card_layout is invalid. Received: " + tag);
      case 373:
        if ("layout/shortcut_commonly_used_item_0".equals(tag)) {
          return new FastAppItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_commonly_used_item is invalid. Received: " + tag);
      case 374:
        if ("layout/shortcut_download_item_0".equals(tag)) {
          return new DownloadCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_download_item is invalid. Received: " + tag);
      case 375:
        if ("layout/shortcut_download_layout_0".equals(tag)) {
          return new RecentDownloadCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_download_layout is invalid. Received: " + tag);
      case 376:
        if ("layout/shortcut_grid_card_layout_0".equals(tag)) {
          return new ShortcutGridCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_grid_card_layout is invalid. Received: " + tag);
      case 377:
        if ("layout/shortcut_grid_item_layout_0".equals(tag)) {
          return new ShortcutGridItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_grid_item_layout is invalid. Received: " + tag);
      case 378:
        if ("layout/shortcut_headline_layout_0".equals(tag)) {
          return new ShortcutHeadlineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_headline_layout is invalid. Received: " + tag);
      case 379:
        if ("layout/shortcut_launcher_page_0".equals(tag)) {
          return new ShortcutLauncherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_launcher_page is invalid. Received: " + tag);
      case 380:
        if ("layout/shortcut_loading_layout_0".equals(tag)) {
          return new ShortcutLoadingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_loading_layout is invalid. Received: " + tag);
      case 381:
        if ("layout/shortcut_main_layout_0".equals(tag)) {
          return new ShortcutMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_main_layout is invalid. Received: " + tag);
      case 382:
        if ("layout/shortcut_marketing_card_layout_0".equals(tag)) {
          return new ShortcutOperationCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_marketing_card_layout is invalid. Received: " + tag);
      case 383:
        if ("layout/shortcut_omnibox_results_history_item_0".equals(tag)) {
          return new SearchHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_omnibox_results_history_item is invalid. Received: " + tag);
      case 384:
        if ("layout/shortcut_page_container_0".equals(tag)) {
          return new ShortcutPageContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_page_container is invalid. Received: " + tag);
      case 385:
        if ("layout/shortcut_search_fastapp_item_0".equals(tag)) {
          return new ShortcutSearchFastappItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_search_fastapp_item is invalid. Received: " + tag);
      case 386:
        if ("layout/shortcut_search_page_layout_0".equals(tag)) {
          return new ShortcutSearchPageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_search_page_layout is invalid. Received: " + tag);
      case 387:
        if ("layout/shortcut_search_result_layout_0".equals(tag)) {
          return new ShortcutSearchResultLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_search_result_layout is invalid. Received: " + tag);
      case 388:
        if ("layout/shortcut_search_results_history_layout_0".equals(tag)) {
          return new ShortcutSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_search_results_history_layout is invalid. Received: " + tag);
      case 389:
        if ("layout/shortcut_search_suggestion_layout_0".equals(tag)) {
          return new ShortcutSearchSuggestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_search_suggestion_layout is invalid. Received: " + tag);
      case 390:
        if ("layout/shortcut_small_card_item_0".equals(tag)) {
          return new ShortcutSmallCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_small_card_item is invalid. Received: " + tag);
      case 391:
        if ("layout/shortcut_small_card_layout_0".equals(tag)) {
          return new ShortcutSmallCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_small_card_layout is invalid. Received: " + tag);
      case 392:
        if ("layout/shortcut_subheader_title_action_0".equals(tag)) {
          return new ShortcutSubheaderTitleActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_subheader_title_action is invalid. Received: " + tag);
      case 393:
        if ("layout/shortcut_tab_layout_0".equals(tag)) {
          return new ShortcutTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_tab_layout is invalid. Received: " + tag);
      case 394:
        if ("layout/shortcut_tab_layout_loading_view_0".equals(tag)) {
          return new ShortcutTabLoadingViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_tab_layout_loading_view is invalid. Received: " + tag);
      case 395:
        if ("layout/shortcut_top_pick_item_0".equals(tag)) {
          return new ShortcutTopPickItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_top_pick_item is invalid. Received: " + tag);
      case 396:
        if ("layout/shortcut_user_add_bookmark_page_0".equals(tag)) {
          return new ShortcutBookmarkPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_user_add_bookmark_page is invalid. Received: " + tag);
      case 397:
        if ("layout/shortcut_user_add_empty_page_0".equals(tag)) {
          // The three shortcut_user_add pages (ids 396, 397 and 398) each map to a different
          // binding class, so they are not interchangeable.
          return new ShortcutUserAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_user_add_empty_page is invalid. Received: " + tag);
      case 398:
        if ("layout/shortcut_user_add_h5_page_0".equals(tag)) {
          return new ShortcutAddHybridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_user_add_h5_page is invalid. Received: " + tag);
      case 399:
        if ("layout/show_newsfeed_guide_layout_0".equals(tag)) {
          return new NewsGuideLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for show_newsfeed_guide_layout is invalid. Received: " + tag);
      case 400:
        if ("layout/smart_no_image_dialog_content_0".equals(tag)) {
          return new SmartNoImageDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for smart_no_image_dialog_content is invalid. Received: " + tag);
      // Ids outside 351 through 400 land here and come back as null, not as an error. Only a
      // listed id with a wrong tag throws.
      default:
        return null;
    }
  }

  /**
   * Internal ids used by INTERNAL_LAYOUT_ID_LOOKUP and the helper switches. They start at 1
   * because 0 is the value SparseIntArray reports for an absent key.
   */
  private static final int LAYOUT_APPPRIVACYPOPUPVIEW = 1;

  private static final int LAYOUT_BAIDUWEBSUGGESTION = 2;

  private static final int LAYOUT_BAIDUWEBSUGGESTIONITEMSCAN = 3;

  private static final int LAYOUT_BIDUWEBSUGGESTIONITEM = 4;

  private static final int LAYOUT_BOOKMARKDIALOGEDITORVIEW = 5;

  private static final int LAYOUT_BOOKMARKEDITLAYOUT = 6;

  private static final int LAYOUT_BOOKMARKITEM = 7;

  private static final int LAYOUT_BOOKMARKLAYOUT = 8;

  private static final int LAYOUT_BOOKMARKSEARCHACTIVITY = 9;

  private static final int LAYOUT_BOOKMARKSEARCHITEM = 10;

  /**
   * Handles internal ids 401 to 450. Each case accepts the view only if its tag is exactly the
   * expected "layout/<name>_0" string. Any other tag, including one for a different layout, throws
   * IllegalArgumentException naming the layout and the tag received.
   */
  private final ViewDataBinding internalGetViewDataBinding8(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
        case 401:
          // The literal is the receiver of equals, so a tag that is not a String fails the match
          // and reaches the throw below instead of raising a ClassCastException.
          if ("layout/smart_no_image_item_layout_0".equals(tag)) {
                // The binding class is fixed by the case, not derived from the tag text: here
                // smart_no_image_item_layout yields MainMenuSettingItemBinding. When a layout is
                // renamed, the tag literal and the message must change together, while the class
                // may stay.
                return new MainMenuSettingItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for smart_no_image_item_layout is invalid. Received: " + tag);
        case 402:
          if ("layout/smart_tip_container_layout_0".equals(tag)) {
                return new SmartTipContainerLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for smart_tip_container_layout is invalid. Received: " + tag);
        case 403:
          if ("layout/smart_tip_item_0".equals(tag)) {
                return new SmartTipItemBindingImpl2(component, view);
            }
            throw new IllegalArgumentException("The tag for smart_tip_item is invalid. Received: " + tag);
        case 404:
          if ("layout/snack_bar_ag_info_view_0".equals(tag)) {
                return new WebPageAgdSnackBarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for snack_bar_ag_info_view is invalid. Received: " + tag);
        case 405:
          if ("layout/snack_bar_container_layout_0".equals(tag)) {
                return new SnackBarContainerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for snack_bar_container_layout is invalid. Received: " + tag);
        case 406:
          if ("layout/speech_recognize_content_layout_0".equals(tag)) {
                return new SpeechRecognizeContentLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for speech_recognize_content_layout is invalid. Received: " + tag);
        case 407:
          if ("layout/speech_recognize_error_layout_0".equals(tag)) {
                return new SpeechRecognizeErrorBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for speech_recognize_error_layout is invalid. Received: " + tag);
        case 408:
          if ("layout/speech_recognize_layout_0".equals(tag)) {
                return new SpeechRecognizeLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for speech_recognize_layout is invalid. Received: " + tag);
        case 409:
          if ("layout/splash_ad_container_0".equals(tag)) {
                return new SplashAdContainerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for splash_ad_container is invalid. Received: " + tag);
        case 410:
          if ("layout/strip_layout_0".equals(tag)) {
                return new StripLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for strip_layout is invalid. Received: " + tag);
        case 411:
          if ("layout/strip_tab_item_0".equals(tag)) {
                return new StripTabItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for strip_tab_item is invalid. Received: " + tag);
        case 412:
          if ("layout/subheader_title_action_0".equals(tag)) {
                return new SubheaderTitleActionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for subheader_title_action is invalid. Received: " + tag);
        case 413:
          if ("layout/subheader_title_imag_0".equals(tag)) {
                return new SubheaderTitleImagBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for subheader_title_imag is invalid. Received: " + tag);
        case 414:
          if ("layout/subheader_with_expand_image_layout_0".equals(tag)) {
                return new SubheaderExpandBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for subheader_with_expand_image_layout is invalid. Received: " + tag);
        case 415:
          if ("layout/subheader_with_more_icon_0".equals(tag)) {
                return new SubheaderWithMoreIconItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for subheader_with_more_icon is invalid. Received: " + tag);
        case 416:
          if ("layout/subheader_with_more_icon_super_font_0".equals(tag)) {
                return new SubheaderWithMoreIconSuperFontBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for subheader_with_more_icon_super_font is invalid. Received: " + tag);
        case 417:
          if ("layout/subpage_fast_app_item_0".equals(tag)) {
                return new SubpageFastAppItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for subpage_fast_app_item is invalid. Received: " + tag);
        case 418:
          if ("layout/subpage_fast_app_layout_0".equals(tag)) {
                return new SubpageFastAppLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for subpage_fast_app_layout is invalid. Received: " + tag);
        case 419:
          if ("layout/switch_search_engine_view_0".equals(tag)) {
                return new SwitchSearchEngineViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for switch_search_engine_view is invalid. Received: " + tag);
        case 420:
          if ("layout/sync_data_activity_0".equals(tag)) {
                return new SyncDataActivityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for sync_data_activity is invalid. Received: " + tag);
        case 421:
          if ("layout/tab_switcher_bottom_menu_layout_0".equals(tag)) {
                return new TabSwitcherBottomMenuLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for tab_switcher_bottom_menu_layout is invalid. Received: " + tag);
        case 422:
          if ("layout/tab_switcher_container_layout_0".equals(tag)) {
                return new TabSwitcherContainerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for tab_switcher_container_layout is invalid. Received: " + tag);
        case 423:
          if ("layout/talkback_tab_item_0".equals(tag)) {
                return new TalkbackTabItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for talkback_tab_item is invalid. Received: " + tag);
        case 424:
          if ("layout/talkback_tab_switcher_layout_0".equals(tag)) {
                return new TalkbackTabSwitcherLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for talkback_tab_switcher_layout is invalid. Received: " + tag);
        case 425:
          if ("layout/toolbar_style_setting_activity_0".equals(tag)) {
                return new ToolbarStyleSettingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for toolbar_style_setting_activity is invalid. Received: " + tag);
        case 426:
          if ("layout/top_pick_cards_layout_0".equals(tag)) {
                return new TopPickCardsLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for top_pick_cards_layout is invalid. Received: " + tag);
        case 427:
          if ("layout/translate_language_item_0".equals(tag)) {
                return new TranslateLanguageItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for translate_language_item is invalid. Received: " + tag);
        case 428:
          if ("layout/translate_more_lang_layout_0".equals(tag)) {
                return new TranslateLangMenuLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for translate_more_lang_layout is invalid. Received: " + tag);
        case 429:
          if ("layout/translate_popup_menu_layout_0".equals(tag)) {
                return new TranslatePopupMenuLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for translate_popup_menu_layout is invalid. Received: " + tag);
        case 430:
          if ("layout/translate_snack_bar_layout_0".equals(tag)) {
                return new TranslateSnackBarLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for translate_snack_bar_layout is invalid. Received: " + tag);
        case 431:
          if ("layout/user_agreement_activity_0".equals(tag)) {
                return new UserAgreementBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_agreement_activity is invalid. Received: " + tag);
        case 432:
          if ("layout/user_bookshelf_0".equals(tag)) {
                return new UserBookshelfBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_bookshelf is invalid. Received: " + tag);
        case 433:
          if ("layout/user_bookshelf_add_item_0".equals(tag)) {
                return new UserBookshelfAddItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_bookshelf_add_item is invalid. Received: " + tag);
        case 434:
          if ("layout/user_bookshelf_brief_item_0".equals(tag)) {
                return new UserBookshelfBriefItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_bookshelf_brief_item is invalid. Received: " + tag);
        case 435:
          if ("layout/user_bookshelf_detail_item_0".equals(tag)) {
                return new UserBookshelfDetailItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_bookshelf_detail_item is invalid. Received: " + tag);
        case 436:
          if ("layout/user_center_tab_layout_0".equals(tag)) {
                return new UserCenterTabLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_center_tab_layout is invalid. Received: " + tag);
        case 437:
          if ("layout/user_fast_app_0".equals(tag)) {
                return new UserFastAppBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_fast_app is invalid. Received: " + tag);
        case 438:
          if ("layout/user_fast_app_item_0".equals(tag)) {
                return new UserFastAppItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_fast_app_item is invalid. Received: " + tag);
        case 439:
          if ("layout/web_download_popup_0".equals(tag)) {
                return new WebDownloadPopupBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for web_download_popup is invalid. Received: " + tag);
        case 440:
          if ("layout/web_download_popup_content_0".equals(tag)) {
                return new WebDownloadPopupContentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for web_download_popup_content is invalid. Received: " + tag);
        case 441:
          if ("layout/web_download_progress_layout_0".equals(tag)) {
                return new WebDownloadProgressLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for web_download_progress_layout is invalid. Received: " + tag);
        case 442:
          if ("layout/web_info_layout_0".equals(tag)) {
                return new WebInfoLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for web_info_layout is invalid. Received: " + tag);
        case 443:
          if ("layout/web_info_menu_layout_0".equals(tag)) {
                return new WebInfoMenuLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for web_info_menu_layout is invalid. Received: " + tag);
        case 444:
          if ("layout/web_page_layout_0".equals(tag)) {
                return new WebPageLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for web_page_layout is invalid. Received: " + tag);
        case 445:
          if ("layout/web_page_layout_strip_0".equals(tag)) {
                return new WebPageLayoutStripBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for web_page_layout_strip is invalid. Received: " + tag);
        case 446:
          if ("layout/web_page_loading_view_0".equals(tag)) {
                return new WebPageLoadingContentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for web_page_loading_view is invalid. Received: " + tag);
        case 447:
          if ("layout/webapp_float_navbar_layout_0".equals(tag)) {
                return new WebappFloatNavbarBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for webapp_float_navbar_layout is invalid. Received: " + tag);
        case 448:
          if ("layout/webapp_layout_0".equals(tag)) {
                return new WebappLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for webapp_layout is invalid. Received: " + tag);
        case 449:
          if ("layout/webapp_snack_bar_view_0".equals(tag)) {
                return new SnackBarBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for webapp_snack_bar_view is invalid. Received: " + tag);
        case 450:
          if ("layout/webapp_splash_0".equals(tag)) {
                return new WebappSplashBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for webapp_splash is invalid. Received: " + tag);
        // Ids outside 401 to 450 return null rather than throwing. Only a known id with a wrong
        // tag is an error.
        default:
            return null;
    }
  }

  /**
   * Handles internal ids 451 to 454, the last and partial block. Any other id returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding9(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
        case 451:
          if ("layout/webpage_share_layout_0".equals(tag)) {
                return new WebpageShareLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for webpage_share_layout is invalid. Received: " + tag);
        case 452:
          if ("layout/website_info_ad_filter_card_0".equals(tag)) {
                return new WisdomTipsCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for website_info_ad_filter_card is invalid. Received: " + tag);
        case 453:
          if ("layout/wisdom_tips_detail_page_layout_0".equals(tag)) {
                return new WisdomTipsDetailPageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for wisdom_tips_detail_page_layout is invalid. Received: " + tag);
        case 454:
          if ("layout/wisdom_tips_detail_toolbar_layout_0".equals(tag)) {
                return new WisdomTipsDetailToolbarLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for wisdom_tips_detail_toolbar_layout is invalid. Received: " + tag);
        default:
            return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, which is why internal ids start at
    // 1: 0 can only mean the layout id is not one of this mapper's layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id returns null without reading the tag, so a view of a layout this mapper
    // does not know is neither claimed nor rejected.
    if(localizedLayoutId > 0) {
        // The tag is checked before dispatch, so every helper may assume it is non-null. A view
        // with no tag fails here with RuntimeException, even when the layout id is known.
        final Object tag = view.getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each helper handles a block of 50 internal ids.
        switch((localizedLayoutId - 1) / 50) {
            // Block index is (id - 1) / 50, so case 0 covers ids 1 to 50 and case 8 covers 401 to
            // 450. For example, id 403 gives 402 / 50 = 8 and id 451 gives 450 / 50 = 9. Without
            // the "- 1", id 450 would give 9, and helper 9 has no case for it, so it would return
            // null.
            case 0: {
                return createBindingForLayoutId(component, view, localizedLayoutId, tag);
            }
            case 1: {
                return createBinding(component, view, localizedLayoutId, tag);
            }
            case 2: {
                return bindLayout(component, view, localizedLayoutId, tag);
            }
            case 3: {
                return createBinding2(component, view, localizedLayoutId, tag);
            }
            case 4: {
                return getDataBinderForLayouts201To250(component, view, localizedLayoutId, tag);
            }
            case 5: {
                return createBindingForLayout2(component, view, localizedLayoutId, tag);
            }
            case 6: {
                return createBinding3(component, view, localizedLayoutId, tag);
            }
            case 7: {
                return getBindingForLayoutId(component, view, localizedLayoutId, tag);
            }
            case 8: {
                return internalGetViewDataBinding8(component, view, localizedLayoutId, tag);
            }
            case 9: {
                return internalGetViewDataBinding9(component, view, localizedLayoutId, tag);
            }
            // Internal ids above 500 have no helper and fall through to the null below.
            default:
                break;
        }
    }
    return null;
  }

  /**
   * Binding over several root views. A null or empty array returns null. Otherwise only views[0]
   * is inspected: a known layout whose first view has no tag throws, and in every other case the
   * result is null, since no helper is called here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
        final Object tag = views[0].getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  /**
   * Maps a root view tag back to a layout id. A null tag, or one not in the map, yields 0, the
   * same "no layout" value that INTERNAL_LAYOUT_ID_LOOKUP reports. The null check on tmpVal keeps
   * the unboxing from throwing.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the holder's entry for localId as it is. No fallback value is substituted for an id it
   * does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdHolder.keys.get(localId);
    return tmpVal;
  }

  /**
   * Mappers of the library modules this app uses, one per module package. The capacity of 27
   * equals the number of add calls, so adding another module only grows the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(27);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.browser.directsearch.base.DataBinderMapperImpl());
    result.add(new com.huawei.browser.directsearch.filmtv.DataBinderMapperImpl());
    result.add(new com.huawei.browser.directsearch.questionanswer.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.comments.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.common.base.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.detailpage.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.webview.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.widget.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.cache.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.common.ui.framework.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.databinding.bindingadapters.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.databinding.recyclerview.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.databinding.subtabwidget.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.framework.event.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.framework.permission.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.framework.state.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.system.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.accessibility.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.core.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.nightmode.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.seekbar.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.viewpager.DataBinderMapperImpl());
    result.add(new com.huawei.litefeedskit.DataBinderMapperImpl());
    result.add(new com.huawei.litefeedskit.hybrid.DataBinderMapperImpl());
    return result;
  }

  // Maps data binding layout tags to their layout resource ids.
  /**
   * The map lives in a nested holder, so it is built when the holder is first used by getLayoutId,
   * not when DataBinderMapperImpl is loaded. Java class initialization also makes that build
   * happen once, even across threads.
   */
  private static class LayoutIdHolder {
    /**
     * Keys are layout tag strings of the "layout/<name>_0" form, and values are layout resource
     * ids.
     *
     * The initial capacity of 454 equals the number of put calls in the static block. HashMap
     * rounds it up to 512 buckets. With the default load factor of 0.75 the table grows to
     * 1024 once the 385th entry goes in. The capacity only sizes the table and never changes
     * which keys are found, so adding or removing entries stays correct even if the number is
     * not updated.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(454);

    static {
      // Each key is "layout/" followed by the layout file name and the suffix "_0". Lookups
      // compare the whole string exactly, so a tag built any other way, with another prefix,
      // another suffix or different case, finds nothing. HashMap.get returns null for an
      // absent tag. Unboxing that result straight into an int throws NullPointerException,
      // so a caller must check for null first.
      layoutIds.put("layout/activity_custom_tab_pager_0", R.layout.activity_custom_tab_pager);
      // Entries are kept sorted by layout name to make the list easy to scan. HashMap
      // ignores insertion order, so a new entry can go anywhere without changing any lookup.
      layoutIds.put("layout/activity_report_url_0", R.layout.activity_report_url);
      // The values are the resource ids that the resource build assigns to R.layout. Reading
      // them from R.layout, instead of writing numbers here, keeps the map matched to the
      // ids of the current build.
      layoutIds.put("layout/activity_splash_0", R.layout.activity_splash);
      layoutIds.put("layout/ad_filter_setting_activity_0", R.layout.ad_filter_setting_activity);
      // The key text and the R.layout field both follow the layout file name exactly as it
      // is spelled. A renamed layout file needs both halves of its entry changed together.
      // Otherwise the R.layout reference no longer compiles, or the key stops matching the
      // tag.
      layoutIds.put("layout/adatpive_layout_setting_activity_0", R.layout.adatpive_layout_setting_activity);
      layoutIds.put("layout/application_center_activity_0", R.layout.application_center_activity);
      layoutIds.put("layout/blank_home_page_layout_0", R.layout.blank_home_page_layout);
      layoutIds.put("layout/blank_home_page_oversea_layout_0", R.layout.blank_home_page_oversea_layout);
      // Keys must be unique. If the same key were put a second time, HashMap would silently
      // replace the earlier id with the later one, and one of the two layouts could never be
      // found by its tag.
      layoutIds.put("layout/bookmark_add_0", R.layout.bookmark_add);
      layoutIds.put("layout/bookmark_add_dialog_content_0", R.layout.bookmark_add_dialog_content);
      layoutIds.put("layout/bookmark_add_edit_folder_0", R.layout.bookmark_add_edit_folder);
      layoutIds.put("layout/bookmark_add_select_item_0", R.layout.bookmark_add_select_item);
      layoutIds.put("layout/bookmark_cloud_sync_tip_0", R.layout.bookmark_cloud_sync_tip);
      layoutIds.put("layout/bookmark_columns_item_0", R.layout.bookmark_columns_item);
      layoutIds.put("layout/bookmark_edit_0", R.layout.bookmark_edit);
      layoutIds.put("layout/bookmark_folder_select_activity_0", R.layout.bookmark_folder_select_activity);
      layoutIds.put("layout/bookmark_folder_select_item_0", R.layout.bookmark_folder_select_item);
      layoutIds.put("layout/bookmark_history_activity_0", R.layout.bookmark_history_activity);
      layoutIds.put("layout/bookmark_item_0", R.layout.bookmark_item);
      layoutIds.put("layout/bookmark_layout_0", R.layout.bookmark_layout);
      layoutIds.put("layout/bookmark_search_layout_0", R.layout.bookmark_search_layout);
      layoutIds.put("layout/bookmark_searchbar_layout_0", R.layout.bookmark_searchbar_layout);
      layoutIds.put("layout/bookmark_share_0", R.layout.bookmark_share);
      layoutIds.put("layout/bottom_navigation_big_image_layout_0", R.layout.bottom_navigation_big_image_layout);
      layoutIds.put("layout/bottom_voice_search_0", R.layout.bottom_voice_search);
      layoutIds.put("layout/browser_customtab_0", R.layout.browser_customtab);
      layoutIds.put("layout/browser_main_0", R.layout.browser_main);
      layoutIds.put("layout/browser_main_start_0", R.layout.browser_main_start);
      layoutIds.put("layout/browser_main_start_loading_0", R.layout.browser_main_start_loading);
      // Variants such as _night, _oversea, _pad, _land and _strip are separate layout files
      // with their own R.layout fields. Each one therefore needs its own entry. Resolving
      // one name to a variant through resource qualifiers would not produce these extra
      // keys.
      layoutIds.put("layout/browser_main_start_night_0", R.layout.browser_main_start_night);
      layoutIds.put("layout/browser_main_start_oversea_0", R.layout.browser_main_start_oversea);
      layoutIds.put("layout/browser_main_start_strip_0", R.layout.browser_main_start_strip);
      layoutIds.put("layout/browser_main_strip_0", R.layout.browser_main_strip);
      layoutIds.put("layout/browser_offline_0", R.layout.browser_offline);
      layoutIds.put("layout/browsing_setting_activity_0", R.layout.browsing_setting_activity);
      layoutIds.put("layout/card_view_item_with_checkbox_incognito_layout_0", R.layout.card_view_item_with_checkbox_incognito_layout);
      layoutIds.put("layout/card_view_item_with_checkbox_layout_0", R.layout.card_view_item_with_checkbox_layout);
      layoutIds.put("layout/card_view_item_with_switch_layout_0", R.layout.card_view_item_with_switch_layout);
      layoutIds.put("layout/close_tabs_auto_activity_0", R.layout.close_tabs_auto_activity);
      layoutIds.put("layout/common_tab_layout_0", R.layout.common_tab_layout);
      layoutIds.put("layout/commonly_used_cards_layout_0", R.layout.commonly_used_cards_layout);
      layoutIds.put("layout/commonly_used_fastapp_activity_0", R.layout.commonly_used_fastapp_activity);
      layoutIds.put("layout/commonly_used_fastapp_item_layout_0", R.layout.commonly_used_fastapp_item_layout);
      layoutIds.put("layout/content_restriction_site_item_layout_0", R.layout.content_restriction_site_item_layout);
      layoutIds.put("layout/content_restrictions_answer_security_question_0", R.layout.content_restrictions_answer_security_question);
      layoutIds.put("layout/content_restrictions_answer_security_question_fails_0", R.layout.content_restrictions_answer_security_question_fails);
      layoutIds.put("layout/content_restrictions_dialog_content_0", R.layout.content_restrictions_dialog_content);
      layoutIds.put("layout/content_restrictions_entry_activity_0", R.layout.content_restrictions_entry_activity);
      layoutIds.put("layout/content_restrictions_input_pin_dialog_0", R.layout.content_restrictions_input_pin_dialog);
      layoutIds.put("layout/content_restrictions_item_layout_0", R.layout.content_restrictions_item_layout);
      layoutIds.put("layout/content_restrictions_set_pin_0", R.layout.content_restrictions_set_pin);
      layoutIds.put("layout/content_restrictions_set_pin_activity_0", R.layout.content_restrictions_set_pin_activity);
      layoutIds.put("layout/content_restrictions_set_security_question_0", R.layout.content_restrictions_set_security_question);
      layoutIds.put("layout/content_restrictions_websites_manage_activity_0", R.layout.content_restrictions_websites_manage_activity);
      layoutIds.put("layout/cookies_setting_activity_0", R.layout.cookies_setting_activity);
      layoutIds.put("layout/cookies_setting_empty_0", R.layout.cookies_setting_empty);
      layoutIds.put("layout/cookies_setting_other_0", R.layout.cookies_setting_other);
      layoutIds.put("layout/cookies_setting_subtitle_0", R.layout.cookies_setting_subtitle);
      layoutIds.put("layout/cookies_site_item_0", R.layout.cookies_site_item);
      layoutIds.put("layout/custom_actionbar_layout_0", R.layout.custom_actionbar_layout);
      layoutIds.put("layout/custom_search_engine_picker_item_0", R.layout.custom_search_engine_picker_item);
      layoutIds.put("layout/custom_search_engine_picker_layout_0", R.layout.custom_search_engine_picker_layout);
      layoutIds.put("layout/custom_searchengine_activity_0", R.layout.custom_searchengine_activity);
      layoutIds.put("layout/custom_tab_0", R.layout.custom_tab);
      layoutIds.put("layout/custom_tab_action_bar_0", R.layout.custom_tab_action_bar);
      layoutIds.put("layout/custom_tab_add_to_horizontal_menu_item_0", R.layout.custom_tab_add_to_horizontal_menu_item);
      layoutIds.put("layout/custom_tab_add_to_vertical_menu_item_0", R.layout.custom_tab_add_to_vertical_menu_item);
      layoutIds.put("layout/custom_tab_back_horizontal_menu_item_0", R.layout.custom_tab_back_horizontal_menu_item);
      layoutIds.put("layout/custom_tab_back_vertical_menu_item_0", R.layout.custom_tab_back_vertical_menu_item);
      layoutIds.put("layout/custom_tab_find_in_horizontal_page_menu_item_0", R.layout.custom_tab_find_in_horizontal_page_menu_item);
      layoutIds.put("layout/custom_tab_find_in_vertical_menu_item_0", R.layout.custom_tab_find_in_vertical_menu_item);
      layoutIds.put("layout/custom_tab_forward_horizontal_menu_item_0", R.layout.custom_tab_forward_horizontal_menu_item);
      layoutIds.put("layout/custom_tab_forward_vertical_menu_item_0", R.layout.custom_tab_forward_vertical_menu_item);
      layoutIds.put("layout/custom_tab_menu_item_0", R.layout.custom_tab_menu_item);
      layoutIds.put("layout/custom_tab_menu_layout_0", R.layout.custom_tab_menu_layout);
      layoutIds.put("layout/custom_tab_refresh_horizontal_menu_item_0", R.layout.custom_tab_refresh_horizontal_menu_item);
      layoutIds.put("layout/custom_tab_refresh_vertical_menu_item_0", R.layout.custom_tab_refresh_vertical_menu_item);
      layoutIds.put("layout/custom_tab_save_page_horizontal_menu_item_0", R.layout.custom_tab_save_page_horizontal_menu_item);
      layoutIds.put("layout/custom_tab_save_page_vertical_menu_item_0", R.layout.custom_tab_save_page_vertical_menu_item);
      layoutIds.put("layout/custom_tab_translate_horizontal_menu_item_0", R.layout.custom_tab_translate_horizontal_menu_item);
      layoutIds.put("layout/custom_tab_translate_vertical_menu_item_0", R.layout.custom_tab_translate_vertical_menu_item);
      layoutIds.put("layout/custom_tab_website_setting_horizontal_menu_item_0", R.layout.custom_tab_website_setting_horizontal_menu_item);
      layoutIds.put("layout/custom_tab_website_setting_vertical_menu_item_0", R.layout.custom_tab_website_setting_vertical_menu_item);
      layoutIds.put("layout/customtab_tool_bar_layout_0", R.layout.customtab_tool_bar_layout);
      layoutIds.put("layout/customtab_web_page_layout_0", R.layout.customtab_web_page_layout);
      layoutIds.put("layout/default_page_activity_0", R.layout.default_page_activity);
      layoutIds.put("layout/default_page_image_item_0", R.layout.default_page_image_item);
      layoutIds.put("layout/default_page_item_0", R.layout.default_page_item);
      layoutIds.put("layout/download_activity_0", R.layout.download_activity);
      layoutIds.put("layout/download_back_trace_popup_app_general_info_0", R.layout.download_back_trace_popup_app_general_info);
      layoutIds.put("layout/download_back_trace_popup_factor_info_view_0", R.layout.download_back_trace_popup_factor_info_view);
      layoutIds.put("layout/download_back_trace_popup_main_title_0", R.layout.download_back_trace_popup_main_title);
      layoutIds.put("layout/download_back_trace_popup_sub_title_0", R.layout.download_back_trace_popup_sub_title);
      layoutIds.put("layout/download_backtrace_choose_content_0", R.layout.download_backtrace_choose_content);
      layoutIds.put("layout/download_detail_activity_0", R.layout.download_detail_activity);
      layoutIds.put("layout/download_detail_item_0", R.layout.download_detail_item);
      layoutIds.put("layout/download_detail_subheader_0", R.layout.download_detail_subheader);
      layoutIds.put("layout/download_detail_subheader_with_button_0", R.layout.download_detail_subheader_with_button);
      layoutIds.put("layout/download_empty_view_item_0", R.layout.download_empty_view_item);
      layoutIds.put("layout/download_group_header_item_0", R.layout.download_group_header_item);
      layoutIds.put("layout/download_item_0", R.layout.download_item);
      layoutIds.put("layout/download_mgr_recommend_item_0", R.layout.download_mgr_recommend_item);
      layoutIds.put("layout/download_popup_content_secure_0", R.layout.download_popup_content_secure);
      layoutIds.put("layout/download_popup_content_web_0", R.layout.download_popup_content_web);
      layoutIds.put("layout/download_related_app_progress_layout_0", R.layout.download_related_app_progress_layout);
      layoutIds.put("layout/download_related_app_recommend_item_0", R.layout.download_related_app_recommend_item);
      layoutIds.put("layout/download_related_app_recommend_layout_0", R.layout.download_related_app_recommend_layout);
      layoutIds.put("layout/download_related_secure_progress_layout_0", R.layout.download_related_secure_progress_layout);
      layoutIds.put("layout/download_search_bar_0", R.layout.download_search_bar);
      layoutIds.put("layout/download_settings_activity_0", R.layout.download_settings_activity);
      layoutIds.put("layout/download_settings_item_0", R.layout.download_settings_item);
      layoutIds.put("layout/download_snackbar_0", R.layout.download_snackbar);
      layoutIds.put("layout/ecommerce_card_item_0", R.layout.ecommerce_card_item);
      layoutIds.put("layout/ecommerce_card_list_layout_0", R.layout.ecommerce_card_list_layout);
      layoutIds.put("layout/exit_dialog_content_0", R.layout.exit_dialog_content);
      layoutIds.put("layout/fake_dialog_layout_0", R.layout.fake_dialog_layout);
      layoutIds.put("layout/find_in_page_layout_0", R.layout.find_in_page_layout);
      // find_in_page_layout_pad is a different key from find_in_page_layout. A lookup with
      // the phone tag never returns the pad layout, and the reverse holds too.
      layoutIds.put("layout/find_in_page_layout_pad_0", R.layout.find_in_page_layout_pad);
      layoutIds.put("layout/game_list_item_0", R.layout.game_list_item);
      layoutIds.put("layout/history_item_0", R.layout.history_item);
      layoutIds.put("layout/history_item_date_layout_0", R.layout.history_item_date_layout);
      layoutIds.put("layout/history_layout_0", R.layout.history_layout);
      layoutIds.put("layout/history_search_layout_0", R.layout.history_search_layout);
      layoutIds.put("layout/home_page_container_0", R.layout.home_page_container);
      layoutIds.put("layout/home_page_gov_sites_item_0", R.layout.home_page_gov_sites_item);
      layoutIds.put("layout/home_page_layout_0", R.layout.home_page_layout);
      layoutIds.put("layout/home_page_layout_child_0", R.layout.home_page_layout_child);
      layoutIds.put("layout/home_page_layout_oversea_0", R.layout.home_page_layout_oversea);
      layoutIds.put("layout/home_page_layout_revision_0", R.layout.home_page_layout_revision);
      layoutIds.put("layout/home_page_location_bar_layout_0", R.layout.home_page_location_bar_layout);
      layoutIds.put("layout/home_page_location_bar_layout_oversea_0", R.layout.home_page_location_bar_layout_oversea);
      layoutIds.put("layout/home_page_more_sites_item_0", R.layout.home_page_more_sites_item);
      layoutIds.put("layout/home_page_recommended_sites_item_0", R.layout.home_page_recommended_sites_item);
      layoutIds.put("layout/home_page_recommended_sites_layout_0", R.layout.home_page_recommended_sites_layout);
      layoutIds.put("layout/home_page_recommended_sites_view_container_0", R.layout.home_page_recommended_sites_view_container);
      layoutIds.put("layout/homepage_shortcut_bookmark_item_0", R.layout.homepage_shortcut_bookmark_item);
      layoutIds.put("layout/hot_list_old_header_0", R.layout.hot_list_old_header);
      layoutIds.put("layout/hw_search_container_layout_0", R.layout.hw_search_container_layout);
      layoutIds.put("layout/hw_search_layout_below_0", R.layout.hw_search_layout_below);
      layoutIds.put("layout/incognito_center_hint_layout_0", R.layout.incognito_center_hint_layout);
      layoutIds.put("layout/incognito_tip_container_layout_0", R.layout.incognito_tip_container_layout);
      layoutIds.put("layout/internal_push_close_layout_0", R.layout.internal_push_close_layout);
      layoutIds.put("layout/internal_push_snackbar_0", R.layout.internal_push_snackbar);
      layoutIds.put("layout/internal_push_snackbar_novel_0", R.layout.internal_push_snackbar_novel);
      layoutIds.put("layout/java_script_empty_layout_0", R.layout.java_script_empty_layout);
      layoutIds.put("layout/java_script_other_layout_0", R.layout.java_script_other_layout);
      layoutIds.put("layout/java_script_setting_activity_0", R.layout.java_script_setting_activity);
      layoutIds.put("layout/java_script_site_item_0", R.layout.java_script_site_item);
      layoutIds.put("layout/laboratory_activity_0", R.layout.laboratory_activity);
      layoutIds.put("layout/language_region_item_0", R.layout.language_region_item);
      layoutIds.put("layout/language_tips_layout_0", R.layout.language_tips_layout);
      layoutIds.put("layout/layout_book_mark_columns_container_0", R.layout.layout_book_mark_columns_container);
      layoutIds.put("layout/layout_float_snack_bar_container_0", R.layout.layout_float_snack_bar_container);
      layoutIds.put("layout/location_authorization_management_activity_0", R.layout.location_authorization_management_activity);
      layoutIds.put("layout/main_menu_layout_0", R.layout.main_menu_layout);
      layoutIds.put("layout/main_menu_pc_layout_0", R.layout.main_menu_pc_layout);
      layoutIds.put("layout/main_menu_popup_item_0", R.layout.main_menu_popup_item);
      layoutIds.put("layout/main_menu_popup_layout_0", R.layout.main_menu_popup_layout);
      layoutIds.put("layout/main_menu_popup_toolbox_layout_0", R.layout.main_menu_popup_toolbox_layout);
      layoutIds.put("layout/main_menu_tools_box_layout_0", R.layout.main_menu_tools_box_layout);
      layoutIds.put("layout/main_menu_tools_box_pc_layout_0", R.layout.main_menu_tools_box_pc_layout);
      layoutIds.put("layout/main_nav_bar_layout_0", R.layout.main_nav_bar_layout);
      layoutIds.put("layout/main_nav_bar_layout_chrome_0", R.layout.main_nav_bar_layout_chrome);
      layoutIds.put("layout/main_nav_bar_layout_chrome_hw_search_0", R.layout.main_nav_bar_layout_chrome_hw_search);
      layoutIds.put("layout/main_nav_bar_layout_chrome_left_0", R.layout.main_nav_bar_layout_chrome_left);
      layoutIds.put("layout/main_nav_bar_layout_chrome_oversea_0", R.layout.main_nav_bar_layout_chrome_oversea);
      layoutIds.put("layout/main_nav_bar_layout_left_landscape_0", R.layout.main_nav_bar_layout_left_landscape);
      layoutIds.put("layout/main_nav_bar_layout_right_landscape_0", R.layout.main_nav_bar_layout_right_landscape);
      layoutIds.put("layout/main_nav_bar_layout_tab_0", R.layout.main_nav_bar_layout_tab);
      layoutIds.put("layout/main_nav_bar_pad_layout_left_landscape_0", R.layout.main_nav_bar_pad_layout_left_landscape);
      layoutIds.put("layout/main_nav_bar_pad_layout_right_landscape_0", R.layout.main_nav_bar_pad_layout_right_landscape);
      layoutIds.put("layout/main_nav_bar_pad_layout_right_landscape_hw_search_0", R.layout.main_nav_bar_pad_layout_right_landscape_hw_search);
      layoutIds.put("layout/main_shortcut_add_popup_0", R.layout.main_shortcut_add_popup);
      layoutIds.put("layout/main_shortcut_add_popup_content_0", R.layout.main_shortcut_add_popup_content);
      layoutIds.put("layout/mdm_bookmark_column_item_0", R.layout.mdm_bookmark_column_item);
      layoutIds.put("layout/mdm_bookmark_item_0", R.layout.mdm_bookmark_item);
      layoutIds.put("layout/mobile_net_download_setting_activity_0", R.layout.mobile_net_download_setting_activity);
      layoutIds.put("layout/more_page_category_navigation_item_0", R.layout.more_page_category_navigation_item);
      layoutIds.put("layout/more_page_category_navigation_lv2_item_0", R.layout.more_page_category_navigation_lv2_item);
      layoutIds.put("layout/more_page_custom_bookmark_item_0", R.layout.more_page_custom_bookmark_item);
      layoutIds.put("layout/more_page_custom_bookmark_layout_0", R.layout.more_page_custom_bookmark_layout);
      layoutIds.put("layout/more_page_popular_navigation_layout_0", R.layout.more_page_popular_navigation_layout);
      layoutIds.put("layout/more_site_page_subheader_layout_0", R.layout.more_site_page_subheader_layout);
      layoutIds.put("layout/more_sites_ad_reason_detail_0", R.layout.more_sites_ad_reason_detail);
      layoutIds.put("layout/more_sites_ad_reason_item_0", R.layout.more_sites_ad_reason_item);
      layoutIds.put("layout/more_sites_ad_reason_title_0", R.layout.more_sites_ad_reason_title);
      layoutIds.put("layout/more_sites_add_top_navigation_anim_0", R.layout.more_sites_add_top_navigation_anim);
      layoutIds.put("layout/more_sites_all_bookmark_item_0", R.layout.more_sites_all_bookmark_item);
      layoutIds.put("layout/more_sites_all_bookmark_layout_0", R.layout.more_sites_all_bookmark_layout);
      layoutIds.put("layout/more_sites_bookmark_item_0", R.layout.more_sites_bookmark_item);
      layoutIds.put("layout/more_sites_bookmark_layout_0", R.layout.more_sites_bookmark_layout);
      layoutIds.put("layout/more_sites_h5_page_0", R.layout.more_sites_h5_page);
      layoutIds.put("layout/more_sites_page_0", R.layout.more_sites_page);
      layoutIds.put("layout/more_sites_page_edit_topnavigation_background_item_0", R.layout.more_sites_page_edit_topnavigation_background_item);
      layoutIds.put("layout/more_sites_page_edit_topnavigation_item_0", R.layout.more_sites_page_edit_topnavigation_item);
      layoutIds.put("layout/more_sites_page_edit_topnavigation_layout_0", R.layout.more_sites_page_edit_topnavigation_layout);
      layoutIds.put("layout/more_sites_page_gov_setting_0", R.layout.more_sites_page_gov_setting);
      layoutIds.put("layout/more_sites_page_gov_sites_item_0", R.layout.more_sites_page_gov_sites_item);
      layoutIds.put("layout/more_sites_page_header_layout_0", R.layout.more_sites_page_header_layout);
      layoutIds.put("layout/more_sites_page_pps_guide_layout_0", R.layout.more_sites_page_pps_guide_layout);
      layoutIds.put("layout/my_fast_app_editbar_layout_0", R.layout.my_fast_app_editbar_layout);
      layoutIds.put("layout/news_feed_agd_open_snack_bar_0", R.layout.news_feed_agd_open_snack_bar);
      layoutIds.put("layout/news_feed_tab_layout_0", R.layout.news_feed_tab_layout);
      layoutIds.put("layout/newsfeed_favorite_column_item_0", R.layout.newsfeed_favorite_column_item);
      layoutIds.put("layout/newsfeed_favorite_item_0", R.layout.newsfeed_favorite_item);
      layoutIds.put("layout/offline_find_in_page_layout_0", R.layout.offline_find_in_page_layout);
      layoutIds.put("layout/offline_menu_layout_0", R.layout.offline_menu_layout);
      layoutIds.put("layout/offline_tool_bar_layout_0", R.layout.offline_tool_bar_layout);
      layoutIds.put("layout/offline_web_page_layout_0", R.layout.offline_web_page_layout);
      layoutIds.put("layout/omnibox_results_direct_search_app_item_0", R.layout.omnibox_results_direct_search_app_item);
      layoutIds.put("layout/omnibox_results_direct_search_big_pic_item_0", R.layout.omnibox_results_direct_search_big_pic_item);
      layoutIds.put("layout/omnibox_results_direct_search_fastapp_service_item_0", R.layout.omnibox_results_direct_search_fastapp_service_item);
      layoutIds.put("layout/omnibox_results_direct_search_local_app_item_0", R.layout.omnibox_results_direct_search_local_app_item);
      layoutIds.put("layout/omnibox_results_direct_search_navigation_item_0", R.layout.omnibox_results_direct_search_navigation_item);
      layoutIds.put("layout/omnibox_results_direct_search_novel_item_0", R.layout.omnibox_results_direct_search_novel_item);
      layoutIds.put("layout/omnibox_results_direct_search_pps_app_item_0", R.layout.omnibox_results_direct_search_pps_app_item);
      layoutIds.put("layout/omnibox_results_direct_search_product_creative_novel_item_0", R.layout.omnibox_results_direct_search_product_creative_novel_item);
      layoutIds.put("layout/omnibox_results_direct_search_question_answer_item_0", R.layout.omnibox_results_direct_search_question_answer_item);
      layoutIds.put("layout/omnibox_results_direct_search_topsites_item_0", R.layout.omnibox_results_direct_search_topsites_item);
      layoutIds.put("layout/omnibox_results_direct_search_video_card_item_0", R.layout.omnibox_results_direct_search_video_card_item);
      layoutIds.put("layout/omnibox_results_flow_history_item_0", R.layout.omnibox_results_flow_history_item);
      layoutIds.put("layout/omnibox_results_history_item_0", R.layout.omnibox_results_history_item);
      layoutIds.put("layout/omnibox_results_history_layout_0", R.layout.omnibox_results_history_layout);
      layoutIds.put("layout/omnibox_results_hotword_item_0", R.layout.omnibox_results_hotword_item);
      layoutIds.put("layout/omnibox_results_hotwords_text_0", R.layout.omnibox_results_hotwords_text);
      layoutIds.put("layout/omnibox_results_new_history_item_0", R.layout.omnibox_results_new_history_item);
      layoutIds.put("layout/omnibox_results_suggestion_layout_0", R.layout.omnibox_results_suggestion_layout);
      layoutIds.put("layout/omnibox_results_suggestion_local_app_layout_0", R.layout.omnibox_results_suggestion_local_app_layout);
      layoutIds.put("layout/omnibox_results_suggestion_search_engine_item_0", R.layout.omnibox_results_suggestion_search_engine_item);
      layoutIds.put("layout/omnibox_results_toggle_expand_item_0", R.layout.omnibox_results_toggle_expand_item);
      layoutIds.put("layout/open_ad_start_content_0", R.layout.open_ad_start_content);
      layoutIds.put("layout/open_and_download_view_0", R.layout.open_and_download_view);
      layoutIds.put("layout/open_baidu_box_snack_bar_0", R.layout.open_baidu_box_snack_bar);
      layoutIds.put("layout/open_messager_notification_snack_bar_0", R.layout.open_messager_notification_snack_bar);
      layoutIds.put("layout/pad_center_home_page_recommended_sites_item_0", R.layout.pad_center_home_page_recommended_sites_item);
      layoutIds.put("layout/pad_home_page_no_newsfeed_layout_0", R.layout.pad_home_page_no_newsfeed_layout);
      layoutIds.put("layout/pad_search_page_layout_0", R.layout.pad_search_page_layout);
      layoutIds.put("layout/page_bottom_hostlist_item_0", R.layout.page_bottom_hostlist_item);
      layoutIds.put("layout/page_bottom_hotlist_layout_0", R.layout.page_bottom_hotlist_layout);
      layoutIds.put("layout/parent_control_history_activity_0", R.layout.parent_control_history_activity);
      layoutIds.put("layout/parent_control_history_click_item_0", R.layout.parent_control_history_click_item);
      layoutIds.put("layout/parent_control_history_item_0", R.layout.parent_control_history_item);
      layoutIds.put("layout/parent_control_list_details_page_activity_0", R.layout.parent_control_list_details_page_activity);
      layoutIds.put("layout/parent_control_setting_activity_0", R.layout.parent_control_setting_activity);
      layoutIds.put("layout/parent_control_splash_activity_0", R.layout.parent_control_splash_activity);
      // The _land layout is found only under its own full key. A lookup with the tag of
      // parent_control_splash_activity returns the non-land id.
      layoutIds.put("layout/parent_control_splash_activity_land_0", R.layout.parent_control_splash_activity_land);
      layoutIds.put("layout/parent_control_splash_button_activity_0", R.layout.parent_control_splash_button_activity);
      layoutIds.put("layout/parent_control_url_item_0", R.layout.parent_control_url_item);
      layoutIds.put("layout/password_action_bar_0", R.layout.password_action_bar);
      layoutIds.put("layout/password_manager_activity_0", R.layout.password_manager_activity);
      layoutIds.put("layout/password_manager_empty_layout_0", R.layout.password_manager_empty_layout);
      layoutIds.put("layout/password_manager_never_saved_item_0", R.layout.password_manager_never_saved_item);
      layoutIds.put("layout/password_manager_other_layout_0", R.layout.password_manager_other_layout);
      layoutIds.put("layout/password_manager_password_item_0", R.layout.password_manager_password_item);
      layoutIds.put("layout/password_manager_subtitle_item_0", R.layout.password_manager_subtitle_item);
      layoutIds.put("layout/password_viewer_activity_0", R.layout.password_viewer_activity);
      layoutIds.put("layout/pc_strip_layout_0", R.layout.pc_strip_layout);
      layoutIds.put("layout/pc_strip_tab_item_0", R.layout.pc_strip_tab_item);
      layoutIds.put("layout/person_toolbar_layout_0", R.layout.person_toolbar_layout);
      layoutIds.put("layout/personal_center_0", R.layout.personal_center);
      layoutIds.put("layout/personal_center_common_tool_item_dynamic_0", R.layout.personal_center_common_tool_item_dynamic);
      layoutIds.put("layout/personal_center_common_tool_item_exit_0", R.layout.personal_center_common_tool_item_exit);
      layoutIds.put("layout/personal_center_common_tool_item_incognito_0", R.layout.personal_center_common_tool_item_incognito);
      layoutIds.put("layout/personal_center_common_tool_item_lab_0", R.layout.personal_center_common_tool_item_lab);
      layoutIds.put("layout/personal_center_common_tool_item_local_0", R.layout.personal_center_common_tool_item_local);
      layoutIds.put("layout/personal_center_common_tool_item_nightmode_0", R.layout.personal_center_common_tool_item_nightmode);
      layoutIds.put("layout/personal_center_common_tool_item_toolkit_0", R.layout.personal_center_common_tool_item_toolkit);
      layoutIds.put("layout/personal_center_discover_fastapp_item_0", R.layout.personal_center_discover_fastapp_item);
      layoutIds.put("layout/personal_center_discover_item_0", R.layout.personal_center_discover_item);
      layoutIds.put("layout/personal_center_discover_item_super_font_0", R.layout.personal_center_discover_item_super_font);
      layoutIds.put("layout/personal_center_subtitle_0", R.layout.personal_center_subtitle);
      layoutIds.put("layout/personal_center_tool_area_item_0", R.layout.personal_center_tool_area_item);
      layoutIds.put("layout/personal_center_top_area_item_0", R.layout.personal_center_top_area_item);
      layoutIds.put("layout/personal_center_top_area_item_new_0", R.layout.personal_center_top_area_item_new);
      layoutIds.put("layout/personalized_content_rec_tag_item_0", R.layout.personalized_content_rec_tag_item);
      layoutIds.put("layout/personalized_content_sub_header_0", R.layout.personalized_content_sub_header);
      layoutIds.put("layout/personalized_content_tag_item_0", R.layout.personalized_content_tag_item);
      layoutIds.put("layout/personalized_content_tag_item_hold_0", R.layout.personalized_content_tag_item_hold);
      layoutIds.put("layout/personalized_content_tag_subtitle_0", R.layout.personalized_content_tag_subtitle);
      layoutIds.put("layout/popup_view_layout_0", R.layout.popup_view_layout);
      layoutIds.put("layout/preset_bookmark_column_item_0", R.layout.preset_bookmark_column_item);
      layoutIds.put("layout/preset_bookmark_item_0", R.layout.preset_bookmark_item);
      layoutIds.put("layout/privacy_portected_site_web_info_0", R.layout.privacy_portected_site_web_info);
      layoutIds.put("layout/privacy_protected_item_0", R.layout.privacy_protected_item);
      layoutIds.put("layout/privacy_protected_item_date_layout_0", R.layout.privacy_protected_item_date_layout);
      layoutIds.put("layout/privacy_protected_sub_item_layout_0", R.layout.privacy_protected_sub_item_layout);
      layoutIds.put("layout/privacy_report_data_land_layout_0", R.layout.privacy_report_data_land_layout);
      layoutIds.put("layout/privacy_report_data_layout_0", R.layout.privacy_report_data_layout);
      layoutIds.put("layout/privacy_report_layout_0", R.layout.privacy_report_layout);
      layoutIds.put("layout/push_switch_guide_snack_bar_0", R.layout.push_switch_guide_snack_bar);
      layoutIds.put("layout/pwa_smart_tip_container_layout_0", R.layout.pwa_smart_tip_container_layout);
      layoutIds.put("layout/pwa_smart_tip_item_0", R.layout.pwa_smart_tip_item);
      layoutIds.put("layout/qrcode_scan_result_activity_0", R.layout.qrcode_scan_result_activity);
      layoutIds.put("layout/qrcode_wifi_result_activity_0", R.layout.qrcode_wifi_result_activity);
      layoutIds.put("layout/radio_list_setting_activity_0", R.layout.radio_list_setting_activity);
      layoutIds.put("layout/ranking_page_layout_0", R.layout.ranking_page_layout);
      layoutIds.put("layout/report_url_type_item_layout_0", R.layout.report_url_type_item_layout);
      layoutIds.put("layout/safe_browse_activity_0", R.layout.safe_browse_activity);
      layoutIds.put("layout/safe_browse_agree_activity_0", R.layout.safe_browse_agree_activity);
      layoutIds.put("layout/safe_browse_agree_activity_item_0", R.layout.safe_browse_agree_activity_item);
      layoutIds.put("layout/search_app_progress_layout_0", R.layout.search_app_progress_layout);
      layoutIds.put("layout/search_bar_view_flipper_item_0", R.layout.search_bar_view_flipper_item);
      layoutIds.put("layout/search_composite_popup_layout_0", R.layout.search_composite_popup_layout);
      layoutIds.put("layout/search_copy_bar_layout_0", R.layout.search_copy_bar_layout);
      layoutIds.put("layout/search_game_ranking_page_0", R.layout.search_game_ranking_page);
      layoutIds.put("layout/search_hot_list_ranking_page_0", R.layout.search_hot_list_ranking_page);
      layoutIds.put("layout/search_page_hotword_layout_0", R.layout.search_page_hotword_layout);
      layoutIds.put("layout/search_page_layout_0", R.layout.search_page_layout);
      layoutIds.put("layout/security_certificate_dialog_0", R.layout.security_certificate_dialog);
      layoutIds.put("layout/service_location_choose_acitivity_0", R.layout.service_location_choose_acitivity);
      layoutIds.put("layout/service_location_item_0", R.layout.service_location_item);
      layoutIds.put("layout/setting_about_activity_0", R.layout.setting_about_activity);
      layoutIds.put("layout/setting_advanced_activity_0", R.layout.setting_advanced_activity);
      layoutIds.put("layout/setting_allsite_activity_0", R.layout.setting_allsite_activity);
      layoutIds.put("layout/setting_autoplay_activity_0", R.layout.setting_autoplay_activity);
      layoutIds.put("layout/setting_autoplay_item_layout_0", R.layout.setting_autoplay_item_layout);
      layoutIds.put("layout/setting_browserstyle_change_activity_0", R.layout.setting_browserstyle_change_activity);
      layoutIds.put("layout/setting_clearhistory_activity_0", R.layout.setting_clearhistory_activity);
      layoutIds.put("layout/setting_clearhistory_item_layout_0", R.layout.setting_clearhistory_item_layout);
      layoutIds.put("layout/setting_close_tabs_auto_item_layout_0", R.layout.setting_close_tabs_auto_item_layout);
      layoutIds.put("layout/setting_custom_home_page_activity_0", R.layout.setting_custom_home_page_activity);
      layoutIds.put("layout/setting_custom_home_page_dialog_content_0", R.layout.setting_custom_home_page_dialog_content);
      layoutIds.put("layout/setting_custom_home_page_item_0", R.layout.setting_custom_home_page_item);
      layoutIds.put("layout/setting_default_page_item_layout_0", R.layout.setting_default_page_item_layout);
      layoutIds.put("layout/setting_empty_website_item_layout_0", R.layout.setting_empty_website_item_layout);
      layoutIds.put("layout/setting_font_activity_0", R.layout.setting_font_activity);
      layoutIds.put("layout/setting_font_dialog_item_0", R.layout.setting_font_dialog_item);
      // This key keeps the file name's spelling letter for letter. Changing the spelling in
      // only one of the key and the R.layout field breaks the match.
      layoutIds.put("layout/setting_font_dialog_laout_0", R.layout.setting_font_dialog_laout);
      layoutIds.put("layout/setting_font_style_activity_0", R.layout.setting_font_style_activity);
      layoutIds.put("layout/setting_homepage_activity_0", R.layout.setting_homepage_activity);
      layoutIds.put("layout/setting_homepage_item_subheader_0", R.layout.setting_homepage_item_subheader);
      layoutIds.put("layout/setting_item_layout_0", R.layout.setting_item_layout);
      layoutIds.put("layout/setting_item_layout_no_right_content_0", R.layout.setting_item_layout_no_right_content);
      layoutIds.put("layout/setting_item_single_line_right_arrow_layout_0", R.layout.setting_item_single_line_right_arrow_layout);
      layoutIds.put("layout/setting_item_two_lines_right_arrow_layout_0", R.layout.setting_item_two_lines_right_arrow_layout);
      layoutIds.put("layout/setting_item_warnning_layout_0", R.layout.setting_item_warnning_layout);
      layoutIds.put("layout/setting_item_with_radio_layout_0", R.layout.setting_item_with_radio_layout);
      layoutIds.put("layout/setting_item_with_switch_layout_0", R.layout.setting_item_with_switch_layout);
      layoutIds.put("layout/setting_language_region_activity_0", R.layout.setting_language_region_activity);
      layoutIds.put("layout/setting_language_region_load_error_0", R.layout.setting_language_region_load_error);
      layoutIds.put("layout/setting_language_region_loading_0", R.layout.setting_language_region_loading);
      layoutIds.put("layout/setting_language_region_network_error_0", R.layout.setting_language_region_network_error);
      layoutIds.put("layout/setting_main_activity_0", R.layout.setting_main_activity);
      layoutIds.put("layout/setting_mobile_download_item_layout_0", R.layout.setting_mobile_download_item_layout);
      layoutIds.put("layout/setting_no_permission_layout_0", R.layout.setting_no_permission_layout);
      layoutIds.put("layout/setting_notification_push_activity_0", R.layout.setting_notification_push_activity);
      layoutIds.put("layout/setting_passwords_activity_0", R.layout.setting_passwords_activity);
      layoutIds.put("layout/setting_passwords_item_layout_0", R.layout.setting_passwords_item_layout);
      layoutIds.put("layout/setting_personalized_ads_activity_0", R.layout.setting_personalized_ads_activity);
      layoutIds.put("layout/setting_personalized_content_activity_0", R.layout.setting_personalized_content_activity);
      // The double underscore is part of the file name and must stay in the key.
      // "setting_privacy_report_detail_activity_0" would not match this entry.
      layoutIds.put("layout/setting_privacy_report__detail_activity_0", R.layout.setting_privacy_report__detail_activity);
      layoutIds.put("layout/setting_radio_list_item_layout_0", R.layout.setting_radio_list_item_layout);
      layoutIds.put("layout/setting_rotation_activity_0", R.layout.setting_rotation_activity);
      layoutIds.put("layout/setting_rotation_item_layout_0", R.layout.setting_rotation_item_layout);
      layoutIds.put("layout/setting_searchengine_activity_0", R.layout.setting_searchengine_activity);
      layoutIds.put("layout/setting_searchengine_item_layout_0", R.layout.setting_searchengine_item_layout);
      layoutIds.put("layout/setting_service_activity_0", R.layout.setting_service_activity);
      layoutIds.put("layout/setting_service_status_item_layout_0", R.layout.setting_service_status_item_layout);
      layoutIds.put("layout/setting_shortcut_activity_0", R.layout.setting_shortcut_activity);
      layoutIds.put("layout/setting_single_item_layout_0", R.layout.setting_single_item_layout);
      layoutIds.put("layout/setting_single_permission_activity_0", R.layout.setting_single_permission_activity);
      layoutIds.put("layout/setting_single_permisson_item_layout_0", R.layout.setting_single_permisson_item_layout);
      layoutIds.put("layout/setting_single_permisson_subtitle_layout_0", R.layout.setting_single_permisson_subtitle_layout);
      layoutIds.put("layout/setting_single_permisson_switch_layout_0", R.layout.setting_single_permisson_switch_layout);
      layoutIds.put("layout/setting_single_site_activity_0", R.layout.setting_single_site_activity);
      layoutIds.put("layout/setting_site_setting_activity_0", R.layout.setting_site_setting_activity);
      layoutIds.put("layout/setting_site_setting_item_layout_0", R.layout.setting_site_setting_item_layout);
      layoutIds.put("layout/setting_subtitle_layout_0", R.layout.setting_subtitle_layout);
      layoutIds.put("layout/setting_ua_activity_0", R.layout.setting_ua_activity);
      layoutIds.put("layout/setting_ua_item_layout_0", R.layout.setting_ua_item_layout);
      layoutIds.put("layout/share_browser_0", R.layout.share_browser);
      layoutIds.put("layout/shortcut_base_card_layout_0", R.layout.shortcut_base_card_layout);
      layoutIds.put("layout/shortcut_commonly_used_item_0", R.layout.shortcut_commonly_used_item);
      layoutIds.put("layout/shortcut_download_item_0", R.layout.shortcut_download_item);
      layoutIds.put("layout/shortcut_download_layout_0", R.layout.shortcut_download_layout);
      layoutIds.put("layout/shortcut_grid_card_layout_0", R.layout.shortcut_grid_card_layout);
      layoutIds.put("layout/shortcut_grid_item_layout_0", R.layout.shortcut_grid_item_layout);
      layoutIds.put("layout/shortcut_headline_layout_0", R.layout.shortcut_headline_layout);
      layoutIds.put("layout/shortcut_launcher_page_0", R.layout.shortcut_launcher_page);
      layoutIds.put("layout/shortcut_loading_layout_0", R.layout.shortcut_loading_layout);
      layoutIds.put("layout/shortcut_main_layout_0", R.layout.shortcut_main_layout);
      layoutIds.put("layout/shortcut_marketing_card_layout_0", R.layout.shortcut_marketing_card_layout);
      layoutIds.put("layout/shortcut_omnibox_results_history_item_0", R.layout.shortcut_omnibox_results_history_item);
      layoutIds.put("layout/shortcut_page_container_0", R.layout.shortcut_page_container);
      layoutIds.put("layout/shortcut_search_fastapp_item_0", R.layout.shortcut_search_fastapp_item);
      layoutIds.put("layout/shortcut_search_page_layout_0", R.layout.shortcut_search_page_layout);
      layoutIds.put("layout/shortcut_search_result_layout_0", R.layout.shortcut_search_result_layout);
      layoutIds.put("layout/shortcut_search_results_history_layout_0", R.layout.shortcut_search_results_history_layout);
      layoutIds.put("layout/shortcut_search_suggestion_layout_0", R.layout.shortcut_search_suggestion_layout);
      layoutIds.put("layout/shortcut_small_card_item_0", R.layout.shortcut_small_card_item);
      layoutIds.put("layout/shortcut_small_card_layout_0", R.layout.shortcut_small_card_layout);
      layoutIds.put("layout/shortcut_subheader_title_action_0", R.layout.shortcut_subheader_title_action);
      layoutIds.put("layout/shortcut_tab_layout_0", R.layout.shortcut_tab_layout);
      layoutIds.put("layout/shortcut_tab_layout_loading_view_0", R.layout.shortcut_tab_layout_loading_view);
      layoutIds.put("layout/shortcut_top_pick_item_0", R.layout.shortcut_top_pick_item);
      layoutIds.put("layout/shortcut_user_add_bookmark_page_0", R.layout.shortcut_user_add_bookmark_page);
      layoutIds.put("layout/shortcut_user_add_empty_page_0", R.layout.shortcut_user_add_empty_page);
      layoutIds.put("layout/shortcut_user_add_h5_page_0", R.layout.shortcut_user_add_h5_page);
      layoutIds.put("layout/show_newsfeed_guide_layout_0", R.layout.show_newsfeed_guide_layout);
      layoutIds.put("layout/smart_no_image_dialog_content_0", R.layout.smart_no_image_dialog_content);
      layoutIds.put("layout/smart_no_image_item_layout_0", R.layout.smart_no_image_item_layout);
      layoutIds.put("layout/smart_tip_container_layout_0", R.layout.smart_tip_container_layout);
      layoutIds.put("layout/smart_tip_item_0", R.layout.smart_tip_item);
      layoutIds.put("layout/snack_bar_ag_info_view_0", R.layout.snack_bar_ag_info_view);
      layoutIds.put("layout/snack_bar_container_layout_0", R.layout.snack_bar_container_layout);
      layoutIds.put("layout/speech_recognize_content_layout_0", R.layout.speech_recognize_content_layout);
      layoutIds.put("layout/speech_recognize_error_layout_0", R.layout.speech_recognize_error_layout);
      layoutIds.put("layout/speech_recognize_layout_0", R.layout.speech_recognize_layout);
      layoutIds.put("layout/splash_ad_container_0", R.layout.splash_ad_container);
      layoutIds.put("layout/strip_layout_0", R.layout.strip_layout);
      layoutIds.put("layout/strip_tab_item_0", R.layout.strip_tab_item);
      layoutIds.put("layout/subheader_title_action_0", R.layout.subheader_title_action);
      layoutIds.put("layout/subheader_title_imag_0", R.layout.subheader_title_imag);
      layoutIds.put("layout/subheader_with_expand_image_layout_0", R.layout.subheader_with_expand_image_layout);
      layoutIds.put("layout/subheader_with_more_icon_0", R.layout.subheader_with_more_icon);
      layoutIds.put("layout/subheader_with_more_icon_super_font_0", R.layout.subheader_with_more_icon_super_font);
      layoutIds.put("layout/subpage_fast_app_item_0", R.layout.subpage_fast_app_item);
      layoutIds.put("layout/subpage_fast_app_layout_0", R.layout.subpage_fast_app_layout);
      layoutIds.put("layout/switch_search_engine_view_0", R.layout.switch_search_engine_view);
      layoutIds.put("layout/sync_data_activity_0", R.layout.sync_data_activity);
      layoutIds.put("layout/tab_switcher_bottom_menu_layout_0", R.layout.tab_switcher_bottom_menu_layout);
      layoutIds.put("layout/tab_switcher_container_layout_0", R.layout.tab_switcher_container_layout);
      layoutIds.put("layout/talkback_tab_item_0", R.layout.talkback_tab_item);
      layoutIds.put("layout/talkback_tab_switcher_layout_0", R.layout.talkback_tab_switcher_layout);
      layoutIds.put("layout/toolbar_style_setting_activity_0", R.layout.toolbar_style_setting_activity);
      layoutIds.put("layout/top_pick_cards_layout_0", R.layout.top_pick_cards_layout);
      layoutIds.put("layout/translate_language_item_0", R.layout.translate_language_item);
      layoutIds.put("layout/translate_more_lang_layout_0", R.layout.translate_more_lang_layout);
      layoutIds.put("layout/translate_popup_menu_layout_0", R.layout.translate_popup_menu_layout);
      layoutIds.put("layout/translate_snack_bar_layout_0", R.layout.translate_snack_bar_layout);
      layoutIds.put("layout/user_agreement_activity_0", R.layout.user_agreement_activity);
      layoutIds.put("layout/user_bookshelf_0", R.layout.user_bookshelf);
      layoutIds.put("layout/user_bookshelf_add_item_0", R.layout.user_bookshelf_add_item);
      layoutIds.put("layout/user_bookshelf_brief_item_0", R.layout.user_bookshelf_brief_item);
      layoutIds.put("layout/user_bookshelf_detail_item_0", R.layout.user_bookshelf_detail_item);
      layoutIds.put("layout/user_center_tab_layout_0", R.layout.user_center_tab_layout);
      layoutIds.put("layout/user_fast_app_0", R.layout.user_fast_app);
      layoutIds.put("layout/user_fast_app_item_0", R.layout.user_fast_app_item);
      layoutIds.put("layout/web_download_popup_0", R.layout.web_download_popup);
      layoutIds.put("layout/web_download_popup_content_0", R.layout.web_download_popup_content);
      layoutIds.put("layout/web_download_progress_layout_0", R.layout.web_download_progress_layout);
      layoutIds.put("layout/web_info_layout_0", R.layout.web_info_layout);
      layoutIds.put("layout/web_info_menu_layout_0", R.layout.web_info_menu_layout);
      layoutIds.put("layout/web_page_layout_0", R.layout.web_page_layout);
      layoutIds.put("layout/web_page_layout_strip_0", R.layout.web_page_layout_strip);
      layoutIds.put("layout/web_page_loading_view_0", R.layout.web_page_loading_view);
      layoutIds.put("layout/webapp_float_navbar_layout_0", R.layout.webapp_float_navbar_layout);
      layoutIds.put("layout/webapp_layout_0", R.layout.webapp_layout);
      layoutIds.put("layout/webapp_snack_bar_view_0", R.layout.webapp_snack_bar_view);
      layoutIds.put("layout/webapp_splash_0", R.layout.webapp_splash);
      layoutIds.put("layout/webpage_share_layout_0", R.layout.webpage_share_layout);
      layoutIds.put("layout/website_info_ad_filter_card_0", R.layout.website_info_ad_filter_card);
      layoutIds.put("layout/wisdom_tips_detail_page_layout_0", R.layout.wisdom_tips_detail_page_layout);
      // This is the last of the 454 entries. Adding an entry anywhere in the block makes
      // that layout findable by its tag from the first use of the holder onward.
      layoutIds.put("layout/wisdom_tips_detail_toolbar_layout_0", R.layout.wisdom_tips_detail_toolbar_layout);
    }
  }

  private static final int FIRST_LAYOUT_ID = 1;

  // Maps data binding variable ids to their names.
  private static class BrIdHolder {
  /**
   * The capacity of 335 equals the number of entries, ids 0 through 334, so the array never grows
   * while the static block fills it. If a name is added, raise this number with it, or SparseArray
   * will reallocate during class initialization. As a nested holder class, BrIdHolder is
   * initialized by the JVM once, on first access to keys, and not when the outer class loads.
   */
  static final SparseArray<String> keys = new SparseArray<String>(335);
    static {
      // Id 0 is "_all", the data binding id used when every property of an observable is reported
      // as changed. The other names get ids from 1 upward.
      keys.put(0, "_all");
      // After "_all", names appear in case-sensitive ascending order and ids rise by exactly one
      // per entry, with no gaps. Because of that, SparseArray.put always appends at the end
      // instead of shifting entries. It also means that inserting a name in the middle moves every
      // later name to the next id, so the whole table from that point on has to be renumbered. For
      // an id with no entry, such as -1 or 335, SparseArray.get returns null.
      keys.put(1, "accessibilityViewModel");
      keys.put(2, "action");
      keys.put(3, "actionBarColorResId");
      keys.put(4, "actionBarParams");
      keys.put(5, "actionbarTitle");
      keys.put(6, "adFilterSettingViewModel");
      keys.put(7, "adReason");
      keys.put(8, "allSiteViewModel");
      keys.put(9, "alpha");
      keys.put(10, "appIconUrl");
      keys.put(11, "appName");
      keys.put(12, "appSearchSuggestion");
      keys.put(13, "applyScenario");
      keys.put(14, "autoPlayInfo");
      keys.put(15, "backgroundColorResId");
      keys.put(16, "backgroundItem");
      keys.put(17, "baseBookmarkModel");
      keys.put(18, "bg");
      keys.put(19, "bookmarkItem");
      keys.put(20, "bookmarkPair");
      keys.put(21, "bookmarkViewModel");
      keys.put(22, "bottomBarHeight");
      keys.put(23, "bottomHotListViewModel");
      keys.put(24, "btnDownloadDetailActionVisibility");
      keys.put(25, "callback");
      keys.put(26, "canGoBack");
      keys.put(27, "canGoForward");
      keys.put(28, "cardModel");
      keys.put(29, "categoryNavigationItem");
      keys.put(30, "categoryNavigationLv2Item");
      keys.put(31, "checkboxShow");
      keys.put(32, "checked");
      keys.put(33, "clearHistorySettingViewModel");
      keys.put(34, "clearItem");
      keys.put(35, "clickBtn");
      keys.put(36, "clickDescriptionByToast");
      keys.put(37, "clickHandler");
      keys.put(38, "clickListener");
      keys.put(39, "clickable");
      keys.put(40, "closeHandler");
      keys.put(41, "closeTabsAutoItem");
      keys.put(42, "commentAdClickCallback");
      keys.put(43, "commentInfo");
      keys.put(44, "commentType");
      keys.put(45, "commentsNotSupportString");
      keys.put(46, "commonlyUsedAppItem");
      keys.put(47, "contentAccessControlWebSites");
      keys.put(48, "contentBinder");
      keys.put(49, "contentDescription");
      keys.put(50, "contentRestrictionsModeItem");
      keys.put(51, "contentWidth");
      keys.put(52, "cookieData");
      keys.put(53, "cookiesViewModel");
      keys.put(54, "copyRight");
      keys.put(55, "countValue");
      keys.put(56, "cpLogo");
      keys.put(57, "cpName");
      keys.put(58, "customEngineViewModel");
      keys.put(59, "customHomePageInfo");
      keys.put(60, "customMenuPair");
      keys.put(61, "customSearchEngineViewModel");
      keys.put(62, "customTabViewModel");
      keys.put(63, "darkMode");
      keys.put(64, "dataItem");
      keys.put(65, "dataSource");
      keys.put(66, "defaultResId");
      keys.put(67, "desc");
      keys.put(68, "description");
      keys.put(69, "dirTitle");
      keys.put(70, "directSearchCardSuggestion");
      keys.put(71, "disable");
      keys.put(72, "disabled");
      keys.put(73, "dividerType");
      keys.put(74, "dividerVisible");
      keys.put(75, "downloadItem");
      keys.put(76, "downloadViewModel");
      keys.put(77, "ecommerceSugList");
      keys.put(78, "ecommerceSuggestion");
      keys.put(79, "editTopNavigationViewModel");
      keys.put(80, "emptyText");
      keys.put(81, "emptyViewItem");
      keys.put(82, "enabled");
      keys.put(83, "errorPageMode");
      keys.put(84, "errorPageViewModel");
      keys.put(85, "fastApp");
      keys.put(86, "fastAppAndServiceSuggestion");
      keys.put(87, "fastAppModel");
      keys.put(88, "focusVar");
      keys.put(89, "folderEntry");
      keys.put(90, "folderSelectViewModel");
      keys.put(91, "followDarkMode");
      keys.put(92, "fontScale");
      keys.put(93, "fontSizeScaleFactor");
      keys.put(94, "footGoneUnless");
      keys.put(95, "footProgressGoneUnless");
      keys.put(96, "gameListViewModel");
      keys.put(97, "gone");
      keys.put(98, "goneUnless");
      keys.put(99, "groupHeaderItem");
      // Ordering compares characters by value, not alphabetically in the everyday sense. For
      // example, "hotWord" (108) sorts before "hotword" (109) because 'W' is below 'w', and
      // "isShow" (146) comes before "isShowAnimation" (147) because a prefix sorts first.
      keys.put(100, "historyPair");
      keys.put(101, "historyViewModel");
      keys.put(102, "homePageGovSitesItem");
      keys.put(103, "homePageMoreSitesItem");
      keys.put(104, "homePageRecommendedSitesItem");
      keys.put(105, "homePageViewModel");
      keys.put(106, "hotListRecord");
      keys.put(107, "hotListViewModel");
      keys.put(108, "hotWord");
      keys.put(109, "hotword");
      keys.put(110, "iconResId");
      keys.put(111, "iconTintColor");
      keys.put(112, "imageDesc");
      keys.put(113, "imageSrc");
      keys.put(114, "img");
      keys.put(115, "imgUrl");
      keys.put(116, "inBubble");
      keys.put(117, "inIncognitoMode");
      keys.put(118, "inNightMode");
      keys.put(119, "inPwaPage");
      keys.put(120, "incognitoMode");
      keys.put(121, "infoFlowView");
      keys.put(122, "interceptTitle");
      keys.put(123, "isCheck");
      keys.put(124, "isChildMode");
      keys.put(125, "isChinaLanguage");
      keys.put(126, "isChromeStyle");
      keys.put(127, "isChromeStyleMenu");
      keys.put(128, "isDefaultImgUrl");
      keys.put(129, "isDownloadCustomButtonVisible");
      keys.put(130, "isEBook");
      keys.put(131, "isEdit");
      keys.put(132, "isFromWebPage");
      keys.put(133, "isGone");
      keys.put(134, "isInEmptyHomePage");
      keys.put(135, "isIncognitoMode");
      keys.put(136, "isLandscape");
      keys.put(137, "isLastItem");
      keys.put(138, "isLightTxt");
      keys.put(139, "isMessageReply");
      keys.put(140, "isNightMode");
      keys.put(141, "isOfflineMode");
      keys.put(142, "isPadFacade");
      keys.put(143, "isPhoneFontStyle");
      keys.put(144, "isPhoneLogoStyle");
      keys.put(145, "isPhoneSloganStyle");
      keys.put(146, "isShow");
      keys.put(147, "isShowAnimation");
      keys.put(148, "isShowLeftNavigationView");
      keys.put(149, "isShowStatusBar");
      keys.put(150, "isShown");
      keys.put(151, "isStatusBarShow");
      keys.put(152, "isStripTab");
      keys.put(153, "isSupportExpand");
      keys.put(154, "isVideo");
      keys.put(155, "isVisible");
      keys.put(156, "isWideScreen");
      keys.put(157, "item");
      keys.put(158, "itemData");
      keys.put(159, "itemExt");
      keys.put(160, "itemKey");
      keys.put(161, "itemListViewMode");
      keys.put(162, "itemModel");
      keys.put(163, "itemType");
      keys.put(164, "javaScriptViewModel");
      keys.put(165, "jsData");
      keys.put(166, "key");
      keys.put(167, "keyVar");
      keys.put(168, "laboratoryViewModel");
      keys.put(169, "langData");
      keys.put(170, "languageRegionItem");
      keys.put(171, "lastHistoryItemKey");
      keys.put(172, "layoutState");
      keys.put(173, "leftTitleMaxWidth");
      keys.put(174, "listener");
      keys.put(175, "loadingAndErrorPageViewModel");
      keys.put(176, "localAppSearchSuggestion");
      keys.put(177, "localAppSearchSuggestionList");
      keys.put(178, "localeUtils");
      keys.put(179, "locationBarContent");
      keys.put(180, "locationServiceChooseViewModel");
      keys.put(181, "mainMenuViewModel");
      // "mainNavBarViewModel" (182) and "mainNavBarviewModel" (183) differ only in the case of one
      // letter. They are separate variables with separate ids, so a lookup has to match the exact
      // spelling. The same applies to "siteSetting" (266) and "sitesetting" (267).
      keys.put(182, "mainNavBarViewModel");
      keys.put(183, "mainNavBarviewModel");
      keys.put(184, "mainViewModel");
      keys.put(185, "marginBottom");
      keys.put(186, "marginTop");
      keys.put(187, "matchParent");
      keys.put(188, "maxWidth");
      keys.put(189, "menuClickListener");
      keys.put(190, "menuItemInfo");
      keys.put(191, "menuItems");
      keys.put(192, "menuViewModel");
      keys.put(193, "messageDetailInfoVo");
      keys.put(194, "messageInfo");
      keys.put(195, "mobileModeItemInfo");
      keys.put(196, "moreSitesBookmarkPair");
      keys.put(197, "moreSitesBookmarkViewModel");
      keys.put(198, "moreSitesEditTopNavigationViewModel");
      keys.put(199, "moreSitesGovSitesItem");
      keys.put(200, "moreSitesViewModel");
      keys.put(201, "navBarModel");
      keys.put(202, "navBarViewModel");
      keys.put(203, "navigationSuggestion");
      keys.put(204, "needMarginBottom");
      keys.put(205, "nightMode");
      keys.put(206, "noBottomSummary");
      keys.put(207, "noDivider");
      keys.put(208, "notchPaddingParams");
      keys.put(209, "novelTabViewModel");
      keys.put(210, "offlineViewModel");
      keys.put(211, "omnibox");
      keys.put(212, "omniboxViewModel");
      keys.put(213, "openGuide");
      keys.put(214, "openHandler");
      keys.put(215, "pageData");
      keys.put(216, "pageModel");
      keys.put(217, "pageType");
      keys.put(218, "passwordManagerItem");
      keys.put(219, "passwordType");
      keys.put(220, "passwordViewModel");
      keys.put(221, "permissionDesc");
      keys.put(222, "permissionPic");
      keys.put(223, "personalCenterViewModel");
      keys.put(224, "promptWindowManager");
      keys.put(225, "protectNumber");
      keys.put(226, "protectedRecordPair");
      keys.put(227, "readNovelSuggestion");
      keys.put(228, "recommendApp");
      keys.put(229, "recommendHelper");
      keys.put(230, "recommendItem");
      keys.put(231, "recommendedSitesViewModel");
      keys.put(232, "replyAreaViewModel");
      keys.put(233, "replyItemInfo");
      keys.put(234, "rotation");
      keys.put(235, "searchEngine");
      keys.put(236, "searchEngineSuggestion");
      keys.put(237, "searchGameRankItem");
      keys.put(238, "searchHistory");
      keys.put(239, "searchRankingViewModel");
      keys.put(240, "searchViewModel");
      keys.put(241, "selectType");
      keys.put(242, "serviceInfo");
      keys.put(243, "serviceLocationInfo");
      keys.put(244, "settingDefaultPageInfo");
      keys.put(245, "settingItem");
      keys.put(246, "settingList");
      keys.put(247, "shareShow");
      keys.put(248, "shortcutBookmarkViewModel");
      keys.put(249, "shortcutDisplay");
      keys.put(250, "shortcutSearchViewModel");
      keys.put(251, "shortcutViewModel");
      keys.put(252, "showArrow");
      keys.put(253, "showBottomLine");
      keys.put(254, "showButton");
      keys.put(255, "showChromeStyle");
      keys.put(256, "showDivider");
      keys.put(257, "showRedDot");
      keys.put(258, "showRedIcon");
      keys.put(259, "showReverseWhiteStyle");
      keys.put(260, "showShortcutBadge");
      keys.put(261, "showSuggestions");
      keys.put(262, "showToolBox");
      keys.put(263, "showValue");
      keys.put(264, "showView");
      keys.put(265, "singlePermissionSettingViewModel");
      keys.put(266, "siteSetting");
      keys.put(267, "sitesetting");
      keys.put(268, "smartTipItem");
      keys.put(269, "snackBarData");
      keys.put(270, "source");
      keys.put(271, "speechRecognitionViewModel");
      keys.put(272, "srcDrawable");
      keys.put(273, "srcResId");
      keys.put(274, "srcTintColor");
      keys.put(275, "status");
      keys.put(276, "statusBarHeight");
      keys.put(277, "strBtn");
      keys.put(278, "strVal");
      keys.put(279, "stripTabViewModel");
      keys.put(280, "styleCustomize");
      keys.put(281, "subPageViewModel");
      keys.put(282, "subTitle");
      keys.put(283, "subpageFastAppViewModel");
      keys.put(284, "sugGroupSingleItem");
      keys.put(285, "suggData");
      keys.put(286, "suggestions");
      keys.put(287, "switchCheckedListener");
      keys.put(288, "switchKey");
      keys.put(289, "switchListener");
      keys.put(290, "tabCount");
      keys.put(291, "tabItem");
      keys.put(292, "tabPageViewModel");
      keys.put(293, "tagInfo");
      keys.put(294, "talkbackTabSwitcherViewModel");
      keys.put(295, "textColor");
      keys.put(296, "textTintColor");
      keys.put(297, "tipsMinWidth");
      keys.put(298, "title");
      keys.put(299, "title1Var");
      keys.put(300, "title2Var");
      keys.put(301, "titleContent");
      keys.put(302, "titleTag");
      keys.put(303, "titleTintColor");
      keys.put(304, "titleVar");
      keys.put(305, "toolBarViewModel");
      keys.put(306, "topNavItem");
      keys.put(307, "topNavigation");
      keys.put(308, "topPickSitesItem");
      keys.put(309, "topPickViewModel");
      keys.put(310, "topWebSiteSuggestion");
      keys.put(311, "translateViewModel");
      keys.put(312, "uiChange");
      keys.put(313, "uiChangeViewModel");
      keys.put(314, "url");
      keys.put(315, "userAgentType");
      keys.put(316, "userBookshelfAddModel");
      keys.put(317, "userBookshelfModel");
      keys.put(318, "userBookshelfViewModel");
      keys.put(319, "userFastAppModel");
      keys.put(320, "userFastAppViewModel");
      keys.put(321, "valueType");
      keys.put(322, "valueVar");
      keys.put(323, "videoTabViewModel");
      keys.put(324, "viewAction");
      keys.put(325, "viewModel");
      keys.put(326, "visible");
      keys.put(327, "voiceSearchReportUtils");
      keys.put(328, "webDownloadViewModel");
      keys.put(329, "webPageViewModel");
      keys.put(330, "webPermissionVisible");
      keys.put(331, "webappWebPageViewModel");
      keys.put(332, "websiteInfoType");
      keys.put(333, "wideScreen");
      // This is the highest id. The count of entries is 334 + 1 = 335, which matches the capacity
      // given to the SparseArray above.
      keys.put(334, "wisdomTipsViewModel");
    }
  }
}
