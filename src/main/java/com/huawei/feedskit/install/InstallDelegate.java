package com.huawei.feedskit.install;

/**
 * Installs downloaded packages.
 */
public interface InstallDelegate {
    /**
     * Whether packages can be installed without asking the user.
     */
    boolean supportSilentInstall();

    /**
     * Installs without asking the user (only when {@link #supportSilentInstall()}).
     *
     * @param taskKey    the download task.
     * @param pkgName    the package name.
     * @param filePath   the package file.
     * @param expectCert the certificate the package must carry.
     */
    void silentInstall(String taskKey, String pkgName, String filePath, String expectCert);

    /**
     * Starts the system installer for the package.
     *
     * @param taskKey  the download task.
     * @param pkgName  the package name.
     * @param filePath the package file.
     */
    void nonSilentInstall(String taskKey, String pkgName, String filePath);
}
