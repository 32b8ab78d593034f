/*
 * Implements AdPageBehavior by showing the app detail page as an IntroduceBottomSheetDialog loaded
 * from the given URL. Permission and privacy pages each open a freshly created
 * PermissionAndPrivacyDialog.
 */
package com.huawei.feedskit.ad.impl;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.api.AdPageBehavior;
import com.huawei.feedskit.ad.dialog.IntroduceBottomSheetDialog;
import com.huawei.feedskit.ad.dialog.PermissionAndPrivacyDialog;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.log.Logger;

/**
 * Browser page implementation.
 */
public class AdBrowserPageBehaviorImpl implements AdPageBehavior {
	private static final String TAG = "AdBrowserPageBehaviorImpl";

	/**
	 * A new dialog is built per call; no instance is kept on this object.
	 */
	private PermissionAndPrivacyDialog getShowDialog() {
		return new PermissionAndPrivacyDialog();
	}

	@Override
	public void startAppDetailPage(String browserUrl, @Nullable Activity activity) {
		// The bottom sheet needs a BaseActivity, so a null activity or any other activity type is
		// logged and the call returns without showing anything.
		if (activity == null) {
			Logger.e(TAG, "startAppDetailPage activity is null!");
			return;
		}

		if (!(activity instanceof BaseActivity)) {
			Logger.e(TAG, "startAppDetailPage activity is not BaseActivity!");
			return;
		}
		new IntroduceBottomSheetDialog().showIntroduceDialog(browserUrl, (BaseActivity) activity);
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
