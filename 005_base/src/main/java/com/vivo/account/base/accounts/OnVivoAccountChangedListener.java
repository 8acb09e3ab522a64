/*
 * Callback contract for account events: a login with name, open id and token, a cancelled login,
 * and a removal that carries a cancel flag.
 */
package com.vivo.account.base.accounts;

public abstract interface OnVivoAccountChangedListener
{
  public abstract void onAccountLogin(String name, String openid, String token);

  public abstract void onAccountLoginCancled();

  public abstract void onAccountRemove(boolean isCancel);
}
