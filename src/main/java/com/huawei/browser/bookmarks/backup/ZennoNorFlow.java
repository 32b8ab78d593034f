/*
 * When dispatcher event 0 arrives, this waits ten seconds on the UI thread and then hands off to
 * the disk-IO executor. From there it runs the bookmark backup chain at once, or, while an upgrade
 * is in progress, waits for the upgrade observer's callback. The backup is a five-step chain, and
 * its first and fourth steps share one BackupRecord. Nothing happens until register has been
 * called with a dispatcher.
 */
package com.huawei.browser.bookmarks.backup;

import app.bookmark.backup.BackupRecord;

import zennonor.ConvertToStringStep;
import zennonor.PostBackupStep;
import zennonor.PreBackupStep;
import zennonor.WriteToFileStep;
import zennonor.ZipFileStep;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.upgrade.UpgradeManager;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.event.Flow;

/**
 * Listens to the backup event then processes it.
 *
 */
public class ZennoNorFlow extends Flow {
    private static final String TAG = "ZennoNorFlow";

    /**
     * Ten seconds pass between event 0 and the hand-off to the disk-IO executor.
     */
    private static final long DELAY_MILLIS = 10000;

    /**
     * Keeping the method reference in a field gives the dispatcher one handler instance, created
     * with the object.
     */
    private final Dispatcher.Handler eventHandler = this::onEvent;

    /**
     * Runs backup steps.
     */
    private Void runBackupSteps() {
        BackupRecord backupRecord = new BackupRecord();
        // The same BackupRecord goes to the first and fourth steps. The chain's result is Void and
        // no caller uses it.
        return new PreBackupStep(backupRecord)
                .andThen(new ConvertToStringStep())
                .andThen(new WriteToFileStep())
                .andThen(new ZipFileStep(backupRecord))
                .andThen(new PostBackupStep())
                .apply(null);
    }

    private void onUpgradeChecked(boolean followed) {
        if (followed) {
            runBackupSteps();
        } else {
            Logger.infoLog(TAG, "Upgrade failed. Ignore.");
        }
    }

    private void checkUpgradeThenRun() {
        if (UpgradeManager.getInstance().isUpgrading()) {
            // A callback value of false skips the backup for this event, and only a log line is
            // written.
            UpgradeManager.getInstance().addUpgradeObserver(this::onUpgradeChecked);
        } else {
            runBackupSteps();
        }
    }

    private void runOnWorkerThread() {
        AppExecutors.getInstance().getDiskIo().submit(this::checkUpgradeThenRun);
    }

    private void onEvent(int eventId, Object data) {
        switch (eventId) {
            case 0:
                // The delayed task only resubmits to the disk-IO pool, so the upgrade check and a
                // direct backup run there, not on the UI thread.
                ThreadUtils.postOnUiThreadDelayed(this::runOnWorkerThread, DELAY_MILLIS);
                break;
            default:
                Logger.infoLog(TAG, "Unrecognized event: " + eventId);
                break;
        }
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.register(0, eventHandler);
    }
}
