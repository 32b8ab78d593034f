/*
 * String codes for the upgrade prompt choices and upgrade icon clicks, one distinct value per
 * option.
 */
package com.huawei.browser.upgrade;

/**
 * The report state
 *
 */
public interface UpgradeReportOption {
    String UPGRADE_AFTER = "0";
    String UPGRADE_CANCEL = "1";
    String UPGRADE_IMMEDIATELY = "2";
    String TOOLBAR_UPGRADE_ICON_CLICK = "3";
    String MENU_UPGRADE_ICON_CLICK = "4";
}
