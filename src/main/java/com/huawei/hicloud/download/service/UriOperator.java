package com.huawei.hicloud.download.service;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.model.RequestOperator;
import com.huawei.hicloud.download.utils.UriUtils;
import com.huawei.hicloud.log.Logger;

import java.io.FileNotFoundException;
import java.io.OutputStream;

/**
 * Provides content uri related operation.
 */
public class UriOperator extends RequestOperator {
    private static final String TAG = "UriOperator";

    /**
     * UriOperator constructor.
     *
     * @param request download request.
     */
    public UriOperator(DownloadRequest request) {
        super(request);
    }

    /**
     * Tells whether a uri is valid and accessible.
     *
     * @return the item error. NO_ERROR means it is valid.
     */
    @Override
    public DownloadErrorType checkResourceValid() {
        Uri uri = Uri.parse(request.getContentUri());
        return UriUtils.checkResourceValid(ContextUtils.getApplicationContext(),
                uri);
    }

    /**
     * Gets the output stream corresponding with the uri.
     *
     * @return OutputStream
     */
    @Nullable
    @Override
    public OutputStream getOutputStream() {
        ContentResolver resolver = ContextUtils.getApplicationContext().getContentResolver();
        Uri uri = Uri.parse(request.getContentUri());
        boolean append = request.getDownloadBytes() > 0;
        try {
            return append ? resolver.openOutputStream(uri, "wa") : resolver
                    .openOutputStream(uri, "wt");
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "getOutputStream, FileNotFoundException");
            return null;
        }
    }
}
