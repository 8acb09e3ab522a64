/*
 * Stand-in for the plug-in app's AIDL interface ExecuteServiceAIDL: the service the plug-in app
 * (another program, absent here) offers the game: register the game's callbacks, show and hide
 * the assist window, start payments, report the player's role. Written as AIDL generates it, with
 * the calls VivoAIDLManager and AidlServiceConnection make.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ExecuteServiceAIDL extends IInterface {

    void registerCallBack(String packageName, IAccountCallBack accountCallBack,
            IPayAndRechargeCallBack payAndRechargeCallBack, int orientation) throws RemoteException;

    void startAssistService(String packageName) throws RemoteException;

    void stopAssistService() throws RemoteException;

    void paymentActionInit(String payType, String params) throws RemoteException;

    void paymentActionInitial(String payType) throws RemoteException;

    void vivoAccountreportRoleInfo(String json, String roleName, String roleId, String partyName,
            String roleGrade) throws RemoteException;

    abstract class Stub extends Binder implements ExecuteServiceAIDL {
        private static final String DESCRIPTOR = "com.vivo.plugin.aidl.ExecuteServiceAIDL";
        static final int TRANSACTION_registerCallBack = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_startAssistService = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_stopAssistService = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_paymentActionInit = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_paymentActionInitial = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_vivoAccountreportRoleInfo = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ExecuteServiceAIDL asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ExecuteServiceAIDL) {
                return (ExecuteServiceAIDL) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_registerCallBack || code > TRANSACTION_vivoAccountreportRoleInfo) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_registerCallBack: {
                    String packageName = data.readString();
                    IAccountCallBack accountCallBack = IAccountCallBack.Stub.asInterface(data.readStrongBinder());
                    IPayAndRechargeCallBack payCallBack =
                            IPayAndRechargeCallBack.Stub.asInterface(data.readStrongBinder());
                    registerCallBack(packageName, accountCallBack, payCallBack, data.readInt());
                    break;
                }
                case TRANSACTION_startAssistService:
                    startAssistService(data.readString());
                    break;
                case TRANSACTION_stopAssistService:
                    stopAssistService();
                    break;
                case TRANSACTION_paymentActionInit: {
                    String payType = data.readString();
                    paymentActionInit(payType, data.readString());
                    break;
                }
                case TRANSACTION_paymentActionInitial:
                    paymentActionInitial(data.readString());
                    break;
                default: {
                    String json = data.readString();
                    String roleName = data.readString();
                    String roleId = data.readString();
                    String partyName = data.readString();
                    vivoAccountreportRoleInfo(json, roleName, roleId, partyName, data.readString());
                    break;
                }
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements ExecuteServiceAIDL {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallBack(String packageName, IAccountCallBack accountCallBack,
                    IPayAndRechargeCallBack payAndRechargeCallBack, int orientation) throws RemoteException {
                Parcel data = start();
                data.writeString(packageName);
                data.writeStrongBinder(accountCallBack != null ? accountCallBack.asBinder() : null);
                data.writeStrongBinder(payAndRechargeCallBack != null ? payAndRechargeCallBack.asBinder() : null);
                data.writeInt(orientation);
                send(TRANSACTION_registerCallBack, data);
            }

            @Override
            public void startAssistService(String packageName) throws RemoteException {
                Parcel data = start();
                data.writeString(packageName);
                send(TRANSACTION_startAssistService, data);
            }

            @Override
            public void stopAssistService() throws RemoteException {
                send(TRANSACTION_stopAssistService, start());
            }

            @Override
            public void paymentActionInit(String payType, String params) throws RemoteException {
                Parcel data = start();
                data.writeString(payType);
                data.writeString(params);
                send(TRANSACTION_paymentActionInit, data);
            }

            @Override
            public void paymentActionInitial(String payType) throws RemoteException {
                Parcel data = start();
                data.writeString(payType);
                send(TRANSACTION_paymentActionInitial, data);
            }

            @Override
            public void vivoAccountreportRoleInfo(String json, String roleName, String roleId,
                    String partyName, String roleGrade) throws RemoteException {
                Parcel data = start();
                data.writeString(json);
                data.writeString(roleName);
                data.writeString(roleId);
                data.writeString(partyName);
                data.writeString(roleGrade);
                send(TRANSACTION_vivoAccountreportRoleInfo, data);
            }

            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private void send(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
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
