/*
 * Implements AdPageBehavior by routing all three pages to the AdDownload from
 * AdService.instance(), keyed by the unique id given at construction. The source and URL arguments
 * are not used.
 */
package com.huawei.feedskit.ad.impl;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.api.AdPageBehavior;
import com.huawei.feedskit.ad.api.AdService;

/**
 * Use the pps detail page.
 */
public class AdPPSPageBehaviorImpl implements AdPageBehavior {
	private static final String TAG = "AdPPSPageBehaviorImpl";

	/**
	 * May be null. It is passed as is to every page call.
	 */
	@Nullable
	private final String ppsUniqueId;

	public AdPPSPageBehaviorImpl(@Nullable String ppsUniqueId) {
		this.ppsUniqueId = ppsUniqueId;
	}

	@Override
	public void startAppDetailPage(@Nullable String source, @Nullable Activity activity) {
		AdService.instance().getAdDownload().showAppDetailPage(activity, ppsUniqueId);
	}

	@Override
	public void startPermissionPage(@Nullable String permissionUrl, @Nullable Activity activity) {
		AdService.instance().getAdDownload().showPermissionPage(activity, ppsUniqueId);
	}

	@Override
	public void startPrivacyPolicy(@Nullable String privacyUrl, @Nullable Activity activity) {
		AdService.instance().getAdDownload().showPrivacyPage(activity, ppsUniqueId);
	}
}
