/*
 * Gives an empty body for each DownloadWrapperListener callback, so a listener can extend it and
 * override only the download and install events it cares about.
 */
package com.huawei.browser.download;

import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.ItemState;

/**
 * adapter for DownloadWrapperListener.
 */

public class DownloadWrapperListenerAdapter implements DownloadWrapperListener {
    /**
     * Each empty body ignores its event, so a subclass that overrides one callback stays silent
     * for the others.
     */
    @Override
    public void onWaitDownload(DownloadItem item) {
    }

    @Override
    public void onStarted(DownloadItem item) {
    }

    @Override
    public void onProgress(DownloadItem item) {
    }

    @Override
    public void onSuccess(DownloadItem item) {
    }

    @Override
    public void onFailed(DownloadItem item) {
    }

    @Override
    public void onCreated(DownloadItem item) {
    }

    @Override
    public void onInstalling(DownloadItem item) {
    }

    @Override
    public void onPaused(DownloadItem item) {
    }

    @Override
    public void onInstallSuccess(DownloadItem item) {
    }

    @Override
    public void onInstallFailed(DownloadItem item) {
    }

    @Override
    public void onRemove(String tag) {
    }

    /**
     * Install updates arrive here keyed by tag rather than by DownloadItem.
     */
    @Override
    public void onInstallState(String tag, ItemState state, boolean isSilent) {
    }
}
