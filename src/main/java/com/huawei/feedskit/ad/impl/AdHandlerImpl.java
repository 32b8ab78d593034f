/*
 * Implements AdHandler by forwarding ad events (close, feedback, open, impression, show start,
 * click) to PpsAdapterWrapper. Impression and click each come in two variants. The plain variants
 * also send a report through AdReportImpl, only when the wrapper returns true, with code 0 for
 * impressions and 1 for clicks. The NoBrowserReport variants only call the wrapper.
 * recordImpressionEvent builds on recordExposeNoBrowserReport, so both go through the same wrapper
 * call.
 */
package com.huawei.feedskit.ad.impl;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.api.AdHandler;
import com.huawei.feedskit.ad.wrapper.PpsAdapterWrapper;
import com.huawei.hicloud.log.Logger;

import java.util.List;

/**
 * Handling ads.
 *
 */
public class AdHandlerImpl implements AdHandler {
	private static final String TAG = "AdHandlerImpl";

	@NonNull
	private final PpsAdapterWrapper ppsAdapterWrapper;

	@NonNull
	private final AdReportImpl adReport;

	public AdHandlerImpl(@NonNull PpsAdapterWrapper ppsAdapterWrapper, @NonNull AdReportImpl adReport) {
		this.ppsAdapterWrapper = ppsAdapterWrapper;
		this.adReport = adReport;
	}

	@Override
	public void onAdClose(@Nullable Activity activity, @NonNull String ppsUniqueId, @Nullable List<String> pvs,
			@Nullable String ext) {
		Logger.i(TAG, "onAdClose");
		ppsAdapterWrapper.onAdClose(activity, ppsUniqueId, pvs, ext);
	}

	@Override
	public boolean onFeedback(@Nullable Context context, @NonNull String ppsUniqueId, int evt) {
		Logger.i(TAG, "onFeedback");
		return ppsAdapterWrapper.onFeedback(context, ppsUniqueId, evt);
	}

	@Override
	public void openApp(@Nullable Activity activity, @NonNull String ppsUniqueId, @Nullable String ext) {
		Logger.i(TAG, "openApp");
		ppsAdapterWrapper.openApp(activity, ppsUniqueId, ext);
	}

	/**
	 * Calls the wrapper without ext and sends no report. recordImpressionEvent reuses this method
	 * for its wrapper step.
	 */
	@Override
	public boolean recordExposeNoBrowserReport(@Nullable Activity activity, @NonNull String ppsUniqueId) {
		return ppsAdapterWrapper.recordImpressionEvent(activity, ppsUniqueId);
	}

	/**
	 * Example: if the wrapper returns true, onReport(ppsUniqueId, 0, ext) is sent and true is
	 * returned. On false nothing is reported and false is returned. The ext argument reaches only
	 * the report, not the wrapper.
	 */
	@Override
	public boolean recordImpressionEvent(@Nullable Activity activity, @NonNull String ppsUniqueId,
			@Nullable String ext) {
		boolean isSuccess = recordExposeNoBrowserReport(activity, ppsUniqueId);
		Logger.i(TAG, "recordImpressionEvent " + "isSuccess: " + isSuccess);
		if (isSuccess) {
			adReport.onReport(ppsUniqueId, 0, ext);
		}
		return isSuccess;
	}

	@Override
	public boolean recordShowStartEvent(@Nullable Activity activity, @NonNull String ppsUniqueId, @Nullable String ext) {
		Logger.i(TAG, "recordShowStartEvent");
		return ppsAdapterWrapper.recordShowStartEvent(activity, ppsUniqueId, ext);
	}

	/**
	 * Unlike impressions, ext goes to the wrapper as well as to onReport, which here gets code 1
	 * and is sent only on success.
	 */
	@Override
	public boolean triggerClick(@Nullable Activity activity, @NonNull String ppsUniqueId, @Nullable String ext) {
		boolean isSuccess = ppsAdapterWrapper.triggerClick(activity, ppsUniqueId, ext);
		Logger.i(TAG, "triggerClick " + "isSuccess: " + isSuccess);
		if (isSuccess) {
			adReport.onReport(ppsUniqueId, 1, ext);
		}
		return isSuccess;
	}

	/**
	 * Passes null as ext to the wrapper and sends no report.
	 */
	@Override
	public boolean triggerClickNoBrowserReport(@Nullable Activity activity, @NonNull String ppsUniqueId) {
		return ppsAdapterWrapper.triggerClick(activity, ppsUniqueId, null);
	}

}
