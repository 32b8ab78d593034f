/*
 * Shows the app service mode settings screen, where the user picks trial or full mode, and returns
 * the choice to its caller. onCreate works out the starting mode from the launch intent, the
 * stored preference and any saved state. It then builds AppServiceViewModel with that mode and the
 * entry type and binds it to the layout. onSaveInstanceState writes the entry type and current
 * mode back under the same keys onCreate reads. Back press and the toolbar home button both finish
 * through finishWithResult, which packs the view model's mode and its chosen flag into the result
 * intent.
 */
package com.huawei.browser.servicesetting;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.BaseSettingActivity;
import com.huawei.browser.R;
import com.huawei.browser.databinding.SettingServiceActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

public class AppServiceSettingActivity extends BaseSettingActivity {
    /**
     * 试用模式
     */
    public static final int MODE_TRIAL = 0;

    /**
     * 完整模式
     */
    public static final int MODE_FULL = 1;

    /**
     * 服务模式键值
     */
    public static final String MODE_KEY = "com.huawei.browser.appservice.setting.mode";

    /**
     * 入口
     */
    public static final String FROM_KEY = "com.huawei.browser.appservice.setting.from";

    /**
     * 用户本次选择结果
     */
    public static final String MODE_RESULT_KEY = "com.huawei.browser.appservice.setting.mode.result";

    /**
     * 用户本次是否选择
     */
    public static final String MODE_CHOOSE_KEY = "com.huawei.browser.appservice.setting.mode.choose";
    /**
     * Sentinel for an entry type or saved value that was not supplied.
     */
    public static final int UNSET_VALUE = -1;
    private static final String TAG = "AppServiceSettingActivity";

    private SettingServiceActivityBinding binding;

    private int fromType;

    private AppServiceViewModel viewModel;

    @Override
    protected void applyCrossPackageBackground(@NonNull final View rootView) {
        // Only on Android 9 (API 28), and only when the context is cross-package, does the root
        // get a white background; otherwise the theme background stays.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P
                && ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            rootView.setBackgroundResource(R.color.emui_white_bg);
        }
    }

    @Override
    public void onBackPressed() {
        Logger.info(TAG, "click back pressed go back");
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts at -1 so a fresh launch, with no saved state, never matches the zero check below;
        // on restore, a missing FROM_KEY reads as 0.
        int type = UNSET_VALUE;
        if (savedInstanceState != null) {
            Logger.info(TAG, "savedInstanceState is not null");
            type = IntentUtils.safeGetInt(savedInstanceState, FROM_KEY, 0);
        }
        // A restored instance whose saved entry type is 0 or absent is closed; finish() does not
        // return, so the screen below is still built before the activity goes away.
        if (type == 0) {
            finish();
        }

        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.setting_service_activity);
            binding.setLifecycleOwner(this);
        }

        initActionBar();

        SafeIntent safeIntent = new SafeIntent(getIntent());
        // Precedence is saved state over the intent extra, and the intent extra over the stored
        // preference; for example, intent 0 with saved 1 gives 1.
        int mode = safeIntent.getIntExtra(MODE_KEY, BrowserPreferenceManager.getInstance().getAppServiceMode());
        if (savedInstanceState != null) {
            mode = IntentUtils.safeGetInt(savedInstanceState, MODE_KEY, mode);
        }
        // Any value other than 0 or 1, for example 5, falls back to full mode.
        if (mode != MODE_FULL && mode != MODE_TRIAL) {
            mode = MODE_FULL;
        }
        // This is -1 when the caller passes no entry; the view model treats entries 0 and 1
        // specially.
        fromType = safeIntent.getIntExtra(FROM_KEY, UNSET_VALUE);
        Logger.info(TAG, "get intent mode : " + mode + " fromType:" + fromType);
        viewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, Integer.class, Integer.class, UiChangeViewModel.class)
                .with(getApplication(), mode, fromType, uiChangeViewModel)
                .get(AppServiceViewModel.class);

        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        initNotchManagerWithActionbar(binding.getRoot(), false);
        applyCrossPackageBackground(binding.getRoot());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemViewId = item.getItemId();
        if (itemViewId == android.R.id.home) {
            Logger.info(TAG, "click home go back");
            finishWithResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState) {
        // Skipped if onCreate never created the view model; the two values are read back in
        // onCreate on restore.
        if (viewModel != null) {
            outState.putInt(FROM_KEY, fromType);
            outState.putInt(MODE_KEY, viewModel.getMode());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * The result carries the mode now held by the view model and whether the user picked a row in
     * this visit; uiChangeViewModel receives the intent and finishes the activity.
     */
    private void finishWithResult() {
        SafeIntent intent = new SafeIntent(new Intent());
        intent.putExtra(MODE_RESULT_KEY, viewModel.getMode());
        intent.putExtra(MODE_CHOOSE_KEY, SafeUnbox.unbox(viewModel.mHasChoose.getValue()));
        uiChangeViewModel.finishActivity(intent);
    }

    private void initActionBar() {
        // The wrapper may be null, in which case no up arrow is set.
        ActionBar toolbar = getActionBarWrapper();
        if (toolbar != null) {
            toolbar.setDisplayHomeAsUpEnabled(true);
            toolbar.setHomeAsUpIndicator(R.drawable.ic_appbar_back);
        }
    }
}
