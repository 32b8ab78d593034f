/*
 * Answers the device queries from two sources. Fold, landscape and freeform state come from the
 * current values of UiChangeViewModel fields, and dark mode from a callback supplied by the
 * creator. Nothing is cached, so each call reflects the state at that moment.
 */
package com.huawei.browser.plugins.delegate;

import androidx.annotation.NonNull;

import com.huawei.browser.plugins.DevicePlugin;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 * 获取设置相关信息
 */
public class DevicePluginDelegateImpl implements DevicePluginDelegate {
    private static final String logTag = "DevicePluginDelegateImpl";

    @NonNull
    private final UiChangeViewModel uiChangeViewModel;

    @NonNull
    private final DevicePlugin.isShowDarkModeCallback darkModeCallback;

    public DevicePluginDelegateImpl(@NonNull UiChangeViewModel uiChangeViewModel,
            @NonNull DevicePlugin.isShowDarkModeCallback darkModeCallback) {
        this.uiChangeViewModel = uiChangeViewModel;
        this.darkModeCallback = darkModeCallback;
    }

    @Override
    public boolean isFoldScreenExpand() {
        // SafeUnbox.unbox turns the Boolean read from getValue into the primitive result. The
        // landscape and freeform queries below do the same.
        return SafeUnbox.unbox(uiChangeViewModel.isFoldScreenExpand.getValue());
    }

    @Override
    public boolean isInLandScape() {
        return SafeUnbox.unbox(uiChangeViewModel.isLandscape.getValue());
    }

    @Override
    public boolean isInMultiWindowFreeform() {
        return SafeUnbox.unbox(uiChangeViewModel.isInMultiWindowFreeform.getValue());
    }

    @Override
    public boolean isShowDarkMode() {
        // Delegated on every call, so the callback owner decides the answer at query time.
        return darkModeCallback.isShowDarkMode();
    }
}
