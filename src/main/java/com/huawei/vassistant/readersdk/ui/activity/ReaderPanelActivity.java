/*
 * Hosts the reader panel as a full-screen activity. onCreate builds a ReaderPanelPresenter and a
 * ReaderPanelView on a themed context, binds them to each other and adds the view to the layout's
 * root container. Back presses first let the presenter collapse its article list; otherwise they
 * start the view's collapse animation. When that animation finishes, the collapse-done callback
 * tells the ReaderUiPresenter service the panel is hidden and finishes the activity. Later
 * lifecycle calls forward to the same view: a new intent refreshes auto-play, resume refreshes the
 * tone, and destroy detaches the presenter and dismisses the speed dialog.
 */
package com.huawei.vassistant.readersdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import com.huawei.secure.android.common.activity.SafeActivity;
import com.huawei.vassistant.readerbase.AppConfig;
import com.huawei.vassistant.readerbase.ReaderLog;
import com.huawei.vassistant.readerbase.ReaderPanelPresenter;
import com.huawei.vassistant.readerbase.ReaderPanelView;
import com.huawei.vassistant.readerbase.ReaderSdkViewUtil;
import com.huawei.vassistant.readerbase.VoiceRouter;
import com.huawei.vassistant.readersdk.R;
import com.huawei.vassistant.readersdk.ui.api.ReaderUiPresenter;

/**
 * 门户应用面板
 *
 */
public class ReaderPanelActivity extends SafeActivity  {
    private ReaderPanelView panelView;
    private ReaderPanelPresenter viewModel;

    /**
     * Runs only through the callback set in onCreate, after the view's collapse animation ends.
     * Zero enter and exit transitions keep the window from animating again on top of that
     * collapse.
     */
    private void onCollapseDone() {
        ReaderLog.info("ReaderPanelActivity", "afterCollapseDone");
        VoiceRouter.createService(ReaderUiPresenter.class).onPanelHide();
        this.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // A true result means the presenter consumed the back press by closing its article list,
        // so the panel stays open.
        if (viewModel.collapseArticleList()) {
            return;
        }
        panelView.collapseOut();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Seeds the shared app context only when nothing has set it yet, before any reader helper
        // below reads it.
        if (AppConfig.getAppContext() == null && getApplicationContext() != null) {
            AppConfig.initAppContext(getApplicationContext());
        }
        // Phone screens are locked to portrait; other screens follow the system orientation.
        setRequestedOrientation(ReaderSdkViewUtil.isPhoneScreen()
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        super.onCreate(bundle);
        ReaderSdkViewUtil.setWindowFullScreen(this);
        setContentView(R.layout.activity_reader_panel);
        viewModel = new ReaderPanelPresenter(this);
        // The view is built on a context themed from the presenter's night-mode flag, so the
        // presenter must exist first.
        Context context = ReaderSdkViewUtil.createThemedContext(this, viewModel.isNightMode());
        panelView = new ReaderPanelView(context, this, viewModel);
        viewModel.bindPanelView(panelView);
        panelView.setCollpaseDoneCallback(() -> onCollapseDone());
        ViewGroup rootView = findViewById(R.id.fl_parent);
        rootView.addView(panelView, ReaderSdkViewUtil.createFillLayoutParams());
        panelView.requestPanelFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.onDetach();
        panelView.dismissSpeedDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ReaderLog.info("ReaderPanelActivity", "onNewIntent");
        // A new intent delivered to the running activity only refreshes auto-play; the null check
        // skips this if the view was never built.
        if (panelView != null) {
            panelView.refreshAutoPlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        panelView.refreshTone();
    }
}
