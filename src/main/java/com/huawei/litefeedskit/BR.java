/*
 * Assigns an int id to each of 335 binding names, running without gaps from 0 to 334 in
 * character-code order of the names, so that data-binding code can identify a variable or
 * observable property by number instead of by string. The class declares only compile-time
 * constants, with no methods or state, so nothing here runs. Each value is copied by javac into
 * every class that reads it, which ties those classes to this exact numbering.
 */
package com.huawei.litefeedskit;

/**
 * Ids of the bindable variables and properties, the same numbering in every BR of the app: _all (0)
 * means that every property changed.
 */
public class BR {
  /**
   * Zero comes first because '_' (code 95) sorts ahead of the lowercase letters that start every
   * other name here. In androidx data binding, notifying this id refreshes every binding
   * expression instead of a single property.
   */
  public static final int _all = 0;

  /**
   * The named ids start at 1 and rise by exactly one per constant, so the last,
   * wisdomTipsViewModel, is 334, and the total with _all is 335.
   */
  public static final int accessibilityViewModel = 1;

  /**
   * Because the ids follow name order, a new name sorting between action and actionBarColorResId
   * would take 3, and actionBarColorResId and every later id would each move up by one.
   */
  public static final int action = 2;

  /**
   * Constants like this are inlined at compile time, so after any renumbering every class that
   * reads them must be recompiled, or it keeps comparing against the old values.
   */
  public static final int actionBarColorResId = 3;

  public static final int actionBarParams = 4;

  public static final int actionbarTitle = 5;

  public static final int adFilterSettingViewModel = 6;

  public static final int adReason = 7;

  public static final int allSiteViewModel = 8;

  /**
   * Variables and properties share this one numbering space. The int itself does not say which
   * kind a name is, so a caller must know whether it is passing a layout variable id or a property
   * id.
   */
  public static final int alpha = 9;

  public static final int appIconUrl = 10;

  public static final int appName = 11;

  public static final int appSearchSuggestion = 12;

  public static final int applyScenario = 13;

  public static final int autoPlayInfo = 14;

  public static final int backgroundColorResId = 15;

  public static final int backgroundItem = 16;

  public static final int baseBookmarkModel = 17;

  public static final int bg = 18;

  public static final int bookmarkItem = 19;

  public static final int bookmarkPair = 20;

  public static final int bookmarkViewModel = 21;

  public static final int bottomBarHeight = 22;

  public static final int bottomHotListViewModel = 23;

  public static final int btnDownloadDetailActionVisibility = 24;

  /**
   * callback (25), clickListener (38) and listener (174) are three unrelated ids. A binding that
   * expects one of them does not react when another is set.
   */
  public static final int callback = 25;

  public static final int canGoBack = 26;

  public static final int canGoForward = 27;

  public static final int cardModel = 28;

  public static final int categoryNavigationItem = 29;

  public static final int categoryNavigationLv2Item = 30;

  public static final int checkboxShow = 31;

  public static final int checked = 32;

  public static final int clearHistorySettingViewModel = 33;

  public static final int clearItem = 34;

  public static final int clickBtn = 35;

  public static final int clickDescriptionByToast = 36;

  public static final int clickHandler = 37;

  public static final int clickListener = 38;

  public static final int clickable = 39;

  public static final int closeHandler = 40;

  public static final int closeTabsAutoItem = 41;

  public static final int commentAdClickCallback = 42;

  public static final int commentInfo = 43;

  public static final int commentType = 44;

  public static final int commentsNotSupportString = 45;

  public static final int commonlyUsedAppItem = 46;

  public static final int contentAccessControlWebSites = 47;

  public static final int contentBinder = 48;

  public static final int contentDescription = 49;

  public static final int contentRestrictionsModeItem = 50;

  public static final int contentWidth = 51;

  public static final int cookieData = 52;

  public static final int cookiesViewModel = 53;

  public static final int copyRight = 54;

  public static final int countValue = 55;

  public static final int cpLogo = 56;

  public static final int cpName = 57;

  public static final int customEngineViewModel = 58;

  public static final int customHomePageInfo = 59;

  public static final int customMenuPair = 60;

  public static final int customSearchEngineViewModel = 61;

  public static final int customTabViewModel = 62;

  public static final int darkMode = 63;

  public static final int dataItem = 64;

  public static final int dataSource = 65;

  public static final int defaultResId = 66;

  /**
   * desc (67) and description (68) are separate ids, so notifying one does not refresh expressions
   * bound to the other.
   */
  public static final int desc = 67;

  public static final int description = 68;

  public static final int dirTitle = 69;

  public static final int directSearchCardSuggestion = 70;

  public static final int disable = 71;

  /**
   * disable (71) and disabled (72) differ by one letter and sit next to each other. Passing one
   * where the other is meant reaches a different variable, or none at all if the binding lacks it.
   */
  public static final int disabled = 72;

  public static final int dividerType = 73;

  public static final int dividerVisible = 74;

  public static final int downloadItem = 75;

  public static final int downloadViewModel = 76;

  /**
   * ecommerceSugList (77) sorts before ecommerceSuggestion (78) because uppercase 'L' (76) has a
   * lower code than lowercase 'g' (103).
   */
  public static final int ecommerceSugList = 77;

  public static final int ecommerceSuggestion = 78;

  public static final int editTopNavigationViewModel = 79;

  public static final int emptyText = 80;

  public static final int emptyViewItem = 81;

  public static final int enabled = 82;

  public static final int errorPageMode = 83;

  public static final int errorPageViewModel = 84;

  public static final int fastApp = 85;

  public static final int fastAppAndServiceSuggestion = 86;

  public static final int fastAppModel = 87;

  public static final int focusVar = 88;

  public static final int folderEntry = 89;

  public static final int folderSelectViewModel = 90;

  public static final int followDarkMode = 91;

  public static final int fontScale = 92;

  public static final int fontSizeScaleFactor = 93;

  public static final int footGoneUnless = 94;

  public static final int footProgressGoneUnless = 95;

  public static final int gameListViewModel = 96;

  public static final int gone = 97;

  /**
   * gone (97), goneUnless (98) and isGone (133) are three distinct ids. The prefix "is" places
   * isGone among the other is-names, far from gone.
   */
  public static final int goneUnless = 98;

  public static final int groupHeaderItem = 99;

  public static final int historyPair = 100;

  public static final int historyViewModel = 101;

  public static final int homePageGovSitesItem = 102;

  public static final int homePageMoreSitesItem = 103;

  public static final int homePageRecommendedSitesItem = 104;

  public static final int homePageViewModel = 105;

  public static final int hotListRecord = 106;

  public static final int hotListViewModel = 107;

  public static final int hotWord = 108;

  /**
   * hotWord (108) and hotword (109) differ only in case and still get separate ids. 'W' (87) sorts
   * before 'w' (119), which fixes their order.
   */
  public static final int hotword = 109;

  public static final int iconResId = 110;

  public static final int iconTintColor = 111;

  public static final int imageDesc = 112;

  public static final int imageSrc = 113;

  public static final int img = 114;

  public static final int imgUrl = 115;

  public static final int inBubble = 116;

  public static final int inIncognitoMode = 117;

  public static final int inNightMode = 118;

  public static final int inPwaPage = 119;

  /**
   * inIncognitoMode (117), incognitoMode (120) and isIncognitoMode (135) are separate ids. A
   * change notified under one of them leaves bindings on the other two stale.
   */
  public static final int incognitoMode = 120;

  public static final int infoFlowView = 121;

  public static final int interceptTitle = 122;

  public static final int isCheck = 123;

  public static final int isChildMode = 124;

  public static final int isChinaLanguage = 125;

  public static final int isChromeStyle = 126;

  public static final int isChromeStyleMenu = 127;

  public static final int isDefaultImgUrl = 128;

  public static final int isDownloadCustomButtonVisible = 129;

  public static final int isEBook = 130;

  public static final int isEdit = 131;

  public static final int isFromWebPage = 132;

  public static final int isGone = 133;

  public static final int isInEmptyHomePage = 134;

  public static final int isIncognitoMode = 135;

  public static final int isLandscape = 136;

  public static final int isLastItem = 137;

  public static final int isLightTxt = 138;

  public static final int isMessageReply = 139;

  /**
   * inNightMode (118), isNightMode (140) and nightMode (205) are likewise distinct, so each must
   * be notified on its own.
   */
  public static final int isNightMode = 140;

  public static final int isOfflineMode = 141;

  public static final int isPadFacade = 142;

  public static final int isPhoneFontStyle = 143;

  public static final int isPhoneLogoStyle = 144;

  public static final int isPhoneSloganStyle = 145;

  public static final int isShow = 146;

  public static final int isShowAnimation = 147;

  public static final int isShowLeftNavigationView = 148;

  public static final int isShowStatusBar = 149;

  public static final int isShown = 150;

  public static final int isStatusBarShow = 151;

  public static final int isStripTab = 152;

  public static final int isSupportExpand = 153;

  public static final int isVideo = 154;

  public static final int isVisible = 155;

  /**
   * isWideScreen (156) and wideScreen (333) name the same idea under two ids that lie far apart in
   * the order.
   */
  public static final int isWideScreen = 156;

  /**
   * item (157) comes directly before itemData (158) because a name that is a prefix of another
   * sorts first.
   */
  public static final int item = 157;

  public static final int itemData = 158;

  public static final int itemExt = 159;

  public static final int itemKey = 160;

  public static final int itemListViewMode = 161;

  public static final int itemModel = 162;

  public static final int itemType = 163;

  public static final int javaScriptViewModel = 164;

  public static final int jsData = 165;

  public static final int key = 166;

  /**
   * key (166) and keyVar (167) are adjacent but independent. Setting keyVar does not count as
   * setting key.
   */
  public static final int keyVar = 167;

  public static final int laboratoryViewModel = 168;

  public static final int langData = 169;

  public static final int languageRegionItem = 170;

  public static final int lastHistoryItemKey = 171;

  public static final int layoutState = 172;

  public static final int leftTitleMaxWidth = 173;

  public static final int listener = 174;

  public static final int loadingAndErrorPageViewModel = 175;

  public static final int localAppSearchSuggestion = 176;

  /**
   * The List suffix gives a separate id (177) from localAppSearchSuggestion (176), so a binding
   * holding both receives separate notifications.
   */
  public static final int localAppSearchSuggestionList = 177;

  public static final int localeUtils = 178;

  public static final int locationBarContent = 179;

  public static final int locationServiceChooseViewModel = 180;

  public static final int mainMenuViewModel = 181;

  public static final int mainNavBarViewModel = 182;

  /**
   * mainNavBarviewModel (183) follows mainNavBarViewModel (182) only because lowercase 'v' sorts
   * after 'V'. A one-letter case slip therefore selects a different id.
   */
  public static final int mainNavBarviewModel = 183;

  public static final int mainViewModel = 184;

  public static final int marginBottom = 185;

  public static final int marginTop = 186;

  public static final int matchParent = 187;

  public static final int maxWidth = 188;

  public static final int menuClickListener = 189;

  public static final int menuItemInfo = 190;

  public static final int menuItems = 191;

  public static final int menuViewModel = 192;

  public static final int messageDetailInfoVo = 193;

  public static final int messageInfo = 194;

  public static final int mobileModeItemInfo = 195;

  public static final int moreSitesBookmarkPair = 196;

  public static final int moreSitesBookmarkViewModel = 197;

  public static final int moreSitesEditTopNavigationViewModel = 198;

  public static final int moreSitesGovSitesItem = 199;

  public static final int moreSitesViewModel = 200;

  public static final int navBarModel = 201;

  public static final int navBarViewModel = 202;

  public static final int navigationSuggestion = 203;

  public static final int needMarginBottom = 204;

  public static final int nightMode = 205;

  public static final int noBottomSummary = 206;

  public static final int noDivider = 207;

  public static final int notchPaddingParams = 208;

  public static final int novelTabViewModel = 209;

  public static final int offlineViewModel = 210;

  public static final int omnibox = 211;

  public static final int omniboxViewModel = 212;

  public static final int openGuide = 213;

  public static final int openHandler = 214;

  public static final int pageData = 215;

  public static final int pageModel = 216;

  public static final int pageType = 217;

  public static final int passwordManagerItem = 218;

  public static final int passwordType = 219;

  public static final int passwordViewModel = 220;

  public static final int permissionDesc = 221;

  public static final int permissionPic = 222;

  public static final int personalCenterViewModel = 223;

  public static final int promptWindowManager = 224;

  public static final int protectNumber = 225;

  public static final int protectedRecordPair = 226;

  public static final int readNovelSuggestion = 227;

  public static final int recommendApp = 228;

  public static final int recommendHelper = 229;

  public static final int recommendItem = 230;

  public static final int recommendedSitesViewModel = 231;

  public static final int replyAreaViewModel = 232;

  public static final int replyItemInfo = 233;

  public static final int rotation = 234;

  public static final int searchEngine = 235;

  public static final int searchEngineSuggestion = 236;

  public static final int searchGameRankItem = 237;

  public static final int searchHistory = 238;

  public static final int searchRankingViewModel = 239;

  public static final int searchViewModel = 240;

  public static final int selectType = 241;

  public static final int serviceInfo = 242;

  public static final int serviceLocationInfo = 243;

  public static final int settingDefaultPageInfo = 244;

  public static final int settingItem = 245;

  public static final int settingList = 246;

  public static final int shareShow = 247;

  public static final int shortcutBookmarkViewModel = 248;

  public static final int shortcutDisplay = 249;

  public static final int shortcutSearchViewModel = 250;

  public static final int shortcutViewModel = 251;

  public static final int showArrow = 252;

  public static final int showBottomLine = 253;

  public static final int showButton = 254;

  /**
   * isChromeStyle (126), isChromeStyleMenu (127) and showChromeStyle (255) are three ids. Only the
   * exact one a binding checks will update it.
   */
  public static final int showChromeStyle = 255;

  public static final int showDivider = 256;

  public static final int showRedDot = 257;

  public static final int showRedIcon = 258;

  public static final int showReverseWhiteStyle = 259;

  public static final int showShortcutBadge = 260;

  public static final int showSuggestions = 261;

  public static final int showToolBox = 262;

  public static final int showValue = 263;

  public static final int showView = 264;

  public static final int singlePermissionSettingViewModel = 265;

  public static final int siteSetting = 266;

  /**
   * siteSetting (266) and sitesetting (267) again differ only by case, uppercase first.
   */
  public static final int sitesetting = 267;

  public static final int smartTipItem = 268;

  public static final int snackBarData = 269;

  public static final int source = 270;

  public static final int speechRecognitionViewModel = 271;

  public static final int srcDrawable = 272;

  public static final int srcResId = 273;

  public static final int srcTintColor = 274;

  public static final int status = 275;

  public static final int statusBarHeight = 276;

  public static final int strBtn = 277;

  public static final int strVal = 278;

  public static final int stripTabViewModel = 279;

  public static final int styleCustomize = 280;

  public static final int subPageViewModel = 281;

  public static final int subTitle = 282;

  public static final int subpageFastAppViewModel = 283;

  public static final int sugGroupSingleItem = 284;

  public static final int suggData = 285;

  public static final int suggestions = 286;

  public static final int switchCheckedListener = 287;

  public static final int switchKey = 288;

  public static final int switchListener = 289;

  public static final int tabCount = 290;

  public static final int tabItem = 291;

  public static final int tabPageViewModel = 292;

  public static final int tagInfo = 293;

  public static final int talkbackTabSwitcherViewModel = 294;

  public static final int textColor = 295;

  public static final int textTintColor = 296;

  public static final int tipsMinWidth = 297;

  public static final int title = 298;

  public static final int title1Var = 299;

  /**
   * title1Var (299) and title2Var (300) are ordered by their digit, and both precede titleContent
   * (301) because digits sort ahead of letters.
   */
  public static final int title2Var = 300;

  public static final int titleContent = 301;

  public static final int titleTag = 302;

  public static final int titleTintColor = 303;

  public static final int titleVar = 304;

  public static final int toolBarViewModel = 305;

  public static final int topNavItem = 306;

  public static final int topNavigation = 307;

  public static final int topPickSitesItem = 308;

  public static final int topPickViewModel = 309;

  public static final int topWebSiteSuggestion = 310;

  public static final int translateViewModel = 311;

  public static final int uiChange = 312;

  /**
   * uiChange (312) and uiChangeViewModel (313) are adjacent because the shorter name is a prefix
   * of the longer.
   */
  public static final int uiChangeViewModel = 313;

  public static final int url = 314;

  public static final int userAgentType = 315;

  public static final int userBookshelfAddModel = 316;

  public static final int userBookshelfModel = 317;

  public static final int userBookshelfViewModel = 318;

  public static final int userFastAppModel = 319;

  public static final int userFastAppViewModel = 320;

  public static final int valueType = 321;

  public static final int valueVar = 322;

  public static final int videoTabViewModel = 323;

  public static final int viewAction = 324;

  /**
   * The plain viewModel id (325) is distinct from every prefixed one such as errorPageViewModel
   * (84). Bindings match the exact id, not a name suffix.
   */
  public static final int viewModel = 325;

  /**
   * visible (326) and isVisible (155) are separate ids. Notifying one leaves expressions bound to
   * the other unchanged.
   */
  public static final int visible = 326;

  public static final int voiceSearchReportUtils = 327;

  public static final int webDownloadViewModel = 328;

  public static final int webPageViewModel = 329;

  public static final int webPermissionVisible = 330;

  public static final int webappWebPageViewModel = 331;

  public static final int websiteInfoType = 332;

  public static final int wideScreen = 333;

  /**
   * The highest id. A new name sorting after this one would take 335 without shifting any existing
   * value, unlike an insertion earlier in the order.
   */
  public static final int wisdomTipsViewModel = 334;
}
