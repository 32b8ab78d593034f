package com.huawei.directsearch.base.model;

/**
 * Types of dividers.
 */
public enum DividerType {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    DIVIDER_LINE,
    DIVIDER_STRIPE,
    NON_DIVIDER,
}
