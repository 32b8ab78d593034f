package com.huawei.browser.agreement.oobe;

import android.os.Bundle;

import com.huawei.browser.CustomActivity;

/**
 * Shows the user agreement and the browser privacy statement together (UserAgreementPrivacyManager.getLocalizedUrl) from the local agreement pages, through the CustomActivity page type that loads it.
 */
public class UserProtocolAndBrowserPrivacyActivity extends CustomActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(PAGE_TYPE_KEY, PAGE_TYPE_AGREEMENT_7);
        super.onCreate(savedInstanceState);
    }
}
