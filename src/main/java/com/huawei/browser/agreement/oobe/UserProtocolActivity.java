package com.huawei.browser.agreement.oobe;

import android.os.Bundle;

import com.huawei.browser.CustomActivity;

/**
 * Shows the user agreement (UserAgreementPrivacyManager.getUserAgreementUrl) from the local agreement pages, through the CustomActivity page type that loads it.
 */
public class UserProtocolActivity extends CustomActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(PAGE_TYPE_KEY, PAGE_TYPE_AGREEMENT_5);
        super.onCreate(savedInstanceState);
    }
}
