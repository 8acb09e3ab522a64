/*
 * Stand-in for the plug-in app's AIDL interface IPayAndRechargeCallBack: how the plug-in app
 * (another program, absent here) reports a payment's or a recharge's result to the game. Written
 * as AIDL generates it, with the calls PayAndRechargeCallBack overrides.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPayAndRechargeCallBack extends IInterface {

    void payResult(String transNo, boolean payResult, String resultCode, String payMsg, String paySm)
            throws RemoteException;

    void rechargeResult(String uid, boolean payResult, String resultCode, String payMsg, String paySm)
            throws RemoteException;

    abstract class Stub extends Binder implements IPayAndRechargeCallBack {
        private static final String DESCRIPTOR = "com.vivo.plugin.aidl.IPayAndRechargeCallBack";
        static final int TRANSACTION_payResult = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_rechargeResult = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPayAndRechargeCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPayAndRechargeCallBack) {
                return (IPayAndRechargeCallBack) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_payResult:
                case TRANSACTION_rechargeResult: {
                    data.enforceInterface(DESCRIPTOR);
                    String id = data.readString();
                    boolean result = data.readInt() != 0;
                    String resultCode = data.readString();
                    String payMsg = data.readString();
                    String paySm = data.readString();
                    if (code == TRANSACTION_payResult) {
                        payResult(id, result, resultCode, payMsg, paySm);
                    } else {
                        rechargeResult(id, result, resultCode, payMsg, paySm);
                    }
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IPayAndRechargeCallBack {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void payResult(String transNo, boolean payResult, String resultCode, String payMsg,
                    String paySm) throws RemoteException {
                call(TRANSACTION_payResult, transNo, payResult, resultCode, payMsg, paySm);
            }

            @Override
            public void rechargeResult(String uid, boolean payResult, String resultCode, String payMsg,
                    String paySm) throws RemoteException {
                call(TRANSACTION_rechargeResult, uid, payResult, resultCode, payMsg, paySm);
            }

            private void call(int code, String id, boolean result, String resultCode, String payMsg,
                    String paySm) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(id);
                    data.writeInt(result ? 1 : 0);
                    data.writeString(resultCode);
                    data.writeString(payMsg);
                    data.writeString(paySm);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
