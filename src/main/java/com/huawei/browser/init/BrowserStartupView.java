/*
 * Decides whether a pre-show layout is displayed before the main browser content, and builds its
 * data binding. tryPreShowView returns true only when it has itself made the layout the activity's
 * content view. When the launcher activity already drew a preview, or the activity is not first
 * created, it only inflates the binding off-screen and returns false. The binding is kept so
 * getRootView can hand the view to callers.
 */
package com.huawei.browser.init;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.huawei.browser.ConfigLoadState;
import com.huawei.browser.OverseaChecker;
import com.huawei.browser.R;
import com.huawei.browser.ad.splashad.api.SplashAdStateProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.ThirdPartyHomePageUrlManager;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.common.asynclayout.JoinableAsyncLayoutInflater;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.secure.android.common.intent.IntentUtils;

class BrowserStartupView {
    private static final String TAG = "BrowserStartupView";

    /**
     * Means no pre-show layout; getPreShowLayoutId returns it when casting, and the OverseaChecker
     * lookup may return it too.
     */
    private static final int INVALID_LAYOUT_ID = 0;

    @Nullable
    private ViewDataBinding binding;

    public BrowserStartupView() {
    }

    private int getPreShowLayoutId(boolean isPadFacade, int browserStartBgMode) {
        // While the screen is cast, no pre-show layout is used at all.
        if (CastScreenUtil.isCastScreen()) {
            return INVALID_LAYOUT_ID;
        }
        return OverseaChecker.getInstance().getPreShowLayoutId(isPadFacade, browserStartBgMode);
    }

    @Nullable
    public View getRootView() {
        if (binding == null) {
            return null;
        }
        return binding.getRoot();
    }

    public boolean tryPreShowView(@NonNull FragmentActivity activity, boolean isPad,
            boolean isFirstCreated, int browserStartBgMode) {
        // status for: browser load state & home page
        // &ad state & emui version & launcher activity preview
        if (!isFirstCreated || ConfigLoadState.isLoaded()) {
            if (ThirdPartyHomePageUrlManager.getInstance().isThirdPartyHomePageEnabled()) {
                // A missing SplashAdStateProvider counts as the ad not having started.
                boolean isStarted = SplashAdStateProvider.find().map(SplashAdStateProvider::isAdStarted)
                        .orElse(false);
                if (isStarted) {
                    Logger.p(TAG, "Ad already started. Ignore.");
                    return false;
                }
                // Example: on EMUI SDK 21 or later with a recreated activity, the binding is
                // inflated but not set as content, and the method returns false.
                if (EmuiBuildVersion.getEmuiSdkInt() >= 21
                        && (IntentUtils.safeGetBooleanExtra(activity.getIntent(),
                        "com.huawei.browser.preview_has_draw", false) || !isFirstCreated)) {
                    Logger.p(TAG, "preView Has Drawn by launcher activity.");
                    int layoutId = getPreShowLayoutId(isPad, browserStartBgMode);
                    if (layoutId == INVALID_LAYOUT_ID) {
                        Logger.p(TAG, "getPreShowLayoutId is invalid!");
                        return false;
                    }
                    // The browser_main_start view is taken out of the async inflater's warmed-up
                    // views; other layouts are inflated fresh with no parent.
                    if (layoutId == R.layout.browser_main_start) {
                        // use warmed up view
                        binding = DataBindingUtil.bind(JoinableAsyncLayoutInflater.getInstance()
                                .getAndRemoveWarmedUpView(activity, R.layout.browser_main_start));
                    } else {
                        binding = DataBindingUtil
                                .inflate(activity.getLayoutInflater(), layoutId, null, false);
                    }
                    // Setting the activity as lifecycle owner lets the binding's observers follow
                    // the activity's lifecycle.
                    binding.setLifecycleOwner(activity);
                    // Returns false even though a binding now exists, so the caller does not treat
                    // pre-show as active but can still fetch the view.
                    return false;
                }
                // Disk reads are allowed only while the layout is looked up and set as content;
                // try-with-resources closes the context afterwards.
                try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
                    int layoutId = getPreShowLayoutId(isPad, browserStartBgMode);
                    if (layoutId == INVALID_LAYOUT_ID) {
                        Logger.p(TAG, "getPreShowLayoutId is invalid!");
                        return false;
                    }
                    Logger.p(TAG, "getPreShowLayoutId setContentView");
                    binding = DataBindingUtil.setContentView(activity, layoutId);
                    binding.setLifecycleOwner(activity);
                }
                // True means the pre-show layout is now the activity's content view.
                return true;
            }
        }
        return false;
    }
}
