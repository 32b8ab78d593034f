package com.huawei.browser;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

/**
 * Subclass of androidx.databinding.DataBinderMapper whose entries are identified by the private
 * int constants below and looked up through INTERNAL_LAYOUT_ID_LOOKUP. The constants are private
 * static final ints, so they are compile-time constants visible only inside this class. Changing
 * their values therefore affects only code within this class, but it has to be done consistently
 * there.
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

  /**
   * SparseIntArray.get(key) returns 0 for a key that was never put. Every constant above is at
   * least 1, so if the values stored here are those constants, a 0 from get(key) can only mean
   * that nothing was put under that key, never a valid entry. The initial capacity of 454 equals
   * both the number of constants and the highest value, giving one slot per constant. Filling it
   * with one entry per constant therefore needs no reallocation. The array still grows if more
   * entries are put, so a wrong capacity costs only a resize, not a lost entry. When a constant is
   * added, raise this number with it to keep that property.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(454);
}
