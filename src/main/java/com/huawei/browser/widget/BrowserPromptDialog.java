package com.huawei.browser.widget;

/**
 * A prompt shown over the main page, such as a confirmation asked of the user.
 */
public class BrowserPromptDialog extends BrowserDialog {
}
