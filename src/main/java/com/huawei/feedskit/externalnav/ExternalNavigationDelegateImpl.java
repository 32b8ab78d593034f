/*
 * Decides whether a web navigation should hand off to an external app, and launches it.
 * startActivityIfNeeded validates the intent and starts opaque URIs at once. Otherwise it resolves
 * a target activity to build the dialog text, and checkWhetherIntercept picks a path: a click
 * recorded by the GestureRecorder within three seconds launches directly, and otherwise the int
 * from InterceptActionHandler selects blocking, a confirmation dialog, direct launch or a
 * whitelist check. Launches chosen by these paths and by the dialog go through the two-argument
 * startApp, which relaxes StrictMode around the call and may pin PDF intents to the PDF_VIEWER
 * package. At most one InvokeAppDialog is on screen at a time, held in the invokeAppDialog field.
 */
package com.huawei.feedskit.externalnav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.Telephony;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.instantapps.InstantAppsFilter;
import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.widget.GestureRecorder;
import com.huawei.feedskit.widget.InvokeAppDialog;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("PMD.AvoidCatchingGenericException")
class ExternalNavigationDelegateImpl implements ExternalNavigationDelegate {
    private static final String TAG = "ExternalNavigationDelegateImpl";

    private static final String PDF_EXTENSION = "pdf";
    private static final String PDF_VIEWER = "com.google.android.apps.docs";
    private static final String PDF_MIME = "application/pdf";
    private static final String PDF_SUFFIX = "." + PDF_EXTENSION;
    private static final String MARKET = "market";
    private static final String HW_MARKET_PACKAGE_NAME = "com.huawei.appmarket";
    /**
     * Window in milliseconds: a user click recorded at most 3000 ms before the navigation counts
     * as a valid gesture and launches the app without any prompt.
     */
    private static final long OPEN_APP_LAST_CLICK_LIMIT = 3000L;

    /**
     * Stored as given and used for package manager queries, string lookup and startActivity, which
     * checks whether it is an Activity to decide on task flags.
     */
    private final Context mApplicationContext;
    @Nullable
    private Action1<String> pkgNameAction;
    @NonNull
    private final GestureRecorder mRecorder;
    @Nullable
    private InvokeAppDialog invokeAppDialog;

    public ExternalNavigationDelegateImpl(Context context, @NonNull GestureRecorder recorder,
                                          @Nullable Action1<String> pkgNameAction) {
        mApplicationContext = context;
        mRecorder = recorder;
        this.pkgNameAction = pkgNameAction;
    }

    /**
     * Returns true once the navigation is taken over here, whether it was launched, shown in a
     * dialog or blocked; false means the activity, intent, data string or a resolving activity was
     * missing.
     */
    @Override
    public boolean startActivityIfNeeded(final Activity activity, @Nullable Intent intent,
                                         @NonNull ExternalNavigationJumpModel jumpMode) {
        Logger.i(TAG, "startActivityIfNeeded");
        if (activity == null) {
            Logger.e(TAG, "startActivityIfNeeded: activity is null.");
            return false;
        }
        if (intent == null) {
            Logger.e(TAG, "null intent");
            return false;
        }
        String uriString = intent.getDataString();
        if (uriString == null) {
            Logger.i(TAG, "null uriString");
            return false;
        }
        final Uri uri = Uri.parse(uriString);
        if (uri == null) {
            Logger.i(TAG, "null uri");
            return false;
        }
        // Opaque URIs are launched directly.
        if (filterOpaque(uri, intent, activity)) {
            return true;
        }
        // Resolution happens before the click check, so an intent that no installed activity
        // handles returns false instead of being taken over.
        ResolveInfo info = getResolveInfoByIntent(intent);
        if (info == null) {
            Logger.w(TAG, "info is null");
            return false;
        }
        // The handling app's label fills the go_to_third_party_app format string; an empty label
        // leaves the dialog text empty.
        String label = info.activityInfo.applicationInfo.loadLabel(mApplicationContext.getPackageManager()).toString();
        String desc;
        if (TextUtils.isEmpty(label)) {
            desc = "";
        } else {
            desc = String.format(Locale.ROOT,
                    mApplicationContext.getString(R.string.go_to_third_party_app), label);
        }
        checkWhetherIntercept(activity, intent, desc, uri, jumpMode, info);
        return true;
    }

    /**
     * Chooses the launch path. Example: a last click at 10000 ms and a current time of 12500 ms
     * give a delta of 2500, within 3000, so the app starts at once and the jump mode is not
     * consulted; a delta of 4000 falls through to InterceptActionHandler.
     */
    private void checkWhetherIntercept(@NonNull final Activity activity, @NonNull final Intent intent, final String desc,
                                       @NonNull final Uri uri, @NonNull final ExternalNavigationJumpModel jumpMode,
                                       @NonNull final ResolveInfo info) {
        long clickDelta = System.currentTimeMillis() - mRecorder.getLastClickTime();
        // A click time later than now gives a negative delta; clamping it to zero treats it as a
        // fresh click.
        clickDelta = Math.max(0L, clickDelta);
        boolean hasValidClick = clickDelta <= OPEN_APP_LAST_CLICK_LIMIT;
        Logger.i(TAG, "hasValidClick: " + hasValidClick + ", clickInterval: " + clickDelta
                + ", jump mode: " + jumpMode);
        if (hasValidClick) {
            startApp(activity, intent, uri);
            return;
        }
        // Only reached without a recent click; any value other than the four cases below is logged
        // and nothing is launched.
        int result = InterceptActionHandler.getJumpModeAndSaveHistory(jumpMode);
        switch (result) {
            case 0:
                // intercept
                return;
            case 1:
                // ask the user
                showInvokeAppDialog(activity, intent, desc, false, null, null);
                break;
            case 2:
                // always redirect
                startApp(activity, intent, uri);
                break;
            case 3:
                // redirect only if whitelisted
                checkAutoRedirectWhitelist(activity, intent, desc, jumpMode, info);
                break;
            default:
                Logger.w(TAG, "Unexpected jump mode: " + jumpMode);
                break;
        }
    }

    /**
     * Reports "1" on entry, then "2" for an allowed redirect or "3" for a denied one; on denial
     * the dialog later reports "4" or "5" for the user's answer.
     */
    private void checkAutoRedirectWhitelist(@NonNull final Activity activity, @NonNull final Intent intent, final String desc,
                                            @NonNull final ExternalNavigationJumpModel jumpMode, @NonNull final ResolveInfo info) {
        Logger.i(TAG, "checkAutoRedirectWhitelist");
        String url = jumpMode.getUrl();
        String pkgName = info.activityInfo.packageName;
        // report 1
        ExternalNavigationReport.doAraReport("1", url, pkgName);
        if (AppRedirectWhitelistManager.instance().inWhitelist(url, pkgName)) {
            Logger.i(TAG, "allow auto redirect");
            // Uses the two-argument startApp, so no market rewrite and no pkgNameAction call
            // happen on this path.
            startApp(activity, intent);
            // report 2
            ExternalNavigationReport.doAraReport("2", url, pkgName);
        } else {
            Logger.i(TAG, "deny auto redirect, will show dialog");
            // report 3
            ExternalNavigationReport.doAraReport("3", url, pkgName);
            showInvokeAppDialog(activity, intent, desc, true, url, pkgName);
        }
    }

    /**
     * Shows a confirmation dialog whose buttons carry the launch; doAraReport, url and pkgName are
     * set only on the whitelist-denied path.
     */
    private void showInvokeAppDialog(@NonNull final Activity activity, @NonNull final Intent intent, final String desc,
                                     final boolean doAraReport, @Nullable final String url, @Nullable final String pkgName) {
        // A dialog already on screen wins; the new request is dropped, so its intent is never
        // launched.
        if (invokeAppDialog != null && invokeAppDialog.isShowing()) {
            Logger.i(TAG, "invokeAppDialog is showing, ignore");
            return;
        }
        invokeAppDialog = new InvokeAppDialog(activity, desc);
        invokeAppDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.i(TAG, "onPositiveClick");
                startApp(activity, intent);
                if (pkgNameAction != null) {
                    // The handler is resolved again at click time instead of reusing an earlier
                    // ResolveInfo, so the callback gets whatever the package manager resolves
                    // then.
                    ResolveInfo info = getResolveInfoByIntent(intent);
                    if (info != null) {
                        pkgNameAction.call(info.activityInfo.packageName);
                    }
                }
                // report 4
                if (doAraReport) {
                    ExternalNavigationReport.doAraReport("4", url, pkgName);
                }
                return super.call();
            }
        });
        invokeAppDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.i(TAG, "onNegativeClick");
                // report 5
                if (doAraReport) {
                    ExternalNavigationReport.doAraReport("5", url, pkgName);
                }
                return super.call();
            }
        });
        invokeAppDialog.show(activity);
    }

    @Nullable
    private ResolveInfo getResolveInfoByIntent(Intent intent) {
        ResolveInfo info = mApplicationContext.getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null) {
            List<ResolveInfo> resolvingInfo = queryIntentActivities(intent);
            if (resolvingInfo == null) {
                Logger.w(TAG, "resolvingInfo is null");
                return null;
            }
            if (ListUtil.isEmpty(resolvingInfo)) {
                Logger.w(TAG, "resolvingInfo is null or size is 0");
                return null;
            }
            info = resolvingInfo.get(0);
        }
        return info;
    }

    private void startApp(Activity activity, Intent intent, Uri uri) {
        String schema = UriUtils.getScheme(uri);
        Logger.d(TAG, "schema: " + schema);
        // TextUtils.equals accepts null, so a URI without a scheme just skips this branch.
        if (TextUtils.equals(schema, MARKET)) {
            String id = UriUtils.getQueryParameter(uri, "id");
            if (startHwMarket(activity, intent, id)) {
                return;
            }
        }
        startApp(activity, intent);
        if (pkgNameAction != null) {
            ResolveInfo info = getResolveInfoByIntent(intent);
            if (info != null) {
                pkgNameAction.call(info.activityInfo.packageName);
            }
        }
    }

    /**
     * Returns true once the intent has been pinned to HW_MARKET_PACKAGE_NAME and started; false
     * leaves the intent untouched so the caller launches it normally. The launch result itself is
     * not checked, since startApp catches its exceptions.
     */
    private boolean startHwMarket(@NonNull Activity activity, @NonNull Intent intent, String packageName) {
        Logger.d(TAG, "startHwMarket: packageName: " + packageName);
        if (TextUtils.isEmpty(packageName)) {
            Logger.e(TAG, "startHwMarket: packageName is empty.");
            return false;
        }
        boolean exists = checkPackage(HW_MARKET_PACKAGE_NAME);
        if (!exists) {
            Logger.e(TAG, "startHwMarket: Not found huaWei market.");
            return false;
        }
        Logger.i(TAG, "startHwMarket: begin start huawei market.");
        // This changes the caller's intent object in place.
        SafeIntentUtils.safeSetPackage(intent, HW_MARKET_PACKAGE_NAME);
        startApp(activity, intent);
        return true;
    }

    /**
     * getApplicationInfo throws NameNotFoundException for packages the package manager does not
     * know, which maps to false.
     */
    private boolean checkPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Only installed packages count as present; apps uninstalled with their data kept are
            // not found.
            mApplicationContext.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean isPdfDownload(String url) {
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtils.isEmpty(fileExtension)) {
            return false;
        }

        return PDF_EXTENSION.equals(fileExtension);
    }

    @Override
    @Nullable
    public List<ResolveInfo> queryIntentActivities(Intent intent) {
        // GET_RESOLVED_FILTER fills ResolveInfo.filter, which getSpecializedHandlersWithFilter
        // needs in order to inspect data authorities and paths.
        return queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
    }

    @Nullable
    private List<ResolveInfo> queryIntentActivities(Intent intent, int flag) {
        // The package manager query may read disk, so StrictMode disk reads are allowed for this
        // call, and the previous policy is restored in finally even when it throws.
        StrictMode.ThreadPolicy allowedPolicy = StrictMode.allowThreadDiskReads();
        try {
            return mApplicationContext.getPackageManager().queryIntentActivities(intent, flag);
        } catch (RuntimeException e) {
            // A failed query is logged and yields null, so callers must handle null as well as an
            // empty list.
            Logger.e(TAG, "queryIntentActivities RuntimeException");
        } finally {
            StrictMode.setThreadPolicy(allowedPolicy);
        }
        return null;
    }

    @Override
    public boolean isSpecializedHandlerAvailable(List<ResolveInfo> resolveInfoList) {
        return countSpecializedHandlers(resolveInfoList) > 0;
    }

    private int countSpecializedHandlers(List<ResolveInfo> resolveInfoList) {
        ArrayList<String> specializedHandlers = getSpecializedHandlersWithFilter(resolveInfoList);
        return specializedHandlers.size();
    }

    /**
     * Collects package names of the specialized handlers; null input yields an empty list and so a
     * count of zero. Example: a handler matching only by scheme declares no authorities or paths
     * and is dropped, while one declaring a host is kept.
     */
    private ArrayList<String> getSpecializedHandlersWithFilter(List<ResolveInfo> resolveInfoList) {
        ArrayList<String> specializedHandlers = new ArrayList<>();
        if (resolveInfoList == null) {
            return specializedHandlers;
        }
        for (ResolveInfo resolveInfo : resolveInfoList) {
            IntentFilter filter = resolveInfo.filter;
            if (filter == null) {
                continue;
            }
            // Only count intent filters that declare data authorities or paths.
            if ((filter.countDataAuthorities() == 0 && filter.countDataPaths() == 0)) {
                continue;
            }
            // Checked before the instant-app test, so such an entry is counted as an empty string
            // without being passed to InstantAppsFilter, and it still makes
            // isSpecializedHandlerAvailable true.
            if (null == resolveInfo.activityInfo) {
                specializedHandlers.add("");
                continue;
            }
            // Skip instant app handlers.
            if (InstantAppsFilter.getInstance().isInstantApp(resolveInfo)) {
                continue;
            }
            specializedHandlers.add(resolveInfo.activityInfo.packageName);
        }
        return specializedHandlers;
    }

    @Override
    public void maybeRecordAppHandlersInIntent(Intent intent, List<ResolveInfo> resolveInfoList) {
        // Stores the same filtered list as an ArrayList extra, duplicates and empty strings
        // included.
        intent.putExtra("com.huawei.browser.eenp", getSpecializedHandlersWithFilter(resolveInfoList));
    }

    @Override
    public void startActivity(Intent intent) {
        forcePdfViewerAsIntentHandlerIfNeeded(intent);
        if (!(mApplicationContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        IntentUtils.safeStartActivity(mApplicationContext, intent);
    }

    @Override
    public String getDefaultSmsPackageName() {
        return Telephony.Sms.getDefaultSmsPackage(mApplicationContext);
    }

    /**
     * Shared launch step: the PDF rewrite, then startActivityIfNeeded with request code -1, which
     * asks for no result. Disk writes are permitted for the call and the prior policy is restored
     * in finally; exceptions are logged, never thrown, so callers cannot tell whether a launch
     * happened.
     */
    private void startApp(Activity activity, Intent intent) {
        StrictMode.ThreadPolicy originalPolicy = StrictMode.allowThreadDiskWrites();
        try {
            Logger.i(TAG, "startApp");
            forcePdfViewerAsIntentHandlerIfNeeded(intent);
            activity.startActivityIfNeeded(intent, -1);
        } catch (RuntimeException e) {
            Logger.e(TAG, "activity is not starting successful, and there is a exception: " + e);
        } catch (Exception e) {
            Logger.e(TAG, "startApp: Failure to start app, exception: " + e.getMessage());
        } finally {
            StrictMode.setThreadPolicy(originalPolicy);
        }
    }

    /**
     * Opaque URIs such as mailto:x have no hierarchical path; they bypass resolution, the click
     * check and the dialog. The intent is started at once and true is returned even if starting
     * threw, which ends handling in startActivityIfNeeded.
     */
    private boolean filterOpaque(@NonNull Uri uri, @NonNull Intent intent, @NonNull Activity activity) {
        if (!uri.isOpaque()) {
            Logger.i(TAG, "uri is not Opaque");
            return false;
        }
        Logger.d(TAG, "isOpaque uri=" + uri);
        StrictMode.ThreadPolicy originalPolicy = StrictMode.allowThreadDiskWrites();
        try {
            activity.startActivityIfNeeded(intent, -1);
        } catch (RuntimeException e) {
            // Log the error and continue.
            Logger.e(TAG, "Could not startActivityIfNeeded " + e.getMessage());
        } finally {
            StrictMode.setThreadPolicy(originalPolicy);
        }
        return true;
    }

    /**
     * Ensures that this intent, if not handled by the system otherwise, is treated as a PDF by
     * launching the PDF viewer app.
     *
     * @param intent The {@link Intent} that may need to set its data to the PDF viewer app.
     */
    private void forcePdfViewerAsIntentHandlerIfNeeded(Intent intent) {
        if (!isPdfIntent(intent)) {
            return;
        }
        resolveIntent(intent);
    }

    /**
     * @param intent The {@link Intent} to by inspected.
     * @return Whether this intent points to a PDF by its path suffix or MIME type.
     */
    private boolean isPdfIntent(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return false;
        }
        // Example: a data path ending in doc.pdf matches by its last segment, and a URI without
        // such a segment still matches when the intent's type is application/pdf. The suffix test
        // is case-sensitive.
        String lastPathSegment = UriUtils.getLastPathSegment(intent.getData());
        return (lastPathSegment != null && lastPathSegment.endsWith(PDF_SUFFIX))
                || PDF_MIME.equals(intent.getType());
    }

    /**
     * If no app of the system will internally handle the given intent, forces it to be handled by
     * the PDF viewer app.
     *
     * @param intent The {@link Intent} that may need to set its data to the PDF viewer app.
     * @return Whether an intent has been resolved
     */
    private boolean resolveIntent(Intent intent) {
        try {
            // Flags 0 here, unlike getResolveInfoByIntent, so activities without the default
            // category also count.
            ResolveInfo info = mApplicationContext.getPackageManager().resolveActivity(intent, 0);
            if (info == null) return false;

            String referrerPackage = mApplicationContext.getPackageName();
            // Resolve any intent that won't match any app anyway (such as the unsupported scheme
            // case)
            if (info.match == 0) {
                // Only when info.match is zero are the default-category activities listed and the
                // PDF viewer looked for.
                List<ResolveInfo> resolveInfoList = queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfoList == null || resolveInfoList.isEmpty()) return false;

                for (ResolveInfo resolveInfo : resolveInfoList) {
                    String pkg = resolveInfo.activityInfo.packageName;
                    // The first PDF_VIEWER entry gets an explicit component, which overrides
                    // normal resolution when the intent is started.
                    if (PDF_VIEWER.equals(pkg) && isPdfIntent(intent)) {
                        intent.setClassName(pkg, resolveInfo.activityInfo.name);

                        // Mark this app as the referrer.
                        intent.putExtra(
                                Intent.EXTRA_REFERRER,
                                new Uri.Builder()
                                        .scheme("android-app")
                                        .authority(referrerPackage)
                                        .build());
                        break;
                    }
                }
            }
            // True here only means resolution ran without an error, whether or not the viewer was
            // chosen; the only caller ignores the result.
            return true;
        } catch (RuntimeException e) {
            // Catch a RuntimeExceptions when checking if intent can resolve.
            Logger.e(TAG, "Could not resolve intent " + e.getMessage());
            return false;
        }
    }

}
