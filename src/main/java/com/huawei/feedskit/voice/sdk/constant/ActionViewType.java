/*
 * Int codes 0 to 2 for the article, author and notification playback types, grouped under the
 * source-only viewType IntDef so lint can flag other ints.
 */
package com.huawei.feedskit.voice.sdk.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 图文播报类型
 *
 */
public interface ActionViewType {
    /**
     * 文章
     */
    int ARTICLE = 0;

    /**
     * 作者
     */
    int AUTHOR = 1;

    /**
     * 通知栏
     */
    int NOTIFICATION = 2;

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ARTICLE, AUTHOR, NOTIFICATION})
    @interface viewType {
    }
}
