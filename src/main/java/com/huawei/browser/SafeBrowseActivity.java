/*
 * Screen for the safe browse switch. onCreate binds the layout to a view model built from the
 * Application and the shared UiChangeViewModel, and picks the action bar's up icon from an intent
 * extra. On resume and on configuration change the view model is updated with the current screen
 * width in dp. When the user leaves by back or by the up button while the safe browse preference
 * is on, the activity returns RESULT_OK with an "openWebSecureDownload" extra and sends dispatcher
 * event 447.
 */
package com.huawei.browser;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.databinding.SafeBrowseActivityBinding;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.viewmodel.SafeBrowseViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Activity for Safe Browse.
 */
public class SafeBrowseActivity extends BaseBrowserActivity {
    /**
     * Int extra read by readBackIconExtra: 1 selects the back arrow, and any other value or a
     * missing extra selects the cancel icon.
     */
    public static final String EXTRA_BACK_ICON_ON_ACTION_BAR = "isBackIconOnActionBar";

    /**
     * Null until onCreate assigns it, so updateViewModel checks it before use.
     */
    @Nullable
    private SafeBrowseViewModel viewModel;

    public SafeBrowseActivity() {
        super(true);
    }

    private void updateActionBar(boolean isBackIconOnTop) {
        ActionBar actionBar = getActionBarWrapper();
        if (null == actionBar) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Example: extra 1 gives ic_appbar_back; a missing extra (default -1) or 0 gives
        // ic_appbar_cancel.
        actionBar.setHomeAsUpIndicator(
                isBackIconOnTop ? R.drawable.ic_appbar_back : R.drawable.ic_appbar_cancel);
        actionBar.setTitle(R.string.safe_browsing);
    }

    private void updateViewModel() {
        if (viewModel != null) {
            // The summary width follows screenWidthDp, so it is recalculated on each resume and
            // configuration change.
            viewModel.setSummaryMaxWidth(getResources().getConfiguration().screenWidthDp);
            viewModel.update();
        }
    }

    private boolean readBackIconExtra() {
        // Defaults to -1 when the extra is absent, which is unequal to 1 and yields false.
        return IntentUtils.safeGetIntExtra(new SafeIntent(getIntent()), EXTRA_BACK_ICON_ON_ACTION_BAR, -1) == 1;
    }

    /**
     * 开关已打开时设置返回结果并发送事件.
     *
     * @param checked 开关是否打开.
     */
    private void handleSafeBrowseResult(Boolean checked) {
        // When the switch is off no result is set, and the caller receives whatever result was set
        // before, or the default.
        if (checked) {
            Intent data = new SafeIntent(new Intent());
            data.putExtra("openWebSecureDownload", true);
            setResult(RESULT_OK, data);
            BrowserDispatcher.getInstance().send(447, null);
        }
    }

    @Override
    public void onBackPressed() {
        // The stored preference decides the result, and it is set before super.onBackPressed
        // finishes the activity, as setResult must come before finishing to reach the caller.
        handleSafeBrowseResult(BrowserPreferenceManager.getInstance().isSafeBrowseService());
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, int fixedOrientation) {
        updateViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SafeBrowseActivityBinding binding;
        try (StrictModeContext mode = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.safe_browse_activity);
            binding.setLifecycleOwner(this);
        }
        viewModel = ViewModelParameterizedProvider.of(this).types(
                Application.class, UiChangeViewModel.class).with(getApplication(), uiChangeViewModel).get(
                SafeBrowseViewModel.class);

        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setViewModel(viewModel);
        updateActionBar(readBackIconExtra());
        initNotchManagerWithActionbar(binding.getRoot(), true);
        initNotchManager(binding.getRoot());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // Up goes through onBackPressed so the same result handling applies.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateViewModel();
    }
}
