/*
 * Installs PWAs as home-screen shortcuts whose start intent carries the manifest data. install and
 * update both choose an icon, build the intent, and hand it to
 * WebAppShortcutHelper.SHORTCUT_SENDER. install includes friend scopes only when the page and
 * manifest hosts are both in FriendScopeManager's privileged list, while update always includes
 * them.
 */
package com.huawei.browser.webapps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.database.entities.WebApp;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BitmapUtil;
import com.huawei.browser.utils.ImageLoaderFacade;
import com.huawei.browser.utils.WebAppShortcutHelper;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hisurf.webview.WebAppManager;

/**
 * Use desktop shortcut to install WebApk.
 */
public class ShortcutWebApkInstaller implements WebApkInstallerDelegate {
    private static final String TAG = "ShortcutWebApkInstaller";
    /**
     * 512 KiB, 524288 bytes; a 256x256 ARGB_8888 icon (262144 bytes) is reused, while a 512x512
     * one (1048576 bytes) is replaced with one loaded from iconUrl.
     */
    private static final int MAX_ICON_BYTES = 512 * 1024;

    /**
     * Stored on the WebApp record by writeVersionInfo.
     */
    private static final int SHORTCUT_VERSION = 1;

    private Intent buildShortcutIntent(@NonNull WebAppManager.AppInfo appInfo, @Nullable Bitmap icon,
                                       boolean browserHosted) {
        // Joins with ";" and keeps a trailing separator, e.g. {"a.com","b.com"} becomes
        // "a.com;b.com;".
        String friendScopes = PwaUtil.joinFriendScope(appInfo.friendScopes);
        int allowOpenNewWindow = PwaUtil.toAllowFlag(appInfo.allowOpenNewWindow);
        // The icon is carried as Base64 text; friend scopes go in only for browser-hosted apps,
        // null otherwise.
        return WebAppShortcutHelper.createWebAppStartIntent(1,
                appInfo.manifestUrl, appInfo.startUrl, appInfo.scope, appInfo.name, appInfo.shortName, appInfo.description,
                BitmapUtil.bitmapToBase64(icon), appInfo.iconUrl, appInfo.screenshotUrl, 1,
                appInfo.displayMode, appInfo.orientation, appInfo.themeColor, appInfo.backgroundColor,
                browserHosted ? friendScopes : null, allowOpenNewWindow);
    }

    @Nullable
    private Bitmap loadBigIcon(String iconUrl) {
        Logger.infoLog(TAG, "getBigIcon");
        Context context = AppContextHolder.getAppContext();
        // One size is used both for the download request and for scaling the default icon.
        int bigIconSize = context.getResources().getDimensionPixelSize(R.dimen.bookmark_desktop_shortcut_size);

        Bitmap bigIcon = null;
        if (!StringUtils.isEmpty(iconUrl, true)) {
            bigIcon = ImageLoaderFacade.getBitmapFromUrl(iconUrl, bigIconSize);
        }

        if (bigIcon == null) {
            Logger.infoLog(TAG, "getIconThenInstall, use default icon");
            Bitmap defaultBigIcon = BitmapUtil.decodeResourceToScreen(context.getResources(),
                    R.drawable.ic_browser_desktop_bookmark);
            if (defaultBigIcon == null) {
                Logger.warnLog(TAG, "getIconThenInstall, get default icon failed");
                // May return null. The sender then adds or updates no shortcut.
                return null;
            }
            // Scales the default drawable to a square of bigIconSize without filtering.
            bigIcon = Bitmap.createScaledBitmap(defaultBigIcon, bigIconSize, bigIconSize, false);
        }
        return bigIcon;
    }

    @Override
    public int install(@NonNull WebAppManager.AppInfo appInfo, String iconUrl, @Nullable String startUrl) {
        Logger.infoLog(TAG, "installAsync");
        Bitmap bigIcon;
        // A missing or oversized icon is replaced by a loaded one.
        if (appInfo.icon == null || appInfo.icon.getByteCount() >= MAX_ICON_BYTES) {
            bigIcon = loadBigIcon(iconUrl);
        } else {
            bigIcon = appInfo.icon;
        }

        // Uses the page URL given as the third argument together with the manifest URL.
        boolean browserHosted = FriendScopeManager.getInstance().areBothInFriendScope(startUrl, appInfo.manifestUrl);
        Intent intent = buildShortcutIntent(appInfo, bigIcon, browserHosted);
        WebAppShortcutHelper.SHORTCUT_SENDER.addShortcutToHomescreen(appInfo.shortName, bigIcon, intent);
        // Returns 1 whatever the sender does with the request.
        return 1;
    }

    @Override
    public boolean isWebApkInstall(String manifestUrl) {
        return WebAppShortcutHelper.isShortcutExist(manifestUrl);
    }

    @Override
    public boolean update(@NonNull WebAppManager.AppInfo appInfo, String iconUrl) {
        Logger.infoLog(TAG, "updateAsync");
        Bitmap bigIcon;
        if (appInfo.icon == null || appInfo.icon.getByteCount() >= MAX_ICON_BYTES) {
            bigIcon = loadBigIcon(iconUrl);
        } else {
            bigIcon = appInfo.icon;
        }

        // Passes true without checking FriendScopeManager, so friend scopes always go into the
        // updated shortcut.
        Intent intent = buildShortcutIntent(appInfo, bigIcon, true);
        // Unlike install, the sender's own result is returned.
        return WebAppShortcutHelper.SHORTCUT_SENDER.updateShortcut(appInfo.shortName, bigIcon, intent);
    }

    @Override
    public void writeVersionInfo(WebApp webApp) {
        webApp.setShortcutVersion(SHORTCUT_VERSION);
    }

    @Override
    public int getSource() {
        // Source 1, against 2 for FastAppWebApkInstaller.
        return 1;
    }
}
