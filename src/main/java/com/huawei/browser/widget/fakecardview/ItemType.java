/*
 * Place of a card within its group; selects its background drawable.
 */
package com.huawei.browser.widget.fakecardview;

public enum ItemType {
    FIRST_ITEM,
    MIDDLE_ITEM,
    LAST_ITEM,
    SINGLE_ITEM,
    DRAGGING_ITEM
}
