/*
 * Base class for settings screens: it passes true to its base browser activity and shows an up
 * arrow with a back icon when an action bar exists. Toolbar up and system back both report event
 * 136 before the screen closes.
 */
package com.huawei.browser;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

/**
 * 设置页基类
 */
public class BaseSettingActivity extends BaseBrowserActivity {
    public BaseSettingActivity() {
        super(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button reports the event, finishes, and returns true so the item is consumed;
        // other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            EventReporter.getInstance().reportEvent(136, null);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        EventReporter.getInstance().reportEvent(136, null);
        super.onBackPressed();
    }

    protected void applyCrossPackageBackground(@NonNull View view) {
        // The white background is set only on API level 28 for cross-package builds.
        if (Build.VERSION.SDK_INT == 28 && ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            view.setBackgroundResource(R.color.emui_white_bg);
        }
    }

    private void initActionBar() {
        ActionBar actionBar = getActionBarWrapper();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_back);
        }
    }
}
