/*
 * Implements ExtensionActionListener with empty bodies, so every show, click, fail, dismiss and
 * prepare notification is ignored.
 */
package com.huawei.feedskit.ad.pps;

import com.huawei.openalliance.ad.inter.listeners.ExtensionActionListener;

public class EmptyExtensionActionListener implements ExtensionActionListener {

    @Override
    public void onShow(String s) {

    }

    @Override
    public void onClick(String s) {

    }

    @Override
    public void onFail(String s, int i) {

    }

    @Override
    public void onDismiss(String s) {

    }

    @Override
    public void onPrepare(String s) {

    }
}
