/*
 * Stand-in for the Alipay secure-payment service's callback interface (IRemoteServiceCallback):
 * the payment app that calls it is another program, absent here. AliSecurityPayer only holds one
 * and hands it to IAlixPay.registerCallback/unregisterCallback, so the interface declares no call
 * of its own; Stub gives an implementation its binder.
 */
package com.alipay.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IRemoteServiceCallback extends IInterface {

    /**
     * Unlike an AIDL-generated Stub, this one attaches no interface descriptor to its binder.
     */
    abstract class Stub extends Binder implements IRemoteServiceCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
