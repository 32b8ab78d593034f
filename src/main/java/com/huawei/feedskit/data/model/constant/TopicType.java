/*
 * Two topic-type strings; DEFAULT_OLD is deprecated and holds "topic".
 */
package com.huawei.feedskit.data.model.constant;

/**
 * topic 的类型
 *
 */
public class TopicType {
    public static final String FOCUS         = "focus";
    @Deprecated
    public static final String DEFAULT_OLD   = "topic";

}
