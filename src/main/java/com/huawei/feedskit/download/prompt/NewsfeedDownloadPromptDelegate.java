/*
 * Contract between the feed and download prompting: a CallBack receives download-start and
 * app-installed events, and a Provider answers whether a prompt may show now and accepts open
 * reports.
 */
package com.huawei.feedskit.download.prompt;

import android.util.Pair;

import androidx.annotation.NonNull;

public interface NewsfeedDownloadPromptDelegate {
    interface CallBack {
        void onStartDownload(DownloadPromptInfo downloadPromptInfo);

        void onAppInstalled(DownloadPromptInfo downloadPromptInfo);
    }

    interface Provider {
        @NonNull
        Pair<Boolean, Boolean> canShowPromptInFeedList();

        @NonNull
        Pair<Boolean, Boolean> canShowPromptInDetailPage();

        @NonNull
        Pair<Boolean, Boolean> canShowPrompt();

        void report(OpenReportData openReportData);
    }

    void setCallback(CallBack callBack);

    Provider getProvider();
}
