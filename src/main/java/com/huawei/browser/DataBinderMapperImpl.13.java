package com.huawei.browser;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;

/**
 * Data binding mapper for this package. Of its members, only the static id-to-name table below is
 * defined here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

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
