/*
 * Callbacks that VivoAccountManager delivers to registered listeners on login and on account
 * removal.
 */
package com.vivo.account.base.accounts;

public abstract interface OnVivoAccountChangedListener {
    public abstract void onAccountLogin(String nickName, String openID, String authToken);

    public abstract void onAccountRemove(boolean isVisitor);
}
