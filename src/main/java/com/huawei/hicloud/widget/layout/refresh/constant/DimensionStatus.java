package com.huawei.hicloud.widget.layout.refresh.constant;

/**
 * Where a header or footer height came from, and whether the view has been told of it.
 */
public enum DimensionStatus {
    /**
     * The default height, not told to the view yet.
     */
    DEFAULT_UN_NOTIFY,

    /**
     * A height from the XML layout, not told to the view yet.
     */
    XML_LAYOUT_UN_NOTIFY
}
