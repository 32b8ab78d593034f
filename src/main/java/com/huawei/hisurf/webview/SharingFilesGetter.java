package com.huawei.hisurf.webview;

import android.content.res.AssetFileDescriptor;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
@Api
public interface SharingFilesGetter {
    /* Returns the files to share. */
    AssetFileDescriptor[] run();
}
