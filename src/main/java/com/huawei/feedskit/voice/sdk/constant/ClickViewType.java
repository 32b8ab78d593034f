/*
 * String codes naming a click on the notification bar, the panel or the float ball, with each
 * surface using its own prefix and a numeric suffix. The source-only viewType StringDef lets lint
 * flag any other string where it is applied.
 */
package com.huawei.feedskit.voice.sdk.constant;

import androidx.annotation.StringDef;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 点击View事件类型
 *
 */
public interface ClickViewType {
    /**
     * 通知栏-播放
     */
    String NOTIFICATION_CLICK_PLAY = "NBC_01";

    /**
     * 通知栏-暂停
     */
    String NOTIFICATION_CLICK_PAUSE = "NBC_02";

    /**
     * 通知栏-关闭
     */
    String NOTIFICATION_CLICK_CLOSE = "NBC_03";

    /**
     * 通知栏-上一篇
     */
    String NOTIFICATION_CLICK_LAST = "NBC_04";

    /**
     * 通知栏-下一篇
     */
    String NOTIFICATION_CLICK_NEXT = "NBC_05";

    /**
     * 通知栏-icon
     */
    String NOTIFICATION_CLICK_ICON = "NBC_06";

    /**
     * 通知栏-title
     */
    String NOTIFICATION_CLICK_TITLE = "NBC_07";

    /**
     * 面板-播放
     */
    String PANEL_CLICK_PLAY = "BPC_01";

    /**
     * 面板-暂停
     */
    String PANEL_CLICK_PAUSE = "BPC_02";

    /**
     * 面板-上一篇
     */
    String PANEL_CLICK_LAST = "BPC_03";

    /**
     * 面板-下一篇
     */
    String PANEL_CLICK_NEXT = "BPC_04";

    /**
     * 面板-音色
     */
    String PANEL_CLICK_TONE = "BPC_06";

    /**
     * 面板-播报速度
     */
    String PANEL_CLICK_SPEED_BUTTON = "BPC_05";

    /**
     * 面板-读单列表
     */
    String PANEL_CLICK_READ_LIST = "BPC_07";

    /**
     * 面板-点击title
     */
    String PANEL_CLICK_TITLE = "BPC_08";

    /**
     * 面板-点击作者
     */
    String PANEL_CLICK_AUTHOR = "BPC_09";

    /**
     * 面板-关闭
     */
    String PANEL_CLICK_CLOSE = "BPC_10";

    /**
     * 播报球-展开
     */
    String FLOAT_BALL_CLICK_EXPAND = "LBC_01";

    /**
     * 播报球-显示面板
     */
    String FLOAT_BALL_CLICK_SHOW_PANEL = "LBC_02";

    /**
     * 播报球-播放
     */
    String FLOAT_BALL_CLICK_PLAY = "LBC_03";

    /**
     * 播报球-暂停
     */
    String FLOAT_BALL_CLICK_PAUSE = "LBC_04";

    /**
     * 播报球-下一篇
     */
    String FLOAT_BALL_CLICK_NEXT = "LBC_05";

    /**
     * 播报球-关闭
     */
    String FLOAT_BALL_CLICK_CLOSE = "LBC_06";

    /**
     * Holds all 23 constants above, made up of 7 notification, 10 panel and 6 float-ball codes.
     * Every value is distinct, so a new code needs its own unused string plus an entry here, or
     * lint will flag it. Panel suffixes do not follow declaration order: TONE is BPC_06 while
     * SPEED_BUTTON is BPC_05, and BPC_10 is the highest panel code in use.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({NOTIFICATION_CLICK_PLAY, NOTIFICATION_CLICK_PAUSE, NOTIFICATION_CLICK_CLOSE,
            NOTIFICATION_CLICK_LAST, NOTIFICATION_CLICK_NEXT, NOTIFICATION_CLICK_ICON, NOTIFICATION_CLICK_TITLE,
            PANEL_CLICK_PLAY, PANEL_CLICK_PAUSE, PANEL_CLICK_LAST, PANEL_CLICK_NEXT, PANEL_CLICK_SPEED_BUTTON,
            PANEL_CLICK_TONE, PANEL_CLICK_READ_LIST, PANEL_CLICK_TITLE, PANEL_CLICK_AUTHOR, PANEL_CLICK_CLOSE,
            FLOAT_BALL_CLICK_EXPAND, FLOAT_BALL_CLICK_SHOW_PANEL, FLOAT_BALL_CLICK_PLAY, FLOAT_BALL_CLICK_PAUSE,
            FLOAT_BALL_CLICK_NEXT, FLOAT_BALL_CLICK_CLOSE})
    @interface viewType {

    }
}
