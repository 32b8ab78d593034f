/*
 * Defines pull-to-refresh action codes as an enum whose int value field matches each constant's
 * position, from UNKOWN at 0 to DISABLE_PULL_OFFSET_CALLBACK at 5.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public class HiSurfPullToRefresh {

    @Api
    public enum PullToRefreshAction {
        UNKOWN(0),
        PULL_START(1),
        PULL_REFRESH_REQUEST(2),
        PULL_CANCLE(3),
        PULL_RELEASE(4),
        DISABLE_PULL_OFFSET_CALLBACK(5);

        /**
         * Public and final, so callers read the code as a plain int.
         */
        public final int value;

        private PullToRefreshAction(int value) {
            this.value = value;
        }
    }
}
