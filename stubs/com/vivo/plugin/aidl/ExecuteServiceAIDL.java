/*
 * Stand-in for the plug-in app's AIDL interface ExecuteServiceAIDL: the service the plug-in app
 * (another program, absent here) offers the game, with the calls VivoAIDLManager makes: register
 * the game's callbacks, show and hide the assist window, start payments, report the player's role.
 * Every binder of a run is in-process, so the Stub keeps the local side only: asInterface finds
 * the interface that a Stub attached (AidlServiceConnection's lookup).
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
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

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a binder of another process, unlike AIDL-generated code, which wraps
         * such a binder in a Proxy that makes calls across processes.
         */
        public static ExecuteServiceAIDL asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ExecuteServiceAIDL ? (ExecuteServiceAIDL) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
