/*
 * Bound service that exposes an AIDL stub through which an outside app reports that a package has
 * been downloaded or installed. onBind hands out the stub only when the user-agreement check
 * passes. Each notifyStatus call then checks the caller's identity, the package name and the
 * status code, and initialises reporting if it is not ready. It then queues the package name and
 * status as work for HwBrowserJobService instead of handling them on the binder thread. The
 * lifecycle callbacks only log.
 */
package com.huawei.browser.agd.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.appgallery.agd.service.IAgdService;
import com.huawei.browser.BaseLauncherActivity;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.ReportInitHelper;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * 所有AGD业务提供aidl，提供接收给华为应用市场的aidl接口
 */
public class HwBrowserAgdService extends Service {
    /**
     * Status installed.
     */
    public static final String STATUS_INSTALLED = "1";

    /**
     * Status downloaded.
     */
    public static final String STATUS_DOWNLOADED = "2";

    private static final String TAG = "HwBrowserAgdService";
    /**
     * Single stub instance returned to every client from onBind; its methods run on binder
     * threads, so Binder.getCallingUid in verifyCallingPkgName sees the remote caller's uid.
     */
    private IAgdService.Stub binder = new IAgdService.Stub() {
        @Override
        public void notifyStatus(String pkgName, String status) throws RemoteException {
            Logger.infoLog(TAG, "notifyStatus() called, pkgName:" + pkgName + " , status:" + status);
            // The caller check runs first and inside this transaction, because getCallingUid only
            // reports the remote caller while the incoming call is being handled.
            if (!verifyCallingPkgName()) {
                Logger.infoLog(TAG, "notifyStatus: Verification calling pkg name failed.");
                return;
            }
            if (TextUtils.isEmpty(pkgName)) {
                Logger.infoLog(TAG, "notifyStatus: pkgName is empty!");
                return;
            }

            // Only the codes "1" and "2" pass; TextUtils.equals tolerates null, so a null status
            // is also dropped here.
            if (!TextUtils.equals(status, STATUS_DOWNLOADED) && !TextUtils.equals(status, STATUS_INSTALLED)) {
                Logger.infoLog(TAG, "notifyStatus: status is error!");
                return;
            }

            Context context = AppContextHolder.getAppContext();
            if (context == null) {
                Logger.infoLog(TAG, "notifyStatus: context is null!");
                return;
            }

            //判断上报功能是否初始化
            if (!ReportInitHelper.isReportReady()) {
                ReportInitHelper.init(context);
            }

            // Packs the validated pair under the job service's extra keys; HwBrowserJobService
            // reads and checks both values again before acting on them.
            SafeIntent intent = new SafeIntent(null);
            intent.putExtra(HwBrowserJobService.EXTRA_PKG_NAME, pkgName);
            intent.putExtra(HwBrowserJobService.EXTRA_STATUS, status);
            HwBrowserJobService.enqueueWork(context, intent);
        }
    };

    /**
     * Accepts the system uid outright; otherwise the uid's name must equal the single hard-coded
     * market package name and PackageUtils must report that package as a system app. Any other
     * caller fails, including a uid with no name, where getNameForUid returns null.
     */
    private boolean verifyCallingPkgName() {
        int callingUid = Binder.getCallingUid();
        // system uid is always trusted
        if (callingUid == 1000) {
            return true;
        }

        // When several packages share a uid, getNameForUid returns a shared-user name of the form
        // "name:uid", which never equals the plain package name below.
        String callingPkgName = getPackageManager().getNameForUid(callingUid);
        if (!TextUtils.equals(callingPkgName, "com.huawei.appmarket")) {
            Logger.infoLog(TAG, "verifyCallingPkgName fails: CallingApk is unknown! callingUid: "
                    + callingUid + " , callingPkgName: " + callingPkgName);
            return false;
        }

        // The name match alone is not enough; this also requires the package to be a system app,
        // so another install using the same package name is refused.
        if (!PackageUtils.isTargetAppSystemApp(this, callingPkgName)) {
            Logger.infoLog(TAG, "verifyCallingPkgName fails: it's not system app!");
            return false;
        }

        return true;
    }

    /**
     * A null result gives the binding client no interface, so no status calls can arrive until the
     * agreement check passes on a later bind.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        //当《华为浏览器用户协议及隐私声明》未同意，返回null告知应用市场
        if (!BaseLauncherActivity.isLocalSignAgreedOrSkip(intent)) {
            Logger.infoLog(TAG, "onBind fails: The browserAgreement is not agreed. ");
            return null;
        }
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.infoLog(TAG, "onCreate()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.infoLog(TAG, "onDestroy()");
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        Logger.infoLog(TAG, "onStartCommand()");
        // If the process is killed after a start request, the system does not recreate the
        // service; status calls reach it through binding rather than through start commands.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.infoLog(TAG, "onUnbind()");
        // Returning true asks the system to call onRebind when clients bind again after all of
        // them have unbound.
        return true;
    }
}
