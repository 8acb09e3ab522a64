/*
 * Shares one account store among callers and broadcasts login and removal events to registered
 * listeners. getInstance builds the instance lazily from the first context it receives;
 * removeAccount clears the store before notifying, while vivoAccountLogin only notifies and stores
 * nothing.
 */
package com.vivo.account.base.accounts;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Singleton class, Adds listener capability to the parent class
 */
public class VivoAccountManager {
    private final String tag = "VivoAccountManager";
    /**
     * Created on the first getInstance call without locking, and later calls ignore their context
     * argument; the public constructor still builds separate managers with their own listener
     * lists.
     */
    private static VivoAccountManager instance = null;
    private Context mContext;
    private BBKAccountManager bbkManager;
    /**
     * Raw list that allows duplicates: a listener registered twice is called twice, and each
     * unRegistListener call removes one copy.
     */
    private ArrayList listeners = new ArrayList();

    public static VivoAccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new VivoAccountManager(context);
        }
        return instance;
    }

    /**
     * Constructor
     */
    public VivoAccountManager(Context context) {
        this.mContext = context;
        this.bbkManager = new BBKAccountManager(this.mContext);
    }

    /**
     * Interface method to remove account
     */
    public void removeAccount() {
        this.bbkManager.removeAccount();
        vivoAccountRemove(true);
    }

    /**
     * registe listener
     */
    public void registeListener(OnVivoAccountChangedListener listener) {
        if (listener != null)
            this.listeners.add(listener);
    }

    /**
     * unregiste listener
     */
    public void unRegistListener(OnVivoAccountChangedListener listener) {
        if (listener != null)
            this.listeners.remove(listener);
    }

    /**
     * account login
     */
    public void vivoAccountLogin(String accountNum, String password, String tempUuid) {
        // Iterates the live list, so a listener that registers or unregisters from inside its
        // callback makes the iterator throw ConcurrentModificationException.
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((OnVivoAccountChangedListener) iterator.next()).onAccountLogin(accountNum, password, tempUuid);
        }
    }

    /**
     * account remove
     */
    public void vivoAccountRemove(boolean clear) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((OnVivoAccountChangedListener) iterator.next()).onAccountRemove(clear);
        }
    }
}
