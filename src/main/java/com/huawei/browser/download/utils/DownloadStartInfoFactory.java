/*
 * Converts a web view DownloadCreateInfo into a DownloadStartInfo.Builder. The shared request
 * fields are copied in one place, and each public method adds the fields of one download kind:
 * already downloaded, with its original content disposition, or a POST request. Each call returns
 * a fresh builder that is not yet built, so callers can still set more fields.
 */
package com.huawei.browser.download.utils;

import androidx.annotation.NonNull;

import com.huawei.browser.download.DownloadStartInfo;
import com.huawei.hisurf.webview.DownloadCreateInfo;

public class DownloadStartInfoFactory {

    @NonNull
    private static DownloadStartInfo.Builder buildBaseStartInfo(@NonNull DownloadCreateInfo info) {
        return new DownloadStartInfo.Builder(info.url(),
                info.userAgent(),
                info.contentDisposition(),
                info.mimeType(),
                info.contentLength())
                .setReferrer(info.referrer())
                .setSuggestFileName(info.suggestFilename())
                .setSecFetchDest(info.secFetchDest())
                .setSecFetchMode(info.secFetchMode())
                .setSecFetchSite(info.secFetchSite())
                .setSecFetchUser(info.secFetchUser())
                .setAccept(info.accept())
                .setAcceptLanguage(info.acceptLanguage())
                .setSupportParallel(info.isSupportParallel())
                .setSniffData(info.sniffedData())
                .setSniffCostTime(info.sniffCostTime());
    }

    public static DownloadStartInfo.Builder buildStartInfoWithDownloadedPath(@NonNull DownloadCreateInfo info) {
        return buildBaseStartInfo(info)
                .setDownloadedFilePath(info.downloadedFilePath())
                .setAlreadyDownloaded(true);
    }

    public static DownloadStartInfo.Builder buildStartInfoWithOriginalDisposition(
            @NonNull DownloadCreateInfo info) {
        return buildBaseStartInfo(info)
                .setOriginContentDisposition(info.originalContentDisposition());
    }

    public static DownloadStartInfo.Builder buildStartInfoWithPostData(@NonNull DownloadCreateInfo info) {
        return buildBaseStartInfo(info).setContentType(info.contentType())
                .setPostData(info.postData())
                .setPostRequest(true);
    }
}
