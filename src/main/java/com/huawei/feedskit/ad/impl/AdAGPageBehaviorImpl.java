/*
 * Implements AdPageBehavior by running a caller-supplied Runnable for the app detail page.
 * Permission and privacy pages each open a new PermissionAndPrivacyDialog with the given URL and
 * activity.
 */
package com.huawei.feedskit.ad.impl;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.api.AdPageBehavior;
import com.huawei.feedskit.ad.dialog.PermissionAndPrivacyDialog;
import com.huawei.hicloud.log.Logger;

/**
 * Ad detail page implementation by ag.
 */
public class AdAGPageBehaviorImpl implements AdPageBehavior {
	private static final String TAG = "AdAGPageBehaviorImpl";

	@Nullable
	private final Runnable showDetailPageAction;

	public AdAGPageBehaviorImpl(@Nullable Runnable showDetailPageAction) {
		this.showDetailPageAction = showDetailPageAction;
	}

	/**
	 * Returns a new dialog on every call, so no dialog instance is shared between the permission
	 * and privacy calls.
	 */
	private PermissionAndPrivacyDialog getShowDialog() {
		return new PermissionAndPrivacyDialog();
	}

	@Override
	public void startAppDetailPage(String source, @Nullable Activity activity) {
		// The source argument is not used. With no action given at construction, the call only
		// logs an error and shows nothing.
		if (showDetailPageAction == null) {
			Logger.e(TAG, "startAppDetailPage: showDetailPageAction is null");
			return;
		}
		showDetailPageAction.run();
	}

	@Override
	public void startPermissionPage(String permissionUrl, @Nullable Activity activity) {
		getShowDialog().showPermissionPage(permissionUrl, activity);
	}

	@Override
	public void startPrivacyPolicy(String privacyUrl, @Nullable Activity activity) {
		getShowDialog().showPrivacyPage(privacyUrl, activity);
	}
}
