package com.huawei.browser.agreement.oobe;

import android.os.Bundle;

import com.huawei.browser.CustomActivity;

/**
 * Shows the browser privacy details (UserAgreementPrivacyManager.getPrivacyDetailsUrl) from the local agreement pages, through the CustomActivity page type that loads it.
 */
public class BrowserPrivacyActivity extends CustomActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(PAGE_TYPE_KEY, PAGE_TYPE_AGREEMENT_6);
        super.onCreate(savedInstanceState);
    }
}
