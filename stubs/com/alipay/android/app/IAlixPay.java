/*
 * Stand-in for the Alipay secure-payment service's binder interface (IAlixPay): the payment app
 * that serves it is another program, absent here. Written AIDL-style from the calls of
 * AliSecurityPayer, SecurityPayRunnable and PayServiceConnection: Pay, registerCallback,
 * unregisterCallback, and a Stub with asInterface for the bound binder. Every binder of a run is
 * in-process, so the Stub keeps the local side only.
 */
package com.alipay.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAlixPay extends IInterface {

    String Pay(String orderInfo) throws RemoteException;

    void registerCallback(IRemoteServiceCallback callback) throws RemoteException;

    void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException;

    /** Local side of the interface; a service that serves it extends this. */
    abstract class Stub extends Binder implements IAlixPay {
        private static final String DESCRIPTOR = "com.alipay.android.app.IAlixPay";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object if the binder lives in this process, else null. */
        public static IAlixPay asInterface(IBinder obj) {
            // A binder from another process gives null here, where an AIDL-generated Stub would
            // wrap it in a proxy.
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAlixPay ? (IAlixPay) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
