package com.huawei.browser.widget;

/**
 * The main menu shown as a dialog.
 */
public class BrowserMenuDialog extends BrowserDialog {
}
