/*
 * Passes each offline toolbar action straight to the OfflineToolBarListener given in the
 * constructor, holding no state apart from that listener.
 */
package com.huawei.browser.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.huawei.browser.viewmodel.listener.OfflineToolBarListener;

/**
 * 离线工具栏ViewModel
 */
public class OfflineToolBarViewModel extends ViewModel implements OfflineToolBarListener {
    public static final String TAG = "OfflineToolBarViewModel";

    /**
     * Set once in the constructor; every method forwards to it.
     */
    private OfflineToolBarListener mToolBarListener;

    /**
     * OfflineToolBarViewModel的构造函数
     *
     * @param toolBarListener   Tool bar接口类
     */
    public OfflineToolBarViewModel(@NonNull OfflineToolBarListener toolBarListener) {
        mToolBarListener = toolBarListener;
    }

    /**
     * ToolBar offline back
     */
    @Override
    public void offlineBack() {
        mToolBarListener.offlineBack();
    }

    /**
     * ToolBar offline title bar long click
     *
     * @return always false
     */
    @Override
    public boolean offlineTitleBarLongClick() {
        // The listener's own return value is not passed on.
        mToolBarListener.offlineTitleBarLongClick();
        return false;
    }

    /**
     * ToolBar offlineShowMenu
     */
    @Override
    public void offlineShowMenu() {
        mToolBarListener.offlineShowMenu();
    }

    /**
     * ToolBar offline icon click
     */
    @Override
    public void offlineIconClick() {
        mToolBarListener.offlineIconClick();
    }
}
