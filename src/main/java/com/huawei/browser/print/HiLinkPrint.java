package com.huawei.browser.print;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.huawei.browser.base.Callback;

/**
 * 浏览器提供的接口，HiLink框架通过回调方式让浏览器获取打印文件
 */
public interface HiLinkPrint {

    /**
     * 是否支持打印
     *
     * @return 是否支持打印当前内容
     */
    boolean isSupportPrint();

    /**
     * 获取打印文件
     *
     * @param callback 文件生成回调
     * @param printModel 打印请求信息
     */
    void getPrintFile(Callback<Uri> callback, @NonNull PrintModel printModel);
}
