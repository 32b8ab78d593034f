/*
 * Declares the integer event ids that flows pass to Dispatcher.register and compare against in
 * handleEvent. Only a few have descriptive names; the numbered ones are known by value alone, and
 * the declaration order is not numeric. Values must stay distinct, because PushSwitchFlow uses
 * several of them as switch case labels, and the compiler rejects two labels with the same value.
 */
package com.huawei.browser.event;

/**
 *
 * define the codec of event
 */
public class EventCodes {
    /**
     * Registered by FetchServerDataFlow, GuestIdChangeFlow, HotWordUpdateFlow and PushSwitchFlow.
     * In FetchServerDataFlow it also always schedules the AppMonitorReporter retry report.
     */
    public static final int EVENT_INIT = 0;
    /**
     * Refreshes the caches in FetchServerDataFlow, triggers the sync retry update in
     * CloudSyncNetworkChangeFlow and retries push switches in PushSwitchFlow. The retry report in
     * FetchServerDataFlow runs only if a connectivity check also passes.
     */
    public static final int EVENT_NETWORK_CONNECTED = 1;
    /**
     * Handled only by PushSwitchFlow, which runs PushManager.initPushOnUpgrade.
     */
    public static final int EVENT_PUSH_CLIENT_CONNECTED = 2;
    public static final int EVENT_3 = 3;
    public static final int EVENT_9 = 9;
    public static final int EVENT_10 = 10;
    public static final int EVENT_11 = 11;
    public static final int EVENT_12 = 12;
    public static final int EVENT_13 = 13;
    public static final int EVENT_14 = 14;
    /**
     * FetchServerDataFlow answers this by invalidating and then force-updating both config-list
     * caches.
     */
    public static final int EVENT_FORCE_UPDATE_ALL = 15;
    public static final int EVENT_16 = 16;
    public static final int EVENT_17 = 17;
    public static final int EVENT_18 = 18;
    public static final int EVENT_19 = 19;
    public static final int EVENT_20 = 20;
    public static final int EVENT_21 = 21;
    /**
     * Triggers the guest id age check in GuestIdChangeFlow.
     */
    public static final int EVENT_22 = 22;
    public static final int EVENT_23 = 23;
    public static final int EVENT_24 = 24;
    public static final int EVENT_25 = 25;
    public static final int EVENT_26 = 26;
    public static final int EVENT_27 = 27;
    public static final int EVENT_28 = 28;
    public static final int EVENT_29 = 29;

    public static final int EVENT_253 = 253;
    public static final int EVENT_268 = 268;
    public static final int EVENT_276 = 276;
    /**
     * FetchServerDataFlow refreshes its caches and schedules the retry report for this id.
     * EVENT_296 only refreshes the caches.
     */
    public static final int EVENT_287 = 287;
    public static final int EVENT_296 = 296;
    public static final int EVENT_318 = 318;
    public static final int EVENT_319 = 319;
    public static final int EVENT_361 = 361;
    public static final int EVENT_362 = 362;
    public static final int EVENT_363 = 363;
    public static final int EVENT_365 = 365;
    public static final int EVENT_405 = 405;
    /**
     * Shared by HotWordUpdateFlow, which refreshes the hot words, and PushTokenReportFlow, which
     * requests the push token.
     */
    public static final int EVENT_406 = 406;
    /**
     * PushSwitchFlow expects an Integer payload with this event. The value 2002 is passed on as
     * child mode, and any other payload type is dropped.
     */
    public static final int EVENT_HW_ACCOUNT_LOGOUT = 408;
    public static final int EVENT_HW_ACCOUNT_LOGIN = 409;
    public static final int EVENT_421 = 421;
    public static final int EVENT_422 = 422;
    public static final int EVENT_423 = 423;
    public static final int EVENT_424 = 424;
    public static final int EVENT_426 = 426;
    public static final int EVENT_428 = 428;
    public static final int EVENT_429 = 429;
    public static final int EVENT_430 = 430;
    public static final int EVENT_431 = 431;
    public static final int EVENT_432 = 432;
    public static final int EVENT_433 = 433;
    public static final int EVENT_434 = 434;
    /**
     * FetchServerDataFlow sets both caches' last-update time to 0 and then calls update.
     */
    public static final int EVENT_CHANGED_CFG_LIST = 435;
    /**
     * WebViewWithPpsJsBridgeManager listens for this with a PpsSdkCfg payload. Only the flag "1"
     * leads to bridge creation.
     */
    public static final int EVENT_436 = 436;
    public static final int EVENT_437 = 437;
    public static final int EVENT_438 = 438;
    public static final int EVENT_439 = 439;
    public static final int EVENT_440 = 440;
    public static final int EVENT_441 = 441;
    public static final int EVENT_442 = 442;
    public static final int EVENT_443 = 443;
    public static final int EVENT_444 = 444;
    public static final int EVENT_445 = 445;
    public static final int EVENT_446 = 446;
    public static final int EVENT_447 = 447;
    public static final int EVENT_448 = 448;
    public static final int EVENT_1001 = 1001;
    public static final int EVENT_1002 = 1002;

    public static final int EVENT_5000 = 5000;

    public static final int EVENT_6000 = 6000;
    public static final int EVENT_500 = 500;
    public static final int EVENT_6005 = 6005;
    public static final int EVENT_6006 = 6006;
    public static final int EVENT_6007 = 6007;
    public static final int EVENT_6008 = 6008;
    public static final int EVENT_6009 = 6009;
    public static final int EVENT_6011 = 6011;
    public static final int EVENT_6012 = 6012;
    /**
     * Also triggers the interval-checked hot word refresh in HotWordUpdateFlow.
     */
    public static final int EVENT_6013 = 6013;
    public static final int EVENT_6014 = 6014;
    public static final int EVENT_6015 = 6015;
    public static final int EVENT_6016 = 6016;
    public static final int EVENT_6017 = 6017;
}
