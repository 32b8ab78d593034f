package com.huawei.browser;

import com.huawei.browser.base.BaseBrowserActivity;

/**
 * This class declares no behaviour of its own; everything comes from BaseBrowserActivity.
 */
public class OpenAdWaittingActivity extends BaseBrowserActivity {
    /**
     * This page waits for the open ad, so it starts no splash ad of its own.
     */
    public OpenAdWaittingActivity() {
        super(false);
    }
}
