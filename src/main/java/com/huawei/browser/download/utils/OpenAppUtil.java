/*
 * Opens downloaded files and launches installed apps. openFile infers a missing MIME type from the
 * file name and builds an ACTION_VIEW intent with URI grants and origin extras. It then lets
 * queryViewActivities narrow the handlers and possibly pin a package, and lets
 * resolveTargetComponent pin a component for non-package files. Finally it grants the URI to each
 * listed handler and starts the intent. openInApp follows a shorter path through a chooser, while
 * openApp, canOpenApp and launchAppWithFlags work on apps by package name rather than on files.
 */
package com.huawei.browser.download.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.R;
import com.huawei.browser.download.OpenComponentResolver;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.log.Logger;
import com.huawei.browser.openapp.OpenAppDelegate;
import com.huawei.browser.openapp.OpenAppParams;
import com.huawei.browser.openapp.WeixinMiniProgramParams;
import com.huawei.browser.preference.DownloadedPackageRecord;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.AppFileUtils;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开应用工具类
 */
public class OpenAppUtil {
    private static final String LOG_TAG = "OpenAppUtil";
    private static final String PACKAGE_INSTALLER_PACKAGE = "com.android.packageinstaller";

    /**
     * 构建查看/打开文件的意图。
     * 该意图包含了文件的Uri、MIME类型、下载来源URL和引用页面等信息，
     * 以便系统能够根据这些信息找到合适的应用来处理该文件。
     *
     * @param uri         文件的Uri地址，用于标识要打开的文件。
     * @param mimeType    文件的MIME类型，用于指定文件的类型，
     *                    这将帮助系统选择合适的应用来打开文件。
     * @param originUrl   下载文件的原始URL地址，可选参数。
     *                    如果存在，将在意图中添加到"android.intent.extra.ORIGINATING_URI"字段中。
     * @param referrer    引用页面的URL地址，可选参数。
     *                    如果存在，将在意图中添加到"android.intent.extra.REFERRER"字段中。
     */
    private static Intent buildViewIntent(Uri uri, @Nullable String mimeType, @Nullable String originUrl,
                                          @Nullable String referrer) {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        // normalizeMimeType lowercases the type and drops parameters, so "Application/PDF; q=1"
        // becomes "application/pdf". A null or empty result leaves the intent typed only by its
        // URI.
        String mime = Intent.normalizeMimeType(mimeType);
        if (TextUtils.isEmpty(mime)) {
            viewIntent.setData(uri);
        } else {
            viewIntent.setDataAndType(uri, mime);
        }

        // Both grant flags travel with the intent so the receiving activity can read and write the
        // content URI. openFile and openInApp also grant explicitly to each resolved package.
        viewIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        addOriginExtras(viewIntent, originUrl, referrer);
        return viewIntent;
    }

    /**
     * 查询可以处理ACTION_VIEW意图的所有Activity。
     *
     * @param mime 文件的MIME类型，用于指定文件的类型。
     * @param intent 包含ACTION_VIEW意图的Intent，用于查询可以打开该类型文件的Activity。
     */
    public static List<ResolveInfo> queryViewActivities(@Nullable String mime, Intent intent) {
        // This method changes the intent it is given by possibly setting its package, and the
        // caller later starts that same intent, so the returned list and the launch target agree.
        // For an XAPK, the app market package is tried first unless the product check skips it. An
        // empty result clears the package again before the general query.
        if ("application/xapk-package-archive".equals(mime)) {
            if (!ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
                intent.setPackage("com.huawei.appmarket");
                List<ResolveInfo> resInfoList =
                        DownloadUtils.queryActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (ListUtil.isEmpty(resInfoList)) {
                    // 应用市场无法处理时不限定包名
                    intent.setPackage(null);
                } else {
                    return resInfoList;
                }
            }
        } else if ("application/vnd.android.package-archive".equals(mime)) {
            // For an APK only system handlers are considered. The packageinstaller entry wins;
            // otherwise the first entry's package is used. Either way the result is a one-item
            // list with the intent pinned to that package.
            List<ResolveInfo> resInfoList = DownloadUtils.queryActivities(intent, PackageManager.MATCH_SYSTEM_ONLY);
            if (!resInfoList.isEmpty()) {
                List<ResolveInfo> resInfo = new ArrayList<>();
                // 优先系统安装器
                for (ResolveInfo resolveInfo : resInfoList) {
                    if (resolveInfo != null && resolveInfo.activityInfo != null
                            && PACKAGE_INSTALLER_PACKAGE.equals(resolveInfo.activityInfo.packageName)) {
                        intent.setPackage(PACKAGE_INSTALLER_PACKAGE);
                        resInfo.add(resolveInfo);
                        Logger.info(LOG_TAG, "openfile systeminstaller");
                        return resInfo;
                    }
                }
                // 如果没有系统安装器，取第一个解析信息中的系统指定包名
                ResolveInfo info = resInfoList.get(0);
                if (info != null && info.activityInfo != null && info.activityInfo.packageName != null) {
                    intent.setPackage(info.activityInfo.packageName);
                    Logger.info(LOG_TAG, "resInfoList is not empty");
                    resInfo.add(info);
                    return resInfo;
                }
            }
        }

        // Reached for other types, and for an XAPK or APK when the narrowing above found nothing
        // usable. MATCH_DEFAULT_ONLY keeps only activities that accept the default category.
        return DownloadUtils.queryActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
    }

    /**
     * For APK and XAPK types, the intent stays as queryViewActivities left it and the label is
     * "system". Otherwise OpenComponentResolver chooses from the file name and the handlers. A
     * package plus class pins the exact component and a package alone pins the package. The
     * returned label is whatever the resolver gave, even when no component data came back.
     */
    private static String resolveTargetComponent(Intent intent,
                                                 List<ResolveInfo> resInfo, String filename, @Nullable String mimeType) {
        String componentName;
        if ("application/xapk-package-archive".equals(mimeType)
                || "application/vnd.android.package-archive".equals(mimeType)) {
            componentName = "system";
        } else {
            Pair<OpenComponentResolver.ComponentData, String> pair =
                    OpenComponentResolver.findComponent(filename, resInfo);
            OpenComponentResolver.ComponentData componentData = pair.first;
            componentName = pair.second;
            Logger.info(LOG_TAG, "find componentData, " + componentData);
            if (componentData != null) {
                String pkg = componentData.getPackageName();
                String cls = componentData.getClassName();
                if (StringUtils.isNotEmpty(pkg)) {
                    if (StringUtils.isNotEmpty(cls)) {
                        intent.setComponent(new ComponentName(pkg, cls));
                    } else {
                        intent.setPackage(pkg);
                    }
                }
            }
        }
        return componentName;
    }

    /**
     * 此处用于openfile 和 install 跳转。
     *
     * @param context                    应用上下文
     * @param item                       要打开的下载文件项
     * @param uri                        文件的URI
     * @param originUrl                  下载文件的原始URL
     * @param referrer                   来源页面的URL
     * @param needCheckApkInstallResult  是否需要检查APK安装结果
     * @param mimeType                   文件的MIME类型，为空时根据文件名获取
     * @return                           返回一个包含是否成功打开文件及其目标组件信息的Pair对象
     */
    @NonNull
    public static Pair<Boolean, String> openFile(@Nullable Context context, @NonNull DownloadItem item, Uri uri,
                                                 @Nullable String originUrl, @Nullable String referrer, boolean needCheckApkInstallResult,
                                                 @Nullable String mimeType) {
        // 默认目标组件为"system"
        String componentName = "system";
        // Without a context nothing is attempted, and false is returned with the default "system"
        // label.
        if (context == null) {
            return new Pair<>(false, componentName);
        }

        String filename = item.getFileName();
        boolean isOpen = false;
        try {
            // An empty type is replaced by one guessed from the file name, and the guessed value
            // also decides the APK handling below.
            if (StringUtils.isEmpty(mimeType)) {
                mimeType = DownloadUtils.getMimeTypeFromFileName(filename);
            }
            Logger.info(LOG_TAG, "openFile, mimeType: " + mimeType);

            // 构建查看意图
            Intent intent = buildViewIntent(uri, mimeType, originUrl, referrer);

            // 查询可处理该意图的应用
            List<ResolveInfo> resInfo = queryViewActivities(mimeType, intent);
            // 遍历搜索目标文件处理组件的匹配项
            componentName = resolveTargetComponent(intent, resInfo, filename, mimeType);

            // Grants go to every handler in the list, which after queryViewActivities may be a
            // single pinned package.
            for (ResolveInfo resolveInfo : resInfo) {
                context.grantUriPermission(resolveInfo.activityInfo.packageName, uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            // Every APK opened this way is recorded through its download item, whether or not its
            // install result is checked.
            if ("application/vnd.android.package-archive".equals(mimeType)) {
                Logger.info(LOG_TAG, "openFile, is mimeType.");
                DownloadedPackageRecord.getInstance().addInstallPackageNameByDownloadItem(item);
            }
            // Only this path waits for a result, using request code 2 on the current browser
            // activity; if no activity is current, nothing is started here. The other path adds
            // FLAG_ACTIVITY_NEW_TASK because the context may not be an activity.
            if (needCheckApkInstallResult && "application/vnd.android.package-archive".equals(mimeType)) {
                Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
                if (activity != null) {
                    // 直接安装application/vnd.android.package-archive,需要监听安装结果
                    activity.startActivityForResult(intent, 2);
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            // Reached only if nothing above threw.
            isOpen = true;
        } catch (Exception e) {
            // Any failure, such as no activity able to handle the intent, shows a toast and
            // returns false. The label may already hold the resolver's choice at that point.
            ToastUtils.toastShortMsg(context, context.getString(R.string.no_found_to_open_the_file));
            Logger.error(LOG_TAG, "cannot open download file because of "
                    + e.getMessage() + ", mimeType: " + mimeType + ", name: " + filename);
        }

        return new Pair<>(isOpen, componentName);
    }

    /**
     * 打开应用。
     *
     * @param openAppParams 打开应用所需的参数。
     */
    public static void openApp(@NonNull OpenAppParams openAppParams) {
        // Dispatches on the open type. The mini-program case needs its parameters and logs and
        // stops without them, and any other type is only logged.
        OpenAppDelegate delegate = openAppParams.getDelegate();
        switch (openAppParams.getOpenType()) {
            case APPLICATION: {
                delegate.startApp(openAppParams.getActivity(), openAppParams.getIntent(),
                        openAppParams.getPackageName());
                break;
            }
            case WEIXIN_MINI_PROGRAM: {
                WeixinMiniProgramParams miniprogramParams = openAppParams.getWeixinMiniProgramParams();
                if (miniprogramParams == null) {
                    Logger.error(LOG_TAG, "weixin mini programs params is null");
                    return;
                }
                delegate.startWeixinMiniProgram(miniprogramParams.getUserName(), miniprogramParams.getPath(),
                        miniprogramParams.getType());
                break;
            }
            default: {
                Logger.error(LOG_TAG, "unknown openType: " + openAppParams.getOpenType());
                return;
            }
        }
    }

    /**
     * 启动应用
     */
    /**
     * Whether the app is installed and can be started (it has a launcher activity).
     */
    public static boolean canOpenApp(@Nullable Context context, @Nullable String pckName) {
        // A null context or empty package name gives false without querying the package manager.
        if (context == null || TextUtils.isEmpty(pckName)) {
            return false;
        }
        return context.getPackageManager().getLaunchIntentForPackage(pckName) != null;
    }

    /**
     * Zero flags keep the launch intent's own flags.
     */
    public static boolean launchApp(Context context, @Nullable String pckName) {
        return launchAppWithFlags(context, pckName, 0);
    }

    /**
     * launchAppWithFlags
     */
    public static boolean launchAppWithFlags(@Nullable Context context, @Nullable String pckName, int flags) {
        if (pckName == null || StringUtils.isEmpty(pckName)) {
            Logger.info(LOG_TAG, "packageName is empty");
            return false;
        }
        if (context == null) {
            Logger.info(LOG_TAG, "context is null");
            return false;
        }
        // Asking to launch the browser's own package shows a toast and returns false instead of
        // starting it.
        if (pckName.equals(context.getPackageName())) {
            Logger.info(LOG_TAG, "no need to open browser");
            ToastUtils.toastShortMsg(context, ResUtils.getString(context, R.string.Using_the_huawei_browser_2));
            return false;
        }
        // some special apps are launched separately
        if (PackageUtils.launchSpacialApp(context, pckName)) {
            // A launch handled by PackageUtils.launchSpacialApp ends here with true, skipping the
            // generic launch intent.
            return true;
        }
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pckName);
            // A non-zero value replaces all of the launch intent's flags rather than adding to
            // them, since setFlags overwrites.
            if (flags != 0) {
                intent.setFlags(flags);
            }
            context.startActivity(intent);
            Logger.info(LOG_TAG, "execute startApp succ");
            return true;
        } catch (RuntimeException e) {
            // Both handlers log and return false, so a failed start does not propagate to the
            // caller.
            Logger.warn(LOG_TAG, "runtimeException");
            return false;
        } catch (Exception e) {
            Logger.warn(LOG_TAG, "start app is fail");
            return false;
        }
    }

    /**
     * 在应用内打开下载的文件。
     *
     * @param downloadItem 需要打开的下载项。
     * @return 如果成功打开了文件，则返回true，否则返回false。
     */
    public static boolean openInApp(@NonNull Activity activity, @NonNull DownloadItem downloadItem) {
        // Unlike openFile, this path does no handler narrowing and sets no origin URL. The type
        // always comes from the file name, and the user picks the app from a chooser titled with
        // the open_with string.
        Uri uri = DownloadUtils.getDownloadItemUri(downloadItem);
        if (uri == null) {
            Logger.error(LOG_TAG, "can not openInApp, uri is null!");
            return false;
        }
        // A URI whose file no longer exists fails early, before any intent is built.
        if (!AppFileUtils.isFileExists(uri)) {
            Logger.error(LOG_TAG, "can not openInApp, uri not exists!");
            return false;
        }

        boolean isOpen = false;
        String mime = "";
        try {
            mime = DownloadUtils.getMimeTypeFromFileName(downloadItem.getFileName());
            Logger.info(LOG_TAG, "openInApp, mimeType: " + mime);
            Intent intent = buildViewIntent(uri, mime, null, downloadItem.getReferrer());

            List<ResolveInfo> resInfoList = DownloadUtils.queryActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                activity.grantUriPermission(resolveInfo.activityInfo.packageName, uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.open_with)));
            isOpen = true;
        } catch (Exception e) {
            // Failures are only logged here, and no toast is shown, unlike in openFile.
            Logger.error(LOG_TAG, "cannot open download file because of "
                    + e.getMessage() + ", mimeType: " + mime);
        }
        return isOpen;
    }

    private static void addOriginExtras(Intent intent, @Nullable String originUrl, @Nullable String referrer) {
        // Each extra is added only when its value is non-null, stored as a parsed Uri.
        if (originUrl != null) {
            intent.putExtra(Intent.EXTRA_ORIGINATING_URI, Uri.parse(originUrl));
        }
        if (referrer != null) {
            intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse(referrer));
        }
    }
}
