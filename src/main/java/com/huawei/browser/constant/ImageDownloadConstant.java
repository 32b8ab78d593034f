/*
 * Path pieces for downloaded images; PATH_IMG_ROOT is fixed when the interface is first
 * initialized, so it stays empty if the app context was unset at that moment.
 */
package com.huawei.browser.constant;

import com.huawei.browser.utils.AppContextHolder;

import java.io.File;

/**
 * 图片下载相关常量
 *
 */
public interface ImageDownloadConstant {

    String UNDERLINE = "_";

    /**
     * 图片类型a的路径
     */
    String PATH_IMG_TYPE_A = "a";

    /**
     * 图片类型b的路径
     */
    String PATH_IMG_TYPE_B = "b";

    /**
     * 图片根目录
     */
    String PATH_IMG_ROOT =
            AppContextHolder.getAppContext() == null
                    ? ""
                    : AppContextHolder.getFilesDir() + File.separator + "app_img";
}
