package com.huawei.hicloud.widget.layout.refresh.constant;

/**
 * How a header or footer moves while the content is pulled.
 */
public enum SpinnerStyle {
    /**
     * Moves along with the content.
     */
    TRANSLATE,

    /**
     * Stays in place and grows with the pull.
     */
    SCALE
}
