/*
 * Declares only constants: a log tag, a supported version string and the "silent" install type.
 */
package com.huawei.browser.download.utils;

public class DownloadInstallCheckedUtil {

    private static final String TAG = "DownloadInstallCheckedUtil";

    public static final String SUPPORTED_VERSION = "24";

    public static final String INSTALL_TYPE_SILENT = "silent";

}
