/*
 * Finishes right after base setup in onCreate, so starting it shows no screen.
 */
package com.huawei.feedskit.ad;

import android.os.Bundle;

import com.huawei.hicloud.framework.ui.BaseActivity;

public class PpsDeepLinkBridgeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
