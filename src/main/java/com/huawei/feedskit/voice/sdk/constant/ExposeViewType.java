/*
 * String codes for exposure of the panel's reader list and its title; the source-only viewType
 * StringDef lets lint flag any other string.
 */
package com.huawei.feedskit.voice.sdk.constant;

import androidx.annotation.StringDef;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 控件曝光类型
 *
 */
public interface ExposeViewType {
    /**
     * 面板列表曝光
     */
    String PANEL_EXPOSE_READER_LIST = "BPLE_01";

    /**
     * 面板title曝光
     */
    String PANEL_EXPOSE_TITLE = "BPE_01";

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({PANEL_EXPOSE_READER_LIST, PANEL_EXPOSE_TITLE})
    @interface viewType {

    }
}
