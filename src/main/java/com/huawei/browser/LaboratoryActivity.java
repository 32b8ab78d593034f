/*
 * Hosts the laboratory settings screen and decides its orientation. Pad layouts, expanded folds,
 * screen casting and free-form multi-window all follow the sensor; every other case is locked to
 * portrait. This choice is applied again on each resume and configuration change. The view model's
 * back-click signal is routed to onBackPressed.
 */
package com.huawei.browser;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.databinding.LaboratoryActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.LaboratoryViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.utils.CastScreenUtil;

/**
 * The main activity of laboratory settings
 */
public class LaboratoryActivity extends BaseBrowserActivity {
    private static final String LOG_TAG = "LaboratoryActivity";

    public LaboratoryActivity() {
        // Passes true to the base browser activity's constructor.
        super(true);
    }

    private void handleBackClick(Boolean click) {
        // The observed value is ignored, so every emission triggers a back navigation.
        onBackPressed();
    }

    private void updateOrientation() {
        boolean isPadFacade = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue());
        boolean isFold = SafeUnbox.unbox(uiChangeViewModel.isFoldScreenExpand.getValue());
        // Any one of the four conditions, with null values read as SafeUnbox gives them, is enough
        // to allow sensor-driven rotation.
        if (isPadFacade || isFold || CastScreenUtil.isCastScreen()
                || SafeUnbox.unbox(uiChangeViewModel.isInMultiWindowFreeform.getValue())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.infoLog(LOG_TAG, "switchToSettingRotate change");
        // Orientation is applied again after each configuration change, so folding, casting or a
        // window mode change takes effect at once.
        updateOrientation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.infoLog(LOG_TAG, "onCreate LaboratoryActivity");
        // Unlike the settings screens, the inflation here is not wrapped in a disk-read
        // permission.
        LaboratoryActivityBinding binding = (LaboratoryActivityBinding) DataBindingUtil.setContentView(this, R.layout.laboratory_activity);
        binding.setLifecycleOwner(this);
        LaboratoryViewModel model = ViewModelParameterizedProvider.of(this).types(Application.class, UiChangeViewModel.class)
                .with(getApplication(), uiChangeViewModel).get(LaboratoryViewModel.class);
        binding.setLaboratoryViewModel(model);
        binding.setUiChangeViewModel(uiChangeViewModel);
        initNotchManagerWithActionbar(binding.getRoot(), false);
        // Bound to this activity's lifecycle, so back clicks are only handled while it is active.
        model.backBtnClick.observe(this, this::handleBackClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Orientation is also set on resume, because the device state may have changed while the
        // screen was hidden.
        updateOrientation();
    }
}
