/*
 * Exposes the library SafeBundle in this package, forwarding both constructors unchanged.
 */
package com.huawei.hicloud.base.secure;

import android.os.Bundle;

public class SafeBundle extends com.huawei.secure.android.common.intent.SafeBundle {
    public SafeBundle() {
        super();
    }

    public SafeBundle(Bundle bundle) {
        super(bundle);
    }
}
