/*
 * Always hands out a new CloudStateNonSystemAppSupplier for the given context; no other
 * implementation is chosen.
 */
package com.huawei.browser.mycloud.cloud;

import android.content.Context;

import androidx.annotation.NonNull;

public final class CloudStateSupplierFactory {
    @NonNull
    public static CloudStateSupplier createSupplier(@NonNull Context context) {
        return new CloudStateNonSystemAppSupplier(context);
    }
}
