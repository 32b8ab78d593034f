/*
 * Callback whose onChanged method receives a non-null TssToken.
 */
package com.huawei.browser.tss;

import androidx.annotation.NonNull;

public interface TssTokenChangeListener {


    void onChanged(@NonNull TssToken token);

}
