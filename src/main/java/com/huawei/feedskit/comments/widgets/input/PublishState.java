package com.huawei.feedskit.comments.widgets.input;

/**
 * Status of publish comment
 */
public enum PublishState {
    /**
     * Declaration order gives ordinal() values 0, 1 and 2.
     */
    OPEN,
    PUBLISHING,
    CLOSE

}
