/*
 * Forwards each tab-switcher callback unchanged to the MainViewModel method of the same name,
 * passing the tab id through as is. The switcher therefore only sees the SwitcherActionListener
 * interface and never the view model itself.
 */
package com.huawei.browser;

import com.huawei.browser.tab.widget.SwitcherActionListener;
import com.huawei.browser.viewmodel.MainViewModel;

/**
 * 适配器
 */
class ViewModelSwitcherAdapter implements SwitcherActionListener {
    /**
     * Set once in the constructor; every callback goes to this same view model.
     */
    private final MainViewModel mainViewModel;

    ViewModelSwitcherAdapter(MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
    }

    @Override
    public void onCreateNewTab() {
        mainViewModel.onCreateNewTab();
    }

    @Override
    public void onTabRemoved(int tabId) {
        mainViewModel.onTabRemoved(tabId);
    }

    @Override
    public void onTabSelected(int tabId) {
        mainViewModel.onTabSelected(tabId);
    }
}
