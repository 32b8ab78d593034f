/*
 * Allowed integer reasons for hiding a snack bar, passed to the manager's dismiss calls and on to
 * dismiss listeners.
 */
package com.huawei.browser.widget.floatsnackbar.constant;

import androidx.annotation.IntDef;

/**
 * snack bar dismiss action definition
 */
@IntDef({
        // TEMPORARY (0) is the only code after which the manager keeps the current bar and its
        // timer. The manager itself sends YIELD when a new bar replaces the current one, and
        // AUTO_DISMISS on timeout. OTHER is 999, apart from the 0 to 8 range.
        SnackBarDismissActionCode.TEMPORARY,
        SnackBarDismissActionCode.USER_CLICK_CLOSE,
        SnackBarDismissActionCode.USER_CLICK_CARD,
        SnackBarDismissActionCode.AUTO_DISMISS,
        SnackBarDismissActionCode.CREATE_NEW_WINDOW,
        SnackBarDismissActionCode.DEFAULT_CHANNEL_T0_WEB,
        SnackBarDismissActionCode.WEB_TO_DEFAULT_CHANNEL,
        SnackBarDismissActionCode.WEB_URL_CHANGE,
        SnackBarDismissActionCode.YIELD,
        SnackBarDismissActionCode.OTHER,
})
public @interface SnackBarDismissActionCode {
    /** 临时隐藏 */
    int TEMPORARY = 0;

    /** 用户点击snack_bar关闭按钮 */
    int USER_CLICK_CLOSE = 1;

    /** 用户点击snack_bar卡片区 */
    int USER_CLICK_CARD = 2;

    /** 自动取消隐藏 */
    int AUTO_DISMISS = 3;

    /** 创建新窗口 */
    int CREATE_NEW_WINDOW = 4;

    /** 默认频道页 -> web页 */
    int DEFAULT_CHANNEL_T0_WEB = 5;

    /** web页 -> 默认频道页 */
    int WEB_TO_DEFAULT_CHANNEL = 6;

    /** web页切换 */
    int WEB_URL_CHANGE = 7;

    /** 让位 */
    int YIELD = 8;

    /** 其它场景 */
    int OTHER = 999;
}
