/*
 * Binder callback stub handed to the app market download service, carrying the AgdDownloadRequest
 * it was created for. Its hooks have empty bodies and getDownloadRegisterKey returns null, so a
 * subclass overrides the ones it needs.
 */
package com.huawei.hicloud.download.agd;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback;
import com.huawei.hicloud.download.model.AgdDownloadRequest;

public class AgdCallBack extends IDownloadCallback.Stub {
    /**
     * Public and not final, so the bound request can be read or replaced after construction.
     */
    public AgdDownloadRequest request;

    public AgdCallBack(AgdDownloadRequest request) {
        this.request = request;
    }

    @Override
    public void refreshAppStatus(@Nullable String packageName, int status, int progress, int failReason)
            throws RemoteException {

    }

    @Nullable
    @Override
    public String getDownloadRegisterKey() throws RemoteException {
        return null;
    }

    public void notifyApiInvokeStatus(int mState, int apiStatus) {

    }
}
