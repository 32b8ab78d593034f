/*
 * Master sync switch that mirrors the cloud-side sync setting. requestOpenMaster and
 * requestCloseMaster answer NO_CHANGED at once on the caller's thread when the switch is already
 * in the target state. Otherwise they write the cloud setting on the network executor, update
 * local state and preference, show a toast and answer CHANGE_SUCCESS or CHANGE_FAILED. Each
 * request calls its callback once.
 */
package com.huawei.browser.sync.switchsetting.syncswitch;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.sync.CloudSyncSettingPreferences;
import com.huawei.browser.sync.CloudSyncUtils;
import com.huawei.browser.sync.switchsetting.listener.StateChangedListener;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.utils.ToastUtils;

/**
 * MasterSwitch
 */
public class MasterSwitch extends SyncSwitch {

    private static final String TAG = "MasterSwitch";

    private final CloudSyncSettingPreferences syncPreferences = CloudSyncSettingPreferences.getInstance();

    public MasterSwitch(@NonNull StateChangedListener listener) {
        super(listener);
    }

    /**
     * A return of 0 from setCloudSyncSwitchState counts as success. On any other value the switch
     * is set back to OPENED, which notifies the listener again and rewrites the preference.
     */
    private void tryCloseMaster(Action1<Integer> callback) {
        int code;
        int result = CloudSyncUtils.setCloudSyncSwitchState(AppContextHolder.getAppContext(),
                "browser",
                0);
        if (result == 0) {
            close();
            code = SwitchChangeResult.CHANGE_SUCCESS;
        } else {
            open();
            Context context = AppContextHolder.getAppContext();
            if (context != null) {
                ToastUtils.toastShortMsg(context, R.string.close_sync_switch_fail_toast);
            }
            code = SwitchChangeResult.CHANGE_FAILED;
        }
        callback.call(code);
    }

    /**
     * Unlike closing, a successful open also shows a toast, and a failed open forces CLOSED. A
     * null context skips only the toast.
     */
    private void tryOpenMaster(@NonNull Action1<Integer> callback) {
        Context context = AppContextHolder.getAppContext();
        int result = CloudSyncUtils.setCloudSyncSwitchState(AppContextHolder.getAppContext(),
                "browser", 1);
        int code = SwitchChangeResult.CHANGE_SUCCESS;
        if (result == 0) {
            open();
            if (context != null) {
                ToastUtils.toastShortMsg(context, R.string.data_sync_open_toast);
            }
        } else {
            close();
            code = SwitchChangeResult.CHANGE_FAILED;
            if (context != null) {
                ToastUtils.toastShortMsg(context, R.string.open_sync_switch_fail_toast);
            }
        }

        callback.call(code);
    }

    /**
     * The listener is notified before the preference is written, the reverse of BookmarkSwitch and
     * HistorySwitch.
     */
    @Override
    public void close() {
        super.close();
        syncPreferences.setMasterSwitch(false);
    }

    @Override
    public void open() {
        super.open();
        syncPreferences.setMasterSwitch(true);
    }

    /**
     * An UNINITIALIZED master is neither closed nor opened, so both request methods take the
     * network path for it.
     */
    public void requestCloseMaster(@NonNull Action1<Integer> callback) {
        if (isClosed()) {
            Logger.infoLog(TAG, "is closed state");
            callback.call(SwitchChangeResult.NO_CHANGED);
            return;
        }
        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            tryCloseMaster(callback);
        });
    }

    public void requestOpenMaster(@NonNull Action1<Integer> callback) {
        Logger.infoLog(TAG, "open");
        if (isOpened()) {
            Logger.infoLog(TAG, "is opened state");
            callback.call(SwitchChangeResult.NO_CHANGED);
            return;
        }
        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            tryOpenMaster(callback);
        });
    }
}
