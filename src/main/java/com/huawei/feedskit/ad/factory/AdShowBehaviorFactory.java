package com.huawei.feedskit.ad.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.api.AdPageBehavior;
import com.huawei.feedskit.ad.impl.AdAGPageBehaviorImpl;
import com.huawei.feedskit.ad.impl.AdBrowserPageBehaviorImpl;
import com.huawei.feedskit.ad.impl.AdPPSPageBehaviorImpl;

/**
 * Factory for ad show behavior.
 */
public class AdShowBehaviorFactory {

	/**
	 * show app detail page(include detail info、permission page、privacy policy page.)
	 *
	 * @return AdPageBehavior
	 */
	public static AdPageBehavior agBehavior(@NonNull Runnable showDetailPageAction) {
		return new AdAGPageBehaviorImpl(showDetailPageAction);
	}

	/**
	 * show like app page with browser dialog.(include detail info、permission page、privacy policy page.)
	 *
	 * @return AdPageBehavior
	 */
	public static AdPageBehavior browserBehavior() {
		return new AdBrowserPageBehaviorImpl();
	}

	/**
	 * Use the pps behavior.
	 *
	 * @param ppsUniqueId ppsUniqueId.
	 * @return AdPageBehavior
	 */
	public static AdPageBehavior ppsBehavior(@Nullable String ppsUniqueId) {
		return new AdPPSPageBehaviorImpl(ppsUniqueId);
	}
}
