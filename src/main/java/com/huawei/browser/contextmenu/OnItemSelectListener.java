package com.huawei.browser.contextmenu;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hicloud.concurrent.Action1;

/**
 * OnItemSelectListener interface
 */
public interface OnItemSelectListener {
    /**
     * On item selected
     *
     * @param webView webView of BaseWebViewWrapper
     * @param activityContext activity Context
     * @param action action of Item
     * @param extra extra message
     * @param refererUrl refererUrl
     * @param refererPolicy refererPolicy
     * @param data data of item
     * @param extraByteArray extra byte array
     * @param viewImageAction Action1 of view image
     */
    void onItemSelected(@Nullable BaseWebViewWrapper webView,
        Context activityContext,
        int action,
        @Nullable String extra,
        @Nullable String refererUrl,
        int refererPolicy,
        @Nullable Parcelable data,
        @Nullable byte[] extraByteArray,
        @Nullable Action1<String> viewImageAction);
}
