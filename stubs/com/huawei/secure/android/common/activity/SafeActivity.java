// Stand-in for the unserved secure-component library: an Activity whose launch intent is read through SafeIntent.
package com.huawei.secure.android.common.activity;

import android.app.Activity;
import android.content.Intent;

import com.huawei.secure.android.common.intent.SafeIntent;

public class SafeActivity extends Activity {
    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        return intent == null ? null : new SafeIntent(intent);
    }
}
