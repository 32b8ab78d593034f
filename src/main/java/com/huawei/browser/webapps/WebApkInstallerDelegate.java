package com.huawei.browser.webapps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.WebApp;
import com.huawei.hisurf.webview.WebAppManager;

/**
 * PWA 轻应用安装接口
 */
public interface WebApkInstallerDelegate {
    /**
     * Web 应用来源
     */
    int SOURCE_EMPTY = 0;
    /**
     * Values returned by getSource().
     */
    int SOURCE_SHORTCUT = 1;
    int SOURCE_RPK = 2;
    int SOURCE_NO_NEED_INSTALL = 3;

    /**
     * install 返回结果
     */
    interface InstallResult {
        /**
         * install() returns one of these. IGNORED (-1) is separate from FAIL (0).
         */
        int FAIL = 0;
        int SUCCESS = 1;
        int IGNORED = -1;
    }

    /**
     * 更新
     *
     * @param info 应用信息
     * @param imageUrl 应用图标地址
     */
    boolean update(@NonNull WebAppManager.AppInfo info, String imageUrl);

    /**
     * 安装
     *
     * @param info 应用信息
     * @param imageUrl 图标地址
     * @param manifestUrl manifest地址
     * @return 安装结果，{@link InstallResult}
     */
    int install(@NonNull WebAppManager.AppInfo info, String imageUrl, @Nullable String manifestUrl);

    /**
     * 查询来源
     *
     * @return 来源，SOURCE_*
     */
    int getSource();

    /**
     * 查询是否安装成功
     *
     * @return 是否已安装
     */
    boolean isWebApkInstall(String manifestUrl);

    /**
     * 写版本信息
     * @param webApp 轻应用数据相关信息
     */
    void writeVersionInfo(WebApp webApp);
}
