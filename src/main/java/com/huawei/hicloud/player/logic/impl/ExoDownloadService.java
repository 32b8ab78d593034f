/*
 * Runs the shared DownloadManager from ExoPlayerConfiguration as an Android download service,
 * which ExoPreloadImpl addresses by class. It supplies no scheduler and no foreground
 * notification, so it only works through the manager it is handed.
 */
package com.huawei.hicloud.player.logic.impl;

import android.app.Notification;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Scheduler;

import java.util.List;

public class ExoDownloadService extends DownloadService {
    public ExoDownloadService() {
        // runs without a foreground notification
        super(0);
    }

    @Nullable
    @Override
    protected Scheduler getScheduler() {
        // With no scheduler, the system is never asked to restart this service when the network
        // requirement set on the manager is met later.
        return null;
    }

    @Override
    protected DownloadManager getDownloadManager() {
        // Uses the process-wide manager, so this service and ExoPreloadImpl read and change one
        // download index and one cache.
        return ExoPlayerConfiguration.instance(getApplicationContext()).getDownloadManager();
    }

    @Nullable
    @Override
    protected Notification getForegroundNotification(List<Download> downloads) {
        return null;
    }
}
