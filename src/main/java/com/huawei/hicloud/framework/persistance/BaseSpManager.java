/*
 * Exposes the shared preferences manager under the framework package, passing the context and file
 * name straight to the base class.
 */
package com.huawei.hicloud.framework.persistance;

import android.content.Context;

/**
 * The framework's name for {@link com.huawei.hicloud.persistance.BaseSpManager}.
 */
public class BaseSpManager extends com.huawei.hicloud.persistance.BaseSpManager {
    public BaseSpManager(Context context, String shpName) {
        super(context, shpName);
    }
}
