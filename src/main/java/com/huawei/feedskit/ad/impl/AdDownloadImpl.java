/*
 * Implements AdDownload as a logging pass-through. Each method logs with Logger.i and forwards its
 * arguments unchanged to the PpsAdapterWrapper given at construction. Download control (start,
 * pause, resume, cancel), status and progress queries, and the detail, permission and privacy
 * pages all go through that wrapper. Listener registration goes to the DownloadListenerManager
 * singleton instead. The wrapper reference is the only state held.
 */
package com.huawei.feedskit.ad.impl;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.api.AdDownload;
import com.huawei.feedskit.ad.api.DownloadListener;
import com.huawei.feedskit.ad.data.AdAppStatus;
import com.huawei.feedskit.ad.wrapper.DownloadListenerManager;
import com.huawei.feedskit.ad.wrapper.PpsAdapterWrapper;
import com.huawei.hicloud.log.Logger;

/**
 * Package downloading.
 *
 */
public class AdDownloadImpl implements AdDownload {
	private static final String TAG = "AdDownloadImpl";

	@NonNull
	private final PpsAdapterWrapper ppsAdapterWrapper;

	public AdDownloadImpl(@NonNull PpsAdapterWrapper ppsAdapterWrapper) {
		this.ppsAdapterWrapper = ppsAdapterWrapper;
	}

	@Override
	public void cancelDownload(@Nullable Activity activity, String ppsUniqueId, @Nullable String ext) {
		Logger.i(TAG, "cancelDownload");
		ppsAdapterWrapper.cancelDownload(activity, ppsUniqueId, ext);
	}

	/**
	 * Returns whatever the wrapper returns, including null.
	 */
	@Nullable
	@Override
	public AdAppStatus getAppStatus(@Nullable Activity activity, String ppsUniqueId) {
		Logger.i(TAG, "getAppStatus");
		return ppsAdapterWrapper.getAppStatus(activity, ppsUniqueId);
	}

	/**
	 * The progress is read first so that the log line can record both the value and the unique id
	 * before it is returned.
	 */
	@Override
	public int getDownloadProgress(@Nullable Activity activity, String ppsUniqueId) {
		final int progress = ppsAdapterWrapper.getDownloadProgress(activity, ppsUniqueId);
		Logger.i(TAG, "getDownloadProgress " + "progress: " + progress + " uniqueId: " + ppsUniqueId);
		return progress;
	}

	@Override
	public void pauseDownload(@Nullable Activity activity, String ppsUniqueId, @Nullable String ext) {
		Logger.i(TAG, "pauseDownload");
		ppsAdapterWrapper.pauseDownload(activity, ppsUniqueId, ext);
	}

	/**
	 * Listeners are held by the shared DownloadListenerManager rather than by this object, so a
	 * listener stays registered until unRegisterDownloadListener removes it.
	 */
	@Override
	public void registerDownloadListener(DownloadListener downloadListener) {
		Logger.i(TAG, "registerDownloadListener");
		DownloadListenerManager.getInstance().registerDownloadListener(downloadListener);
	}

	@Override
	public void resumeDownload(@Nullable Activity activity, String ppsUniqueId, @Nullable String ext) {
		Logger.i(TAG, "resumeDownload");
		ppsAdapterWrapper.resumeDownload(activity, ppsUniqueId, ext);
	}

	@Override
	public void showAppDetailPage(@Nullable Activity activity, @Nullable String ppsUniqueId) {
		Logger.i(TAG, "showAppDetailPage");
		ppsAdapterWrapper.showAppDetailPage(activity, ppsUniqueId);
	}

	/**
	 * Forwards to the wrapper's showAppPermissionPage; showPrivacyPage below likewise maps to
	 * showAppPrivacyPage.
	 */
	@Override
	public void showPermissionPage(@Nullable Activity activity, @Nullable String ppsUniqueId) {
		Logger.i(TAG, "showPermissionPage");
		ppsAdapterWrapper.showAppPermissionPage(activity, ppsUniqueId);
	}

	@Override
	public void showPrivacyPage(@Nullable Activity activity, @Nullable String ppsUniqueId) {
		Logger.i(TAG, "showPrivacyPage");
		ppsAdapterWrapper.showAppPrivacyPage(activity, ppsUniqueId);
	}

	@Override
	public void startDownload(@Nullable Activity activity, String ppsUniqueId, @Nullable String ext) {
		Logger.i(TAG, "startDownload");
		ppsAdapterWrapper.startDownload(activity, ppsUniqueId, ext);
	}

	@Override
	public void unRegisterDownloadListener(DownloadListener downloadListener) {
		Logger.i(TAG, "unRegisterDownloadListener");
		DownloadListenerManager.getInstance().unRegisterDownloadListener(downloadListener);
	}
}
