package com.huawei.hicloud.base.secure;

import android.os.Bundle;

public class SafeBundle extends com.huawei.hicloud.base.secure.SafeBundle {
    public SafeBundle() {
        super();
    }

    public SafeBundle(Bundle bundle) {
        super(bundle);
    }
}
