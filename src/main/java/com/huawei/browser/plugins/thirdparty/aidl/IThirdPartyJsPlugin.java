/*
 * Defines the single binder call, invoke, which the browser uses to ask a plugin service to run a
 * named service API with string arguments and a callback binder. Stub is the service side: it
 * checks the interface token, reads three strings and the callback binder in order, and turns the
 * binder into an IPluginCallback before calling invoke. ThirdPartyJsPluginProxy is the browser
 * side: it writes the same fields in the same order and makes a synchronous transact. If the
 * remote does not handle the code, it falls back to a default implementation when one has been
 * set. Results do not come back in the reply; they come through separate calls on the callback.
 */
package com.huawei.browser.plugins.thirdparty.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interface for a third party jsplugin to expose a public invoke interface.
 */
public interface IThirdPartyJsPlugin extends IInterface
{
    /**
     * String DESCRIPTOR.
     */
    String DESCRIPTOR = "com.huawei.browser.plugins.thirdparty.aidl.IThirdPartyJsPlugin";

    /**
     * Invoke
     * @param serviceName serviceName
     * @param apiName apiName
     * @param args args
     * @param callback callback
     * @throws RemoteException RemoteException
     */
    public void invoke(String serviceName, String apiName, String args,
                       IPluginCallback callback) throws RemoteException;
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IThirdPartyJsPlugin
    {
        /**
         * TRANSACTION_invoke
         */
        static final int TRANSACTION_invoke = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub()
        {
            // Registering under DESCRIPTOR lets asInterface return this object directly to callers
            // in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IThirdPartyJsPlugin interface,
         * generating a proxy if needed.
         * @param obj obj
         * @return IThirdPartyJsPlugin
         */
        public static IThirdPartyJsPlugin asInterface(IBinder obj)
        {
            if ((obj == null))
            {
                return null;
            }
            // A non-null local interface of this type means the service is in this process, so no
            // proxy is needed.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IThirdPartyJsPlugin)))
            {
                return ((IThirdPartyJsPlugin) iin);
            }
            return new ThirdPartyJsPluginProxy(obj);
        }

        /**
         * getDefaultImpl.
         * @return IThirdPartyJsPlugin.
         */
        public static IThirdPartyJsPlugin getDefaultImpl()
        {
            return ThirdPartyJsPluginProxy.defaultImpl;
        }

        /**
         * setDefaultImpl
         * @param impl impl
         * @return true if impl was set
         */
        public static boolean setDefaultImpl(IThirdPartyJsPlugin impl) {
            // Once a default is set, any later call throws; a null impl returns false and leaves
            // the fallback unset.
            if (ThirdPartyJsPluginProxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if ((impl != null)) {
                ThirdPartyJsPluginProxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                // Replies with the descriptor so that a caller can check which interface this
                // binder implements.
                case INTERFACE_TRANSACTION ->
                {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_invoke ->
                {
                    // Rejects with SecurityException any parcel whose interface token is not
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0; 
                    _arg0 = data.readString();
                    String _arg1; 
                    _arg1 = data.readString();
                    String _arg2; 
                    _arg2 = data.readString();
                    IPluginCallback _arg3; 
                    // The caller's callback binder becomes a proxy, or the local object in the
                    // same process, or null when the caller passed no callback.
                    _arg3 = IPluginCallback.Stub.asInterface(data.readStrongBinder());
                    // The reply is sent once invoke returns, so the caller stays blocked for as
                    // long as the implementation runs inside invoke.
                    this.invoke(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
            }
            // Any other code is passed to Binder.onTransact.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        private static class ThirdPartyJsPluginProxy implements IThirdPartyJsPlugin
        {
            private IBinder remote;

            /**
             * A static fallback shared by all proxies and consulted only when transact returns
             * false.
             */
            public static IThirdPartyJsPlugin defaultImpl;

            ThirdPartyJsPluginProxy(IBinder remote)
            {
                this.remote = remote;
            }


            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override
            public void invoke(String serviceName, String apiName, String args, IPluginCallback callback) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token and the fields are written in the exact order that onTransact
                    // reads them: serviceName, apiName, args, then the callback binder.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(serviceName);
                    _data.writeString(apiName);
                    _data.writeString(args);
                    // A null callback, or one whose asBinder returns null, is sent as a null
                    // binder.
                    _data.writeStrongBinder(((callback != null)) ? (callback.asBinder()) : (null));
                    // Flags 0 makes the call two-way, so the browser thread waits until the
                    // service's onTransact has finished.
                    boolean _status = remote.transact(Stub.TRANSACTION_invoke, _data, _reply, 0);
                    // If the remote did not handle the code and a default implementation is set,
                    // that implementation gets the same arguments and the reply is not read.
                    if (!_status && IThirdPartyJsPlugin.Stub.getDefaultImpl() != null) {
                        IThirdPartyJsPlugin.Stub.getDefaultImpl().invoke(serviceName, apiName, args, callback);
                        return;
                    }
                    // Rethrows any exception that the service wrote into the reply.
                    _reply.readException();
                } finally {_reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * DefaultThirdPartyJsPlugin.
     */
    public static class DefaultThirdPartyJsPlugin implements IThirdPartyJsPlugin
    {
        /**
         * Does nothing, so no callback method is ever called for invocations routed here.
         */
        @Override
        public void invoke(String serviceName, String apiName, String args, IPluginCallback callback) throws RemoteException
        {
        }

        @Override
        public IBinder asBinder()
        {
            return null;
        }
    }
}
