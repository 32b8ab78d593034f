/*
 * Int codes for showing (0) or hiding (1) the panel, with a source-only viewType IntDef for lint.
 */
package com.huawei.feedskit.voice.sdk.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * View显示类型
 *
 */
public interface ViewChangeScene {
    /**
     * 展示面板
     */
    int SHOW_PANEL = 0;

    /**
     * 隐藏面板
     */
    int HIDE_PANEL = 1;

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SHOW_PANEL, HIDE_PANEL})
    @interface viewType {
    }
}
