package com.huawei.hicloud.download.service;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.model.RequestOperator;

/**
 * Picks the operator for a request's target: a content uri when the request has one, else its
 * file path.
 */
final class RequestOperatorFactory {
    private RequestOperatorFactory() {
    }

    static RequestOperator getOperator(@NonNull DownloadRequest request) {
        if (!TextUtils.isEmpty(request.getContentUri())) {
            return new UriOperator(request);
        }
        return new FilePathOperator(request);
    }
}
