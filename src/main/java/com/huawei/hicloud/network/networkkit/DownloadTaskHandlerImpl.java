/*
 * Turns download callbacks into one result on a Promise, as a pair of status code and message: 0
 * for a saved file with HTTP 200 or 206 of at most 15 MB, -2 for a null or unusable response,
 * another status or an oversized file, and 13 for a network exception. onSuccess passes the
 * promise and path kept from the constructor to getDownloadResultPair, which also deletes the
 * saved file on a bad status or when the file is too big.
 */
package com.huawei.hicloud.network.networkkit;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.http.HttpUtil;
import com.huawei.hms.network.file.api.Progress;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.api.exception.NetworkException;
import com.huawei.hms.network.file.download.api.FileRequestCallback;
import com.huawei.hms.network.file.download.api.GetRequest;

import java.io.Closeable;
import java.io.File;

public class DownloadTaskHandlerImpl extends FileRequestCallback {
    private static final String TAG = "DownloadTaskHandlerImpl";

    //限制下载文件的大小为15M
    private static final int MAX_FILE_SIZE = 15 * 1024 * 1024;

    @NonNull
    private Promise<Pair<Integer, String>> mPromiseResultPair;

    private String mSaveFileName;

    DownloadTaskHandlerImpl(@NonNull Promise<Pair<Integer, String>> promiseResultPair, String saveFileName) {
        mPromiseResultPair = promiseResultPair;
        mSaveFileName = saveFileName;
    }

    /**
     * Get download result
     */
    private void getDownloadResultPair(Response<GetRequest, File, Closeable> fileResponse,
                                         Promise<Pair<Integer, String>> promiseResultPair,
                                         String saveFileName) {
        Logger.i(TAG, "getDownloadResultPair");
        //If response is null, report a download error (-2)
        if (fileResponse == null) {
            Logger.i(TAG, "response is null");
            // Every completion here passes 0 as the promise's first argument, and the outcome is
            // carried only in the pair.
            promiseResultPair.complete(0, new Pair(-2, "download file failed"));
            return;
        }

        Closeable rawResp = fileResponse.getRawResponse();
        //The resp is not of type httpclient.Response, report a download error (-2)
        if (!(rawResp instanceof com.huawei.hms.network.httpclient.Response)) {
            Logger.i(TAG, "rawResponse no instanceof httpclient.Response");
            promiseResultPair.complete(0, new Pair(-2, "download file failed"));
            return;
        }

        // Headers reach the hook only once the raw response is known to be an httpclient.Response,
        // and before the status code is checked.
        HttpUtil.onResponseHeaderHook(fileResponse.getResponseHeader());

        com.huawei.hms.network.httpclient.Response resp = (com.huawei.hms.network.httpclient.Response) rawResp;
        int httpCode = resp.getCode();
        Logger.i(TAG, "resp code: " + httpCode);
        // 206 is accepted alongside 200, so partial-content replies count as success; a 404, for
        // example, completes with "download file failed: 404".
        if (httpCode != 200 && httpCode != 206) {
            Logger.e(TAG, "download file failed");
            promiseResultPair.complete(0,
                    new Pair(-2, "download file failed: " + httpCode));
            handleDownloadFailFile(saveFileName);
            return;
        }

        // The size is the length of the saved file on disk, so it reflects what was actually
        // written rather than any declared length.
        long fileSize = fileResponse.getContent().length();
        //判断downloadFile下载文件的大小大于限制时，返回错误码-2
        if (fileSize > MAX_FILE_SIZE) {
            Logger.i(TAG, "very big file: " + fileSize);

            //删除下载失败的大文件
            handleDownloadFailFile(saveFileName);
            promiseResultPair.complete(0,
                    new Pair(-2, "very big file: " + fileSize));
            return;
        }

        Logger.i(TAG, "download file ok: " + fileSize);
        promiseResultPair.complete(0, new Pair(0, "download file ok"));
    }

    /**
     * A missing file is skipped without a log, and a failed delete is only logged, so callers are
     * never told that the file remains.
     */
    private void handleDownloadFailFile(String saveFileName) {
        if (StringUtils.isEmpty(saveFileName)) {
            Logger.e(TAG, "file name is empty");
            return;
        }

        File downloadFile = new File(saveFileName);
        if (downloadFile.exists()) {
            boolean deleted = downloadFile.delete();
            //如果文件删除失败，则输出Delete file failed提示
            if (!deleted) {
                Logger.e(TAG, "Delete file failed");
                return;
            }

            Logger.i(TAG, "Delete file ok");
        }
    }

    @Override
    public GetRequest onStart(GetRequest getRequest) {
        return getRequest;
    }

    @Override
    public void onProgress(GetRequest getRequest, Progress progress) {

    }

    @Override
    public void onSuccess(Response<GetRequest, File, Closeable> fileResponse) {
        getDownloadResultPair(fileResponse, mPromiseResultPair, mSaveFileName);
    }

    @Override
    public void onException(GetRequest getRequest, NetworkException e, Response<GetRequest, File, Closeable> fileResponse) {
        String errMsg = e.getMessage();
        // No file check or deletion happens here; the exception message, which may be null, goes
        // straight into the pair with code 13.
        mPromiseResultPair.complete(0, new Pair(13, errMsg));
    }
}
