/*
 * Maps RefreshAction trigger codes to RefreshType codes, letting an explicitly supplied type take
 * precedence over the one derived from the action.
 */
package com.huawei.feedskit.feedlist.refresh;

public class RefreshTypeUtils {

    public static int convertRefreshType(final int refreshTypeParam, final int action) {
        // Any value other than INVALID_REFRESH_TYPE passes through unchecked. For example, (8,
        // LOAD_MORE) returns 8, while (INVALID_REFRESH_TYPE, LOAD_MORE) returns MANUAL_PULL_UP.
        if (refreshTypeParam != RefreshType.INVALID_REFRESH_TYPE) {
            return refreshTypeParam;
        }

        return convertRefreshType(action);
    }

    public static int convertRefreshType(final int action) {
        // Several channel-switch actions collapse into CLICK_CHANNEL, GO_FORWARD shares
        // CLICK_TOOL_BAR, and MANUAL_EXIT_DEFAULT_CHANNEL becomes EXIT_BROWSER.
        switch (action) {
            case RefreshAction.CHANNEL_SWITCH:
            case RefreshAction.CHANNEL_SWITCH_BY_JUMP_OPTION:
            case RefreshAction.CHANNEL_MANAGE_CLICK:
            case RefreshAction.INFO_FLOW_CLICK_CHANNEL:
            case RefreshAction.HOME_CLICK_CHANNEL:
            case RefreshAction.CHANNEL_SWITCH_BY_NAVIGATION_CARD_CLICK:
            case RefreshAction.CHANNEL_SWITCH_BY_TOPIC_CARD_CLICK:
                return RefreshType.CLICK_CHANNEL;
            case RefreshAction.VISIBILITY_CHANGE:
            case RefreshAction.HIDE_MORE_SITES:
                return RefreshType.VISIBLE_RESET_TIME_REACHED;
            case RefreshAction.PUSH:
                return RefreshType.INVISIBLE_RESET_TIME_REACHED;
            case RefreshAction.CLICK_TOOL_BAR:
            case RefreshAction.GO_FORWARD:
                return RefreshType.CLICK_TOOL_BAR;
            case RefreshAction.HOME_BUTTON:
                return RefreshType.CLICK_HOME_BUTTON;
            case RefreshAction.LOAD_MORE:
                return RefreshType.MANUAL_PULL_UP;
            case RefreshAction.MANUAL_PULL_DOWN:
                return RefreshType.MANUAL_PULL_DOWN;
            case RefreshAction.ACCOUNT_SIGN_OUT:
                return RefreshType.ACCOUNT_SIGN_OUT;
            case RefreshAction.MANUAL_EXIT_DEFAULT_CHANNEL:
                return RefreshType.EXIT_BROWSER;
            case RefreshAction.LOAD_MORE_PRELOAD:
                return RefreshType.MANUAL_PULL_UP_PRELOAD;
            // Actions with no case fall through to INVALID_REFRESH_TYPE, such as CHANNEL_INIT,
            // BACK_FROM_PAGE, ACTIVITY_RESUME, OTHER_MANUAL and DEFAULT.
            default:
                break;
        }

        return RefreshType.INVALID_REFRESH_TYPE;
    }

}
