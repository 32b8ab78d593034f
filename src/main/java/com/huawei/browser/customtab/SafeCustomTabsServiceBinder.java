/*
 * Wraps another ICustomTabsService stub so that incoming binder calls are decoded by this object's
 * onTransact and dispatched to its overrides. Each override forwards to the wrapped stub with
 * unchanged arguments and returns its result. Exceptions thrown while decoding, or by the wrapped
 * stub, therefore surface inside this object's onTransact, where they are logged and turned into a
 * false result.
 */
package com.huawei.browser.customtab;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;

import java.util.List;

/**
 * 自定义ICustomTabsService实现，捕获onTransact方法抛出的异常，其他方法直接调用binder对应方法
 */
public class SafeCustomTabsServiceBinder extends ICustomTabsService.Stub {

    private static final String TAG = "SafeCustomTabsServiceBinder";
    /**
     * Only the wrapped stub's interface methods are called; its own onTransact is bypassed,
     * because transactions arrive at this wrapper.
     */
    private ICustomTabsService.Stub binder;

    public SafeCustomTabsServiceBinder(@NonNull ICustomTabsService.Stub binder) {
        this.binder = binder;
    }

    @Override
    public Bundle extraCommand(String commandName, Bundle args) throws RemoteException {
        return binder.extraCommand(commandName, args);
    }

    @Override
    public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles)
        throws RemoteException {
        // Like the other overrides, this forwards directly, so any RemoteException or runtime
        // exception from the wrapped stub reaches onTransact.
        return binder.mayLaunchUrl(callback, url, extras, otherLikelyBundles);
    }

    @Override
    public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
        return binder.newSession(callback);
    }

    @Override
    public boolean newSessionWithExtras(ICustomTabsCallback callback, Bundle extras) throws RemoteException {
        return binder.newSessionWithExtras(callback, extras);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        try {
            // Exceptions are not rethrown to the remote caller. Returning false reports the
            // transaction code as not handled, and no reply data is written. Errors that are not
            // Exceptions are not caught.
            return super.onTransact(code, data, reply, flags);
        } catch (Exception e) {
            Logger.errorLog(TAG, "onTransact error");
            return false;
        }
    }

    @Override
    public int postMessage(ICustomTabsCallback callback, String message, Bundle extras) throws RemoteException {
        return binder.postMessage(callback, message, extras);
    }

    @Override
    public boolean receiveFile(ICustomTabsCallback callback, Uri uri, int purpose, Bundle extras)
        throws RemoteException {
        return binder.receiveFile(callback, uri, purpose, extras);
    }

    @Override
    public boolean requestPostMessageChannel(ICustomTabsCallback callback, Uri sourceOrigin) throws RemoteException {
        return binder.requestPostMessageChannel(callback, sourceOrigin);
    }

    @Override
    public boolean requestPostMessageChannelWithExtras(
        ICustomTabsCallback callback, Uri sourceOrigin, Bundle extras) throws RemoteException {
        return binder.requestPostMessageChannelWithExtras(callback, sourceOrigin, extras);
    }

    @Override
    public boolean updateVisuals(ICustomTabsCallback callback, Bundle extras) throws RemoteException {
        return binder.updateVisuals(callback, extras);
    }

    @Override
    public boolean validateRelationship(ICustomTabsCallback callback, int relation, Uri originAsUri, Bundle extras)
        throws RemoteException {
        return binder.validateRelationship(callback, relation, originAsUri, extras);
    }

    @Override
    public boolean warmup(long flags) throws RemoteException {
        return binder.warmup(flags);
    }
}
