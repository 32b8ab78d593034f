/*
 * Mirrors ad-app download and install callbacks onto matching omnibox suggestions. Each callback
 * maps to an ItemState, optionally with a progress value and an install status, and hands a lambda
 * to the view model's requestCaseSuggestAction, which calls it with an old suggestion, the
 * suggestion list and an index. When copyIfKeyMatches yields an app-market copy for the package,
 * that copy replaces the list entry, carrying a new DownloadItem with the updated fields. Progress
 * -1 and a null status leave those fields as they were. Cancellation instead puts back a copy with
 * no download item.
 */
package com.huawei.browser.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.PpsDownloadListener;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.model.AppMarketSuggestionModel;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.ad.data.AdAppInfo;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;

public class OmniboxPpsDownloadDelegate implements PpsDownloadListener {

    private static final String TAG = "OmniBoxPpsDownloadDelegate";

    /**
     * Source of the suggestion list that every callback edits.
     */
    @NonNull
    private final OmniboxViewModel viewModel;

    public OmniboxPpsDownloadDelegate(@NonNull OmniboxViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Acts only on INSTALL_FAIL and returns true so the caller skips its plain setState. An item
     * still INSTALLING becomes INSTALL_FAIL. Any other item returns to INIT with progress 0, and
     * its package's record is removed from the ad download database.
     */
    private boolean resetFailedInstall(DownloadItem downloadItem, ItemState state) {
        if (state != ItemState.INSTALL_FAIL) {
            return false;
        }
        if (downloadItem.getState() == ItemState.INSTALLING) {
            downloadItem.setState(ItemState.INSTALL_FAIL);
        } else {
            downloadItem.setState(ItemState.INIT);
            downloadItem.setProgressNum(0);
            AdService.instance().getAdDownloadDB().delete(downloadItem.getPackageName());
        }
        return true;
    }

    private static void replaceSuggestion(List suggestions, int i,
            AppMarketSuggestionModel newSuggestion) {
        // The copy is stored without a download item, so the cancelled download no longer shows.
        newSuggestion.setDownloadItem(null);
        suggestions.set(i, newSuggestion);
    }

    private static void replaceSuggestionByPackage(String packageName, BaseSuggestionModel old,
            List suggestions, int i) {
        // An empty Optional from copyIfKeyMatches leaves the list entry untouched.
        AppMarketSuggestionModel.copyIfKeyMatches(old, packageName).ifPresent(
                newSuggestion -> replaceSuggestion(suggestions, i, newSuggestion));
    }

    private void updateSuggestionItem(ItemState state, int progress, String installStatus,
            List suggestions, int i, AppMarketSuggestionModel newSuggestion) {
        DownloadItem curItem = newSuggestion.getDownloadItem();

        if (curItem != null) {
            // Edits a new DownloadItem built from the current one rather than changing the current
            // object.
            DownloadItem newItem = new DownloadItem(curItem);

            if (!resetFailedInstall(newItem, state)) {
                newItem.setState(state);
            }
            // -1 keeps the previous progress; notifyDownloadState always passes it.
            if (progress != -1) {
                newItem.setProgressNum(progress);
            }
            if (installStatus != null) {
                newItem.setInstallStatus(installStatus);
            }

            newSuggestion.setDownloadItem(newItem);
        }

        // Runs even without a download item, so the slot then receives the unchanged copy.
        suggestions.set(i, newSuggestion);
    }

    private void updateSuggestionForPackage(String packageName, ItemState state, int progress,
            String installStatus, BaseSuggestionModel old, List suggestions,
            int i) {
        AppMarketSuggestionModel.copyIfKeyMatches(old, packageName).ifPresent(
                newSuggestion -> updateSuggestionItem(state, progress, installStatus, suggestions,
                        i, newSuggestion));
    }

    private void requestSuggestionUpdate(int progress, @Nullable String installStatus,
            @NonNull ItemState state, String packageName) {
        Logger.i(TAG, "requestSuggestion state=" + state.name() + ",progress=" + progress);
        // An empty package name ends the call before any suggestion is touched.
        if (StringUtils.isEmpty(packageName)) {
            Logger.e(TAG, "packageName is null");
            return;
        }
        viewModel.requestCaseSuggestAction((old, suggestions, i) ->
                updateSuggestionForPackage(packageName, state, progress, installStatus, old,
                        suggestions, i));
    }

    private void notifyDownloadState(@NonNull ItemState state, String packageName) {
        requestSuggestionUpdate(-1, null, state, packageName);
    }

    @Override
    public void onPpsDownloadCancelled(String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            return;
        }
        viewModel.requestCaseSuggestAction((old, suggestions, i) -> replaceSuggestionByPackage(
                packageName, old, suggestions, i));
    }

    @Override
    public void onPpsDownloadCreated(AdAppInfo adAppInfo, String packageName) {
        // The only callback that also sets an install status.
        requestSuggestionUpdate(0, "1", ItemState.INIT, packageName);
    }

    @Override
    public void onPpsDownloadFailed(String packageName) {
        notifyDownloadState(ItemState.FAIL, packageName);
    }

    @Override
    public void onPpsDownloadInstallSuccess(String packageName) {
        notifyDownloadState(ItemState.INSTALL_SUC, packageName);
    }

    @Override
    public void onPpsDownloadInstalling(String packageName) {
        notifyDownloadState(ItemState.INSTALLING, packageName);
    }

    @Override
    public void onPpsDownloadPaused(String packageName) {
        notifyDownloadState(ItemState.PAUSE, packageName);
    }

    @Override
    public void onPpsDownloadProgress(String packageName, int progress) {
        requestSuggestionUpdate(progress, null, ItemState.IN_PROGRESS, packageName);
    }

    @Override
    public void onPpsDownloadResume(String packageName) {
        notifyDownloadState(ItemState.IN_PROGRESS, packageName);
    }

    @Override
    public void onPpsDownloadStarted(String packageName) {
        // Starting resets progress to 0, while resume and downloading keep it.
        requestSuggestionUpdate(0, null, ItemState.IN_PROGRESS, packageName);
    }

    @Override
    public void onPpsDownloadSuccess(String packageName) {
        notifyDownloadState(ItemState.COMPLETE, packageName);
    }

    @Override
    public void onPpsDownloadWaiting(String packageName) {
        notifyDownloadState(ItemState.WAITING, packageName);
    }

    @Override
    public void onPpsDownloadWaitingForWifi(String packageName) {
        // Waiting for Wi-Fi is shown the same as ordinary waiting.
        notifyDownloadState(ItemState.WAITING, packageName);
    }

    @Override
    public void onPpsDownloading(String packageName) {
        notifyDownloadState(ItemState.IN_PROGRESS, packageName);
    }

    @Override
    public void onPpsInstallFailed(String packageName) {
        notifyDownloadState(ItemState.INSTALL_FAIL, packageName);
    }

    @Override
    public void onPpsInstallWaiting(String packageName) {
        // Install waiting is shown as COMPLETE.
        notifyDownloadState(ItemState.COMPLETE, packageName);
    }

    /**
     * An empty body: suggestions keep their prior state.
     */
    @Override
    public void onPpsDownloadResumeFailed(String packageName) {
    }

    @Override
    public void onPpsDownloadCreatedFailed(String packageName) {
        // A failed creation returns the item to INIT, with progress left as it was.
        notifyDownloadState(ItemState.INIT, packageName);
    }
}
