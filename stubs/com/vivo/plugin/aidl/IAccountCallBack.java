/*
 * Stand-in for the plug-in app's AIDL interface IAccountCallBack: how the plug-in app (another
 * program, absent here) reports a login, a cancelled login or a cancelled update to the game.
 * The interface, with the calls AccountCallBack overrides, and its Stub's local side (the binder).
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAccountCallBack extends IInterface {

    void loginResult(String name, String openId, String token) throws RemoteException;

    void updateCancel() throws RemoteException;

    void loginCancel() throws RemoteException;

    /**
     * Unlike AIDL-generated Stubs, this attaches no interface and lacks asInterface and
     * onTransact.
     */
    abstract class Stub extends Binder implements IAccountCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
