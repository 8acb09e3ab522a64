/*
 * Stand-in for the plug-in app's AIDL interface IPayAndRechargeCallBack: how the plug-in app
 * (another program, absent here) reports a payment's or a recharge's result to the game. The
 * interface, with the calls PayAndRechargeCallBack overrides, and its Stub's local side (the binder).
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPayAndRechargeCallBack extends IInterface {

    void payResult(String transNo, boolean payResult, String resultCode, String payMsg, String paySm)
            throws RemoteException;

    void rechargeResult(String uid, boolean payResult, String resultCode, String payMsg, String paySm)
            throws RemoteException;

    /**
     * Unlike AIDL-generated Stubs, this attaches no interface and lacks asInterface and
     * onTransact.
     */
    abstract class Stub extends Binder implements IPayAndRechargeCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
