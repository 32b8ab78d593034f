package com.huawei.browser.viewmodel;

import androidx.annotation.NonNull;

import com.huawei.browser.report.EventReporter;
import com.huawei.browser.viewmodel.listener.TabSwitcherContainerListener;

/**
 * ViewModel for handling the actions taken by the user through the UI of the TabSwitcherContainer.
 */
public class TabSwitcherContainerViewModel {

    private static final String TAG = "TabSwitcherContainerViewModel";

    private TabSwitcherContainerListener listener;

    public TabSwitcherContainerViewModel(@NonNull TabSwitcherContainerListener listener) {
        this.listener = listener;
    }

    public void handleBackPressed() {
        // The event is reported before the listener handles back, so it is sent whatever the
        // listener does.
        EventReporter.getInstance().reportEvent(193, null);
        listener.onBackPressed();
    }

    /**
     * Handle when the user wants to create a new tab.
     */
    public void handleCreateNewTab() {
        listener.onCreateNewTab();
    }

    public void handleRemoveAllTabs() {
        listener.onTabRemovedAll();
    }
}
