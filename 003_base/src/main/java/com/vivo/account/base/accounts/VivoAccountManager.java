/*
 * Shares account change events across the app. A lazily created instance holds a list of
 * listeners, and login events are forwarded to every one of them. removeAccount clears the stored
 * credentials through BBKAccountManager before announcing the removal.
 */
package com.vivo.account.base.accounts;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public class VivoAccountManager {
    private Context context;
    private ArrayList listeners = new ArrayList();
    private static VivoAccountManager instance = null;
    private BBKAccountManager accountManager;

    /**
     * The context is used only on the first call; later calls return the same instance whatever
     * context they pass.
     */
    public static VivoAccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new VivoAccountManager(context);
        }
        return instance;
    }

    public VivoAccountManager(Context context) {
        this.context = context;
        accountManager = new BBKAccountManager(this.context);
    }

    /**
     * Always reports the removal with isVisitor true.
     */
    public void removeAccount() {
        accountManager.removeAccount();
        this.vivoAccountRemove(true);
    }

    /**
     * Duplicates are kept, so a listener registered twice is called twice, and one removal drops
     * only one occurrence.
     */
    public void registeListener(OnVivoAccountChangedListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void unRegistListener(OnVivoAccountChangedListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Listeners run in registration order on the caller's thread; the loop walks the live list, so
     * a callback must not register or unregister listeners.
     */
    public void vivoAccountLogin(String name, String openid, String authToken) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            OnVivoAccountChangedListener listener = (OnVivoAccountChangedListener) iterator.next();
            listener.onAccountLogin(name, openid, authToken);
        }
    }

    public void vivoAccountRemove(boolean isVisitor) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            OnVivoAccountChangedListener listener = (OnVivoAccountChangedListener) iterator.next();
            listener.onAccountRemove(isVisitor);
        }
    }
}
