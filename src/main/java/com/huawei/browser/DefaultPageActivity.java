/*
 * Settings screen for choosing the default start page. onCreate sets the title, builds the view
 * model and binding, and registers lifecycle hooks. onStart records the current default page, and
 * the onStop hook compares it with the newest one, reporting a change event only when the page
 * name or channel id differs. Each pause and resume also reports an event tagged
 * setting_default_page.
 */
package com.huawei.browser;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.DefaultPageActivityBinding;
import com.huawei.browser.defaultpage.DefaultPage;
import com.huawei.browser.defaultpage.DefaultPageManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.viewmodel.DefaultPageViewModel;
import com.huawei.browser.viewmodel.DefaultPageViewModelImpl;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.ui.BaseActivity;

/**
 * 默认页设置界面
 */
public class DefaultPageActivity extends BaseSettingActivity {
    private static final String TAG = "DefaultPageActivity";

    @Nullable
    private DefaultPageViewModel viewModel;

    /**
     * The default page recorded at onStart; the onStop check compares against it.
     */
    @Nullable
    private DefaultPage newestDefaultPage;

    private static void setActionBarTitle(ActionBar actionBar) {
        actionBar.setTitle(R.string.default_home_page);
    }

    /**
     * A missing page or value becomes an empty string, so a page that is absent both times counts
     * as unchanged. Example: the page is "news" with channel "1" at start and "news" with channel
     * "2" at stop. The channel ids differ, so event 727 is sent with the old and new name and
     * channel.
     */
    private void registerStatusListener() {
        addStatusListener(new OnActivityStatusListener() {
            @Override
            public void onStop() {
                DefaultPage latestDefaultPage = DefaultPageManager.getInstance().getNewestDefaultPage();
                final String lastPageName = Optional.ofNullable(newestDefaultPage).map(DefaultPage::getPageName).orElse("");
                final String lastChannelId = Optional.ofNullable(newestDefaultPage).map(DefaultPage::getChannelId).orElse("");
                final String latestPageName = Optional.ofNullable(latestDefaultPage).map(DefaultPage::getPageName).orElse("");
                final String latestChannelId = Optional.ofNullable(latestDefaultPage).map(DefaultPage::getChannelId).orElse("");
                if (StringUtils.equals(lastPageName, latestPageName) && StringUtils.equals(lastChannelId, latestChannelId)) {
                    Logger.info(TAG, "default start page not changed");
                    return;
                }
                EventReporter.getInstance().reportEvent(727,
                        new MetricsDataModel.PageConfigChangeData(lastPageName, latestPageName, lastChannelId, latestChannelId));
            }

            @Override
            public void onPause() {
                EventReporter.getInstance().reportEvent(261, "setting_default_page");
            }

            @Override
            public void onResume() {
                EventReporter.getInstance().reportEvent(258, "setting_default_page");
            }
        });
    }

    private void initActionBar() {
        Optional.ofNullable(getActionBarWrapper()).ifPresent(DefaultPageActivity::setActionBarTitle);
    }

    /**
     * The view model is created before the layout is inflated so it can be bound right away;
     * inflation is wrapped to allow disk reads under strict mode.
     */
    private void initViewModel() {
        viewModel = ViewModelParameterizedProvider.of(this)
                .types(BaseActivity.class, UiChangeViewModel.class)
                .with(this, uiChangeViewModel)
                .get(DefaultPageViewModelImpl.class);

        DefaultPageActivityBinding viewBinding;

        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            viewBinding = DataBindingUtil.setContentView(this, R.layout.default_page_activity);
            viewBinding.setLifecycleOwner(this);
        }
        viewBinding.setViewModel(viewModel);
        viewBinding.setUiChangeViewModel(uiChangeViewModel);
        initNotchManagerWithActionbar(viewBinding.getRoot(), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        initViewModel();
        initNavigationBarColor();
        registerStatusListener();
    }

    /**
     * Refreshes the view model on every resume, not only at creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.update();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 开始记录原始的值
        newestDefaultPage = DefaultPageManager.getInstance().getNewestDefaultPage();
    }
}
