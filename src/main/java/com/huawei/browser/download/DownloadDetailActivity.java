/*
 * Shows the details of one downloaded file, taking its name, size, path, content URI and URL from
 * the launching intent. onCreate inflates the data-binding layout, gets a DownloadDetailViewModel
 * built with the Application, and binds it together with the inherited uiChangeViewModel. It then
 * reads the intent extras and passes them to initDownloadDetail. onResume and configuration
 * changes pass the current screen width in dp to setSummaryOrTitleMaxWidth.
 */
package com.huawei.browser.download;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.BaseSettingActivity;
import com.huawei.browser.R;
import com.huawei.browser.databinding.DownloadDetailActivityBinding;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.DownloadDetailViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Display the download file details.
 */
public class DownloadDetailActivity extends BaseSettingActivity {
    /**
     * Download detail extra key. File name.
     */
    public static final String EXTRA_FILE_NAME = "FileName";

    /**
     * Download detail extra key. File size.
     */
    public static final String EXTRA_FILE_SIZE = "FileSize";

    /**
     * Download detail extra key. File path.
     */
    public static final String EXTRA_FILE_PATH = "FilePath";

    /**
     * Download detail extra key. Content URI.
     */
    public static final String EXTRA_CONTENT_URI = "ContentUri";

    /**
     * Download detail extra key. URL.
     */
    public static final String EXTRA_URL = "Url";

    private static final String TAG = "DownloadDetailActivity";

    /**
     * Assigned in onCreate; onResume and onConfigurationChanged dereference it without a null
     * check, so they rely on onCreate having run first.
     */
    private DownloadDetailViewModel viewModel;

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int lastOrientation) {
        super.onConfigurationChanged(newConfig, lastOrientation);
        viewModel.setSummaryOrTitleMaxWidth(getResources().getConfiguration().screenWidthDp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DownloadDetailActivityBinding binding;
        // Disk reads are allowed only while the layout is set inside this try block; the context
        // is closed when the block exits.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.download_detail_activity);
            binding.setLifecycleOwner(this);
        }
        // The view model is built with only the Application, unlike the settings screen, which
        // also passes uiChangeViewModel.
        viewModel = ViewModelParameterizedProvider.of(this)
            .types(Application.class)
            .with(getApplication())
            .get(DownloadDetailViewModel.class);
        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        initNotchManagerWithActionbar(binding.getRoot(), false);

        Intent intentIn = getIntent();
        // On a null intent the binding and view model stay bound, but initDownloadDetail is never
        // called.
        if (intentIn == null) {
            Logger.error(TAG, "intent is null");
            return;
        }
        SafeIntent safeIntentIn = new SafeIntent(intentIn);
        // SafeIntent's not-null accessor is used, so a missing string extra gives a non-null value
        // instead of null.
        String fileName = safeIntentIn.getStringExtraReturnNotNull(EXTRA_FILE_NAME);
        // A missing size extra is read as 0 bytes before formatting.
        String fileSize =
            DownloadUtils.formatFileSize(this, safeIntentIn.getLongExtra(EXTRA_FILE_SIZE, 0), false);
        String filePath = safeIntentIn.getStringExtraReturnNotNull(EXTRA_FILE_PATH);
        String contentUri = safeIntentIn.getStringExtraReturnNotNull(EXTRA_CONTENT_URI);
        String url = safeIntentIn.getStringExtraReturnNotNull(EXTRA_URL);
        viewModel.initDownloadDetail(fileName, fileSize, filePath, contentUri, url);
        applyCrossPackageBackground(binding.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onResume();
        // The width is applied again here, after viewModel.onResume, as well as on configuration
        // changes.
        viewModel.setSummaryOrTitleMaxWidth(getResources().getConfiguration().screenWidthDp);
    }
}
