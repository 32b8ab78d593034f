/*
 * Defines the binder interface through which a plugin service reports results back: success, error
 * and cancel. Stub is the receiving side: onTransact checks the interface token, reads the
 * arguments in a fixed order for each transaction code and calls the matching abstract method.
 * PluginCallbackProxy is the sending side: it writes the token and arguments in the same order and
 * makes a synchronous transact. If the remote does not handle the code, it falls back to a default
 * implementation when one has been set. asInterface decides whether a caller gets the local object
 * or a proxy, and DefaultPluginCallback ignores every call.
 */
package com.huawei.browser.plugins.thirdparty.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IPluginCallback.
 *
 */
public interface IPluginCallback extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements IPluginCallback {
        /**
         * Codes count up from FIRST_CALL_TRANSACTION: success is +0, error +1, cancel +2. Both
         * processes must use the same numbering or calls reach the wrong method.
         */
        static final int TRANSACTION_success = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_error = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_cancel = (IBinder.FIRST_CALL_TRANSACTION + 2);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process finds it and asInterface can skip the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IPluginCallback interface,
         * generating a proxy if needed.
         *
         * @param obj obj
         * @return IPluginCallback
         */
        public static IPluginCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A binder from this process yields the stub itself, so calls run directly without
            // marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IPluginCallback))) {
                return ((IPluginCallback) iin);
            }
            // A binder from another process gets a new proxy on each call, and each call on the
            // proxy is sent through transact.
            return new IPluginCallback.Stub.PluginCallbackProxy(obj);
        }

        /**
         * getDefaultImpl.
         *
         * @return IPluginCallback
         */
        public static IPluginCallback getDefaultImpl() {
            return IPluginCallback.Stub.PluginCallbackProxy.defaultImpl;
        }

        /**
         * set Default Impl.
         *
         * @param impl impl
         * @return boolean
         */
        public static boolean setDefaultImpl(IPluginCallback impl) {
            // The default can be set only once: any call after a successful set throws, while
            // passing null returns false and leaves it unset.
            if (IPluginCallback.Stub.PluginCallbackProxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if ((impl != null)) {
                IPluginCallback.Stub.PluginCallbackProxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the descriptor query with this interface's name so that callers can
                // check which interface the binder implements.
                case INTERFACE_TRANSACTION -> {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_success -> {
                    // Throws SecurityException when the caller's interface token does not match
                    // DESCRIPTOR, so a parcel written for another interface is rejected before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.success(_arg0);
                    // Writing no exception lets the proxy's readException return normally once the
                    // method has completed.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_error -> {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // The int is read before the string because the proxy's error method writes
                    // errorCode first and errorInfo second.
                    _arg0 = data.readInt();
                    String _arg1;
                    _arg1 = data.readString();
                    this.error(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancel -> {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.cancel(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default -> {
                }
            }
            // Codes not handled here, including unknown ones, go to Binder.onTransact.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class PluginCallbackProxy implements IPluginCallback {
            /**
             * A single static shared by all proxies; it is used only when transact returns false.
             */
            public static IPluginCallback defaultImpl;
            private final IBinder remote;

            PluginCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void success(String message) throws RemoteException {
                // Both parcels are taken from the pool and are returned in the finally block, even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(message);
                    // Flags 0 makes this a two-way call that waits for the remote onTransact to
                    // return a reply.
                    boolean _status = this.remote.transact(Stub.TRANSACTION_success, _data,
                            _reply, 0);
                    // False means the remote did not handle the code; in that case a set default
                    // implementation receives the call instead, and the reply is not read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().success(message);
                        return;
                    }
                    // Rethrows an exception that the remote side wrote into the reply, and returns
                    // normally after writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void error(int errorCode, String errorInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errorCode);
                    _data.writeString(errorInfo);
                    boolean _status = this.remote.transact(Stub.TRANSACTION_error, _data,
                            _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().error(errorCode, errorInfo);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancel(String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(message);
                    boolean _status = this.remote.transact(Stub.TRANSACTION_cancel, _data,
                            _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().cancel(message);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * success.
     *
     * @param message message
     * @throws RemoteException RemoteException
     */
    void success(String message) throws RemoteException;

    /**
     * error.
     *
     * @param errorCode error code
     * @param errorInfo error info
     * @throws RemoteException RemoteException
     */
    void error(int errorCode, String errorInfo) throws RemoteException;

    /**
     * cancel.
     *
     * @param message message
     * @throws RemoteException RemoteException
     */
    void cancel(String message) throws RemoteException;

    /**
     * DESCRIPTOR.
     */
    String DESCRIPTOR = "com.huawei.browser.plugins.thirdparty.aidl.IPluginCallback";

    /**
     * DefaultPluginCallback.
     */
    class DefaultPluginCallback implements IPluginCallback {
        @Override
        public void success(String message) throws RemoteException {
        }

        @Override
        public void error(int errorCode, String errorInfo) throws RemoteException {
        }

        @Override
        public void cancel(String message) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            // With no binder to return, passing this object through the plugin proxy writes a null
            // binder, and the receiving side then sees a null callback.
            return null;
        }
    }
}
