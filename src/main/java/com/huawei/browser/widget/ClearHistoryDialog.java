package com.huawei.browser.widget;

/**
 * The dialog that confirms clearing the chosen browsing data.
 */
public class ClearHistoryDialog extends BrowserDialog {
}
